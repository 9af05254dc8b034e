/*
 * Serves lookups and one save for Recisao records, each method reading its inputs from a
 * CoreRequestContext and forwarding them to the DAO obtained from DAOFactory. Some methods unpack
 * request attributes into typed arguments, while others pass the whole request so that the DAO
 * reads the attributes itself. The attribute keys are not uniform: the collaborator is read as
 * colaborador or COLABORADOR, and the record as RESCISAO or recisao, so a caller must match the
 * exact key of the method it calls. Only retificarRecisao changes data, recalculating rubrics
 * before saving.
 */
package mentor.service.impl.recisao;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Recisao;

import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.esocial.colaborador.desligamento.UtilityCalculoRubricas2299;

public class ServiceRecisao extends Service {

    public static String FIND_TOTAL_REFERENCIA_EVENTO = "findTotalReferenciaEvento";

    public Double findTotalReferenciaEvento(CoreRequestContext request) {
        return 0D;
    }

    /**
     * Coluna ref Aviso Prévio (Med F.)
     */
    public static String FIND_TOTAL_VALOR_MEDIA_FERIAS = "findTotalValorEvento";

    /**
     * The string constant above holds findTotalValorEvento, which is this method's name, even
     * though the constant is named for vacation averages. The whole request is handed to the DAO
     * unchanged.
     */
    public Double findTotalValorEvento(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorMediaFeriasAviso(request);
    }

    /**
     * Coluna ref Aviso Prévio (Med 13.)
     */
    public static String FIND_TOTAL_VALOR_MEDIA_13 = "findTotalValorMediaDec";

    public Double findTotalValorMediaDec(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorMedia13(request);
    }

    /**
     * Find Periodo ferias
     */
    public static String FIND_DATA_ULTIMA_FERIAS = "findDataUltimaFerias";

    /**
     * Only the colaborador attribute is read and passed as a typed argument, and a missing
     * attribute reaches the DAO as null.
     */
    public Date findDataUltimaFerias(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().findDataUltimaFerias(c);
    }

    public static String VALOR_MEDIA_FERIAS = "valorMediaFerias";

    public List valorMediaFerias(CoreRequestContext req) throws ExceptionService {
        return DAOFactory.getInstance().getDAORecisao().getItensMediaFeriasRecisao(req);
    }

    public static String FIND_EVENTOS_FIXOS_COLABORADORES = "findEventosFixosColaboradores";

    /**
     * This method is static, like several below, so it is called without a service instance. The
     * three attributes colaborador, dataParametro and empresaRh are forwarded in that order.
     */
    public static List findEventosFixosColaboradores(CoreRequestContext request) {
        Colaborador c = (Colaborador) request.getAttribute("colaborador");
        Date dataParametro = (Date) request.getAttribute("dataParametro");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        return DAOFactory.getInstance().getDAORecisao().findEventosFixosColaboradores(c, dataParametro, empresaRh);
    }

    public static String FIND_DELIGAMENTOS_POR_PERIODO = "findDesligamentosPorPeriodo";

    public static List findDesligamentosPorPeriodo(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().getDesligamentosPeriodos(request);

    }

    public static String FIND_ARRED_MES_ANTERIOR_RESCISAO = "findArredMesAnteriorRescisao";

    public static Object findArredMesAnteriorRescisao(CoreRequestContext request) {
        // Reads the record under the upper-case key RESCISAO, unlike retificarRecisao, which reads
        // it under recisao.
        Recisao recisao = (Recisao) request.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().findPreEventoColaborador(recisao);
    }

    public static String FIND_DESCONTO_ADIANT_SALARIO = "findValorAdiantamento";

    public static Double findValorAdiantamento(CoreRequestContext request) {
        Recisao recisao = (Recisao) request.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().buscarValorPagamentoAdiantamento(recisao);
    }

    public static String FIND_VALOR_EVENTO_FERIAS = "findValorEventoFerias";

    public static Double findValorEventoFerias(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().findTotalValorEventoFerias(request);
    }

    public static String FIND_EVENTOS_FIXOS_PROVENTOS = "findEventosFixosProventos";

    public static List findEventosFixosProventos(CoreRequestContext request) {
        // The collaborator is read here under COLABORADOR, not under the colaborador key used by
        // findDataUltimaFerias and the other methods.
        Colaborador c = (Colaborador) request.getAttribute("COLABORADOR");
        return DAOFactory.getInstance().getDAORecisao().findEventosFixosColaboradoresProventos(c);
    }

    public static String FIND_VALOR_EVENTO_RESCISAO_INDENIZADA = "findValorRescisaoIndenizada";

    public static Double findValorRescisaoIndenizada(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().findValorEventoRecisao(request);
    }

    public static String ESCREVER_ULTIMO_TRES_SALARIOS = "escreverUltimosTresSalarios";

    public static List escreverUltimosTresSalarios(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAORecisao().findUltimoTresSalarios(request);
    }
    public static final String FIND_PRE_EVT_SALARIO_NEG = "findPreEvtSalarioNeg";

    public static Object findPreEvtSalarioNeg(CoreRequestContext request) {
        Recisao recisao = (Recisao) request.getAttribute("RESCISAO");
        return DAOFactory.getInstance().getDAORecisao().findVlrSaldoSalarioNegativo(recisao);
    }

    public static final String FIND_EMPRESTIMO_CONSIGNADO = "findEmprestimoConsignado";

    public List findEmprestimoConsignado(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataAfastamento = (Date) request.getAttribute("dataAfastamento");
        return DAOFactory.getInstance().getDAORecisao().findEmprestimoConsignadoRescisao(colaborador, dataAfastamento);
    }

    public static final String FIND_ATUALIZACAO_CAGED = "findAtualizacaoCaged";

    public String findAtualizacaoCaged(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().getAtualizacaoCaged(periodo, colaborador);
    }

    public static final String BUSCAR_QUANTIDADE_BANCO_HORAS = "buscarQuantidadeBancoHoras";

    public List buscarQuantidadeBancoHoras(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        return DAOFactory.getInstance().getDAORecisao().buscarQuantidadeHorasBd(colaborador);
    }

    public static final String RETIFICAR_RECISAO = "retificarRecisao";

    /**
     * This is the only method here that writes. ExceptionDatabase from the save propagates to the
     * caller without being wrapped.
     */
    public Object retificarRecisao(CoreRequestContext request) throws ExceptionDatabase {
        Recisao rec = (Recisao) request.getAttribute("recisao");

        // Runs before saveOrUpdate, so whatever this calculation sets on rec is part of the saved
        // state. It takes the company from StaticObjects rather than from a request attribute, and
        // any return value is ignored.
        new UtilityCalculoRubricas2299().calculoRubricas2299(rec, StaticObjects.getEmpresaRh());
        // Returns the object that saveOrUpdate returns, which is not necessarily the rec read from
        // the request.
        return DAOFactory.getInstance().getDAORecisao().saveOrUpdate(rec);
    }

}
