import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * Radar status menu: the radar's switches as check boxes, the radiate choice and the three
 * schedulers' states, under a File menu of saved setups. rsmCBF sends each change to the server
 * and fills the controls from it.
 */
public class RadarStatMenuDiag extends JDialog
{
	private static final long serialVersionUID = 0L;

	JPanel mainPan = new JPanel();

	JCheckBox ingestProcessChk = new JCheckBox();
	JCheckBox inputsChk = new JCheckBox();
	JCheckBox modeSwitchChk = new JCheckBox();
	JCheckBox networkRecvrChk = new JCheckBox();
	JCheckBox productGenChk = new JCheckBox();
	JCheckBox productOutputChk = new JCheckBox();
	JCheckBox reingestChk = new JCheckBox();
	JCheckBox ribbonDisplayChk = new JCheckBox();
	JCheckBox servoPwrChk = new JCheckBox();
	JCheckBox trPwrChk = new JCheckBox();

	// The radiate choices come from the server; rsmCBF fills them.
	JLabel radiateLab = new JLabel();
	JComboBox radiateCB = new JComboBox();

	// A click on a scheduler's state label opens the popup list of states.
	JLabel taskSchedLab = new JLabel();
	JLabel taskSchedPopupLab = new JLabel();
	JLabel productSchedLab = new JLabel();
	JLabel productSchedPopupLab = new JLabel();
	JLabel outputSchedLab = new JLabel();
	JLabel outputSchedPopupLab = new JLabel();

	JMenuBar menuBar = new JMenuBar();
	JMenu fileMenu = new JMenu();
	JMenuItem fileOpenMI = new JMenuItem();
	JMenuItem fileSaveMI = new JMenuItem();
	JMenuItem fileSaveAsMI = new JMenuItem();
	JMenuItem fileDeleteMI = new JMenuItem();

	/**
	 * Holds the scrolling list above a Cancel button panel, added in that order in jbInit.
	 */
	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);
	JPanel popupMenuCancelPan = new JPanel();
	JButton popupMenuCancelPB = new JButton();

	Iris iris;
	/**
	 * Built by the field initializer, so it gets this dialog before the constructor sets iris or
	 * runs jbInit; its initAllFields call comes last in the constructor.
	 */
	RadarStatMenuCBF rsmCBF = new RadarStatMenuCBF( this);

	public RadarStatMenuDiag( Iris iris, Frame frame, String title, boolean modal)
	{
		super( frame, title, modal);
		// A failure in jbInit or pack is only printed, as in the other menu dialogs.
		try
		{
			this.iris = iris;
			// Closing hides the dialog, so the same instance can be shown again.
			this.setDefaultCloseOperation( HIDE_ON_CLOSE);
			jbInit();
			pack();
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
		addWindowListener
		(
				new WindowAdapter() {
					public void windowClosing( WindowEvent e) { System.out.println( "CLOSING Radar Status Menu"); }
				}
		);
		rsmCBF.initAllFields();
	} // END Constructor

	public RadarStatMenuDiag( Iris iris)
	{
		// iris must be non-null, since its parentFrame becomes the owner; the dialog is non-modal.
		this( iris, iris.parentFrame, "RadarMenu", false);
	} // END Constructor

	/**
	 * Build GUI
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		// With no layout manager, the controls sit where setBounds puts them: the check boxes in
		// two columns, radiate and the schedulers below them.
		mainPan.setLayout( null);
		mainPan.setPreferredSize( new Dimension( 400, 250));

		ingestProcessChk.setText( "Ingest Process");
		inputsChk.setText( "Inputs");
		modeSwitchChk.setText( "Mode Switch");
		networkRecvrChk.setText( "Network Receiver");
		productGenChk.setText( "Product Generator");
		productOutputChk.setText( "Product Output");
		reingestChk.setText( "Reingest");
		ribbonDisplayChk.setText( "Ribbon Display");
		servoPwrChk.setText( "Servo Power");
		trPwrChk.setText( "TR Power");

		ingestProcessChk.setBounds( new Rectangle( 10, 10, 180, 22));
		inputsChk.setBounds( new Rectangle( 10, 34, 180, 22));
		modeSwitchChk.setBounds( new Rectangle( 10, 58, 180, 22));
		networkRecvrChk.setBounds( new Rectangle( 10, 82, 180, 22));
		productGenChk.setBounds( new Rectangle( 10, 106, 180, 22));
		productOutputChk.setBounds( new Rectangle( 200, 10, 180, 22));
		reingestChk.setBounds( new Rectangle( 200, 34, 180, 22));
		ribbonDisplayChk.setBounds( new Rectangle( 200, 58, 180, 22));
		servoPwrChk.setBounds( new Rectangle( 200, 82, 180, 22));
		trPwrChk.setBounds( new Rectangle( 200, 106, 180, 22));

		radiateLab.setText( "Radiate:");
		radiateLab.setBounds( new Rectangle( 14, 140, 136, 22));
		radiateCB.setBounds( new Rectangle( 150, 140, 140, 22));

		taskSchedLab.setText( "Task Scheduler:");
		taskSchedLab.setBounds( new Rectangle( 14, 170, 136, 22));
		taskSchedPopupLab.setBorder( BorderFactory.createRaisedBevelBorder());
		taskSchedPopupLab.setBounds( new Rectangle( 150, 170, 140, 22));
		productSchedLab.setText( "Product Scheduler:");
		productSchedLab.setBounds( new Rectangle( 14, 196, 136, 22));
		productSchedPopupLab.setBorder( BorderFactory.createRaisedBevelBorder());
		productSchedPopupLab.setBounds( new Rectangle( 150, 196, 140, 22));
		outputSchedLab.setText( "Output Scheduler:");
		outputSchedLab.setBounds( new Rectangle( 14, 222, 136, 22));
		outputSchedPopupLab.setBorder( BorderFactory.createRaisedBevelBorder());
		outputSchedPopupLab.setBounds( new Rectangle( 150, 222, 140, 22));

		this.getContentPane().add( mainPan, BorderLayout.CENTER);
		mainPan.add( ingestProcessChk, null);
		mainPan.add( inputsChk, null);
		mainPan.add( modeSwitchChk, null);
		mainPan.add( networkRecvrChk, null);
		mainPan.add( productGenChk, null);
		mainPan.add( productOutputChk, null);
		mainPan.add( reingestChk, null);
		mainPan.add( ribbonDisplayChk, null);
		mainPan.add( servoPwrChk, null);
		mainPan.add( trPwrChk, null);
		mainPan.add( radiateLab, null);
		mainPan.add( radiateCB, null);
		mainPan.add( taskSchedLab, null);
		mainPan.add( taskSchedPopupLab, null);
		mainPan.add( productSchedLab, null);
		mainPan.add( productSchedPopupLab, null);
		mainPan.add( outputSchedLab, null);
		mainPan.add( outputSchedPopupLab, null);

		fileMenu.setText( "File");
		fileOpenMI.setText( "Open...");
		fileSaveMI.setText( "Save");
		fileSaveAsMI.setText( "Save As...");
		fileDeleteMI.setText( "Delete...");
		menuBar.add( fileMenu);
		fileMenu.add( fileOpenMI);
		fileMenu.add( fileSaveMI);
		fileMenu.add( fileSaveAsMI);
		fileMenu.add( fileDeleteMI);
		setJMenuBar( menuBar);

		// The scroll bar stays visible even when the whole list fits.
		popupMenuSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		popupMenuSP.getViewport().add( popupMenuList, null);

		popupMenuCancelPB.setMargin( new Insets( 0, 0, 0, 0));
		popupMenuCancelPB.setText( "Cancel");
		popupMenuCancelPB.setPreferredSize( new Dimension( 10, 20));

		popupMenuCancelPan.setLayout( new BorderLayout());
		popupMenuCancelPan.add( popupMenuCancelPB, BorderLayout.CENTER);

		popupMenu.add( popupMenuSP);
		popupMenu.add( popupMenuCancelPan);
	} // END jbInit

} // END RadarStatMenuDiag
