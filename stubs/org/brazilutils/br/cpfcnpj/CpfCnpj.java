/*
 * Stand-in for the brazilutils library (not served): a CPF (11 digits) or CNPJ (14 digits) with
 * its display mask and the check of its two check digits (modulo 11).
 */
package org.brazilutils.br.cpfcnpj;

public class CpfCnpj {

    private static final String MASCARA_CPF = "###.###.###-##";
    private static final String MASCARA_CNPJ = "##.###.###/####-##";

    private final String numero;

    /**
     * @throws IllegalArgumentException when the value has neither 11 nor 14 digits
     */
    public CpfCnpj(String valor) {
        numero = valor == null ? "" : valor.replaceAll("\\D", "");
        if (numero.length() != 11 && numero.length() != 14) {
            throw new IllegalArgumentException("CPF/CNPJ deve ter 11 ou 14 dígitos: " + valor);
        }
    }

    public boolean isCpf() {
        return numero.length() == 11;
    }

    public String getMask() {
        return isCpf() ? MASCARA_CPF : MASCARA_CNPJ;
    }

    /**
     * True when both check digits match, e.g. CNPJ 11.222.333/0001-81 and CPF 529.982.247-25 are
     * valid; numbers of one repeated digit (000.000.000-00) are not.
     */
    public boolean isValid() {
        if (numero.chars().distinct().count() == 1) {
            return false;
        }
        int n = numero.length();
        return digito(numero.substring(0, n - 2)) == numero.charAt(n - 2) - '0'
                && digito(numero.substring(0, n - 1)) == numero.charAt(n - 1) - '0';
    }

    private int digito(String base) {
        int soma = 0;
        for (int i = 0; i < base.length(); i++) {
            int d = base.charAt(base.length() - 1 - i) - '0';
            int peso = isCpf() ? i + 2 : (i % 8) + 2;
            soma += d * peso;
        }
        int resto = soma % 11;
        return resto < 2 ? 0 : 11 - resto;
    }
}
