package mentor.gui.frame.vendas.geracaonfpedidocomercio;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Modal window that runs the invoice-generation wizard for one counter order.
 */
public class GeracaoNFPedidoComercioWizardDialog extends JDialog {

    private GeracaoNFPedidoComercioWizardDialog(PedidoComercio pedidoComercio) {
        setTitle("Geração de Nota Fiscal - Pedido Comércio");
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setContentPane(new GeracaoNFPedidoComercioWizardFrame(pedidoComercio));
        setSize(900, 600);
        setModal(true);
    }

    /**
     * Opens the wizard for the order and blocks until the window is closed.
     */
    public static void showDialog(PedidoComercio pedidoComercio) {
        GeracaoNFPedidoComercioWizardDialog dialog = new GeracaoNFPedidoComercioWizardDialog(pedidoComercio);
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }
}
