import java.awt.Image;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Sends commands to the servlet at sServletURL as one GET URL and keeps the last reply, error text
 * and Nak flags for callers to read through the getters. Each request method clears the flags and
 * error text first, so they describe only the most recent request.
 */
public class ServerRqst
{
    /**
     * The parent window is used for logout and as the owner of error dialogs.
     */
    public ServerRqst( WebLookWin wlw_j )
    {
        // store parent win
        wlw = wlw_j;
    }

    /**
     * Runs rqstImage and handles failure. A "Connect failed" Nak logs out silently, an "Invalid
     * Client" Nak logs out and tells the user, and any other failure shows rqstErrorString in a
     * dialog. Returns true only when the image request was acknowledged.
     */
    public boolean rqstImageLogoutOnError( String cmd, String params )
    {
        boolean lAck = false;

        // if the request succeeded
        if( rqstImage( cmd, params ) )
            lAck = true;
        else if( lConnectFailed )
            wlw.Logout( );
        else if( lInvalidClient )
        {
            // logout from web look
            wlw.Logout( );
            JOptionPane.showMessageDialog( wlw, "You Were Logged Out", "Logout", JOptionPane.INFORMATION_MESSAGE );
            System.out.println( "You Were Logged Out." );
        }
        // else something went wrong
        else
        {
            // show the error string
            System.out.println( "ERROR1 " + rqstErrorString );
            JOptionPane.showMessageDialog( wlw, rqstErrorString, "Error", JOptionPane.ERROR_MESSAGE );
        }
        return lAck;

    }

    /**
     * The request is sServletURL?ipText|host|id_cmd|params. The reply starts with a four-byte tag.
     * "Ack|" is followed by raw image bytes up to end of stream. "Ak2|" is followed by a 9-byte
     * size field, a newline, a 9-byte type field, a newline, exactly size image bytes, then one
     * header line. "Nak|" is followed by one error line. Returns true only for a complete Ack or
     * Ak2 reply.
     */
    public boolean rqstImage( String cmd, String params )
    {
        boolean lAck = false;

        InputStream stream = null;

        // Reset per-request status so flags from an earlier call never carry over.
        lInvalidClient = false;
        lConnectFailed = false;
        rqstErrorString = null;

        // make request
        final int len = 100;
        // image data read buffer
        final byte[] buf = new byte[1024];
        byte[] readBuf;

        // A null ID is sent as "0". The field is assigned, so later requests also use "0".
        if( sClientID == null ) sClientID = "0";

        System.out.println( "CONNECT HOST " + sConnectHostname );
        System.out.println( "CONNECT ID " + sClientID );

        // build url request
        String sRequest = sServletURL + "?ipText|" + sConnectHostname + "|" + sClientID + "_" + cmd + "|" + params;
        System.out.println( "URL " + sRequest );
        // open connection
        try
        {
            URL imageURL = new URL( sRequest );
            try
            {
                // max size to read in
                int max_size = 1024;
                int read_size;
                byte[] read_ba = new byte[len];

                // initialize rqstImage total and curent size so that percentage read will be 0%
                rqstImageTotalSize = 1;
                rqstImageCurSize = 0;

                // start a gif download percentage thread
                wlw.startImageLoadStatusThread( );

                // open connection
                stream = imageURL.openStream( );

                // read image data into byte array
                ByteArrayOutputStream bas = new ByteArrayOutputStream( );

                // read first few bytes
                if( stream.read( read_ba, 0, 4 ) < 0 )
                {
                    // The stream ended before any tag byte arrived.
                    rqstErrorString = "No Image Data";
                    stream.close( );
                    return false;
                }
                // convert first few bytes to string
                String readStr = new String( read_ba ).substring( 0, 4 );

                // if ack
                if( readStr.startsWith( "Ack|" ) )
                {
                    // read the rest of image
                    while( (read_size = stream.read( buf )) >= 0 )
                    {
                        // Only the first read_size bytes of buf are valid on each pass.
                        bas.write( buf, 0, read_size );
                    }
                    // read into image byte array
                    readBuf = bas.toByteArray( );

                    // convert byte to image
                    prevRqstImage = rqstImage;
                    // The image shown before this request moves to prevRqstImage so
                    // togglePrevToCur can swap back to it.
                    rqstImage = new ImageIcon( readBuf ).getImage( );

                    // ack request
                    lAck = true;
                }
                // if ak2
                else if( readStr.startsWith( "Ak2|" ) )
                {
                    // read file size until newline = sizeMax bytes
                    final int sizeMax = 9;
                    // Size and type are fixed 9-byte fields, trimmed of padding below. For
                    // example, "     2500" gives 2500.
                    byte[] bufSize = new byte[sizeMax];
                    byte[] bufType = new byte[sizeMax];
                    stream.read( bufSize, 0, sizeMax );
                    // read newline
                    stream.read( read_ba, 0, 1 );
                    // read type until newline = sizeMax bytes
                    stream.read( bufType, 0, sizeMax );
                    // read newline
                    stream.read( read_ba, 0, 1 );

                    readStr = new String( bufSize ).trim( );
                    int totalSize;
                    try
                    {
                        // A size that is not a number maps to -1, so it takes the same "Bad Image
                        // Size" exit as a negative size.
                        totalSize = Integer.parseInt( readStr );
                    }
                    catch( NumberFormatException e )
                    {
                        totalSize = -1;
                    }
                    if( totalSize < 0 )
                    {
                        rqstErrorString = "Bad Image Size";
                        stream.close( );
                        return false;
                    }
                    String typeStr = new String( bufType ).trim( );
                    int curSize = 0;

                    // store in current and total sizes for percentage read
                    rqstImageTotalSize = totalSize;
                    rqstImageCurSize = curSize;

                    // Reads in chunks of at most 1024 bytes, and the last chunk is shortened so no
                    // read asks past totalSize. For a total of 2500 this reads 1024, 1024, then
                    // 452. A size of 0 ends after one zero-length read.
                    while( true )
                    {
                        // if read size greater determine truncated size size to fill out image
                        if( (curSize + max_size) > totalSize )
                            max_size = totalSize - curSize;

                        // read from server
                        read_size = stream.read( buf, 0, max_size );
                        // End of stream before totalSize bytes means the reply was cut short.
                        if( read_size < 0 )
                        {
                            rqstErrorString = "Bad Image Size";
                            stream.close( );
                            return false;
                        }
                        // Updated after every chunk so the status thread started above can show
                        // progress.
                        curSize += read_size;

                        // store in current and total sizes for percentage read
                        rqstImageCurSize = curSize;

                        // if current size equals total size
                        if( curSize == totalSize )
                        {
                            bas.write( buf, 0, read_size );
                            break;
                        }
                        else if( curSize > totalSize )
                        {
                            rqstErrorString = "Bad Image Size";
                            stream.close( );
                            return false;
                        }
                        else
                            // write into byte array stream
                            bas.write( buf, 0, read_size );
                    }
                    // read into image byte array
                    readBuf = bas.toByteArray( );

                    // convert byte to image
                    prevRqstImage = rqstImage;
                    rqstImage = new ImageIcon( readBuf ).getImage( );

                    // read header string
                    BufferedReader bin = new BufferedReader( new InputStreamReader( stream ) );
                    // read header string
                    prevRqstImageString = rqstImageString;
                    // The header line follows the image bytes on the same stream. rqstImage has
                    // already been replaced here, so a missing header fails the request but leaves
                    // the new image in place.
                    rqstImageString = bin.readLine( );
                    if( rqstImageString != null )
                        // ack request
                        lAck = true;
                    else
                        rqstErrorString = "Bad Header Data";
                }
                // check for Nak
                else if( readStr.startsWith( "Nak|" ) )
                {
                    // read the string until the end
                    BufferedReader bin = new BufferedReader( new InputStreamReader( stream ) );
                    // The Nak text is one line. Only these two exact strings set the flags that
                    // the LogoutOnError wrappers act on.
                    rqstErrorString = bin.readLine( );

                    if( "Invalid Client".equals( rqstErrorString ) )
                        lInvalidClient = true;
                    else if( "Connect failed".equals( rqstErrorString ) )
                        lConnectFailed = true;
                }
                else
                    // report unknown request error
                    rqstErrorString = "Missing Ak2 or Nak";

                // close streams
                stream.close( );
                bas.close( );
            }
            // if stream exception
            catch( IOException e )
            {
                e.printStackTrace( );
                rqstErrorString = "IO Exception";
                try { if( stream != null ) stream.close( ); } catch( IOException ce ) { /* already failed */ }
            }
        }
        catch( MalformedURLException e )
        {
            e.printStackTrace( );
            rqstErrorString = "URL Execption";
        }
        return lAck;
    }

    // send server request, and attempt to add logout if the basic request had an error
    public boolean rqstStringLogoutOnError( String cmd, String params )
    {
        // Failure handling matches rqstImageLogoutOnError. A Nak with other text, or an IO or URL
        // failure, shows rqstErrorString in a dialog.
        boolean lValidRequest = false;

        // if the request succeeded
        if( rqstString( cmd, params ) )
            lValidRequest = true;
        else if( lConnectFailed )
            wlw.Logout( );
        else if( lInvalidClient )
        {
            // logout from web look
            wlw.Logout( );
            JOptionPane.showMessageDialog( wlw, "You Were Logged Out", "Logout", JOptionPane.INFORMATION_MESSAGE );
            System.out.println( "You Were Logged Out." );
        }
        // else something went wrong
        else
        {
            // show the error string
            System.out.println( "ERROR1 " + rqstErrorString );
            JOptionPane.showMessageDialog( wlw, rqstErrorString, "Error", JOptionPane.ERROR_MESSAGE );
        }
        return lValidRequest;
    }

    // send server request
    public boolean rqstString( String cmd, String params )
    {
        // The reply is a four-character tag, then the rest of the first line. Returns true only
        // for "Ack|".
        boolean lAck = false;

        lConnectFailed = false;
        lInvalidClient = false;
        rqstString = null;
        rqstErrorString = null;

        final int read_count = 4;
        char[] read_ca;

        if( sClientID == null ) sClientID = "0";

        System.out.println( "CONNECT HOST " + sConnectHostname );
        System.out.println( "CONNECT ID " + sClientID );

        // build request
        String sRequest = sServletURL + "?ipText|" + sConnectHostname + "|" + sClientID + "_" + cmd + "|" + params;
        System.out.println( "URL " + sRequest );
        // open connection
        try
        {
            URL stringURL = new URL( sRequest );
            InputStream stream = null;
            try
            {
                String readStr;
                // open connection
                stream = stringURL.openStream( );

                // reader for the response
                BufferedReader bin = new BufferedReader( new InputStreamReader( stream ) );

                // read the first few bytes of string
                read_ca = new char[read_count];
                // -1 only when the stream ends before any character arrives.
                if( bin.read( read_ca, 0, read_count ) < 0 )
                {
                    rqstErrorString = "No String Data";
                    stream.close( );
                    return false;
                }
                // convert first few bytes to string
                readStr = new String( read_ca );

                // read the string until the end
                rqstString = bin.readLine( );

                // if Ack
                if( readStr.startsWith( "Ack|" ) )
                    lAck = true;
                // check for Nak
                else if( readStr.startsWith( "Nak|" ) )
                {
                    // get the string error
                    rqstErrorString = rqstString;

                    // rqstString keeps the text after the tag for every reply, so after a Nak it
                    // equals rqstErrorString.
                    if( "Invalid Client".equals( rqstErrorString ) )
                        lInvalidClient = true;
                    else if( "Connect failed".equals( rqstErrorString ) )
                        lConnectFailed = true;
                }
                else
                    // report unknown request error
                    rqstErrorString = "Missing Ack or Nak";

                // close stream
                stream.close( );
            }
            // if stream exception
            catch( IOException e )
            {
                e.printStackTrace( );
                rqstErrorString = "IO Exception";
                try { if( stream != null ) stream.close( ); } catch( IOException ce ) { /* already failed */ }
            }
        }
        catch( MalformedURLException e )
        {
            e.printStackTrace( );
            rqstErrorString = "URL Execption";
        }
        return lAck;
    }

    // send postgres request
    public boolean rqstPostgresString( String cmd, String params )
    {
        // Uses ipPostgres instead of ipText and checks no tag. lAck is never set false, so this
        // returns true even after an IO or URL failure. Failure shows only as a non-null
        // rqstErrorString.
        boolean lAck = true;

        lConnectFailed = false;
        lInvalidClient = false;
        rqstString = null;
        rqstErrorString = null;

        if( sClientID == null ) sClientID = "0";

        System.out.println( "CONNECT HOST " + sConnectHostname );
        System.out.println( "CONNECT ID " + sClientID );

        // build request
        String sRequest = sServletURL + "?ipPostgres|" + sConnectHostname + "|" + sClientID + "_" + cmd + "|" + params;
        System.out.println( "URL " + sRequest );
        // open connection
        try
        {
            URL stringURL = new URL( sRequest );
            InputStream stream = null;
            try
            {
                // open connection
                stream = stringURL.openStream( );

                // read the string until the end
                BufferedReader bin = new BufferedReader( new InputStreamReader( stream ) );
                // The whole first line is kept, including any tag.
                rqstString = bin.readLine( );

                // close stream
                stream.close( );
            }
            // if stream exception
            catch( IOException e )
            {
                e.printStackTrace( );
                rqstErrorString = "IO Exception";
                try { if( stream != null ) stream.close( ); } catch( IOException ce ) { /* already failed */ }
            }
        }
        catch( MalformedURLException e )
        {
            e.printStackTrace( );
            rqstErrorString = "URL Execption";
        }
        return lAck;
    }

    // toggle previous image to current image and visa versa
    public void togglePrevToCur( )
    {
        // save current image
        Image saveImage = rqstImage;
        // set current image to previous image
        rqstImage = prevRqstImage;
        // set previous image to saved image
        prevRqstImage = saveImage;

        // save current string
        String saveString = rqstImageString;
        // set current string to previous string
        rqstImageString = prevRqstImageString;
        // set previous string to saved string
        prevRqstImageString = saveString;
    }

    // return the results of the server request
    public Image getRqstImage( )
    {
        return rqstImage;
    }

    public String getRqstImageString( )
    {
        return rqstImageString;
    }

    public String getRqstString( )
    {
        return rqstString;
    }

    public String getRqstErrorString( )
    {
        return rqstErrorString;
    }

    public boolean getInvalidClient( )
    {
        return lInvalidClient;
    }

    public boolean getConnectFailed( )
    {
        return lConnectFailed;
    }

    /**
     * Progress pair read for the load percentage. Total is 1 until an Ak2 size arrives and stays 1
     * for an Ack reply, whose length is not sent.
     */
    public int getRqstImageCurSize( )
    {
        return rqstImageCurSize;
    }

    public int getRqstImageTotalSize( )
    {
        return rqstImageTotalSize;
    }

    /**
     * Prefixed unchanged to every request. Hostname, ID, command and params are joined without
     * encoding.
     */
    public void setServletURLStr( String servletUrl_j )
    {
        sServletURL = servletUrl_j;
    }

    public void setClientID( String clientID_j )
    {
        sClientID = clientID_j;
    }

    public void setConnectHostname( String serverName_j )
    {
        sConnectHostname = serverName_j;
    }

    public String getConnectHostname( )
    {
        return sConnectHostname;
    }

    /**
     * Replies from the latest request. The image and header string are kept together with the
     * previous pair for togglePrevToCur.
     */
    private String rqstString;
    private String rqstImageString;
    private String prevRqstImageString;
    private String rqstErrorString;
    private Image rqstImage;
    private Image prevRqstImage;
    private boolean lInvalidClient;
    private boolean lConnectFailed;
    private int rqstImageTotalSize;
    private int rqstImageCurSize;

    private WebLookWin wlw = null;
    // web server request URL string
    private String sServletURL = null;
    // client ID string
    private String sClientID = null;
    // terminal hostname for connection
    private String sConnectHostname = null;
}
