/*
 * Serves read-only rows of title-value-type options to a two-column table. Each row is cast to
 * TipoValoresTitulosOpcoesCtbBaixaTit, and its nested TipoValoresTitulos supplies both cells.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeis.model;

import com.touchcomp.basementor.model.vo.TipoValoresTitulosOpcoesCtbBaixaTit;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoValoresTitulosOpcoesCtbBaixaTitTableModel extends StandardTableModel {

    public TipoValoresTitulosOpcoesCtbBaixaTitTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Indexed by column in isCellEditable. Both entries are false, so no cell can be edited, and a
     * column index above 1 falls outside the array.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TipoValoresTitulosOpcoesCtbBaixaTit vo = (TipoValoresTitulosOpcoesCtbBaixaTit) getObject(rowIndex);
        // Column 0 maps to the nested value type's identifier and column 1 to its description,
        // matching the Long and String classes from getColumnClass. Other indexes return null.
        switch (columnIndex) {
            case 0:
                return vo.getTipoValoresTitulos().getIdentificador();
            case 1:
                return vo.getTipoValoresTitulos().getDescricao();
            default:
                return null;
        }
    }

}
