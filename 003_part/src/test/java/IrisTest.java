/*
 * Runs the Iris from IrisTestSupport.startIris against its server and drives it as a user would:
 * connect popup items, the login panel, the Customize Server dialog and mouse events on irisImage.
 * Clicks go through onEdt and wait for their handlers, so the assertions read settled state.
 * Changes to the server's accounts or the saved host list are undone in finally blocks, so later
 * tests see the one-host localhost setup.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The jobs of Iris started by its main against the radar server stand-in. */
public class IrisTest
{
    static void onEdt( Runnable r ) throws Exception
    {
        SwingUtilities.invokeAndWait( r );
    }

    /**
     * Texts of the connect popup's menu items in order; separators and other components are
     * skipped.
     */
    static List<String> popupTexts( Iris iris )
    {
        List<String> texts = new ArrayList<String>();
        for ( Component c : iris.connectPopupMenu.getComponents() )
            if ( c instanceof JMenuItem )
                texts.add( ( (JMenuItem) c ).getText() );
        return texts;
    }

    static void mouse( final Iris iris, final int id, final int x, final int y ) throws Exception
    {
        onEdt( new Runnable()
        {
            public void run()
            {
                // Modifiers 0, one click, no popup trigger; x and y are in irisImage coordinates.
                iris.irisImage.dispatchEvent( new MouseEvent( iris.irisImage, id, 0, 0, x, y, 1, false ) );
            }
        } );
    }

    @Test
    public void connectDisconnectFailedAndLogin() throws Exception
    {
        final Iris iris = IrisTestSupport.startIris();
        assertTrue( iris.irisImage.lConnected );
        assertFalse( iris.irisIcons.isDesens( IrisIcons.RADAR_STAT ) );
        // One configured host, then Disconnect and Customize Server.
        assertEquals( Arrays.asList( "localhost", "Disconnect", "Customize Server..." ), popupTexts( iris ) );

        JDialog menu = IrisTestSupport.openMenu( iris, IrisIcons.INGEST_SUM );
        // The item at NUM_CONNECT_LIST is Disconnect: it stops check-in, greys the RADAR_STAT icon
        // and disposes the open ingest menu, clearing its reference.
        onEdt( new Runnable() { public void run() { iris.connectMI[iris.NUM_CONNECT_LIST].doClick(); } } );
        assertFalse( iris.lStartServerCheckin );
        assertFalse( iris.irisImage.lConnected );
        assertTrue( iris.irisIcons.isDesens( IrisIcons.RADAR_STAT ) );
        assertNull( iris.irisMenus.ingestSumMenuDiag );
        assertFalse( menu.isDisplayable() );

        // An unresolvable host shows the connect-failed panel with that host's name.
        onEdt( new Runnable() { public void run() { iris.connectMI_actionPerformed( new ActionEvent( iris, 0, "nohost.invalid" ) ); } } );
        assertTrue( iris.connectFailedPan.isVisible() );
        assertEquals( "nohost.invalid", iris.connectHostnameLab.getText() );

        // A server account makes the next connect ask for a login; the finally block removes it,
        // so other tests connect without one.
        IrisTestSupport.server().accounts.put( "op", "secret" );
        try
        {
            onEdt( new Runnable() { public void run() { iris.connectMI[0].doClick(); } } );
            assertFalse( iris.connectFailedPan.isVisible() );
            assertTrue( iris.loginPan.isVisible() );
            iris.userTxtF.setText( "op" );
            iris.passwordPassF.setText( "wrong" );
            // A wrong password keeps the login panel up and check-in off.
            onEdt( new Runnable() { public void run() { iris.loginOkPB.doClick(); } } );
            assertTrue( iris.loginPan.isVisible() );
            assertFalse( iris.lStartServerCheckin );
            iris.passwordPassF.setText( "secret" );
            // Enter in the password field submits like OK.
            onEdt( new Runnable() { public void run() { iris.passwordPassF.postActionEvent(); } } );
        }
        finally
        {
            IrisTestSupport.server().accounts.remove( "op" );
        }
        assertTrue( iris.lStartServerCheckin );
        assertFalse( iris.loginPan.isVisible() );
        assertFalse( iris.irisIcons.isDesens( IrisIcons.RADAR_STAT ) );
    }

    @Test
    public void customizeServerRebuildsConnectPopup() throws Exception
    {
        final Iris iris = IrisTestSupport.startIris();
        final CustServDiag diag = iris.custServDiag;
        // The item after Disconnect opens the Customize Server dialog.
        onEdt( new Runnable() { public void run() { iris.connectMI[iris.NUM_CONNECT_LIST + 1].doClick(); } } );
        assertTrue( diag.isVisible() );
        // Row 0 keeps its host and gets an alias, and row 1 gets a new host and alias; with
        // useAliasChk set, the popup then shows the aliases.
        diag.hostTableModel.setValueAt( "Local", 0, 1 );
        diag.hostTableModel.setValueAt( "otherhost", 1, 0 );
        diag.hostTableModel.setValueAt( "Other", 1, 1 );
        diag.useAliasChk.setSelected( true );
        diag.autoConnectTxtF.setText( "otherhost" );
        onEdt( new Runnable() { public void run() { diag.okPB.doClick(); } } );
        try
        {
            assertFalse( diag.isVisible() );
            assertEquals( Arrays.asList( "Local", "Other", "Disconnect", "Customize Server..." ), popupTexts( iris ) );
            // The item's action command stays the host name, not the alias.
            assertEquals( "otherhost", iris.connectMI[1].getActionCommand() );
            assertEquals( "otherhost", diag.getAutoConnectHostname() );

            diag.autoConnectTxtF.setText( "" );
            // Cancel drops the cleared auto-connect field and shows the saved otherhost again.
            onEdt( new Runnable() { public void run() { diag.cancelPB.doClick(); } } );
            assertTrue( diag.isAutoConnect() );
            assertEquals( "otherhost", diag.autoConnectTxtF.getText() );
        }
        finally
        {
            // Puts back one unaliased localhost row with auto-connect to localhost, then saves it
            // with OK.
            diag.hostTableModel.setValueAt( "", 0, 1 );
            diag.hostTableModel.setValueAt( "", 1, 0 );
            diag.hostTableModel.setValueAt( "", 1, 1 );
            diag.useAliasChk.setSelected( false );
            diag.autoConnectTxtF.setText( "localhost" );
            onEdt( new Runnable() { public void run() { diag.okPB.doClick(); } } );
        }
    }

    @Test
    public void hotSpotsSwitchBorderAndIconSizeAndCursorIsHandOverIcon() throws Exception
    {
        Iris iris = IrisTestSupport.startIris();
        // Left-edge hot spots: a press at y 10 shows the border, 30 hides it, 50 picks small icons
        // and 70 picks large ones.
        mouse( iris, MouseEvent.MOUSE_PRESSED, 10, 10 );
        assertTrue( iris.irisImage.lShowBorder );
        mouse( iris, MouseEvent.MOUSE_PRESSED, 10, 30 );
        assertFalse( iris.irisImage.lShowBorder );
        mouse( iris, MouseEvent.MOUSE_PRESSED, 10, 50 );
        assertTrue( iris.irisIcons.isSmallIcons() );
        // PROD_CONF's position at small size, kept for use after switching back to large icons.
        int smallX = iris.irisIcons.getX( IrisIcons.PROD_CONF ) + 2;
        int smallY = iris.irisIcons.getY( IrisIcons.PROD_CONF ) + 2;
        mouse( iris, MouseEvent.MOUSE_PRESSED, 10, 70 );
        assertFalse( iris.irisIcons.isSmallIcons() );
        mouse( iris, MouseEvent.MOUSE_MOVED, iris.irisIcons.getX( IrisIcons.PROD_CONF ) + 2, iris.irisIcons.getY( IrisIcons.PROD_CONF ) + 2 );
        assertEquals( Cursor.HAND_CURSOR, iris.getCursor().getType() );
        // At large size that point is not over an icon, so the cursor returns to default.
        mouse( iris, MouseEvent.MOUSE_MOVED, smallX, smallY );
        assertEquals( Cursor.DEFAULT_CURSOR, iris.getCursor().getType() );
    }
}
