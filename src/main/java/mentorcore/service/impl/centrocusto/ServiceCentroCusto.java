package mentorcore.service.impl.centrocusto;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.CoreReportService;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.query.Query;

/**
 * Cost centres: those in no grouping and the listing of the centres. The codes have nine digits
 * in three levels of three ("###.###.###").
 */
public class ServiceCentroCusto extends CoreService {

    /**
     * The cost centres that no grouping holds, by name.
     */
    public List<CentroCusto> buscarCCSemAlocacao(CoreRequestContext request) throws ExceptionService {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroCusto c where not exists (select i from ItemAgrupamentoCentroCusto i where i.centroCusto = c)"
                        + " order by c.nome")
                .list();
    }

    /**
     * The listing of the cost centres of codes "centroInicial" to "centroFinal" up to the level
     * "grauCentro" (1, 2 or 3), by code ("ordem" 0) or name (1), with the closing text "fecho".
     */
    public JasperPrint gerarListagemCentroCusto(CoreRequestContext request) throws Exception {
        Integer grau = (Integer) request.getAttribute("grauCentro");
        Integer ordem = (Integer) request.getAttribute("ordem");
        StringBuilder hql = new StringBuilder("from CentroCusto c where c.codigo between :inicial and :final");
        if (grau != null && grau == 1) {
            hql.append(" and c.codigo like '%000000'");
        } else if (grau != null && grau == 2) {
            hql.append(" and c.codigo like '%000'");
        }
        hql.append(ordem != null && ordem == 1 ? " order by c.nome" : " order by c.codigo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setParameter("inicial", request.getAttribute("centroInicial"));
        q.setParameter("final", request.getAttribute("centroFinal"));
        List<Map> dados = new ArrayList<>();
        for (Object o : q.list()) {
            CentroCusto c = (CentroCusto) o;
            Map m = new HashMap();
            m.put("codigo", c.getCodigo());
            m.put("nome", c.getNome());
            dados.add(m);
        }
        Map params = request.getAttribute("parametros");
        params = params == null ? new HashMap() : params;
        params.put("FECHO", request.getAttribute("fecho"));
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + "LISTAGEM_CENTRO_CUSTO.jasper");
        r.setAttribute("parametros", params);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }
}
