/*
 * Hosts a three-step order-splitting wizard inside a scroll pane that fills this panel. The steps
 * are the items step, the order step and the print step. The order of the `components` list is the
 * order of the steps. When the wizard opens, ends or is cancelled, every step that implements
 * ContatoClearComponent is cleared, so the next run starts from empty screens. Wizard or
 * frame-dependency errors raised while the steps are built are logged and shown in an error
 * dialog, and this panel then stays without a running wizard.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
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

public class DivisorPedidosWizardFrame extends JPanel
        implements WizardListener {

    private WizardPanel pnlWizardPanel;
    private static TLogger logger = TLogger.get(DivisorPedidosWizardFrame.class);
    /**
     * Holds the step panels in wizard order, and `clearPanels` reads the same list to reset them.
     * It is declared raw, so it accepts any object.
     */
    private List components = new ArrayList();
    private ContatoScrollPane scrollWizardPanel;

    public DivisorPedidosWizardFrame() {
        initComponents();
        // Created after `initComponents` because the scroll pane it is placed in must already
        // exist.
        pnlWizardPanel = new WizardPanel();
        scrollWizardPanel.setViewportView(pnlWizardPanel);
        addWizards();
        this.putClientProperty("ACCESS", -10);
    }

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

    private void addWizards() {
        try {
            ItensDivisorPedidoWizardFrame itens = new ItensDivisorPedidoWizardFrame();
            PedidoWizardFrame pedido = new PedidoWizardFrame();
            // Runs the order step's `afterShow` before the wizard starts, so the embedded order
            // screen is set up before its first `showPanel`. A FrameDependenceException raised
            // here ends the whole setup in the catch below.
            pedido.afterShow();
            components.add(itens);
            components.add(pedido);

            components.add(new ImpressaoDivisorPedidoFrame());
            pnlWizardPanel.setWizards(components);

            // The wizard starts with an empty parameter map, and the steps exchange their data
            // through it.
            pnlWizardPanel.startWizard(new HashMap<Object, Object>());
            pnlWizardPanel.addWizardListener(this);
        } catch (ContatoWizardException | FrameDependenceException e) {
            logger.error(e.getMessage(), e);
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
     * Clears only the steps that support clearing. Other entries in `components` are skipped
     * without error.
     */
    private void clearPanels() {
        for (Object o : components) {
            if (o instanceof ContatoClearComponent) {
                ((ContatoClearComponent) o).clear();
            }
        }
    }
}
