/*
 * Relays each action event, unchanged, to the WebLookWin given at construction; with a null
 * adaptee every event would throw a NullPointerException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards cursorPB events to WebLookWin.cursorPB_actionPerformed.
 */
class WebLookWin_cursorPB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_cursorPB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.cursorPB_actionPerformed( e );
    }
}
