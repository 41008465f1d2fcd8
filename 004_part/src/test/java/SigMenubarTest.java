/*
 * Runs the menubar inside an applet under AppletHost, whose context records each showDocument call
 * as "URL target". It then clicks the three buttons and compares that list. The expected URLs show
 * that the hostname set in init becomes the host of every page, each opened in _self.
 */
import static org.junit.Assert.assertEquals;

import java.applet.Applet;
import java.net.URL;
import java.util.HashMap;

import org.junit.Test;

public class SigMenubarTest
{
    @Test
    public void eachButtonShowsItsPage() throws Exception
    {
        final SigMenubar menubar = new SigMenubar();
        AppletHost host = new AppletHost( new Applet()
        {
            public void init()
            {
                menubar.setAppletContext( getAppletContext() );
                menubar.setHostname( "radar1" );
                add( menubar );
            }
        }, new URL( "http://localhost/" ), new HashMap<String, String>() );
        try
        {
            menubar.logoutPB.doClick();
            menubar.wlwPB.doClick();
            menubar.tcfPB.doClick();
            String base = "http://radar1/weblook/irisapplets/";
            // the logout button has its adapter registered twice, so it shows its page twice
            assertEquals( java.util.Arrays.asList( base + "irisnet.html _self", base + "irisnet.html _self",
                base + "wlw.html _self", base + "iris.html _self" ), host.shownDocuments );
        }
        finally
        {
            // Disposing in finally closes the window even when the assertion fails.
            host.getFrame().dispose();
        }
    }
}
