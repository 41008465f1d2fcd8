/**
 * Example of the user_lib.AngleNames library: prints a latitude and a longitude in both forms.
 * Run from the repository root after the build:
 *   java -cp 005_userlib/target/classes examples/AngleNamesExample.java
 */
import user_lib.AngleNames;

public class AngleNamesExample
{
    public static void main( String[] args )
    {
        double lat = Math.toRadians( 45.50833 );
        double lon = Math.toRadians( -73.56528 );
        System.out.println( "latitude " + AngleNames.sLatFromRadian( lat, null, 0, true ) + " /" + AngleNames.sLatFromRadian( lat, null, 0, false ) );
        System.out.println( "longitude" + AngleNames.sLonFromRadian( lon, null, 0, true ) + " /" + AngleNames.sLonFromRadian( lon, null, 0, false ) );
    }
}
