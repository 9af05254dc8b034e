/*
 * Shows OpcoesRelatorioNodo entities as a read-only two-column table of the identifier and the
 * description of the linked menu node.
 */
package mentor.gui.frame.framework.opcoesrelatorios.model;

import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Menu resources of the report options: identifier and the resource; nothing is edited here.
 */
public class OpRelNodoTableModel extends StandardTableModel {

    public OpRelNodoTableModel(List nodos) {
        super(nodos);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesRelatorioNodo n = (OpcoesRelatorioNodo) getObject(rowIndex);
        if (columnIndex == 0) {
            return n.getIdentificador();
        }
        // Any column other than 0 shows the node's description; an entry without a node returns
        // null instead of failing.
        return n.getNodo() != null ? n.getNodo().getDescricao() : null;
    }
}
