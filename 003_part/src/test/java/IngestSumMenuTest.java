/*
 * Drives the ingest summary dialog on the event thread and checks it through its fields. The first
 * test opens it from a running Iris and works the site popup, row tags, the Commands menu and
 * Grab. The other two build the dialog on an Iris whose servRqst is a FakeRqst: one reads the
 * exact ISM_UPDATE request text, and the other feeds a fixed reply and reads the formatted cells.
 * Each test body runs inside onEdt, so a failed assertion reaches JUnit as itself.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The ingest summary menu, opened from its icon in Iris, against the radar server stand-in; then its rules. */
public class IngestSumMenuTest
{
    /**
     * Like Runnable but may throw checked exceptions, so test bodies can call methods that declare
     * Exception.
     */
    interface Job { void run() throws Exception; }

    /**
     * Runs the job with invokeAndWait and rethrows on this thread whatever it threw, with its own
     * type, so an AssertionError surfaces unwrapped.
     */
    static void onEdt( final Job job ) throws Exception
    {
        // A one-slot array, because the lambda can only write through a reference held in an
        // effectively final local.
        final Throwable[] failed = new Throwable[1];
        SwingUtilities.invokeAndWait( () -> { try { job.run(); } catch ( Throwable e ) { failed[0] = e; } } );
        if ( failed[0] instanceof Exception )
            throw (Exception) failed[0];
        if ( failed[0] != null )
            throw (Error) failed[0];
    }

    /**
     * BUTTON1 sends MOUSE_CLICKED; any other button sends MOUSE_PRESSED, with the popup-trigger
     * flag set only for BUTTON3, the right click that opens the row tag menu below.
     */
    static void press( Component c, int x, int y, int button )
    {
        c.dispatchEvent( new MouseEvent( c, button == MouseEvent.BUTTON1 ? MouseEvent.MOUSE_CLICKED : MouseEvent.MOUSE_PRESSED,
            0, 0, x, y, 1, button == MouseEvent.BUTTON3, button ) );
    }

    /**
     * Reads one column's cells top to bottom as strings; each cell must be non-null, since
     * toString is called on it.
     */
    static List<String> column( JTable table, int col )
    {
        List<String> cells = new ArrayList<String>();
        for ( int row = 0; row < table.getRowCount(); row++ )
            cells.add( table.getValueAt( row, col ).toString() );
        return cells;
    }

    /** Iris's link to the server, replaced by one that answers from a table and keeps what was asked. */
    static class FakeRqst extends ServerRqst
    {
        /**
         * Replies keyed by command name; a command with no entry makes its request fail.
         */
        final Map<String, String> replies = new HashMap<String, String>();
        final List<String> sent = new ArrayList<String>();
        String reply;

        /**
         * Logs each request as command|param, then returns true only when a reply is mapped for
         * that command; the reply, or null, waits for getRqstString.
         */
        public boolean rqstStringLogoutOnError( String cmd, String param )
        {
            sent.add( cmd + "|" + param );
            reply = replies.get( cmd );
            return reply != null;
        }

        public String getRqstString()
        {
            return reply;
        }

        /**
         * The most recent request; at least one must have been sent.
         */
        String last()
        {
            return sent.get( sent.size() - 1 );
        }
    }

    /** An Iris (not started) whose requests go to the fake. */
    static Iris irisWith( FakeRqst rqst )
    {
        // Built but not started; the dialog's requests go through servRqst.
        Iris iris = new Iris();
        iris.servRqst = rqst;
        return iris;
    }

    @Test
    public void ingestSummaryFiltersTagsAndGrabs() throws Exception
    {
        final IngestSumMenuDiag d = (IngestSumMenuDiag) IrisTestSupport.openMenu( IrisTestSupport.startIris(), 1 );
        onEdt( () -> {
            FilterPanel f = d.filterPan;
            JTable t = d.ingestDataTable;
            assertTrue( t.getRowCount() > 0 );
            // The info field leads with the shown row count before the slash.
            assertTrue( f.infoTxtF.getText().trim().startsWith( t.getRowCount() + "/" ) );

            // A site from the popup under the label; Enter applies it.
            press( f.siteLab, 5, 5, MouseEvent.BUTTON1 );
            assertTrue( f.popupMenu.isVisible() );
            // Choosing QUE writes it into the site field, but the rows change only after Enter is
            // posted.
            f.popupMenuList.setSelectedValue( "QUE", false );
            assertEquals( "QUE", f.siteTxtF.getText() );
            f.siteTxtF.postActionEvent();
            int rows = t.getRowCount();
            assertTrue( rows > 1 );
            // Column 1 holds the site.
            for ( String site : column( t, 1 ) )
                assertEquals( "QUE", site );

            // Right-click a row: Keep tags that file only.
            t.setRowSelectionInterval( 0, 0 );
            press( t, 20, 5, MouseEvent.BUTTON3 );
            assertTrue( d.ingestTagPopupMenu.isVisible() );
            d.ingestTagKeepMI.doClick();
            f.applyPB.doClick();
            // Tags show after Apply reloads: row 0 gets k, and the unselected row 1 stays blank.
            assertEquals( "k", t.getValueAt( 0, 0 ) );
            assertEquals( "", t.getValueAt( 1, 0 ) );
            // With no row selected, Delete tags nothing.
            t.clearSelection();
            d.ingestTagDeleteMI.doClick();
            f.applyPB.doClick();
            assertEquals( "k", t.getValueAt( 0, 0 ) );

            // The Commands menu tags every file the filter matched.
            d.cmdsDeleteMI.doClick();
            f.applyPB.doClick();
            for ( String tag : column( t, 0 ) )
                assertEquals( "d", tag );
            // Remove Tag clears the tag of every matched row again.
            d.cmdsRemoveTagMI.doClick();
            f.applyPB.doClick();
            for ( String tag : column( t, 0 ) )
                assertEquals( "", tag );

            // Grab copies task and date of the selected row, makes the hours wild and reloads.
            f.siteTxtF.setText( "*" );
            // A wild site brings back all sites before a row is picked for Grab.
            f.applyPB.doClick();
            t.setRowSelectionInterval( 0, 0 );
            // A non-wild hour, so the test can see Grab reset it to *.
            f.timeFromTxtF.setText( "23" );
            String task = t.getValueAt( 0, 2 ).toString(), date = t.getValueAt( 0, 8 ).toString();
            f.grabPB.doClick();
            assertEquals( task, f.taskTxtF.getText() );
            assertEquals( "*", f.timeFromTxtF.getText() );
            // Column 8 holds the date as day, month and year separated by spaces, the order the
            // three date fields rebuild it in.
            assertEquals( date, f.dayTxtF.getText() + " " + f.monTxtF.getText() + " " + f.yearTxtF.getText() );
            assertTrue( t.getRowCount() > 0 );
            // After the reload every row shares the grabbed task in column 2 and the date in
            // column 8.
            for ( int row = 0; row < t.getRowCount(); row++ )
                assertEquals( task + " " + date, t.getValueAt( row, 2 ) + " " + t.getValueAt( row, 8 ) );

            f.timeFromTxtF.setText( "3" );
            f.timeToTxtF.setText( "9" );
            f.wildTimePB.doClick();
            assertEquals( "* *", f.timeFromTxtF.getText() + " " + f.timeToTxtF.getText() );
        } );
    }

    @Test
    public void requestLeavesOutWildFieldsAndNumbersTheMonth() throws Exception
    {
        final FakeRqst rqst = new FakeRqst();
        onEdt( () -> {
            IngestSumMenuDiag d = new IngestSumMenuDiag( irisWith( rqst ) );
            FilterPanel f = d.filterPan;
            f.siteTxtF.setText( "MTL" );
            f.scanTxtF.setText( "PPIS" );
            f.timeFromTxtF.setText( "3" );
            f.dayTxtF.setText( "5" );
            f.monTxtF.setText( "MAR" );
            f.yearTxtF.setText( "2024" );
            f.filesTxtF.setText( "100" );
            f.applyPB.doClick();
            // Empty fields such as task and the To hour are left out; site, scan and hour follow
            // iDevice and iSendMax, the month name MAR goes last as iMonth=3, and the text ends
            // with a comma.
            assertEquals( "ISM_UPDATE|iDevice=0&iSendMax=100&sSite=MTL&sScan=PPIS&iFromHour=3&iDay=5&iYear=2024&iMonth=3,", rqst.last() );
            d.dispose();
        } );
    }

    @Test
    public void cellsShowTagsSweepsRangeAndSize() throws Exception
    {
        final FakeRqst rqst = new FakeRqst();
        // SITE_SITELIST gets a reply as well, so that request succeeds too.
        rqst.replies.put( "SITE_SITELIST", "MTL" );
        // Rows: deleted+kept; kept+clutter+in use, 7 of 10 sweeps done; partial, all sweeps in.
        rqst.replies.put( "ISM_UPDATE", "iListNum=5,iSentNum=3,iSentKBytes=2500,iListKBytes=4000,"
            + "sSite=MTL|MTL|MTL,sTName=A|B|C,iScan=1|2|9,fRange=15000000|24000000|100000,sDataMask=Z|Z|Z,"
            + "iSweeps=10|10|10,iDoneSweeps=10|7|10,iFlags=" + ( 0x40 | 0x80 | 0x1 ) + "|" + ( 0x80 | 0x100 | 0x10000 | 0x1 ) + "|" + 0x20 + ","
            + "sYmds=12:00:00 15 MAR 2024|12:10:00 15 MAR 2024|12:20:00 15 MAR 2024,iBytes=1500000|1000000|400" );
        onEdt( () -> {
            IngestSumMenuDiag d = new IngestSumMenuDiag( irisWith( rqst ) );
            JTable t = d.ingestDataTable;
            // 3 of 5 files; 2500 and 4000 kilobytes show as 2.5M and 4.0M. Runs of spaces are
            // collapsed before comparing.
            assertEquals( "3/5 Files 2.5M/4.0M Bytes", d.filterPan.infoTxtF.getText().trim().replaceAll( " +", " " ) );
            assertEquals( "[d, kc#, ]", column( t, 0 ).toString() );
            // Scan codes 1 and 2 show as PPIS and RHI; 9 has no name and shows as ????.
            assertEquals( "[PPIS, RHI, ????]", column( t, 3 ).toString() );
            // fRange 15000000 shows as 150.0 and 100000 as 1.0, a division by 100000.
            assertEquals( "[150.0, 240.0, 1.0]", column( t, 4 ).toString() );
            // Sweeps show as the plain count when all are done, as done/total when fewer are
            // (7/10), and as 10*10 for the third row's flags.
            assertEquals( "[10, 7/10, 10*10]", column( t, 6 ).toString() );
            // 1500000 bytes show as 1.5 M; 1000000 stays in kilobytes as 1000.0 K; 400 bytes show
            // as .4 K, with no leading zero.
            assertEquals( "[1.5 M, 1000.0 K, .4 K]", column( t, 9 ).toString() );
            d.dispose();
        } );
    }
}
