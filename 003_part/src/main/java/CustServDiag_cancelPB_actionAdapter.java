/*
 * Registered on the cancel button by CustServDiag.jbInit; each press puts the kept values back in
 * the controls and hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button to CustServDiag.cancelPB_actionPerformed.
 */
class CustServDiag_cancelPB_actionAdapter implements ActionListener
{
    CustServDiag adaptee;

    CustServDiag_cancelPB_actionAdapter( CustServDiag adaptee )
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e )
    {
        adaptee.cancelPB_actionPerformed( e );
    }
}
