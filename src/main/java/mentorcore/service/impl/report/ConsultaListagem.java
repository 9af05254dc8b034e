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
 * flag attribute is 1), and the filling of the listing's report over the rows it returns (null
 * when there is no row).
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
        faixa(hql, params, request, flag, inicial, fim, path);
        return this;
    }

    /**
     * Adds to the query the range "inicial".."fim" of the path when the flag is on.
     */
    public static void faixa(StringBuilder hql, Map<String, Object> p, CoreRequestContext request, String flag, String inicial, String fim, String path) {
        if (sim(request.getAttribute(flag))) {
            String n = flag.toLowerCase().replace("_", "");
            hql.append(" and ").append(path).append(" between :").append(n).append("I and :").append(n).append("F");
            p.put(n + "I", request.getAttribute(inicial));
            p.put(n + "F", request.getAttribute(fim));
        }
    }

    /**
     * " and condicao" when the attribute "flag" is 1, its ":inicial" and ":final" taking the
     * attributes "inicial" and "fim" (for a range that a subquery tests).
     */
    public ConsultaListagem faixaEm(String flag, String condicao, String inicial, String fim) {
        if (sim(request.getAttribute(flag))) {
            String p = "p" + params.size();
            hql.append(" and ").append(condicao.replace(":inicial", ":" + p + "i").replace(":final", ":" + p + "f"));
            params.put(p + "i", request.getAttribute(inicial));
            params.put(p + "f", request.getAttribute(fim));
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
        return query(hql.toString(), params).list();
    }

    /**
     * The query of the current session with the parameters of the map.
     */
    public static Query query(String hql, Map<String, Object> p) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        for (Map.Entry<String, Object> e : p.entrySet()) {
            if (e.getValue() instanceof java.util.Collection) {
                q.setParameterList(e.getKey(), (java.util.Collection) e.getValue());
            } else {
                q.setParameter(e.getKey(), e.getValue());
            }
        }
        return q;
    }

    /**
     * Whether a flag of the screen is on: 1 or true.
     */
    public static boolean sim(Object flag) {
        return flag instanceof Number && ((Number) flag).intValue() == 1 || Boolean.TRUE.equals(flag);
    }

    /**
     * The report parameters: the defaults given (a map or null) and the closing text (FECHO).
     */
    public static Map parametros(Object defaults, Object fecho) {
        Map params = new HashMap();
        if (defaults != null) {
            params.putAll((Map) defaults);
        }
        params.put("FECHO", fecho);
        return params;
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
        return preencher(CoreReportUtil.getPathListagens() + relatorio + ".jasper", parametros, dados);
    }

    /**
     * The report of the path over the rows (beans or maps) with the parameters given.
     */
    public static JasperPrint preencher(String path, Map parametros, List dados) throws Exception {
        if (dados == null || dados.isEmpty()) {
            return null;
        }
        CoreRequestContext r = CoreRequestContext.newInstance()
                .setAttribute("path", path)
                .setAttribute("parametros", parametros == null ? new HashMap() : new HashMap(parametros))
                .setAttribute("dados", dados);
        return new CoreReportService().getJasperPrintDataSource(r);
    }
}
