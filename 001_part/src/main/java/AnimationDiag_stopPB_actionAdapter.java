/*
 * Forwards every ActionEvent it receives, unchanged, to stopPB_actionPerformed on the
 * AnimationDiag passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_stopPB_actionAdapter implements ActionListener
{
    AnimationDiag adaptee;

    AnimationDiag_stopPB_actionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.stopPB_actionPerformed(e);
    }
}
