/*
 * Callback contract through which the order frame forwards key events to its current listener.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import java.awt.event.KeyEvent;

interface OuvirEventosTeclado {

    public void ouvirEventosTeclado(KeyEvent keyEvent);

}
