/*
 * Holds only the menubar it was built with and hands it each wlw event as is, so the handler can
 * tell the buttons apart by the event's source.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards wlw button actions to SigMenubar.menubarPB_actionPerformed.
 */
class SigMenubar_wlwPB_actionAdapter implements ActionListener
{
    SigMenubar adaptee;

    SigMenubar_wlwPB_actionAdapter( SigMenubar adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.menubarPB_actionPerformed( e );
    }
}
