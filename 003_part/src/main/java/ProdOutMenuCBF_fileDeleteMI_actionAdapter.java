import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ignores the ActionEvent itself; every Delete action reaches popupMenu_cbf with code 1, where
 * Open passes 0.
 */
class ProdOutMenuCBF_fileDeleteMI_actionAdapter implements ActionListener
{

	ProdOutMenuCBF adaptee;

	ProdOutMenuCBF_fileDeleteMI_actionAdapter( ProdOutMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	} // END Constructor

	public void actionPerformed( ActionEvent e)
	{
		// Delete request, popup shown at (10, 10).
		adaptee.popupMenu_cbf( adaptee.POPUP_MENU_TYPE_FILE_DELETE,
				10,
				10);
	} // END actionPerformed

} // END ProdOutMenuCBF_fileDeleteMI_actionAdapter
