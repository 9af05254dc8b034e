/*
 * Read-only six-column table model for IntegComProdItemLancCentroCustro rows that reads the
 * cost-center entry identifier, entry date, in/out flag, quantity and value straight from each
 * row.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandocomunicadoproducao.model;

import com.touchcomp.basementor.model.vo.IntegComProdItemLancCentroCustro;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancCentroCustoIntegCompProdTableModel extends StandardTableModel {

    /**
     * Every column is typed Object, so JTable's class-based default renderers see each cell as a
     * plain Object, whatever type its getter returns.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public LancCentroCustoIntegCompProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be IntegComProdItemLancCentroCustro objects, or this cast throws
        // ClassCastException.
        IntegComProdItemLancCentroCustro vo = (IntegComProdItemLancCentroCustro) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificadorLancCentroCusto();
            case 1:
                return vo.getDataLancamento();
            case 2:
                return vo.getEntradaSaida();
            case 3:
                return vo.getIdentificadorLancCentroCusto();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getValor();
        }
        // Reached only for column indexes that have no case above.
        return null;
    }
}
