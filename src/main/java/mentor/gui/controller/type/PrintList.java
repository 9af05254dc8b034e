/*
 * Deprecated controller contract for list printing that adds printList to ContatoPrintList.
 */
package mentor.gui.controller.type;

import contato.controller.type.ContatoPrintList;

@Deprecated
public interface PrintList extends ContatoPrintList{

    public void printList() throws Exception;

}
