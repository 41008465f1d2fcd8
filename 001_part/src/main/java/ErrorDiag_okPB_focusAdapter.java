/*
 * Forwards focus-lost events from the error dialog's OK button to ErrorDiag.okPB_focusLost, which
 * disposes the dialog.
 */
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ErrorDiag_okPB_focusAdapter extends FocusAdapter {
  ErrorDiag adaptee;

  ErrorDiag_okPB_focusAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
    adaptee.okPB_focusLost(e);
  }
}
