/*
 * Shows OpMobileSituacaoPedidos entries read-only in three columns: the linked order situation's
 * identifier and description, then the entry's own padrao value.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile.model;

import com.touchcomp.basementor.model.vo.OpMobileSituacaoPedidos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesSitPedidosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Double.class, String.class, Object.class};

    public OpcoesSitPedidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Reads the class from types by index, and only 0 to 2 are valid.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpMobileSituacaoPedidos vo = (OpMobileSituacaoPedidos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 come from the linked situation. When no situation is linked,
                // both cells are null rather than throwing.
                return vo.getSituacaoPedidos() != null ? vo.getSituacaoPedidos().getIdentificador() : null;
            case 1:
                return vo.getSituacaoPedidos() != null ? vo.getSituacaoPedidos().getDescricao() : null;
            case 2:
                return vo.getPadrao();
        }
        return null;
    }
}
