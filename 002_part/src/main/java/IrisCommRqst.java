/**
 * Runs one exchange through a borrowed pooled client and returns "Ack" or "Nak|" plus a reason;
 * the reply bytes stay in this object for getResponseData, which holds a Nak placeholder until a
 * call succeeds.
 */
public class IrisCommRqst  
{
	private byte [] rspData = null;

	
    public	String sendCommand(IrisCommClientPool pool, String cmd, String data)
	{		
		IrisCommClient	client = null;
		String 			rspCmd = "";
		
		rspData = "Nak|No response data".getBytes();
		try
		{
			client = pool.borrowClient();

			// validate() sends its own "Ack" and reads a reply, so each call costs an extra round
			// trip before the real command.
			if ( client.validate() )
			{						
				if (client.sendRequest(cmd, data))
				{
					if (client.receiveResponse())
					{
						rspCmd = "Ack";
						rspData = client.getResponseData();
					}
					else
					{
						// The error's toString gives its message, e.g. "Nak|I/O Receive timeout".
						rspCmd = "Nak|" + client.getLastError();
					} 
				}
				else
				{
					rspCmd = "Nak|Send failed";
				}  
			}			 
			else
			{
				rspCmd = "Nak|Connect failed";         
			}  
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			rspCmd = "Nak|SendCommand exception";			
		}
		finally
		{
			pool.returnClient(client);
		}
		
		return rspCmd;
	}
	

	public byte[] getResponseData() {
		return rspData;
	}
	
}
