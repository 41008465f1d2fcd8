/*
 * Paints the picture from state held elsewhere: icon places, size, art and greyed state come from
 * iris.irisIcons, and the host name comes from iris.servRqst. The panel itself keeps only two
 * flags, border and connected. Its setters just store them, so a change shows at the next repaint.
 * doLayout recentres the two overlay panels held by Iris on each layout pass.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The Iris picture (null layout): paints the icons in their state and size, the border when it
 * is shown, and whether Iris is connected. The connect-failed and login panels sit on it.
 */
public class IrisImage extends JPanel
{
    private static final long serialVersionUID = 0L;
    /**
     * Border thickness in pixels: one nested rectangle is drawn per pixel.
     */
    static final int BORDER_WIDTH = 4;

    Iris iris;
    boolean lShowBorder = false;
    boolean lConnected = false;
    Font labelFont = new Font( "SansSerif", Font.BOLD, 11 );
    Font statusFont = new Font( "SansSerif", Font.BOLD, 14 );

    public IrisImage( Iris iris )
    {
        this.iris = iris;
        setBackground( new Color( 0, 32, 64 ) );
    }

    public void showBorder( boolean lShowBorder )
    {
        this.lShowBorder = lShowBorder;
    }

    public void setConnected( boolean lConnected )
    {
        this.lConnected = lConnected;
    }

    /** Keeps the connect-failed and login panels centred, as Iris.myInit places them, when the picture is resized. */
    public void doLayout()
    {
        centre( iris.connectFailedPan );
        centre( iris.loginPan );
    }

    private void centre( Component c )
    {
        // Half the panel size minus half the child's; a 400-wide panel and a 200-wide child give x
        // = 100.
        c.setLocation( ( getWidth() / 2 ) - ( c.getWidth() / 2 ), ( getHeight() / 2 ) - ( c.getHeight() / 2 ) );
    }

    protected void paintComponent( Graphics g )
    {
        super.paintComponent( g );
        IrisIcons icons = iris.irisIcons;
        int size = icons.getSize();

        g.setFont( labelFont );
        FontMetrics fm = g.getFontMetrics();
        for ( int type : IrisIcons.ICON_TYPES )
        {
            int x = icons.getX( type );
            int y = icons.getY( type );
            Image image = icons.getImage( type );
            if ( image != null )
            {
                g.drawImage( image, x, y, size, size, this );
            }
            // Labels appear only with large icons, centred under each one and dropped below it by
            // the font ascent plus 2 pixels.
            if ( !icons.isSmallIcons() )
            {
                String label = icons.getLabel( type );
                g.setColor( icons.isDesens( type ) ? Color.gray : Color.white );
                g.drawString( label, x + ( size / 2 ) - ( fm.stringWidth( label ) / 2 ), y + size + fm.getAscent() + 2 );
            }
        }

        g.setFont( statusFont );
        if ( lConnected )
        {
            g.setColor( Color.green );
            g.drawString( "Connected to " + iris.servRqst.getConnectHostname(), 30, getHeight() - 15 );
        }
        else
        {
            g.setColor( Color.red );
            g.drawString( "Not Connected", 30, getHeight() - 15 );
        }

        if ( lShowBorder )
        {
            g.setColor( Color.lightGray );
            for ( int i = 0; i < BORDER_WIDTH; i++ )
            {
                // Each pass moves in one pixel per side, so width and height shrink by 2; the -1
                // keeps the outer edges inside the panel.
                g.drawRect( i, i, getWidth() - 1 - 2 * i, getHeight() - 1 - 2 * i );
            }
        }
    }
}
