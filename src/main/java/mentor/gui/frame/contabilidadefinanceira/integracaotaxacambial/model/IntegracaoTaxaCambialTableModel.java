/*
 * Shows exchange-rate integration items as a nine-column table that cannot be edited. Each list
 * element is an Object array whose slot 0 holds an ItemIntegracaoTaxaCambial. Most columns come
 * from that item's title: id, person, dates and amounts. The last column shows the number of the
 * item's accounting lot. getColumnClass declares Long, Date, String or Double per column so that
 * each value is rendered by its type.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model;

import com.touchcomp.basementor.model.vo.ItemIntegracaoTaxaCambial;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegracaoTaxaCambialTableModel extends StandardTableModel {

    public IntegracaoTaxaCambialTableModel(List objects) {
        super(objects);
    }
    
    /**
     * One flag per column, nine in all, each false, so no cell accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false,
        false, false, false, false,
        false};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * The classes returned here must agree with what getValueAt returns for the same index. Column
     * 8, for example, is Long, which is why a missing lot yields 0L rather than an int.
     */
    @Override
    public Class getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Long.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Only element 0 of the row array is read here, so each row must be an Object[] holding an
        // ItemIntegracaoTaxaCambial in that slot.
        Object[] l = (Object[]) getObjects().get(rowIndex);
        ItemIntegracaoTaxaCambial vo = (ItemIntegracaoTaxaCambial) l[0];
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                return vo.getTitulo().getPessoa().getNome();
            case 2:
                return vo.getTitulo().getDataEmissao();
            case 3:
                return vo.getTitulo().getDataVencimento();
            case 4:
                // A pagRec of 0 shows "Pagamento"; any other value, such as 1, shows
                // "Recebimento".
                return vo.getTitulo().getPagRec().shortValue() == 0 ? "Pagamento" : "Recebimento";
            case 5:
                return vo.getTitulo().getValor();
            case 6:
                return vo.getTitulo().getValorSaldo();
            case 7:
                return vo.getTitulo().getValorOutraMoeda();
            case 8:
                // An item with no accounting lot shows 0 instead of null, so the column still
                // holds a Long. An item whose lot number is 57 shows 57, and one with no lot shows
                // 0.
                if (!ToolMethods.isEquals(vo.getLoteContabil(), null)) {
                    return vo.getLoteContabil().getNumeroLote();
                }
                return 0l;
            default:
                return null;
        }
    }
}
