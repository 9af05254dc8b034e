package mentor.gui.controller.type;

import contato.controller.type.ContatoAfterShow;

import mentor.exception.FrameDependenceException;

/**
 * Esta interface deve ser implementada pelos controllers que necessitam
 * executar uma acao apos exibir a tela.
 */
public interface AfterShow extends ContatoAfterShow {

    /**
     * Runs after the screen is shown; may throw FrameDependenceException when the screen depends
     * on another frame.
     */
    public void afterShow() throws FrameDependenceException;

}
