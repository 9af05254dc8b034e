/*
 * Read-only table model that shows one Pedido per row in twelve fixed columns, matching
 * RelacionamentoPessoaPedidoColumnModel. Most cells copy a field of the order. The
 * payment-condition column is built from the order's payment details or its own condition through
 * verificarCondicaoPagamento. The invoice number and date appear only when the order has exactly
 * one expedition that carries its own invoice.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class RelacionamentoPessoaPedidoTableModel extends StandardTableModel {

    public RelacionamentoPessoaPedidoTableModel(List object) {
        super(object);
    }

    /**
     * Every cell is read-only, whatever the column.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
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
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Date.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            case 9:
                return Integer.class;
            case 10:
                return Date.class;
            case 11:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Always 12, even when the column model hides columns 8 or 11; those model columns simply go
     * undisplayed.
     */
    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Pedido vo = (Pedido) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoPedido();
            case 2:
                return vo.getSituacaoPedido();
            // With no payment details, the order's own condition and condPagMut are used.
            // Otherwise each detail that has a condition adds its text, and details without a
            // condition are skipped. Two details showing A and B give "A|B". If every detail is
            // skipped, the result is an empty string.
            case 3: {
                if (!ToolMethods.isWithData(vo.getInfPagamentoPedido())) {
                    return verificarCondicaoPagamento(vo.getCondPagMut(), vo.getCondicoesPagamento());
                }
                String condicaoPagamento = "";
                for (InfPagamentoPedido infPagamentoPedido : vo.getInfPagamentoPedido()) {
                    if (ToolMethods.isNotNull(infPagamentoPedido.getCondicoesPagamento())) {
                        // The separator is added only after text already exists, so the result
                        // never starts with "|".
                        if (ToolMethods.isStrWithData(condicaoPagamento)) {
                            condicaoPagamento += "|";
                        }
                        condicaoPagamento += verificarCondicaoPagamento(infPagamentoPedido.getParcelas(), infPagamentoPedido.getCondicoesPagamento());
                    }
                }
                return condicaoPagamento;
            }
            case 4:
                return vo.getDataEmissao();
            case 5:
                return vo.getDataPrevisaoFat();
            case 6:
                return vo.getDataPrevisaoSaida();
            case 7:
                return vo.getValorTotal();
            case 8:
                return vo.getNrPedidoCliente();
            case 9:
                // Zero expeditions or two or more give an empty cell, as does a single expedition
                // with no invoice of its own. Column 10 applies the same test to the invoice date.
                return ((ToolMethods.isWithData(vo.getExpedicao()) && (ToolMethods.isEquals(vo.getExpedicao().size(), 1)) && ToolMethods.isNotNull(vo.getExpedicao().get(0).getNotaFiscalPropria())) ? vo.getExpedicao().get(0).getNotaFiscalPropria().getNumeroNota() : null);
            case 10:
                return ((ToolMethods.isWithData(vo.getExpedicao()) && (ToolMethods.isEquals(vo.getExpedicao().size(), 1)) && ToolMethods.isNotNull(vo.getExpedicao().get(0).getNotaFiscalPropria())) ? vo.getExpedicao().get(0).getNotaFiscalPropria().getDataEmissaoNota() : null);
            case 11:
                // Shows the client as "identifier - name". It assumes the billing unit and its
                // client are always present.
                return String.valueOf(vo.getUnidadeFatCliente().getCliente().getIdentificador() + " - " + vo.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            default:
                return Object.class;
        }
    }

    /**
     * A mutable condition, where condMutante equals the SIM value, shows the instalment text when
     * that text is not empty. Any other case shows the condition's name. The condition itself must
     * be non-null, and for column 3 that holds only if the order always has a condition.
     */
    private String verificarCondicaoPagamento(String parcelas, CondicoesPagamento condicoesPagamento){
        return (ToolMethods.isNotNull(condicoesPagamento.getCondMutante()) && ToolMethods.isEquals(condicoesPagamento.getCondMutante(), EnumConstantsMentorSimNao.SIM.getValue()) && ToolMethods.isStrWithData(parcelas)) ? parcelas : condicoesPagamento.getNome();
    }

}
