package contato.controller.type;

/**
 * A screen that can start a new record.
 */
public interface ContatoNew {

    void newAction() throws Exception;
}
