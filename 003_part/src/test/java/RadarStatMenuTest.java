import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The radar status menu, opened from its icon in Iris, against the radar server stand-in. */
public class RadarStatMenuTest
{
    /**
     * Server keys of the switches, in the same order as boxes returns the checkboxes; the two
     * arrays are matched by index.
     */
    static final String[] SWITCHES = { "iIngestProcess", "iInputs", "iModeSwitch", "iNetworkRecvr", "iProductGen",
        "iProductOutput", "iReingest", "iRibbonDisplay", "iServoPwr", "iTrPwr" };

    /**
     * A job that may throw checked exceptions, so lambdas can call helpers such as ask.
     */
    interface Job { void run() throws Exception; }

    static void onEdt( final Job job ) throws Exception
    {
        // A checked exception from the job is caught on the Swing thread and rethrown here
        // unwrapped. An error such as a failed assert is not caught; invokeAndWait wraps it in an
        // InvocationTargetException.
        final Exception[] failed = new Exception[1];
        SwingUtilities.invokeAndWait( () -> { try { job.run(); } catch ( Exception e ) { failed[0] = e; } } );
        if ( failed[0] != null )
            throw failed[0];
    }

    static RadarStatMenuDiag menu() throws Exception
    {
        return (RadarStatMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 0 );
    }

    /** The reply of one request, asked through Iris's own connection on the Swing thread. */
    static String ask( String command ) throws Exception
    {
        final Iris iris = IrisTestSupport.startIris();
        final String[] reply = new String[1];
        // The reply is null when rqstString reports failure.
        onEdt( () -> reply[0] = iris.servRqst.rqstString( command, null ) ? iris.servRqst.getRqstString() : null );
        return reply[0];
    }

    /** The radar's state as the server reports it. */
    static Map<String, String> state() throws Exception
    {
        Map<String, String> state = new LinkedHashMap<String, String>();
        // Splits the reply into pairs on commas and each pair at its first '='. For example,
        // "iTrPwr=1,sRadiate=X" gives {iTrPwr=1, sRadiate=X}; values containing '|' stay whole.
        for ( String pair : ask( "RSM_UPDATE" ).split( "," ) )
            state.put( pair.substring( 0, pair.indexOf( '=' ) ), pair.substring( pair.indexOf( '=' ) + 1 ) );
        return state;
    }

    static JCheckBox[] boxes( RadarStatMenuDiag d )
    {
        return new JCheckBox[] { d.ingestProcessChk, d.inputsChk, d.modeSwitchChk, d.networkRecvrChk, d.productGenChk,
            d.productOutputChk, d.reingestChk, d.ribbonDisplayChk, d.servoPwrChk, d.trPwrChk };
    }

    static void click( JLabel label ) throws Exception
    {
        onEdt( () -> label.dispatchEvent( new MouseEvent( label, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1 ) ) );
    }

    /** What the popup lists, once it is open. */
    static List<Object> listed( RadarStatMenuDiag d )
    {
        assertTrue( d.popupMenu.isVisible() );
        return Collections.list( d.popupMenuListItems.elements() );
    }

    /** A mouse pick in the popup list: the selection changes while adjusting. */
    static void pick( RadarStatMenuDiag d, Object item ) throws Exception
    {
        // Changing the selection while adjusting and then clearing the flag imitates the end of a
        // mouse selection; the menu is expected to act only then and to close the popup.
        onEdt( () -> {
            d.popupMenuList.setValueIsAdjusting( true );
            d.popupMenuList.setSelectedValue( item, false );
            d.popupMenuList.setValueIsAdjusting( false );
        } );
        assertFalse( d.popupMenu.isVisible() );
    }

    static Object other( List<Object> items, String current )
    {
        // Returns the first item, or the second when the first is current, so a pick always
        // changes the value; this needs at least two items.
        return items.get( items.get( 0 ).equals( current ) ? 1 : 0 );
    }

    @Test
    public void menuOpensOnTheRadarsState() throws Exception
    {
        RadarStatMenuDiag d = menu();
        Map<String, String> s = state();
        assertTrue( d.isVisible() );
        for ( int i = 0; i < SWITCHES.length; i++ )
            assertEquals( SWITCHES[i], s.get( SWITCHES[i] ).equals( "1" ), boxes( d )[i].isSelected() );
        assertEquals( s.get( "sRadiate" ), d.radiateCB.getSelectedItem() );
        // One combo item per '|'-separated entry of sRadiateList.
        assertEquals( s.get( "sRadiateList" ).split( "\\|" ).length, d.radiateCB.getItemCount() );
        assertEquals( s.get( "sTaskSched" ), d.taskSchedPopupLab.getText() );
        assertEquals( s.get( "sProductSched" ), d.productSchedPopupLab.getText() );
        assertEquals( s.get( "sOutputSched" ), d.outputSchedPopupLab.getText() );
    }

    @Test
    public void changesGoToTheServerAndTheMenuShowsItsState() throws Exception
    {
        RadarStatMenuDiag d = menu();
        boolean servo = d.servoPwrChk.isSelected();
        // doClick toggles the box and fires its action, which must send the new value; the server
        // then reports the flipped state.
        onEdt( () -> d.servoPwrChk.doClick() );
        assertEquals( servo ? "0" : "1", state().get( "iServoPwr" ) );

        // Takes index 1 when index 0 is selected, else index 0, so the selection changes.
        Object radiate = d.radiateCB.getItemAt( d.radiateCB.getSelectedIndex() == 0 ? 1 : 0 );
        onEdt( () -> d.radiateCB.setSelectedItem( radiate ) );
        assertEquals( radiate, state().get( "sRadiate" ) );
        // a value the server refuses is replaced by the server's own
        onEdt( () -> { d.radiateCB.addItem( "NO_SUCH" ); d.radiateCB.setSelectedItem( "NO_SUCH" ); } );
        // After the refused value, both the combo box and the server keep the previous choice.
        assertEquals( radiate, d.radiateCB.getSelectedItem() );
        assertEquals( radiate, state().get( "sRadiate" ) );

        click( d.taskSchedPopupLab );
        Object sched = other( listed( d ), d.taskSchedPopupLab.getText() );
        pick( d, sched );
        assertEquals( sched, state().get( "sTaskSched" ) );
        assertEquals( sched, d.taskSchedPopupLab.getText() );
    }

    static void saveAs( RadarStatMenuDiag d, String name ) throws Exception
    {
        // Uses invokeLater rather than onEdt because Save As shows a modal input dialog that would
        // block the call. The test thread then polls every 50 ms, for up to 10 s, for a showing
        // window other than the menu that holds a JOptionPane.
        SwingUtilities.invokeLater( () -> d.fileSaveAsMI.doClick() );
        JOptionPane pane = null;
        for ( long end = System.currentTimeMillis() + 10000; pane == null && System.currentTimeMillis() < end; Thread.sleep( 50 ) )
            for ( Window w : Window.getWindows() )
                if ( w.isShowing() && w != d && find( w ) != null )
                    pane = find( w );
        final JOptionPane answer = pane;
        // Setting the input and then OK closes the dialog as typing the name and pressing OK
        // would; the loop then waits up to 10 s for RSM_LIST to include the name.
        onEdt( () -> { answer.setInputValue( name ); answer.setValue( JOptionPane.OK_OPTION ); } );
        for ( long end = System.currentTimeMillis() + 10000; !ask( "RSM_LIST" ).contains( name ) && System.currentTimeMillis() < end; )
            Thread.sleep( 50 );
    }

    static JOptionPane find( Component c )
    {
        // Depth-first search of the component tree; returns the first JOptionPane found, or null.
        if ( c instanceof JOptionPane )
            return (JOptionPane) c;
        if ( c instanceof Container )
            for ( Component child : ( (Container) c ).getComponents() )
                if ( find( child ) != null )
                    return find( child );
        return null;
    }

    @Test
    public void fileMenuSavesOpensAndDeletesSetups() throws Exception
    {
        RadarStatMenuDiag d = menu();
        // The name varies with the clock, for example "T12345", with at most five digits after the
        // T.
        String name = "T" + System.nanoTime() % 100000;
        saveAs( d, name );
        // saved is the transmitter power stored in the setup; the toggle that follows is what Open
        // must undo.
        boolean saved = d.trPwrChk.isSelected();
        onEdt( () -> d.trPwrChk.doClick() );

        onEdt( () -> d.fileOpenMI.doClick() );
        assertTrue( listed( d ).contains( name ) );
        onEdt( () -> d.popupMenuCancelPB.doClick() );
        assertFalse( d.popupMenu.isVisible() );

        onEdt( () -> d.fileOpenMI.doClick() );
        pick( d, name );
        // Opening the setup restores both the box and the server's iTrPwr.
        assertEquals( saved, d.trPwrChk.isSelected() );
        assertEquals( saved ? "1" : "0", state().get( "iTrPwr" ) );

        // Save writes under the name last opened
        onEdt( () -> d.trPwrChk.doClick() );
        // After an Open, Save without a name overwrites the opened setup. The value toggled here
        // comes back when the setup is reopened after another toggle.
        onEdt( () -> d.fileSaveMI.doClick() );
        onEdt( () -> d.trPwrChk.doClick() );
        onEdt( () -> d.fileOpenMI.doClick() );
        pick( d, name );
        assertEquals( !saved, d.trPwrChk.isSelected() );

        onEdt( () -> d.fileDeleteMI.doClick() );
        // Delete uses the same popup; picking the name removes the setup, so Open no longer lists
        // it.
        pick( d, name );
        onEdt( () -> d.fileOpenMI.doClick() );
        assertFalse( listed( d ).contains( name ) );
        onEdt( () -> d.popupMenuCancelPB.doClick() );
    }

    /** Records the commands the stand-in receives, passing them on to its groups. */
    static List<String> spy() throws Exception
    {
        final List<String> seen = Collections.synchronizedList( new ArrayList<String>() );
        RadarServerStub server = IrisTestSupport.server();
        synchronized ( server )
        {
            // The hook is locked in at index 0 so it sees each command first; it returns null so
            // the command still reaches the groups behind it.
            server.groups.add( 0, ( srv, command, data ) -> { seen.add( command ); return null; } );
        }
        return seen;
    }

    static void unspy() throws Exception
    {
        RadarServerStub server = IrisTestSupport.server();
        synchronized ( server )
        {
            // Removes the head group, assuming nothing else was put in front of the hook since
            // spy.
            server.groups.remove( 0 );
        }
    }

    @Test
    public void fillingTheControlsSendsNothingBack() throws Exception
    {
        RadarStatMenuDiag d = menu();
        // RSM_SAVE_echo is expected to store the present state as setup echo; the toggles below
        // then make the menu differ from it.
        assertTrue( ask( "RSM_SAVE_echo" ) != null );
        boolean[] before = new boolean[SWITCHES.length];
        for ( int i = 0; i < SWITCHES.length; i++ )
        {
            before[i] = boxes( d )[i].isSelected();
            JCheckBox box = boxes( d )[i];
            onEdt( () -> box.doClick() );
        }
        Object radiate = d.radiateCB.getSelectedItem();
        onEdt( () -> d.radiateCB.setSelectedIndex( d.radiateCB.getSelectedIndex() == 0 ? 1 : 0 ) );

        List<String> seen = spy();
        try
        {
            onEdt( () -> d.fileOpenMI.doClick() );
            // Loading echo must refill every control from the setup without any filled control
            // sending RSM_SET back; only the commands sent during the load are recorded.
            pick( d, "echo" );
        }
        finally
        {
            unspy();
        }
        assertTrue( seen.contains( "RSM_LOAD_echo" ) );
        assertFalse( seen.toString(), seen.contains( "RSM_SET" ) );
        for ( int i = 0; i < SWITCHES.length; i++ )
            assertEquals( before[i], boxes( d )[i].isSelected() );
        assertEquals( radiate, d.radiateCB.getSelectedItem() );
        // Deletes echo so other tests and later runs do not see it.
        ask( "RSM_DELETE_echo" );
    }

    @Test
    public void eachSchedulerLabelSetsItsOwnSchedulerAndCancelSendsNothing() throws Exception
    {
        RadarStatMenuDiag d = menu();
        String[] names = { "sProductSched", "sOutputSched" };
        JLabel[] labels = { d.productSchedPopupLab, d.outputSchedPopupLab };
        for ( int i = 0; i < names.length; i++ )
        {
            Map<String, String> s = state();
            click( labels[i] );
            List<Object> items = listed( d );
            // Both scheduler popups list the sSchedList entries in order.
            assertEquals( s.get( "sSchedList" ), String.join( "|", items.toArray( new String[0] ) ) );
            Object picked = other( items, s.get( names[i] ) );
            pick( d, picked );
            Map<String, String> now = state();
            assertEquals( picked, now.get( names[i] ) );
            // Only the picked scheduler changes; the task scheduler and the other label's
            // scheduler keep their values.
            assertEquals( s.get( "sTaskSched" ), now.get( "sTaskSched" ) );
            assertEquals( s.get( names[1 - i] ), now.get( names[1 - i] ) );
        }

        // after a scheduler popup, File > Delete lists the saved setups; Cancel deletes none
        String setups = ask( "RSM_LIST" );
        // At least one saved setup must exist for the listing check below to mean anything.
        assertNotEquals( "", setups );
        List<String> seen = spy();
        try
        {
            onEdt( () -> d.fileDeleteMI.doClick() );
            // Delete's popup lists the space-separated RSM_LIST names in the same order.
            assertEquals( setups, String.join( " ", listed( d ).toArray( new String[0] ) ) );
            onEdt( () -> d.popupMenuCancelPB.doClick() );
        }
        finally
        {
            unspy();
        }
        assertFalse( d.popupMenu.isVisible() );
        // Cancel closes the popup, and the only command sent is the RSM_LIST that filled it.
        assertEquals( Collections.singletonList( "RSM_LIST" ), seen );
    }
}
