package contato.controller.type;

/**
 * A screen that can store what the screen holds.
 */
public interface ContatoConfirm {

    void confirmAction() throws Exception;
}
