import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores the ActionEvent itself; every Open action reaches popupMenu_cbf with code 0, where
 * Delete passes 1.
 */
class ProdOutMenuCBF_fileOpenMI_actionAdapter implements ActionListener
{

	ProdOutMenuCBF adaptee;

	ProdOutMenuCBF_fileOpenMI_actionAdapter( ProdOutMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	} // END Constructor

	public void actionPerformed( ActionEvent e)
	{
		// Open request, popup shown at (10, 10).
		adaptee.popupMenu_cbf( adaptee.POPUP_MENU_TYPE_FILE_OPEN,
				10,
				10);
	} // END actionPerformed

} // END ProdOutMenuCBF_fileOpenMI_actionAdapter
