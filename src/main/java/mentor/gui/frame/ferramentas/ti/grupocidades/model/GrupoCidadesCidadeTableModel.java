/*
 * Adapts a list of GrupoCidadesCidade rows to a four-column Swing table of id, city name, state
 * code and an active flag; only the flag can be edited, and edits are written straight back into
 * the row objects.
 */
package mentor.gui.frame.ferramentas.ti.grupocidades.model;

import com.touchcomp.basementor.model.vo.GrupoCidadesCidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoCidadesCidadeTableModel extends StandardTableModel {

    public GrupoCidadesCidadeTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; its length must match getColumnCount, otherwise isCellEditable fails for
     * a missing index.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, true
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        // Columns 0 to 3 are reported, including the editable "Ativo" column at index 3.
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoCidadesCidade grupoCidadesCidade = (GrupoCidadesCidade) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (grupoCidadesCidade.getIdentificador() != null) {
                    return grupoCidadesCidade.getIdentificador();
                }
                // A row without an identifier shows 0 rather than an empty cell.
                return 0l;
            case 1:
                // Expects every row to have a city with a state; a missing one throws here.
                return grupoCidadesCidade.getCidade().getDescricao();
            case 2:
                return grupoCidadesCidade.getCidade().getUf().getSigla();
            case 3:
                // The short field maps to a checkbox: only a stored 1 reads as true, so null, 0 or
                // 2 all show unchecked.
                return grupoCidadesCidade.getAtivo() != null && grupoCidadesCidade.getAtivo() == (short) 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GrupoCidadesCidade grupoCidadesCidade = (GrupoCidadesCidade) getObjects().get(row);
        switch (column) {
            case 3:
                // Writes 1 or 0 back; the other columns are ignored because they are not editable.
                grupoCidadesCidade.setAtivo((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

}
