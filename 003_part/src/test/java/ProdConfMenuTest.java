import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

/** The product configuration menu as IrisMenus opens it, against the radar server stand-in. */
public class ProdConfMenuTest
{
    /** The stand-in's records of a kind whose first field is key, without that field. */
    static List<List<String>> records( String kind, String key )
    {
        // With key null every record of the kind is kept; otherwise only records whose first field
        // equals key are kept. For example, with key T1 the record [T1, a, b] becomes [a, b] and
        // [T2, c] is dropped.
        List<List<String>> rows = new ArrayList<List<String>>();
        for ( String[] r : IrisTestSupport.server().data.records( kind ) )
            if ( key == null || r[0].equals( key ) )
            {
                List<String> row = new ArrayList<String>();
                for ( int i = 1; i < r.length; i++ )
                    row.add( r[i] );
                rows.add( row );
            }
        return rows;
    }

    /**
     * Reads the model cell by cell into string rows; String.valueOf turns a null cell into "null".
     */
    static List<List<String>> rows( DefaultTableModel model )
    {
        List<List<String>> rows = new ArrayList<List<String>>();
        for ( int r = 0; r < model.getRowCount(); r++ )
        {
            List<String> row = new ArrayList<String>();
            for ( int c = 0; c < model.getColumnCount(); c++ )
                row.add( String.valueOf( model.getValueAt( r, c ) ) );
            rows.add( row );
        }
        return rows;
    }

    static List<String> names( String kind )
    {
        List<String> names = new ArrayList<String>();
        for ( String[] r : IrisTestSupport.server().data.records( kind ) )
            names.add( r[0] );
        return names;
    }

    /** Clicks the name label, checks the list it opens, picks a name other than the shown one. */
    static String pick( final JLabel lab, final JList list, String kind ) throws Exception
    {
        SwingUtilities.invokeAndWait( new Runnable()
        {
            public void run()
            {
                // A synthetic left click at (5,5) on the label, sent on the Swing thread; it is
                // expected to open the popup list, which the asserts below check.
                lab.dispatchEvent( new MouseEvent( lab, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1 ) );
            }
        } );
        List<String> listed = new ArrayList<String>();
        for ( int i = 0; i < list.getModel().getSize(); i++ )
            listed.add( list.getModel().getElementAt( i ).toString() );
        assertEquals( names( kind ), listed );
        assertTrue( list.isShowing() );
        // Takes the entry after the shown name, wrapping to the first. With three names and the
        // label on index 2, other is (2+1)%3 = 0; a label not found gives indexOf -1 and so index
        // 0.
        final int other = ( listed.indexOf( lab.getText() ) + 1 ) % listed.size();
        SwingUtilities.invokeAndWait( new Runnable()
        {
            public void run()
            {
                // Selecting an entry is expected to close the list and put that name on the label.
                list.setSelectedIndex( other );
            }
        } );
        assertFalse( list.isShowing() );
        assertEquals( listed.get( other ), lab.getText() );
        return listed.get( other );
    }

    @Test
    public void opensOnTheServersProductConfiguration() throws Exception
    {
        final Iris iris = IrisTestSupport.startIris();
        SwingUtilities.invokeAndWait( new Runnable()
        {
            public void run()
            {
                // Disposing and nulling the cached dialog makes openMenu build a new one, so the
                // check sees the opening state rather than one changed by another test.
                if ( iris.irisMenus.prodConfMenuDiag != null ) // a menu built fresh, as after a login
                    iris.irisMenus.prodConfMenuDiag.dispose();
                iris.irisMenus.prodConfMenuDiag = null;
            }
        } );
        ProdConfMenuDiag diag = (ProdConfMenuDiag) IrisTestSupport.openMenu( iris, 3 );
        // The main panel must be tall enough for the display parameters panel and wide enough for
        // the task summary panel, so the layout cuts neither off.
        assertTrue( diag.mainPan.getHeight() >= diag.dispParamsPan.getY() + diag.dispParamsPan.getHeight() );
        assertTrue( diag.mainPan.getWidth() >= diag.taskSumPan.getX() + diag.taskSumPan.getWidth() );
        String task = names( "pcmtask" ).get( 0 );
        String proj = names( "pcmproj" ).get( 0 );
        assertEquals( task, diag.taskSumPan.taskNamePopupLab.getText() );
        assertEquals( records( "pcmprod", task ), rows( diag.productsTableModel ) );
        // The products table must use the dialog's own model, so the rows compared above are the
        // ones on screen.
        assertTrue( diag.taskSumPan.productsTable.getModel() == diag.productsTableModel );
        assertEquals( proj, diag.projPan.projNamePopupLab.getText() );
        assertEquals( records( "pcmdisp", proj ), rows( diag.dispParamsPan.paramsTableModel ) );
    }

    @Test
    public void pickingATaskShowsItsProducts() throws Exception
    {
        ProdConfMenuDiag diag = (ProdConfMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 3 );
        // pick returns the newly chosen task, whose products must then replace the table's rows.
        String task = pick( diag.taskSumPan.taskNamePopupLab, diag.taskSumPan.popupMenuList, "pcmtask" );
        assertEquals( records( "pcmprod", task ), rows( diag.productsTableModel ) );
    }

    @Test
    public void pickingAProjectionShowsItsParameters() throws Exception
    {
        ProdConfMenuDiag diag = (ProdConfMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 3 );
        String proj = pick( diag.projPan.projNamePopupLab, diag.projPan.popupMenuList, "pcmproj" );
        assertEquals( records( "pcmdisp", proj ), rows( diag.dispParamsPan.paramsTableModel ) );
    }
}
