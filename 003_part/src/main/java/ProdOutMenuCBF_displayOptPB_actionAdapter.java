/*
 * Forwards each ActionEvent, as received, to displayOptPB_actionPerformed on the ProdOutMenuCBF
 * fixed at construction; it does no work of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_displayOptPB_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_displayOptPB_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.displayOptPB_actionPerformed( e);
    }  // END actionPerformed

} // END ProdOutMenuCBF_displayOptPB_actionAdapter
