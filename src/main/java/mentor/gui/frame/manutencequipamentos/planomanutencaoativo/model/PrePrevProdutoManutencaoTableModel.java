/*
 * Read-only table model for planned maintenance products. Each row is a PreProdutoPrevManutencao,
 * shown as its identifier, its planned quantity and the row object itself.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrePrevProdutoManutencaoTableModel extends StandardTableModel {

    /**
     * Column 1 is declared Double, so the table uses its numeric renderer for the planned
     * quantity; column 2 is Object.
     */
    private final Class[] types = new Class[]{Long.class, Double.class, Object.class};

    public PrePrevProdutoManutencaoTableModel(List objects) {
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
        PreProdutoPrevManutencao vo = (PreProdutoPrevManutencao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getQtdPrevista();
            case 2:
                // The description column returns the whole object, so the cell shows what the
                // Object renderer makes of it, by default its toString.
                return vo;
        }
        return null;
    }
}
