/*
 * Empty marker interface: it declares no methods, so implementing it adds no behaviour.
 */
package mentor.gui.frame.fiscal.cbsibs;

public interface ParamsCbsIbsInterface {
    
}
