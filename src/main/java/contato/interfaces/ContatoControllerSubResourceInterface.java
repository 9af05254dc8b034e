package contato.interfaces;

/**
 * A panel inside a screen that manages the state of its own components.
 */
public interface ContatoControllerSubResourceInterface {
}
