/*
 * Read-only table model that lists processed CT-e events (ProcEventoCTe) in four columns. Series
 * and number are sliced out of the event's CT-e access key, the date is parsed from the event
 * registration timestamp, and the description is taken from the event itself.
 */
package mentor.gui.frame.transportador.importarCte.model;

import cteapplication2.versao300.model.ProcEventoCTe;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ImportarCteXmlCanceladosCartaCorrecoesTableModel extends StandardTableModel {

    public ImportarCteXmlCanceladosCartaCorrecoesTableModel( List objects ) {
        super( objects );
    }

    @Override
    public Class<?> getColumnClass( int columnIndex ) {
        // These classes match what getValueAt returns, so column 2 is rendered and sorted as a
        // Date rather than as text.
        switch ( columnIndex ) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable( int rowIndex, int columnIndex ) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // The count is fixed at 4 to agree with the four columns of the matching column model.
        return 4;
    }

    @Override
    public Object getValueAt( int rowIndex, int columnIndex ) {
        // Each row object must be a ProcEventoCTe, otherwise the cast throws ClassCastException.
        ProcEventoCTe procEventoCTe = ( ProcEventoCTe ) getObject( rowIndex );
        switch ( columnIndex ) {
            case 0:
                // In the 44-digit CT-e access key, state (2), year-month (4), issuer CNPJ (14) and
                // model (2) take 22 characters, so indexes 22 to 24 hold the series and 25 to 33
                // the number.
                return procEventoCTe.getRetEventoCTe().getInfEvento().getChCTe().substring( 22, 25 );
            case 1:
                return procEventoCTe.getRetEventoCTe().getInfEvento().getChCTe().substring( 25, 34 );
            case 2:
                // The first 10 characters give the date part. Characters 11 to 18 give the time,
                // which skips the 'T' at index 10 and drops anything from index 19 on, such as a
                // zone offset.
                return DateUtil.strToDate( procEventoCTe.getRetEventoCTe().getInfEvento().getDhRegEvento().substring( 0, 10 ) + " " + procEventoCTe.getRetEventoCTe().getInfEvento().getDhRegEvento().substring( 11, 19 ), "yyyy-MM-dd HH:mm:ss" );
            case 3:
                return procEventoCTe.getRetEventoCTe().getInfEvento().getXEvento();
        }
        // Reached only for column indexes outside 0 to 3.
        return null;
    }
}
