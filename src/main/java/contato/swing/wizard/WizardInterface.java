package contato.swing.wizard;

import java.awt.Component;
import java.util.HashMap;

/**
 * A step of a wizard. The wizard hands each step the parameters built by the steps before it
 * (showPanel) and takes back what the step adds when it is left (closePanel). The action tells
 * how the step is reached or left: 0 start, 1 next (finishing too), 2 previous.
 */
public interface WizardInterface {

    public String getDescription();

    public Component getViewComponent();

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException;

    public HashMap closePanel(int action) throws ContatoWizardException;

    public boolean isValidNext() throws ContatoWizardException;

    public boolean isValidPrior() throws ContatoWizardException;
}
