/*
 * Calls ProjPanel.popupMenu_cbf with type 0 on a left-button click only; clicks with any other
 * button are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ProjPanel_projNamePopupLab_mouseAdapter extends MouseAdapter 
{ 
  private ProjPanel adaptee;
	
  ProjPanel_projNamePopupLab_mouseAdapter (ProjPanel adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void mouseClicked (MouseEvent e) 
  {
    if (e.getButton() == MouseEvent.BUTTON1)
    { 
      adaptee.popupMenu_cbf (0);
    }
  }
}
