/*
 * Exposes AberturaPeriodo queries as service methods that each take a CoreRequestContext. Each
 * method pulls its arguments out by string key and cast type, then forwards them to a DAO obtained
 * from DAOFactory. The public constants spell these method names one for one, which suits the way
 * Service hands execute a method name. No state is kept between calls: a missing key arrives as
 * null and a value of the wrong type fails its cast. excluirItemOrigem is the one method here that
 * deletes through the generic DAO and alters its argument.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class AberturaPeriodoService extends Service {

    /**
     * Each constant holds the exact name of one public method of this class, so renaming a method
     * means updating its constant as well. Some constants differ from their identifiers; for
     * example, FIND_TIPO_CALCULO holds findTipoCalculoAbertura.
     */
    public static final String VERIFICAR_DATA_PAGAMENTO = "verificarDataPagamentoEntreIrrfEInss";
    public static final String FIND_ABERTURA_POR_PERIODO_E_ORDEM = "findAberturaPorPeriodoOrdem";
    public static final String FIND_ABERTURAS_POR_PERIODO = "findAberturasPorPeriodo";
    public static final String FIND_ULTIMA_ABERTURA = "findUltimaAberturaPeriodo";
    public static final String FIND_PRE_EVENTO_COLABORADOR = "findPreEventoColaborador";
    public static final String EXCLUIR_ITEM_ORIGEM = "excluirItemOrigem";
    public static final String BUSCAR_VALOR_PAGAMENTO_ADIANTAMENTO = "buscarValorPagamentoAdiantamento";
    public static final String FIND_ITEM_MOV_PAGAMENTO_ADIANTAMENTO_13 = "findItemMovPagamentoAdiantamento13";
    public static final String FIND_ABERTURA_POR_PERIODO_FOLHA = "findAberturaPorPeriodoFolha";
    public static final String FIND_ITEM_MOV_RECISAO = "findItemMovRecisao";
    public static final String FIND_ITEM_MOV_INTERLIGADOS = "findItemMovInterligados";
    public static final String CALCULAR_DIAS_TRABALHADOS = "calcularDiasTrabalhados";
    public static final String FIND_ITEM_MOV_FERIAS = "findItemMovFerias";
    public static final String FIND_PRE_EVT_SALARIO_NEG = "findPreEvtSalarioNeg";
    public static final String REPROCESSO_ABERTURA_PERIODO = "reprocessoAberturaPeriodo";
    public static final String FIND_COLABORADORES_FROM_ABERTURA_PERIODO = "findColaboradoresFromAberturaPeriodo";
    public static final String FIND_COLABORADORES_PLANILHA_INDIVIDUAL = "findColaboradoresPlanilhaIndividual";
    public static final String FIND_COLABORADORES_INTEGRACAO_PONTO = "findColaboradoresIntegracaoPonto";
    public static final String FIND_TIPO_CALCULO = "findTipoCalculoAbertura";
    public static final String BUSCAR_ULTIMA_DATAS = "buscarUltimasDatas";
    public static final String FIND_VALOR_IMPOSTO_RESCISAO = "findValorImpostoRescisao";
    public static final String FIND_VALOR_IMPOSTO_RESCISAO_COMPLEMENTAR = "findValorImpostoRescisaoComplementar";
    public static final String FIND_ADESOES_POR_PERIODO = "findAdesoesPorPeriodo";
    

    /**
     * ordem is read as a Short, so a caller that stores an Integer under that key gets a
     * ClassCastException.
     */
    public Object findAberturaPorPeriodoOrdem(CoreRequestContext request) throws ExceptionService {
        Date periodo = (Date) request.getAttribute("periodo");
        Short ordem = (Short) request.getAttribute("ordem");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findAberturaPorPeriodoOrdem(periodo, ordem);
    }

    public List findAberturasPorPeriodo(CoreRequestContext request) throws ExceptionService {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findAberturasPorPeriodo(dataInicial, dataFinal);
    }

    /**
     * The whole request goes to the DAO, which reads its own keys from it; nothing is unpacked
     * here.
     */
    public Boolean verificarDataPagamentoEntreIrrfEInss(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().verificarDataPagamentoEntreIrrfEInss(request);
    }

    public Object findUltimaAberturaPeriodo(CoreRequestContext request) throws ExceptionService {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findUltimaAberturaPeriodo();
    }

    public Object findPreEventoColaborador(CoreRequestContext request) {
        MovimentoFolha m = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findPreEventoColaborador(m);
    }

    public void excluirItemOrigem(CoreRequestContext request) throws ExceptionService {
        ItemMovimentoFolha item = (ItemMovimentoFolha) request.getAttribute("item");
        // The pre-event is deleted before the link is cleared, because clearing it first would
        // lose the object to delete. The item itself is not saved by this method, so its null
        // reference exists only in memory.
        Service.simpleDelete(BaseDAO.GENERIC_DAO, item.getPreEventoGer());
        item.setPreEventoGer(null);
    }

    public Double buscarValorPagamentoAdiantamento(CoreRequestContext request) {
        MovimentoFolha vo = (MovimentoFolha) request.getAttribute("movimentoFolha");

        return DAOFactory.getInstance().getAberturaPeriodoDAO().buscarValorPagamentoAdiantamento(vo);
    }

    public List findItemMovFerias(CoreRequestContext request) {
        MovimentoFolha movimento = (MovimentoFolha) request.getAttribute("movimentoFolha");
        Date dataInicio = (Date) request.getAttribute("dataInicio");
        // A null movimentoFolha throws NullPointerException here, since only its collaborator is
        // passed on. The date key is dataInicio, not dataInicial.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovFerias(movimento.getColaborador(), dataInicio);
    }

    public List findItemMovPagamentoAdiantamento13(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovPagamentoAdiantamento13(mov);
    }

    public AberturaPeriodo findAberturaPorPeriodoFolha(CoreRequestContext request) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        // Here the empresa key holds a Long id, whereas the planilha and ponto methods below
        // expect an Empresa object under the same key.
        Long empresa = (Long) request.getAttribute("empresa");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findAberturaPorPeriodoFolha(dataInicial, dataFinal, empresa);
    }

    public List findItemMovRecisao(CoreRequestContext request) {
        MovimentoFolha mov = (MovimentoFolha) request.getAttribute("movimentoFolha");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovRecisao(mov, dataInicial, dataFinal);
    }

    public List findItemMovInterligados(CoreRequestContext r) {
        Colaborador c = (Colaborador) r.getAttribute("colaborador");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findItemMovInterligados(c);
    }

    public Date calcularDiasTrabalhados(CoreRequestContext r) {
        // The ITEM key is upper case, unlike most keys here. The result is whatever Date
        // calcularDiasTrabalhadosFerias returns.
        ItemMovimentoFerias item = (ItemMovimentoFerias) r.getAttribute("ITEM");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().calcularDiasTrabalhadosFerias(item);
    }

    public Object findPreEvtSalarioNeg(CoreRequestContext r) {
        MovimentoFolha mov = (MovimentoFolha) r.getAttribute("MOVIMENTO_FOLHA");
        // Goes to getDAOPreEventoSaldoNegativo rather than the AberturaPeriodo DAO, and reads the
        // upper-case key MOVIMENTO_FOLHA.
        return DAOFactory.getInstance().getDAOPreEventoSaldoNegativo().findPreEventoSalarioNegativo(mov);
    }

    public List reprocessoAberturaPeriodo(CoreRequestContext r) {
        // As with the date-of-payment check, the DAO receives the request itself and reads its own
        // keys.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().reprocessoAberturaPeriodo(r);
    }

    public List<Colaborador> findColaboradoresFromAberturaPeriodo(CoreRequestContext r) {
        AberturaPeriodo aberturaPeriodo = (AberturaPeriodo) r.getAttribute("aberturaPeriodo");
        Long centroCusto = (Long) r.getAttribute("centroCusto");
        Long sindicato = (Long) r.getAttribute("sindicato");
        Long horario = (Long) r.getAttribute("horario");
        // The raw list from the DAO is cast unchecked to List<Colaborador>. centroCusto, sindicato
        // and horario are Long ids that pass through as null when absent.
        return (List) DAOFactory.getInstance().getAberturaPeriodoDAO().findColaboradoresFromAberturaPeriodo(aberturaPeriodo, centroCusto, sindicato, horario);
    }

    
    public Object findColaboradoresPlanilhaIndividual(CoreRequestContext request){
    Date dataInicial = (Date) request.getAttribute("dataInicial");
    Empresa empresa = (Empresa) request.getAttribute("empresa");
    return DAOFactory.getInstance().getAberturaPeriodoDAO().findColaboradoresFromPlanilhaIndividual(dataInicial,empresa);
}
    public Object findColaboradoresIntegracaoPonto(CoreRequestContext request){
    Date dataInicial = (Date) request.getAttribute("dataInicial");
    Empresa empresa = (Empresa) request.getAttribute("empresa");
    // An absent centroCusto becomes 0L, so the DAO never receives null for it. For example, a
    // request holding only dataInicial and empresa sends 0L.
    Long idCentroCusto = request.getAttribute("centroCusto") != null ? (Long) request.getAttribute("centroCusto") : 0l;
    return DAOFactory.getInstance().getAberturaPeriodoDAO().findColaboradoresFromIntegrarPonto(dataInicial,empresa,idCentroCusto);
}   

    /**
     * Ignores the request; the list comes from the DAO with no arguments.
     */
    public List findTipoCalculoAbertura(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findTipoCalculo();
    }

    /**
     * Ignores the request and returns the DAO's latest date as is.
     */
    public Date buscarUltimasDatas(CoreRequestContext request) {
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findUltimaDataFolha();
    }

    public HashMap findValorImpostoRescisao(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findImpostosRescisao(colaborador, dataInicial, dataFinal);
    }

    /**
     * Reads the same three keys as findValorImpostoRescisao and differs only in the DAO method it
     * calls.
     */
    public HashMap findValorImpostoRescisaoComplementar(CoreRequestContext request) {
        Colaborador colaborador = (Colaborador) request.getAttribute("colaborador");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findImpostosRescisaoComplementar(colaborador, dataInicial, dataFinal);
    }

    public List findAdesoesPorPeriodo(CoreRequestContext r){
        Date dataInicio = (Date) r.getAttribute("dataInicio");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        // The DAO takes the collaborator first, so the argument order differs from the order in
        // which the keys are read. The start key here is dataInicio.
        return DAOFactory.getInstance().getAberturaPeriodoDAO().findAdesoesPeriodo(colaborador,dataInicio,dataFinal);
    }
}
