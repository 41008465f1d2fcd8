/*
 * Lets the user pick a site for the parent WebLookWin. loadSiteList fills the list model with an
 * asterisk entry, then with the space-separated reply to a SITE_USEDSITELIST request made through
 * wlw.servRqst. Picking an entry while the dialog is visible writes it to wlw.rqstProdInfo.sSite,
 * shows it in wlw.siteTxtF and disposes the dialog, while Exit or the close box only hides it. The
 * two adapter classes route button and list events back to the package-private handlers here. Both
 * loadSiteList and the selection handler read wlw, so they need a constructor that supplies a
 * window.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class SiteDiag extends JDialog
{
    private static final long serialVersionUID = 0L;

    /**
     * Layout errors from jbInit are printed, not thrown, so a dialog is still returned. The window
     * listener only logs closing, since HIDE_ON_CLOSE already does the hiding.
     */
    public SiteDiag( WebLookWin wlw_j, Frame frame, String title, boolean modal )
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
                System.out.println( "Closing Site Diag" );
            }
        } );
    }

    public SiteDiag( WebLookWin wlw_j )
    {
        // The dialog is non-modal and owned by the window's parentFrame. The empty title is later
        // replaced by jbInit's setTitle.
        this( wlw_j, wlw_j.parentFrame, "", false );
    }

    public SiteDiag( )
    {
        this( null, null, "", false );
    }

    /**
     * The list is always rebuilt from scratch with "*" first, so a failed or empty request leaves
     * just that entry. A reply such as "A B" yields "*", "A", "B".
     */
    public void loadSiteList( )
    {
        // clear current site list
        lItems.removeAllElements( );
        // add asterisk entry as first item
        lItems.addElement( "*" );

        String rqstString;
        boolean lAck = false;
        // build requet
        String requestCmd = "SITE_USEDSITELIST";
        // request used site list
        if( wlw.servRqst.rqstStringLogoutOnError( requestCmd, null ) )
            lAck = true;

        if( lAck )
        {
            // get request result
            rqstString = wlw.servRqst.getRqstString( );

            if( rqstString != null )
            {
                // sites are separated by spaces
                StringTokenizer siteTokens = new StringTokenizer( rqstString, " " );

                try
                {
                    while( siteTokens.hasMoreTokens( ) )
                        lItems.addElement( siteTokens.nextToken( ) );
                }
                catch( NoSuchElementException e )
                {
                    e.printStackTrace( );
                }
            }
        }
    }

    void jbInit( ) throws Exception
    {
        // pack in the constructor runs after this and sizes the dialog from the panel's 80x200
        // preferred size. The scroll pane takes all spare space in row 0, and the Exit button
        // keeps its natural size in row 1.
        setSize( 80, 200 );
        getContentPane( ).add( sitePan, BorderLayout.CENTER );
        sitePan.setPreferredSize( new Dimension( 80, 200 ) );
        sitePan.setLayout( gridBagLayout2 );
        exitPB.setText( "Exit" );
        exitPB.addActionListener( new SiteDiag_exitPB_actionAdapter( this ) );
        siteList.addListSelectionListener( new SiteDiag_siteList_listSelectionAdapter( this ) );
        sitePan.add( siteListSP, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        sitePan.add( exitPB, new GridBagConstraints( 0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
        siteListSP.getViewport( ).add( siteList, null );
        setTitle( "Site Tool" );
    }

    void exitPB_actionPerformed( ActionEvent e )
    {
        setVisible( false );
    }

    void siteList_valueChanged( ListSelectionEvent e )
    {
        // Events are skipped while the dialog is hidden, while a selection is still adjusting, or
        // when the selection is empty, as happens when removeAllElements clears the list.
        if( !isVisible( ) ) return;

        if( e.getValueIsAdjusting( ) )
            return;

        if( ((JList) e.getSource( )).isSelectionEmpty( ) )
            return;

        wlw.rqstProdInfo.sSite = (String) siteList.getSelectedValue( );
        // Shows the requested and actual site together, e.g. "A/B" when A is chosen and B is the
        // actual site.
        wlw.siteTxtF.setText( wlw.rqstProdInfo.sSite + "/" + wlw.actualProdInfo.sSite );
        try
        {
            dispose( );
        }
        // report any error raised while disposing the dialog
        catch( Throwable excep )
        {
            System.out.println( "Sitelist selection exception" );
            excep.printStackTrace( System.out );
        }

    }


    JPanel sitePan = new JPanel( );
    GridBagLayout gridBagLayout1 = new GridBagLayout( );
    JScrollPane siteListSP = new JScrollPane( );
    JButton exitPB = new JButton( );
    GridBagLayout gridBagLayout2 = new GridBagLayout( );
    DefaultListModel lItems = new DefaultListModel( );
    JList siteList = new JList( lItems );
    WebLookWin wlw;
}
