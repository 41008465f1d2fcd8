import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Collections;

import javax.swing.JList;
import javax.swing.JTable;

import org.junit.Test;

/**
 * The product output menu and the two dialogs it opens, opened from its icon in Iris, against
 * the radar server stand-in; then its rules.
 */
public class ProdOutMenuTest
{
    /**
     * The popup-trigger flag is set only for BUTTON3, so a right press counts as a popup request
     * and left presses and releases do not.
     */
    static void mouse( Component c, int id, int x, int y, int button )
    {
        c.dispatchEvent( new MouseEvent( c, id, 0, 0, x, y, 1, button == MouseEvent.BUTTON3, button ) );
    }

    /**
     * Presses 5 pixels inside the cell's rectangle, so the table maps the event to that row and
     * column.
     */
    static void rightClick( JTable t, int row, int col )
    {
        Rectangle r = t.getCellRect( row, col, true );
        mouse( t, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 5, MouseEvent.BUTTON3 );
    }

    /** A left click on one entry of a popup list. */
    static void pick( JList list, int index )
    {
        // A press and release at the entry's corner plus (5,2), together imitating one full left
        // click on that entry.
        Rectangle r = list.getCellBounds( index, index );
        mouse( list, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 2, MouseEvent.BUTTON1 );
        mouse( list, MouseEvent.MOUSE_RELEASED, r.x + 5, r.y + 2, MouseEvent.BUTTON1 );
    }

    /**
     * Fails unless the popup is showing, then returns its items as List.toString, for example "[
     * All      , * AAA]"; the tests compare this text or split it on ", ".
     */
    static String listed( ProdOutMenuDiag d )
    {
        assertTrue( d.popupMenu.isVisible() );
        return Collections.list( d.popupMenuListItems.elements() ).toString();
    }

    @Test
    public void productOutputTagsRequestsHeadersAndSetups() throws Exception
    {
        final ProdOutMenuDiag d = (ProdOutMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 2 );
        IngestSumMenuTest.onEdt( () -> {
            FilterPanel f = d.filterPan;
            JTable t = d.productsTable;
            // "Files Only" limits the table to file rows, each expected to have a non-empty column
            // 1; header rows leave that column empty, as checked further down.
            d.selectFileTypeCB.setSelectedItem( "Files Only" );
            assertTrue( t.getRowCount() > 0 );
            assertFalse( IngestSumMenuTest.column( t, 1 ).contains( "" ) );

            // A file row: the tag popup offers Reingest for RAW, not Clutter; the request popup sends.
            f.typeTxtF.setText( "RAW" );
            // postActionEvent fires the field's action listeners as pressing Enter would, which
            // applies the RAW type filter.
            f.typeTxtF.postActionEvent();
            t.setRowSelectionInterval( 0, 0 );
            // A right press on column 0 opens the tag popup; for a RAW row, Reingest is enabled
            // and Clutter is not.
            rightClick( t, 0, 0 );
            assertTrue( d.prodTagPopupMenu.isVisible() );
            assertTrue( d.prodTagReingestMI.isEnabled() );
            assertFalse( d.prodTagClutterMI.isEnabled() );
            d.prodTagReingestMI.doClick();
            // Column 8 opens the request popup instead, where Send marks the row.
            rightClick( t, 0, 8 );
            assertTrue( d.rqstPopupMenu.isVisible() );
            d.rqstSendMI.doClick();
            f.applyPB.doClick();
            // After Apply, row 0 shows tag r and its request cell shows Send with padding, joined
            // here by one space; row 1 stays untagged.
            assertEquals( "r  Send   ", t.getValueAt( 0, 0 ) + " " + t.getValueAt( 0, 8 ) );
            assertEquals( "", t.getValueAt( 1, 0 ) );
            // The Commands menu acts on every file the filter matched.
            d.cmdsKeepMI.doClick();
            f.applyPB.doClick();
            for ( String tag : IngestSumMenuTest.column( t, 0 ) )
                assertEquals( "k", tag );
            d.cmdsRemoveTagMI.doClick();
            f.applyPB.doClick();
            assertEquals( "", t.getValueAt( 0, 0 ) );

            // Headers: the site checklist sends the new mask; the header popup tags; Open restores the saved setup.
            f.typeTxtF.setText( "*" );
            // Saves the setup before the header changes below; opening DEFAULT later is expected
            // to bring back the tag and sites seen at this point.
            d.fileSaveMI.doClick();
            d.selectFileTypeCB.setSelectedItem( "Headers Only" );
            for ( String site : IngestSumMenuTest.column( t, 1 ) )
                assertEquals( "", site );
            // The RHI_270 header is the row under test; its sites must not already include SHE, so
            // adding SHE shows up as a change.
            int row = IngestSumMenuTest.column( t, 3 ).indexOf( "RHI_270" );
            String sites = t.getValueAt( row, 4 ).toString();
            assertFalse( sites.contains( "SHE" ) );
            t.setRowSelectionInterval( row, row );
            rightClick( t, row, 5 );
            // SHE is expected to be the last checklist entry, unchecked and shown with two leading
            // spaces; its index is the number of items split from the listing less one.
            int she = listed( d ).split( ", " ).length - 1;
            assertEquals( "  SHE", d.popupMenuListItems.get( she ) );
            // Picking SHE checks it; Cancel closes the checklist, and the next asserts show the
            // new mask is kept.
            pick( d.popupMenuList, she );
            d.popupMenuCancelPB.doClick();
            rightClick( t, row, 0 );
            assertTrue( d.hdrTagPopupMenu.isVisible() );
            d.hdrTagTimeFilterMI.doClick();
            f.applyPB.doClick();
            // Time Filter tags the header "f"; after Apply, SHE is added to the site column after
            // a comma, or alone if the list was empty.
            assertEquals( "f " + ( sites.isEmpty() ? "SHE" : sites + ",SHE" ), t.getValueAt( row, 0 ) + " " + t.getValueAt( row, 4 ) );
            d.fileOpenMI.doClick();
            pick( d.popupMenuList, d.popupMenuListItems.indexOf( "DEFAULT" ) );
            f.applyPB.doClick();
            // The empty tag after Open leaves just the joining space, followed by the original
            // site list.
            assertEquals( " " + sites, t.getValueAt( row, 0 ) + " " + t.getValueAt( row, 4 ) );

            // Grab on a header row copies only type and product.
            f.siteTxtF.setText( "QUE" );
            t.setRowSelectionInterval( row, row );
            // Grab on a header row copies type and product but sets the site to "*", replacing
            // QUE. The table then lists only RHI_270 rows.
            f.grabPB.doClick();
            assertEquals( "* RHI RHI_270", f.siteTxtF.getText() + " " + f.typeTxtF.getText() + " " + f.productTxtF.getText() );
            assertEquals( Collections.nCopies( t.getRowCount(), "RHI_270" ), IngestSumMenuTest.column( t, 3 ) );
        } );
    }

    @Test
    public void displayOptionsAndColorScaleDialogs() throws Exception
    {
        final ProdOutMenuDiag d = (ProdOutMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 2 );
        IngestSumMenuTest.onEdt( () -> {
            d.displayOptPB.doClick();
            DisplayOptDiag o = d.displayOptDiag;
            assertTrue( o.isVisible() );
            boolean grid = o.gridChk.isSelected();
            o.gridChk.setSelected( !grid );
            // Apply sends the flipped grid flag. Setting the box back without Apply must not
            // count: reopening re-reads the server's options and still shows the flipped value.
            o.applyPB.doClick();
            o.gridChk.setSelected( grid ); // not applied: showing again reads the server's options
            o.closePB.doClick();
            assertFalse( o.isVisible() );
            d.displayOptPB.doClick();
            assertEquals( !grid, o.gridChk.isSelected() );
            o.ringSpacingTxtF.setText( "wide" );
            o.applyPB.doClick();
            // A non-numeric spacing is refused with a status message naming the field; the grid
            // flag is then set back and applied so the option ends as it began.
            assertEquals( "Bad value for iRingSpacing", o.statusLab.getText() );
            d.displayOptPB.doClick();
            o.gridChk.setSelected( grid );
            o.applyPB.doClick();
            o.closePB.doClick();

            d.filterPan.typeTxtF.setText( "RAIN1" );
            d.colorScalePB.doClick();
            ColorScaleDiag c = d.colorScaleDiag;
            assertTrue( c.isVisible() );
            assertEquals( "Product Type: RAIN1", c.typeLab.getText() );
            int steps = 0;
            String lowest = null;
            for ( String[] r : IrisTestSupport.server().data.records( "pomcolorscale" ) )
                if ( r[0].equals( "RAIN1" ) && steps++ == 0 )
                    lowest = r[1];
            assertEquals( 3 * steps, c.scalePan.getComponentCount() );
            // Each step takes three components. The first component of the last triple must show
            // the first record's value, so the first record is drawn in the last row; with 4 steps
            // that is component 9.
            assertEquals( lowest, ( (javax.swing.JLabel) c.scalePan.getComponent( 3 * steps - 3 ) ).getText() );
            d.filterPan.typeTxtF.setText( "*" );
            d.colorScalePB.doClick();
            // With type "*" there is no single scale, so the panel is emptied.
            assertEquals( 0, c.scalePan.getComponentCount() );
            c.closePB.doClick();
        } );
    }

    @Test
    public void requestCodesTheFileTypeAndLeavesOutWildFields() throws Exception
    {
        final IngestSumMenuTest.FakeRqst rqst = new IngestSumMenuTest.FakeRqst();
        IngestSumMenuTest.onEdt( () -> {
            ProdOutMenuDiag d = new ProdOutMenuDiag( IngestSumMenuTest.irisWith( rqst ) );
            d.filterPan.typeTxtF.setText( "PPI" );
            d.filterPan.monTxtF.setText( "DEC" );
            d.filterPan.filesTxtF.setText( "50" );
            d.selectFileTypeCB.setSelectedItem( "Headers in Use" );
            // Headers in Use is coded as sHeader=HU, DEC as iMonth=12 and the file count as
            // iSendMax=50; fields left wild do not appear in the request.
            assertEquals( "POM_UPDATE|iDevice=0&sHeader=HU&iSendMax=50&sPType=PPI&iMonth=12,", rqst.last() );
            d.dispose();
        } );
    }

    @Test
    public void headerMaskChecklistTagsAndMixedSelection() throws Exception
    {
        final IngestSumMenuTest.FakeRqst rqst = new IngestSumMenuTest.FakeRqst();
        // Canned replies keyed by command: the site list gives the checklist its sites in order,
        // and POM_HEAD_SET gets an empty reply.
        rqst.replies.put( "SITE_SITELIST", "AAA BBB CCC" );
        rqst.replies.put( "POM_HEAD_SET", "" );
        // Rows: header (mask 5, skip), file (delete+keep), file (keep+clutter), header (mask 0, delete).
        rqst.replies.put( "POM_UPDATE", "iListNum=4,iSentNum=4,iListKBytes=1,iSentKBytes=1,iBytes=0|10|10|0,iFlags=0|48|96|0,"
            + "sPType=PPI|PPI|PPI|RAW,sPName=P|P|P|R,iHeadFlags=1|16,iOutputMask=5|0,sSite=AAA|BBB,sPsi=x|y,sTName=T|T,"
            + "sYmds=12:00:00 15 MAR 2024|12:10:00 15 MAR 2024,iState=0|3" );
        IngestSumMenuTest.onEdt( () -> {
            ProdOutMenuDiag d = new ProdOutMenuDiag( IngestSumMenuTest.irisWith( rqst ) );
            d.setVisible( true );
            JTable t = d.productsTable;
            assertEquals( "[f, d, k, d]", IngestSumMenuTest.column( t, 0 ).toString() );
            // The first header's mask 5 lists AAA and CCC, the sites at bits 0 and 2 of the site
            // list; the file rows show their sPsi values, and the mask-0 header shows nothing.
            assertEquals( "[AAA,CCC, x, y, ]", IngestSumMenuTest.column( t, 4 ).toString() );

            t.setRowSelectionInterval( 0, 0 );
            rightClick( t, 0, 5 );
            // The checklist starts with All, then one entry per site, starred where the row's mask
            // has that site's bit set.
            assertEquals( "[  All      , * AAA,   BBB, * CCC]", listed( d ) );
            // All clears every site when some are checked; picked again, it checks them all.
            pick( d.popupMenuList, 0 );
            assertEquals( "[  All      ,   AAA,   BBB,   CCC]", listed( d ) );
            pick( d.popupMenuList, 0 );
            assertEquals( "[  All      , * AAA, * BBB, * CCC]", listed( d ) );
            // Unchecking AAA leaves BBB and CCC, which is mask 6; Cancel then sends POM_HEAD_SET
            // with the row's type, product and new mask.
            pick( d.popupMenuList, 1 );
            d.popupMenuCancelPB.doClick();
            assertEquals( "POM_HEAD_SET|iDevice=0&sPType=PPI&sPName=P&iOutputMask=6&", rqst.last() );

            // A left release drops header rows from a selection that holds file rows too.
            t.setRowSelectionInterval( 0, 2 );
            // A left release with header and file rows both selected keeps only the file rows,
            // here rows 1 and 2; a selection of headers alone, rows 0 and 3, is left as it is.
            mouse( t, MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1 );
            assertEquals( "[1, 2]", java.util.Arrays.toString( t.getSelectedRows() ) );
            t.setRowSelectionInterval( 0, 0 );
            t.addRowSelectionInterval( 3, 3 );
            mouse( t, MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1 );
            assertEquals( "[0, 3]", java.util.Arrays.toString( t.getSelectedRows() ) );
            d.dispose();
        } );
    }
}
