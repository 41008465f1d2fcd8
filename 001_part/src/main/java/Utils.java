import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time helpers for the web look window.
 */
public class Utils
{
    /**
     * Milliseconds (UTC) of a server time "HH:MM:SS DD MMM YYYY", the spaces possibly sent as
     * underscores ("12:00:00_17_DEC_2026"). A time that cannot be read gives 0.
     */
    public long getTimeInMillisFromString( String sYmds )
    {
        SimpleDateFormat df = new SimpleDateFormat( "HH:mm:ss dd MMM yyyy", Locale.US );
        df.setTimeZone( TimeZone.getTimeZone( "UTC" ) );
        df.setLenient( false );
        try
        {
            return df.parse( sYmds.replace( '_', ' ' ).trim( ) ).getTime( );
        }
        catch( ParseException e )
        {
            System.out.println( "Bad time " + sYmds );
            return 0;
        }
    }
}
