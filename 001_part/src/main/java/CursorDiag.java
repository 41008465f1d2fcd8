import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Cursor dialog. While it is visible a click on the image places the cursor, ImageDrawArea draws
 * the cursor and the home cursor (the radar at the image centre), and the dialog shows the
 * cursor's position relative to home in image pixels (east and north positive).
 */
public class CursorDiag extends JDialog
{
    private static final long serialVersionUID = 0L;

    public CursorDiag( WebLookWin wlw_j, Frame frame, String title, boolean modal )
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
                // the cursor marks go with the dialog
                wlw.imagePan.repaint( );
            }
        } );
    }

    public CursorDiag( WebLookWin wlw_j )
    {
        this( wlw_j, wlw_j.parentFrame, "", false );
    }

    /**
     * Shows the cursor's position relative to the home cursor.
     */
    public void updateCursorPos( )
    {
        int east = Math.round( wlw.fCursorImageIconX - wlw.fHomeCursorImageIconX );
        int north = Math.round( wlw.fHomeCursorImageIconY - wlw.fCursorImageIconY );
        eastLab.setText( "East: " + east );
        northLab.setText( "North: " + north );
    }

    void jbInit( ) throws Exception
    {
        getContentPane( ).add( cursorPan, BorderLayout.CENTER );
        cursorPan.setPreferredSize( new Dimension( 160, 110 ) );
        cursorPan.setLayout( gridBagLayout1 );
        titleLab.setText( "From home (pixels)" );
        eastLab.setText( "East: 0" );
        northLab.setText( "North: 0" );
        exitPB.setText( "Exit" );
        exitPB.addActionListener( new CursorDiag_exitPB_actionAdapter( this ) );
        cursorPan.add( titleLab, new GridBagConstraints( 0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        cursorPan.add( eastLab, new GridBagConstraints( 0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        cursorPan.add( northLab, new GridBagConstraints( 0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 5, 5, 0, 5 ), 0, 0 ) );
        cursorPan.add( exitPB, new GridBagConstraints( 0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
        setTitle( "Cursor Tool" );
    }

    void exitPB_actionPerformed( ActionEvent e )
    {
        setVisible( false );
        wlw.imagePan.repaint( );
    }

    JPanel cursorPan = new JPanel( );
    GridBagLayout gridBagLayout1 = new GridBagLayout( );
    JLabel titleLab = new JLabel( );
    JLabel eastLab = new JLabel( );
    JLabel northLab = new JLabel( );
    JButton exitPB = new JButton( );
    WebLookWin wlw;
}
