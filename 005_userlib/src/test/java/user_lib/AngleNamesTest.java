/*
 * Checks the latitude and longitude formatters on degrees converted to radians, with null and 0 as
 * the middle arguments, in both the degree-minute form and the decimal form.
 */
package user_lib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AngleNamesTest
{
    private static String lat( double degrees, boolean dms )
    {
        return AngleNames.sLatFromRadian( Math.toRadians( degrees ), null, 0, dms );
    }

    private static String lon( double degrees, boolean dms )
    {
        return AngleNames.sLonFromRadian( Math.toRadians( degrees ), null, 0, dms );
    }

    @Test
    public void minutesRoundToTenthsWithCarryIntoDegrees()
    {
        assertEquals( " 45 \u00b030.0' N", lat( 45.5, true ) );
        // 45.99999 degrees leaves 0.0006 minutes short of 60, so the minutes round to 60.0 and
        // carry into 46 degrees and 0.0 minutes.
        assertEquals( " 46 \u00b00.0' N", lat( 45.99999, true ) );
        // 0.1234 times 60 is 7.404 minutes, which rounds to 7.4.
        assertEquals( " 12 \u00b07.4' E", lon( 12.1234, true ) );
    }

    @Test
    public void degreesAreClampedAt90And180()
    {
        assertEquals( " 90 \u00b00.0' S", lat( -95.0, true ) );
        assertEquals( " 180 \u00b00.0' W", lon( -200.0, true ) );
    }

    @Test
    public void hemisphereLettersFollowTheSign()
    {
        assertEquals( " 10.0\u00b0 S", lat( -10.0, false ) );
        assertEquals( " 10.0\u00b0 W", lon( -10.0, false ) );
    }

    @Test
    public void decimalFormKeepsFourDecimals()
    {
        assertEquals( " 12.3457\u00b0 N", lat( 12.345678, false ) );
        assertEquals( " 73.5653\u00b0 E", lon( 73.56528, false ) );
    }
}
