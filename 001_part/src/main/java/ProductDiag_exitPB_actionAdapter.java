/*
 * Forwards clicks on the product dialog's Exit button to ProductDiag.exitPB_actionPerformed, which
 * restores the type and hides the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProductDiag_exitPB_actionAdapter implements ActionListener {
  ProductDiag adaptee;

  ProductDiag_exitPB_actionAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.exitPB_actionPerformed(e);
  }
}
