/*
 * Validates Brazilian CPF and CNPJ numbers by their check digits. Every public entry point first
 * strips all non-digits, then checks the length, then recomputes both check digits from the
 * preceding digits.
 */
package com.touchcomp.basementorvalidator.others.cpfcnpj;

/**
 * Check digits of CPF (11 digits) and CNPJ (14 digits); dots, dashes and slashes are ignored.
 */
public class ValidadeCPFCNPJ {

    public static boolean isValid(String cpfCnpj) {
        String d = digits(cpfCnpj);
        // The digit count picks the rule: 11 digits means CPF, 14 means CNPJ, and any other count,
        // including null input, is invalid.
        return d.length() == 11 ? isValideCPF(d) : d.length() == 14 && isValideCNPJ(d);
    }

    public static boolean isValideCPF(String cpf) {
        String d = digits(cpf);
        // Numbers made of one repeated digit would pass the arithmetic, so they are rejected up
        // front.
        if (d.length() != 11 || d.chars().distinct().count() == 1) {
            return false;
        }
        return d.charAt(9) - '0' == digitoCPF(d, 9) && d.charAt(10) - '0' == digitoCPF(d, 10);
    }

    public static boolean isValideCNPJ(String cnpj) {
        String d = digits(cnpj);
        if (d.length() != 14 || d.chars().distinct().count() == 1) {
            return false;
        }
        return d.charAt(12) - '0' == digitoCNPJ(d, 12) && d.charAt(13) - '0' == digitoCNPJ(d, 13);
    }

    private static int digitoCPF(String d, int size) {
        int sum = 0;
        for (int i = 0; i < size; i++) {
            sum += (d.charAt(i) - '0') * (size + 1 - i);
        }
        // If the weighted sum is 295, the remainder is 9 and the digit is 2. Remainders 0 and 1
        // give 11 and 10, which map to 0.
        int r = 11 - sum % 11;
        return r >= 10 ? 0 : r;
    }

    private static int digitoCNPJ(String d, int size) {
        int sum = 0;
        // For the first digit (size 12) the weights run 5,4,3,2,9,8,…,2. For the second (size 13)
        // they run 6,5,4,3,2,9,…,2.
        int weight = size - 7;
        for (int i = 0; i < size; i++) {
            sum += (d.charAt(i) - '0') * weight;
            weight = weight == 2 ? 9 : weight - 1;
        }
        int r = sum % 11;
        return r < 2 ? 0 : 11 - r;
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("[^0-9]", "");
    }
}
