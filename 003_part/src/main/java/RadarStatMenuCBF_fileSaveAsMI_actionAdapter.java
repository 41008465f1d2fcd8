/*
 * Forwards every action event it receives, unchanged, to
 * RadarStatMenuCBF.fileSaveAsMI_actionPerformed; it holds only the target instance.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RadarStatMenuCBF_fileSaveAsMI_actionAdapter implements ActionListener 
{
	RadarStatMenuCBF adaptee;

	RadarStatMenuCBF_fileSaveAsMI_actionAdapter (RadarStatMenuCBF adaptee)
	{
		this.adaptee = adaptee;
	} 
	
	public void actionPerformed (ActionEvent e) 
	{
		adaptee.fileSaveAsMI_actionPerformed (e);
	}
}
