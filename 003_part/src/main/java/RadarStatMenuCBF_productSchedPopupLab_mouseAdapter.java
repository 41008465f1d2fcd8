import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class RadarStatMenuCBF_productSchedPopupLab_mouseAdapter extends MouseAdapter 
{ 
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_productSchedPopupLab_mouseAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void mouseClicked (MouseEvent e) 
  {
    // Left button only; each scheduler label passes its own popup type.
    if (e.getButton() == MouseEvent.BUTTON1)
    { 
      adaptee.popupMenu_cbf (adaptee.POPUP_MENU_TYPE_PRODUCT_SCHED);
    }
  }
}
