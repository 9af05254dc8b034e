/*
 * Modal dialog that runs a sales-return wizard for one DevolucaoVendas, with a WizardPanel placed
 * inside a scroll pane. Construction builds six step panels in a fixed order: note data, person,
 * items, own or third-party note, payment and reversal entries. It hands them to the wizard panel
 * and starts the wizard with an empty map. openDialog is the entry point; it opens the dialog at
 * the main frame's maximum screen size and blocks until the dialog closes.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardPanel;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class DevolucaoVendasFrame extends JDialog {

    private WizardPanel pnlWizardPanel;
    private static TLogger logger = TLogger.get(DevolucaoVendasFrame.class);
    private DevolucaoVendas devolucaoVendas;
    private ContatoScrollPane scrollWizardPanel;

    /**
     * devolucaoVendas stays null here, and addWizards passes that null to the first step.
     */
    public DevolucaoVendasFrame() {
        initComponents();
        // Created after initComponents, because the scroll pane it is placed in exists only from
        // that point on.
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    public DevolucaoVendasFrame(java.awt.Frame parent, boolean modal, DevolucaoVendas devolucaoVendas) {
        super(parent, modal);
        initComponents();
        this.devolucaoVendas = devolucaoVendas;
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    /**
     * The dialog is modal, so setVisible blocks until it is closed; the method then returns true
     * however the wizard ended.
     */
    public static Boolean openDialog(DevolucaoVendas vo) throws FrameDependenceException {
        DevolucaoVendasFrame dialog = new DevolucaoVendasFrame(MainFrame.getInstance(), true, vo);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        // A null reference centers the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return true;
    }

    private void initComponents() {

        scrollWizardPanel = new contato.swing.ContatoScrollPane();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Fill BOTH and the weights let the scroll pane grow with the dialog, and the 77-pixel
        // internal padding enlarges its minimum size.
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollWizardPanel, gridBagConstraints);

    }

    private void addWizards() {
        try {
            List wizards = new ArrayList();
            DadosNotaDevolucaoFrame dadosNota = new DadosNotaDevolucaoFrame(devolucaoVendas);
            // afterShow is called on four of the steps right after they are built; the items and
            // reversal-entry steps are added without it.
            dadosNota.afterShow();
            dadosNota.popularComboNaturezaOperacao();
            PessoaNotaTercDevolucaoFrame pessoa = new PessoaNotaTercDevolucaoFrame();
            pessoa.afterShow();
            ItensNotaDevolucaoVendasFrame itens = new ItensNotaDevolucaoVendasFrame();
            NotaPropriaTercDevolucaoFrame nota = new NotaPropriaTercDevolucaoFrame();
            nota.afterShow();
            DadosPagamentoDevolucaoFrame pag = new DadosPagamentoDevolucaoFrame();
            pag.afterShow();
            DadosLancEstornoDevolucaoFrame lanc = new DadosLancEstornoDevolucaoFrame();

            // The order of this list sets the step order passed to setWizards.
            wizards.add(dadosNota);
            wizards.add(pessoa);
            wizards.add(itens);
            wizards.add(nota);
            wizards.add(pag);
            wizards.add(lanc);
            pnlWizardPanel.setWizards(wizards);
            pnlWizardPanel.startWizard(new HashMap());
        } catch (ContatoWizardException | FrameDependenceException e) {
            logger.error(e.getClass(), e);
            DialogsHelper.showError("Erro ao abrir o wizard de importação.\n" + e.getMessage());
        }
    }

}
