import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** ServerRqst's socket path (standalone Iris) against the radar server stand-in. */
public class ServerRqstTest
{
    @Test
    public void socketPathAckPayloadNakFlagsAndLogout() throws Exception
    {
        IrisTestSupport.startIris();
        Iris owner = new Iris();
        owner.isStandalone = true;
        ServerRqst rqst = new ServerRqst();
        rqst.setIris( owner );
        rqst.setConnectHostname( "localhost" );
        rqst.setClientID( "0" );
        assertTrue( rqst.rqstString( "SITE_PRELOGIN", null ) );
        assertEquals( "LoginRequired=0", rqst.getRqstString() );

        owner.lStartServerCheckin = true;
        rqst.setClientID( "9999" );
        assertFalse( rqst.rqstStringLogoutOnError( "CLNT_CHECKIN", null ) );
        assertTrue( rqst.getInvalidClient() );
        assertFalse( rqst.getConnectFailed() );
        assertFalse( owner.lStartServerCheckin );

        owner.lStartServerCheckin = true;
        // The .invalid top-level domain is reserved and never resolves, so the connection cannot
        // be made.
        rqst.setConnectHostname( "nohost.invalid" );
        assertFalse( rqst.rqstStringLogoutOnError( "CLNT_CHECKIN", null ) );
        assertTrue( rqst.getConnectFailed() );
        assertFalse( rqst.getInvalidClient() );
        assertFalse( owner.lStartServerCheckin );
    }
}
