/*
 * Forwards each ActionEvent, as received, to filterPanApplyPB_actionPerformed on the
 * ProdOutMenuCBF fixed at construction; it does no work of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_filterPanApplyPB_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_filterPanApplyPB_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.filterPanApplyPB_actionPerformed( e);
    }  // END actionPerformed

} // END ProdOutMenuCBF_filterPanApplyPB_actionAdapter
