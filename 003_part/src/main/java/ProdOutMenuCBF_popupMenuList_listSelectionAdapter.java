/*
 * Forwards each ListSelectionEvent to popupMenuList_valueChanged on the adaptee without checking
 * getValueIsAdjusting, so intermediate selection changes reach the adaptee too.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProdOutMenuCBF_popupMenuList_listSelectionAdapter implements ListSelectionListener
{
    private ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_popupMenuList_listSelectionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void valueChanged( ListSelectionEvent e)
    {
        adaptee.popupMenuList_valueChanged( e);
    } // END valueChanged

} // END ProdOutMenuCBF_popupMenuList_listSelectionAdapter
