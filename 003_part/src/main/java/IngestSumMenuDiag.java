/*
 * Builds a dialog with a filter panel over a scrolling read-only table, a File menu, a Commands
 * menu bar placed inside the filter panel, and a popup repeating the four commands. The
 * constructor builds and nests components in jbInit, packs, positions the filter panel contents
 * and the Commands bar, then hands over to the IngestSumMenuCBF helper. Closing hides the dialog
 * instead of disposing it.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class IngestSumMenuDiag extends JDialog {

	private static final long serialVersionUID = 0L;

	JPanel mainPan = new JPanel();
	FilterPanel filterPan = new FilterPanel();
	JPanel ingestDataPan = new JPanel();
	JScrollPane ingestDataSP = new JScrollPane();
	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem filePrint = new JMenuItem();

	/**
	 * Every cell reports non-editable whatever its row or column, so the table serves only for
	 * viewing and selection.
	 */
	DefaultTableModel ingestDataTableModel = new DefaultTableModel() {
		private static final long serialVersionUID = 0L;

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};

	JTable ingestDataTable = new JTable(ingestDataTableModel);

	BorderLayout borderLayout3 = new BorderLayout();

	JMenuBar cmdsMenuBar = new JMenuBar();
	JMenu cmdsMenu = new JMenu();
	JMenuItem cmdsKeepMI = new JMenuItem();
	JMenuItem cmdsClutterMI = new JMenuItem();
	JMenuItem cmdsRemoveTagMI = new JMenuItem();
	JMenuItem cmdsDeleteMI = new JMenuItem();

	JPopupMenu ingestTagPopupMenu = new JPopupMenu();
	JMenuItem ingestTagKeepMI = new JMenuItem();
	JMenuItem ingestTagClutterMI = new JMenuItem();
	JMenuItem ingestTagRemoveTagMI = new JMenuItem();
	JMenuItem ingestTagDeleteMI = new JMenuItem();

	Iris iris;
	/**
	 * Built during field initialization, before the constructor body assigns iris, so iris is
	 * still null when the helper receives this dialog.
	 */
	IngestSumMenuCBF ismCBF = new IngestSumMenuCBF(this);
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	public IngestSumMenuDiag(Iris iris, Frame parent, String title,
			boolean modal) {
		super(parent, title, modal);
		// An exception from building or packing is printed and swallowed, so construction still
		// goes on to the layout and helper calls below.
		try {
			this.iris = iris;
			this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			jbInit();
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				System.out.println("CLOSING Product Output Menu");
			}
		});

		// layoutIngestSum derives its position from filterPan children, so it runs after
		// layoutIngest; table setup and field initialization come last, once every component
		// exists.
		filterPan.layoutIngest();
		layoutIngestSum();
		ismCBF.setupIngestDataTable();
		ismCBF.initAllFields();

	}

	public IngestSumMenuDiag(Iris iris) {
		this(iris, iris.parentFrame, "RadarMenu", false);
	}

	public IngestSumMenuDiag() {
		this(null, null, "RadarMenu", false);
	}

	private void jbInit() throws Exception {

		// pack() in the constructor later resizes the dialog to its components' preferred sizes,
		// replacing this size.
		setSize(900, 500);
		mainPan.setLayout(gridBagLayout1);
		// With a null layout, filter panel children appear only where setBounds places them, which
		// is why the Commands bar is positioned by hand.
		filterPan.setLayout(null);
		ingestDataPan.setBorder(BorderFactory.createRaisedBevelBorder());
		ingestDataPan.setPreferredSize(new Dimension(700, 250));
		ingestDataPan.setLayout(borderLayout3);
		// With no horizontal scrollbar the table has to fit the viewport width; the vertical bar
		// is shown even when all rows fit.
		ingestDataSP
				.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		ingestDataSP
				.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		ingestDataSP.getViewport().setBackground(Color.white);
		ingestDataSP.setPreferredSize(new Dimension(470, 120));
		fileMenu.setText("File");
		filePrint.setText("Print");
		ingestDataTable.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
		ingestDataTable.setRowHeight(17);
		ingestDataTable.setRowSelectionAllowed(true);
		ingestDataTable.setColumnSelectionAllowed(false);
		ingestDataTable.setShowHorizontalLines(false);
		ingestDataTable.setShowVerticalLines(false);
		ingestDataTable.setFocusable(false);
		mainPan.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		mainPan.setMinimumSize(new Dimension(700, 200));
		mainPan.setPreferredSize(new Dimension(700, 200));
		filterPan.setMinimumSize(new Dimension(700, 140));
		filterPan.setOpaque(true);
		filterPan.setPreferredSize(new Dimension(700, 140));
		getContentPane().add(mainPan, BorderLayout.CENTER);
		// Row 0 has vertical weight 0, so the filter panel keeps its height and stretches only
		// sideways; row 1, weighted 1, takes all extra height.
		mainPan.add(filterPan, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		mainPan.add(ingestDataPan, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH,
				new Insets(5, 5, 5, 5), 0, 0));
		ingestDataPan.add(ingestDataSP, BorderLayout.CENTER);
		ingestDataSP.getViewport().add(ingestDataTable, null);

		menuBar.add(fileMenu);
		fileMenu.add(filePrint);
		setJMenuBar(menuBar);
		cmdsMenuBar.setBorder(BorderFactory.createRaisedBevelBorder());
		cmdsMenu.setText("Commands");
		cmdsKeepMI.setText("Keep");
		cmdsClutterMI.setText("Clutter");
		cmdsRemoveTagMI.setText("Remove Tag");
		cmdsDeleteMI.setText("Delete");
		cmdsMenuBar.add(cmdsMenu);
		cmdsMenu.add(cmdsKeepMI);
		cmdsMenu.add(cmdsClutterMI);
		cmdsMenu.add(cmdsRemoveTagMI);
		cmdsMenu.add(cmdsDeleteMI);
		// Added without constraints to the null-layout panel, so the bar has zero size until
		// layoutIngestSum sets its bounds.
		filterPan.add(cmdsMenuBar, null);
		ingestTagKeepMI.setText("Keep");
		ingestTagClutterMI.setText("Clutter");
		ingestTagRemoveTagMI.setText("Remove Tag");
		ingestTagDeleteMI.setText("Delete");
		ingestTagPopupMenu.add(ingestTagKeepMI);
		ingestTagPopupMenu.add(ingestTagClutterMI);
		ingestTagPopupMenu.add(ingestTagRemoveTagMI);
		ingestTagPopupMenu.add(ingestTagDeleteMI);
	}

	// Places the commands menu bar to the right of the info text field, level with the filter buttons
	private void layoutIngestSum() {
		// For example, an info field at x 200 and 150 wide puts the bar at x 410, sized 90 by 25,
		// at the button panel's y.
		int x = filterPan.infoTxtF.getX() + filterPan.infoTxtF.getWidth();
		int y = filterPan.filterPBPan.getY();
		cmdsMenuBar.setBounds(x + 60, y, 90, 25);
	}

}
