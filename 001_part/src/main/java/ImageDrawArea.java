/*
 * Paints the owner window's current image, scaled by the owner's zoom factor. While the owner's
 * cursor dialog is visible, it also overlays a plus-shaped cursor and an X-shaped home cursor at
 * positions held on the owner. All drawing state is read from the owner on each repaint.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class ImageDrawArea extends JPanel {
  private static final long serialVersionUID = 0L;
    WebLookWin	wlw;

    public ImageDrawArea(WebLookWin owner) {
        wlw = owner;
    }

    public ImageDrawArea() {
        this(null);
    }

  public void paintComponent(Graphics g) 
  {
      
      // Returning before super.paintComponent means that with no owner even the background is not
      // cleared.
      if ( wlw == null ) {
	  return;
      }

      super.paintComponent(g);
      // With no current image only the background is painted.
      if (g != null && wlw.curImage != null )
      {
	  int w, h;
	  Graphics2D g2 = (Graphics2D) g;

	  /* Draw Image */
	  w = wlw.imagePanWid * wlw.zoomFactor;
	  h = wlw.imagePanHgt * wlw.zoomFactor;
	  g.drawImage(wlw.curImage, 0, 0, w, h, this);
	  
	  
	  /* draw cursor */
	  if ( wlw.cursorDiag != null && wlw.cursorDiag.isVisible() ) {
	      Line2D line; 
	      int	i;
	      int   offset = 10;
	      
	      // Two passes: a 4-pixel white stroke first, then a 2-pixel black stroke on top, so each
	      // mark shows a white outline on both dark and light image areas.
	      for ( i = 2; i > 0; i-- ) {
		  if ( i == 2 ) {
		      g2.setColor(Color.white);
		      g2.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		  }
		  else {
		      g2.setColor(Color.black);
		      g2.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
		  }
		  // Each arm reaches offset=10 pixels on either side; a cursor at (50,40) draws x from 40
		  // to 60 and y from 30 to 50.
		  line = new Line2D.Double((double) wlw.fCursorImageIconX-offset, wlw.fCursorImageIconY, (double) wlw.fCursorImageIconX+offset, wlw.fCursorImageIconY);
		  g2.draw(line);
		  line = new Line2D.Double(wlw.fCursorImageIconX, (double) wlw.fCursorImageIconY-offset, wlw.fCursorImageIconX, (double) wlw.fCursorImageIconY+offset);
		  g2.draw(line);

		  /* draw home cursor */
		  line = new Line2D.Double((double) wlw.fHomeCursorImageIconX+offset, (double) wlw.fHomeCursorImageIconY+offset, (double) wlw.fHomeCursorImageIconX-offset, (double) wlw.fHomeCursorImageIconY-offset);
		  // Both diagonals span 10 pixels each way from the home point, crossing there to form an
		  // X.
		  g2.draw(line);
		  line = new Line2D.Double((double) wlw.fHomeCursorImageIconX+offset, (double) wlw.fHomeCursorImageIconY-offset, (double) wlw.fHomeCursorImageIconX-offset, (double) wlw.fHomeCursorImageIconY+offset);
		  g2.draw(line);
	      }
	  }
	
	  
      }
  }
}
