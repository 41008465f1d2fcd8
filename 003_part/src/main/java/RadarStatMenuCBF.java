import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;

public class RadarStatMenuCBF {

    /**
     * Stored in iPopupMenuType; it decides what a list click does. The file menu passes 0 and 1,
     * the task, product and output scheduler labels 2, 3 and 4.
     */
    protected final int POPUP_MENU_TYPE_FILE_OPEN = 0;
    protected final int POPUP_MENU_TYPE_FILE_DELETE = 1;
    protected final int POPUP_MENU_TYPE_TASK_SCHED = 2;
    protected final int POPUP_MENU_TYPE_PRODUCT_SCHED = 3;
    protected final int POPUP_MENU_TYPE_OUTPUT_SCHED = 4;

    int iPopupMenuType;

    /*Vars*/
    String sFilename = "DEFAULT";
    RadarStatMenuDiag rsmDiag;

    /**
     * The state the server reported last; its scheduler states fill the scheduler popups.
     */
    RadarStatInfo oldRadarStatInfo = new RadarStatInfo();

    /**
     * True while the controls are filled from the server, so their listeners send nothing back.
     */
    boolean lItemStateIsChanging = false;

    /**
     * The RSM_UPDATE reply, read by LoadClass: each switch 1 on or 0 off, the radiate choice and
     * the schedulers' states, and the lists of radiate choices and scheduler states.
     */
    static class RadarStatInfo {
        int iIngestProcess;
        int iInputs;
        int iModeSwitch;
        int iNetworkRecvr;
        int iProductGen;
        int iProductOutput;
        int iReingest;
        int iRibbonDisplay;
        int iServoPwr;
        int iTrPwr;
        String sRadiate = "";
        String sTaskSched = "";
        String sProductSched = "";
        String sOutputSched = "";
        String[] sRadiateList = new String[0];
        String[] sSchedList = new String[0];
    }

    /**
     * Built by the dialog's field initializer: the controls exist, iris is not yet set. A failure
     * while registering the listeners is only printed.
     */
    public RadarStatMenuCBF(RadarStatMenuDiag r) {
        System.out.println("In Radar Status Menu") ;

        try {
            rsmDiag = r;
            jbInit();
        }

        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        rsmDiag.fileSaveMI.addActionListener(new
            RadarStatMenuCBF_fileSaveMI_actionAdapter(this));

        rsmDiag.fileSaveAsMI.addActionListener(new
            RadarStatMenuCBF_fileSaveAsMI_actionAdapter(this));

        rsmDiag.fileOpenMI.addActionListener(new
            RadarStatMenuCBF_fileOpenMI_actionAdapter(this));

        rsmDiag.fileDeleteMI.addActionListener(new
            RadarStatMenuCBF_fileDeleteMI_actionAdapter(this));

        rsmDiag.popupMenuList.addListSelectionListener(new
            RadarStatMenuCBF_popupMenuList_listSelectionAdapter(this));

        rsmDiag.popupMenuCancelPB.addActionListener(new
            RadarStatMenuCBF_popupMenuCancelPB_actionAdapter(this));

        rsmDiag.ingestProcessChk.addItemListener(new
            RadarStatMenuCBF_ingestProcessChk_itemAdapter(this));

        rsmDiag.inputsChk.addItemListener(new
            RadarStatMenuCBF_inputsChk_itemAdapter(this));

        rsmDiag.modeSwitchChk.addItemListener(new
            RadarStatMenuCBF_modeSwitchChk_itemAdapter(this));

        rsmDiag.networkRecvrChk.addItemListener(new
            RadarStatMenuCBF_networkRecvrChk_itemAdapter(this));

        rsmDiag.productGenChk.addItemListener(new
            RadarStatMenuCBF_productGenChk_itemAdapter(this));

        rsmDiag.productOutputChk.addItemListener(new
            RadarStatMenuCBF_productOutputChk_itemAdapter(this));

        rsmDiag.reingestChk.addItemListener(new
            RadarStatMenuCBF_reingestChk_itemAdapter(this));

        rsmDiag.ribbonDisplayChk.addItemListener(new
            RadarStatMenuCBF_ribbonDisplayChk_itemAdapter(this));

        rsmDiag.servoPwrChk.addItemListener(new
            RadarStatMenuCBF_servoPwrChk_itemAdapter(this));

        rsmDiag.trPwrChk.addItemListener(new
            RadarStatMenuCBF_trPwrChk_itemAdapter(this));

        rsmDiag.radiateCB.addItemListener(new
            RadarStatMenuCBF_radiateCB_itemAdapter(this));

        rsmDiag.taskSchedPopupLab.addMouseListener(new
            RadarStatMenuCBF_taskSchedPopupLab_mouseAdapter(this));

        rsmDiag.productSchedPopupLab.addMouseListener(new
            RadarStatMenuCBF_productSchedPopupLab_mouseAdapter(this));

        rsmDiag.outputSchedPopupLab.addMouseListener(new
            RadarStatMenuCBF_outputSchedPopupLab_mouseAdapter(this));

    }/* jbInit() */

    /**
     * Loads the RSM_UPDATE reply into rsiInfo. Returns false when the request fails.
     */
    private boolean loadRadarStatInfo(RadarStatInfo rsiInfo){
        String sRequest = "RSM_UPDATE";
        String sParams = null;

        if(rsmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams)) {
            LoadClass.fromNameValuePair(rsiInfo, rsmDiag.iris.servRqst.getRqstString());
            return(true);
        }
        return(false);
    }

    public void initAllFields(){
        updateAllFields();
    }

    /**
     * Sets every control to the server's state. The listeners see lItemStateIsChanging and send
     * nothing back. When the request fails, the controls keep what they show.
     */
    public void updateAllFields(){
        RadarStatInfo rsiInfo = new RadarStatInfo();

        if(!loadRadarStatInfo(rsiInfo))
            return;

        lItemStateIsChanging = true;

        rsmDiag.ingestProcessChk.setSelected(rsiInfo.iIngestProcess != 0);
        rsmDiag.inputsChk.setSelected(rsiInfo.iInputs != 0);
        rsmDiag.modeSwitchChk.setSelected(rsiInfo.iModeSwitch != 0);
        rsmDiag.networkRecvrChk.setSelected(rsiInfo.iNetworkRecvr != 0);
        rsmDiag.productGenChk.setSelected(rsiInfo.iProductGen != 0);
        rsmDiag.productOutputChk.setSelected(rsiInfo.iProductOutput != 0);
        rsmDiag.reingestChk.setSelected(rsiInfo.iReingest != 0);
        rsmDiag.ribbonDisplayChk.setSelected(rsiInfo.iRibbonDisplay != 0);
        rsmDiag.servoPwrChk.setSelected(rsiInfo.iServoPwr != 0);
        rsmDiag.trPwrChk.setSelected(rsiInfo.iTrPwr != 0);

        // The choices are rebuilt only when the server's list differs from the combo's.
        boolean lSameList = rsmDiag.radiateCB.getItemCount() == rsiInfo.sRadiateList.length;
        for(int i = 0; lSameList && i < rsiInfo.sRadiateList.length; i++)
            lSameList = rsiInfo.sRadiateList[i].equals(rsmDiag.radiateCB.getItemAt(i));
        if(!lSameList) {
            rsmDiag.radiateCB.removeAllItems();
            for(int i = 0; i < rsiInfo.sRadiateList.length; i++)
                rsmDiag.radiateCB.addItem(rsiInfo.sRadiateList[i]);
        }
        rsmDiag.radiateCB.setSelectedItem(rsiInfo.sRadiate);

        rsmDiag.taskSchedPopupLab.setText(rsiInfo.sTaskSched);
        rsmDiag.productSchedPopupLab.setText(rsiInfo.sProductSched);
        rsmDiag.outputSchedPopupLab.setText(rsiInfo.sOutputSched);

        lItemStateIsChanging = false;

        oldRadarStatInfo = rsiInfo;
    }

    /**
     * Sends one changed value as RSM_SET sName=sValue, then shows the server's state, which also
     * puts back a value the server refused.
     */
    private void sendRadarStat(String sName, String sValue){
        String sRequest = "RSM_SET";
        String sParams = sName + "=" + sValue + "&";

        rsmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
        updateAllFields();
    }

    /**
     * Both SELECTED and DESELECTED act: the check box's new state is sent as 1 or 0.
     */
    private void chkItemStateChanged(String sName, ItemEvent e){
        if(lItemStateIsChanging)return; /*filled from server*/
        sendRadarStat(sName, (e.getStateChange() == ItemEvent.SELECTED) ? "1" : "0");
    }

    void ingestProcessChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iIngestProcess", e);
    }

    void inputsChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iInputs", e);
    }

    void modeSwitchChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iModeSwitch", e);
    }

    void networkRecvrChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iNetworkRecvr", e);
    }

    void productGenChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iProductGen", e);
    }

    void productOutputChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iProductOutput", e);
    }

    void reingestChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iReingest", e);
    }

    void ribbonDisplayChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iRibbonDisplay", e);
    }

    void servoPwrChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iServoPwr", e);
    }

    void trPwrChk_itemStateChanged(ItemEvent e) {
        chkItemStateChanged("iTrPwr", e);
    }

    /**
     * Only SELECTED events act, so one choice sends one request.
     */
    void radiateCB_itemStateChanged(ItemEvent e) {
        if(e.getStateChange() == ItemEvent.SELECTED) {
            if(lItemStateIsChanging)return; /*filled from server*/
            sendRadarStat("sRadiate", e.getItem().toString());
        }
    }

    /**
     * Saves under the last opened name, or "DEFAULT" if none was opened.
     */
    void fileSaveMI_actionPerformed(ActionEvent e) {

        String sParams =null;
        String sRequest = "RSM_SAVE_" + sFilename;

        rsmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
    }

    void fileSaveAsMI_actionPerformed(ActionEvent e) {

        String sParams =null;
        String sName;
        String sRequest ;
        /* null => dialog cancelled */
        sName = JOptionPane.showInputDialog(rsmDiag, "Save As:",
            "Radar Status Menu",  JOptionPane.QUESTION_MESSAGE);

        if(sName!= null){
            sRequest = "RSM_SAVE_" + sName;
            rsmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams);
        }
    }

    /**
     * Opens the shared popup list: for file open and delete the server's saved names under the
     * File menu, for a scheduler the states it can be put in under its label.
     */
    public void popupMenu_cbf(int iType){
        String sRequest;
        String sParams;
        JLabel schedLab;

        iPopupMenuType = iType;

        rsmDiag.popupMenuListItems.removeAllElements();
        rsmDiag.popupMenuList.setVisibleRowCount(5);

        switch( iPopupMenuType) {
            case(POPUP_MENU_TYPE_FILE_OPEN):
            case(POPUP_MENU_TYPE_FILE_DELETE):
                sRequest = "RSM_LIST";
                sParams = null;

                if(rsmDiag.iris.servRqst.rqstStringLogoutOnError(sRequest,sParams)){

                    String sList = rsmDiag.iris.servRqst.getRqstString();
                    // The saved-name list is split on spaces, so a name cannot contain a space.
                    StringTokenizer sT = new StringTokenizer(sList, " ");
                    while(sT.hasMoreTokens()){
                        rsmDiag.popupMenuListItems.addElement(sT.nextToken());
                    }
                }

                rsmDiag.popupMenu.show(rsmDiag.fileMenu, 0, 0);
                break;

            case(POPUP_MENU_TYPE_TASK_SCHED):
            case(POPUP_MENU_TYPE_PRODUCT_SCHED):
            case(POPUP_MENU_TYPE_OUTPUT_SCHED):
                if(iPopupMenuType == POPUP_MENU_TYPE_TASK_SCHED)
                    schedLab = rsmDiag.taskSchedPopupLab;
                else if(iPopupMenuType == POPUP_MENU_TYPE_PRODUCT_SCHED)
                    schedLab = rsmDiag.productSchedPopupLab;
                else
                    schedLab = rsmDiag.outputSchedPopupLab;

                for(int i = 0; i < oldRadarStatInfo.sSchedList.length; i++)
                    rsmDiag.popupMenuListItems.addElement(oldRadarStatInfo.sSchedList[i]);

                rsmDiag.popupMenu.show(schedLab, 0, schedLab.getHeight());
                break;
        }
    }

    public void popupMenuList_valueChanged(ListSelectionEvent lse) {

        // Events raised while the selection is still adjusting (a mouse press) are skipped; the
        // final one issues the request.
        if(lse.getValueIsAdjusting())
            return;

        if(((JList)lse.getSource()).isSelectionEmpty())
            return;

        String sSelected = rsmDiag.popupMenuList.getSelectedValue().toString();
        System.out.println("SELECTED ITEM " +  sSelected);

        rsmDiag.popupMenu.setVisible(false);

        switch(iPopupMenuType) {
            case(POPUP_MENU_TYPE_FILE_OPEN):
                // Remembered so a later Save writes back under the opened name.
                sFilename = sSelected;
                rsmDiag.iris.servRqst.rqstStringLogoutOnError("RSM_LOAD_" + sSelected, null);
                updateAllFields();
                break;
            case(POPUP_MENU_TYPE_FILE_DELETE):
                rsmDiag.iris.servRqst.rqstStringLogoutOnError("RSM_DELETE_" + sSelected, null);
                break;
            case(POPUP_MENU_TYPE_TASK_SCHED):
                sendRadarStat("sTaskSched", sSelected);
                break;
            case(POPUP_MENU_TYPE_PRODUCT_SCHED):
                sendRadarStat("sProductSched", sSelected);
                break;
            case(POPUP_MENU_TYPE_OUTPUT_SCHED):
                sendRadarStat("sOutputSched", sSelected);
                break;
            default:
                break;
        }
    }

    /**
     * The button only closes the popup, whatever it lists.
     */
    void popupMenuCancelPB_actionPerformed(ActionEvent e) {
        rsmDiag.popupMenu.setVisible(false);
    }

}
