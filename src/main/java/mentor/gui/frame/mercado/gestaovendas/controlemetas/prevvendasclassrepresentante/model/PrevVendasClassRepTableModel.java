/*
 * Adapts a list of ItemPrevVendasClassRep rows to a table. Column 0 shows the classification
 * description, and columns 1 to 3 expose the percentage, forecast quantity and total value as
 * Doubles. The tipoMeta flag starts at 1 and decides which of the quantity or value columns
 * accepts edits, so a screen calls setTipoMeta before editing to switch between the two kinds of
 * goal.
 */
package mentor.gui.frame.mercado.gestaovendas.controlemetas.prevvendasclassrepresentante.model;

import com.touchcomp.basementor.model.vo.ItemPrevVendasClassRep;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevVendasClassRepTableModel extends StandardTableModel {

    // 0: meta por quantidade, 1: meta por valor
    private short tipoMeta = 1;

    public PrevVendasClassRepTableModel(List objects) {
        super(objects);
    }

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
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // At most one of columns 2 and 3 is editable at a time: tipoMeta 0 opens only the quantity
        // cell, and 1 opens only the value cell. Any other tipoMeta leaves both read-only, and the
        // description and percentage columns are always read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return tipoMeta == 0;
            case 3:
                return tipoMeta == 1;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPrevVendasClassRep vo = (ItemPrevVendasClassRep) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a classification shows an empty string instead of calling
                // getDescricao on null.
                if (vo.getClassificacaoRepresentantes() != null) {
                    return vo.getClassificacaoRepresentantes().getDescricao();
                } else {
                    return "";
                }
            case 1:
                return vo.getPorcentagem();
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorTotal();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemPrevVendasClassRep vo = (ItemPrevVendasClassRep) getObject(row);
        // Column 1 has a setter here even though isCellEditable keeps it closed, so only direct
        // calls reach it; column 0 and unknown indices are ignored.
        switch (column) {
            case 1:
                vo.setPorcentagem((Double) aValue);
                break;
            case 2:
                vo.setQuantidadeTotal((Double) aValue);
                break;
            case 3:
                vo.setValorTotal((Double) aValue);
                break;
        }
    }

    public short getTipoMeta() {
        return tipoMeta;
    }

    public void setTipoMeta(short tipoMeta) {
        this.tipoMeta = tipoMeta;
    }
}
