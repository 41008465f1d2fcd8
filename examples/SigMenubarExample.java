/**
 * Example of the SigMenubar library: the menubar in an applet under the applet-host stand-in,
 * whose context prints the page each button asks for. Run from the repository root after the
 * build:
 *   java -cp 004_part/target/classes:stubs/target/classes examples/SigMenubarExample.java [host]
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.net.URL;
import java.util.HashMap;

public class SigMenubarExample
{
    public static void main( final String[] args ) throws Exception
    {
        new AppletHost( new Applet()
        {
            public void init()
            {
                SigMenubar menubar = new SigMenubar();
                menubar.setAppletContext( getAppletContext() );
                menubar.setHostname( args.length > 0 ? args[0] : "localhost" );
                setLayout( new BorderLayout() );
                add( menubar, BorderLayout.CENTER );
            }
        }, new URL( "http://localhost/" ), new HashMap<String, String>() ).getFrame().setSize( 500, 120 );
    }
}
