package mentor.util;

import contato.constants.ContatoConstants;

/**
 *
 * Interface destinada à classes que necessitem chamar constantes válidas da
 * aplicação.
 *
 *
 */
public interface Constants extends ContatoConstants {

}
