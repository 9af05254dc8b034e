/*
 * Read-only, three-column table over Nodo rows that feeds ClassificacaoNodoColumnModel.
 */
package mentor.gui.frame.controleinterno.classificacaomodulo.model;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Menu nodes (resources) linked to a module classification: id, description and the
 * classification the node is currently in.
 */
public class ClassificacaoBINodoTableModel extends StandardTableModel {

    /**
     * Column 2 is declared String, while getValueAt returns the node's classification object for
     * it.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class};

    public ClassificacaoBINodoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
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
        // Each column index reads one getter of the node; any other index returns null.
        Nodo vo = (Nodo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getClassificacaoModulo();
        }
        return null;
    }
}
