package contato.controller.type;

/**
 * A screen that can start editing the current record.
 */
public interface ContatoEdit {

    void editAction() throws Exception;
}
