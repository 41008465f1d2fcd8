/*
 * Tests three helpers against fixed inputs: LoadClass filling an object's fields from a
 * comma-separated name=value string, ColorArray giving a colour for each index, and Utils turning
 * server time strings into epoch milliseconds.
 */
import static org.junit.Assert.*;

import misc_lib.ColorArray;

import org.junit.Test;

/** The rules under the web look window: LoadClass, ColorArray, Utils. */
public class WlwRulesTest
{
    static class Inner
    {
        int v;
    }

    /**
     * Has one field of each kind LoadClass meets: primitives, arrays, strings, a nested object and
     * a static field, plus private and protected fields that must stay untouched.
     */
    static class Holder
    {
        byte b;
        short s;
        public int i;
        long l;
        float f;
        double d;
        int[] ia;
        double[] da;
        String str;
        String[] sa;
        Inner inner = new Inner();
        static int stat;
        private int priv;
        protected int prot;
    }

    @Test
    public void loadClassFillsFields()
    {
        Holder h = new Holder();
        // Each entry splits at its first '=', so str=a b=c keeps "a b=c", and array items split on
        // '|'. Entries with no '=' (noPair, the bare i) and unknown names are skipped without
        // error, so i stays 3.
        LoadClass.fromNameValuePair( h, "b=1,s=2,i=3,l=4,f=1.5,d=2.5,ia=1|2|3,da=0.5|4,str=a b=c,sa=x|y,"
            + "inner.v=7,stat=8,priv=9,prot=9,noPair,i,unknown=1" );
        assertEquals( 1, h.b );
        assertEquals( 2, h.s );
        assertEquals( 3, h.i );
        assertEquals( 4, h.l );
        assertEquals( 1.5, h.f, 0 );
        assertEquals( 2.5, h.d, 0 );
        assertArrayEquals( new int[] { 1, 2, 3 }, h.ia );
        assertArrayEquals( new double[] { 0.5, 4 }, h.da, 0 );
        assertEquals( "a b=c", h.str );
        assertArrayEquals( new String[] { "x", "y" }, h.sa );
        assertEquals( 7, h.inner.v );
        assertEquals( 8, Holder.stat );
        assertEquals( 0, h.priv );
        assertEquals( 0, h.prot );
        // An empty value gives an empty array, not null.
        LoadClass.fromNameValuePair( h, "ia=" );
        assertEquals( 0, h.ia.length );
    }

    @Test
    public void colorArraySpreadsEntriesOverSteps()
    {
        // With 224 indices and 16 entries, indices 13 and 14 straddle the first change of colour,
        // and the second entry is 17 higher than the first.
        ColorArray c = new ColorArray( 224, 0, 255, 16 );
        assertEquals( ColorArray.getSetColor( 0 ), c.getColor( 13 ) );
        assertEquals( ColorArray.getSetColor( 17 ), c.getColor( 14 ) );
        assertEquals( ColorArray.getSetColor( 255 ), c.getColor( 223 ) );
        c = new ColorArray( 32, 60, 200, 4 );
        assertEquals( ColorArray.getSetColor( 60 ), c.getColor( 7 ) );
        assertEquals( ColorArray.getSetColor( 106 ), c.getColor( 8 ) );
        assertEquals( ColorArray.getSetColor( 200 ), c.getColor( 31 ) );
        // Values below 0 give the same colour as 0, and values above 255 give the same colour as
        // 255.
        assertEquals( ColorArray.getSetColor( 0 ), ColorArray.getSetColor( -5 ) );
        assertEquals( ColorArray.getSetColor( 255 ), ColorArray.getSetColor( 300 ) );
    }

    @Test
    public void utilsReadsServerTimes()
    {
        Utils u = new Utils();
        // The epoch string gives 0, so the time is read in UTC, and spaces and underscores work
        // alike as separators.
        assertEquals( 0, u.getTimeInMillisFromString( "00:00:00 01 JAN 1970" ) );
        assertEquals( u.getTimeInMillisFromString( "12:05:00 15 MAR 2024" ), u.getTimeInMillisFromString( "12:05:00_15_MAR_2024" ) );
        // 29 FEB 2024 is accepted, and 23:00 that day is exactly 3600000 ms before midnight of 1
        // MAR.
        assertEquals( 3600000, u.getTimeInMillisFromString( "00:00:00_01_MAR_2024" ) - u.getTimeInMillisFromString( "23:00:00_29_FEB_2024" ) );
        // An hour of 25 is refused and yields 0, which is the same result as the epoch.
        assertEquals( 0, u.getTimeInMillisFromString( "25:00:00 15 MAR 2024" ) );
    }
}
