/*
 * Reads the data behind vacation forecasts (PrevisaoFerias): it picks the employees a forecast
 * covers, works out each employee's next acquisition period, due date and payment date, and reads
 * saved forecast items back as rows for reporting. findDatasPrevisaoFerias tries the employee's
 * latest PeriodoAqFeriasColab, then the latest ColaboradorDadosFerias, and finally the admission
 * date. The chosen record and a count of days taken travel in one HashMap under "resul" and
 * "diasGozados". getDatasPrevisaoFerias then adds the date keys to that same map. Every query runs
 * on the session that CoreBdUtil hands out.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ColaboradorDadosFerias;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.LicencaRemuneradaColaborador;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class DAOPrevisaoFerias extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PrevisaoFerias.class;
    }

    /**
     * Lists active employees of the given company whose tipoColaborador identifier is 0 or 3,
     * admitted on or before dataFinal and not dismissed before it. A centroCusto of 0 matches
     * every cost centre, and it must not be null because setLong takes a primitive long. An
     * employee is dropped when they have a leave with no return date that began before
     * dataInicial, unless that leave's SEFIP code is one of the three codes bound below.
     */
    public List findColaboradoresPrevisaoFeriasSemAfastados(Date dataInicial, Date dataFinal, Long centroCusto, Empresa empresa) {
        String hql = " select c "
                + " from Colaborador c "
                + " where  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) and  c.ativo = 1  and c.empresa = :empresa and  "
                + " ((c.tipoColaborador.identificador = 0 or c.tipoColaborador.identificador = 3) and  c.dataAdmissao <= :dataFinal ) "
                + " and  (c.dataDemissao is null or c.dataDemissao >= :dataFinal ) "
                + " and  not exists ( select af.colaborador "
                + "              from AfastamentoColaborador af "
                + "              where             af.dataAfastamento != null "
                + "             and               af.colaborador = c "
                + "             and               af.dataRetorno is null "
                + "             and               af.dataAfastamento < :dataInicial "
                + "             and               (af.afastamentoSefip.codigo != :cod1 "
                + "              and                 af.afastamentoSefip.codigo != :cod2 and af.afastamentoSefip.codigo != :cod3) )";
        List colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql).
                setDate("dataInicial", dataInicial).
                setDate("dataFinal", dataFinal).
                setLong("centroCusto", centroCusto).
                setEntity("empresa", empresa).
                setString("cod1", "Q1").
                setString("cod2", "Z1").
                setString("cod3", "U1").
                list();
        return colaboradores;
    }

    /**
     * Uses the same employee filter as the method above, but without the open-leave exclusion, so
     * employees on leave are included; the select is distinct.
     */
    public List findColaboradoresPrevisaoFeriasComAfastados(Date dataInicial, Date dataFinal, Long centroCusto, Empresa empresa) {
        String hql = " select distinct c "
                + " from Colaborador c "
                + " where  (:centroCusto = 0 or c.centroCusto.identificador = :centroCusto ) and  c.ativo = 1  and c.empresa = :empresa and  "
                + " ((c.tipoColaborador.identificador = 0 or c.tipoColaborador.identificador = 3)  and  c.dataAdmissao <= :dataFinal ) "
                + " and  (c.dataDemissao is null or c.dataDemissao >= :dataFinal ) ";
        List colaboradores = CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataFinal", dataFinal).setLong("centroCusto", centroCusto).setEntity("empresa", empresa).list();
        return colaboradores;
    }

    /**
     * Builds the forecast dates for one employee. The returned map always holds "resul" and
     * "diasGozados". "resul" is the record the dates came from, or the Colaborador itself when no
     * record exists. getDatasPrevisaoFerias adds the date keys, except when the chosen period has
     * no FeriasColaborador.
     */
    public HashMap findDatasPrevisaoFerias(Colaborador c) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        HashMap h = new HashMap();
        List l = new ArrayList();

        // Takes the acquisition periods whose dataFinal equals the employee's greatest dataFinal,
        // so several rows come back only when periods tie on that date.
        Query q = s.createQuery("from PeriodoAqFeriasColab p where p.colaborador.identificador = :idcolaborador and p.dataFinal = (select max(pp.dataFinal) "
                + "               from PeriodoAqFeriasColab pp "
                + "               where pp.colaborador.identificador = :idcolaborador )");
        q.setLong("idcolaborador", c.getIdentificador());
        l = q.list();
        Integer diasGozados = 0;
        Object resul = null;
        // With tied rows, diasGozados sums over all of them while resul keeps only the last row in
        // list order; with one row, both come from that row.
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosPeriodoAquisitivo(l);
            resul = l.get(l.size()- 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        }

        // Returning here keeps the ColaboradorDadosFerias lookup from running once an acquisition
        // period is found.
        if (resul != null) {
            h.put("resul", resul);
            h = getDatasPrevisaoFerias(h, c);
            return h;
        }

        // This is the fallback when the employee has no acquisition period: it takes the
        // ColaboradorDadosFerias rows with the greatest dataFimPeriodo and handles ties the same
        // way as above.
        String hql = "from ColaboradorDadosFerias a where a.colaborador.identificador = :idcolaborador "
                + "and a.dataFimPeriodo = (select max(aa.dataFimPeriodo) "
                + "from ColaboradorDadosFerias aa "
                + "where aa.colaborador.identificador = :idcolaborador)";

        Query q2 = s.createQuery(hql);
        q2.setLong("idcolaborador", c.getIdentificador());
        l = q2.list();
        if (l.size() == 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(0);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        } else if (l.size() > 1) {
            diasGozados = fechouPeriodoDadosColaborador(l);
            resul = l.get(l.size() - 1);
            h.put("resul", resul);
            h.put("diasGozados", diasGozados);
        }

        if (resul != null) {
            h.put("resul", resul);
            h = getDatasPrevisaoFerias(h, c);
            return h;
        }

        // Sem periodo aquisitivo nem dados de ferias: calcula a partir da admissao
        h.put("resul", c);
        // Zero days taken makes getPeriodoInicial and getPeriodoFinal move the admission date
        // forward one year.
        h.put("diasGozados", 0);
        h = getDatasPrevisaoFerias(h, c);
        return h;
    }

    /**
     * Moves the date one year ahead only when diasGozados is 0 or 30. Any other count, such as 20,
     * or a sum over tied rows, such as 35, returns the date unchanged. diasGozados must not be
     * null, since the comparison unboxes it.
     */
    private Object getPeriodoInicial(Date dataFinal, Integer diasGozados) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        if (diasGozados == 0 || diasGozados == 30) {
            g.add(Calendar.YEAR, 1);
        }
        return g.getTime();
    }

    /**
     * Applies the same 0-or-30 rule to an end date; its result serves as both periodoFinal and
     * vencimentoFerias.
     */
    private Object getPeriodoFinal(Date dataFinal, Integer diasGozados) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        if (diasGozados == 0 || diasGozados == 30) {
            g.add(Calendar.YEAR, 1);
        }
        return g.getTime();
    }

    /**
     * The payment date is the end date plus eleven months. For example, a period ending on the
     * 31st of March gives the last day of February of the next year, because GregorianCalendar
     * clamps the day to the shorter month.
     */
    private Object getPagamentoFerias(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        g.add(Calendar.MONTH, 11);
        return g.getTime();
    }

    /**
     * Returns the items of one saved forecast, each row a map keyed by the aliases. ordenacao is
     * appended verbatim after the where clause, so it must be empty or a valid HQL clause such as
     * an order by. The centroCusto paths make Hibernate inner-join the cost centre, so items whose
     * employee has none are left out.
     */
    public List findPrevisoesFeriasPorColaborador(PrevisaoFerias previsao, String ordenacao, Short quebrarCentroCusto) {
        String hql = "select distinct item.colaborador.centroCusto.codigo as codigoCentroCusto, "
                + " item.colaborador.centroCusto.nome as nomeCentroCusto, "
                + " item.colaborador.centroCusto.codigo as codigoCentroCusto, "
                + " item.colaborador.centroCusto.nome as nomeCentroCusto, "
                + " item.colaborador.numeroRegistro as Registro, "
                + " item.colaborador.pessoa.nome  as Colaborador, "
                + " item.colaborador.dataAdmissao as admissao, "
                + " item.gozoFeriasInicial as gozoInicial, "
                + " item.gozoFeriasFinal as gozoFinal,"
                + " item.numeroAvos as avos, "
                + " item.inicioPeriodoAquisitivo as inicioPeriodo, "
                + " item.fimPeriodoAquisitivo as fimPeriodo, "
                + " item.vencFerias as vencimento, "
                + " item.pagFerias as pagamento, "
                + " item.aVencer as aVencer, "
                + " item.previsao.periodo as periodo, "
                + " item.diasGozados as DiasGozados "
                + " from ItemPrevisaoFerias item "
                + " where item.previsao = :previsao " + ordenacao;

        return CoreBdUtil.getInstance().getSession().createQuery(hql).
                setEntity("previsao", previsao).
                setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
    }

    /**
     * Returns 30 as soon as a period is not closed, meaning its flag is null or not 0. Otherwise
     * it adds up the vacation days taken and the cash-bonus days of each closed period. A closed
     * period with no vacation record adds nothing.
     */
    private Integer fechouPeriodoDadosPeriodoAquisitivo(List l) throws ExceptionService {
        Integer diasGozados = 0;
        for (Object obj : l) {
            PeriodoAqFeriasColab periodoFerias = (PeriodoAqFeriasColab) obj;
            if (periodoFerias.getFechado() == null || !periodoFerias.getFechado().equals((short) 0)) {
                return 30;
            }
            // Fetches the single FeriasColaborador tied to this period; a closed period with 20
            // days taken and 10 days of cash bonus adds 30.
            FeriasColaborador ferias = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(), "periodoAqFeriasColab", periodoFerias, 0);
            if (ferias != null) {
                diasGozados += ferias.getDiasGozoFerias().intValue() + ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario() ;
            }
        }
        // A total of exactly 30, as in the example above, moves the forecast a year in
        // getPeriodoInicial, the same as an open period does.
        return diasGozados;
    }

    /**
     * Adds up the length of each vacation span, with the +1 counting the first day on top of the
     * day difference; tied rows are summed together.
     */
    private Integer fechouPeriodoDadosColaborador(List l) {
        Integer diasGozados = 0;
        for (Object obj : l) {
            ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
            diasGozados += CalculoEventoUtilities.dataDiff(dados.getInicioGozoFerias(), dados.getFimGozoFerias()) +1;
        }
        return diasGozados;
    }

    /**
     * Fills the date keys of h from the record in "resul", choosing the branch by its runtime
     * type, and returns the same map.
     */
    private HashMap getDatasPrevisaoFerias(HashMap h, Colaborador c) throws ExceptionService {
        Object obj = h.get("resul");
        Integer diasGozados = (Integer) h.get("diasGozados");
        if (obj instanceof PeriodoAqFeriasColab) {
            PeriodoAqFeriasColab p = (PeriodoAqFeriasColab) obj;
            //Se encontrar as ferias do periodo aquisitivo, coloca o inicio e fim das ferias e as novas datas
            FeriasColaborador ferias = (FeriasColaborador) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getFeriasColaboradorDAO(), "periodoAqFeriasColab", p, 0);
            // Without a vacation record for the period, no date keys are written, so the caller
            // gets only resul and diasGozados.
            if(ferias != null){
            h.put("inicioFerias", ferias.getDataGozoInicial());
            h.put("fimFerias", ferias.getDataGozoFinal());
            h.put("periodoInicial", getPeriodoInicial(p.getDataInicial(), diasGozados));
            h.put("periodoFinal", getPeriodoFinal(p.getDataFinal(), diasGozados));
            h.put("vencimentoFerias", getPeriodoFinal(p.getDataFinal(), diasGozados));
            h.put("pagamentoFerias", getPagamentoFerias(p.getDataFinal()));
            }
        } else if (obj instanceof ColaboradorDadosFerias) {
            ColaboradorDadosFerias dados = (ColaboradorDadosFerias) obj;
            // Here the dates come straight from the employee's vacation data, with no extra
            // lookup.
            h.put("inicioFerias", dados.getInicioGozoFerias());
            h.put("fimFerias", dados.getFimGozoFerias());
            h.put("periodoInicial", getPeriodoInicial(dados.getDataInicioPeriodo(), diasGozados));
            h.put("periodoFinal", getPeriodoFinal(dados.getDataFimPeriodo(), diasGozados));
            h.put("vencimentoFerias", getPeriodoFinal(dados.getDataFimPeriodo(), diasGozados));
            h.put("pagamentoFerias", getPagamentoFerias(dados.getDataFimPeriodo()));
        } else {
            h.put("inicioFerias", null);  
            h.put("fimFerias", null);
            h.put("periodoInicial", getPeriodoInicial(c.getDataAdmissao(), 0));
            h.put("periodoFinal", getPeriodoFinal(c.getDataAdmissao(), diasGozados));
            h.put("vencimentoFerias", getPeriodoFinal(getDataAdmissao(c.getDataAdmissao()), diasGozados));
            h.put("pagamentoFerias", getPagamentoFerias(c.getDataAdmissao()));
        }
        return h;
    }

    /**
     * Adds 365 days rather than one calendar year, so when a 29 February falls inside the span,
     * the result is one day before the same calendar date.
     */
    private Date getDataAdmissao(Date dataAdmissao) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataAdmissao);
        g.add(Calendar.DAY_OF_YEAR, 365);
        return g.getTime();
    }

    /**
     * Pushes all four forecast dates one year ahead when paid leave in the forecast window reaches
     * 31 days. It sums the paid licences whose start or end falls between periodoInicial and
     * periodoFinal, adding one day to each licence's day difference. For example, licences of 20
     * and 15 days give 35, which shifts the dates, while 30 days leaves h as it was.
     */
    private HashMap verificarLicencaRemunerada(HashMap h, Colaborador c) {
        Date periodoInicial = (Date) h.get("periodoInicial");
        Date periodoFinal = (Date) h.get("periodoFinal");
        Date vencimentoFerias = (Date) h.get("vencimentoFerias");
        Date pagamentoFerias = (Date) h.get("pagamentoFerias");
        String hql = " select distinct(l) "
                + " from LicencaRemuneradaColaborador l "
                + " where  (l.dataInicial between :dataInicio and :dataFinal "
                + " or l.dataFinal between :dataInicio and :dataFinal)  "
                + " and  l.colaborador = :colaborador ";
        List ret = CoreBdUtil.getInstance().getSession().createQuery(hql).setDate("dataInicio", periodoInicial).setDate("dataFinal", periodoFinal).setEntity("colaborador", c).list();
        Integer diasLicenca = 0;
        for (Object obj : ret) {
            LicencaRemuneradaColaborador l = (LicencaRemuneradaColaborador) obj;
            diasLicenca += DateUtil.diferenceDayBetweenDates(l.getDataInicial(), l.getDataFinal()) + 1;
        }
        if (diasLicenca < 31) {
            return h;
        }
        h.put("periodoInicial", DateUtil.nextYear(periodoInicial, 1));
        h.put("periodoFinal", DateUtil.nextYear(periodoFinal, 1));
        h.put("vencimentoFerias", DateUtil.nextYear(vencimentoFerias, 1));
        h.put("pagamentoFerias", DateUtil.nextYear(pagamentoFerias, 1));
        return h;
    }
}
