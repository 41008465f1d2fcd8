import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RadarStatMenuCBF_outputSchedPopupLab_mouseAdapter extends MouseAdapter 
{ 
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_outputSchedPopupLab_mouseAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void mouseClicked (MouseEvent e) 
  {
    // Left button only; product, task and output labels pass 3, 2, 4.
    if (e.getButton() == MouseEvent.BUTTON1)
    { 
      adaptee.popupMenu_cbf (4);
    }
  }
}
