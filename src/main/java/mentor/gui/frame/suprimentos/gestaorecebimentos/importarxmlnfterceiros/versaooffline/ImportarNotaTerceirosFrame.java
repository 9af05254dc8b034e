/*
 * Builds the offline import wizard for third-party invoice XML files. The constructor lays out a
 * scroll pane, registers the panel as its own wizard listener and then assembles six steps in a
 * fixed order: choosing the XML file, options, the issuing party, item mapping, grids and lots,
 * and the final invoice screen. The steps go to the inherited wizard machinery, which starts with
 * an empty parameter map. When the wizard finishes, the same sequence restarts with a fresh empty
 * map so the panel is ready for the next file. The other callbacks do nothing.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaooffline;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpNovoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;

public class ImportarNotaTerceirosFrame extends WizardPanel implements WizardListener {

    private ContatoScrollPane scrollWizardPanel;

    public ImportarNotaTerceirosFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        // The listener is registered before putScreens, so endWizard is already in place when
        // startWizard runs.
        addWizardListener(this);
        putScreens();
    }

    private void initComponents() {
        scrollWizardPanel = new ContatoScrollPane();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = .1;
        gridBagConstraints.weighty = .1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    /**
     * Steps appear to the user in the order they are added to the list. afterShow is called on the
     * options, party and item-mapping steps before they are added, while the XML file, grids/lots
     * and invoice steps are added as constructed. A failure to build or start the steps is logged
     * and shown in an error dialog, and the wizard is then not started.
     */
    private void putScreens() {
        try {
            HashMap params = new HashMap();
            List comps = new ArrayList<WizardInterface>();
            comps.add(new ArquivoXMLNotaTerceirosFrame());
            OpcoesImpNotaTerceirosFrame opcoesImpNotaTerceirosFrame = new OpcoesImpNotaTerceirosFrame();
            opcoesImpNotaTerceirosFrame.afterShow();
            comps.add(opcoesImpNotaTerceirosFrame);
            PessoaNotaTercFrame pessoaNotaTercFrame = new PessoaNotaTercFrame();
            pessoaNotaTercFrame.afterShow();
            comps.add(pessoaNotaTercFrame);
            DeParaItensFornecedorFrame deParaItensFornecedorFrame = new DeParaItensFornecedorFrame();
            deParaItensFornecedorFrame.afterShow();
            comps.add(deParaItensFornecedorFrame);
            comps.add(new GradesLotesImportarFrame());
            comps.add(new NotaFiscalTerceirosImpNovoFrame());
            setWizards(comps);
            startWizard(params);

        } catch (ContatoWizardException | FrameDependenceException e) {
            TLogger.get(ImportarNotaTerceirosFrame.class).error(e.getClass(), e);
            DialogsHelper.showError(e.getMessage());
        }
    }

    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
        try {
            // Restarting with an empty map drops whatever the finished run collected, so each
            // import begins at the first step with no carried-over data.
            startWizard(new HashMap());
        } catch (ContatoWizardException ex) {
            TLogger.get(ImportarNotaTerceirosFrame.class).error(ex.getClass(), ex);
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
