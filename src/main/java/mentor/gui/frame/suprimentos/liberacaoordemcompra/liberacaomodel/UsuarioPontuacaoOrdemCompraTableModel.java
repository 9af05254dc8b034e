/*
 * Read-only table model listing LiberacaoOrdemCompraItem rows across eleven columns. The columns
 * are the ids of the item's group, release and the item itself, then the user, release date,
 * species, classification, value, a released flag, the release type description and the score. The
 * group and the release may be missing, and the columns that depend on them then show empty cells.
 * The release type stored as a short is turned into a readable description through
 * ConstEnumLiberacaoOrdemCompra.
 */
package mentor.gui.frame.suprimentos.liberacaoordemcompra.liberacaomodel;

import com.touchcomp.basementor.constants.enums.liberacaoordemcompra.ConstEnumLiberacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.LiberacaoOrdemCompraItem;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UsuarioPontuacaoOrdemCompraTableModel extends StandardTableModel {

    public UsuarioPontuacaoOrdemCompraTableModel(List objects) {
        super(objects);
    }

    /**
     * Every listed case and the fallback return false, so no cell in this grid is editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return false;
            case 9:
                return false;
            case 10:
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Unlike the release-item model, nothing is resolved before the switch, so a row without a
        // release still renders its other columns.
        LiberacaoOrdemCompraItem vo = (LiberacaoOrdemCompraItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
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
                // Uses the same rule as the release grid, where only the value 1 counts as
                // released and a null flag fails on unboxing.
                return (vo.getLiberado().shortValue() == 1);
            case 9:
                // Like column 1, a missing release or an unknown release type shows empty.
                if (vo.getLiberacaoOrdemCompra() == null) {
                    return null;
                }
                Short tp = vo.getLiberacaoOrdemCompra().getTipoLiberacaoOC();
                // Maps the stored short code to its enum constant, whose description is shown as
                // the release type.
                ConstEnumLiberacaoOrdemCompra tpE = ConstEnumLiberacaoOrdemCompra.get(tp);
                return tpE != null ? tpE.getDescricao() : null;
            case 10:
                // Score comes straight from the item and is declared as Double in getColumnClass.
                return vo.getPontuacao();
            default:
                return null;
        }
    }

}
