/*
 * Modal dialog that assigns one stock center to every item of an order. The constructor loads the
 * stock centers of the order's company into the combo before the dialog opens. Confirmar writes
 * the selected center to each item and closes, while an empty selection only shows a message and
 * keeps the dialog open. showCentroEstoque blocks on the modal setVisible and returns the same
 * order instance, whether or not Confirmar ran.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class CentroEstoquePedidoPanel extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Returned by showCentroEstoque. It is never cleared, so the caller gets it back even when the
     * window is just closed, with its items then unchanged.
     */
    Pedido pedido = null;

    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbCentroEstoque;
    private ContatoPanel contatoPanel8;
    private ContatoLabel lblIndicadorNaturezaRetencaoFonte;

    /**
     * Creates new form CentroEstoquePedidoPanel
     */
    public CentroEstoquePedidoPanel(java.awt.Frame parent, boolean modal, Pedido pedido) {
        super(parent, modal);
        initComponents();
        // Must be set before afterShow, which reads the order's company for the lookup.
        this.pedido = pedido;
        // Despite its name, it runs here, before the dialog is visible, so the combo is filled by
        // the time the dialog opens.
        afterShow();
        btnConfirmar.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        cmbCentroEstoque = new ContatoComboBox();
        lblIndicadorNaturezaRetencaoFonte = new ContatoLabel();

        // DISPOSE_ON_CLOSE lets the close button end the modal wait with no item changed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        getContentPane().add(cmbCentroEstoque, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Centro de Estoque");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    private void confirmarTransacao() {
        // Nothing is selected, for example, after a lookup that found no centers; the dialog then
        // stays open.
        if (cmbCentroEstoque.getSelectedItem() != null) {
            for (ItemPedido item : pedido.getItemPedido()) {
                // The same instance goes to every item, replacing whatever center each had.
                item.setCentroEstoque((CentroEstoque) cmbCentroEstoque.getSelectedItem());
            }
            this.dispose();
        } else {
            DialogsHelper.showInfo("Primeiro, informe um Centro de Estoque!");
        }
    }

    public static Pedido showCentroEstoque(Pedido p) {
        CentroEstoquePedidoPanel cc = new CentroEstoquePedidoPanel(new JFrame(), true, p);
        // The fixed size overrides the pack done in initComponents.
        cc.setSize(300, 200);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);

        return cc.pedido;
    }

    public void afterShow() {
        try {
            // Looks up the stock centers filtered by the order's company.
            List ob = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOCentroEstoque(), "empresa", pedido.getEmpresa(), 0, null, true);
            // An empty or null result leaves the combo model as it was and only shows an error;
            // the dialog still opens.
            if (ob == null || ob.isEmpty()) {
                ContatoDialogsHelper.showError("Cadastre os Centros de Estocagens!");
            } else {
                cmbCentroEstoque.setModel(new DefaultComboBoxModel(ob.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar os Centros de Estocagens!");
        }
    }
}
