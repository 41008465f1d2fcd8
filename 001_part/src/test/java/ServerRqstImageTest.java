/*
 * Checks how ServerRqst.rqstImage reads each reply form, against a plain socket server on a free
 * port that answers any request with whatever bytes the test last stored in body. Each case goes
 * through reply(), which builds the body from a tag, an optional nine-wide size field and
 * nine-wide format field, the image bytes and trailing header text, sends one request, and returns
 * the call's result. The tests then read the image, header string, error string and the
 * invalid-client and connect-failed flags back from the same ServerRqst.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The reply forms ServerRqst.rqstImage reads, from a servlet that answers each request with the test's bytes. */
public class ServerRqstImageTest
{
    ServerSocket http;
    /**
     * Volatile because the server thread reads it while the test thread replaces it before each
     * request.
     */
    volatile byte[] body;
    ServerRqst rq;
    byte[] png;

    @Before
    public void setUp() throws Exception
    {
        // Port 0 lets the system choose a free port, which the servlet URL below reads back
        // through getLocalPort.
        http = new ServerSocket( 0 );
        Thread t = new Thread( new Runnable() { public void run() {
            try
            {
                while ( true )
                {
                    Socket s = http.accept();
                    BufferedReader in = new BufferedReader( new InputStreamReader( s.getInputStream() ) );
                    String line;
                    // Request lines are read and dropped up to the blank line; the reply is the
                    // same whatever the method or path.
                    while ( ( line = in.readLine() ) != null && line.length() > 0 )
                        ; // the request, up to its blank line
                    OutputStream out = s.getOutputStream();
                    out.write( "HTTP/1.0 200 OK\r\n\r\n".getBytes( "ISO-8859-1" ) );
                    out.write( body );
                    s.close();
                }
            }
            catch ( Exception e ) { /* closed */ } } } );
        // A daemon thread cannot keep the JVM running; its accept loop ends when tearDown closes
        // the socket and accept throws.
        t.setDaemon( true );
        t.start();
        rq = new ServerRqst( new WebLookWin() );
        rq.setServletURLStr( "http://localhost:" + http.getLocalPort() + "/irisservlets/WebLookWinServlet" );
        rq.setConnectHostname( "localhost" );
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write( new BufferedImage( 3, 2, BufferedImage.TYPE_INT_RGB ), "png", b );
        png = b.toByteArray();
    }

    @After
    public void tearDown() throws Exception
    {
        http.close();
    }

    boolean reply( String tag, int size, byte[] image, String header ) throws Exception
    {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write( tag.getBytes( "ISO-8859-1" ) );
        // Size -2 leaves both fields out, as Ack, Nak and unknown tags need; a negative size
        // writes abc in place of a number. For example size 10 gives "       10\npng      \n".
        if ( size != -2 )
            b.write( String.format( "%9s\n%-9s\n", size < 0 ? "abc" : String.valueOf( size ), "png" ).getBytes( "ISO-8859-1" ) );
        b.write( image );
        b.write( header.getBytes( "ISO-8859-1" ) );
        body = b.toByteArray();
        return rq.rqstImage( "POM_IMAGE", "sPName=X" );
    }

    @Test
    public void ackReplyGivesTheImageWithoutAHeader() throws Exception
    {
        assertTrue( reply( "Ack|", -2, png, "" ) );
        assertEquals( 3, rq.getRqstImage().getWidth( null ) );
        assertNull( rq.getRqstImageString() );
    }

    @Test
    public void badAk2Replies() throws Exception
    {
        // A size ten bytes past the real PNG length, and a non-numeric size, must both fail as a
        // bad size.
        assertFalse( reply( "Ak2|", png.length + 10, png, "" ) );
        assertEquals( "Bad Image Size", rq.getRqstErrorString() );
        assertFalse( reply( "Ak2|", -1, png, "" ) );
        assertEquals( "Bad Image Size", rq.getRqstErrorString() );
        assertFalse( reply( "Ak2|", png.length, png, "" ) );
        assertEquals( "Bad Header Data", rq.getRqstErrorString() );
        assertNotNull( rq.getRqstImage() ); // the image is kept although the header is missing
        assertFalse( reply( "Xyz|", -2, png, "" ) );
        assertEquals( "Missing Ak2 or Nak", rq.getRqstErrorString() );
    }

    @Test
    public void nakRepliesSetFlags() throws Exception
    {
        // An empty image with the reason as header text: each Nak reason sets its own flag and
        // clears the other.
        assertFalse( reply( "Nak|", -2, new byte[0], "Invalid Client\n" ) );
        assertTrue( rq.getInvalidClient() );
        assertFalse( reply( "Nak|", -2, new byte[0], "Connect failed\n" ) );
        assertTrue( rq.getConnectFailed() );
        assertFalse( rq.getInvalidClient() );
        assertFalse( reply( "Nak|", -2, new byte[0], "No image for product\n" ) );
        assertFalse( rq.getConnectFailed() || rq.getInvalidClient() );
        assertEquals( "No image for product", rq.getRqstErrorString() );
    }
}
