/*
 * Swing panel that looks up products in a chosen base price table and shows stock, recent entries
 * and open purchase orders for them. Typing in the product field searches the selected price table
 * by description as each key is released; pressing Enter with a whole number searches by
 * identifier instead, and both fill the product list. Changing the selected row reloads the lot
 * balances and the last ten entries for that product. Clicking a row loads the full Produto into
 * produtoSelecionado, which the purchase order button needs before it can list open orders with
 * the quantity summed for that product.
 */
package mentor.gui.frame.vendas.consultaprecolote;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.CustoProdutoUltimaNF;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.consultaprecolote.model.ConsPrecoLoteProdutoOrdemCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.ConsPrecoLoteProdutoOrdemCompraTableModel;
import mentor.gui.frame.vendas.consultaprecolote.model.InfDetalhadaProdTableModel;
import mentor.gui.frame.vendas.consultaprecolote.model.InfDetalhadaProdutoColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.ProdutosColumnModel;
import mentor.gui.frame.vendas.consultaprecolote.model.ProdutosTableModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraColumnModel;
import mentor.gui.frame.vendas.consultaprecoscustos.model.ConsPrecoCustosCompraTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ordemcompra.OrdemCompraService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The panel is also the button's ActionListener; actionPerformed checks the event source, so other
 * sources would be ignored.
 */
public class ConsultaPrecoLoteFrame extends JPanel implements ActionListener {

    private final static TLogger logger = TLogger.get(ConsultaPrecoLoteFrame.class);
    /**
     * Set only by selecionaProduto, which runs on a mouse click, not on keyboard selection
     * changes; read by actionPerformed and calcularQuantidadeProdutoSelecionado.
     */
    private Produto produtoSelecionado;
    private ContatoButton btnCarregarOrdensCompra;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblProduto;
    private SearchEntityFrame pnlTabelaPreco;
    private ContatoTable tblInfDetalhadaProd;
    private ContatoTable tblOrdensCompra;
    private ContatoTable tblProdutos;
    private ContatoTable tblUltimasEntradas;
    private ContatoTextField txtProduto;

    /**
     * The order matters: initFields and initTables configure the components that initComponents
     * creates, and initTables replaces the placeholder models set during layout.
     */
    public ConsultaPrecoLoteFrame() {
        initComponents();
        initFields();
        initTables();
    }

    /**
     * Builds the layout. Grid rows 0 to 3 hold the price table finder, the label, the product
     * field and the tabbed pane; only the tabbed pane has weight 1.0, so it takes all extra space
     * when the panel grows.
     */
    private void initComponents() {
        pnlTabelaPreco = new SearchEntityFrame();
        txtProduto = new ContatoTextField();
        lblProduto = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblInfDetalhadaProd = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblUltimasEntradas = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblOrdensCompra = new ContatoTable();
        btnCarregarOrdensCompra = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlTabelaPreco, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblProduto, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(750, 23));
        jScrollPane9.setPreferredSize(new Dimension(750, 122));

        // A placeholder four-column model, replaced by ProdutosTableModel in initTables.
        tblProdutos.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tblProdutos.setMinimumSize(new Dimension(300, 120));
        tblProdutos.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        // A click loads the Produto entity; the selection listener added in initTables separately
        // fills the detail tables, so both run on a mouse selection.
        tblProdutos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblProdutosMouseClicked(evt);
            }
        });
        jScrollPane9.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1; gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane9, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // In a vertical split the left component sits on top, so the balance table is above the
        // last-entries table, 200 pixels from the top.
        contatoSplitPane2.setDividerLocation(200);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        jScrollPane10.setMinimumSize(new Dimension(300, 23));
        jScrollPane10.setPreferredSize(new Dimension(300, 122));

        tblInfDetalhadaProd.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tblInfDetalhadaProd.setMinimumSize(new Dimension(300, 120));
        tblInfDetalhadaProd.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        jScrollPane10.setViewportView(tblInfDetalhadaProd);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1; gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane10, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel3);

        jScrollPane11.setMinimumSize(new Dimension(300, 23));
        jScrollPane11.setPreferredSize(new Dimension(300, 122));

        tblUltimasEntradas.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tblUltimasEntradas.setMinimumSize(new Dimension(300, 120));
        tblUltimasEntradas.setPreferredScrollableViewportSize(new java.awt.Dimension(450, 120));
        jScrollPane11.setViewportView(tblUltimasEntradas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1; gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1; gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane11, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1; gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        // The "Consulta" tab puts the product list on the left and the two detail tables on the
        // right.
        contatoTabbedPane1.addTab("Consulta", contatoSplitPane1);

        tblOrdensCompra.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblOrdensCompra);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0; gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel10.add(jScrollPane2, gridBagConstraints);

        // The icon is read from the classpath resource /images/find.png.
        btnCarregarOrdensCompra.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregarOrdensCompra.setText("Carregar Ordens Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel10.add(btnCarregarOrdensCompra, gridBagConstraints);

        // The second tab holds the open purchase orders, which fill only when the button is
        // pressed.
        contatoTabbedPane1.addTab("Ordem Compra em Aberto", contatoPanel10);

        // The tabbed pane spans both grid columns below the product field.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0; gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0; gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Delegates to selecionaProduto so the clicked row becomes the product used by the purchase
     * order tab.
     */
    private void tblProdutosMouseClicked(MouseEvent evt) {
        selecionaProduto();
    }

    /**
     * Binds the finder to the base price table DAO, so getCurrentObject later returns the chosen
     * table that every product search needs. It also makes the key given to initEnterEvent move
     * focus forward from the product field and registers this panel as the button listener.
     */
    private void initFields() {

        pnlTabelaPreco.setBaseDAO(DAOFactory.getInstance().getDAOTabelaPrecoBase());
        pnlTabelaPreco.getLblCustom().setText("Tabela Preço Base");
        pnlTabelaPreco.requestFocus();
        pnlTabelaPreco.setDontController();
        txtProduto.setDontController();
        initEnterEvent(txtProduto, KeyEvent.VK_TAB);
        initKeyEvent();
        btnCarregarOrdensCompra.addActionListener(this);
        btnCarregarOrdensCompra.setDontController();
    }

    /**
     * Installs the real table models. Product rows are HashMaps returned by the price table
     * service, and each is read through the key "IDENTIFICADOR", which the listener expects to
     * hold a Long.
     */
    private void initTables() {
        tblProdutos.setModel(new ProdutosTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new ProdutosColumnModel());
        tblProdutos.setGetOutTableLastCell(false);
        tblProdutos.setProcessFocusFirstCell(false);
        tblProdutos.setReadOnly();
        // On every selection change both detail tables are cleared first, so a cleared selection
        // (null row) leaves them empty; otherwise both are refilled for the selected product
        // identifier.
        tblProdutos.getSelectionModel().addListSelectionListener(
                new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        HashMap hash = (HashMap) tblProdutos.getSelectedObject();
                        tblInfDetalhadaProd.clear();
                        tblUltimasEntradas.clear();

                        if (hash == null) {
                            return;
                        }
                        Long prod = (Long) hash.get("IDENTIFICADOR");
                        findInfDetalhadaProduto(prod);
                        findUltimasCompras(prod);
                    }
                });

        tblInfDetalhadaProd.setModel(new InfDetalhadaProdTableModel(new ArrayList<>()));
        tblInfDetalhadaProd.setColumnModel(new InfDetalhadaProdutoColumnModel());
        tblInfDetalhadaProd.setGetOutTableLastCell(false);
        tblInfDetalhadaProd.setProcessFocusFirstCell(false);
        tblInfDetalhadaProd.setReadOnly();

        // Starts with a null data list; rows come from findUltimasCompras.
        tblUltimasEntradas.setModel(new ConsPrecoCustosCompraTableModel(null));
        tblUltimasEntradas.setColumnModel(new ConsPrecoCustosCompraColumnModel(true, false, false));

        // Rows are HashMaps with keys ORDEM_COMPRA and QUANTIDADE, built in carregarOrdensCompra.
        tblOrdensCompra.setModel(new ConsPrecoLoteProdutoOrdemCompraTableModel(new ArrayList()));
        tblOrdensCompra.setColumnModel(new ConsPrecoLoteProdutoOrdemCompraColumnModel());
    }

    /**
     * Fetches entries for the product in the logged company, asking the service for at most 10,
     * and passes them to addRows. No checked exception is caught here, so a failure propagates to
     * the selection listener.
     */
    private void findUltimasCompras(Long prod) {
        ServiceNotaFiscalTerceirosImpl service = Context.get(ServiceNotaFiscalTerceirosImpl.class);

        List<CustoProdutoUltimaNF> dados = service.getUltimasEntradasProd(prod, StaticObjects.getLogedEmpresa(), 10);
        tblUltimasEntradas.addRows(dados, false);
    }

    /**
     * Reads the component's current forward traversal keys into a new set, adds the given key with
     * no modifiers, and installs the set again. The keys that were there stay, and the given key
     * also moves focus to the next component.
     */
    private void initEnterEvent(JComponent comp, int keyCode) {
        final HashSet conj = new HashSet(comp.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(keyCode, 0));
        comp.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);
    }

    /**
     * Decides the search on each key release. Text of one character or more with any key other
     * than Escape, Enter or F1 to F12 runs a description search; typing "PAR" fires three
     * searches, for "P", "PA" and "PAR". Arrow and modifier keys also trigger it. Enter with an
     * integer runs an identifier search; Enter with other text does nothing. An empty field does
     * nothing in either case.
     */
    private void initKeyEvent() {
        txtProduto.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent e) {
                if ((txtProduto.getText() != null) &&
                        (txtProduto.getText().length() >= 1) &&
                        ((e.getKeyCode() != KeyEvent.VK_ESCAPE) &&
                                (e.getKeyCode() != KeyEvent.VK_ENTER) &&
                                (e.getKeyCode() != KeyEvent.VK_F1) &&
                                (e.getKeyCode() != KeyEvent.VK_F2) &&
                                (e.getKeyCode() != KeyEvent.VK_F3) &&
                                (e.getKeyCode() != KeyEvent.VK_F4) &&
                                (e.getKeyCode() != KeyEvent.VK_F5) &&
                                (e.getKeyCode() != KeyEvent.VK_F6) &&
                                (e.getKeyCode() != KeyEvent.VK_F7) &&
                                (e.getKeyCode() != KeyEvent.VK_F8) &&
                                (e.getKeyCode() != KeyEvent.VK_F9) &&
                                (e.getKeyCode() != KeyEvent.VK_F10) &&
                                (e.getKeyCode() != KeyEvent.VK_F11) &&
                                (e.getKeyCode() != KeyEvent.VK_F12))) {
                    // Both branches need a price table first; otherwise an info dialog is shown
                    // and focus returns to the finder without searching.
                    if (pnlTabelaPreco.getCurrentObject() == null) {
                        DialogsHelper.showInfo("Primeiro selecione uma Tabela de Preço!");
                        pnlTabelaPreco.requestFocus();
                        return;
                    }

                    getProdutos(txtProduto.getText());
                } else if ((txtProduto.getText() != null) &&
                        (txtProduto.getText().length() >= 1) &&
                        (e.getKeyCode() == KeyEvent.VK_ENTER)) {

                    if (pnlTabelaPreco.getCurrentObject() == null) {
                        DialogsHelper.showInfo("Primeiro selecione uma Tabela de Preço!");
                        pnlTabelaPreco.requestFocus();
                        return;
                    }

                    // The check makes sure Long.parseLong in getProdutosByIdentificador receives a
                    // numeric string; for "123" it searches by identifier 123.
                    if (ToolString.isAIntegerNumber(txtProduto.getText())) {
                        getProdutosByIdentificador(txtProduto.getText());
                    }
                }
            }
        });
    }

    /**
     * Sends the text, the selected price table and the logged company to the price table service
     * under the operation "getProdTabelaByDesc" and passes the returned rows to the product table.
     * On a service error it logs, shows a dialog and does not touch the table.
     */
    private void getProdutos(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("texto", text);
            cq.setAttribute("tabelaPreco", pnlTabelaPreco.getCurrentObject());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List<HashMap> produtos = (List<HashMap>) CoreServiceFactory.getServiceTabelaPrecoBase().execute(cq, "getProdTabelaByDesc");
            tblProdutos.addRows(produtos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    /**
     * Same as getProdutos, but sends the identifier as a Long under "idProduto" and calls
     * "getProdTabelaById".
     */
    private void getProdutosByIdentificador(String text) {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("idProduto", Long.parseLong(text));
            cq.setAttribute("tabelaPreco", pnlTabelaPreco.getCurrentObject());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());

            List<HashMap> produtos = (List<HashMap>) CoreServiceFactory.getServiceTabelaPrecoBase().execute(cq, "getProdTabelaById");
            tblProdutos.addRows(produtos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar os produtos.");
        }
    }

    /**
     * Loads stock balances for one product. The same id is passed as the start and end of the
     * product range, and the logged company as both company bounds, with today's date. The
     * constants are named for lot-of-manufacture balance, quantities greater than zero, quantity
     * and value loading, every availability type and own stock centers. The rows go to addRows
     * with true, unlike the other tables, which pass false.
     */
    private void findInfDetalhadaProduto(Long prod) {

        try {
            Long idEmpresa = StaticObjects.getLogedEmpresa().getIdentificador();

            List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCorLista(
                    prod,
                    prod,
                    null,
                    null,
                    new Date(),
                    idEmpresa,
                    idEmpresa,
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                    EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_TUDO,
                    EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
                    null);

            tblInfDetalhadaProd.addRows(saldos, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as informações detalhadas do produto.");
        }
    }

    /**
     * Reads the selected row's "IDENTIFICADOR" and loads the full Produto by primary key. If the
     * lookup fails, an error dialog is shown and produtoSelecionado keeps its previous value.
     */
    private void selecionaProduto() {
        try {

            HashMap h = (HashMap) tblProdutos.getSelectedObject();
            Long idProduto = (Long) h.get("IDENTIFICADOR");
            produtoSelecionado = (Produto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getProdutoDAO(), idProduto);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto Selecionado. " + ex.getMessage());
        }
    }

    /**
     * A purchase order search runs only after a product row has been clicked; otherwise the user
     * is told to choose a product first.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarOrdensCompra)) {
            if (!ToolMethods.isEquals(produtoSelecionado, null)) {
                carregarOrdensCompra();
            } else {
                DialogsHelper.showError("Primeiro informe um Produto!");
            }
        }
    }

    /**
     * Asks the purchase order service for open orders with the logged company and
     * produtoSelecionado, using the operation named by
     * FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO_SEM_FORNECEDOR. An empty result shows an error and
     * leaves the table as it was. Otherwise each order is wrapped in a HashMap with its summed
     * quantity, the rows are passed to the table and a success message is shown.
     */
    private void carregarOrdensCompra() {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("produto", produtoSelecionado);

            List<OrdemCompra> ordens = (List<OrdemCompra>) ServiceFactory.getOrdemCompraService().execute(request, OrdemCompraService.FIND_ORDEM_COMPRAS_ABERTAS_POR_PRODUTO_SEM_FORNECEDOR);

            if (ordens.isEmpty()) {
                DialogsHelper.showError("Não foi encontrada nenhuma Ordem de Compra aberta com o produto selecionado!");
            } else {
                List<HashMap> list = new ArrayList<HashMap>();
                for (OrdemCompra o : ordens) {
                    HashMap h = new HashMap();
                    h.put("ORDEM_COMPRA", o);
                    // The quantity is computed per order, because one order can list the selected
                    // product on more than one item.
                    h.put("QUANTIDADE", this.calcularQuantidadeProdutoSelecionado(o));
                    list.add(h);
                }

                tblOrdensCompra.addRows(list, false);
                tblOrdensCompra.repaint();
                DialogsHelper.showInfo("Ordens de Compras carregadas com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Ordem de Compra em aberto. " + ex.getMessage());
        }
    }

    /**
     * Adds up getQuantidadeTotal for every item whose product equals produtoSelecionado according
     * to ToolMethods.isEquals. For items A with 5, B with 3 and A with 2, and A selected, the
     * result is 7.0. With no product selected, or no matching items, it returns 0.0.
     */
    private Double calcularQuantidadeProdutoSelecionado(OrdemCompra ordemCompra) {

        Double quantidade = 0.0;

        if (produtoSelecionado == null) {
            return quantidade;
        }

        for (ItemOrdemCompra i : ordemCompra.getItemOrdemCompra()) {
            if (ToolMethods.isEquals(i.getProduto(), produtoSelecionado)) {
                quantidade += i.getQuantidadeTotal();
            }
        }

        return quantidade;
    }
}
