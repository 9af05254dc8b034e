/*
 * Dialog whose content is one WizardPanel, with the dialog itself registered as the panel's
 * listener. showWizard builds it, loads the steps and shows the first step before the window is
 * made visible. The panel's finish or cancel disposes it, and step moves need nothing here.
 */
package contato.swing.wizard;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

/**
 * Window that runs a wizard (WizardPanel) over the given steps; it closes when the wizard ends or
 * is cancelled.
 */
public class WizardFrame extends JDialog implements WizardListener {

    private final WizardPanel wizardPanel = new WizardPanel();

    private WizardFrame(boolean modal) {
        // The owner is whichever window is active at creation, possibly none. The modality is
        // chosen by the flag.
        super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Assistente",
                modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setContentPane(wizardPanel);
        wizardPanel.addWizardListener(this);
    }

    /**
     * Opens the wizard window with the steps (WizardInterface) and the starting parameters.
     */
    public static WizardFrame showWizard(List wizards, Dimension size, HashMap parameters, boolean modal) {
        WizardFrame frame = new WizardFrame(modal);
        try {
            frame.wizardPanel.setWizards(wizards);
            frame.wizardPanel.startWizard(parameters);
        } catch (ContatoWizardException ex) {
            ContatoDialogsHelper.showError(ex.getMessage());
            frame.dispose();
            return frame;
        }
        // With no size given, pack fits the first step; passing null to setLocationRelativeTo then
        // centres the dialog on the screen.
        if (size != null) {
            frame.setSize(size);
        } else {
            frame.pack();
        }
        frame.setLocationRelativeTo(null);
        // With modal true, this call blocks until the dialog is disposed, so the frame returned is
        // already closed.
        frame.setVisible(true);
        return frame;
    }

    /**
     * The panel swaps its own steps, so opening and step moves need no action from the window.
     */
    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void goNext(WizardInterface wizard, int index) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int index) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
        dispose();
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        dispose();
    }
}
