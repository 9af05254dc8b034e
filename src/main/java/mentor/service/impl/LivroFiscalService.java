/*
 * Runs fiscal-book operations from request attributes: printing a withheld-taxes report,
 * regenerating fiscal book entries for a range of notes, and printing an outgoing-by-state GI
 * listing through a helper. The print method collects report parameters into a map and asks the
 * DAO for the rows. It then exports them through RelatorioService with a compiled report file.
 * Each string constant's value is the name of one of the public methods. A public comparison
 * method orders book rows by date, note number and CRZ counter.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.livrofiscal.UtilListagemEntradaSaidaPorGI;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class LivroFiscalService extends Service {

    public static final String LISTAGEM_DOC_FISCAIS_PERIODO = "imprimirDocFiscaisPeriodo";
    public static final String LISTAGEM_IMPOSTOS_RETIDOS = "imprimirImpostosRetidos";
    public static final String REGERAR_LIVROS_FISCAIS_NOTAS = "regerarLivrosFiscaisNotas";
    public static final String LISTAGEM_SAIDAS_POR_UF_GI = "imprimirListagemSaidaPorUfGI";

    public Object imprimirImpostosRetidos(CoreRequestContext r) throws ExceptionService {
    	// Report parameters: each request attribute is copied under an upper-case key and handed
    	// to the export together with the rows.
    	HashMap h = new HashMap();
    	h.put("FILTRAR_DATA", r.getAttribute("filtrarData"));
        h.put("DATA_INICIAL", r.getAttribute("dataInicial"));
        h.put("DATA_FINAL", r.getAttribute("dataFinal"));
        h.put("ORDENACAO", r.getAttribute("ordenacao"));
        h.put("IMPOSTO", r.getAttribute("imposto"));    	
        h.put("ENTRADA_SAIDA", r.getAttribute("entSai"));
        h.put("FILTRAR_MODELO_DOC_FISCAL", r.getAttribute("filtrarModeloDocumentoFiscal"));
        h.put("MODELO_DOC_FISCAL_INICIAL", r.getAttribute("modeloDocumentoFiscalInicial"));
        h.put("MODELO_DOC_FISCAL_FINAL", r.getAttribute("modeloDocumentoFiscalFinal"));
        // op is not put into the parameter map; it goes to exportDataSource as a separate
        // argument.
        Integer op = (Integer) r.getAttribute("op");
        List list = DAOFactory.getInstance().getLivroFiscalDAO().listagemImpostosRetidos(r);
        // An empty result shows an error dialog and returns Boolean false without exporting.
        // Otherwise the method returns true after the export.
        if (list.isEmpty()) {
        	DialogsHelper.showError("Relatório não contem páginas!");
        	return false;
        }
        // CoreReportUtil is first set up for the logged company. The report file path is then
        // built from getNewPathOutros.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathOutros() + "OUTROS_IMPOSTOS_RETIDOS_RECOLHIMENTO.jasper",
                h, op, list);
        return true;
    }

    /**
     * Reads the date range, note type, number range and company from the request and has the DAO
     * regenerate the entries. It returns true whenever the DAO call completes without an
     * exception.
     */
    public Object regerarLivrosFiscaisNotas(CoreRequestContext r) throws ExceptionService, ExceptionDatabase, ExceptionAvaliadorExpressoes{
        Date dataIn = (Date) r.getAttribute("dataInicial");
        Date dataFim = (Date) r.getAttribute("dataFinal");
        Integer tipoNota = (Integer) r.getAttribute("tipoNota");
    	Integer numeroInicial = (Integer) r.getAttribute("numeroInicial");
    	Integer numeroFinal = (Integer) r.getAttribute("numeroFinal");
    	Empresa empresa = (Empresa) r.getAttribute("empresa");
        DAOFactory.getInstance().getLivroFiscalDAO().regerarLivrosFiscaisNotas(dataIn, dataFim, tipoNota, numeroInicial, numeroFinal, empresa);
        return true;
    }

    public Object imprimirDocFiscaisPeriodo(CoreRequestContext r) throws ExceptionService {
    	return null;
    }

    public void imprimirListagemSaidaPorUfGI(CoreRequestContext request) throws ExceptionService {
    	Integer filtrarData = (Integer) request.getAttribute("filtrarData");
    	Date dataInicial = (Date) request.getAttribute("dataIn");
		Date dataFinal = (Date) request.getAttribute("dataFim");
		Integer quebra = (Integer) request.getAttribute("quebra");
		Integer tipo = (Integer) request.getAttribute("tipo");
		Integer op = (Integer) request.getAttribute("op");
		Integer ufInicial = (Integer) request.getAttribute("ufInicial");
		Integer ufFinal = (Integer) request.getAttribute("ufFinal");
		Integer filtrarEmpresa = (Integer) request.getAttribute("filtrarEmpresa");
		Integer empresaInicial = (Integer) request.getAttribute("empresaInicial");
		Integer empresaFinal = (Integer) request.getAttribute("empresaFinal");
		Short exibirCte = (Short) request.getAttribute("exibirCte");
	    String fecho = (String) request.getAttribute("fecho");
    	
	    // Mind the argument order: fecho is passed right after op and ahead of the state range,
	    // unlike the order in which the attributes are read.
	    UtilListagemEntradaSaidaPorGI.imprimirListagemSaidaPorUfGI(filtrarData, dataInicial, dataFinal, quebra, tipo, op, fecho, ufInicial, ufFinal, filtrarEmpresa, empresaInicial, empresaFinal, exibirCte);
    }

    /**
     * Orders two row maps by DATA_LIVRO, then NUMERO_NOTA, then CONTADOR_CRZ. With equal dates,
     * notes 5 and 7 give a negative result. A row missing its note number sorts before one that
     * has it, and when both lack a note the CRZ counters decide. If either date is null, the
     * result is -1 whatever the other row holds.
     */
    public int compare(Object o1, Object o2) {
        HashMap h = (HashMap) o1;
        HashMap h1 = (HashMap) o2;
        Integer n = (Integer) h.get("NUMERO_NOTA");
        Integer n1 = (Integer) h1.get("NUMERO_NOTA");
        Integer contCRZ = (Integer) h.get("CONTADOR_CRZ");
        Integer contCRZ1 = (Integer) h1.get("CONTADOR_CRZ");
        Date data = (Date) h.get("DATA_LIVRO");
        Date data1 = (Date) h1.get("DATA_LIVRO");
        if (data != null && data1 != null) {
            if (data.equals(data1)) {
                if (n != null && n1 != null) {
                    return n.compareTo(n1);
                }
                if (n == null && n1 != null) {
                    return -1;
                }
                if (n != null && n1 == null) {
                    return 1;
                }
                return contCRZ.compareTo(contCRZ1);
            }
            return data.compareTo(data1);
        } else {
            return -1;
        }

    }

    private List sortList(List dados) {
        Collections.sort(dados, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                HashMap p1 = (HashMap) o1;
                HashMap p2 = (HashMap) o2;
                return p1.get("SIGLA").hashCode() < p2.get("SIGLA").hashCode() ? -1 : p1.get("SIGLA").hashCode() > p2.get("SIGLA").hashCode() ? 1 : 0;
            }
        });
        return dados;
    }
}
