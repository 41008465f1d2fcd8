/*
 * Overrides only mousePressed, so clicks, releases and moves on the image fall to MouseAdapter's
 * empty defaults and never reach the window.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards presses on the image to WebLookWin.imagePan_mousePressed.
 */
class WebLookWin_imagePan_mouseAdapter extends MouseAdapter
{
    WebLookWin adaptee;

    WebLookWin_imagePan_mouseAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void mousePressed( MouseEvent e )
    {
        adaptee.imagePan_mousePressed( e );
    }
}
