package mentor.gui.controller.type;

import contato.controller.type.ContatoDelete;

/**
 * Interface que visa padronizar a acao de deletar. Este metodo e um "controlador
 * de eventos", ou seja ele NAO faz a acao em si, apenas define o tipo de deletar
 * que o controller em questao esta implementando (pois alem de deletar um unico
 * registro o usuario podera selecionar varios e deletar todos estes). E uma
 * tarefa (de deletar) fraccionada em 2, sendo cada fraccao executada por um
 * metodo distinto.
 */
public interface Delete extends ContatoDelete{

    /**
     * Handles deleting a single record.
     */
    public void deleteAction() throws Exception;

    /**
     * Handles deleting several selected records; this is the second half of the split delete task.
     */
    public void deleteMultipleAction()throws Exception;
}
