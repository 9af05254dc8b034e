/*
 * Four buttons move the current object of a panel's list to the first, prior, next or last item.
 * Each click calls the panel's method, then recomputes the enabled buttons from isListEmpty,
 * isFirst and isLast. Until setBasePanel is called, the buttons are off and clicks do nothing.
 */
package contato.swing;

import contato.controller.ContatoBasePanelInterface;

/**
 * Tool bar with the navigation buttons (first, prior, next, last) over the list of a panel.
 */
public class ContatoToolbarNavigator extends ContatoToolbar {

    private final ContatoButton btnFirst = new ContatoButton("<<");
    private final ContatoButton btnPrior = new ContatoButton("<");
    private final ContatoButton btnNext = new ContatoButton(">");
    private final ContatoButton btnLast = new ContatoButton(">>");

    private ContatoBasePanelInterface basePanel;

    public ContatoToolbarNavigator() {
        super();
        putClientProperty("ACCESS", -10);
        for (ContatoButton b : new ContatoButton[]{btnFirst, btnPrior, btnNext, btnLast}) {
            b.setDontController();
            // Not focusable, so a click leaves keyboard focus where it was.
            b.setFocusable(false);
            add(b);
        }
        btnFirst.addActionListener(e -> go(0));
        btnPrior.addActionListener(e -> go(1));
        btnNext.addActionListener(e -> go(2));
        btnLast.addActionListener(e -> go(3));
        manageNavigationButtons();
    }

    public void setBasePanel(ContatoBasePanelInterface basePanel) {
        this.basePanel = basePanel;
        manageNavigationButtons();
    }

    /**
     * Enables the buttons from the position of the panel's current object.
     */
    public void manageNavigationButtons() {
        // With no panel or an empty list all four buttons are off; first and prior are off on the
        // first item, next and last on the last.
        boolean navigate = basePanel != null && !basePanel.isListEmpty();
        btnFirst.setEnabled(navigate && !basePanel.isFirst());
        btnPrior.setEnabled(navigate && !basePanel.isFirst());
        btnNext.setEnabled(navigate && !basePanel.isLast());
        btnLast.setEnabled(navigate && !basePanel.isLast());
    }

    private void go(int where) {
        if (basePanel == null) {
            return;
        }
        switch (where) {
            case 0:
                basePanel.first();
                break;
            case 1:
                basePanel.prior();
                break;
            case 2:
                basePanel.next();
                break;
            default:
                basePanel.last();
        }
        // Recomputed after every move because the new position may reach either end of the list.
        manageNavigationButtons();
    }
}
