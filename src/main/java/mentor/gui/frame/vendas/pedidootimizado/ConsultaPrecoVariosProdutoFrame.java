/*
 * A modal dialog that searches products by typed text and prices them for the current order or,
 * without one, for the logged company, then hands the chosen row back to the caller. Each key
 * released in the text field runs a new search through the order service, and the result rows fill
 * the table. Confirming, or pressing Enter in the table, stores the selected row map in the static
 * `hash` and closes the dialog. Cancelling or closing the window stores an empty map instead.
 * `showDialog` blocks until the dialog closes, then returns that map. "Consultar Estoque" fetches
 * the selected product's stock quantity and writes it into the row.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoCarregQtdeVlr;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldo;
import com.touchcomp.basementor.constants.enums.sadoestoque.EnumConstSaldoEstTipoSaldoQtde;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldoestoque.ServiceSaldoEstoqueImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedidootimizado.model.ConsultaPrecoVariosItensColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.ConsultaPrecoVariosItensTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

public class ConsultaPrecoVariosProdutoFrame extends javax.swing.JDialog implements ActionListener, KeyListener {

    private static final TLogger logger = TLogger.get(ConsultaPrecoVariosProdutoFrame.class);
    /**
     * Static, so it is shared by every instance. The constructor resets it, `selecionarProduto`
     * replaces it with the chosen row, and `cancelar` replaces it with an empty map. `showDialog`
     * returns it, so a cancelled dialog yields an empty map rather than null.
     */
    private static HashMap hash = new HashMap();
    /**
     * Optional order context. When it is null or has no client billing unit, the search falls back
     * to the logged company's defaults.
     */
    private Pedido pedido;
    /**
     * Only read when the order gives no client billing unit. Otherwise the order's own
     * representative is used.
     */
    private Representante representante;

    public ConsultaPrecoVariosProdutoFrame(Pedido pedido, Representante representante) {
        initComponents();
        // Must run after `initComponents`, which creates `tblPrecos`. It replaces the placeholder
        // model built there.
        initTable();
        setAdapter();
        initEvents();
        tblPrecos.setGetOutTableLastCell(false);
        tblPrecos.setProcessFocusFirstCell(false);
        // The same 800x600 size is used as the current, preferred, minimum and maximum size.
        Dimension dimension =
                new Dimension(800, 600);

        this.setSize(dimension);
        this.setPreferredSize(dimension);
        this.setMinimumSize(dimension);
        this.setMaximumSize(dimension);
        // Tab from the search field moves focus straight to the results table.
        txtDescricaoProduto.setNextFocusableComponent(tblPrecos);
        this.pedido = pedido;
        this.representante = representante;
        // Clears any selection left by an earlier dialog, so a new dialog never returns a previous
        // result.
        hash = new HashMap();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {//GEN-BEGIN:initComponents
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtDescricaoProduto = new contato.swing.ContatoTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPrecos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnConfirmar = new contato.swing.ContatoButton();
        btnConsultarEstoque = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Dados do Produto(Informe =xxx, para pesquisar por Id ou cod auxiliar do produto)");
        getContentPane().add(contatoLabel1, new java.awt.GridBagConstraints());

        txtDescricaoProduto.setHorizontalAlignment(javax.swing.JTextField.CENTER);
        txtDescricaoProduto.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtDescricaoProduto.setMinimumSize(new java.awt.Dimension(500, 35));
        txtDescricaoProduto.setPreferredSize(new java.awt.Dimension(500, 35));
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtDescricaoProduto, gridBagConstraints);

        // Placeholder model only. `initTable` swaps it for the real model right after
        // construction.
        tblPrecos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                        {null, null, null},
                        {null, null, null},
                        {null, null, null},
                        {null, null, null}
                },
                new String [] {
                        "Title 1", "Title 2", "Title 3"
                }
        ));
        jScrollPane1.setViewportView(tblPrecos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnConfirmar, new java.awt.GridBagConstraints());

        btnConsultarEstoque.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnConsultarEstoque.setText("Consultar Estoque");
        btnConsultarEstoque.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConsultarEstoque.setPreferredSize(new java.awt.Dimension(130, 20));
        contatoPanel1.add(btnConsultarEstoque, new java.awt.GridBagConstraints());

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        contatoPanel1.add(btnCancelar, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }//GEN-END:initComponents

    /**
     * Null or blank text returns without querying, so the table keeps whatever rows it already
     * shows.
     */
    private void pesquisarProdutos() {
        String texto = txtDescricaoProduto.getText();
        if (texto == null) {
            return;
        }
        if (texto.trim().length() == 0) {
            return;
        }
        setProdutos(texto);
    }

    private void setProdutos(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            // The raw text goes to the service unchanged, including any leading "=" the label
            // mentions. Interpreting it is left to the service.
            cq.setAttribute("texto", text);
            cq.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());

            // The order branch needs both the order and its client billing unit. An order without
            // a billing unit takes the else branch, which sets no client and uses today's date and
            // the logged company.
            if ((pedido != null) && (pedido.getUnidadeFatCliente() != null)) {
                cq.setAttribute("moeda", pedido.getMoeda());
                cq.setAttribute("pessoaCliente", pedido.getUnidadeFatCliente().getCliente().getPessoa());
                if (pedido.getRepresentante() != null) {
                    cq.setAttribute("pessoaRepresentante", pedido.getRepresentante().getPessoa());
                }
                // A null anywhere in this getter chain throws. The catch below logs it and shows
                // the generic load error.
                cq.setAttribute("uf", pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf());
                cq.setAttribute("dataEmissao", pedido.getDataEmissao());
                cq.setAttribute("empresa", pedido.getEmpresa());
            } else {
                cq.setAttribute("moeda", StaticObjects.getOpcoesFaturamento().getMoeda());
                if (representante != null) {
                    cq.setAttribute("pessoaRepresentante", representante.getPessoa());
                }
                cq.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
                cq.setAttribute("dataEmissao", new Date());
                cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            }

            // The service returns a list of row maps. `consultarEstoque` expects each map to hold
            // the product under "PRODUTO".
            List found = (List) ServiceFactory.getServicePedido().execute(cq, "getProdutosByTextoTabPreco");
            tblPrecos.addRows(found, false);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    private void initTable() {
        // Repainting after each write makes values written later, such as the stock quantity from
        // `consultarEstoque`, appear at once.
        tblPrecos.setModel(new ConsultaPrecoVariosItensTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblPrecos.repaint();
            }
        });
        tblPrecos.setColumnModel(new ConsultaPrecoVariosItensColumnModel());
        tblPrecos.setReadWrite();
    }

    private void selecionarProduto() {
        // Table rows are assumed to be `HashMap`s. No selection shows a message and keeps the
        // dialog open.
        HashMap sel = (HashMap) tblPrecos.getSelectedObject();

        if (sel == null) {
            DialogsHelper.showInfo("Nenhum produto selecionado.");
            return;
        }

        // Storing the row before `dispose` lets `showDialog`, which resumes once the modal dialog
        // closes, return it.
        hash = sel;

        dispose();
    }

    /**
     * Because the dialog is modal, `setVisible(true)` blocks until `dispose` is called. So the
     * returned map reflects how the dialog was closed: the chosen row on confirm, or an empty map
     * on cancel or window close.
     */
    public static HashMap showDialog(Pedido pedido, Representante representante) {
        ConsultaPrecoVariosProdutoFrame cons = new ConsultaPrecoVariosProdutoFrame(pedido, representante);
        cons.setLocationRelativeTo(null);
        cons.setModal(true);
        cons.setVisible(true);
        cons.setSize(400, 300);
        return hash;
    }

    private void cancelar() {
        hash = new HashMap();
        dispose();
    }

    /**
     * Routes the title-bar close through `cancelar`, so closing the window also clears the
     * selection.
     */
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
        } else if (e.getSource().equals(btnConsultarEstoque)) {
            consultarEstoque();
        }
    }

    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Enter in the table confirms the selection. Any key released in the search field, Enter
     * included, reruns the search, so the list follows the text as it is typed.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getSource().equals(tblPrecos) && e.getKeyCode() == KeyEvent.VK_ENTER) {
            selecionarProduto();
        } else if (e.getSource().equals(txtDescricaoProduto)) {
            pesquisarProdutos();
        } else if (e.getSource().equals(txtDescricaoProduto) && e.getKeyCode() == KeyEvent.VK_ENTER) {
            tblPrecos.requestFocus();
        }
    }

    /**
     * This dialog is itself the key and action listener for the table, the search field and all
     * three buttons.
     */
    private void initEvents() {
        tblPrecos.addKeyListener(this);
        txtDescricaoProduto.addKeyListener(this);

        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnConsultarEstoque.addActionListener(this);
    }

    /**
     * Needs a selected row that holds a `Produto` under "PRODUTO". Otherwise it shows a message
     * and returns without querying.
     */
    private void consultarEstoque() {
        HashMap selected = (HashMap) tblPrecos.getSelectedObject();
        if (selected == null) {
            DialogsHelper.showInfo("Selecione um registro da tabela");
            return;
        }
        Produto produto = (Produto) selected.get("PRODUTO");
        if (produto == null) {
            DialogsHelper.showInfo("Nenhum produto vinculado ao registro");
            return;
        }
        ServiceSaldoEstoqueImpl service = ConfApplicationContext.getBean(ServiceSaldoEstoqueImpl.class);
        OpcoesFaturamento opcoesFaturamento = StaticObjects.getOpcoesFaturamento();
        // The product, the billing options' company and the optimized-order stock centre are each
        // passed twice, and today's date is the balance date. The enum arguments select own stock
        // centres, quantity-only loading and balances above zero.
        List<SaldoEstoqueGeral> saldos = 
                service.findSaldoGradeCentroEstoqueLoteLista(
                produto, 
                produto, 
                null, 
                null, 
                new Date(), 
                opcoesFaturamento.getEmpresa(), 
                opcoesFaturamento.getEmpresa(), 
                null, 
                opcoesFaturamento.getCentroEstoquePedOtimizado(), 
                opcoesFaturamento.getCentroEstoquePedOtimizado(), 
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS, 
                EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO, 
                null, 
                EnumConstSaldoEstTipoSaldo.TIPO_SALDO_CENTRO_ESTOQUE, 
                EnumConstSaldoEstTipoSaldoQtde.TIPO_SALDO_QTQ_MAIOR_0, 
                EnumConstSaldoEstTipoCarregQtdeVlr.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD);
        // Only the first balance's quantity is stored under "ESTOQUE". Any further entries in the
        // list are not read.
        if (saldos == null || saldos.isEmpty()) {
            DialogsHelper.showInfo("Nenhuma informação relacionada ao saldo foi encontrada.");
        } else {
            selected.put("ESTOQUE", saldos.get(0).getQuantidade());
            
            // Writes the updated map back into column 2 of the selected row. The overridden
            // `setValueAt` then repaints the table.
            tblPrecos.getModel().setValueAt(selected, tblPrecos.getSelectedRow(), 2);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnConsultarEstoque;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblPrecos;
    private contato.swing.ContatoTextField txtDescricaoProduto;
    // End of variables declaration//GEN-END:variables
}
