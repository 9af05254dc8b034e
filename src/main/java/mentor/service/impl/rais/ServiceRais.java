/*
 * Exposes RAIS operations as request handlers: each public method reads its inputs from named
 * attributes of a CoreRequestContext, casts them and passes them to a helper created for that
 * call. The gerar methods pass an ArquivoRais and a target File to one of six writer classes and
 * return nothing, so their output exists only in that file. The other three pass report
 * parameters, ids and a flag to UtilListagemRAIS and return its result unchanged. The class
 * declares no instance fields, so its own code carries no state from one call to the next.
 */
package mentor.service.impl.rais;

import com.touchcomp.basementor.model.vo.ArquivoRais;

import java.io.File;
import java.util.HashMap;

import mentor.service.Service;
import mentor.service.impl.rais.relatorio.UtilListagemRAIS;
import mentor.service.impl.rais.util.ArquivoRaisWritter;
import mentor.service.impl.rais.util.ArquivoRaisWritter2015;
import mentor.service.impl.rais.util.ArquivoRaisWritter2016;
import mentor.service.impl.rais.util.ArquivoRaisWritter2017;
import mentor.service.impl.rais.util.ArquivoRaisWritter2018;
import mentor.service.impl.rais.util.ArquivoRaisWritter2019;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceRais extends Service {

    /**
     * Each constant's value is spelled exactly as the method it labels, including
     * IMPRIMIR_TOTOALIZADOR_BASE_INSS, whose value matches imprimirTotalizadoresBaseInss; renaming
     * a method without its constant breaks that match.
     */
    public static final String GERAR_ARQUIVO_RAIS = "gerarArquivoRais";
    public static final String IMPRESSAO_CONFERENCIA_RAIS = "impressaoConferenciaRais";
    public static final String IMPRESSAO_BC_INSS_RAIS = "impressaoBcInssRais";
    public static final String GERAR_ARQUIVO_RAIS_2015 = "gerarArquivoRais2015";
    public static final String IMPRIMIR_TOTOALIZADOR_BASE_INSS = "imprimirTotalizadoresBaseInss";
    public static final String GERAR_ARQUIVO_RAIS_2016 = "gerarArquivoRais2016";
    public static final String GERAR_ARQUIVO_RAIS_2017 = "gerarArquivoRais2017";
    public static final String GERAR_ARQUIVO_RAIS_2018 = "gerarArquivoRais2018";
    public static final String GERAR_ARQUIVO_RAIS_2019 = "gerarArquivoRais2019";

    /**
     * Attributes are read by the keys "arquivoRais" and "file"; an attribute of another type fails
     * its cast with ClassCastException before the writer is created. A new writer per call keeps
     * requests from sharing one writer instance.
     */
    public void gerarArquivoRais(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
        
        ArquivoRaisWritter writter = new ArquivoRaisWritter();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
    /**
     * The "colaborador" attribute carries a Long id rather than an entity, and "mostrarDemitidos"
     * a Short flag; both are passed on unchanged, and the returned object is whatever the listing
     * builds.
     */
    public Object impressaoConferenciaRais(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        
        UtilListagemRAIS relatorio = new UtilListagemRAIS();
        return relatorio.imprimirListagemConferenciaRAIS(arquivoRais, parametros, idColaborador, mostrarDemitidos);
    }
    
    public Object impressaoBcInssRais(CoreRequestContext request) throws ExceptionService {
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        
        UtilListagemRAIS relatorio = new UtilListagemRAIS();
        // Only the base year is taken from arquivoRais, so that attribute must be present: if it
        // is missing, getAnoBase is called on null and this line throws NullPointerException.
        return relatorio.listagemBcInssRais(parametros, idEmpresa, arquivoRais.getAnoBase(), idColaborador, mostrarDemitidos);
    }
    
    public void gerarArquivoRais2015(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
                
        // Reads the same two attributes as gerarArquivoRais; only the writer class differs.
        ArquivoRaisWritter2015 writter = new ArquivoRaisWritter2015();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
    /**
     * Reads the same five attributes as impressaoBcInssRais and has the same need for a non-null
     * arquivoRais, but calls the totals listing instead.
     */
    public Object imprimirTotalizadoresBaseInss(CoreRequestContext request) throws ExceptionService {
        HashMap parametros = (HashMap) request.getAttribute("parametros");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        Long idColaborador = (Long) request.getAttribute("colaborador");
        Short mostrarDemitidos = (Short) request.getAttribute("mostrarDemitidos");
        
        UtilListagemRAIS relatorio = new UtilListagemRAIS();
        return relatorio.listagemTotalizadoresBaseInss(parametros, idEmpresa, arquivoRais.getAnoBase(), idColaborador, mostrarDemitidos);
    }
    
    /**
     * The 2016 to 2019 handlers repeat this shape, each bound to its own writer class, so the
     * caller selects which writer produces the file by choosing which method to invoke.
     */
    public void gerarArquivoRais2016(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
                
        ArquivoRaisWritter2016 writter = new ArquivoRaisWritter2016();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
    public void gerarArquivoRais2017(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
                
        ArquivoRaisWritter2017 writter = new ArquivoRaisWritter2017();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
    public void gerarArquivoRais2018(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
                
        ArquivoRaisWritter2018 writter = new ArquivoRaisWritter2018();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
    /**
     * Mirrors the 2018 handler; the two differ only in the writer class they create.
     */
    public void gerarArquivoRais2019(CoreRequestContext request) throws ExceptionService {
        ArquivoRais arquivoRais = (ArquivoRais) request.getAttribute("arquivoRais");
        File file = (File) request.getAttribute("file");
                
        ArquivoRaisWritter2019 writter = new ArquivoRaisWritter2019();
        writter.gerarArquivoRais(arquivoRais, file);
    }
    
}
