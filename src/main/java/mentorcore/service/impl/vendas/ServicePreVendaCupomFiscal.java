/*
 * Builds a fiscal-coupon pre-sale from one counter order and tells whether an order is already
 * linked to a pre-sale. The generator fills the header from the request and the order, and numbers
 * it per company through proximoNumero. It copies each non-cancelled item with the tax entry that
 * tributacao finds for the company, then sums the item totals. The pre-sale is saved once, after
 * all items are built.
 */
package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;

/**
 * Pre-sales of the fiscal coupon made from counter orders: one pre-sale per order, with the
 * order's items at the order's prices, and the check that an order already has one.
 */
public class ServicePreVendaCupomFiscal extends CoreService {

    /**
     * True when at least one pre-sale lists the given order among its orders.
     */
    public Boolean pedidoHasPreVenda(CoreRequestContext request) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(p) from PreVendaCupomFiscal p inner join p.pedido ped"
                + " where ped = :pedido");
        q.setParameter("pedido", request.getAttribute("pedido"));
        return ((Number) q.uniqueResult()).longValue() > 0;
    }

    public PreVendaCupomFiscal gerarPreVendaFromPedidoComercio(CoreRequestContext request) throws ExceptionService {
        PedidoComercio pedido = request.getAttribute("pedidoComercio");
        PreVendaCupomFiscal preVenda = new PreVendaCupomFiscal();
        preVenda.setConvenioCupomFiscal((ConvenioCupomFiscal) request.getAttribute("convenioCupomFiscal"));
        preVenda.setDataCadastro(new Date());
        preVenda.setEmpresa(pedido.getEmpresa());
        preVenda.setRealizado(request.getAttribute("realizado"));
        preVenda.setTipoPreco((short) 1);
        // The number is taken before saving, as the company's highest pre-sale number plus one.
        preVenda.setNrPreVenda(proximoNumero(preVenda));
        preVenda.getPedido().add(pedido);
        double total = 0;
        for (ItemPedidoComercio itemPedido : pedido.getItensPedido()) {
            // Items flagged cancelled (1) are left out of both the pre-sale and its total.
            if (itemPedido.getItemCancelado() != null && itemPedido.getItemCancelado() == 1) {
                continue;
            }
            ItemPreVendaCupomFiscal item = new ItemPreVendaCupomFiscal();
            item.setPreVendaCupomFiscal(preVenda);
            item.setProduto(itemPedido.getProduto());
            item.setUsuario(itemPedido.getUsuario());
            item.setQuantidade(itemPedido.getQuantidadeTotal());
            // Throws when the product has no tax entry for the company; nothing has been saved at
            // that point, so the whole generation is abandoned.
            item.setTributacaoItemProduto(tributacao(itemPedido.getProduto(), preVenda));
            item.setValorAcrescimo(itemPedido.getValorAcrescimo());
            item.setValorDesconto(itemPedido.getValorDesconto());
            item.setValorUnitario(itemPedido.getValorUnitario());
            item.setValorTotal(itemPedido.getValorTotal());
            item.setRepresentante(itemPedido.getRepresentante());
            preVenda.getItensPreVenda().add(item);
            // A null item total counts as zero; items of 10.0, null and 5.5 give a pre-sale total
            // of 15.5.
            total += itemPedido.getValorTotal() == null ? 0.0 : itemPedido.getValorTotal();
        }
        preVenda.setValorTotal(total);
        // Header surcharge and discount are set to zero, while each item keeps the order item's
        // own values.
        preVenda.setValorAcrescimo(0.0);
        preVenda.setValorDesconto(0.0);
        CoreBdUtil.getInstance().getSession().saveOrUpdate(preVenda);
        return preVenda;
    }

    private Integer proximoNumero(PreVendaCupomFiscal preVenda) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select max(p.nrPreVenda) from PreVendaCupomFiscal p where p.empresa = :empresa");
        q.setParameter("empresa", preVenda.getEmpresa());
        // Null when the company has no pre-sale yet, giving 1; a highest number of 41 gives 42.
        Integer max = (Integer) q.uniqueResult();
        return max == null ? 1 : max + 1;
    }

    private TributacaoItemProduto tributacao(Produto produto, PreVendaCupomFiscal preVenda) throws ExceptionService {
        // The first entry whose tax item belongs to the pre-sale's company wins, in the
        // collection's iteration order.
        for (TributacaoItemProduto t : produto.getTributacaoItemProd()) {
            if (t.getTributacaoItem() != null && preVenda.getEmpresa().equals(t.getTributacaoItem().getEmpresa())) {
                return t;
            }
        }
        throw new ExceptionService("Favor cadastrar uma tributacao para o produto: " + produto.getIdentificador() + " - " + produto.getNome());
    }
}
