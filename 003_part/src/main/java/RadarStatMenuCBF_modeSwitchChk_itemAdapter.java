/*
 * Forwards every item state change it receives, unchanged, to
 * RadarStatMenuCBF.modeSwitchChk_itemStateChanged, adding no logic of its own.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RadarStatMenuCBF_modeSwitchChk_itemAdapter implements ItemListener
{
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_modeSwitchChk_itemAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void itemStateChanged (ItemEvent e) 
  {
    adaptee.modeSwitchChk_itemStateChanged (e);
  }
}
