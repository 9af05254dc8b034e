package mentor.gui.controller.type;

import contato.controller.type.ContatoConfirm;

/**
 * Esta interface deve ser implementada pelos controllers que possuem caixas de
 * dialogo, cuja acao principal e uma acao de 'Confirmar'.
 */
public interface Confirm extends ContatoConfirm {

    /**
     * Main action of the dialog's Confirm button; any exception propagates to the caller.
     */
    public void confirmAction() throws Exception;

    /**
     * Runs before confirmAction; an exception here should stop the confirmation.
     */
    public void beforeConfirm() throws Exception;
}
