/*
 * Short codes for a product classification's marca: 0 is sintética and 1 is analítica.
 */
package mentor.utilities.classificacaoprodutos;

public class ClassificacaoProdutosConstants {
    public static final Short SINTETICA = 0x0;
    public static final Short ANALITICA = 0x1;
}
