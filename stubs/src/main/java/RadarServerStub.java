/*
 * STAND-IN for the radar server. The real server drives radars and cannot be had here; this one
 * keeps a small state in memory, loaded at start from a plain-text data file (radar-data.txt),
 * and answers the clients' commands from it. Each message, either way, is its length as 9 ASCII
 * digits padded with spaces, then that many bytes (ISO-8859-1); replies begin Ack|, Ak2| or Nak|.
 *
 * Usage: RadarServerStub [user:password[,user:password...] ...]
 *   Started with accounts it requires a login (LoginRequired=1), else anyone gets in.
 *
 * Commands served (sent as <clientID>_<COMMAND>|<name=value pairs>):
 *   Ack                      the connection check of IrisCommClient.validate(): Ack|
 *   SITE_PRELOGIN            LoginRequired=0 or 1
 *   SITE_LOGIN               Host=,Username=,Password=: Client=<n>, Nak|Login Incorrect,
 *                            Nak|Client Table Full (16 clients, each heard from within two
 *                            check-in periods)
 *   CLNT_CHECKIN             Ack| for a logged-in client
 *   PCM_TASKLIST             the product configuration menu's tasks, space separated
 *   PCM_TASK                 sTName=: the task's scan, sweeps, range, schedule and the products it
 *                            makes (sPType, sPName, sProjName arrays)
 *   PCM_PROJLIST             the projections, space separated
 *   PCM_PROJ                 sProjName=: the projection's type, centre and display parameters
 *                            (sParam, sValue arrays)
 *   SITE_SITELIST            all sites, space separated (bit n of an output mask: the n-th site)
 *   SITE_USEDSITELIST        the sites that have product files, space separated
 *   POM_TYPELIST             sSite=: product types (of that site; none or *: of every header)
 *   POM_USEDLIST             sPType=,sSite=: product names of that type with files (at that site)
 *   POM_TIMELIST             iSendMax,sSite,sPName,sPType[,iSkipTime,iMaxTime,sEndYmds]: the times,
 *                            newest first, comma separated: "HH:MM:SS DD MMM YYYY UTC+000 SITE TASK"
 *   POM_UPDATE               the filter (sHeader FO/HO/HF/HU, iSendMax, sSite, sPType, sPName,
 *                            sTName, iFromHour, iToHour, iDay, iMonth, iYear): header and file rows
 *   POM_FTAG_KEEP|REINGEST|CLEAR|DELETE|SEND|CANCEL   the POM_UPDATE filter: every matching file
 *   POM_TAG_KEEP|CLUTTER|REINGEST|CLEAR|DELETE|SEND|CANCEL   sSite,sPType,sPName,sYmds: one file
 *   POM_HEAD_SKIP|CLEAR|DELETE   sPType,sPName: one header's flags
 *   POM_HEAD_SET             sPType,sPName,iOutputMask: one header's site mask
 *   POM_LIST                 the saved setups, space separated
 *   POM_SAVE_<name>, POM_LOAD_<name>, POM_DELETE_<name>   the header masks and flags by name
 *   ISM_UPDATE               the filter (iSendMax, sSite, sTName, sScan, iFromHour, iToHour, iDay,
 *                            iMonth, iYear): the ingested files
 *   ISM_FTAG_KEEP|CLUTMAP|CLEAR|DELETE   the ISM_UPDATE filter: every matching file
 *   ISM_TAG_KEEP|CLUTMAP|CLEAR|DELETE    sSite,sTName,sYmds: one file
 *   RSM_UPDATE               the radar's state: i<switch>=0|1 for IngestProcess, Inputs, ModeSwitch,
 *                            NetworkRecvr, ProductGen, ProductOutput, Reingest, RibbonDisplay,
 *                            ServoPwr, TrPwr; sRadiate, sTaskSched, sProductSched, sOutputSched;
 *                            the choices sRadiateList, sSchedList (a|b|c)
 *   RSM_SET                  name=value pairs of that state: Ack|, Nak|Bad value ...
 *   RSM_LIST                 saved radar status setups, space separated
 *   RSM_SAVE_<name>, RSM_LOAD_<name>, RSM_DELETE_<name>
 *                            save the state under a name, restore it, remove it
 *   POM_IMAGE                sSite,sPName,sPType,iWidth,iHeight[,sTime,sTimeOffset]: the product's
 *                            image (the newest without sTime): Ak2| with a PNG and its header line
 *   SITE_LOGLEVEL            iLogLevel=0|1|2: how much the stand-in prints for each request
 *   POM_DISPOPT              the display options of output products: iRangeRings, iMap, iGrid,
 *                            iAnnotate, iColorBar (1 on, 0 off), iRingSpacing (km)
 *   POM_DISPOPT_SET          name=value pairs of those options: the new options, Nak|Bad value ...
 *   POM_COLORSCALE           sPType=: the type's colour scale (sPType, iColCnt, sLeft, sRight,
 *                            iColor RGB arrays, lowest step first), Nak|No color scale for ...
 *   every other command      Nak|Invalid Client unless the client ID is logged in
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadarServerStub implements Runnable
{
    public static final int PORT = 30735;
    public static final int SIZE_LENGTH = 9;
    public static final int MAX_CLIENTS = 16;
    /** how often Iris checks in (ms); a client silent for two periods is taken as gone */
    public static final long CHECKIN_PERIOD = 58 * 1000;
    public static final String CHARSET = "ISO-8859-1";

    final StubData data;
    /** user name to password; empty when no login is required */
    final Map<String, String> accounts = new LinkedHashMap<String, String>();
    /** logged-in client IDs and their user names */
    final Map<String, String> clients = new LinkedHashMap<String, String>();
    /** logged-in client IDs and when the stand-in last heard from them (ms) */
    private final Map<String, Long> lastHeard = new LinkedHashMap<String, Long>();
    final List<StubCommands> groups;
    /** how much is printed for each request: 0 nothing, 1 the command, 2 also its data and reply */
    volatile int logLevel = 1;

    private final ServerSocket serverSocket;
    private Thread acceptThread;
    private int nextClientID = 1;

    public RadarServerStub( int port, String dataFile, String[] users ) throws IOException
    {
        data = new StubData( dataFile );
        for ( String user : String.join( ",", users ).split( "," ) )
        {
            if ( user.length() == 0 )
                continue;
            int colon = user.indexOf( ':' );
            accounts.put( user.substring( 0, colon ), user.substring( colon + 1 ) );
        }
        groups = new ArrayList<StubCommands>( Arrays.<StubCommands>asList(
            new PomDialogCommands( this ),
            new WlwCommands( this ),
            new RsmCommands( this ),
            new SiteCommands( this ),
            new PomCommands( this ),
            new IsmCommands( this ),
            new PcmCommands( this )
        ) );
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress( true );
        serverSocket.bind( new InetSocketAddress( port ) );
    }

    public int getPort()
    {
        return serverSocket.getLocalPort();
    }

    /** Accepts connections on a daemon thread. */
    public RadarServerStub start()
    {
        acceptThread = new Thread( this, "RadarServerStub" );
        acceptThread.setDaemon( true );
        acceptThread.start();
        return this;
    }

    /** Stops listening; returns once the accept thread has left, since until then the port may still take connections. */
    public void close() throws IOException
    {
        serverSocket.close();
        try
        {
            if ( acceptThread != null )
                acceptThread.join( 5000 );
        }
        catch ( InterruptedException e )
        {
            Thread.currentThread().interrupt();
        }
    }

    public void run()
    {
        while ( !serverSocket.isClosed() )
        {
            try
            {
                final Socket socket = serverSocket.accept();
                Thread t = new Thread( new Runnable()
                {
                    public void run()
                    {
                        serve( socket );
                    }
                } );
                t.setDaemon( true );
                t.start();
            }
            catch ( IOException e )
            {
                // closed
            }
        }
    }

    /** Answers requests on one connection until the client closes it. */
    void serve( Socket socket )
    {
        try
        {
            DataInputStream in = new DataInputStream( socket.getInputStream() );
            OutputStream out = socket.getOutputStream();
            byte[] lengthField = new byte[SIZE_LENGTH];
            while ( true )
            {
                try
                {
                    in.readFully( lengthField );
                }
                catch ( IOException e )
                {
                    break;
                }
                byte[] body = new byte[Integer.parseInt( new String( lengthField, CHARSET ).trim() )];
                in.readFully( body );
                String request = new String( body, CHARSET );
                int bar = request.indexOf( '|' );
                String cmd = bar < 0 ? request : request.substring( 0, bar );
                String reply = answer( cmd, bar < 0 ? "" : request.substring( bar + 1 ) );
                byte[] replyBytes = reply.getBytes( CHARSET );
                byte[] frame = new byte[SIZE_LENGTH + replyBytes.length];
                byte[] length = String.format( "%-" + SIZE_LENGTH + "d", replyBytes.length ).getBytes( CHARSET );
                System.arraycopy( length, 0, frame, 0, SIZE_LENGTH );
                System.arraycopy( replyBytes, 0, frame, SIZE_LENGTH, replyBytes.length );
                out.write( frame );
                out.flush();
            }
        }
        catch ( IOException e )
        {
            System.out.println( "RadarServerStub: " + e );
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch ( IOException e )
            {
                // already closed
            }
        }
    }

    /** The reply body for one request. */
    synchronized String answer( String cmd, String dataText )
    {
        Map<String, String> pairs = parsePairs( dataText );
        String reply = answer( cmd, pairs );
        if ( logLevel >= 1 )
            System.out.println( "RadarServerStub: " + cmd );
        if ( logLevel >= 2 )
            System.out.println( "  data  " + dataText + "\n  reply " + ( reply.length() > 200 ? reply.substring( 0, 200 ) + "..." : reply ) );
        return reply;
    }

    private String answer( String cmd, Map<String, String> pairs )
    {
        if ( cmd.equals( "Ack" ) )
            return "Ack|";
        int underscore = cmd.indexOf( '_' );
        String id = underscore < 0 ? "" : cmd.substring( 0, underscore );
        String command = cmd.substring( underscore + 1 );
        if ( command.equals( "SITE_PRELOGIN" ) )
            return "Ack|LoginRequired=" + ( accounts.isEmpty() ? "0" : "1" );
        if ( command.equals( "SITE_LOGIN" ) )
            return login( pairs );
        if ( !clients.containsKey( id ) )
            return "Nak|Invalid Client";
        lastHeard.put( id, System.currentTimeMillis() );
        if ( command.equals( "CLNT_CHECKIN" ) )
            return "Ack|";
        for ( StubCommands group : groups )
        {
            String reply = group.answer( this, command, pairs );
            if ( reply != null )
                return reply;
        }
        return "Nak|Unknown command " + command;
    }

    private String login( Map<String, String> pairs )
    {
        String user = pairs.get( "Username" );
        if ( !accounts.isEmpty() && !String.valueOf( pairs.get( "Password" ) ).equals( accounts.get( user ) ) )
            return "Nak|Login Incorrect";
        long now = System.currentTimeMillis();
        if ( clients.size() >= MAX_CLIENTS )
            for ( Map.Entry<String, Long> heard : new ArrayList<Map.Entry<String, Long>>( lastHeard.entrySet() ) )
                if ( now - heard.getValue() > 2 * CHECKIN_PERIOD )
                {
                    clients.remove( heard.getKey() );
                    lastHeard.remove( heard.getKey() );
                }
        if ( clients.size() >= MAX_CLIENTS )
            return "Nak|Client Table Full";
        String id = String.valueOf( nextClientID++ );
        clients.put( id, user );
        lastHeard.put( id, now );
        return "Ack|Client=" + id;
    }

    /** The name=value pairs of a request, split by '&' or ','; "null" or empty gives none. */
    static Map<String, String> parsePairs( String text )
    {
        Map<String, String> pairs = new LinkedHashMap<String, String>();
        for ( String pair : text.split( "[&,]" ) )
        {
            int eq = pair.indexOf( '=' );
            if ( eq > 0 )
                pairs.put( pair.substring( 0, eq ).trim(), pair.substring( eq + 1 ) );
        }
        return pairs;
    }

    public static void main( String[] args ) throws IOException
    {
        RadarServerStub server = new RadarServerStub( PORT, "stubs/radar-data.txt", args );
        System.out.println( "Radar server stand-in listening on port " + server.getPort()
            + ( args.length == 0 ? "" : " (login required)" ) );
        server.run();
    }
}
