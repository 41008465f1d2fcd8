/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The ingest summary commands:
 * the ingested raw data files with their flags, kept in memory.
 *
 * Data file records:
 *   ingest|SITE|TASK|SCAN|RANGE_KM|DATAMASK|SWEEPS|DONESWEEPS|NEWEST|COUNT|MINUTES|BYTES|FLAGS
 *     COUNT files, the newest at NEWEST (HH:MM:SS DD MMM YYYY, UTC), MINUTES apart; SCAN is
 *     1 PPI, 2 RHI, 3 MANUAL, 4 CONT, 5 FILE, 6 EXEC
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class IsmCommands implements StubCommands
{
    static final int ISD_DELETE = 0x40, ISD_KEEP = 0x80, ISD_CLUTMAP = 0x100;
    /** scan type names by code, as the ingest summary shows them */
    static final List<String> SCAN_NAMES = Arrays.asList( "????", "PPIS", "RHI", "MAN", "PPIF", "FILE", "EXEC" );

    /** One ingested file. */
    static class IngestFile
    {
        String site, task, dataMask;
        int scan, rangeKm, sweeps, doneSweeps, bytes, flags;
        long time;
    }

    /** Newest first. */
    final List<IngestFile> files = new ArrayList<IngestFile>();

    public IsmCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "ingest" ) )
        {
            long newest = PomCommands.parseYmds( r[7] );
            for ( int i = 0; i < Integer.parseInt( r[8] ); i++ )
            {
                IngestFile f = new IngestFile();
                f.site = r[0];
                f.task = r[1];
                f.scan = Integer.parseInt( r[2] );
                f.rangeKm = Integer.parseInt( r[3] );
                f.dataMask = r[4];
                f.sweeps = Integer.parseInt( r[5] );
                f.doneSweeps = Integer.parseInt( r[6] );
                f.time = newest - i * Integer.parseInt( r[9] ) * 60000L;
                f.bytes = Integer.parseInt( r[10] );
                f.flags = Integer.decode( r[11] );
                files.add( f );
            }
        }
        Collections.sort( files, new Comparator<IngestFile>()
        {
            public int compare( IngestFile a, IngestFile b )
            {
                return Long.compare( b.time, a.time );
            }
        } );
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "ISM_UPDATE" ) )
            return update( data );
        if ( command.startsWith( "ISM_FTAG_" ) )
        {
            for ( IngestFile f : files )
                if ( matches( f, data ) )
                    tag( f, command.substring( 9 ) );
            return "Ack|";
        }
        if ( command.startsWith( "ISM_TAG_" ) )
        {
            long time = PomCommands.parseYmds( String.valueOf( data.get( "sYmds" ) ) );
            for ( IngestFile f : files )
                if ( f.site.equals( data.get( "sSite" ) ) && f.task.equals( data.get( "sTName" ) ) && f.time == time )
                {
                    tag( f, command.substring( 8 ) );
                    return "Ack|";
                }
            return "Nak|No such ingest file";
        }
        return null;
    }

    private static void tag( IngestFile f, String verb )
    {
        if ( verb.equals( "KEEP" ) )
            f.flags |= ISD_KEEP;
        else if ( verb.equals( "CLUTMAP" ) )
            f.flags |= ISD_CLUTMAP;
        else if ( verb.equals( "DELETE" ) )
            f.flags |= ISD_DELETE;
        else if ( verb.equals( "CLEAR" ) )
            f.flags &= ~( ISD_KEEP | ISD_CLUTMAP | ISD_DELETE );
    }

    private static boolean matches( IngestFile f, Map<String, String> data )
    {
        return PomCommands.matches( f.site, data, "sSite" ) && PomCommands.matches( f.task, data, "sTName" )
            && PomCommands.matches( SCAN_NAMES.get( f.scan ), data, "sScan" ) && PomCommands.timeMatches( f.time, data );
    }

    /** The matching files, at most iSendMax, as IngestUpdateInfo pairs. */
    private String update( Map<String, String> data )
    {
        int max = PomCommands.number( data.get( "iSendMax" ) );
        int listNum = 0, listKBytes = 0, sentNum = 0, sentKBytes = 0;
        PomCommands.Table t = new PomCommands.Table();
        for ( IngestFile f : files )
        {
            if ( !matches( f, data ) )
                continue;
            listNum++;
            listKBytes += f.bytes / 1000;
            if ( sentNum >= max )
                continue;
            sentNum++;
            sentKBytes += f.bytes / 1000;
            t.add( "sSite", f.site ).add( "sTName", f.task ).add( "iScan", f.scan ).add( "fRange", f.rangeKm * 100000 );
            t.add( "sDataMask", f.dataMask ).add( "iSweeps", f.sweeps ).add( "iDoneSweeps", f.doneSweeps );
            t.add( "sYmds", PomCommands.formatYmds( f.time ) ).add( "iFlags", f.flags ).add( "iBytes", f.bytes );
        }
        return "Ack|iListNum=" + listNum + ",iListKBytes=" + listKBytes + ",iSentNum=" + sentNum + ",iSentKBytes="
            + sentKBytes + t.pairs( "sSite", "sTName", "iScan", "fRange", "sDataMask", "iSweeps", "iDoneSweeps", "sYmds",
                "iFlags", "iBytes" );
    }
}
