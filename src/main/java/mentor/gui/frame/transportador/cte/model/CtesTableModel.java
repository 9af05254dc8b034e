/*
 * Presents CT-e records read-only in eight columns: identifier, number, series, issue date,
 * service value, value to receive, ICMS base and ICMS value.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The CT-e rows of CtesColumnModel: identifier, number, series, date and values.
 */
public class CtesTableModel extends StandardTableModel {

    public CtesTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 and 1 are Long, 2 is String and 3 is Date; every column from 4 up falls to
        // Double, which matches the four monetary values getValueAt returns.
        switch (columnIndex) {
            case 0:
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, whatever the base model allows, which is why setValueAt is not
        // overridden.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Cte c = (Cte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getNumero();
            case 2:
                return c.getSerie();
            case 3:
                return c.getDataEmissao();
            case 4:
                return c.getVrPrestacao();
            case 5:
                return c.getVrReceber();
            case 6:
                return c.getBaseCalcIcms();
            case 7:
                return c.getVrIcms();
            default:
                return null;
        }
    }
}
