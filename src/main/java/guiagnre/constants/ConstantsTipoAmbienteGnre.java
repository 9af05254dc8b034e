/*
 * Maps the two send environments to their short codes, and fromValue turns a code back into a
 * constant.
 */
package guiagnre.constants;

/**
 * Ambiente de envio: 1 produção, 2 homologação (tpAmb).
 */
public enum ConstantsTipoAmbienteGnre {

    PRODUCAO((short) 1),
    HOMOLOGACAO((short) 2);

    private final Short value;

    private ConstantsTipoAmbienteGnre(Short value) {
        this.value = value;
    }

    public Short shortValue() {
        return value;
    }

    /**
     * Scans values() in order, so 1 gives PRODUCAO and 2 gives HOMOLOGACAO; any other code, such
     * as 3, throws IllegalArgumentException.
     */
    public static ConstantsTipoAmbienteGnre fromValue(short value) {
        for (ConstantsTipoAmbienteGnre t : values()) {
            // The Short field is unboxed here, so the values are compared as numbers and not as
            // references.
            if (t.value == value) {
                return t;
            }
        }
        throw new IllegalArgumentException("Tipo de ambiente inválido: " + value);
    }
}
