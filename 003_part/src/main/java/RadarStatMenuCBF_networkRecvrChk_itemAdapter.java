/*
 * Forwards every item state change it receives, unchanged, to
 * RadarStatMenuCBF.networkRecvrChk_itemStateChanged, adding no logic of its own.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RadarStatMenuCBF_networkRecvrChk_itemAdapter implements ItemListener
{
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_networkRecvrChk_itemAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void itemStateChanged (ItemEvent e) 
  {
    adaptee.networkRecvrChk_itemStateChanged (e);
  }
}
