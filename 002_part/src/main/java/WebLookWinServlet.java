/*
 * Serves HTTP requests whose query string is a '|'-separated line. It forwards the line's command
 * and data through a shared client pool to a server on localhost, and streams the reply bytes back
 * as the response body. init builds the pool once and destroy closes it, so requests in between
 * share its connections. Timing, status and details of rejected requests are printed to standard
 * output, not to the HTTP client.
 */
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebLookWinServlet extends HttpServlet
{				
    private final int			SOCKET_SERVER_PORT_NUM =	30735; 
	private IrisCommClientPool		pool = null;

	@Override
	public void init() throws ServletException 
	{
		// Targets port 30735 on localhost with the factory's 10000 ms default timeout; the factory
		// opens connections as clients are borrowed.
		pool = new IrisCommClientPool("localhost", SOCKET_SERVER_PORT_NUM, IrisCommClientFactory.DEFAULT_TIMEOUT_MILLIS);		
	}
    	
	@Override
	public void destroy()
	{
		if (pool != null)
		{
			try { pool.close(); } 
			catch (Exception ignore) { /* ignored */ }
		}		
	}    
	  
	@Override
	public void service(HttpServletRequest req, HttpServletResponse res) 
		throws IOException 
	{
		String queryString = req.getQueryString();                    	                	
    	
		// Wraps System.out, not the response, so everything printed through it goes to the
		// server's standard output.
		PrintWriter 	writer = new PrintWriter(System.out);
    	String 			errLogStr = "";    	
    	
    	if (queryString == null) 
    		errLogStr += "Error: ErrorString is null<BR>";        	
    	       
    	// A null query string sets errLogStr first, so the short-circuit keeps startsWith from
    	// running on null.
    	if (errLogStr.equals("") && (queryString.startsWith("ipText") || queryString.startsWith("ipImage")))
    	{	                		  			  			                		            	
    		writer.println ( "\nInput String  = " + queryString );
    		
    		if (queryString.startsWith("ipImage"))
    		{
    			// Only the declared type differs: the body is the server's raw reply bytes for
    			// both services.
    			res.setContentType("image/png");
    		} 
    		else
    		{
    			res.setContentType("text/html");
    		} 
              	                     
    		ServletOutputStream out = res.getOutputStream();
            String 		ipStr = "";
            String 		cmd = "";
            String		data = "";
            
            // StringTokenizer skips empty fields, so "ipText||Ping" gives ipStr "Ping" and an
            // empty cmd; data ends at the next '|', so "ipText|h|Cmd|a|b" gives data "a".
            StringTokenizer tokens = new StringTokenizer(queryString, "|");
        
            tokens.nextToken();   // get service name - ipText or ipImage             
            if (tokens.hasMoreTokens()) {
            	ipStr = tokens.nextToken();
            }
            if (tokens.hasMoreTokens()) {
            	cmd = tokens.nextToken();
            }
            if (tokens.hasMoreTokens()) {
            	data = tokens.nextToken();
            }						
            
            long 	startTime = System.currentTimeMillis();			
		    double 	elapsedTime;
		    byte[]	responseData = null;
		    
		  	//....................................................................
		  	// Send cmd & data to the Iris server
		  	//....................................................................
			String 			sendStatus = "";
			
			IrisCommRqst		rqst = new IrisCommRqst();
			// Returns "Ack" or "Nak|reason"; on a Nak the status string itself is sent as the
			// body.
			sendStatus = rqst.sendCommand(pool, cmd, data);
			
			//*****************************************************************
			// Pick the response bytes according to the send status
			//*****************************************************************
			
			if ( sendStatus.startsWith("Ack") )
			{
				responseData = rqst.getResponseData();
				
				if (responseData == null)
					responseData = "Nak|No data".getBytes();
			} 
			else if ( sendStatus.startsWith("Nak") )
			{			    	
				responseData = sendStatus.getBytes();
			} 
			else
			{
				responseData = "Nak|No Ack or Nak Received".getBytes();
			} 		    
		                	    
			SimpleDateFormat df = new SimpleDateFormat ("MMMM dd yyyy hh:mm:ss.SSS a zzzz");
			writer.println("\nTime = " + df.format(new Date()) );

			writer.println("command = " + cmd);
			writer.println("parameter = " + data);
			writer.println("Send Status: " + sendStatus);
			
		    long	endTime = System.currentTimeMillis();
		    // Milliseconds to seconds, e.g. 1250 ms becomes 1.25.
		    elapsedTime = (endTime - startTime) / 1000.0;		                     
		    writer.println("Send and Resp Time = " + elapsedTime);    
		    
			out.write(responseData, 0, responseData.length);
		
			out.flush();
			// Closing the output stream ends the response body after the reply bytes.
			out.close();		    
		} 
		else
        {
        	//..................................................................
			// Unsupported or missing query: log request details
			//..................................................................
        	
            res.setContentType("text/html");
            writer.println(errLogStr);

            if ( queryString != null )
			    writer.println("inputString= " + queryString);

			writer.println("request.getParameter()=" + req.getParameter("file"));
            writer.println("request.getParameterNames()=" + req.getParameterNames());
            writer.println("request.getServletPath()=" + req.getServletPath());
            writer.println("request.getRequestURI()=" + req.getRequestURI());			
        }
       
        // Flushes the standard-output log for both branches, since the writer is never closed.
        writer.flush();
    }	
	
}
