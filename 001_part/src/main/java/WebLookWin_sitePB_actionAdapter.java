/*
 * Relays each action event, unchanged, to the WebLookWin given at construction; a null adaptee
 * makes every event throw NullPointerException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards sitePB events to WebLookWin.sitePB_actionPerformed.
 */
class WebLookWin_sitePB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_sitePB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.sitePB_actionPerformed( e );
    }
}
