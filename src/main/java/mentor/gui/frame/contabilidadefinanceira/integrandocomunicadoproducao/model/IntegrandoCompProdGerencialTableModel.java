/*
 * Shows management-accounting entries tied to production-communiqué items as a read-only
 * six-column table whose index order matches IntegrandoCompProdGerencialColumnModel. The row list
 * goes to the StandardTableModel superclass and is read back through getObjects. getValueAt
 * unwraps each row's linked entry. It fills columns 0 to 2 from the entry's account, columns 3 and
 * 4 from its cost centre and column 5 from its value. When any of these is absent, it puts in a
 * default of the column's declared class.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegComProdItemLancCtbGerencial;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoCompProdGerencialTableModel extends StandardTableModel {

    public IntegrandoCompProdGerencialTableModel(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so isCellEditable reports each cell as read-only.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false};

    /**
     * Declared classes for columns 0 to 5; each cell's fallback value matches its declared class.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Long.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an IntegComProdItemLancCtbGerencial with a non-null linked entry, since
        // no case checks getLancamentoCtbGerencial before using it.
        IntegComProdItemLancCtbGerencial lanc = (IntegComProdItemLancCtbGerencial) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (lanc.getLancamentoCtbGerencial().getPlanoContaGerencial() != null) {
                    return lanc.getLancamentoCtbGerencial().getPlanoContaGerencial().getIdentificador();
                }
                // With no account, 0L stands in so the Long column still shows a number.
                return 0L;
            case 1:
                if (lanc.getLancamentoCtbGerencial().getPlanoContaGerencial() != null) {
                    return lanc.getLancamentoCtbGerencial().getPlanoContaGerencial().getCodigo();
                }
                return "";
            case 2:
                if (lanc.getLancamentoCtbGerencial().getPlanoContaGerencial() != null) {
                    return lanc.getLancamentoCtbGerencial().getPlanoContaGerencial().getDescricao();
                }
                return "";
            case 3:
                if (lanc.getLancamentoCtbGerencial().getCentroCusto() != null) {
                    return lanc.getLancamentoCtbGerencial().getCentroCusto().getIdentificador();
                }
                // Null, not 0, leaves the cost-centre id blank when there is no cost centre.
                return null;
            case 4:
                if (lanc.getLancamentoCtbGerencial().getCentroCusto() != null) {
                    return lanc.getLancamentoCtbGerencial().getCentroCusto().getNome();
                }
                // Column 4 is declared String, so with no cost centre it falls back to an empty
                // String.
                return "";
            case 5:
                if (lanc.getLancamentoCtbGerencial().getValor() != null) {
                    return lanc.getLancamentoCtbGerencial().getValor();
                }
                return 0.0;
            default:
                // Reached only for indices outside 0 to 5.
                return null;
        }
    }
}
