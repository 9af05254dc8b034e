package mentorcore.service.impl.report;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * The HQL query of a listing, built from the filters of the request (a range applies when its
 * flag attribute is 1), and the filling of the listing's report over the rows it returns.
 */
public class ConsultaListagem {

    private final CoreRequestContext request;

    private final StringBuilder hql;

    private final Map<String, Object> params = new HashMap<>();

    public ConsultaListagem(CoreRequestContext request, String hql) {
        this.request = request;
        this.hql = new StringBuilder(hql);
    }

    /**
     * " and path between inicial and final" when the attribute "flag" is 1.
     */
    public ConsultaListagem faixa(String flag, String path, String inicial, String fim) {
        if (sim(request.getAttribute(flag))) {
            entre(path, request.getAttribute(inicial), request.getAttribute(fim));
        }
        return this;
    }

    public ConsultaListagem entre(String path, Object inicial, Object fim) {
        String p = "p" + params.size();
        hql.append(" and ").append(path).append(" between :").append(p).append("i and :").append(p).append("f");
        params.put(p + "i", inicial);
        params.put(p + "f", fim);
        return this;
    }

    /**
     * The condition when the value is given; its parameter is written ":v".
     */
    public ConsultaListagem se(Object valor, String condicao) {
        if (valor != null) {
            String p = "p" + params.size();
            hql.append(" and ").append(condicao.replace(":v", ":" + p));
            params.put(p, valor);
        }
        return this;
    }

    public ConsultaListagem parametro(String nome, Object valor) {
        params.put(nome, valor);
        return this;
    }

    public ConsultaListagem append(String texto) {
        hql.append(' ').append(texto);
        return this;
    }

    public <T> List<T> list() {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof java.util.Collection) {
                q.setParameterList(e.getKey(), (java.util.Collection) e.getValue());
            } else {
                q.setParameter(e.getKey(), e.getValue());
            }
        }
        return q.list();
    }

    public static boolean sim(Object flag) {
        if (flag instanceof Boolean) {
            return (Boolean) flag;
        }
        return flag != null && ((Number) flag).intValue() == 1;
    }

    /**
     * The listing "relatorio" (a .jrxml under the listings folder) over the rows, with the report
     * parameters of the attribute "atributoParametros" and the request's own attributes; null when
     * there is no row.
     */
    public static JasperPrint imprimir(String relatorio, CoreRequestContext request, String atributoParametros, List dados)
            throws Exception {
        if (dados == null || dados.isEmpty()) {
            return null;
        }
        Map parametros = new HashMap();
        Map padrao = atributoParametros == null ? null : (Map) request.getAttribute(atributoParametros);
        if (padrao != null) {
            parametros.putAll(padrao);
        }
        for (Map.Entry<String, Object> e : request.toHashMap().entrySet()) {
            if (e.getValue() != null && !(e.getValue() instanceof Map) && !parametros.containsKey(e.getKey())) {
                parametros.put(e.getKey(), e.getValue());
            }
        }
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("path", CoreReportUtil.getPathListagens() + relatorio + ".jasper");
        r.setAttribute("parametros", parametros);
        r.setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }
}
