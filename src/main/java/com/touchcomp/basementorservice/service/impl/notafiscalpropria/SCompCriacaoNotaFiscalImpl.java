/*
 * Builds NotaFiscalPropria objects in memory from one of three sources: a released order, an asset
 * consumption, or a list of counter orders. The order and consumption paths take their header from
 * nova, while the counter-order path fills its header itself. Every path appends numbered items
 * through novoItem and attaches grades through novaGrade. Each path also sums a total and stores
 * it in the ValoresNfPropria created with the header. The only database reads are the order
 * look-up for a consumption and the issue-period look-up.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import java.util.Date;
import java.util.List;
import org.springframework.stereotype.Component;

/**
 * Own invoices built (not yet saved nor numbered: the invoicing lot does that) from a released
 * order, with its client, operation nature, payment terms and items (each grade a grade of the
 * invoice), or from an asset consumption, billed to the client of the order of its service
 * order.
 */
@Component
public class SCompCriacaoNotaFiscalImpl extends ServiceGenericEntityImpl<NotaFiscalPropria> {

    /**
     * Yes flag, compared against liberado and itemCancelado and written to movimentacaoFisica and
     * finalidadeEmissao.
     */
    private static final short SIM = 1;
    /**
     * Status written on every invoice built here.
     */
    private static final short STATUS_NAO_ENVIADA = 0;

    public SCompCriacaoNotaFiscalImpl() {
        super(NotaFiscalPropria.class);
    }

    /**
     * The result carries either the problems text with no invoice, or the built invoice in other.
     */
    public ValidacaoPedidoItem criarNotaFiscal(Pedido pedido) {
        ValidacaoPedidoItem ret = new ValidacaoPedidoItem();
        StringBuilder problemas = new StringBuilder();
        // Blocked only when a release record exists and its liberado is not 1. An order with no
        // release record passes this check.
        if (pedido.getLiberacaoPedidoPed() != null && (pedido.getLiberacaoPedidoPed().getLiberado() == null || pedido.getLiberacaoPedidoPed().getLiberado() != SIM)) {
            problemas.append("Pedido ").append(pedido).append(" bloqueado.\n");
        }
        // Every expedition that already holds an invoice adds its own line, so several earlier
        // invoices are all reported.
        for (Expedicao e : pedido.getExpedicao()) {
            if (e.getNotaFiscalPropria() != null) {
                problemas.append("Pedido ").append(pedido).append(" ja faturado na nota ").append(e.getNotaFiscalPropria().getNumeroNota()).append(".\n");
            }
        }
        if (pedido.getItemPedido().isEmpty()) {
            problemas.append("Pedido ").append(pedido).append(" sem itens.\n");
        }
        // All checks run first, so the caller sees every problem at once. Nothing is built when
        // any problem is found.
        if (problemas.length() > 0) {
            ret.setProblemasEncontrados(problemas.toString());
            return ret;
        }
        NotaFiscalPropria nf = nova(pedido.getEmpresa(), pedido);
        double total = 0;
        for (ItemPedido ip : pedido.getItemPedido()) {
            ItemNotaFiscalPropria item = novoItem(nf, ip.getProduto(), ip.getQuantidadeTotal(), ip.getValorUnitario());
            item.setValorDesconto(ip.getValorDesconto());
            item.setValorFrete(ip.getValorFrete());
            item.setValorDespAcessoria(ip.getValorDespesaAcessoria());
            // The stock centre must be set before the grades are added, because novaGrade copies
            // it from the item.
            item.setCentroEstoque(ip.getCentroEstoque());
            item.setModeloFiscal(ip.getModeloFiscal());
            // Each grade of the order item becomes a grade of the invoice item.
            for (GradeItemPedido g : ip.getGradeItemPedido()) {
                novaGrade(item, g.getGradeCor(), g.getQuantidade(), g.getLoteFabricacao(), nf.getEmpresa());
            }
            // Missing values count as 0. For example, quantity 2, unit 10, freight 5, accessory 1
            // and discount 3 give 20 + 5 + 1 - 3 = 23.
            total += nvl(ip.getQuantidadeTotal()) * nvl(ip.getValorUnitario()) + nvl(ip.getValorFrete()) + nvl(ip.getValorDespesaAcessoria()) - nvl(ip.getValorDesconto());
        }
        nf.getValoresNfPropria().setValorTotal(total);
        ret.setOther(nf);
        return ret;
    }

    public NotaFiscalPropria criarNotaFiscal(ConsumoAtivo consumo) throws ExceptionInvalidData {
        // A consumption without a service order skips the query and fails as having no order.
        Pedido pedido = consumo.getOrdemServico() == null ? null
                : first("from Pedido p where p.dadosManutencao.ordemServico = :os", "os", consumo.getOrdemServico());
        if (pedido == null) {
            throw new ExceptionInvalidData("O consumo " + consumo.getIdentificador() + " nao pertence a uma ordem de servico de um pedido.", new Object[0]);
        }
        ItemConsumoAtivo ic = consumo.getItemConsumoAtivo();
        if (ic == null) {
            throw new ExceptionInvalidData("O consumo " + consumo.getIdentificador() + " nao possui item.", new Object[0]);
        }
        // The header comes from the order, but the company comes from the consumption.
        NotaFiscalPropria nf = nova(consumo.getEmpresa(), pedido);
        nf.setConsumoAtivo(consumo);
        ItemNotaFiscalPropria item = novoItem(nf, ic.getProduto(), ic.getQuantidadeTotal(), ic.getValorUnitario());
        item.setValorDesconto(ic.getValorDesconto());
        item.setCentroEstoque(ic.getCentroEstoque());
        for (GradeItemConsumoAtivo g : ic.getGradeItemConsumoAtivo()) {
            novaGrade(item, g.getGradeCor(), g.getQuantidade(), g.getLoteFabricacao(), nf.getEmpresa());
        }
        // The item's stored total wins when present. Otherwise, for example, quantity 3, unit 4
        // and discount 2 give 3 * 4 - 2 = 10.
        nf.getValoresNfPropria().setValorTotal(ic.getValorTotal() != null ? ic.getValorTotal()
                : nvl(ic.getQuantidadeTotal()) * nvl(ic.getValorUnitario()) - nvl(ic.getValorDesconto()));
        return nf;
    }

    /** The invoice of the order's client and nature, in the company's current issue period. */
    private NotaFiscalPropria nova(Empresa empresa, Pedido pedido) {
        NotaFiscalPropria nf = new NotaFiscalPropria();
        Date agora = new Date();
        nf.setEmpresa(empresa);
        nf.setDataCadastro(agora);
        nf.setDataEmissaoNota(agora);
        nf.setDataEntradaSaida(agora);
        nf.setStatus(STATUS_NAO_ENVIADA);
        nf.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        nf.setNaturezaOperacao(pedido.getNaturezaOperacao());
        nf.setCondicaoPagamento(pedido.getCondicoesPagamento());
        nf.setObservacao(pedido.getObservacao());
        // Picks the most recent issue period of the company whose start is on or before now.
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) first("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.dataInicial <= :hoje"
                + " order by p.dataInicial desc", "empresa", empresa, "hoje", agora));
        nf.setValoresNfPropria(new ValoresNfPropria());
        return nf;
    }

    private static ItemNotaFiscalPropria novoItem(NotaFiscalPropria nf, Produto produto, Double quantidade, Double valorUnitario) {
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nf);
        // Numbers start at 1 and follow insertion order. The item is added at the end of this
        // method, so the next call gets the next number.
        item.setNumeroItem(nf.getItensNotaPropria().size() + 1);
        item.setProduto(produto);
        item.setUnidadeMedida(produto == null ? null : produto.getUnidadeMedida());
        item.setQuantidadeTotal(quantidade);
        item.setValorUnitario(valorUnitario);
        // Null quantity or price counts as 0; for example, quantity 2 with a null price gives 0.
        item.setVrProduto(nvl(quantidade) * nvl(valorUnitario));
        nf.getItensNotaPropria().add(item);
        return item;
    }

    private static void novaGrade(ItemNotaFiscalPropria item, GradeCor gradeCor, Double quantidade, LoteFabricacao lote, Empresa empresa) {
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setItemNotaFiscalPropria(item);
        g.setGradeCor(gradeCor);
        g.setQuantidade(quantidade);
        g.setLoteFabricacao(lote);
        g.setEmpresa(empresa);
        // Copies the item's stock centre as it stands at this moment, so the caller must set it on
        // the item first.
        g.setCentroEstoque(item.getCentroEstoque());
        g.setMovimentacaoFisica(SIM);
        item.getGradesNotaFiscalPropria().add(g);
    }

    private static double nvl(Double d) {
        // Maps null to 0 so that the sums above never unbox a null.
        return d == null ? 0 : d;
    }

    /**
     * The invoice of counter orders for one billing unit and operation nature: one item (and grade)
     * for each item of the orders that is not cancelled, with its discount and increase.
     */
    public NotaFiscalPropria criarNotaFiscal(List<PedidoComercio> pedidos, UnidadeFatCliente unidadeFatCliente,
            NaturezaOperacao naturezaOperacao, Empresa empresa) {
        NotaFiscalPropria nf = new NotaFiscalPropria();
        Date agora = new Date();
        nf.setEmpresa(empresa);
        nf.setDataCadastro(agora);
        nf.setDataEmissaoNota(agora);
        nf.setDataEntradaSaida(agora);
        nf.setStatus(STATUS_NAO_ENVIADA);
        // Only this path sets finalidadeEmissao, and it sets it to SIM.
        nf.setFinalidadeEmissao(SIM);
        nf.setUnidadeFatCliente(unidadeFatCliente);
        nf.setNaturezaOperacao(naturezaOperacao);
        // Picks the same latest issue period that nova picks.
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) first("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.dataInicial <= :hoje"
                + " order by p.dataInicial desc", "empresa", empresa, "hoje", agora));
        nf.setValoresNfPropria(new ValoresNfPropria());
        double total = 0;
        for (PedidoComercio pedido : pedidos) {
            for (ItemPedidoComercio ip : pedido.getItensPedido()) {
                // Items flagged cancelled with 1 are skipped; null or any other value is billed.
                if (ip.getItemCancelado() != null && ip.getItemCancelado() == SIM) {
                    continue;
                }
                ItemNotaFiscalPropria item = novoItem(nf, ip.getProduto(), ip.getQuantidadeTotal(), ip.getValorUnitario());
                item.setValorDesconto(ip.getValorDesconto());
                // The counter increase is carried as the item's accessory expense.
                item.setValorDespAcessoria(ip.getValorAcrescimo());
                item.setCentroEstoque(ip.getCentroEstoque());
                // Each counter item gets one grade holding its whole quantity.
                novaGrade(item, ip.getGradeCor(), ip.getQuantidadeTotal(), ip.getLoteFabricacao(), empresa);
                // For example, quantity 2, unit 10, increase 1 and discount 3 give 20 + 1 - 3 =
                // 18.
                total += nvl(ip.getQuantidadeTotal()) * nvl(ip.getValorUnitario()) + nvl(ip.getValorAcrescimo()) - nvl(ip.getValorDesconto());
            }
        }
        nf.getValoresNfPropria().setValorTotal(total);
        return nf;
    }
}
