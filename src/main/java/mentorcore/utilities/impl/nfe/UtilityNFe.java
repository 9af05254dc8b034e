package mentorcore.utilities.impl.nfe;

/**
 * Access keys of electronic tax documents (44 digits: state, year and month, CNPJ, model, series,
 * number, emission type, code and check digit).
 */
public class UtilityNFe {

    /**
     * Check digit of the key (modulo 11, weights 2 to 9 from the right; 0 when the rest is 0 or 1).
     */
    public int getCodigoVerificador(StringBuilder chave) {
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += Character.getNumericValue(chave.charAt(i)) * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }

    /**
     * Number of the document in the key (digits 26 to 34), without leading zeros; null for a key
     * too short to hold it.
     */
    public String getNumeroNFeChave(String chave) {
        if (chave == null || chave.trim().length() < 34) {
            return null;
        }
        return String.valueOf(Long.parseLong(chave.trim().substring(25, 34)));
    }
}
