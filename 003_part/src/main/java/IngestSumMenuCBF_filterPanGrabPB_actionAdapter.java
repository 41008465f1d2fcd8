/*
 * Relays every action event to filterPanGrabPB_actionPerformed on the IngestSumMenuCBF it was
 * built with, adding no handling of its own.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IngestSumMenuCBF_filterPanGrabPB_actionAdapter implements ActionListener {
	IngestSumMenuCBF adaptee;

	IngestSumMenuCBF_filterPanGrabPB_actionAdapter(IngestSumMenuCBF adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.filterPanGrabPB_actionPerformed(e);
	}
}
