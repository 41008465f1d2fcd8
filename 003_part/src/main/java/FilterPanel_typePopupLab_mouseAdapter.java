/*
 * Forwards a left-button click to FilterPanel.popupMenu_cbf with POPUP_MENU_TYPE_TYPE; clicks with
 * other mouse buttons are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FilterPanel_typePopupLab_mouseAdapter extends MouseAdapter {
  private FilterPanel adaptee;
  FilterPanel_typePopupLab_mouseAdapter(FilterPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    if (e.getButton() == e.BUTTON1) adaptee.popupMenu_cbf(adaptee.POPUP_MENU_TYPE_TYPE);
  }
}
