/*
 * Passes mouse clicks to the AnimationDiag's speedSlider_mouseDragged, the handler drags also use;
 * releases are ignored.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class AnimationDiag_speedSlider_mouseAdapter extends MouseAdapter
{
  AnimationDiag adaptee;
  

  AnimationDiag_speedSlider_mouseAdapter(AnimationDiag adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e)
  {
    adaptee.speedSlider_mouseDragged(e);
  }

}
