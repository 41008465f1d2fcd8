import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the connect popup's menu item actions to Iris.connectMI_actionPerformed.
 */
class Iris_connectMI_actionAdapter implements ActionListener
{
    Iris adaptee;

    Iris_connectMI_actionAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.connectMI_actionPerformed( e );
    }
}
