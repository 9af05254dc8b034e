/*
 * Reads ledger entries, account balances, the chart of accounts and accounting closings through
 * Hibernate and turns them into I050–I355 and J005–J150 record objects, plus a few lookups used to
 * check data before those records are written. The class keeps no fields, so the public methods
 * share no state and can be called in any order. The private helpers getPlanosReferenciados,
 * getCodigosAglutinacao and putI355 only fill child records for getPlanoContas and
 * getSaldosContaAntesEnc. Balance-based records come from the shared saldo DAO's
 * findSaldoContaContabilGeral rather than from direct balance queries. Most results are raw Lists
 * whose element type is the record built in each loop.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.EncerramentoContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaSped;
import com.touchcomp.basementor.model.vo.SaldoContaAno;
import com.touchcomp.basementorservice.helpers.impl.planoconta.HelperPlanoConta;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI050;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI051;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI052;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI155;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI200;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI250;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI350;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegI355;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ005;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ100;
import mentorcore.service.impl.spedcontabil.ano2015.model.RegJ150;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.planoconta.UtilityPlanoConta;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class SpedContabilDAO extends BaseDAO {

    /**
     * Returns null because the class is not bound to one entity; every method names its entities
     * in its own query.
     */
    public Class getVOClass() {
        return null;
    }

    /**
     * Builds one I200 per lot, each holding one I250 per filled side of every entry in that lot,
     * for entries whose lot date lies in [dataIn, dataFim] and that belong to gr.
     */
    public List getLancamentosSpedContabil(Date dataIn, Date dataFim, GrupoEmpresa gr) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select "
                + " pcCred.codigo as codigoContaCred,"
                + "pcDeb.codigo as codigoContaDeb,"
                + "p.valor as valor,"
                + "hist.identificador as codHistorico,"
                + "p.historico as historico,"
                + "p.loteContabil.numeroLote as numeroLote,"
                + "p.loteContabil.indicador as indicador,"
                + "p.loteContabil.dataLote as dataLote"
                + " from Lancamento p "
                + " left join p.planoContaCred pcCred "
                + "left join p.planoContaDeb pcDeb "
                + "left join p.historicoPadrao hist where p.loteContabil.dataLote between :dataIn and :dataFim  and p.grupoEmpresa = :grupoEmpresa "
                + " order by p.loteContabil.numeroLote"
        );

        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        q.setEntity("grupoEmpresa", gr);
        // Each row comes back as a map keyed by the select aliases, which is why the loop reads
        // values by alias name.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List aux = q.list();
        List<RegI200> regI200 = new ArrayList<RegI200>();
        RegI200 r200 = null; //NRLOTE
        for (Object ob : aux) {
            HashMap h1 = (HashMap) ob;
            String codContaDeb = (String) h1.get("codigoContaDeb");
            String codContaCred = (String) h1.get("codigoContaCred");
            Long codHist = (Long) h1.get("codHistorico");
            // A null lot number, value or indicator would throw NullPointerException when unboxed
            // into these primitives; codHist stays boxed, so a missing historic code passes
            // through as null.
            long nrLote = (Long) h1.get("numeroLote");
            String historico = (String) h1.get("historico");
            Date dataLote = (Date) h1.get("dataLote");
            double valor = (Double) h1.get("valor");
            int indicador = (Integer) h1.get("indicador");
            // Starts a new I200 whenever the lot number changes. This works only because the query
            // orders by lot number; unordered rows would split one lot into several I200 records.
            if ((r200 == null) || (r200.getNumero() != nrLote)) {
                r200 = new RegI200(nrLote, dataLote, 0.0, indicador);
                r200.setRegI250(new ArrayList<RegI250>());
                regI200.add(r200);
            }
            if (codContaDeb != null) {
                RegI250 r1 = new RegI250();
                r1.setCodigoConta(codContaDeb);
                r1.setCodigoHistorico(codHist);
                r1.setHistorico(historico);
                r1.setIndDebCred('D');
                r1.setValorPartida(valor);
                // Each side adds half the value, so an entry with both a debit and a credit
                // account adds its full amount: value 100 gives 50 + 50 = 100. An entry with only
                // one side filled adds just 50.
                r200.setValorLancamento(r200.getValorLancamento() + valor / 2);
                r200.getRegI250().add(r1);
            }
            // Checked on its own, not as an else branch, so one entry row can yield both a D and a
            // C partida carrying the same value and historic.
            if (codContaCred != null) {
                RegI250 r1 = new RegI250();
                r1.setCodigoConta(codContaCred);
                r1.setCodigoHistorico(codHist);
                r1.setHistorico(historico);
                r1.setIndDebCred('C');
                r1.setValorPartida(valor);
                r200.getRegI250().add(r1);
                r200.setValorLancamento(r200.getValorLancamento() + valor / 2);
            }

        }
        return regI200;
    }

    /**
     * Maps the general balance of analytic-level accounts over [dataIn, dataFim], in numeric
     * order, to one I155 per account. The current balance becomes the final balance and the
     * previous balance becomes the initial one.
     */
    public List getSaldoContasSped(Date dataIn, Date dataFim, GrupoEmpresa gr) {
        List<SaldoContaContabil> saldos = CoreDAOFactory.getInstance().getDAOSaldoConta().
                findSaldoContaContabilGeral(null, null, dataIn, dataFim, null, null, gr.getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        List ret = new ArrayList();
        for (Object o : saldos) {
            SaldoContaContabil s = (SaldoContaContabil) o;
            RegI155 r = new RegI155();
            r.setCodConta(s.getCodigoPlanoConta());
            r.setSaldoFinal(s.getSaldoAtual());
            r.setSaldoInicial(s.getSaldoAnterior());
            r.setValorCredito(s.getValorCredito());
            r.setValorDebito(s.getValorDebito());
            ret.add(r);
        }
        return ret;
    }

    /**
     * Loads every account registered on or before dataFim, with no company-group filter, as I050
     * records built directly by the query. dataInicio is used only to pick the referenced plan.
     */
    public List getPlanoContas(Date dataInicio, Date dataFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct new " + RegI050.class.getCanonicalName() + "("
                + "pc.dataCadastro, "
                + " pc.naturezaOperacaoPC.codigo, "
                + " pc.marca as marca, "
                + " pc.codigo as codigo, "
                + " pc.descricao) "
                + "from PlanoConta pc "
                + " where pc.dataCadastro<=:dataFim "
                + " order by pc.codigo ");
        q.setDate("dataFim", dataFim);
        List l = q.list();
        for (Object o : l) {
            RegI050 r = (RegI050) o;
            // Only accounts whose indicator is 'A' get a referenced plan (I051) and aglutination
            // codes (I052); all other accounts keep whatever lists the I050 constructor gives
            // them.
            if (r.getIndicadorConta() == 'A') {
                r.setPlanosReferenciados(getPlanosReferenciados(r.getCodigoConta(), dataInicio, dataFim));
                r.setCodigosAglutinacao(getCodigosAglutinacao(r.getCodigoConta()));
            }
        }
        return l;
    }

    /**
     * Passes dataFim as both the start and the end, so the saldo DAO reports balances at that
     * single date, for accounts at every level.
     */
    public List getBalancete(Date dataFim, GrupoEmpresa gr) throws ExceptionDatabase {
        List<SaldoContaContabil> saldos = CoreDAOFactory.getInstance().getDAOSaldoConta().
                findSaldoContaContabilGeral(null, null, dataFim, dataFim, null, null, gr.getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL,
                EnumConstantsTipoSaldoRetorno.TODOS_SALDOS, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);

        List ret = new ArrayList();
        for (Object o : saldos) {
            SaldoContaContabil s=(SaldoContaContabil) o;
            // Loads the account by primary key once per balance row to read its registration date,
            // description and nature, which costs one extra lookup per account.
            PlanoConta pc = (PlanoConta) DAOFactory.getInstance().getDAOPlanoConta().findByPrimaryKey(s.getIdPlanoConta());
            // Keeps only accounts registered on or before dataFim, matching the filter used in
            // getPlanoContas.
            if ((pc.getDataCadastro().before(dataFim)) || (pc.getDataCadastro().equals(dataFim))) {
                RegJ100 r = new RegJ100();
                r.setCodigoAglutinacao(s.getCodigoPlanoConta());
                r.setDescCodigoAglutinacao(pc.getDescricao());
                // Nature code "01", compared without regard to case, gives balance group 1; any
                // other code or a missing nature gives group 2.
                if ((pc.getNaturezaOperacaoPC() != null) && (pc.getNaturezaOperacaoPC().getCodigo().equalsIgnoreCase("01"))) {
                    r.setIndicadorGrupoBalanco(1);
                } else {
                    r.setIndicadorGrupoBalanco(2);
                }
                r.setNivelAglutinacao(UtilityPlanoConta.getNivelPlanoContaChar(r.getCodigoAglutinacao()));
                r.setValorTotal(s.getSaldoAtual());
                // A positive balance is marked debit; zero and negative balances both fall to 'C'.
                if (r.getValorTotal() > 0) {
                    r.setIndicadorSaldo('D');
                } else {
                    r.setIndicadorSaldo('C');
                }
                ret.add(r);
            }

        }

        return ret;
    }

    /**
     * Builds J150 records from the yearly balances dated exactly dataFim for accounts of the given
     * nature in gr, using the balance before closing as the total.
     */
    public List getDemonstracaoResultadoExercicio(Date dataFim, GrupoEmpresa gr) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct s from SaldoContaAno s where s.dataBase = :dataFim and s.conta.naturezaOperacaoPC = :natOperacao and s.grupoEmpresa = :grupoEmpresa ");
        q.setDate("dataFim", dataFim);
        q.setInteger("natOperacao", 0x00000004);
        q.setEntity("grupoEmpresa", gr);

        List saldos = q.list();
        List ret = new ArrayList();
        for (Object o : saldos) {
            SaldoContaAno saldo = (SaldoContaAno) o;
            RegJ150 r = new RegJ150();
            r.setCodigoAglutinacao(saldo.getConta().getCodigo());
            r.setDescCodigoAglutinacao(saldo.getConta().getDescricao());
            r.setNivelAglutinacao(UtilityPlanoConta.getNivelPlanoContaChar(r.getCodigoAglutinacao()));
            r.setValorTotal(saldo.getSaldoAntesEnc());

            // The helper is fetched from the Spring context on each pass. It decides whether the
            // account is analytic, and that choice selects which pair of indicators applies.
            HelperPlanoConta helpPc = Context.get(HelperPlanoConta.class);
            if (helpPc.isAnalitica(saldo.getConta())) {
                // For analytic accounts, a positive total gives 'D' and zero or negative gives
                // 'R'. For the others, a positive total gives 'N' and zero or negative gives 'P'.
                if (r.getValorTotal() > 0) {
                    r.setIndicadorSaldo('D');
                } else {
                    r.setIndicadorSaldo('R');
                }
            } else {
                if (r.getValorTotal() > 0) {
                    r.setIndicadorSaldo('N');
                } else {
                    r.setIndicadorSaldo('P');
                }
            }
            ret.add(r);
        }

        return ret;
    }

    /**
     * Returns an empty list when no referenced plan is valid for the account over the period, and
     * a single I051 otherwise.
     */
    private List<RegI051> getPlanosReferenciados(String codigoConta, Date dataInicial, Date dataFinal) {
        PlanoContaSped planoSped = CoreUtilityFactory.getUtilityPlanoConta().findPlanoContaSpedPorCodigoContaAndData(codigoConta, dataInicial, dataFinal);
        List<RegI051> lista = new ArrayList<RegI051>();
        if (planoSped != null) {
            // Reads the responsible entity's code without a null check, so a referenced plan with
            // no responsible entity throws NullPointerException here.
            // findPlanoContaComPcReferencialSemEntidadeResponsavel lists such plans.
            RegI051 r = new RegI051(planoSped.getEntResponsavel().getCodigoResponsavel(), planoSped.getCodigo());
            lista.add(r);
        }
        return lista;
    }

    /**
     * Uses the account's own code as its only aglutination code, so every analytic I050 gets
     * exactly one I052.
     */
    private List getCodigosAglutinacao(String codigoConta) {
        RegI052 r = new RegI052(codigoConta);
        List lista = new ArrayList();
        lista.add(r);
        return lista;
    }

    /**
     * Builds one I350 for each closing whose end date falls in [dataIn, dataFim] for gr, reached
     * through the closing company's data. Its I355 children come from putI355.
     */
    public List getSaldosContaAntesEnc(Date dataIn, Date dataFim, GrupoEmpresa gr) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct pc from EncerramentoContabil pc "
                + "where pc.dataFinal between :dataIn and :dataFim and pc.empresa.empresaDados.grupoEmpresa = :grupoEmpresa");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", gr);
        List<EncerramentoContabil> l = q.list();
        List aux = new ArrayList();
        for (EncerramentoContabil r : l) {
            RegI350 r1 = new RegI350(r.getDataFinal());
            r1.setRegI355(putI355(r, gr));
            aux.add(r1);
        }

        return aux;
    }

    /**
     * Lists the analytic accounts of the given nature with their balance before closing, for
     * yearly balances dated within the closing's own start and end dates in gr.
     */
    private List putI355(EncerramentoContabil r, GrupoEmpresa gr) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct new "
                + RegI355.class.getCanonicalName()
                + "(s.conta.codigo,s.saldoAntesEnc) from SaldoContaAno s where s.dataBase between :dataIn and :dataFim and s.conta.naturezaOperacaoPC = :natOperacao and"
                + " s.conta.marca = :marca and s.grupoEmpresa = :grupoEmpresa ");
        q.setDate("dataIn", r.getDataInicial());
        q.setDate("dataFim", r.getDataFinal());
        q.setInteger("natOperacao", 0x00000004);
        q.setInteger("marca", EnumConstSinteticoAnalitico.ANALITICO.getValueInt());
        q.setEntity("grupoEmpresa", gr);
        List<RegI355> l = q.list();

        return l;
    }

    /**
     * Runs the same closing query as getSaldosContaAntesEnc and emits one J005 per closing,
     * carrying its dates and the caller's tipoDemBalancete unchanged.
     */
    public List getDemonstracoesContabeis(Date dataIn, Date dataFim, int tipoDemBalancete, GrupoEmpresa gr) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct pc from EncerramentoContabil pc "
                + "where pc.dataFinal between :dataIn and :dataFim and pc.empresa.empresaDados.grupoEmpresa = :grupoEmpresa");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", gr);
        List<EncerramentoContabil> l = q.list();
        List aux = new ArrayList();
        for (EncerramentoContabil r : l) {
            RegJ005 r1 = new RegJ005();
            r1.setDataInicial(r.getDataInicial());
            r1.setDataFinal(r.getDataFinal());
            r1.setTipoDemBalancete(tipoDemBalancete);
            aux.add(r1);
        }
        return aux;
    }

    /**
     * Native SQL, not HQL: it lists accounts linked to a referenced plan whose validity ended
     * strictly before dataFinalArquivo, across all company groups. Rows are maps keyed ID_PC,
     * COD_PC and DESC_PC.
     */
    public List<HashMap> findPlanoContaComPlanoContaReferencialVencido(Date dataFinalArquivo) {
        String query
            = " SELECT "
            + " DISTINCT "
            + "     PC.ID_PLANO_CONTA AS ID_PC, "
            + "     PC.CODIGO         AS COD_PC, "
            + "     PC.DESCRICAO      AS DESC_PC "
            + " FROM PLANO_CONTA_SPED PCS "
            + " JOIN PLANO_CONTA      PC  ON PC.ID_PLANO_CONTA_SPED = PCS.ID_PLANO_CONTA_SPED "
            + " WHERE (PCS.DATA_FIM_VALIDADE < :dataFinalArquivo) "
            + " ORDER BY PC.CODIGO ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(query);
        q.setDate("dataFinalArquivo", dataFinalArquivo);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Lists referenced plans that have no responsible entity and are still valid on dataFinal,
     * where a null end of validity counts as valid. The aliases match the previous method, but
     * here ID_PC and COD_PC belong to the referenced plan itself.
     */
    public List<HashMap> findPlanoContaComPcReferencialSemEntidadeResponsavel(Date dataFinal) {
        String query
            = " select "
            + " distinct "
            + "           pl.identificador  as ID_PC, "
            + "           pl.codigo         as COD_PC, "
            + "           pl.descricao      as DESC_PC "
            + " from PlanoContaSped pl "
            + " where pl.entResponsavel is null and (pl.dataFimValidade is null or pl.dataFimValidade >= :dataFinal) "
            + " order by pl.codigo";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setDate("dataFinal", dataFinal);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Finds the closing that covers the whole interval, starting on or before dataInicial and
     * ending on or after dataFinal, and returns null if none exists. uniqueResult throws when more
     * than one closing matches.
     */
    public Long existeEncerramentoContabilAnual(Date dataInicial, Date dataFinal, Long idGrupoEmpresa) {
        String query
            = " select "
            + "         enc.identificador  "
            + " from EncerramentoContabil enc "
            + " where enc.grupoEmpresa.identificador = :ID_GRUPO_EMPRESA "
            + " and enc.dataInicial             <= :DATA_INICIAL "
            + " and enc.dataFinal               >= :DATA_FINAL ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setDate("DATA_INICIAL", dataInicial);
        q.setDate("DATA_FINAL", dataFinal);
        q.setLong("ID_GRUPO_EMPRESA", idGrupoEmpresa);

        return (Long) q.uniqueResult();
    }

    /**
     * Uses the opposite containment to the annual check: it returns the ids of every closing lying
     * entirely inside [dataInicial, dataFinal], or an empty list when there are none.
     */
    public List existeEncerramentoContabilTrimestral(Date dataInicial, Date dataFinal, Long idGrupoEmpresa) {
        String query
            = " select "
            + "         enc.identificador  "
            + " from EncerramentoContabil enc "
            + " where enc.grupoEmpresa.identificador = :ID_GRUPO_EMPRESA "
            + " and :DATA_INICIAL <= enc.dataInicial and :DATA_FINAL >= enc.dataFinal ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setDate("DATA_INICIAL", dataInicial);
        q.setDate("DATA_FINAL", dataFinal);
        q.setLong("ID_GRUPO_EMPRESA", idGrupoEmpresa);

        return q.list();
    }

}
