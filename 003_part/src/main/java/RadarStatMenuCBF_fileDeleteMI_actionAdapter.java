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
		// Delete shares popupMenu_cbf with Open, told apart by 1 versus 0.
		adaptee.popupMenu_cbf (1);
	}
}
