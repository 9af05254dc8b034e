/*
 * Defines a service with no methods of its own, holding only a logger bound to its class.
 */
package mentor.service.impl.integracaocomunicadoproducao;

import com.touchcomp.basementorlogger.TLogger;

import mentor.service.Service;

public class ServiceIntegracaoComunicadoProducao extends Service {

    private TLogger logger = TLogger.get(this.getClass());
}
