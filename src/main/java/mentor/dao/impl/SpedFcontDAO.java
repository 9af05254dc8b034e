/*
 * Builds the record objects for an SPED FCONT export. Each lot in a period becomes a RegI200
 * carrying one RegI250 per debit or credit leg of its entries, and each leg gets its own RegI256.
 * Balances come from the saldo DAO of CoreDAOFactory and become RegI155/RegI156 or RegI355/RegI356
 * records. The plan of accounts, standard histories and cost centers map straight into RegI050,
 * RegI075 and RegI100 through HQL constructor expressions. Two further queries return rows as
 * alias-keyed maps for checking referential accounts. Nothing is kept between calls; the query
 * methods take the current session from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsNivelContaRet;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsOrdenacao;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldoRetorno;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.LancamentoFcont;
import com.touchcomp.basementor.model.vo.LoteFcont;
import com.touchcomp.basementor.model.vo.SaldoContaAno;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.impl.spedfcont.model.RegI050;
import mentor.service.impl.spedfcont.model.RegI075;
import mentor.service.impl.spedfcont.model.RegI100;
import mentor.service.impl.spedfcont.model.RegI155;
import mentor.service.impl.spedfcont.model.RegI156;
import mentor.service.impl.spedfcont.model.RegI200;
import mentor.service.impl.spedfcont.model.RegI250;
import mentor.service.impl.spedfcont.model.RegI256;
import mentor.service.impl.spedfcont.model.RegI355;
import mentor.service.impl.spedfcont.model.RegI356;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class SpedFcontDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return null;
    }

    /**
     * Returns one RegI200 per LoteFcont of the group's companies dated from dataIn to dataFim
     * inclusive. An entry with both a credit and a debit account yields two RegI250, credit first,
     * each with the full entry value. An entry with neither account yields none.
     */
    public List getLancamentosSpedFcont(Date dataIn, Date dataFim, GrupoEmpresa gr) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Hibernate binds setDate values with the date type, so time of day is dropped from both
        // bounds of the inclusive between.
        Query q = s.createQuery(" from LoteFcont lote "
                + " where lote.dataLote between :dataIn and :dataFim "
                + " and lote.empresa.empresaDados.grupoEmpresa = :grupoEmpresa ");
        q.setEntity("grupoEmpresa", gr);
        q.setDate("dataFim", dataFim);
        q.setDate("dataIn", dataIn);
        List aux = q.list();
        List dados = new ArrayList();
        for (Object ob : aux) {
            LoteFcont lote = (LoteFcont) ob;
            Long numeroLote = lote.getNumeroLote();
            Date dataLote = lote.getDataLote();
            Double valor = lote.getValor();
            // The lot type code becomes the RegI200 indicator.
            String indicador = lote.getTipoLancamentoFcont().getCodigo();
            List lancamentos = lote.getLancamentosFcont();
            RegI200 r = new RegI200(numeroLote, dataLote, valor, indicador);
            List lista = new ArrayList();
            for (Object o : lancamentos) {
                LancamentoFcont lanc = (LancamentoFcont) o;
                if (lanc.getPlanoContaCred() != null) {
                    RegI250 regI250 = new RegI250();
                    String codContaSped = "";
                    regI250.setCodigoConta(lanc.getPlanoContaCred().getCodigo());
                    regI250.setIndDebCred('C');
                    // The credited account is expected to be linked to a referential SPED FCONT
                    // account, since its code is read with no null check.
                    codContaSped = lanc.getPlanoContaCred().getPlanoContaSpedFCont().getCodigo();
                    // Without a standard history the history code keeps whatever default RegI250
                    // has.
                    if (lanc.getHistoricoPadrao() != null) {
                        regI250.setCodigoHistorico(lanc.getHistoricoPadrao().getIdentificador());
                    }
                    regI250.setValorPartida(lanc.getValor());
                    regI250.setLoteFcont(numeroLote);
                    regI250.setHistorico(lanc.getHistorico());
                    // RegI256 is built from the values already set on regI250, so it mirrors the
                    // leg's value and indicator.
                    RegI256 regI256 = new RegI256(codContaSped, regI250.getValorPartida(), regI250.getIndDebCred());
                    regI250.setRegI256(regI256);
                    lista.add(regI250);
                }
                // A separate if rather than else, so an entry with both accounts produces a credit
                // leg and a debit leg.
                if (lanc.getPlanoContaDeb() != null) {
                    RegI250 regI250 = new RegI250();
                    String codContaSped = "";
                    regI250.setCodigoConta(lanc.getPlanoContaDeb().getCodigo());
                    regI250.setIndDebCred('D');
                    codContaSped = lanc.getPlanoContaDeb().getPlanoContaSpedFCont().getCodigo();
                    if (lanc.getHistoricoPadrao() != null) {
                        regI250.setCodigoHistorico(lanc.getHistoricoPadrao().getIdentificador());
                    }
                    regI250.setValorPartida(lanc.getValor());
                    regI250.setLoteFcont(numeroLote);
                    regI250.setHistorico(lanc.getHistorico());
                    RegI256 regI256 = new RegI256(codContaSped, regI250.getValorPartida(), regI250.getIndDebCred());
                    regI250.setRegI256(regI256);
                    lista.add(regI250);
                }
            }
            r.setRegI250(lista);
            dados.add(r);
        }
        return dados;
    }

    /**
     * Returns RegI155 balances for analytic accounts whose nature code is 01, 02 or 03. The
     * balance query covers the period from dataIn to dataFim.
     */
    public List getSaldoContasSpedI150(Date dataIn, Date dataFim, GrupoEmpresa gr) {
        // Asks for general balances of analytic-level accounts over the period, keeping only
        // accounts with some movement or a nonzero balance, in numeric order. The elements are
        // then cast to SaldoContaAno, so the returned list must hold that type.
        List<SaldoContaContabil> saldos = CoreDAOFactory.getInstance().getDAOSaldoConta().findSaldoContaContabilGeral(null, null, dataIn, dataFim, null, null, gr.getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0, EnumConstantsNivelContaRet.CONTAS_NIVEL_ANALITICO, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        List ret = new ArrayList();
        for (Object o : saldos) {
            SaldoContaAno s = (SaldoContaAno) o;
            String grupo = s.getConta().getNaturezaOperacaoPC().getCodigo();
            if (grupo.equals("01") || grupo.equals("02") || grupo.equals("03")) {
                RegI155 r = new RegI155();
                r.setCodConta(s.getConta().getCodigo());
                // Debits raise and credits lower the balance. For example, previous balance 100,
                // debits 30 and credits 50 give 100 + 30 - 50 = 80.
                r.setSaldoFinal(s.getSaldoAnterior() + s.getValorDebito() - s.getValorCredito());
                r.setSaldoInicial(s.getSaldoAnterior());
                r.setValorCredito(s.getValorCredito());
                r.setValorDebito(s.getValorDebito());
                // The I156 list holds exactly one record when a referential account is linked;
                // otherwise it is empty, never null.
                if (s.getConta().getPlanoContaSpedFCont() != null) {
                    r.setRegI156(getPlanoSpedRegI156(s.getConta().getPlanoContaSpedFCont().getCodigo(), r.getValorCredito(), r.getValorDebito()));
                } else {
                    r.setRegI156(new ArrayList());
                }
                ret.add(r);
            }
        }
        return ret;
    }

    /**
     * Takes balances for the single day data, at every account level, and keeps only accounts
     * whose nature code is 04. Each kept account uses its balance before closing and becomes one
     * RegI355 record.
     */
    public List getSaldoContasSpedI350(Date data, GrupoEmpresa gr) {
        List<SaldoContaContabil> saldos = CoreDAOFactory.getInstance().getDAOSaldoConta().findSaldoContaContabilGeral(null, null, data, data, null, null, gr.getIdentificador(), EnumConstantsTipoSaldo.TIPO_SALDO_GERAL, EnumConstantsTipoSaldoRetorno.TODAS_COM_ALGUM_VALOR_OU_SALDO_DIF_0, EnumConstantsNivelContaRet.TODOS_NIVEIS_CONTAS, EnumConstantsOrdenacao.ORDEM_NUMERICA);
        List ret = new ArrayList();
        for (Object o : saldos) {
            SaldoContaAno s = (SaldoContaAno) o;
            String grupo = s.getConta().getNaturezaOperacaoPC().getCodigo();
            if (grupo.equals("04")) {
                RegI355 r = new RegI355();
                r.setCodConta(s.getConta().getCodigo());
                r.setSaldo(s.getSaldoAntesEnc());
                // A negative balance is stored as its magnitude with indicator D; zero or positive
                // keeps its value with C. For example, -250 becomes 250 D.
                if (s.getSaldoAntesEnc() < 0.0) {
                    r.setIndicadorDebCred('D');
                    r.setSaldo(r.getSaldo() * -1.0);
                } else {
                    r.setIndicadorDebCred('C');
                }
                if (s.getConta().getPlanoContaSpedFCont() != null) {
                    // Passes the already sign-corrected saldo, so the RegI356 value is never
                    // negative.
                    r.setRegI356(getPlanoSpedRegI356(s.getConta().getPlanoContaSpedFCont().getCodigo(), r.getSaldo(), r.getIndicadorDebCred()));
                } else {
                    r.setRegI356(new ArrayList());
                }
                ret.add(r);
            }
        }
        return ret;
    }

    public List getPlanoContas(Date dataFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // The select items must follow the parameter order of the RegI050 constructor. The left
        // joins keep accounts with no referential account, responsible entity or nature, passing
        // null for those columns. Only accounts registered on or before dataFim are returned, with
        // no company filter.
        Query q = s.createQuery("select new " + RegI050.class.getCanonicalName() + "(pc.dataCadastro,n.codigo,"
                + "pc.marca as marca,pc.codigo as codigo,pc.descricao,pcs.codigo,e.codigoResponsavel) "
                + " from PlanoConta pc left join pc.planoContaSpedFCont pcs left join pcs.entResponsavelFCont e "
                + "left join pc.naturezaOperacaoPC n where pc.dataCadastro<=:dataFim ");
        q.setDate("dataFim", dataFim);
        return q.list();
    }

    public List getHistoricoPadronizado(Date dataFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Builds one RegI075 per standard history registered on or before dataFim, from its
        // identifier and description.
        Query q = s.createQuery("select new " + RegI075.class.getCanonicalName() + " (pc.identificador, pc.descricao) "
                + " from HistoricoPadrao pc "
                + " where pc.dataCadastro<=:dataFim");
        q.setDate("dataFim", dataFim);
        return q.list();
    }

    public List getCentroCustos(Date dataFim) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Builds one RegI100 per cost center registered on or before dataFim.
        Query q = s.createQuery("select new " + RegI100.class.getCanonicalName() + " (pc.dataCadastro, pc.codigo, pc.nome) "
                + " from CentroCusto pc "
                + " where pc.dataCadastro<=:dataFim");
        q.setDate("dataFim", dataFim);
        return q.list();
    }

    /**
     * Always returns a list with exactly one RegI156 carrying the referential code and the
     * movement totals.
     */
    private List getPlanoSpedRegI156(String codigoPlanoSped, Double valorCredito, Double valorDebito) {
        List dados = new ArrayList();
        RegI156 r = new RegI156();
        r.setCodConta(codigoPlanoSped);
        r.setValorCredito(valorCredito);
        r.setValorDebito(valorDebito);
        dados.add(r);
        return dados;
    }

    /**
     * Always returns a list with exactly one RegI356 carrying the referential code, value and
     * indicator.
     */
    private List getPlanoSpedRegI356(String codigoPlanoSped, Double saldo, char indicadorDebCred) {
        List dados = new ArrayList();
        RegI356 r = new RegI356();
        r.setCodConta(codigoPlanoSped);
        r.setValor(saldo);
        r.setIndicadorDebCred(indicadorDebCred);
        dados.add(r);
        return dados;
    }

    /**
     * Lists referential accounts that have no responsible entity and are still valid on dataFinal,
     * meaning no end date or an end date on or after it. Despite the PC aliases, the keys hold the
     * referential account's own identifier, code and description.
     */
    public List<HashMap> findPlanoContaComPcReferencialSemEntidadeResponsavel(Date dataFinal) {
        String query = ""
                + " select  distinct "
                + "           pl.identificador  as ID_PC, "
                + "           pl.codigo         as COD_PC, "
                + "           pl.descricao      as DESC_PC "
                + " from PlanoContaSpedFCont pl "
                + " where pl.entResponsavelFCont is null and (pl.dataFimValidade is null or pl.dataFimValidade >= :dataFinal)"
                + " order by pl.codigo";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        q.setDate("dataFinal", dataFinal);
        // Each row comes back as a map keyed by the aliases ID_PC, COD_PC and DESC_PC instead of
        // an object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Native SQL listing the company's own accounts that are linked to a referential account whose
     * validity ended before dataFinalArquivo. A null end date never satisfies the comparison, so
     * such links are not reported. It uses the same map keys as the query above.
     */
    public List<HashMap> findPlanoContaComPlanoContaReferencialVencido(Date dataFinalArquivo) {
        String query = ""
                + " SELECT  DISTINCT "
                + "     PC.ID_PLANO_CONTA AS ID_PC, "
                + "     PC.CODIGO         AS COD_PC, "
                + "     PC.DESCRICAO      AS DESC_PC "
                + " FROM PLANO_CONTA_SPED_FCONT PCS "
                + " JOIN PLANO_CONTA      PC "
                + " ON PC.ID_PLANO_CONTA_SPED_FCONT = PCS.ID_PLANO_CONTA_SPED_FCONT "
                + " WHERE (PCS.DATA_FIM_VALIDADE < :dataFinalArquivo) "
                + " ORDER BY PC.CODIGO ";

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(query);
        q.setDate("dataFinalArquivo", dataFinalArquivo);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }
}
