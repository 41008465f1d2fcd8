/*
 * STAND-IN: part of the radar server stand-in (see RadarServerStub). The web look window's
 * commands: the image of a product file (from PomCommands' product files), drawn here as a PNG
 * from the file's site, product and time, and the stand-in's log level.
 *
 * Data file records:
 *   wlwscale|TYPE|LOWER|UPPER|LEFT LABELS|RIGHT LABELS   the colour scale of a product type: the
 *                     colour set entries it spans (0..255, blue to red) and one left and one right
 *                     label per step, bottom step first, space separated (at most 16)
 *
 * POM_IMAGE answers Ak2|, the PNG's size (9 bytes), \n, its type (9 bytes), \n, the PNG, then a
 * header line: sSite,sPName,sPType,sTime (HH:MM:SS_DD_MMM_YYYY),sTimeOffset,sIngYmds and
 * colorHeader.iSetLower,.iSetUpper,.iColCnt,.sLeft,.sRight (arrays as a|b|c).
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class WlwCommands implements StubCommands
{
    final RadarServerStub server;

    public WlwCommands( RadarServerStub server )
    {
        this.server = server;
    }

    public String answer( RadarServerStub server, String command, Map<String, String> data )
    {
        if ( command.equals( "SITE_LOGLEVEL" ) )
        {
            int level = PomCommands.number( String.valueOf( data.get( "iLogLevel" ) ) );
            if ( level < 0 || level > 2 )
                return "Nak|Bad log level";
            server.logLevel = level;
            return "Ack|";
        }
        if ( command.equals( "POM_IMAGE" ) )
            return image( data );
        return null;
    }

    private String image( Map<String, String> data )
    {
        String site = PomCommands.value( data, "sSite" );
        PomCommands.ProductFile f = PomCommands.of( server ).find( site == null ? "*" : site,
            String.valueOf( data.get( "sPType" ) ), String.valueOf( data.get( "sPName" ) ), PomCommands.value( data, "sTime" ) );
        if ( f == null )
            return "Nak|No image for product";
        int width = PomCommands.number( String.valueOf( data.get( "iWidth" ) ) );
        int height = PomCommands.number( String.valueOf( data.get( "iHeight" ) ) );
        if ( width > 2000 || height > 2000 )
            return "Nak|Bad image size";
        String[] scale = scale( f.type );
        String[] left = scale[3].split( " " );
        int lower = Integer.parseInt( scale[1] ), upper = Integer.parseInt( scale[2] );
        byte[] png;
        try
        {
            png = draw( f, width, height, lower, upper, left.length );
        }
        catch ( IOException e )
        {
            return "Nak|Image not drawn";
        }
        String ymds = f.ymds().replace( ' ', '_' );
        String header = "sSite=" + f.site + ",sPName=" + f.name + ",sPType=" + f.type + ",sTime=" + ymds
            + ",sTimeOffset=+000,sIngYmds=" + ymds + ",colorHeader.iSetLower=" + lower + ",colorHeader.iSetUpper="
            + upper + ",colorHeader.iColCnt=" + left.length + ",colorHeader.sLeft=" + scale[3].replace( ' ', '|' )
            + ",colorHeader.sRight=" + scale[4].replace( ' ', '|' );
        try
        {
            return "Ak2|" + String.format( "%9d", png.length ) + "\n" + String.format( "%-9s", "png" ) + "\n"
                + new String( png, RadarServerStub.CHARSET ) + header + "\n";
        }
        catch ( IOException e )
        {
            return "Nak|Image not drawn";
        }
    }

    /** The wlwscale record of the type, else the first one. */
    private String[] scale( String type )
    {
        for ( String[] r : server.data.records( "wlwscale" ) )
            if ( r[0].equals( type ) )
                return r;
        return server.data.records( "wlwscale" ).get( 0 );
    }

    /**
     * A radar picture: echo cells placed by the file's site and product, drifting east-north-east
     * with its time, coloured in `steps` steps of the colour set entries lower..upper (the
     * colour scale's steps), range rings around the radar at the centre.
     */
    static byte[] draw( PomCommands.ProductFile f, int width, int height, int lower, int upper, int steps )
        throws IOException
    {
        BufferedImage img = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
        Random random = new Random( ( f.site + f.type + f.name ).hashCode() );
        double drift = ( f.time / 60000L % 240 ) / 240.0; // moves the cells over each four hours
        int cells = 6;
        double[] cx = new double[cells], cy = new double[cells], size = new double[cells], peak = new double[cells];
        for ( int i = 0; i < cells; i++ )
        {
            cx[i] = random.nextDouble() * 1.4 - 0.7 + drift * 1.2;
            cy[i] = random.nextDouble() * 1.4 - 0.7 - drift * 0.6;
            size[i] = 0.05 + random.nextDouble() * 0.15;
            peak[i] = 0.5 + random.nextDouble() * 0.5;
        }
        double radius = Math.min( width, height ) / 2.0;
        for ( int y = 0; y < height; y++ )
            for ( int x = 0; x < width; x++ )
            {
                double px = ( x - width / 2.0 ) / radius, py = ( y - height / 2.0 ) / radius;
                double range = Math.sqrt( px * px + py * py );
                if ( range > 1 )
                    continue;
                double value = 0;
                for ( int i = 0; i < cells; i++ )
                {
                    double dx = ( px - cx[i] ) / size[i], dy = ( py - cy[i] ) / size[i];
                    value += peak[i] * Math.exp( -( dx * dx + dy * dy ) );
                }
                int step = (int) ( Math.min( value, 0.999 ) * ( steps + 1 ) ) - 1;
                if ( step >= 0 )
                    img.setRGB( x, y, setColor( lower + step * ( upper - lower ) / 15 ).getRGB() );
                else if ( Math.abs( range * 4 - Math.round( range * 4 ) ) * radius < 2 )
                    img.setRGB( x, y, Color.gray.getRGB() );
            }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write( img, "png", out );
        return out.toByteArray();
    }

    /** Entry of the 256-entry colour set the web look window's scale uses: blue (0) to red (255). */
    static Color setColor( int entry )
    {
        entry = Math.max( 0, Math.min( 255, entry ) );
        return Color.getHSBColor( 0.66F * ( 255 - entry ) / 255, 1.0F, 1.0F );
    }
}
