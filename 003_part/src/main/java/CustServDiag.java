/*
 * Keeps the connect-list settings in fields that are separate from the controls. The constructor
 * reads them from Iris parameters, and initAllFields copies them into the controls. OK copies the
 * controls back, trims each value and calls iris.updateConnectList. Cancel copies the kept values
 * back into the controls, which throws away the edits. Callers read the kept values through the
 * getters, so they only ever see what was last confirmed with OK.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Edits the connect list: host names, their aliases, whether the popup shows the aliases and
 * which host to connect to at start. Initial values come from the parameters hostname0..,
 * alias0.., useAlias and autoConnect; OK keeps the edits and rebuilds Iris's connect popup.
 */
public class CustServDiag extends JDialog
{
    private static final long serialVersionUID = 0L;

    Iris iris;
    /**
     * numHosts is fixed at construction and sets the length of both arrays, and the table always
     * has exactly that many rows.
     */
    int numHosts;
    String[] sHostname;
    String[] sAlias;
    boolean lUseAlias;
    /**
     * An empty string means no host is chosen for connecting at start.
     */
    String sAutoConnectHostname;

    BorderLayout borderLayout1 = new BorderLayout();
    DefaultTableModel hostTableModel = new DefaultTableModel( new Object[] { "Hostname", "Alias" }, 0 );
    JTable hostTable = new JTable( hostTableModel );
    JScrollPane hostSP = new JScrollPane();
    JPanel bottomPan = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JCheckBox useAliasChk = new JCheckBox();
    JPanel autoConnectPan = new JPanel();
    JLabel autoConnectLab = new JLabel();
    JTextField autoConnectTxtF = new JTextField();
    JPanel buttonPan = new JPanel();
    JButton okPB = new JButton();
    JButton cancelPB = new JButton();

    public CustServDiag( Iris iris, int numHosts )
    {
        // The dialog is not modal, so the caller does not wait for OK or Cancel.
        super( iris.parentFrame, "Customize Server", false );
        this.iris = iris;
        this.numHosts = numHosts;
        sHostname = new String[numHosts];
        sAlias = new String[numHosts];
        for ( int i = 0; i < numHosts; i++ )
        {
            sHostname[i] = iris.getParameter( "hostname" + i, "" );
            sAlias[i] = iris.getParameter( "alias" + i, "" );
        }
        // Only the exact value "true" turns aliases on; a missing parameter defaults to "" and
        // leaves them off.
        lUseAlias = iris.getParameter( "useAlias", "" ).equals( "true" );
        sAutoConnectHostname = iris.getParameter( "autoConnect", "" );
        try
        {
            jbInit();
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        // Runs even if jbInit failed, so the kept values still reach whatever controls exist.
        initAllFields();
    }

    private void jbInit() throws Exception
    {
        getContentPane().setLayout( borderLayout1 );
        hostTable.setRowSelectionAllowed( false );
        useAliasChk.setText( "Show Aliases" );
        autoConnectLab.setText( "Auto-connect to:" );
        autoConnectTxtF.setColumns( 12 );
        okPB.setText( "OK" );
        cancelPB.setText( "Cancel" );
        gridLayout1.setRows( 3 );
        bottomPan.setLayout( gridLayout1 );
        autoConnectPan.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        okPB.addActionListener( new CustServDiag_okPB_actionAdapter( this ) );
        cancelPB.addActionListener( new CustServDiag_cancelPB_actionAdapter( this ) );
        getContentPane().add( hostSP, BorderLayout.CENTER );
        hostSP.getViewport().add( hostTable, null );
        getContentPane().add( bottomPan, BorderLayout.SOUTH );
        bottomPan.add( useAliasChk );
        bottomPan.add( autoConnectPan );
        autoConnectPan.add( autoConnectLab );
        autoConnectPan.add( autoConnectTxtF );
        bottomPan.add( buttonPan );
        buttonPan.add( okPB );
        buttonPan.add( cancelPB );
    }

    /** Shows the kept values in the controls. */
    void initAllFields()
    {
        // Clearing the rows first means repeated calls, from the constructor and from Cancel,
        // never stack up duplicate rows.
        hostTableModel.setRowCount( 0 );
        for ( int i = 0; i < numHosts; i++ )
        {
            hostTableModel.addRow( new Object[] { sHostname[i], sAlias[i] } );
        }
        useAliasChk.setSelected( lUseAlias );
        autoConnectTxtF.setText( sAutoConnectHostname );
    }

    public String getHostname( int i )
    {
        return sHostname[i];
    }

    public String getAlias( int i )
    {
        return sAlias[i];
    }

    public boolean useAlias()
    {
        return lUseAlias;
    }

    /** True when a host to connect to at start is set. */
    public boolean isAutoConnect()
    {
        // OK trims the field, so text made only of spaces also counts as no auto-connect host.
        return !sAutoConnectHostname.equals( "" );
    }

    public String getAutoConnectHostname()
    {
        return sAutoConnectHostname;
    }

    /** Keeps the edits and rebuilds the connect popup. */
    void okPB_actionPerformed( ActionEvent e )
    {
        // A cell still being edited has not reached the model yet; stopping the editor commits it,
        // or the typed value would be lost.
        if ( hostTable.isEditing() )
        {
            hostTable.getCellEditor().stopCellEditing();
        }
        for ( int i = 0; i < numHosts; i++ )
        {
            // Row i of the model is host i, because initAllFields adds the rows in array order and
            // the row count never changes.
            sHostname[i] = String.valueOf( hostTableModel.getValueAt( i, 0 ) ).trim();
            sAlias[i] = String.valueOf( hostTableModel.getValueAt( i, 1 ) ).trim();
        }
        lUseAlias = useAliasChk.isSelected();
        sAutoConnectHostname = autoConnectTxtF.getText().trim();
        // The kept fields are set before this call, so anything it reads through the getters
        // already sees the edits.
        iris.updateConnectList();
        setVisible( false );
    }

    /** Drops the edits. */
    void cancelPB_actionPerformed( ActionEvent e )
    {
        // Copying the kept values back into the controls makes the next showing start from the
        // last confirmed settings.
        initAllFields();
        setVisible( false );
    }
}
