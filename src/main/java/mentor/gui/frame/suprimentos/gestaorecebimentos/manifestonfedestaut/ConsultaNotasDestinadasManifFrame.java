/*
 * A wizard step that wraps a ConsultaNFeDestFrame in a scroll pane and forwards the wizard
 * callbacks to it. isValidNext copies the screen into the panel's current object and then runs its
 * pre-save validation. closePanel runs the panel's confirm action and returns an empty map, so
 * this step hands no parameters on. ManifestoNfeAutFrame builds it and calls afterShow before the
 * wizard starts.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut;

import com.touchcomp.basementorlogger.TLogger;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.ConsultaNFeDestFrame;

import mentorcore.exceptions.ExceptionService;

public class ConsultaNotasDestinadasManifFrame extends JPanel implements WizardInterface {

    private static TLogger logger = TLogger.get(ConsultaNotasDestinadasManifFrame.class);
    
    private ConsultaNFeDestFrame pnlConsultaNfeDestFrame;
    
    private ContatoScrollPane scrollConsulta;

    public ConsultaNotasDestinadasManifFrame() {
        initComponents();
        pnlConsultaNfeDestFrame = new ConsultaNFeDestFrame();
        // The panel is cleared before it is placed in the viewport and before its component state
        // is set, so it opens without leftover values.
        pnlConsultaNfeDestFrame.clearScreen();
        scrollConsulta.setViewportView(pnlConsultaNfeDestFrame);
        ContatoManageComponents.manageComponentsState(pnlConsultaNfeDestFrame, 2, true, 4);
    }

    private void initComponents() {

        scrollConsulta = new ContatoScrollPane();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollConsulta, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int op) throws ContatoWizardException {
    }

    @Override
    public HashMap closePanel(int op) throws ContatoWizardException {
        try {
            pnlConsultaNfeDestFrame.confirmAction();
            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao consultar notas destinadas."+ ex.getMessage());
        }
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // This must run before the validation, otherwise isValidBeforeSave would check the object
        // as it was before the user's latest edits.
        pnlConsultaNfeDestFrame.screenToCurrentObject();
        return pnlConsultaNfeDestFrame.isValidBeforeSave();
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Consulta de notas destinadas";
    }

    public void afterShow() throws FrameDependenceException {
        pnlConsultaNfeDestFrame.afterShow();
    }
}
