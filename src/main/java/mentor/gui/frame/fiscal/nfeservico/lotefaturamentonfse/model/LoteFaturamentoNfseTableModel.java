/*
 * Presents Rps objects as read-only rows of six cells, picking one getter per column index and
 * declaring each column's class so that the table chooses a matching renderer.
 */
package mentor.gui.frame.fiscal.nfeservico.lotefaturamentonfse.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Rps rows. Column indexes line up with LoteFaturamentoNfseColumn.
 */
public class LoteFaturamentoNfseTableModel extends StandardTableModel {

    public LoteFaturamentoNfseTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of columns added in LoteFaturamentoNfseColumn.
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                // This column returns whatever getUnidadeTomPrestRPS gives, so it is drawn through
                // the generic Object renderer, typically as its toString text.
                return Object.class;
            case 5:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are expected to be Rps, and any other object in the list fails this cast.
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getSerie();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getUnidadeTomPrestRPS();
            case 5:
                return vo.getValorTotal();
        }
        return null;
    }
}
