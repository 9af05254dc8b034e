package mentorcore.service.impl.opcoesrelatorio;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodo;
import com.touchcomp.basementor.model.vo.OpcoesRelatorioNodoParam;
import com.touchcomp.basementor.model.vo.OpcoesRelatorios;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JRBand;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignSubreport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRLoader;

/**
 * Fills the parameters every report of a menu resource receives, with the options the company
 * group stored for the resource in Opções Relatório: its parameters, and the header, footer,
 * last footer and summary subreports, which the report printing code places in those bands
 * (adicionarSubrelatorios).
 */
public class ServiceOpcoesRelatorio extends CoreService {

    public static final String SUBREPORT_CABECALHO = "SUBREPORT_CABECALHO";
    public static final String SUBREPORT_RODAPE = "SUBREPORT_RODAPE";
    public static final String SUBREPORT_LAST_RODAPE = "SUBREPORT_LAST_RODAPE";
    public static final String SUBREPORT_SUMARIO = "SUBREPORT_SUMARIO";

    /**
     * Adds to "params" the resource's description (NOME_RELATORIO), the page orientation asked in
     * "isPaisagem" (PAISAGEM, false when not given), each stored parameter (atributo = valor) and
     * each stored subreport, compiled (a .jasper or a .jrxml file).
     */
    public Map setarParametrosRelatorio(CoreRequestContext context) throws JRException {
        Map params = (Map) context.getAttribute("params");
        Nodo nodo = (Nodo) context.getAttribute("nodo");
        if (nodo != null) {
            params.put("NOME_RELATORIO", nodo.getDescricao());
            List<OpcoesRelatorioNodo> opcoes = CoreBdUtil.getInstance().getSession()
                    .createQuery("from OpcoesRelatorioNodo o where o.nodo = :nodo and o.opcoesRelatorios.grupoEmpresa = :grupo")
                    .setParameter("nodo", nodo)
                    .setParameter("grupo", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa())
                    .list();
            for (OpcoesRelatorioNodo o : opcoes) {
                for (OpcoesRelatorioNodoParam p : o.getOpcoesRelatorioNodoParam()) {
                    params.put(p.getAtributo(), p.getValor());
                }
                OpcoesRelatorios op = o.getOpcoesRelatorios();
                putSubrelatorio(params, SUBREPORT_CABECALHO, op.getSubreportCabecalho());
                putSubrelatorio(params, SUBREPORT_RODAPE, op.getSubreportRodape());
                putSubrelatorio(params, SUBREPORT_LAST_RODAPE, op.getSubreportLastRodape());
                putSubrelatorio(params, SUBREPORT_SUMARIO, op.getSubreportSumario());
            }
        }
        params.put("PAISAGEM", Boolean.TRUE.equals(context.getAttribute("isPaisagem")));
        return params;
    }

    private static void putSubrelatorio(Map params, String nome, byte[] arquivo) throws JRException {
        if (arquivo != null && arquivo.length > 0) {
            params.put(nome, arquivo[0] == '<' ? JasperCompileManager.compileReport(new ByteArrayInputStream(arquivo))
                    : JRLoader.loadObject(new ByteArrayInputStream(arquivo)));
        }
    }

    /**
     * Places the subreports of the parameters in the report's page header, page footer, last page
     * footer and summary, below what the band holds, each filled once with the report's
     * parameters. A last page footer added to a report without one starts as its page footer.
     */
    public static void adicionarSubrelatorios(JasperDesign design, Map params) throws JRException {
        if (params == null) {
            return;
        }
        if (params.get(SUBREPORT_CABECALHO) instanceof JasperReport) {
            design.setPageHeader(adicionar(design, (JRDesignBand) design.getPageHeader(), SUBREPORT_CABECALHO, params));
        }
        if (params.get(SUBREPORT_LAST_RODAPE) instanceof JasperReport) {
            JRDesignBand last = (JRDesignBand) design.getLastPageFooter();
            if (last == null && design.getPageFooter() != null) {
                last = (JRDesignBand) ((JRDesignBand) design.getPageFooter()).clone();
            }
            design.setLastPageFooter(adicionar(design, last, SUBREPORT_LAST_RODAPE, params));
        }
        if (params.get(SUBREPORT_RODAPE) instanceof JasperReport) {
            design.setPageFooter(adicionar(design, (JRDesignBand) design.getPageFooter(), SUBREPORT_RODAPE, params));
        }
        if (params.get(SUBREPORT_SUMARIO) instanceof JasperReport) {
            design.setSummary(adicionar(design, (JRDesignBand) design.getSummary(), SUBREPORT_SUMARIO, params));
        }
    }

    private static JRDesignBand adicionar(JasperDesign design, JRDesignBand band, String nome, Map params) throws JRException {
        if (!design.getParametersMap().containsKey(nome)) {
            JRDesignParameter p = new JRDesignParameter();
            p.setName(nome);
            p.setValueClass(JasperReport.class);
            design.addParameter(p);
        }
        if (band == null) {
            band = new JRDesignBand();
        }
        JRDesignSubreport s = new JRDesignSubreport(design);
        s.setX(0);
        s.setY(band.getHeight());
        s.setWidth(design.getPageWidth() - design.getLeftMargin() - design.getRightMargin());
        s.setHeight(altura((JasperReport) params.get(nome)));
        s.setExpression(new JRDesignExpression("$P{" + nome + "}"));
        s.setParametersMapExpression(new JRDesignExpression("$P{REPORT_PARAMETERS_MAP}"));
        s.setDataSourceExpression(new JRDesignExpression("new net.sf.jasperreports.engine.JREmptyDataSource()"));
        band.addElement(s);
        band.setHeight(band.getHeight() + s.getHeight());
        return band;
    }

    /**
     * What the subreport prints for its one record: all its bands.
     */
    private static int altura(JasperReport r) {
        int h = 0;
        for (JRBand b : new JRBand[]{r.getTitle(), r.getPageHeader(), r.getColumnHeader(), r.getColumnFooter(), r.getPageFooter(), r.getSummary()}) {
            h += b != null ? b.getHeight() : 0;
        }
        if (r.getDetailSection() != null && r.getDetailSection().getBands() != null) {
            for (JRBand b : r.getDetailSection().getBands()) {
                h += b.getHeight();
            }
        }
        return h;
    }
}
