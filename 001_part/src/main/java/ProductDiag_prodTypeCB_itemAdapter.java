/*
 * Forwards combo item events in the product dialog to ProductDiag.prodTypeCB_itemStateChanged,
 * which sets the type and reloads the names.
 */
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ProductDiag_prodTypeCB_itemAdapter implements ItemListener {
  ProductDiag adaptee;

  ProductDiag_prodTypeCB_itemAdapter(ProductDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e) {
    adaptee.prodTypeCB_itemStateChanged(e);
  }
}
