/*
 * Lists fiscal book entries, read only, in 11 columns. The first five hold reference objects:
 * CFOP, chart of accounts and the ICMS, IPI and PIS incidences. The last six hold Double rates and
 * the total. getColumnClass and getValueAt share one index order, so a column moved in one must
 * move in the other.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.LivroFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LivroFiscal rows. Column indexes line up with LivroFiscalColumnModel.
 */
public class LivroFiscalTableModel extends StandardTableModel {

    public LivroFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Matches indexes 0 to 10, the ones used in getColumnClass and getValueAt.
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
        }
        // Any index outside 0 to 10 falls back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, so the model needs no setValueAt override.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LivroFiscal vo = (LivroFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCfop();
            case 1:
                return vo.getPlanoConta();
            case 2:
                return vo.getIncidenciaIcms();
            case 3:
                return vo.getIncidenciaIpi();
            case 4:
                return vo.getIncidenciaPis();
            case 5:
                return vo.getAliquotaPis();
            case 6:
                return vo.getAliquotaCofins();
            case 7:
                return vo.getAliquotaPisQtde();
            case 8:
                return vo.getAliquotaCofinsQtde();
            case 9:
                return vo.getAliquotaIcms();
            case 10:
                return vo.getValorTotal();
        }
        // Unknown indexes show an empty cell.
        return null;
    }
}
