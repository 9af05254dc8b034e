package mentorcore.service.impl.rotaclientepedido;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceRotaClientePedido extends CoreService {

    public static final String SINC_ROTA_CLIENTE_GR_CIDADES = "sincRotaClienteGrCidades";
}
