/*
 * Passes mouse clicks to the AnimationDiag's pauseSlider_mouseDragged, the handler drags also use;
 * releases are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_pauseSlider_mouseAdapter extends MouseAdapter
{
  AnimationDiag adaptee;

  AnimationDiag_pauseSlider_mouseAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.pauseSlider_mouseDragged(e);
  }

}
