/*
 * Drives the socket client end to end through one helper, which sends a command to localhost and
 * joins the returned status with the response data. One test aims at a port whose listener is
 * already closed and expects a Nak in both halves. The other serves one reply, a 9-character
 * length followed by a 20004-character body, and expects that body back whole.
 */
import static org.junit.Assert.assertEquals;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Test;

/** TPClient and tcpipClient, the standalone Iris's socket path: a refused connect and a reply longer than the first read buffer. */
public class TPClientTest
{
    PrintWriter log = new PrintWriter( new StringWriter() );

    String reply( String cmd, String data, int port ) throws Exception
    {
        String status = TPClient.SendCommand( cmd, data, "localhost", port, 5000, log );
        // The data is fetched right after the send and decoded as ISO-8859-1, one char per byte,
        // so the reply text can be compared exactly.
        return status + " " + new String( TPClient.getResponseData( log ), "ISO-8859-1" );
    }

    @Test
    public void connectFailureGivesNakAndNoStaleData() throws Exception
    {
        // Port 0 picks a free port, and closing the socket at once leaves a port that refuses the
        // connect.
        ServerSocket closed = new ServerSocket( 0 );
        closed.close();
        assertEquals( "Nak|Connect failed Nak|No response data", reply( "0_SITE_PRELOGIN", null, closed.getLocalPort() ) );
    }

    @Test
    public void readsAReplyLongerThanTheFirstBuffer() throws Exception
    {
        final ServerSocket server = new ServerSocket( 0 );
        char[] fill = new char[20000];
        Arrays.fill( fill, 'x' );
        final String body = "Ack|" + new String( fill );
        Thread t = new Thread( new Runnable()
        {
            public void run()
            {
                try
                {
                    Socket s = server.accept();
                    s.getInputStream().read( new byte[100] );
                    OutputStream out = s.getOutputStream();
                    // The body is "Ack|" plus 20000 x's, so the length is 20004, written
                    // right-aligned as "    20004" ahead of the body.
                    out.write( ( String.format( "%9d", body.length() ) + body ).getBytes( "ISO-8859-1" ) );
                    out.flush();
                    s.close();
                }
                catch ( Exception e )
                {
                    // the test sees what the client got
                }
            }
        } );
        // A daemon thread cannot keep the JVM running if accept never returns.
        t.setDaemon( true );
        t.start();
        assertEquals( "Ack " + body, reply( "0_POM_UPDATE", null, server.getLocalPort() ) );
        server.close();
    }
}
