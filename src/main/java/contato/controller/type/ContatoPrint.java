package contato.controller.type;

/**
 * A screen that can print.
 */
public interface ContatoPrint {

    void print() throws Exception;
}
