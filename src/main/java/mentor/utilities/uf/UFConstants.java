/*
 * Two distinct integer codes, 0 for NACIONAL and 1 for ESTRANGEIRA, for callers to compare
 * against.
 */
package mentor.utilities.uf;

public class UFConstants {
    
    public static final int UF_NACIONAL = 0;
    public static final int UF_ESTRANGEIRA = 1;
}
