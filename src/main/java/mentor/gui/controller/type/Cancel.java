package mentor.gui.controller.type;

import contato.controller.type.ContatoCancel;

/**
 * Esta interface visa padronizar o ato do cancelamento de uma caixa de dialogo.
 * Padroniza-se o metodo chamado, assim viabilizando / normatizando o acesso ao
 * controller de maneira mais generica.
 */
public interface Cancel extends ContatoCancel{


    /**
     * Invoked when the user cancels the dialog, so callers can trigger cancel without knowing the
     * concrete controller.
     */
    @Override
    public void cancelAction();
}
