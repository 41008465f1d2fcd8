/*
 * Relays each action event, unchanged, to the WebLookWin given at construction; a null adaptee
 * makes every event throw NullPointerException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards loopPB events to WebLookWin.loopPB_actionPerformed.
 */
class WebLookWin_loopPB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_loopPB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.loopPB_actionPerformed( e );
    }
}
