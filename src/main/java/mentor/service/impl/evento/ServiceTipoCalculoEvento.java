/*
 * Request-driven service with two operations. findEventoFerias passes the "feriasDobro" Short to
 * the DAO's findEventoFixoFerias and returns the list unchanged. salvarRegistro sets one
 * EsocRubricaIrrf on every TipoCalculoEvento in "lista", saves each one, and returns the same list
 * in a map under "lista".
 */
package mentor.service.impl.evento;

import com.touchcomp.basementor.model.vo.EsocRubricaIrrf;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

public class ServiceTipoCalculoEvento extends Service {

    public static final String FIND_EVENTOS_FERIAS = "findEventoFerias";
    public static final String SALVAR_REGISTRO = "salvarRegistro";

    public List findEventoFerias(CoreRequestContext request) {
        Short feriasDobro = (Short) request.getAttribute("feriasDobro");

        return DAOFactory.getInstance().getTipoCalculoEventoDAO().findEventoFixoFerias(feriasDobro);
    }

    @SuppressWarnings("unchecked")
    public HashMap salvarRegistro(CoreRequestContext request) throws ExceptionDatabase {
        // Every element must be a TipoCalculoEvento, or the cast in the loop throws
        // ClassCastException; a null "esoc" is set on each item as it is.
        List list = (List) request.getAttribute("lista");
        EsocRubricaIrrf esoc = (EsocRubricaIrrf) request.getAttribute("esoc");
        // Items are saved one at a time. If one save throws, the items before it have already gone
        // through saveOrUpdate and no map is returned.
        for (Object object : list) {
            TipoCalculoEvento tp = (TipoCalculoEvento) object;
            tp.setEsocRubricaIrrf(esoc);
            CoreDAOFactory.getInstance().getDAOTipoCalculoEvento().saveOrUpdate(tp);
        }
        HashMap result = new HashMap();
        result.put("lista", list);
        return result;
    }
}
