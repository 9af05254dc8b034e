/*
 * Lays out RPS records in seven read-only columns. The types array and the switch in getValueAt
 * are indexed by the same column number over the rows of the constructor's list.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.Rps;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of the RPS issued for a relationship, in the columns of RelItemRPSColumnModel
 * (0 to 6).
 */
public class RelItemRPSTableModel extends StandardTableModel {

    /**
     * One class per column, in getValueAt's order. Both number columns are Long, and the total is
     * Double.
     */
    Class[] types = new Class[]{Long.class, Long.class, Date.class, String.class, String.class, String.class, Double.class};

    public RelItemRPSTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Rps vo = (Rps) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumero();
            case 1:
                return vo.getNumeroNFse();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // A missing addressee leaves the cell empty.
                return vo.getDestinatario() != null ? vo.getDestinatario().getNome() : null;
            case 4:
                // The service type is shown through its toString text, so its display follows that
                // method.
                return vo.getTipoServico() != null ? vo.getTipoServico().toString() : null;
            case 5:
                return vo.getDiscriminacao();
            case 6:
                return vo.getValorTotal();
        }
        // Any column index other than 0 to 6 yields an empty cell.
        return null;
    }
}
