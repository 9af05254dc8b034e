/*
 * Read-only table model over EmbalagemExpedicao objects for the package summary. The column count
 * is inherited from StandardTableModel, and getColumnClass reads the four-entry types array.
 */
package mentor.gui.frame.vendas.expedicao.model;

import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ResumoEmbTableModel extends StandardTableModel {

    private boolean[] editable = new boolean[]{
        false, false, false
    };
    Class[] types = new Class[]{
        Long.class, Short.class, String.class, Boolean.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public ResumoEmbTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Writes are ignored, so the summary changes only through its underlying objects.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemExpedicao vo = (EmbalagemExpedicao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrEmbalagem();
            case 2:
                return vo.getEmbalagem().getNome();
            // Lacrada is true only when the seal field equals 1; a null or any other value shows
            // as unsealed.
            case 3:
                return (vo.getLacraEmbalagem() != null && vo.getLacraEmbalagem() == 1);
            default:
                return null;
        }
    }
}
