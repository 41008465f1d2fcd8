/*
 * Drives the web look window end to end: a RadarServerStub loaded from the data file with one
 * account, WebLookWinServlet under Jetty on port 8080 at /irisservlets, and a WebLookWin built on
 * the Swing thread inside an AppletHost. Every test shares these static objects, so a connection
 * or a loaded product carries from one test to the next, and connect() only logs in when the host
 * label does not already read localhost. Button clicks and list picks go through invokeAndWait,
 * while waitFor polls fields of the window until loads running on the window's own threads have
 * finished.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import misc_lib.ColorArray;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The web look window's jobs, through WebLookWin started by the applet host, the servlet in Jetty and the radar server stand-in. */
public class WebLookWinTest
{
    static RadarServerStub server;
    static Server jetty;
    static AppletHost host;
    static WebLookWin wlw;

    @BeforeClass
    public static void start() throws Exception
    {
        // The account named here is the user name and password connect() later types into the
        // login panel.
        server = new RadarServerStub( RadarServerStub.PORT, "../stubs/radar-data.txt", new String[] { "wlw:secret" } ).start();
        // The port is fixed, and the applet base URL built below names the same host and port.
        jetty = new Server( 8080 );
        ServletContextHandler context = new ServletContextHandler();
        context.setContextPath( "/irisservlets" );
        context.addServlet( WebLookWinServlet.class, "/WebLookWinServlet" );
        jetty.setHandler( context );
        jetty.start();
        final Map<String, String> params = new HashMap<String, String>();
        // hostname0 is the one host parameter; it becomes the first connect menu entry, which
        // connectAsksLoginAndLogsOut checks reads localhost.
        params.put( "hostname0", "localhost" );
        // The window is built on the Swing thread; a checked exception is rethrown unchecked so
        // invokeAndWait passes it on and start() fails.
        edt( new Runnable() { public void run() {
            try { host = new AppletHost( wlw = new WebLookWin(), new URL( "http://localhost:8080/weblook/irisapplets/" ), params ); }
            catch ( Exception e ) { throw new RuntimeException( e ); } } } );
    }

    @AfterClass
    public static void stop() throws Exception
    {
        host.getFrame().dispose();
        jetty.stop();
        server.close();
    }

    static void edt( Runnable r ) throws Exception
    {
        SwingUtilities.invokeAndWait( r );
    }

    static void click( final javax.swing.AbstractButton b ) throws Exception
    {
        edt( new Runnable() { public void run() { b.doClick(); } } );
    }

    static void waitFor( Callable<Boolean> c ) throws Exception
    {
        // Ten-second deadline; the condition is checked before each 50 ms sleep, so one already
        // true returns at once, and a timeout fails the test with the message "timed out".
        long end = System.currentTimeMillis() + 10000;
        while ( !c.call() )
        {
            assertTrue( "timed out", System.currentTimeMillis() < end );
            Thread.sleep( 50 );
        }
    }

    /** Picks the item as the keyboard does, in one selection that is not adjusting. */
    static void pick( final JList list, final Object item ) throws Exception
    {
        edt( new Runnable() { public void run() { list.setSelectedValue( item, false ); } } );
    }

    static void connect() throws Exception
    {
        // Tests share the window, so a login made by an earlier test is reused instead of being
        // asked for again.
        if ( wlw.connectHostnameLab.getText().equals( "localhost" ) )
            return;
        // connectMI[0] is the localhost entry; clicking it shows the login panel instead of
        // connecting at once.
        click( wlw.connectMI[0] );
        assertTrue( wlw.loginPan.isVisible() );
        wlw.userTxtF.setText( "wlw" );
        wlw.passwordPassF.setText( "secret" );
        click( wlw.loginOkPB );
        assertEquals( "localhost", wlw.connectHostnameLab.getText() );
    }

    static void loadProduct( final String site, final String type, final String name, final String time ) throws Exception
    {
        connect();
        edt( new Runnable() { public void run() {
            // Resetting actualProdInfo and disabling the slider stops the wait below from passing
            // on an earlier product: it needs this load's time and a slider that is enabled again.
            wlw.actualProdInfo = new OnScreen(); wlw.timeSlider.setEnabled( false );
            wlw.rqstProdInfo.sSite = site; wlw.rqstProdInfo.sPType = type; wlw.rqstProdInfo.sPName = name; wlw.startWinLoadWithoutTime(); } } );
        // The load thread must also have ended, so the next step does not overlap the load that
        // was just shown.
        waitFor( new Callable<Boolean>() { public Boolean call() { return wlw.actualProdInfo.sTime.equals( time ) && wlw.timeSlider.isEnabled() && !wlw.winLoadThread.isAlive(); } } );
    }

    /** Paints on the Swing thread: painting elsewhere while Swing paints goes to Swing's own buffer, not to img. */
    static BufferedImage paint( final JComponent c ) throws Exception
    {
        final BufferedImage img = new BufferedImage( c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB );
        edt( new Runnable() { public void run() { c.paint( img.getGraphics() ); } } );
        return img;
    }

    @Test
    public void connectAsksLoginAndLogsOut() throws Exception
    {
        // connectMI[16] is the Disconnect entry, as the asserts after its later clicks show;
        // clicking it first starts the test logged out.
        click( wlw.connectMI[16] );
        assertEquals( "localhost", ( (javax.swing.JMenuItem) wlw.connectPopupMenu.getComponent( 0 ) ).getText() );
        assertEquals( "Disconnect", ( (javax.swing.JMenuItem) wlw.connectPopupMenu.getComponent( 2 ) ).getText() );
        click( wlw.connectMI[0] );
        wlw.userTxtF.setText( "wlw" );
        wlw.passwordPassF.setText( "wrong" );
        // A one-element array lets the Runnable hand the dialog text back to the test thread.
        final String[] error = { null };
        // read in the click's own Swing task: the dialog closes itself when its window is deactivated,
        // which a focus change still queued from the connect can bring about
        edt( new Runnable() { public void run() {
            wlw.loginOkPB.doClick();
            for ( Window w : Window.getWindows() )
                if ( w instanceof ErrorDiag && w.isDisplayable() )
                {
                    error[0] = ( (ErrorDiag) w ).messageLab.getText();
                    w.dispose();
                } } } );
        // String.valueOf turns a dialog that never showed (null) into "null", so the assertion
        // fails with a message instead of a NullPointerException.
        assertTrue( error[0], String.valueOf( error[0] ).contains( "Login Incorrect" ) );
        assertTrue( wlw.loginPan.isVisible() );
        connect();
        // The server's client map holds logged-in user names as values.
        assertTrue( server.clients.containsValue( "wlw" ) );
        loadProduct( "MTL", "MAX", "MAX_240", "12:05:00_15_MAR_2024" );
        click( wlw.connectMI[16] );
        assertNull( wlw.curImage );
        assertEquals( "None", wlw.servRqst.getConnectHostname() );

        loadProduct( "MTL", "MAX", "MAX_240", "12:05:00_15_MAR_2024" );
        // With the server's client list cleared, the load started by the slider release below is
        // expected to end in a Logout dialog and a disconnect, as the asserts after the wait
        // check.
        server.clients.clear();
        // A one-click release at (5,5) on the slider is what starts a load for the slider's time.
        wlw.timeSlider.dispatchEvent( new MouseEvent( wlw.timeSlider, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false ) );
        // The thread is kept so the wait tests this load's end even if winLoadThread is later
        // given a new thread.
        final Thread load = wlw.winLoadThread;
        final Window[] shown = { null };
        // a dispose while the load thread is still inside the dialog's show() can leave it waiting with the image lock held: dispose until it ends
        waitFor( new Callable<Boolean>() { public Boolean call() {
            for ( Window w : Window.getWindows() )
                if ( w instanceof JDialog && w.isVisible() && ( (JDialog) w ).getTitle().equals( "Logout" ) )
                    shown[0] = w;
            if ( shown[0] != null )
                shown[0].dispose();
            return shown[0] != null && !load.isAlive(); } } );
        assertNull( wlw.curImage );
        assertEquals( "None", wlw.connectHostnameLab.getText() );
    }

    @Test
    public void sitePickSetsRequestedSite() throws Exception
    {
        connect();
        click( wlw.sitePB );
        assertTrue( wlw.siteDiag.isVisible() );
        // The list starts with * for every site, then the server's sites in its order.
        assertEquals( "[*, MTL, QUE, OTT]", wlw.siteDiag.lItems.toString() );
        pick( wlw.siteDiag.siteList, "QUE" );
        assertEquals( "QUE", wlw.rqstProdInfo.sSite );
        // The field shows requested site, a slash, then the site of the product still on screen.
        assertEquals( "QUE/" + wlw.actualProdInfo.sSite, wlw.siteTxtF.getText() );
        assertFalse( wlw.siteDiag.isVisible() );
    }

    @Test
    public void productPickShowsNewestImage() throws Exception
    {
        connect();
        wlw.rqstProdInfo.sSite = "MTL";
        // Both are reset so the wait below sees this product's name and a fresh load percentage,
        // not values left by an earlier test.
        wlw.actualProdInfo = new OnScreen();
        wlw.loadPctLab.setText( "" );
        click( wlw.productPB );
        edt( new Runnable() { public void run() { wlw.productDiag.prodTypeCB.setSelectedItem( "CAPPI" ); } } );
        pick( wlw.productDiag.prodList, "CAPPI_2KM" );
        waitFor( new Callable<Boolean>() { public Boolean call() { return wlw.actualProdInfo.sPName.equals( "CAPPI_2KM" ) && wlw.timeSlider.isEnabled()
            && wlw.loadPctLab.getText().equals( "Load 100%" ) && !wlw.winLoadThread.isAlive(); } } );
        assertEquals( "12:05:00_15_MAR_2024", wlw.actualProdInfo.sTime );
        assertEquals( 400, wlw.curImage.getWidth( null ) );
        assertTrue( wlw.lItems.contains( "Product CAPPI_2KM" ) );
        assertEquals( "MTL/MTL", wlw.siteTxtF.getText() );
        // Twelve times on the slider, indexed 0 to 11.
        assertEquals( 11, wlw.timeSlider.getMaximum() );
        // the scale's bottom step is the header's lower colour set entry
        BufferedImage scale = paint( wlw.colorScalePan );
        // Samples x 60, twelve pixels above the bottom, inside the bottom step's swatch; entry 0
        // of ColorArray's set is its blue end.
        assertEquals( ColorArray.getSetColor( 0 ).getRGB(), scale.getRGB( 60, scale.getHeight() - 12 ) );
        assertEquals( 12, wlw.actualProdInfo.colorHeader.iColCnt );
    }

    @Test
    public void timePickAndSliderLoadThatTime() throws Exception
    {
        loadProduct( "MTL", "CAPPI", "CAPPI_2KM", "12:05:00_15_MAR_2024" );
        click( wlw.timePB );
        assertEquals( 12, wlw.timeDiag.lItems.size() );
        // Times run newest first, five minutes apart: item 3 is 12:05 minus 15 minutes, 11:50, and
        // slider value 0 is the oldest, 12:05 minus 55 minutes, 11:10.
        pick( wlw.timeDiag.timeList, wlw.timeDiag.lItems.get( 3 ) );
        waitFor( new Callable<Boolean>() { public Boolean call() { return wlw.actualProdInfo.sTime.equals( "11:50:00_15_MAR_2024" ); } } );
        assertEquals( "+000", wlw.rqstProdInfo.sTimeOffset );
        wlw.timeSlider.setValue( 0 );
        wlw.timeSlider.dispatchEvent( new MouseEvent( wlw.timeSlider, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false ) );
        waitFor( new Callable<Boolean>() { public Boolean call() { return wlw.actualProdInfo.sTime.equals( "11:10:00_15_MAR_2024" ); } } );
    }

    @Test
    public void loopPlaysStepsAndReloads() throws Exception
    {
        // site left at "*", as when the site dialog is never opened: MTL and QUE both have files at each time
        loadProduct( "*", "PPI", "SURV_PPI", "12:00:00_15_MAR_2024" );
        final AnimationDiag ad = wlw.animationDiag;
        click( wlw.loopPB );
        click( ad.playFwdPB );
        // All twelve frames load before the check; the shown time then has to change, proving
        // playback is moving.
        waitFor( new Callable<Boolean>() { public Boolean call() { return ad.loadedLab.getText().equals( "Loaded 12 of 12" ); } } );
        final String shown = wlw.actualProdInfo.sTime;
        waitFor( new Callable<Boolean>() { public Boolean call() { return !wlw.actualProdInfo.sTime.equals( shown ); } } );
        // read once the loop shows frames: the loop thread sets the span just after the loaded count
        assertEquals( "Span 1:50:00", ad.spanLab.getText() );
        click( ad.playRvsPB );
        // Reverse pressed while forward plays gives the forward-and-reverse (rock) state.
        assertTrue( wlw.animation.isLoopBtnStateFwdRvs() );
        click( ad.stopPB );
        // Stop ends playback and clears the loop thread, so the toggle and step buttons below act
        // on a still frame.
        assertNull( wlw.loopThread );
        click( ad.togglePB );
        assertEquals( "10:20:00_15_MAR_2024", wlw.actualProdInfo.sTime );
        click( ad.togglePB );
        assertEquals( "10:10:00_15_MAR_2024", wlw.actualProdInfo.sTime );
        Utils u = new Utils();
        click( ad.stepFwdPB );
        long t1 = u.getTimeInMillisFromString( wlw.actualProdInfo.sTime );
        click( ad.stepFwdPB );
        long t2 = u.getTimeInMillisFromString( wlw.actualProdInfo.sTime );
        // A forward step is either ten minutes later or a wrap from the newest frame, 12:00, back
        // to the oldest, 10:10, which is 110 minutes earlier.
        assertTrue( t2 - t1 == 600000 || t1 - t2 == 110 * 60000 );
        // A skip value of 20 keeps every other ten-minute frame, so twelve become six; the release
        // event applies it.
        ad.skipSlider.setValue( 20 );
        ad.skipSlider.dispatchEvent( new MouseEvent( ad.skipSlider, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false ) );
        assertEquals( "Loaded 6 of 6", ad.loadedLab.getText() );
        click( ad.flushPB );
        // Flush empties the loaded frames but keeps the total of six.
        assertEquals( "Loaded 0 of 6", ad.loadedLab.getText() );
        click( ad.exitPB );
    }

    @Test
    public void colorScaleButtonShowsAndHides() throws Exception
    {
        // The scale starts visible, so the first click hides it and the second shows it again.
        click( wlw.colorScalePB );
        assertFalse( wlw.colorScalePan.isVisible() );
        click( wlw.colorScalePB );
        assertTrue( wlw.colorScalePan.isVisible() );
    }

    @Test
    public void cursorClickPlacesCursor() throws Exception
    {
        loadProduct( "MTL", "MAX", "MAX_240", "12:05:00_15_MAR_2024" );
        click( wlw.cursorPB );
        edt( new Runnable() { public void run() {
            // Dispatched on the Swing thread so the cursor dialog's labels are already set when
            // the asserts read them.
            wlw.imagePan.dispatchEvent( new MouseEvent( wlw.imagePan, MouseEvent.MOUSE_PRESSED, 0, 0, 250, 120, 1, false ) ); } } );
        assertEquals( "East: 50", wlw.cursorDiag.eastLab.getText() );
        assertEquals( "North: 80", wlw.cursorDiag.northLab.getText() );
        BufferedImage img = paint( wlw.imagePan );
        // White just above the press point and black at it show the cursor is drawn; after exit
        // the white pixel must be gone.
        assertEquals( Color.white.getRGB(), img.getRGB( 255, 118 ) );
        assertEquals( Color.black.getRGB(), img.getRGB( 255, 120 ) );
        assertEquals( Color.black.getRGB(), img.getRGB( 205, 205 ) );
        click( wlw.cursorDiag.exitPB );
        assertNotEquals( Color.white.getRGB(), paint( wlw.imagePan ).getRGB( 255, 118 ) );
    }

    @Test
    public void logLevelButtonsSetServerLogLevel() throws Exception
    {
        connect();
        // Each radio button sets the server's log level to its index; the last click leaves level
        // 1 set for later tests.
        click( wlw.adminSetLogLevelRB[2] );
        assertEquals( 2, server.logLevel );
        click( wlw.adminSetLogLevelRB[0] );
        assertEquals( 0, server.logLevel );
        click( wlw.adminSetLogLevelRB[1] );
    }
}
