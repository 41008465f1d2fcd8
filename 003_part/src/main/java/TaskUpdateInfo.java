/**
 * Plain field holder with no behaviour, filled from a PCM_TASK reply; arrays stay null until
 * assigned.
 */
class TaskUpdateInfo 
{
	String sTName;
	String sScan;
	int iSweeps;
	int iRangeKm;
	int iEveryMin;
	int iNumProds;
	String [] sPType;
	String [] sPName;
	String [] sProjName;
}
