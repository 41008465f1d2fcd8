/**
 * Plain field holder for an ISM_UPDATE reply, filled by LoadClass.fromNameValuePair; arrays stay
 * null until assigned. fRange is a double array because LoadClass has no float arrays.
 */
class IngestUpdateInfo 
{
	int iListNum;
	int iSentNum;
	int iListKBytes;
	int iSentKBytes;
	String [] sSite;
	String [] sTName;
	int [] iScan;
	double [] fRange;
	String [] sDataMask;
	int [] iSweeps;
	int [] iDoneSweeps;
	String [] sYmds;
	int [] iFlags;
	int [] iBytes;
}
