/*
 * Shows the report choices for one order as four tabs, each a separate report panel built with the
 * same order. showDialog puts this panel in a dialog owned by the main frame, sizes it to 650 by
 * 400 and centres it on the screen.
 */
package mentor.gui.frame.vendas.pedido_1.relatorios;

import com.touchcomp.basementor.model.vo.Pedido;

import contato.swing.ContatoDialog;
import contato.swing.ContatoTabbedPane;

import mentor.gui.frame.framework.main.MainFrame;

public class RelatoriosPedidoDialogFrame extends javax.swing.JPanel {

    private ContatoTabbedPane tabbed;

    public RelatoriosPedidoDialogFrame(Pedido ped) {
        initComponents();
        addPanels(ped);
    }

    private void initComponents() {

        tabbed = new ContatoTabbedPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Fill BOTH with non-zero weights lets the tab pane take all the space the dialog gives
        // this panel.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabbed, gridBagConstraints);
    }

    private void addPanels(Pedido ped) {
        tabbed.addTab("Individual 1", new RelatorioIndividualPedidoFrame(ped));
        tabbed.addTab("Individual 2 - Sem Valores", new RelatorioIndResPedidoFrame(ped));
        tabbed.addTab("Individual 3 - Resumido", new RelatorioPedidoResumidoFrame(ped));
        tabbed.addTab("Individual 4 - Resumido", new RelatorioPedidoResumidoMod2Frame(ped));
    }

    public static void showDialog(Pedido ped) {
        RelatoriosPedidoDialogFrame rel = new RelatoriosPedidoDialogFrame(ped);
        ContatoDialog d = new ContatoDialog(MainFrame.getInstance(), false);
        d.setContentPane(rel);
        d.setSize(650, 400);
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }
}
