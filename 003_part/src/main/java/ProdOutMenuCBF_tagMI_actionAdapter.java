/*
 * Passes every ActionEvent it receives, unchanged, to tagMI_actionPerformed on the ProdOutMenuCBF
 * given to its constructor, and keeps no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_tagMI_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_tagMI_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.tagMI_actionPerformed( e);
    }  // END actionPerformed

} // END ProdOutMenuCBF_tagMI_actionAdapter
