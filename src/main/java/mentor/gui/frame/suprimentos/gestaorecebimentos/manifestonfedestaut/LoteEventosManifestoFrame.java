/*
 * Last wizard step: it shows and saves a LoteEventosNFe inside an embedded LoteEventosNFeFrame.
 * showPanel takes the lot from the "lote" entry that SelecionarNotasManifFrame.closePanel returns
 * and pushes it onto the screen. closePanel with op 1 runs the panel's confirm steps and turns any
 * service error into a ContatoWizardException. Validation before advancing is left to the embedded
 * panel.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut;

import com.touchcomp.basementor.model.vo.LoteEventosNFe;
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
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;

import mentorcore.exceptions.ExceptionService;

public class LoteEventosManifestoFrame extends JPanel implements WizardInterface, AfterShow {

    private static TLogger logger = TLogger.get(LoteEventosManifestoFrame.class);
    
    private LoteEventosNFeFrame pnlLoteEventosNfeFrame;
    
    private ContatoScrollPane scrollLoteeventos;

    /** Creates new form LoteEventosManifestoFrame */
    public LoteEventosManifestoFrame() {
        initComponents();
        
        pnlLoteEventosNfeFrame = new LoteEventosNFeFrame();
        scrollLoteeventos.setViewportView(pnlLoteEventosNfeFrame);
        // Unlike the consultation step, the component state is set on this wrapper panel and not
        // on the embedded frame.
        ContatoManageComponents.manageComponentsState(this, 1, true, 4);
    }

    private void initComponents() {

        scrollLoteeventos = new ContatoScrollPane();
        GridBagConstraints gridBagConstraints;

        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollLoteeventos, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap hm, int i) throws ContatoWizardException {
        // A map without a "lote" entry gives null, and that null is set as the current object.
        LoteEventosNFe l = (LoteEventosNFe) hm.get("lote");
        pnlLoteEventosNfeFrame.setCurrentObject(l);
        // Copies the lot's values into the embedded panel's fields.
        pnlLoteEventosNfeFrame.callCurrentObjectToScreen();
    }

    @Override
    public HashMap closePanel(int i) throws ContatoWizardException {
        // Only op 1 saves. Any other value returns the empty map without touching the lot.
        if (i == 1) {
            try {
                // Both calls share one try block, so an ExceptionService from confirmAction skips
                // confirmBeforeAction and is rethrown with the service message appended.
                pnlLoteEventosNfeFrame.confirmAction();
                pnlLoteEventosNfeFrame.confirmBeforeAction();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException("Erro ao salvar o lote de eventos."+ex.getMessage());
            }
        }
        // An empty map is returned, so nothing is passed beyond this step.
        return new HashMap();
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return pnlLoteEventosNfeFrame.isValidBeforeSave();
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
        return "Lote de Eventos";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // ManifestoNfeAutFrame calls this before the wizard starts, so the embedded panel is
        // prepared at construction time.
        pnlLoteEventosNfeFrame.afterShow();
    }
}
