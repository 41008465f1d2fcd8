import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TaskSumPanel_taskNamePopupLab_mouseAdapter extends MouseAdapter 
{ 
  private TaskSumPanel adaptee;
	
  TaskSumPanel_taskNamePopupLab_mouseAdapter (TaskSumPanel adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void mouseClicked (MouseEvent e) 
  {
    // Only left-button clicks reach popupMenu_cbf; right and middle clicks are ignored.
    if (e.getButton() == MouseEvent.BUTTON1)
    { 
      adaptee.popupMenu_cbf (0);
    }
  }
}
