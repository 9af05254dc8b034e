package mentor.gui.controller.type;

/**
 * Interface implementada por toda a tela "Principal" de manutencao de objetos.
 */
public interface Show {

    /**
     * Shows the main maintenance screen for the object.
     */
    public void showScreen();
}
