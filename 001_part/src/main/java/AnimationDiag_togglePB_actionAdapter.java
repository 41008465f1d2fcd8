/*
 * Forwards every ActionEvent it receives, unchanged, to togglePB_actionPerformed on the
 * AnimationDiag passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_togglePB_actionAdapter implements ActionListener
{
  AnimationDiag adaptee;

  AnimationDiag_togglePB_actionAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.togglePB_actionPerformed(e);
  }
}
