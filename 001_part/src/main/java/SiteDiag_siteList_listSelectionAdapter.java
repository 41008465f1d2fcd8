/*
 * Forwards site list selection changes to SiteDiag.siteList_valueChanged, which filters the event
 * and applies the chosen site; registered in jbInit.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SiteDiag_siteList_listSelectionAdapter implements ListSelectionListener
{
    SiteDiag adaptee;

    SiteDiag_siteList_listSelectionAdapter( SiteDiag adaptee_j )
    {
        adaptee = adaptee_j;
    }


    public void valueChanged( ListSelectionEvent e )
    {
        adaptee.siteList_valueChanged( e );
    }
}
