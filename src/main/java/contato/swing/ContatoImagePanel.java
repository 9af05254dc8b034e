package contato.swing;

/**
 * Panel used as the frame of an image area.
 */
public class ContatoImagePanel extends ContatoPanel {

    public ContatoImagePanel() {
        super();
    }
}
