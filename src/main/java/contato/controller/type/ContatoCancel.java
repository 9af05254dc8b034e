package contato.controller.type;

/**
 * A screen that can cancel what the screen was doing.
 */
public interface ContatoCancel {

    void cancelAction() throws Exception;
}
