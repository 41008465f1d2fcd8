/*
 * Forwards every ActionEvent it receives, unchanged, to exitPB_actionPerformed on the
 * AnimationDiag passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_exitPB_actionAdapter implements ActionListener
{
    AnimationDiag adaptee;

    AnimationDiag_exitPB_actionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.exitPB_actionPerformed(e);
    }
}
