package mentor.gui.controller.type;

import contato.controller.type.ContatoEdit;

/**
 * Interface que visa padronizar a acao de editar. Este metodo e um
 * "controlador de eventos", ou seja ele NAO faz a acao em si, visto que
 * naturalmente quem faz esta acao e o metodo editAction.
 */
public interface Edit extends ContatoEdit {

    /**
     * Called for the edit event; exceptions propagate to the caller.
     */
    @Override
    public void editAction()throws Exception;

}
