/**
 * Plain holder of integer counters plus integer and string arrays, with no behavior of its own.
 */
class ProductUpdateInfo 
{
	int iSendMax;
	int iListNum;
	int iSentNum;
	int iListKBytes;
	int iSentKBytes;
	int [] iBytes;
	int [] iFlags;
	int [] iState;
	int [] iHeadFlags;
	int [] iOutputMask;
	String [] sSite;
	String [] sPType;
	String [] sPName;
	String [] sPsi;
	String [] sTName;
	String [] sYmds;
}
