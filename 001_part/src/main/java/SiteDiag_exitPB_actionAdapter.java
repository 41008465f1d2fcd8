/*
 * Forwards the Exit button's ActionEvent to SiteDiag.exitPB_actionPerformed, which hides the
 * dialog; jbInit registers it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SiteDiag_exitPB_actionAdapter implements ActionListener
{
    SiteDiag adaptee;

    SiteDiag_exitPB_actionAdapter( SiteDiag adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.exitPB_actionPerformed( e );
    }
}
