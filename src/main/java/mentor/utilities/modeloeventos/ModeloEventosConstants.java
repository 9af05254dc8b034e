/*
 * Numeric codes 0, 1 and 2 for an event's occurrence type, kept as short constants.
 */
package mentor.utilities.modeloeventos;

public class ModeloEventosConstants {

    public static final short TP_OCORRENCIA_SEMPRE_CALCULAR_EVENTO = 0;
    public static final short TP_OCORRENCIA_ANUALMENTE_PERIODO = 1;
    public static final short TP_OCORRENCIA_ESPECIFICAMENTE_PERIODO = 2;

}
