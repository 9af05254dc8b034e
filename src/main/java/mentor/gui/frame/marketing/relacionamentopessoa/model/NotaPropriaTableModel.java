/*
 * Serves NotaFiscalPropria rows to a read-only Swing table. getValueAt reads each column from the
 * note or from objects linked to it, and fills in defaults when the status or motive is missing.
 * It builds the payment-condition text either from the note's own condition or by joining the
 * note's payment entries. getColumnClass reports types for columns 0 to 8 and Object for any other
 * index, and getColumnCount reports 9.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaPropriaTableModel extends StandardTableModel {

    public NotaPropriaTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object is cast to NotaFiscalPropria, so the list given to the constructor must
        // hold only that type, or a ClassCastException follows.
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getDataEmissaoNota();
            case 3:
                return vo.getDataEntradaSaida();
            case 4:
                return "Nota Fiscal Própria";
            case 5:
                // Walks from the billing unit to the client and then to the person with no null
                // checks, so each of those links must be present.
                return vo.getUnidadeFatCliente().getCliente().getPessoa().getNome();
            case 6:
                if (vo.getStatus() != null) {
                    return vo.getStatus();
                }
                // A null status is shown as 0 rather than as an empty cell.
                return 0;
            case 7:
                if (vo.getMotivo() != null) {
                    return vo.getMotivo();
                }
                return "";
            case 8:
                return vo.getValoresNfPropria().getValorTotal();
            case 9: {
                // With no payment entries, the note's own condition is used: when its condMutante
                // equals 1 the parcelas value is shown, otherwise the condition object itself.
                if (vo.getInfPagamentoNfPropria().isEmpty()) {
                    if (vo.getCondicaoPagamento().getCondMutante() != null
                            && vo.getCondicaoPagamento().getCondMutante().equals((short) 1))
                        return vo.getParcelas();
                    else
                        return vo.getCondicaoPagamento();
                } else {
                    // The text starts as a single space and each entry adds a slash. Two entries
                    // with conditions named A and B give " /A/B", and an entry with no condition
                    // adds a bare "/".
                    String cond = " ";
                    for (InfPagamentoNfPropria infPagamentoPedido : vo.getInfPagamentoNfPropria()) {
                        if (infPagamentoPedido.getCondicoesPagamento() != null
                                && infPagamentoPedido.getCondicoesPagamento().getCondMutante() != null
                                && infPagamentoPedido.getCondicoesPagamento().getCondMutante().equals((short) 1)) {
                            cond += "/" + infPagamentoPedido.getParcelas();
                        } else if (infPagamentoPedido.getCondicoesPagamento() != null) {
                            cond += "/" + infPagamentoPedido.getCondicoesPagamento().getNome();
                        } else {
                            cond += "/";
                        }
                    }
                    return cond;
                }
            }
        }
        return null;
    }

    @Override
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
                return Double.class;
        }
        // Any index not listed, including 9, is reported as Object, which fits the mixed result
        // types that case 9 of getValueAt returns.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // With a count of 9, JTable asks this model only for indexes 0 to 8.
        return 9;
    }

}
