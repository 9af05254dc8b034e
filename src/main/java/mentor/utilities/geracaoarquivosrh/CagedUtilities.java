/*
 * Public class with no members, so it holds no state or behavior.
 */
package mentor.utilities.geracaoarquivosrh;

public class CagedUtilities {

}
