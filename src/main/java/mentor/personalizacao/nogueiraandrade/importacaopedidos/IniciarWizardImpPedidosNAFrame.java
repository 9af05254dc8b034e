/*
 * Hosts an import wizard inside a scroll pane that fills the panel. addWizards builds two steps in
 * order: the file and settings step, then FaseProcessarClientesNAFrame. It hands them to a
 * WizardPanel and starts it with an empty parameter map. Errors from building or starting the
 * wizard are logged and shown in a dialog rather than thrown.
 */
package mentor.personalizacao.nogueiraandrade.importacaopedidos;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;

public class IniciarWizardImpPedidosNAFrame extends JPanel {

    private WizardPanel pnlWizardPanel;

    /**
     * Método construtor.
     *
     */
    public IniciarWizardImpPedidosNAFrame() {
        // initComponents creates scrollWizardPanel, so it must run before the wizard panel is set
        // as its viewport view.
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        putClientProperty("ACCESS", -10);
    }

    /**
     * Inicia os componentes
     */
    private void initComponents() {

        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollWizardPanel, gridBagConstraints);
    }

    /**
     * Adiciona os Wizards ao componente.
     */
    private void addWizards() {
        // The list order is the step order, so the file selection step runs before client
        // processing.
        try {
            List aux = new ArrayList();
            FaseSelecionarArquivoNAFrame arq = new FaseSelecionarArquivoNAFrame();
            FaseProcessarClientesNAFrame pes = new FaseProcessarClientesNAFrame();
            ContatoManageComponents.manageComponentsState(pes, 1, true, 1);
            aux.add(arq);
            aux.add(pes);
            pnlWizardPanel.setWizards(aux);
            // The first step's showPanel ignores the parameter map, so an empty map is enough to
            // start.
            pnlWizardPanel.startWizard(new HashMap());

        } catch (FrameDependenceException ex) {
            Logger.getLogger(IniciarWizardImpPedidosNAFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ContatoWizardException ex) {
            Logger.getLogger(IniciarWizardImpPedidosNAFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.");
        }
    }

    /**
     * Declaracoes de variaveis.
     */
    private ContatoScrollPane scrollWizardPanel;

}
