/*
 * Maps the two tpAmb codes to enum constants and back: shortValue gives a constant's code, and
 * fromValue finds the constant for a code.
 */
package cteapplication2.constants;

/**
 * Ambiente de envio: 1 produção, 2 homologação (tpAmb).
 */
public enum CteConstTipoAmbiente {

    PRODUCAO((short) 1),
    HOMOLOGACAO((short) 2);

    private final Short value;

    private CteConstTipoAmbiente(Short value) {
        this.value = value;
    }

    public Short shortValue() {
        return value;
    }

    public static CteConstTipoAmbiente fromValue(short value) {
        for (CteConstTipoAmbiente t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        // Any code other than 1 or 2, such as 0, ends here.
        throw new IllegalArgumentException("Tipo de ambiente inválido: " + value);
    }
}
