/*
 * Forwards every list selection change it receives, unchanged, to
 * RadarStatMenuCBF.popupMenuList_valueChanged, adding no logic of its own.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RadarStatMenuCBF_popupMenuList_listSelectionAdapter implements ListSelectionListener
{
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_popupMenuList_listSelectionAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void valueChanged (ListSelectionEvent e) 
  {
    adaptee.popupMenuList_valueChanged (e);
  }
}
