/*
 * Loads an image bundled with the application as an ImageIcon. The resource is looked up relative
 * to WebLookWin's class and read with one read call into a 60000-byte buffer. The default Toolkit
 * turns it into an Image, which is wrapped with the given description. A missing resource, a read
 * error or zero bytes read prints a message to standard error and returns null.
 */
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class Utilities
{

    /** Returns an ImageIcon, or null if the path was invalid. */
    public static ImageIcon createImageIcon( String path,
                                             String description )
    {
        final int buf_max_size = 60000;
        BufferedInputStream bis;
        int read_size;

        InputStream resource = WebLookWin.class.getResourceAsStream( path );
        bis = resource != null ? new BufferedInputStream( resource ) : null;
        Image img;

        if( bis != null )
        {
            byte[] buf = new byte[buf_max_size];
            // read image into buffer
            try
            {
                // A single read fills at most 60000 bytes, and createImage later receives the
                // whole buffer, including unused trailing bytes.
                read_size = bis.read( buf );
            }
            catch( IOException e )
            {
                System.err.println( "Couldn't read stream from file: " + path );
                read_size = 0;
            }
            // close the buffered stream
            try
            {
                bis.close( );
            }
            catch( IOException e )
            {
                System.err.println( "Can't close file " + path );
            }
            // if image is empty
            if( read_size <= 0 )
            {
                System.err.println( "Empty file: " + path );
                return null;
            }
            // create image from buffer
            img = Toolkit.getDefaultToolkit( ).createImage( buf );

            return new ImageIcon( img,
                                  description );
        }
        else
        {
            System.err.println( "Couldn't find file: " + path );
            return null;
        }
    }
}
