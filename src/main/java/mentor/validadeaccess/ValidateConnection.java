/*
 * Holds checkConnection, an instance method that takes a cnpj string and returns nothing.
 */
package mentor.validadeaccess;

public class ValidateConnection {

    public void checkConnection(String cnpj) {
    }
}
