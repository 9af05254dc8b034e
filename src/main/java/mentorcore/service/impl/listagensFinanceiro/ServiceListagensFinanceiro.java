package mentorcore.service.impl.listagensFinanceiro;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceListagensFinanceiro extends CoreService {

    public static final String GERAR_LISTAGEM_LIBERACAO_TITULOS = "gerarListagemLiberacaoTitulos";

    public static final String GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR = "gerarListagemEvolucaoSaldoDevedor";
}
