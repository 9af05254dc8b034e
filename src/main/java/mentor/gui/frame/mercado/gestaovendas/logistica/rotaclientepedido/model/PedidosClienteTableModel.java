/*
 * Table model with one row per RotaClientePedidoPedido, reading each cell from the wrapped order,
 * its customer and the customer's billing data. getColumnClass gives each of the eleven columns
 * its type by index, matching PedidosClienteColumnModel. Only the expected departure date can be
 * edited, and setValueAt turns the entered text into a date and rejects any date earlier than the
 * order's issue date.
 */
package mentor.gui.frame.mercado.gestaovendas.logistica.rotaclientepedido.model;

import com.touchcomp.basementor.model.vo.RotaClientePedidoPedido;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class PedidosClienteTableModel extends StandardTableModel {

    public PedidosClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 6 accepts edits, so setValueAt handles no other index.
        return columnIndex == 6;
    }

    @Override
    public int getColumnCount() {
        // Must equal the number of columns built in PedidosClienteColumnModel and the cases
        // handled in getValueAt.
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Long.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            case 7:
                return Boolean.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RotaClientePedidoPedido vo = (RotaClientePedidoPedido) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                if (vo.getNrSequencial() != null) {
                    return vo.getNrSequencial();
                }
                // Without a stored sequence number the row's position is shown, counted from 1, so
                // row index 0 displays 1.
                return (rowIndex + 1);
            case 1:
                return vo.getPedido().getIdentificador();
            case 2:
                return vo.getPedido().getNaturezaOperacao().getDescricao();
            case 3:
                return vo.getPedido().getNrPedidoCliente();
            case 4:
                return vo.getPedido().getUnidadeFatCliente().getCliente().getIdentificador();
            case 5:
                return vo.getPedido().getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 6:
                if (vo.getPedido().getDataPrevisaoSaida() != null) {
                    return vo.getPedido().getDataPrevisaoSaida();
                }
                // A missing date leaves the switch and reaches the final return of null.
                break;
            case 7:
                // The order counts as blocked when its release record has liberado equal to 0; for
                // example, 0 gives true and 1 gives false.
                if (vo.getPedido().getLiberacaoPedidoPed().getLiberado().equals((short) 0)) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            case 8:
                return vo.getPedido().getObservacao();
            case 9:
                return vo.getPedido().getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido();
            case 10:
                return vo.getPedido().getSituacaoPedido();

        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        RotaClientePedidoPedido vo = (RotaClientePedidoPedido) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                if (aValue != null) {
                    // The new value arrives as text, so it is cast to String before conversion.
                    Date dataPrevisao = DateUtil.strToDate((String) aValue);
                    if (dataPrevisao.before(vo.getPedido().getDataEmissao())) {
                        DialogsHelper.showError("A data de Previsão de Saída não pode ser menor que a data de Emissão do Pedido!");
                        // On rejection, the error dialog is shown and the order keeps its previous
                        // expected departure date.
                        vo.getPedido().setDataPrevisaoSaida(vo.getPedido().getDataPrevisaoSaida());
                    } else {
                        vo.getPedido().setDataPrevisaoSaida(DateUtil.strToDate((String) aValue));
                    }
                }
                break;
        }
    }

}
