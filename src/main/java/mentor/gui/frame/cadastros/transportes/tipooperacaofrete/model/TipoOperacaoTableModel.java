/*
 * Shows a list of TipoOperacao objects as a read-only table: each row casts its list element to
 * TipoOperacao and returns its identifier in column 0 and its description in column 1.
 */
package mentor.gui.frame.cadastros.transportes.tipooperacaofrete.model;

import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoOperacaoTableModel extends StandardTableModel{

    public TipoOperacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column falls to the default case, so no cell can be edited.
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a TipoOperacao, or this cast throws ClassCastException.
        TipoOperacao c = (TipoOperacao)getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getDescricao();
            default:
                return null;
        }
    }

    /**
     * Left empty, so values sent back by the table are dropped and the objects stay unchanged.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

}
