package contato.interfaces;

/**
 * A component that knows how to empty itself; ContatoClearUtil calls it when a screen is cleared.
 */
public interface ContatoClearComponent {

    public void clear();
}
