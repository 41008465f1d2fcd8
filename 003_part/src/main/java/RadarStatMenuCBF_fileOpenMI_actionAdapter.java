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
		// Open passes 0 to popupMenu_cbf; Delete passes 1.
		adaptee.popupMenu_cbf (0);
	}
}
