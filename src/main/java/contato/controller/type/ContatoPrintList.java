/*
 * One method, printList, which may pass any Exception to its caller.
 */
package contato.controller.type;

public interface ContatoPrintList {

    public void printList() throws Exception;
}
