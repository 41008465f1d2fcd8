/*
 * Checks IrisCommClient's framing against a plain ServerSocket. Each frame is a 9-character
 * left-justified decimal length followed by that many bytes. connect starts a daemon thread that,
 * for each connection, reads one request frame into request and then writes the reply split into
 * parts. The parts are 50 ms apart, so the client must join them across several reads. Each test
 * reads the error code left by a failed call through getLastError.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/** IrisCommClient's framing and errors, against a raw socket that serves the given reply frames. */
public class IrisCommClientTest
{
    /**
     * Bound to port 0 by connect, so the system picks a free port, and closed after each test.
     */
    ServerSocket server;
    /** the request frame the raw server read */
    volatile String request;

    /** Starts a server that, on each connection, reads one request frame, then writes each reply part. */
    IrisCommClient connect( final byte[]... replyParts ) throws IOException
    {
        server = new ServerSocket( 0 );
        Thread t = new Thread( new Runnable()
        {
            public void run()
            {
                // Closing the server in close makes accept throw; the catch swallows that, and the
                // loop then ends.
                while ( !server.isClosed() )
                    try
                    {
                        Socket s = server.accept();
                        DataInputStream in = new DataInputStream( s.getInputStream() );
                        byte[] length = new byte[9];
                        in.readFully( length );
                        // The length field is trimmed before parsing because it is padded with
                        // spaces after the digits.
                        byte[] body = new byte[Integer.parseInt( new String( length, "ISO-8859-1" ).trim() )];
                        in.readFully( body );
                        // request is set before any reply part is written, so it is complete once
                        // the client has received the response.
                        request = new String( length, "ISO-8859-1" ) + new String( body, "ISO-8859-1" );
                        for ( byte[] part : replyParts )
                        {
                            s.getOutputStream().write( part );
                            Thread.sleep( 50 );
                        }
                    }
                    catch ( Exception e )
                    {
                        // the test sees what the client got
                    }
            }
        } );
        // As a daemon, the thread cannot keep the JVM alive if close is never reached.
        t.setDaemon( true );
        t.start();
        return new IrisCommClient( new InetSocketAddress( "localhost", server.getLocalPort() ), 5000 );
    }

    @After
    public void close() throws IOException
    {
        server.close();
    }

    @Test
    public void framesRequestAndReadsAReplyLongerThanTheReadBuffer() throws Exception
    {
        char[] fill = new char[2000];
        Arrays.fill( fill, 'x' );
        String body = "Ack|" + new String( fill );
        // The body is 4 + 2000 = 2004 characters, so the frame starts with "2004" and five spaces.
        byte[] frame = ( String.format( "%-9d", body.length() ) + body ).getBytes( "ISO-8859-1" );
        // The first part is only 5 bytes, which cuts the length field itself in two.
        IrisCommClient client = connect( Arrays.copyOf( frame, 5 ), Arrays.copyOfRange( frame, 5, 700 ),
            Arrays.copyOfRange( frame, 700, frame.length ) );
        client.clearBuffers();
        assertTrue( client.sendRequest( "3_POM_LIST", "a=1&b=2" ) );
        assertTrue( client.receiveResponse() );
        // "3_POM_LIST|a=1&b=2" is 10 + 1 + 7 = 18 characters, hence "18" and seven spaces of
        // padding.
        assertEquals( "18       3_POM_LIST|a=1&b=2", request );
        assertEquals( body, new String( client.getResponseData(), "ISO-8859-1" ) );
    }

    @Test
    public void badLengthFieldFailsAndClosesTheConnection() throws Exception
    {
        // "12x4" does not parse as a number, so the reply fails and the client drops its
        // connection, which the send that follows shows.
        IrisCommClient client = connect( "12x4     Ack|".getBytes( "ISO-8859-1" ) );
        assertTrue( client.sendRequest( "Ack", "" ) );
        assertFalse( client.receiveResponse() );
        assertEquals( IrisCommError.ERR_IO_EXCEPTION, client.getLastError() );
        assertFalse( client.sendRequest( "Ack", "" ) );
        assertEquals( IrisCommError.ERR_NO_CONNECTION, client.getLastError() );
    }

    @Test
    public void sizeLimitHoldsBothWays() throws Exception
    {
        IrisCommClient client = connect( "1000000  Ack|".getBytes( "ISO-8859-1" ) );
        // Together the command, the '|' and the data come to 3 + 1 + (MAX_DATA - SIZE_LENGTH - 3)
        // = MAX_DATA - SIZE_LENGTH + 1 characters, and this length is refused.
        char[] data = new char[IrisCommClient.MAX_DATA - IrisCommClient.SIZE_LENGTH - 3];
        assertFalse( client.sendRequest( "Ack", new String( data ) ) );
        assertEquals( IrisCommError.ERR_DATA_LEN, client.getLastError() );

        // A new client connects to the same server, so its reply announces 1000000 bytes, and
        // reading that is refused.
        client = new IrisCommClient( new InetSocketAddress( "localhost", server.getLocalPort() ), 5000 );
        assertTrue( client.sendRequest( "Ack", "" ) );
        assertFalse( client.receiveResponse() );
        assertEquals( IrisCommError.ERR_IO_EXCEPTION, client.getLastError() );
    }
}
