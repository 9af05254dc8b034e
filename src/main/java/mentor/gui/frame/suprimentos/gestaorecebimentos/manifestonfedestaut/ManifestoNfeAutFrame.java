/*
 * Builds the automatic manifest screen: a WizardPanel in a scroll pane, filled with three steps in
 * this order: consultation of destinated notes, note selection and the event lot. Each step is
 * constructed and has afterShow called before the list is set and the wizard is started with an
 * empty parameter map. The selection step's closePanel returns the lot under "lote", and the lot
 * step's showPanel reads that key, so the selection step is placed before the lot step. Setup
 * errors are logged and shown in an error dialog.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

public class ManifestoNfeAutFrame extends JPanel {

    private static TLogger logger = TLogger.get(ManifestoNfeAutFrame.class);
    
    private WizardPanel pnlWizardPanel;
    
    private ContatoScrollPane scrollWizardPanel;

    /** Creates new form ManifestoNfeAutFrame */
    public ManifestoNfeAutFrame() {
        initComponents();

        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Adds 77 pixels to the scroll pane's minimum width and height.
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    private void addWizards() {
        try {
            List aux = new ArrayList();
            ConsultaNotasDestinadasManifFrame c = new ConsultaNotasDestinadasManifFrame();
            c.afterShow();
            SelecionarNotasManifFrame s = new SelecionarNotasManifFrame();
            s.afterShow();
            LoteEventosManifestoFrame l = new LoteEventosManifestoFrame();
            l.afterShow();
            aux.add(c);
            aux.add(s);
            aux.add(l);

            pnlWizardPanel.setWizards(aux);
            pnlWizardPanel.startWizard(new HashMap());
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }
}
