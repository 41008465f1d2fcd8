/*
 * Runs the web app under Jetty on a free port, with RadarServerStub on port 30735. Each test sends
 * plain GET requests and compares the bodies. Each request's query is
 * service|host|command|parameters, and the servlet relays it to the radar server. start and stop
 * open and close both servers around every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.URL;
import java.net.URLConnection;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * WebLookWinServlet hosted by Jetty from the web app's web.xml, relaying to a radar server
 * stand-in on the port the servlet fixes.
 */
public class WebLookWinServletTest
{
    RadarServerStub radar;
    Server jetty;

    @Before
    public void start() throws Exception
    {
        // The connection the servlet relayed the last test's requests on closes a moment after
        // that test ends; until it has, the port cannot be bound again.
        long end = System.currentTimeMillis() + 10000;
        // Tries again every 50 ms and rethrows the BindException once the 10 s deadline has
        // passed.
        while ( radar == null )
            try
            {
                radar = new RadarServerStub( 30735, "../stubs/radar-data.txt", new String[0] ).start();
            }
            catch ( BindException e )
            {
                if ( System.currentTimeMillis() > end )
                    throw e;
                Thread.sleep( 50 );
            }
        // Port 0 makes Jetty bind a free port; url reads the port back from the first connector.
        jetty = new Server( 0 );
        WebAppContext app = new WebAppContext( "src/main/webapp", "/irisservlets" );
        // Parent loader priority makes the web app load classes from the test's classpath, so it
        // uses the same servlet and client classes.
        app.setParentLoaderPriority( true );
        jetty.setHandler( app );
        jetty.start();
    }

    @After
    public void stop() throws Exception
    {
        jetty.stop();
        radar.close();
    }

    URL url( String query ) throws Exception
    {
        int port = ( (ServerConnector) jetty.getConnectors()[0] ).getLocalPort();
        return new URL( "http://localhost:" + port + "/irisservlets/WebLookWinServlet" + query );
    }

    String get( String query ) throws Exception
    {
        return read( url( query ).openConnection() );
    }

    static String read( URLConnection connection ) throws Exception
    {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bytes are read one by one and decoded as ISO-8859-1, which maps each byte to one char,
        // so PNG bytes pass through unchanged.
        for ( int b; ( b = in.read() ) >= 0; )
            out.write( b );
        return out.toString( "ISO-8859-1" );
    }

    @Test
    public void relaysRequestsAndReturnsTheServersPayload() throws Exception
    {
        assertEquals( "Ack|LoginRequired=0", get( "?ipText|localhost|0_SITE_PRELOGIN|null" ) );
        String login = get( "?ipText|localhost|0_SITE_LOGIN|Host=localhost,Username=u,Password=p" );
        assertTrue( login, login.startsWith( "Ack|Client=" ) );
        // "Ack|Client=" is 11 characters, so substring(11) is the client number that prefixes
        // later commands.
        String cmd = login.substring( 11 ) + "_SITE_SITELIST";
        assertEquals( radar.answer( cmd, "" ), get( "?ipText|localhost|" + cmd + "|null" ) );
        // An ipImage request must come back as image/png, and its body starts with "Ak2|" rather
        // than "Ack|".
        String image = "?ipImage|localhost|" + login.substring( 11 ) + "_POM_IMAGE|sSite=MTL&sPName=MAX_240&sPType=MAX&iWidth=40&iHeight=40";
        URLConnection connection = url( image ).openConnection();
        assertEquals( "image/png", connection.getContentType() );
        assertTrue( read( connection ).startsWith( "Ak2|" ) );
    }

    @Test
    public void answersNakWhenTheServerIsDown() throws Exception
    {
        // With the radar server closed, the servlet still replies and returns a Nak.
        radar.close();
        assertTrue( get( "?ipText|localhost|0_SITE_PRELOGIN|null" ).startsWith( "Nak|" ) );
    }

    @Test
    public void answersNothingWithoutAServiceQuery() throws Exception
    {
        // An empty query, and a query with no '|' fields, both give an empty body.
        assertEquals( "", get( "" ) );
        assertEquals( "", get( "?file=x" ) );
    }
}
