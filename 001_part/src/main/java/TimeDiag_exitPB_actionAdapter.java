/*
 * Forwards the Exit button's ActionEvent to TimeDiag.exitPB_actionPerformed, which hides the
 * dialog; jbInit registers it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimeDiag_exitPB_actionAdapter implements ActionListener
{
    TimeDiag adaptee;

    TimeDiag_exitPB_actionAdapter( TimeDiag adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.exitPB_actionPerformed( e );
    }
}
