/*
 * Sends mouse clicks to the AnimationDiag's maxTimeSlider_mouseDragged, the same handler drags
 * use, and releases to maxTimeSlider_mouseReleased; other mouse events do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_maxTimeSlider_mouseAdapter extends MouseAdapter
{
  AnimationDiag adaptee;

  AnimationDiag_maxTimeSlider_mouseAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.maxTimeSlider_mouseDragged(e);
  }

  public void mouseReleased(MouseEvent e)
  {
    adaptee.maxTimeSlider_mouseReleased(e);
  }
}
