/*
 * Forwards every item state change it receives, unchanged, to
 * RadarStatMenuCBF.productOutputChk_itemStateChanged, adding no logic of its own.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class RadarStatMenuCBF_productOutputChk_itemAdapter implements ItemListener
{
  private RadarStatMenuCBF adaptee;
	
  RadarStatMenuCBF_productOutputChk_itemAdapter (RadarStatMenuCBF adaptee) 
  {
    this.adaptee = adaptee;
  }
	
  public void itemStateChanged (ItemEvent e) 
  {
    adaptee.productOutputChk_itemStateChanged (e);
  }
}
