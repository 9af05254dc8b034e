/*
 * Read-only two-column view of AnalisePrVendaAvaliadores rows. It shows the evaluator's identifier
 * and the evaluator itself, both reached through getAvaliadorExpressoes.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.model.vo.AnalisePrVendaAvaliadores;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over AnalisePrVendaAvaliadores rows. Column indexes line up with AnalPrecoTabAvaExpColumnModel.
 */
public class AnalPrecoTabAvaExpTableModel extends StandardTableModel {

    public AnalPrecoTabAvaExpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for the identifier column lets JTable render and sort it as a number. Any index
        // other than 0 or 1 falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AnalisePrVendaAvaliadores vo = (AnalisePrVendaAvaliadores) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without an evaluator shows an empty identifier cell instead of throwing.
                return vo.getAvaliadorExpressoes() != null ? vo.getAvaliadorExpressoes().getIdentificador() : null;
            case 1:
                return vo.getAvaliadorExpressoes();
        }
        return null;
    }
}
