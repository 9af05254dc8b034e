package contato.controller.type;

/**
 * A screen that can search records.
 */
public interface ContatoFind {

    boolean findAction() throws Exception;
}
