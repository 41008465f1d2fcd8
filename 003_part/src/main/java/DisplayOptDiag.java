import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The display options of output products: what the radar server draws on the product images it
 * sends. Each time the dialog is shown it reads them from the server (POM_DISPOPT); Apply sends
 * them back (POM_DISPOPT_SET) and shows the state the server answers with.
 */
public class DisplayOptDiag extends JDialog
{
	private static final long serialVersionUID = 0L;

	/**
	 * The options as the server sends them, filled by LoadClass.fromNameValuePair: 1 on, 0 off;
	 * the range ring spacing in km.
	 */
	static class DisplayOptions
	{
		int iRangeRings;
		int iMap;
		int iGrid;
		int iAnnotate;
		int iColorBar;
		int iRingSpacing;
	}

	ProdOutMenuDiag pomDiag;

	JPanel mainPan = new JPanel();
	JLabel titleLab = new JLabel();
	JCheckBox rangeRingsChk = new JCheckBox();
	JCheckBox mapChk = new JCheckBox();
	JCheckBox gridChk = new JCheckBox();
	JCheckBox annotateChk = new JCheckBox();
	JCheckBox colorBarChk = new JCheckBox();
	JLabel ringSpacingLab = new JLabel();
	JTextField ringSpacingTxtF = new JTextField();
	JLabel statusLab = new JLabel();
	JButton applyPB = new JButton();
	JButton closePB = new JButton();

	public DisplayOptDiag( ProdOutMenuDiag pomDiag, String title, boolean modal)
	{
		super( pomDiag, title, modal);
		try
		{
			this.pomDiag = pomDiag;
			// Closing hides the dialog; the product output menu shows it again.
			this.setDefaultCloseOperation( HIDE_ON_CLOSE);
			jbInit();
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
	} // END Constructor

	private void jbInit() throws Exception
	{
		mainPan.setLayout( null);
		mainPan.setBorder( BorderFactory.createEtchedBorder());
		titleLab.setText( "Drawn on output product images:");
		rangeRingsChk.setText( "Range Rings");
		mapChk.setText( "Map Overlay");
		gridChk.setText( "Lat/Lon Grid");
		annotateChk.setText( "Annotations");
		colorBarChk.setText( "Color Scale Bar");
		ringSpacingLab.setText( "Ring Spacing (km)");
		applyPB.setText( "Apply");
		closePB.setText( "Close");

		titleLab.setBounds( new Rectangle( 15, 10, 260, 20));
		rangeRingsChk.setBounds( new Rectangle( 25, 40, 200, 25));
		mapChk.setBounds( new Rectangle( 25, 70, 200, 25));
		gridChk.setBounds( new Rectangle( 25, 100, 200, 25));
		annotateChk.setBounds( new Rectangle( 25, 130, 200, 25));
		colorBarChk.setBounds( new Rectangle( 25, 160, 200, 25));
		ringSpacingLab.setBounds( new Rectangle( 25, 200, 140, 22));
		ringSpacingTxtF.setBounds( new Rectangle( 170, 200, 60, 22));
		statusLab.setBounds( new Rectangle( 15, 240, 280, 20));
		applyPB.setBounds( new Rectangle( 40, 280, 100, 25));
		closePB.setBounds( new Rectangle( 160, 280, 100, 25));

		mainPan.add( titleLab, null);
		mainPan.add( rangeRingsChk, null);
		mainPan.add( mapChk, null);
		mainPan.add( gridChk, null);
		mainPan.add( annotateChk, null);
		mainPan.add( colorBarChk, null);
		mainPan.add( ringSpacingLab, null);
		mainPan.add( ringSpacingTxtF, null);
		mainPan.add( statusLab, null);
		mainPan.add( applyPB, null);
		mainPan.add( closePB, null);
		this.getContentPane().add( mainPan, BorderLayout.CENTER);

		applyPB.addActionListener( new DisplayOptDiag_applyPB_actionAdapter( this));
		closePB.addActionListener( new DisplayOptDiag_closePB_actionAdapter( this));
	} // END jbInit

	/**
	 * Sends one request and, when the server answers, shows the options of its reply. A refusal
	 * is shown in the status line.
	 */
	private void rqstDisplayOptions( String sRequest, String sParams)
	{
		if( pomDiag.iris.servRqst.rqstStringLogoutOnError( sRequest, sParams))
		{
			DisplayOptions opts = new DisplayOptions();
			LoadClass.fromNameValuePair( opts, pomDiag.iris.servRqst.getRqstString());
			rangeRingsChk.setSelected( opts.iRangeRings != 0);
			mapChk.setSelected( opts.iMap != 0);
			gridChk.setSelected( opts.iGrid != 0);
			annotateChk.setSelected( opts.iAnnotate != 0);
			colorBarChk.setSelected( opts.iColorBar != 0);
			ringSpacingTxtF.setText( "" + opts.iRingSpacing);
			statusLab.setText( "");
		}
		else
		{
			String sError = pomDiag.iris.servRqst.getRqstErrorString();
			statusLab.setText( sError == null ? "" : sError.substring( sError.indexOf( '|') + 1));
		}
	}

	/**
	 * Each press of the menu's Display Options button shows the dialog, so the options are read
	 * again from the server.
	 */
	public void setVisible( boolean b)
	{
		if( b)
			rqstDisplayOptions( "POM_DISPOPT", null);
		super.setVisible( b);
	}

	void applyPB_actionPerformed( ActionEvent e)
	{
		String sParams = "iDevice=0&";
		sParams += "iRangeRings=" + (rangeRingsChk.isSelected() ? 1 : 0) + "&";
		sParams += "iMap=" + (mapChk.isSelected() ? 1 : 0) + "&";
		sParams += "iGrid=" + (gridChk.isSelected() ? 1 : 0) + "&";
		sParams += "iAnnotate=" + (annotateChk.isSelected() ? 1 : 0) + "&";
		sParams += "iColorBar=" + (colorBarChk.isSelected() ? 1 : 0) + "&";
		sParams += "iRingSpacing=" + ringSpacingTxtF.getText().trim() + "&";
		rqstDisplayOptions( "POM_DISPOPT_SET", sParams);
	}

	void closePB_actionPerformed( ActionEvent e)
	{
		setVisible( false);
	}

} // END DisplayOptDiag
