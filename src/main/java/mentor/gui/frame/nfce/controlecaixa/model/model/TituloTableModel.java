/*
 * Shows Titulo records read-only in six columns, with one record per row.
 */
package mentor.gui.frame.nfce.controlecaixa.model.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloTableModel extends StandardTableModel {

    public TituloTableModel(List objects) {
        super(objects);
    }

    /**
     * Declared class of each column, read by position in getColumnClass, so its order must stay in
     * step with the switch in getValueAt and with the headers of TituloColumnModel.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Short.class, java.util.Date.class, java.util.Date.class, java.lang.Double.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0 : {
                return vo.getIdentificador();
            }
            case 1 : {
                // Installment number, declared as Short in types.
                return vo.getNumParcTituloEstnota();
            }
            case 2 : {
                return vo.getDataEmissao();
            }
            case 3 : {
                return vo.getDataVencimento();
            }
            case 4 : {
                return vo.getValor();
            }
            case 5 : {
                return vo.getObservacao();
            }
            default : {
                return null;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Unlike getValueAt, which answers null past column 5, an index of 6 or more runs past the
        // end of types and throws ArrayIndexOutOfBoundsException.
        return types[columnIndex];
    }

}
