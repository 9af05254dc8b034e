package mentor.gui.controller.type;

/**
 * Esta interface deve ser implementada pelos controllers que informam se a
 * tela deve ser atualizada apos ser exibida.
 */
public interface UpdateAfterShow {

    /**
     * True when the screen must be refreshed after it is shown.
     */
    public boolean isUpdate();
}
