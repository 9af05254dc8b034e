package mentor.gui.controller.type;

import contato.controller.type.ContatoBeforeConfirm;

/**
 *
 * Esta interface deve ser implementada pelos controllers que necessitam
 * executar uma operacao apos a confirmacao.
 */
public interface AfterConfirm extends ContatoBeforeConfirm {

}
