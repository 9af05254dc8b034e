/*
 * Declares an empty class with no fields or methods.
 */
package mentor.gui.frame.configuracoes.recibo;

public class TokenReciboImposto {
}
