/*
 * Shows LancamentosRegistrosEcf rows as one read-only text column that joins the code and
 * description of the row's getItemTabelaDinamica item with " - ". canEdit and types hold one entry
 * each, matching getColumnCount.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LancamentosL210TableModel extends StandardTableModel {

    public LancamentosL210TableModel(List objects) {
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
                // For code 5 and description Receita the cell reads "5 - Receita"; the item is
                // read directly, so each row is expected to carry one.
                return vo.getItemTabelaDinamica().getCodigo() + " - " + vo.getItemTabelaDinamica().getDescricao();
            default:
                return null;
        }
    }
}
