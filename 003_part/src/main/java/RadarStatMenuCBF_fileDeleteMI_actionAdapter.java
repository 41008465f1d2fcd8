import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadarStatMenuCBF_fileDeleteMI_actionAdapter implements ActionListener
{
	RadarStatMenuCBF adaptee;
  
	RadarStatMenuCBF_fileDeleteMI_actionAdapter (RadarStatMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	}
  
	public void actionPerformed (ActionEvent e)
	{
		// Delete shares popupMenu_cbf with Open, told apart by the popup type.
		adaptee.popupMenu_cbf (adaptee.POPUP_MENU_TYPE_FILE_DELETE);
	}
}
