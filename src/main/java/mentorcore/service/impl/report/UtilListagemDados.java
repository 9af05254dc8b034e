package mentorcore.service.impl.report;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

/**
 * Fills a listing over rows (beans or maps) with the parameters given (null when there is no row),
 * and reads the filters of the listing screens.
 */
public class UtilListagemDados {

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

    /**
     * Whether a flag of the screen is on: 1 or true.
     */
    public static boolean flag(Object value) {
        return value instanceof Number && ((Number) value).intValue() == 1 || Boolean.TRUE.equals(value);
    }

    /**
     * Adds to the query the range "inicial".."fim" of the path when the flag is on.
     */
    public static void faixa(StringBuilder hql, Map<String, Object> p, CoreRequestContext request, String flag, String inicial, String fim, String path) {
        if (flag(request.getAttribute(flag))) {
            String n = flag.toLowerCase().replace("_", "");
            hql.append(" and ").append(path).append(" between :").append(n).append("I and :").append(n).append("F");
            p.put(n + "I", request.getAttribute(inicial));
            p.put(n + "F", request.getAttribute(fim));
        }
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
     * The query of the current session with the parameters of the map.
     */
    public static Query query(String hql, Map<String, Object> p) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        for (Map.Entry<String, Object> e : p.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        return q;
    }
}
