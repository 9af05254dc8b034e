package contato.swing;

/**
 * Panel whose children follow the screen state in read-write mode (its "ACCESS" is 1).
 */
public class ContatoPanelController extends ContatoPanel {

    public ContatoPanelController() {
        super();
        setReadWrite();
    }
}
