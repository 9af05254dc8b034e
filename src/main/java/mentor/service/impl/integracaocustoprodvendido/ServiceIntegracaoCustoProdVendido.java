/*
 * Defines a service with no methods of its own, holding only a logger bound to its class.
 */
package mentor.service.impl.integracaocustoprodvendido;

import com.touchcomp.basementorlogger.TLogger;

import mentor.service.Service;

public class ServiceIntegracaoCustoProdVendido extends Service {

    private final TLogger logger = TLogger.get(this.getClass());
}
