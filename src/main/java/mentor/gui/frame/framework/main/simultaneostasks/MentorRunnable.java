package mentor.gui.frame.framework.main.simultaneostasks;

import java.awt.Component;

/**
 * A task the main window runs in the background; while it runs, the component given is locked
 * and, when it is the screen shown, the screen is in the state given.
 */
public abstract class MentorRunnable implements Runnable {

    private final String identificador;
    private final String descricao;
    private Component component;
    private Integer stateScreen;

    public MentorRunnable(String identificador, String descricao) {
        this.identificador = identificador;
        this.descricao = descricao;
    }

    public String getIdentificador() {
        return identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Integer getStateScreen() {
        return stateScreen;
    }

    public void setStateScreen(int stateScreen) {
        this.stateScreen = stateScreen;
    }
}
