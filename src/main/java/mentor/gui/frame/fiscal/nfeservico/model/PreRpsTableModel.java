/*
 * Presents PreRpsTransporte objects as read-only rows holding the identifier, the emission date
 * and the values of getValorFrete and getQuantidadeTotalCarga.
 */
package mentor.gui.frame.fiscal.nfeservico.model;

import com.touchcomp.basementor.model.vo.PreRpsTransporte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over PreRpsTransporte rows. Column indexes line up with PreRpsColumnModel.
 */
public class PreRpsTableModel extends StandardTableModel {

    public PreRpsTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of columns added by PreRpsColumnModel.
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            case 3:
                // Column 3 is declared Double, like column 2, so both use the numeric renderer.
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row that is not a PreRpsTransporte fails this cast.
        PreRpsTransporte vo = (PreRpsTransporte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getValorFrete();
            case 3:
                return vo.getQuantidadeTotalCarga();
        }
        return null;
    }
}
