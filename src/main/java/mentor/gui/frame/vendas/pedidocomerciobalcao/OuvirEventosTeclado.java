package mentor.gui.frame.vendas.pedidocomerciobalcao;

import java.awt.event.KeyEvent;

/**
 * Receives the key events that the counter sale screen forwards to its current listener.
 */
interface OuvirEventosTeclado {

    public void ouvirEventosTeclado(KeyEvent keyEvent);

}
