/*
 * Builds an HQL query over asset write-offs and adds a date, company or asset range clause only
 * for each flag that isSet accepts. It binds the matching parameters and hands the ordered result,
 * with the caller's params map, to the core report service to fill the report at reportPath.
 */
package mentor.service.impl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Write-offs of fixed assets (a asset leaves through the item of an own invoice).
 */
public class ServiceBaixaBem extends CoreService {

    public static final String GERAR_LISTAGEM_BAIXAS_BENS = "gerarListagemBaixasBens";

    /**
     * Lists the write-offs filtered by the flags of the report parameters (params): the emission
     * date of the invoice that wrote the asset off, the company and the asset; fills the report of
     * reportPath with them.
     */
    public JasperPrint gerarListagemBaixasBens(CoreRequestContext request) throws ExceptionService {
        // The same map holds the filter flags and ranges, and it is passed unchanged to the report
        // as its parameters.
        HashMap params = (HashMap) request.getAttribute("params");
        boolean filtrarData = isSet(params.get("FILTRAR_DATA_BAIXA"));
        boolean filtrarEmpresa = isSet(params.get("FILTRAR_EMPRESA"));
        boolean filtrarBem = isSet(params.get("FILTRAR_BEM"));

        // The constant 1 = 1 lets every optional clause start with and. The left joins keep
        // write-offs without an invoice item, but the date clause drops them, since a null
        // emission date never satisfies between.
        String hql = "select b from BaixaBem b left join b.itemNotaFiscalPropria i left join i.notaFiscalPropria n where 1 = 1";
        if (filtrarData) {
            hql += " and n.dataEmissaoNota between :dataInicial and :dataFinal";
        }
        if (filtrarEmpresa) {
            hql += " and b.bem.empresa.identificador between :empresaInicial and :empresaFinal";
        }
        if (filtrarBem) {
            hql += " and b.bem.identificador between :bemInicial and :bemFinal";
        }
        hql += " order by b.bem.empresa.identificador, b.bem.identificador, b.identificador";
        // Each bind below is guarded by the same flag as its clause, so no name is set that the
        // query does not declare.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (filtrarData) {
            q.setParameter("dataInicial", (Date) params.get("DATA_INICIAL"));
            q.setParameter("dataFinal", (Date) params.get("DATA_FINAL"));
        }
        if (filtrarEmpresa) {
            q.setParameter("empresaInicial", params.get("EMPRESA_INICIAL"));
            q.setParameter("empresaFinal", params.get("EMPRESA_FINAL"));
        }
        if (filtrarBem) {
            q.setParameter("bemInicial", params.get("BEM_INICIAL"));
            q.setParameter("bemFinal", params.get("BEM_FINAL"));
        }
        List baixas = q.list();

        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", request.getAttribute("reportPath"));
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", baixas);
        return (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
    }

    /**
     * Only a non-null Number whose int value is 1 turns a filter on; null or 0 leaves it off, and
     * a non-Number value raises ClassCastException.
     */
    private static boolean isSet(Object flag) {
        return flag != null && ((Number) flag).intValue() == 1;
    }
}
