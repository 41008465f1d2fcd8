/*
 * Lets the user pick a product type from a combo box and then a product name from a list, both
 * filled from server replies, and writes the choices into the owner's request info.
 * loadPomTypeList is the entry point before showing: it saves the current type so that Exit or
 * closing can restore it, fills the types, and then fills the names for the selected type. Picking
 * a type while the dialog is visible reloads the names. Picking a name stores it, starts a load on
 * the owner and disposes the dialog. Three adapter classes forward the button, list and combo
 * events here.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class ProductDiag extends JDialog {
  private static final long serialVersionUID = 0L;
  /**
   * Type in effect when loadPomTypeList last ran; Exit and window closing put it back into the
   * owner's request info.
   */
  private String sCurPType;
  DefaultListModel lItems = new DefaultListModel();
  JPanel prodPan = new JPanel();
  JButton exitPB = new JButton();
  JList prodList = new JList(lItems);
  JScrollPane prodListSP = new JScrollPane();
  JComboBox prodTypeCB = new JComboBox();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
    WebLookWin	wlw;


  public ProductDiag(WebLookWin owner, Frame parent, String title, boolean modal) {
    super(parent, title, modal);
  try {
		  wlw = owner;
	      // Hiding instead of disposing on close lets the same dialog be shown again.
	      this.setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
	      jbInit();
		    pack();
  }
  catch(Exception ex) {
	  ex.printStackTrace();
  }
  // Registered after the try block, so the listener is added even when jbInit throws.
  this.addWindowListener(
	      new WindowAdapter() {
	        public void windowClosing(WindowEvent e) {
	          System.out.println("Closing Product Diag");
	          // As Exit does, the type only browsed in the combo is dropped.
	          wlw.rqstProdInfo.sPType = sCurPType;
	        }
	      });

	  }

  public ProductDiag(WebLookWin owner) {
    this(owner, owner.parentFrame, "", false);
  }

  public ProductDiag() {
    this(null, null, "", false);
  }

  public void loadPomTypeList() 
  {
    sCurPType = wlw.rqstProdInfo.sPType;
    // Names are refreshed only when types were found; otherwise the list keeps what it held.
    if ( getPOMTypeList() ) {
	getPOMUsedList();
    }
  }
  
  public void getPOMUsedList() 
  {
      // The list is cleared first, so an "N/A" type or a failed request leaves it empty.
      lItems.removeAllElements();
      if ( wlw.rqstProdInfo.sPType.equals("N/A") )
	  return;
    String rqstName = "POM_USEDLIST";
    String rqstParams;
    
    // For type "A" and site "S" the parameters are "sPType=A&sSite=S".
    rqstParams = "sPType=" + wlw.rqstProdInfo.sPType + "&sSite=" + wlw.rqstProdInfo.sSite;

    if ( wlw.servRqst.rqstStringLogoutOnError(rqstName, rqstParams) ) 	{
        String rqstString = wlw.servRqst.getRqstString();
        if ( rqstString != null ) {
	  // The reply is a space-separated list of names, added in reply order.
	  StringTokenizer st = new StringTokenizer(rqstString, " ");
	  try {
	    while ( st.hasMoreTokens() ) {
	      lItems.addElement(st.nextToken());
	    }
	  }
	  catch(NoSuchElementException ex) {
	    ex.printStackTrace();
	  }
	}
    }
  }

  /**
   * Returns true only if the reply held at least one type; otherwise the combo holds only "N/A".
   */
  public boolean getPOMTypeList() 
  {
      boolean got = false;
      boolean curFound = false;
    String rqstName = "POM_TYPELIST";
    String rqstParams;
    
    rqstParams = "sSite=" + wlw.rqstProdInfo.sSite;

    if ( wlw.servRqst.rqstStringLogoutOnError(rqstName, rqstParams) ) {
	// Items are cleared only on a successful request; after a failed one got stays false and the
	// code at the end replaces them with "N/A" anyway.
	prodTypeCB.removeAllItems();
        String rqstString = wlw.servRqst.getRqstString();
        if ( rqstString != null ) {
	  String item;
	  StringTokenizer st = new StringTokenizer(rqstString, " ");
	  try {
	    while ( st.hasMoreTokens() ) {
	      item = st.nextToken();
	      prodTypeCB.addItem(item);
	      got = true;
	      if ( item.equals(wlw.rqstProdInfo.sPType) ) {
		  curFound = true;
	      }
	    }
	  }
	  catch(NoSuchElementException ex) {
	    ex.printStackTrace();
	  }
	}
        
        // The error box appears only when the request succeeded but returned no types.
        if ( got == false ) {
            // No Products
            JOptionPane.showMessageDialog(wlw, "No products available for site", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
      if ( got ) {
	  // For the reply "A B C" with current type "B", B is selected; with current type "Z", the
	  // type becomes "A", the first item.
	  if ( curFound ) {
	      prodTypeCB.setSelectedItem(wlw.rqstProdInfo.sPType);
	  }
	  else {
	      wlw.rqstProdInfo.sPType = prodTypeCB.getItemAt(0).toString();
	  }
      }
      else {
	  prodTypeCB.removeAllItems();
	  prodTypeCB.addItem("N/A");
	  wlw.rqstProdInfo.sPType = "N/A";
      }
      return got;
  }


  void jbInit() throws Exception {
    this.setSize(new Dimension(180, 250));

    this.getContentPane().add(prodPan, BorderLayout.CENTER);
    prodPan.setPreferredSize(new Dimension(180, 250));
    prodPan.setToolTipText("");
    prodTypeCB.addItem("DOUg");
    prodPan.setLayout(gridBagLayout1);
    exitPB.setText("Exit");
    exitPB.addActionListener(new ProductDiag_exitPB_actionAdapter(this));
    prodList.addListSelectionListener(new ProductDiag_prodList_listSelectionAdapter(this));
    prodTypeCB.addItemListener(new ProductDiag_prodTypeCB_itemAdapter(this));
    prodTypeCB.setMinimumSize(new Dimension(100, 30));
    prodTypeCB.setPreferredSize(new Dimension(100, 30));
    // The combo box sits in row 0, the scrolling name list in row 1 takes all extra space, and
    // Exit is in row 2.
    prodPan.add(prodListSP, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
    prodPan.add(exitPB, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
    prodPan.add(prodTypeCB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
    prodListSP.getViewport().add(prodList, null);
    this.setTitle("Product Tool");
  }

  void exitPB_actionPerformed(ActionEvent e) {
      // Restores the saved type and only hides the dialog, so it can be reopened.
      wlw.rqstProdInfo.sPType = sCurPType;
      this.setVisible(false);
  }

  void prodList_valueChanged(ListSelectionEvent e) 
  {
      // Selection changes while the dialog is hidden are ignored.
      if ( isVisible() )
      {
	  // Mid-drag events are skipped; only the final settled selection is acted on.
	  if (e.getValueIsAdjusting()) 
	    return;

	  // An empty selection, as when the list is cleared, is skipped.
	  if (((JList)e.getSource()).isSelectionEmpty()) {
	      return;
	  }
	  
	  wlw.rqstProdInfo.sPName = (String) prodList.getSelectedValue();
	  
	  // The name is stored before the load starts; unlike Exit, this path keeps the new type and
	  // disposes the dialog.
	  wlw.startWinLoadWithoutTime();
	  this.dispose();
      }
      
  }

  void prodTypeCB_itemStateChanged(ItemEvent e) 
  {
      if ( isVisible() ) {
	  // A change fires DESELECTED for the old item and SELECTED for the new one; only SELECTED
	  // reloads the names.
	  if ( e.getStateChange() == ItemEvent.SELECTED ) {
	      wlw.rqstProdInfo.sPType = e.getItem().toString();
	      getPOMUsedList();
	  }
      }
  }

} /* end of class ProductDiag */
