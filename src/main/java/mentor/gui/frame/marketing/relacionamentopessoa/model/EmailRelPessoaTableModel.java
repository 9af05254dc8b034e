/*
 * Lists e-mail records one per row in a single string column that cannot be edited. Each row
 * object comes from the list handed to the constructor and is read back through
 * StandardTableModel.getObject.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of a person's e-mails that receive the relationships, in the column of
 * EmailRelPessoaColumnModel.
 */
public class EmailRelPessoaTableModel extends StandardTableModel {

    public EmailRelPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The column index is ignored because there is only one column. A list element that is not
        // an EmailPessoa fails the cast with ClassCastException.
        return ((EmailPessoa) getObject(rowIndex)).getEmail();
    }
}
