/*
 * Forwards the filter text field's action event, which a text field fires on Enter, unchanged to
 * FilterPanel.filterTxtF_actionPerformed on the stored panel.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FilterPanel_filterTxtF_actionAdapter implements ActionListener {
  private FilterPanel adaptee;
  FilterPanel_filterTxtF_actionAdapter(FilterPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.filterTxtF_actionPerformed(e);
  }
}
