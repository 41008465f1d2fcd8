/*
 * Forwards each action event it receives, unchanged, to cmdsMI_actionPerformed on the
 * IngestSumMenuCBF given to its constructor.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IngestSumMenuCBF_cmdsMI_actionAdapter implements ActionListener {
	IngestSumMenuCBF adaptee;

	IngestSumMenuCBF_cmdsMI_actionAdapter(IngestSumMenuCBF adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.cmdsMI_actionPerformed(e);
	}
}
