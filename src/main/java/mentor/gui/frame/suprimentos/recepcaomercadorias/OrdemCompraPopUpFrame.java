/*
 * Modal dialog that shows the purchase order behind a goods-reception item. It embeds a loaded
 * OrdemCompraFrame in a scroll pane and puts a close button above it. showDialog does the work: it
 * loads the order into the frame, applies the frame's component state, sizes the dialog to the
 * main window's maximum on-screen size and shows it. The close button goes through
 * actionPerformed, which disposes the dialog.
 */
package mentor.gui.frame.suprimentos.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.ItemRecepcaoMercadorias;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoScrollPane;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;

public class OrdemCompraPopUpFrame extends ContatoDialog implements ActionListener {

    private ContatoButton btnFechar;
    private ContatoScrollPane pnlOrdemCompra;

    public OrdemCompraPopUpFrame() {
        initComponents();
        // This registration makes the Fechar button close the dialog through actionPerformed.
        btnFechar.addActionListener(this);
    }

    private void initComponents() {
        btnFechar = new ContatoButton();
        pnlOrdemCompra = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        btnFechar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(btnFechar, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The scroll pane takes all spare width and height (weights 1.0, fill BOTH), leaving the
        // button at its natural size in row 0.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlOrdemCompra, gridBagConstraints);
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
    }

    /**
     * Requires the item to be linked to an order item that has an order. That order becomes the
     * frame's current object before initializeObject and currentObjectToScreen fill the screen.
     */
    public static void showDialog(ItemRecepcaoMercadorias itemRecepcaoMercadorias) {
        OrdemCompraFrame ordemCompraFrame = new OrdemCompraFrame();
        ordemCompraFrame.setCurrentObject(itemRecepcaoMercadorias.getItemOrdemCompra().getOrdemCompra());
        ordemCompraFrame.initializeObject(ordemCompraFrame.getCurrentObject());
        ordemCompraFrame.currentObjectToScreen();
        OrdemCompraPopUpFrame ordemCompraPopUpFrame = new OrdemCompraPopUpFrame();
        ordemCompraPopUpFrame.setModal(true);
        // Component state is applied to the embedded frame after its fields are filled and before
        // it is placed in the dialog.
        ContatoManageComponents.manageComponentsState(ordemCompraFrame, 0, false, 0);
        ordemCompraPopUpFrame.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ordemCompraPopUpFrame.getPnlViewPort().setViewportView(ordemCompraFrame);
        // Called last, after modality, size and content are all set.
        ordemCompraPopUpFrame.setVisible(true);
    }

    public ContatoScrollPane getPnlViewPort() {
        return pnlOrdemCompra;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnFechar)) {
            fechar();
        }
    }

    private void fechar() {
        this.dispose();
    }
}
