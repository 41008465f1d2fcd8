/*
 * Forwards each mouse drag, unchanged, to maxTimeSlider_mouseDragged on the AnimationDiag given at
 * construction; plain mouse moves are ignored.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_maxTimeSlider_mouseMotionAdapter extends MouseMotionAdapter
{
  AnimationDiag adaptee;

  AnimationDiag_maxTimeSlider_mouseMotionAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseDragged(MouseEvent e)
  {
    adaptee.maxTimeSlider_mouseDragged(e);
  }
}
