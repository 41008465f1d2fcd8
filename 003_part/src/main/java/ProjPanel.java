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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;

/**
 * Projection of the product configuration menu: the projection's name (a click on it opens the
 * list of projections), its type and centre. Choosing one also shows its display parameters in
 * the menu's DisplayParamsPanel. The panel has no layout manager; its children keep the bounds
 * set in jbInit.
 */
public class ProjPanel extends JPanel
{
	private static final long serialVersionUID = 0L;

	JLabel projNameLab = new JLabel();
	JLabel projNamePopupLab = new JLabel();
	JTextField projTypeTxtF = new JTextField();
	JLabel centerLab = new JLabel();
	JTextField centerTxtF = new JTextField();

	JPopupMenu popupMenu = new JPopupMenu();
	JScrollPane popupMenuSP = new JScrollPane();
	DefaultListModel popupMenuListItems = new DefaultListModel();
	JList popupMenuList = new JList( popupMenuListItems);

	ProdConfMenuCBF pcmCBF;

	public ProjPanel()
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

		projNameLab.setText( "Projection:");
		projNamePopupLab.setText( "None");
		// The blue name opens the popup list of projections.
		projNamePopupLab.setForeground( Color.blue);
		projNamePopupLab.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR));
		projNamePopupLab.setToolTipText( "Click for the list of projections");
		projNamePopupLab.setBorder( BorderFactory.createEtchedBorder());
		centerLab.setText( "Centre:");

		projTypeTxtF.setEditable( false);
		projTypeTxtF.setBackground( Color.white);
		centerTxtF.setEditable( false);
		centerTxtF.setBackground( Color.white);

		projNameLab.setBounds( new Rectangle( 8, 16, 80, 22));
		projNamePopupLab.setBounds( new Rectangle( 90, 16, 150, 22));
		projTypeTxtF.setBounds( new Rectangle( 250, 16, 180, 22));
		centerLab.setBounds( new Rectangle( 440, 16, 55, 22));
		centerTxtF.setBounds( new Rectangle( 495, 16, 141, 22));

		this.add( projNameLab, null);
		this.add( projNamePopupLab, null);
		this.add( projTypeTxtF, null);
		this.add( centerLab, null);
		this.add( centerTxtF, null);

		projNamePopupLab.addMouseListener( new ProjPanel_projNamePopupLab_mouseAdapter( this));

		popupMenuList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
		popupMenuList.addListSelectionListener( new ProjPanel_popupMenuList_listSelectionAdapter( this));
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
	 * Fills the popup list with the server's projections and shows it under the projection name.
	 * The label adapter passes 0, the only list here.
	 */
	public void popupMenu_cbf( int iType)
	{
		popupMenuList.clearSelection();
		popupMenuListItems.removeAllElements();
		if( pcmCBF.sProjList != null)
			for( int i = 0; i < pcmCBF.sProjList.length; i++)
				popupMenuListItems.addElement( pcmCBF.sProjList[i]);
		popupMenuList.setVisibleRowCount( 10);
		popupMenu.show( projNamePopupLab, 0, projNamePopupLab.getHeight());
	}

	/**
	 * Shows the chosen projection and its display parameters, and closes the list.
	 */
	public void popupMenuList_valueChanged( ListSelectionEvent e)
	{
		if( e.getValueIsAdjusting())
			return;
		if( popupMenuList.isSelectionEmpty())
			return;
		String sSelected = popupMenuList.getSelectedValue().toString();
		popupMenu.setVisible( false);
		pcmCBF.updateProj( sSelected);
	}

	/**
	 * The projection's name, type and centre.
	 */
	void showProj( ProjUpdateInfo puiInfo)
	{
		projNamePopupLab.setText( puiInfo.sProjName);
		projTypeTxtF.setText( " " + puiInfo.sProjType);
		centerTxtF.setText( " " + puiInfo.sCenterLat + "  " + puiInfo.sCenterLon);
	}
} // END ProjPanel
