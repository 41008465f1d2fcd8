/*
 * Relays each action event, unchanged, to the WebLookWin given at construction; with a null
 * adaptee every event would throw a NullPointerException.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards productPB events to WebLookWin.productPB_actionPerformed.
 */
class WebLookWin_productPB_actionAdapter implements ActionListener
{
    WebLookWin adaptee;

    WebLookWin_productPB_actionAdapter( WebLookWin adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.productPB_actionPerformed( e );
    }
}
