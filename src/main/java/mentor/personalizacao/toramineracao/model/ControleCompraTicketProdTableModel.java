/*
 * Shows a list of ticket purchase control products as a one-column table. Each row is the list
 * object at that index, shown by its grade-and-colour value, and no cell can be edited.
 */
package mentor.personalizacao.toramineracao.model;

import com.touchcomp.basementor.model.vo.ControleCompraTicketProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products (grade and colour) of a ticket purchase control, one per row. Read-only; column as
 * in ControleCompraTicketProdColumnModel.
 */
public class ControleCompraTicketProdTableModel extends StandardTableModel {

    public ControleCompraTicketProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row object of any other type fails this cast with ClassCastException. Column 0 yields
        // getGradeCor() and any other index yields null.
        ControleCompraTicketProd vo = (ControleCompraTicketProd) getObject(rowIndex);
        return columnIndex == 0 ? vo.getGradeCor() : null;
    }
}
