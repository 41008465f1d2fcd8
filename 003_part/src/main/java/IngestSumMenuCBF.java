/*
 * Drives the ingest summary dialog: it attaches listeners to the dialog's filter panel, menus and
 * table, builds name=value request strings from the filter text fields, sends them through the
 * dialog's server request object and fills the table from the parsed reply. setupIngestDataTable
 * gives the table model its ten columns, which updateIngestDataTable later writes into row by row.
 * initAllFields loads the site list, hands this object to the filter panel and fills the table for
 * the first time. sCurFilterParams is shared state: every update stores the request it built, and
 * the command menu items resend those same parameters with an ISM_FTAG_ command. The tag popup
 * items instead build a request naming the first selected row's site, task, time and date.
 */
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class IngestSumMenuCBF
{
  /**
   * Bit flags tested against each row's iFlags value; the Tag column shows d for delete alone,
   * otherwise any of k, c and # for keep, clutter map and in use, while the Sweeps column reads
   * the partial and done bits.
   */
  protected final int ISD_DONE      = 0x00000001;
  protected final int ISD_PARTIAL   = 0x00000020;
  protected final int ISD_DELETE    = 0x00000040;
  protected final int ISD_KEEP      = 0x00000080;
  protected final int ISD_CLUTMAP   = 0x00000100;
  protected final int ISD_INUSE     = 0x00010000;
  /**
   * Scan type codes from the reply's iScan array; getScanNameFromType turns each into the short
   * name shown in the Scan column, and 0 or any unlisted value shows ????.
   */
  protected final int TASK_SCAN_UNKNOWN = 0;
  protected final int TASK_SCAN_PPI     = 1;
  protected final int TASK_SCAN_RHI     = 2;
  protected final int TASK_SCAN_MANUAL  = 3;
  protected final int TASK_SCAN_CONT    = 4;
  protected final int TASK_SCAN_FILE    = 5;
  protected final int TASK_SCAN_EXEC    = 6;
  /**
   * Model column indexes of the ingest table; TABLE_NUM_COLUMNS must stay one past the last index,
   * because every column loop runs col from 0 up to it and the switches rely on each index having
   * a case.
   */
  protected final int TABLE_COLUMN_TAG    = 0;
  protected final int TABLE_COLUMN_SITE   = 1;
  protected final int TABLE_COLUMN_TASK   = 2;
  protected final int TABLE_COLUMN_SCAN   = 3;
  protected final int TABLE_COLUMN_RANGE  = 4;
  protected final int TABLE_COLUMN_DATA   = 5;
  protected final int TABLE_COLUMN_SWEEPS = 6;
  protected final int TABLE_COLUMN_TIME   = 7;
  protected final int TABLE_COLUMN_DATE   = 8;
  protected final int TABLE_COLUMN_SIZE   = 9;
  protected final int TABLE_NUM_COLUMNS   = 10;
  // Popup menu type constants
  protected final int POPUP_MENU_TYPE_FILE_OPEN        = 0;
  protected final int POPUP_MENU_TYPE_FILE_DELETE      = 1;
  // Private data declarations
  int iPopupMenuType;
  /**
   * Stored before the request is sent, so it holds the last request built even when that send
   * failed; it stays empty until the first update.
   */
  String sCurFilterParams  = ""; // Current ingest filter parameters 

  /**
   * Dialog given to the constructor; every method reaches its filter panel, table, menus and
   * server request object through this field.
   */
  IngestSumMenuDiag ismDiag;
  /**
   * Site names split on spaces from the SITE_SITELIST reply; it stays null if that request fails
   * or returns null, and is passed to the filter panel either way.
   */
  String[] sSiteList;
  /**
   * Filled by the load in initAllFields and not reassigned afterwards; updateIngestDataTable
   * checks it against each newly loaded reply.
   */
  IngestUpdateInfo oldIngestUpdateInfo = new IngestUpdateInfo();
  
  //Construct the callback object for the given dialog
  public IngestSumMenuCBF(IngestSumMenuDiag pismDiag)
  {
    System.out.println("In Product Output Menu");
    try
    {
      // The dialog must be stored before jbInit, which dereferences it to attach listeners; an
      // exception there is only printed, and construction still completes.
      ismDiag = pismDiag;
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public IngestSumMenuCBF()
  {
    // Passes null as the dialog; jbInit then throws on its first dereference, and the constructor
    // prints that exception instead of propagating it.
    this(null);
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    // ******************** WIDGETS *****************
    ismDiag.filterPan.applyPB.addActionListener(new IngestSumMenuCBF_filterPanApplyPB_actionAdapter(this));
    // Grab copies the selected row's fields into the filter; Apply above refreshes the table with
    // the filter as typed.
    ismDiag.filterPan.grabPB.addActionListener(new IngestSumMenuCBF_filterPanGrabPB_actionAdapter(this));
    // The four command items share one adapter type and the four tag items another; each handler
    // tells its items apart only by action command string, so these must stay Keep, Clutter,
    // Remove Tag and Delete.
    ismDiag.cmdsKeepMI.addActionListener(new IngestSumMenuCBF_cmdsMI_actionAdapter(this));
    ismDiag.cmdsClutterMI.addActionListener(new IngestSumMenuCBF_cmdsMI_actionAdapter(this));
    ismDiag.cmdsRemoveTagMI.addActionListener(new IngestSumMenuCBF_cmdsMI_actionAdapter(this));
    ismDiag.cmdsDeleteMI.addActionListener(new IngestSumMenuCBF_cmdsMI_actionAdapter(this));
    ismDiag.ingestTagKeepMI.addActionListener(new IngestSumMenuCBF_tagMI_actionAdapter(this));
    ismDiag.ingestTagClutterMI.addActionListener(new IngestSumMenuCBF_tagMI_actionAdapter(this));
    ismDiag.ingestTagRemoveTagMI.addActionListener(new IngestSumMenuCBF_tagMI_actionAdapter(this));
    ismDiag.ingestTagDeleteMI.addActionListener(new IngestSumMenuCBF_tagMI_actionAdapter(this));
    // Listens on the table's selection model, not the table, so ingestDataTable_valueChanged
    // receives that model as the event source.
    ismDiag.ingestDataTable.getSelectionModel().addListSelectionListener(new IngestSumMenuCBF_ingestDataTable_listSelectionAdapter(this));
    // A right-button press on the table opens the tag popup.
    ismDiag.ingestDataTable.addMouseListener(new IngestSumMenuCBF_ingestDataTablePopup_mouseAdapter(this));
  }

  
  // ********************************************************************
  //
  //    NAME : loadIngestUpdateInfo()
  //
  //    DESCRIPTION : Load information from server on the ingested data files
  //
  // ********************************************************************

  private boolean loadIngestUpdateInfo( IngestUpdateInfo info )
  {
  // -----------------------------------------
  //   Load the ingest request parameters.
  // -----------------------------------------
     String  sCmd = "ISM_UPDATE";
     // The device number is fixed at 0 and is always the first pair sent.
     int     iDeviceNum = 0;
     // Each field's text is read as typed; a field holding exactly * is taken as wild and its
     // parameter is left out of the request, while any other text, even empty, is sent.
     String  sSite = ismDiag.filterPan.siteTxtF.getText();
     String  sTName = ismDiag.filterPan.taskTxtF.getText();
     String  sScan = ismDiag.filterPan.scanTxtF.getText();
     String  sFromHour = ismDiag.filterPan.timeFromTxtF.getText();
     String  sToHour = ismDiag.filterPan.timeToTxtF.getText();
     String  sDay    = ismDiag.filterPan.dayTxtF.getText();
     String  sMon    = ismDiag.filterPan.monTxtF.getText();
     String  sYear   = ismDiag.filterPan.yearTxtF.getText();
     String  sMaxFiles  = ismDiag.filterPan.filesTxtF.getText();
  // -----------------------------------------
  //   Build the request string.
  // -----------------------------------------
     String request = "iDevice=";
     request += iDeviceNum;
     request += "&";
     // Add the number of files constraint
     request += "iSendMax=";
     // The file limit is sent in every request, with no wild check, even when its field holds *.
     request += sMaxFiles;
     request += "&";
     // Add the Site name (if'in)
     if(!sSite.equals("*")) {
       request += "sSite=";
       request += sSite;
       request += "&";
     }
     // Add the Task name (if'in)
     if(!sTName.equals("*")) { 
       request += "sTName=";
       request += sTName;
       request += "&";
     }
     // Add the scan type (if'in)
     if(!sScan.equals("*")) {
       request += "sScan=";
       request += sScan;
       request += "&";
     }
     // Add the from time
     if(!sFromHour.equals("*")) {
       request += "iFromHour=";
       request += sFromHour;
       request += "&";
     }
     // Add the to time
     if(!sToHour.equals("*")) {
       request += "iToHour=";
       request += sToHour;
       request += "&";
     }
     // Add the day
     if(!sDay.equals("*")) {
       request += "iDay=";
       request += sDay;
       request += "&";
     }
     // Add the year
     if(!sYear.equals("*")) {
       request += "iYear=";
       request += sYear;
       request += "&";
     }
     // Add the month
     if(!sMon.equals("*")){
       // Month names map to 1 through 12 by exact match; text matching none of the twelve
       // upper-case abbreviations, such as lower-case jan, falls through with the starting value
       // of 1.
       int iMonNum = 1;
       if (    sMon.equals("JAN") ) { iMonNum = 1;
       } else if ( sMon.equals("FEB") ) { iMonNum = 2;
       } else if ( sMon.equals("MAR") ) { iMonNum = 3;
       } else if ( sMon.equals("APR") ) { iMonNum = 4;
       } else if ( sMon.equals("MAY") ) { iMonNum = 5;
       } else if ( sMon.equals("JUN") ) { iMonNum = 6;
       } else if ( sMon.equals("JUL") ) { iMonNum = 7;
       } else if ( sMon.equals("AUG") ) { iMonNum = 8;
       } else if ( sMon.equals("SEP") ) { iMonNum = 9;
       } else if ( sMon.equals("OCT") ) { iMonNum = 10;
       } else if ( sMon.equals("NOV") ) { iMonNum = 11;
       } else if ( sMon.equals("DEC") ) { iMonNum = 12;
       }
       request += "iMonth=";
       request += iMonNum;
       request += ",";
     }
     // Save a copy of the current filter parameters in case they
     // are needed for ingest command requests
     sCurFilterParams = request;
  // -----------------------------------------
  //   Send the request (log out on error)
  // -----------------------------------------
     boolean bRtn = false;
     // Only a successful send has its reply parsed into info by LoadClass.fromNameValuePair; on
     // failure info is left as it was passed in and false is returned.
     if( ismDiag.iris.servRqst.rqstStringLogoutOnError(  sCmd, request ) ) {
        LoadClass.fromNameValuePair(info, ismDiag.iris.servRqst.getRqstString());
        bRtn = true;
     }

     return( bRtn );
  }
  
  // ********************************************************************
  //
  //    NAME : getScanNameFromType()
  //
  //    DESCRIPTION : Converts from TaskScanType definition to String
  //
  // ********************************************************************

  String getScanNameFromType(int iType)
  {
     // Maps the TASK_SCAN_ codes to the names shown in the Scan column, for example 4 gives PPIF;
     // TASK_SCAN_UNKNOWN has no case, so it shows ???? like any other unlisted value.
     String sRtn = "????";
     switch ( iType ) {
        case TASK_SCAN_PPI      : sRtn = "PPIS"; break;
        case TASK_SCAN_RHI      : sRtn = "RHI"; break;
        case TASK_SCAN_MANUAL   : sRtn = "MAN"; break;
        case TASK_SCAN_CONT     : sRtn = "PPIF"; break;
        case TASK_SCAN_FILE     : sRtn = "FILE"; break;
        case TASK_SCAN_EXEC     : sRtn = "EXEC"; break;
        default                 : sRtn = "????"; break;
     }
     return( sRtn );
  }
  
  // ********************************************************************
  //
  //    NAME : setupIngestDataTable()
  //
  //    DESCRIPTION : Called once at initialization time to setup table
  //       column ids, and preset and description
  //
  // ********************************************************************

  public void setupIngestDataTable()
  {
  // -----------------------------------------
  //   Setup the structures that allow us to change
  //   the justification of each colunm
  // -----------------------------------------
     DefaultTableCellRenderer[] renderers = new DefaultTableCellRenderer[TABLE_NUM_COLUMNS];
     for( int col = 0; col < TABLE_NUM_COLUMNS; col++ ) {
        renderers[ col ] = new DefaultTableCellRenderer();
        renderers[ col ].setHorizontalAlignment(SwingConstants.LEFT);
     }
  // -----------------------------------------
  //   Setup default table size and resize mode
  // -----------------------------------------
     ismDiag.ingestDataTable.setAutoResizeMode( JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS );
     ismDiag.ingestDataTable.getTableHeader().setReorderingAllowed(false);
     // Ten columns and no rows; updateIngestDataTable sets the row count each time a reply
     // arrives.
     ismDiag.ingestDataTableModel.setColumnCount(TABLE_NUM_COLUMNS);
     ismDiag.ingestDataTableModel.setNumRows(0);
  // -----------------------------------------
  //   Setup required data table column ids
  // -----------------------------------------
     for( int col = 0; col < TABLE_NUM_COLUMNS; col++ ) {
        String sDat = "xxx";
        int    iWidth  = 100;
        switch( col ) {
        case TABLE_COLUMN_TAG    : sDat = "Tag";       iWidth = 30; break;
        case TABLE_COLUMN_SITE   : sDat = "Site";      iWidth = 35; break;
        case TABLE_COLUMN_TASK   : sDat = "Task Name"; iWidth = 105; break;
        case TABLE_COLUMN_SCAN   : sDat = "Scan";      iWidth = 40; break;
        case TABLE_COLUMN_RANGE  : sDat = "Range"; 
                                   iWidth = 45; 
                                   renderers[col].setHorizontalAlignment(SwingConstants.RIGHT); break;
        case TABLE_COLUMN_DATA   : sDat = "Data"; 
                                   iWidth = 130; 
                                   renderers[col].setHorizontalAlignment(SwingConstants.CENTER); break;
        case TABLE_COLUMN_SWEEPS : sDat = "Sweeps";    iWidth = 50; 
                                   renderers[col].setHorizontalAlignment(SwingConstants.RIGHT); break;
        case TABLE_COLUMN_TIME   : sDat = "Time";      iWidth = 65; 
                                   renderers[col].setHorizontalAlignment(SwingConstants.RIGHT); break;
        case TABLE_COLUMN_DATE   : sDat = "Date";      iWidth = 90; 
                                   renderers[col].setHorizontalAlignment(SwingConstants.RIGHT); break;
        case TABLE_COLUMN_SIZE   : sDat = "Size";      iWidth = 70;
                                   renderers[col].setHorizontalAlignment(SwingConstants.RIGHT); break;
        default :                  sDat = "XXX";       iWidth = 100; break;
        }
        // Converts the model index to a view index before fetching the TableColumn; with
        // reordering off the two are equal, so model column 3 is view column 3.
        int iCol = ismDiag.ingestDataTable.convertColumnIndexToView(col);
        TableColumn column = ismDiag.ingestDataTable.getColumnModel().getColumn(iCol);
        column.setPreferredWidth(iWidth);
        column.setHeaderValue(sDat);
        // Each column gets its own renderer object, so an alignment set above applies to that
        // column only.
        column.setCellRenderer(renderers[col]);
     }
  }
  
  
  
  
  // ********************************************************************
  //
  //    NAME : initAllFields()
  //
  //    DESCRIPTION : Called once at GUI initialization to setup menu panel
  //
  // ********************************************************************

  public void initAllFields()
  {
  // -----------------------------------------
  //   Get the site list from the server and extract
  //   the individual site names
  // -----------------------------------------
     if( ismDiag.iris.servRqst.rqstStringLogoutOnError(  "SITE_SITELIST", null ) ) {
        String rqstString = ismDiag.iris.servRqst.getRqstString();
        if(rqstString != null) {
         StringTokenizer st = new StringTokenizer(rqstString," ");
         int idx = 0;
         // The array is sized from countTokens before any token is read, so the loop fills it
         // exactly; the NoSuchElementException catch only prints.
         sSiteList = new String[st.countTokens()];
         try {
           while(st.hasMoreTokens()) {
            sSiteList[idx++] = st.nextToken();
           }
          }catch(NoSuchElementException e) {
             e.printStackTrace();
          }
        }
     }
  // -----------------------------------------
  //   Make sure all the filter panel info is loaded
  // -----------------------------------------
     ismDiag.filterPan.loadSiteList( sSiteList );
  // -----------------------------------------
  //   Give the filter panel this callback object
  // -----------------------------------------
     ismDiag.filterPan.setISMCBF(this);
  // -----------------------------------------
  //   Update the ingest table with the most recent info
  // -----------------------------------------
     loadIngestUpdateInfo( oldIngestUpdateInfo );
     updateIngestDataTable( true );
  }

  
  // ********************************************************************
  //
  //    NAME : updateIngestDataTable()
  //
  //    DESCRIPTION : Gets the ingest summary from the server and
  //               places it into the swing table. All cells are
  //               filled in as strings.
  //
  // ********************************************************************

  public void updateIngestDataTable( boolean bForceUpdate )
  {
  // -----------------------------------------
  //   Get the current ingest status
  // -----------------------------------------
     IngestUpdateInfo newIngestUpdateInfo = new IngestUpdateInfo();
     // The info line and table are touched only when the request succeeds; a failed request leaves
     // both showing the previous reply.
     if( loadIngestUpdateInfo( newIngestUpdateInfo ) ) {
        if( (oldIngestUpdateInfo != newIngestUpdateInfo) || bForceUpdate ) {
  // -----------------------------------------------
  //   Format the bottom 'Info' text field widget
  //   and update the data table
  // ----------------------------------------------
           DecimalFormat fixed1 = new DecimalFormat( "######.0" );
           int    iSentNum       = newIngestUpdateInfo.iSentNum;
           int    iListNum       = newIngestUpdateInfo.iListNum;
           // Kilobyte counts are divided by 1000 so the info line reads in M, for example 2500
           // gives 2.5M.
           double dSentKBytes    = newIngestUpdateInfo.iSentKBytes/1000.0;
           double dListKBytes    = newIngestUpdateInfo.iListKBytes/1000.0;
           // For 3 of 10 files with 2500 and 12000 kilobytes the line reads 3/10 Files, then
           // padding, then 2.5M/12.0M Bytes.
           String sInfo = "      " + iSentNum + "/" + iListNum + " Files "     
                                   + "             " + fixed1.format(dSentKBytes) + "M"
                                   + "/" + fixed1.format(dListKBytes) + "M Bytes";
           ismDiag.filterPan.infoTxtF.setText(sInfo);
  // -----------------------------------------
  //   Put the file information into the table
  // -----------------------------------------
           ismDiag.ingestDataTableModel.setNumRows(newIngestUpdateInfo.iSentNum);
           for(int row=0; row<newIngestUpdateInfo.iSentNum; row++) {
              String sTime; String sDate; String sYmds; int iFlags;
              sTime = sDate = sYmds = "";
              // sYmds must be at least 20 characters: characters 0 to 7 become the time and 9 to
              // 19 the date, with character 8 skipped.
              sYmds  = newIngestUpdateInfo.sYmds[row];
              sTime = sYmds.substring(0,8);
              sDate = sYmds.substring(9,20);
              iFlags = newIngestUpdateInfo.iFlags[row];
              for(int col=0; col<TABLE_NUM_COLUMNS; col++) {
                 
                 String sDat = "";
                 switch( col ) {
                 // Delete overrides every other flag, so a deleted row shows only d; otherwise
                 // flags 0x00010080, keep and in use, show k#, and no tag bits leave the cell
                 // empty.
                 case TABLE_COLUMN_TAG :
                    if( (iFlags & ISD_DELETE) != 0 ) { sDat = "d"; }
                    else {
                       String sTagKeep = "";
                       String sTagClut = "";
                       String sTagInUse = "";
                       if( (iFlags & ISD_KEEP ) != 0 ) { sTagKeep = "k"; }
                       if( (iFlags & ISD_CLUTMAP ) != 0 ) { sTagClut = "c"; }
                       if( (iFlags & ISD_INUSE ) != 0 ) { sTagInUse = "#"; }
                       sDat = sTagKeep + sTagClut + sTagInUse;
                    }
                    break;
                 case TABLE_COLUMN_SITE :
                    sDat = newIngestUpdateInfo.sSite[row];
                    break;
                 case TABLE_COLUMN_TASK :
                    sDat = newIngestUpdateInfo.sTName[row];
                    break;
                 case TABLE_COLUMN_SCAN :
                    sDat = getScanNameFromType(newIngestUpdateInfo.iScan[row]);
                    break;
                 case TABLE_COLUMN_RANGE : {
                    // fRange is divided by 100000 and shown with one decimal, so 15000000 shows
                    // 150.0.
                    double d = newIngestUpdateInfo.fRange[row]/100000.0;
                    sDat = fixed1.format(d); } 
                    break;
                 case TABLE_COLUMN_DATA   : 
                    sDat = newIngestUpdateInfo.sDataMask[row];
                    break;
                 case TABLE_COLUMN_SWEEPS :
                    int iSweeps = newIngestUpdateInfo.iSweeps[row];
                    int iDoneSweeps = newIngestUpdateInfo.iDoneSweeps[row];
                    // A plain count shows only when every sweep is done and the partial bit is
                    // clear; otherwise done/total appears with / if ISD_DONE is set or * if not,
                    // so 3 of 5 without the done bit shows 3*5.
                    if( (iSweeps == iDoneSweeps) && ((iFlags & ISD_PARTIAL) == 0) ) {
                       sDat = "" + iSweeps;
                    } else {
                      String sSep = "*";
                      if( (iFlags & ISD_DONE) != 0 ) sSep = "/";
                      sDat = "" + iDoneSweeps + sSep + iSweeps;
                    }
                    break;
                 case TABLE_COLUMN_TIME   : 
                    sDat = sTime; break;
                 case TABLE_COLUMN_DATE   : 
                    sDat = sDate; break;
                 case TABLE_COLUMN_SIZE   :
                    // Sizes above 1000000 bytes show in M, smaller ones in K; 2500000 shows 2.5 M,
                    // while exactly 1000000 shows 1000.0 K.
                    if( newIngestUpdateInfo.iBytes[row] > 1000000 ) {
                       double d = newIngestUpdateInfo.iBytes[row]/1000000.0;
                       sDat = fixed1.format(d) + " M";
                    } else {
                       double d = newIngestUpdateInfo.iBytes[row]/1000.0;
                       sDat = fixed1.format(d) + " K";
                    }
                    break;
                 default : sDat = "XXX"; break;
                 }

                 // JTable.setValueAt takes view column indexes; the model indexes used here match
                 // them only because column reordering is turned off in setupIngestDataTable.
                 ismDiag.ingestDataTable.setValueAt( sDat, row, col );
              }
           }
        }
     }
  }
  
  // ********************************************************************
  //
  //    NAME : cmdsMI_actionPerformed()
  //
  //    DESCRIPTION : Callback when ANY command menu item is selected
  //
  // ********************************************************************

  void cmdsMI_actionPerformed(ActionEvent e)
  {
     // Maps the item's action command to an ISM_FTAG_ command, for example Clutter gives
     // ISM_FTAG_CLUTMAP; any other command string returns without sending.
     String actionCmd = e.getActionCommand();
     String ingestCmdPrefix = "ISM_FTAG_";
     String sCmd;
     if ( actionCmd.equals("Keep") ) sCmd = ingestCmdPrefix + "KEEP";
     else if ( actionCmd.equals("Clutter") ) sCmd = ingestCmdPrefix + "CLUTMAP";
     else if ( actionCmd.equals("Remove Tag") ) sCmd = ingestCmdPrefix + "CLEAR";
     else if ( actionCmd.equals("Delete") ) sCmd = ingestCmdPrefix + "DELETE";
     else return;
     // Send the request to the server using the filter parameters
     // saved by the last ingest update
     ismDiag.iris.servRqst.rqstStringLogoutOnError( sCmd, sCurFilterParams );
  }
  
  // ********************************************************************
  //
  //    NAME : filterPanApplyPB_actionPerformed()
  //
  //    DESCRIPTION : Call back for the APPLY button
  //
  // ********************************************************************

  void filterPanApplyPB_actionPerformed(ActionEvent e)
  {
     // Forced so the table is rebuilt from the filter fields as they now stand.
     updateIngestDataTable( true );
  }

  // ********************************************************************
  //
  //    NAME : filterPanGrabPB_actionPerformed()
  //
  //    DESCRIPTION : Call back for the GRAB button
  //
  // ********************************************************************

  void filterPanGrabPB_actionPerformed(ActionEvent e)
  {
  // -----------------------------------------
  //   First check for a row selection
  // -----------------------------------------
     ListSelectionModel selectionModel = ismDiag.ingestDataTable.getSelectionModel();
     // getMinSelectionIndex gives -1 with no selection, and isSelectedIndex(-1) is false, so
     // nothing happens then.
     int iRow = selectionModel.getMinSelectionIndex();
     if( selectionModel.isSelectedIndex(iRow) ) {
  // -----------------------------------------
  //    Get data out of site, task, scan columns
  // -----------------------------------------
        String sSite = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_SITE).toString();
        ismDiag.filterPan.siteTxtF.setText(sSite);
        String sTask = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_TASK).toString();
        ismDiag.filterPan.taskTxtF.setText(sTask);
        String sScan = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_SCAN).toString();
        ismDiag.filterPan.scanTxtF.setText(sScan);
  // -----------------------------------------
  //    Set the time range to wild
  // -----------------------------------------
        ismDiag.filterPan.timeFromTxtF.setText("*"); 
        ismDiag.filterPan.timeToTxtF.setText("*");
  // -----------------------------------------
  //    Get the day, month and year out of the date column
  // -----------------------------------------
        String sDate = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_DATE).toString();
        // The date cell is split on spaces into day, month and year in that order; fewer than
        // three tokens throws NoSuchElementException, which is not caught here.
        StringTokenizer st = new StringTokenizer(sDate," "); 
        ismDiag.filterPan.dayTxtF.setText(st.nextToken());
        ismDiag.filterPan.monTxtF.setText(st.nextToken());
        ismDiag.filterPan.yearTxtF.setText(st.nextToken());
  // ------------------------------------------
  //   Update the widget table
  // ------------------------------------------
        updateIngestDataTable( true );
     }
  }
  
  // ********************************************************************
  //
  //    NAME : ingestDataTable_valueChanged()
  //
  //    DESCRIPTION : Called when ingest data table row is selected
  //
  // ********************************************************************

  void ingestDataTable_valueChanged(ListSelectionEvent e)
  {
     // Returns while the selection is still adjusting, so rows print once the selection is made.
     if( e.getValueIsAdjusting() ) return;
     
     // The source is the table's selection model, the one the listener was added to in jbInit.
     ListSelectionModel lsm = (ListSelectionModel)e.getSource();
     if( lsm.isSelectionEmpty() ) return;

     // Find out which indexes are selected.
     if (lsm.isSelectionEmpty()) {
         System.out.println("EMPTY");
     } else {
         // Prints each selected row's ten cells, each preceded by a space, on one line of standard
         // output; rows between min and max that are not selected are skipped.
         int minIndex = lsm.getMinSelectionIndex();
         int maxIndex = lsm.getMaxSelectionIndex();
         for (int i = minIndex; i <= maxIndex; i++) {
             if (lsm.isSelectedIndex(i)) {
                 for(int col=0; col<TABLE_NUM_COLUMNS; col++) {
                     Object obj = ismDiag.ingestDataTable.getValueAt( i, col );
                     System.out.print(" " + obj.toString());
                 }
                 System.out.println("");
             }
         }
     }
  }
  
  // ********************************************************************
  //
  //    NAME : ingestDataTablePopupMenu_cbf()
  //
  //    DESCRIPTION : Callback for pop-up command menu
  //
  // ********************************************************************

  void ingestDataTablePopupMenu_cbf(MouseEvent e)
  {  
     // The popup opens at the press point in table coordinates, whether or not a row is
     // selected.
     ismDiag.ingestTagPopupMenu.show(ismDiag.ingestDataTable, e.getX(),     
              e.getY());
  }
  
  // ********************************************************************
  //
  //    NAME : tagMI_actionPerformed()
  //
  //    DESCRIPTION : Callback when ANY tag menu item is selected
  //
  // ********************************************************************

  void tagMI_actionPerformed(ActionEvent e)
  {
     // Same action-command mapping as the command menu but with the ISM_TAG_ prefix, so these
     // items name one row rather than the whole filter result.
     String actionCmd = e.getActionCommand();
     String ingestCmdPrefix = "ISM_TAG_";
     String sCmd;
     if ( actionCmd.equals("Keep") ) sCmd = ingestCmdPrefix + "KEEP";
     else if ( actionCmd.equals("Clutter") ) sCmd = ingestCmdPrefix + "CLUTMAP";
     else if ( actionCmd.equals("Remove Tag") ) sCmd = ingestCmdPrefix + "CLEAR";
     else if ( actionCmd.equals("Delete") ) sCmd = ingestCmdPrefix + "DELETE";
     else return;
  // -----------------------------------------------
  //   Use the info of the first selected row
  // -----------------------------------------------
     ListSelectionModel selectionModel = ismDiag.ingestDataTable.getSelectionModel();
     // With no selected row iRow is -1 and nothing is sent.
     int iRow = selectionModel.getMinSelectionIndex();
     if( iRow < 0 ) return;
     // Only the first selected row is used, even when several are selected.
     String sSite = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_SITE).toString();
     String sTask = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_TASK).toString();
     String sTime = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_TIME).toString();
     String sDate = ismDiag.ingestDataTable.getValueAt(iRow,TABLE_COLUMN_DATE).toString();
     // Spaces in the date become underscores, so sYmds has none: it is the time, an underscore,
     // then the date's parts joined by underscores.
     sDate = sDate.replace( ' ', '_');
  // -----------------------------------------------
  //   Create the ingest command string.
  // -----------------------------------------------
     String request = "iDevice=0&";
     // SITE
     request += "sSite=";
     request += sSite;
     request += "&";
     // TASK
     request += "sTName=";
     request += sTask;
     request += "&";
     // YMDS
     request += "sYmds=";
     request += sTime;
     request += "_";
     request += sDate;
  // -----------------------------------------------
  //   Send the request
  // -----------------------------------------------
     ismDiag.iris.servRqst.rqstStringLogoutOnError( sCmd, request );
  }  
}
