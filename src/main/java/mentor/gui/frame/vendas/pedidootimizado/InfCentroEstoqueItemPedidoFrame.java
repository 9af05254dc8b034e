/*
 * A modal dialog that lists an order's items and lets the user set one stock centre for the whole
 * order. The combo is filled with the stock centres of the logged company. Picking one assigns it
 * to every item and every grade entry of the given order, then refreshes the table. Confirming
 * closes the dialog, and `showDialog` returns the same order object. Closing the window returns
 * null, but the item changes were made directly on the caller's order and remain there. The cancel
 * button is hidden, so confirming and closing the window are the only ways out.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceCentroEstoque;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoCentroEstoqueColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ItemPedidoOtimizadoCentroEstoqueTableModel;
import mentor.service.StaticObjects;

public class InfCentroEstoqueItemPedidoFrame extends javax.swing.JDialog implements ActionListener, KeyListener {

    private static final TLogger logger = TLogger.get(InfCentroEstoqueItemPedidoFrame.class);    
    /**
     * The caller's order, edited in place. It is set to null on cancel, which makes `showDialog`
     * return null.
     */
    private Pedido pedido;

    public InfCentroEstoqueItemPedidoFrame(Pedido pedido) {
        initComponents();
        initTable();
        setAdapter();
        // Listeners are registered before `initCombo` fills the combo. Any action event fired
        // while it clears the selection arrives before `pedido` is stored, and
        // `selecionarCentroEstoque` ignores it.
        initEvents();
        initCombo();
        tblItemPedido.setGetOutTableLastCell(false);
        tblItemPedido.setProcessFocusFirstCell(false);
        // Sized to the main frame's maximum on-screen size, used as the current, preferred,
        // minimum and maximum size.
        Dimension dimension =
                new Dimension(
                MainFrame.getInstance().getMaxSizeOnScreen());

        this.setSize(dimension);
        this.setPreferredSize(dimension);
        this.setMinimumSize(dimension);
        this.setMaximumSize(dimension);
        this.pedido = pedido;
        // `pedido` must not be null, since its items are read here to fill the table.
        tblItemPedido.addRows(pedido.getItemPedido(), false);
        // Hiding the button leaves confirming or closing the window as the only exits.
        btnCancelar.setVisible(false);        
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItemPedido = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        lblCondicoesPagamento1 = new contato.swing.ContatoLabel();
        cmbCentroEstoque = new contato.swing.ContatoComboBox();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        tblItemPedido.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItemPedido);

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(150, 35));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(150, 35));
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(150, 35));
        btnCancelar.setPreferredSize(new java.awt.Dimension(150, 35));
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblCondicoesPagamento1.setText("Centro de Estoque");
        lblCondicoesPagamento1.setFont(new java.awt.Font("Tahoma", 0, 15)); // NOI18N
        getContentPane().add(lblCondicoesPagamento1, new java.awt.GridBagConstraints());

        cmbCentroEstoque.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        cmbCentroEstoque.setMinimumSize(new java.awt.Dimension(450, 40));
        cmbCentroEstoque.setPreferredSize(new java.awt.Dimension(450, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(cmbCentroEstoque, gridBagConstraints);
    }//GEN-END:initComponents

    private void initTable() {
        tblItemPedido.setModel(new ItemPedidoOtimizadoCentroEstoqueTableModel(null));
        tblItemPedido.setColumnModel(new ItemPedidoOtimizadoCentroEstoqueColumnModel());
        tblItemPedido.setReadWrite();
    }

    /**
     * Only closes the dialog. `pedido` stays set, so `showDialog` returns the order with whatever
     * centre was applied.
     */
    private void selecionarProduto() {
        dispose();
    }

    /**
     * `setVisible(true)` blocks because the dialog is modal. The returned field is therefore read
     * only after the user has confirmed or closed the window.
     */
    public static Pedido showDialog(Pedido pedido) {
        InfCentroEstoqueItemPedidoFrame cons = new InfCentroEstoqueItemPedidoFrame(pedido);
        cons.setLocationRelativeTo(null);
        cons.setModal(true);
        cons.setVisible(true);
        cons.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        return cons.pedido;
    }

    /**
     * Clears only the returned reference. Centres already assigned to the order's items are not
     * undone.
     */
    private void cancelar() {
        pedido = null;
        dispose();
    }

    private void setAdapter() {
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            selecionarProduto();
        } else if (e.getSource().equals(cmbCentroEstoque)) {
            selecionarCentroEstoque();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    @Override
    public void keyReleased(KeyEvent e) {        
    }

    private void initEvents() {        
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        cmbCentroEstoque.addActionListener(this);
    }

    /**
     * Loads every stock centre and keeps only those whose company equals the logged company.
     */
    private void initCombo() {
        ServiceCentroEstoque serviceCentroEstoque = ConfApplicationContext.getBean(ServiceCentroEstoque.class);
        List<CentroEstoque> lista = serviceCentroEstoque.findAll();
        List<CentroEstoque> centrosEstoques = new ArrayList<CentroEstoque>();
        for (CentroEstoque cc : lista) {
            if (cc.getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                centrosEstoques.add(cc);
            }
        }
        DefaultComboBoxModel model = new DefaultComboBoxModel(centrosEstoques.toArray());
        cmbCentroEstoque.setModel(model);
        // Starting with no selection means no centre is applied until the user explicitly picks
        // one.
        cmbCentroEstoque.setSelectedIndex(-1);
    }

    private void selecionarCentroEstoque() {
        // Does nothing while the order is unset or the combo has no selection.
        if (pedido != null && cmbCentroEstoque.getSelectedItem() != null) {
            CentroEstoque cc = (CentroEstoque) cmbCentroEstoque.getSelectedItem();
            // Overwrites the centre on every item and on every grade line of each item, replacing
            // any per-item centres set earlier.
            for (ItemPedido itemPedido : pedido.getItemPedido()) {
                itemPedido.setCentroEstoque(cc);
                for (GradeItemPedido gr : itemPedido.getGradeItemPedido()) {
                    gr.setCentroEstoque(cc);
                }
            }
            // Re-adds the items so the table shows the newly assigned centre.
            tblItemPedido.addRows(pedido.getItemPedido(), false);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoComboBox cmbCentroEstoque;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoLabel lblCondicoesPagamento1;
    private contato.swing.ContatoTable tblItemPedido;
    // End of variables declaration//GEN-END:variables
}
