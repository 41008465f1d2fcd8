/*
 * Routes the Close button's action events to ColorScaleDiag.closePB_actionPerformed, which hides
 * the dialog rather than disposing of it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorScaleDiag_closePB_actionAdapter implements ActionListener
{
    ColorScaleDiag adaptee;
    ColorScaleDiag_closePB_actionAdapter( ColorScaleDiag adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor
    public void actionPerformed( ActionEvent e)
    {
        adaptee.closePB_actionPerformed( e);
    }  // END actionPerformed
} // END ColorScaleDiag_closePB_actionAdapter
