package contato.controller.type;

import contato.exception.ContatoFrameDependenceException;

/**
 * A screen that can run after the screen is shown.
 */
public interface ContatoAfterShow {

    void afterShow() throws ContatoFrameDependenceException;
}
