/*
 * Builds a report of the diagnosis items of made-to-order service orders. A table of eight filters
 * drives both the query and the report parameters. Each active flag appends a between clause and
 * records its two bind values. The report options service first fills the PARAMS map from NODO,
 * and then every flag and range value is copied into that map. The items, ordered by diagnosis
 * type, date and id, fill a fixed jasper file under the reports root.
 */
package mentor.service.impl;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Diagnostics of service orders made to order (technical assistance).
 */
public class ServiceDiagnosticoOS extends CoreService {

    public static final String GERAR_RELATORIO_ASSISTENCIA_TIPO_DIAGNOSTICO = "gerarRelatorioAssistenciaTipoDiagnostico";

    /**
     * Lists the diagnosis items by type of diagnosis, filtered by the FILTRAR_* flags of the
     * request (diagnosis, registration, planned start, planned closing and closing dates of the
     * order, type of diagnosis, species and subspecies of the product); PARAMS are the report's
     * parameters.
     */
    public JasperPrint gerarRelatorioAssistenciaTipoDiagnostico(CoreRequestContext request) throws ExceptionService {
        // Each row holds the flag attribute, the HQL path, and the attributes that give the start
        // and the end of the range.
        String[][] datas = {
            {"FILTRAR_DATA", "d.dataDiagnostico", "DATA_DIAGNOSTICO_INICIAL", "DATA_DIAGNOSTICO_FINAL"},
            {"FILTRAR_DATA_CADASTRO", "d.dataCadastro", "DATA_CADASTRO_INICIAL", "DATA_CADASTRO_FINAL"},
            {"FILTRAR_DATA_PREV_INICIO", "os.dataPrevInicio", "DATA_PREV_INICIO_INICIAL", "DATA_PREV_INICIO_FINAL"},
            {"FILTRAR_DATA_PREV_FECH", "os.dataPrevFechamento", "DATA_PREV_FECH_INICIAL", "DATA_PREV_FECH_FINAL"},
            {"FILTRAR_DATA_FECH", "os.dataFechamento", "DATA_FECH_INICIAL", "DATA_FECH_FINAL"},
            {"FILTRAR_TIPO_DIAGNOSTICO", "i.tipoDiagnosticoOS.identificador", "ID_TIPO_DIAGNOSTICO_INICIAL", "ID_TIPO_DIAGNOSTICO_FINAL"},
            {"FILTRAR_ESPECIE", "p.especie.identificador", "ID_ESPECIE_INICIAL", "ID_ESPECIE_FINAL"},
            {"FILTRAR_SUBESPECIE", "p.subEspecie.identificador", "ID_SUBESPECIE_INICIAL", "ID_SUBESPECIE_FINAL"}};
        // Left joins keep items without an order or a product grade, unless a filter on those
        // paths is active, since nulls never satisfy between.
        StringBuilder hql = new StringBuilder("select i from ItemDiagnosticoOS i inner join i.diagnosticoOS d"
                + " left join d.ordemServProdSobEnc os left join i.gradeCor g left join g.produtoGrade.produto p where 1 = 1");
        // Only the values of active filters go in, so each bind below matches a clause in the
        // query.
        Map<String, Object> valores = new LinkedHashMap<>();
        for (String[] f : datas) {
            Object flag = request.getAttribute(f[0]);
            if (flag != null && ((Number) flag).intValue() == 1) {
                // The bind names come from the start attribute. DATA_DIAGNOSTICO_INICIAL
                // lowercases to data_diagnostico_inicial, loses _inicial, and yields
                // data_diagnosticoIni and data_diagnosticoFim.
                String nome = f[2].toLowerCase().replace("_inicial", "");
                hql.append(" and ").append(f[1]).append(" between :").append(nome).append("Ini and :").append(nome).append("Fim");
                valores.put(nome + "Ini", request.getAttribute(f[2]));
                valores.put(nome + "Fim", request.getAttribute(f[3]));
            }
        }
        hql.append(" order by i.tipoDiagnosticoOS.descricao, d.dataDiagnostico, d.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> v : valores.entrySet()) {
            q.setParameter(v.getKey(), v.getValue());
        }
        List itens = q.list();

        // The caller's map is changed in place, first by setarParametrosRelatorio and then by the
        // copy below. The copy also writes the values of filters that are off, which may be null.
        HashMap params = (HashMap) request.getAttribute("PARAMS");
        CoreServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                .setAttribute("params", params).setAttribute("nodo", request.getAttribute("NODO")), "setarParametrosRelatorio");
        for (String[] f : datas) {
            params.put(f[0], request.getAttribute(f[0]));
            params.put(f[2], request.getAttribute(f[2]));
            params.put(f[3], request.getAttribute(f[3]));
        }
        String path = CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "gestaosobencomenda"
                + File.separator + "assistenciatecnica" + File.separator + "relatorios"
                + File.separator + "LISTAGEM_ASSISTENCIA_POR_TIPO_DIAGNOSTICO.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", itens);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }
}
