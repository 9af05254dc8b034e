/*
 * Serves vacation-forecast requests: each public method reads its inputs from request attributes,
 * then either returns query results or exports a Jasper listing. Queries go through the
 * vacation-forecast DAO, except in verificarAfastamentoMapa, which runs its own HQL on the current
 * Hibernate session. That method receives a map of computed vacation dates and mutates it. When
 * the employee's leave inside the widened window adds up to more than 180 days, it moves the due
 * and payment dates one year later and recomputes aVencer.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AfastamentoColaborador;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PrevisaoFerias;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class ServicePrevisaoFerias extends Service {

    /**
     * The value of each constant equals the name of one public method below.
     */
    public static final String FIND_COLABORADORES_PREVISAO_FERIAS = "findColaboradoresPrevisaoFerias";
    public static final String FIND_DATAS_PREVISAO_FERIAS = "findDatasPrevisaoFerias";
    public static final String GET_PREVISAO_FERIAS_COLABORADOR = "getPrevisaoFeriasColaborador";
    public static final String VERIFICAR_AFASTAMENTO_MAPA = "verificarAfastamentoMapa";

    public List findColaboradoresPrevisaoFerias(CoreRequestContext request) {
        Date dtInicial = (Date) request.getAttribute("dataInicial");
        Date dtFinal = (Date) request.getAttribute("dataFinal");
        Long centroCusto = (Long) request.getAttribute("centroCusto");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short imprimirAfastados = (Short) request.getAttribute("imprimirAfastados");
        // A value of 0 selects the query that leaves out employees on leave, and any other value
        // includes them. A missing attribute makes this call throw a NullPointerException.
        if (imprimirAfastados.equals(((short) 0))) {
            return DAOFactory.getInstance().getDAOPrevisaoFerias().findColaboradoresPrevisaoFeriasSemAfastados(dtInicial, dtFinal, centroCusto, empresa);

        } else {
            return DAOFactory.getInstance().getDAOPrevisaoFerias().findColaboradoresPrevisaoFeriasComAfastados(dtInicial, dtFinal, centroCusto, empresa);
        }

    }

    public Object findDatasPrevisaoFerias(CoreRequestContext request) throws ExceptionService {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date periodo = (Date) request.getAttribute("periodo");
        return DAOFactory.getInstance().getDAOPrevisaoFerias().findDatasPrevisaoFerias(colaborador);
    }

    public void getPrevisaoFeriasColaborador(CoreRequestContext request) throws ExceptionService {
        PrevisaoFerias previsao = (PrevisaoFerias) request.getAttribute("previsao");
        Integer opcao = (Integer) request.getAttribute("opcao");
        String ordenacao = (String) request.getAttribute("ordenacao");
        Short quebrarCentroCusto = (Short) request.getAttribute("quebrarCentroCusto");
        // quebrarCentroCusto is used twice: it is passed to the query and also placed in the
        // report parameters.
        List previsoes = DAOFactory.getInstance().getDAOPrevisaoFerias().findPrevisoesFeriasPorColaborador(previsao, ordenacao, quebrarCentroCusto);
        HashMap parametros = new HashMap();
        // When the forecast has no cost center, the value is a single space rather than null.
        parametros.put("CENTRO_CUSTO", getCentroCusto(previsao));
        parametros.put("QUEBRAR_CENTRO_CUSTO", quebrarCentroCusto);

        // opcao is passed unchanged to the export, and the DAO list becomes the report's data
        // source.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PREVISAO_FERIAS.jasper", parametros, opcao, previsoes);
    }

    /**
     * Returns a single space when no cost center is set, otherwise the cost center's toString().
     */
    private String getCentroCusto(PrevisaoFerias previsao) {
        if (previsao.getCentroCusto() == null) {
            return " ";
        }
        return previsao.getCentroCusto().toString();
    }

    /**
     * The map read from attribute "h" is the same object that is modified and returned, so the
     * caller's map is changed in place.
     */
    public HashMap verificarAfastamentoMapa(CoreRequestContext request) {
        HashMap parametros = (HashMap) request.getAttribute("h");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataFim = (Date) request.getAttribute("dataFim");
        Date periodoInicial = (Date) parametros.get("periodoInicial");
        Date periodoFinal = (Date) parametros.get("periodoFinal");

        // Verifica tempo de afastamento menor que 6 meses

        periodoInicial = DateUtil.nextYear(periodoInicial, -1);

        // Matches the employee's leaves whose start date or return date falls inside the widened
        // window, excluding the two Sefip codes bound below, ordered by start date.
        String hql = " select distinct(af) "
                + " from AfastamentoColaborador af "
                + " where "
                + " af.dataAfastamento != null "
                + " and "
                + " af.afastamentoSefip.codigo != :maternidade and af.afastamentoSefip.codigo != :aposentadoria "
                + " and "
                + " ( af.dataAfastamento between :dataInicio and :dataFinal "
                + " or "
                + " af.dataRetorno between :dataInicio and :dataFinal )"
                + " and "
                + " af.colaborador = :colaborador "
                + " order by af.dataAfastamento ";
        List afastamentos =
                CoreBdUtil
                .getInstance()
                .getSession()
                .createQuery(hql)
                .setDate("dataInicio", periodoInicial)
                .setDate("dataFinal", periodoFinal)
                .setEntity("colaborador", colaborador)
                .setString("aposentadoria", "U1")
                .setString("maternidade", "Q1")
                .list();

        // A null or empty result returns the map untouched.
        if (afastamentos != null && !afastamentos.isEmpty()) {
            Integer dias = 0;
            Date inicio = null;
            Date fim = null;
            for (Object item : afastamentos) {
                AfastamentoColaborador af = (AfastamentoColaborador) item;
                // Clips each leave to the window: a start before the window becomes the window
                // start, and a missing or later return becomes periodoFinal. The +1 counts both
                // the first and the last day.
                if (af.getDataAfastamento().before(periodoInicial)) {
                    inicio = periodoInicial;
                } else {
                    inicio = af.getDataAfastamento();
                }
                if ((af.getDataRetorno() == null) || (af.getDataRetorno().after(periodoFinal))) {
                    fim = periodoFinal;
                } else {
                    fim = af.getDataRetorno();
                }
                dias = dias + (DateUtil.diferenceDayBetweenDates(inicio, fim) + 1);
            }
            // Up to 180 days keeps the dates as they are. At 181 or more, the due and payment
            // dates each move one year later. aVencer is then recomputed from the new due date
            // against dataFim.
            if (dias <= 180) {
                return parametros;
            } else {
                Date vencimentoFerias = (Date) parametros.get("vencimentoFerias");
                Date pagamentoFerias = (Date) parametros.get("pagamentoFerias");
                parametros.put("vencimentoFerias", DateUtil.nextYear(vencimentoFerias, 1));
                parametros.put("pagamentoFerias", DateUtil.nextYear(pagamentoFerias, 1));
                parametros.put("aVencer", getAVencer((Date) parametros.get("vencimentoFerias"), dataFim));
                return parametros;
            }
        } else {
            return parametros;
        }
    }

    /**
     * Returns 1 only when the due date is strictly before the given date, so an equal date yields
     * 0.
     */
    private static Short getAVencer(Date dataVencimentoFerias, Date periodo) {
        if (dataVencimentoFerias.before(periodo)) {
            return 1;
        } else {
            return 0;
        }
    }

}
