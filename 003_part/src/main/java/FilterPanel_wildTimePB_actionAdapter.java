/*
 * Forwards the wild-time button's action event unchanged to FilterPanel.wildTimePB_actionPerformed
 * on the panel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterPanel_wildTimePB_actionAdapter implements ActionListener {
  private FilterPanel adaptee;
  FilterPanel_wildTimePB_actionAdapter(FilterPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.wildTimePB_actionPerformed(e);
  }
}
