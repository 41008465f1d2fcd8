import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

/**
 * Task summary of the product configuration menu: the task's name (a click on it opens the list
 * of tasks), its scan, sweeps, range and schedule, and the table of the products it makes. The
 * panel has no layout manager; its children keep the bounds set in jbInit.
 */
public class TaskSumPanel extends JPanel
{
	private static final long serialVersionUID = 0L;

	JLabel taskNameLab = new JLabel();
	JLabel taskNamePopupLab = new JLabel();
	JTextField taskInfoTxtF = new JTextField();

	// The products of the task; the table's model is set by ProdConfMenuCBF.setupProductsTable.
	JScrollPane productsSP = new JScrollPane();
	JTable productsTable = new JTable();

	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);

	ProdConfMenuCBF pcmCBF;

	public TaskSumPanel()
	{
		try
		{
			jbInit();
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	} // END Constructor

	private void jbInit() throws Exception
	{
		this.setLayout( null);

		taskNameLab.setText( "Task:");
		taskNamePopupLab.setText( "None");
		// The blue name opens the popup list of tasks.
		taskNamePopupLab.setForeground( Color.blue);
		taskNamePopupLab.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR));
		taskNamePopupLab.setToolTipText( "Click for the list of tasks");
		taskNamePopupLab.setBorder( BorderFactory.createEtchedBorder());

		taskInfoTxtF.setEditable( false);
		taskInfoTxtF.setBackground( Color.white);

		productsSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		productsSP.getViewport().add( productsTable, null);

		taskNameLab.setBounds( new Rectangle( 8, 5, 40, 22));
		taskNamePopupLab.setBounds( new Rectangle( 50, 5, 150, 22));
		taskInfoTxtF.setBounds( new Rectangle( 210, 5, 426, 22));
		productsSP.setBounds( new Rectangle( 6, 32, 634, 102));

		this.add( taskNameLab, null);
		this.add( taskNamePopupLab, null);
		this.add( taskInfoTxtF, null);
		this.add( productsSP, null);

		taskNamePopupLab.addMouseListener( new TaskSumPanel_taskNamePopupLab_mouseAdapter( this));

		popupMenuList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		popupMenuList.addListSelectionListener( new TaskSumPanel_popupMenuList_listSelectionAdapter( this));
		popupMenuSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		popupMenuSP.setPreferredSize( new Dimension( 150, 160));
		popupMenuSP.getViewport().add( popupMenuList, null);
		popupMenu.add( popupMenuSP);
	} // END jbInit

	public void setPCMCBF( ProdConfMenuCBF pcmCBF)
	{
		this.pcmCBF = pcmCBF;
	}

	/**
	 * Fills the popup list with the server's tasks and shows it under the task name. The label
	 * adapter passes 0, the only list here.
	 */
	public void popupMenu_cbf( int iType)
	{
		popupMenuList.clearSelection();
		popupMenuListItems.removeAllElements();
		if( pcmCBF.sTaskList != null)
			for( int i = 0; i < pcmCBF.sTaskList.length; i++)
				popupMenuListItems.addElement( pcmCBF.sTaskList[i]);
		popupMenuList.setVisibleRowCount( 10);
		popupMenu.show( taskNamePopupLab, 0, taskNamePopupLab.getHeight());
	}

	/**
	 * Shows the chosen task and its products, and closes the list.
	 */
	public void popupMenuList_valueChanged( ListSelectionEvent e)
	{
		if( e.getValueIsAdjusting())
			return;
		if( popupMenuList.isSelectionEmpty())
			return;
		String sSelected = popupMenuList.getSelectedValue().toString();
		popupMenu.setVisible( false);
		pcmCBF.updateTaskSum( sSelected);
	}

	/**
	 * The task's name and a one-line summary of its scan.
	 */
	void showTaskSum( TaskUpdateInfo tuiInfo)
	{
		taskNamePopupLab.setText( tuiInfo.sTName);
		taskInfoTxtF.setText( "  Scan: " + tuiInfo.sScan + "     Sweeps: " + tuiInfo.iSweeps
				+ "     Range: " + tuiInfo.iRangeKm + " km     Every " + tuiInfo.iEveryMin + " min");
	}
} // END TaskSumPanel
