/*
 * Top-level wizard that chains the four import steps in a fixed order. The order is: reading the
 * XML files, sorting and importing CTe, RPS and Pre RPS, editing those documents, and building the
 * billing lots. It registers itself as its own wizard listener. When the wizard ends, a new run
 * starts with an empty parameter map.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

public class ImportarConhecimentosFrame extends WizardPanel implements WizardListener {

    public ImportarConhecimentosFrame() {
        initComponents();
        // Sets the "ACCESS" client property on the panel to the value -10.
        this.putClientProperty("ACCESS", -10);
        addWizardListener(this);
        putScreens();
    }

    private void initComponents() {
    }

    private void putScreens() {
        try {
            //Inicia os wizards
            HashMap params = new HashMap();
            List componL = new ArrayList();
            // The list order sets the step order, so each step's showPanel receives what the step
            // before it wrote in closePanel.
            componL.add(new DadosXMLNFeCteFrame());
            componL.add(new DadosPessoasRPSCTEFrame());
            componL.add(new DadosCTERPSFrame());
            componL.add(new DadosLoteFatRPSCTEFrame());
            // The run starts with an empty "files" list in the shared parameter map.
            params.put("files", new ArrayList());
            this.setWizards(componL);
            this.startWizard(params);
        } catch (ContatoWizardException ex) {
            // Errors from building or starting the wizard are logged and shown in a dialog instead
            // of being thrown from the constructor.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (Throwable ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private static final TLogger logger = TLogger.get(ImportarConhecimentosFrame.class);

    @Override
    public void goNext(WizardInterface wizard, int index) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int index) {

    }

    @Override
    public void endWizard(WizardInterface wizard) {
        // When the wizard finishes, it starts over at once with a new empty map, so nothing from
        // the finished run is carried into the next one.
        try {
            HashMap params = new HashMap();
            this.startWizard(params);
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

}
