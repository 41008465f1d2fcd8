/*
 * Forwards every ActionEvent it receives, unchanged, to playRvsPB_actionPerformed on the
 * AnimationDiag passed to its constructor, and holds no other state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AnimationDiag_playRvsPB_actionAdapter implements ActionListener
{
    AnimationDiag adaptee;

    AnimationDiag_playRvsPB_actionAdapter(AnimationDiag adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.playRvsPB_actionPerformed(e);
    }
}
