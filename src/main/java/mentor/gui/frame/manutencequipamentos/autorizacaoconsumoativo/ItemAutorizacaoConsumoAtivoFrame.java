/*
 * Swing sub-panel that edits one asset-consumption authorization item inside a parent
 * AutorizacaoConsumoAtivoFrame, which supplies the authorization date and default cost center. The
 * user picks a movement type, a stock center, a cost center and, for external movement, a supplier
 * billing unit. Entering a product code drives findProduto, which loads the product, its
 * requisition natures, its grade rows for the chosen stock center and date, lots (internal only)
 * and a unit price. Editing a grade cell re-sums the total quantity and recomputes the total
 * value. currentObjectToScreen and screenToCurrentObject convert between an ItemAutConsumoAtivo
 * and the fields, with produto, unidadeFatFornecedor and codigo kept as shared state between them.
 * setConsumoAtivoFrame must be called before newAction, findProduto or currentObjectToScreen,
 * because each of them reads the date through the parent.
 */
package mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoMovimentoConsumo;
import com.touchcomp.basementor.constants.enums.opcoesmanutencaoativos.EnumConstTipoPrecoConsumo;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemAutConsumoAtivo;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutorizacaoConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutorizacaoConsumoAtivoSaldoColumnModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.GradeItemAutorizacaoConsumoAtivoTableModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.ItensAutorizacaoConsumoAtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.autorizacaoconsumoativo.model.ItensAutorizacaoConsumoAtivoTableModel;
import mentor.gui.frame.vendas.tabelaprecobase.exceptions.ProdutoSemTabPrecoException;
import mentor.service.StaticObjects;
import mentor.utilities.autorizacaoconsumoativo.AutorizacaoConsumoAtivoUtilities;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Registers itself as action listener for the buttons and radios, focus listener for the entry
 * fields, and entity-changed listener for the stock center search panel, so the callbacks below
 * are its only event entry points.
 */
public class ItemAutorizacaoConsumoAtivoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener, EntityChangedListener {

    /**
     * Product of the item being edited; set by findProduto or currentObjectToScreen, cleared by
     * clearProduto and clearScreen, and copied into the VO by screenToCurrentObject.
     */
    private Produto produto;
    /**
     * Supplier billing unit chosen through pesquisarFornecedor; habilitarFornecedor(false) clears
     * it when an internal movement type is picked, and it is copied into the VO as-is, null
     * included.
     */
    private UnidadeFatFornecedor unidadeFatFornecedor;
    private static final TLogger logger = TLogger.get(ItemAutorizacaoConsumoAtivoFrame.class);
    /**
     * Parent frame; lookUpDataAutorizacao and lookUpCentroCusto dereference it, so it must be
     * injected with setConsumoAtivoFrame before those are reached.
     */
    private AutorizacaoConsumoAtivoFrame autorizacaoConsumoAtivoFrame;
    /**
     * Product code text captured when the code field gains focus; focusLost compares the current
     * text against it to decide whether a new lookup is needed, and clearScreen resets it to an
     * empty string.
     */
    private String codigo;
    /**
     * Navigation helper used by goToEntity to open the supplier record; the constructor installs
     * the default implementation and setGoResource can replace it.
     */
    private GoResourceInterface goResource;

    /**
     * Creates new form ItemAutorizacaoConsumoAtivoFrame
     */
    public ItemAutorizacaoConsumoAtivoFrame() {
        // Order matters: widgets must exist before initFields binds them, initTable swaps in the
        // real table models, and initListeners attaches to the finished components.
        initComponents();
        initFields();
        initTable();
        initListeners();
        setGoResource(new GoResourceDefaultImp());
    }

    /**
     * Builds the widgets and the GridBag layout: toolbar at row 0, identifier label and field at
     * rows 1 and 2, the tabbed pane at row 3, and the item list in column 1 spanning five rows on
     * the right.
     */
    @SuppressWarnings (value = "unchecked")
    private void initComponents() {

        groupTipoMovimento = new ContatoButtonGroup();
        // The toolbar receives this panel here and again through setBasePanel in initFields; its
        // state drives the item-list selection listener.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        txtIdentificador = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlTipoMovimento = new ContatoPanel();
        rdbInterno = new ContatoRadioButton();
        rdbExterno = new ContatoRadioButton();
        rdbInternoSemBaixa = new ContatoRadioButton();
        pnlCentroEstoque = new SearchEntityFrame();
        pnlFornecedor = new ContatoPanel();
        lblIdFornedor = new ContatoLabel();
        txtIdFornecedor = new ContatoMaskTextField();
        txtDescFornecedor = new ContatoTextField();
        btnPesquisarFornecedor = new ContatoButton();
        btnDetailedEntity = new ContatoButton();
        lblDescFornecedor = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        btnPesquisarProduto = new ContatoSearchButton();
        txtProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeMedida = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtCodProduto = new ContatoTextField();
        pnlValoresItem = new ContatoPanel();
        txtValorTotal = new ContatoDoubleTextField(6);
        txtValorDesconto = new ContatoDoubleTextField(6);
        lblValorProduto = new ContatoLabel();
        txtValorUnitario = new ContatoDoubleTextField(6);
        lblValorUnitario = new ContatoLabel();
        lblValorTotal1 = new ContatoLabel();
        lblValorUnitario2 = new ContatoLabel();
        txtQuantidadeTotal = new ContatoDoubleTextField(6);
        new ContatoDoubleTextField(6);
        jScrollPane1 = new JScrollPane();
        // Created with a placeholder model and made writable so grade quantities can be typed;
        // initTable later replaces the model and column model.
        tblGradeItem = new ContatoTable(false, null);
        tblGradeItem.setReadWrite();
        lblNaturezaRequisicao = new ContatoLabel();
        cmbNaturezaRequisicao = new ContatoComboBox();
        jScrollPane2 = new JScrollPane();
        tblItem = new ContatoTable();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        // Identifier is only displayed; it comes from a loaded VO and screenToCurrentObject copies
        // it back only when positive.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlCentroCusto, gridBagConstraints);

        // The three movement-type radios share groupTipoMovimento, so at most one of them is
        // selected at a time.
        pnlTipoMovimento.setBorder(BorderFactory.createTitledBorder("Tipo de Movimento"));
        pnlTipoMovimento.setMinimumSize(new Dimension(250, 50));
        pnlTipoMovimento.setPreferredSize(new Dimension(350, 50));

        groupTipoMovimento.add(rdbInterno);
        rdbInterno.setText("Interno");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoMovimento.add(rdbInterno, gridBagConstraints);

        groupTipoMovimento.add(rdbExterno);
        rdbExterno.setText("Externo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoMovimento.add(rdbExterno, gridBagConstraints);

        groupTipoMovimento.add(rdbInternoSemBaixa);
        rdbInternoSemBaixa.setText("Interno - sem baixa estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoMovimento.add(rdbInternoSemBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlTipoMovimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlCentroEstoque, gridBagConstraints);

        // Supplier panel starts locked by initFields and is unlocked only when the external
        // movement type is chosen in habilitarFornecedor.
        pnlFornecedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFornecedor.setMinimumSize(new Dimension(641, 44));
        pnlFornecedor.setPreferredSize(new Dimension(641, 44));

        lblIdFornedor.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlFornecedor.add(lblIdFornedor, gridBagConstraints);

        txtIdFornecedor.setMinimumSize(new Dimension(120, 20));
        txtIdFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        pnlFornecedor.add(txtIdFornecedor, gridBagConstraints);

        txtDescFornecedor.setMinimumSize(new Dimension(350, 20));
        txtDescFornecedor.setPreferredSize(new Dimension(350, 20));
        // Read-only; preecherUnidadeFatFornecedor fills it with the supplier name followed by the
        // billing unit text.
        txtDescFornecedor.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtDescFornecedor, gridBagConstraints);

        // Pressing this calls pesquisarFornecedor with a null identifier; typing an identifier and
        // leaving the field uses the typed value instead.
        btnPesquisarFornecedor.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarFornecedor.setText("Pesquisar");
        btnPesquisarFornecedor.setMinimumSize(new Dimension(120, 20));
        btnPesquisarFornecedor.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFornecedor.add(btnPesquisarFornecedor, gridBagConstraints);

        // Opens the supplier record of the current billing unit through goToEntity.
        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlFornecedor.add(btnDetailedEntity, gridBagConstraints);

        lblDescFornecedor.setText("Fornecedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFornecedor.add(lblDescFornecedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(pnlFornecedor, gridBagConstraints);

        // Tab positions are referenced by index elsewhere: confirmAction selects 0 (Dados) and
        // focuDadosParaProduto selects 1 (Produto), so reordering the tabs changes both.
        contatoTabbedPane1.addTab("Dados", contatoPanel1);

        btnPesquisarProduto.setToolTipText("Clique para pesquisar um Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnPesquisarProduto, gridBagConstraints);

        txtProduto.setToolTipText("Descrição do Produto");
        // Product name is never typed; produtoToScreen fills it after a lookup.
        txtProduto.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeMedida.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeMedida.setMinimumSize(new Dimension(60, 18));
        txtUnidadeMedida.setPreferredSize(new Dimension(60, 18));
        txtUnidadeMedida.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeMedida, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        // Editable code field; losing focus with changed text starts findProdutoPorCodigo, and
        // produtoToScreen rewrites it with the auxiliary code or the identifier.
        txtCodProduto.setMinimumSize(new Dimension(100, 18));
        txtCodProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        pnlProduto.add(txtCodProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlProduto, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor total");
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        // Read-only because calcularValorTotal always derives it from quantity, unit price and
        // discount.
        txtValorTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtValorTotal, gridBagConstraints);

        // Discount is editable; leaving it recomputes the total and moves focus to the confirm
        // button.
        txtValorDesconto.setToolTipText("Valor do produto");
        txtValorDesconto.setMinimumSize(new Dimension(110, 18));
        txtValorDesconto.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(txtValorDesconto, gridBagConstraints);

        // Caption for the discount field placed directly below it at row 5.
        lblValorProduto.setText("Valor Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorProduto, gridBagConstraints);

        // Unit price; afterShow decides whether this field may be edited, and the pricing routines
        // fill it automatically.
        txtValorUnitario.setToolTipText("Informe o valor unitário do item");
        txtValorUnitario.setMinimumSize(new Dimension(110, 18));
        txtValorUnitario.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtValorUnitario, gridBagConstraints);

        // Caption at row 0 for the total-quantity field at row 1.
        lblValorUnitario.setText("Quantidade Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorUnitario, gridBagConstraints);

        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorTotal1, gridBagConstraints);

        lblValorUnitario2.setText("Valor Unitário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlValoresItem.add(lblValorUnitario2, gridBagConstraints);

        txtQuantidadeTotal.setToolTipText("Informe o valor unitário do item");
        txtQuantidadeTotal.setMinimumSize(new Dimension(110, 18));
        txtQuantidadeTotal.setPreferredSize(new Dimension(110, 18));
        // Read-only because calcularQuantidadeTotal sums it from the grade rows.
        txtQuantidadeTotal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        pnlValoresItem.add(txtQuantidadeTotal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel2.add(pnlValoresItem, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(650, 180));
        jScrollPane1.setName(""); // NOI18N
        jScrollPane1.setPreferredSize(new Dimension(650, 180));

        // Placeholder model only; initTable installs GradeItemAutorizacaoConsumoAtivoTableModel
        // over it.
        tblGradeItem.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }));
        jScrollPane1.setViewportView(tblGradeItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 3, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        lblNaturezaRequisicao.setText("Natureza da requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(lblNaturezaRequisicao, gridBagConstraints);

        cmbNaturezaRequisicao.setMinimumSize(new Dimension(500, 20));
        cmbNaturezaRequisicao.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(cmbNaturezaRequisicao, gridBagConstraints);

        // Second tab, index 1, holding product, requisition nature, grade table and values.
        contatoTabbedPane1.addTab("Produto", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        // Placeholder model; initTable replaces it with ItensAutorizacaoConsumoAtivoTableModel.
        tblItem.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblItem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The 116-pixel top inset pushes the item list down beside the tabbed pane instead of
        // aligning it with the toolbar.
        gridBagConstraints.insets = new Insets(116, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * Binds the toolbar to this panel, gives the stock center search panel its DAO so lookups
     * work, and locks the supplier panel until external movement is chosen.
     */
    private void initFields() {
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        // ManageComponents reads the ACCESS client property; 0 here keeps the supplier controls
        // locked, while habilitarFornecedor sets 1 to unlock them.
        pnlFornecedor.putClientProperty("ACCESS", 0);
        ManageComponents.manageComponentsState(pnlFornecedor, 0, false);
    }

    private void initListeners() {
        // Product search button calls findProduto with a null code.
        btnPesquisarProduto.addActionListener(this);
        // Each movement-type choice resets the supplier panel and grade columns for that type.
        rdbExterno.addActionListener(this);
        rdbInternoSemBaixa.addActionListener(this);
        rdbInterno.addActionListener(this);
        btnPesquisarFornecedor.addActionListener(this);
        btnDetailedEntity.addActionListener(this);

        // Product code triggers a lookup, discount and unit price recompute the total, and the
        // supplier identifier triggers a supplier search, all on focus loss.
        txtCodProduto.addFocusListener(this);
        txtValorDesconto.addFocusListener(this);
        txtValorUnitario.addFocusListener(this);
        txtIdFornecedor.addFocusListener(this);
        // Picking a different stock center empties the grade and product through
        // objectFindChanged.
        pnlCentroEstoque.addEntityChangedListener(this);
        // Leaving the cost-center code jumps to the product tab when the movement is internal.
        pnlCentroCusto.getTxtIdentificadorCodigo().addFocusListener(this);
    }

    /**
     * Replaces the placeholder models with the real grade and item models and wires list selection
     * to load an item into the form.
     */
    private void initTable() {
        // Every cell edit also re-sums the quantities; for example changing one row from 2 to 5
        // while another row holds 3 makes the total quantity 8 and then recomputes the value
        // total.
        tblGradeItem.setModel(new GradeItemAutorizacaoConsumoAtivoTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                calcularQuantidadeTotal();
            }

        });
        // Starts with the plain column model; the movement type later swaps in the balance-showing
        // model for internal movement.
        tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoColumnModel());
        tblGradeItem.setFocusCycleRoot(false);
        tblGradeItem.setReadWrite();

        // Starts empty; updateTableItens refills it from the panel's list after new, confirm,
        // cancel and load.
        tblItem.setModel(new ItensAutorizacaoConsumoAtivoTableModel(new ArrayList<ItemAutConsumoAtivo>()));
        tblItem.setColumnModel(new ItensAutorizacaoConsumoAtivoColumnModel());
        tblItem.setReadWrite();
        tblItem.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Reacts only when a row object is selected and the toolbar reports state 0; in
                // any other state a selection change leaves the form untouched.
                if (tblItem.getSelectedObject() != null && toolbarItensBasicButtons1.getState() == 0) {
                    ItemAutConsumoAtivo i = (ItemAutConsumoAtivo) tblItem.getSelectedObject();
                    setCurrentObject(i);
                    setCurrentIndex(tblItem.getSelectedRow());
                    // Navigation buttons are refreshed after the index changes so previous and
                    // next reflect the newly selected row.
                    toolbarItensBasicButtons1.manageItemNavigationButtons();
                    currentObjectToScreen();
                }
            }
        });
        tblItem.setDontController();
    }

    /**
     * Selects the first requisition nature when the combo has any entries; with an empty combo it
     * does nothing.
     */
    public void setNaturezaRequisicaoIfExists() {
        if (cmbNaturezaRequisicao.getItemCount() > 0) {
            cmbNaturezaRequisicao.setSelectedIndex(0);
        }
    }

    /**
     * Order is significant: the movement type chooses the grade column model before rows are
     * added, the natures are reloaded for the product before the saved nature is selected, and the
     * grade model gets product, date and stock center before its rows. A movInterno value matching
     * none of the three types selects no radio and keeps the current column model.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            if (isEquals(vo.getMovInterno(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue())) {
                rdbInterno.setSelected(true);
                // Internal consumption uses the balance column model, so stock balances show next
                // to each grade row.
                tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoSaldoColumnModel(true));
            } else if (isEquals(vo.getMovInterno(), EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue())) {
                rdbExterno.setSelected(true);
                tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoColumnModel());
            } else if (isEquals(vo.getMovInterno(), EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue())) {
                rdbInternoSemBaixa.setSelected(true);
                tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoColumnModel());
            }
            pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();

            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();

            // The saved billing unit is restored and shown; a null unit clears the supplier panel.
            unidadeFatFornecedor = vo.getUnidadeFatFornecedor();
            preecherUnidadeFatFornecedor();

            produto = vo.getProduto();
            produtoToScreen();
            // setNaturezasRequisicao selects the first nature it loads; the next line then
            // replaces that choice with the item's saved nature.
            setNaturezasRequisicao();

            cmbNaturezaRequisicao.setSelectedItem(vo.getNaturezaRequisicao());
            txtValorUnitario.setDouble(vo.getValorUnitario());
            txtValorTotal.setDouble(vo.getValorTotal());
            txtValorDesconto.setDouble(vo.getValorDesconto());
            ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setProduto(vo.getProduto());

            ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setDataAutorizacao(lookUpDataAutorizacao());
            ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setCentroEstoque(vo.getCentroEstoque());
            tblGradeItem.addRows(vo.getGradeItemAutConsumoAtivo(), false);
            // Refreshes the item list so it reflects the panel's current list.
            updateTableItens();
            // Recomputing here also runs calcularValorTotal, so the total field shows quantity
            // times unit price minus discount rather than the stored total set a few lines above.
            calcularQuantidadeTotal();
        }
    }

    /**
     * Builds a fresh VO each time; the identifier is kept only when positive, so a zero or empty
     * identifier yields a VO with no identifier.
     */
    @Override
    public void screenToCurrentObject() {
        ItemAutConsumoAtivo vo = new ItemAutConsumoAtivo();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        if (rdbInterno.isSelected()) {
            vo.setMovInterno(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO.getValue());
        } else if (rdbInternoSemBaixa.isSelected()) {
            vo.setMovInterno(EnumConstTipoMovimentoConsumo.CONSUMO_INTERNO_SEM_BAIXA_EST.getValue());
        } else {
            vo.setMovInterno(EnumConstTipoMovimentoConsumo.CONSUMO_EXTERNO.getValue());
        }
        vo.setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        vo.setUnidadeFatFornecedor(unidadeFatFornecedor);
        vo.setProduto(produto);
        // The combo holds NaturezaRequisicao objects directly, so the selection is cast without
        // conversion; an empty combo gives null.
        vo.setNaturezaRequisicao((NaturezaRequisicao) cmbNaturezaRequisicao.getSelectedItem());
        vo.setValorUnitario(txtValorUnitario.getDouble());
        vo.setValorTotal(txtValorTotal.getDouble());
        vo.setValorDesconto(txtValorDesconto.getDouble());
        // Grade rows from the table are linked back to this new VO and stamped before being
        // attached.
        vo.setGradeItemAutConsumoAtivo(setGradeItemAutConsumoAtivo(vo));
        currentObject = vo;
    }

    /**
     * Refuses to start a new item until the parent has an authorization date; the exception is
     * thrown before super.newAction, so the form is left as it was. Afterwards it prefills the
     * cost center from the parent and the stock center from the maintenance options, then clears
     * the grade model's balances.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (lookUpDataAutorizacao() == null) {
            throw new ExceptionService("Primeiro informe a Data de Movimentação!");
        }

        super.newAction();

        rdbInterno.setSelected(false);
        rdbExterno.setSelected(false);

        pnlCentroCusto.setCurrentObject(lookUpCentroCusto());
        pnlCentroCusto.currentObjectToScreen();

        // Maintenance options may be absent; the stock center is prefilled only when they exist.
        if (StaticObjects.getOpcoesManutencEquip() != null) {
            pnlCentroEstoque.setCurrentObject(StaticObjects.getOpcoesManutencEquip().getCentroEstoque());
            pnlCentroEstoque.currentObjectToScreen();
        }

        ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).clearSaldos();
        updateTableItens();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Returns to the Dados tab and refreshes the item list from the panel's list.
        contatoTabbedPane1.setSelectedIndex(0);
        updateTableItens();
    }

    /**
     * Repopulates the item list from getList() and re-enables the table, so the list always
     * mirrors the panel's current list.
     */
    private void updateTableItens() {
        tblItem.addRows(getList(), false);
        tblItem.setEnabled(true);
    }

    @Override
    public void cancelAction() {
        // The base cancel runs first, and the list is refreshed afterwards so it shows the
        // restored state.
        super.cancelAction();
        updateTableItens();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemAutConsumoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void initializeObject(Object o) {
    }

    /**
     * Dispatches by source: the product button searches with a null code, the internal radios lock
     * the supplier panel, external unlocks it, the supplier button searches with a null
     * identifier, and the detail button opens the supplier record.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarProduto)) {
            findProduto(null);
        } else if (e.getSource().equals(rdbInterno)) {
            habilitarFornecedor(false);
        } else if (e.getSource().equals(rdbExterno)) {
            habilitarFornecedor(true);
        } else if (e.getSource().equals(rdbInternoSemBaixa)) {
            habilitarFornecedor(false);
            // habilitarFornecedor(false) has just installed the balance column model and possibly
            // reloaded the product; this line swaps back to the plain column model, because stock
            // is not deducted for this type.
            tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoColumnModel());
        } else if (e.getSource().equals(btnPesquisarFornecedor)) {
            pesquisarFornecedor(null);
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    /**
     * Remembers the code on entry so focusLost can tell whether the user actually changed it.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (e.getSource().equals(txtCodProduto)) {
            codigo = txtCodProduto.getText();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Looks the product up only when the code changed during the visit; tabbing through "123"
        // unchanged triggers nothing.
        if (e.getSource().equals(txtCodProduto) && !codigo.equals(txtCodProduto.getText())) {
            findProdutoPorCodigo();
        } else if (e.getSource().equals(txtValorDesconto)) {
            if (txtValorDesconto.getDouble() != null) {
                calcularValorTotal();
            }
            // After the discount, focus jumps straight to the confirm button regardless of whether
            // a value was entered.
            toolbarItensBasicButtons1.getBtnConfirm().requestFocus();
        } else if (e.getSource().equals(txtValorUnitario)) {
            if (txtValorUnitario.getDouble() != null) {
                calcularValorTotal();
            }
        } else if (e.getSource().equals(txtIdFornecedor)) {
            // A non-empty identifier is parsed with Long.valueOf and searched; either way focus
            // then moves to the product tab.
            if (txtIdFornecedor.getText() != null && txtIdFornecedor.getText().length() > 0) {
                pesquisarFornecedor(Long.valueOf(txtIdFornecedor.getText()));
            }
            focuDadosParaProduto();
        } else if (e.getSource().equals(pnlCentroCusto.getTxtIdentificadorCodigo())) {
            // Only internal movement jumps ahead, since the external flow still needs the supplier
            // fields on this tab.
            if (rdbInterno.isSelected()) {
                focuDadosParaProduto();
            }
        }
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * A new stock center invalidates the loaded product and its grade rows, because grades are
     * fetched per stock center; the model is then given the new center for later lookups.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlCentroEstoque)) {
            tblGradeItem.clear();
            clearProduto();
            ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setCentroEstoque((CentroEstoque) pnlCentroEstoque.getCurrentObject());
        }
    }

    @Override
    public void afterShow() {
        // Without options the unit price is read-only. An options flag of 1 makes the unit
        // price editable, and any other value makes it read-only.
        if (StaticObjects.getOpcoesManutencEquip() != null
                && StaticObjects.getOpcoesManutencEquip().getPermitirAltPreco() != null
                && StaticObjects.getOpcoesManutencEquip().getPermitirAltPreco() == (short) 1) {
            txtValorUnitario.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(txtValorUnitario, 0, false);
        } else {
            txtValorUnitario.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(txtValorUnitario, 0, false);
        }
    }

    /**
     * Beyond the base clearing, resets the non-widget state: product, billing unit and the
     * remembered code, which becomes empty so the next focusLost comparison does not fail, and the
     * grade model's item objects.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        produto = null;
        codigo = "";
        unidadeFatFornecedor = null;
        ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).clearObjectsItem();
    }

    /**
     * true selects external behaviour: plain column model, supplier unlocked, values and grade
     * cleared. false selects internal behaviour: balance column model, supplier locked and
     * cleared, values and grade cleared. In both cases a typed product code is searched again so
     * grades, lots and price match the new type.
     */
    private void habilitarFornecedor(Boolean b) {
        if (b) {
            tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoColumnModel());
            pnlFornecedor.putClientProperty("ACCESS", 1);
            ManageComponents.manageComponentsState(pnlFornecedor, 0, false);
            clearGrade();
        } else {
            tblGradeItem.setColumnModel(new GradeItemAutorizacaoConsumoAtivoSaldoColumnModel(true));
            pnlFornecedor.putClientProperty("ACCESS", 0);
            ManageComponents.manageComponentsState(pnlFornecedor, 0, false);
            clearUnidadeFatFornecedor();
            clearGrade();
        }
        if (txtCodProduto.getText() != null && !txtCodProduto.getText().isEmpty()) {
            findProduto(txtCodProduto.getText());
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first failure, showing its message and
     * focusing the related field. It reads currentObject, so screenToCurrentObject must have run
     * first. The requisition nature is required only for internal movement, and at least one grade
     * row is always required.
     */
    @Override
    public boolean isValidBeforeSave() {
        Boolean retValue = true;
        ItemAutConsumoAtivo vo = (ItemAutConsumoAtivo) currentObject;

        retValue = TextValidation.validateRequired(vo.getMovInterno());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Movimento é obrigatório!");
            rdbInterno.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Custo é obrigatório!");
            pnlCentroCusto.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Produto é obrigatório!");
            txtCodProduto.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCentroEstoque());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro Estoque é obrigatório!");
            pnlCentroEstoque.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }

        if (rdbInterno.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getNaturezaRequisicao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Campo Natureza de Requisição é obrigatório!");
                cmbNaturezaRequisicao.requestFocus();
                return false;
            }
        }

        // An empty grade table yields an empty list from setGradeItemAutConsumoAtivo, so this
        // check fails and the save is refused.
        retValue = vo.getGradeItemAutConsumoAtivo() != null && !vo.getGradeItemAutConsumoAtivo().isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe ao menos uma Grade para o Produto!");
            tblGradeItem.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Collects the grade table's row objects into a new list, setting on each row its
     * back-reference to the VO, the current date and the logged company; the row objects
     * themselves are modified, not copies.
     */
    private List<GradeItemAutConsumoAtivo> setGradeItemAutConsumoAtivo(ItemAutConsumoAtivo vo) {
        List ob = new ArrayList();
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemAutConsumoAtivo g = (GradeItemAutConsumoAtivo) o;
            g.setItemAutConsumoAtivo(vo);
            // Every save stamps every row, including rows loaded from an existing item, with the
            // moment of the save.
            g.setDataCadastro(new Date());
            g.setEmpresa(StaticObjects.getLogedEmpresa());
            ob.add(g);
        }
        return ob;
    }

    /**
     * A blank code clears the product. Otherwise a movement type must be chosen first. When a
     * product is already loaded and the toolbar allows actions, the user must confirm the
     * replacement; declining keeps the old product even though the code field now shows the new
     * text.
     */
    public void findProdutoPorCodigo() {
        if (txtCodProduto.getText() != null
                && txtCodProduto.getText().trim().length() > 0) {
            if (rdbExterno.isSelected() || rdbInterno.isSelected() || rdbInternoSemBaixa.isSelected()) {
                if (produto != null
                        && toolbarItensBasicButtons1.isAllowAction()) {
                    int op = DialogsHelper.showQuestion("Deseja atualizar o produto e seus valores?");
                    if (op == JOptionPane.OK_OPTION) {
                        findProduto(txtCodProduto.getText());
                    }
                } else {
                    findProduto(txtCodProduto.getText());
                }
            } else {
                DialogsHelper.showError("Primeiro, informe o Tipo de Movimento.");
                rdbInterno.requestFocus();
            }
        } else {
            clearProduto();
        }
    }

    /**
     * Needs a stock center and an authorization date; if either is missing it shows a notice and
     * returns without touching the form. It then loads the product, its natures, its grade rows
     * for that center and date, lots when internal, and a unit price before filling the grade
     * table. Each handled exception logs, shows its own message and clears the product and grade.
     */
    private void findProduto(String codProduto) {
        try {
            CentroEstoque centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
            if (centroEstoque == null) {
                ContatoDialogsHelper.showInfo("Primeiro informe o Centro de Estoque!");
                return;
            }

            Date dataAutorizacao = lookUpDataAutorizacao();
            if (dataAutorizacao == null) {
                ContatoDialogsHelper.showInfo("Primeiro informe a Data de Autorização!");
                return;
            }

            // With a null code, as sent by the search button, the lookup is left entirely to
            // ProdutoUtilities.
            produto = ProdutoUtilities.findProduto(codProduto);
            produtoToScreen();
            setNaturezasRequisicao();
            List<GradeItemAutConsumoAtivo> grades = AutorizacaoConsumoAtivoUtilities.findGradesItemConsumoExclusiveAll(produto, centroEstoque, dataAutorizacao);
            // Only plain internal consumption assigns fabrication lots; external and no-deduction
            // movement keep the rows without lots.
            if (rdbInterno.isSelected()) {
                findLoteFabricacao(grades);
            }
            // Price is resolved before the grade rows are placed in the table.
            findValorProduto();
            ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setProduto(produto);
            tblGradeItem.addRows(grades, false);
        } catch (NotFoundLotesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Nâo foi encontrado lotes para o produto.");
            clearProduto();
        } catch (ProdutoSemGradesException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto sem Grades.");
            clearProduto();
        } catch (ProdutoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto não encontrado.");
            clearProduto();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
            clearProduto();
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
            clearProduto();
        }
    }

    /**
     * Clears the product, its code and display fields, all values and the grade, but leaves the
     * natures combo and supplier untouched.
     */
    private void clearProduto() {
        produto = null;
        txtCodProduto.clear();
        txtProduto.clear();
        txtUnidadeMedida.clear();
        txtValorDesconto.clear();
        txtValorUnitario.clear();
        txtValorTotal.clear();
        tblGradeItem.clear();
    }

    /**
     * Same as clearProduto except that the product and its code stay, so a later findProduto can
     * reload the grade for the same code.
     */
    private void clearGrade() {
        txtValorDesconto.clear();
        txtValorUnitario.clear();
        txtValorTotal.clear();
        tblGradeItem.clear();
    }

    /**
     * Shows the product or clears the form when none is set. The auxiliary code is displayed when
     * the billing option flag is 1, falling back to the identifier when it is null or blank; for
     * example an auxiliary code of "  " shows the identifier instead.
     */
    private void produtoToScreen() {
        if (produto != null) {
            // The product is initialized through the product DAO before its unit of measure and
            // codes are read below.
            initializeObject(DAOFactory.getInstance().getProdutoDAO(), produto, 1);
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1) {
                txtCodProduto.setText(produto.getCodigoAuxiliar());
                if (produto.getCodigoAuxiliar() == null
                        || produto.getCodigoAuxiliar().trim().length() == 0) {
                    txtCodProduto.setText(produto.getIdentificador().toString());
                }
            } else {
                txtCodProduto.setText(produto.getIdentificador().toString());
            }
            txtProduto.setText(produto.getNome());
            txtUnidadeMedida.setText(produto.getUnidadeMedida().getSigla());
        } else {
            clearProduto();
        }
    }

    /**
     * Loads the requisition natures valid for the product and logged company from the
     * Spring-managed service, replaces the combo model and selects the first entry. On
     * ExceptionParamCtbRequisicao it logs and shows the formatted message, leaving the previous
     * combo model in place.
     */
    private void setNaturezasRequisicao() {
        try {
            ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            List found = service.getOrThrow(produto, getLoggedEmpresa());
            cmbNaturezaRequisicao.setModel(new DefaultComboBoxModel(found.toArray()));
            if (cmbNaturezaRequisicao.getObjects().size() > 0) {
                cmbNaturezaRequisicao.setSelectedIndex(0);
            }
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Naturezas da Requisição." + ex.getFormattedMessage());
        }
    }

    /**
     * Assigns a lot to each grade row: products flagged with a single lot (value 1) get that lot,
     * and any other product gets the best lot for the row's grade color among own stock centers.
     * NotFoundLotesException reaches findProduto, which clears the product.
     */
    private void findLoteFabricacao(List<GradeItemAutConsumoAtivo> grades) throws ExceptionService, NotFoundLotesException {
        for (GradeItemAutConsumoAtivo g : grades) {
            if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null
                    && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == (short) 1) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
            }
        }
    }

    /**
     * External movement follows its own option-gated path; both internal types use the internal
     * pricing rule.
     */
    private void findValorProduto() {
        if (rdbExterno.isSelected()) {
            findValorProdutoExterno();
        } else {
            findValorProdutoInterno();
        }
    }

    /**
     * When the option is null or anything other than 1, no price is looked up and the unit price
     * keeps its current content.
     */
    private void findValorProdutoExterno() {
        //** Se a opção "Consumo Externo" estiver marcado nas Opções Manutenção Equipamentos,
        //** faz a valorização do consumo pelo esquema atual
        if (StaticObjects.getOpcoesManutencEquip().getTpPesqConsExternoTab() != null
                && StaticObjects.getOpcoesManutencEquip().getTpPesqConsExternoTab() == (short) 1) {
            findValorProdutoInterno();
        }
    }

    /**
     * Chooses the price source from the maintenance options: average price or price table. A null
     * or other value sets no price. Table errors are shown and clear the unit price; unlike the
     * average-price path, the table path does not recompute the total here.
     */
    private void findValorProdutoInterno() {
        if (StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo() != null
                && isEquals(StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo(), EnumConstTipoPrecoConsumo.TIPO_PRECO_PRECO_MEDIO.getValue())) {
            findValorPrecoMedioProduto();
        } else if (StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo() != null
                && isEquals(StaticObjects.getOpcoesManutencEquip().getTipoPrecoConsumo(), EnumConstTipoPrecoConsumo.TIPO_PRECO_TABELA_PRECO.getValue())) {
            try {
                findValorProdutoTabela();
            } catch (ProdutoSemTabPrecoException | ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                txtValorUnitario.clear();
            }
        }
    }

    private void findValorPrecoMedioProduto() {
        try {
            // Average price is taken at the authorization date for the logged company, over
            // product balances of all quantities, value only, all availabilities and own stock
            // centers.
            Double valorMedio = SaldoEstoqueUtilities.findPrecoMedioPorProduto(lookUpDataAutorizacao(), produto, StaticObjects.getLogedEmpresa(),
                    EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                    EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_VALOR, EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                    EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
            txtValorUnitario.setDouble(valorMedio);
            // The total is recomputed immediately after the average price is set; on a lookup
            // error the unit price keeps its previous value.
            calcularValorTotal();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar valor unitário do produto.");
        }
    }

    private void calcularValorTotal() {
        // Total is quantity times unit price minus discount, for example 4 × 12.50 − 5.00 = 45.00.
        // An empty field counts as zero.
        txtValorTotal.setDouble((txtQuantidadeTotal.getDouble() * txtValorUnitario.getDouble()) - txtValorDesconto.getDouble());
    }

    /**
     * Does nothing without a product. The table price is taken for the current date, not the
     * authorization date, in the billing options' currency.
     */
    private void findValorProdutoTabela() throws ProdutoSemTabPrecoException, ExceptionService {
        try {
            if (produto != null) {
                ServiceCalcTabelaPrecosImpl service = Context.get(ServiceCalcTabelaPrecosImpl.class);
                Double valorVenda = service.getValorVendaTabBaseUsoInterno(produto, new Date(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesFaturamento().getMoeda());
                txtValorUnitario.setDouble(valorVenda);
            }
        } catch (Exception ex) {
            // The service may wrap the missing-table condition; unwrapping it lets
            // findValorProdutoInterno catch it by type and show its message.
            if (ex.getCause() instanceof ProdutoSemTabPrecoException) {
                throw ((ProdutoSemTabPrecoException) ex.getCause());
            } else {
                throw ex;
            }
        }
    }

    /**
     * Besides returning the parent's authorization date, pushes it into the grade model on every
     * call, so any caller keeps the model's date current.
     */
    public Date lookUpDataAutorizacao() {
        ((GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel()).setDataAutorizacao(autorizacaoConsumoAtivoFrame.getDataAutorizacao());
        return autorizacaoConsumoAtivoFrame.getDataAutorizacao();
    }

    /**
     * Parent's cost center, used by newAction as the default for a new item.
     */
    private CentroCusto lookUpCentroCusto() {
        return autorizacaoConsumoAtivoFrame.getCentroCusto();
    }

    /**
     * Sums the quantities of all grade rows, skipping null ones; rows of 2.0, null and 3.5 give
     * 5.5. The value total is recomputed from that sum.
     */
    private void calcularQuantidadeTotal() {
        double d = 0;
        for (Object o : tblGradeItem.getObjects()) {
            GradeItemAutConsumoAtivo g = (GradeItemAutConsumoAtivo) o;
            if (g.getQuantidade() != null) {
                d += g.getQuantidade();
            }
        }
        txtQuantidadeTotal.setDouble(d);
        calcularValorTotal();
    }

    public void setConsumoAtivoFrame(AutorizacaoConsumoAtivoFrame consumoAtivoFrame) {
        this.autorizacaoConsumoAtivoFrame = consumoAtivoFrame;
    }

    public AutorizacaoConsumoAtivoFrame getConsumoAtivoFrame() {
        return autorizacaoConsumoAtivoFrame;
    }

    /**
     * Exposes the grade model with its concrete type so callers can reach its product, date and
     * balance methods.
     */
    public GradeItemAutorizacaoConsumoAtivoTableModel getTableModel() {
        return (GradeItemAutorizacaoConsumoAtivoTableModel) tblGradeItem.getModel();
    }

    /**
     * Writes the quantity into the first grade row only and re-sums; with rows of 2 and 3, a value
     * of 10 gives rows of 10 and 3 and a total of 13. An empty grade table is left alone.
     */
    public void setValorGrade(Double valor){
        if (!tblGradeItem.getObjects().isEmpty()){
           ((GradeItemAutConsumoAtivo) tblGradeItem.getObjects().get(0)).setQuantidade(valor);
           calcularQuantidadeTotal();
        }
    }

    /**
     * Finds and displays the billing unit for the identifier, null included, then re-prices an
     * external product. Not found, inactive or service errors clear the supplier panel and show a
     * message.
     */
    private void pesquisarFornecedor(Long identificador) {
        try {
            unidadeFatFornecedor = FornecedorUtilities.findUnidadeFatFornecedor(identificador);
            preecherUnidadeFatFornecedor();
            // A new supplier can change the external price, so the value lookup runs again only
            // after the unit is shown.
            verificarValorProduto();
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Fornecedor não encontrado!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            clearUnidadeFatFornecedor();
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        } catch (FornecedorNotActiveException ex) {
            clearUnidadeFatFornecedor();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor inativo!");
        }
    }

    /**
     * Drops the billing unit and clears every Contato component inside the supplier panel,
     * identifier and description included.
     */
    private void clearUnidadeFatFornecedor() {
        unidadeFatFornecedor = null;
        ContatoClearUtil.clearContainerContatoComponents(pnlFornecedor);
    }

    private void preecherUnidadeFatFornecedor() {
        if (unidadeFatFornecedor != null) {
            txtIdFornecedor.setText(unidadeFatFornecedor.getFornecedor().getIdentificador().toString());
            // Description joins the supplier's person name and the billing unit's own text with "
            // / ".
            txtDescFornecedor.setText(unidadeFatFornecedor.getFornecedor().getPessoa().getNome() + " / " + unidadeFatFornecedor);
        } else {
            clearUnidadeFatFornecedor();
        }
    }

    /**
     * Only external movement re-prices after a supplier change; internal prices do not depend on
     * the supplier.
     */
    private void verificarValorProduto() {
        if (rdbExterno.isSelected()) {
            findValorProdutoExterno();
        }
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    /**
     * Opens the supplier of the current billing unit, or passes null when none is chosen and lets
     * the resource implementation decide what to open; service errors are logged and shown.
     */
    private void goToEntity() {
        try {
            if (unidadeFatFornecedor != null) {
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOFornecedor(), unidadeFatFornecedor.getFornecedor());
            } else {
                getGoResource().goToResource(CoreDAOFactory.getInstance().getDAOFornecedor(), null);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Switches to the Produto tab (index 1) and puts the cursor in the product code field.
     */
    private void focuDadosParaProduto() {
        contatoTabbedPane1.setSelectedIndex(1);
        txtCodProduto.requestFocus();
    }

    // Variables declaration - do not modify
    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisarFornecedor;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoComboBox cmbNaturezaRequisicao;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Button group of the three movement-type radios, keeping their selection mutually exclusive.
     */
    private ContatoButtonGroup groupTipoMovimento;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescFornecedor;
    private ContatoLabel lblIdFornedor;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblNaturezaRequisicao;
    private ContatoLabel lblProduto;
    private ContatoLabel lblUnMedida;
    private ContatoLabel lblValorProduto;
    private ContatoLabel lblValorTotal1;
    private ContatoLabel lblValorUnitario;
    private ContatoLabel lblValorUnitario2;
    private CentroCustoSearchFrame pnlCentroCusto;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlFornecedor;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlTipoMovimento;
    private ContatoPanel pnlValoresItem;
    private ContatoRadioButton rdbExterno;
    private ContatoRadioButton rdbInterno;
    private ContatoRadioButton rdbInternoSemBaixa;
    /**
     * Grade table whose model's setValueAt override keeps the total quantity and value in step
     * with edits.
     */
    private ContatoTable tblGradeItem;
    /**
     * Item list on the right; selecting a row loads that item when the toolbar is in state 0.
     */
    private ContatoTable tblItem;
    /**
     * Toolbar whose state gates the item-list selection and whose confirm button receives focus
     * after the discount.
     */
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoTextField txtCodProduto;
    private ContatoTextField txtDescFornecedor;
    private ContatoMaskTextField txtIdFornecedor;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtProduto;
    /**
     * Holds the sum of grade quantities and feeds calcularValorTotal.
     */
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorUnitario;
    // End of variables declaration
}
