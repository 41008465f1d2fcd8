/*
 * Relays each list selection change to ingestDataTable_valueChanged on the IngestSumMenuCBF it was
 * given, passing on intermediate adjusting events as well.
 */
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class IngestSumMenuCBF_ingestDataTable_listSelectionAdapter implements
		ListSelectionListener {
	IngestSumMenuCBF adaptee;

	IngestSumMenuCBF_ingestDataTable_listSelectionAdapter(
			IngestSumMenuCBF adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		adaptee.ingestDataTable_valueChanged(e);
	}
}
