/*
 * Forwards each mouse drag, unchanged, to speedSlider_mouseDragged on the AnimationDiag given at
 * construction; plain mouse moves are ignored.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_speedSlider_mouseMotionAdapter extends MouseMotionAdapter
{
    AnimationDiag adaptee;

    AnimationDiag_speedSlider_mouseMotionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseDragged(MouseEvent e)
    {
        adaptee.speedSlider_mouseDragged(e);
    }
}
