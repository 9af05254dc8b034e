/*
 * Two short codes, 0 for PROCEDURE and 1 for TRIGGER, to tell them apart.
 */
package mentor.utilities.procedimentotriggerbd;

public class ProcedimentoTriggerBDConstants {

    public static final short PROCEDURE = 0;
    public static final short TRIGGER = 1;
}
