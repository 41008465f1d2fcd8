/*
 * Lets the user pick a product time for the parent WebLookWin. loadPomTimeList asks for a
 * POM_TIMELIST of up to 1000 entries through wlw.servRqst and fills the list model with the
 * comma-separated reply. Selecting an entry while the dialog is visible does several things: it
 * copies the entry's space-separated words into wlw.lItems, cuts the request time and time offset
 * out of fixed character positions into wlw.rqstProdInfo, calls wlw.startWinLoadWithTime and
 * disposes the dialog. Exit and the close box only hide it. The adapter classes forward button and
 * list events to the package-private handlers.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class TimeDiag extends JDialog
{
    private static final long serialVersionUID = 0L;

    public TimeDiag( WebLookWin wlw_j, Frame frame, String title, boolean modal )
    {
        super( frame, title, modal );
        try
        {
            // store parent window
            wlw = wlw_j;

            setDefaultCloseOperation( JDialog.HIDE_ON_CLOSE );
            jbInit( );
            pack( );
        }
        catch( Exception exception )
        {
            exception.printStackTrace( );
        }
        addWindowListener( new WindowAdapter( )
        {
            public void windowClosing( WindowEvent e )
            {
                System.out.println( "Closing Time Diag" );
            }
        } );
    }

    public TimeDiag( WebLookWin wlw_j )
    {
        this( wlw_j, wlw_j.parentFrame, "", false );
    }

    public TimeDiag( )
    {
        this( null, null, "", false );
    }

    /**
     * When the requested product type is "N/A", the list is only cleared. The query mixes the
     * requested site with the actual product name and type, e.g.
     * iSendMax=1000&sSite=S&sPName=N&sPType=T.
     */
    public void loadPomTimeList( )
    {
        boolean lAck = false;
        String rqstString;
        int count = 0;
        // clear current time list
        lItems.removeAllElements( );

        if( wlw.rqstProdInfo.sPType.equals( "N/A" ) )
            return;

        // make service request to get the product time list
        // build data
        String requestCmd = "POM_TIMELIST";
        int limit = 1000;
        String requestData = "iSendMax=" + limit + "&";
        requestData += "sSite=" + wlw.rqstProdInfo.sSite + "&";
        requestData += "sPName=" + wlw.actualProdInfo.sPName + "&";
        requestData += "sPType=" + wlw.actualProdInfo.sPType;
        // request
        if( wlw.servRqst.rqstStringLogoutOnError( requestCmd, requestData ) )
            lAck = true;

        if( lAck )
        {
            // get request result
            rqstString = wlw.servRqst.getRqstString( );

            if( rqstString != null )
            {
                // times are separated by commas
                StringTokenizer timeTokens = new StringTokenizer( rqstString, "," );
                // count is raised before tokenizing, so any non-null reply, even an empty one,
                // counts as found. The error dialog below therefore appears only when an
                // acknowledged request returns a null string.
                try
                {
                    // test for and indicate products were found
                    count++;

                    while( timeTokens.hasMoreTokens( ) )
                        lItems.addElement( timeTokens.nextToken( ) );
                }
                catch( NoSuchElementException e )
                {
                    e.printStackTrace( );
                }
            }
            // report error
            if( count == 0 )
                JOptionPane.showMessageDialog( wlw, "No products available for site", "Error", JOptionPane.ERROR_MESSAGE );
        }
    }

    void jbInit( ) throws Exception
    {
        // pack runs after jbInit, so the panel's 190x250 preferred size, not this 100x250, sets
        // the final dialog size.
        setSize( new Dimension( 100, 250) );
        // DialogInput is the monospaced logical font, so the characters of each entry line up by
        // position across rows.
        timeList.setFont( new Font( "DialogInput", Font.BOLD, 12 ) );
        getContentPane().add( timePan, BorderLayout.CENTER );
        timePan.setPreferredSize( new Dimension( 190, 250 ) );
        timePan.setLayout( gridBagLayout2 );
        exitPB.setText( "Exit" );
        exitPB.addActionListener( new TimeDiag_exitPB_actionAdapter( this ) );
        timeList.addListSelectionListener( new TimeDiag_timeList_listSelectionAdapter( this ) );
        timePan.add( timeListSP, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        timePan.add( exitPB, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
        timeListSP.getViewport( ).add( timeList, null );
        setTitle( "Time Tool" );
    }

    void exitPB_actionPerformed( ActionEvent e )
    {
        setVisible( false );
    }

    void timeList_valueChanged( ListSelectionEvent e )
    {
        // Events are ignored while the dialog is hidden, while the selection is still adjusting,
        // or when the selection is empty, such as after removeAllElements.
        if( !isVisible( ) ) return;

        if( e.getValueIsAdjusting( ) )
            return;

        if( ((JList) e.getSource( )).isSelectionEmpty( ) )
            return;

        String sEntry = (String) timeList.getSelectedValue( );

        // if no data or error message, return
        if( sEntry == null ) return;

        // clear elements in information list in main window
        wlw.lItems.removeAllElements( );
        // fill information list with product's info
        try
        {
            // Each space-separated word of the entry becomes its own item in the main window's
            // list, e.g. "A B C" gives three items.
            StringTokenizer wordTokens = new StringTokenizer( sEntry, " " );
            while( wordTokens.hasMoreTokens( ) )
                wlw.lItems.addElement( wordTokens.nextToken( ) );
        }
        catch( NoSuchElementException e_o )
        {
            e_o.printStackTrace( );
        }

        // change spaces to _
        sEntry = sEntry.replace( ' ', '_' );
        // set only time and time offset for time request
        wlw.rqstProdInfo.sTime = sEntry.substring( 0, 20 );
        // After spaces become underscores, sTime takes characters 0 to 19 and this takes 24 to 27,
        // dropping 20 to 23. Entries must therefore be at least 28 characters long.
        wlw.rqstProdInfo.sTimeOffset = sEntry.substring( 24, 28 );
        // start loading window
        wlw.startWinLoadWithTime();

        // Once a time is chosen, the dialog is disposed rather than hidden, after
        // startWinLoadWithTime has been called with the new values.
        dispose( );
    }


    JPanel timePan = new JPanel( );
    GridBagLayout gridBagLayout1 = new GridBagLayout( );
    JScrollPane timeListSP = new JScrollPane( );
    JButton exitPB = new JButton( );
    GridBagLayout gridBagLayout2 = new GridBagLayout( );
    DefaultListModel lItems = new DefaultListModel( );
    JList timeList = new JList( lItems );
    WebLookWin wlw;
}
