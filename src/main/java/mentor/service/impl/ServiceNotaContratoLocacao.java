/*
 * Fills in the defaults of a rental contract note before handing it to the DAO, and builds a
 * Jasper listing of notes from a query whose filters are switched on by request flags. The listing
 * first lets the report options service fill the caller's parameter map, then adds the filter
 * values to it. It passes the report path, that map and the matched notes to the core report
 * service. Both methods take all their input from request attributes.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Invoices of rental contracts (notas de contrato de locação).
 */
public class ServiceNotaContratoLocacao extends CoreService {

    /**
     * Equal to the name of the save method, so it can serve as the operation name when this
     * service is executed by name.
     */
    public static final String SALVAR_NOTA_CONTRATO_LOCACAO = "salvarNotaContratoLocacao";
    public static final String GERAR_LISTAGEM_NOTA_CONTRATO_LOCACAO = "gerarListagemNotaContratoLocacao";

    /**
     * Saves the note (notaContratoLocacao): a new note takes the next number of its company, the
     * registration date and, when it has none, the accounting and financial flags of the rental
     * options (opcoesLocacao). Returns the note as saved.
     */
    public NotaContratoLocacao salvarNotaContratoLocacao(CoreRequestContext request) throws ExceptionDatabase {
        NotaContratoLocacao nota = (NotaContratoLocacao) request.getAttribute("notaContratoLocacao");
        OpcoesLocacao opcoes = (OpcoesLocacao) request.getAttribute("opcoesLocacao");
        // Numbers are kept per company: the highest number stored for the note's company plus one.
        // With no note yet for that company the max is null and numbering starts at 1; stored
        // numbers 1 to 7 give 8.
        if (nota.getNumero() == null) {
            Integer ultimo = (Integer) CoreBdUtil.getInstance().getSession()
                    .createQuery("select max(n.numero) from NotaContratoLocacao n where n.empresa = :empresa")
                    .setParameter("empresa", nota.getEmpresa())
                    .uniqueResult();
            nota.setNumero(ultimo != null ? ultimo + 1 : 1);
        }
        if (nota.getDataCadastro() == null) {
            nota.setDataCadastro(new Date());
        }
        // A note that is not cancelled is marked with 0; a value already present is kept.
        if (nota.getCancelada() == null) {
            nota.setCancelada((short) 0);
        }
        // Rental options may be absent, and then both flags stay as they came, possibly null; a
        // flag already set on the note wins over the option.
        if (opcoes != null) {
            if (nota.getGerarContabil() == null) {
                nota.setGerarContabil(opcoes.getGerarContabil());
            }
            if (nota.getGerarFinanceiro() == null) {
                nota.setGerarFinanceiro(opcoes.getGerarFinanceiro());
            }
        }
        // saveOrUpdate serves both a new note and an edited one; the cast relies on the DAO
        // returning the stored note.
        return (NotaContratoLocacao) CoreDAOFactory.getInstance().getDAONotaContratoLocacaoCore().saveOrUpdate(nota);
    }

    /**
     * Lists the notes by emission date and client as the FILTRAR_* flags say; null when no note
     * matches.
     */
    public JasperPrint gerarListagemNotaContratoLocacao(CoreRequestContext request) throws ExceptionService {
        // A flag counts only as a Number equal to 1; null or 0 leaves the filter out.
        boolean filtrarData = isSet(request.getAttribute("FILTRAR_DATA_EMISSAO"));
        boolean filtrarCliente = isSet(request.getAttribute("FILTRAR_CLIENTE"));
        // The always-true condition lets each optional filter be appended with a leading and.
        String hql = "from NotaContratoLocacao n where 1 = 1";
        if (filtrarData) {
            hql += " and n.dataEmissao between :dataInicial and :dataFinal";
        }
        if (filtrarCliente) {
            hql += " and n.unidadeFatCliente.cliente.identificador between :clienteInicial and :clienteFinal";
        }
        hql += " order by n.dataEmissao, n.numero";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        // Binding runs under the same flags that added the placeholders, so each placeholder in
        // the query gets a value and none is set for a clause that was left out.
        if (filtrarData) {
            q.setParameter("dataInicial", (Date) request.getAttribute("DATA_EMISSAO_INICIAL"));
            q.setParameter("dataFinal", (Date) request.getAttribute("DATA_EMISSAO_FINAL"));
        }
        if (filtrarCliente) {
            q.setParameter("clienteInicial", request.getAttribute("CLIENTE_INICIAL"));
            q.setParameter("clienteFinal", request.getAttribute("CLIENTE_FINAL"));
        }
        List notas = q.list();
        // When nothing matches, no report work is done and the caller gets null instead of a
        // print.
        if (notas.isEmpty()) {
            return null;
        }
        // PARAMETROS must not be null: the map is filled in place, first with the node's report
        // settings, then with the filter values so the report can show them.
        HashMap params = (HashMap) request.getAttribute("PARAMETROS");
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params).setAttribute("nodo", request.getAttribute("NODO")), "setarParametrosRelatorio");
        params.put("FILTRAR_DATA_EMISSAO", request.getAttribute("FILTRAR_DATA_EMISSAO"));
        params.put("DATA_EMISSAO_INICIAL", request.getAttribute("DATA_EMISSAO_INICIAL"));
        params.put("DATA_EMISSAO_FINAL", request.getAttribute("DATA_EMISSAO_FINAL"));
        params.put("FILTRAR_CLIENTE", request.getAttribute("FILTRAR_CLIENTE"));
        params.put("CLIENTE_INICIAL", request.getAttribute("CLIENTE_INICIAL"));
        params.put("CLIENTE_FINAL", request.getAttribute("CLIENTE_FINAL"));
        params.put("FECHO", request.getAttribute("FECHO"));

        // The compiled report is looked up under the reports root, in the
        // locacao/notacontratolocacao folder.
        String path = CoreReportUtil.getPathReports() + File.separator + "locacao" + File.separator + "notacontratolocacao"
                + File.separator + "LISTAGEM_NOTA_CONTRATO_LOCACAO.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", notas);
        // The list of notes is the report's data source.
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    /**
     * A non-numeric flag fails on the cast; only the int value 1 means set.
     */
    private static boolean isSet(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
