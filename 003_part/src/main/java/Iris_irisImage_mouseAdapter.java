import java.awt.event.MouseEvent;
import java.awt.event.MouseAdapter;

/**
 * Forwards mouse presses on the picture to Iris.irisImage_mousePressed.
 */
class Iris_irisImage_mouseAdapter extends MouseAdapter
{
    Iris adaptee;

    Iris_irisImage_mouseAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void mousePressed( MouseEvent e )
    {
        adaptee.irisImage_mousePressed( e );
    }
}
