/*
 * Gathers the figures for a company's INSS calculation and stores its results. Most methods read
 * one input from the request, usually an AberturaPeriodo, pass it to the INSS calculation DAO, and
 * return a Double total or a list; a few hand the whole request to the DAO.
 * vincularDocumentosCalculoInss links or unlinks an archived document through the archiving
 * service, and salvarCalculoInssEmpresa persists a calculation. No state is held between calls;
 * every input arrives as a request attribute.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.arquivamentodocumentos.ServiceArquivamentoDoc;

public class ServiceCalculoInssEmpresa
        extends Service {

    /**
     * Each value is the name of the method it fronts; VALOR_INSS_EMPREGADO names valorInssPeriodo
     * and FIND_SALARIO_MATERNIDADE names findSalarioMaternidadeSefip, so constant and method names
     * do not always match.
     */
    public static final String VALOR_BASE_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorBaseInssContribuintesIndividuais";
    public static final String VALOR_INSS_FRETE_AUT = "valorInssFreteAutonomo";
    public static final String BASE_INSS_EMPREGADO = "baseInssEmpregado";
    public static final String BASE_INSS_EMPRESA = "baseInssEmpresa";
    public static final String VALOR_RUBRICA_PROCESSO_JUDICIAL = "valorRubricaProcessoJudicial";
    public static final String VALOR_INSS_EMPREGADO = "valorInssPeriodo";
    public static final String FIND_VLR_SALARIO_FAMILIA = "findVlrSalarioFamilia";
    public static final String FIND_VLR_SALARIO_MATERNIDADE = "findSalarioMaternidade";
    public static final String FIND_SALARIO_FAMILIA = "findSalarioFamilia";
    public static final String VALOR_INSS_CONTRIBUINTES_INDIVIDUAIS = "valorInssContribuintesIndividuais";
    public static final String VALOR_FATURAMENTO = "valorFaturamento";
    public static final String FIND_SALARIO_MATERNIDADE = "findSalarioMaternidadeSefip";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_25 = "findBaseAposentadoriaEspecial25";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_20 = "findBaseAposentadoriaEspecial20";
    public static final String FIND_BASE_APOSENTADORIA_ESPECIAL_15 = "findBaseAposentadoriaEspecial15";
    public static final String DEMONSTRATIVO_BASE_INSS_ESPECIAL = "demonstrativoBaseInssEspecial";
    public static final String LIBERAR_EDICAO_INSS = "liberarEdicaoInss";
    public static final String FIND_TOTAL_DEDUCAO_MATERNIDADE_DEC = "findTotalDeducaoMaternidadeDec";
    public static final String FIND_PERCENTUAL_DESONERACAO = "findPercentualDesoneracao";
    public static final String VERIFICAR_TOTALIZADORES_FOLHA = "verificarTotalizadoresFolha";
    public static final String VINCULAR_DOCUMENTOS_CALCULO_INSS = "vincularDocumentosCalculoInss";
    public static final String FIND_ABERTURA_PERIODO_BY_CALCULO_INSS = "findAberturaPeriodoPeriodoByCalculoInss";
    public static final String SALVAR_CALCULO_INSS = "salvarCalculoInssEmpresa";

    /**
     * Reads the period under lowercase "abertura". The key differs from method to method
     * ("abertura", "ABERTURA", "aberturaPeriodo"), so a caller must set the key, exactly as
     * written, that the method it calls reads.
     */
    public Double valorBaseInssContribuintesIndividuais(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSContribuintesIndividuais(ab);
    }

    public Double valorInssFreteAutonomo(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSAutonomoFrete(ab);
    }

    /**
     * Reads uppercase "ABERTURA", as do baseInssEmpresa, valorInssPeriodo and
     * valorInssContribuintesIndividuais.
     */
    public Double baseInssEmpregado(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSEmpregado(ab);
    }

    public Double baseInssEmpresa(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseINSSEmpresa(ab);
    }

    /**
     * The only method here that reads the period under "aberturaPeriodo".
     */
    public Double valorRubricaProcessoJudicial(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("aberturaPeriodo");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().valorProcessoRubricaJudicialTrabalhista(ab);
    }

    public Double valorInssPeriodo(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSEmpregado(ab);
    }

    /**
     * Passes the whole request to the DAO, so the DAO decides which attributes are needed;
     * findSalarioMaternidade, findSalarioFamilia and findSalarioMaternidadeSefip do the same.
     */
    public Double findVlrSalarioFamilia(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioFamilia(request);
    }

    public Double findSalarioMaternidade(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalSalarioMaternidade(request);
    }

    public Double findSalarioFamilia(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioFamilia(request);
    }

    public Double valorInssContribuintesIndividuais(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("ABERTURA");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findTotalValorINSSContribuintesIndividuais(ab);
    }

    /**
     * Uses the rescission DAO rather than the INSS one, totalling revenue between the period's
     * start and end dates; "abertura" must be set, since its dates are read here.
     */
    public Double valorFaturamento(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAORecisao().getValorTotalReceitaBloco0145(ab.getDataInicio(), ab.getDataFinal());
    }

    public Double findSalarioMaternidadeSefip(CoreRequestContext request) {
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().calcularSalarioMaternidadeSefip(request);
    }

    /**
     * The 25, 20 and 15 variants differ only in which DAO method they call, and each reads
     * "abertura".
     */
    public Double findBaseAposentadoriaEspecial25(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial25(ab);
    }

    public Double findBaseAposentadoriaEspecial20(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial20(ab);
    }

    public Double findBaseAposentadoriaEspecial15(CoreRequestContext request) {
        AberturaPeriodo ab = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findBaseAposentaoriaEspecial15(ab);
    }

    /**
     * Returns the DAO's breakdown of the special-retirement INSS bases for the period in
     * "abertura".
     */
    public List demonstrativoBaseInssEspecial(CoreRequestContext request) {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().demonstrativoBaseInssAposentadoriaEspecial(abertura);
    }

    /**
     * Takes the CalculoInssEmpresa from "calculoInss" and returns the Short flag the DAO computes
     * for it.
     */
    public Short liberarEdicaoInss(CoreRequestContext request) {
        CalculoInssEmpresa vo = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().liberarEdicaoCalculoInss(vo);
    }

    /**
     * Needs the maternity event type under "tpMaternidade" and an Integer "ano", and totals that
     * event over the year.
     */
    public Double findTotalDeducaoMaternidadeDec(CoreRequestContext request) {
        TipoCalculoEvento tpMaternidade = (TipoCalculoEvento) request.getAttribute("tpMaternidade");
        Integer ano = (Integer) request.getAttribute("ano");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findValorTotalMaternidadeAno(tpMaternidade, ano);
    }

    /**
     * Reads the Date "periodo" and the Empresa "empresa"; the DAO takes them in the reverse order,
     * empresa first.
     */
    public Double findPercentualDesoneracao(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findPercentualDesoneracao(empresa, periodo);
    }

    /**
     * Returns nothing, so the outcome of the DAO's check reaches the caller only as a thrown
     * ExceptionService.
     */
    public void verificarTotalizadoresFolha(CoreRequestContext request) throws ExceptionService {
        AberturaPeriodo abertura = (AberturaPeriodo) request.getAttribute("abertura");
        DAOFactory.getInstance().getDAOCalculoInssEmpresa().verificarTotalizadoresAberturaPeriodo(abertura);
    }

    /**
     * Needs "calculoInss" and a Boolean "excluir", which is unboxed and so must be set. When it is
     * true, the link is cleared and the calculation updated before the archived document is
     * deleted, so the calculation stops referencing the document before it goes. Otherwise the
     * archiving service saves the document and the calculation is saved with it.
     */
    public Object vincularDocumentosCalculoInss(CoreRequestContext request) throws ExceptionDatabase, ExceptionService {
        CalculoInssEmpresa calculoInss = (CalculoInssEmpresa) request.getAttribute("calculoInss");
        ArquivamentoDoc doc = calculoInss.getArquivamentoDoc();
        Boolean excluir = (Boolean) request.getAttribute("excluir");

        if (excluir) {
            calculoInss.setArquivamentoDoc(null);
            DAOFactory.getInstance().getDAOCalculoInssEmpresa().atualizarArquivoDocumento(calculoInss);
            CoreServiceFactory.getServiceArquivamentoDoc().deletarArquivamentoDoc(request);
        } else {
            // The document comes from the archiving service's "salvarArquivamentoDoc" operation,
            // run on this same request.
            doc = (ArquivamentoDoc) CoreServiceFactory.getServiceArquivamentoDoc().execute(request, "salvarArquivamentoDoc");
            calculoInss.setArquivamentoDoc(doc);
            // Reassigns calculoInss to the object saveOrUpdate returns, so the caller gets that
            // instance; in the delete branch the local object, already updated, is returned.
            calculoInss = (CalculoInssEmpresa) DAOFactory.getInstance().getDAOCalculoInssEmpresa().saveOrUpdate(calculoInss);
        }
        return calculoInss;
    }

    /**
     * Needs "periodo", "empresa" and a TipoCalculo (not a TipoCalculoEvento) under "tipoCalculo",
     * and lists the periods the DAO finds for them.
     */
    public List<AberturaPeriodo> findAberturaPeriodoPeriodoByCalculoInss(CoreRequestContext request) {
        Date periodo = (Date) request.getAttribute("periodo");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        TipoCalculo tipoCalculo = (TipoCalculo) request.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getDAOCalculoInssEmpresa().findAberturaPeriodoByCalculoInss(empresa, periodo, tipoCalculo);
    }

    /**
     * Saves the CalculoInssEmpresa under "vo" and returns the instance that saveOrUpdate hands
     * back.
     */
    public Object salvarCalculoInssEmpresa(CoreRequestContext request) throws ExceptionDatabase {
        CalculoInssEmpresa vo = (CalculoInssEmpresa) request.getAttribute("vo");
        List<EventoColaborador> evts = new ArrayList<EventoColaborador>();
        vo = (CalculoInssEmpresa) DAOFactory.getInstance().getDAOCalculoInssEmpresa().saveOrUpdate(vo);
        for (EventoColaborador evt : evts) {
            DAOFactory.getInstance().getEventoColaboradorDAO().saveOrUpdate(evt);
        }
        return vo;
    }
}
