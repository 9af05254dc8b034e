/*
 * Lets the user look up products and their sale prices, in a modal dialog, for a given set of
 * order terms, and returns the chosen product with its price values. Pressing Enter in the product
 * field fills the products table. Selecting a row loads that product's lot balances into the
 * detail table, and the search button loads its recent purchase entries into the last-purchases
 * table. The static showDialog stores the order terms on a new panel and blocks until the dialog
 * closes. It then reads the products table's selection, so the double-click and window-closing
 * handlers decide whether a product or null comes back.
 */
package mentor.gui.frame.vendas.consultaprecolote;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.CustoProdutoUltimaNF;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDialog;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.consultaprecolote.model.DadosUltEntrProdColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.DadosUltEntrProdTableModel;
import mentor.gui.frame.vendas.consultaprecolote.model.InfDetalhadaProdTableModel;
import mentor.gui.frame.vendas.consultaprecolote.model.InfDetalhadaProdutoColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.ProdutosPedidoColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.ProdutosPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Each products-table row is a HashMap with the key "produto". It also holds either "valores" (the
 * computed prices) or "observacao" (the pricing error message). Both the detail lookup and
 * showDialog read rows through these keys.
 */
public class ConsultaPrecoLotePedidoFrame extends javax.swing.JPanel {

    private static final TLogger logger = TLogger.get(ConsultaPrecoLotePedidoFrame.class);
    /**
     * The order terms from condicoesPag through natOperacao are set only by showDialog, before the
     * dialog is shown. findValores passes all of them unchanged to the price calculation for every
     * product it lists.
     */
    private CondicoesPagamento condicoesPag;
    private String parcelas;
    private Moeda moeda;
    private Date dataEmissao;
    private TipoFrete tipoFrete;
    private UnidadeFatCliente unid;
    private Representante representante;
    private NaturezaOperacao natOperacao;
    /**
     * Static, so it holds the dialog created by the latest showDialog call, and selecionaProduto
     * disposes that dialog on a double-click.
     */
    private static ContatoDialog cd;
    private ContatoSearchButton btnPesquisarUltCompras;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblProduto;
    private ContatoTable tblInfDetalhadaProd;
    private ContatoTable tblProdutos;
    private ContatoTable tblUltimasCompras;
    /**
     * Sets how many recent purchase entries pesquisarUltCompras requests; initFields starts it at
     * 5.
     */
    private ContatoIntegerTextField txtNrRegUltimasCompras;
    private ContatoTextField txtProduto;

    /**
     * initComponents must run first, because initFields and initTables configure the components it
     * creates.
     */
    public ConsultaPrecoLotePedidoFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the layout: search field and purchase-count field on row 4 with their labels on row
     * 3, the products table at column 0 of row 6, and a vertical split pane beside it holding the
     * detail table above the last-purchases table.
     */
    private void initComponents() {

        txtProduto = new ContatoTextField();
        lblProduto = new ContatoLabel();
        jScrollPane9 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblInfDetalhadaProd = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblUltimasCompras = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        txtNrRegUltimasCompras = new ContatoIntegerTextField();
        btnPesquisarUltCompras = new ContatoSearchButton();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblProduto, gridBagConstraints);

        jScrollPane9.setMinimumSize(new java.awt.Dimension(750, 23));
        jScrollPane9.setPreferredSize(new java.awt.Dimension(750, 122));
        // This four-column placeholder model, like those of the other two tables, is replaced by
        // initTables.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblProdutos.setMinimumSize(new java.awt.Dimension(300, 120));
        tblProdutos.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        tblProdutos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblProdutosMouseClicked(evt);
            }
        });
        jScrollPane9.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane9, gridBagConstraints);

        contatoLabel1.setText("Clique Enter para pesquisar. Clique duas vezes no item para selecionar");
        // Added with default constraints, so GridBagLayout places it at the next relative cell
        // rather than a fixed row.
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Para pesquisa por descrição/cód auxiliar, informe ao menos 4 caracteres");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoLabel2, gridBagConstraints);

        // With vertical orientation the split's "left" component is the top pane and the "right"
        // component is the bottom pane, so the detail table sits above the last-purchases table.
        contatoSplitPane1.setDividerLocation(300);
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);
        jScrollPane10.setMinimumSize(new java.awt.Dimension(300, 23));
        jScrollPane10.setPreferredSize(new java.awt.Dimension(300, 122));
        tblInfDetalhadaProd.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblInfDetalhadaProd.setMinimumSize(new java.awt.Dimension(300, 120));
        tblInfDetalhadaProd.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        jScrollPane10.setViewportView(tblInfDetalhadaProd);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane10, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        jScrollPane11.setMinimumSize(new java.awt.Dimension(300, 23));
        jScrollPane11.setPreferredSize(new java.awt.Dimension(300, 122));
        tblUltimasCompras.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },
                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblUltimasCompras.setMinimumSize(new java.awt.Dimension(300, 120));
        tblUltimasCompras.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        jScrollPane11.setViewportView(tblUltimasCompras);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane11, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        contatoLabel3.setText("Nr. Reg. Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Placeholder text only; initFields replaces it with the integer 5.
        txtNrRegUltimasCompras.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtNrRegUltimasCompras, gridBagConstraints);

        btnPesquisarUltCompras.setText("");
        btnPesquisarUltCompras.setMinimumSize(new java.awt.Dimension(60, 25));
        btnPesquisarUltCompras.setPreferredSize(new java.awt.Dimension(60, 25));
        btnPesquisarUltCompras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarUltComprasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(btnPesquisarUltCompras, gridBagConstraints);

    }

    /**
     * A click of any count arrives here; selecionaProduto acts only on double-clicks.
     */
    private void tblProdutosMouseClicked(java.awt.event.MouseEvent evt) {
        selecionaProduto(evt);
    }

    private void btnPesquisarUltComprasActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarUltCompras();
    }

    /**
     * Sets up the search field's key handling and gives the purchase-count field its default of 5.
     */
    private void initFields() {
        txtProduto.setDontController();
        // Adds plain Tab (no modifiers) to the field's forward focus keys, keeping the existing
        // keys as well.
        initEnterEvent(txtProduto, KeyEvent.VK_TAB);
        initKeyEvent();
        txtNrRegUltimasCompras.setInteger(5);
    }

    /**
     * Swaps in the real table and column models. Only the products table gets a selection
     * listener, so the detail table refreshes automatically while the last-purchases table loads
     * only on a button press.
     */
    private void initTables() {
        tblProdutos.setModel(new ProdutosPedidoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutosPedidoColumnModel());
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadOnly();
        // Each selection change, including a cleared selection, rebuilds the detail table from the
        // newly selected row.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Cleared before the lookup so that rows from the previous product never stay
                // visible, even when the lookup fails.
                tblInfDetalhadaProd.clear();
                findInfDetalhadaProduto((HashMap) tblProdutos.getSelectedObject());
            }
        });

        tblInfDetalhadaProd.setModel(new InfDetalhadaProdTableModel(new ArrayList()));
        tblInfDetalhadaProd.setColumnModel(new InfDetalhadaProdutoColumnModel());
        tblInfDetalhadaProd.setGetOutTableLastCell(false);
        tblInfDetalhadaProd.setProcessFocusFirstCell(false);
        tblInfDetalhadaProd.setReadOnly();

        tblUltimasCompras.setModel(new DadosUltEntrProdTableModel(new ArrayList<>()));
        tblUltimasCompras.setColumnModel(new DadosUltEntrProdColumnModel());
        tblUltimasCompras.setGetOutTableLastCell(false);
        tblUltimasCompras.setProcessFocusFirstCell(false);
    }

    /**
     * Copies the component's current forward traversal keys into a new set, adds the given key
     * with no modifiers, and installs the enlarged set back on the component.
     */
    private void initEnterEvent(JComponent comp, int keyCode) {
        Set conj = new HashSet(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(keyCode, 0));
        comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Enter starts a search, and the text length picks which one.
     */
    private void initKeyEvent() {
        txtProduto.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Since the key must equal VK_ENTER, the Escape and F1-F12 checks always hold, so
                // this branch reduces to Enter with at least 4 characters. Example: "PARA" plus
                // Enter searches by description or auxiliary code, and so does "12345", even
                // though it is numeric. With "123" plus Enter, the first test fails on length and
                // the else-if sends the text to the lookup by identifier. Keys other than Enter do
                // nothing.
                if (txtProduto.getText() != null && txtProduto.getText().length() >= 4 && e.getKeyCode() != KeyEvent.VK_ESCAPE && e.getKeyCode() == KeyEvent.VK_ENTER && e.getKeyCode() != KeyEvent.VK_F1 && e.getKeyCode() != KeyEvent.VK_F2 && e.getKeyCode() != KeyEvent.VK_F3 && e.getKeyCode() != KeyEvent.VK_F4 && e.getKeyCode() != KeyEvent.VK_F5 && e.getKeyCode() != KeyEvent.VK_F6 && e.getKeyCode() != KeyEvent.VK_F7 && e.getKeyCode() != KeyEvent.VK_F8 && e.getKeyCode() != KeyEvent.VK_F9 && e.getKeyCode() != KeyEvent.VK_F10 && e.getKeyCode() != KeyEvent.VK_F11 && e.getKeyCode() != KeyEvent.VK_F12) {
                    findByTabelaNaoInf();
                } else if (txtProduto.getText() != null && txtProduto.getText().length() >= 1 && e.getKeyCode() == KeyEvent.VK_ENTER) {
                    findByTabelaBaseId();
                }
            }
        });
    }

    /**
     * Searches by description or auxiliary code within the logged-in company, then prices every
     * match.
     */
    private void findByTabelaNaoInf() {
        ServiceTabelaPrecoBaseImpl service = Context.get(ServiceTabelaPrecoBaseImpl.class);
        List<Produto> prods = service.getProdByDescCodAux(txtProduto.getText(), StaticObjects.getLogedEmpresa());
        findValores(prods);
    }

    /**
     * Runs for Enter with 1 to 3 characters. Text that is not an integer, such as "AB", returns
     * early and leaves the products table as it was.
     */
    private void findByTabelaBaseId() {
        if (!ToolString.isAIntegerNumber(txtProduto.getText())) {
            return;
        }
        ServiceProdutoImpl service = Context.get(ServiceProdutoImpl.class);
        // Safe to parse here, because the guard above accepted the text as an integer.
        Produto prod = service.get(Long.parseLong(txtProduto.getText()));
        // The single product is wrapped in a list so that it goes through the same pricing path as
        // a search with many results.
        findValores(ToolMethods.toList(prod));
    }

    /**
     * Fills the detail table with the selected product's stock balances, or just clears it when
     * there is no selection.
     */
    private void findInfDetalhadaProduto(HashMap hash) {
        if (hash == null) {
            tblInfDetalhadaProd.clear();
        } else {
            try {
                Long idEmpresa = StaticObjects.getLogedEmpresa().getIdentificador();
                Produto prod = (Produto) hash.get("produto");
                // The same product id is passed as both bounds, so only that product is queried.
                // The query covers the logged-in company on both company bounds and the current
                // date. It returns balances per manufacturing lot, with quantity greater than
                // zero, across every availability type, in company-owned stock centers only.
                List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCorLista(prod.getIdentificador(), prod.getIdentificador(), null, null, new Date(), idEmpresa, idEmpresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                tblInfDetalhadaProd.addRows(saldos, true);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao carregar as informações detalhadas do produto.");
            }
        }
    }

    /**
     * Returns [product, price values] for the row selected when the dialog closes, or null when
     * nothing is selected. The values slot is null for a row whose price calculation failed, since
     * such rows store "observacao" instead of "valores".
     */
    public static Object[] showDialog(CondicoesPagamento condicoesPag, String parcelas, Moeda moeda, Date dataEmissao, TipoFrete tipoFrete, UnidadeFatCliente unid, Representante representante, NaturezaOperacao natOperacao) {
        final ConsultaPrecoLotePedidoFrame cons = new ConsultaPrecoLotePedidoFrame();
        cons.condicoesPag = condicoesPag;
        cons.parcelas = parcelas;
        cons.moeda = moeda;
        cons.dataEmissao = dataEmissao;
        cons.tipoFrete = tipoFrete;
        cons.unid = unid;
        cons.representante = representante;
        cons.natOperacao = natOperacao;
        // The dialog takes the main frame's current on-screen size.
        Dimension dis = MainFrame.getInstance().getMainFrameSizeOnScreen();
        cd = new ContatoDialog();
        // Closing the window clears the selection, so the read after setVisible finds no row and
        // the method returns null.
        cd.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cons.tblProdutos.clearSelection();
            }

        });
        cd.setContentPane(cons);
        cd.setSize(dis);
        cd.setPreferredSize(dis);
        cd.setLocationRelativeTo(cd);
        cd.setModal(true);
        // The dialog is modal, so this call blocks until it is disposed by a double-click or
        // closed by the user.
        cd.setVisible(true);
        // Runs after the dialog closes; the selection left in the table is the user's choice.
        HashMap found = (HashMap) cons.tblProdutos.getSelectedObject();
        if (found == null) {
            return null;
        }
        Object[] ret = new Object[2];
        ret[0] = found.get("produto");
        ret[1] = found.get("valores");
        return ret;
    }

    /**
     * Replaces the products table's contents with one row per product, each priced under the
     * stored order terms.
     */
    private void findValores(List<Produto> toList) {
        try {
            tblProdutos.clear();
            for (Produto prod : toList) {
                HashMap h = new HashMap<>();
                h.put("produto", prod);
                // A pricing failure stays with its own product. The message goes into "observacao"
                // and the row is still added, so one bad product does not stop the rest of the
                // list.
                try {
                    ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(condicoesPag, parcelas, moeda, dataEmissao, tipoFrete, unid, representante, prod, natOperacao, null);
                    h.put("valores", val);
                } catch (Exception ex) {
                    h.put("observacao", ex.getMessage());
                }
                tblProdutos.addRow(h);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos." + ex.getMessage());
        }
    }

    /**
     * A double-click only closes the dialog. The row under the mouse is already selected by then,
     * and showDialog returns it.
     */
    private void selecionaProduto(MouseEvent m) {
        if (m.getClickCount() >= 2) {
            cd.dispose();
        }
    }

    /**
     * Looks up the selected product's most recent entries from third-party invoices, as many as
     * the purchase-count field gives, for the logged-in company.
     */
    private void pesquisarUltCompras() {
        HashMap map = (HashMap) tblProdutos.getSelectedObject();
        // Without a selected product there is nothing to look up, so the user is asked to select
        // one and the table is left unchanged.
        if (map == null) {
            DialogsHelper.showInfo("Selecione um produto.");
            return;
        }
        Produto prod = (Produto) map.get("produto");
        ServiceNotaFiscalTerceirosImpl service = ConfApplicationContext.getBean(ServiceNotaFiscalTerceirosImpl.class);
        List<CustoProdutoUltimaNF> ret = service.getUltimasEntradasProd(prod.getIdentificador(), StaticObjects.getLogedEmpresa(), txtNrRegUltimasCompras.getInteger());
        tblUltimasCompras.addRows(ret, false);
    }
}
