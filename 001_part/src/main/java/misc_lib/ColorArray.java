package misc_lib;

import java.awt.Color;

/**
 * A table of colours for a colour scale. The colour set has SET_SIZE entries running from blue
 * (entry 0) through green and yellow to red (the last entry). The table spreads the entries
 * lower..upper over numColors steps, and row i of the table belongs to step i*numColors/size.
 */
public class ColorArray
{
    public static final int SET_SIZE = 256;

    private Color[] colors;

    public ColorArray( int size, int lower, int upper, int numColors )
    {
        colors = new Color[size];
        for( int i = 0; i < size; i++ )
        {
            int step = i * numColors / size;
            int entry = lower;
            if( numColors > 1 )
                entry = lower + step * (upper - lower) / (numColors - 1);
            colors[i] = getSetColor( entry );
        }
    }

    /**
     * The colour of row i of the table.
     */
    public Color getColor( int i )
    {
        return colors[i];
    }

    /**
     * The colour of one entry of the colour set; entries outside the set take the nearest end.
     */
    public static Color getSetColor( int entry )
    {
        if( entry < 0 ) entry = 0;
        if( entry > SET_SIZE - 1 ) entry = SET_SIZE - 1;
        return Color.getHSBColor( 0.66F * (SET_SIZE - 1 - entry) / (SET_SIZE - 1), 1.0F, 1.0F );
    }
}
