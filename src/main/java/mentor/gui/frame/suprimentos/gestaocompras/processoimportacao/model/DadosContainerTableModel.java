/*
 * Adapts a list of DadosContainer rows to a Swing table with five columns, in the same order as
 * DadosContainerColumnModel. getValueAt reads one field per column and shows empty text or 0.0 for
 * a missing row or field. setValueAt casts the edited value to the column's declared type and
 * writes it back to the same row object. Every cell is editable.
 */
package mentor.gui.frame.suprimentos.gestaocompras.processoimportacao.model;

import com.touchcomp.basementor.model.vo.DadosContainer;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DadosContainerTableModel extends StandardTableModel {

    public DadosContainerTableModel(List objects) {
        super(objects);
    }

    /**
     * These types must match what the editors return, because setValueAt casts columns 1 and 2 to
     * Double and the others to String.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Neither a null row nor a null field reaches the table. For example, an unset gross weight
     * shows as 0.0, not as an empty cell.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        DadosContainer vo = (DadosContainer) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if ((vo != null) && (vo.getNumeroContainer() != null)) {
                    return vo.getNumeroContainer();
                }
                return "";
            case 1:
                if ((vo != null) && (vo.getPesoBruto() != null)) {
                    return vo.getPesoBruto();
                }
                return 0.0;
            case 2:
                if ((vo != null) && (vo.getPesoLiquido() != null)) {
                    return vo.getPesoLiquido();
                }
                return 0.0;
            case 3:
                if ((vo != null) && (vo.getNumeroOrdem() != null)) {
                    return vo.getNumeroOrdem();
                }
                return "";
            case 4:
                if ((vo != null) && (vo.getObservacao() != null)) {
                    return vo.getObservacao();
                }
                return "";
            default:
                return null;
        }

    }

    /**
     * A null value fails every case's check, so the row is left unchanged. A non-null value is
     * cast and stored, then the break ends the switch.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        DadosContainer vo = (DadosContainer) getObject(row);

        switch (column) {
            case 0:
                if (aValue != null) {
                    vo.setNumeroContainer((String) aValue);
                    break;
                }
            case 1:
                if (aValue != null) {
                    vo.setPesoBruto((Double) aValue);
                    break;
                }
            case 2:
                if (aValue != null) {
                    vo.setPesoLiquido((Double) aValue);
                    break;
                }
            case 3:
                if (aValue != null) {
                    vo.setNumeroOrdem((String) aValue);
                    break;
                }
            case 4:
                if (aValue != null) {
                    vo.setObservacao((String) aValue);
                    break;
                }
        }

    }
}
