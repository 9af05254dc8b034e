/*
 * Exposes a list of Titulo objects as a nine-column read-only table model. getValueAt maps each
 * column index to one Titulo property, in the same order as the headers in
 * GeracaoOutrosTitulosFolhaColumnModel. Column types and editability come from two fixed
 * nine-entry arrays indexed by column.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GeracaoOutrosTitulosFolhaTable extends StandardTableModel {

    public GeracaoOutrosTitulosFolhaTable(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // This count must equal the lengths of types and canEdit, because both arrays are indexed
        // directly by column.
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // There is no bounds check, so an index outside 0 to 8 throws
        // ArrayIndexOutOfBoundsException instead of falling back to a default.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be a Titulo, or the cast throws ClassCastException.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador(); //N° Título
            case 1:
                return vo.getNumParcTituloEstnota(); //Parcela
            case 2:
                return vo.getDataVencimento(); //Data Vencimento
            case 3:
                return vo.getDataCompetencia(); //Data Competencia
            case 4:
                return vo.getValor(); //Valor
            case 5:
                return vo.getObservacao(); //Obs
            case 6:
                return vo.getTipoDoc(); //Tipodoc
            case 7:
                return vo.getCarteiraCobranca(); //Carteira Cobrança
            case 8:
                return vo.getCartCobrancaDestino(); //Carteira Cobrança Destino
            default:
                return null;
        }
    }

    Class[] types = new Class[]{
            java.lang.Long.class, java.lang.Short.class, java.util.Date.class,
            java.util.Date.class, java.lang.Double.class,
            java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    /**
     * Every entry is false, so isCellEditable never lets a cell enter edit mode, even in columns
     * that have combo editors in the column model.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
}
