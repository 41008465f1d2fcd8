/*
 * Forwards deactivation of the error dialog window to ErrorDiag.this_windowDeactivated, which
 * disposes the dialog.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ErrorDiag_this_windowAdapter extends WindowAdapter {
  ErrorDiag adaptee;

  ErrorDiag_this_windowAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void windowDeactivated(WindowEvent e) {
    adaptee.this_windowDeactivated(e);
  }
}
