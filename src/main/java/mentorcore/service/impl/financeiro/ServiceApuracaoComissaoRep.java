/*
 * Handles sales representatives' commission assessments through the Hibernate session. Some
 * methods check whether a title share or a period is already covered, others recalculate order
 * commissions or save and delete assessments with their debit entries. The calculation gathers
 * three kinds of detail rows (titles issued, titles due, settlements paid) through the query
 * helper with one shared filter, adds the manual entries and derives the net value. When asked, it
 * builds the payable title through gerarTitulo, which regerarTituloComissaoRepresentante reuses.
 * Amounts pass through arredondar to two decimals.
 */
package mentorcore.service.impl.financeiro;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;

import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Assessments of the commissions of the sales representatives.
 */
public class ServiceApuracaoComissaoRep extends CoreService {

    /**
     * Whether the title's representative share ("tituloRepresentante") is already in an
     * assessment, by invoicing or by due date.
     */
    public Boolean existsApuracaoComissaoByTituloRepresentante(CoreRequestContext request) throws ExceptionService {
        // A missing share, or one never saved, cannot be in any assessment, so no query runs.
        TituloRepresentante tr = request.getAttribute("tituloRepresentante");
        if (tr == null || tr.getIdentificador() == null) {
            return false;
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // Checks the invoicing table first and returns as soon as either count is positive.
        for (String entidade : new String[]{"ApuracaoComissaoRepresentanteTitulosFat", "ApuracaoComissaoRepresentanteTitulosVenc"}) {
            Query q = s.createQuery("select count(a) from " + entidade + " a where a.tituloRepresentante.identificador = :id");
            q.setLong("id", tr.getIdentificador());
            if (((Number) q.uniqueResult()).longValue() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the orders ("pedidos") with the commission of each item recalculated from its
     * percentage over its total, and the order's total and percentage of commission.
     */
    public List<Pedido> salvarRecalcPedidosComissao(CoreRequestContext request) throws ExceptionService {
        List<Pedido> pedidos = request.getAttribute("pedidos");
        Session s = CoreBdUtil.getInstance().getSession();
        for (int i = 0; i < pedidos.size(); i++) {
            Pedido p = pedidos.get(i);
            double total = 0.0;
            double base = 0.0;
            for (ItemPedido item : p.getItemPedido()) {
                double valor = item.getValorTotal() == null ? 0.0 : item.getValorTotal();
                double perc = item.getPercComissao() == null ? 0.0 : item.getPercComissao();
                // Each item's commission is its total times its percentage, rounded, e.g. 1000 at
                // 5% gives 50.00; a missing total or percentage counts as 0.
                item.setValorComissao(arredondar(valor * perc / 100.0));
                total += item.getValorComissao();
                base += valor;
            }
            p.setTotalComissao(arredondar(total));
            // The order percentage is derived back from the summed commissions over the item
            // totals: 50.00 + 10.00 over 1500 gives 4.0; with a zero base it is 0.
            p.setPercComissao(base > 0 ? arredondar(total / base * 100.0) : 0.0);
            // The merged instance replaces the list entry, so the caller receives the session's
            // copies.
            pedidos.set(i, (Pedido) s.merge(p));
        }
        return pedidos;
    }

    /**
     * Deletes the assessment ("apuracaoComissaoRepresentante") with its debit entry.
     */
    public ApuracaoComissaoRepresentante deletarApuracaoComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante vo = request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        // Loads the stored assessment by id; when none exists nothing is deleted and the request's
        // object is returned as is.
        ApuracaoComissaoRepresentante stored = s.get(ApuracaoComissaoRepresentante.class, vo.getIdentificador());
        if (stored != null) {
            LancamentoComissaoRepresentante debito = stored.getLancamentoDebito();
            // The link is cleared and the assessment deleted before its debit entry, since the
            // assessment refers to it.
            stored.setLancamentoDebito(null);
            s.delete(stored);
            if (debito != null) {
                s.delete(debito);
            }
        }
        return vo;
    }

    /**
     * Whether the period "dataIn" to "dataFim" meets no other assessment of the representative
     * ("rep").
     */
    public Boolean validarDataApuracaoComissao(CoreRequestContext request) throws ExceptionService {
        Representante rep = request.getAttribute("rep");
        Date dataIn = request.getAttribute("dataIn");
        Date dataFim = request.getAttribute("dataFim");
        // Two periods overlap when each starts no later than the other ends; e.g. an assessment
        // from the 1st to the 15th blocks a new one from the 15th to the 30th, as both hold the
        // 15th. setDate binds the date part only.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select count(a) from ApuracaoComissaoRepresentante a where a.representante = :rep and a.dataInicial <= :fim and a.dataFinal >= :inicio");
        q.setParameter("rep", rep);
        q.setDate("inicio", dataIn);
        q.setDate("fim", dataFim);
        return ((Number) q.uniqueResult()).longValue() == 0;
    }

    /**
     * Saves the assessment ("apuracaoComissaoRepresentante") of negative net value with its debit
     * entry, carried to the next assessment of the representative.
     */
    public ApuracaoComissaoRepresentante salvarApuracaoEGerarLancDebito(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante vo = request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        LancamentoComissaoRepresentante debito = vo.getLancamentoDebito();
        if (debito != null) {
            if (debito.getDataLancamento() == null) {
                // A debit without a date takes the assessment's debit date, else now.
                debito.setDataLancamento(vo.getDataLancamentoDebito() != null ? vo.getDataLancamentoDebito() : new Date());
            }
            // The debit is merged first so the assessment is merged pointing at the session's
            // copy.
            vo.setLancamentoDebito((LancamentoComissaoRepresentante) s.merge(debito));
        }
        return (ApuracaoComissaoRepresentante) s.merge(vo);
    }

    /**
     * The commission of the representative ("representante") from "dataInicial" to "dataFinal":
     * its share on invoicing of the titles issued, on due date of the titles due and on payment
     * of the settlements made in the period (the base of commission of each title of the
     * representative times its percentage times the representative's share of that moment),
     * leaving out what another assessment holds, the titles of zero percentage unless
     * "titulosPercComissaoZero" is 1 and, with "filtrarEmpresa" 1, the other companies' titles;
     * with the manual credits and debits of the period not yet assessed. With "gerarTitulo" 1 and
     * a positive net value, the title to pay the representative is saved (due "dataVenc").
     */
    public ApuracaoComissaoRepresentante calcularComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        Representante rep = request.getAttribute("representante");
        Date inicio = request.getAttribute("dataInicial");
        Date fim = request.getAttribute("dataFinal");
        if (rep == null || inicio == null || fim == null) {
            throw new ExceptionService("Informe o representante e o período da apuração.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        // The representative is reloaded from the session, and its commission shares and plan
        // account are read from that instance.
        rep = s.get(Representante.class, rep.getIdentificador());
        Empresa empresa = request.getAttribute("empresa");
        boolean filtrarEmpresa = Short.valueOf((short) 1).equals(request.getAttribute("filtrarEmpresa"));
        boolean zerados = Short.valueOf((short) 1).equals(request.getAttribute("titulosPercComissaoZero"));
        ApuracaoComissaoRepresentante a = new ApuracaoComissaoRepresentante();
        a.setDataCadastro(new Date());
        a.setDataInicial(inicio);
        a.setDataFinal(fim);
        a.setEmpresa(empresa);
        a.setRepresentante(rep);
        a.setTitulosPercComissaoZerados(zerados ? (short) 1 : (short) 0);
        a.setGerarTituloIrrf(request.getAttribute("gerarTituloIrrf"));
        a.setGerarTituloIndenizatorio(request.getAttribute("gerarTituloIndenizatorio"));
        a.setGerarTituloAntecipado(request.getAttribute("gerarTituloAntecipado"));
        a.setPlanoContaTituloAntecipado(request.getAttribute("planoContaTituloAntecipado"));
        a.setConsMovManualEstornoPeriodo(request.getAttribute("considerarMovManualEstornoPeriodo"));
        // Filter shared by the three detail queries: the representative's shares of titles with
        // pagRec 1, of the company only when filtrarEmpresa is 1, and with a positive percentage
        // unless zero-percentage titles are asked for. :empresa appears only in the company case,
        // which is why query binds it only then.
        String filtro = " and tr.representante = :rep and t.pagRec = 1" + (filtrarEmpresa ? " and t.empresa = :empresa" : "")
                + (zerados ? "" : " and tr.percComissao > 0");

        double fat = 0.0;
        // Titles issued in the period whose share no invoicing row holds yet. Each gives base x
        // percentage x the invoicing share, e.g. base 1000 at 5% with a 40% share gives 20.00.
        for (Object o : query(s, "select tr from TituloRepresentante tr join tr.titulo t where t.dataEmissao between :inicio and :fim" + filtro
                + " and not exists (select 1 from ApuracaoComissaoRepresentanteTitulosFat f where f.tituloRepresentante = tr)", rep, empresa, filtrarEmpresa, inicio, fim).list()) {
            TituloRepresentante tr = (TituloRepresentante) o;
            ApuracaoComissaoRepresentanteTitulosFat f = new ApuracaoComissaoRepresentanteTitulosFat();
            f.setTituloRepresentante(tr);
            f.setValor(arredondar(comissao(tr, 1.0) * perc(rep.getComissaoFaturamento())));
            f.setApuracaoComissaoRepresentante(a);
            a.getTitulosFaturamento().add(f);
            fat += f.getValor();
        }
        double venc = 0.0;
        // Same rule by due date, against the due-date rows and with the due-date share.
        for (Object o : query(s, "select tr from TituloRepresentante tr join tr.titulo t where t.dataVencimento between :inicio and :fim" + filtro
                + " and not exists (select 1 from ApuracaoComissaoRepresentanteTitulosVenc v where v.tituloRepresentante = tr)", rep, empresa, filtrarEmpresa, inicio, fim).list()) {
            TituloRepresentante tr = (TituloRepresentante) o;
            ApuracaoComissaoRepresentanteTitulosVenc v = new ApuracaoComissaoRepresentanteTitulosVenc();
            v.setTituloRepresentante(tr);
            v.setValor(arredondar(comissao(tr, 1.0) * perc(rep.getComissaoVencimento())));
            v.setApuracaoComissaoRepresentante(a);
            a.getTitulosVencimento().add(v);
            venc += v.getValor();
        }
        double pag = 0.0;
        // Settlements liquidated in the period, each paired with the representative's share of its
        // title; a settlement already assessed for this representative is skipped.
        for (Object o : query(s, "select b, tr from BaixaTitulo b join b.grupoDeBaixaFormas fo join fo.grupoDeBaixa g join b.titulo t, TituloRepresentante tr"
                + " where tr.titulo = t and g.dataLiquidacao between :inicio and :fim" + filtro
                + " and not exists (select 1 from ApuracaoComissaoRepresentanteBaixasPag bp where bp.baixaTitulo = b and bp.apuracaoComissaoRepresentante.representante = :rep)", rep, empresa, filtrarEmpresa, inicio, fim).list()) {
            Object[] r = (Object[]) o;
            BaixaTitulo b = (BaixaTitulo) r[0];
            TituloRepresentante tr = (TituloRepresentante) r[1];
            Double valorTitulo = tr.getTitulo().getValor();
            // Payment commission follows the settled part of the title: 250 of 1000 gives 0.25, so
            // base 1000 at 5% yields 12.50 and a 60% payment share makes 7.50; a null or zero
            // title value gives 0.
            double proporcao = valorTitulo == null || valorTitulo == 0 ? 0.0 : (b.getValor() == null ? 0.0 : b.getValor()) / valorTitulo;
            ApuracaoComissaoRepresentanteBaixasPag bp = new ApuracaoComissaoRepresentanteBaixasPag();
            bp.setBaixaTitulo(b);
            bp.setValor(arredondar(comissao(tr, proporcao) * perc(rep.getComissaoPagamento())));
            bp.setApuracaoComissaoRepresentante(a);
            a.getBaixasPagamento().add(bp);
            pag += bp.getValor();
        }
        double credito = 0.0;
        double debito = 0.0;
        // Manual entries of the period not yet tied to any assessment.
        Query ql = s.createQuery("from LancamentoComissaoRepresentante l where l.representante = :rep and l.apuracaoComissaoRepresentante is null"
                + " and l.dataLancamento between :inicio and :fim");
        ql.setParameter("rep", rep);
        ql.setDate("inicio", inicio);
        ql.setDate("fim", fim);
        for (Object o : ql.list()) {
            LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;
            // linked to the assessment when the assessment is saved, not in this transaction
            s.evict(l);
            l.setApuracaoComissaoRepresentante(a);
            a.getLancamentosComissaoRepresentante().add(l);
            // debCred 1 counts as credit, any other value as debit.
            if (Short.valueOf((short) 1).equals(l.getDebCred())) {
                credito += l.getValor() == null ? 0.0 : l.getValor();
            } else {
                debito += l.getValor() == null ? 0.0 : l.getValor();
            }
        }
        a.setVrComissaoFaturamento(arredondar(fat));
        a.setVrComissaoVencimento(arredondar(venc));
        a.setVrComissaoPagamento(arredondar(pag));
        a.setValorCredito(arredondar(credito));
        a.setValorDebito(arredondar(debito));
        // The three commissions plus credits minus debits; e.g. 20 + 0 + 7.50 + 5 - 40 gives
        // -7.50, for which no title is made.
        a.setValorLiquido(arredondar(fat + venc + pag + credito - debito));
        // The assessment itself is returned unsaved; with gerarTitulo 1 only the title is merged.
        if (Short.valueOf((short) 1).equals(request.getAttribute("gerarTitulo"))) {
            gerarTitulo(s, a, request.getAttribute("dataVenc"), request.getAttribute("dataEmissao"), request.getAttribute("dataCompetencia"));
        }
        return a;
    }

    /**
     * The title to pay the representative of the assessment ("apuracaoComissaoRepresentante")
     * made again from its net value, due "dataVenc", with "gerarTitulo" 1; without it, or with a
     * net value not positive, the assessment's title is taken away.
     */
    public ApuracaoComissaoRepresentante regerarTituloComissaoRepresentante(CoreRequestContext request) throws ExceptionService {
        ApuracaoComissaoRepresentante a = request.getAttribute("apuracaoComissaoRepresentante");
        Session s = CoreBdUtil.getInstance().getSession();
        if (Short.valueOf((short) 1).equals(request.getAttribute("gerarTitulo"))) {
            // No emission or competence date is passed, so an existing title keeps its own dates
            // and a new one gets today for both.
            gerarTitulo(s, a, request.getAttribute("dataVenc"), null, null);
        } else {
            a.setTituloGerado(null);
        }
        return a;
    }

    private void gerarTitulo(Session s, ApuracaoComissaoRepresentante a, Date vencimento, Date emissao, Date competencia) throws ExceptionService {
        // A missing or non-positive net value clears the title and returns before any due date is
        // required.
        if (a.getValorLiquido() == null || a.getValorLiquido() <= 0) {
            a.setTituloGerado(null);
            return;
        }
        if (vencimento == null) {
            throw new ExceptionService("Informe a data de vencimento do título.");
        }
        // An existing title of the assessment is updated in place, keeping its registration date.
        Titulo t = a.getTituloGerado() != null ? a.getTituloGerado() : new Titulo();
        Representante rep = a.getRepresentante();
        boolean antecipado = Short.valueOf((short) 1).equals(a.getGerarTituloAntecipado());
        // The advance plan account is used only when the advance flag is 1 and that account is
        // set; otherwise the representative's plan account is used.
        PlanoConta plano = antecipado && a.getPlanoContaTituloAntecipado() != null ? a.getPlanoContaTituloAntecipado() : rep.getPlanoConta();
        if (t.getDataCadastro() == null) {
            t.setDataCadastro(new Date());
        }
        t.setEmpresa(a.getEmpresa());
        t.setPessoa(rep.getPessoa());
        t.setRepresentante(rep);
        // pagRec 0, where the assessed titles carry 1, and not provisional; value and open balance
        // both equal the net value.
        t.setPagRec((short) 0);
        t.setProvisao((short) 0);
        t.setAntecipado(antecipado ? (short) 1 : (short) 0);
        t.setPlanoConta(plano);
        t.setValor(a.getValorLiquido());
        t.setValorSaldo(a.getValorLiquido());
        // Emission is the given date, else the title's own, else now; competence is the given
        // date, else the title's own, else the emission just set.
        t.setDataEmissao(emissao != null ? emissao : t.getDataEmissao() != null ? t.getDataEmissao() : new Date());
        t.setDataCompetencia(competencia != null ? competencia : t.getDataCompetencia() != null ? t.getDataCompetencia() : t.getDataEmissao());
        t.setDataVencimento(vencimento);
        t.setDataVencimentoBase(vencimento);
        t.setObservacao("Comissão do representante " + rep.getPessoa().getNome() + " de "
                + new java.text.SimpleDateFormat("dd/MM/yyyy").format(a.getDataInicial()) + " a " + new java.text.SimpleDateFormat("dd/MM/yyyy").format(a.getDataFinal()));
        a.setTituloGerado((Titulo) s.merge(t));
    }

    private static Query query(Session s, String hql, Representante rep, Empresa empresa, boolean filtrarEmpresa, Date inicio, Date fim) {
        Query q = s.createQuery(hql);
        q.setParameter("rep", rep);
        q.setDate("inicio", inicio);
        q.setDate("fim", fim);
        if (filtrarEmpresa) {
            q.setParameter("empresa", empresa);
        }
        return q;
    }

    private static double comissao(TituloRepresentante tr, double proporcao) {
        // Base is the share's commission base, else the title value, else 0, times the proportion
        // and the share's percentage, e.g. 1000 x 1.0 x 5 / 100 = 50.
        double base = tr.getVrBCComissao() != null ? tr.getVrBCComissao() : tr.getTitulo().getValor() == null ? 0.0 : tr.getTitulo().getValor();
        return base * proporcao * (tr.getPercComissao() == null ? 0.0 : tr.getPercComissao()) / 100.0;
    }

    private static double perc(Double parte) {
        // Shares are held as percentages: 40 becomes 0.4, and null becomes 0.
        return parte == null ? 0.0 : parte / 100.0;
    }

    private static double arredondar(double valor) {
        // Rounds to cents by scaling by 100: 12.3456 becomes 1234.56, rounds to 1235 and returns
        // 12.35.
        return Math.round(valor * 100.0) / 100.0;
    }
}
