/*
 * Service entry points for BI export and import: each method reads named attributes from the
 * CoreRequestContext, casts them and hands them to a helper that does the work. The XML and XLS
 * exports read the same three attributes and differ in helper and in the boolean passed last; map
 * generation and clean-file generation need only the model and directory. Failures surface as
 * ExceptionService from the helpers; four methods report success by returning true, while
 * gerarArquivoLimpo returns nothing.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloExportacaoImportacao;

import java.util.List;

import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Parâmetros:
 *
 * <p>
 * <code>
 *      EXPORTAR_BI_XML -&gt; exportarImportarBI: ModeloExportacaoImportacao, diretorio: String, whereNodes: List&lt;WhereNodeBI&gt;
 *      IMPORTAR_BI -&gt; dados: String, mapa: String, linhaInicial: Integer, linhaFinal: Integer,
 *      listener: ImportacaoBIListener, parametros: List&lt;ParametroImportacao&gt;, empresa: Empresa,
 *      usarFormatacaoExcel: Boolean
 * </code>
 * </p>
 */
public class ServiceExportarImportarBI extends Service {

    /**
     * Each constant's value equals the name of the method of the same purpose.
     */
    public static final String EXPORTAR_BI_XML = "exportarBIXML";
    public static final String EXPORTAR_BI_XLS = "exportarBIXLS";
    public static final String GERAR_MAPA_XML = "gerarMapaXML";

    public static final String IMPORTAR_BI = "importarBI";
    public static final String GERAR_ARQUIVO_LIMPO = "gerarArquivoLimpo";

    public Object exportarBIXML(CoreRequestContext c) throws ExceptionService {
        ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) c.getAttribute("exportarImportarBI");
        String out = (String) c.getAttribute("diretorio");
        List where = (List) c.getAttribute("whereNodes");
        new AuxExportarBIXML().exportarDadosXML(exp, out, where, false);
        return true;
    }

    /**
     * Same attributes as exportarBIXML; the helper differs and receives true as its last argument
     * where the XML export passes false.
     */
    public Object exportarBIXLS(CoreRequestContext c) throws ExceptionService {
        ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) c.getAttribute("exportarImportarBI");
        String out = (String) c.getAttribute("diretorio");
        List where = (List) c.getAttribute("whereNodes");
        new AuxExportarBIXLS().exportarDadosExcel(exp, out, where, true);
        return true;
    }

    public Object gerarMapaXML(CoreRequestContext c) throws ExceptionService {
        ModeloExportacaoImportacao exp = (ModeloExportacaoImportacao) c.getAttribute("exportarImportarBI");
        String out = (String) c.getAttribute("diretorio");
        new AuxGerarMapaXML().gerarMapaXML(exp, out);
        return true;
    }

    public Object importarBI(CoreRequestContext c) throws ExceptionService {
        String dados = (String) c.getAttribute("dados");
        String mapa = (String) c.getAttribute("mapa");
        Integer linhaInicial = (Integer) c.getAttribute("linhaInicial");
        Integer linhaFinal = (Integer) c.getAttribute("linhaFinal");
        ImportacaoBIListener imp = (ImportacaoBIListener) c.getAttribute("listener");
        Empresa empresa = (Empresa) c.getAttribute("empresa");
        Boolean usarFormatacaoExcel = (Boolean) c.getAttribute("usarFormatacaoExcel");
        // Unchecked cast: the element type of the list is not verified here, only when elements
        // are used.
        List<ParametroImportacao> parametros = (List<ParametroImportacao>) c.getAttribute("parametros");
        AuxImportarBI.importarBI(dados, mapa, linhaInicial, linhaFinal, imp, parametros, empresa, usarFormatacaoExcel);
        return true;
    }

    /**
     * Needs exportarImportarBI and diretorio, which the class comment lists only for the XML
     * export.
     */
    public void gerarArquivoLimpo(CoreRequestContext c) throws ExceptionService {
        ModeloExportacaoImportacao modeloExportacaoImportacao = (ModeloExportacaoImportacao) c.getAttribute("exportarImportarBI");
        String diretorio = (String) c.getAttribute("diretorio");
        AuxExportarArquivoLimpo.gerarArquivoLimpo(modeloExportacaoImportacao, diretorio);
    }

}
