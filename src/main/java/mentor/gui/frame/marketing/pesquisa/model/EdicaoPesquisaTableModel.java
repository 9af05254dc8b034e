/*
 * Shows survey editions in a read-only table: each row is an EdicaoPesquisa from the list given to
 * the base model. Each row shows its survey's identifier and description and the edition's
 * finished flag, and no cell can be edited.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.EdicaoPesquisa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EdicaoPesquisaTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public EdicaoPesquisaTableModel(List objects) {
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
        EdicaoPesquisa vo = (EdicaoPesquisa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An edition without a survey shows empty identifier and description cells instead
                // of failing.
                return vo.getPesquisa() != null ? vo.getPesquisa().getIdentificador() : null;
            case 1:
                return vo.getPesquisa() != null ? vo.getPesquisa().getDescricao() : null;
            case 2:
                return vo.getFinalizado();
        }
        return null;
    }
}
