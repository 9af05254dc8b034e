/*
 * Offers one lookup that ignores the request entirely and returns whatever the ICMS incidence
 * DAO's getIncidenciasIcmsCte yields.
 */
package mentor.service.impl.incidenciaicms;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceIncidenciaIcms extends Service {

    public static final String FIND_INCIDENCIAS_ICMS_CTE = "findIncidenciasIcmsCte";

    public Object findIncidenciasIcmsCte(CoreRequestContext request) {
        return DAOFactory.getInstance().getIncidenciaIcmsDAO().getIncidenciasIcmsCte();
    }

}
