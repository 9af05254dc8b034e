/*
 * Empty placeholder class with no state; its constructor does nothing.
 */
package mentor.gui.controller.help;

public class Help {

    public Help() {

    }

}
