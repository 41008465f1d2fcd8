/*
 * Passes every ActionEvent it receives, unchanged, to fileSaveMI_actionPerformed on the
 * ProdOutMenuCBF given to its constructor, and keeps no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProdOutMenuCBF_fileSaveMI_actionAdapter implements ActionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_fileSaveMI_actionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void actionPerformed( ActionEvent e)
    {
        adaptee.fileSaveMI_actionPerformed( e);
    } // END actionPerformed
    
} // END ProdOutMenuCBF_fileSaveMI_actionAdapter
