/*
 * Checks IrisIcons hit testing at full size, then after setSmallIcons. For each type, the icon's
 * square of getSize pixels answers with that type at both inner corners and with -1 just outside,
 * and never counts as a different type.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IrisIconsTest
{
    @Test
    public void hitTestingInBothSizesClearOfTheHotSpots()
    {
        IrisIcons icons = new IrisIcons( null );
        for ( int pass = 0; pass < 2; pass++ )
        {
            if ( pass == 1 )
                icons.setSmallIcons();
            int size = icons.getSize();
            for ( int type : IrisIcons.ICON_TYPES )
            {
                int x = icons.getX( type );
                int y = icons.getY( type );
                // Every icon lies clear of the strip x < 20, y < 80 where the left-edge hot spots
                // sit.
                assertTrue( x >= 20 || y >= 80 );
                assertEquals( type, icons.checkValid( x, y ) );
                assertEquals( type, icons.checkValid( x + size - 1, y + size - 1 ) );
                assertEquals( -1, icons.checkValid( x - 1, y ) );
                assertEquals( -1, icons.checkValid( x + size, y + size ) );
                assertFalse( icons.checkValidForIconType( x + 1, y + 1, type == IrisIcons.CONNECT ? IrisIcons.WEB_LOOK : IrisIcons.CONNECT ) );
            }
        }
    }
}
