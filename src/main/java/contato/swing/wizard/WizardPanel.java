/*
 * Shows one step at a time in a CardLayout panel. index is shared by all the moves: it is -1
 * before the start and otherwise points at the step shown. show() changes it only after that
 * step's showPanel succeeds. Calls must go setWizards, then startWizard, before any button can
 * act. Button actions go through run, which turns a ContatoWizardException into an error dialog.
 * Listeners are notified after each move, from a copy of the list.
 */
package contato.swing.wizard;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;

/**
 * Runs a list of wizard steps one after the other, with previous / next / finish / cancel
 * buttons. The parameters start as those given to startWizard and grow with what each step
 * gives back when it is left; getResult returns them.
 */
public class WizardPanel extends ContatoPanel {

    /**
     * Action codes passed to showPanel and closePanel, matching those WizardInterface describes.
     */
    private static final int START = 0;
    private static final int NEXT = 1;
    private static final int PRIOR = 2;

    private final ContatoLabel lblDescription = new ContatoLabel();
    private final ContatoPanel pnlContent = new ContatoPanel(new CardLayout());
    private final ContatoButton btnPrior = new ContatoButton("< Anterior");
    private final ContatoButton btnNext = new ContatoButton("Próximo >");
    private final ContatoButton btnFinish = new ContatoButton("Finalizar");
    private final ContatoButton btnCancel = new ContatoButton("Cancelar");

    private final List<WizardListener> listeners = new ArrayList<>();

    private List<WizardInterface> wizards = new ArrayList<>();

    /**
     * The same map object is given to every step's showPanel, so a step may also change it
     * directly.
     */
    private HashMap parameters = new HashMap();

    /**
     * -1 means no step is shown; manageButtons then disables every button.
     */
    private int index = -1;

    public WizardPanel() {
        super(new BorderLayout());
        lblDescription.setFont(lblDescription.getFont().deriveFont(Font.BOLD, 14f));
        lblDescription.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        ContatoPanel pnlButtons = new ContatoPanel(new FlowLayout(FlowLayout.RIGHT));
        for (ContatoButton b : new ContatoButton[]{btnPrior, btnNext, btnFinish, btnCancel}) {
            b.setDontController();
            pnlButtons.add(b);
        }
        add(lblDescription, BorderLayout.NORTH);
        add(pnlContent, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.SOUTH);
        btnPrior.addActionListener(e -> run(this::previous));
        btnNext.addActionListener(e -> run(this::next));
        btnFinish.addActionListener(e -> run(this::finish));
        // cancel throws nothing, so it does not go through run.
        btnCancel.addActionListener(e -> cancel());
        manageButtons();
    }

    /**
     * A wizard that extends this panel may lay out its own form with grid constraints
     * (ImportarNotaTerceirosFrame): such a component goes beside the steps, on the right.
     */
    @Override
    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
        // Any other constraint passes unchanged, so this panel's own NORTH, CENTER and SOUTH adds
        // are unaffected.
        super.addImpl(comp, constraints instanceof java.awt.GridBagConstraints ? BorderLayout.EAST : constraints, index);
    }

    public void addWizardListener(WizardListener listener) {
        listeners.add(listener);
    }

    public void setWizards(List wizards) {
        // The list is copied, so later changes to the caller's list do not alter the steps; null
        // means no steps. The index is reset, so the buttons stay off until startWizard.
        this.wizards = new ArrayList<>(wizards != null ? wizards : new ArrayList<>());
        pnlContent.removeAll();
        index = -1;
        manageButtons();
    }

    /**
     * Shows the first step with the given parameters.
     */
    public void startWizard(HashMap parameters) throws ContatoWizardException {
        // The given map is kept, not copied, so the caller's map also receives what the steps add;
        // null starts from an empty map.
        this.parameters = parameters != null ? parameters : new HashMap();
        // With no steps, nothing is shown, the buttons stay disabled and no listener is told.
        if (wizards.isEmpty()) {
            return;
        }
        // If the first step's showPanel throws, index stays -1 and the exception reaches the
        // caller.
        show(0, START);
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.openWizard(wizards.get(0));
        }
    }

    /**
     * The parameters as the steps left them.
     */
    public HashMap getResult() {
        return parameters;
    }

    private void next() throws ContatoWizardException {
        // Next is enabled only below the last step, so index + 1 is a valid step.
        WizardInterface current = wizards.get(index);
        // A step that refuses keeps the wizard where it is, with no message from here.
        if (!current.isValidNext()) {
            return;
        }
        // The values returned merge before the next step's showPanel, so that step sees them, and
        // equal keys overwrite. For example, a step returning {a=1} gives the next step a map with
        // a=1.
        putAll(current.closePanel(NEXT));
        // If the next step's showPanel throws, the merged values stay but the view and index
        // remain on the current step.
        show(index + 1, NEXT);
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.goNext(wizards.get(index), index);
        }
    }

    private void previous() throws ContatoWizardException {
        WizardInterface current = wizards.get(index);
        if (!current.isValidPrior()) {
            return;
        }
        putAll(current.closePanel(PRIOR));
        // Going back also merges what the step returns, so its entries survive a return to it.
        show(index - 1, PRIOR);
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.goPrevious(wizards.get(index), index);
        }
    }

    private void finish() throws ContatoWizardException {
        WizardInterface current = wizards.get(index);
        if (!current.isValidNext()) {
            return;
        }
        // Finishing leaves the last step forward, as the steps that save on leaving expect.
        putAll(current.closePanel(NEXT));
        // The view is not changed here; WizardFrame, as a listener, disposes the window. Listeners
        // receive the last step.
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.endWizard(current);
        }
    }

    private void cancel() {
        // Before the start there is no step to report.
        if (index < 0) {
            return;
        }
        for (WizardListener l : new ArrayList<>(listeners)) {
            l.cancelWizard(wizards.get(index));
        }
    }

    private void show(int newIndex, int action) throws ContatoWizardException {
        WizardInterface wizard = wizards.get(newIndex);
        // showPanel runs before index changes, so an exception leaves the previous step in place.
        wizard.showPanel(parameters, action);
        index = newIndex;
        pnlContent.removeAll();
        // removeAll first leaves the CardLayout holding only this one card, under a fixed name.
        pnlContent.add(wizard.getViewComponent(), "step");
        // The second of three steps described as Dados reads "2/3 - Dados"; a null description
        // gives "2/3 - ".
        lblDescription.setText((index + 1) + "/" + wizards.size() + " - " + (wizard.getDescription() != null ? wizard.getDescription() : ""));
        manageButtons();
        pnlContent.revalidate();
        pnlContent.repaint();
    }

    private void putAll(HashMap values) {
        if (values != null) {
            // A step that returns null from closePanel adds nothing.
            parameters.putAll(values);
        }
    }

    private void manageButtons() {
        boolean started = index >= 0;
        // With three steps at index 2, Previous and Finish are on and Next is off. With a single
        // step, only Finish and Cancel are on.
        btnPrior.setEnabled(started && index > 0);
        btnNext.setEnabled(started && index < wizards.size() - 1);
        btnFinish.setEnabled(started && index == wizards.size() - 1);
        btnCancel.setEnabled(started);
    }

    private interface Step {

        void run() throws ContatoWizardException;
    }

    /**
     * A step's error is shown to the user and the wizard stays on whatever step show last reached.
     */
    private void run(Step step) {
        try {
            step.run();
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }
}
