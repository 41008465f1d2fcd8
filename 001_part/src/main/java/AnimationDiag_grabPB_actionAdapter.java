/*
 * Forwards every ActionEvent it receives, unchanged, to grabPB_actionPerformed on the
 * AnimationDiag passed to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_grabPB_actionAdapter implements ActionListener
{
    AnimationDiag adaptee;

    AnimationDiag_grabPB_actionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.grabPB_actionPerformed(e);
    }
}
