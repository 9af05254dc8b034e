/*
 * Lists LeadTimeFornEmpresa rows read-only, showing each row's own identifier and its company
 * entity.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LeadTimeFornEmpresa rows. Column indexes line up with LeadTimeProdEmpColumnModel.
 */
public class LeadTimeProdEmpTableModel extends StandardTableModel {

    public LeadTimeProdEmpTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 0 is numeric; the company column and any unknown index report Object.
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
        LeadTimeFornEmpresa vo = (LeadTimeFornEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Returns the entity rather than a name, so the cell text is whatever the
                // company's toString gives.
                return vo.getEmpresa();
        }
        return null;
    }
}
