/*
 * Adapts a list of EmailPessoa objects to a two-column read-only table. Column 0 gives the
 * identifier, typed as Long, and every other index gives the e-mail as a String.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.model.vo.EmailPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * E-mails of the order's supplier (EmailPessoa), to which the order goes; read-only. Columns of
 * EmailsOrdemCompraColunmModel.
 */
public class EmailsOrdemCompraTableModel extends StandardTableModel {

    public EmailsOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 ? Long.class : String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast without a check, so the list given to the constructor must hold
        // only EmailPessoa objects.
        EmailPessoa vo = (EmailPessoa) getObject(rowIndex);
        return columnIndex == 0 ? vo.getIdentificador() : vo.getEmail();
    }
}
