import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TaskSumPanel_popupMenuList_listSelectionAdapter implements ListSelectionListener
{
  private TaskSumPanel adaptee;
	
  /**
   * Forwards every selection event, including adjusting ones, to TaskSumPanel unchanged.
   */
  TaskSumPanel_popupMenuList_listSelectionAdapter (TaskSumPanel adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void valueChanged (ListSelectionEvent e) 
  {
    adaptee.popupMenuList_valueChanged (e);
  }
}
