package mentorcore.utilities.impl.security;

import mentorcore.exceptions.ExceptionEncryptDecrypt;

/**
 * The cipher of licence keys and protected values. Its key and algorithm belong to the product's
 * maker and are not part of this program, so every call is refused.
 */
public class UtilitySecurity {

    public String decrypt(String value) throws ExceptionEncryptDecrypt {
        throw new ExceptionEncryptDecrypt("Chave de criptografia não disponível.");
    }

    public String encrypt(String value) throws ExceptionEncryptDecrypt {
        throw new ExceptionEncryptDecrypt("Chave de criptografia não disponível.");
    }
}
