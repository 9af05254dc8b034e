/*
 * Hosts the online import wizard inside a scrollable panel. The constructor wraps a wizard panel,
 * fills it with six steps in a fixed order (NF-e search, import options, issuing party, item
 * mapping, grids and lots, invoice) and starts it with an empty map. The frame listens to that
 * wizard. When the wizard opens, ends or is cancelled, the frame clears every step that supports
 * clearing, so a new import does not see data from the previous one. Moving forward or back needs
 * no action here.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.GradesLotesImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpNovoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.OpcoesImpNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.PessoaNotaTercFrame;

public class ImportarNotaTerceirosCentralDocEletronicosFrame extends JPanel implements WizardListener {

    private final TLogger logger = TLogger.get(ImportarNotaTerceirosCentralDocEletronicosFrame.class);

    private final List componentes;
    private final WizardPanel pnlWizardPanel;
    private ContatoScrollPane scrollWizardPanel;

    public ImportarNotaTerceirosCentralDocEletronicosFrame() {
        // initComponents must run first because the scroll pane it creates receives the wizard
        // panel below. The list and the wizard panel must exist before addWizards fills and starts
        // them.
        initComponents();
        componentes = new ArrayList();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(scrollWizardPanel, gridBagConstraints);
    }

    private void addWizards() {
        try {
            PesquisarNFeCentralDocEletronicosFrame pesquisarNFeCentralDocEletronicos = new PesquisarNFeCentralDocEletronicosFrame();
            OpcoesImpNotaTerceirosFrame op = new OpcoesImpNotaTerceirosFrame();
            op.afterShow();
            PessoaNotaTercFrame pes = new PessoaNotaTercFrame();
            pes.afterShow();
            // The search step's component state is set through the shared manager before it joins
            // the list. The options and party steps get afterShow, and the other three are added
            // as constructed.
            ContatoManageComponents.manageComponentsState(pesquisarNFeCentralDocEletronicos, 1, true, 1);
            DeParaItensFornecedorFrame dePara = new DeParaItensFornecedorFrame();
            GradesLotesImportarFrame grade = new GradesLotesImportarFrame();
            NotaFiscalTerceirosImpNovoFrame nf = new NotaFiscalTerceirosImpNovoFrame();

            componentes.add(pesquisarNFeCentralDocEletronicos);
            componentes.add(op);
            componentes.add(pes);
            componentes.add(dePara);
            componentes.add(grade);
            componentes.add(nf);
            pnlWizardPanel.setWizards(componentes);
            pnlWizardPanel.startWizard(new HashMap());
            // The listener is registered after startWizard, so this frame only receives events
            // raised after the wizard has started.
            pnlWizardPanel.addWizardListener(this);

        } catch (ContatoWizardException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao abrir o Wizard de Importação!");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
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
        clearPanels();
    }

    @Override
    public void openWizard(WizardInterface wizard) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
        clearPanels();
    }

    /**
     * Only steps implementing ContatoClearComponent are cleared; the others keep their state
     * between runs.
     */
    private void clearPanels() {
        for (Object o : componentes) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }
}
