/*
 * JProgressBar under the library's name, adding nothing to Swing's bar.
 */
package contato.swing;

import javax.swing.JProgressBar;

public class ContatoProgressBar extends JProgressBar {
}
