/*
 * Renders LancamentosRegistrosEcf rows in a single read-only text column, the item's code and
 * description separated by " - ". The one-entry canEdit and types arrays must stay the same length
 * as getColumnCount.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentosN670TableModel extends StandardTableModel {

    public LancamentosN670TableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Code 4 with description Base gives "4 - Base"; the item is read without a
                // fallback, so each row should have one.
                return vo.getItemTabelaDinamica().getCodigo() + " - " + vo.getItemTabelaDinamica().getDescricao();
            default:
                return null;
        }
    }
}
