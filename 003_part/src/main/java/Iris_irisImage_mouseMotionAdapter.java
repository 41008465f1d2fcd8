import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Forwards mouse moves over the picture to Iris.irisImage_mouseMoved.
 */
class Iris_irisImage_mouseMotionAdapter extends MouseMotionAdapter
{
    Iris adaptee;

    Iris_irisImage_mouseMotionAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void mouseMoved( MouseEvent e )
    {
        adaptee.irisImage_mouseMoved( e );
    }
}
