/*
 * Shows a short non-modal message box over the owner window's image panel, with one OK button.
 * popup sizes the dialog from the message length, places it over the panel, sets title and text,
 * and shows it. The dialog is disposed when OK is clicked, when the right arrow is pressed on OK,
 * when OK loses focus, or when the window is deactivated. The four adapter classes route those
 * events to the matching handlers here. jbInit must run before pack, since it builds the nested
 * grid-bag panels that pack measures.
 */
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ErrorDiag extends JDialog {
  private static final long serialVersionUID = 0L;
  JPanel errPan = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  JPanel messagesPan = new JPanel();
  JPanel okPan = new JPanel();
  GridBagLayout gridBagLayout3 = new GridBagLayout();
  JButton okPB = new JButton();
  JLabel iconLab = new JLabel();
  GridBagLayout gridBagLayout4 = new GridBagLayout();
  JLabel messageLab = new JLabel();
    /**
     * Owner window; popup reads its screen position and imagePan size, so popup needs a non-null
     * owner, which the no-argument constructor does not give.
     */
    WebLookWin	wlw;


  /**
   * Any exception from jbInit is printed and swallowed, which leaves the dialog partly built; wlw
   * is assigned before that call.
   */
  public ErrorDiag(WebLookWin owner, Frame parent, String title, boolean modal) {
    super(parent, title, modal);
	  try {
	        wlw = owner;
	        jbInit();
		    pack();
	  }
	  catch(Exception ex) {
		  ex.printStackTrace();
	  }
      
  }

  public ErrorDiag(WebLookWin owner) {
    // Parent is the owner's parentFrame, with an empty title and no modality.
    this(owner, owner.parentFrame, "", false);
  }

  public ErrorDiag() {
    this(null, null, "", false);
  }

  
  public void popup(String title, String msg) {
	  Point	pt;
	  Dimension size;
	  int	w;
	  
	  pt = wlw.getLocationOnScreen();
	  size = wlw.imagePan.getSize();
	  
	  // Width is about 7 pixels per character plus a 20 pixel margin; a 40-character message gives
	  // 40*7+20 = 300, and the height is fixed at 130.
	  w = msg.length() * 7 + 20;
	  this.setSize(w, 130);
	  // Centres horizontally over the panel and puts the top edge at the panel's vertical middle;
	  // with pt.x=100, panel width 600 and w=300, x = 100+300-150 = 250.
	  this.setLocation(-w/2 + pt.x + (size.width / 2), pt.y + (size.height / 2));
	  // The icon is hidden, so only the text shows.
	  iconLab.setVisible(false);
      setTitle(title);
      messageLab.setText( "  " + msg );
      this.setVisible(true);
  }
  
  
  public void popdown() {
      this.dispose();
  }


  /**
   * errPan fills the content pane; row 0 of it is messagesPan, with the icon in column 0 and the
   * message stretching across column 1, and row 1 holds the centred OK button.
   */
  void jbInit() throws Exception {
    this.getContentPane().setLayout(gridBagLayout1);
    errPan.setMaximumSize(new Dimension(1000, 1000));
    errPan.setMinimumSize(new Dimension(380, 90));
    errPan.setPreferredSize(new Dimension(380, 90));
    errPan.setToolTipText("");
    errPan.setLayout(gridBagLayout2);
    messagesPan.setMinimumSize(new Dimension(100, 30));
    messagesPan.setPreferredSize(new Dimension(100, 30));
    messagesPan.setToolTipText("");
    messagesPan.setLayout(gridBagLayout4);
    okPan.setToolTipText("");
    okPan.setLayout(gridBagLayout3);
    okPan.setPreferredSize(new Dimension(100, 40));
    okPan.setMinimumSize(new Dimension(100, 40));
    okPB.setText("OK");
    okPB.addFocusListener(new ErrorDiag_okPB_focusAdapter(this));
    okPB.addKeyListener(new ErrorDiag_okPB_keyAdapter(this));
    okPB.addActionListener(new ErrorDiag_okPB_actionAdapter(this));
    iconLab.setMaximumSize(new Dimension(100, 100));
    iconLab.setMinimumSize(new Dimension(40, 40));
    iconLab.setPreferredSize(new Dimension(40, 40));
    iconLab.setText("jLabel1");
    messageLab.setText("error");
    this.addWindowListener(new ErrorDiag_this_windowAdapter(this));
    this.getContentPane().add(errPan, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    errPan.add(messagesPan, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(iconLab, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
    messagesPan.add(messageLab, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 6), 0, 0));
    errPan.add(okPan, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    okPan.add(okPB, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  void okPB_actionPerformed(ActionEvent e) 
  {
      this.dispose();
  }

  void okPB_keyPressed(KeyEvent e) 
  {
      // Only the right arrow key closes the dialog; every other key is ignored.
      switch ( e.getKeyCode() )
      {
	case KeyEvent.VK_RIGHT:
	    this.dispose();
	    break;
	default:
	    break;
      }
  }

  void okPB_focusLost(FocusEvent e) 
  {
      // Closing on focus loss means that clicking anywhere else dismisses the message.
      this.dispose();
  }

  void this_windowDeactivated(WindowEvent e) 
  {
      this.dispose();
  }

} /* end of class ErrorDiag */
