/*
 * An applet that can also run on its own through main: it connects to a servlet-backed server,
 * shows login and connection-failed panels over an image, and keeps the session alive with a
 * periodic check-in. init builds the components, works out the servlet URL from the code base and
 * fills the connect menu from the server dialog's host list. start launches two threads that share
 * run(): one sends a check-in every 58 seconds once logged in, and the other waits a second and
 * then auto-connects if that is configured. Connecting sends a pre-login request and then either
 * shows the login panel or logs in anonymously. A successful login stores the returned client ID
 * and sets lStartServerCheckin, the flag that gates the heartbeat, the menus and most icon clicks;
 * Logout clears it.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class Iris extends Applet implements Runnable
{
    private static final long serialVersionUID = 0L;
    /**
     * Set only after a login returns a client ID and cleared by Logout and stop; the heartbeat
     * thread reads it to decide whether to send a check-in, and the mouse handlers read it to
     * decide whether to react.
     */
    boolean lStartServerCheckin = false;
    /**
     * Heartbeat period in milliseconds, 58 seconds between check-ins.
     */
    protected final int HEART_BEAT_TIME = 58 * 1000;
    /**
     * Set to true only by main, before init runs; it makes getParameter read system properties and
     * makes myInit skip building the servlet URL.
     */
    boolean isStandalone = false;
    String localHostAddr;
    /**
     * True when the code base has an empty host; myInit then leaves the login and failure panels
     * at their designed positions and visibility.
     */
    boolean lJBuilderMode = false;
    /**
     * run() compares the current thread against these two fields to pick its role; setting a field
     * to null or to a new thread makes the old loop stop at its next check.
     */
    Thread heartBeatThread = null;
    Thread delayedStartThread = null;
    Frame parentFrame = null;
    CustServDiag custServDiag = null;
    BorderLayout borderLayout2 = new BorderLayout();
    ServerRqst servRqst = new ServerRqst();
    IrisIcons irisIcons = new IrisIcons(this);
    IrisMenus irisMenus = new IrisMenus(this);
    IrisImage irisImage = new IrisImage(this);
    JPanel connectFailedPan = new JPanel();
    JLabel jLabel1 = new JLabel();
    JPanel loginPan = new JPanel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JTextField userTxtF = new JTextField();
    JPasswordField passwordPassF = new JPasswordField();
    JButton loginOkPB = new JButton();
    FlowLayout flowLayout1 = new FlowLayout();
    /**
     * Number of host slots in the connect menu; connectMI has two more entries after them for
     * Disconnect and Customize Server.
     */
    protected final int NUM_CONNECT_LIST = 16;
    JPopupMenu connectPopupMenu = new JPopupMenu();
    JMenuItem[] connectMI = new JMenuItem[NUM_CONNECT_LIST + 2];
    JLabel connectHostnameLab = new JLabel();
    GridLayout gridLayout1 = new GridLayout();

    /**Get a parameter value*/

    public String getParameter(String key, String def) {
        // A null applet parameter falls back to def, so def is returned for any key that is not
        // set.
        return isStandalone ? System.getProperty(key, def) :
            (getParameter(key) != null ? getParameter(key) : def);
    }

    /**Construct the applet*/
    public Iris() {
    }
    /**Initialize the applet*/
    public void init() {
        try {
            if (!isStandalone)
            {
                // An empty host means the applet was loaded without a web server, for example from
                // a local file.
                if (getCodeBase().getHost().equals(""))
                {
                    lJBuilderMode = true;
                }
            }
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Runs even if jbInit threw, so the servlet URL, request state and connect list are still
        // set up.
        myInit();
    }
    /**Component initialization*/
    private void jbInit() throws Exception  {
        this.setLayout(borderLayout2);
        irisImage.setLayout(null);
        connectFailedPan.setBounds(new Rectangle(122, 74, 273, 81));
        connectFailedPan.setBackground(Color.red);
        connectFailedPan.setBorder(BorderFactory.createRaisedBevelBorder());
        connectFailedPan.setLayout(gridLayout1);
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 20));
        jLabel1.setForeground(Color.white);
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("IRIS Not Running On");
        loginPan.setBorder(BorderFactory.createRaisedBevelBorder());
        loginPan.setBounds(new Rectangle(128, 238, 302, 148));
        loginPan.setLayout(flowLayout1);
        jLabel2.setMaximumSize(new Dimension(140, 40));
        jLabel2.setMinimumSize(new Dimension(100, 40));
        jLabel2.setPreferredSize(new Dimension(70, 30));
        jLabel2.setText("Username:");
        jLabel3.setMaximumSize(new Dimension(300, 30));
        jLabel3.setMinimumSize(new Dimension(300, 30));
        jLabel3.setPreferredSize(new Dimension(70, 30));
        jLabel3.setText("Password:");
        jLabel4.setPreferredSize(new Dimension(300, 30));
        jLabel4.setText("Enter Username and Password");
        userTxtF.setPreferredSize(new Dimension(190, 30));
        passwordPassF.setPreferredSize(new Dimension(190, 30));
        loginOkPB.setPreferredSize(new Dimension(280, 30));
        loginOkPB.setText("Submit");
        flowLayout1.setAlignment(FlowLayout.LEFT);
        flowLayout1.setHgap(10);
        connectHostnameLab.setFont(new Font("SansSerif", Font.BOLD, 20));
        connectHostnameLab.setForeground(Color.white);
        connectHostnameLab.setHorizontalAlignment(SwingConstants.CENTER);
        connectHostnameLab.setText("Current Host");
        gridLayout1.setRows(2);
        loginPan.add(jLabel4);
        loginPan.add(jLabel2);
        loginPan.add(userTxtF);
        loginPan.add(jLabel3);
        loginPan.add(passwordPassF);
        loginPan.add(loginOkPB);
        irisImage.add(connectFailedPan);
        connectFailedPan.add(jLabel1, null);
        connectFailedPan.add(connectHostnameLab, null);
        irisImage.add(loginPan);
        this.add(irisImage,  BorderLayout.CENTER);

        // Creates all 18 menu items, including the two fixed ones, and gives each the same
        // listener; connectMI_actionPerformed tells them apart by action command.
        for (int i = 0; i < (NUM_CONNECT_LIST+2); i++)
        {
            connectMI[i] = new JMenuItem();
            connectMI[i].setFont(new Font("SansSerif", Font.BOLD, 20));
            connectMI[i].addActionListener(new Iris_connectMI_actionAdapter(this));
        }

        irisImage.addMouseListener(new Iris_irisImage_mouseAdapter(this));
        irisImage.addMouseMotionListener(new Iris_irisImage_mouseMotionAdapter(this));
        userTxtF.addActionListener(new Iris_userTxtF_actionAdapter(this));
        passwordPassF.addActionListener(new Iris_passwordPassF_actionAdapter(this));
        loginOkPB.addActionListener(new Iris_loginOkPB_actionAdapter(this));
    }

    private void myInit()
    {
        String hostName = "";
        URL codeBase;
        String host;
        String servletUrl;
        int port = 0;

        try
        {
            // The local address found here is sent as the Host value in every login request; if
            // lookup fails, localHostAddr stays null and hostName stays empty.
            InetAddress localHost = InetAddress.getLocalHost();
            localHostAddr = localHost.getHostAddress();
            hostName = localHost.getHostName();
        }
        catch (UnknownHostException e)
        {
            System.err.println("Host not found: " + e);
        }

        //Get servlet URL
        if (!isStandalone)
        {
            codeBase = getCodeBase();
            host = codeBase.getHost();
            port = codeBase.getPort();

            //Build servlet URL
            if ((host.equals("")) || (host.equals("home")))
            {
                // With no usable code-base host, the servlet is looked up on this machine's own
                // host name.
                servletUrl = "http://" + hostName + "/irisservlets/WebLookWinServlet";
            }
            else
            {
                if ((port != 80) && (port != 8080))
                {
                    servletUrl = codeBase.getProtocol() + "://" + host + "/irisservlets/WebLookWinServlet";
                }
                else
                {
                    servletUrl = codeBase.getProtocol() + "://" + host + ":" + port + "/irisservlets/WebLookWinServlet";
                }
            }

            // In standalone mode this is skipped, so no servlet URL is set here.
            servRqst.setServletURLStr(servletUrl);
        }

        // Starts with no connected host and client ID "0" until a login replaces it.
        servRqst.setIris(this);
        servRqst.setConnectHostname("None");
        servRqst.setClientID("0");

        parentFrame = findParentFrame ();

        // Centers both panels in the applet, e.g. an applet 500 wide and loginPan 302 wide give x
        // = 250 - 151 = 99.
        if (lJBuilderMode == false)
        {
            loginPan.setVisible(false);
            connectFailedPan.setVisible(false);

            int loginX = (getWidth()/2)-(loginPan.getWidth()/2);
            int loginY = (getHeight()/2)-(loginPan.getHeight()/2);
            loginPan.setLocation(loginX,loginY);

            int failedX = (getWidth()/2)-(connectFailedPan.getWidth()/2);
            int failedY = (getHeight()/2)-(connectFailedPan.getHeight()/2);
            connectFailedPan.setLocation(failedX,failedY);
        }

        // Begins disconnected: icons desensitized, image drawn as not connected and no heartbeat
        // check-in.
        lStartServerCheckin = false;
        irisIcons.setAllIconsDesens();
        irisImage.setConnected(false);
        irisImage.repaint();
        // The dialog is built with the slot count so updateConnectList can read exactly
        // NUM_CONNECT_LIST hostnames and aliases from it.
        custServDiag = new CustServDiag(this, NUM_CONNECT_LIST);
        updateConnectList();
    }

    /**Start the applet*/
    public void start() {
System.out.println("START ");
        // Replacing the field makes any earlier heartbeat thread leave its loop once its current
        // sleep ends.
        heartBeatThread = null;
        heartBeatThread	= new Thread(this);
        heartBeatThread.start();
        //waits briefly before attempting the auto-connect
        delayedStartThread	= new Thread(this);
        delayedStartThread.start();
    }
    /**Stop the applet*/
    public void stop() {
        lStartServerCheckin = false;
        // Clearing both fields ends the heartbeat loop after its sleep and makes a delayed-start
        // thread that has not woken yet match neither branch, so it exits without connecting.
        heartBeatThread = null;
        delayedStartThread = null;
        irisMenus.stop();
    }
    /**Destroy the applet*/
    public void destroy() {
    }
    /**Get Applet information*/
    public String getAppletInfo() {
        return "Applet Information";
    }
    /**Get parameter info*/
    public String[][] getParameterInfo() {
        return null;
    }

    public void run()
    {
System.out.println("RUN");
      try
      {
        // Both threads run this same method, so the role comes only from which field holds the
        // current thread.
        if (Thread.currentThread() == heartBeatThread)
        {
          while (Thread.currentThread() == heartBeatThread)
          {
            // The check-in request is sent only while logged in; the message after it prints only
            // when the request returns true.
            if ((lStartServerCheckin == true) && (servRqst.rqstStringLogoutOnError("CLNT_CHECKIN", null) == true))
            {
              System.out.println ("Check In Thread");
            }

System.out.println ("Heart Beat Thread");
            Thread.sleep(HEART_BEAT_TIME);
          }
        }
        else if (Thread.currentThread() == delayedStartThread)
        {
          // A one-second pause before the auto-connect; it is read from the dialog built in
          // myInit.
          Thread.sleep (1000);

          if (custServDiag.isAutoConnect())
          {
              servRqst.setConnectHostname(custServDiag.getAutoConnectHostname());
              // The connect shows and hides panels, so it runs on the Swing thread as a click's does.
              SwingUtilities.invokeAndWait(new Runnable() { public void run() { attemptConnectCheckPassProtect(); } });
          }
       }
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
    }

    public void attemptConnectCheckPassProtect ()
    {
        String rqstString;
        int valueIndex;

        // A true result clears the failure panel before the reply is parsed.
        if (servRqst.rqstString("SITE_PRELOGIN", null) == true)
        {
          connectFailedPan.setVisible(false);
          rqstString = servRqst.getRqstString();

          if (rqstString != null)
          {
            // The reply has the form LoginRequired=<value>; "LoginRequired=1" shows the login
            // panel, and any other value, e.g. "LoginRequired=0", logs in at once as anonymous.
            if (rqstString.startsWith("LoginRequired=") == true)
            {
              valueIndex = rqstString.indexOf('=')+1;
              rqstString = rqstString.substring(valueIndex);

              if (rqstString.equals("1"))
              {
                loginPan.setVisible(true);
              }
              else
              {
                attemptLogin("anonymous","anonymous");
              }
            }
            else
            {
              System.out.println("Expected LoginRequired= : "+ rqstString);
            }
          }
          else
          {
            System.out.println("String is null. Expected: LoginRequired=");
          }
        }
        else if (servRqst.getConnectFailed() == true)
        {
            // Both failure paths show the red panel naming the host that was tried; the
            // connect-failed one also logs it.
            connectHostnameLab.setText(servRqst.getConnectHostname());
            connectFailedPan.setVisible(true);
            System.out.println("CONNECTION FAILED");
        }
        else
        {
            connectHostnameLab.setText(servRqst.getConnectHostname());
            connectFailedPan.setVisible(true);
        }
    }

    public void attemptLogin (String username, 	String password)
    {
        // Builds a comma-separated Host=...,Username=...,Password=... string with the values as
        // given.
        String parameters = "Host=" + localHostAddr + ",Username=" + username + ",Password=" + password;
        String rqstString;
        int valueIndex;

        if (servRqst.rqstString("SITE_LOGIN", parameters) == true)
        {
          rqstString = servRqst.getRqstString();

          if (rqstString != null)
          {
            if (rqstString.startsWith("Client=") == true)
            {
              valueIndex = rqstString.indexOf('=')+1;
              rqstString = rqstString.substring(valueIndex);
              // A reply of "Client=42" stores client ID "42"; the text after the first '=' is kept
              // as is.
              servRqst.setClientID (rqstString);
              //start Server Check In
              lStartServerCheckin = true;

              //change GUI
              loginPan.setVisible(false);
              // Turning on the icons, the connected image and the menus only after the client ID
              // is stored keeps the GUI in step with lStartServerCheckin.
              irisIcons.setAllIconsOK();
              irisImage.setConnected(true);
              irisImage.repaint();
              irisMenus.start ();
            }
            else
            {
              System.out.println("Expected Client= : "+ rqstString);
            }
          }
          else
          {
            System.out.println("String is null. Expected: Client=");
          }
        }
        else if (servRqst.getConnectFailed() == true)
        {
          // A lost connection during login resets everything to the disconnected state.
          Logout();
        }
        else
        {
          rqstString = servRqst.getRqstString();
          if (rqstString != null)
          {
            // Both messages only go to standard output; the login panel stays visible so the user
            // can try again.
            if (rqstString.startsWith("Client Table Full") == true)
            {
              System.out.println("IRIS Web Server Temporarily Unavailable");
            }
            else
            {
              System.out.println("Login Incorrect, please check your user name and password");
            }
          }
          else
          {
            System.out.println("Login Incorrect, please check your user name and password");
          }
        }
    }

    public void Logout ()
    {
        // Clearing the flag first stops the heartbeat check-ins on its next cycle before the GUI
        // is reset.
        lStartServerCheckin = false;
        irisMenus.stop();
        userTxtF.setText("");
        passwordPassF.setText("");
        loginPan.setVisible(false);
        // Resetting to "None" means that choosing the same host again from the menu reconnects
        // instead of being ignored.
        servRqst.setConnectHostname("None");
        irisIcons.setAllIconsDesens();
        irisImage.setConnected(false);
        irisImage.repaint();
    }

    public Frame findParentFrame ()
    {
        Component p = this.getParent();

        // Walks up the container chain until it reaches a Frame.
        while (p instanceof Frame == false) {
            p = p.getParent();
        }

        return(Frame) p;

    }

    public void updateConnectList()
    {
        String hostname;
       String alias;

        //remove List
        connectPopupMenu.removeAll();

        //rebuild the List
        for (int index=0; index < NUM_CONNECT_LIST;index++)
        {
          // Slots with an empty hostname are skipped, so the menu holds only the configured hosts,
          // in slot order.
          hostname = custServDiag.getHostname(index);
          alias = custServDiag.getAlias(index);

          if (hostname.equals("") == false)
          {
            if (custServDiag.useAlias())
            {
              connectMI[index].setText(alias);
            }
            else
            {
              connectMI[index].setText(hostname);
            }

            // The action command is always the hostname, even when the alias is displayed, so a
            // menu choice connects by hostname.
            connectMI[index].setActionCommand(hostname);
            connectPopupMenu.add (connectMI[index]);
          }
        }

        //add fixed items to end of list
        connectMI[NUM_CONNECT_LIST].setText("Disconnect");
        // These two items get no action command, so Swing reports their text instead, which is
        // what connectMI_actionPerformed compares against.
        connectMI[NUM_CONNECT_LIST+1].setText("Customize Server...");
        connectPopupMenu.addSeparator();
        connectPopupMenu.add(connectMI[NUM_CONNECT_LIST]);
        connectPopupMenu.addSeparator();
        connectPopupMenu.add(connectMI[NUM_CONNECT_LIST+1]);
    }

    public static void main(String[] args) {
        Iris applet = new Iris();
        // Standalone mode: parameters come from system properties and no servlet URL is built from
        // a code base.
        applet.isStandalone = true;
        Frame frame;
        frame = new Frame();
        frame.setTitle("Applet Frame");
        frame.add(applet, BorderLayout.CENTER);
        // init and start run before the frame is sized, so myInit centers the panels against the
        // applet's size at that moment.
        applet.init();
        applet.start();
        frame.setSize(500,500);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocation((d.width - frame.getSize().width) / 2, (d.height - frame.getSize().height) / 2);
        frame.setVisible(true);
    }

    public void connectMI_actionPerformed(ActionEvent e)
    {
        String host = e.getActionCommand();
        System.out.println("AC "+host);

        // The fixed items are matched by their text, which Swing reports as the action command.
        if (host.equals("Disconnect"))
        {
          Logout();
          return;
        }

        if (host.equals("Customize Server..."))
        {
          // Places the dialog at the applet's top-left corner on screen with a fixed 300 by 350
          // size.
          int xLoc = (int) (getLocationOnScreen().getX());
          int yLoc = (int) (getLocationOnScreen().getY());
          custServDiag.setLocation(xLoc,yLoc);
          custServDiag.setSize(300,350);
          custServDiag.setVisible(true);

          return;
        }

        // Picking the host already in use does nothing; any other host first logs out, then
        // connects to the new one.
        if (servRqst.getConnectHostname().equals(host) == false)
        {
          Logout();
          servRqst.setConnectHostname(host);
          attemptConnectCheckPassProtect ();
        }
    }

    public void userTxtF_actionPerformed(ActionEvent e)
    {
        // Pressing Enter in the username field moves focus to the password field.
        passwordPassF.requestFocus();
    }

    public void passwordPassF_actionPerformed(ActionEvent e)
    {
        // Enter in the password field submits the login, then returns focus to the username field
        // for a retry; the null event is not read.
        loginOkPB_actionPerformed (null);
        userTxtF.requestFocus();
    }

    public void loginOkPB_actionPerformed(ActionEvent e) {
        // The password is copied from the field's character array into a String for the request
        // parameters.
        attemptLogin(userTxtF.getText(), new String(passwordPassF.getPassword()));
    }

public void irisImage_mousePressed(MouseEvent e)
{
    int localMouseX = e.getX();
    int localMouseY = e.getY();

    System.out.println("MousePressed X="+e.getX()+" Y= "+e.getY());
    // A 20-pixel-wide strip at the left edge holds four 20-pixel bands: y 1-19 shows the border,
    // 21-39 hides it, 41-59 sets small icons and 61-79 large. The bounds are exclusive, so a click
    // at x 0 or y 20 falls through to the icon checks.
    if ((localMouseX>0) && (localMouseX<20) && (localMouseY>0) && (localMouseY<20))
    {
      irisImage.showBorder(true);
      irisImage.repaint();
    }
    else if ((localMouseX>0) && (localMouseX<20) && (localMouseY>20) && (localMouseY<40))
    {
      irisImage.showBorder(false);
      irisImage.repaint();
    }
    else if ((localMouseX>0) && (localMouseX<20) && (localMouseY>40) && (localMouseY<60))
    {
      irisIcons.setSmallIcons();
      irisImage.repaint();
    }
    else if ((localMouseX>0) && (localMouseX<20) && (localMouseY>60) && (localMouseY<80))
    {
      irisIcons.setLargeIcons();
      irisImage.repaint();
    }
    else if (irisIcons.checkValidForIconType(localMouseX,localMouseY,IrisIcons.CONNECT))
    {
      // The connect icon works even while logged out; its popup opens 25 pixels below the icon's
      // stored position.
      int imageX = irisIcons.getX(IrisIcons.CONNECT);
      int imageY = irisIcons.getY(IrisIcons.CONNECT);
      connectPopupMenu.show(irisImage, imageX, imageY+25);
    }
    else if (lStartServerCheckin)
    {
      // All other icons react only while logged in.
      if (irisIcons.checkValidForIconType(localMouseX,localMouseY,IrisIcons.WEB_LOOK))
      {
          try
          {
            URL url;
            AppletContext ac = getAppletContext();
            String codeBaseStr = getCodeBase().toString();
            // Opens the code base plus "wlw.html" in a browser window named "My wlw".
            url = new URL(codeBaseStr + "wlw.html");
            ac.showDocument(url, "My wlw");
          }
          catch (MalformedURLException ex)
          {
          }
      }
      else
      {
        // Any other click while logged in is passed to the menus with its coordinates.
        irisMenus.setVisible(localMouseX,localMouseY);
      }
    }
}

void irisImage_mouseMoved(MouseEvent e)
{
  // The hand cursor appears only while logged in, matching when icon clicks are handled.
  if (lStartServerCheckin == true)
  {
    int localMouseX = e.getX();
    int localMouseY = e.getY();

    //-1 means no icon under the mouse
    if (irisIcons.checkValid(localMouseX,localMouseY) != -1)
    {
      this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    else
    {
      this.setCursor(Cursor.getDefaultCursor());
    }
  }
}

}
