import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel that draws textStr turned 90 degrees. A rotateStr of "right" turns it clockwise, and any
 * other value, including the default "left", turns it counter-clockwise.
 */
public class VerticalText extends JPanel
{
    private static final long serialVersionUID = 0L;

    public VerticalText( WebLookWin wlw_j, String rotateString_j )
    {
        // save window
        wlw = wlw_j;

        // store rotate string
        rotateStr = rotateString_j;
    }

    public VerticalText( )
    {
        this( null, "" );
    }

    public void setText( String textStr_j )
    {
        // save string
        textStr = textStr_j;
    }

    /**
     * Nothing is painted, not even the background, while wlw is null, and no text is drawn until
     * wlw.curImage exists. 1.5708 and 4.7124 are about pi/2 and 3pi/2 radians. The translate moves
     * the rotated origin back inside the panel.
     */
    public void paintComponent( Graphics g )
    {
        // if window not defined, return
        if( wlw == null )
            return;

        // draw default panel
        super.paintComponent( g );

        // if graphics or image not exist
        if( g == null || wlw.curImage == null )
            return;

        // get graphics 2d
        Graphics2D g2d = (Graphics2D) g;

        // anti alias image
        g2d.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );

        // if rotate text to the right
        if( rotateStr.equals( "right" ) )
        {
            // rotate right
            g2d.rotate( 1.5708 );
            // compensate for rotating about 0 by the component width
            g2d.translate( 0, -getWidth( ) );
            // draw text vertical
            g2d.drawString( textStr, 10, 20 );
        }
        // else rotate text to the left
        else
        {
            // rotate left
            g2d.rotate( 4.7124 );
            // compensate for rotating about 0 by the component height
            g2d.translate( -getHeight( ), 0 );
            // draw text vertical
            g2d.drawString( textStr, 10, 20 );
        }
    }

    // store image viewer to obtain image and
    // for message notification
    WebLookWin wlw;

    private String textStr = "";
    private String rotateStr = "left";
}
