/*
 * Table model that shows each grade line of a warehouse order with its product data and how it was
 * fulfilled. getValueAt reads a GradeItemPedidoAlmoxarifado row and its AtendPedidoAlmoxItemGrade
 * record. Rows without that record show zero quantities, unchecked flags and an empty reason. The
 * column headers come from GradeItemPedAmoxAtendColunmModel, whose indexes 0 to 12 match the cases
 * here. Transfer and requisition totals are summed on each read rather than stored.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemPedAlmoxAtendTableModel extends StandardTableModel {

    public GradeItemPedAlmoxAtendTableModel(List objects) {
        super(objects);
    }

    /**
     * Every branch returns false, so no cell can be edited through the table.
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
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    /**
     * The class tells JTable which renderer to use: the two Boolean columns 10 and 11 show as
     * check boxes and the Double columns as numbers.
     */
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
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Boolean.class;
            case 11:
                return Boolean.class;
            case 12:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the backing list must be a GradeItemPedidoAlmoxarifado, or the cast
        // throws ClassCastException.
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObjects().get(rowIndex);
        // A null atend means no fulfilment record exists yet, and columns 6 to 12 then fall back
        // to 0.0, false or null instead of dereferencing it.
        AtendPedidoAlmoxItemGrade atend = vo.getAtendimentoPedAlmoxItemGrade();
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk grade color, product grade, product; every link in that
                // chain must be non-null or the read throws.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getGradeCor().getCor().getNome();
            case 5:
                return vo.getQuantidade();
            case 6:
                // The quantity to quote must be non-null when atend exists, because doubleValue is
                // called on it directly.
                return atend != null ? atend.getQuantidadeCotar().doubleValue() : 0.0;
            case 7:
                return atend != null ? getQuantTransf(atend) : 0.0;
            case 8:
                return atend != null ? getQuantReq(atend) : 0.0;
            case 9:
                return atend != null ? atend.getQuantidadeTransferenciaNF().doubleValue() : 0.0;
            case 10:
                // A flag is checked only when its stored short equals 1, as compared by
                // ToolMethods.isEquals.
                return atend != null ? ToolMethods.isEquals(atend.getAtenderParcialmente(), (short) 1) : false;
            case 11:
                return atend != null ? ToolMethods.isEquals(atend.getNaoAtender(), (short) 1) : false;
            case 12:
                return atend != null ? atend.getMotivoAtendParcial() : null;
            default:
                return null;
        }
    }

    /**
     * Null input is ignored, and a negative number shows an error dialog and leaves the stored
     * quantity unchanged; for example, -2.0 is rejected and 3.0 is stored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
                if (aValue != null) {
                    if ((Double) aValue >= 0) {
                        vo.setQuantidade((Double) aValue);
                    } else {
                        ContatoDialogsHelper.showError("A quantidade não pode ser negativa!");
                    }
                }
                break;
        }
    }

    /**
     * Sums quantidadeTotal over the transfer items linked to the record; a null list yields 0.0,
     * and items of 2.0 and 3.5 give 5.5.
     */
    private Object getQuantTransf(AtendPedidoAlmoxItemGrade atend) {
        if (atend.getItemTransfCentroEst() == null) {
            return 0.0;
        }
        Double aux = 0.0;
        for (ItemTransfCentroEstoque item : atend.getItemTransfCentroEst()) {
            aux += item.getQuantidadeTotal();
        }
        return aux;
    }

    /**
     * Same summing as getQuantTransf but over requisition items: a null list gives 0.0, and items
     * of 1.0 and 4.0 give 5.0.
     */
    private Object getQuantReq(AtendPedidoAlmoxItemGrade atend) {
        if (atend.getItensRequisicao() == null) {
            return 0.0;
        }
        Double aux = 0.0;
        for (ItemRequisicao item : atend.getItensRequisicao()) {
            aux += item.getQuantidadeTotal();
        }
        return aux;
    }

}
