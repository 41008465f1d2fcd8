/*
 * Bridges ActionListener to a named method on Iris; the event reaches it unchanged and no other
 * work happens here.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the password field to Iris.passwordPassF_actionPerformed.
 */
class Iris_passwordPassF_actionAdapter implements ActionListener
{
    Iris adaptee;

    Iris_passwordPassF_actionAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.passwordPassF_actionPerformed( e );
    }
}
