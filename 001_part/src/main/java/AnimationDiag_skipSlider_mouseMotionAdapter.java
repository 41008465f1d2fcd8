/*
 * Forwards each mouse drag, unchanged, to skipSlider_mouseDragged on the AnimationDiag given at
 * construction; plain mouse moves are ignored.
 */
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AnimationDiag_skipSlider_mouseMotionAdapter extends MouseMotionAdapter
{
    AnimationDiag adaptee;

    AnimationDiag_skipSlider_mouseMotionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseDragged(MouseEvent e)
    {
        adaptee.skipSlider_mouseDragged(e);
    }
}
