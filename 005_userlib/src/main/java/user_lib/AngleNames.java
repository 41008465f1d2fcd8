package user_lib;

public class AngleNames
{
  private static final char DEGREE_SIGN = 176;//degree sign character code

  private AngleNames()
  {
  }

  //----Convert latitude/longitude radians to strings.
  /*****Converts a latitude in radians to a String.
     @param lat    latitude in radians; North is +, South is -
     @param ignorThreadReference NOT USED.
     @param nHourRtAsc NOT USED.
     @param useDMS true for degrees and decimal minutes, false for decimal degrees.
     @return a latitude String.*/
  public static String sLatFromRadian(double lat, String ignorThreadReference, int nHourRtAsc, boolean useDMS)
  {
    String s;
    double deci = Math.toDegrees(lat);
    if(useDMS)
    {
      // Division and remainder use the magnitude so both parts stay non-negative; the N/S letter
      // carries the sign.
      if(lat < 0.0)
        deci = -deci;//make non-negative
      // A degree holds 600 tenths of a minute. Rounding the whole value first lets a carry reach
      // the degrees, so 45.99999 gives 27600, printed as 46 and 0.0 rather than 45 and 60.0. The
      // clamp keeps output at most 90 degrees.
      long tenths = Math.round( 600.0 * Math.min(deci, 90.0));//round to tenths of a minute
      long d = tenths/600;
      // For 27300 tenths (45.5 degrees), this gives 45 degrees and 30.0 minutes.
      double mins = (tenths % 600)/10.0;
      if(lat >= 0.0)
        s = " " + d + " " + DEGREE_SIGN + mins + "' N";
      else //is negative
        s = " " + d + " " + DEGREE_SIGN + mins + "' S";
    }
    else//decimal
    {
      // At most four decimals are kept, so 12.345678 becomes 12.3457.
      deci = Math.rint( deci*10000)/10000;//round to nearest 4 decimal place.
      if(lat >= 0.0)
        s = " " + deci + DEGREE_SIGN + " N";
      else //is negative
        s = " " + -deci + DEGREE_SIGN + " S";
    }
    return s;
  }

  //--------------------------------------------------------------------------
  /*****Converts a longitude in radians to a String.
     @param lon    longitude in radians; East is +, West is -
     @param ignorThreadReference NOT USED.
     @param nHourRtAsc NOT USED.
     @param useDMS true for degrees and decimal minutes,
        false for decimal degrees.
     @return a longitude String.*/
  public static String sLonFromRadian(double lon, String ignorThreadReference, int nHourRtAsc, boolean useDMS)
  {
    String s;
    double deci = Math.toDegrees(lon);
    if(useDMS)
    {
      if(lon < 0.0)
        deci = -deci;//make non-negative
      // Same scheme as latitude, clamped to 180 degrees.
      long tenths = Math.round( 600.0 * Math.min(deci, 180.0));//round to tenths of a minute
      long d = tenths/600;
      double mins = (tenths % 600)/10.0;
      if(lon >= 0.0)
        s = " " + d + " " + DEGREE_SIGN + mins + "' E";
      else
       s = " " + d + " " + DEGREE_SIGN + mins + "' W";
    }
    else//decimal
    {
      deci = Math.rint( deci*10000)/10000;//round to nearest 4 decimal place.
      if(lon >= 0.0)
       s = " " + deci + DEGREE_SIGN + " E";
      else
       s = " " + -deci + DEGREE_SIGN + " W";
    }
    return s;
  }
}
