/*
 * Shows one MetaControleContLinha per row. Column 0 is the line's text and is read-only. Each
 * later column N reads and writes valorMeta of entry N-1 in getValoresLinhas. The column count is
 * taken from the superclass unchanged.
 */
package mentor.gui.frame.contabilidadefinanceira.metacontrolecontabil.model;

import com.touchcomp.basementor.model.vo.MetaControleContLinha;
import com.touchcomp.basementor.model.vo.MetaControleContLinhaVlr;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MetasLinhasContTableModel extends StandardTableModel {

    public MetasLinhasContTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else {
            return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MetaControleContLinha linha = (MetaControleContLinha) getObject(rowIndex);
        if (columnIndex == 0) {
            // Column 0 shows the line's toString; it is the only column typed as String.
            return linha.toString();
        } else {
            // The guard maps columns to value entries. For example, with three stored values,
            // columns 1 to 3 read indices 0 to 2, and column 4 returns null, so its cell stays
            // empty.
            if (linha != null && linha.getValoresLinhas() != null && (columnIndex - 1) < linha.getValoresLinhas().size()) {
                MetaControleContLinhaVlr vlr = (MetaControleContLinhaVlr) linha.getValoresLinhas().get(columnIndex - 1);
                return vlr.getValorMeta();
            } else {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        MetaControleContLinha linha = (MetaControleContLinha) getObject(row);
        if (linha != null && linha.getValoresLinhas() != null && (column - 1) < linha.getValoresLinhas().size()) {
            // Edits to columns past the stored values are ignored, as getValueAt shows them empty.
            // The cast needs the editor to deliver a Double.
            MetaControleContLinhaVlr vlr = (MetaControleContLinhaVlr) linha.getValoresLinhas().get(column - 1);
            vlr.setValorMeta((Double) aValue);
        }
    }

    @Override
    public int getColumnCount() {
        return super.getColumnCount();
    }

}
