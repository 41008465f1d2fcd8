/**
 * Plain field holder with no behaviour, filled from a PCM_PROJ reply; arrays stay null until
 * assigned.
 */
class ProjUpdateInfo 
{
	String sProjName;
	String sProjType;
	String sCenterLat;
	String sCenterLon;
	int iNumParams;
	String [] sParam;
	String [] sValue;
}
