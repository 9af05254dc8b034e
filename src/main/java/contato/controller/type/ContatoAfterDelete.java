/*
 * One hook, deleteBeforeAction, which may pass any Exception to its caller.
 */
package contato.controller.type;

public interface ContatoAfterDelete {

    public void deleteBeforeAction() throws Exception;
}
