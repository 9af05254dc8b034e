/*
 * Declares an empty class with no fields, constructors or methods.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

public class UtilTabelaPrecoCupomFiscal {
}
