/*
 * Holds only the menubar it was built with and hands it each logout event as is, so the handler
 * can tell the buttons apart by the event's source.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards logout button actions to SigMenubar.menubarPB_actionPerformed.
 */
class SigMenubar_logoutPB_actionAdapter implements ActionListener
{
    SigMenubar adaptee;

    SigMenubar_logoutPB_actionAdapter( SigMenubar adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.menubarPB_actionPerformed( e );
    }
}
