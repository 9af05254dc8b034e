/*
 * Serves the accounting SPED export and its checks before generation. gerarArquivoSped reads
 * thirteen attributes and hands them, in a fixed order, to a new SpedContabilUtilities, which does
 * the file generation. The two finders return plan-of-accounts rows as HashMaps from the SPED
 * accounting DAO. existeEncerramentoContabil answers whether an accounting closing exists in a
 * date range, checking the annual closing before the quarterly ones.
 */
package mentor.service.impl.spedcontabil;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GeracaoArquivoSpedContabilService extends Service {
    
    public static final String SPED_CONTABIL_FILE_NAME = "SPED_CONTABIL.TXT";
    public static final String GERAR_ARQUIVO_SPED = "gerarArquivoSped";
    /**
     * Like the other string constants, these hold the exact names of the service methods.
     */
    public static final String FIND_PLANO_CONTA_COM_PLANO_CONTA_REFERENCIAL_VENCIDO = "findPlanoContaComPlanoContaReferencialVencido";
    public static final String FIND_PLANO_CONTA_COM_PC_REFERENCIAL_SEM_ENTIDADE_RESPONSAVEL = "findPlanoContaComPcReferencialSemEntidadeResponsavel";
    public static final String EXISTE_ENCERRAMENTO_CONTABIL = "existeEncerramentoContabil";
    
    public void gerarArquivoSped(CoreRequestContext request) throws ExceptionService, IOException {
        Integer ano = (Integer) request.getAttribute("ano");
        Integer mes = (Integer) request.getAttribute("mes");
        Integer numOrdem = (Integer) request.getAttribute("numOrdem");
        String natOperacao = (String) request.getAttribute("natOperacao");
        String diretorioArquivo = (String) request.getAttribute("diretorioArquivo");
        Date dataArquivamento = (Date) request.getAttribute("dataArquivamento");
        Integer situacao = (Integer) request.getAttribute("situacao");
        List assinantes = (List) request.getAttribute("assinantes");
        Boolean gerarBalancete = (Boolean) request.getAttribute("gerarBalancete");
        Integer tipoDemBalancete = (Integer) request.getAttribute("tipoDemBalancete");
        GrupoEmpresa gr = (GrupoEmpresa)request.getAttribute("grupoEmpresa");
        Short gerarBlocoJ800 = (Short)request.getAttribute("gerarBlocoJ800");       
        List arquivosAnexos = (List) request.getAttribute("arquivosAnexos");        
        // A fresh SpedContabilUtilities is built per call, so this service keeps no generation
        // state between requests. Missing attributes arrive there as null.
        new SpedContabilUtilities().gerarArquivoSped(ano, mes, numOrdem, natOperacao, diretorioArquivo, dataArquivamento, situacao, assinantes, gerarBalancete, tipoDemBalancete, gr, gerarBlocoJ800, arquivosAnexos);
    }
    
    public List<HashMap> findPlanoContaComPlanoContaReferencialVencido(CoreRequestContext request) {
        Date dataFinalArquivo = (Date) request.getAttribute("dataFinalArquivo");
        // The cutoff date comes from "dataFinalArquivo", a different key from the "dataFinal" used
        // by the next finder.
        return DAOFactory.getInstance().getSpedContabilDAO().findPlanoContaComPlanoContaReferencialVencido(dataFinalArquivo);
    }
    
    public List<HashMap> findPlanoContaComPcReferencialSemEntidadeResponsavel(CoreRequestContext request) {
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        return DAOFactory.getInstance().getSpedContabilDAO().findPlanoContaComPcReferencialSemEntidadeResponsavel(dataFinal);
    }
     
    /**
     * Returns true if the DAO finds an annual closing id for the range and company group.
     * Otherwise it returns true only if the quarterly lookup yields a non-empty list. Example: no
     * annual id and an empty list gives false; no annual id and one quarterly row gives true.
     */
    public Boolean existeEncerramentoContabil(CoreRequestContext request){
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Long idGrupoEmpresa = (Long) request.getAttribute("idGrupoEmpresa");
        
        Long idEncerramento = DAOFactory.getInstance().getSpedContabilDAO().existeEncerramentoContabilAnual(dataInicial, dataFinal, idGrupoEmpresa);
        
        // Returning here skips the quarterly query entirely when an annual closing is found.
        if(idEncerramento != null)
            return true;
        
        List lista = DAOFactory.getInstance().getSpedContabilDAO().existeEncerramentoContabilTrimestral(dataInicial, dataFinal, idGrupoEmpresa);
        
        // A null quarterly result is treated the same as an empty one, meaning no closing.
        if (lista == null || lista.isEmpty()) {
            return false;
        } 
		return true;
    }
    
}
