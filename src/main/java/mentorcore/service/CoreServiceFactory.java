package mentorcore.service;

import mentorcore.service.impl.opcoesrelatorio.ServiceOpcoesRelatorio;
import mentorcore.service.impl.validacaosistema.ServiceValidacaoSistema;

/**
 * Hands out the core services, one instance each.
 */
public class CoreServiceFactory {

    private static final ServiceOpcoesRelatorio serviceOpcoesRelatorio = new ServiceOpcoesRelatorio();
    private static final ServiceValidacaoSistema serviceValidacaoSistema = new ServiceValidacaoSistema();

    public static ServiceOpcoesRelatorio getServiceOpcoesRelatorio() {
        return serviceOpcoesRelatorio;
    }

    public static ServiceValidacaoSistema getServiceValidacaoSistema() {
        return serviceValidacaoSistema;
    }
}
