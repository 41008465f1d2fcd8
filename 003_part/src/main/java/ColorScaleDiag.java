import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The colour scale of the product type in the product output menu's filter, read from the radar
 * server (POM_COLORSCALE) each time the dialog is shown: one row per colour step, the lowest
 * step at the bottom, with its colour and its left and right labels.
 */
public class ColorScaleDiag extends JDialog
{
	private static final long serialVersionUID = 0L;

	/**
	 * The scale as the server sends it, filled by LoadClass.fromNameValuePair: iColCnt steps,
	 * each with a left and a right label and an RGB colour.
	 */
	static class ColorScale
	{
		String sPType;
		int iColCnt;
		String[] sLeft;
		String[] sRight;
		int[] iColor;
	}

	ProdOutMenuDiag pomDiag;

	JLabel typeLab = new JLabel();
	JPanel scalePan = new JPanel();
	JScrollPane scaleSP = new JScrollPane();
	GridLayout gridLayout1 = new GridLayout();
	JPanel closePan = new JPanel();
	JButton closePB = new JButton();

	public ColorScaleDiag( ProdOutMenuDiag pomDiag, String title, boolean modal)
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
		typeLab.setFont( new Font( "Dialog", Font.BOLD, 12));
		typeLab.setBorder( BorderFactory.createEmptyBorder( 5, 10, 5, 10));
		gridLayout1.setColumns( 3);
		gridLayout1.setRows( 0);
		gridLayout1.setHgap( 8);
		gridLayout1.setVgap( 1);
		scalePan.setLayout( gridLayout1);
		scalePan.setBackground( Color.black);
		scaleSP.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scaleSP.getViewport().setBackground( Color.black);
		scaleSP.getViewport().add( scalePan, null);
		closePB.setText( "Close");
		closePan.add( closePB, null);

		this.getContentPane().add( typeLab, BorderLayout.NORTH);
		this.getContentPane().add( scaleSP, BorderLayout.CENTER);
		this.getContentPane().add( closePan, BorderLayout.SOUTH);

		closePB.addActionListener( new ColorScaleDiag_closePB_actionAdapter( this));
	} // END jbInit

	/**
	 * Asks the server for the scale of the filter's product type and shows it; with no type in
	 * the filter, or when the server refuses, the scale is cleared and the reason shown.
	 */
	void loadColorScale()
	{
		String sPType = pomDiag.filterPan.typeTxtF.getText().trim();
		scalePan.removeAll();

		if( sPType.equals( "*") || sPType.equals( ""))
		{
			typeLab.setText( "Choose a product type in the filter");
		}
		else if( pomDiag.iris.servRqst.rqstStringLogoutOnError( "POM_COLORSCALE", "sPType=" + sPType + "&"))
		{
			ColorScale scale = new ColorScale();
			LoadClass.fromNameValuePair( scale, pomDiag.iris.servRqst.getRqstString());
			typeLab.setText( "Product Type: " + scale.sPType);
			// Highest step first, so the lowest ends at the bottom as on the image's scale.
			for( int i = scale.iColCnt - 1; i >= 0; i--)
			{
				JLabel leftLab = new JLabel( scale.sLeft[i], JLabel.RIGHT);
				JLabel colorLab = new JLabel();
				JLabel rightLab = new JLabel( scale.sRight[i]);
				leftLab.setForeground( Color.white);
				rightLab.setForeground( Color.white);
				colorLab.setOpaque( true);
				colorLab.setBackground( new Color( scale.iColor[i]));
				colorLab.setPreferredSize( new Dimension( 40, 16));
				scalePan.add( leftLab);
				scalePan.add( colorLab);
				scalePan.add( rightLab);
			}
		}
		else
		{
			String sError = pomDiag.iris.servRqst.getRqstErrorString();
			typeLab.setText( sError == null ? "" : sError.substring( sError.indexOf( '|') + 1));
		}
		scalePan.revalidate();
		scalePan.repaint();
	}

	/**
	 * Each press of the menu's Color Scale button shows the dialog, so the scale is read again
	 * for the type now in the filter.
	 */
	public void setVisible( boolean b)
	{
		if( b)
			loadColorScale();
		super.setVisible( b);
	}

	void closePB_actionPerformed( ActionEvent e)
	{
		setVisible( false);
	}

} // END ColorScaleDiag
