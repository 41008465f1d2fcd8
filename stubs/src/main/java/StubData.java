/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). Reads its plain-text data
 * file: one record a line, fields split by '|', the first field naming the kind of record;
 * blank lines and lines starting with '#' are skipped.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubData
{
    private final Map<String, List<String[]>> records = new LinkedHashMap<String, List<String[]>>();

    public StubData( String fileName ) throws IOException
    {
        BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( fileName ), "UTF-8" ) );
        try
        {
            String line;
            while ( ( line = in.readLine() ) != null )
            {
                line = line.trim();
                if ( line.length() == 0 || line.startsWith( "#" ) )
                    continue;
                String[] fields = line.split( "\\|", -1 );
                List<String[]> list = records.get( fields[0] );
                if ( list == null )
                    records.put( fields[0], list = new ArrayList<String[]>() );
                String[] rest = new String[fields.length - 1];
                System.arraycopy( fields, 1, rest, 0, rest.length );
                list.add( rest );
            }
        }
        finally
        {
            in.close();
        }
    }

    /** The records of one kind, their fields after the kind; empty when there are none. */
    public List<String[]> records( String kind )
    {
        List<String[]> list = records.get( kind );
        return list == null ? new ArrayList<String[]>() : list;
    }
}
