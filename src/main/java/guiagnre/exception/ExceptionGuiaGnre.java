/*
 * Checked exception for GNRE failures; GnreConfSecurity throws it when the A1 certificate cannot
 * be used.
 */
package guiagnre.exception;

public class ExceptionGuiaGnre extends Exception {

    public ExceptionGuiaGnre(String message) {
        super(message);
    }
}
