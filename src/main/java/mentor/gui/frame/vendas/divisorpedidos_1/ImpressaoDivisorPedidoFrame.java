/*
 * Last wizard step, which prints either the original order or the newly split order. It keeps the
 * parameter map it receives in `showPanel` and reads the "pedidoOld" and "pedidoNew" entries from
 * it when a button is pressed. Both buttons share this panel as their single action listener, and
 * the listener tells them apart by event source. The step always allows finishing, never allows
 * going back, and passes the map on unchanged.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.gui.frame.vendas.pedido_1.relatorios.RelatoriosPedidoDialogFrame;

public class ImpressaoDivisorPedidoFrame extends JPanel
        implements WizardInterface, ActionListener {

    /**
     * Set by `showPanel` and null before it runs. Button clicks need it to be set.
     */
    private HashMap map;
    private ContatoButton btnImprimirPEd;
    private ContatoButton btnImprimirPedNovo;

    public ImpressaoDivisorPedidoFrame() {
        initComponents();
        // Both buttons report to the same `actionPerformed`, which picks the order to print by
        // comparing the event source.
        btnImprimirPEd.addActionListener(this);
        btnImprimirPedNovo.addActionListener(this);
    }

    private void initComponents() {
        btnImprimirPEd = new ContatoButton();
        btnImprimirPedNovo = new ContatoButton();

        setLayout(new GridBagLayout());

        btnImprimirPEd.setIcon(new ImageIcon(
                ImageProviderFact.get().getImagePrint()
                                   ));
        btnImprimirPEd.setText("Imprimir Pedido ");
        btnImprimirPEd.setMinimumSize(new Dimension(160, 20));
        btnImprimirPEd.setPreferredSize(new Dimension(160, 20));
        add(btnImprimirPEd, new GridBagConstraints());

        btnImprimirPedNovo.setIcon(new ImageIcon(
                ImageProviderFact.get().getImagePrint()
                                   ));
        btnImprimirPedNovo.setText("Imprimir Pedido novo");
        btnImprimirPedNovo.setMinimumSize(new Dimension(160, 20));
        btnImprimirPedNovo.setPreferredSize(new Dimension(160, 20));
        add(btnImprimirPedNovo, new GridBagConstraints());
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Stores the map itself rather than a copy, so it holds whatever earlier steps put into
        // it, such as the saved orders merged in by the order step.
        this.map = parameters;
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        return this.map;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Returns false, so the user cannot step back once the orders have been saved.
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Impressão";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both orders are read on every click, though only one is printed. A missing key yields
        // null, which is passed on to the report dialog.
        Pedido pedN = (Pedido) map.get("pedidoNew");
        Pedido pedO = (Pedido) map.get("pedidoOld");
        // `btnImprimirPEd` prints the original order from "pedidoOld", and `btnImprimirPedNovo`
        // prints the new one from "pedidoNew".
        if (e.getSource().equals(btnImprimirPEd)) {
            printPed(pedO);
        } else if (e.getSource().equals(btnImprimirPedNovo)) {
            printPed(pedN);
        }
    }

    private void printPed(Pedido pedido) {
        RelatoriosPedidoDialogFrame.showDialog(pedido);
    }
}
