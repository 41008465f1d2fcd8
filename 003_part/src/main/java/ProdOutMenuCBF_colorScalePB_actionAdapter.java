/*
 * Forwards each ActionEvent, as received, to colorScalePB_actionPerformed on the ProdOutMenuCBF
 * fixed at construction; it does no work of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_colorScalePB_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_colorScalePB_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.colorScalePB_actionPerformed( e);
    }  // END actionPerformed

} // END ProdOutMenuCBF_colorScalePB_actionAdapter
