package contato.controller.type;

/**
 * A screen that can run after a record was stored.
 */
public interface ContatoBeforeConfirm {

    void confirmBeforeAction() throws Exception;
}
