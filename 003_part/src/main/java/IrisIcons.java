import java.awt.Image;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * The clickable icons on the Iris picture: their pictures, places in both sizes and states.
 * Types: 0 radar status, 1 ingest summary, 2 product output, 3 product configuration,
 * 11 web look link, 12 connect.
 */
public class IrisIcons
{
    static final int RADAR_STAT = 0;
    static final int INGEST_SUM = 1;
    static final int PROD_OUT = 2;
    static final int PROD_CONF = 3;
    static final int WEB_LOOK = 11;
    static final int CONNECT = 12;
    static final int NUM_TYPES = 13;

    /** every icon type, in drawing order */
    static final int[] ICON_TYPES = { CONNECT, WEB_LOOK, RADAR_STAT, INGEST_SUM, PROD_OUT, PROD_CONF };
    static final int LARGE_SIZE = 64;
    static final int SMALL_SIZE = 32;

    // Large icons: connect and web look on the top row, the four menus below (labels under each).
    // Small icons: all on one row. All keep clear of the hot spots (x < 20, y < 80).
    final int[] largeX = new int[NUM_TYPES];
    final int[] largeY = new int[NUM_TYPES];
    final int[] smallX = new int[NUM_TYPES];
    final int[] smallY = new int[NUM_TYPES];
    final String[] sLabel = new String[NUM_TYPES];
    final ImageIcon[] iconImage = new ImageIcon[NUM_TYPES];
    final Image[] desensImage = new Image[NUM_TYPES];
    final boolean[] lDesens = new boolean[NUM_TYPES];
    boolean lSmallIcons = false;

    public IrisIcons( Iris iris )
    {
        setIcon( CONNECT, "Connect", "images/connect.png", 40, 10, 0 );
        setIcon( WEB_LOOK, "Web Look", "images/weblook.png", 150, 10, 1 );
        setIcon( RADAR_STAT, "Radar Status", "images/radarstat.png", 40, 95, 2 );
        setIcon( INGEST_SUM, "Ingest Summary", "images/ingestsum.png", 150, 95, 3 );
        setIcon( PROD_OUT, "Product Output", "images/prodout.png", 260, 95, 4 );
        setIcon( PROD_CONF, "Product Config", "images/prodconf.png", 370, 95, 5 );
    }

    private void setIcon( int type, String label, String path, int x, int y, int smallIndex )
    {
        sLabel[type] = label;
        largeX[type] = x;
        largeY[type] = y;
        smallX[type] = 40 + smallIndex * ( SMALL_SIZE + 12 );
        smallY[type] = 10;
        iconImage[type] = Utilities.createImageIcon( path, label );
        if ( iconImage[type] != null )
        {
            desensImage[type] = GrayFilter.createDisabledImage( iconImage[type].getImage() );
        }
    }

    /** Greys every icon but connect, which stays live to connect with. */
    public void setAllIconsDesens()
    {
        for ( int type : ICON_TYPES )
        {
            lDesens[type] = ( type != CONNECT );
        }
    }

    public void setAllIconsOK()
    {
        for ( int type : ICON_TYPES )
        {
            lDesens[type] = false;
        }
    }

    public void setSmallIcons()
    {
        lSmallIcons = true;
    }

    public void setLargeIcons()
    {
        lSmallIcons = false;
    }

    /** The type of the icon under the point, or -1. */
    public int checkValid( int x, int y )
    {
        for ( int type : ICON_TYPES )
        {
            if ( checkValidForIconType( x, y, type ) )
            {
                return type;
            }
        }
        return -1;
    }

    public boolean checkValidForIconType( int x, int y, int type )
    {
        int iconX = getX( type );
        int iconY = getY( type );
        return ( x >= iconX ) && ( x < iconX + getSize() ) && ( y >= iconY ) && ( y < iconY + getSize() );
    }

    public int getX( int type )
    {
        return lSmallIcons ? smallX[type] : largeX[type];
    }

    public int getY( int type )
    {
        return lSmallIcons ? smallY[type] : largeY[type];
    }

    /** Width and height of every icon in the current size. */
    public int getSize()
    {
        return lSmallIcons ? SMALL_SIZE : LARGE_SIZE;
    }

    public boolean isSmallIcons()
    {
        return lSmallIcons;
    }

    public boolean isDesens( int type )
    {
        return lDesens[type];
    }

    /** The picture to draw for the icon in its state; null when its art is missing. */
    public Image getImage( int type )
    {
        if ( iconImage[type] == null )
        {
            return null;
        }
        return lDesens[type] ? desensImage[type] : iconImage[type].getImage();
    }

    public String getLabel( int type )
    {
        return sLabel[type];
    }
}
