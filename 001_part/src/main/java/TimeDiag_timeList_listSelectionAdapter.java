/*
 * Forwards time list selection changes to TimeDiag.timeList_valueChanged, which filters the event
 * and loads the chosen time; registered in jbInit.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TimeDiag_timeList_listSelectionAdapter implements ListSelectionListener
{
    TimeDiag adaptee;

    TimeDiag_timeList_listSelectionAdapter( TimeDiag adaptee_j )
    {
        adaptee = adaptee_j;
    }

    public void valueChanged( ListSelectionEvent e )
    {
        adaptee.timeList_valueChanged( e );
    }
}
