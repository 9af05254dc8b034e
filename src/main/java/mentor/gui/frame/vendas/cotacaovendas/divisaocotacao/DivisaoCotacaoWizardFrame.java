/*
 * A modal dialog that runs a three-step wizard over one sales quotation: division, editing of the
 * new quotation, and printing. The map passed between steps is a static field. showDialog builds
 * the dialog, blocks while it is visible, and then returns that map with whatever the steps left
 * in it. Ending or cancelling the wizard clears every step that supports clearing, then closes the
 * dialog.
 */
package mentor.gui.frame.vendas.cotacaovendas.divisaocotacao;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;
import contato.swing.wizard.WizardPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class DivisaoCotacaoWizardFrame extends JDialog implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static TLogger logger = TLogger.get(DivisaoCotacaoWizardFrame.class);
    private List components = new ArrayList();
    /**
     * Static, so every dialog instance shares one map, and its entries outlive each run until the
     * next run overwrites them.
     */
    private static HashMap hash = new HashMap();
    private static CotacaoVendas cotacaoOld;
    private static CotacaoVendas cotacaoNew;
    private static CotacaoVendas cotacaoNewRest;

    public DivisaoCotacaoWizardFrame(CotacaoVendas cotacao) {
        // The quotation is stored before addWizards runs, because that method puts it into the
        // map.
        DivisaoCotacaoWizardFrame.cotacaoOld = cotacao;
        initComponents();
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
    }

    @Override
    public void goNext(WizardInterface wi, int action) {
    }

    @Override
    public void goPrevious(WizardInterface wi, int action) {
    }

    @Override
    public void endWizard(WizardInterface wi) {
        clearPanels();
        this.dispose();
    }

    @Override
    public void openWizard(WizardInterface wi) {
        clearPanels();
    }

    @Override
    public void cancelWizard(WizardInterface wi) {
        clearPanels();
        this.dispose();
    }

    private void clearPanels() {
        // Only steps that implement the clear interface are reset; the others keep their state.
        for (Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }

    /**
     * The modal setVisible blocks until endWizard or cancelWizard disposes the dialog, so the
     * returned map holds the wizard's final entries.
     */
    public static HashMap showDialog(CotacaoVendas vo) {
        DivisaoCotacaoWizardFrame dialog = new DivisaoCotacaoWizardFrame(vo);
        dialog.setTitle("Divisão de Cotação de Venda");
        dialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
        return hash;
    }

    private void addWizards() {
        try {
            // The map is seeded with the current static values before the wizard starts, because
            // the steps read these keys in showPanel.
            hash.put("cotacaoOld", cotacaoOld);
            hash.put("cotacaoNew", cotacaoNew);
            hash.put("cotacaoNewRest", cotacaoNewRest);
            DivisaoCotacaoVendasFrame divisao = new DivisaoCotacaoVendasFrame();
            CotacaoVendasWizardFrame cotacao = new CotacaoVendasWizardFrame();
            ImpressaoDivisorCotacaoFrame impressao = new ImpressaoDivisorCotacaoFrame();

            // List order sets step order: division first, then editing and saving, then printing.
            components.add(divisao);
            components.add(cotacao);
            components.add(impressao);
            pnlWizardPanel.setWizards(components);
            pnlWizardPanel.startWizard(hash);
            pnlWizardPanel.addWizardListener(this);
            pnlWizardPanel.getResult();
        } catch (ContatoWizardException ex) {
            // A wizard start failure is logged and shown to the user; the dialog is still built.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        scrollWizardPanel = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        // The scroll area is fixed at 1100 by 650, while showDialog sizes the window to the main
        // frame.
        scrollWizardPanel.setMinimumSize(new Dimension(1100, 650));
        scrollWizardPanel.setPreferredSize(new Dimension(1100, 650));
        add(scrollWizardPanel, new GridBagConstraints());
    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoScrollPane scrollWizardPanel;
    // End of variables declaration//GEN-END:variables

}
