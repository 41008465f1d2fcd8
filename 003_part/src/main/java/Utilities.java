/*
 * Loads an image resource found relative to the Iris class into a fixed 60000-byte buffer and
 * wraps it in an ImageIcon with the given description. It returns null, after a message on
 * standard error, when the resource is missing or yields no bytes.
 */
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

/* Utilities - class
 *
 */

public class Utilities 
{

  /* Create Image Icon
   *
   */
	
  public static ImageIcon createImageIcon 
  (
    String path, String alt 
  )
  {
    int fillen = 60000;
    byte [] filData = new byte [fillen];
    int nread = 0;

    InputStream resource = Iris.class.getResourceAsStream (path);
    BufferedInputStream in =
      (resource == null) ? null : new BufferedInputStream (resource);

    if (in != null)
    {
      try
      {
        nread = in.read (filData);
      }
      catch (IOException e)
      {
        System.err.println ("Couldn't read stream from file: " + path);
      }
      try
      {
        in.close ();
      } 
      catch (IOException e)
      {
        System.err.println ("Can't close file " + path);
      }

      // nread stays 0 if the read threw, so a read failure is reported as an empty file.
      if (nread <= 0)
      {
        System.err.println("Empty file: " + path);
		return (null);
      }
      else
      {
        ImageIcon icon =
        new ImageIcon (Toolkit.getDefaultToolkit ().createImage (filData), alt);
        return (icon);
      }
    }
	else
	{
      System.err.println ("Couldn't find file: " + path);
	  return (null);
    }
  }
 
}
