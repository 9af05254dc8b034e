/*
 * JTabbedPane under the library's name, adding nothing to Swing's.
 */
package contato.swing;

import javax.swing.JTabbedPane;

public class ContatoTabbedPane extends JTabbedPane {
}
