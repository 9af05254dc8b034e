/*
 * Table model in which each row is one meta line. Column 0 shows a read-only label for the line's
 * managerial account and cost center. Every later column k shows and edits the meta value at
 * position k-1 in the line's list of values. The column count comes from the superclass, so the
 * table's column model decides how many value columns are shown.
 */
package mentor.gui.frame.contabilidadegerencial.metacontrolegerencial.model;

import com.touchcomp.basementor.model.vo.MetaControleGerLinha;
import com.touchcomp.basementor.model.vo.MetaControleGerLinhaVlr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MetasLinhasContGerTableModel extends StandardTableModel {

    public MetasLinhasContGerTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // The label column is read-only. This also keeps setValueAt from being reached with
            // column 0, which would map to value index -1.
            return false;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        MetaControleGerLinha h = (MetaControleGerLinha) getObject(rowIndex);

        if (columnIndex == 0) {
            // The label joins description, code and cost center: a description "Vendas" with code
            // "3.1" and no cost center shows "Vendas(3.1) - Sem Centro Custo".
            return h.getPlanoContaGerencial().getDescricao() + "(" + h.getPlanoContaGerencial().getCodigo() + ") - " + ((h.getCentroCusto() != null) ? h.getCentroCusto() : "Sem Centro Custo");
        } else {
            if ((h != null) && (h.getValoresLinhas() != null)) {
                // Column k reads value index k-1. With two values, column 3 asks for index 2,
                // which is past the end, so the cell shows empty (null).
                if ((columnIndex - 1) < h.getValoresLinhas().size()) {
                    MetaControleGerLinhaVlr vlr = h.getValoresLinhas().get(columnIndex - 1);
                    return vlr.getValorMeta();
                }
            }
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        MetaControleGerLinha h = (MetaControleGerLinha) getObject(row);

        if ((h != null) && (h.getValoresLinhas() != null) && ((column - 1) < h.getValoresLinhas().size())) {
            // Edits to columns past the end of the value list are ignored, as reading shows them
            // blank.
            MetaControleGerLinhaVlr vlr = h.getValoresLinhas().get(column - 1);
            // The value is cast to Double, which matches the double editor that
            // MetasLinhasContColumnModel.addColumn installs on its columns.
            vlr.setValorMeta((Double) aValue);
        }
    }

    @Override
    public int getColumnCount() {
        return super.getColumnCount();
    }
}
