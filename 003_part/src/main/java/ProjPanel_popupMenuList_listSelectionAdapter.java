/*
 * Forwards every selection change it receives, unchanged, to ProjPanel.popupMenuList_valueChanged,
 * adding no logic of its own.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProjPanel_popupMenuList_listSelectionAdapter implements ListSelectionListener
{
  private ProjPanel adaptee;
	
  ProjPanel_popupMenuList_listSelectionAdapter (ProjPanel adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void valueChanged (ListSelectionEvent e) 
  {
    adaptee.popupMenuList_valueChanged (e);
  }
}
