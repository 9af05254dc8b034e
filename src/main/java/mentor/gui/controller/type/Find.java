package mentor.gui.controller.type;

import contato.controller.type.ContatoFind;

/**
 * Interface que visa padronizar a acao de pesquisar. De modo que onde quer que
 * esteja acontecendo uma operacao de pesquisa sera chamado o metodo findAction.
 */
public interface Find extends ContatoFind{

    /**
     * Returns a boolean result of the search; exceptions propagate to the caller.
     */
    @Override
    public boolean findAction() throws Exception;

}
