/*
 * Builds a panel with a left-aligned row of three buttons (Logout, Web Look Window, Task Config
 * Menu) pinned to its top edge, and turns a button press into a browser page change. Each button
 * carries an action command and gets a listener built with this panel; menubarPB_actionPerformed
 * maps the command to a page under the stored host and asks the stored applet context to show it.
 * Both the host name and the context are static, so setAppletContext and setHostname should run
 * before any press, and the last values set apply to every instance.
 */
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Menubar component for the applets
 */
public class SigMenubar extends JPanel {
  private static final long serialVersionUID = 0L;
  /** Applet context for page redirection */
  static AppletContext ac;
  /** target hostname for page redirection */
  static String servHostname;
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JButton wlwPB = new JButton();
  JButton tcfPB = new JButton();
  FlowLayout flowLayout1 = new FlowLayout();
  JButton logoutPB = new JButton();

  public SigMenubar() {
    try {
      // A failure here is only printed, leaving the panel possibly half built.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   *  Method to set the applet context for page redirection.
   */
  public void setAppletContext(AppletContext ac) {
    SigMenubar.ac = ac;
  }

  /**
   *  Method to set the the target hostname for page redirection,
   *  used by the menubar when user selects one of the menubar items.
   */
  public void setHostname(String hn) {
    SigMenubar.servHostname = hn;
  }

  private void jbInit() throws Exception {
    // Later calls override earlier ones, so wlwPB ends with the text "Web Look Window" and each
    // button with a 130x27 preferred size.
    jPanel1.setMinimumSize(new Dimension(30, 30));
    jPanel1.setRequestFocusEnabled(true);
    wlwPB.setBorder(BorderFactory.createRaisedBevelBorder());
    wlwPB.setActionCommand("wlw");
    wlwPB.addActionListener(new SigMenubar_wlwPB_actionAdapter(this));
    tcfPB.setBorder(BorderFactory.createRaisedBevelBorder());
    tcfPB.setMaximumSize(new Dimension(30, 30));
    tcfPB.setActionCommand("tcf");
    tcfPB.addActionListener(new SigMenubar_tcfPB_actionAdapter(this));
    borderLayout1.setVgap(0);
    flowLayout1.setVgap(5);
    logoutPB.setText("Logout");
    logoutPB.addActionListener(new SigMenubar_logoutPB_actionAdapter(this));
    logoutPB.setPreferredSize(new Dimension(130, 27));
    logoutPB.setMinimumSize(new Dimension(40, 40));
    logoutPB.addActionListener(new SigMenubar_logoutPB_actionAdapter(this));
    logoutPB.setActionCommand("logout");
    logoutPB.setMaximumSize(new Dimension(30, 30));
    logoutPB.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.add(logoutPB, null);
    jPanel1.add(wlwPB, null);
    jPanel1.add(tcfPB, null);
    wlwPB.setText("");
    this.setLayout(borderLayout1);
    jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
    jPanel1.setPreferredSize(new Dimension(30, 40));
    // FlowLayout places children at layout time, so setting it after the buttons were added still
    // arranges them.
    jPanel1.setLayout(flowLayout1);
    wlwPB.setMaximumSize(new Dimension(30, 30));
    wlwPB.setMinimumSize(new Dimension(40, 40));
    wlwPB.setPreferredSize(new Dimension(130, 27));
    wlwPB.setText("Web Look Window");
    tcfPB.setMinimumSize(new Dimension(40, 40));
    tcfPB.setPreferredSize(new Dimension(130, 27));
    tcfPB.setText("Task Config Menu");
    flowLayout1.setAlignment(FlowLayout.LEFT);
    flowLayout1.setHgap(5);
    this.add(jPanel1, BorderLayout.NORTH);

  }
  /**
   *  Method which gets called whenever an item is selected in the menubar.
   */
  public void menubarPB_actionPerformed(ActionEvent ae) {
    URL u;
    String loc;
    loc = "http://" + servHostname + "/weblook/irisapplets/";

    if (ae.getActionCommand().equals("logout")) {
      loc = loc + "irisnet.html";
    }
    else if (ae.getActionCommand().equals("wlw")) {
      loc = loc + "wlw.html";
    }
    else if (ae.getActionCommand().equals("tcf")) {
      loc = loc + "iris.html";
    }
    else {
      loc = loc + "irisnet.html";
    }
    System.out.println("URL " + loc);

    try {
      u = new URL(loc);
      // showDocument asks the browser to load the page; nothing here checks whether the load
      // succeeds.
      ac.showDocument(u);
    }
    catch (MalformedURLException ex) {
      // an invalid URL is silently ignored
    }
  }
}
