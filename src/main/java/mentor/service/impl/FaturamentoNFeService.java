/*
 * Invoices one sales order into a new own NF-e. Each public entry point loads the order and its
 * shipment into the current Hibernate session and passes them to faturar, with or without a
 * pre-billing, a stock-limit flag and the financial and invoicing options. faturar first validates
 * and works out the quantity still pending for each order grade. It then builds the note from the
 * chosen quantities and stops if any level-2 error was recorded. Otherwise it computes taxes,
 * totals, fiscal books and titles, records a pre-billing when none was given, and saves through
 * the session shared with every query here. The order's situation changes only when no quantity is
 * left pending.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.PreFaturamentoPed;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItem;
import com.touchcomp.basementor.model.vo.PreFaturamentoPedItemGrade;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.components.expedicao.CompExpedicao;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ConsumoAtivoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

import org.hibernate.Session;

/**
 * Invoicing of sales orders into own NF-e: the whole order, one of its shipments, a partial
 * pre-billing, or the order divided by shipment (what is not invoiced stays open on the order for
 * a later shipment), optionally limited to the stock on hand. The invoice is saved with its items,
 * grades, totals and titles, linked to the shipment, and returned in the ValidacaoPedidoItem with
 * the problems met (level 1 warns, level 2 blocks and nothing is saved); its key and sending are
 * done by the invoicing lot.
 */
public class FaturamentoNFeService extends Service {

    /**
     * The value 1 serves as "yes" for the order release and for the pre-billing item switches
     * (financial, stock movement). It is also the code written into the note's purpose and print
     * format.
     */
    private static final short SIM = 1;
    private static final short NAO_ENVIADA = 0;
    /**
     * Severity levels passed to addErro. Level 1 only travels back to the caller. Any level 2
     * makes faturar return before taxes, titles or saving.
     */
    private static final short ERRO_AVISO = 1;
    private static final short ERRO_BLOQUEIO = 2;

    /**
     * No pre-billing is passed, so every quantity still pending on the order is invoiced, on the
     * shipment CompExpedicao reports as open.
     */
    public ValidacaoPedidoItem faturarPedido(CoreRequestContext r) throws ExceptionService {
        Pedido pedido = merge((Pedido) r.getAttribute("pedido"));
        Expedicao exp = Context.get(CompExpedicao.class).getExpedicaoAberta(pedido);
        return faturar(pedido, exp, null, false, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
    }

    /**
     * When the shipment carries a pre-billing, its quantities are invoiced. Otherwise everything
     * pending on the order is invoiced.
     */
    public ValidacaoPedidoItem faturarExpedicao(CoreRequestContext r) throws ExceptionService {
        Expedicao exp = merge((Expedicao) r.getAttribute("expedicao"));
        return faturar(merge(exp.getPedido()), exp, exp.getPreFaturamentoPed(), false,
                StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
    }

    /**
     * Same as faturarExpedicao, except the options come from the request. A null OpcoesFinanceiras
     * skips titles, and a null OpcoesFaturamento leaves the order's situation unchanged.
     */
    public ValidacaoPedidoItem dividirFaturarPedidoExpedicao(CoreRequestContext r) throws ExceptionService {
        Expedicao exp = merge((Expedicao) r.getAttribute("expedicao"));
        return faturar(merge(exp.getPedido()), exp, exp.getPreFaturamentoPed(), false,
                (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras"), (OpcoesFaturamento) r.getAttribute("opcoesFaturamento"));
    }

    /**
     * Passes conformeEstoque as true, so criarNota caps each grade at the stock balance of its
     * stock center.
     */
    public ValidacaoPedidoItem dividirFaturarPedidoExpedicaoConformeEstoque(CoreRequestContext r) throws ExceptionService {
        Expedicao exp = merge((Expedicao) r.getAttribute("expedicao"));
        return faturar(merge(exp.getPedido()), exp, exp.getPreFaturamentoPed(), true,
                (OpcoesFinanceiras) r.getAttribute("opcoesFinanceiras"), (OpcoesFaturamento) r.getAttribute("opcoesFaturamento"));
    }

    /**
     * The order comes from the pre-billing's shipment. Without a shipment it comes from the first
     * pre-billing item, so that case needs at least one item.
     */
    public ValidacaoPedidoItem faturarPedidoParcial(CoreRequestContext r) throws ExceptionService {
        PreFaturamentoPed pre = (PreFaturamentoPed) r.getAttribute("preFaturamentoPed");
        Pedido pedido = pre.getExpedicao() != null ? pre.getExpedicao().getPedido()
                : pre.getPreFaturamentoPedItem().get(0).getItemPedido().getPedido();
        pedido = merge(pedido);
        // A new shipment from getNovaExpedicao stays unsaved here; salvar merges it into the
        // session.
        Expedicao exp = pre.getExpedicao() != null ? merge(pre.getExpedicao()) : Context.get(CompExpedicao.class).getNovaExpedicao(pre, pedido);
        return faturar(pedido, exp, pre, false, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento());
    }

    private ValidacaoPedidoItem faturar(Pedido pedido, Expedicao exp, PreFaturamentoPed pre, boolean conformeEstoque,
            OpcoesFinanceiras opFin, OpcoesFaturamento opFat) throws ExceptionService {
        ValidacaoPedidoItem val = new ValidacaoPedidoItem();
        // Validation problems are recorded but do not stop the build. Stock warnings and missing
        // fiscal models are still collected into the same result.
        validar(val, pedido, exp, pre);
        Map<Long, Double> pendentes = getQuantidadesAFaturar(pedido);
        // A copy is used because criarNota can overwrite entries when limiting to stock, while
        // pendentes must keep the full pending amounts.
        Map<Long, Double> quantidades = pre != null ? getQuantidadesPreFaturamento(pre) : new HashMap<>(pendentes);
        NotaFiscalPropria nf = criarNota(pedido, pre, quantidades, conformeEstoque, val);
        // Happens when every grade's quantity is zero or negative, or when the stock limit cut
        // them all to zero.
        if (nf.getItensNotaPropria().isEmpty()) {
            val.addErro(ERRO_BLOQUEIO, "Pedido " + pedido.getIdentificador() + ": nenhuma quantidade a faturar.");
        }
        if (val.contemErro(ERRO_BLOQUEIO)) {
            return val;
        }
        // The order matters. Taxes must exist before the totals are summed, and getValorTotal,
        // which the titles use, is only set by calcularTotalizadores.
        CalculosImpFiscaisNotaPropria.calcularImpostos(nf);
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nf);
        nf.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(nf.getItensNotaPropria(),
                nf.getLivrosFiscais(), nf.getModeloDocFiscal(), nf.getSituacaoDocumento()));
        // Titles are made only when financial options are given, the pre-billing asks for them (or
        // there is none) and the note total is positive.
        if (opFin != null && gerarFinanceiro(pre) && nf.getValoresNfPropria().getValorTotal() > 0) {
            try {
                criarTitulos(nf, pedido, opFin, opFat);
            } catch (ExceptionGeracaoTitulos ex) {
                val.addErro(ERRO_BLOQUEIO, ex.getMessage());
                return val;
            }
        }
        // Records the quantities this note takes, so that getQuantidadesAFaturar subtracts them on
        // later calls once the shipment holds the note.
        if (pre == null) {
            pre = criarPreFaturamento(pedido, nf, quantidades);
        }
        salvar(nf, pedido, exp, pre);
        // Example: pending 10, stock-limited to 6, so restaFaturar gives 4 and the situation is
        // not changed.
        if (opFat != null && opFat.getSituacaoPedidosFat() != null && restaFaturar(pendentes, quantidades) <= 0) {
            pedido.setSituacaoPedido(opFat.getSituacaoPedidosFat());
        }
        // The unsaved-on-error note is not returned; callers read the saved note back through
        // getOther.
        val.setOther(nf);
        return val;
    }

    /**
     * All three checks block. A missing release record passes the first check, but a release whose
     * liberado is null fails it.
     */
    private void validar(ValidacaoPedidoItem val, Pedido pedido, Expedicao exp, PreFaturamentoPed pre) {
        if (pedido.getLiberacaoPedidoPed() != null && !Short.valueOf(SIM).equals(pedido.getLiberacaoPedidoPed().getLiberado())) {
            val.addErro(ERRO_BLOQUEIO, "Pedido " + pedido.getIdentificador() + " bloqueado.");
        }
        if (exp != null && exp.getNotaFiscalPropria() != null) {
            val.addErro(ERRO_BLOQUEIO, "Expedição do pedido " + pedido.getIdentificador() + " já faturada na nota "
                    + exp.getNotaFiscalPropria().getNumeroNota() + ".");
        }
        if (pre == null) {
            for (Expedicao e : pedido.getExpedicao()) {
                // Only applies without a pre-billing. Any other shipment of the order that holds a
                // note but no pre-billing blocks; the shipment being invoiced is exempt.
                if (e.getNotaFiscalPropria() != null && e.getPreFaturamentoPed() == null && !e.equals(exp)) {
                    val.addErro(ERRO_BLOQUEIO, "Pedido " + pedido.getIdentificador() + " já faturado na nota "
                            + e.getNotaFiscalPropria().getNumeroNota() + ".");
                }
            }
        }
    }

    /** The quantity of each grade of the order (by its id) given in the pre-billing. */
    private Map<Long, Double> getQuantidadesPreFaturamento(PreFaturamentoPed pre) {
        Map<Long, Double> ret = new HashMap<>();
        for (PreFaturamentoPedItem item : pre.getPreFaturamentoPedItem()) {
            for (PreFaturamentoPedItemGrade g : item.getPreFaturamentoPedItemGrade()) {
                // Quantities for the same order grade are added together across items; a null
                // quantity counts as 0.
                ret.merge(g.getGradeItemPedido().getIdentificador(), nvl(g.getQuantidade()), Double::sum);
            }
        }
        return ret;
    }

    /** The quantity of each grade of the order not yet invoiced: less what the pre-billings of invoiced shipments hold. */
    private Map<Long, Double> getQuantidadesAFaturar(Pedido pedido) {
        Map<Long, Double> ret = new HashMap<>();
        for (ItemPedido item : pedido.getItemPedido()) {
            for (GradeItemPedido g : item.getGradeItemPedido()) {
                // One query per grade. It sums the pre-billed quantities whose shipment already
                // has a note. An unsaved grade (null id) counts as nothing invoiced.
                Number faturado = g.getIdentificador() == null ? null : (Number) CoreBdUtil.getInstance().getSession()
                        .createQuery("select sum(g.quantidade) from PreFaturamentoPedItemGrade g where g.gradeItemPedido = :grade"
                                + " and g.preFaturamentoPedItem.preFaturamentoPed.expedicao.notaFiscalPropria is not null")
                        .setParameter("grade", g)
                        .uniqueResult();
                // Example: grade of 10 with 4 already invoiced gives 6. The result can be
                // negative, so readers clamp it with Math.max(0, ...).
                ret.put(g.getIdentificador(), nvl(g.getQuantidade()) - (faturado == null ? 0 : faturado.doubleValue()));
            }
        }
        return ret;
    }

    private NotaFiscalPropria criarNota(Pedido pedido, PreFaturamentoPed pre, Map<Long, Double> quantidades,
            boolean conformeEstoque, ValidacaoPedidoItem val) throws ExceptionService {
        NotaFiscalPropria nf = new NotaFiscalPropria();
        // One instant is used for registration, emission, entry/exit, the period lookup and the
        // stock balance date.
        Date agora = new Date();
        nf.setEmpresa(pedido.getEmpresa());
        nf.setDataCadastro(agora);
        nf.setDataEmissaoNota(agora);
        nf.setDataEntradaSaida(agora);
        nf.setStatus(NAO_ENVIADA);
        // a normal NF-e whose DANFE prints in portrait, as the NF-e panel (NFeFrame) starts one
        nf.setFinalidadeEmissao(SIM);
        nf.setFormatoImpressao(SIM);
        nf.setUnidadeFatCliente(pedido.getUnidadeFatCliente());
        // The pre-billing's operation nature wins over the order's. The fiscal document model
        // follows the chosen nature, or stays null without one.
        nf.setNaturezaOperacao(pre != null && pre.getNaturezaOperacao() != null ? pre.getNaturezaOperacao() : pedido.getNaturezaOperacao());
        nf.setModeloDocFiscal(nf.getNaturezaOperacao() != null ? nf.getNaturezaOperacao().getModeloDocFiscal() : null);
        nf.setCondicaoPagamento(pedido.getCondicoesPagamento());
        nf.setObservacao(pedido.getObservacao());
        // Picks the company's period with the latest start date not after now; it is null when
        // none has started.
        nf.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from PeriodoEmissaoNFe p where p.empresa = :empresa and p.dataInicial <= :hoje order by p.dataInicial desc")
                .setParameter("empresa", pedido.getEmpresa())
                .setParameter("hoje", agora)
                .setMaxResults(1)
                .uniqueResult());
        nf.setValoresNfPropria(new ValoresNfPropria());
        for (ItemPedido ip : pedido.getItemPedido()) {
            PreFaturamentoPedItem preItem = getPreItem(pre, ip);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nf);
            item.setProduto(ip.getProduto());
            item.setUnidadeMedida(ip.getProduto().getUnidadeMedida());
            item.setValorUnitario(ip.getValorUnitario());
            // The pre-billing item's stock center wins over the order item's, and the stock check
            // and grades use the chosen one.
            item.setCentroEstoque(preItem != null && preItem.getCentroEstoque() != null ? preItem.getCentroEstoque() : ip.getCentroEstoque());
            double qtdItem = 0;
            for (GradeItemPedido g : ip.getGradeItemPedido()) {
                // A grade absent from the map invoices nothing, and negative pending amounts count
                // as 0.
                double qtd = Math.max(0, nvl(quantidades.get(g.getIdentificador())));
                if (conformeEstoque && qtd > 0) {
                    // Example: 10 asked and a balance of 6 gives a level-1 warning and invoices 6.
                    // A null or negative balance counts as 0.
                    SaldoEstoqueGeralBasico saldo = ConsumoAtivoUtilities.findQuantidadeEstoqueAtualizada(item.getCentroEstoque(), agora, g.getGradeCor());
                    double disponivel = Math.max(0, saldo == null ? 0 : nvl(saldo.getQuantidade()));
                    if (disponivel < qtd) {
                        val.addErro(ERRO_AVISO, "Produto " + ip.getProduto().getNome() + ": faturado " + disponivel + " de " + qtd
                                + " conforme o saldo em estoque; o restante fica no pedido.");
                        qtd = disponivel;
                    }
                    // Written back even when unchanged, so the pre-billing from
                    // criarPreFaturamento and restaFaturar see the capped figure.
                    quantidades.put(g.getIdentificador(), qtd);
                }
                if (qtd > 0) {
                    GradeItemNotaFiscalPropria gn = new GradeItemNotaFiscalPropria();
                    gn.setItemNotaFiscalPropria(item);
                    gn.setGradeCor(g.getGradeCor());
                    gn.setQuantidade(qtd);
                    gn.setLoteFabricacao(g.getLoteFabricacao());
                    gn.setEmpresa(nf.getEmpresa());
                    gn.setCentroEstoque(item.getCentroEstoque());
                    // A pre-billing item's stock movement flag wins; otherwise the grade moves
                    // stock.
                    gn.setMovimentacaoFisica(preItem != null && preItem.getMovimentarEstoque() != null ? preItem.getMovimentarEstoque() : SIM);
                    item.getGradesNotaFiscalPropria().add(gn);
                    qtdItem += qtd;
                }
            }
            // An order item with nothing to invoice gets no note item and uses no item number.
            if (qtdItem <= 0) {
                continue;
            }
            // The share of the order item being invoiced. Example: 4 of 10 units with a discount
            // of 50 gives a factor of 0.4, so the discount is 20. A zero or null order total keeps
            // the full values.
            double fator = nvl(ip.getQuantidadeTotal()) > 0 ? qtdItem / ip.getQuantidadeTotal() : 1.0;
            item.setQuantidadeTotal(qtdItem);
            item.setVrProduto(qtdItem * nvl(ip.getValorUnitario()));
            item.setValorDesconto(nvl(ip.getValorDesconto()) * fator);
            item.setValorFrete(nvl(ip.getValorFrete()) * fator);
            item.setValorDespAcessoria(nvl(ip.getValorDespesaAcessoria()) * fator);
            item.setModeloFiscal(getModeloFiscal(preItem, ip, nf, val));
            // Items are numbered 1, 2, 3 in the order they are added to the note.
            item.setNumeroItem(nf.getItensNotaPropria().size() + 1);
            nf.getItensNotaPropria().add(item);
        }
        return nf;
    }

    /**
     * Matches the order item by id, so a pre-billing item with a null order item or id never
     * matches. Returns null when there is no pre-billing.
     */
    private PreFaturamentoPedItem getPreItem(PreFaturamentoPed pre, ItemPedido ip) {
        if (pre != null) {
            for (PreFaturamentoPedItem i : pre.getPreFaturamentoPedItem()) {
                if (i.getItemPedido() != null && i.getItemPedido().getIdentificador() != null
                        && i.getItemPedido().getIdentificador().equals(ip.getIdentificador())) {
                    return i;
                }
            }
        }
        return null;
    }

    /** The model of the pre-billing item, else of the order item, else the first that applies to the client. */
    private ModeloFiscal getModeloFiscal(PreFaturamentoPedItem preItem, ItemPedido ip, NotaFiscalPropria nf, ValidacaoPedidoItem val) {
        // The pre-billing item's model comes first, then the order item's, and only then a lookup.
        if (preItem != null && preItem.getModeloFiscal() != null) {
            return preItem.getModeloFiscal();
        }
        if (ip.getModeloFiscal() != null) {
            return ip.getModeloFiscal();
        }
        List<ModeloFiscal> modelos = null;
        try {
            modelos = Context.get(HelperModeloFiscal.class).getModelosFiscais(ip.getProduto(), nf.getUnidadeFatCliente(),
                    nf.getNaturezaOperacao(), nf.getEmpresa());
        } catch (ExceptionObjNotFound ex) {
            // When the lookup throws, the "no model" error below is also added, giving two level-2
            // errors for the same item.
            val.addErro(ERRO_BLOQUEIO, ex.getMessage());
        }
        if (modelos == null || modelos.isEmpty()) {
            val.addErro(ERRO_BLOQUEIO, "Nenhum modelo fiscal encontrado para o produto " + ip.getProduto().getNome()
                    + " com a natureza de operação do pedido.");
            return null;
        }
        // The first model returned by HelperModeloFiscal is used when several apply.
        return modelos.get(0);
    }

    /**
     * With no pre-billing, titles are always wanted. Otherwise one item whose flag is null or 1 is
     * enough. A pre-billing with no items gives false.
     */
    private boolean gerarFinanceiro(PreFaturamentoPed pre) {
        if (pre == null) {
            return true;
        }
        for (PreFaturamentoPedItem i : pre.getPreFaturamentoPedItem()) {
            if (i.getGerarFinanceiro() == null || i.getGerarFinanceiro() == SIM) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order's titles (its payment condition) for the value of the invoice, in one payment of
     * the invoice; the order keeps the payments it had.
     */
    private void criarTitulos(NotaFiscalPropria nf, Pedido pedido, OpcoesFinanceiras opFin, OpcoesFaturamento opFat) throws ExceptionGeracaoTitulos {
        // The order's payment list is put back in finally, whether or not title creation throws,
        // so the order keeps the list it had.
        List<InfPagamentoPedido> pagamentosPedido = pedido.getInfPagamentoPedido();
        List<Titulo> titulos;
        try {
            titulos = CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedido, opFin, opFat);
        } finally {
            pedido.setInfPagamentoPedido(pagamentosPedido);
        }
        // The titles come from the order's condition and are rescaled to the note value. Example:
        // order titles of 60 and 40 with a note of 50 become 30 and 20.
        double valorNota = nf.getValoresNfPropria().getValorTotal();
        double valorPedido = 0;
        for (Titulo t : titulos) {
            valorPedido += nvl(t.getValor());
        }
        InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
        inf.setNotaFiscalPropria(nf);
        inf.setCondicoesPagamento(pedido.getCondicoesPagamento());
        inf.setMeioPagamento(pedido.getCondicoesPagamento() != null ? pedido.getCondicoesPagamento().getMeioPagamento() : null);
        // Counts the titles; an empty list gives 0 parcels and an info with no titles.
        inf.setNumeroParcelas((short) titulos.size());
        inf.setValor(valorNota);
        double acumulado = 0;
        for (int i = 0; i < titulos.size(); i++) {
            Titulo t = titulos.get(i);
            // The last title takes the rest, so the titles add up to the note value to the cent.
            // With an order sum of 0, they split evenly: 100 over 3 gives 33.33, 33.33 and 33.34.
            double valor = i == titulos.size() - 1 ? arredondar(valorNota - acumulado)
                    : arredondar(valorPedido > 0 ? nvl(t.getValor()) * valorNota / valorPedido : valorNota / titulos.size());
            acumulado += valor;
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setInfPagamentoNfPropria(inf);
        }
        inf.setTitulos(titulos);
        // All titles hang on this single payment info of the note.
        nf.getInfPagamentoNfPropria().add(inf);
    }

    /**
     * The pre-billing of what the invoice takes from the order, so that the rest of the order is
     * invoiced later.
     */
    private PreFaturamentoPed criarPreFaturamento(Pedido pedido, NotaFiscalPropria nf, Map<Long, Double> quantidades) {
        PreFaturamentoPed pre = new PreFaturamentoPed();
        pre.setNaturezaOperacao(nf.getNaturezaOperacao());
        // Index into the note's items. It relies on criarNota having added exactly one item, in
        // the same order, for each order item with a positive total from the same map.
        int i = 0;
        for (ItemPedido ip : pedido.getItemPedido()) {
            PreFaturamentoPedItem item = new PreFaturamentoPedItem();
            item.setPreFaturamentoPed(pre);
            item.setItemPedido(ip);
            double total = 0;
            for (GradeItemPedido g : ip.getGradeItemPedido()) {
                double qtd = Math.max(0, nvl(quantidades.get(g.getIdentificador())));
                if (qtd > 0) {
                    PreFaturamentoPedItemGrade gp = new PreFaturamentoPedItemGrade();
                    gp.setPreFaturamentoPedItem(item);
                    gp.setGradeItemPedido(g);
                    gp.setQuantidade(qtd);
                    item.getPreFaturamentoPedItemGrade().add(gp);
                    total += qtd;
                }
            }
            // Order items with nothing invoiced are left out. The rest are marked to generate
            // financial entries and move stock, as the note already did.
            if (total > 0) {
                ItemNotaFiscalPropria itemNota = nf.getItensNotaPropria().get(i++);
                item.setQuantidadeTotal(total);
                item.setCentroEstoque(itemNota.getCentroEstoque());
                item.setModeloFiscal(itemNota.getModeloFiscal());
                item.setGerarFinanceiro(SIM);
                item.setMovimentarEstoque(SIM);
                pre.getPreFaturamentoPedItem().add(item);
            }
        }
        return pre;
    }

    /** Saves the invoice on the shipment, with the pre-billing of its quantities. */
    private void salvar(NotaFiscalPropria nf, Pedido pedido, Expedicao exp, PreFaturamentoPed pre) {
        // The note's values are saved before the note that refers to them.
        Session s = CoreBdUtil.getInstance().getSession();
        s.save(nf.getValoresNfPropria());
        exp.setPedido(pedido);
        // The shipment is merged without its pre-billing. The pre-billing is then pointed at the
        // managed shipment, merged, and linked back to it.
        exp.setPreFaturamentoPed(null);
        exp = (Expedicao) s.merge(exp);
        pre.setExpedicao(exp);
        exp.setPreFaturamentoPed((PreFaturamentoPed) s.merge(pre));
        // Adds the shipment to the order's list once, since contains goes by equals.
        if (!pedido.getExpedicao().contains(exp)) {
            pedido.getExpedicao().add(exp);
        }
        nf.setExpedicao(exp);
        // saved with the next number of its series (1) in its company, as the unique key of the
        // own notes (company, model, series, number) asks of each; the lot gives it its key
        nf.setSerie("1");
        // The highest number for the company and series, plus one; with none yet the note gets 1.
        // Example: highest 57 gives 58.
        Integer ultimo = (Integer) s.createQuery("select max(n.numeroNota) from NotaFiscalPropria n where n.empresa = :empresa and n.serie = :serie")
                .setParameter("empresa", nf.getEmpresa()).setParameter("serie", nf.getSerie()).uniqueResult();
        nf.setNumeroNota(ultimo == null ? 1 : ultimo + 1);
        s.save(nf);
        // The shipment gets the note only after the note is saved. flush then writes everything,
        // so database errors surface here.
        exp.setNotaFiscalPropria(nf);
        s.flush();
    }

    /**
     * Example: pending {a: 10, b: 5} and invoiced {a: 6, b: 5} give 4. Each grade adds at least 0,
     * and grades only in the second map are ignored.
     */
    private double restaFaturar(Map<Long, Double> pendentes, Map<Long, Double> faturadas) {
        double resto = 0;
        for (Map.Entry<Long, Double> e : pendentes.entrySet()) {
            resto += Math.max(0, e.getValue() - Math.max(0, nvl(faturadas.get(e.getKey()))));
        }
        return resto;
    }

    /** The shipment in this session (a saved one as it is in the database). */
    private Expedicao merge(Expedicao exp) {
        // An unsaved shipment is returned as is. For a saved one, callers must use the returned
        // managed copy.
        return exp.getIdentificador() == null ? exp : (Expedicao) CoreBdUtil.getInstance().getSession().merge(exp);
    }

    private Pedido merge(Pedido pedido) {
        return (Pedido) CoreBdUtil.getInstance().getSession().merge(pedido);
    }

    private static double arredondar(double valor) {
        // Rounds to cents, for example 33.3333 to 33.33.
        return Math.round(valor * 100.0) / 100.0;
    }

    /**
     * Treats a null quantity or value as 0.
     */
    private static double nvl(Double d) {
        return d == null ? 0 : d;
    }
}
