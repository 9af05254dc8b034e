/*
 * ContatoBasePanelInterface declares a cloneObject method with the same signature.
 */
package contato.controller.type;

public interface ContatoClone {

    public void cloneObject() throws Exception;
}
