import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Shared by the 003_part tests: one Iris, started by its main against one radar server stand-in. */
public class IrisTestSupport
{
    private static RadarServerStub server;
    private static Iris iris;

    /** Starts the stand-in on 30735 and Iris standalone (auto-connect), once per JVM; waits for the login. */
    public static synchronized Iris startIris() throws Exception
    {
        if ( iris != null )
            return iris;
        server = new RadarServerStub( RadarServerStub.PORT, "../stubs/radar-data.txt", new String[0] ).start();
        System.setProperty( "hostname0", "localhost" );
        System.setProperty( "autoConnect", "localhost" );
        Iris.main( new String[0] );
        Iris found = null;
        for ( Frame frame : Frame.getFrames() )
            for ( Component c : frame.getComponents() )
                if ( c instanceof Iris )
                    found = (Iris) c;
        long end = System.currentTimeMillis() + 10000;
        while ( !found.lStartServerCheckin && System.currentTimeMillis() < end )
            Thread.sleep( 50 );
        if ( !found.lStartServerCheckin )
            throw new IllegalStateException( "Iris did not log in to the stand-in" );
        iris = found;
        return iris;
    }

    public static RadarServerStub server()
    {
        return server;
    }

    /** Presses the mouse a few pixels inside the icon on the Swing thread; returns the menu IrisMenus opened for it. */
    public static JDialog openMenu( final Iris iris, final int iconType ) throws Exception
    {
        final int x = iris.irisIcons.getX( iconType ) + 5;
        final int y = iris.irisIcons.getY( iconType ) + 5;
        final AtomicReference<JDialog> opened = new AtomicReference<JDialog>();
        SwingUtilities.invokeAndWait( new Runnable()
        {
            public void run()
            {
                iris.irisImage_mousePressed( new MouseEvent( iris.irisImage, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false ) );
                IrisMenus menus = iris.irisMenus;
                opened.set( iconType == 0 ? menus.radarStatMenuDiag
                          : iconType == 1 ? menus.ingestSumMenuDiag
                          : iconType == 2 ? menus.prodOutMenuDiag
                          : iconType == 3 ? menus.prodConfMenuDiag : null );
            }
        } );
        return opened.get();
    }
}
