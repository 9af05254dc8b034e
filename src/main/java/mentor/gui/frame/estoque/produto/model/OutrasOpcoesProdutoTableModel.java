/*
 * Maps ProdutoOpcoesOp rows to four columns: code, description, observation and a stored value. On
 * read, getValueAt turns the stored value into a constant with EnumConstantsMentorSimNao.get; on
 * write, setValueAt takes the chosen constant's getValor back onto the row, so the combo editor
 * from OutrasOpcoesProdutoColumnModel edits the row object in place.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ProdutoOpcoesOp;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrasOpcoesProdutoTableModel extends StandardTableModel {

    public OutrasOpcoesProdutoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number, so its length must stay equal to the 4 from getColumnCount.
     */
    Class[] types = {String.class, String.class, String.class, ContatoComboBox.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 and 1 are read-only; columns 2 and 3 are editable.
        return (columnIndex < 2) ? false : true;
    }

    public int getColumnCount() {
        return 4;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProdutoOpcoesOp vo = (ProdutoOpcoesOp) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getObservacao();
            case 3:
                return EnumConstantsMentorSimNao.get(vo.getValor());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ProdutoOpcoesOp vo = (ProdutoOpcoesOp) getObjects().get(row);
        switch (column) {
            // Only columns 2 and 3 are written, the same ones isCellEditable opens; other columns
            // are ignored.
            case 2:
                vo.setObservacao((String) aValue);
                break;
            case 3:
                // A null choice leaves the stored value as it was instead of clearing it.
                if (aValue != null) {
                    vo.setValor(((EnumConstantsMentorSimNao) aValue).getValor());
                }
        }
    }
}
