/*
 * Builds a dialog whose content is a null-layout panel holding three panels at fixed positions,
 * with a File menu bar, plus a commands menu and several popup menus that this class fills but
 * does not display. Field initializers run first: they create every component and the
 * ProdConfMenuCBF helper. Then jbInit sets texts, bounds and menu order, and pack sizes the
 * window. Last, the helper's setupProductsTable and initAllFields are called, in that order.
 * Closing the window hides it instead of disposing it, so the same instance can be shown again.
 */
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
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class ProdConfMenuDiag extends JDialog
{
	private static final long serialVersionUID = 0L;

    // CUSTOM GUI COMPONENTS FOR PMV This panel summarizes 
	// tasks uses to generate products to be displayed on PMV display.
	JPanel mainPan = new JPanel();	TaskSumPanel taskSumPan = new TaskSumPanel();
	ProjPanel projPan = new ProjPanel();	DisplayParamsPanel dispParamsPan = new DisplayParamsPanel();

	// Iris Main Menu
	JMenuBar menuBar = new JMenuBar();

	JMenu fileMenu = new JMenu();
	JMenuItem fileOpenMI = new JMenuItem();
	JMenuItem fileSaveAsMI = new JMenuItem();
	JMenuItem fileDeleteMI = new JMenuItem();
	JMenuItem filePrintMI = new JMenuItem();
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
		// Returning false for every row and column stops a JTable on this model from starting a
		// cell editor, so cell values change only through calls on the model.
		public boolean isCellEditable( int row, int column)
		{  
			return false; 
		} 
	};

	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	/**
	 * The list reads its rows from this model, so adding or removing elements here changes the
	 * popup list without touching the JList itself.
	 */
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);
	JPanel popupMenuCancelPan = new JPanel();
	JButton popupMenuCancelPB = new JButton();
  	
 	Object[] items = { "Files", "Headers Only", "Files + Headers", "Headers in Use"};

	// Popup Table Data Menus.
	JMenu cmdsMenu = new JMenu();
	JMenuItem cmdsKeepMI = new JMenuItem();
	JMenuItem cmdsReingestMI = new JMenuItem();
	JMenuItem cmdsRemoveTagMI = new JMenuItem();
	JMenuItem cmdsDeleteMI = new JMenuItem();
	JMenuItem cmdsSendMI = new JMenuItem();
	JMenuItem cmdsCancelSendMI = new JMenuItem();

	/**
	 * These three popups get their items in jbInit; this class registers no listeners on them or
	 * on any menu item.
	 */
	JPopupMenu hdrTagPopupMenu = new JPopupMenu();
	JPopupMenu prodTagPopupMenu = new JPopupMenu();
	JPopupMenu rqstPopupMenu = new JPopupMenu();

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	Iris iris;
	/**
	 * Created during field initialization, before borderLayout1 is assigned and before jbInit
	 * runs, so the helper's constructor gets components that exist but have no text, bounds or
	 * menu placement yet.
	 */
	ProdConfMenuCBF pcmCBF = new ProdConfMenuCBF( this);
	
	BorderLayout borderLayout1 = new BorderLayout();

    public ProdConfMenuDiag( Iris iris, Frame frame, String title, boolean modal)
    {
        super(frame, title, modal);
        // If jbInit or pack throws, the stack trace is printed and construction continues with a
        // partly built dialog; the listener and helper calls below still run.
        try
        {
        	this.iris = iris;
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
	    			public void windowClosing( WindowEvent e) { System.out.println( "CLOSING Product Output Menu"); }
	    	     } 
	    ); 
      	// These calls sit outside the try block, so an exception from them leaves the constructor.
      	this.layoutProdConf();
        pcmCBF.setupProductsTable();
    	pcmCBF.initAllFields();
    } // END Constructor
    
    public ProdConfMenuDiag( Iris iris)
    {
    	// Reads iris.parentFrame, so a null iris throws NullPointerException here; the dialog is
    	// non-modal with the title RadarMenu.
    	this( iris, iris.parentFrame, "RadarMenu", false);
    } // END Constructor

    public ProdConfMenuDiag()
    {
    	// With a null owner Swing supplies its shared hidden frame as owner; iris stays null, but
    	// the helper is still built and called.
    	this( null, null, "RadarMenu", false);
    } // END Constructor

    /**
     * Build GUI
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
        // pack() in the constructor resizes the window to its preferred size, so this 900x500 size
        // does not last once jbInit returns normally.
        this.setSize( 900, 500);
        // With no layout manager, the panels sit only where setBounds puts them; their minimum and
        // preferred sizes do not move them. The main panel's own preferred size holds all three,
        // since pack() has no layout to ask.
        mainPan.setLayout( null);
        // Worked bounds: taskSumPan reaches x=649 and y=142, projPan ends at y=205, and
        // dispParamsPan ends at x=644 and y=411, all inside 652x416.
        mainPan.setPreferredSize( new Dimension( 652, 416));
        taskSumPan.setBorder( BorderFactory.createEtchedBorder());
        taskSumPan.setMinimumSize( new Dimension( 700, 200));
        taskSumPan.setPreferredSize( new Dimension( 840, 250));
        taskSumPan.setToolTipText( "");
        taskSumPan.setBounds( new Rectangle( 3, 2, 646, 140));
        taskSumPan.setLayout( borderLayout1);
        
        projPan.setBorder( BorderFactory.createEtchedBorder());
        projPan.setMinimumSize( new Dimension( 700, 200));
        projPan.setPreferredSize( new Dimension( 840, 250));
        projPan.setToolTipText( "");
        projPan.setBounds( new Rectangle( 4, 150, 644, 55));
        projPan.setLayout( borderLayout1);
        
        dispParamsPan.setBorder( BorderFactory.createEtchedBorder());
        dispParamsPan.setMinimumSize( new Dimension( 700, 200));
        dispParamsPan.setPreferredSize( new Dimension( 840, 250));
        dispParamsPan.setToolTipText( "");
        dispParamsPan.setBounds( new Rectangle( 304, 211, 340, 200));
        dispParamsPan.setLayout( borderLayout1);

    	// IRIS MAIN MENU MENU BAR
        fileMenu.setText( "File");
        fileOpenMI.setText( "Open...");

        fileSaveAsMI.setText( "Save As...");
        
        fileDeleteMI.setText( "Delete...");

        filePrintMI.setText( "Print");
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
                
    	this.getContentPane().add( mainPan, BorderLayout.CENTER);

        mainPan.add( taskSumPan, null);
        mainPan.add( projPan, null);
        mainPan.add(dispParamsPan, null);
        menuBar.add( fileMenu);

        // Items appear in the order they are added, not the order their texts were set: Open,
        // Save, Save As, Delete, a separator, then Print.
        fileMenu.add( fileOpenMI);
        fileMenu.add( fileSaveMI);
        
        fileMenu.add( fileSaveAsMI);
        fileMenu.add( fileDeleteMI);

        fileMenu.addSeparator();
        fileMenu.add( filePrintMI);
        setJMenuBar( menuBar);
        
    	// Popup Table Data Menus.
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
        
        // The vertical scroll bar stays present even when every row fits, so the list's visible
        // width does not change as items come and go.
        popupMenuSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        popupMenuSP.getViewport().add( popupMenuList, null);

        // Inside the BorderLayout center the button fills its panel, so its width follows the
        // panel and its 20-pixel preferred height sets the panel's height.
        popupMenuCancelPB.setMargin( new Insets( 0, 0, 0, 0));
        popupMenuCancelPB.setText( "Cancel");
        popupMenuCancelPB.setPreferredSize( new Dimension( 10, 20));

        popupMenuCancelPan.setLayout( new BorderLayout());
        popupMenuCancelPan.add( popupMenuCancelPB, BorderLayout.CENTER);
        
        popupMenu.add( popupMenuSP);
        popupMenu.add( popupMenuCancelPan);
    	
        // Item order in each popup follows these add calls; each popup has its own Remove Tag and
        // Delete items, since a Swing component can have only one parent.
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
    
    private void layoutProdConf()
    {
    } // END layoutProdConf


} // END ProdConfMenuDiag
