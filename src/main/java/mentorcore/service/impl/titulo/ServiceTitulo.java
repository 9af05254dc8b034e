package mentorcore.service.impl.titulo;

import mentorcore.service.CoreService;

/**
 * Service run by name through execute; the constants are the names of its methods.
 */
public class ServiceTitulo extends CoreService {

    public static final String FIND_CARTEIRA_TITULO_BY_COLABORADOR = "findCarteiraTituloByColaborador";

    public static final String FIND_LOG_ALTERACOES_TITULOS = "findLogAlteracoesTitulos";

    public static final String ATUALIZAR_TITULO_DA_BAIXA = "atualizarTituloDaBaixa";
}
