/*
 * Swing controller for a product output dialog: it attaches listeners to the dialog's menus,
 * buttons, list and table, and turns each user action into a named request with a name=value
 * parameter string sent through pomDiag.iris.servRqst. initAllFields must run once after the
 * dialog exists: it loads the site and type lists from the server, then fetches product data and
 * fills the table. Later refreshes come from the filter panel's Apply and Grab buttons or the
 * file-type combo. Each table row is either a data line for a product file or a header line for a
 * product type, and the popup, tagging and filter handlers read the selected row back from the
 * table to build their requests. One popup list serves file open, file delete and per-product site
 * selection, and iPopupMenuType records which use is active so the shared callbacks branch
 * correctly.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Holds the dialog reference, the site and type lists, the last filter parameters and the popup
 * mode that the callbacks share; all work runs from listener calls made by the dialog.
 */
public class ProdOutMenuCBF {

    /* Constants */
    protected final int PF_DELETE= 0x10;
    /**
     * Flag bits tested against the per-row iFlags and per-header iHeadFlags of the update reply;
     * PF_DELETE above is 0x10, and OPFH_SKIPBIT is shown as "f" in the Tag column of a header
     * line.
     */
    protected final int PF_KEEP   = 0x20;
    protected final int PF_CLUTTER   = 0x40;
    protected final int PF_REINGEST   = 0x100;
    protected final int OPFH_SKIPBIT   = 0x01;

    /**
     * Send states read from iState for each data line; updateProductsTable maps each one to a
     * fixed eight-character label for the Request column, and any value not listed here leaves
     * that cell blank.
     */
    protected final int OPO_NULL = 0;
    protected final int OPO_SEND = 3;
    protected final int OPO_SENT = 4;
    protected final int OPO_ERROR = 5;
    protected final int OPO_SENDING = 6;
    protected final int OPO_CANCEL = 7;  /* Canceling Send */
    protected final int OPO_CANCELLED = 8;  /* Canceled Send */


    /*Constants*/
    protected final int TABLE_COLUMN_TAG = 0;
    /**
     * Model column indices of the products table, with TAG at 0 above; they double as view indices
     * because setupProductsTable disables column reordering, which the mouse handlers depend on
     * when they map a click's x position to a column.
     */
    protected final int TABLE_COLUMN_SITE = 1;
    protected final int TABLE_COLUMN_TYPE = 2;
    protected final int TABLE_COLUMN_PROD = 3;
    protected final int TABLE_COLUMN_SPECIFIC = 4;
    protected final int TABLE_COLUMN_TASK = 5;
    protected final int TABLE_COLUMN_TIME = 6;
    protected final int TABLE_COLUMN_DATE = 7;
    protected final int TABLE_COLUMN_REQUEST = 8;
    protected final int TABLE_NUM_COLUMNS = 9;

    /**
     * Values stored in iPopupMenuType by popupMenu_cbf.
     */
    protected final int POPUP_MENU_TYPE_FILE_OPEN = 0;
    protected final int POPUP_MENU_TYPE_FILE_DELETE = 1;
    protected final int POPUP_MENU_TYPE_PROD_SITE = 2;

    /**
     * Set on every popupMenu_cbf call and read by the list selection, list mouse and Cancel/OK
     * handlers, which behave differently for each popup use.
     */
    int iPopupMenuType;

    /*Vars*/
    String sFilename = "DEFAULT";
    /**
     * Parameter string built by the latest loadProductUpdateInfo call, even one whose request
     * failed; cmdsMI_actionPerformed resends it so its commands cover the current filter.
     * sFilename above names the file that Save writes; it starts as "DEFAULT" and changes only
     * when a file is picked from the Open popup.
     */
    String sCurFilterParams = "";
    ProdOutMenuDiag pomDiag;

    /**
     * Site names from SITE_SITELIST, at most 31; a site's array position is its bit number in the
     * header output masks, both when masks are decoded into names and when the site popup builds a
     * new mask.
     */
    String sSiteList[];  /*Config list of Sites*/
    /**
     * Product types from POM_TYPELIST, with "*" added as the first entry, passed to the filter
     * panel.
     */
    String sTypeList[];  /*List of Product TYPES*/

    /**
     * Filled once by initAllFields; updateProductsTable compares it by reference against each
     * newly fetched info object.
     */
    ProductUpdateInfo oldProductUpdateInfo = new ProductUpdateInfo();

    /**
     * True only while initAllFields sets the file-type combo, so the item listener skips the table
     * reload that this change would otherwise trigger.
     */
    boolean lItemStateIsChanging = false;

    /**
     * Stores the dialog and wires all listeners through jbInit; any exception thrown while wiring
     * is printed and not rethrown, so the object is still created.
     */
    public ProdOutMenuCBF(ProdOutMenuDiag p) {
        System.out.println("In Product Output Menu") ;

        try {
            pomDiag = p;
            jbInit();
        }

        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public ProdOutMenuCBF(){
        this(null);
    }

    /**
     * Registers one adapter per control; several menu items share an adapter class (cmdsMI, tagMI,
     * headTagMI), and those handlers tell the items apart by the event's action command. Every
     * field referenced must already exist on pomDiag when this runs.
     */
    private void jbInit() throws Exception {

        pomDiag.fileSaveMI.addActionListener(new
            ProdOutMenuCBF_fileSaveMI_actionAdapter(this));

        pomDiag.fileSaveAsMI.addActionListener(new
             ProdOutMenuCBF_fileSaveAsMI_actionAdapter(this));

       pomDiag.fileOpenMI.addActionListener(new
            ProdOutMenuCBF_fileOpenMI_actionAdapter(this));

       pomDiag.fileDeleteMI.addActionListener(new
            ProdOutMenuCBF_fileDeleteMI_actionAdapter(this));

       pomDiag.popupMenuList.addListSelectionListener(new
            ProdOutMenuCBF_popupMenuList_listSelectionAdapter(this));

       pomDiag.popupMenuCancelPB.addActionListener(new
            ProdOutMenuCBF_popupMenuCancelPB_actionAdapter(this));

       pomDiag.popupMenuList.addMouseListener(new
            ProdOutMenuCBF_popupMenuList_mouseAdapter(this));

       pomDiag.filterPan.applyPB.addActionListener(new
            ProdOutMenuCBF_filterPanApplyPB_actionAdapter(this));

       pomDiag.filterPan.grabPB.addActionListener(new
            ProdOutMenuCBF_filterPanGrabPB_actionAdapter(this));

       pomDiag.displayOptPB.addActionListener(new
            ProdOutMenuCBF_displayOptPB_actionAdapter(this));

       pomDiag.colorScalePB.addActionListener(new
            ProdOutMenuCBF_colorScalePB_actionAdapter(this));

       pomDiag.cmdsKeepMI.addActionListener(new
            ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.cmdsReingestMI.addActionListener(new
            ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.cmdsRemoveTagMI.addActionListener(new
            ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.cmdsDeleteMI.addActionListener(new
            ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.cmdsSendMI.addActionListener(new
             ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.cmdsCancelSendMI.addActionListener(new
             ProdOutMenuCBF_cmdsMI_actionAdapter(this));

       pomDiag.selectFileTypeCB.addItemListener(new
             ProdOutMenuCBF_selectFileTypeCB_itemAdapter(this));

       pomDiag.productsTable.getSelectionModel().addListSelectionListener(new
            ProdOutMenuCBF_productsTable_listSelectionAdapter(this));

       pomDiag.productsTable.addMouseListener(new
              ProdOutMenuCBF_productsTablePopup_mouseAdapter(this));

       pomDiag.prodTagKeepMI.addActionListener(new
            ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.prodTagClutterMI.addActionListener(new
            ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.prodTagReingestMI.addActionListener(new
            ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.prodTagRemoveTagMI.addActionListener(new
              ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.prodTagDeleteMI.addActionListener(new
              ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.rqstSendMI.addActionListener(new
              ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.rqstCancelMI.addActionListener(new
              ProdOutMenuCBF_tagMI_actionAdapter(this));

       pomDiag.hdrTagTimeFilterMI.addActionListener(new
              ProdOutMenuCBF_headTagMI_actionAdapter(this));

       pomDiag.hdrTagRemoveTagMI.addActionListener(new
              ProdOutMenuCBF_headTagMI_actionAdapter(this));

       pomDiag.hdrTagDeleteMI.addActionListener(new
              ProdOutMenuCBF_headTagMI_actionAdapter(this));

    }/* jbInit() */


    /**
     * Builds the filter request from the filter panel's text fields and the file-type combo,
     * stores it in sCurFilterParams, and sends POM_UPDATE. On success the reply string is parsed
     * into puiInfo by LoadClass.fromNameValuePair and true is returned; otherwise it returns false
     * and puiInfo is not filled.
     */
    private boolean loadProductUpdateInfo(ProductUpdateInfo puiInfo){
        String sRequest = "POM_UPDATE";
        String sParams;
        int iDevice;
        boolean ret = false;

        iDevice = 0;

        String sSite = pomDiag.filterPan.siteTxtF.getText();

        String sPType = pomDiag.filterPan.typeTxtF.getText();

        String sProduct = pomDiag.filterPan.productTxtF.getText();

        String sTask = pomDiag.filterPan.taskTxtF.getText();

        String sFromHour = pomDiag.filterPan.timeFromTxtF.getText();

        String sToHour = pomDiag.filterPan.timeToTxtF.getText();

        String sDay = pomDiag.filterPan.dayTxtF.getText();

        String sMonth = pomDiag.filterPan.monTxtF.getText();

        String sYear = pomDiag.filterPan.yearTxtF.getText();

        String sSendMax = pomDiag.filterPan.filesTxtF.getText();

        String sFormat = pomDiag.selectFileTypeCB.getSelectedItem().toString();

        // Maps the combo's display label to a two-letter header format code; anything not matched
        // falls back to "FO".
        if(sFormat == "Files Only")sFormat = "FO";
        else if(sFormat == "Headers Only")sFormat = "HO";
        else if(sFormat == "Files + Headers")sFormat = "HF";
        else if(sFormat == "Headers in Use")sFormat = "HU";
        else sFormat = "FO";

        // Parameters are sent as name=value pairs, each ending in "&" (the month, added last, ends
        // in ","). A filter field holding "*" is left out of the request entirely.
        sParams = "iDevice=" + iDevice + "&";
        sParams = sParams + "sHeader=" + sFormat + "&";
        // iSendMax is always included with whatever the files field holds, with no "*" check like
        // the fields below.
        sParams = sParams + "iSendMax=" + sSendMax + "&";


        /*
            "sSite" + "sPType" "sPName" sTName" "iFromHour" "iToHour"
            "iDay" "iYear" iMonth"
        */

        if(!sSite.equals("*"))
            sParams = sParams + "sSite=" + sSite + "&";
        if(!sPType.equals("*"))
            sParams = sParams + "sPType=" + sPType + "&";
        if(!sProduct.equals("*"))
            sParams = sParams + "sPName=" + sProduct + "&";
        if(!sTask.equals("*"))
            sParams = sParams + "sTName=" + sTask + "&";
        if(!sFromHour.equals("*"))
            sParams = sParams + "iFromHour=" + sFromHour + "&";
        if(!sToHour.equals("*"))
            sParams = sParams + "iToHour=" + sToHour + "&";
        if(!sDay.equals("*"))
            sParams = sParams + "iDay=" +sDay+ "&";
        if(!sYear.equals("*"))
            sParams = sParams + "iYear=" + sYear + "&";
        if(!sMonth.equals("*")){
            // Three-letter uppercase month names map to 1 through 12; any other text, such as
            // "Jan", is sent as month 1.
            int iMon = 1;

            if(sMonth.equals("JAN"))
                iMon = 1;
            else if(sMonth.equals("FEB"))
                iMon = 2;
            else if(sMonth.equals("MAR"))
                iMon = 3;
            else if(sMonth.equals("APR"))
                iMon = 4;
            else if(sMonth.equals("MAY"))
                iMon = 5;
            else if(sMonth.equals("JUN"))
                iMon = 6;
            else if(sMonth.equals("JUL"))
                iMon = 7;
            else if(sMonth.equals("AUG"))
                iMon = 8;
            else if(sMonth.equals("SEP"))
                iMon = 9;
            else if(sMonth.equals("OCT"))
                iMon = 10;
            else if(sMonth.equals("NOV"))
                iMon = 11;
            else if(sMonth.equals("DEC"))
                iMon = 12;

            sParams = sParams + "iMonth=" + iMon + ",";
        }

        // Saved before the request is sent, so a failed update still changes what the command menu
        // items apply to.
        sCurFilterParams = sParams;

        // For example, with the combo on "Files Only" and every filter field except site and file
        // count at "*", the request carries "iDevice=0&sHeader=FO&iSendMax=" plus the files field,
        // "&sSite=" plus the site field, and a final "&".
        if(pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams)) {
            LoadClass.fromNameValuePair(puiInfo, pomDiag.iris.servRqst.getRqstString());
            ret = true ;
        }
        else {
            ret = false;
        }
        return(ret);
    }

    /**
     * A row counts as a header line when its Site cell is empty; updateProductsTable leaves Site
     * empty on header lines, and the grab, popup and selection handlers rely on this test.
     */
    private boolean lIsHeaderLine(int iRow){
        if(pomDiag.productsTable.getValueAt(iRow,
                TABLE_COLUMN_SITE).toString().equals("")) {

            return (true);
        }
        else{ /* Data Line */
          return (false);
        }
    }

    /**
     * Sets the model to nine columns and zero rows, then gives each column its header text,
     * preferred width and a left-aligned renderer, except that Product-Specific-Parameters is
     * centered and Time and Date are right-aligned. updateProductsTable writes into all nine
     * columns, so the model needs this column count first.
     */
    public void setupProductsTable(){

      int iNumColumns = TABLE_NUM_COLUMNS;
      DefaultTableCellRenderer dtcr[] = new DefaultTableCellRenderer[iNumColumns];
      int iW;

      for(int iC = 0; iC < iNumColumns; iC++) {
            dtcr[iC] = new DefaultTableCellRenderer();
            dtcr[iC].setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
      }

     pomDiag.productsTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
     // A fixed column order keeps view and model indices equal for the click handlers.
     pomDiag.productsTable.getTableHeader().setReorderingAllowed(false);


     /*Create Number of Cols*/
     pomDiag.productsTableModel.setColumnCount(iNumColumns);
     /*Create Initial Number of Rows*/
     pomDiag.productsTableModel.setNumRows(0);

      for(int iX = 0; iX < iNumColumns; iX++) {
            String sTemp = "xxx";
            iW = 100;
            switch(iX) {
                case (TABLE_COLUMN_TAG):
                  sTemp = "Tag";
                  iW = 30;
                  break;
                case (TABLE_COLUMN_SITE):
                  sTemp = "Site";
                  iW = 35;
                  break;
                case (TABLE_COLUMN_TYPE):
                  sTemp = "Type";
                  iW = 45;
                  break;
                case (TABLE_COLUMN_PROD):
                  sTemp = "Product Name";
                  iW = 105;
                  break;
                case (TABLE_COLUMN_SPECIFIC):
                  sTemp = "Product-Specific-Parameters";
                  iW = 260;
                  dtcr[iX].setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
                  break;
                case (TABLE_COLUMN_TASK):
                  sTemp = "Task";
                  iW = 105;
                  break;
                case (TABLE_COLUMN_TIME):
                  sTemp = "Time";
                  dtcr[iX] .setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
                  iW = 65;
                  break;
                case (TABLE_COLUMN_DATE):
                  sTemp = "Date";
                  dtcr[iX] .setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
                  iW = 90;
                  break;
                case (TABLE_COLUMN_REQUEST):
                  sTemp = "Request";
                  iW = 90;
                  break;
                default:
                  sTemp = "XXX";
                  iW = 100;
                  break;
            }

            int mRIndex = iX;
            // With reordering off, this conversion returns iX itself, so each column gets the
            // settings chosen for its model index.
            int vRIndex = pomDiag.productsTable.convertColumnIndexToView(mRIndex);
            TableColumn column =
                pomDiag.productsTable.getColumnModel().getColumn(vRIndex);
            column.setPreferredWidth(iW);
            column.setHeaderValue(sTemp);
            column.setCellRenderer(dtcr[iX]);

      }

    }

    /**
     * Runs once to prime the dialog: it sets the combo silently, fetches the site list and the
     * type list, hands both to the filter panel, registers this object with it, then loads data
     * and forces a first table fill. The site list is loaded before the table fill because header
     * rows decode their output masks against sSiteList.
     */
    public void initAllFields(){

        String sParams, sTemp;
        String sRequest;

        /*Init FCB */
        lItemStateIsChanging = true;
        pomDiag.selectFileTypeCB.setSelectedItem("Files Only");
        lItemStateIsChanging = false;


        /*fill Site List and init filterPan, Type List*/
        sRequest = "SITE_SITELIST";
        sParams = null;

        if(pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,
            sParams)) {

            sTemp =  pomDiag.iris.servRqst.getRqstString();
            if(sTemp != null) {
                StringTokenizer sT = new StringTokenizer(sTemp, " ");
                int iX = 0;

                int iNumSites = sT.countTokens();
                // The cap matches the mask bit positions: the site popup sets bit i-1 for list
                // entry i, and header decoding shifts by the array index, so 31 entries use bits 0
                // to 30. Any extra sites in the reply are dropped.
                if(iNumSites > 31)iNumSites = 31;
                sSiteList = new String[iNumSites];

                try{
                    while(sT.hasMoreTokens() && iX < 31)
                    sSiteList[iX++] = sT.nextToken();
                }
                catch(NoSuchElementException e){
                    e.printStackTrace();
                }
            }
        }

        pomDiag.filterPan.loadSiteList(sSiteList);

        /*fill Type List init filterPan, Type List*/
        sRequest = "POM_TYPELIST";
        sParams = "iDevice=0&";

        if(pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,
            sParams)) {

            sTemp =  pomDiag.iris.servRqst.getRqstString();
            System.out.println("TYPE LIST " + sTemp);

            if(sTemp != null) {
                StringTokenizer sT = new StringTokenizer(sTemp, " ");
                int iX = 0;

                // One extra slot holds the "*" wildcard at index 0, so a reply of three types
                // gives an array of four.
                int iNumTypes = sT.countTokens() + 1; /* "*" */
                sTypeList = new String[iNumTypes];
                sTypeList[iX++] = "*";
                try{
                    while(sT.hasMoreTokens())
                        sTypeList[iX++] = sT.nextToken();
                }
                catch(NoSuchElementException e){
                    e.printStackTrace();
                }
            }
        }

        pomDiag.filterPan.loadTypeList(sTypeList);
        pomDiag.filterPan.setPOMCBF(this);

        // Fills the info kept in oldProductUpdateInfo; the forced update below then fetches again
        // into a new object to build the rows.
        loadProductUpdateInfo(oldProductUpdateInfo);
        /*First Time in*/
        updateProductsTable(true /* Force Update */);
    }

    /**
     * Fetches fresh product info and, when the fetch succeeds and either lForce is true or the new
     * info is a different object from oldProductUpdateInfo, rewrites the summary text and every
     * table row. Rows follow the reply order: row-indexed arrays (iBytes, iFlags, sPType, sPName)
     * are read with iRow, while file arrays are read with iSOff and header arrays with iHOff, and
     * each counter advances only on its own kind of row.
     */
    public void updateProductsTable(boolean lForce){
        ProductUpdateInfo puiInfo = new ProductUpdateInfo();

        if(loadProductUpdateInfo(puiInfo) &&
             ((oldProductUpdateInfo != puiInfo) || (lForce))) {

            int iSOff = 0; /* Current Index into Send Files Arrays*/
            int iHOff = 0; /* Current Index into Send Headers Arrays*/
            String sDate, sTime;

            /* Calc Number of MegaBytes Sent/List */
            DecimalFormat df = new DecimalFormat("######.0");
            int iNSent = puiInfo.iSentNum;
            int iNList = puiInfo.iListNum;
            // Kilobytes become megabytes by dividing by 1000 and are formatted with one decimal:
            // 1500 KB shows "1.5" and 12345 KB shows "12.3".
            double dSentMBytes = puiInfo.iSentKBytes/1000.0;
            double dListMBytes = puiInfo.iListKBytes/1000.0;

            /* N/N files <-> N.N/N.N Mbytes*/
            String sInfoTFText = "      " + iNSent + "/" + iNList +
            " Files" +"              "
            + df.format(dSentMBytes)  + "M/"
            + df.format(dListMBytes) + "M Bytes";

            pomDiag.filterPan.infoTxtF.setText(sInfoTFText);

            /* Update Model Rows */
            pomDiag.productsTableModel.setNumRows(puiInfo.iSentNum);

            // Both counters start at -1 and are incremented before use, so the first file row
            // reads index 0 of the file arrays and the first header row reads index 0 of the
            // header arrays.
            iSOff = -1; /* Init pre increment */
            iHOff = -1; /* Init pre increment */
            // The row count comes from iSentNum, set on the model just above; the reply's
            // row-indexed arrays must hold at least that many entries.
            for (int iRow = 0; iRow < puiInfo.iSentNum; iRow++) {
                boolean lIsHeaderLine = false;
                String sSitesInUse = "";

                /* Set Binary Switch Header v. Files Format  */
                if(puiInfo.iBytes[iRow] == 0) {
                        // A row with zero bytes is a header line and takes the next entry of the
                        // header arrays.
                        lIsHeaderLine = true;
                        iHOff++;

                        /* Comma separated list of the sites set in the output mask */
                        int iMask = puiInfo.iOutputMask[iHOff];
                        // Bit n of the mask selects sSiteList[n]; for example, mask 5 (binary 101)
                        // with sites A, B and C gives "A,C". A zero mask leaves the list empty.
                        if(iMask != 0) {
                            int iCount = 0;
                            for(int iSite = 0; iSite < sSiteList.length; iSite++) {
                                if(((iMask >> iSite) & 1) != 0) {
                                    if(iCount > 0)
                                        sSitesInUse = sSitesInUse + ",";
                                    sSitesInUse = sSitesInUse + sSiteList[iSite];
                                    iCount++;
                                }
                            }
                        }
                }
                else {
                        /* Toggle before retrieval. At Zero on first entrance */
                        lIsHeaderLine = false;
                        iSOff++;
                }

                /* SetFields */

                sTime = "";
                sDate = "";

                String sRequest = "";

                if(lIsHeaderLine == false){
                  // sYmds holds the time in its first eight characters and the date in characters
                  // 9 to 19, with character 8 skipped as a separator; a string shorter than 20
                  // characters throws StringIndexOutOfBoundsException here.
                  // filterPanGrabPB_actionPerformed later splits the date on spaces into day,
                  // month and year, and tagMI_actionPerformed sends time and date back joined by
                  // "_".
                  String sYmds = puiInfo.sYmds[iSOff]; /* time, then date */

                  sTime = sYmds.substring(0,8);
                  sDate = sYmds.substring(9,20);

                  switch(puiInfo.iState[iSOff]) {
                    case(OPO_NULL):
                      sRequest = " -------"; /*Unrequested*/
                      break;
                    case(OPO_SEND):
                      sRequest = " Send   "; /*In Input Queue*/
                      break;
                    case(OPO_SENT):
                      sRequest = " Done   "; /*Done*/
                      break;
                    case(OPO_ERROR):
                      sRequest = " Error  "; /*Send Error*/
                      break;
                    case(OPO_SENDING):
                      sRequest = " Sending"; /*Worker Working on it
                      */
                      break;
                    case(OPO_CANCEL):
                      sRequest =  " Cancel "; /*Cancel Send*/
                      break;
                    case(OPO_CANCELLED):
                      sRequest =  " Aborted"; /*Cancel Completed*/
                      break;
                    default:
                      break;
                  }

                }

                for (int col = 0; col < TABLE_NUM_COLUMNS; col++) {
                    String sTemp = "";
                  switch (col) {
                    case (TABLE_COLUMN_TAG): { /* Tag */
                        if(lIsHeaderLine == false) {
                            // Only one letter is shown even when several bits are set, picked in
                            // the order delete, keep, clutter, reingest, so flags 0x30 show "d".
                            if((puiInfo.iFlags[iRow] & PF_DELETE) != 0)
                                sTemp = "d";
                            else if((puiInfo.iFlags[iRow] & PF_KEEP) != 0)
                                sTemp = "k";
                            else if((puiInfo.iFlags[iRow] & PF_CLUTTER) != 0)
                                sTemp = "c";
                            else if((puiInfo.iFlags[iRow] & PF_REINGEST) != 0)
                                sTemp = "r";
                            else
                                sTemp = "";
                        }
                        else { /*Tag in use*/
                          // Header lines read the header flags at iHOff and show "d" for delete,
                          // else "f" when the skip bit is set.
                          if((puiInfo.iHeadFlags[iHOff] & PF_DELETE) != 0)
                            sTemp = "d";
                          else if((puiInfo.iHeadFlags[iHOff] & OPFH_SKIPBIT) != 0)
                            sTemp = "f";
                          else
                            sTemp = "";
                         }
                        }
                        break;
                    case (TABLE_COLUMN_SITE): /*Site*/
                       if(lIsHeaderLine == false)
                            sTemp = puiInfo.sSite[iSOff];
                       break;
                   case (TABLE_COLUMN_TYPE): /*Type*/
                        // Type and product name exist for both kinds of row, so they are indexed
                        // by iRow rather than by a per-kind counter.
                        sTemp = puiInfo.sPType[iRow]; /* I & H */
                        break;
                    case (TABLE_COLUMN_PROD):
                        sTemp = puiInfo.sPName[iRow]; /* I & H */
                        break;
                    case (TABLE_COLUMN_SPECIFIC):
                        if(lIsHeaderLine == false)
                          sTemp = puiInfo.sPsi[iSOff];
                        else
                          sTemp = sSitesInUse; /*Sites in use */
                        break;
                    case (TABLE_COLUMN_TASK):
                        if(lIsHeaderLine == false)
                          sTemp = puiInfo.sTName[iSOff];
                        break;
                    case (TABLE_COLUMN_TIME):
                       if(lIsHeaderLine == false)
                          sTemp = sTime;
                       break;
                    case (TABLE_COLUMN_DATE):
                       if(lIsHeaderLine == false)
                          sTemp = sDate;
                       break;
                    case (TABLE_COLUMN_REQUEST):
                        if(lIsHeaderLine == false)
                          sTemp = sRequest;
                        break;
                    default:
                        sTemp = "XXX";
                        break;
                    }

                    // Every column is written on every row, so cells left over from an earlier
                    // fill with a different row kind are reset to "".
                    pomDiag.productsTable.setValueAt(sTemp, iRow, col);
                }
            }
        }
    }

    /**
     * Saves under the current sFilename, which stays "DEFAULT" until a file is chosen from the
     * Open popup; the request carries no parameters and its result is not checked.
     */
    void fileSaveMI_actionPerformed(ActionEvent e) {

        String sParams =null;
        String sRequest = "POM_SAVE_" + sFilename;

        pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
    }

    /**
     * Asks for a name and saves under it; sFilename is not updated, so a later plain Save still
     * uses the earlier name.
     */
    void fileSaveAsMI_actionPerformed(ActionEvent e) {

        String sParams =null;
        String sName;
        String sRequest ;
        /* null => dialog cancelled */
        sName = JOptionPane.showInputDialog(pomDiag, "Save As:",
            "Product Output Menu",  JOptionPane.QUESTION_MESSAGE);

        // An empty entry passes this check and produces the request "POM_SAVE_" with nothing
        // appended.
        if(sName!= null){
            sRequest = "POM_SAVE_" + sName;
            pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
        }
    }


    /**
     * Opens the shared popup list in one of its three modes and records the mode in
     * iPopupMenuType. For file open and delete it fills the list from the POM_LIST reply and
     * anchors the popup on the file menu, and popupMenuList_valueChanged handles the choice. For
     * the site mode it builds a checklist from the selected header row and anchors the popup on
     * the table; popupMenuList_cbf toggles entries and the OK button sends the result.
     */
    public void popupMenu_cbf(int iType, int iX, int iY){
        String sRequest;
        String sParams;

        iPopupMenuType = iType;

        switch( iPopupMenuType) {
            case(POPUP_MENU_TYPE_FILE_OPEN):
            case(POPUP_MENU_TYPE_FILE_DELETE):
                // The reply is a space-separated list of saved file names, one list entry each; if
                // the request fails the list stays empty, but the popup still opens.
                sRequest = "POM_LIST";
                sParams = null;

                pomDiag.popupMenuCancelPan.setVisible(true);
                pomDiag.popupMenuCancelPB.setText("Cancel");

                pomDiag.popupMenuList.setVisibleRowCount(5);
                pomDiag.popupMenuListItems.removeAllElements();

                if(pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams)){

                    String sList = pomDiag.iris.servRqst.getRqstString();
                    StringTokenizer sT = new StringTokenizer(sList, " ");
                    while(sT.hasMoreTokens()){
                        pomDiag.popupMenuListItems.addElement(sT.nextToken());
                    }
                }

                pomDiag.popupMenu.show(pomDiag.fileMenu, iX, iY);
                break;

            case(POPUP_MENU_TYPE_PROD_SITE):

                pomDiag.popupMenuCancelPan.setVisible(true);
                pomDiag.popupMenuCancelPB.setText("OK");

                pomDiag.popupMenuListItems.removeAllElements();
                // Entry 0 is the All toggle, so sSiteList[n] sits at list index n+1; the OK
                // handler relies on this offset when it builds the mask.
                pomDiag.popupMenuListItems.addElement("  All      ");

              /* set elements to what is in Table */
              int iRow = pomDiag.productsTable.getSelectionModel().getMinSelectionIndex();

              // The Product-Specific-Parameters cell of a header line holds the comma-separated
              // site names decoded from its output mask, so it is parsed back here to mark those
              // sites as checked.
              String sTemp = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_SPECIFIC).toString();

              /* Get/Parse List of Sites from cell of TABLE */
              StringTokenizer sSitesFromTable = new StringTokenizer(sTemp, ",");

              String sSiteNames[] = new String[sSitesFromTable.countTokens()];

              int iSite = 0;
              try{
                  while(sSitesFromTable.hasMoreTokens())
                  sSiteNames[iSite++] = sSitesFromTable.nextToken();
              }
              catch(NoSuchElementException e){
                  e.printStackTrace();
              }
              /* Fill in the Pop-up Menu with checked On List */

              for (int i = 0; i < sSiteList.length; i++) {
                // A site gets a leading "*" when its name appears in the cell; the two-character
                // prefix, "* " or "  ", is what the toggle code flips by replacing its first
                // character.
                boolean lOn = false;
                for(int j = 0; j < sSiteNames.length; j++) {
                    if(sSiteList[i].equals(sSiteNames[j])) lOn = true;
                }
                if(lOn == true)
                    pomDiag.popupMenuListItems.addElement("* "+ sSiteList[i]);
                else
                    pomDiag.popupMenuListItems.addElement("  "+ sSiteList[i]);
              }

              if((sSiteList.length + 1) > 10)
                  iSite = 10;
              // Ten rows are shown for the site list, against five for the file lists.
              pomDiag.popupMenuList.setVisibleRowCount(10);

              pomDiag.popupMenu.show(pomDiag.productsTable, iX, iY);
              break;
        }
    }

    /**
     * Handles a finished selection in the file open or delete popup by sending POM_LOAD_ or
     * POM_DELETE_ with the chosen name, then hides the popup. Opening a file also makes it the
     * target of later plain Save requests.
     */
    public void popupMenuList_valueChanged(ListSelectionEvent lse) {

        /* Prod Site List does Checking Mods Internally */
        if(iPopupMenuType == POPUP_MENU_TYPE_PROD_SITE) return;

        // Events raised while the selection is still adjusting are skipped; the final one issues
        // the request.
        if(lse.getValueIsAdjusting())
            return;

        if(((JList)lse.getSource()).isSelectionEmpty())
            return;

        String sSelected = pomDiag.popupMenuList.getSelectedValue().toString();
        System.out.println("SELECTED ITEM " +  sSelected);
        String sRequest = null;
        String sParams = null;

        switch(iPopupMenuType) {
            case(POPUP_MENU_TYPE_FILE_OPEN):
                sFilename = sSelected;
                sRequest = "POM_LOAD_" + sSelected;
                break;
            case(POPUP_MENU_TYPE_FILE_DELETE):
                sRequest = "POM_DELETE_" + sSelected;
                break;
            default:
                break;
        }
        if(sRequest != null) { /* null for an unknown popup type */
            pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
        }

        pomDiag.popupMenu.setVisible(false);

    }

    /**
     * Mouse handler for the site checklist; in the other modes it does nothing. Clicking entry 0,
     * or clicking with nothing selected, clears every check when at least one site is checked and
     * otherwise checks every site; clicking a site entry flips only that entry. Nothing is sent to
     * the server until OK is pressed.
     */
    void popupMenuList_cbf(MouseEvent e) {

        if(iPopupMenuType == POPUP_MENU_TYPE_PROD_SITE){

            int iSelected = pomDiag.popupMenuList.getSelectedIndex();

            if(iSelected <= 0){
              String sNewStr;
              boolean lAnyChecked = false;
              int iNumElements = pomDiag.popupMenuListItems.getSize();

              // For example, with sites A and B where only B is checked, clicking All turns "* B"
              // into "  B" and leaves "  A" as it is, since any check switches the whole list off.
              for (int i = 1; i < iNumElements; i++) {
                String sStr = pomDiag.popupMenuListItems.elementAt(i).toString();
                if(sStr.startsWith("*")) {
                  lAnyChecked =  true;
                  break;
                }
              }

              for (int i = 1; i < iNumElements; i++) {
                String sStr = pomDiag.popupMenuListItems.elementAt(i).toString();
                if(lAnyChecked == true)
                    sNewStr = " " + sStr.substring(1);/* Switch */
                else
                    sNewStr = "*" + sStr.substring(1);/* Switch */

                pomDiag.popupMenuListItems.setElementAt(sNewStr, i);
              }
              return;
            }

            // Replacing only the first character keeps the name and the space after the marker, so
            // "  A" becomes "* A" and back again.
            String sSelected = pomDiag.popupMenuList.getSelectedValue().toString();
            String sNewStr;
            if(sSelected.startsWith("*"))
                sNewStr = " " + sSelected.substring(1);/* Switch */
            else
                sNewStr = "*" + sSelected.substring(1);/* Switch */
            pomDiag.popupMenuListItems.setElementAt(sNewStr, iSelected);
        }
    }

    /**
     * Serves as Cancel for the file popups, where it only hides the popup, and as OK for the site
     * checklist, where it turns the checks into an output mask and sends POM_HEAD_SET for the type
     * and product name of the selected row.
     */
    void popupMenuCancelPB_actionPerformed(ActionEvent e) {

        if(iPopupMenuType == POPUP_MENU_TYPE_PROD_SITE){
            int iChecks = 0;

            int iNumElements = pomDiag.popupMenuListItems.getSize();
            for (int i = 1; i < iNumElements; i++) {
              String sStr = pomDiag.popupMenuListItems.elementAt(i).toString();
              if(sStr.startsWith("*")) {
                // List entry i maps to bit i-1, the same position sSiteList uses: with entries 1
                // and 3 checked the mask is 1 | 4 = 5, which updateProductsTable later decodes
                // back to the first and third sites.
                iChecks = iChecks | 1<<(i-1);
              }
            }

            /*Issue Request with New Mask*/
            String sRequest = "POM_HEAD_SET";
            String sParams;

            // The row is read again at OK time from the first index of the current table
            // selection.
            int iRow = pomDiag.productsTable.getSelectionModel().getMinSelectionIndex();
            String sPType = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TYPE).toString();
            String sPName = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_PROD).toString();

            sParams = "iDevice=0" + "&";
            sParams = sParams + "sPType=" + sPType + "&";
            sParams = sParams + "sPName=" + sPName + "&";

            sParams = sParams +  "iOutputMask=" + iChecks + "&";

            pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);

        }
        pomDiag.popupMenu.setVisible(false);
    }

    /**
     * Apply reloads the table from the filter fields as they now stand.
     */
    public void filterPanApplyPB_actionPerformed(ActionEvent e) {
        updateProductsTable(true);
    }

    /**
     * Copies the first selected row into the filter fields and reloads the table with that filter.
     * A data line supplies site, type, product, task, and the day, month and year taken from its
     * date; a header line supplies only type and product, and the rest stay "*". The hour range is
     * always reset to "*", and nothing happens when no row is selected.
     */
    void filterPanGrabPB_actionPerformed(ActionEvent e) {
       String sSite = "*";
       String sPType = "*";
       String sProduct = "*";
       String sTask = "*";
       String sMonth = "*";
       String sDay = "*";
       String sYear = "*";

       /*
        "sSite" sPType" "sPName" "sTName" "iFromHour" "iToHour"
        "iDay" "iYear" "iMonth"
      */

       ListSelectionModel rowSM =  pomDiag.productsTable.getSelectionModel();

       int iRow = rowSM.getMinSelectionIndex();

       if(rowSM.isSelectedIndex(iRow)){
           if(lIsHeaderLine(iRow) == false) {
               sSite =
                 pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_SITE).toString();

               sTask =
                 pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TASK).toString();

               String sDate =
                  pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_DATE).toString();
               // The Date cell must hold three space-separated tokens, day then month name then
               // year; fewer tokens throw NoSuchElementException, which is not caught here.
               // loadProductUpdateInfo later maps the month name to a number.
               StringTokenizer  sT = new StringTokenizer(sDate, " ");
               sDay = sT.nextToken();
               sMonth = sT.nextToken();
               sYear = sT.nextToken();
           }
           sPType =
             pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TYPE).toString();

           sProduct =
             pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_PROD).toString();

           pomDiag.filterPan.siteTxtF.setText(sSite);
           pomDiag.filterPan.typeTxtF.setText(sPType);
           pomDiag.filterPan.productTxtF.setText(sProduct);
           pomDiag.filterPan.taskTxtF.setText(sTask);
           pomDiag.filterPan.timeFromTxtF.setText("*");
           pomDiag.filterPan.timeToTxtF.setText("*");
           pomDiag.filterPan.dayTxtF.setText(sDay);
           pomDiag.filterPan.monTxtF.setText(sMonth);
           pomDiag.filterPan.yearTxtF.setText(sYear);

           updateProductsTable(true);
        }
    }

    /**
     * The options dialog is created on first use and kept on pomDiag, so later presses reshow the
     * same instance at a fixed position and size.
     */
    void displayOptPB_actionPerformed(ActionEvent e) {
        if( pomDiag.displayOptDiag == null) {
            pomDiag.displayOptDiag =
                new DisplayOptDiag(pomDiag, "Display Options", false);
        }

        pomDiag.displayOptDiag.setLocation(200, 200);
        pomDiag.displayOptDiag.setSize(320,480);
        pomDiag.displayOptDiag.setVisible(true);
    }

    /**
     * Uses the same lazy creation and reuse as the display options dialog.
     */
    void colorScalePB_actionPerformed(ActionEvent e) {
        if( pomDiag.colorScaleDiag == null) {
            pomDiag.colorScaleDiag =
                new ColorScaleDiag(pomDiag, "Color Scale", false);
        }
        pomDiag.colorScaleDiag.setLocation(200, 200);
        pomDiag.colorScaleDiag.setSize(270,350);
        pomDiag.colorScaleDiag.setVisible(true);
    }

    /**
     * Menu commands that act on every product matched by the current filter: the action command
     * picks the request suffix, and the parameters are the sCurFilterParams string from the last
     * load. Unknown commands send nothing.
     */
    void cmdsMI_actionPerformed(ActionEvent e) {
        String sAction = e.getActionCommand();
        String sRequest = "POM_FTAG_";
        String sParams ;

        if(sAction.equals("Keep"))
            sRequest += "KEEP";
        else if(sAction.equals("Reingest"))
            sRequest += "REINGEST";
        else if(sAction.equals("Remove Tag"))
            sRequest += "CLEAR";
        else if(sAction.equals("Delete"))
            sRequest += "DELETE";
        else if(sAction.equals("Send"))
            sRequest += "SEND";
        else if(sAction.equals("Cancel"))
            sRequest += "CANCEL";
        else /* Error */
            return;
        sParams = sCurFilterParams;

        pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
    }

    /**
     * Only the SELECTED half of a combo change acts: it clears the table selection and then forces
     * a reload. During initAllFields the lItemStateIsChanging flag makes it return early.
     */
    public  void selectFileTypeCB_itemStateChanged(ItemEvent ie) {
        if(ie.getStateChange() == ItemEvent.SELECTED) {
            if(lItemStateIsChanging)return; /*skip initialization*/
            pomDiag.productsTable.clearSelection();
            updateProductsTable(true); /*Force*/
        }
    }
    void productsTable_valueChanged(ListSelectionEvent lse) {
    }

    /**
     * Picks a popup from the clicked column and the kind of the first selected row. On a header
     * line, Tag to Type opens the header tag menu, Product-Specific-Parameters to Request opens
     * the site checklist, and Product Name opens nothing. On a data line, Tag to Type opens the
     * product tag menu and Request opens the send menu.
     */
    void productsTablePopupMenu_cbf(MouseEvent e){

      ListSelectionModel rowSM =  pomDiag.productsTable.getSelectionModel();
      int iRow = rowSM.getMinSelectionIndex();

      if(rowSM.isSelectedIndex(iRow)){

          // getColumnIndexAtX returns a view index, which equals the model index here because
          // reordering is disabled; a click beyond the last column returns -1 and matches no
          // branch.
          int iColumn = pomDiag.productsTable.getColumnModel().getColumnIndexAtX(e.getX());

          if(lIsHeaderLine(iRow)) {
              if (iColumn >= TABLE_COLUMN_TAG &&iColumn <= TABLE_COLUMN_TYPE) {
                  pomDiag.hdrTagPopupMenu.show(pomDiag.productsTable, e.getX(), e.getY());
              }
              else if((iColumn >= TABLE_COLUMN_SPECIFIC && iColumn <=TABLE_COLUMN_REQUEST )) {
                  popupMenu_cbf( POPUP_MENU_TYPE_PROD_SITE, e.getX(), e.getY());
              }
          }
          else {
              // Clutter is enabled only for type "RAIN1" and Reingest only for "RAW"; both are
              // reset to disabled first so that the setting from an earlier row does not carry
              // over.
              if (iColumn >= TABLE_COLUMN_TAG &&iColumn <= TABLE_COLUMN_TYPE) {
                  pomDiag.prodTagClutterMI.setEnabled(false);
                  pomDiag.prodTagReingestMI.setEnabled(false);
                  String sType = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TYPE).toString();
                  if(sType.equals("RAIN1"))
                   pomDiag.prodTagClutterMI.setEnabled(true);
                  else if(sType.equals("RAW"))
                   pomDiag.prodTagReingestMI.setEnabled(true);
                  pomDiag.prodTagPopupMenu.show(pomDiag.productsTable, e.getX(), e.getY());
              }
              else if(iColumn  == TABLE_COLUMN_REQUEST)
                  pomDiag.rqstPopupMenu.show(pomDiag.productsTable, e.getX(), e.getY());
          }
      }

    }

    /**
     * After a mouse release, if the selection holds at least one data line, every header line in
     * it is deselected, so a mixed selection becomes data lines only; a selection of header lines
     * alone is kept.
     */
    void productsTableButtonReleased_cbf(MouseEvent e){

      ListSelectionModel rowSM =  pomDiag.productsTable.getSelectionModel();
      if(rowSM.isSelectionEmpty())return;

      /*check to see if any data lines*/
      boolean lDataLineSelected = false;
      int iMinRow = rowSM.getMinSelectionIndex();
      int iMaxRow = rowSM.getMaxSelectionIndex();

      // Scans from the lowest to the highest selected index, skipping gaps in a non-contiguous
      // selection.
      for (int iRow = iMinRow;iRow <= iMaxRow;iRow++) {
          if (rowSM.isSelectedIndex(iRow)){
              if(lIsHeaderLine(iRow) == false){
                  lDataLineSelected =  true;
                  break;
              }
          }
      }

      if(lDataLineSelected) {
            /*remove selection of Header Lines */
            for (int iRow = iMinRow;iRow <= iMaxRow;iRow++) {
                if (rowSM.isSelectedIndex(iRow)){
                    if(lIsHeaderLine(iRow) == true){
                        pomDiag.productsTable.removeRowSelectionInterval(iRow,iRow);
                    }
                }
            }
        }
    }

    /**
     * Applies a tag or send command to a single product file, the first selected row, identified
     * by site, type, name, time and date. Unknown commands send nothing.
     */
    void tagMI_actionPerformed(ActionEvent e) {
      String sAction = e.getActionCommand();
      String sRequest = "POM_TAG_";
      String sParams ;

      if(sAction.equals("Keep"))
          sRequest += "KEEP";
      else if(sAction.equals("Clutter"))
          sRequest += "CLUTTER";
      else if(sAction.equals("Reingest"))
          sRequest += "REINGEST";
      else if(sAction.equals("Remove Tag"))
          sRequest += "CLEAR";
      else if(sAction.equals("Delete"))
          sRequest += "DELETE";
      else if(sAction.equals("Send"))
          sRequest += "SEND";
      else if(sAction.equals("Cancel"))
          sRequest += "CANCEL";
      else /* Error */
          return;

      /*Change to Param Stings*/
      int iRow = pomDiag.productsTable.getSelectionModel().getMinSelectionIndex();
      String sSite = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_SITE).toString();
      String sPType = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TYPE).toString();
      String sPName = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_PROD).toString();

      String sTime = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TIME).toString();
      String sDate = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_DATE).toString();

      // Spaces in the date become underscores so that time and date form one token, sent as sYmds
      // with no trailing "&".
      sDate=sDate.replace(' ','_');

      sParams = "iDevice=0" + "&";
      sParams = sParams + "sSite=" + sSite + "&";
      sParams = sParams + "sPType=" + sPType + "&";
      sParams = sParams + "sPName=" + sPName + "&";
      sParams = sParams + "sYmds=" + sTime  + "_" + sDate ;

      pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
    }

    /**
     * Header-line commands: "Time Filter" maps to the SKIP request, and the product is identified
     * by type and name only, taken from the first selected row.
     */
    void headTagMI_actionPerformed(ActionEvent e) {
      String sAction = e.getActionCommand();
      String sRequest = "POM_HEAD_";
      String sParams ;

      if(sAction.equals("Time Filter"))
          sRequest += "SKIP";
      else if(sAction.equals("Remove Tag"))
          sRequest += "CLEAR";
      else if(sAction.equals("Delete"))
          sRequest += "DELETE";
      else /* Error */
          return;

      /*Change to Param Stings*/
      int iRow = pomDiag.productsTable.getSelectionModel().getMinSelectionIndex();
      String sPType = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_TYPE).toString();
      String sPName = pomDiag.productsTable.getValueAt(iRow, TABLE_COLUMN_PROD).toString();

      sParams = "iDevice=0" + "&";
      sParams = sParams + "sPType=" + sPType + "&";
      sParams = sParams + "sPName=" + sPName + "&";

      pomDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
    }

}
