import javax.swing.JDialog;

/**
 * Opens the menu whose icon is clicked: radar status, ingest summary, product output and
 * product configuration. A menu is built when first opened after a login, since its constructor
 * asks the server for data; the menus close at logout.
 */
public class IrisMenus
{
    Iris iris;
    RadarStatMenuDiag radarStatMenuDiag = null;
    IngestSumMenuDiag ingestSumMenuDiag = null;
    ProdOutMenuDiag prodOutMenuDiag = null;
    ProdConfMenuDiag prodConfMenuDiag = null;

    public IrisMenus( Iris iris )
    {
        this.iris = iris;
    }

    /** After a login: menus left from an earlier login are dropped, to be rebuilt with new data. */
    public void start()
    {
        stop();
    }

    /** At logout: closes the menus. */
    public void stop()
    {
        dispose( radarStatMenuDiag );
        dispose( ingestSumMenuDiag );
        dispose( prodOutMenuDiag );
        dispose( prodConfMenuDiag );
        radarStatMenuDiag = null;
        ingestSumMenuDiag = null;
        prodOutMenuDiag = null;
        prodConfMenuDiag = null;
    }

    private void dispose( JDialog diag )
    {
        if ( diag != null )
        {
            diag.dispose();
        }
    }

    /** Opens the menu whose icon is under the point, building it when needed. */
    public void setVisible( int x, int y )
    {
        switch ( iris.irisIcons.checkValid( x, y ) )
        {
            case IrisIcons.RADAR_STAT:
                if ( radarStatMenuDiag == null )
                {
                    radarStatMenuDiag = new RadarStatMenuDiag( iris );
                    radarStatMenuDiag.setLocationRelativeTo( iris );
                }
                show( radarStatMenuDiag );
                break;
            case IrisIcons.INGEST_SUM:
                if ( ingestSumMenuDiag == null )
                {
                    ingestSumMenuDiag = new IngestSumMenuDiag( iris );
                    ingestSumMenuDiag.setLocationRelativeTo( iris );
                }
                show( ingestSumMenuDiag );
                break;
            case IrisIcons.PROD_OUT:
                if ( prodOutMenuDiag == null )
                {
                    prodOutMenuDiag = new ProdOutMenuDiag( iris );
                    prodOutMenuDiag.setLocationRelativeTo( iris );
                }
                show( prodOutMenuDiag );
                break;
            case IrisIcons.PROD_CONF:
                if ( prodConfMenuDiag == null )
                {
                    prodConfMenuDiag = new ProdConfMenuDiag( iris );
                    prodConfMenuDiag.setLocationRelativeTo( iris );
                }
                show( prodConfMenuDiag );
                break;
            default:
                break;
        }
    }

    private void show( JDialog diag )
    {
        diag.setVisible( true );
        diag.toFront();
    }
}
