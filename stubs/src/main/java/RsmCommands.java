/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The radar status menu's RSM_
 * commands. The radar's state (rsm_status records: name|value), the values each field may take
 * (rsm_choices records: field|choice|choice...) and the saved setups (rsm_setup records:
 * name|field=value|...) are read from the data file at start; changes are kept in memory.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RsmCommands implements StubCommands
{
    /** the radar's present state, in the order RSM_UPDATE reports it */
    private final Map<String, String> status = new LinkedHashMap<String, String>();
    /** sRadiate: the radiate choices; sSched: the states of each scheduler */
    private final Map<String, List<String>> choices = new LinkedHashMap<String, List<String>>();
    /** saved setups by name */
    private final Map<String, Map<String, String>> setups = new LinkedHashMap<String, Map<String, String>>();

    public RsmCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "rsm_status" ) )
            status.put( r[0], r[1] );
        for ( String[] r : server.data.records( "rsm_choices" ) )
            choices.put( r[0], Arrays.asList( r ).subList( 1, r.length ) );
        for ( String[] r : server.data.records( "rsm_setup" ) )
        {
            Map<String, String> setup = new LinkedHashMap<String, String>();
            for ( int i = 1; i < r.length; i++ )
                setup.put( r[i].substring( 0, r[i].indexOf( '=' ) ), r[i].substring( r[i].indexOf( '=' ) + 1 ) );
            setups.put( r[0], setup );
        }
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "RSM_UPDATE" ) )
            return "Ack|" + update();
        if ( command.equals( "RSM_SET" ) )
            return set( data );
        if ( command.equals( "RSM_LIST" ) )
            return "Ack|" + String.join( " ", setups.keySet() );
        if ( command.startsWith( "RSM_SAVE_" ) )
        {
            String name = command.substring( "RSM_SAVE_".length() );
            if ( name.length() == 0 )
                return "Nak|No setup name";
            setups.put( name, new LinkedHashMap<String, String>( status ) );
            return "Ack|";
        }
        if ( command.startsWith( "RSM_LOAD_" ) )
        {
            Map<String, String> setup = setups.get( command.substring( "RSM_LOAD_".length() ) );
            if ( setup == null )
                return "Nak|No such setup";
            status.putAll( setup );
            return "Ack|";
        }
        if ( command.startsWith( "RSM_DELETE_" ) )
        {
            if ( setups.remove( command.substring( "RSM_DELETE_".length() ) ) == null )
                return "Nak|No such setup";
            return "Ack|";
        }
        return null;
    }

    /** The state as name=value pairs, then the lists of choices (sRadiateList, sSchedList). */
    private String update()
    {
        List<String> pairs = new ArrayList<String>();
        for ( Map.Entry<String, String> e : status.entrySet() )
            pairs.add( e.getKey() + "=" + e.getValue() );
        for ( Map.Entry<String, List<String>> e : choices.entrySet() )
            pairs.add( e.getKey() + "List=" + String.join( "|", e.getValue() ) );
        return String.join( ",", pairs );
    }

    /** Sets each pair of the request; a switch (i...) takes 0 or 1, the others one of their choices. */
    private String set( Map<String, String> data )
    {
        if ( data.isEmpty() )
            return "Nak|Nothing to set";
        for ( Map.Entry<String, String> e : data.entrySet() )
        {
            String name = e.getKey();
            List<String> allowed = name.startsWith( "i" ) ? Arrays.asList( "0", "1" )
                : choices.get( name.endsWith( "Sched" ) ? "sSched" : name );
            if ( !status.containsKey( name ) || allowed == null || !allowed.contains( e.getValue() ) )
                return "Nak|Bad value " + name + "=" + e.getValue();
        }
        status.putAll( data );
        return "Ack|";
    }
}
