import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Product output menu: a filter panel over a read-only table of output headers and product files,
 * a File menu of saved setups, a Commands menu and the tag, request and site popups; the table
 * and field values are set up by pomCBF.
 */
public class ProdOutMenuDiag extends JDialog
{
	private static final long serialVersionUID = 0L;

	JPanel mainPan = new JPanel();
	FilterPanel filterPan = new FilterPanel();
	JPanel productsPan = new JPanel();
	JScrollPane productsSP = new JScrollPane();

	// File menu
	JMenuBar menuBar = new JMenuBar();

	JMenu fileMenu = new JMenu();
	JMenuItem fileOpenMI = new JMenuItem();
	JMenuItem fileSaveAsMI = new JMenuItem();
	JMenuItem fileDeleteMI = new JMenuItem();
	JMenuItem fileSaveMI = new JMenuItem();

	// Header tag, product tag and request popup menu items.
	JMenuItem hdrTagTimeFilterMI = new JMenuItem();
	JMenuItem hdrTagRemoveTagMI = new JMenuItem();
	JMenuItem hdrTagDeleteMI = new JMenuItem();

	JMenuItem prodTagKeepMI = new JMenuItem();
	JMenuItem prodTagClutterMI = new JMenuItem();
	JMenuItem prodTagReingestMI = new JMenuItem();
	JMenuItem prodTagRemoveTagMI = new JMenuItem();
	JMenuItem prodTagDeleteMI = new JMenuItem();

	JMenuItem rqstSendMI = new JMenuItem();
	JMenuItem rqstCancelMI = new JMenuItem();

	// Products table model; cells are not editable.
	DefaultTableModel productsTableModel = new DefaultTableModel()
	{
		private static final long serialVersionUID = 0L;
		public boolean isCellEditable( int row, int column)
		{  
			return false; 
		} 
	};

	JTable productsTable = new JTable( productsTableModel);

	/**
	 * Holds the scrolling list above a Cancel (or OK) button panel, added in that order in jbInit.
	 */
	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);
	JPanel popupMenuCancelPan = new JPanel();
	JButton popupMenuCancelPB = new JButton();
  	
	// ProdOutMenuCBF compares the selected item with these literals by reference.
 	Object[] items = { "Files Only", "Headers Only", "Files + Headers", "Headers in Use"};
 	JComboBox selectFileTypeCB = new JComboBox( items);

 	JButton displayOptPB = new JButton();
 	JButton colorScalePB = new JButton();
 	// Built by ProdOutMenuCBF when their buttons are first pressed.
 	DisplayOptDiag displayOptDiag = null;
 	ColorScaleDiag colorScaleDiag = null;

	// Popup Table Data Menus.
	JMenuBar cmdsMenuBar = new JMenuBar();
	JMenu cmdsMenu = new JMenu();
	JMenuItem cmdsKeepMI = new JMenuItem();
	JMenuItem cmdsReingestMI = new JMenuItem();
	JMenuItem cmdsRemoveTagMI = new JMenuItem();
	JMenuItem cmdsDeleteMI = new JMenuItem();
	JMenuItem cmdsSendMI = new JMenuItem();
	JMenuItem cmdsCancelSendMI = new JMenuItem();

	JPopupMenu hdrTagPopupMenu = new JPopupMenu();
	JPopupMenu prodTagPopupMenu = new JPopupMenu();
	JPopupMenu rqstPopupMenu = new JPopupMenu();

	Iris iris;
	/**
	 * Built by the field initializer, so it gets this dialog before the constructor sets iris or
	 * runs jbInit; every field its jbInit registers listeners on is declared above. Its own setup
	 * calls come last in the constructor.
	 */
	ProdOutMenuCBF pomCBF = new ProdOutMenuCBF( this);
	
	BorderLayout borderLayout1 = new BorderLayout();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

    public ProdOutMenuDiag( Iris iris, Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // A failure in jbInit or pack is only printed; the listener, layout and table setup below
        // still run on a partly built dialog.
        try
        {
        	this.iris = iris;
        	// Closing hides the dialog rather than disposing it, so the same instance can be shown
        	// again.
        	this.setDefaultCloseOperation( HIDE_ON_CLOSE);
            jbInit();
            pack();
        }
        catch( Exception ex)
        {
            ex.printStackTrace();
        }
        // This code intercepts the Cancel "X" and logs the close.
        addWindowListener
	    ( 
	    		new WindowAdapter() {  
	    			// Only logs; the hiding itself comes from HIDE_ON_CLOSE.
	    			public void windowClosing( WindowEvent e) { System.out.println( "CLOSING Product Output Menu"); }
	    	     } 
	    ); 
      	this.layoutProdOut();
        // Runs after jbInit and pack so the table setup and field values work on fully built
        // components.
        pomCBF.setupProductsTable();
    	pomCBF.initAllFields();
    } // END Constructor
    
    public ProdOutMenuDiag( Iris iris)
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
        // The pack() call in the constructor runs after this and resizes the dialog to its
        // preferred size.
        this.setSize( 900, 500);
        mainPan.setLayout( gridBagLayout1);
        filterPan.setMinimumSize( new Dimension( 840, 140));
        filterPan.setPreferredSize( new Dimension( 840, 140));
        productsPan.setBorder( BorderFactory.createRaisedBevelBorder());
        productsPan.setPreferredSize( new Dimension( 840, 250));
        productsPan.setLayout( borderLayout1);
        productsSP.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        productsSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        productsSP.getViewport().setBackground( Color.white);
        productsTable.setFont( new java.awt.Font( "Dialog", java.awt.Font.BOLD, 12));
        productsTable.setRowHeight( 17);
        productsTable.setRowSelectionAllowed( true);
        productsTable.setColumnSelectionAllowed( false);
        productsTable.setShowHorizontalLines( false);
        productsTable.setShowVerticalLines( false);

    	// File menu
        fileMenu.setText( "File");
        fileOpenMI.setText( "Open...");

        fileSaveAsMI.setText( "Save As...");
        
        fileDeleteMI.setText( "Delete...");

        fileSaveMI.setText( "Save");

        hdrTagTimeFilterMI.setText( "Time Filter");

        hdrTagRemoveTagMI.setText( "Remove Tag");

        hdrTagDeleteMI.setText( "Delete");

        prodTagKeepMI.setText( "Keep");

        prodTagClutterMI.setText( "Clutter");

        prodTagReingestMI.setText( "Reingest");

        prodTagRemoveTagMI.setText( "Remove Tag");

        prodTagDeleteMI.setText( "Delete");

        rqstSendMI.setText( "Send");
                
        rqstCancelMI.setText( "Cancel");

        displayOptPB.setText( "Display Options...");
        displayOptPB.setMargin( new Insets( 0, 0, 0, 0));
        colorScalePB.setText( "Color Scale...");
        colorScalePB.setMargin( new Insets( 0, 0, 0, 0));
                
    	this.getContentPane().add( mainPan, BorderLayout.CENTER);

        // Row 1 has weighty 1.0, so the products panel takes all extra height.
        mainPan.add( filterPan, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0,
        		GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
        		new Insets( 5, 5, 0, 5), 0, 0));
        mainPan.add( productsPan, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0,
        		GridBagConstraints.NORTH, GridBagConstraints.BOTH,
        		new Insets( 5, 5, 5, 5), 0, 0));
        productsPan.add( productsSP, BorderLayout.CENTER);
        productsSP.getViewport().add( productsTable, null);

        filterPan.add( selectFileTypeCB, null);
        filterPan.add( displayOptPB, null);
        filterPan.add( colorScalePB, null);

        menuBar.add( fileMenu);

        fileMenu.add( fileOpenMI);
        fileMenu.add( fileSaveMI);
        
        fileMenu.add( fileSaveAsMI);
        fileMenu.add( fileDeleteMI);

        setJMenuBar( menuBar);
        
    	// Popup Table Data Menus.
        cmdsMenuBar.setBorder( BorderFactory.createRaisedBevelBorder());
        cmdsMenu.setText("Commands");
        
        cmdsKeepMI.setText("Keep");
        cmdsReingestMI.setText("Reingest");
        cmdsRemoveTagMI.setText("Remove Tag");
        cmdsDeleteMI.setText("Delete");
        cmdsSendMI.setText("Send");
        cmdsCancelSendMI.setText("Cancel");

        cmdsMenu.add( cmdsKeepMI);
        cmdsMenu.add( cmdsReingestMI);
        cmdsMenu.add( cmdsRemoveTagMI);
        cmdsMenu.add( cmdsDeleteMI);
        cmdsMenu.add( cmdsSendMI);
        cmdsMenu.add( cmdsCancelSendMI);
        cmdsMenuBar.add( cmdsMenu);
        filterPan.add( cmdsMenuBar, null);
        
        // The scroll bar stays visible even when the whole list fits.
        popupMenuSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Adding to the viewport makes the list the scrolled view.
        popupMenuSP.getViewport().add( popupMenuList, null);

        popupMenuCancelPB.setMargin( new Insets( 0, 0, 0, 0));
        popupMenuCancelPB.setText( "Cancel");
        // Zero margins and a 20-pixel preferred height keep the Cancel row short; the panel's
        // BorderLayout stretches the button to full width.
        popupMenuCancelPB.setPreferredSize( new Dimension( 10, 20));

        popupMenuCancelPan.setLayout( new BorderLayout());
        popupMenuCancelPan.add( popupMenuCancelPB, BorderLayout.CENTER);
        
        popupMenu.add( popupMenuSP);
        popupMenu.add( popupMenuCancelPan);
    	
        hdrTagPopupMenu.add( hdrTagTimeFilterMI);
        hdrTagPopupMenu.add( hdrTagRemoveTagMI);
        hdrTagPopupMenu.add( hdrTagDeleteMI);
        
        prodTagPopupMenu.add( prodTagKeepMI);
        prodTagPopupMenu.add( prodTagClutterMI);
        prodTagPopupMenu.add( prodTagReingestMI);
        prodTagPopupMenu.add( prodTagRemoveTagMI);
        prodTagPopupMenu.add( prodTagDeleteMI);
        
        rqstPopupMenu.add( rqstSendMI);
        rqstPopupMenu.add( rqstCancelMI);
    	
    } // END jbInit
    
    // Places the Commands menu bar right of the info field, level with the filter buttons, and the
    // file-type combo and the two dialog buttons on the row below.
    private void layoutProdOut()
    {
    	int x = filterPan.infoTxtF.getX() + filterPan.infoTxtF.getWidth();
    	int y = filterPan.filterPBPan.getY();
    	cmdsMenuBar.setBounds( x + 60, y, 90, 25);
    	y += 30;
    	selectFileTypeCB.setBounds( new Rectangle( filterPan.filterPBPan.getX(), y, 150, 22));
    	displayOptPB.setBounds( new Rectangle( filterPan.infoTxtF.getX(), y, 140, 22));
    	colorScalePB.setBounds( new Rectangle( filterPan.infoTxtF.getX() + 150, y, 110, 22));
    } // END layoutProdOut


} // END ProdOutMenuDiag
