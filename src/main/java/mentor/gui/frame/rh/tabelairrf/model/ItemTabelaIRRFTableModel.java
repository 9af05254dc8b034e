/*
 * Adapts a list of ItemTabelaIRRF rows to an editable four-column grid of index, upper value, rate
 * and deduction. Reads show zero in place of any null field. Writes cast the edited value to the
 * column's declared type and set it on the row object.
 */
package mentor.gui.frame.rh.tabelairrf.model;

import com.touchcomp.basementor.model.vo.ItemTabelaIRRF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaIRRFTableModel extends StandardTableModel {

    public ItemTabelaIRRFTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column number and sized to match getColumnCount. Column 0 holds a Short and
     * columns 1 to 3 hold Double, which is what setValueAt casts to.
     */
    boolean[] canEdit = new boolean[]{true, true, true, true};
    Class[] types = new Class[]{Short.class, Double.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Null fields are shown as zero without being written back. A row with a null vrDeducao
        // displays 0.0 but still holds null.
        ItemTabelaIRRF vo = (ItemTabelaIRRF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIndice() != null) {
                    return vo.getIndice();
                } else {
                    return (short) 0;
                }
            case 1:
                if (vo.getValorAte() != null) {
                    return vo.getValorAte();
                } else {
                    return 0.0;
                }
            case 2:
                if (vo.getAliquota() != null) {
                    return vo.getAliquota();
                } else {
                    return 0.0;
                }
            case 3:
                if (vo.getVrDeducao() != null) {
                    return vo.getVrDeducao();
                } else {
                    return 0.0;
                }
        }
        // Only returned for a column index outside 0 to 3.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        // Editing column 2 to 27.5 calls setAliquota(27.5). A cleared cell in columns 1 to 3
        // stores 0.0, but a null in column 0 leaves the current index unchanged.
        Object obj = getObjects().get(row);
        ItemTabelaIRRF vo = (ItemTabelaIRRF) obj;

        switch (column) {
            case 0:
                if (aValue != null) {
                    vo.setIndice((Short) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setValorAte((Double) aValue);
                } else {
                    vo.setValorAte(0.0);
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setAliquota((Double) aValue);
                } else {
                    vo.setAliquota(0.0);
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setVrDeducao((Double) aValue);
                } else {
                    vo.setVrDeducao(0.0);
                }
                break;
        }
    }
}
