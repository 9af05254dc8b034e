package mentorcore.service.impl;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceNCM extends CoreService {

    public static final String GET_NCMS_COMECAM_CODIGO_INF = "getNcmsComecamCodigoInf";
}
