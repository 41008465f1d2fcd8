/*
 * Forwards every ActionEvent it receives, unchanged, to flushPB_actionPerformed on the
 * AnimationDiag passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_flushPB_actionAdapter implements ActionListener
{
    AnimationDiag adaptee;

    AnimationDiag_flushPB_actionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.flushPB_actionPerformed(e);
    }
}
