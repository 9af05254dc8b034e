/*
 * Lists the equipment of one productive phase in five columns: identifier, code and name of the
 * cell equipment's machine, an active check box and the quantity per hour. Only the last two can
 * be edited, and setValueAt writes them into the row's FaseProdutivaEquip, the same object held in
 * the phase's equipment list, so edits reach the saved route.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutivaEquip;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the equipment of a productive phase (FaseProdutivaEquip), each one of its cell's, in
 * the columns of FaseProdutivaEquipColumnModel; the active flag and the quantity per hour are
 * typed.
 */
public class FaseProdutivaEquipTableModel extends StandardTableModel {

    /**
     * Column classes by index: Boolean makes column 3 a check box and Double makes column 4 take
     * numbers.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, Boolean.class, Double.class};

    public FaseProdutivaEquipTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Looked up by index, so an index outside 0 to 4 throws ArrayIndexOutOfBoundsException
        // rather than falling back to Object.
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaseProdutivaEquip vo = (FaseProdutivaEquip) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 expect every row to carry a cell equipment with its equipment; no
                // null check is made on that path.
                return vo.getCelProdutivaEquip().getEquipamento().getIdentificador();
            case 1:
                return vo.getCelProdutivaEquip().getEquipamento().getCodigo();
            case 2:
                return vo.getCelProdutivaEquip().getEquipamento().getNome();
            case 3:
                // Checked only when the flag is 1; null or 0 shows unchecked.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            case 4:
                return vo.getQtdHora();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FaseProdutivaEquip vo = (FaseProdutivaEquip) getObject(row);
        switch (column) {
            case 3:
                // A checked box stores 1; unchecked, or any value that is not Boolean TRUE, stores
                // 0, so the flag is never left null by an edit.
                vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 4:
                // The value is cast, not converted, so it must arrive as a Double or null.
                vo.setQtdHora((Double) aValue);
                break;
        }
    }
}
