/*
 * Runs job-function (Funcao) queries for the HR screens and sends most results to Jasper listings.
 * Each report method reads its filters from the CoreRequestContext by string key and queries the
 * DAO from DAOFactory.getFuncaoDAO(). It then copies most filters into a HashMap of report
 * parameters and calls RelatorioService.exportDataSource with a template under
 * CoreReportUtil.getNewPathListagens() and the caller's OPCAO/op value.
 * buscarAlteracoesSalariasFuncoes returns its DAO list instead of exporting it.
 * excluirFuncaoNaoEnviada deletes a Funcao after first detaching and deleting its eSocial
 * pre-events. The methods share no mutable state beyond the static logger, and no call order
 * between them is required.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class FuncaoService extends Service {

    /**
     * Written to only by listagemRelacaoColaboradores, which logs the ExceptionService it catches
     * instead of rethrowing it.
     */
    private static TLogger logger = TLogger.get(FuncaoService.class);

    /**
     * Each of these string values spells the name of a method in this class. Renaming a method
     * leaves its constant naming a method that no longer exists.
     */
    public static String GERAR_CARGOS_SALARIOS = "gerarCargosSalarios";
    public static final String BUSCAR_ANIVERSARIANTES = "buscarAniversariantes";
    public static final String BUSCAR_EXAME_PERIODICO = "buscarExamePeriodico";
    public static final String LISTAGEM_RELACAO_COLABORADORES = "listagemRelacaoColaboradores";
    public static final String BUSCAR_ALTERACOES_SALARIAS_FUNCOES_ENTRE_DATAS = "buscarAlteracoesSalariasFuncoes";

    /**
     * Every attribute is cast directly, so a value stored under a key with a different type throws
     * ClassCastException before any query runs. A missing key yields null, which is handed on to
     * the DAO.
     */
    public void gerarCargosSalarios(CoreRequestContext request) throws ExceptionService {

        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        // Here the cost-centre bounds are read as String, while gerarCargosSalariosSetorRh and the
        // other report methods read the same keys as Integer. Callers must store values of the
        // type this method expects.
        String idCentroCustoInicial = (String) request.getAttribute("CENTRO_CUSTO_INICIAL");
        String idCentroCustoFinal = (String) request.getAttribute("CENTRO_CUSTO_FINAL");

        // The FILTRAR_DATA_ADMISSAO flag is kept in a variable named filtrarDataEmissao. It
        // reaches both the DAO and the report parameters.
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");

        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");

        Integer opcao = (Integer) request.getAttribute("OPCAO");

        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        Integer ordenacao = (Integer) request.getAttribute("ORDENACAO");
        Date periodoFinal = (Date) request.getAttribute("PERIODO_FINAL");
        Date periodoInicial = (Date) request.getAttribute("PERIODO_INICIAL");
        
        // The key must be spelled exactly VIZUALIZAR_AUTONOMO, or the lookup returns null.
        Short visualizarAutonomo = (Short) request.getAttribute("VIZUALIZAR_AUTONOMO");

        // Only DATA_INICIAL is tested, and when it is absent both bounds are replaced by the
        // current instant, discarding any DATA_FINAL given. For example, DATA_INICIAL null with
        // DATA_FINAL set to a past date sends now/now to the DAO and the report header.
        if (dataInicial == null) {
            dataInicial = new Date();
            dataFinal = new Date();
        }

        // The DAO receives the full period range (PERIODO_INICIAL, PERIODO_FINAL) plus EMPRESA and
        // the autonomous-worker flag. None of those three travel to the report except the period
        // end.
        Collection cargosSalarios = DAOFactory.getInstance().getFuncaoDAO().gerarCargosSalarios(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, filtrarDataEmissao, dataInicial, dataFinal, filtrarCargo, idCargoInicial, 
                idCargoFinal, idEmpresa, ordenacao, periodoInicial, periodoFinal, visualizarAutonomo);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("ORDENACAO", ordenacao);
        h.put("FECHO", ((String) request.getAttribute("FECHO")));
        // The template's single PERIODO parameter is filled with the end of the queried period.
        // PERIODO_INICIAL is not passed to the report.
        h.put("PERIODO", periodoFinal);

        // The raw Collection becomes the report data source. OPCAO is passed through unchanged, so
        // the output choice is decided by RelatorioService, not here.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper", h, opcao, cargosSalarios);

    }

    /**
     * Cost-centre bounds are Integers here, and the company is filtered both by EMPRESA and by the
     * Long range ID_EMPRESA_INICIAL..ID_EMPRESA_FINAL.
     */
    public void buscarAniversariantes(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        Long empresaInicial = (Long) request.getAttribute("ID_EMPRESA_INICIAL");
        Long empresaFinal = (Long) request.getAttribute("ID_EMPRESA_FINAL");

        // filtrarDataEmissao is not passed to this query, so DATA_INICIAL/DATA_FINAL go to the DAO
        // without the admission-date flag. The flag only reaches the report header.
        Collection c = DAOFactory.getInstance().getFuncaoDAO().buscarAniversariantes(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa, empresaInicial, empresaFinal);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("FECHO", ((String) request.getAttribute("FECHO")));

        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ANIVERSARIANTES.jasper", h, opcao, c);
    }

    /**
     * Has the same shape as buscarAniversariantes but takes no company range, only EMPRESA, and
     * dates are not defaulted. Null DATA_INICIAL/DATA_FINAL are handed to the DAO as they are.
     */
    public void buscarExamePeriodico(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");
        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");
        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");
        Integer opcao = (Integer) request.getAttribute("OPCAO");
        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");

        Collection c = DAOFactory.getInstance().getFuncaoDAO().buscarColaboradoresExamePeriodo(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("FECHO", ((String) request.getAttribute("FECHO")));

        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_EXAME_PERIODICO.jasper", h, opcao, c);
    }

    /**
     * Unlike the other report methods, this one handles ExceptionService itself by logging it and
     * showing an error dialog, so the caller never sees it. Runtime exceptions such as a
     * NullPointerException from a missing attribute are not caught and still propagate.
     */
    public void listagemRelacaoColaboradores(CoreRequestContext r) {
        try {
            //parametro ==> Ativos, demitidos, ferias
            //filtro ==> 1 listagem, demais ==> eventos

            Integer parametro = (Integer) r.getAttribute("parametros");
            // filtro and parametro are unboxed through equals() after the query, so a null in
            // either throws a NullPointerException only once the DAO call has already run.
            Integer filtro = (Integer) r.getAttribute("filtro");
            Date dataInicial = (Date) r.getAttribute("dataInicial");
            Date dataFinal = (Date) r.getAttribute("dataFinal");
            Integer opcao = (Integer) r.getAttribute("op");
            TipoCalculoEvento tipo = (TipoCalculoEvento) r.getAttribute("evento");
            Long idEmpresa = (Long) r.getAttribute("idEmpresa");
            Short sexo = (Short) r.getAttribute("sexo");
            Integer filtrarCentroCusto = (Integer) r.getAttribute("filtrarCentroCusto");
            Long ccInicial = (Long) r.getAttribute("ccInicial");
            Long ccFinal = (Long) r.getAttribute("ccFinal");
            Short filtrarDepartamento = (Short) r.getAttribute("filtrarDepartamento");
            Long departamentoInicial = (Long) r.getAttribute("departamentoInicial");
            Long departamentoFinal = (Long) r.getAttribute("departamentoFinal");
            Integer filtrarTurno = (Integer) r.getAttribute("filtrarTurno");
            Long turnoTrabalho = (Long) r.getAttribute("turnoTrabalho");

            // DATA_INICIAL is the only filter passed to the template in every branch. dataFinal,
            // company and the other filters reach only the query.
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", dataInicial);

            // One query result feeds every branch below. filtro, tipo and parametro are all given
            // to the DAO, so the rows already match the listing that the branch then chooses.
            List aux = DAOFactory.getInstance().getFuncaoDAO().buscarRelacaoColaboradores(filtro, tipo, parametro, dataInicial, dataFinal, idEmpresa, sexo, filtrarCentroCusto, ccInicial, ccFinal, filtrarTurno,
                    turnoTrabalho, filtrarDepartamento, departamentoInicial, departamentoFinal);

            // filtro 1 picks a listing by parametro, and any other filtro value produces the
            // events-per-collaborator report. parametro 4, or any value outside 0-3 and 5-9,
            // matches no branch, so the query runs but nothing is exported.
            if (filtro.equals(1)) {
                // Several codes share a template and differ only in TITULO and the DATA column
                // label. Codes 0 and 5 use LISTAGEM_COLABORADORES_ATIVOS, codes 2, 3 and 9 use
                // LISTAGEM_ADMITIDOS_AFASTADOS, and codes 6 and 7 use LISTAGEM_AFASTAMENTO_FERIAS.
                if (parametro.equals(0)) {
                    h.put("TITULO", " Listagem de Admitidos ");
                    h.put("DATA", "Data Admissão");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_ATIVOS.jasper", h, opcao, aux);
                } else if (parametro.equals(1)) {
                    h.put("TITULO", " Listagem de Demitidos ");
                    h.put("DATA", " Data Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_DEMITIDOS.jasper", h, opcao, aux);
                } else if (parametro.equals(2)) {
                    h.put("TITULO", " Listagem de Afastados Por Data de Retorno ");
                    h.put("DATA", " Data de Retorno ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                } else if (parametro.equals(3)) {
                    h.put("TITULO", " Listagem de Afastados Por Data de Afastamento ");
                    h.put("DATA", " Data de Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                } else if (parametro.equals(5)) {// Listagem de Colaboradores Ativos
                    h.put("TITULO", "Listagem de Colaboradores Ativos");
                    h.put("DATA", " Data de Admissão");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COLABORADORES_ATIVOS.jasper", h, opcao, aux);
                } else if (parametro.equals(6)) {
                    h.put("TITULO", "Listagem de Saída de Férias");
                    h.put("DATA", "Data de Saída");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, opcao, aux);
                } else if (parametro.equals(7)) {
                    h.put("TITULO", "Listagem de Retorno de Férias");
                    h.put("DATA", "Data de Retorno");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_AFASTAMENTO_FERIAS.jasper", h, opcao, aux);
                } else if (parametro.equals(8)) {// Listagem Vencimento Contrato Experiência
                    h.put("TITULO", "Listagem Vencimento Contrato Experiência");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_VENC_CONTRATO_EXPERIENCIA.jasper", h, opcao, aux);
                } else if (parametro.equals(9)) {
                    h.put("TITULO", " Listagem de Afastados  ");
                    h.put("DATA", " Data de Afastamento ");
                    RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ADMITIDOS_AFASTADOS.jasper", h, opcao, aux);
                }
            } else {
                // This branch dereferences tipo, its evento and the evento's description, so any
                // of them being null throws outside the catch. The description is upper-cased
                // using the default locale.
                h.put("TITULO", " Listagem de Eventos Por Colaborador ");
                h.put("EVENTO", tipo.getEvento().getDescricao().toUpperCase());
                RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_EVENTOS_POR_COLABORADOR.jasper", h, opcao, aux);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao Gerar Relatorio.");
        }
    }

    /**
     * Returns the DAO list directly, with no report. The keys differ from the report methods:
     * idEmpresa is a Long under a lower-case key, and the period uses periodoInicial/periodoFinal.
     * The DAO takes the dates first and the company last.
     */
    public List buscarAlteracoesSalariasFuncoes(CoreRequestContext request) {
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Date periodoInicial = (Date) request.getAttribute("periodoInicial");
        Date periodoFinal = (Date) request.getAttribute("periodoFinal");
        return DAOFactory.getInstance().getFuncaoDAO().buscarAlteracaoSalarialFuncaoPorPeriodo(periodoInicial, periodoFinal, idEmpresa);
    }

    public static String GERAR_CARGOS_SALARIOS_SETOR_RH = "gerarCargosSalariosSetorRh";
    public static final String EXCLUIR_FUNCAO_NAO_ENVIADA = "excluirFuncaoNaoEnviada";

    /**
     * Matches gerarCargosSalarios except that the cost-centre bounds are Integers, a single
     * PERIODO date replaces the period range, and a different DAO query is used. Both methods
     * export through the same LISTAGEM_CARGOS_SALARIOS template.
     */
    public void gerarCargosSalariosSetorRh(CoreRequestContext request) throws ExceptionService {
        Integer filtrarCentroCusto = (Integer) request.getAttribute("FILTRAR_CENTRO_CUSTO");
        Integer idCentroCustoInicial = (Integer) request.getAttribute("CENTRO_CUSTO_INICIAL");
        Integer idCentroCustoFinal = (Integer) request.getAttribute("CENTRO_CUSTO_FINAL");

        Integer filtrarDataEmissao = (Integer) request.getAttribute("FILTRAR_DATA_ADMISSAO");
        Date dataInicial = (Date) request.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) request.getAttribute("DATA_FINAL");

        Integer filtrarCargo = (Integer) request.getAttribute("FILTRAR_CARGO");
        Integer idCargoInicial = (Integer) request.getAttribute("CARGO_INICIAL");
        Integer idCargoFinal = (Integer) request.getAttribute("CARGO_FINAL");

        Integer opcao = (Integer) request.getAttribute("OPCAO");

        Integer idEmpresa = (Integer) request.getAttribute("EMPRESA");
        Integer ordenacao = (Integer) request.getAttribute("ORDENACAO");
        Date periodo = (Date) request.getAttribute("PERIODO");
        
        Short visualizarAutonomo = (Short) request.getAttribute("VIZUALIZAR_AUTONOMO");

        // As in gerarCargosSalarios, a missing DATA_INICIAL replaces both bounds with the current
        // instant, even when DATA_FINAL was supplied.
        if (dataInicial == null) {
            dataInicial = new Date();
            dataFinal = new Date();
        }

        Collection cargosSalarios = DAOFactory.getInstance().getFuncaoDAO().gerarCargosSalariosSetorRh(filtrarCentroCusto, idCentroCustoInicial, idCentroCustoFinal, filtrarDataEmissao, dataInicial, dataFinal, filtrarCargo, idCargoInicial, idCargoFinal, idEmpresa, ordenacao, periodo, visualizarAutonomo);

        HashMap h = new HashMap();
        h.put("FILTRAR_DATA_ADMISSAO", filtrarDataEmissao);
        h.put("DATA_INICIAL", dataInicial);
        h.put("DATA_FINAL", dataFinal);
        h.put("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
        h.put("CENTRO_CUSTO_INICIAL", idCentroCustoInicial);
        h.put("CENTRO_CUSTO_FINAL", idCentroCustoFinal);
        h.put("FILTRAR_CARGO", filtrarCargo);
        h.put("CARGO_INICIAL", idCargoInicial);
        h.put("CARGO_FINAL", idCargoFinal);
        h.put("ORDENACAO", ordenacao);
        h.put("FECHO", ((String) request.getAttribute("FECHO")));
        // PERIODO is copied straight from the request. It is the same date that was given to the
        // DAO, so the header matches the query.
        h.put("PERIODO", periodo);

        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_CARGOS_SALARIOS.jasper", h, opcao, cargosSalarios);

    }

    /**
     * Requires a non-null Funcao under "funcao" whose pre-event list is non-null, otherwise a
     * NullPointerException is thrown before anything is deleted. Pre-events are removed before the
     * function so that none still refers to it when the function itself is deleted.
     */
    public void excluirFuncaoNaoEnviada(CoreRequestContext r) throws ExceptionDatabase {
        Funcao vo = (Funcao) r.getAttribute("funcao");

        if (!vo.getPreEventosEsocial().isEmpty()) {
            List<EsocPreEvento> eventos = vo.getPreEventosEsocial();
            // The old list is captured before the function gets an empty one, so the loop walks
            // the original pre-events while the function no longer holds them. If a delete throws
            // ExceptionDatabase partway, earlier pre-events are already deleted, the in-memory
            // list is empty and the function itself is not deleted.
            vo.setPreEventosEsocial(new ArrayList<>());
            for (EsocPreEvento e : eventos) {
                // The pre-event's back-reference is cleared as well, so the link is broken from
                // both sides before its delete.
                e.setFuncao(null);
                CoreDAOFactory.getInstance().getDAOEsocPreEvento().delete(e);
            }
        }

        // Deletion goes through CoreDAOFactory rather than the DAOFactory used by the report
        // methods, and ExceptionDatabase propagates to the caller.
        CoreDAOFactory.getInstance().getDAOFuncao().delete(vo);
    }
}
