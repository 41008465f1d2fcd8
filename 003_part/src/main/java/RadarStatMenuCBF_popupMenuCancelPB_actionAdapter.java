/*
 * Forwards every action event it receives, unchanged, to
 * RadarStatMenuCBF.popupMenuCancelPB_actionPerformed; it holds only the target instance.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadarStatMenuCBF_popupMenuCancelPB_actionAdapter implements ActionListener 
{
	RadarStatMenuCBF adaptee;

	RadarStatMenuCBF_popupMenuCancelPB_actionAdapter (RadarStatMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	} 
	
	public void actionPerformed (ActionEvent e) 
	{
		adaptee.popupMenuCancelPB_actionPerformed (e);
	}
}
