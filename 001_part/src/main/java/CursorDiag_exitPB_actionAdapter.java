/*
 * Each Exit click hides the cursor dialog given at construction and repaints the image panel, so
 * its cursor marks disappear.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards exitPB events to CursorDiag.exitPB_actionPerformed.
 */
class CursorDiag_exitPB_actionAdapter implements ActionListener
{
    CursorDiag adaptee;

    CursorDiag_exitPB_actionAdapter( CursorDiag adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.exitPB_actionPerformed( e );
    }
}
