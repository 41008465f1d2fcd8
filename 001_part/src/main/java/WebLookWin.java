/*
 * Runs one applet whose Runnable body serves three kinds of thread, told apart in run() by
 * comparing the current thread with loopThread, winLoadThread and loadStatusThread. User actions
 * flow from the toolbar buttons and dialogs into rqstProdInfo and the start methods. The threads
 * then call rqstWinImage, which builds a command from rqstProdInfo and the panel size and sends it
 * through ServerRqst, and showImageAndInfo, which stores curImage and actualProdInfo and repaints.
 * The ServerRqst instance also serves as the lock: image loads, loop passes, flushes and logout
 * hold it, so loop storage and the last request's image are used by one thread at a time.
 * Connecting goes through a prelogin step and then a login step, which stores the client ID the
 * server returns.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;

/**
 * The web look window applet: shows a product image of a radar site with its colour scale, picks
 * the site, product and time, loops the product's images, places a cursor on the image and sets
 * the radar server's log level. It reaches the radar server through the servlet at
 * http://<code base host>[:8080]/irisservlets/WebLookWinServlet.
 */
public class WebLookWin extends Applet implements Runnable
{
    private static final long serialVersionUID = 0L;
    String localHostAddr;
    Frame parentFrame = null;
    /**
     * Sends every request and keeps the last image and reply; it is also the monitor that guards
     * image requests and loop storage across threads.
     */
    ServerRqst servRqst = new ServerRqst( this );
    /**
     * Holds the loop images, the loop times and the time-slider times for the requested product.
     */
    AnimationClass animation = new AnimationClass( this );
    /** the product asked for: site, name, type, time and time offset */
    OnScreen rqstProdInfo = new OnScreen( );
    /** the product shown, read from the shown image's header line */
    OnScreen actualProdInfo = new OnScreen( );
    /**
     * The image shown last; Logout sets it to null.
     */
    Image curImage = null;
    /**
     * Image panel size in pixels; times zoomFactor it is the size asked of the server (400 x 400
     * at zoom 1), and it fixes the home cursor position.
     */
    int imagePanWid = 400;
    int imagePanHgt = 400;
    int zoomFactor = 1;
    /**
     * Cursor position in image panel pixels, set from mouse presses while the cursor dialog is
     * visible.
     */
    float fCursorImageIconX, fCursorImageIconY;
    float fHomeCursorImageIconX, fHomeCursorImageIconY;
    SiteDiag siteDiag = null;
    ProductDiag productDiag = null;
    TimeDiag timeDiag = null;
    AnimationDiag animationDiag = null;
    CursorDiag cursorDiag = null;
    /** threads told apart in run() */
    Thread loopThread = null;
    /**
     * Each startWinLoad call replaces this field; a load thread that already passed the check in
     * run() still runs to its end.
     */
    Thread winLoadThread = null;
    /**
     * Polls the load percentage; its loop ends once lImageLoading is false or a newer status
     * thread has replaced it.
     */
    Thread loadStatusThread = null;
    /** the next winLoadThread asks for rqstProdInfo.sTime */
    boolean lLoadWithTime = false;
    /** true while an image request is under way, for the load status thread */
    volatile boolean lImageLoading = false;
    /**
     * Number of hostnameN applet parameters read; connectMI has one slot more, the last one used
     * for Disconnect.
     */
    protected final int NUM_CONNECT_LIST = 16;
    JPopupMenu connectPopupMenu = new JPopupMenu( );
    JMenuItem[] connectMI = new JMenuItem[NUM_CONNECT_LIST + 1];
    BorderLayout borderLayout1 = new BorderLayout( );
    JPanel toolPan = new JPanel( );
    JPanel toolPan1 = new JPanel( );
    JPanel toolPan2 = new JPanel( );
    JButton connectPB = new JButton( );
    JLabel connectHostnameLab = new JLabel( );
    JButton sitePB = new JButton( );
    JTextField siteTxtF = new JTextField( );
    JButton productPB = new JButton( );
    JButton timePB = new JButton( );
    JButton loopPB = new JButton( );
    JButton colorScalePB = new JButton( );
    JButton cursorPB = new JButton( );
    JLabel logLevelLab = new JLabel( );
    JRadioButton[] adminSetLogLevelRB = new JRadioButton[3];
    ButtonGroup logLevelGroup = new ButtonGroup( );
    JLabel loadPctLab = new JLabel( );
    JPanel displayPan = new JPanel( );
    DefaultListModel lItems = new DefaultListModel( );
    JList infoList = new JList( lItems );
    JScrollPane infoListSP = new JScrollPane( );
    JPanel imageHolderPan = new JPanel( );
    VerticalText leftTextPan = new VerticalText( this, "left" );
    ImageDrawArea imagePan = new ImageDrawArea( this );
    VerticalText rightTextPan = new VerticalText( this, "right" );
    ColorScaleDrawArea colorScalePan = new ColorScaleDrawArea( this );
    /**
     * Range 0 to 0 and disabled until winLoad learns how many times the product has.
     */
    JSlider timeSlider = new JSlider( 0, 0, 0 );
    JPanel loginPan = new JPanel( );
    JLabel loginLab = new JLabel( );
    JTextField userTxtF = new JTextField( );
    JPasswordField passwordPassF = new JPasswordField( );
    JButton loginOkPB = new JButton( );

    /**Initialize the applet*/
    public void init( )
    {
        // A layout failure is only printed, and myInit runs regardless.
        try
        {
            jbInit( );
        }
        catch( Exception e )
        {
            e.printStackTrace( );
        }
        myInit( );
    }

    /**Component initialization*/
    private void jbInit( ) throws Exception
    {
        this.setLayout( borderLayout1 );
        toolPan.setLayout( new GridLayout( 2, 1 ) );
        toolPan1.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        toolPan2.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        connectPB.setText( "Connect" );
        connectHostnameLab.setText( "None" );
        sitePB.setText( "Site" );
        siteTxtF.setColumns( 10 );
        siteTxtF.setEditable( false );
        productPB.setText( "Product" );
        timePB.setText( "Time" );
        loopPB.setText( "Loop" );
        colorScalePB.setText( "Color Scale" );
        cursorPB.setText( "Cursor" );
        logLevelLab.setText( "Server log:" );
        String[] logLevelNames = { "None", "Commands", "Data" };
        for( int i = 0; i < adminSetLogLevelRB.length; i++ )
        {
            adminSetLogLevelRB[i] = new JRadioButton( logLevelNames[i] );
            adminSetLogLevelRB[i].setActionCommand( String.valueOf( i ) );
            adminSetLogLevelRB[i].addActionListener( new WebLookWin_adminSetLogLevelRB_actionAdapter( this ) );
            logLevelGroup.add( adminSetLogLevelRB[i] );
        }
        // the radar server starts logging commands
        adminSetLogLevelRB[1].setSelected( true );
        loadPctLab.setText( "Load 0%" );
        toolPan1.add( connectPB );
        toolPan1.add( connectHostnameLab );
        toolPan1.add( sitePB );
        toolPan1.add( siteTxtF );
        toolPan1.add( productPB );
        toolPan1.add( timePB );
        toolPan1.add( loopPB );
        toolPan2.add( colorScalePB );
        toolPan2.add( cursorPB );
        toolPan2.add( logLevelLab );
        for( int i = 0; i < adminSetLogLevelRB.length; i++ )
            toolPan2.add( adminSetLogLevelRB[i] );
        toolPan2.add( loadPctLab );
        toolPan.add( toolPan1 );
        toolPan.add( toolPan2 );

        displayPan.setLayout( new BorderLayout( ) );
        infoListSP.setPreferredSize( new Dimension( 150, imagePanHgt ) );
        infoListSP.getViewport( ).add( infoList, null );
        imageHolderPan.setLayout( new FlowLayout( FlowLayout.CENTER, 0, 0 ) );
        leftTextPan.setPreferredSize( new Dimension( 30, imagePanHgt ) );
        rightTextPan.setPreferredSize( new Dimension( 30, imagePanHgt ) );
        imagePan.setPreferredSize( new Dimension( imagePanWid, imagePanHgt ) );
        imagePan.setBackground( Color.black );
        colorScalePan.setPreferredSize( new Dimension( 130, imagePanHgt ) );
        colorScalePan.setBackground( Color.black );
        colorScalePan.setForeground( Color.white );
        imageHolderPan.add( leftTextPan );
        imageHolderPan.add( imagePan );
        imageHolderPan.add( rightTextPan );
        displayPan.add( infoListSP, BorderLayout.WEST );
        displayPan.add( imageHolderPan, BorderLayout.CENTER );
        displayPan.add( colorScalePan, BorderLayout.EAST );

        loginPan.setBorder( BorderFactory.createRaisedBevelBorder( ) );
        loginPan.setPreferredSize( new Dimension( 220, 130 ) );
        loginPan.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        loginLab.setText( "Enter Username and Password" );
        userTxtF.setColumns( 18 );
        passwordPassF.setColumns( 18 );
        loginOkPB.setText( "Submit" );
        loginPan.add( loginLab );
        loginPan.add( userTxtF );
        loginPan.add( passwordPassF );
        loginPan.add( loginOkPB );
        // The login panel sits inside the image panel; myInit hides it until a site requires a
        // login.
        imagePan.add( loginPan );

        // Disabled until a newest-image load fills the slider's times.
        timeSlider.setEnabled( false );
        this.add( toolPan, BorderLayout.NORTH );
        this.add( displayPan, BorderLayout.CENTER );
        this.add( timeSlider, BorderLayout.SOUTH );

        // All 17 items share one adapter type; connectMI_actionPerformed tells them apart by
        // action command.
        for( int i = 0; i < connectMI.length; i++ )
        {
            connectMI[i] = new JMenuItem( );
            connectMI[i].addActionListener( new WebLookWin_connectMI_actionAdapter( this ) );
        }
        connectPB.addActionListener( new WebLookWin_connectPB_actionAdapter( this ) );
        sitePB.addActionListener( new WebLookWin_sitePB_actionAdapter( this ) );
        productPB.addActionListener( new WebLookWin_productPB_actionAdapter( this ) );
        timePB.addActionListener( new WebLookWin_timePB_actionAdapter( this ) );
        loopPB.addActionListener( new WebLookWin_loopPB_actionAdapter( this ) );
        colorScalePB.addActionListener( new WebLookWin_colorScalePB_actionAdapter( this ) );
        cursorPB.addActionListener( new WebLookWin_cursorPB_actionAdapter( this ) );
        loginOkPB.addActionListener( new WebLookWin_loginOkPB_actionAdapter( this ) );
        imagePan.addMouseListener( new WebLookWin_imagePan_mouseAdapter( this ) );
        timeSlider.addMouseListener( new WebLookWin_timeSlider_mouseAdapter( this ) );
    }

    /**
     * Finds the local address and the servlet URL, resets the connection state, places the cursors
     * and builds the dialogs; the dialogs take parentFrame as owner, so findParentFrame runs
     * before they are created.
     */
    private void myInit( )
    {
        String hostName = "";
        URL codeBase;
        String host;
        String servletUrl;
        int port = 0;

        try
        {
            // The local address is sent in each login as Host=; a failed lookup leaves it null and
            // hostName empty.
            InetAddress localHost = InetAddress.getLocalHost( );
            localHostAddr = localHost.getHostAddress( );
            hostName = localHost.getHostName( );
        }
        catch( UnknownHostException e )
        {
            System.err.println( "Host not found: " + e );
        }

        //Get servlet URL
        codeBase = getCodeBase( );
        host = codeBase.getHost( );
        port = codeBase.getPort( );

        //Build servlet URL
        if( (host.equals( "" )) || (host.equals( "home" )) )
        {
            servletUrl = "http://" + hostName + "/irisservlets/WebLookWinServlet";
        }
        else
        {
            // getPort gives -1 when the code base names no port, so such a URL lands in this
            // branch and gets no port; any other explicit port, such as 9000, is also left out,
            // while ports 80 and 8080 are written out, as in
            // host:8080/irisservlets/WebLookWinServlet.
            if( (port != 80) && (port != 8080) )
            {
                servletUrl = codeBase.getProtocol( ) + "://" + host + "/irisservlets/WebLookWinServlet";
            }
            else
            {
                servletUrl = codeBase.getProtocol( ) + "://" + host + ":" + port + "/irisservlets/WebLookWinServlet";
            }
        }

        servRqst.setServletURLStr( servletUrl );

        // Host "None" and client ID "0" mark the not-connected state, which Logout also restores.
        servRqst.setConnectHostname( "None" );
        servRqst.setClientID( "0" );

        parentFrame = findParentFrame( );

        loginPan.setVisible( false );
        siteTxtF.setText( rqstProdInfo.sSite + "/" + actualProdInfo.sSite );
        // the home cursor marks the radar, at the image centre
        fHomeCursorImageIconX = imagePanWid * zoomFactor / 2.0F;
        fHomeCursorImageIconY = imagePanHgt * zoomFactor / 2.0F;
        fCursorImageIconX = fHomeCursorImageIconX;
        fCursorImageIconY = fHomeCursorImageIconY;

        // The dialogs are built once here and reused by each toolbar button.
        siteDiag = new SiteDiag( this );
        productDiag = new ProductDiag( this );
        timeDiag = new TimeDiag( this );
        animationDiag = new AnimationDiag( this );
        cursorDiag = new CursorDiag( this );
        updateConnectList( );
    }

    /**Stop the applet*/
    public void stop( )
    {
        // The browser's stop ends only the loop; a load thread already started runs to its end.
        stopWinLoop( );
    }

    public void run( )
    {
        try
        {
            // Each start method assigns its field before calling start(), so a new thread finds
            // itself in its own field.
            if( Thread.currentThread( ) == loopThread )
            {
                runWinLoop( );
            }
            else if( Thread.currentThread( ) == winLoadThread )
            {
                winLoad( lLoadWithTime );
            }
            else if( Thread.currentThread( ) == loadStatusThread )
            {
                // Updates the label every 100 ms while a request is under way; a newer status
                // thread takes over the field, which ends this loop.
                while( (Thread.currentThread( ) == loadStatusThread) && lImageLoading )
                {
                    showLoadPct( );
                    Thread.sleep( 100 );
                }
                // One last update after the loop, so the label shows the finished request rather
                // than the last polled value.
                showLoadPct( );
            }
        }
        catch( Exception e )
        {
            // Any failure, including an interrupted sleep, is printed and ends the thread.
            e.printStackTrace( );
        }
    }

    /**
     * The loop: each pass reloads the loop times, loads the images of new times, then shows the
     * frames at the loop speed and pauses at the end. Runs while the loop button state is not
     * stop and this is still the loop thread.
     */
    private void runWinLoop( ) throws InterruptedException
    {
        // One-element arrays act as out parameters for the AnimationClass calls.
        Object[] time = new Object[1];
        Object[] image = new Object[1];
        Object[] onScreen = new Object[1];

        // Both conditions are checked at every level: stopWinLoop nulls loopThread and sets stop,
        // and either one ends this thread at its next check.
        while( (Thread.currentThread( ) == loopThread) && !animation.isLoopBtnStateStop( ) )
        {
            // The whole loading phase holds the lock, so winLoad, flush and logout wait until this
            // pass has its images.
            synchronized( servRqst )
            {
                animation.loadProductLoopTimeArray( );
                while( (Thread.currentThread( ) == loopThread) && !animation.isLoopBtnStateStop( )
                        && animation.hasNextLoopTime( time ) )
                {
                    // Each new loop time is fetched as a full image request; a failed request ends
                    // the whole loop rather than skipping that time.
                    if( !rqstWinImage( (String) time[0], "" ) )
                    {
                        stopWinLoop( );
                        break;
                    }
                    // The fetched image and header are handed over while the lock is still held,
                    // before any other request can replace them in ServerRqst.
                    animation.addLoopImageAndInfo( servRqst.getRqstImage( ), readOnScreen( ) );
                    animationDiag.updateLoopStatus( );
                }
                animationDiag.updateLoopStatus( );
            }

            while( (Thread.currentThread( ) == loopThread) && !animation.isLoopBtnStateStop( ) )
            {
                // The lock covers only taking the next frame, so the repaint and sleep run
                // unlocked and other actions can run between frames.
                synchronized( servRqst )
                {
                    // A false return ends this pass; the outer loop then pauses and starts the
                    // next pass with a reload.
                    if( !animation.getNextLoopImageAndInfo( image, onScreen ) )
                        break;
                }
                showImageAndInfo( (Image) image[0], (OnScreen) onScreen[0] );
                // Frame delay: a loop speed of 10 sleeps 1000 / 10 = 100 ms, and a speed of 20
                // sleeps 50 ms.
                Thread.sleep( (long) (1000 / animation.getLoopSpeed( )) );
            }
            // The end-of-pass pause is skipped once the loop has been stopped.
            if( (Thread.currentThread( ) == loopThread) && !animation.isLoopBtnStateStop( ) )
                Thread.sleep( animation.getLoopPause( ) );
        }
    }

    /**
     * Starts the loop thread for the loop button state set by the loop dialog, or ends it when
     * the state is stop.
     */
    public void startWinLoop( )
    {
        if( animation.isLoopBtnStateStop( ) )
        {
            stopWinLoop( );
            return;
        }
        // A running loop thread is kept and goes on with the state just set, so no second thread
        // starts; after stopWinLoop the field is null, and a new thread may start while the old
        // one finishes its current sleep and then ends because it is no longer loopThread.
        if( loopThread == null )
        {
            loopThread = new Thread( this );
            loopThread.start( );
        }
    }

    public void stopWinLoop( )
    {
        // The thread is not interrupted; it ends at its next check, after any current request or
        // sleep.
        animation.setLoopBtnStateStop( );
        loopThread = null;
    }

    /**
     * Loads the newest image of the requested product, then its details and time slider.
     */
    public void startWinLoadWithoutTime( )
    {
        // Any loop is stopped first so its frames do not replace the newly loaded image.
        stopWinLoop( );
        // Set before start(), so the new thread reads this value in run().
        lLoadWithTime = false;
        winLoadThread = new Thread( this );
        winLoadThread.start( );
    }

    /**
     * Loads the image of the requested product at rqstProdInfo.sTime and sTimeOffset.
     */
    public void startWinLoadWithTime( )
    {
        stopWinLoop( );
        lLoadWithTime = true;
        winLoadThread = new Thread( this );
        winLoadThread.start( );
    }

    private void winLoad( boolean lWithTime )
    {
        // Holding the lock across the request and the display keeps the loop thread from using
        // ServerRqst between them.
        synchronized( servRqst )
        {
            // the loop holds another product's images; flushed here, where a loop thread still
            // loading cannot add one after the flush
            if( !lWithTime )
                animation.flushImageLoop( );
            boolean lAck;
            if( lWithTime )
                lAck = rqstWinImage( rqstProdInfo.sTime, rqstProdInfo.sTimeOffset );
            else
                lAck = rqstWinImage( "", "" );
            // On a failed request nothing is shown, and the details list and slider keep their
            // previous contents.
            if( !lAck )
                return;
            showRqstImage( );
        }
        // Only a newest-image load refreshes the details and slider; a load with a time moves
        // within the same product's times, so they stay.
        if( !lWithTime )
        {
            // the product's details
            lItems.removeAllElements( );
            // Taken from actualProdInfo, which showRqstImage has just set from the image header,
            // so the list describes the product received.
            lItems.addElement( "Site " + actualProdInfo.sSite );
            lItems.addElement( "Product " + actualProdInfo.sPName );
            lItems.addElement( "Type " + actualProdInfo.sPType );
            lItems.addElement( "Time " + actualProdInfo.sTime.replace( '_', ' ' ) );
            lItems.addElement( "Offset " + actualProdInfo.sTimeOffset );
            lItems.addElement( "Ingested " + actualProdInfo.sIngYmds.replace( '_', ' ' ) );

            // Done after the lock is released.
            animation.loadProductTimeSliderArray( );
            int num = animation.getNumTimeSliderArray( );
            timeSlider.setEnabled( num > 0 );
            // newest time at the right end
            timeSlider.setMaximum( Math.max( num - 1, 0 ) );
            timeSlider.setValue( Math.max( num - 1, 0 ) );
        }
    }

    /**
     * Requests the image of the requested product, the newest one when sTime is empty.
     */
    boolean rqstWinImage( String sTime, String sTimeOffset )
    {
        // Name=value pairs joined by "&"; the size is the panel size times zoomFactor, for example
        // iWidth=400&iHeight=400 at zoom 1.
        String sCmd = "sSite=" + rqstProdInfo.sSite + "&sPName=" + rqstProdInfo.sPName
                + "&sPType=" + rqstProdInfo.sPType
                + "&iWidth=" + (imagePanWid * zoomFactor) + "&iHeight=" + (imagePanHgt * zoomFactor);
        // An empty time or offset is left out of the command rather than sent empty.
        if( !sTime.equals( "" ) )
            sCmd += "&sTime=" + sTime;
        if( !sTimeOffset.equals( "" ) )
            sCmd += "&sTimeOffset=" + sTimeOffset;

        // The flag brackets the blocking request so the status thread polls only while it runs; it
        // is volatile so that thread sees each change.
        lImageLoading = true;
        // A false result stops callers from reading the image: winLoad returns, and the loop
        // thread stops the loop.
        boolean lAck = servRqst.rqstImageLogoutOnError( "POM_IMAGE", sCmd );
        lImageLoading = false;
        return lAck;
    }

    /**
     * The header line of the last image request.
     */
    OnScreen readOnScreen( )
    {
        // A missing header string yields an OnScreen with only its defaults, such as site "*" and
        // type "N/A".
        OnScreen onScreen = new OnScreen( );
        if( servRqst.getRqstImageString( ) != null )
            LoadClass.fromNameValuePair( onScreen, servRqst.getRqstImageString( ) );
        return onScreen;
    }

    /**
     * Shows the image of the last image request with its header.
     */
    void showRqstImage( )
    {
        // Both shown callers, winLoad and the loop dialog's toggle, hold the lock, so no other
        // request can have replaced the image and header in between.
        showImageAndInfo( servRqst.getRqstImage( ), readOnScreen( ) );
    }

    /**
     * Shows an image: the vertical texts give the product and its time, the colour scale the
     * header's colours, the site field requested/actual site.
     */
    void showImageAndInfo( Image image, OnScreen onScreen )
    {
        curImage = image;
        // The given object itself becomes actualProdInfo, so later reads such as the loop dialog's
        // end-time label see this frame's header.
        actualProdInfo = onScreen;
        leftTextPan.setText( onScreen.sSite + " " + onScreen.sPName + " " + onScreen.sPType );
        // Underscores in server times become spaces for display.
        rightTextPan.setText( onScreen.sTime.replace( '_', ' ' ) );
        colorScalePan.setColorsAndLabels( onScreen.colorHeader );
        siteTxtF.setText( rqstProdInfo.sSite + "/" + actualProdInfo.sSite );
        leftTextPan.repaint( );
        imagePan.repaint( );
        rightTextPan.repaint( );
    }

    /**
     * Starts the thread that shows the load percentage of the image request under way.
     */
    public void startImageLoadStatusThread( )
    {
        loadStatusThread = new Thread( this );
        loadStatusThread.start( );
    }

    private void showLoadPct( )
    {
        int total = servRqst.getRqstImageTotalSize( );
        // A total of 0 or less shows 100%; otherwise the product is computed in long, so
        // 30,000,000 bytes times 100 cannot overflow int, and 250 of 1000 shows 25%.
        int pct = 100;
        if( total > 0 )
            pct = (int) (servRqst.getRqstImageCurSize( ) * 100L / total);
        loadPctLab.setText( "Load " + pct + "%" );
    }

    /**
     * First step of connecting, asking whether the site needs a login: "LoginRequired=1" shows the
     * login panel, any other value logs in as anonymous at once, and a failed request logs out and
     * reports the host.
     */
    public void attemptConnectCheckPassProtect( )
    {
        String rqstString;

        if( servRqst.rqstString( "SITE_PRELOGIN", null ) )
        {
            rqstString = servRqst.getRqstString( );

            if( (rqstString != null) && rqstString.startsWith( "LoginRequired=" ) )
            {
                // Compares the text after the first "=".
                if( rqstString.substring( rqstString.indexOf( '=' ) + 1 ).equals( "1" ) )
                {
                    loginPan.setVisible( true );
                    imagePan.validate( );
                    userTxtF.requestFocus( );
                }
                else
                {
                    attemptLogin( "anonymous", "anonymous" );
                }
            }
            else
            {
                System.out.println( "Expected LoginRequired= : " + rqstString );
            }
        }
        else
        {
            // The host is read before Logout, which resets it to "None".
            String host = servRqst.getConnectHostname( );
            Logout( );
            new ErrorDiag( this ).popup( "Connect", "Cannot connect to " + host );
        }
    }

    public void attemptLogin( String username, String password )
    {
        // Credentials travel as comma-separated name=value pairs together with the local address.
        String parameters = "Host=" + localHostAddr + ",Username=" + username + ",Password=" + password;
        String rqstString;

        if( servRqst.rqstString( "SITE_LOGIN", parameters ) )
        {
            rqstString = servRqst.getRqstString( );

            if( (rqstString != null) && rqstString.startsWith( "Client=" ) )
            {
                // The id after "Client=" is stored for later requests, and the host label then
                // shows the connection.
                servRqst.setClientID( rqstString.substring( rqstString.indexOf( '=' ) + 1 ) );
                loginPan.setVisible( false );
                connectHostnameLab.setText( servRqst.getConnectHostname( ) );
            }
            else
            {
                System.out.println( "Expected Client= : " + rqstString );
            }
        }
        else if( servRqst.getConnectFailed( ) )
        {
            Logout( );
        }
        else
        {
            rqstString = servRqst.getRqstString( );
            if( (rqstString != null) && rqstString.startsWith( "Client Table Full" ) )
                new ErrorDiag( this ).popup( "Login", "IRIS Web Server Temporarily Unavailable" );
            else
                new ErrorDiag( this ).popup( "Login", "Login Incorrect, please check your user name and password" );
        }
    }

    /**
     * Logs out: stops any loop, clears the image and forgets the host and client ID.
     */
    public void Logout( )
    {
        // The loop is stopped before the flush so it cannot add images afterwards; the flush holds
        // the lock as it does in winLoad.
        stopWinLoop( );
        synchronized( servRqst )
        {
            animation.flushImageLoop( );
        }
        // Clearing curImage and the colour scale and then repainting empties the display;
        // rqstProdInfo is kept.
        curImage = null;
        userTxtF.setText( "" );
        passwordPassF.setText( "" );
        loginPan.setVisible( false );
        servRqst.setConnectHostname( "None" );
        servRqst.setClientID( "0" );
        connectHostnameLab.setText( "None" );
        colorScalePan.clrColorsAndLabels( );
        leftTextPan.repaint( );
        imagePan.repaint( );
        rightTextPan.repaint( );
    }

    public Frame findParentFrame( )
    {
        // Walks up the container chain to the first Frame, which then owns the dialogs.
        Component p = this.getParent( );

        while( p instanceof Frame == false )
            p = p.getParent( );

        return (Frame) p;
    }

    /**
     * The connect menu: the hosts of the applet parameters hostname0..hostname15, then
     * Disconnect.
     */
    public void updateConnectList( )
    {
        String hostname;

        connectPopupMenu.removeAll( );

        // Only parameters that are set and non-empty get an item; the item index stays the
        // parameter number, so gaps leave items unused.
        for( int index = 0; index < NUM_CONNECT_LIST; index++ )
        {
            hostname = getParameter( "hostname" + index );

            if( (hostname != null) && !hostname.equals( "" ) )
            {
                connectMI[index].setText( hostname );
                connectMI[index].setActionCommand( hostname );
                connectPopupMenu.add( connectMI[index] );
            }
        }

        // The last item is Disconnect, after a separator, on every rebuild.
        connectMI[NUM_CONNECT_LIST].setText( "Disconnect" );
        connectPopupMenu.addSeparator( );
        connectPopupMenu.add( connectMI[NUM_CONNECT_LIST] );
    }

    void connectPB_actionPerformed( ActionEvent e )
    {
        // Shows the menu just below the button.
        connectPopupMenu.show( connectPB, 0, connectPB.getHeight( ) );
    }

    public void connectMI_actionPerformed( ActionEvent e )
    {
        String host = e.getActionCommand( );
        System.out.println( "AC " + host );

        // The Disconnect item has no action command set, so Swing returns its text "Disconnect".
        if( host.equals( "Disconnect" ) )
        {
            Logout( );
            return;
        }

        // Picking the host already connected does nothing; another host first logs out of the old
        // one and then starts prelogin.
        if( servRqst.getConnectHostname( ).equals( host ) == false )
        {
            Logout( );
            servRqst.setConnectHostname( host );
            attemptConnectCheckPassProtect( );
        }
    }

    void loginOkPB_actionPerformed( ActionEvent e )
    {
        // The password comes out of the field as a char array and is turned into a String for the
        // request.
        attemptLogin( userTxtF.getText( ), new String( passwordPassF.getPassword( ) ) );
    }

    void sitePB_actionPerformed( ActionEvent e )
    {
        // The dialog's list is reloaded each time before it is shown centred on the applet; the
        // product and time buttons do the same.
        siteDiag.loadSiteList( );
        siteDiag.setLocationRelativeTo( this );
        siteDiag.setVisible( true );
    }

    void productPB_actionPerformed( ActionEvent e )
    {
        productDiag.loadPomTypeList( );
        productDiag.setLocationRelativeTo( this );
        productDiag.setVisible( true );
    }

    void timePB_actionPerformed( ActionEvent e )
    {
        timeDiag.loadPomTimeList( );
        timeDiag.setLocationRelativeTo( this );
        timeDiag.setVisible( true );
    }

    void loopPB_actionPerformed( ActionEvent e )
    {
        // The loop labels are refreshed before showing, since the dialog otherwise updates them
        // only on loop and slider events.
        animationDiag.updateLoopStatus( );
        animationDiag.setLocationRelativeTo( this );
        animationDiag.setVisible( true );
    }

    public void colorScalePB_actionPerformed( ActionEvent e )
    {
        // Toggles the colour scale; validate re-lays out the display so the centre area takes or
        // gives back that width.
        colorScalePan.setVisible( !colorScalePan.isVisible( ) );
        validate( );
    }

    void cursorPB_actionPerformed( ActionEvent e )
    {
        // Shows the current offset, then repaints so ImageDrawArea draws the cursor marks now that
        // the dialog is visible.
        cursorDiag.updateCursorPos( );
        cursorDiag.setLocationRelativeTo( this );
        cursorDiag.setVisible( true );
        imagePan.repaint( );
    }

    void imagePan_mousePressed( MouseEvent e )
    {
        // Clicks place the cursor only while the cursor dialog is showing; a click at (250, 150)
        // with home at (200, 200) shows East 50, North 50.
        if( cursorDiag.isVisible( ) )
        {
            fCursorImageIconX = e.getX( );
            fCursorImageIconY = e.getY( );
            cursorDiag.updateCursorPos( );
            imagePan.repaint( );
        }
    }

    void timeSlider_mouseReleased( MouseEvent e )
    {
        // With 5 times, the knob at the right (value 4) picks index 0 and at the left (value 0)
        // index 4, so index 0 holds the newest time.
        int num = animation.getNumTimeSliderArray( );
        if( !timeSlider.isEnabled( ) || (num == 0) )
            return;

        // the slider runs from the oldest time at the left to the newest at the right
        rqstProdInfo.sTime = animation.getTimeSliderArray( num - 1 - timeSlider.getValue( ) );
        // The offset is cleared so only the chosen time is sent.
        rqstProdInfo.sTimeOffset = "";
        // A load with a time leaves the slider and details list as they are.
        startWinLoadWithTime( );
    }

    public void adminSetLogLevelRB_actionPerformed( ActionEvent e )
    {
        // The button's index, set as its action command in jbInit, is the level sent: None 0,
        // Commands 1, Data 2.
        servRqst.rqstStringLogoutOnError( "SITE_LOGLEVEL", "iLogLevel=" + e.getActionCommand( ) );
    }
}
