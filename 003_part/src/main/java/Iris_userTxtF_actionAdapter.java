import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the user name field to Iris.userTxtF_actionPerformed.
 */
class Iris_userTxtF_actionAdapter implements ActionListener
{
    Iris adaptee;

    Iris_userTxtF_actionAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.userTxtF_actionPerformed( e );
    }
}
