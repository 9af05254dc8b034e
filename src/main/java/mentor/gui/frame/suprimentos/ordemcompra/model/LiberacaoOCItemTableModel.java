/*
 * Presents LiberacaoOrdemCompraItem rows as a read-only eleven-column grid. getValueAt reads the
 * row straight from getObjects() and maps each column to a field of the item, or of its parent
 * group or release. getColumnClass declares the matching types, so the table can treat the ids as
 * numbers, column 4 as a date and column 8 as a Boolean.
 */
package mentor.gui.frame.suprimentos.ordemcompra.model;

import com.touchcomp.basementor.constants.enums.liberacaoordemcompra.ConstEnumLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LiberacaoOCItemTableModel extends StandardTableModel {

    public LiberacaoOCItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column, known or not, falls through to default, so no cell can be edited.
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Indices outside 0..10 report Object.class rather than failing.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return Boolean.class;
            case 9:
                return String.class;
            case 10:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row must exist in the backing list, and the cast assumes every element is a
        // LiberacaoOrdemCompraItem.
        LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item with no group shows an empty cell instead of throwing.
                if (vo.getGrupoLibOrdemCompraItem() != null) {
                    return vo.getGrupoLibOrdemCompraItem().getIdentificador();
                }
                return null;
            case 1:
                if (vo.getLiberacaoOrdemCompra() != null) {
                    return vo.getLiberacaoOrdemCompra().getIdentificador();
                }
                return null;
            case 2:
                return vo.getIdentificador();
            case 3:
                return vo.getUsuario();
            case 4:
                return vo.getDataLiberacao();
            case 5:
                return vo.getEspecie();
            case 6:
                return vo.getClassificacaoOrdemCompra();
            case 7:
                return vo.getValor();
            case 8:
                // The flag is stored as a Short, and only 1 shows as true, so 0 and 2 both show
                // false; a null flag would throw when it is unboxed.
                return vo.getLiberado().shortValue() == (short) 1;
            case 9:
                // Like column 1, a missing parent release or an unknown release type yields null.
                if (vo.getLiberacaoOrdemCompra() == null) {
                    return null;
                }
                Short tp = vo.getLiberacaoOrdemCompra().getTipoLiberacaoOC();
                // The stored short code is turned into its enum constant, and the cell shows that
                // constant's description, or null when get finds no constant.
                ConstEnumLiberacaoOrdemCompra tpE = ConstEnumLiberacaoOrdemCompra.get(tp);
                return tpE != null ? tpE.getDescricao() : null;

            case 10:
                return vo.getPontuacao();
            default:
                return null;
        }
    }
}
