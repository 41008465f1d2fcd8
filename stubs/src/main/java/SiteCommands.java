/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The site lists: every
 * configured site (its position is its bit in an output header's site mask) and the sites that
 * have product files.
 *
 * Data file records:
 *   site|NAME                 one site, in SITE_SITELIST order
 */
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SiteCommands implements StubCommands
{
    final List<String> sites = new ArrayList<String>();

    public SiteCommands( RadarServerStub server )
    {
        for ( String[] r : server.data.records( "site" ) )
            sites.add( r[0] );
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "SITE_SITELIST" ) )
            return "Ack|" + String.join( " ", sites );
        if ( command.equals( "SITE_USEDSITELIST" ) )
        {
            List<String> used = new ArrayList<String>();
            for ( PomCommands.ProductFile f : PomCommands.of( server ).files )
                if ( !used.contains( f.site ) )
                    used.add( f.site );
            return "Ack|" + String.join( " ", used );
        }
        return null;
    }
}
