/*
 * Routes mouse events by button: a right-button press calls productsTablePopupMenu_cbf, and a
 * left-button release calls productsTableButtonReleased_cbf. Left presses, right releases,
 * middle-button events and clicks are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProdOutMenuCBF_productsTablePopup_mouseAdapter extends MouseAdapter 
{
    private ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_productsTablePopup_mouseAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void mousePressed( MouseEvent me)
    {
        if( me.getButton() == MouseEvent.BUTTON3)
        	adaptee.productsTablePopupMenu_cbf( me);
    } // END mousePressed

    public void mouseReleased( MouseEvent me)
    {
        if( me.getButton() == MouseEvent.BUTTON1)
        	adaptee.productsTableButtonReleased_cbf( me);
    } // END mouseReleased

} // END ProdOutMenuCBF_productsTablePopup_mouseAdapter
