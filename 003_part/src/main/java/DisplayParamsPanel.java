import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Display parameters of the projection chosen in the product configuration menu, one row each:
 * the parameter and its value. The panel has no layout manager; its children keep the bounds set
 * in jbInit.
 */
public class DisplayParamsPanel extends JPanel
{
	private static final long serialVersionUID = 0L;

	JLabel titleLab = new JLabel();

	// Parameters table model; cells are not editable.
	DefaultTableModel paramsTableModel = new DefaultTableModel( new Object[] { "Parameter", "Value"}, 0)
	{
		private static final long serialVersionUID = 0L;
		public boolean isCellEditable( int row, int column)
		{
			return false;
		}
	};
	JScrollPane paramsSP = new JScrollPane();
	JTable paramsTable = new JTable( paramsTableModel);

	public DisplayParamsPanel()
	{
		try
		{
			jbInit();
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	} // END Constructor

	private void jbInit() throws Exception
	{
		this.setLayout( null);

		titleLab.setText( "Display Parameters");
		paramsTable.getTableHeader().setReorderingAllowed( false);
		paramsSP.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		paramsSP.getViewport().add( paramsTable, null);

		titleLab.setBounds( new Rectangle( 8, 4, 326, 20));
		paramsSP.setBounds( new Rectangle( 6, 26, 328, 168));

		this.add( titleLab, null);
		this.add( paramsSP, null);
	} // END jbInit

	/**
	 * One row per display parameter of the projection.
	 */
	void showParams( ProjUpdateInfo puiInfo)
	{
		titleLab.setText( "Display Parameters: " + puiInfo.sProjName);
		paramsTableModel.setNumRows( puiInfo.iNumParams);
		for( int iRow = 0; iRow < puiInfo.iNumParams; iRow++)
		{
			paramsTableModel.setValueAt( puiInfo.sParam[iRow], iRow, 0);
			paramsTableModel.setValueAt( puiInfo.sValue[iRow], iRow, 1);
		}
	}
} // END DisplayParamsPanel
