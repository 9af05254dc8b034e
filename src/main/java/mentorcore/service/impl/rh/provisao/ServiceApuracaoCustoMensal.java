/*
 * Turns a stored monthly cost apuration into a Jasper listing. Each cost item becomes one map row,
 * keyed by the field names the report reads, and the period goes in as the PERIODO parameter.
 */
package mentorcore.service.impl.rh.provisao;

import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementor.model.vo.ItemCustoMensalColaborador;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The monthly cost of the collaborators worked out with the provisions of a period.
 */
public class ServiceApuracaoCustoMensal extends CoreService {

    /**
     * The listing of the cost of each collaborator of the apuration ("custoMensal"), with the
     * report parameters given ("PARAMETROS").
     */
    public JasperPrint imprimirCustoMensal(CoreRequestContext request) throws Exception {
        ApuracaoCustoProvisao custo = request.getAttribute("custoMensal");
        // With no apuration there is nothing to list, so the user is asked to pick one first.
        if (custo == null) {
            throw new ExceptionService("Primeiro, selecione uma apuração de custo.");
        }
        Map params = request.getAttribute("PARAMETROS");
        // Callers may omit the parameters, and a new map is used then. When a map is given,
        // PERIODO is put into the caller's own map.
        params = params == null ? new HashMap() : params;
        params.put("PERIODO", custo.getPeriodo());
        List<Map> dados = new ArrayList<>();
        // Each row reads the collaborator and its person, so every item needs both. Rows follow
        // the order of getItensCusto.
        for (ItemCustoMensalColaborador i : custo.getItensCusto()) {
            Map m = new HashMap();
            m.put("NUMERO_REGISTRO", i.getColaborador().getNumeroRegistro());
            m.put("NOME", i.getColaborador().getPessoa().getNome());
            m.put("CUSTO_MENSAL", i.getVlrCustoMensal());
            m.put("FGTS", i.getVlrFgts());
            m.put("INSS_EMPRESA", i.getInssEmpresa());
            m.put("INSS_TERCEIROS", i.getVlrInssTerceiros());
            m.put("AVISO_INDENIZADO", i.getVlrAvisoIndenizado());
            m.put("MULTA_RESCISAO", i.getVlrMultaRecisao());
            m.put("TOTAL", i.getTotalCustoColaborador());
            dados.add(m);
        }
        // The report is filled from the row list rather than from a query. A new request carries
        // the .jasper path under the listings folder, the parameters and the rows.
        return new CoreReportService().getJasperPrintDataSource(CoreRequestContext.newInstance()
                .setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_CUSTO_MENSAL_COLABORADOR.jasper")
                .setAttribute("parametros", params)
                .setAttribute("dados", dados));
    }
}
