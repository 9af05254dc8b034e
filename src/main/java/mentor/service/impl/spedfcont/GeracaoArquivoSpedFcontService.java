/*
 * Exposes three operations that each work only on the CoreRequestContext passed in, with no state
 * kept between calls. The file-generation operation reads a fixed set of named attributes, casts
 * each one and passes them by position to a new SpedFcontUtilities. The two lookup operations each
 * read one date attribute and return the list of maps produced by the SpedFcont DAO taken from
 * DAOFactory. The public constants hold strings identical to the method names, so a caller can
 * refer to an operation by name without repeating the literal.
 */
package mentor.service.impl.spedfcont;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GeracaoArquivoSpedFcontService extends Service {

    public static final String GERAR_ARQUIVO_SPED = "gerarArquivoSped";
    public static final String FIND_PLANO_CONTA_COM_PC_REFERENCIAL_SEM_ENTIDADE_RESPONSAVEL = "findPlanoContaComPcReferencialSemEntidadeResponsavel";
    public static final String FIND_PLANO_CONTA_COM_PLANO_CONTA_REFERENCIAL_VENCIDO = "findPlanoContaComPlanoContaReferencialVencido";

    /**
     * Each attribute is cast to its expected type, so a value of the wrong type under one of these
     * keys raises ClassCastException before any generation starts. The List and HashMap casts are
     * unchecked, so the types of their elements are not verified here.
     */
    public void gerarArquivoSped(CoreRequestContext request) throws ExceptionService, IOException {

        Integer indicadorPeriodo = (Integer) request.getAttribute("indicadorPeriodo");
        Integer situacao = (Integer) request.getAttribute("situacao");
        String diretorioArquivo = (String) request.getAttribute("diretorioArquivo");
        Date dataInicialAnual = (Date) request.getAttribute("dataInicialAnual");
        Date dataFinalAnual = (Date) request.getAttribute("dataFinalAnual");
        Date dataInicial1 = (Date) request.getAttribute("dataInicial1");
        Date dataFinal1 = (Date) request.getAttribute("dataFinal1");
        Date dataInicial2 = (Date) request.getAttribute("dataInicial2");
        Date dataFinal2 = (Date) request.getAttribute("dataFinal2");
        Date dataInicial3 = (Date) request.getAttribute("dataInicial3");
        Date dataFinal3 = (Date) request.getAttribute("dataFinal3");
        Date dataInicial4 = (Date) request.getAttribute("dataInicial4");
        Date dataFinal4 = (Date) request.getAttribute("dataFinal4");
        List assinantes = (List) request.getAttribute("assinantes");
        String qualificacaoPJ = (String) request.getAttribute("qualificacaoPJ");
        Integer tipoEscrituracao = (Integer) request.getAttribute("tipoEscrituracao");
        Integer formaTributacao = (Integer) request.getAttribute("formaTributacao");
        String formaApuracao = (String) request.getAttribute("formaApuracao");
        String nrReciboAnterior = (String) request.getAttribute("nrReciboAnterior");
        HashMap resultadoAnual = (HashMap) request.getAttribute("resultadoAnual");
        HashMap resultadoTrimestral = (HashMap) request.getAttribute("resultadoTrimestral");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");

        // A new SpedFcontUtilities is created on every call and receives the values by position.
        // The argument order must match its parameter list exactly, because neighbours share a
        // type (the ten dates, the two HashMaps, the Integers) and a swap would still compile.
        new SpedFcontUtilities().gerarArquivoSped(indicadorPeriodo, situacao, diretorioArquivo,
                dataInicialAnual, dataFinalAnual, dataInicial1, dataFinal1, dataInicial2, dataFinal2, dataInicial3, dataFinal3,
                dataInicial4, dataFinal4, assinantes, qualificacaoPJ, tipoEscrituracao, formaTributacao, formaApuracao, nrReciboAnterior,
                resultadoAnual, resultadoTrimestral, grupoEmpresa);

    }

    /**
     * Passes the value stored under the key dataFinal to the DAO unchanged and returns the DAO's
     * list as it is.
     */
    public List<HashMap> findPlanoContaComPcReferencialSemEntidadeResponsavel(CoreRequestContext request) {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getSpedFcontDAO().findPlanoContaComPcReferencialSemEntidadeResponsavel(dataFinal);
    }

    /**
     * Follows the same pattern as the lookup above, but reads the key dataFinalArquivo, so the
     * caller must fill the request under that exact key.
     */
    public List<HashMap> findPlanoContaComPlanoContaReferencialVencido(CoreRequestContext request) {
        Date dataFinalArquivo = (Date) request.getAttribute("dataFinalArquivo");
        return DAOFactory.getInstance().getSpedFcontDAO().findPlanoContaComPlanoContaReferencialVencido(dataFinalArquivo);
    }

}
