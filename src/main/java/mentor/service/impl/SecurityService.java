/*
 * Declares only a class-scoped logger and the insertUser operation name constant.
 */
package mentor.service.impl;

import com.touchcomp.basementorlogger.TLogger;

import mentor.service.Service;

public class SecurityService extends Service {

    private TLogger logger = TLogger.get(SecurityService.class);

    public static final String INSERT_USER = "insertUser";

}
