package contato.swing.wizard;

/**
 * Told as a wizard moves between its steps.
 */
public interface WizardListener {

    public void openWizard(WizardInterface wizard);

    public void goNext(WizardInterface wizard, int index);

    public void goPrevious(WizardInterface wizard, int index);

    public void endWizard(WizardInterface wizard);

    public void cancelWizard(WizardInterface wizard);
}
