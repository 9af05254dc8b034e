/*
 * Persists settlement groups (GrupoDeBaixa) that pay or receive titles, and runs queries over
 * their settlement lines (BaixaTitulo). Save and delete both collect the ids of the titles the
 * group touches, before and after the write. They then flush the session and recompute each
 * title's stored balance with a native SQL update. Delete first unlinks third-party cheques from
 * the group's payment forms, using the payment or the receipt link according to pagRec. The other
 * methods total embedded fines and interest, sum operations per payment form, set accounting lots,
 * and copy or prorate management-ledger entries from a card title onto an operator settlement.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.GrupoPessoas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.BaseDAO;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class GrupodeBaixaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return GrupoDeBaixa.class;
    }

    /**
     * Unlinks cheques before deleting: with pagRec 0 each cheque in chequeTerceirosPag drops its
     * form, with pagRec 1 each cheque in chequeTerceirosRec does, and any other value clears
     * nothing. Title ids are collected first, because after the delete the stored query in
     * titulosBaixados would find no rows for this group.
     */
    @Override
    public boolean delete(Object vo) throws ExceptionDatabase {
        GrupoDeBaixa v = (GrupoDeBaixa) vo;
        if ((v.getPagRec().shortValue() == 0) && (v.getGrupoDeBaixaFormas() != null && !v.getGrupoDeBaixaFormas().isEmpty())) {
            for (GrupoDeBaixaFormas gbf : v.getGrupoDeBaixaFormas()) {
                if (gbf.getChequeTerceirosPag() != null && !gbf.getChequeTerceirosPag().isEmpty()) {
                    for (Object o : gbf.getChequeTerceirosPag()) {
                        ChequeTerceiros c = (ChequeTerceiros) o;
                        c.setGrupoDeBaixaFormasPag(null);
                    }
                }
            }

        } else if ((v.getPagRec().shortValue() == 1) && (v.getGrupoDeBaixaFormas() != null && !v.getGrupoDeBaixaFormas().isEmpty())) {
            for (GrupoDeBaixaFormas gbf : v.getGrupoDeBaixaFormas()) {
                if (gbf.getChequeTerceirosRec() != null && !gbf.getChequeTerceirosRec().isEmpty()) {
                    for (Object o : gbf.getChequeTerceirosRec()) {
                        ChequeTerceiros c = (ChequeTerceiros) o;
                        c.setGrupoDeBaixaFormasRec(null);
                    }
                }
            }
        }
        List<Long> titulos = titulosBaixados(v);
        // The cleared cheque links go through update first, and the object update returns is the
        // one handed to the delete.
        vo = update(vo);
        boolean excluido = super.delete(vo);
        // Runs after the delete, so the balance subquery no longer counts this group's settlement
        // lines.
        atualizarSaldoTitulos(titulos);
        return excluido;
    }

    /**
     * Saves the settlement; a bank movement of it with no history yet names it, by the number
     * this save gives it. Each title it settles, or settled before this save, then keeps as its
     * balance (valorSaldo) its value less the principal (BaixaTitulo.valor) of its settlements, as
     * the first commit's searches of open titles, slips and borderôs read it.
     */
    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        // Collected before the save, from the stored rows and the given object, so a title dropped
        // from the group during this edit still gets its balance recomputed.
        List<Long> titulos = titulosBaixados((GrupoDeBaixa) vo);
        GrupoDeBaixa salvo = (GrupoDeBaixa) super.saveOrUpdate(vo);
        for (GrupoDeBaixaFormas gbf : salvo.getGrupoDeBaixaFormas()) {
            for (MovimentoBancario mov : gbf.getMovimentoBancario()) {
                // Set after the save, so the identifier is known; pagRec 0 gives "Pagamento", any
                // other value "Recebimento". For example, a receipt group saved as 57 gets
                // "Recebimento de títulos - baixa 57".
                if (mov.getHistorico() == null) {
                    mov.setHistorico((salvo.getPagRec() == 0 ? "Pagamento" : "Recebimento") + " de títulos - baixa " + salvo.getIdentificador());
                }
            }
        }
        // Duplicates from the two lists are harmless because atualizarSaldoTitulos runs each id
        // once.
        titulos.addAll(titulosBaixados(salvo));
        atualizarSaldoTitulos(titulos);
        return salvo;
    }

    /**
     * The titles of the settlement as stored and as given.
     */
    private List<Long> titulosBaixados(GrupoDeBaixa g) {
        List<Long> titulos = new ArrayList<>();
        // A group that was never saved has no identifier, so only its in-memory lines count; the
        // forms list and each form's baixaTitulo list must not be null.
        if (g.getIdentificador() != null) {
            titulos.addAll(getSession().createQuery("select b.titulo.identificador from BaixaTitulo b where b.grupoDeBaixaFormas.grupoDeBaixa.identificador = :idGrupo")
                    .setParameter("idGrupo", g.getIdentificador()).list());
        }
        for (GrupoDeBaixaFormas gbf : g.getGrupoDeBaixaFormas()) {
            for (BaixaTitulo b : gbf.getBaixaTitulo()) {
                // Lines with no title, or with a title that has no id yet, are skipped because the
                // balance update works by id.
                if (b.getTitulo() != null && b.getTitulo().getIdentificador() != null) {
                    titulos.add(b.getTitulo().getIdentificador());
                }
            }
        }
        return titulos;
    }

    /**
     * Sets each title's VALOR_SALDO in SQL to VALOR less the sum of all its BAIXA_TITULO.VALOR
     * rows, rounded to two places, where no rows count as 0. For example, a title of 100.00 with
     * settlements of 30.00 and 25.50 ends at 44.50. An empty list runs no update.
     */
    private void atualizarSaldoTitulos(List<Long> titulos) {
        // Flushes first so that pending inserts, updates and deletes of settlement lines are
        // visible to the native query.
        getSession().flush();
        // The HashSet updates each title once even when it is in both the before and the after
        // list.
        for (Long idTitulo : new HashSet<>(titulos)) {
            getSession().createSQLQuery("update TITULO t set t.VALOR_SALDO = round(t.VALOR - coalesce((select sum(b.VALOR) from BAIXA_TITULO b where b.ID_TITULO = t.ID_TITULO), 0), 2)"
                    + " where t.ID_TITULO = :idTitulo")
                    .setParameter("idTitulo", idTitulo).executeUpdate();
        }
    }

    /**
     * The request must carry dataInicial and dataFinal as Date attributes. BETWEEN includes both
     * ends, and setDate binds only the date part. Only lines whose payment form has no accounting
     * lot yet are returned.
     */
    public List baixasTitulosPorPeriodo(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        String hql = "from BaixaTitulo r "
                + "where r.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao  BETWEEN :dataInicial AND :dataFinal "
                + "and r.grupoDeBaixaFormas.loteContabil is null";
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    /**
     * This bulk HQL update bypasses the session, so a GrupoDeBaixaFormas already loaded keeps its
     * old lot in memory.
     */
    public void updateLoteInGrupoDeBaixa(LoteContabil idLote, GrupoDeBaixaFormas idGrupo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update GrupoDeBaixaFormas g set g.loteContabil=:lote where g=:idGrupo");
        q.setEntity("lote", idLote);
        q.setEntity("idGrupo", idGrupo);
        q.executeUpdate();
    }

    /**
     * Sums vrMultaEmbutido over every settlement line of the title, giving 0 when the title has
     * none.
     */
    public Double saldoMultaEmbutida(Titulo titulo) {
        String hql = " select coalesce(sum(b.vrMultaEmbutido),0) "
                + " from BaixaTitulo b "
                + " where  "
                + " b.titulo = :titulo ";
        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("titulo", titulo).uniqueResult();
    }

    /**
     * Same as saldoMultaEmbutida, but over vrJurosEmbutido.
     */
    public Double saldoJurosEmbutido(Titulo titulo) {
        String hql = " select coalesce(sum(b.vrJurosEmbutido),0) "
                + " from BaixaTitulo b "
                + " where  "
                + " b.titulo = :titulo ";
        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("titulo", titulo).uniqueResult();
    }

    /**
     * Looks up the settlement lines whose payment form lists this settlement's title. Only when
     * exactly one line is found does its title's first management-ledger entry supply the account
     * for every credit entry in this settlement's liquidation entries. The found lines are then
     * evicted whatever their count, and a failed eviction is logged while the others still go
     * ahead.
     */
    public void atualizarContasGerenciaisTituloCartao(BaixaTitulo baixa) {
        List<BaixaTitulo> listBaixa = findBaixaCartao(baixa.getTitulo());
        if (listBaixa.size() == 1) {
            BaixaTitulo baixaOrigem = listBaixa.get(0);
            Titulo tituloOrigem = baixaOrigem.getTitulo();
            if (ToolMethods.isWithData(tituloOrigem.getLancCtbGerencial())) {
                // Takes only the first entry of the origin title; if it has more, the rest do not
                // affect the account.
                PlanoContaGerencial planoGerencial = tituloOrigem.getLancCtbGerencial().get(0).getPlanoContaGerencial();
                for (LancamentoCtbGerencial lanc : baixa.getLancCTbGerencialLiquidacao()) {
                    if (lanc.getDebCred().equals(EnumLancamentoCTBGerencial.CREDITO.getValue())) {
                        lanc.setPlanoContaGerencial(planoGerencial);
                    }
                }
            }
        }

        for (BaixaTitulo baixaTitulo : listBaixa) {
            try {
                evict(baixaTitulo);
            } catch (RuntimeException ex) {
                Logger.getLogger(GrupodeBaixaDAO.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }

    /**
     * For each line found through the same title, prorates that line's title entries into this
     * settlement. Each call replaces the settlement's liquidation list, so when several lines are
     * found only the last one's entries remain.
     */
    public void atualizarContasGerenciaisTituloOperadora(BaixaTitulo baixa) {
        List<BaixaTitulo> listBaixa = findBaixaCartao(baixa.getTitulo());

        for (BaixaTitulo baixaOrigem : listBaixa) {
            ratearLancamentos(baixaOrigem, baixa.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao(), baixa);
        }
    }

    /**
     * Copies each management-ledger entry of b's title as a LIQUIDACAO entry dated dataLiquidacao,
     * scaled by baixaFinal's value over the title's value and rounded to cents. Credits (debCred
     * 1) and debits are summed separately. When the absolute difference of credit minus debit is
     * not baixaFinal's value, the gap goes onto the last entry. Example: a title of 3.00 with
     * three 1.00 credits and a settlement of 1.00 gives 0.33 each, a total of 0.99, and the last
     * entry becomes 0.34.
     */
    private void ratearLancamentos(BaixaTitulo b, Date dataLiquidacao, BaixaTitulo baixaFinal) {
        List lanc = new ArrayList();
        double perc = (baixaFinal.getValor() / b.getTitulo().getValor());
        double valorTotal = 0, valorDebito = 0, valorCredito = 0;
        LancamentoCtbGerencial last = null;
        for (LancamentoCtbGerencial l : b.getTitulo().getLancCtbGerencial()) {
            double valorAux = ContatoFormatUtil.arrredondarNumero(l.getValor() * perc, 2);
            LancamentoCtbGerencial laux = Context.get(HelperLancamentoCtbGerencial.class)
                    .newLancamentoCtbGerencial(
                            null,
                            dataLiquidacao,
                            dataLiquidacao,
                            l.getDebCred(),
                            l.getEmpresa(),
                            l.getGerado(),
                            l.getHistorico(),
                            l.getPlanoContaGerencial(),
                            l.getProvRealizado(),
                            EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(),
                            l.getCentroCusto(),
                            valorAux,
                            null);

            lanc.add(laux);
            last = laux;
            if (l.getDebCred() == 1) {
                valorCredito += valorAux;
            } else {
                valorDebito += valorAux;
            }
        }
        valorTotal = (valorCredito - valorDebito);
        ContatoFormatUtil.arrredondarNumero(valorCredito + valorDebito, 2);
        valorTotal = Math.abs(valorTotal);
        if (last != null) {
            if (valorTotal != baixaFinal.getValor()) {
                last.setValor(last.getValor() + (baixaFinal.getValor() - valorTotal));
            }
        }
        baixaFinal.setLancCTbGerencialLiquidacao(lanc);
    }

    /**
     * Selects the distinct settlement lines whose payment form has the given title in its titulos
     * collection, and returns an empty list rather than null when none match.
     */
    private List<BaixaTitulo> findBaixaCartao(Titulo titulo) {
        String hql = " select distinct b "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas.titulos tt where "
                + " tt.titulo = :titulo ";
        List retorno = CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("titulo", titulo).list();
        if ((retorno != null) && (!retorno.isEmpty())) {
            return retorno;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps only the origin title's debit entries, in their stored order.
     */
    private List<LancamentoCtbGerencial> findLancGerencialOrigem(Titulo tituloOrigem) {
        List<LancamentoCtbGerencial> lancs = new ArrayList<>();
        for (LancamentoCtbGerencial lanc : tituloOrigem.getLancCtbGerencial()) {
            if (lanc.getDebCred().equals(EnumLancamentoCTBGerencial.DEBITO.getValue())) {
                lancs.add(lanc);
            }
        }
        return lancs;
    }

    /**
     * Returns one map with totalOperacao (the sum, 0 when there are no lines) and
     * quantidadeTitulos (the count of distinct titles). It covers the person's settlement lines
     * for one payment-form type and one pagRec side. The aggregate gives a single row, hence
     * uniqueResult.
     */
    public HashMap findTotalOperacaoByFormaPagamentoPessoa(Pessoa pessoa, FormaPagamentoBaixa formaPagamento, Short pagRec) {
        String hql = " select coalesce(sum(b.totalOperacao),0) as totalOperacao, "
                + " count(distinct b.titulo.identificador) as quantidadeTitulos "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas gbf "
                + " where gbf.formaPagamento = :formaPagamento "
                + " and b.titulo.pessoa = :pessoa "
                + " and gbf.grupoDeBaixa.pagRec = :pagRec";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("pessoa", pessoa);
        q.setShort("formaPagamento", formaPagamento.getTipo());
        q.setShort("pagRec", pagRec);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return (HashMap) q.uniqueResult();
    }

    /**
     * Same totals as the per-person query, but over titles whose person belongs to the given
     * person group.
     */
    public HashMap findTotalOperacaoByFormaPagamentoGrupoPessoa(GrupoPessoas grupoPessoa, FormaPagamentoBaixa formaPagamento, Short pagRec) {
        String hql = " select coalesce(sum(b.totalOperacao),0) as totalOperacao, "
                + " count(distinct b.titulo.identificador) as quantidadeTitulos "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas gbf "
                + " where gbf.formaPagamento = :formaPagamento "
                + " and b.titulo.pessoa.grupoPessoas = :grupoPessoas "
                + " and gbf.grupoDeBaixa.pagRec = :pagRec";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("grupoPessoas", grupoPessoa);
        q.setShort("formaPagamento", formaPagamento.getTipo());
        q.setShort("pagRec", pagRec);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return (HashMap) q.uniqueResult();
    }

}
