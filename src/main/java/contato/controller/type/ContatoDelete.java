package contato.controller.type;

/**
 * A screen that can delete the current record.
 */
public interface ContatoDelete {

    void deleteAction() throws Exception;
}
