/*
 * Bridges ActionListener to a named method on Iris, keeping only the Iris reference given at
 * construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the login Submit button to Iris.loginOkPB_actionPerformed.
 */
class Iris_loginOkPB_actionAdapter implements ActionListener
{
    /**
     * Set only by the constructor.
     */
    Iris adaptee;

    Iris_loginOkPB_actionAdapter( Iris adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.loginOkPB_actionPerformed( e );
    }
}
