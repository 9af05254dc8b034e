/*
 * Declares an empty package-private class with no members.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.utilities;

class UtilitiesOrdemCompra {
}
