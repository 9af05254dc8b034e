/*
 * Enum of the two ambiente codes, each holding its short; shortValue and fromValue convert between
 * the constant and the code.
 */
package manifestocteeletronico.constants;

/**
 * Ambiente de envio: 1 produção, 2 homologação (tpAmb).
 */
public enum ManifestoCteConstTipoAmbiente {

    PRODUCAO((short) 1),
    HOMOLOGACAO((short) 2);

    private final Short value;

    private ManifestoCteConstTipoAmbiente(Short value) {
        this.value = value;
    }

    public Short shortValue() {
        return value;
    }

    /**
     * Scans values(); t.value is unboxed, so the match is by number, and any code other than 1 or
     * 2 throws.
     */
    public static ManifestoCteConstTipoAmbiente fromValue(short value) {
        for (ManifestoCteConstTipoAmbiente t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        throw new IllegalArgumentException("Tipo de ambiente inválido: " + value);
    }
}
