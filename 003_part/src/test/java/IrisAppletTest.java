/*
 * Runs Iris as an applet inside AppletHost, with requests sent over HTTP to WebLookWinServlet in
 * an embedded Jetty on port 8080. Class setup starts Iris through IrisTestSupport, then Jetty,
 * then the host with hostname0 and autoConnect set to localhost. It then waits for the applet to
 * check in, and the first two tests share that applet. The last two tests build their own Iris or
 * ServerRqst: one checks how the servlet URL follows the code base, the other how a request
 * reports a rejected client and an unreachable servlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Iris as an applet under the applet-host stand-in, talking through the servlet hosted in Jetty. */
public class IrisAppletTest
{
    /**
     * Must match the port, context path and servlet mapping that startAppletHost gives Jetty.
     */
    static final String SERVLET_URL = "http://localhost:8080/irisservlets/WebLookWinServlet";
    static Server jetty;
    static AppletHost host;
    static Iris applet;

    @BeforeClass
    public static void startAppletHost() throws Exception
    {
        IrisTestSupport.startIris();
        jetty = new Server( 8080 );
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath( "/irisservlets" );
        context.addServlet( WebLookWinServlet.class, "/WebLookWinServlet" );
        jetty.setHandler( context );
        jetty.start();
        final Map<String, String> params = new HashMap<String, String>();
        params.put( "hostname0", "localhost" );
        params.put( "autoConnect", "localhost" );
        applet = new Iris();
        // The host builds Swing components, so it is made on the event thread; checked exceptions
        // are wrapped to get out of the Runnable.
        SwingUtilities.invokeAndWait( new Runnable()
        {
            public void run()
            {
                try
                {
                    host = new AppletHost( applet, new URL( "http://localhost:8080/weblook/irisapplets/" ), params );
                }
                catch ( Exception e )
                {
                    throw new RuntimeException( e );
                }
            }
        } );
        // Polls every 50 ms for at most 200 tries, about 10 seconds. A timeout is not reported
        // here; autoConnectLogsInThroughServletAndChecksIn then fails instead.
        for ( int i = 0; i < 200 && !applet.lStartServerCheckin; i++ )
            Thread.sleep( 50 );
    }

    @AfterClass
    public static void stopAppletHost() throws Exception
    {
        // Stops the applet before its frame is disposed and Jetty stops.
        applet.stop();
        host.getFrame().dispose();
        jetty.stop();
    }

    @Test
    public void autoConnectLogsInThroughServletAndChecksIn() throws Exception
    {
        assertTrue( applet.lStartServerCheckin );
        assertTrue( applet.irisImage.lConnected );
        // A fresh CLNT_CHECKIN through the servlet also succeeds.
        assertTrue( applet.servRqst.rqstStringLogoutOnError( "CLNT_CHECKIN", null ) );
    }

    @Test
    public void webLookIconShowsWlwUnderCodeBase() throws Exception
    {
        // A press 5 pixels inside the WEB_LOOK icon asks the host to show a document: wlw.html
        // under the code base, followed by My wlw.
        IrisTest.mouse( applet, MouseEvent.MOUSE_PRESSED, applet.irisIcons.getX( IrisIcons.WEB_LOOK ) + 5,
            applet.irisIcons.getY( IrisIcons.WEB_LOOK ) + 5 );
        assertTrue( host.shownDocuments.toString(),
            host.shownDocuments.contains( "http://localhost:8080/weblook/irisapplets/wlw.html My wlw" ) );
    }

    @Test
    public void httpsCodeBaseSendsTheLoginOverHttps() throws Exception
    {
        final String[] servletUrl = { null };
        final Iris secure = new Iris();
        // Records the URL the applet sets instead of storing it.
        secure.servRqst = new ServerRqst() { public void setServletURLStr( String url ) { servletUrl[0] = url; } };
        SwingUtilities.invokeAndWait( () -> {
            try { new AppletHost( secure, new URL( "https://localhost:8080/weblook/irisapplets/" ), new HashMap<String, String>() ).getFrame().dispose(); }
            catch ( Exception e ) { throw new RuntimeException( e ); } } );
        secure.stop();
        // Scheme, host and port come from the https code base, and the path is
        // /irisservlets/WebLookWinServlet.
        assertEquals( "https://localhost:8080/irisservlets/WebLookWinServlet", servletUrl[0] );
    }

    @Test
    public void servletPathAckPayloadNakFlagsAndLogout() throws Exception
    {
        Iris owner = new Iris();
        ServerRqst rqst = new ServerRqst();
        rqst.setIris( owner );
        rqst.setServletURLStr( SERVLET_URL );
        rqst.setConnectHostname( "localhost" );
        rqst.setClientID( "0" );
        // With client ID 0, SITE_PRELOGIN succeeds and reports LoginRequired=0.
        assertTrue( rqst.rqstString( "SITE_PRELOGIN", null ) );
        assertEquals( "LoginRequired=0", rqst.getRqstString() );

        owner.lStartServerCheckin = true;
        // An unknown client ID is rejected: the call returns false and marks the client invalid
        // but not the connection failed. It also clears the owner's check-in flag.
        rqst.setClientID( "9999" );
        assertFalse( rqst.rqstStringLogoutOnError( "CLNT_CHECKIN", null ) );
        assertTrue( rqst.getInvalidClient() );
        assertFalse( rqst.getConnectFailed() );
        assertFalse( owner.lStartServerCheckin );

        // an unreachable servlet fails without a flag and does not log out
        ServerSocket free = new ServerSocket( 0 );
        // Binding port 0 and closing the socket leaves a free port with nothing listening on it.
        free.close();
        rqst.setServletURLStr( "http://localhost:" + free.getLocalPort() + "/irisservlets/WebLookWinServlet" );
        owner.lStartServerCheckin = true;
        assertFalse( rqst.rqstStringLogoutOnError( "CLNT_CHECKIN", null ) );
        // The invalid-client flag from the previous request is clear again, so each request resets
        // it; an unreachable servlet also leaves check-in on.
        assertFalse( rqst.getInvalidClient() || rqst.getConnectFailed() );
        assertTrue( owner.lStartServerCheckin );
    }
}
