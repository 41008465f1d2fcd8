/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The commands of the two
 * dialogs the product output menu opens: the display options of output products (what is drawn
 * on the product images), kept in memory, and the colour scale of each product type.
 *
 * Data file records:
 *   pomdispopt|NAME|VALUE                  one display option and its value at start (an int)
 *   pomcolorscale|TYPES|LEFT|RIGHT|RRGGBB  one colour step, lowest first, of the product types
 *                                          listed (space separated): its labels and colour
 */
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PomDialogCommands implements StubCommands
{
    /** the display options in the order POM_DISPOPT reports them */
    private final Map<String, Integer> options = new LinkedHashMap<String, Integer>();
    /** the colour steps, each {types, left, right, colour} */
    private final List<String[]> steps = new ArrayList<String[]>();

    public PomDialogCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "pomdispopt" ) )
            options.put( r[0], Integer.valueOf( r[1] ) );
        steps.addAll( server.data.records( "pomcolorscale" ) );
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "POM_DISPOPT" ) )
            return "Ack|" + displayOptions();
        if ( command.equals( "POM_DISPOPT_SET" ) )
        {
            // Every value is checked before any is kept.
            Map<String, Integer> changed = new LinkedHashMap<String, Integer>();
            for ( Map.Entry<String, String> e : data.entrySet() )
            {
                if ( !options.containsKey( e.getKey() ) )
                    continue;
                try
                {
                    int value = Integer.parseInt( e.getValue().trim() );
                    if ( value < 0 )
                        return "Nak|Bad value for " + e.getKey();
                    changed.put( e.getKey(), value );
                }
                catch ( NumberFormatException ex )
                {
                    return "Nak|Bad value for " + e.getKey();
                }
            }
            options.putAll( changed );
            return "Ack|" + displayOptions();
        }
        if ( command.equals( "POM_COLORSCALE" ) )
        {
            String type = data.get( "sPType" );
            List<String> left = new ArrayList<String>(), right = new ArrayList<String>(), colors = new ArrayList<String>();
            for ( String[] s : steps )
                if ( type != null && ( " " + s[0] + " " ).contains( " " + type + " " ) )
                {
                    left.add( s[1] );
                    right.add( s[2] );
                    colors.add( "" + Integer.parseInt( s[3], 16 ) );
                }
            if ( left.isEmpty() )
                return "Nak|No color scale for " + type;
            return "Ack|sPType=" + type + ",iColCnt=" + left.size() + ",sLeft=" + String.join( "|", left )
                + ",sRight=" + String.join( "|", right ) + ",iColor=" + String.join( "|", colors );
        }
        return null;
    }

    private String displayOptions()
    {
        StringBuilder sb = new StringBuilder();
        for ( Map.Entry<String, Integer> e : options.entrySet() )
            sb.append( sb.length() == 0 ? "" : "," ).append( e.getKey() ).append( '=' ).append( e.getValue() );
        return sb.toString();
    }
}
