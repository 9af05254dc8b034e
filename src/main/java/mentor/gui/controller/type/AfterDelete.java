package mentor.gui.controller.type;

import contato.controller.type.ContatoAfterDelete;

/**
 * Interface que visa padronizar a acao a ser realizada apos a execucao da acao
 * de deletar. Este metodo e um "controlador de eventos", ou seja ele NAO faz a
 * acao em si, visto que naturalmente quem faz esta
 * acao e o metodo deleteAction.
 *
 */
public interface AfterDelete extends ContatoAfterDelete {
}
