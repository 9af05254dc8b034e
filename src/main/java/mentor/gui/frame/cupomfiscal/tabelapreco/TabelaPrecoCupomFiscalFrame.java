/*
 * Swing screen for editing a cupom fiscal price table: header fields, a profit percentage and a
 * wholesale discount, and grids for products, kits, payment forms and agreements, plus a second
 * tab holding AtualizarProdIndTabCupomFrame. Opening a table fills every grid except products;
 * loadProducts fetches those on demand and sets the loaded flag, and until then getProdutos adds
 * the stored products to the object being saved. Entities picked in a grid pass through
 * transformObject, which turns them into price rows, and validateObjects, which drops duplicates.
 * Cost, sale price and rounding updates change the selected product rows in place inside
 * ThreadExecuteWithWait. A menu option imports product prices from an XLS sheet and saves them
 * straight away.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementor.model.vo.KitProdutos;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscal;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalConvenio;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalFormasPag;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomFiscalProduto;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKit;
import com.touchcomp.basementor.model.vo.TabelaPrecoCupomKitItem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomConvenioTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomFormasPagTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomItemKitTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomKitTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TabPrecoCupomProdutoTableModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomConvenioColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomFormasPagColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomItemKitColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomKitColumnModel;
import mentor.gui.frame.cupomfiscal.tabelapreco.model.TablPrecoCupomProdutoColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.tabelaprecobase.UltimosCustosProdFrame;
import mentor.gui.frame.vendas.tabelaprecobase.relatorios.IndividualTabelaPrecoCupomFiscal;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.hibernate.Hibernate;

/**
 * The frame plays several roles for its own widgets. It is the TableObjectTransformer and
 * TableValidationListener of four MentorTables, and the ActionListener of the load, cost, sale and
 * rounding buttons. It is also the FocusListener of the two product search fields and the
 * OptionMenuClass that offers the spreadsheet import. BasePanel supplies currentObject and the
 * edit, confirm and clear steps that the overrides below hook into.
 */
public class TabelaPrecoCupomFiscalFrame extends BasePanel implements TableObjectTransformer, ActionListener, TableValidationListener, FocusListener, ListSelectionListener, ChangeListener, OptionMenuClass {

    /**
     * Property names passed to BaseCriteria in searchProdutos. focusLost picks one according to
     * the field that lost focus, and searchProdutos compares against them to decide which field
     * gets focus back.
     */
    private static final String IDENTIFICADOR = "identificador";
    private static final String CODIGO_AUXILIAR = "codigoAuxiliar";
    private static final TLogger logger = TLogger.get(TabelaPrecoCupomFiscalFrame.class);
    /**
     * When true, loadProducts, editAction and confirmAction call executeReloadTabela first. The
     * flag goes back to false only when that reload succeeds.
     */
    private Boolean outdated = false;
    /**
     * True once the stored products of currentObject are in tblProdutos, or the table is new (see
     * newAction). While it is false, getProdutos adds the stored products to the saved object so
     * rows never shown in the grid are kept. In that state transformObject, the sale price update
     * and rounding load the products before working. clearScreen resets it.
     */
    private Boolean loaded = false;
    /**
     * Only ever reset to null, by executeReloadTabela.
     */
    Object lastSelectedTab;
    private AtualizarProdIndTabCupomFrame atualizarProdIndTabCupomFrame1;
    private ContatoButton btnAddConvenio;
    private ContatoButton btnAddFormasPag;
    private ContatoButton btnAddKitProduto;
    private ContatoButton btnAddProduto;
    private ContatoButton btnArredondarValores;
    private ContatoButton btnAtualizarPrecoCusto;
    private ContatoButton btnAtualizarPrecoVenda;
    private ContatoButton btnLoadProdutos;
    private ContatoButton btnRemoverConvenio;
    private ContatoButton btnRemoverFormasPag;
    private ContatoButton btnRemoverKitProdutos;
    private ContatoButton btnRemoverProduto;
    private ContatoCheckBox chcBuscarCustoTodasEmp;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoLabel lblCodAuxiliarProduto;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEmpresa;
    private ContatoLabel lblIdProduto;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPercLucro;
    private ContatoLabel lblPercentualDescontoAtacado;
    private ContatoPanel pnlControllerKits;
    private ContatoPanel pnlConvenios;
    private ContatoPanel pnlConveniosOperations;
    private ContatoPanel pnlFormasPag;
    private ContatoPanel pnlFormasPagamentoOperations;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlInformacoesAdicionais;
    private ContatoPanel pnlProdutoMain;
    private ContatoPanel pnlProdutos;
    private ContatoPanel pnlProdutosKit;
    private ContatoPanel pnlProdutosOperations;
    private ContatoPanel pnlTabela;
    private UltimosCustosProdFrame pnlUltimosCustos;
    private ContatoPanel pnlValores;
    private JScrollPane scrollConvenios;
    private JScrollPane scrollFormasPagamento;
    private JScrollPane scrollProdutos;
    private JScrollPane scrollProdutos1;
    private JScrollPane scrollProdutos2;
    private ContatoTabbedPane tabbedTabelas;
    private MentorTable tblConvenios;
    private MentorTable tblFormasPagamento;
    private MentorTable tblKitProdutos;
    private MentorTable tblPrecosItemKitProdutos;
    private MentorTable tblProdutos;
    private ContatoTextField txtCodAuxiliarProduto;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdProduto;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtPercLucro;
    private ContatoDoubleTextField txtPercentualDescontoAtacado;

    /**
     * Every init step works on widgets created by initComponents, so that call must come first.
     * initTables swaps the placeholder grid models for the real ones before initListeners wires
     * the grids to this frame.
     */
    public TabelaPrecoCupomFiscalFrame() {
        initComponents();
        initFields();
        initDAOs();
        initTables();
        initListeners();
    }

    /**
     * Builds the widget tree: an outer tabbed pane with the price table tab and the individual
     * update tab. The price table tab stacks three blocks: a header (identifier, date, company), a
     * description with profit and wholesale discount percentages, and an inner tabbed pane with
     * product, kit, payment form and agreement tabs.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlTabela = new ContatoPanel();
        tabbedTabelas = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlProdutos = new ContatoPanel();
        pnlProdutosOperations = new ContatoPanel();
        scrollProdutos = new JScrollPane();
        tblProdutos = new MentorTable();
        pnlProdutoMain = new ContatoPanel();
        lblIdProduto = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();
        lblCodAuxiliarProduto = new ContatoLabel();
        txtCodAuxiliarProduto = new ContatoTextField();
        btnAddProduto = new ContatoButton();
        btnRemoverProduto = new ContatoButton();
        btnLoadProdutos = new ContatoButton();
        btnAtualizarPrecoCusto = new ContatoButton();
        btnAtualizarPrecoVenda = new ContatoButton();
        chcBuscarCustoTodasEmp = new ContatoCheckBox();
        btnArredondarValores = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlUltimosCustos = new UltimosCustosProdFrame();
        pnlProdutosKit = new ContatoPanel();
        pnlControllerKits = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnAddKitProduto = new ContatoButton();
        btnRemoverKitProdutos = new ContatoButton();
        scrollProdutos1 = new JScrollPane();
        tblKitProdutos = new MentorTable();
        scrollProdutos2 = new JScrollPane();
        tblPrecosItemKitProdutos = new MentorTable();
        pnlFormasPag = new ContatoPanel();
        pnlFormasPagamentoOperations = new ContatoPanel();
        btnRemoverFormasPag = new ContatoButton();
        btnAddFormasPag = new ContatoButton();
        scrollFormasPagamento = new JScrollPane();
        tblFormasPagamento = new MentorTable();
        pnlConvenios = new ContatoPanel();
        pnlConveniosOperations = new ContatoPanel();
        btnRemoverConvenio = new ContatoButton();
        btnAddConvenio = new ContatoButton();
        scrollConvenios = new JScrollPane();
        tblConvenios = new MentorTable();
        pnlHeader = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblDataCadastro = new ContatoLabel();
        lblEmpresa = new ContatoLabel();
        pnlInformacoesAdicionais = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlValores = new ContatoPanel();
        lblPercLucro = new ContatoLabel();
        txtPercLucro = new ContatoDoubleTextField();
        lblPercentualDescontoAtacado = new ContatoLabel();
        txtPercentualDescontoAtacado = new ContatoDoubleTextField();
        atualizarProdIndTabCupomFrame1 = new AtualizarProdIndTabCupomFrame();

        setLayout(new GridBagLayout());

        tabbedTabelas.setMinimumSize(new Dimension(500, 400));
        tabbedTabelas.setPreferredSize(new Dimension(500, 400));

        // The product tab is split vertically. The product grid with its search and price buttons
        // sits on top, and the last-cost panel sits below, with the divider 200 pixels from the
        // top.
        contatoSplitPane1.setDividerLocation(200);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlProdutos.add(pnlProdutosOperations, gridBagConstraints);

        // Placeholder four-column model, replaced in initTables by TabPrecoCupomProdutoTableModel
        // and its column model; the other grids below get the same treatment.
        tblProdutos.setModel(new DefaultTableModel(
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
        scrollProdutos.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutos.add(scrollProdutos, gridBagConstraints);

        pnlProdutoMain.setBorder(BorderFactory.createTitledBorder(""));

        lblIdProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoMain.add(lblIdProduto, gridBagConstraints);

        txtIdProduto.setMaximumSize(new Dimension(120, 18));
        txtIdProduto.setMinimumSize(new Dimension(120, 18));
        txtIdProduto.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoMain.add(txtIdProduto, gridBagConstraints);

        lblCodAuxiliarProduto.setText("Cod. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoMain.add(lblCodAuxiliarProduto, gridBagConstraints);

        txtCodAuxiliarProduto.setMaximumSize(new Dimension(120, 18));
        txtCodAuxiliarProduto.setMinimumSize(new Dimension(120, 18));
        txtCodAuxiliarProduto.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoMain.add(txtCodAuxiliarProduto, gridBagConstraints);

        btnAddProduto.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddProduto.setText("Pesquisar");
        btnAddProduto.setMaximumSize(new Dimension(120, 20));
        btnAddProduto.setMinimumSize(new Dimension(120, 20));
        btnAddProduto.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlProdutoMain.add(btnAddProduto, gridBagConstraints);

        btnRemoverProduto.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverProduto.setText("Remover");
        btnRemoverProduto.setMaximumSize(new Dimension(120, 20));
        btnRemoverProduto.setMinimumSize(new Dimension(120, 20));
        btnRemoverProduto.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoMain.add(btnRemoverProduto, gridBagConstraints);

        btnLoadProdutos.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnLoadProdutos.setText("Carregar Produtos");
        btnLoadProdutos.setMaximumSize(new Dimension(190, 20));
        btnLoadProdutos.setMinimumSize(new Dimension(190, 20));
        btnLoadProdutos.setPreferredSize(new Dimension(190, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoMain.add(btnLoadProdutos, gridBagConstraints);

        btnAtualizarPrecoCusto.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarPrecoCusto.setText("Atualizar Preco Custo");
        btnAtualizarPrecoCusto.setMaximumSize(new Dimension(190, 20));
        btnAtualizarPrecoCusto.setMinimumSize(new Dimension(190, 20));
        btnAtualizarPrecoCusto.setPreferredSize(new Dimension(190, 20));
        btnAtualizarPrecoCusto.setRequestFocusEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProdutoMain.add(btnAtualizarPrecoCusto, gridBagConstraints);

        btnAtualizarPrecoVenda.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarPrecoVenda.setText("Atualizar Preco Venda");
        btnAtualizarPrecoVenda.setMaximumSize(new Dimension(190, 20));
        btnAtualizarPrecoVenda.setMinimumSize(new Dimension(190, 20));
        btnAtualizarPrecoVenda.setPreferredSize(new Dimension(190, 20));
        btnAtualizarPrecoVenda.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarPrecoVendaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlProdutoMain.add(btnAtualizarPrecoVenda, gridBagConstraints);

        // initFields hides this checkbox unless the cupom fiscal options allow other companies.
        // atualizarPrecoCustoProdutosTabelaCupom reads it only when the last-cost source is
        // chosen.
        chcBuscarCustoTodasEmp.setText("Buscar custo todas Emp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        pnlProdutoMain.add(chcBuscarCustoTodasEmp, gridBagConstraints);

        btnArredondarValores.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnArredondarValores.setText("Arredondar Valores");
        btnArredondarValores.setMaximumSize(new Dimension(190, 20));
        btnArredondarValores.setMinimumSize(new Dimension(190, 20));
        btnArredondarValores.setPreferredSize(new Dimension(190, 20));
        btnArredondarValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnArredondarValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        pnlProdutoMain.add(btnArredondarValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlProdutos.add(pnlProdutoMain, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlProdutos);

        contatoTabbedPane2.addTab("Últimos Custos", pnlUltimosCustos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoTabbedPane2, gridBagConstraints);

        contatoSplitPane1.setBottomComponent(contatoPanel2);

        tabbedTabelas.addTab("Produtos", contatoSplitPane1);

        // Kit tab: kits on the left and the item prices of the selected kit on the right, filled
        // by the kit selection listener set in initTables.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlProdutosKit.add(pnlControllerKits, gridBagConstraints);

        btnAddKitProduto.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddKitProduto.setText("Pesquisar");
        btnAddKitProduto.setMaximumSize(new Dimension(120, 20));
        btnAddKitProduto.setMinimumSize(new Dimension(120, 20));
        btnAddKitProduto.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(btnAddKitProduto, gridBagConstraints);

        btnRemoverKitProdutos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverKitProdutos.setText("Remover");
        btnRemoverKitProdutos.setMaximumSize(new Dimension(120, 20));
        btnRemoverKitProdutos.setMinimumSize(new Dimension(120, 20));
        btnRemoverKitProdutos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoverKitProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        pnlProdutosKit.add(contatoPanel1, gridBagConstraints);

        tblKitProdutos.setModel(new DefaultTableModel(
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
        scrollProdutos1.setViewportView(tblKitProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProdutosKit.add(scrollProdutos1, gridBagConstraints);

        tblPrecosItemKitProdutos.setModel(new DefaultTableModel(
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
        scrollProdutos2.setViewportView(tblPrecosItemKitProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutosKit.add(scrollProdutos2, gridBagConstraints);

        tabbedTabelas.addTab("Produtos Kit", pnlProdutosKit);

        btnRemoverFormasPag.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverFormasPag.setText("Remover");
        btnRemoverFormasPag.setMinimumSize(new Dimension(110, 20));
        btnRemoverFormasPag.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        pnlFormasPagamentoOperations.add(btnRemoverFormasPag, gridBagConstraints);

        btnAddFormasPag.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddFormasPag.setText("Adicionar");
        btnAddFormasPag.setMinimumSize(new Dimension(110, 20));
        btnAddFormasPag.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlFormasPagamentoOperations.add(btnAddFormasPag, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 520;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFormasPag.add(pnlFormasPagamentoOperations, gridBagConstraints);

        tblFormasPagamento.setModel(new DefaultTableModel(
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
        scrollFormasPagamento.setViewportView(tblFormasPagamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFormasPag.add(scrollFormasPagamento, gridBagConstraints);

        tabbedTabelas.addTab("Formas Pagamento", pnlFormasPag);

        btnRemoverConvenio.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverConvenio.setText("Remover");
        btnRemoverConvenio.setMinimumSize(new Dimension(110, 20));
        btnRemoverConvenio.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        pnlConveniosOperations.add(btnRemoverConvenio, gridBagConstraints);

        btnAddConvenio.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddConvenio.setText("Adicionar");
        btnAddConvenio.setMinimumSize(new Dimension(110, 20));
        btnAddConvenio.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlConveniosOperations.add(btnAddConvenio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlConvenios.add(pnlConveniosOperations, gridBagConstraints);

        tblConvenios.setModel(new DefaultTableModel(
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
        scrollConvenios.setViewportView(tblConvenios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlConvenios.add(scrollConvenios, gridBagConstraints);

        tabbedTabelas.addTab("Convênios", pnlConvenios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabela.add(tabbedTabelas, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setToolTipText("Identificador da Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 200, 3, 8);
        pnlHeader.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi cadastrada a Tabela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        pnlHeader.add(txtEmpresa, gridBagConstraints);

        lblDataCadastro.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 200, 0, 5);
        pnlHeader.add(lblDataCadastro, gridBagConstraints);

        lblEmpresa.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlHeader.add(lblEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabela.add(pnlHeader, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlInformacoesAdicionais.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMaximumSize(new Dimension(400, 18));
        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlInformacoesAdicionais.add(txtDescricao, gridBagConstraints);

        lblPercLucro.setText("Percentual Lucro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValores.add(lblPercLucro, gridBagConstraints);

        txtPercLucro.setMaximumSize(new Dimension(120, 18));
        txtPercLucro.setMinimumSize(new Dimension(120, 18));
        txtPercLucro.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlValores.add(txtPercLucro, gridBagConstraints);

        lblPercentualDescontoAtacado.setText("Percentual Desconto Atacado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValores.add(lblPercentualDescontoAtacado, gridBagConstraints);

        txtPercentualDescontoAtacado.setMaximumSize(new Dimension(120, 18));
        txtPercentualDescontoAtacado.setMinimumSize(new Dimension(120, 18));
        txtPercentualDescontoAtacado.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValores.add(txtPercentualDescontoAtacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInformacoesAdicionais.add(pnlValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlTabela.add(pnlInformacoesAdicionais, gridBagConstraints);

        // The second outer tab hosts AtualizarProdIndTabCupomFrame, which gets no wiring from this
        // class.
        contatoTabbedPane1.addTab("Tabela de Preço", pnlTabela);
        contatoTabbedPane1.addTab("Atualizar individualmente", atualizarProdIndTabCupomFrame1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Empty. initListeners also registers actionPerformed on this button, so a click reaches both
     * listeners and only actionPerformed does any work.
     */
    private void btnAtualizarPrecoVendaActionPerformed(ActionEvent evt) {
    }

    /**
     * Empty, for the same reason: the rounding button's work runs through actionPerformed.
     */
    private void btnArredondarValoresActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        // Only the agreement, payment form and product grids are made editable here; initTables
        // does the same for the two kit grids.
        tblConvenios.setReadWrite();
        tblFormasPagamento.setReadWrite();
        tblProdutos.setReadWrite();
        btnLoadProdutos.setDontController();
        // The wholesale discount is a percentage, limited to 0 through 100.
        txtPercentualDescontoAtacado.setMinMaxValue(0D, 100D);
        // Hides the checkbox only when options exist and their flag is null or 0. With no options
        // loaded, the checkbox stays visible, but isVisTabPrecoCPOutrasEmp then returns false, so
        // its state is never read.
        if ( (StaticObjects.getOpcoesCupomFiscal() != null) && (StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp() == null || (StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp().shortValue() == (short) 0))) {
            chcBuscarCustoTodasEmp.setVisible(false);
        }
    }

    /**
     * Binds each searchable grid to the DAO of the entity that transformObject casts for it:
     * ConvenioCupomFiscal, FormasPagCupomFiscal, Produto and KitProdutos. tblPrecosItemKitProdutos
     * gets none, because its rows come only from the kit selection listener.
     */
    private void initDAOs() {
        tblConvenios.setCoreBaseDAO(DAOFactory.getInstance().getConvenioCupomFiscalDAO());
        tblFormasPagamento.setCoreBaseDAO(DAOFactory.getInstance().getFormasPagCupomFiscalDAO());
        tblProdutos.setCoreBaseDAO(DAOFactory.getInstance().getProdutoDAO());
        tblKitProdutos.setCoreBaseDAO(DAOFactory.getInstance().getDAOKitProdutos());
    }

    /**
     * The four editable grids send picked entities through this frame's transformObject and
     * validateObjects; the kit item grid is not wired. Each grid receives its own add and remove
     * buttons. Only the identifier and auxiliary code fields start a search when they lose focus.
     */
    private void initListeners() {
        tblConvenios.setTableObjectTransformer(this);
        tblFormasPagamento.setTableObjectTransformer(this);
        tblProdutos.setTableObjectTransformer(this);
        tblKitProdutos.setTableObjectTransformer(this);
        tblConvenios.setTableValidationListener(this);
        tblFormasPagamento.setTableValidationListener(this);
        tblProdutos.setTableValidationListener(this);
        tblKitProdutos.setTableValidationListener(this);
        btnLoadProdutos.addActionListener(this);
        btnAtualizarPrecoCusto.addActionListener(this);
        btnAtualizarPrecoVenda.addActionListener(this);
        btnArredondarValores.addActionListener(this);
        txtIdProduto.addFocusListener(this);
        txtCodAuxiliarProduto.addFocusListener(this);
        tblConvenios.addRemoveButton(btnRemoverConvenio);
        tblFormasPagamento.addRemoveButton(btnRemoverFormasPag);
        tblProdutos.addRemoveButton(btnRemoverProduto);
        tblKitProdutos.addRemoveButton(btnRemoverKitProdutos);
        tblConvenios.addInsertButton(btnAddConvenio);
        tblFormasPagamento.addInsertButton(btnAddFormasPag);
        tblProdutos.addInsertButton(btnAddProduto);
        tblKitProdutos.addInsertButton(btnAddKitProduto);
        tabbedTabelas.addChangeListener(this);
    }

    /**
     * Each grid gets its model and column model, starting from an empty list, or from null for the
     * two kit grids.
     */
    private void initTables() {
        tblConvenios.setModel(new TabPrecoCupomConvenioTableModel(new ArrayList()));
        tblConvenios.setColumnModel(new TablPrecoCupomConvenioColumnModel());
        tblFormasPagamento.setModel(new TabPrecoCupomFormasPagTableModel(new ArrayList()));
        tblFormasPagamento.setColumnModel(new TablPrecoCupomFormasPagColumnModel());
        tblProdutos.setModel(new TabPrecoCupomProdutoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new TablPrecoCupomProdutoColumnModel());
        // Selecting a product row refreshes the last-cost panel for that product. A cleared
        // selection leaves the panel as it was.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                if (tblProdutos.getSelectedObject() != null) {
                    showUltimosCustos();
                    showUltimosPrecos();
                }
            }
        });
        // Every cell edit in the kit grid calls ratearValoresVendaItens for the kit selected in
        // tblKitProdutos. After the edit, the item shares of that kit add up to its kit sale
        // value.
        tblKitProdutos.setModel(new TabPrecoCupomKitTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                TabelaPrecoCupomKit tab = (TabelaPrecoCupomKit) tblKitProdutos.getSelectedObject();
                ratearValoresVendaItens(tab);
            }
        });
        tblKitProdutos.setColumnModel(new TablPrecoCupomKitColumnModel());
        tblKitProdutos.setReadWrite();
        // Selecting a kit shows its TabelaPrecoCupomKitItem rows in the right-hand grid. With no
        // selection, that grid keeps what it showed before.
        tblKitProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                TabelaPrecoCupomKit tab = (TabelaPrecoCupomKit) tblKitProdutos.getSelectedObject();
                if (tab != null) {
                    tblPrecosItemKitProdutos.addRows(tab.getItensTabelaPrecoCPKit(), false);
                }
            }
        });
        tblPrecosItemKitProdutos.setModel(new TabPrecoCupomItemKitTableModel(null));
        tblPrecosItemKitProdutos.setColumnModel(new TablPrecoCupomItemKitColumnModel());
        tblPrecosItemKitProdutos.setReadWrite();
    }

    /**
     * Spreads the kit sale value over the items in proportion to each item's own sale value,
     * rounding each share to 2 decimals. valor is the item total that transformComponentesKit
     * stored on the kit. Example: items at 6 and 4 (valor 10) with a kit price of 9 get 5.40 and
     * 3.60.
     */
    private void ratearValoresVendaItens(TabelaPrecoCupomKit tab) {
        Double valor = tab.getValorVenda();
        Double valorKit = tab.getValorVendaKit();
        Double valorAcumulado = 0.0;
        TabelaPrecoCupomKitItem lastItem = null;
        for (TabelaPrecoCupomKitItem item : tab.getItensTabelaPrecoCPKit()) {
            double valorRateadoItem = ContatoFormatUtil.arrredondarNumero((item.getValorVenda() / valor) * valorKit, 2);
            valorAcumulado += valorRateadoItem;
            item.setValorVendaKit(valorRateadoItem);
            lastItem = item;
        }
        // o ultimo item absorve a diferenca de arredondamento do rateio
        if (lastItem != null) {
            // Example: three items at 1.00 with a kit price of 10 each get 3.33. The accumulated
            // total is 9.99, so the last item becomes 3.34 and the shares total 10.00.
            lastItem.setValorVendaKit(lastItem.getValorVendaKit() + (valorKit - valorAcumulado));
        }
    }

    /**
     * Wraps each picked ConvenioCupomFiscal in a new, bare table row. getConvenios sets the parent
     * table when the screen is turned into an object.
     */
    private List<TabelaPrecoCupomFiscalConvenio> transformConvenios(List convenios) {
        List<TabelaPrecoCupomFiscalConvenio> ret = new ArrayList<TabelaPrecoCupomFiscalConvenio>();
        for (ConvenioCupomFiscal convenioCupomFiscal : (List<ConvenioCupomFiscal>) convenios) {
            TabelaPrecoCupomFiscalConvenio convenio = new TabelaPrecoCupomFiscalConvenio();
            convenio.setConvenioCupomFiscal(convenioCupomFiscal);
            ret.add(convenio);
        }
        return ret;
    }

    /**
     * New payment form rows start with opcaoPadrao 0 and zero surcharge and discount.
     * isValidBeforeSave therefore rejects the table until the user marks one row as the default.
     */
    private List<TabelaPrecoCupomFiscalFormasPag> transformFormasPagamento(List formasPagamento) {
        List<TabelaPrecoCupomFiscalFormasPag> ret = new ArrayList<TabelaPrecoCupomFiscalFormasPag>();
        for (FormasPagCupomFiscal formaPagamentoCupomFiscal : (List<FormasPagCupomFiscal>) formasPagamento) {
            TabelaPrecoCupomFiscalFormasPag formaPagamento = new TabelaPrecoCupomFiscalFormasPag();
            formaPagamento.setFormaPagCupomFiscal(formaPagamentoCupomFiscal);
            formaPagamento.setOpcaoPadrao((short) 0);
            formaPagamento.setPercAcrescimo(0.0);
            formaPagamento.setPercDesconto(0.0);
            ret.add(formaPagamento);
        }
        return ret;
    }

    /**
     * Builds one TabelaPrecoCupomKit per picked kit, with one item row per ItemKitProd. The kit's
     * sale value is the sum of the new item rows' getValorVenda, and ratearValoresVendaItens later
     * divides by it. If any step throws, the error is logged and shown and the whole batch is
     * dropped, so no kit is added.
     */
    private List<TabelaPrecoCupomKit> transformComponentesKit(List produtos, Object source) {
        List<TabelaPrecoCupomKit> ret = new ArrayList<TabelaPrecoCupomKit>();
        try {
            for (KitProdutos kit : (List<KitProdutos>) produtos) {
                TabelaPrecoCupomKit tabPrecoKitCupom = new TabelaPrecoCupomKit();
                tabPrecoKitCupom.setKitProdutos(kit);
                ret.add(tabPrecoKitCupom);
                Double valorTotalKit = 0.0;
                List itensKit = new LinkedList();
                for (ItemKitProd item : kit.getItensKitProdutos()) {
                    TabelaPrecoCupomKitItem tabItem = new TabelaPrecoCupomKitItem();
                    tabItem.setItemKitProdutos(item);
                    tabItem.setTabelaPrecoCupomKit(tabPrecoKitCupom);
                    valorTotalKit += tabItem.getValorVenda();
                    itensKit.add(tabItem);
                }
                tabPrecoKitCupom.setValorVenda(valorTotalKit);
                tabPrecoKitCupom.setItensTabelaPrecoCPKit(itensKit);
            }
            return ret;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new ArrayList<TabelaPrecoCupomKit>();
        }
    }

    /**
     * Asks the cupom fiscal product service, operation findPrecoProdutoTabelaPrecoCupomFiscal, for
     * the product's price as of the current date. Any failure is logged and rethrown as
     * ExceptionService carrying the product name and the cause's message.
     */
    private Double getPreco(Produto p) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", p);
        request.setAttribute("data", new Date());
        try {
            Double valorVenda = (Double) ServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().execute(request, "findPrecoProdutoTabelaPrecoCupomFiscal");
            return valorVenda;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o preço do produto: " + p.getNome() + ".\n" + ex.getMessage());
        }
    }

    /**
     * Builds one row per picked Produto. The row starts from getTabelPrecoCupomFiscalProdutoKit,
     * then its product, cost and sale value are overwritten. Cost is the average cost when
     * searchPrecoCusto is true, otherwise 0. Sale is cost times (1 + profit / 100); a cost of
     * 10.00 with profit 20 gives 12.00.
     */
    private List<TabelaPrecoCupomFiscalProduto> transformProdutos(List produtos, Boolean searchPrecoCusto, Object source) {
        List<TabelaPrecoCupomFiscalProduto> ret = new ArrayList<TabelaPrecoCupomFiscalProduto>();
        Double percLucro = txtPercLucro.getDouble();
        for (Produto produto : (List<Produto>) produtos) {
            TabelaPrecoCupomFiscalProduto produtoTabelaCupom = getTabelPrecoCupomFiscalProdutoKit(produto);
            produtoTabelaCupom.setProduto(produto);
            produtoTabelaCupom.setValorCusto(searchPrecoCusto ? getValorMedioCustoProduto(produto).doubleValue() : 0.0);
            produtoTabelaCupom.setValorVenda(produtoTabelaCupom.getValorCusto() + produtoTabelaCupom.getValorCusto() * (percLucro / 100.0));

            // Products whose identifier already appears in the source grid are dropped here
            // without a message. validateProdutos later repeats the grid check and also asks the
            // database. When source is not a JTable, no existing rows are considered.
            Boolean found = false;
            List<TabelaPrecoCupomFiscalProduto> existingProdutos;
            if (source instanceof JTable) {
                existingProdutos = ((MentorTable) source).getObjects();
            } else {
                existingProdutos = new ArrayList<TabelaPrecoCupomFiscalProduto>();
            }

            for (TabelaPrecoCupomFiscalProduto existingProduto : existingProdutos) {
                if (existingProduto.getProduto().getIdentificador().equals(produtoTabelaCupom.getProduto().getIdentificador())) {
                    found = true;
                }
            }
            if (!found) {
                ret.add(produtoTabelaCupom);
            }
        }
        return ret;
    }

    /**
     * Looks up the product with the logged company through service operation
     * findPrecoProdutoTabelaPrecoCupomFiscalKit. On an error the message is shown, and then, as
     * with a null result, a new empty row is returned, so callers always get an object.
     */
    private TabelaPrecoCupomFiscalProduto getTabelPrecoCupomFiscalProdutoKit(Produto produto) {
        TabelaPrecoCupomFiscalProduto tabelaPrecoCupomFiscalProduto = null;
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("produto", produto);
        request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        try {
            tabelaPrecoCupomFiscalProduto = (TabelaPrecoCupomFiscalProduto) ServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().execute(request, "findPrecoProdutoTabelaPrecoCupomFiscalKit");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar Produto Kit na Tabela de Preço: " + ex.getMessage());
        }
        return  tabelaPrecoCupomFiscalProduto != null ? tabelaPrecoCupomFiscalProduto : new TabelaPrecoCupomFiscalProduto();
    }

    /**
     * Collects the product rows to save. While loaded is false and a table is open, the products
     * stored on currentObject come first, because currentObjectToScreen never puts them in
     * tblProdutos; without this step, saving a table whose products were never loaded would drop
     * them. Grid rows then get vo as their parent. After loadProducts the stored products are grid
     * rows, so they are not added twice.
     */
    private List<TabelaPrecoCupomFiscalProduto> getProdutos(TabelaPrecoCupomFiscal vo) {
        List<TabelaPrecoCupomFiscalProduto> ret = new ArrayList<TabelaPrecoCupomFiscalProduto>();
        if (!loaded && currentObject != null) {
            TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) currentObject;
            ret.addAll(tabelaPrecoCupomFiscal.getProdutos());
        }
        for (TabelaPrecoCupomFiscalProduto tabelaPrecoCupomFiscalProduto : (List<TabelaPrecoCupomFiscalProduto>) tblProdutos.getObjects()) {
            tabelaPrecoCupomFiscalProduto.setTabPrecoCupomFiscal(vo);
            ret.add(tabelaPrecoCupomFiscalProduto);
        }
        return ret;
    }

    /**
     * Points each payment form row at vo, the object screenToCurrentObject is building, and
     * returns the same list.
     */
    private List<TabelaPrecoCupomFiscalFormasPag> getFormasPagamento(TabelaPrecoCupomFiscal vo, List<TabelaPrecoCupomFiscalFormasPag> objects) {
        for (TabelaPrecoCupomFiscalFormasPag tabelaPrecoCupomFiscalFormasPag : objects) {
            tabelaPrecoCupomFiscalFormasPag.setTabPrecoCupomFiscal(vo);
        }
        return objects;
    }

    /**
     * Points each agreement row at vo, the object screenToCurrentObject is building, and returns
     * the same list.
     */
    private List<TabelaPrecoCupomFiscalConvenio> getConvenios(TabelaPrecoCupomFiscal vo, List<TabelaPrecoCupomFiscalConvenio> objects) {
        for (TabelaPrecoCupomFiscalConvenio tabelaPrecoCupomFiscalConvenio : objects) {
            tabelaPrecoCupomFiscalConvenio.setTabPrecoCupomFiscal(vo);
        }
        return objects;
    }

    /**
     * Runs loadProducts behind the wait dialog. With no table open, only an info message appears.
     */
    private void executeLoadProducts() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                loadProducts();
            }
        };
        if (currentObject != null) {
            ThreadExecuteWithWait.execute(execute);
            ThreadExecuteWithWait.setMessage("Carregando produtos...");
        } else {
            DialogsHelper.showInfo("Primeiro, carregue uma tabela de preços!");
        }
    }

    /**
     * Puts the stored products of the current table into tblProdutos, reloading the table first if
     * it is outdated. If Hibernate has not initialized the product collection, the collection and
     * each row in it are initialized before they reach the grid. On failure the message is shown
     * and loaded stays false, so the next call tries again.
     */
    private void loadProducts() {
        try {
            if (outdated) {
                executeReloadTabela();
            }
            TabelaPrecoCupomFiscal vo = (TabelaPrecoCupomFiscal) currentObject;
            Service.initialize(BaseDAO.GENERIC_DAO, vo, 1);
            if (!Hibernate.isInitialized(vo.getProdutos())) {
                Service.initialize(BaseDAO.GENERIC_DAO, vo.getProdutos(), 1);
                for (TabelaPrecoCupomFiscalProduto produto : vo.getProdutos()) {
                    Service.initialize(BaseDAO.GENERIC_DAO, produto, 0);
                    produto.getIdentificador();
                }
            }
            List<TabelaPrecoCupomFiscalProduto> produtos = new ArrayList<TabelaPrecoCupomFiscalProduto>();
            for (TabelaPrecoCupomFiscalProduto produto : vo.getProdutos()) {
                produtos.add(produto);
            }
            // Added without the validation hook, because these rows already belong to this table
            // and validateProdutos would reject them as present in the database.
            tblProdutos.addRowsWithoutValidation(vo.getProdutos(), false);
            loaded = true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar produtos: " + ex.getMessage());
        }
    }

    /**
     * Keeps incoming agreement rows whose ConvenioCupomFiscal identifier is not already in
     * tblConvenios. A row with a null agreement on either side is never treated as a duplicate.
     * Only the grid is checked, so two rows for one agreement in the same batch both pass. One
     * info message is shown if any row was dropped.
     */
    private List validateConvenios(List<Object> objects) {
        List ret = new ArrayList();
        Boolean message = false;
        for (Object convenioObj : objects) {
            TabelaPrecoCupomFiscalConvenio convenio = (TabelaPrecoCupomFiscalConvenio) convenioObj;
            Boolean add = true;
            for (TabelaPrecoCupomFiscalConvenio existingConvenio : (List<TabelaPrecoCupomFiscalConvenio>) tblConvenios.getObjects()) {
                if (existingConvenio.getConvenioCupomFiscal() != null && convenio.getConvenioCupomFiscal() != null) {
                    if (existingConvenio.getConvenioCupomFiscal().getIdentificador().equals(convenio.getConvenioCupomFiscal().getIdentificador())) {
                        add = false;
                    }
                }
            }
            if (add) {
                ret.add(convenio);
            } else {
                message = true;
            }
        }
        if (message) {
            DialogsHelper.showInfo("Alguns convênios não foram adicionados pois já estavam na tabela!");
        }
        return ret;
    }

    /**
     * Same rule as validateConvenios, keyed on the FormasPagCupomFiscal identifier of each row
     * compared with tblFormasPagamento.
     */
    private List validateFormasPagamento(List<Object> objects) {
        List ret = new ArrayList();
        Boolean message = false;
        for (Object formasPagamentoObj : objects) {
            TabelaPrecoCupomFiscalFormasPag formaPagamento = (TabelaPrecoCupomFiscalFormasPag) formasPagamentoObj;
            Boolean add = true;
            for (TabelaPrecoCupomFiscalFormasPag existingFormaPagamento : (List<TabelaPrecoCupomFiscalFormasPag>) tblFormasPagamento.getObjects()) {
                if (existingFormaPagamento.getFormaPagCupomFiscal() != null && formaPagamento.getFormaPagCupomFiscal() != null) {
                    if (existingFormaPagamento.getFormaPagCupomFiscal().getIdentificador().equals(formaPagamento.getFormaPagCupomFiscal().getIdentificador())) {
                        add = false;
                    }
                }
            }
            if (add) {
                ret.add(formaPagamento);
            } else {
                message = true;
            }

        }
        if (message) {
            DialogsHelper.showInfo("Algumas formas de pagamento não foram adicionadas pois já estavam na tabela!");
        }
        return ret;
    }

    /**
     * Rejects a product row when tableObjects already holds its product identifier. Rows not found
     * in the grid are then checked against the database through service operation
     * produtoIsOnTabelaPrecoCupomFiscal, using currentObject and the logged company. ret.contains
     * drops rows equal to one already accepted in the same batch. Any ExceptionService empties the
     * whole result.
     */
    private List validateProdutos(List<Object> objects, List tableObjects) {
        List ret = new ArrayList();
        try {
            Boolean message = false;
            for (Object produtoObj : objects) {
                TabelaPrecoCupomFiscalProduto produto = (TabelaPrecoCupomFiscalProduto) produtoObj;
                Boolean checkTable = true;
                Boolean checkDatabase = false;
                for (TabelaPrecoCupomFiscalProduto existingProduto : (List<TabelaPrecoCupomFiscalProduto>) tableObjects) {
                    if (existingProduto.getProduto() != null && produto.getProduto() != null) {
                        if (existingProduto.getProduto().getIdentificador().equals(produto.getProduto().getIdentificador())) {
                            checkTable = false;
                        }
                    }
                }
                if (checkTable) {
                    CoreRequestContext request = new CoreRequestContext();
                    request.setAttribute("tabelaPrecoCupomFiscal", currentObject);
                    request.setAttribute("produto", produto.getProduto());
                    request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    checkDatabase = (Boolean) CoreServiceFactory.getServiceTabelaPrecoCupomFiscalProduto().execute(request, "produtoIsOnTabelaPrecoCupomFiscal");
                }
                if (!checkTable || checkDatabase) {
                    message = true;
                } else {
                    if (!ret.contains(produto)) {
                        ret.add(produto);
                    }
                }
            }
            if (message) {
                DialogsHelper.showInfo("Alguns produtos não foram adicionados pois já estavam na tabela!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar produtos para a tabela!");
            ret = new ArrayList();
        }
        return ret;
    }

    private void searchProdutos(Object value, String field) {
        // Searches only for a non-null value that is neither a Long of 0 or less nor an empty
        // String. For example, leaving the identifier field at 0 only resets both fields.
        if (value != null && !((value instanceof Long) && (((Long) value) <= (long) 0)) && !((value instanceof String) && ((String) value).isEmpty())) {
            List<Produto> produtos;
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getProdutoDAO().getVOClass());
            try {
                // Matches the chosen field exactly and keeps only products with entradaSaida 1 and
                // ativo 1.
                b.and().equal(field, value);
                b.and().equal("entradaSaida", 1);
                b.and().equal("ativo", Short.parseShort("1"));
                produtos = (List<Produto>) Service.executeSearch(b);
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar produtos!");
                produtos = new ArrayList<Produto>();

            }
            // The results go to tblProdutos, whose transformer and validation listener are this
            // frame. After a search error the list is empty, so nothing is added.
            tblProdutos.addRows(produtos, true);

            // Focus returns to the field that was searched, so the next code can be typed there.
            if (field.equals(IDENTIFICADOR)) {
                txtIdProduto.requestFocus();
            } else if (field.equals(CODIGO_AUXILIAR)) {
                txtCodAuxiliarProduto.requestFocus();
            }
            if (produtos == null || produtos.isEmpty()) {
                txtIdProduto.setLong(0L);
                txtCodAuxiliarProduto.setText(null);
                DialogsHelper.showInfo("Nenhum produto encontrado!");
            }
        }
        // Both fields are cleared after every attempt, found or not, so the next focus loss does
        // not repeat the same search.
        txtIdProduto.setLong(0L);
        txtCodAuxiliarProduto.setText(null);
    }

    /**
     * Replaces currentObject with a fresh copy from the database and clears outdated. Errors are
     * logged and shown to the user, and outdated stays set.
     */
    private void executeReloadTabela() {
        try {
            TabelaPrecoCupomFiscal tabelaPrecoCupomFiscal = (TabelaPrecoCupomFiscal) currentObject;
            currentObject = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTabelaPrecoCupomFiscalDAO(), tabelaPrecoCupomFiscal.getIdentificador());
            // initializeObject is empty in this class, so the object is used as
            // simpleFindByPrimaryKey returned it.
            initializeObject(currentObject);
            // clearScreen also resets loaded, so products must be loaded again after a reload.
            clearScreen();
            this.currentObjectToScreen();
            outdated = false;
            lastSelectedTab = null;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao recarregar tabela: " + ex.getMessage());
        }
    }

    /**
     * A sale value that is null, zero or negative fails, and the message names the product's
     * identifier and name.
     */
    private Boolean validarProduto(TabelaPrecoCupomFiscalProduto produto) {
        if (produto.getValorVenda() == null || produto.getValorVenda() <= 0) {
            DialogsHelper.showInfo("Valor de venda não pode ser zero, favor verificar o produto: " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Same rule for a kit row, naming the kit's code and description in the message.
     */
    private Boolean validarKitProduto(TabelaPrecoCupomKit produto) {
        if (produto.getValorVenda() == null || produto.getValorVenda() <= 0) {
            DialogsHelper.showInfo("Valor de venda não pode ser zero, favor verificar o produto: " + produto.getKitProdutos().getCodigoKit() + " - " + produto.getKitProdutos().getDescricao());
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Average cost from SaldoEstoqueUtilities as of now for the logged company, using the saldo
     * and stock center constants passed below. On ExceptionService it shows a message and returns
     * 0.0, so the row gets a zero cost instead of stopping the batch.
     */
    private Double getValorMedioCustoProduto(Produto produto) {
        try {
            return SaldoEstoqueUtilities.findPrecoMedioPorProduto(new Date(), produto, StaticObjects.getLogedEmpresa(), EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar o preço médio de custo para o produto: " + produto.getNome());
            return 0.0;
        }
    }

    /**
     * The CompEstoque component is fetched from Context on every call. Any exception, including
     * one from the lookup, shows an error naming the product and yields 0.0.
     */
    private Double getUltimoCustoProduto(Produto produto, Empresa empresa, boolean pesqTodasEmpresas) {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("ID_PRODUTO", produto.getIdentificador());
        request.setAttribute("ID_EMPRESA", empresa.getIdentificador());
        try {
            CompEstoque compEstoque = Context.get(CompEstoque.class);
            if (pesqTodasEmpresas) {
                //Ultimo custo considerando todas as empresas
                Double vlr = compEstoque.getUltimoCusto(produto);
                return vlr;
            } else {
                //Ultimo custo na empresa informada
                Double vlr = compEstoque.getUltimoCusto(produto, empresa);
                return vlr;
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o ultimo preco de custo para o produto: " + produto.getNome());
            return 0.0;
        }
    }

    /**
     * Runs the cost update behind the wait dialog and labels it.
     */
    private void executeAtualizarPrecoCustoProdutosTabelaCupom() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                atualizarPrecoCustoProdutosTabelaCupom();
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de custo dos produtos...");
    }

    /**
     * Updates the cost of the selected product rows only. The value from DialogSelectPrecoCusto
     * picks the source: 0 for the average cost, anything else for the last cost. The company-wide
     * last cost is used only when three conditions hold: a nonzero source, options that allow
     * other companies, and a ticked checkbox. Sale values are not recalculated here.
     */
    private void atualizarPrecoCustoProdutosTabelaCupom() {
        int precoCusto = DialogSelectPrecoCusto.showDialog().shortValue();
        boolean pesquisarTodasEmpresas = false;
        if (precoCusto != 0) {
            if (isVisTabPrecoCPOutrasEmp()) {
                pesquisarTodasEmpresas = chcBuscarCustoTodasEmp.isSelected();
            }
        }
        for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) tblProdutos.getSelectedObjects()) {
            ThreadExecuteWithWait.setMessage("Atualizando precos de custo dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
            produto.setValorCusto(getValorMedioCusto(produto.getProduto(), precoCusto, pesquisarTodasEmpresas));
        }
        // The rows were changed in place, so a repaint is enough to show the new costs.
        tblProdutos.repaint();
    }

    /**
     * Source 0 asks getValorMedioCustoProduto, any other value asks getUltimoCustoProduto for the
     * logged company; a null from either becomes 0.0.
     */
    private Double getValorMedioCusto(Produto produto, int tipoPrecoCusto, boolean pesquisarTodasEmpresas) {
        Double precoCusto;
        if (tipoPrecoCusto == 0) {
            precoCusto = getValorMedioCustoProduto(produto);
        } else {
            precoCusto = getUltimoCustoProduto(produto, StaticObjects.getLogedEmpresa(), pesquisarTodasEmpresas);
        }
        return precoCusto != null ? precoCusto : 0.0;
    }

    /**
     * Runs the sale price update for the given grid behind the wait dialog.
     */
    private void executeAtualizarPrecoVendaProdutosTabelaCupom(final MentorTable mentorTable) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                atualizarPrecoVendaProdutosTabelaCupom(mentorTable);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos...");
    }

    /**
     * Recomputes the sale value of the selected rows from each row's cost and the header profit
     * percentage. It needs an open table and a profit above zero, and loads the product grid first
     * if it is not loaded. A missing cost counts as 0.
     */
    private void atualizarPrecoVendaProdutosTabelaCupom(MentorTable mentorTable) {
        if (currentObject != null) {
            Double percLucro = txtPercLucro.getDouble();
            if (percLucro > 0) {
                if (!loaded && mentorTable.equals(tblProdutos)) {
                    ThreadExecuteWithWait.setMessage("Carregando produtos... ");
                    loadProducts();
                }
                for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) mentorTable.getSelectedObjects()) {
                    ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());
                    Double valorCusto = produto.getValorCusto() != null ? produto.getValorCusto() : 0.0;


                    // With value rounding set to 1 in the pedido comercio options, the result is
                    // truncated to whole units and the configured value divided by 100 is added.
                    // Cost 10.00 with profit 25 gives 12.50, truncated to 12; a rounding value of
                    // 90 then makes 12.90. Without rounding the sale is 12.50.
                    if (StaticObjects.getOpcoesPedidoComercio().getUtilizarArredondamentoValores().equals((short) 1)){
                        Long venda = new Double (valorCusto + (valorCusto * (percLucro / 100.0))).longValue();
                        
                        Double valorArredondamento = Double.valueOf(StaticObjects.getOpcoesPedidoComercio().getValorArredondamentoValores().longValue())/100.0;
                                
                        Double valorVendaArredondado = Double.valueOf(venda.toString()) + valorArredondamento;
                        produto.setValorVenda(valorVendaArredondado);
                        
                    } else {
                        produto.setValorVenda(valorCusto + (valorCusto * (percLucro / 100.0)));
                    }
                }
                ((StandardTableModel)mentorTable.getModel()).fireTableDataChanged();
            } else {
                DialogsHelper.showInfo("Percentual de lucro deve ser maior que zero!");
            }
        } else {
            DialogsHelper.showInfo("Favor carregar tabela de preços antes de atualizar!");
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // If the user declines the reload, neither the reload nor editing happens.
        if (outdated) {
            String message = "Para editar a tabela, é necessário recarregar a mesma. Deseja recarregar?";
            if (DialogsHelper.showQuestion(message) == JOptionPane.YES_OPTION) {
                // The reload finishes before editing starts, so editing begins on the fresh object.
                executeReloadTabela();
                if (!outdated) {
                    super.editAction();
                }
            }
        } else {
            super.editAction();
        }
    }

    @Override
    public void clearScreen() {
        // loaded is reset along with the screen, so products are fetched again for the next table
        // shown.
        super.clearScreen();
        loaded = false;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // An outdated table is reloaded before confirming, without asking.
        // super.confirmAction runs only after the reload has finished successfully.
        if (outdated) {
            executeReloadTabela();
        }
        if (!outdated) {
            super.confirmAction();
        }
    }

    /**
     * Builds a new TabelaPrecoCupomFiscal from the fields each time rather than editing the loaded
     * one. The update date comes from the value stored by setDataAtualizacaoCurrentObject in
     * currentObjectToScreen. Each child list gets the new object as its parent.
     */
    @Override
    public void screenToCurrentObject() {
        TabelaPrecoCupomFiscal vo = new TabelaPrecoCupomFiscal();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setPercentualLucro(txtPercLucro.getDouble());
        vo.setPercentualDescontoAtacado(txtPercentualDescontoAtacado.getDouble());
        vo.setProdutos(getProdutos(vo));
        vo.setKitsProdutos(getKitProdutos(vo));
        vo.setFormasPagamento(getFormasPagamento(vo, tblFormasPagamento.getObjects()));
        vo.setConvenios(getConvenios(vo, tblConvenios.getObjects()));
        currentObject = vo;
    }

    /**
     * Fills the header and the kit, payment form and agreement grids. Products are left out and
     * arrive later through loadProducts, which is what the loaded flag tracks.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TabelaPrecoCupomFiscal vo = (TabelaPrecoCupomFiscal) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            txtPercLucro.setDouble(vo.getPercentualLucro());
            txtPercentualDescontoAtacado.setDouble(vo.getPercentualDescontoAtacado());
            tblFormasPagamento.addRowsWithoutValidation(vo.getFormasPagamento(), false);
            tblConvenios.addRowsWithoutValidation(vo.getConvenios(), false);
            tblKitProdutos.addRowsWithoutValidation(vo.getKitsProdutos(), false);
            setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
        }

    }

    /**
     * Empty; executeReloadTabela calls it right after fetching the table.
     */
    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Checks in this order: at least one agreement, one product, one payment form, a payment form
     * with opcaoPadrao 1, a sale value above zero for every product, and the same for every kit.
     * The first failure shows its message and returns false. Stored products count toward the
     * product check even when not loaded, because getProdutos adds them.
     */
    @Override
    public boolean isValidBeforeSave() {
        TabelaPrecoCupomFiscal vo = (TabelaPrecoCupomFiscal) currentObject;
        if (vo.getConvenios() != null && !vo.getConvenios().isEmpty()) {
            if (vo.getProdutos() != null && !vo.getProdutos().isEmpty()) {
                if (vo.getFormasPagamento() != null && !vo.getFormasPagamento().isEmpty()) {
                    boolean padrao = false;
                    for (TabelaPrecoCupomFiscalFormasPag t : vo.getFormasPagamento()) {
                        if (t.getOpcaoPadrao() == (short) 1) {
                            padrao = true;
                        }
                    }
                    if (!padrao) {
                        DialogsHelper.showError("Informe ao menos uma Forma de Pagamento como Opção Padrão!");
                        return Boolean.FALSE;
                    } else {
                        for (TabelaPrecoCupomFiscalProduto produto : vo.getProdutos()) {
                            if (!validarProduto(produto)) {
                                return Boolean.FALSE;
                            }
                        }
                        for (TabelaPrecoCupomKit produto : vo.getKitsProdutos()) {
                            if (!validarKitProduto(produto)) {
                                return Boolean.FALSE;
                            }
                        }
                        return Boolean.TRUE;
                    }
                } else {
                    DialogsHelper.showError("Informe ao menos uma Forma de Pagamento!");
                    return Boolean.FALSE;
                }
            } else {
                DialogsHelper.showError("Informe ao menos um Produto!");
                return Boolean.FALSE;
            }
        } else {
            DialogsHelper.showError("Informe ao menos um Convênio!");
            return Boolean.FALSE;
        }
    }

    /**
     * Adding the first product to a table that is not loaded also loads the stored products
     * first, so duplicates can be checked against them.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblProdutos) && !loaded && currentObject != null) {
            loadProducts();
        }
        // Each grid gets its own conversion; any other source gets the objects back unchanged.
        if (source.equals(tblConvenios)) {
            return transformConvenios(objects);
        } else if (source.equals(tblFormasPagamento)) {
            return transformFormasPagamento(objects);
        } else if (source.equals(tblProdutos)) {
            // true makes transformProdutos fill each new row with the product's average cost.
            return transformProdutos(objects, true, source);
        } else if (source.equals(tblKitProdutos)) {
            return transformComponentesKit(objects, source);
        }
        return objects;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTabelaPrecoCupomFiscalDAO();
    }

    @Override
    public void getFirstFocus() {
        // Initial focus goes to the product search button.
        btnAddProduto.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnLoadProdutos)) {
            executeLoadProducts();
        } else if (e.getSource().equals(btnAtualizarPrecoCusto)) {
            executeAtualizarPrecoCustoProdutosTabelaCupom();
        } else if (e.getSource().equals(btnAtualizarPrecoVenda)) {
            executeAtualizarPrecoVendaProdutosTabelaCupom(tblProdutos);
        } else if ( e.getSource().equals( btnArredondarValores ) ) {
             executeArredondarValores(tblProdutos);
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdProduto)) {
            searchProdutos(txtIdProduto.getLong(), IDENTIFICADOR);
        } else if (e.getSource().equals(txtCodAuxiliarProduto)) {
            searchProdutos(txtCodAuxiliarProduto.getText(), CODIGO_AUXILIAR);
        }
    }

    @Override
    public void print() throws ExceptionService {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                if (tblProdutos.getObjects().isEmpty()) {
                    ThreadExecuteWithWait.setMessage("Carregando Produtos!");
                    loadProducts();
                }
                ThreadExecuteWithWait.setMessage("Iniciando relatórios!");
                RelatoriosBaseFrame relatoriosBaseFrame = RelatoriosBaseFrame.getInstance();
                relatoriosBaseFrame.putPanel("Individual", new IndividualTabelaPrecoCupomFiscal());
                relatoriosBaseFrame.setVisible(true);
            }
        };
        ThreadExecuteWithWait.execute(execute);
    }

    @Override
    public List validateObjects(Component source, List<Object> objects) {
        if (source.equals(tblConvenios)) {
            return validateConvenios(objects);
        } else if (source.equals(tblFormasPagamento)) {
            return validateFormasPagamento(objects);
        } else if (source.equals(tblProdutos)) {
            return validateProdutos(objects, tblProdutos.getObjects());
        }
        return objects;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Receives tab changes of tabbedTabelas, as registered in initListeners, and does nothing with
     * them.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Points each kit row at vo and returns the grid's own list.
     */
    private List<TabelaPrecoCupomKit> getKitProdutos(TabelaPrecoCupomFiscal vo) {
        for (Object o : tblKitProdutos.getObjects()) {
            ((TabelaPrecoCupomKit) o).setTabelaPrecoCupomFiscal(vo);
        }
        return tblKitProdutos.getObjects();
    }

    /**
     * A new table has no stored products. Marking it loaded keeps getProdutos from reading
     * currentObject and lets transformObject and the price updates skip loadProducts.
     */
    @Override
    public void newAction() throws ExceptionService {
        // PERMITIR CARREGAR OS PRODUTOS EM UMA TABELA NOVA
        loaded = true;
    }

    @Override
    public Object finder(CoreBaseDAO base) {
        if (isVisTabPrecoCPOutrasEmp()) {
            return FinderFrame.findOne(base);
        } else {
            List l = new ArrayList();
            l.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
            return FinderFrame.findOne(base, l);
        }
    }

    /**
     * The cupom fiscal options let the user see the price tables of other companies.
     */
    private boolean isVisTabPrecoCPOutrasEmp() {
        return StaticObjects.getOpcoesCupomFiscal() != null && StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp() != null && StaticObjects.getOpcoesCupomFiscal().getVisTabPrecoCPOutrasEmp() == (short) 1;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        if (isVisTabPrecoCPOutrasEmp()) {
            List findReturn = null;
            findReturn = FinderFrame.find(getDAO());
            if (findReturn != null) {
                setList(findReturn);
                return true;
            }
            return false;
        } else {
            List findReturn = null;
            findReturn = FinderFrame.find(getDAO(), Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa())));
            if (findReturn != null) {
                setList(findReturn);
                return true;
            }
            return false;
        }
    }

    @Override
    public List finderLista(CoreBaseDAO base) {
        if (isVisTabPrecoCPOutrasEmp()) {
            return FinderFrame.find(base);
        } else {
            List l = new ArrayList();
            l.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, StaticObjects.getLogedEmpresa()));
            return FinderFrame.find(base, l);
        }
    }

    @Override
    public void findFromPrimaryKey(Object key) {
        DialogsHelper.showInfo("Operação não permitida");
    }

    /**
     * Hands the product of the selected row to the last-cost panel; a cleared selection does
     * nothing.
     */
    private void showUltimosCustos() {
        TabelaPrecoCupomFiscalProduto t = (TabelaPrecoCupomFiscalProduto) tblProdutos.getSelectedObject();
        if (t != null) {
            pnlUltimosCustos.showUltimosCustos(t.getProduto());
        }
    }

    /**
     * Returns early when no table is open or no row is selected.
     */
    private void showUltimosPrecos() {
        if (currentObject == null) {
            return;
        }
        if (tblProdutos.getSelectedObject() == null) {
            return;
        }
        TabelaPrecoCupomFiscalProduto t = (TabelaPrecoCupomFiscalProduto) tblProdutos.getSelectedObject();
    }

    /**
     * Runs the rounding for the given grid behind the wait dialog and labels it.
     */
    private void executeArredondarValores(final MentorTable mentorTable) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                arredondarValoresProdutosTabelaCupom(mentorTable);
            }
        };
        ThreadExecuteWithWait.execute(execute);
        ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos...");

    }

    /**
     * Rounds the sale value of the selected rows. It needs three things: the rounding flag not 0,
     * at least one selected row, and an open table. Each failed condition shows its own message.
     * The selection is checked before loadProducts may run. Example: 15.75 with a rounding value
     * of 99 becomes 15 + 0.99 = 15.99.
     */
    private void arredondarValoresProdutosTabelaCupom(MentorTable mentorTable) {
        if (StaticObjects.getOpcoesPedidoComercio().getUtilizarArredondamentoValores().equals((short) 0)) {
            DialogsHelper.showError("Primeiro, informe em Opções de Pedido Otimizado para utilizar Arredondamento de Valores");
            return;
        }

        if (mentorTable.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione os produtos a serem arredondados!");
            return;
        }

        if (currentObject != null) {

            if (!loaded && mentorTable.equals(tblProdutos)) {
                ThreadExecuteWithWait.setMessage("Carregando produtos... ");
                loadProducts();
            }
            for (TabelaPrecoCupomFiscalProduto produto : (List<TabelaPrecoCupomFiscalProduto>) mentorTable.getSelectedObjects()) {
                ThreadExecuteWithWait.setMessage("Atualizando precos de venda dos produtos... " + produto.getProduto().getIdentificador() + " - " + produto.getProduto().getNome());

                // longValue truncates the fraction, so rounding 15.99 again gives 15 + 0.99 =
                // 15.99: repeated rounding does not drift.
                Long venda = produto.getValorVenda().longValue();

                Double valorArredondamento = Double.valueOf(StaticObjects.getOpcoesPedidoComercio().getValorArredondamentoValores().longValue()) / 100.0;

                Double valorVendaArredondado = Double.valueOf(venda.toString()) + valorArredondamento;
                produto.setValorVenda(valorVendaArredondado);
            }

            ((StandardTableModel) mentorTable.getModel()).fireTableDataChanged();

        } else {
            DialogsHelper.showInfo("Favor carregar tabela de preços antes de atualizar!");
        }
    }

    @Override
    public List getOptions() {
        List<OptionMenu> options = new ArrayList<OptionMenu>();
        options.add(OptionMenu.newInstance().setIdOption(0).setTexto("Importar Planilha"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            importarPlanilha();
        }
    }

    /**
     * The import needs an open table, getCurrentState() equal to 0 and a chosen file, and each
     * failure shows its own error. The expected column layout is shown before the file chooser
     * opens.
     */
    private void importarPlanilha() {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, informe em qual tabela os produtos serão importados!");
            return;
        }
        if (getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite esse tipo de operação!");
            return;
        }
        DialogsHelper.showBigInfo(getMsgPlanilha());
        File file = ContatoFileChooserUtilities.getFileToLoad(getFilterXls());
        if (file == null) {
            DialogsHelper.showError("Primeiro, informe a planilha a ser importada!");
            return;
        }
        lerDadosPlanilha(file);

    }

    /**
     * Accepts directories so the user can browse, and files whose lowercase name ends in xls, such
     * as PRECOS.XLS.
     */
    private FileFilter getFilterXls() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isDirectory() || f.getName().toLowerCase().endsWith("xls");
            }

            @Override
            public String getDescription() {
                return "Somente arquivos XLS";
            }
        };
    }

    /**
     * Reads the first sheet of a binary Excel file through POI's HSSF classes, starting at row
     * index 1 and leaving row 0 as a header. The code cell must be a text cell because
     * getStringCellValue is used; cost and sale must be numeric. Codes that ProdutoUtilities
     * cannot find, or finds inactive, add their messages to sb and the row is skipped.
     */
    private void lerDadosPlanilha(File file) {
        StringBuilder sb = new StringBuilder();
        try {
            FileInputStream myInput = new FileInputStream(file);
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            HSSFSheet sheet = myWorkBook.getSheetAt(0);
            int i = 1;
            List<TabelaPrecoCupomFiscalProduto> lista = new ArrayList<TabelaPrecoCupomFiscalProduto>();
            // The do-while reads row 1 before testing the bound, so the sheet must hold at least
            // one data row.
            do {
                String codProduto = sheet.getRow(i).getCell(0).getStringCellValue();
                Double valorCusto = sheet.getRow(i).getCell(1).getNumericCellValue();
                Double valorVenda = sheet.getRow(i).getCell(2).getNumericCellValue();
                Produto produto = null;
                try {
                    produto = ProdutoUtilities.findProduto(codProduto);
                } catch (ProdutoNotFoundException | ProdutoNotActiveException ex) {
                    sb.append(ex.getMessage());
                    sb.append("\n");
                }
                if (produto != null) {
                    TabelaPrecoCupomFiscalProduto t = new TabelaPrecoCupomFiscalProduto();
                    t.setProduto(produto);
                    t.setValorVenda(valorVenda);
                    t.setValorCusto(valorCusto);
                    t.setTabPrecoCupomFiscal((TabelaPrecoCupomFiscal) currentObject);
                    lista.add(t);
                }
                i++;
            } while (i <= sheet.getLastRowNum());
            // All accepted rows are saved in one call, together with the collected error text.
            salvarRegistrosPlanilha(lista, sb.toString());
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Rows are saved as read; no call to isValidBeforeSave or validateProdutos happens on this
     * path. The table is then fetched again by identifier and redrawn, which also resets loaded.
     * The report lists the error messages first and then the names of the saved products.
     */
    private void salvarRegistrosPlanilha(List<TabelaPrecoCupomFiscalProduto> lista, String erros) throws ExceptionService {
        lista = (List<TabelaPrecoCupomFiscalProduto>) Service.saveOrUpdateCollection(lista);
        TabelaPrecoCupomFiscal vo = (TabelaPrecoCupomFiscal) currentObject;
        currentObject = Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getTabelaPrecoCupomFiscalDAO(), vo.getIdentificador());
        clearScreen();
        currentObjectToScreen();
        StringBuilder sb = new StringBuilder();
        sb.append("PRODUTOS COM ERROS: \n");
        sb.append(erros);
        sb.append("\n\n");
        sb.append("PRODUTOS SALVOS: \n");
        for ( TabelaPrecoCupomFiscalProduto t : lista ) {
            sb.append(t.getProduto().getNome());
            sb.append("\n");
        }
        DialogsHelper.showBigInfo(sb.toString());
    }

    /**
     * The three columns described here match the cells read in lerDadosPlanilha: code as text,
     * then cost and sale as numbers.
     */
    private String getMsgPlanilha() {
        StringBuilder sb = new StringBuilder();
        sb.append("A planilha a ser importada deve conter 3 colunas sendo: \n\n");
        sb.append("Coluna 1: Formato Texto - Id Produto ou Cod. Aux Produto\n");
        sb.append("Coluna 2: Formato Numerico - Valor Custo\n");
        sb.append("Coluna 3: Formato Numerico - Valor Venda\n");
        return sb.toString();
    }
}
