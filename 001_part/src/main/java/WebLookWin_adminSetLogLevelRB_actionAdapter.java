/*
 * Passes each ActionEvent it receives to WebLookWin.adminSetLogLevelRB_actionPerformed on the
 * window given at construction, holding no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WebLookWin_adminSetLogLevelRB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_adminSetLogLevelRB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.adminSetLogLevelRB_actionPerformed( e );
    }
}
