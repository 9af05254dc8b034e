package mentor.service;

import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;

/**
 * Hands out the services of the program.
 */
public class ServiceFactory {

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return CoreServiceFactory.getServiceOpcoesRelatorio();
    }
}
