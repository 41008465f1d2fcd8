/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The product output commands:
 * product types and names, product files with their times, the output headers (one per product
 * definition) with their site masks and flags, and the saved header setups, all kept in memory.
 *
 * Data file records:
 *   product|TYPE|NAME|OUTPUTMASK|HEADFLAGS            one output header (product definition)
 *   pfile|SITE|TYPE|NAME|TASK|PSI|NEWEST|COUNT|MINUTES|BYTES|FLAGS|STATE
 *                                                     COUNT files, the newest at NEWEST
 *                                                     (HH:MM:SS DD MMM YYYY, UTC), MINUTES apart
 *   pomsetup|NAME                                     a saved setup holding the headers as loaded
 *
 * POM_TIMELIST entries are "HH:MM:SS DD MMM YYYY UTC+000 SITE TASK": characters 24-27 are the
 * time offset ("+000": the stand-in's times are UTC). Without a site each time comes once, with the
 * site whose file POM_IMAGE gives for it.
 */
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class PomCommands implements StubCommands
{
    static final int PF_DELETE = 0x10, PF_KEEP = 0x20, PF_CLUTTER = 0x40, PF_REINGEST = 0x100;
    static final int OPFH_SKIPBIT = 0x01;
    static final int OPO_SEND = 3, OPO_CANCELLED = 8;

    /** One product file. */
    static class ProductFile
    {
        String site, type, name, task, psi;
        long time; // ms since 1970, UTC
        int bytes, flags, state;

        String ymds()
        {
            return formatYmds( time );
        }
    }

    /** One output header: a product definition and the sites its products are sent to. */
    static class Header
    {
        String type, name;
        int outputMask, flags;
    }

    /** Newest first. */
    final List<ProductFile> files = new ArrayList<ProductFile>();
    final List<Header> headers = new ArrayList<Header>();
    /** saved setup name to the header masks and flags: type|name to {mask, flags} */
    final Map<String, Map<String, int[]>> setups = new LinkedHashMap<String, Map<String, int[]>>();

    public PomCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "product" ) )
        {
            Header h = new Header();
            h.type = r[0];
            h.name = r[1];
            h.outputMask = Integer.decode( r[2] );
            h.flags = Integer.decode( r[3] );
            headers.add( h );
        }
        for ( String[] r : server.data.records( "pfile" ) )
        {
            long newest = parseYmds( r[5] );
            for ( int i = 0; i < Integer.parseInt( r[6] ); i++ )
            {
                ProductFile f = new ProductFile();
                f.site = r[0];
                f.type = r[1];
                f.name = r[2];
                f.task = r[3];
                f.psi = r[4];
                f.time = newest - i * Integer.parseInt( r[7] ) * 60000L;
                f.bytes = Integer.parseInt( r[8] );
                f.flags = Integer.decode( r[9] );
                f.state = Integer.parseInt( r[10] );
                files.add( f );
            }
        }
        Collections.sort( files, new Comparator<ProductFile>()
        {
            public int compare( ProductFile a, ProductFile b )
            {
                return Long.compare( b.time, a.time );
            }
        } );
        for ( String[] r : server.data.records( "pomsetup" ) )
            setups.put( r[0], saveHeaders() );
    }

    /** The instance serving a stand-in, for other groups. */
    static PomCommands of( RadarServerStub server )
    {
        for ( StubCommands g : server.groups )
            if ( g instanceof PomCommands )
                return (PomCommands) g;
        return null;
    }

    /**
     * The product file of that site ("*": any), type and name at that time (HH:MM:SS DD MMM YYYY,
     * '_' or ' ' between the parts), or the newest when ymds is null; null when there is none.
     */
    ProductFile find( String site, String type, String name, String ymds )
    {
        long time = ymds == null ? 0 : parseYmds( ymds );
        for ( ProductFile f : files )
            if ( ( site.equals( "*" ) || f.site.equals( site ) ) && f.type.equals( type ) && f.name.equals( name )
                && ( ymds == null || f.time == time ) )
                return f;
        return null;
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "POM_TYPELIST" ) )
        {
            String site = value( data, "sSite" );
            Set<String> types = new LinkedHashSet<String>();
            if ( site == null )
                for ( Header h : headers )
                    types.add( h.type );
            else
                for ( ProductFile f : files )
                    if ( f.site.equals( site ) )
                        types.add( f.type );
            return "Ack|" + String.join( " ", types );
        }
        if ( command.equals( "POM_USEDLIST" ) )
        {
            String site = value( data, "sSite" );
            Set<String> names = new LinkedHashSet<String>();
            for ( ProductFile f : files )
                if ( f.type.equals( data.get( "sPType" ) ) && ( site == null || f.site.equals( site ) ) )
                    names.add( f.name );
            return "Ack|" + String.join( " ", names );
        }
        if ( command.equals( "POM_TIMELIST" ) )
            return timeList( data );
        if ( command.equals( "POM_UPDATE" ) )
            return update( data );
        if ( command.startsWith( "POM_FTAG_" ) )
        {
            for ( ProductFile f : files )
                if ( fileMatches( f, data ) )
                    tag( f, command.substring( 9 ) );
            return "Ack|";
        }
        if ( command.startsWith( "POM_TAG_" ) )
        {
            ProductFile f = find( data.get( "sSite" ), data.get( "sPType" ), data.get( "sPName" ), data.get( "sYmds" ) );
            if ( f == null )
                return "Nak|No such product file";
            tag( f, command.substring( 8 ) );
            return "Ack|";
        }
        if ( command.startsWith( "POM_HEAD_" ) )
        {
            Header h = header( data.get( "sPType" ), data.get( "sPName" ) );
            if ( h == null )
                return "Nak|No such product header";
            String verb = command.substring( 9 );
            if ( verb.equals( "SKIP" ) )
                h.flags |= OPFH_SKIPBIT;
            else if ( verb.equals( "CLEAR" ) )
                h.flags = 0;
            else if ( verb.equals( "DELETE" ) )
                h.flags |= PF_DELETE;
            else if ( verb.equals( "SET" ) )
                h.outputMask = Integer.parseInt( data.get( "iOutputMask" ) );
            else
                return null;
            return "Ack|";
        }
        if ( command.equals( "POM_LIST" ) )
            return "Ack|" + String.join( " ", setups.keySet() );
        if ( command.startsWith( "POM_SAVE_" ) )
        {
            setups.put( command.substring( 9 ), saveHeaders() );
            return "Ack|";
        }
        if ( command.startsWith( "POM_LOAD_" ) || command.startsWith( "POM_DELETE_" ) )
        {
            String name = command.substring( command.indexOf( '_', 4 ) + 1 );
            Map<String, int[]> setup = setups.get( name );
            if ( setup == null )
                return "Nak|No setup " + name;
            if ( command.startsWith( "POM_DELETE_" ) )
                setups.remove( name );
            else
                for ( Header h : headers )
                {
                    int[] saved = setup.get( h.type + "|" + h.name );
                    if ( saved != null )
                    {
                        h.outputMask = saved[0];
                        h.flags = saved[1];
                    }
                }
            return "Ack|";
        }
        return null;
    }

    private Map<String, int[]> saveHeaders()
    {
        Map<String, int[]> setup = new LinkedHashMap<String, int[]>();
        for ( Header h : headers )
            setup.put( h.type + "|" + h.name, new int[] { h.outputMask, h.flags } );
        return setup;
    }

    private Header header( String type, String name )
    {
        for ( Header h : headers )
            if ( h.type.equals( type ) && h.name.equals( name ) )
                return h;
        return null;
    }

    private static void tag( ProductFile f, String verb )
    {
        if ( verb.equals( "KEEP" ) )
            f.flags |= PF_KEEP;
        else if ( verb.equals( "CLUTTER" ) )
            f.flags |= PF_CLUTTER;
        else if ( verb.equals( "REINGEST" ) )
            f.flags |= PF_REINGEST;
        else if ( verb.equals( "DELETE" ) )
            f.flags |= PF_DELETE;
        else if ( verb.equals( "CLEAR" ) )
            f.flags &= ~( PF_KEEP | PF_CLUTTER | PF_REINGEST | PF_DELETE );
        else if ( verb.equals( "SEND" ) )
            f.state = OPO_SEND;
        else if ( verb.equals( "CANCEL" ) )
            f.state = OPO_CANCELLED;
    }

    /** Times of one product, newest first, thinned to iSkipTime and spanning iMaxTime minutes. */
    private String timeList( Map<String, String> data )
    {
        String site = value( data, "sSite" );
        int max = number( data.get( "iSendMax" ) );
        long skip = data.containsKey( "iSkipTime" ) ? number( data.get( "iSkipTime" ) ) * 60000L : 0;
        long span = number( data.get( "iMaxTime" ) ) * 60000L;
        String endYmds = value( data, "sEndYmds" );
        long end = endYmds == null ? Long.MAX_VALUE : parseYmds( endYmds );
        long first = -1, last = Long.MAX_VALUE;
        List<String> times = new ArrayList<String>();
        for ( ProductFile f : files )
        {
            if ( times.size() >= max || !f.type.equals( data.get( "sPType" ) ) || !f.name.equals( data.get( "sPName" ) )
                || ( site != null && !f.site.equals( site ) ) || f.time > end )
                continue;
            if ( first < 0 )
                first = f.time;
            if ( ( data.containsKey( "iMaxTime" ) && f.time < first - span ) || f.time > last - skip
                || ( site == null && f.time == last ) )
                continue;
            last = f.time;
            times.add( f.ymds() + " UTC+000 " + f.site + " " + f.task );
        }
        return "Ack|" + String.join( ",", times );
    }

    /** Output header rows and product file rows matching the filter, as ProductUpdateInfo pairs. */
    private String update( Map<String, String> data )
    {
        String kind = String.valueOf( data.get( "sHeader" ) );
        List<Object> rows = new ArrayList<Object>();
        if ( kind.equals( "FO" ) )
        {
            for ( ProductFile f : files )
                if ( fileMatches( f, data ) )
                    rows.add( f );
        }
        else
            for ( Header h : headers )
            {
                if ( !matches( h.type, data, "sPType" ) || !matches( h.name, data, "sPName" )
                    || ( kind.equals( "HU" ) && h.outputMask == 0 ) )
                    continue;
                rows.add( h );
                if ( kind.equals( "HF" ) )
                    for ( ProductFile f : files )
                        if ( f.type.equals( h.type ) && f.name.equals( h.name ) && fileMatches( f, data ) )
                            rows.add( f );
            }
        int max = number( data.get( "iSendMax" ) );
        Table t = new Table();
        int listKBytes = 0, sentKBytes = 0, sent = 0;
        for ( Object row : rows )
        {
            int kBytes = row instanceof ProductFile ? ( (ProductFile) row ).bytes / 1000 : 0;
            listKBytes += kBytes;
            if ( sent >= max )
                continue;
            sent++;
            sentKBytes += kBytes;
            if ( row instanceof Header )
            {
                Header h = (Header) row;
                t.add( "iBytes", 0 ).add( "iFlags", 0 ).add( "sPType", h.type ).add( "sPName", h.name );
                t.add( "iHeadFlags", h.flags ).add( "iOutputMask", h.outputMask );
            }
            else
            {
                ProductFile f = (ProductFile) row;
                t.add( "iBytes", f.bytes ).add( "iFlags", f.flags ).add( "sPType", f.type ).add( "sPName", f.name );
                t.add( "sSite", f.site ).add( "sPsi", f.psi ).add( "sTName", f.task ).add( "sYmds", f.ymds() );
                t.add( "iState", f.state );
            }
        }
        return "Ack|iListNum=" + rows.size() + ",iListKBytes=" + listKBytes + ",iSentNum=" + sent + ",iSentKBytes="
            + sentKBytes + t.pairs( "iBytes", "iFlags", "sPType", "sPName", "iHeadFlags", "iOutputMask", "sSite",
                "sPsi", "sTName", "sYmds", "iState" );
    }

    private static boolean fileMatches( ProductFile f, Map<String, String> data )
    {
        return matches( f.site, data, "sSite" ) && matches( f.type, data, "sPType" ) && matches( f.name, data, "sPName" )
            && matches( f.task, data, "sTName" ) && timeMatches( f.time, data );
    }

    /** True when the request has no such field, "*", or the value. */
    static boolean matches( String value, Map<String, String> data, String field )
    {
        return value( data, field ) == null || value.equals( data.get( field ) );
    }

    /** The time filter: iFromHour..iToHour (inclusive), iDay, iMonth (1-12), iYear. */
    static boolean timeMatches( long time, Map<String, String> data )
    {
        Calendar c = Calendar.getInstance( TimeZone.getTimeZone( "UTC" ) );
        c.setTimeInMillis( time );
        int hour = c.get( Calendar.HOUR_OF_DAY );
        return ( value( data, "iFromHour" ) == null || hour >= number( data.get( "iFromHour" ) ) )
            && ( value( data, "iToHour" ) == null || hour <= number( data.get( "iToHour" ) ) )
            && ( value( data, "iDay" ) == null || c.get( Calendar.DAY_OF_MONTH ) == number( data.get( "iDay" ) ) )
            && ( value( data, "iMonth" ) == null || c.get( Calendar.MONTH ) + 1 == number( data.get( "iMonth" ) ) )
            && ( value( data, "iYear" ) == null || c.get( Calendar.YEAR ) == number( data.get( "iYear" ) ) );
    }

    /** The field's value, or null when it is missing, empty or "*". */
    static String value( Map<String, String> data, String field )
    {
        String v = data.get( field );
        return v == null || v.length() == 0 || v.equals( "*" ) ? null : v;
    }

    /** A number field; missing or not a number (e.g. "*") counts as no limit. */
    static int number( String text )
    {
        try
        {
            return Integer.parseInt( text.trim() );
        }
        catch ( RuntimeException e )
        {
            return Integer.MAX_VALUE;
        }
    }

    private static SimpleDateFormat ymdsFormat()
    {
        SimpleDateFormat f = new SimpleDateFormat( "HH:mm:ss dd MMM yyyy", Locale.US );
        f.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        return f;
    }

    /** HH:MM:SS DD MMM YYYY, the month in capitals. */
    static String formatYmds( long time )
    {
        return ymdsFormat().format( time ).toUpperCase( Locale.US );
    }

    /** Parses HH:MM:SS DD MMM YYYY, with ' ' or '_' between the parts. */
    static long parseYmds( String ymds )
    {
        try
        {
            return ymdsFormat().parse( ymds.replace( '_', ' ' ).trim() ).getTime();
        }
        catch ( ParseException e )
        {
            return -1;
        }
    }

    /** Array columns of an update reply, written as name=a|b|c pairs. */
    static class Table
    {
        final Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();

        Table add( String name, Object value )
        {
            List<String> column = columns.get( name );
            if ( column == null )
                columns.put( name, column = new ArrayList<String>() );
            column.add( String.valueOf( value ) );
            return this;
        }

        String pairs( String... names )
        {
            StringBuilder b = new StringBuilder();
            for ( String name : names )
            {
                List<String> column = columns.get( name );
                b.append( ',' ).append( name ).append( '=' ).append( column == null ? "" : String.join( "|", column ) );
            }
            return b.toString();
        }
    }
}
