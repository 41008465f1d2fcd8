import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

import misc_lib.ColorArray;

import product.ColorHeader;

/**
 * ColorScaleDrawArea class is used to display the color scale.
 */
public class ColorScaleDrawArea extends JPanel
{
	private static final long serialVersionUID = 0;

  private boolean lclear_background;

  WebLookWin wlw;

  private int ySpace   = 14;
  private int leftLabPos  = 10;
  private int colorPos = 50;
  private int rightLabPos = 90;
  private int colorWid = 30;
  private int botOff    = 10;
  private int numLabs;
  /**
   * At most 16 labels, so pHeader.iColCnt must not exceed 16.
   */
  private String[] leftLab  = new String[16];
  private String[] rightLab = new String[16];
  /**
   * One color per pixel row: 14 rows per label times 16 labels gives 224.
   */
  private int iColorArraySize = ySpace * 16;
  private Color[] color = new Color[iColorArraySize];


  /**
   * Color scale draw area constructor
   *
   * @param wlw Effected web look window.
   */
  public ColorScaleDrawArea(WebLookWin wlw)
  {
    this.wlw = wlw;
  }

  public ColorScaleDrawArea()
  {
      // With no window, paintComponent draws nothing.
      this(null);
  }

  /**
   * Clear the color array, the corresponding labels, and the background
   */
  public void clrColorsAndLabels()
  {
    lclear_background = true;
    setBackground(Color.black);
    repaint();
  }

  /** 
   * Sets the color array, the corresponding labels, and the background
   * @param pHeader
   *   This is the data encoding info read from the header in the ColorHeader
   *   object.
   */
  public void setColorsAndLabels(ColorHeader pHeader)
  {
    ColorArray colTab;

    lclear_background = false;
    setBackground(Color.black);

    colTab = new ColorArray(iColorArraySize, pHeader.iSetLower,
                   		              pHeader.iSetUpper, 16);
    for (int i = 0; i < iColorArraySize; i++)
      color[i] = colTab.getColor(i);

    numLabs = pHeader.iColCnt;

    /*Right-justify the left label in a four character field.*/
    for (int i = 0; i < numLabs; i++)
    {
    	char[] paddedLeft = new char[4];
    	char[] leftChars = pHeader.sLeft[i].toCharArray();
    	int counter = 0;
    	for (int j = 0; j < 4; j++)
    	{
    	  // Pads with leading spaces, so "7" becomes "   7"; labels longer than 4 keep their first
    	  // 4 characters.
    	  if (leftChars.length < 4 - j)
            paddedLeft[j] = ' ';
          else
            paddedLeft[j] = leftChars[counter++];
        }
        leftLab[i]  = new String(paddedLeft);
        rightLab[i] = pHeader.sRight[i];
    }

    repaint();
  }

  /**
   * Paints the color scales: colors and label
   * @param graphics graphics context
   */
  public void paintComponent( Graphics graphics )
  {
    // Don't draw the scale if do not have a display, if clearing the background,
    // or for important NULL pointer detection.
    if (wlw == null)
      return;
    
    // Returning before this when there is no window skips even the background fill.
    super.paintComponent( graphics );
    
    // Read at each paint, so the scale follows the panel's height after a layout or resize.
    int panHgt = getHeight();
    if (graphics == null || wlw.curImage == null || lclear_background)
      return;

    Graphics2D g2 = (Graphics2D) graphics;
    g2.setRenderingHint( RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON );

    // Display the corresponding labels -
    for (int i = 0; i < numLabs; i++)
    {
      // Labels stack upward 14 pixels apart: with a height of 300, label 0 sits at 290 and label 1
      // at 276.
      g2.drawString( leftLab[i],  leftLabPos,  panHgt-botOff-i*ySpace);
      g2.drawString( rightLab[i], rightLabPos, panHgt-botOff-i*ySpace);
    }

    // Display the color scales -
    for (int i = 0; i < numLabs*ySpace; i++)
    {
      graphics.setColor( color[i] );
      // One-pixel rows drawn from the bottom up, 14 per label.
      g2.fillRect(colorPos, panHgt-botOff-i, colorWid, 1);
    }
  }
}
