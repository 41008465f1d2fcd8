/*
 * Bridges ActionListener to a named method on the DisplayOptDiag given at construction, passing
 * each event through unchanged and doing nothing else.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisplayOptDiag_applyPB_actionAdapter implements ActionListener
{
    DisplayOptDiag adaptee;
    DisplayOptDiag_applyPB_actionAdapter( DisplayOptDiag adaptee)
    {
        this.adaptee = adaptee;
    } // END Constructor
    public void actionPerformed( ActionEvent e)
    {
        adaptee.applyPB_actionPerformed( e);
    }  // END actionPerformed
} // END DisplayOptDiag_applyPB_actionAdapter
