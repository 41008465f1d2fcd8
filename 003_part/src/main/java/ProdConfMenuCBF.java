import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Callbacks of the product configuration menu: the tasks, the products each task makes, the
 * projections and their display parameters, all from the server. The task summary panel shows
 * the chosen task and its products (productsTableModel), the projection panel the chosen
 * projection and the display parameters panel that projection's parameters.
 */
public class ProdConfMenuCBF {

    /*Constants*/
    protected final int TABLE_COLUMN_TYPE = 0;
    protected final int TABLE_COLUMN_PROD = 1;
    protected final int TABLE_COLUMN_PROJ = 2;
    /**
     * One more than the last column index. The column loops and switches in setupProductsTable and
     * updateProductsTable run from 0 up to this count.
     */
    protected final int TABLE_NUM_COLUMNS = 3;

    /*Vars*/
    ProdConfMenuDiag pcmDiag;

    String sTaskList[];  /*Config list of Tasks*/
    String sProjList[];  /*Config list of Projections*/

    /**
     * Built by the dialog's field initializer, before the dialog sets iris; nothing here asks the
     * server until initAllFields.
     */
    public ProdConfMenuCBF(ProdConfMenuDiag p) {
        System.out.println("In Product Configuration Menu") ;

        pcmDiag = p;
    }

    /**
     * The products table sits in the task summary panel and shows the dialog's productsTableModel.
     */
    public void setupProductsTable(){

      int iNumColumns = TABLE_NUM_COLUMNS;
      DefaultTableCellRenderer dtcr[] = new DefaultTableCellRenderer[iNumColumns];
      int iW;

      for(int iC = 0; iC < iNumColumns; iC++) {
            dtcr[iC] = new DefaultTableCellRenderer();
            dtcr[iC].setHorizontalAlignment(DefaultTableCellRenderer.LEFT);
      }

     JTable productsTable = pcmDiag.taskSumPan.productsTable;
     productsTable.setModel(pcmDiag.productsTableModel);
     productsTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
     productsTable.getTableHeader().setReorderingAllowed(false);

     /*Create Number of Cols*/
     pcmDiag.productsTableModel.setColumnCount(iNumColumns);
     /*Create Initial Number of Rows*/
     pcmDiag.productsTableModel.setNumRows(0);

      for(int iX = 0; iX < iNumColumns; iX++) {
            String sTemp = "xxx";
            iW = 100;
            switch(iX) {
                case (TABLE_COLUMN_TYPE):
                  sTemp = "Type";
                  iW = 80;
                  break;
                case (TABLE_COLUMN_PROD):
                  sTemp = "Product Name";
                  iW = 200;
                  break;
                case (TABLE_COLUMN_PROJ):
                  sTemp = "Projection";
                  iW = 200;
                  break;
                default:
                  sTemp = "XXX";
                  iW = 100;
                  break;
            }

            int vRIndex = productsTable.convertColumnIndexToView(iX);
            TableColumn column = productsTable.getColumnModel().getColumn(vRIndex);
            column.setPreferredWidth(iW);
            column.setHeaderValue(sTemp);
            column.setCellRenderer(dtcr[iX]);
      }
    }

    /**
     * Loads the task and projection lists, gives both panels this callback object, then shows the
     * first task and the first projection.
     */
    public void initAllFields(){

        sTaskList = loadNameList("PCM_TASKLIST");
        sProjList = loadNameList("PCM_PROJLIST");

        pcmDiag.taskSumPan.setPCMCBF(this);
        pcmDiag.projPan.setPCMCBF(this);

        /*First Time in*/
        if(sTaskList != null && sTaskList.length > 0)
            updateTaskSum(sTaskList[0]);
        if(sProjList != null && sProjList.length > 0)
            updateProj(sProjList[0]);
    }

    /**
     * A space separated list of names from the server; null when the request fails.
     */
    private String[] loadNameList(String sRequest){
        String sList[] = null;

        if(pcmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest, null)) {
            String sTemp = pcmDiag.iris.servRqst.getRqstString();
            if(sTemp != null) {
                StringTokenizer sT = new StringTokenizer(sTemp, " ");
                int iX = 0;
                sList = new String[sT.countTokens()];
                try{
                    while(sT.hasMoreTokens())
                        sList[iX++] = sT.nextToken();
                }
                catch(NoSuchElementException e){
                    e.printStackTrace();
                }
            }
        }
        return(sList);
    }

    /**
     * Shows one task: its summary in the task panel and the products it makes in the table. When
     * the request fails, the panel and the table keep what they showed.
     */
    public void updateTaskSum(String sTName){
        TaskUpdateInfo tuiInfo = new TaskUpdateInfo();

        if(pcmDiag.iris.servRqst.rqstStringLogoutOnError("PCM_TASK", "sTName=" + sTName + "&")) {
            LoadClass.fromNameValuePair(tuiInfo, pcmDiag.iris.servRqst.getRqstString());

            pcmDiag.taskSumPan.showTaskSum(tuiInfo);

            /* Update Model Rows */
            pcmDiag.productsTableModel.setNumRows(tuiInfo.iNumProds);
            for (int iRow = 0; iRow < tuiInfo.iNumProds; iRow++) {
                for (int col = 0; col < TABLE_NUM_COLUMNS; col++) {
                    String sTemp = "";
                    switch (col) {
                        case (TABLE_COLUMN_TYPE):
                            sTemp = tuiInfo.sPType[iRow];
                            break;
                        case (TABLE_COLUMN_PROD):
                            sTemp = tuiInfo.sPName[iRow];
                            break;
                        case (TABLE_COLUMN_PROJ):
                            sTemp = tuiInfo.sProjName[iRow];
                            break;
                        default:
                            sTemp = "XXX";
                            break;
                    }
                    pcmDiag.productsTableModel.setValueAt(sTemp, iRow, col);
                }
            }
        }
    }

    /**
     * Shows one projection in the projection panel and its display parameters in the display
     * parameters panel. When the request fails, both keep what they showed.
     */
    public void updateProj(String sProjName){
        ProjUpdateInfo puiInfo = new ProjUpdateInfo();

        if(pcmDiag.iris.servRqst.rqstStringLogoutOnError("PCM_PROJ", "sProjName=" + sProjName + "&")) {
            LoadClass.fromNameValuePair(puiInfo, pcmDiag.iris.servRqst.getRqstString());

            pcmDiag.projPan.showProj(puiInfo);
            pcmDiag.dispParamsPan.showParams(puiInfo);
        }
    }
}
