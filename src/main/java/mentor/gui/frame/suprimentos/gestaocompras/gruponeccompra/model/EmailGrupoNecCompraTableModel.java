/*
 * Shows EmailGrupoNecCompra rows as an identifier plus an e-mail, and lets the user edit the
 * e-mail directly on the row object. setValueAt casts the typed value to String and fires a cell
 * update so the edited cell is redrawn.
 */
package mentor.gui.frame.suprimentos.gestaocompras.gruponeccompra.model;

import com.touchcomp.basementor.model.vo.EmailGrupoNecCompra;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over EmailGrupoNecCompra rows. Column indexes line up with EmailGrupoNecCompraColunmModel.
 */
public class EmailGrupoNecCompraTableModel extends StandardTableModel {

    public EmailGrupoNecCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is the Long identifier and column 1 is plain text; an out-of-range index falls
        // back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 1 is editable, so setValueAt changes nothing for other columns apart from
        // firing the update.
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmailGrupoNecCompra vo = (EmailGrupoNecCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmail();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EmailGrupoNecCompra vo = (EmailGrupoNecCompra) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The value is cast to String; because column 1 declares String as its class, the
                // table's default editor hands back text here.
                vo.setEmail((String) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}
