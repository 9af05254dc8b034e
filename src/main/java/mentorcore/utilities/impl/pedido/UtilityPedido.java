package mentorcore.utilities.impl.pedido;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentorcore.exceptions.ExceptionService;

/**
 * Values of sales orders.
 */
public class UtilityPedido {

    /**
     * The total of the order's items (valorTotal) and their quantity (quantidadeTotal).
     */
    public HashMap getValorTotalItemPedido(Pedido pedido) {
        double valor = 0.0;
        double quantidade = 0.0;
        for (ItemPedido item : pedido.getItemPedido()) {
            valor += item.getValorTotal() == null ? 0.0 : item.getValorTotal();
            quantidade += item.getQuantidadeTotal() == null ? 0.0 : item.getQuantidadeTotal();
        }
        HashMap ret = new HashMap();
        ret.put("valorTotal", valor);
        ret.put("quantidadeTotal", quantidade);
        return ret;
    }

    /**
     * Values of the items and totals of the order, after its items, prices or commissions
     * changed.
     */
    public void calcularValoresPedido(Pedido pedido, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras)
            throws ExceptionService {
        calculoValoresPedido(pedido.getItemPedido(), pedido.getRepresentante(), pedido.getNaturezaOperacao(), pedido.getEmpresa(),
                pedido.getDataEmissao(), pedido.getUnidadeFatCliente(), opcoesFaturamento);
        calcularTotalizadores(pedido, opcoesFinanceiras);
    }

    /**
     * Values of each item: the gross value (quantity times unit value), the total with the item's
     * discount, freight, insurance and accessory expenses, and the commission over the gross value
     * less the discount.
     */
    public void calculoValoresPedido(List<ItemPedido> itens, Representante representante, NaturezaOperacao naturezaOperacao,
            Empresa empresa, Date dataEmissao, UnidadeFatCliente unidadeFatCliente, OpcoesFaturamento opcoesFaturamento)
            throws ExceptionService {
        for (ItemPedido item : itens) {
            if (item.getProduto() == null) {
                throw new ExceptionService("Item " + item.getNrSequencial() + " do pedido sem produto.");
            }
            double bruto = arredondar(nvl(item.getQuantidadeTotal()) * nvl(item.getValorUnitario()));
            double base = bruto - nvl(item.getValorDesconto());
            item.setValorTotalBruto(bruto);
            item.setValorTotal(arredondar(base + nvl(item.getValorFrete()) + nvl(item.getValorSeguro())
                    + nvl(item.getValorDespesaAcessoria())));
            item.setValorComissao(arredondar(base * nvl(item.getPercComissao()) / 100.0));
        }
    }

    /**
     * Totals of the order from its items: the total value, the commission and its percentage over
     * the items' value less discounts.
     */
    public void calcularTotalizadores(Pedido pedido, OpcoesFinanceiras opcoesFinanceiras) {
        double total = 0.0;
        double base = 0.0;
        double comissao = 0.0;
        for (ItemPedido item : pedido.getItemPedido()) {
            total += nvl(item.getValorTotal());
            base += nvl(item.getValorTotalBruto()) - nvl(item.getValorDesconto());
            comissao += nvl(item.getValorComissao());
        }
        pedido.setValorTotal(arredondar(total));
        pedido.setTotalComissao(arredondar(comissao));
        pedido.setPercComissao(base > 0 ? arredondar(comissao * 100.0 / base) : 0.0);
    }

    private static double nvl(Double v) {
        return v == null ? 0.0 : v;
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }
}
