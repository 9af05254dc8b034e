/*
 * Serves a list of ItemTrocaSubComponenteAtivo rows as five read-only columns. Column 0 is the
 * control-point type description, columns 1 and 2 are the final collection's date/time and value,
 * and columns 3 and 4 are the new collection's date/time and value. getColumnClass declares a type
 * for each column so the column model's date renderers apply. getValueAt returns null whenever the
 * collection it needs is absent.
 */
package mentor.gui.frame.manutencequipamentos.trocasubcomponeteativo.model;

import com.touchcomp.basementor.model.vo.ItemTrocaSubComponenteAtivo;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTrocaSubComponenteTableModel extends StandardTableModel {

    public ItemTrocaSubComponenteTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Timestamp.class;
            case 2:
                return Integer.class;
            case 3:
                return Timestamp.class;
            case 4:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row in the list must be an ItemTrocaSubComponenteAtivo, or this cast throws
        // ClassCastException.
        ItemTrocaSubComponenteAtivo vo = (ItemTrocaSubComponenteAtivo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoPontoControle().getDescricao();
            case 1:
                // The final date needs both the collection and its timestamp, whereas the final
                // value in case 2 needs only the collection.
                if (vo.getColetaFinal() != null && vo.getColetaFinal().getDataHoraColeta() != null) {
                    return vo.getColetaFinal().getDataHoraColeta();
                }
                break;
            case 2:
                if (vo.getColetaFinal() != null) {
                    return vo.getColetaFinal().getValorColeta();
                }
                break;
            case 3:
                if (vo.getColetaNova() != null) {
                    return vo.getColetaNova().getDataHoraColeta();
                }
                break;
            case 4:
                // The new value is shown only when the new collection also has a date/time, so a
                // new collection without a timestamp leaves column 4 empty even though column 3 is
                // read without that check.
                if (vo.getColetaNova() != null && vo.getColetaNova().getDataHoraColeta() != null) {
                    return vo.getColetaNova().getValorColeta();
                }
                break;

        }

        // Reached after any break for a missing collection and for indices outside 0 to 4, so such
        // cells render empty.
        return null;
    }
}
