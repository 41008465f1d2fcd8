/*
 * Passes qualifying mouse presses to the table popup handler on the IngestSumMenuCBF it was given.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class IngestSumMenuCBF_ingestDataTablePopup_mouseAdapter extends MouseAdapter {
	private IngestSumMenuCBF adaptee;

	IngestSumMenuCBF_ingestDataTablePopup_mouseAdapter(IngestSumMenuCBF adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Only third-button presses reach the handler; other buttons, releases and clicks are
		// ignored.
		if (e.getButton() == MouseEvent.BUTTON3) {
			adaptee.ingestDataTablePopupMenu_cbf(e);
		}
	}
}
