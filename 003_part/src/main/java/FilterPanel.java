import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

/**
 * Filter panel shared by the ingest summary and product output menus: one row of filter fields,
 * each under its label, the Apply and Grab buttons and the info field. A click on a blue label
 * opens one popup list of choices for that field. The panel has no layout manager; the product
 * output layout is set in jbInit and layoutIngest switches to the ingest one.
 */
public class FilterPanel extends JPanel
{
	private static final long serialVersionUID = 0L;

	// Popup list types, the numbers the label adapters pass to popupMenu_cbf.
	protected final int POPUP_MENU_TYPE_SITE  = 0;
	protected final int POPUP_MENU_TYPE_TYPE  = 1;
	protected final int POPUP_MENU_TYPE_SCAN  = 2;
	protected final int POPUP_MENU_TYPE_TIME  = 3;
	protected final int POPUP_MENU_TYPE_DAY   = 4;
	protected final int POPUP_MENU_TYPE_MON   = 5;
	protected final int POPUP_MENU_TYPE_YEAR  = 6;
	protected final int POPUP_MENU_TYPE_FILES = 7;

	JLabel siteLab = new JLabel();
	JLabel typeLab = new JLabel();
	JLabel productLab = new JLabel();
	JLabel taskLab = new JLabel();
	JLabel scanLab = new JLabel();
	JLabel timeLab = new JLabel();
	JLabel dayLab = new JLabel();
	JLabel monLab = new JLabel();
	JLabel yearLab = new JLabel();
	JLabel filesLab = new JLabel();

	JTextField siteTxtF = new JTextField();
	JTextField typeTxtF = new JTextField();
	JTextField productTxtF = new JTextField();
	JTextField taskTxtF = new JTextField();
	JTextField scanTxtF = new JTextField();
	JTextField timeFromTxtF = new JTextField();
	JTextField timeToTxtF = new JTextField();
	JTextField dayTxtF = new JTextField();
	JTextField monTxtF = new JTextField();
	JTextField yearTxtF = new JTextField();
	JTextField filesTxtF = new JTextField();
	JTextField infoTxtF = new JTextField();

	JButton wildTimePB = new JButton();
	JPanel filterPBPan = new JPanel();
	JButton applyPB = new JButton();
	JButton grabPB = new JButton();
	GridLayout gridLayout1 = new GridLayout();

	/**
	 * The one popup list; iPopupMenuType says which field a choice goes to.
	 */
	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);
	int iPopupMenuType;

	String[] sSiteList;
	String[] sTypeList;

	// Only one of the two is set: it decides which table Enter in a filter field reloads.
	IngestSumMenuCBF ismCBF;
	ProdOutMenuCBF pomCBF;

	public FilterPanel()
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
		this.setBorder( BorderFactory.createEtchedBorder());

		siteLab.setText( "Site");
		typeLab.setText( "Type");
		productLab.setText( "Product");
		taskLab.setText( "Task");
		scanLab.setText( "Scan");
		timeLab.setText( "Hours");
		dayLab.setText( "Day");
		monLab.setText( "Mon");
		yearLab.setText( "Year");
		filesLab.setText( "Files");

		// The blue labels open the popup list of their field.
		JLabel[] popupLabs = { siteLab, typeLab, scanLab, timeLab, dayLab, monLab, yearLab, filesLab};
		for( int i = 0; i < popupLabs.length; i++)
		{
			popupLabs[i].setForeground( Color.blue);
			popupLabs[i].setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR));
			popupLabs[i].setToolTipText( "Click for a list");
		}

		JTextField[] filterTxtFs = { siteTxtF, typeTxtF, productTxtF, taskTxtF, scanTxtF,
				timeFromTxtF, timeToTxtF, dayTxtF, monTxtF, yearTxtF, filesTxtF};
		for( int i = 0; i < filterTxtFs.length; i++)
		{
			filterTxtFs[i].setText( "*");
			filterTxtFs[i].addActionListener( new FilterPanel_filterTxtF_actionAdapter( this));
			this.add( filterTxtFs[i], null);
		}
		for( int i = 0; i < popupLabs.length; i++)
			this.add( popupLabs[i], null);
		this.add( productLab, null);
		this.add( taskLab, null);

		infoTxtF.setEditable( false);
		infoTxtF.setBackground( Color.white);

		wildTimePB.setText( "Wild Time");
		wildTimePB.setMargin( new Insets( 0, 0, 0, 0));

		applyPB.setText( "Apply");
		applyPB.setMargin( new Insets( 0, 0, 0, 0));
		grabPB.setText( "Grab");
		grabPB.setMargin( new Insets( 0, 0, 0, 0));
		gridLayout1.setColumns( 2);
		gridLayout1.setHgap( 5);
		filterPBPan.setLayout( gridLayout1);
		filterPBPan.add( applyPB, null);
		filterPBPan.add( grabPB, null);

		this.add( wildTimePB, null);
		this.add( filterPBPan, null);
		this.add( infoTxtF, null);

		siteLab.addMouseListener( new FilterPanel_sitePopupLab_mouseAdapter( this));
		typeLab.addMouseListener( new FilterPanel_typePopupLab_mouseAdapter( this));
		scanLab.addMouseListener( new FilterPanel_scanPopupLab_mouseAdapter( this));
		timeLab.addMouseListener( new FilterPanel_timePopupLab_mouseAdapter( this));
		dayLab.addMouseListener( new FilterPanel_dayPopupLab_mouseAdapter( this));
		monLab.addMouseListener( new FilterPanel_monPopupLab_mouseAdapter( this));
		yearLab.addMouseListener( new FilterPanel_yearPopupLab_mouseAdapter( this));
		filesLab.addMouseListener( new FilterPanel_filesPopupLab_mouseAdapter( this));
		wildTimePB.addActionListener( new FilterPanel_wildTimePB_actionAdapter( this));

		popupMenuList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		popupMenuList.addListSelectionListener( new FilterPanel_popupMenuList_listSelectionAdapter( this));
		popupMenuSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		popupMenuSP.setPreferredSize( new Dimension( 90, 160));
		popupMenuSP.getViewport().add( popupMenuList, null);
		popupMenu.add( popupMenuSP);

		// Product output layout: site, type, product, task, hours, day, month, year, files.
		scanLab.setVisible( false);
		scanTxtF.setVisible( false);
		layoutColumn( siteLab, siteTxtF, 10, 50);
		layoutColumn( typeLab, typeTxtF, 65, 70);
		layoutColumn( productLab, productTxtF, 140, 110);
		layoutColumn( taskLab, taskTxtF, 255, 110);
		layoutTime( 370);
		layoutColumn( dayLab, dayTxtF, 450, 35);
		layoutColumn( monLab, monTxtF, 490, 45);
		layoutColumn( yearLab, yearTxtF, 540, 50);
		layoutColumn( filesLab, filesTxtF, 595, 55);
		filterPBPan.setBounds( new Rectangle( 10, 80, 150, 25));
		infoTxtF.setBounds( new Rectangle( 170, 80, 300, 25));
	} // END jbInit

	// A label over its field.
	private void layoutColumn( JLabel lab, JTextField txtF, int x, int width)
	{
		lab.setBounds( new Rectangle( x, 5, width, 18));
		txtF.setBounds( new Rectangle( x, 25, width, 22));
	}

	// The hours label over the from and to fields, the Wild Time button under them.
	private void layoutTime( int x)
	{
		timeLab.setBounds( new Rectangle( x, 5, 80, 18));
		timeFromTxtF.setBounds( new Rectangle( x, 25, 35, 22));
		timeToTxtF.setBounds( new Rectangle( x + 40, 25, 35, 22));
		wildTimePB.setBounds( new Rectangle( x, 50, 75, 20));
	}

	/**
	 * The ingest summary layout: scan replaces type and product.
	 */
	public void layoutIngest()
	{
		typeLab.setVisible( false);
		typeTxtF.setVisible( false);
		productLab.setVisible( false);
		productTxtF.setVisible( false);
		scanLab.setVisible( true);
		scanTxtF.setVisible( true);
		layoutColumn( siteLab, siteTxtF, 10, 50);
		layoutColumn( taskLab, taskTxtF, 65, 110);
		layoutColumn( scanLab, scanTxtF, 180, 60);
		layoutTime( 245);
		layoutColumn( dayLab, dayTxtF, 325, 35);
		layoutColumn( monLab, monTxtF, 365, 45);
		layoutColumn( yearLab, yearTxtF, 415, 50);
		layoutColumn( filesLab, filesTxtF, 470, 55);
	}

	public void loadSiteList( String[] sSiteList)
	{
		this.sSiteList = sSiteList;
	}

	public void loadTypeList( String[] sTypeList)
	{
		this.sTypeList = sTypeList;
	}

	public void setISMCBF( IngestSumMenuCBF ismCBF)
	{
		this.ismCBF = ismCBF;
	}

	public void setPOMCBF( ProdOutMenuCBF pomCBF)
	{
		this.pomCBF = pomCBF;
	}

	/**
	 * Fills the popup list with the choices of one field, "*" first, and shows it under the
	 * field's label.
	 */
	public void popupMenu_cbf( int iType)
	{
		iPopupMenuType = iType;
		popupMenuList.clearSelection();
		popupMenuListItems.removeAllElements();
		popupMenuListItems.addElement( "*");
		JLabel lab = siteLab;

		switch( iType)
		{
			case POPUP_MENU_TYPE_SITE:
				if( sSiteList != null)
					for( int i = 0; i < sSiteList.length; i++)
						popupMenuListItems.addElement( sSiteList[i]);
				break;
			case POPUP_MENU_TYPE_TYPE:
				lab = typeLab;
				// The product output menu's type list already starts with "*".
				if( sTypeList != null)
					for( int i = 0; i < sTypeList.length; i++)
						if( !sTypeList[i].equals( "*"))
							popupMenuListItems.addElement( sTypeList[i]);
				break;
			case POPUP_MENU_TYPE_SCAN:
				lab = scanLab;
				for( int i = ismCBF.TASK_SCAN_PPI; i <= ismCBF.TASK_SCAN_EXEC; i++)
					popupMenuListItems.addElement( ismCBF.getScanNameFromType( i));
				break;
			case POPUP_MENU_TYPE_TIME:
				lab = timeLab;
				for( int i = 0; i < 24; i++)
					popupMenuListItems.addElement( "" + i);
				break;
			case POPUP_MENU_TYPE_DAY:
				lab = dayLab;
				for( int i = 1; i <= 31; i++)
					popupMenuListItems.addElement( "" + i);
				break;
			case POPUP_MENU_TYPE_MON:
				lab = monLab;
				String[] sMons = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN",
						"JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
				for( int i = 0; i < sMons.length; i++)
					popupMenuListItems.addElement( sMons[i]);
				break;
			case POPUP_MENU_TYPE_YEAR:
				lab = yearLab;
				// This year and the nine before it.
				int iYear = Calendar.getInstance().get( Calendar.YEAR);
				for( int i = 0; i < 10; i++)
					popupMenuListItems.addElement( "" + (iYear - i));
				break;
			case POPUP_MENU_TYPE_FILES:
				lab = filesLab;
				String[] sFiles = { "10", "25", "50", "100", "250", "500", "1000"};
				for( int i = 0; i < sFiles.length; i++)
					popupMenuListItems.addElement( sFiles[i]);
				break;
			default:
				return;
		}
		popupMenuList.setVisibleRowCount( 10);
		popupMenu.show( lab, 0, lab.getHeight());
	}

	/**
	 * Puts the chosen entry in the field of the open popup list and closes it. An hour goes to
	 * the from field while that is "*", else to the to field; "*" makes both wild.
	 */
	public void popupMenuList_valueChanged( ListSelectionEvent e)
	{
		if( e.getValueIsAdjusting())
			return;
		if( popupMenuList.isSelectionEmpty())
			return;
		String sSelected = popupMenuList.getSelectedValue().toString();

		switch( iPopupMenuType)
		{
			case POPUP_MENU_TYPE_SITE:  siteTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_TYPE:  typeTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_SCAN:  scanTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_TIME:
				if( sSelected.equals( "*"))
				{
					timeFromTxtF.setText( "*");
					timeToTxtF.setText( "*");
				}
				else if( timeFromTxtF.getText().equals( "*"))
					timeFromTxtF.setText( sSelected);
				else
					timeToTxtF.setText( sSelected);
				break;
			case POPUP_MENU_TYPE_DAY:   dayTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_MON:   monTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_YEAR:  yearTxtF.setText( sSelected); break;
			case POPUP_MENU_TYPE_FILES: filesTxtF.setText( sSelected); break;
			default: break;
		}
		popupMenu.setVisible( false);
	}

	void wildTimePB_actionPerformed( ActionEvent e)
	{
		timeFromTxtF.setText( "*");
		timeToTxtF.setText( "*");
	}

	/**
	 * Enter in any filter field reloads the table of the menu this panel belongs to.
	 */
	void filterTxtF_actionPerformed( ActionEvent e)
	{
		if( ismCBF != null)
			ismCBF.updateIngestDataTable( true);
		else if( pomCBF != null)
			pomCBF.updateProductsTable( true);
	}

} // END FilterPanel
