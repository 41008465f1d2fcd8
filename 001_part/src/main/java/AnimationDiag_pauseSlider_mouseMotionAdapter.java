/*
 * Forwards each mouse drag, unchanged, to pauseSlider_mouseDragged on the AnimationDiag given at
 * construction; plain mouse moves are ignored.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_pauseSlider_mouseMotionAdapter extends MouseMotionAdapter
{
  AnimationDiag adaptee;

  AnimationDiag_pauseSlider_mouseMotionAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e)
  {
    adaptee.pauseSlider_mouseDragged(e);
  }
}
