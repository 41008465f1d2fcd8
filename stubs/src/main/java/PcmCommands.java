/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The product configuration
 * menu's PCM_ commands: the tasks and the products each makes, the projections and their display
 * parameters, kept in memory from the data file's records
 *   pcmtask|NAME|scan|sweeps|range km|minutes between runs
 *   pcmprod|TASK|product type|product name|projection
 *   pcmproj|NAME|projection type|centre latitude|centre longitude
 *   pcmdisp|PROJECTION|parameter|value
 */
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PcmCommands implements StubCommands
{
    /** task name to its record fields after the name */
    final Map<String, String[]> tasks = new LinkedHashMap<String, String[]>();
    /** task name to its products: type, name, projection */
    final Map<String, List<String[]>> products = new LinkedHashMap<String, List<String[]>>();
    /** projection name to its record fields after the name */
    final Map<String, String[]> projections = new LinkedHashMap<String, String[]>();
    /** projection name to its display parameters: parameter, value */
    final Map<String, List<String[]>> displayParams = new LinkedHashMap<String, List<String[]>>();

    public PcmCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "pcmtask" ) )
        {
            tasks.put( r[0], r );
            products.put( r[0], new ArrayList<String[]>() );
        }
        for ( String[] r : server.data.records( "pcmprod" ) )
            products.get( r[0] ).add( r );
        for ( String[] r : server.data.records( "pcmproj" ) )
        {
            projections.put( r[0], r );
            displayParams.put( r[0], new ArrayList<String[]>() );
        }
        for ( String[] r : server.data.records( "pcmdisp" ) )
            displayParams.get( r[0] ).add( r );
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "PCM_TASKLIST" ) )
            return "Ack|" + String.join( " ", tasks.keySet() );
        if ( command.equals( "PCM_PROJLIST" ) )
            return "Ack|" + String.join( " ", projections.keySet() );
        if ( command.equals( "PCM_TASK" ) )
        {
            String name = data.get( "sTName" );
            String[] t = tasks.get( name );
            if ( t == null )
                return "Nak|No task " + name;
            List<String[]> made = products.get( name );
            return "Ack|sTName=" + name + ",sScan=" + t[1] + ",iSweeps=" + t[2] + ",iRangeKm=" + t[3]
                + ",iEveryMin=" + t[4] + ",iNumProds=" + made.size() + ",sPType=" + column( made, 1 )
                + ",sPName=" + column( made, 2 ) + ",sProjName=" + column( made, 3 );
        }
        if ( command.equals( "PCM_PROJ" ) )
        {
            String name = data.get( "sProjName" );
            String[] p = projections.get( name );
            if ( p == null )
                return "Nak|No projection " + name;
            List<String[]> params = displayParams.get( name );
            return "Ack|sProjName=" + name + ",sProjType=" + p[1] + ",sCenterLat=" + p[2] + ",sCenterLon="
                + p[3] + ",iNumParams=" + params.size() + ",sParam=" + column( params, 1 ) + ",sValue="
                + column( params, 2 );
        }
        return null;
    }

    /** Field i of each record, as a LoadClass array value a|b|c. */
    private static String column( List<String[]> records, int i )
    {
        List<String> values = new ArrayList<String>();
        for ( String[] r : records )
            values.add( r[i] );
        return String.join( "|", values );
    }
}
