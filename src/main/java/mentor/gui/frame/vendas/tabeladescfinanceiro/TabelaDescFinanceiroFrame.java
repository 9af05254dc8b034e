/*
 * Edits a financial discount table made of header fields (identifier, registration date, company,
 * validity start and end, description) and two grids: products, each with a discount value, and
 * client classifications. currentObjectToScreen fills the controls from the current
 * TabelaDescFinanceiro. screenToCurrentObject builds a fresh object from the controls and points
 * every product row back at it. isValidBeforeSave checks that object before confirmAction hands it
 * to the base panel, which turns two unique-constraint failures into readable messages. A second
 * tab, "Atualizar Produto", works apart from the main record: it finds or starts one product entry
 * and saves it straight through a service call. The dataAtualizacao field carries the loaded
 * update timestamp from load to save.
 */
package mentor.gui.frame.vendas.tabeladescfinanceiro;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaDescFinancProduto;
import com.touchcomp.basementor.model.vo.TabelaDescFinanceiro;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.classificacaoclientes.model.ClassificacaoClientesColumnModel;
import mentor.gui.frame.dadosbasicos.classificacaoclientes.model.ClassificacaoClientesTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.tabeladescfinanceiro.model.ProdutoDescFinancColumnModel;
import mentor.gui.frame.vendas.tabeladescfinanceiro.model.ProdutoDescFinancTableModel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener only for the search and remove buttons of the product grid, which
 * initFields registers; every other button gets an anonymous listener in initComponents.
 */
public class TabelaDescFinanceiroFrame extends BasePanel implements ActionListener {

    /**
     * Used only to log a failed single-entry save from the "Atualizar Produto" tab.
     */
    private static final TLogger logger = TLogger.get(TabelaDescFinanceiroFrame.class);

    /**
     * Update timestamp of the loaded record, kept here because no control shows it.
     * currentObjectToScreen sets it and screenToCurrentObject copies it into the new object;
     * clearScreen resets it so a new record does not inherit the last one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoNewButton btnNovo;
    private ContatoSearchButton btnPesquisarClassificacao;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutos;
    private ContatoButton btnRemoverClassificacao;
    private ContatoButton btnRemoverProdutos;
    private ContatoConfirmButton btnSalvar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDataInicial1;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAtualizarProduto;
    private ContatoPanel pnlDadosProduto;
    /**
     * Search panel for the product of the single entry edited on the "Atualizar Produto" tab;
     * initFields gives it the product DAO.
     */
    private SearchEntityFrame pnlProduto;
    /**
     * Search panel for the discount table that owns the single entry; initFields gives it this
     * frame's own DAO.
     */
    private SearchEntityFrame pnlTabela;
    private ContatoTable tblClassificacaoClientes;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    /**
     * Identifier of the entry loaded on the second tab; read-only. btnSalvarActionPerformed copies
     * it only when it is above zero, so a cleared field leads to saving a new entry.
     */
    private ContatoLongTextField txtIdTabelaProd;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * initComponents must run first, because initFields configures and replaces models on the
     * controls it creates.
     */
    public TabelaDescFinanceiroFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarProdutos = new ContatoSearchButton();
        btnRemoverProdutos = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblClassificacaoClientes = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnRemoverClassificacao = new ContatoButton();
        btnPesquisarClassificacao = new ContatoSearchButton();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataInicial = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoPanel4 = new ContatoPanel();
        lblDataInicial1 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlAtualizarProduto = new ContatoPanel();
        btnSalvar = new ContatoConfirmButton();
        btnPesquisarProduto = new ContatoSearchButton();
        btnNovo = new ContatoNewButton();
        pnlDadosProduto = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdTabelaProd = new ContatoLongTextField();
        pnlTabela = new SearchEntityFrame();
        pnlProduto = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtValor = new ContatoDoubleTextField(4);

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(700, 292));
        jScrollPane1.setPreferredSize(new Dimension(700, 292));

        // Placeholder model with four empty rows and generic titles; initFields replaces it with
        // ProdutoDescFinancTableModel and a matching column model, so nothing set here reaches the
        // user.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // No listener is attached here; initFields registers this frame, and actionPerformed
        // routes the click to pesquisarProdutos.
        btnPesquisarProdutos.setToolTipText("Clique para pesquisar e adicionar Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarProdutos, gridBagConstraints);

        // Like the search button, this one is wired in initFields and ends in removerProdutos
        // through actionPerformed.
        btnRemoverProdutos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverProdutos.setText("Remover");
        btnRemoverProdutos.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverProdutos.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverProdutos.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        contatoPanel5.add(btnRemoverProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        contatoPanel1.add(contatoPanel5, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel1);

        jScrollPane2.setMinimumSize(new Dimension(700, 292));
        jScrollPane2.setPreferredSize(new Dimension(700, 292));

        // Placeholder as well; initFields swaps in ClassificacaoClientesTableModel and its column
        // model.
        tblClassificacaoClientes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblClassificacaoClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnRemoverClassificacao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverClassificacao.setText("Remover");
        btnRemoverClassificacao.setToolTipText("Clique para Remover Produtos selecionados");
        btnRemoverClassificacao.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverClassificacao.setPreferredSize(new java.awt.Dimension(120, 20));
        // Unlike the product buttons, the classification buttons get their listeners here, through
        // the event-taking wrappers that forward to the no-argument handlers.
        btnRemoverClassificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverClassificacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        contatoPanel6.add(btnRemoverClassificacao, gridBagConstraints);

        btnPesquisarClassificacao.setToolTipText("Clique para pesquisar e adicionar Produtos");
        btnPesquisarClassificacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClassificacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarClassificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Classificação Clientes", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoTabbedPane1, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDescricao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataInicial, gridBagConstraints);

        // Despite the field name, this label reads "Data Final" and sits in column 4 above
        // txtDataFinal; lblDataInicial1 is the label for the start date.
        lblDataInicial.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        // Label for txtDataInicial in column 0, the field that getFirstFocus and the start-date
        // validation focus.
        lblDataInicial1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(lblDataInicial1, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel3.add(txtDataFinal, gridBagConstraints);

        contatoTabbedPane2.addTab("Tabela", contatoPanel3);

        // Saves only the single product entry on the "Atualizar Produto" tab, not the whole table;
        // the main record is still saved through the panel's own confirm flow.
        btnSalvar.setText("Salvar");
        btnSalvar.setMinimumSize(new java.awt.Dimension(100, 20));
        btnSalvar.setPreferredSize(new java.awt.Dimension(100, 20));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAtualizarProduto.add(btnSalvar, gridBagConstraints);

        // Opens a finder over existing product entries and loads the chosen one into the second
        // tab.
        btnPesquisarProduto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlAtualizarProduto.add(btnPesquisarProduto, gridBagConstraints);

        btnNovo.setMinimumSize(new java.awt.Dimension(122, 20));
        btnNovo.setPreferredSize(new java.awt.Dimension(122, 20));
        // Resets the second tab so a new product entry can be typed in.
        btnNovo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNovoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        pnlAtualizarProduto.add(btnNovo, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlDadosProduto.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProduto.add(txtIdTabelaProd, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosProduto.add(pnlTabela, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlDadosProduto.add(pnlProduto, gridBagConstraints);

        contatoLabel3.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProduto.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosProduto.add(txtValor, gridBagConstraints);

        // Places the entry fields (identifier, table search, product search, value) below the
        // button row of the second tab.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAtualizarProduto.add(pnlDadosProduto, gridBagConstraints);

        contatoTabbedPane2.addTab("Atualizar Produto", pnlAtualizarProduto);

        // The outer tabbed pane fills the whole panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane2, gridBagConstraints);
    }

    /**
     * Each event-taking handler just drops the event and calls the no-argument method of the same
     * name further down.
     */
    private void btnPesquisarClassificacaoActionPerformed(ActionEvent evt) {
        btnPesquisarClassificacaoActionPerformed();
    }

    private void btnRemoverClassificacaoActionPerformed(ActionEvent evt) {
        btnRemoverClassificacaoActionPerformed();
    }

    private void btnPesquisarProdutoActionPerformed(ActionEvent evt) {
        btnPesquisarProdutoActionPerformed();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        btnSalvarActionPerformed();
    }

    private void btnNovoActionPerformed(ActionEvent evt) {
        btnNovoActionPerformed();
    }

    /**
     * Does nothing when currentObject is null. Otherwise it copies each header value into its
     * control, appends the product entries and client classifications to their grids, and keeps
     * the update timestamp aside for the next save.
     */
    @Override
    public void currentObjectToScreen() {
        TabelaDescFinanceiro vo = (TabelaDescFinanceiro) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataInicial.setCurrentDate(vo.getDataInicioVig());
            txtDataFinal.setCurrentDate(vo.getDataTerminoVig());
            txtDescricao.setText(vo.getDescricao());

            tblProdutos.addRows(vo.getTabelaDescFinancProd(), false);
            tblClassificacaoClientes.addRows(vo.getClassificacaoCliente(), false);

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    /**
     * Always builds a new TabelaDescFinanceiro, so the saved object holds only what the controls
     * show plus the kept dataAtualizacao. The product rows are pointed at this new instance before
     * they are attached.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaDescFinanceiro vo = new TabelaDescFinanceiro();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataInicioVig(txtDataInicial.getCurrentDate());
        vo.setDataTerminoVig(txtDataFinal.getCurrentDate());

        // Writes the upper-cased text back into the control, so the screen shows the same
        // description that is stored. For example, "promo verão" becomes "PROMO VERÃO" both in the
        // field and in the object.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }

        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // getProdutos sets each row's parent table to this new object first, so the saved child
        // entries refer to the record being saved.
        vo.setTabelaDescFinancProd(getProdutos(vo));

        // The grid's objects are stored as they are; isValidBeforeSave later rejects the record if
        // this list is empty.
        vo.setClassificacaoCliente(tblClassificacaoClientes.getObjects());

        currentObject = vo;
    }

    /**
     * Besides the base clearing, drops the kept timestamp so it does not leak into the next new
     * record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Also used by initFields as the search DAO for pnlTabela, so the second tab looks up the same
     * kind of record this panel edits.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTabelaDescFinanceiro();
    }

    /**
     * Focus starts on the start-date field, the first value isValidBeforeSave requires.
     */
    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Changes the grid's row objects in place by setting their parent table, then returns the
     * grid's objects again under the TabelaPrecoBaseProduto element type. Every row must be a
     * TabelaDescFinancProduto or the cast throws ClassCastException.
     */
    private List<TabelaPrecoBaseProduto> getProdutos(TabelaDescFinanceiro vo) {
        for (Object o : tblProdutos.getObjects()) {
            TabelaDescFinancProduto t = (TabelaDescFinancProduto) o;
            t.setTabelaDescFinanceiro(vo);
        }
        return tblProdutos.getObjects();
    }

    /**
     * Reads currentObject, not the controls, so it sees whatever screenToCurrentObject last built.
     * It checks, in order: start date, description, at least one client classification, at least
     * one product. The first failure shows its message and returns false. For example, a filled
     * start date with a blank description shows "Campo Descrição é obrigatório." and moves focus
     * to the description. The end date and the discount values are not checked.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TabelaDescFinanceiro vo = (TabelaDescFinanceiro) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataInicioVig());
        if (!retValue) {
            DialogsHelper.showError("Campo Data de inicio de vigência é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // A null or empty classification list fails; focus is not moved because the missing data
        // lives in a grid, not a field.
        retValue = ((vo.getClassificacaoCliente() != null) && (!vo.getClassificacaoCliente().isEmpty()));
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos uma classificação de cliente.");
            return false;
        }

        // The product check is the last step, so its result becomes the method's result.
        retValue = validarProdutos(vo.getTabelaDescFinancProd());

        return retValue;
    }

    /**
     * Opens the product finder. Each chosen product not already in the grid becomes a new entry
     * with discount 0.0, to be edited in the grid. Products already present are skipped, and a
     * single error appears after the loop no matter how many were skipped. Example: choosing A and
     * B when A is already listed adds only B and shows the message once.
     */
    private void pesquisarProdutos() {
        List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            Produto p = (Produto) o;
            if (!existeProdutoTab(p)) {
                TabelaDescFinancProduto t = new TabelaDescFinancProduto();
                t.setValorDesc(0.0);
                t.setProduto(p);
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }
        // The new rows are added even when the error was shown, so a mixed selection still adds
        // its new products.
        tblProdutos.addRows(aux, true);
    }

    /**
     * Linear scan of the grid that compares products with Produto.equals and stops at the first
     * match. Every row must have a non-null product, or getProduto().equals throws.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Object o : tblProdutos.getObjects()) {
            TabelaDescFinancProduto t = (TabelaDescFinancProduto) o;
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Removes the rows selected in the product grid; the saved record changes only on the next
     * confirm.
     */
    private void removerProdutos() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Fails only on an empty list, showing its own error. Any non-empty list passes, with no check
     * on the discount values.
     */
    private boolean validarProdutos(List<TabelaPrecoBaseProduto> produtos) {
        if (produtos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        return true;
    }

    /**
     * Adds nothing to the base behaviour.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    /**
     * Makes the identifier, registration date and company read-only because their values come from
     * the loaded record, not from the user. It installs the real grid models and sets the product
     * grid read-write; the classification grid is left as it is. It also gives both search panels
     * their DAOs and makes the second tab's identifier read-only.
     */
    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        // These two registrations are what lets actionPerformed receive the product grid's button
        // events.
        btnPesquisarProdutos.addActionListener(this);
        btnRemoverProdutos.addActionListener(this);

        tblProdutos.setModel(new ProdutoDescFinancTableModel(null));
        tblProdutos.setColumnModel(new ProdutoDescFinancColumnModel());
        tblProdutos.setReadWrite();

        tblClassificacaoClientes.setModel(new ClassificacaoClientesTableModel(null));
        tblClassificacaoClientes.setColumnModel(new ClassificacaoClientesColumnModel());

        pnlTabela.setBaseDAO(getDAO());
        pnlProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        btnNovo.setDontController();
        btnPesquisarProduto.setDontController();
        btnSalvar.setDontController();
        txtIdTabelaProd.setReadOnly();

        // Upper-cases the description as it is typed; screenToCurrentObject upper-cases it again
        // before saving.
        txtDescricao.setAlwaysUpper(Boolean.TRUE);
    }

    /**
     * Lets the base panel save, then maps errors by the constraint name found in the exception's
     * message. A duplicate description becomes a message about tables with the same description,
     * and a product entered twice in the table becomes a message about a repeated product. Any
     * other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_DESC_FINANCEIRO")) {
                throw new ExceptionService("Só pode haver uma Tabela Desconto Financeiro cadastrado com a mesma Descrição!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_DESC_FINANC_PROD")) {
                throw new ExceptionService("Algum produto foi adicionado mais de uma vez a tabela.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Routes only the product grid's search and remove buttons by event source; events from any
     * other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProdutos)) pesquisarProdutos();
        else if(e.getSource().equals(btnRemoverProdutos)) removerProdutos();
    }

    /**
     * Opens the classification finder and adds each chosen classification the grid does not
     * already contain, checked with List.contains and so with equals. Unlike the product search,
     * skipped duplicates show no message.
     */
    private void btnPesquisarClassificacaoActionPerformed() {

        List r = FinderFrame.find(DAOFactory.getInstance().getClassificacaoClientesDAO());

        for (Object o : r) {
            if (!tblClassificacaoClientes.getObjects().contains(o)) {
                tblClassificacaoClientes.addRow(o);
            }
        }
    }

    /**
     * Removes the selected classification rows; isValidBeforeSave later rejects the record if none
     * remain.
     */
    private void btnRemoverClassificacaoActionPerformed() {
        tblClassificacaoClientes.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void print() throws ExceptionService {

    }

    /**
     * Opens a finder over saved product entries. A null result leaves the tab untouched. Otherwise
     * both search panels are set to state 0 and refreshed before they receive the entry's product
     * and table, and the value field is filled and enabled for editing.
     */
    private void btnPesquisarProdutoActionPerformed() {
        TabelaDescFinancProduto t = (TabelaDescFinancProduto) finder(CoreDAOFactory.getInstance().getDAOTabelaDescFinanceiroProd());
        if (t != null) {
            pnlProduto.setCurrentState(0);
            pnlProduto.manageStateComponents();
            pnlTabela.setCurrentState(0);
            pnlTabela.manageStateComponents();
            // Keeps the loaded identifier so a later save updates this entry instead of creating
            // another.
            txtIdTabelaProd.setLong(t.getIdentificador());
            pnlProduto.setCurrentObject(t.getProduto());
            pnlProduto.currentObjectToScreen();
            pnlTabela.setCurrentObject(t.getTabelaDescFinanceiro());
            pnlTabela.currentObjectToScreen();
            txtValor.setDouble(t.getValorDesc());
            txtValor.setEnabled(true);
        }
    }

    /**
     * Builds a new entry from the two search panels and the value field, then sends it to the
     * service under the "tabela" attribute with the "salvarTabPrecoProd" operation. An
     * ExceptionService is logged and shown together with its message. The main table's product
     * grid is not refreshed afterwards.
     */
    private void btnSalvarActionPerformed() {
        try {
            if (continuaSalvarItem()) {
                TabelaDescFinancProduto t = new TabelaDescFinancProduto();
                t.setProduto((Produto) pnlProduto.getCurrentObject());
                t.setTabelaDescFinanceiro((TabelaDescFinanceiro) pnlTabela.getCurrentObject());
                t.setValorDesc(txtValor.getDouble());

                // The identifier is set only when above zero. After btnNovo clears the field none
                // is set and a new entry is saved; after loading entry 57 the identifier 57 is set
                // and that entry is updated.
                if (txtIdTabelaProd.getLong() > 0) {
                    t.setIdentificador(txtIdTabelaProd.getLong());
                }

                CoreRequestContext cq = new CoreRequestContext();
                cq.setAttribute("tabela", t);

                ServiceFactory.getServiceTabelaDescontoFinanc().execute(cq, "salvarTabPrecoProd");

                DialogsHelper.showInfo("Produto salvo com sucesso.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o produto. " + ex.getMessage());
        }
    }

    /**
     * Requires a product first and then a table, showing one error for the first one missing. The
     * value field is not checked here.
     */
    private boolean continuaSalvarItem() {
        if (pnlProduto.getCurrentObject() == null) {
            DialogsHelper.showError("Produto é obrigatório.");
            return false;
        }
        if (pnlTabela.getCurrentObject() == null) {
            DialogsHelper.showError("Tabela é obrigatório.");
            return false;
        }
        return true;
    }

    /**
     * Clears every control on the second tab, including the entry identifier, so the next save
     * creates a new entry. It also empties both search panels, puts them in state 2 and refreshes
     * them, then enables the value field.
     */
    private void btnNovoActionPerformed() {
        ContatoClearUtil.clearContainerContatoComponents(pnlAtualizarProduto);
        pnlProduto.setCurrentObject(null);
        pnlTabela.setCurrentObject(null);
        pnlProduto.setCurrentState(2);
        pnlTabela.setCurrentState(2);
        pnlProduto.manageStateComponents();
        pnlTabela.manageStateComponents();
        txtValor.setEnabled(true);
    }

}
