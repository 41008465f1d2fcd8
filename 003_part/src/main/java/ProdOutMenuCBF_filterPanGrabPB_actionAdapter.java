/*
 * Forwards each ActionEvent, as received, to filterPanGrabPB_actionPerformed on the ProdOutMenuCBF
 * fixed at construction; it does no work of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_filterPanGrabPB_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_filterPanGrabPB_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.filterPanGrabPB_actionPerformed( e);
    }  // END actionPerformed

} // END ProdOutMenuCBF_filterPanGrabPB_actionAdapter
