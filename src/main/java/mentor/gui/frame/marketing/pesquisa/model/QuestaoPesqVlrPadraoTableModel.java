/*
 * Shows the default values of a survey question in a table: each row is a QuestaoPesquisaVlrPadrao
 * from the base model's list, shown as identifier, description and value. setValueAt writes edits
 * straight into the row's object, and the identifier column stays read-only.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class QuestaoPesqVlrPadraoTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public QuestaoPesqVlrPadraoTableModel(List objects) {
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

    /**
     * The description and the value (edited by the question's item type) are typed in the table.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        QuestaoPesquisaVlrPadrao vo = (QuestaoPesquisaVlrPadrao) getObject(rowIndex);
        // Whatever the editor returns is stored as its toString text, and a cleared cell (null)
        // stores null; columns other than 1 and 2 change nothing.
        String texto = value != null ? value.toString() : null;
        if (columnIndex == 1) {
            vo.setDescricao(texto);
        } else if (columnIndex == 2) {
            vo.setValor(texto);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        QuestaoPesquisaVlrPadrao vo = (QuestaoPesquisaVlrPadrao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Column 0 has no branch in setValueAt, in line with isCellEditable.
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getValor();
        }
        return null;
    }
}
