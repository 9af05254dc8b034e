/*
 * Read-only table model that shows each LogPessoa row as four columns: identifier, field code,
 * change date and previous content, at indexes 0 to 3.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import com.touchcomp.basementor.model.vo.LogPessoa;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LogPessoa rows. Column indexes line up with LogPessoaColumnModel.
 */
public class LogPessoaTableModel extends StandardTableModel {

    public LogPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
        }
        // An index outside 0..3 falls back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the log can only be viewed.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is the LogPessoa at that index of the model's list.
        LogPessoa vo = (LogPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoCampo();
            case 2:
                return vo.getDataAlteracao();
            case 3:
                return vo.getConteudoAnterior();
        }
        // An unknown column gives null.
        return null;
    }
}
