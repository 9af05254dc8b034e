package mentorcore.service.impl.vendas;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceTabelaPrecoBase extends CoreService {

    public static final String GET_LOG_PRODUTO = "getLogProduto";
}
