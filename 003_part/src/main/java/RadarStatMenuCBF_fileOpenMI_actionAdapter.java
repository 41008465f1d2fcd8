import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadarStatMenuCBF_fileOpenMI_actionAdapter implements ActionListener
{
	RadarStatMenuCBF adaptee;
  
	RadarStatMenuCBF_fileOpenMI_actionAdapter (RadarStatMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	}
  
	public void actionPerformed (ActionEvent e)
	{
		// Open and Delete share popupMenu_cbf, told apart by the popup type.
		adaptee.popupMenu_cbf (adaptee.POPUP_MENU_TYPE_FILE_OPEN);
	}
}
