/*
 * Forwards each ItemEvent to selectFileTypeCB_itemStateChanged without filtering by state, so both
 * DESELECTED and SELECTED events reach the adaptee.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProdOutMenuCBF_selectFileTypeCB_itemAdapter implements ItemListener
{
    private ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_selectFileTypeCB_itemAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void itemStateChanged( ItemEvent ie)
    {
        adaptee.selectFileTypeCB_itemStateChanged( ie);
    } // END itemStateChanged

} // END ProdOutMenuCBF_selectFileTypeCB_itemAdapter
