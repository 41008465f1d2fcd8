/*
 * STAND-IN for the applets' host, a browser with an applet plug-in, which cannot be had here.
 * It puts an applet in a Frame, gives it an AppletStub (code base and document base from the
 * URL, parameters from name=value arguments) and an AppletContext whose showDocument prints the
 * URL and target it was asked to show; then calls init() and start(), and stop() and destroy()
 * when the frame closes.
 *
 * Usage: AppletHost <AppletClass> <codeBaseURL> [name=value ...]
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppletHost implements AppletStub, AppletContext
{
    final Applet applet;
    final URL codeBase;
    final Map<String, String> params;
    final Frame frame;
    /** every document shown, as "URL target" */
    public final List<String> shownDocuments = Collections.synchronizedList( new ArrayList<String>() );

    public AppletHost( final Applet applet, URL codeBase, Map<String, String> params )
    {
        this.applet = applet;
        this.codeBase = codeBase;
        this.params = params;
        frame = new Frame( applet.getClass().getName() );
        frame.addWindowListener( new WindowAdapter()
        {
            public void windowClosing( WindowEvent e )
            {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        } );
        applet.setStub( this );
        frame.add( applet, BorderLayout.CENTER );
        frame.setSize( 800, 600 );
        frame.setVisible( true );
        applet.init();
        applet.start();
    }

    public Frame getFrame()
    {
        return frame;
    }

    // AppletStub

    public boolean isActive()
    {
        return frame.isDisplayable();
    }

    public URL getDocumentBase()
    {
        return codeBase;
    }

    public URL getCodeBase()
    {
        return codeBase;
    }

    public String getParameter( String name )
    {
        return params.get( name );
    }

    public AppletContext getAppletContext()
    {
        return this;
    }

    public void appletResize( int width, int height )
    {
        frame.setSize( width, height );
    }

    // AppletContext

    public AudioClip getAudioClip( URL url )
    {
        return null;
    }

    public Image getImage( URL url )
    {
        return Toolkit.getDefaultToolkit().getImage( url );
    }

    public Applet getApplet( String name )
    {
        return null;
    }

    public Enumeration<Applet> getApplets()
    {
        return Collections.enumeration( Collections.singletonList( applet ) );
    }

    public void showDocument( URL url )
    {
        showDocument( url, "_self" );
    }

    public void showDocument( URL url, String target )
    {
        String shown = url + " " + target;
        System.out.println( "showDocument " + shown );
        shownDocuments.add( shown );
    }

    public void showStatus( String status )
    {
        System.out.println( "status " + status );
    }

    public void setStream( String key, InputStream stream )
    {
    }

    public InputStream getStream( String key )
    {
        return null;
    }

    public Iterator<String> getStreamKeys()
    {
        return Collections.<String>emptyList().iterator();
    }

    public static void main( String[] args ) throws Exception
    {
        Map<String, String> params = new LinkedHashMap<String, String>();
        for ( int i = 2; i < args.length; i++ )
        {
            int eq = args[i].indexOf( '=' );
            params.put( args[i].substring( 0, eq ), args[i].substring( eq + 1 ) );
        }
        Applet applet = (Applet) Class.forName( args[0] ).newInstance();
        new AppletHost( applet, new URL( args[1] ), params );
    }
}
