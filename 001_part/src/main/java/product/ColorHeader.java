package product;

/**
 * The colour scale part of an image's header: the colour set entries the scale spans
 * (iSetLower..iSetUpper), the number of scale steps labelled (iColCnt, at most 16) and the left
 * and right label of each step, bottom step first. Filled by LoadClass from the header line
 * (colorHeader.iSetLower=0,colorHeader.sLeft=a|b|c...), so the fields stay public and not final.
 */
public class ColorHeader
{
    public int iSetLower;
    public int iSetUpper;
    public int iColCnt;
    public String[] sLeft = new String[0];
    public String[] sRight = new String[0];
}
