package contato.constants;

/**
 * Base of the program's constants interface.
 */
public interface ContatoConstants {

    String EMPTY = "";
}
