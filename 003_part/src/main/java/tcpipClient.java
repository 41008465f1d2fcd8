/*
 * Implements a TCP client that sends length-prefixed requests and reads length-prefixed responses
 * over one shared socket_. Callers connect with connectToServer, then pair sendRequest with
 * receiveResponse, read the body with getResponseData and finally call disconnect. Each frame
 * starts with a 9-byte header that holds the count of the bytes after it as decimal digits, padded
 * on the left with spaces. Failures return false and leave a message in lastError_, which
 * getLastError exposes.
 */
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Arrays;

public class tcpipClient 
{
  protected final int SIZE_LENGTH_ = 9;
  protected final int MAX_DATA_ = 999999;
  protected final String ERR_NO_CONNECTION_ = "Connection has not been established";
  protected final String ERR_DATA_LEN_ = "Too much data";
  protected String lastError_;
  protected Socket socket_;

  protected String responseCommand_ = "";
  protected byte[] responseData_;
  protected String sentCommand_ = "";

  public tcpipClient() 
  {
	  	// Starts with a one-byte zero array so getResponseData returns a non-null array before any
	  	// response arrives.
	  	responseData_ = new byte[1];
	  	responseData_[0] = 0;
  	}

  // returns the last error message
  public String getLastError() 	{ return lastError_; 	}

  public boolean connectToServer(String connectTcpipHost ,int connectTcpipPort,  PrintWriter dbg) 
  {
	try
	{
	      try
	      {
         	// A failed connect leaves socket_ null, so isconnect reports false and the send and
         	// receive methods refuse to run.
         	socket_=null;
          socket_ = new Socket(connectTcpipHost, connectTcpipPort);
	      }
	      catch(Throwable e)
	      {      socket_ = null;
	    	  	lastError_ = e.getMessage();
	    	  	return false;
	  	 	}
	}   
	catch(Throwable e)
	{      socket_ = null;
	  	lastError_ = e.getMessage();
	  	return false;
 	}	 	  		
	return true;
  }
  
  /**
   * Checks only that a socket object exists, not whether the peer is still reachable.
   */
  public boolean isconnect()
  {	  if(socket_==null)
         return false;
      else
    	 return true;
  } 
  public boolean disconnect(PrintWriter dbg) 
  {    if(socket_!=null)
       {    try
	     	{      socket_.close();
	      	   // socket_ is cleared only after close succeeds; if close throws, the reference
	      	   // stays set and the method returns false.
	      	   socket_ = null;
	     	}
	     	catch(Throwable e)
	     	{  	lastError_ = e.getMessage();
	     		return false;
	     	}
       }
       return true;
  }

  // transmits a command to the server
  public boolean sendRequest(String C, String D,PrintWriter dbg) 
  {
    try
    {
	    if ( C == null ) 	C = "";
	    if ( D == null )    D = "";  
	    // Lengths are counted in encoded bytes from the platform default charset, not in
	    // characters.
	    byte[] DB=D.getBytes();
	    if ( socket_ == null ) 
	    {
	      lastError_ = ERR_NO_CONNECTION_;
	      return false;
	    }
	    // Total frame size. For C="GET" and D="abc", len = 9+1+3+3 = 16, and the header holds 16-9
	    // = 7.
	    int len=SIZE_LENGTH_ + 1 + C.getBytes().length + DB.length;
	    byte[] sendd=new byte[len];
	    // Capping the frame at 999999 keeps the header number at six digits, well within the nine
	    // header bytes.
	    if((len) > MAX_DATA_)
	    {
	      lastError_ = ERR_DATA_LEN_;
	      return false;
	    }
	    int pos=0;
	    String LS=""+(len-SIZE_LENGTH_);
	    // Left-pads with spaces; for the number 7 that gives eight spaces followed by "7".
	    for(int i=0; i < SIZE_LENGTH_ - LS.length(); i++)
	    {  sendd[pos]=' ';  pos++;
	    }
	    byte[] LB=LS.getBytes();
	    for(int i=0; i < LB.length; i++)
	    {       sendd[pos]=LB[i];  pos++;
	    }
	    byte[] CB=C.getBytes();
	    for(int i=0; i < CB.length; i++)
	    {       sendd[pos]=CB[i];  pos++;
	    }
	    // A '|' byte separates the command from the data, so the body is "GET|abc" in the example.
	    sendd[pos]='|';  
	    pos++;
	    for(int i=0; i < DB.length; i++)
	    {	sendd[pos]=DB[i];pos++;
	    }
		try 
		{
			OutputStream output = socket_.getOutputStream();
		    output.write(sendd ); // send a message to the server
		    output.flush();
		} 
		catch(Throwable e) {lastError_ = e.getMessage();  return false;}
    }  
    catch(Throwable e)	{dbg.println("SendRequest exception:");  e.printStackTrace();   return false;}
	return true;
  }

  // receives the response from the server
  public boolean receiveResponse(long timeout,PrintWriter dbg) 
  {	  
    if(socket_!=null)
    {   try
       	{   if(!waitForResponse(timeout,dbg)) return false;
       	}
     	catch(Throwable e)
     	{  	lastError_ = e.getMessage();
     		return false;
     	}
    }
    else
    { lastError_ = ERR_NO_CONNECTION_;
      return false;
    }
    return true;
  }

  // reads a space-padded length header, then a body of that many bytes
  public boolean waitForResponse(long timeout, PrintWriter dbg) 
  {      InputStream inputStream=null;
         responseCommand_ = "";
         int bytes;
         String sLength;
         byte[] header=new byte[SIZE_LENGTH_];
         int length=0;
         boolean done=false;
         try
         {    socket_.setSoTimeout( (int)timeout );
              inputStream  = socket_.getInputStream(); 
	          try
	          {  bytes = inputStream.read(header, 0, header.length); 
	          }
	          catch(Throwable e)
	          {   
	        	  dbg.println("\nTimeout 1 on waiting for message length (header):");
	              lastError_ = e.getMessage();
	              return false;
	          }
	          if(bytes <  0)
	          {  lastError_ = "No bytes received from socket input stream. This maybe due to a socket timeout or no Ack received from the Socket Server";
  	             return false;
              }
	          if(bytes < header.length)
	          { lastError_ = "Bytes read is less than  requested bytes in socket input stream";
 	            return false;
	          }
	          sLength = new String(header);
	          sLength=sLength.trim();
	          try
	          {  length=Integer.parseInt(sLength);
	          }
	          catch(Throwable e)
	          { lastError_ = "Incorrect header socket input stream";
	  	        dbg.println("incorrect header:"+sLength);
	  	        return false;
	          }
	          if(length < 0)
	          { lastError_ = "Incorrect header socket input stream";
	  	        dbg.println("incorrect header:"+sLength);
	  	        return false;
	          }
		      // The buffer starts at no more than 8192 bytes and grows as it fills, so a header
		      // with a very large number does not allocate it all at once.
		      responseData_=new byte[Math.min(length, 8192)];
	          int nRead=0;
		      int nReceived=0;
              while(!done) 
		      {	 
		          try
		          {  
			          // Doubles the buffer, capped at the declared length. For length 20000 the
			          // sizes go 8192, 16384, then 20000.
			          if(nReceived>=responseData_.length && nReceived<length)
			          {  responseData_=Arrays.copyOf(responseData_, (int)Math.min(length, 2L*nReceived));
			          }
			          nRead = inputStream.read(responseData_,nReceived,responseData_.length-nReceived);  
				      if(nRead<0)
				      { dbg.println("waitForresponse: unexpected return code during Read rc="+nRead);
				        // If the stream ends early, the data is trimmed to the bytes actually
				        // received and the method still returns true.
				        responseData_=Arrays.copyOf(responseData_, nReceived);
				        done=true;
				      }
				      else
				      {  nReceived+=nRead;
				         if(nReceived>=length)
				         {  done = true;                      	
				         }
				      }
		          }
		          catch(Throwable e)
	              {   
	                  dbg.println("\nTimeout 2 on waiting for message body:");
	                  dbg.println("expected length="+(length)+"Received Length ="+nReceived);
	                  dbg.println("responseData_= "+new String(responseData_));
	                  lastError_ = e.getMessage();
	                  return false;
	              }
   		      }
         }
         catch(Throwable e){e.printStackTrace(); }
         if(!done)
         {	 lastError_ = "Failed response waitForResponse";   
 		     return false;  
 		 }
         return true;				 
  }

/**
 * Returns the field itself, which each call to waitForResponse replaces.
 */
public byte[] getResponseData( PrintWriter dbg)
{   return responseData_;
}

public static void main(String args[]) 
{ 
}
}
