/*
 * Holds one application version number as an implicitly public static final int.
 */
package mentor.versao;

public interface ConstantsVersaoApp {
    
    int VERSAO_SISTEMA = 2024090200;
    
}
