/*
 * Forwards selection changes in the product dialog's name list to
 * ProductDiag.prodList_valueChanged, which stores the chosen name and starts the owner's load.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ProductDiag_prodList_listSelectionAdapter implements ListSelectionListener {
  ProductDiag adaptee;

  ProductDiag_prodList_listSelectionAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void valueChanged(ListSelectionEvent e) {
    adaptee.prodList_valueChanged(e);
  }
}
