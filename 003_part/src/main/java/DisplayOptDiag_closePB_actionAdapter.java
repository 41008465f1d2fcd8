/*
 * Bridges ActionListener to closePB_actionPerformed on the DisplayOptDiag given at construction;
 * the event object is passed through unchanged.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptDiag_closePB_actionAdapter implements ActionListener
{
    /**
     * Set only by the constructor.
     */
    DisplayOptDiag adaptee;
    DisplayOptDiag_closePB_actionAdapter( DisplayOptDiag adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor
    public void actionPerformed( ActionEvent e)
    {
        adaptee.closePB_actionPerformed( e);
    }  // END actionPerformed
} // END DisplayOptDiag_closePB_actionAdapter
