/*
 * Names three EFD ICMS 1400 cases: other entries (0), transport service provision (1) and
 * agricultural products (2). getChave returns the key, and get turns a stored key back into its
 * constant.
 */
package com.touchcomp.basementor.constants.enums.configarquivosfiscais;

public enum EnumConstConfigArquivosFiscais {

    EFD_ICMS_1400_OUTRAS_ENTRADAS((short) 0, "Efd icms 1400 outras entradas"),
    EFD_ICMS_1400_PRESTACAO_SERV_TRANSPORTE((short) 1, "Efd icms 1400 prestacao serv transporte"),
    EFD_ICMS_1400_PRODUTOS_AGROPECUARIOS((short) 2, "Efd icms 1400 produtos agropecuarios");

    private final Short value;

    private final String descricao;

    EnumConstConfigArquivosFiscais(Short value, String descricao) {
        this.value = value;
        this.descricao = descricao;
    }

    /**
     * Returns the Short itself, while the getChave of the impl enums in this package returns the
     * code as a String.
     */
    public Short getChave() {
        return value;
    }

    /**
     * Compares text forms, so 2, (short) 2 and "2" all give EFD_ICMS_1400_PRODUTOS_AGROPECUARIOS;
     * unmatched input, null included, gives null.
     */
    public static EnumConstConfigArquivosFiscais get(Object value) {
        for (EnumConstConfigArquivosFiscais e : values()) {
            if (String.valueOf(e.value).equals(String.valueOf(value))) {
                return e;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
