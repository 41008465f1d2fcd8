/*
 * Registered on the OK button by CustServDiag.jbInit; each press keeps the table's edits, rebuilds
 * the connect list and hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the ok button to CustServDiag.okPB_actionPerformed.
 */
class CustServDiag_okPB_actionAdapter implements ActionListener
{
    CustServDiag adaptee;

    CustServDiag_okPB_actionAdapter( CustServDiag adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.okPB_actionPerformed( e );
    }
}
