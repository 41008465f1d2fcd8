/*
 * Forwards action events from the error dialog's OK button to ErrorDiag.okPB_actionPerformed,
 * which disposes the dialog.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ErrorDiag_okPB_actionAdapter implements ActionListener {
  ErrorDiag adaptee;

  ErrorDiag_okPB_actionAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.okPB_actionPerformed(e);
  }
}
