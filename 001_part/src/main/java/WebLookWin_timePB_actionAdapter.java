/*
 * Relays each action event, unchanged, to the WebLookWin given at construction; a null adaptee
 * makes every event throw NullPointerException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards timePB events to WebLookWin.timePB_actionPerformed.
 */
class WebLookWin_timePB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_timePB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.timePB_actionPerformed( e );
    }
}
