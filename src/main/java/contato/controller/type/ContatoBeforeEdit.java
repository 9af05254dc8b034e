/*
 * One hook, beforeEdit, which may pass any Exception to its caller.
 */
package contato.controller.type;

public interface ContatoBeforeEdit {

    public void beforeEdit() throws Exception;
}
