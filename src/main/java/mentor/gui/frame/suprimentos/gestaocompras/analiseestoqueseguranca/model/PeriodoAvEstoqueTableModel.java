/*
 * Lists GrupoAnaliseEstoqueGCPer rows read-only, pairing each period's date in column 0 with its
 * quantity in column 1.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGCPer;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoAnaliseEstoqueGCPer rows. Column indexes line up with PeriodoAvEstoqueColumnModel.
 */
public class PeriodoAvEstoqueTableModel extends StandardTableModel {

    public PeriodoAvEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Date and Double let the table pick its standard date and number renderers for the two
        // columns, and other indexes report Object.
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell accepts input, so the table never starts an editor on this model.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each entry in the list is expected to be a GrupoAnaliseEstoqueGCPer, since the cast
        // fails otherwise. Indexes beyond 1 return null.
        GrupoAnaliseEstoqueGCPer vo = (GrupoAnaliseEstoqueGCPer) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDataPeriodo();
            case 1:
                return vo.getQuantidade();
        }
        return null;
    }
}
