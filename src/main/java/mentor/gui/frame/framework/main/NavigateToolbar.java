/*
 * A fixed toolbar of four record-navigation buttons, each created disabled. Their actions are
 * attached from outside through the getters, and enabling them is also left to other code.
 */
package mentor.gui.frame.framework.main;

import contato.swing.ContatoButton;

import javax.swing.JToolBar;

/**
 * First, prior, next and last record of the screen shown.
 */
public class NavigateToolbar extends JToolBar {

    private final ContatoButton btnFirst = button("|<", "Primeiro");
    private final ContatoButton btnPrior = button("<", "Anterior");
    private final ContatoButton btnNext = button(">", "Próximo");
    private final ContatoButton btnLast = button(">|", "Último");

    public NavigateToolbar() {
        // Not floatable, so the bar cannot be dragged out of the window.
        setFloatable(false);
        add(btnFirst);
        add(btnPrior);
        add(btnNext);
        add(btnLast);
    }

    private static ContatoButton button(String text, String tip) {
        ContatoButton b = new ContatoButton(text);
        b.setToolTipText(tip);
        // Each button is flagged with setDontController and starts disabled.
        b.setDontController();
        b.setEnabled(false);
        return b;
    }

    public ContatoButton getBtnFirst() {
        return btnFirst;
    }

    public ContatoButton getBtnPrior() {
        return btnPrior;
    }

    public ContatoButton getBtnNext() {
        return btnNext;
    }

    public ContatoButton getBtnLast() {
        return btnLast;
    }
}
