/*
 * Dialog class that only declares the two topic opening-mode constants, which HelpPanelFrame also
 * declares.
 */
package mentor.gui.frame.framework.help;

import contato.swing.ContatoDialog;

public class HelpFrame1 extends ContatoDialog {

    public static final short DONWLOAD_ABRIR = 0;
    public static final short ABRIR_LINK = 1;
}
