import product.ColorHeader;

/**
 * What is on screen with one image: read by LoadClass.fromNameValuePair from the header line that
 * follows the image (sSite=..,sPName=..,colorHeader.iColCnt=..). Also used for the requested
 * product (WebLookWin.rqstProdInfo). Times are "HH:MM:SS_DD_MMM_YYYY".
 */
public class OnScreen
{
    String sSite = "*";
    String sPName = "";
    String sPType = "N/A";
    String sTime = "";
    String sTimeOffset = "";
    /** ingest time of the image's data, read by AnimationClass.getSpanInSec */
    String sIngYmds = "";
    ColorHeader colorHeader = new ColorHeader( );
}
