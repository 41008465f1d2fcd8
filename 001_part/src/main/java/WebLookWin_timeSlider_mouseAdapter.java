import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards the release of the time slider to WebLookWin.timeSlider_mouseReleased.
 */
class WebLookWin_timeSlider_mouseAdapter extends MouseAdapter
{
    WebLookWin adaptee;

    WebLookWin_timeSlider_mouseAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void mouseReleased( MouseEvent e )
    {
        adaptee.timeSlider_mouseReleased( e );
    }
}
