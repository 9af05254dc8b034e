/*
 * Read-only table model showing TabelaPrecosDinamicaCond rows as five columns: identifier,
 * description, base price table, region and person. Columns 2 to 4 hand the related objects
 * themselves to the table, so how they appear depends on the renderer the table uses for them.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica.model;

import com.touchcomp.basementor.model.vo.TabelaPrecosDinamicaCond;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaPrecosDinamicaCond rows. Column indexes line up with TabPrecosDinanCondCollumnModel.
 */
public class TabPrecosDinanCondTableModel extends StandardTableModel {

    public TabPrecosDinanCondTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
        }
        // Indexes outside 0–4 also get Object, and getValueAt returns null for them.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecosDinamicaCond vo = (TabelaPrecosDinamicaCond) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getTabelaPrecoBase();
            case 3:
                return vo.getRegiaoTabPrecoDinamica();
            case 4:
                return vo.getPessoa();
        }
        return null;
    }
}
