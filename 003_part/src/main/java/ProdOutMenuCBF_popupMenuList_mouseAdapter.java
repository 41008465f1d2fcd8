/*
 * Forwards only left-button presses to popupMenuList_cbf on the adaptee; presses of other buttons,
 * and every release or click, are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProdOutMenuCBF_popupMenuList_mouseAdapter extends MouseAdapter
{
    private ProdOutMenuCBF adaptee;

    ProdOutMenuCBF_popupMenuList_mouseAdapter( ProdOutMenuCBF adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor

    public void mousePressed( MouseEvent me)
    {
    	if( me.getButton() == MouseEvent.BUTTON1)
    		adaptee.popupMenuList_cbf( me);
    }  // END mousePressed

} // END ProdOutMenuCBF_popupMenuList_mouseAdapter
