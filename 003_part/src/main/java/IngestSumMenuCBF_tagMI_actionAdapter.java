/*
 * Forwards every action event, unchanged, to tagMI_actionPerformed on the IngestSumMenuCBF
 * supplied to the constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IngestSumMenuCBF_tagMI_actionAdapter implements ActionListener {
	IngestSumMenuCBF adaptee;

	IngestSumMenuCBF_tagMI_actionAdapter(IngestSumMenuCBF adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.tagMI_actionPerformed(e);
	}
}
