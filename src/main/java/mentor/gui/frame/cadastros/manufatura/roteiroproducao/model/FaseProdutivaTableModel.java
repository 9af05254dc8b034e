/*
 * Lists the productive phases of a route in five columns: order number, cell identifier, cell
 * description, auxiliary description and quantity per hour. The order, the auxiliary description
 * and the quantity can be edited, and setValueAt writes them straight into the row's
 * FaseProdutiva, so the edit is in the phase object that the route saves.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.FaseProdutiva;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the productive phases of a route (FaseProdutiva), in the columns of
 * FaseProdutivaColumnModel: order number, cell, auxiliary description and quantity per hour; the
 * order, the description and the quantity are typed.
 */
public class FaseProdutivaTableModel extends StandardTableModel {

    /**
     * Column classes by index: Short for the order number, Long for the cell identifier, Double
     * for the quantity per hour.
     */
    Class[] types = new Class[]{Short.class, Long.class, String.class, String.class, Double.class};

    public FaseProdutivaTableModel(List objects) {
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
        // The cell columns 1 and 2 stay read-only; the cell is fixed when the phase is added.
        return columnIndex == 0 || columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        FaseProdutiva vo = (FaseProdutiva) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNumeroOrdem();
            case 1:
                // With no cell the identifier is null but the description is an empty string.
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getIdentificador() : null;
            case 2:
                return vo.getCelulaProdutiva() != null ? vo.getCelulaProdutiva().getDescricao() : "";
            case 3:
                return vo.getDescricaoAuxiliar();
            case 4:
                return vo.getQtdePorHora();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        FaseProdutiva vo = (FaseProdutiva) getObject(row);
        switch (column) {
            case 0:
                // A new order number is stored as typed; rows are not re-sorted and other phases
                // are not renumbered, so two phases can end up with the same number.
                vo.setNumeroOrdem((Short) aValue);
                break;
            case 3:
                // The value is cast, not converted; the Short and Double column classes are what
                // make the table send values of these types.
                vo.setDescricaoAuxiliar((String) aValue);
                break;
            case 4:
                vo.setQtdePorHora((Double) aValue);
                break;
        }
    }
}
