package mentorcore.service.impl.relacionamentopessoa;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceRelacionamentoPessoa extends CoreService {

    public static final String FIND_CLASSIFICACOES_SETORES = "findClassificacoesSetores";
}
