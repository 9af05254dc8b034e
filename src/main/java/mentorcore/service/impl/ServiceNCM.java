package mentorcore.service.impl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceNCM extends CoreService {

    public static final String GET_NCMS_COMECAM_CODIGO_INF = "getNcmsComecamCodigoInf";

    /**
     * The NCMs whose code starts with the code informed ("codigoInicialNcm"), by code.
     */
    public List getNcmsComecamCodigoInf(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Ncm n where n.codigo like :codigo order by n.codigo")
                .setParameter("codigo", request.getAttribute("codigoInicialNcm") + "%")
                .list();
    }
}
