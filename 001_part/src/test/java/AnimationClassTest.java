import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** AnimationClass: loop button states, pass order and rock flip, removal of unused frames, loading in reply order. */
public class AnimationClassTest
{
    WebLookWin wlw;
    AnimationClass anim;
    String reply;

    @Before
    public void setUp()
    {
        wlw = new WebLookWin();
        wlw.rqstProdInfo.sPType = "CAPPI";
        // the time list replies come from the test
        wlw.servRqst = new ServerRqst( wlw )
        {
            public boolean rqstStringLogoutOnError( String cmd, String params ) { return true; }
            public String getRqstString() { return reply; }
        };
        anim = new AnimationClass( wlw );
    }

    /** Loads the times (minutes past 12:00, newest first); each frame's image is its minute. */
    void load( int... minutes )
    {
        StringBuilder b = new StringBuilder();
        for ( int m : minutes )
            b.append( b.length() == 0 ? "" : "," ).append( String.format( "12:%02d:00 15 MAR 2024 UTC+000 MTL", m ) );
        reply = b.toString();
        anim.loadProductLoopTimeArray();
        Object[] time = new Object[1];
        while ( anim.hasNextLoopTime( time ) )
            anim.addLoopImageAndInfo( Integer.valueOf( ( (String) time[0] ).substring( 3, 5 ) ), null );
    }

    /** The images of one pass, started at a pass boundary. */
    List<Object> pass()
    {
        List<Object> shown = new ArrayList<Object>();
        Object[] image = new Object[1], onScreen = new Object[1];
        while ( anim.getNextLoopImageAndInfo( image, onScreen ) )
            shown.add( image[0] );
        return shown;
    }

    @Test
    public void buttonStates()
    {
        anim.setLoopBtnStateFwd();
        assertTrue( anim.isLoopBtnStateFwd() );
        anim.setLoopBtnStateRvs();
        assertTrue( anim.isLoopBtnStateFwdRvs() );
        anim.setLoopBtnStateFwd();
        assertTrue( anim.isLoopBtnStateStop() );
        anim.setLoopBtnStateRvs();
        assertTrue( anim.isLoopBtnStateRvs() );
        anim.setLoopBtnStateFwd();
        assertTrue( anim.isLoopBtnStateFwdRvs() );
        anim.setLoopBtnStateRvs();
        assertTrue( anim.isLoopBtnStateStop() );
        anim.setLoopBtnStateRvs();
        anim.setLoopBtnStateRvs();
        assertTrue( anim.isLoopBtnStateStop() );
        anim.setLoopBtnStateFwd();
        anim.setLoopBtnStateFwd();
        assertTrue( anim.isLoopBtnStateStop() );
    }

    @Test
    public void passOrderAndRockFlip()
    {
        load( 20, 10, 0 );
        anim.setLoopBtnStateFwd();
        assertEquals( "[]", pass().toString() ); // the frame count is taken at the pass's end
        assertEquals( "[0, 10, 20]", pass().toString() );
        anim.setLoopBtnStateStop(); // keeps the direction
        assertEquals( "[0, 10, 20]", pass().toString() );
        anim.setLoopBtnStateRvs();
        assertEquals( "[20, 10, 0]", pass().toString() );
        anim.setLoopBtnStateFwd(); // rock: the direction flips at the end of each pass
        assertEquals( "[20, 10, 0]", pass().toString() );
        assertEquals( "[0, 10, 20]", pass().toString() );
        assertEquals( "[20, 10, 0]", pass().toString() );
        anim.flushImageLoop();
        assertFalse( anim.areLoopImagesAvailable() );
    }

    @Test
    public void unusedFramesRemovedAndNewOnesLoadedInReplyOrder()
    {
        load( 20, 10, 0 );
        load( 30, 20, 15, 0 );
        assertEquals( 4, anim.getLoadImageIdx() );
        assertEquals( 4, anim.getMaxLoopImages() );
        anim.setLoopBtnStateRvs();
        pass();
        assertEquals( "[30, 20, 15, 0]", pass().toString() );
    }
}
