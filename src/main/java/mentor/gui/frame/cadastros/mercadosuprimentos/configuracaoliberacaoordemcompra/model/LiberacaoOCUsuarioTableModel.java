/*
 * Lists ItemConfLibOrdemCompraUsuario rows as identifier, user and score. Only the score can be
 * edited, and it is stored back on the row as a Double. The user column shows the entity object
 * itself.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import com.touchcomp.basementor.model.vo.ItemConfLibOrdemCompraUsuario;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemConfLibOrdemCompraUsuario rows. Column indexes line up with LiberacaoOCUsuarioColumnModel.
 */
public class LiberacaoOCUsuarioTableModel extends StandardTableModel {

    public LiberacaoOCUsuarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The user column holds the entity and is typed Object, so the default renderer
                // displays it through toString.
                return Object.class;
            case 2:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the score at index 2 accepts input. The identifier and the user stay fixed.
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemConfLibOrdemCompraUsuario vo = (ItemConfLibOrdemCompraUsuario) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getUsuario();
            case 2:
                return vo.getPontuacao();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemConfLibOrdemCompraUsuario vo = (ItemConfLibOrdemCompraUsuario) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The cast holds because column 2 is declared Double, so JTable's default number
                // editor builds a Double from the typed text.
                vo.setPontuacao((Double) aValue);
                break;
        }
        // Fired even when the column is not 2, so the view always redraws the cell from the row
        // object.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
