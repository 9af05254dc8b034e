/*
 * Fixed Short codes 0, 1 and 2 for PROVISAO, ADIANTAMENTO and SALARIO13o.
 */
package mentor.utilities.salario13;

public class Salario13oConstants {

    public static final Short PROVISAO = 0;
    public static final Short ADIANTAMENTO = 1;
    public static final Short SALARIO13o = 2;
}
