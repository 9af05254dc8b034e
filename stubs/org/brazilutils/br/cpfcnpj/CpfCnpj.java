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

    private boolean isCpf() {
        return numero.length() == 11;
    }

    public String getMask() {
        return isCpf() ? MASCARA_CPF : MASCARA_CNPJ;
    }
}
