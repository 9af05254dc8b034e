/*
 * Table model that shows one row per SaidaNotasSaida and reads almost every column through the
 * row's own invoice from getNotaFiscalPropria. Only the delivery date in column 11 is editable:
 * setValueAt parses it and refuses dates before the invoice emission date. Column 12 derives the
 * day difference between emission and delivery from that date. Column indexes here must stay in
 * step with SaidaNotasSaidaColumnModel.
 */
package mentor.gui.frame.vendas.saidanotas.model;

import com.touchcomp.basementor.model.vo.SaidaNotasSaida;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class SaidaNotasSaidaTableModel extends StandardTableModel {

    public SaidaNotasSaidaTableModel(List objects) {
        super(objects);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every column except 4 and 11 reads through getNotaFiscalPropria, and column 5 also
        // follows the billing unit, customer and person chain of that invoice.
        SaidaNotasSaida vo = (SaidaNotasSaida) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return (vo.getNotaFiscalPropria().getSerie());
            case 1:
                return (vo.getNotaFiscalPropria().getNumeroNota());
            case 2:
                return (vo.getNotaFiscalPropria().getDataEmissaoNota());
            case 3:
                return (vo.getNotaFiscalPropria().getDataEntradaSaida());
            case 4:
                // Constant label, the same for every row.
                return "Nota Fiscal Própria";
            case 5:
                return (vo.getNotaFiscalPropria().getUnidadeFatCliente().getCliente().getPessoa().getNome());
            case 6:
                return (vo.getNotaFiscalPropria().getStatus());
            case 7:
                return (vo.getNotaFiscalPropria().getMotivo());
            case 8:
                // Order columns 8 to 10 show null when the invoice has no expedition.
                if (vo.getNotaFiscalPropria().getExpedicao() != null) {
                    return (vo.getNotaFiscalPropria().getExpedicao().getPedido().getIdentificador());
                } else {
                    return null;
                }
            case 9:
                if (vo.getNotaFiscalPropria().getExpedicao() != null) {
                    return (vo.getNotaFiscalPropria().getExpedicao().getPedido().getCodigoPedido());
                } else {
                    return null;
                }
            case 10:
                if (vo.getNotaFiscalPropria().getExpedicao() != null) {
                    return (vo.getNotaFiscalPropria().getExpedicao().getPedido().getNrPedidoCliente());
                } else {
                    return null;
                }
            case 11:
                return vo.getDataEntrega();
            case 12:
                // Without a delivery date the difference shows 0 rather than null.
                if (vo.getDataEntrega() != null) {
                    return DateUtil.diferenceDayBetweenDates(vo.getNotaFiscalPropria().getDataEmissaoNota(), vo.getDataEntrega());
                } else {
                    return 0;
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only column 11 is handled; values for other columns are ignored, matching
        // isCellEditable.
        Object obj = getObjects().get(row);
        SaidaNotasSaida vo = (SaidaNotasSaida) obj;

        switch (column) {
            case 11:
                if (aValue != null) {
                    // The editor value is expected as a String. A date earlier than the emission
                    // date, such as delivery on the 2nd for a note issued on the 5th, shows an
                    // error and clears the delivery date instead of keeping the previous one.
                    Date dataEntrega = DateUtil.strToDate((String) aValue);
                    if (dataEntrega.before(vo.getNotaFiscalPropria().getDataEmissaoNota())) {
                        DialogsHelper.showError("A data de entrega não pode ser menor que a data de emissão da nota!");
                        vo.setDataEntrega(null);
                    } else {
                        vo.setDataEntrega(dataEntrega);
                    }
                } else {
                    vo.setDataEntrega(null);
                }
                break;
        }
    }

    /**
     * Declared classes let the table pick a renderer for each column, so they must match the
     * values getValueAt returns.
     */
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Integer.class;
            case 2:
                return Date.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Short.class;
            case 7:
                return String.class;
            case 8:
                return Long.class;
            case 9:
                return Long.class;
            case 10:
                return String.class;
            case 11:
                return Date.class;
            case 12:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 11:
                return true;
        }
        return false;
    }

    /**
     * Fixed at 13 to cover cases 0 to 12 of getValueAt.
     */
    public int getColumnCount() {
        return 13;
    }
}
