/*
 * Forwards each ListSelectionEvent to productsTable_valueChanged on the adaptee without checking
 * getValueIsAdjusting, so intermediate selection changes reach the adaptee too.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProdOutMenuCBF_productsTable_listSelectionAdapter implements  ListSelectionListener
{
    ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_productsTable_listSelectionAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void valueChanged( ListSelectionEvent e)
    {
        adaptee.productsTable_valueChanged(e);
    } // END valueChanged

} // END ProdOutMenuCBF_productsTable_listSelectionAdapter
