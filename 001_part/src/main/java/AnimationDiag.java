/*
 * Turns button presses, radio choices and slider drags into calls on the parent window's
 * AnimationClass and its loop start and stop methods, and reads loop progress back into two
 * labels. The parent WebLookWin builds one instance in myInit and shows it from its Loop button,
 * so the same dialog and its slider positions are reused each time. Actions that change which
 * images the loop holds (skip, maximum time, flush) lock the window's ServerRqst, the object the
 * loop thread and image loads hold while they fetch, so stored loop images never change in the
 * middle of a load. Single steps and toggling stop the loop thread first so it cannot paint over
 * the frame they show.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;

/**
 * Loop dialog. Its controls drive the window's AnimationClass and loop thread: play forward,
 * reverse, or both (pressing the other play button while one plays), stop, step a frame either
 * way, loop speed, pause at the end of a pass, skip time and maximum loop time, the loop's end
 * time (most recent, current frame or grabbed), flush, and toggle between the previous and the
 * current image. It shows how many of the loop's images are loaded and the span they cover.
 */
public class AnimationDiag extends JDialog
{
    private static final long serialVersionUID = 0L;

    /**
     * Field initialisers at the end of the class have built every component before this body runs,
     * so jbInit only configures and wires them; wlw is stored first because every handler reaches
     * the window through it.
     */
    public AnimationDiag( WebLookWin wlw_j, Frame frame, String title, boolean modal )
    {
        super( frame, title, modal );
        try
        {
            // store parent window
            wlw = wlw_j;

            // Hiding rather than disposing keeps this one instance alive, so its slider and radio
            // settings survive closing and reopening.
            setDefaultCloseOperation( JDialog.HIDE_ON_CLOSE );
            jbInit( );
            pack( );
        }
        catch( Exception exception )
        {
            // A failure while building the layout is only printed; the dialog still exists and
            // pack has not run.
            exception.printStackTrace( );
        }
        // Only logs; HIDE_ON_CLOSE already hides the dialog, and a playing loop keeps running.
        addWindowListener( new WindowAdapter( )
        {
            public void windowClosing( WindowEvent e )
            {
                System.out.println( "Closing Animation Diag" );
            }
        } );
    }

    /**
     * Non-modal and owned by the window's parent frame, so myInit must have found parentFrame
     * before it creates this dialog.
     */
    public AnimationDiag( WebLookWin wlw_j )
    {
        this( wlw_j, wlw_j.parentFrame, "", false );
    }

    /**
     * Shows how many loop images are loaded of the times returned, and the span they cover.
     */
    public void updateLoopStatus( )
    {
        // The loaded count is AnimationClass's load index and the total is its maximum loop image
        // count, for example "Loaded 3 of 12".
        loadedLab.setText( "Loaded " + wlw.animation.getLoadImageIdx( ) + " of " + wlw.animation.getMaxLoopImages( ) );
        // Span stays 0 when no loop images are available, so the label reads "Span 0:00:00"
        // instead of asking AnimationClass for the span of nothing.
        long span = 0;
        if( wlw.animation.areLoopImagesAvailable( ) )
            span = wlw.animation.getSpanInSec( );
        // Seconds are split into h:mm:ss; 3725 s gives 3725/3600 = 1 hour, (3725/60)%60 = 2
        // minutes and 3725%60 = 5 seconds, shown as "Span 1:02:05"; hours are not padded.
        spanLab.setText( "Span " + (span / 3600) + ":" + twoDigits( (span / 60) % 60 ) + ":" + twoDigits( span % 60 ) );
    }

    private String twoDigits( long value )
    {
        // Values below 10 get a leading zero, so 5 becomes "05" and 42 stays "42".
        return (value < 10 ? "0" : "") + value;
    }

    /**
     * Shows the next frame of the loop, starting a new pass when the last one has ended.
     */
    private void showStep( )
    {
        // One-element arrays act as out parameters that getNextLoopImageAndInfo fills.
        Object[] image = new Object[1];
        Object[] onScreen = new Object[1];
        // If the first call returns false the call is made once more; when both return false
        // nothing is shown and the current frame stays.
        if( wlw.animation.getNextLoopImageAndInfo( image, onScreen ) || wlw.animation.getNextLoopImageAndInfo( image, onScreen ) )
            wlw.showImageAndInfo( (Image) image[0], (OnScreen) onScreen[0] );
    }

    /**
     * Reloads the loop times after the skip or maximum time changed; the loop thread loads the
     * images of new times. A playing loop reloads them itself at its next pass, so the dialog
     * does not wait here for the loop to finish loading.
     */
    private void reloadLoopTimes( )
    {
        // With the loop stopped no thread is reloading the times, so they are reloaded here; the
        // lock keeps winLoad or a newly started loop thread from using ServerRqst at the same
        // time.
        if( wlw.animation.isLoopBtnStateStop( ) )
        {
            synchronized( wlw.servRqst )
            {
                wlw.animation.loadProductLoopTimeArray( );
            }
        }
        // Runs in both cases, so the labels reflect the new settings at once even when a playing
        // loop will reload at its next pass.
        updateLoopStatus( );
    }

    /**
     * Sets texts, ranges and start values, registers the adapter listeners and lays out a
     * two-column grid: row 0 holds the five transport buttons, rows 1 to 8 hold label and control
     * pairs via addRow, and row 9 holds Exit.
     */
    void jbInit( ) throws Exception
    {
        getContentPane( ).add( animPan, BorderLayout.CENTER );
        animPan.setLayout( gridBagLayout1 );
        playRvsPB.setText( "<<" );
        playRvsPB.setToolTipText( "Play reverse" );
        stepRvsPB.setText( "<|" );
        stepRvsPB.setToolTipText( "Step reverse" );
        stopPB.setText( "Stop" );
        stepFwdPB.setText( "|>" );
        stepFwdPB.setToolTipText( "Step forward" );
        playFwdPB.setText( ">>" );
        playFwdPB.setToolTipText( "Play forward" );
        togglePB.setText( "Toggle" );
        togglePB.setToolTipText( "Toggle previous and current image" );
        flushPB.setText( "Flush" );
        grabPB.setText( "Grab End Time" );
        exitPB.setText( "Exit" );
        mostRecentRB.setText( "Most Recent" );
        // Only the radio is preselected; AnimationClass is not told here, so its own initial
        // end-time choice applies until a radio is pressed.
        mostRecentRB.setSelected( true );
        currentFrameRB.setText( "Current Frame" );
        endTimeGroup.add( mostRecentRB );
        endTimeGroup.add( currentFrameRB );
        // A minimum of 1 keeps the frame delay 1000 / speed in runWinLoop defined; 1 to 20 frames
        // per second gives delays from 1000 ms down to 50 ms.
        speedSlider.setMinimum( 1 );
        speedSlider.setMaximum( 20 );
        speedSlider.setValue( 10 );
        // Pause runs 0 to 5000 ms, skip 0 to 60 minutes and maximum loop time 10 to 3600 minutes,
        // matching the units the labels show.
        pauseSlider.setMinimum( 0 );
        pauseSlider.setMaximum( 5000 );
        pauseSlider.setValue( 1000 );
        skipSlider.setMinimum( 0 );
        skipSlider.setMaximum( 60 );
        skipSlider.setValue( 0 );
        maxTimeSlider.setMinimum( 10 );
        maxTimeSlider.setMaximum( 3600 );
        maxTimeSlider.setValue( 3600 );
        // These texts repeat the start values set above and are rewritten by the drag handlers, so
        // a changed start value must be changed here too.
        speedLab.setText( "Speed 10 frames/s" );
        pauseLab.setText( "Pause 1000 ms" );
        skipLab.setText( "Skip 0 min" );
        maxTimeLab.setText( "Max Time 3600 min" );
        endTimeLab.setText( "End" );
        loadedLab.setText( "Loaded 0 of 0" );
        spanLab.setText( "Span 0:00:00" );
        // Each adapter forwards its event to the matching handler method below.
        playFwdPB.addActionListener( new AnimationDiag_playFwdPB_actionAdapter( this ) );
        playRvsPB.addActionListener( new AnimationDiag_playRvsPB_actionAdapter( this ) );
        stepFwdPB.addActionListener( new AnimationDiag_stepFwdPB_actionAdapter( this ) );
        stepRvsPB.addActionListener( new AnimationDiag_stepRvsPB_actionAdapter( this ) );
        stopPB.addActionListener( new AnimationDiag_stopPB_actionAdapter( this ) );
        togglePB.addActionListener( new AnimationDiag_togglePB_actionAdapter( this ) );
        flushPB.addActionListener( new AnimationDiag_flushPB_actionAdapter( this ) );
        grabPB.addActionListener( new AnimationDiag_grabPB_actionAdapter( this ) );
        exitPB.addActionListener( new AnimationDiag_exitPB_actionAdapter( this ) );
        mostRecentRB.addActionListener( new AnimationDiag_mostRecentRB_actionAdapter( this ) );
        currentFrameRB.addActionListener( new AnimationDiag_currentFrameRB_actionAdapter( this ) );
        // The sliders are wired through mouse and mouse-motion adapters, so their handlers run on
        // mouse drags and releases.
        speedSlider.addMouseListener( new AnimationDiag_speedSlider_mouseAdapter( this ) );
        speedSlider.addMouseMotionListener( new AnimationDiag_speedSlider_mouseMotionAdapter( this ) );
        pauseSlider.addMouseListener( new AnimationDiag_pauseSlider_mouseAdapter( this ) );
        pauseSlider.addMouseMotionListener( new AnimationDiag_pauseSlider_mouseMotionAdapter( this ) );
        skipSlider.addMouseListener( new AnimationDiag_skipSlider_mouseAdapter( this ) );
        skipSlider.addMouseMotionListener( new AnimationDiag_skipSlider_mouseMotionAdapter( this ) );
        maxTimeSlider.addMouseListener( new AnimationDiag_maxTimeSlider_mouseAdapter( this ) );
        maxTimeSlider.addMouseMotionListener( new AnimationDiag_maxTimeSlider_mouseMotionAdapter( this ) );
        buttonPan.add( playRvsPB );
        buttonPan.add( stepRvsPB );
        buttonPan.add( stopPB );
        buttonPan.add( stepFwdPB );
        buttonPan.add( playFwdPB );
        // The button panel spans both columns and does not stretch, which keeps the buttons
        // centred above the rows.
        animPan.add( buttonPan, new GridBagConstraints( 0, 0, 2, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        addRow( speedLab, speedSlider, 1 );
        addRow( pauseLab, pauseSlider, 2 );
        addRow( skipLab, skipSlider, 3 );
        addRow( maxTimeLab, maxTimeSlider, 4 );
        addRow( mostRecentRB, currentFrameRB, 5 );
        addRow( grabPB, endTimeLab, 6 );
        addRow( loadedLab, spanLab, 7 );
        addRow( flushPB, togglePB, 8 );
        animPan.add( exitPB, new GridBagConstraints( 0, 9, 2, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
        setTitle( "Loop Tool" );
    }

    /**
     * The left component stays at its preferred width in column 0; the right one takes all extra
     * width (weightx 1) and fills horizontally, so sliders widen with the dialog.
     */
    private void addRow( javax.swing.JComponent left, javax.swing.JComponent right, int row )
    {
        animPan.add( left, new GridBagConstraints( 0, row, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        animPan.add( right, new GridBagConstraints( 1, row, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
    }

    void playFwdPB_actionPerformed( ActionEvent e )
    {
        // The state is set before startWinLoop so a new thread, or one already running, sees
        // forward; startWinLoop starts a thread only when none is current.
        wlw.animation.setLoopBtnStateFwd( );
        wlw.startWinLoop( );
    }

    void playRvsPB_actionPerformed( ActionEvent e )
    {
        wlw.animation.setLoopBtnStateRvs( );
        wlw.startWinLoop( );
    }

    void stopPB_actionPerformed( ActionEvent e )
    {
        // Sets the stop state and drops the thread reference; a thread in its sleep ends at its
        // next check, not at once.
        wlw.stopWinLoop( );
    }

    void stepFwdPB_actionPerformed( ActionEvent e )
    {
        // Stopping first keeps the loop thread from showing another frame over the stepped one.
        wlw.stopWinLoop( );
        wlw.animation.setLoopBtnStateFwd( );
        // setLoopBtnStateFwd replaces the stop state that stopWinLoop left, so stop is set again;
        // without this the state would read forward with no loop thread running.
        wlw.animation.setLoopBtnStateStop( );
        showStep( );
    }

    void stepRvsPB_actionPerformed( ActionEvent e )
    {
        wlw.stopWinLoop( );
        // Same order as the forward step, with the reverse direction.
        wlw.animation.setLoopBtnStateRvs( );
        wlw.animation.setLoopBtnStateStop( );
        showStep( );
    }

    void togglePB_actionPerformed( ActionEvent e )
    {
        // The loop is stopped so its next frame does not replace the toggled image; the lock keeps
        // the toggle and the image read from interleaving with an image request.
        wlw.stopWinLoop( );
        synchronized( wlw.servRqst )
        {
            wlw.servRqst.togglePrevToCur( );
            // With no image after the toggle, the screen is left unchanged.
            if( wlw.servRqst.getRqstImage( ) != null )
                wlw.showRqstImage( );
        }
    }

    void flushPB_actionPerformed( ActionEvent e )
    {
        synchronized( wlw.servRqst )
        {
            // Flushing under the lock keeps a loop thread from adding an image in the middle of
            // the flush; the labels then show the emptied loop.
            wlw.animation.flushImageLoop( );
            updateLoopStatus( );
        }
    }

    void grabPB_actionPerformed( ActionEvent e )
    {
        // A grabbed end time is neither radio choice, so both radios are cleared; the label shows
        // the time of the frame on screen, read from that image's header.
        wlw.animation.setGrabEndTime( );
        endTimeGroup.clearSelection( );
        endTimeLab.setText( "End " + wlw.actualProdInfo.sTime );
    }

    void exitPB_actionPerformed( ActionEvent e )
    {
        // Only hides the dialog; a playing loop goes on.
        setVisible( false );
    }

    void mostRecentRB_actionPerformed( ActionEvent e )
    {
        wlw.animation.setMostRecent( );
        // A bare "End" label stands for the newest time as the end.
        endTimeLab.setText( "End" );
    }

    void currentFrameRB_actionPerformed( ActionEvent e )
    {
        wlw.animation.setCurrentFrame( );
        // The label shows the time of the frame now on screen, which becomes the end time.
        endTimeLab.setText( "End " + wlw.actualProdInfo.sTime );
    }

    void speedSlider_mouseDragged( MouseEvent e )
    {
        // Every drag event pushes the value at once, so a playing loop changes speed during the
        // drag.
        wlw.animation.setLoopSpeed( speedSlider.getValue( ) );
        speedLab.setText( "Speed " + speedSlider.getValue( ) + " frames/s" );
    }

    void pauseSlider_mouseDragged( MouseEvent e )
    {
        // Milliseconds that runWinLoop sleeps after the last frame of a pass.
        wlw.animation.setLoopPause( pauseSlider.getValue( ) );
        pauseLab.setText( "Pause " + pauseSlider.getValue( ) + " ms" );
    }

    void skipSlider_mouseDragged( MouseEvent e )
    {
        // Minutes; dragging only stores the value, and the loop times are reloaded on release.
        wlw.animation.setSkipTime( skipSlider.getValue( ) );
        skipLab.setText( "Skip " + skipSlider.getValue( ) + " min" );
    }

    void skipSlider_mouseReleased( MouseEvent e )
    {
        // the press may have moved the slider without a drag
        skipSlider_mouseDragged( e );
        // The reload runs once per release with the final value, not on every drag event.
        reloadLoopTimes( );
    }

    void maxTimeSlider_mouseDragged( MouseEvent e )
    {
        // Minutes, 10 to 3600; applied to the loop times on release.
        wlw.animation.setMaxLoopTime( maxTimeSlider.getValue( ) );
        maxTimeLab.setText( "Max Time " + maxTimeSlider.getValue( ) + " min" );
    }

    void maxTimeSlider_mouseReleased( MouseEvent e )
    {
        // As with the skip slider, the final value is stored and then the times are reloaded.
        maxTimeSlider_mouseDragged( e );
        reloadLoopTimes( );
    }

    /**
     * Component fields are initialised before the constructor body runs, so jbInit can use them
     * all.
     */
    JPanel animPan = new JPanel( );
    JPanel buttonPan = new JPanel( );
    GridBagLayout gridBagLayout1 = new GridBagLayout( );
    JButton playFwdPB = new JButton( );
    JButton playRvsPB = new JButton( );
    JButton stepFwdPB = new JButton( );
    JButton stepRvsPB = new JButton( );
    JButton stopPB = new JButton( );
    JButton togglePB = new JButton( );
    JButton flushPB = new JButton( );
    JButton grabPB = new JButton( );
    JButton exitPB = new JButton( );
    JRadioButton mostRecentRB = new JRadioButton( );
    JRadioButton currentFrameRB = new JRadioButton( );
    /**
     * Keeps Most Recent and Current Frame exclusive; grabPB clears it so that neither appears
     * selected.
     */
    ButtonGroup endTimeGroup = new ButtonGroup( );
    JSlider speedSlider = new JSlider( );
    JSlider pauseSlider = new JSlider( );
    JSlider skipSlider = new JSlider( );
    JSlider maxTimeSlider = new JSlider( );
    JLabel speedLab = new JLabel( );
    JLabel pauseLab = new JLabel( );
    JLabel skipLab = new JLabel( );
    JLabel maxTimeLab = new JLabel( );
    JLabel endTimeLab = new JLabel( );
    JLabel loadedLab = new JLabel( );
    JLabel spanLab = new JLabel( );
    /**
     * The window whose AnimationClass, ServerRqst lock and loop thread every handler works
     * through; it is set in the constructor before jbInit.
     */
    WebLookWin wlw;
}
