/*
 * Sends a command with a parameter to a remote server and keeps the outcome in fields for later
 * getters. rqstString picks the transport: a direct TPClient socket call when iris reports
 * standalone mode, or an HTTP request to the servlet URL otherwise. Both paths first reset the
 * result fields, then prefix the command with the client ID. They then set either rqstString or
 * rqstErrorString, and raise lInvalidClient or lConnectFailed for those two error texts. setIris
 * and setConnectHostname must be called before a request, and results last only until the next
 * request.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerRqst
{
  
  // Private Member Functions
  
  private boolean rqstStringSocket 
  (
    String cmd,
    String param
  )
  {
    int iPort = 30735;  // TP port number
    int timeout = 60000; // Request timeout
    byte [] rbuf = null;
    boolean ok = false;

    // Clear the previous request's results so the getters never report stale data after this call.
    lConnectFailed = false;
    lInvalidClient = false;
    rqstString = null;
    rqstErrorString = null;
    // TPClient writes its connection and timing log lines through this writer onto standard
    // output.
    PrintWriter pw = new PrintWriter (System.out);
    // A missing client ID falls back to "0", so command "STATUS" is sent as "0_STATUS".
    if (sClientID == null) sClientID = "0";
    cmd = sClientID + "_" + cmd;
    if (param == null) param = ""; 
    System.out.println ("CONNECT HOST " + sConnectHostname);
    System.out.println ("CONNECT ID " + sClientID);
    System.out.println ("COMMAND " + cmd);
    System.out.println ("PARAM " + param);
    String ack = TPClient.SendCommand (cmd, param, sConnectHostname, iPort, timeout, pw);
    // SendCommand answers "Ack" once a response arrived, with its bytes held by TPClient, or
    // "Nak|reason" otherwise, e.g. "Nak|Connect failed" when the socket cannot connect.
    if (ack.startsWith ("Ack"))
    {
      rbuf = TPClient.getResponseData (pw);
      if (rbuf == null)
      {
        rqstErrorString = "Nak|No data";
      }
      else
      {
        // The first four bytes of the payload carry their own Ack or Nak status, checked apart
        // from the transport status.
        String ackCode = new String (rbuf, 0, 4);
        if (ackCode.startsWith ("Nak"))
        {        
          rqstErrorString = new String (rbuf);
        }
      }
    }
    else if (ack.startsWith ("Nak"))
    {
      rqstErrorString = ack;
    }
    else
    {
      rqstErrorString = "Nak|No Ack or Nak Received";
    }
         
    if (rqstErrorString != null)
    {
      System.out.println (rqstErrorString);
      // Drop the four-character "Nak|" prefix; "Nak|Invalid Client" yields "Invalid Client" and
      // sets lInvalidClient.
      String errorString = rqstErrorString.substring (4);
      if (errorString.equals ("Invalid Client"))
      {
        lInvalidClient = true;
      }
      else if (errorString.equals ("Connect failed"))
      {
        lConnectFailed = true;
      }
    }
    else
    {
      ok = true;
      String dataString = new String (rbuf);
      // Strip the four-byte status prefix, so a payload "Ack|OK" leaves rqstString as "OK".
      rqstString = dataString.substring (4);
    }
    return ok;
  }
  
  private boolean rqstStringServlet
  (
    String cmd,
    String param
  )
  {
    boolean ok = false;
    lConnectFailed = false;
    lInvalidClient = false;
    rqstString = null;
    rqstErrorString = null;
    
    if (sClientID == null) sClientID = "0";
    
    // With client ID "0" this builds servletURL?ipText|host|0_STATUS|param for command "STATUS".
    String urlString = sServletURL + "?ipText|" + sConnectHostname + "|" + sClientID + "_" + cmd;
    urlString += "|" + param;
    System.out.println ("URL " + urlString);

    try
    {
      URL url = new URL (urlString);
      InputStream is = null;
      try
      {
        is = url.openStream ();
        BufferedReader br = new BufferedReader (new InputStreamReader (is));
        char [] ackData = new char [4];
        // The first four characters are the status marker; a stream that ends at once counts as no
        // data.
        int nAck = br.read (ackData, 0, 4);
        if (nAck < 0) 
        {
          rqstErrorString = "No String Data";
          is.close ();
          return false;
        }
        
        String ackSt = new String (ackData);
        // The rest of the first line is the payload on Ack and the error text on Nak; unlike the
        // socket path, servlet error strings carry no "Nak|" prefix.
        rqstString = br.readLine ();
        if (ackSt.startsWith ("Ack|"))
        {
          ok = true;
        }
        else if (ackSt.startsWith ("Nak|"))
        {
          rqstErrorString = rqstString;
          if ("Invalid Client".equals (rqstErrorString))
          {
            lInvalidClient = true;
          }
          else if ("Connect failed".equals (rqstErrorString))
          {
            lConnectFailed = true;
          }
        }
        else
        {
          rqstErrorString = "Missing Ack or Nak";
        }
        is.close ();
      }
      catch (IOException e)
      {
        e.printStackTrace ();
        rqstErrorString = "IO Exception";
        try { if (is != null) is.close (); } catch (IOException ce) { /* already failed */ }
      }
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
      rqstErrorString = "URL Execption";
    }
    return ok;
  }
  
  public boolean rqstString
  (
    String cmd,
    String param
  )
  {
  
    // iris must already be set through setIris, since its mode decides the transport on every
    // call.
    if (iris.isStandalone)
    {
      return rqstStringSocket (cmd, param);
    }
    else
    {
      return rqstStringServlet (cmd, param);
    }
  } 
  
  /**
   * Same request, but a connection failure or an invalid client logs the user out through iris;
   * any other error is only printed.
   */
  public boolean rqstStringLogoutOnError
  (
    String cmd,
    String param
  )
  {
    boolean ok;
    
    ok = false;
    
    if (rqstString (cmd, param))
    {
      ok = true;
    }
    else
    {
      if (lConnectFailed)
      {
        iris.Logout ();
      }
      else if (lInvalidClient)
      {
        iris.Logout ();
        System.out.println ("You Were Logged Out.");
      }
      else
      {
        System.out.println ("ERROR1 " + rqstErrorString);
      }
    }
    return ok;
  }

  /**
   * These getters report only the most recent request; each new request overwrites them.
   */
  public String getRqstString ()
  {
    return rqstString;
  }
  
  public String getRqstErrorString ()
  {
    return rqstErrorString;
  }
  
  public boolean getInvalidClient ()
  {
    return lInvalidClient;
  }
  
  public boolean getConnectFailed ()
  {
    return lConnectFailed;
  }
  
  public void setIris
  (
    Iris iris
  )
  {
    this.iris = iris;
  }

  public void setServletURLStr
  (
    String sServletURL
  )
  {
    this.sServletURL = sServletURL;
  }
  
   public void setClientID
  (
    String sClientID
  )
  {
    this.sClientID = sClientID;
  }

  public void setConnectHostname
  (
    String sConnectHostname
  )
  {
    this.sConnectHostname = sConnectHostname;
  }

  public String getConnectHostname ()
  {
    return sConnectHostname;
  }

  // Private Member Variables
  
  private String rqstString;
  /**
   * Null after success; socket errors keep their "Nak|" prefix, servlet errors do not.
   */
  private String rqstErrorString;
  private boolean lInvalidClient;
  private boolean lConnectFailed;
  
  // Connection Settings
  
  private Iris iris = null;
  /**
   * Read only on the servlet path; the socket path connects to sConnectHostname on the TP port
   * directly.
   */
  private String sServletURL = null;
  private String sClientID = null;
  private String sConnectHostname = null;

}
