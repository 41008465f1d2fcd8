/*
 * Forwards key presses on the error dialog's OK button to ErrorDiag.okPB_keyPressed, which closes
 * on right arrow.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ErrorDiag_okPB_keyAdapter extends KeyAdapter {
  ErrorDiag adaptee;

  ErrorDiag_okPB_keyAdapter(ErrorDiag adaptee) {
    this.adaptee = adaptee;
  }

  public void keyPressed(KeyEvent e) {
    adaptee.okPB_keyPressed(e);
  }
}
