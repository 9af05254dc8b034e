/*
 * Builds and saves an MTC release for one sales order. It turns the chosen order's items into
 * per-item cost, profit, margin, operational and commission figures, then rolls them into
 * order-level totals. Choosing an order in the search field fires objectFindChanged, which runs
 * processarDadosPedido: validate, show order data, look up the freight percentage, build item
 * rows, then compute totals. Totals are computed again after any table cell edit, when either
 * percentage field loses focus, and from the Calcular button. The parametrization on the second
 * tab is shared state read by the freight, operational and save steps; it is loaded after show, on
 * new and on edit.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ItemLiberacaoMTC;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LiberacaoMTC;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTC;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCFrete;
import com.touchcomp.basementor.model.vo.ParametrizacaoMTCSubEspecie;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ItemLiberacaoMTCColumnModel;
import mentor.gui.frame.mercado.gestaovendas.mtc.model.ItemLiberacaoMTCTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own listener for the order search field, both buttons and the focus of the two
 * percentage fields, so each callback below checks the event source before acting.
 */
public class LiberacaoMTCFrame extends BasePanel implements EntityChangedListener, ActionListener, FocusListener {

    /**
     * Last-update timestamp of the loaded record. It has no widget, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject and copied onto the rebuilt object;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;

    /**
     * Reruns processarDadosPedido for the order currently selected, rebuilding rows and totals.
     */
    private ContatoButton btnAtualizar;
    /**
     * Asks HelperPedido for the order's freight percentage and then recomputes the totals.
     */
    private ContatoButton btnCalcularFrete;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblDataEmissao;
    private ContatoLabel lblDataPrevisaoFaturamento;
    private ContatoLabel lblDataSaida;
    private ContatoLabel lblDesconto;
    protected ContatoLabel lblFornecedor;
    protected ContatoLabel lblFornecedor1;
    protected ContatoLabel lblFornecedor2;
    protected ContatoLabel lblFornecedor3;
    protected ContatoLabel lblFornecedor4;
    private ContatoLabel lblFrete;
    private ContatoLabel lblNumPedido;
    private ContatoLabel lblObservacao;
    private ContatoLabel lblObservacao1;
    private ContatoLabel lblTotalComImposto;
    private ContatoPanel pnlDadosPedido;
    /**
     * Second-tab panel whose current object is the parametrization read by findPercentualFrete,
     * findPercOperacionalItem, isValidBeforeSave and confirmAction; the constructor gives it a
     * back-reference to this frame.
     */
    private ParametrizacaoMTCFrame pnlParametrizacao;
    /**
     * Order search field; its selection is the Pedido every calculation reads, and a new selection
     * arrives through objectFindChanged.
     */
    private SearchEntityFrame pnlPedido;
    private ContatoPanel pnlPoliticaPreco;
    /**
     * The three policy buttons map to codes 0, 1 and 2 in currentObjectToScreen,
     * screenToCurrentObject and confirmAction.
     */
    private ContatoRadioButton rdbAnalise;
    private ContatoRadioButton rdbAprovada;
    private ContatoRadioButton rdbReprovada;
    /**
     * Rows are ItemLiberacaoMTC objects; the list from getObjects is what the totals sum and what
     * is attached to the saved release.
     */
    private ContatoTable tblItensLiberacao;
    protected ContatoTextField txtCliente;
    private ContatoLongTextField txtCodPedido;
    private ContatoDoubleTextField txtComissao;
    protected ContatoTextField txtCondicaoPagamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataPrevisaoFaturamento;
    private ContatoDateTextField txtDataSaida;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtEmpresa;
    protected ContatoTextField txtEnderecoCliente;
    private ContatoDoubleTextField txtFrete;
    /**
     * Identifier of the release on screen; validarPedido compares it with the release an order is
     * already linked to.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtLucroBruto;
    private ContatoDoubleTextField txtLucroLiquido;
    private ContatoDoubleTextField txtMTCBruto;
    private ContatoDoubleTextField txtMTCLiquido;
    private ContatoTextField txtNumPedido;
    private ContatoTextComponent txtObservacaoCliente;
    private ContatoTextComponent txtObservacaoPedido;
    private ContatoDoubleTextField txtOperacional;
    /**
     * Editable discount percentage, applied to the sum in criarTotalizadoresLiberacaoMTC.
     */
    private ContatoDoubleTextField txtPercDesconto;
    /**
     * Editable freight percentage; filled from the parametrization by client city, by the Calcular
     * button, or by the user.
     */
    private ContatoDoubleTextField txtPercFrete;
    protected ContatoTextField txtRepresentante;
    protected ContatoTextField txtSituacaoPedido;
    /**
     * Sum of the item line totals; every percentage in the values panel is taken against this
     * figure.
     */
    private ContatoDoubleTextField txtSoma;
    private ContatoDoubleTextField txtTotalComImposto;
    private ContatoDoubleTextField txtTotalCusto;
    private ContatoDoubleTextField txtTotalOperacional;

    /**
     * The order of calls matters: initComponents creates every widget that initFields and
     * initTable then configure, and initTable swaps out the placeholder table model set during
     * layout.
     */
    public LiberacaoMTCFrame() {
        initComponents();
        initFields();
        initTable();
        pnlParametrizacao.setLiberacaoMTCFrame(this);
    }

    /**
     * Wires the listeners and makes every order-derived and computed field read-only. Only the two
     * percentage fields, the policy radio buttons and the item table remain for the user to
     * change.
     */
    private void initFields() {
        List l = new ArrayList();
        // The search only offers orders that are not merged into another order and whose situation
        // has cancelarTitulos equal to 0. validarPedido checks the same two rules again and adds a
        // third.
        l.add(new BaseFilter("unificacaoPedido", EnumConstantsCriteria.IS_NULL));
        l.add(new BaseFilter("situacaoPedido.cancelarTitulos", EnumConstantsCriteria.EQUAL, (short) 0));

        pnlPedido.setBaseDAO(CoreDAOFactory.getInstance().getDAOPedido(), l);
        pnlPedido.addEntityChangedListener(this);
        btnAtualizar.addActionListener(this);
        btnCalcularFrete.addActionListener(this);
        pnlPedido.setReadWriteDontUpdate();

        // Leaving either percentage field triggers focusLost, which recomputes the totals with the
        // new percentage.
        txtPercFrete.addFocusListener(this);
        txtPercDesconto.addFocusListener(this);

        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtDataPrevisaoFaturamento.setReadOnly();
        txtDataSaida.setReadOnly();
        txtNumPedido.setReadOnly();
        txtCodPedido.setReadOnly();
        txtRepresentante.setReadOnly();
        txtCliente.setReadOnly();
        txtEnderecoCliente.setReadOnly();
        txtCondicaoPagamento.setReadOnly();
        txtSituacaoPedido.setReadOnly();
        txtObservacaoCliente.setReadOnly();
        txtObservacaoPedido.setReadOnly();
        txtSoma.setReadOnly();
        txtTotalCusto.setReadOnly();
        txtTotalComImposto.setReadOnly();
        txtLucroBruto.setReadOnly();
        txtMTCBruto.setReadOnly();
        txtMTCLiquido.setReadOnly();
        txtComissao.setReadOnly();
        txtFrete.setReadOnly();
        txtDesconto.setReadOnly();
        txtOperacional.setReadOnly();
        txtTotalOperacional.setReadOnly();
        txtLucroLiquido.setReadOnly();
    }

    /**
     * Lays out two tabs. The release tab holds the identifier, date and company at the top, then
     * the order search with the percentage fields, policy radios and buttons beside it, then the
     * order data and observation panels, the item table and the values panel. The parametrization
     * tab holds only pnlParametrizacao.
     */
    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlPedido = new SearchEntityFrame();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlDadosPedido = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        lblDataPrevisaoFaturamento = new ContatoLabel();
        txtDataPrevisaoFaturamento = new ContatoDateTextField();
        lblNumPedido = new ContatoLabel();
        txtNumPedido = new ContatoTextField();
        lblDataSaida = new ContatoLabel();
        txtDataSaida = new ContatoDateTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel9 = new ContatoLabel();
        txtCodPedido = new ContatoLongTextField();
        lblFornecedor = new ContatoLabel();
        txtRepresentante = new ContatoTextField();
        lblFornecedor1 = new ContatoLabel();
        txtCondicaoPagamento = new ContatoTextField();
        txtSituacaoPedido = new ContatoTextField();
        lblFornecedor2 = new ContatoLabel();
        txtEnderecoCliente = new ContatoTextField();
        lblFornecedor3 = new ContatoLabel();
        txtCliente = new ContatoTextField();
        lblFornecedor4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItensLiberacao = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacaoPedido = new ContatoTextComponent();
        lblObservacao = new ContatoLabel();
        lblObservacao1 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtObservacaoCliente = new ContatoTextComponent();
        contatoPanel4 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtSoma = new ContatoDoubleTextField();
        contatoLabel3 = new ContatoLabel();
        txtTotalCusto = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        txtLucroBruto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtComissao = new ContatoDoubleTextField();
        lblFrete = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtOperacional = new ContatoDoubleTextField();
        txtFrete = new ContatoDoubleTextField();
        contatoLabel8 = new ContatoLabel();
        txtTotalOperacional = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtMTCLiquido = new ContatoDoubleTextField();
        contatoLabel11 = new ContatoLabel();
        txtMTCBruto = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtLucroLiquido = new ContatoDoubleTextField();
        txtTotalComImposto = new ContatoDoubleTextField();
        lblTotalComImposto = new ContatoLabel();
        lblDesconto = new ContatoLabel();
        txtDesconto = new ContatoDoubleTextField();
        txtPercFrete = new ContatoDoubleTextField();
        contatoLabel13 = new ContatoLabel();
        pnlPoliticaPreco = new ContatoPanel();
        rdbAnalise = new ContatoRadioButton();
        rdbAprovada = new ContatoRadioButton();
        rdbReprovada = new ContatoRadioButton();
        btnAtualizar = new ContatoButton();
        btnCalcularFrete = new ContatoButton();
        contatoLabel14 = new ContatoLabel();
        txtPercDesconto = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        pnlParametrizacao = new ParametrizacaoMTCFrame();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        // Each component gets a fresh GridBagConstraints object, so no setting carries over from
        // one component's constraints to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The order search spans 25 columns and two rows. The percentage fields, the policy panel
        // and both buttons sit in columns 25 to 32 of those same rows.
        contatoPanel1.add(pnlPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 17;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        // Display-only order panel; exibirDadosPedido fills it and clearDadosPedido empties it.
        pnlDadosPedido.setBorder(BorderFactory.createTitledBorder("Dados do Pedido"));
        pnlDadosPedido.setMinimumSize(new Dimension(676, 200));
        pnlDadosPedido.setPreferredSize(new Dimension(676, 200));

        lblDataPrevisaoFaturamento.setText("Prev. Faturamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataPrevisaoFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataPrevisaoFaturamento, gridBagConstraints);

        lblNumPedido.setText("Número Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblNumPedido, gridBagConstraints);

        txtNumPedido.setToolTipText("Informe o número do pedido do cliente");
        txtNumPedido.setMinimumSize(new Dimension(150, 18));
        txtNumPedido.setPreferredSize(new Dimension(150, 18));
        // FixedLengthDocument caps this field at 20 characters.
        txtNumPedido.setDocument(new FixedLengthDocument(20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtNumPedido, gridBagConstraints);

        lblDataSaida.setText("Data Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel11.add(lblDataSaida, gridBagConstraints);

        txtDataSaida.setToolTipText("Data Saida do Pedido");
        txtDataSaida.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel11.add(txtDataSaida, gridBagConstraints);

        lblDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data Emissão do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtDataEmissao, gridBagConstraints);

        contatoLabel9.setText("Código do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel11.add(contatoLabel9, gridBagConstraints);

        txtCodPedido.setToolTipText("Código do Pedido");
        txtCodPedido.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel11.add(txtCodPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosPedido.add(contatoPanel11, gridBagConstraints);

        lblFornecedor.setText("Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDadosPedido.add(lblFornecedor, gridBagConstraints);

        txtRepresentante.setToolTipText("Nome do Transportador");
        txtRepresentante.setMinimumSize(new Dimension(350, 25));
        txtRepresentante.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlDadosPedido.add(txtRepresentante, gridBagConstraints);

        lblFornecedor1.setText("Condição de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDadosPedido.add(lblFornecedor1, gridBagConstraints);

        txtCondicaoPagamento.setToolTipText("Nome do Transportador");
        txtCondicaoPagamento.setMinimumSize(new Dimension(350, 25));
        txtCondicaoPagamento.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlDadosPedido.add(txtCondicaoPagamento, gridBagConstraints);

        txtSituacaoPedido.setToolTipText("Nome do Transportador");
        txtSituacaoPedido.setMinimumSize(new Dimension(350, 25));
        txtSituacaoPedido.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlDadosPedido.add(txtSituacaoPedido, gridBagConstraints);

        lblFornecedor2.setText("Situação Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDadosPedido.add(lblFornecedor2, gridBagConstraints);

        txtEnderecoCliente.setToolTipText("Nome do Transportador");
        txtEnderecoCliente.setMinimumSize(new Dimension(700, 25));
        txtEnderecoCliente.setPreferredSize(new Dimension(700, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlDadosPedido.add(txtEnderecoCliente, gridBagConstraints);

        lblFornecedor3.setText("Endereço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDadosPedido.add(lblFornecedor3, gridBagConstraints);

        txtCliente.setToolTipText("Nome do Transportador");
        txtCliente.setMinimumSize(new Dimension(350, 25));
        txtCliente.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        pnlDadosPedido.add(txtCliente, gridBagConstraints);

        lblFornecedor4.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        pnlDadosPedido.add(lblFornecedor4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlDadosPedido, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 250));
        jScrollPane1.setPreferredSize(new Dimension(452, 250));

        // Placeholder four-column model; initTable replaces it with the item model and column
        // model during construction.
        tblItensLiberacao.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensLiberacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 58;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        // The item table spans 58 columns and takes the spare width, because its weightx is 1.0.
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 80));
        jScrollPane2.setPreferredSize(new Dimension(400, 80));

        txtObservacaoPedido.setToolTipText("Informe a Observação do Pedido");
        txtObservacaoPedido.setColumns(20);
        txtObservacaoPedido.setMinimumSize(new Dimension(400, 90));
        txtObservacaoPedido.setPreferredSize(new Dimension(400, 90));
        txtObservacaoPedido.setRows(5);
        // The observation text is capped at 250 characters.
        txtObservacaoPedido.setDocument(new FixedLengthDocument(250));
        txtObservacaoPedido.setReadWrite();
        jScrollPane2.setViewportView(txtObservacaoPedido);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        lblObservacao.setText("Observação Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblObservacao, gridBagConstraints);

        lblObservacao1.setText("Observação Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel3.add(lblObservacao1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(400, 90));
        jScrollPane3.setPreferredSize(new Dimension(400, 90));

        txtObservacaoCliente.setToolTipText("Informe a Observação do Pedido");
        txtObservacaoCliente.setColumns(20);
        txtObservacaoCliente.setMinimumSize(new Dimension(400, 80));
        txtObservacaoCliente.setPreferredSize(new Dimension(400, 80));
        txtObservacaoCliente.setRows(5);
        txtObservacaoPedido.setDocument(new FixedLengthDocument(250));
        txtObservacaoPedido.setReadWrite();
        jScrollPane3.setViewportView(txtObservacaoCliente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // Each label is on row 0 and its field on row 1. The fields occupy columns 0 to 11 in this
        // order: sum, total cost, total with tax, gross profit, MTC bruto, commission, freight,
        // discount, operational, total operational, net profit, MTC líquido.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Valores"));
        contatoPanel4.setMinimumSize(new Dimension(1200, 67));
        contatoPanel4.setPreferredSize(new Dimension(1200, 67));

        contatoLabel2.setText("Soma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel2, gridBagConstraints);

        txtSoma.setMinimumSize(new Dimension(90, 25));
        txtSoma.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtSoma, gridBagConstraints);

        contatoLabel3.setText("Total Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        txtTotalCusto.setMinimumSize(new Dimension(90, 25));
        txtTotalCusto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalCusto, gridBagConstraints);

        contatoLabel4.setText("Lucro Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        txtLucroBruto.setMinimumSize(new Dimension(90, 25));
        txtLucroBruto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLucroBruto, gridBagConstraints);

        contatoLabel5.setText("MTC Bruto (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        txtComissao.setMinimumSize(new Dimension(90, 25));
        txtComissao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtComissao, gridBagConstraints);

        lblFrete.setText("Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(lblFrete, gridBagConstraints);

        contatoLabel7.setText("Operacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        txtOperacional.setMinimumSize(new Dimension(90, 25));
        txtOperacional.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtOperacional, gridBagConstraints);

        txtFrete.setMinimumSize(new Dimension(90, 25));
        txtFrete.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtFrete, gridBagConstraints);

        contatoLabel8.setText("Total Operacional");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        txtTotalOperacional.setMinimumSize(new Dimension(90, 25));
        txtTotalOperacional.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalOperacional, gridBagConstraints);

        contatoLabel10.setText("MTC Líquido (%)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        txtMTCLiquido.setMinimumSize(new Dimension(90, 25));
        txtMTCLiquido.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtMTCLiquido, gridBagConstraints);

        contatoLabel11.setText("Comissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        txtMTCBruto.setMinimumSize(new Dimension(90, 25));
        txtMTCBruto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtMTCBruto, gridBagConstraints);

        contatoLabel12.setText("Lucro Líquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel12, gridBagConstraints);

        txtLucroLiquido.setMinimumSize(new Dimension(90, 25));
        txtLucroLiquido.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtLucroLiquido, gridBagConstraints);

        txtTotalComImposto.setMinimumSize(new Dimension(90, 25));
        txtTotalComImposto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtTotalComImposto, gridBagConstraints);

        lblTotalComImposto.setText("Total Com Imp.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(lblTotalComImposto, gridBagConstraints);

        lblDesconto.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(lblDesconto, gridBagConstraints);

        txtDesconto.setMinimumSize(new Dimension(90, 25));
        txtDesconto.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 43;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtPercFrete, gridBagConstraints);

        contatoLabel13.setText("% Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 25;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        pnlPoliticaPreco.setBorder(BorderFactory.createTitledBorder("Política de Preço"));

        // The three radio buttons share one group, so at most one policy is selected. Default
        // constraints place them in a single row in the order they are added.
        contatoButtonGroup1.add(rdbAnalise);
        rdbAnalise.setText("Em Análise");
        pnlPoliticaPreco.add(rdbAnalise, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAprovada);
        rdbAprovada.setText("Aprovada");
        pnlPoliticaPreco.add(rdbAprovada, new GridBagConstraints());

        contatoButtonGroup1.add(rdbReprovada);
        rdbReprovada.setText("Reprovada");
        pnlPoliticaPreco.add(rdbReprovada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 31;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(pnlPoliticaPreco, gridBagConstraints);

        btnAtualizar.setIcon(new ImageIcon(this.getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMinimumSize(new Dimension(120, 25));
        btnAtualizar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 32;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(btnAtualizar, gridBagConstraints);

        btnCalcularFrete.setIcon(new ImageIcon(this.getClass().getResource("/images/connect.png"))); // NOI18N
        btnCalcularFrete.setText("Calcular");
        btnCalcularFrete.setMinimumSize(new Dimension(120, 25));
        btnCalcularFrete.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 30;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(btnCalcularFrete, gridBagConstraints);

        contatoLabel14.setText("% Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 29;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel1.add(txtPercDesconto, gridBagConstraints);

        // The first tab is the release form; the second holds the parametrization panel.
        contatoTabbedPane1.addTab("Liberação MTC", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The parametrization panel fills its tab in both directions.
        contatoPanel2.add(pnlParametrizacao, gridBagConstraints);

        contatoTabbedPane1.addTab("Parametrização MTC", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane fills the whole frame.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // Shows a stored release as it was saved. The values come from the record and are not
        // recomputed, because processarDadosPedido is not run here.
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtEmpresa.setText(vo.getEmpresa().toString());
            // The order must be set on the search field first, because exibirDadosPedido reads the
            // order back from that field.
            pnlPedido.setAndShowCurrentObject(vo.getPedido());
            exibirDadosPedido();
            tblItensLiberacao.addRows(vo.getItensLiberacao(), false);
            txtSoma.setDouble(vo.getValorTotalPedido());
            txtTotalCusto.setDouble(vo.getValorTotalCusto());
            txtTotalComImposto.setDouble(vo.getValorTotalComImposto());
            txtLucroBruto.setDouble(vo.getValorLucroBruto());
            txtMTCBruto.setDouble(vo.getMtcBruto());
            txtMTCLiquido.setDouble(vo.getMtcLiquido());
            txtComissao.setDouble(vo.getValorComissao());
            txtFrete.setDouble(vo.getValorFrete());
            txtDesconto.setDouble(vo.getValorDesconto());
            txtOperacional.setDouble(vo.getValorOperacional());
            txtTotalOperacional.setDouble(vo.getValorTotalOperacional());
            txtLucroLiquido.setDouble(vo.getValorLucroLiquido());
            // Setting the percentage fields from code does not trigger focusLost, so no
            // recalculation happens while loading.
            txtPercFrete.setDouble(vo.getPercFrete());
            txtPercDesconto.setDouble(vo.getPercDesconto());
            // Policy codes are 0 for Em Análise, 1 for Aprovada and 2 for Reprovada. Any other
            // value leaves the radio selection as it was.
            if (vo.getPoliticaPreco().equals((short) 0)) {
                rdbAnalise.setSelected(true);
            } else if (vo.getPoliticaPreco().equals((short) 1)) {
                rdbAprovada.setSelected(true);
            } else if (vo.getPoliticaPreco().equals((short) 2)) {
                rdbReprovada.setSelected(true);
            }
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh LiberacaoMTC from the widgets on each call and replaces currentObject
        // with it. Only what is on screen, plus dataAtualizacao, carries over from the loaded
        // instance.
        LiberacaoMTC vo = new LiberacaoMTC();
        // An empty or non-positive identifier is left unset, so the record is treated as new.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged-in company, not the text shown in txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPedido((Pedido) pnlPedido.getCurrentObject());
        vo.setValorTotalPedido(txtSoma.getDouble());
        vo.setValorTotalCusto(txtTotalCusto.getDouble());
        vo.setValorTotalComImposto(txtTotalComImposto.getDouble());
        vo.setValorLucroBruto(txtLucroBruto.getDouble());
        vo.setMtcBruto(txtMTCBruto.getDouble());
        vo.setValorComissao(txtComissao.getDouble());
        vo.setValorFrete(txtFrete.getDouble());
        vo.setValorDesconto(txtDesconto.getDouble());
        vo.setValorOperacional(txtOperacional.getDouble());
        vo.setValorTotalOperacional(txtTotalOperacional.getDouble());
        vo.setValorLucroLiquido(txtLucroLiquido.getDouble());
        vo.setMtcLiquido(txtMTCLiquido.getDouble());
        // Each item gets its back-reference to the new release before the list is attached, so the
        // items and the release point at each other when saved.
        for (Object o : tblItensLiberacao.getObjects()) {
            ItemLiberacaoMTC i = (ItemLiberacaoMTC) o;
            i.setLiberacaoMTC(vo);
        }
        vo.setItensLiberacao(tblItensLiberacao.getObjects());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        // When no radio is selected, the policy stays at the new object's default, and
        // isValidBeforeSave then checks it as required.
        if (rdbAnalise.isSelected()) {
            vo.setPoliticaPreco((short) 0);
        } else if (rdbAprovada.isSelected()) {
            vo.setPoliticaPreco((short) 1);
        } else if (rdbReprovada.isSelected()) {
            vo.setPoliticaPreco((short) 2);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLiberacaoMTC();
    }

    @Override
    public void getFirstFocus() {
        tblItensLiberacao.requestFocus();
    }

    /**
     * Precondition: the search field holds an order. The order's representative, billing unit,
     * client, person, address, city, state, payment condition and situation are all dereferenced
     * without null checks.
     */
    private void exibirDadosPedido() {
        Pedido pedido = (Pedido) pnlPedido.getCurrentObject();
        txtDataEmissao.setCurrentDate(pedido.getDataEmissao());
        txtDataPrevisaoFaturamento.setCurrentDate(pedido.getDataPrevisaoFat());
        txtDataSaida.setCurrentDate(pedido.getDataPrevisaoSaida());
        txtCodPedido.setText(pedido.getCodigoPedido());
        txtNumPedido.setText(pedido.getNrPedidoCliente());
        // Representative and client are each shown as the identifier, a dash and the person's
        // name.
        txtRepresentante.setText(pedido.getRepresentante().getIdentificador().toString() + " - " + pedido.getRepresentante().getPessoa().getNome());
        txtCliente.setText(pedido.getUnidadeFatCliente().getCliente().getIdentificador().toString() + " - " + pedido.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        txtCondicaoPagamento.setText(pedido.getCondicoesPagamento().getNome());
        txtSituacaoPedido.setText(pedido.getSituacaoPedido().getDescricao());
        // The address reads as street, number, district, then city, a dash and the state
        // abbreviation, all taken from the billing unit's person.
        txtEnderecoCliente.setText(pedido.getUnidadeFatCliente().getPessoa().getEndereco().getLogradouro() + ", " + pedido.getUnidadeFatCliente().getPessoa().getEndereco().getNumero() + ", " + pedido.getUnidadeFatCliente().getPessoa().getEndereco().getBairro() + ", " + pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getDescricao() + " - " + pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla());
        txtObservacaoPedido.setText(pedido.getObservacao());
        // When the client's order observation is null, the field keeps whatever text it held;
        // clearDadosPedido is what empties it.
        if (pedido.getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido() != null) {
            txtObservacaoCliente.setText(pedido.getUnidadeFatCliente().getCliente().getFaturamento().getObservacaoPedido());
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, restores today's date and the logged company, then resets every
        // order-derived field and the order selection.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        // The company text is for display only; screenToCurrentObject takes the saved company from
        // the logged session.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        clearDadosPedido();
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        // Only a new order selection in the search field starts the processing; other sources are
        // ignored.
        if (source.equals(pnlPedido)) {
            processarDadosPedido();
        }
    }

    private void clearDadosPedido() {
        // Returns the screen to its no-order state. Text is cleared, both percentages and all
        // totals are set to 0, the table is emptied, and the search field's selection is removed
        // and redrawn so a rejected order no longer shows.
        txtCliente.clear();
        txtRepresentante.clear();
        txtEnderecoCliente.clear();
        txtSituacaoPedido.clear();
        txtCondicaoPagamento.clear();
        txtCodPedido.clear();
        txtNumPedido.clear();
        txtDataEmissao.clear();
        txtDataPrevisaoFaturamento.clear();
        txtDataSaida.clear();
        txtObservacaoPedido.clear();
        txtObservacaoCliente.clear();
        txtPercFrete.setDouble(0.0);
        txtPercDesconto.setDouble(0.0);
        txtSoma.setDouble(0.0);
        txtTotalCusto.setDouble(0.0);
        txtTotalComImposto.setDouble(0.0);
        txtLucroBruto.setDouble(0.0);
        txtMTCBruto.setDouble(0.0);
        txtComissao.setDouble(0.0);
        txtFrete.setDouble(0.0);
        txtDesconto.setDouble(0.0);
        txtOperacional.setDouble(0.0);
        txtTotalOperacional.setDouble(0.0);
        txtLucroLiquido.setDouble(0.0);
        txtMTCLiquido.setDouble(0.0);
        tblItensLiberacao.clearTable();
        pnlPedido.setCurrentObject(null);
        pnlPedido.currentObjectToScreen();
    }

    /*
     * Processar os Dados do Pedido.
     */
    public void processarDadosPedido() {
        // Also run by the Atualizar button, which rebuilds the items and totals from the current
        // order and parametrization.
        if (pnlPedido.getCurrentObject() != null) {
            Pedido pedido = (Pedido) pnlPedido.getCurrentObject();

            // The order of steps matters. The freight percentage must be in its field before the
            // totals read it, and the totals sum the item rows, so the items are built first as
            // well.
            if (validarPedido(pedido)) {
                exibirDadosPedido();
                findPercentualFrete(pedido);
                criarItensLiberacaoMTC(pedido);
                criarTotalizadoresLiberacaoMTC();
            } else {
                // A rejected order has already shown its error in validarPedido; the reset removes
                // everything it could have left on screen.
                clearDadosPedido();
            }
        } else {
            clearDadosPedido();
        }

    }

    private void findPercentualFrete(Pedido pedido) {
        // Matches the client's billing city against the parametrization's freight table. The loop
        // has no break, so when several entries share the city the last one wins. With no
        // parametrization or no match, the field keeps its previous value. Example: entries of 2.0
        // for one city and 3.5 for the client's city set 3.5.
        ParametrizacaoMTC p = (ParametrizacaoMTC) pnlParametrizacao.getCurrentObject();
        if (p != null) {
            Cidade cidadeCliente = pedido.getUnidadeFatCliente().getPessoa().getEndereco().getCidade();
            for (ParametrizacaoMTCFrete frete : p.getParametrizacaoMTCFrete()) {
                if (frete.getCidade().equals(cidadeCliente)) {
                    txtPercFrete.setDouble(frete.getPercentualFrete());
                }
            }
        }
    }

    private void findParametrizacaoMTC() {

        // The criteria has no filters, so it asks for the single parametrization record. The
        // result is appended to the panel's list, and first() makes it that panel's current
        // object, which the rest of this frame reads.
        BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOParametrizacaoMTC().getVOClass());
        b.and();
        try {
            ParametrizacaoMTC parametrizacaoMTC = (ParametrizacaoMTC) Service.executeSearchUniqueResult(b);
            pnlParametrizacao.getList().add(parametrizacaoMTC);
            pnlParametrizacao.first();
        } catch (ExceptionService ex) {
            // On a search failure the error is logged and shown, and the panel's current object
            // stays as it was. If it is still null, isValidBeforeSave blocks the save.
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar a "
                    + "Parametrizacao MTC");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The parametrization panel is prepared before the record is loaded into it.
        pnlParametrizacao.afterShow();
        findParametrizacaoMTC();
    }

    private void criarItensLiberacaoMTC(Pedido pedido) {
        // Builds one row per order item. The unit sale price and quantity come from the order item
        // and the unit cost from the price tables; profit, markup, MTC percentage, operational and
        // commission values follow from these. Example: sale 12.00, cost 10.00, quantity 5, item
        // total 60.00, operational 3% and commission 5% give profit 2.00, markup 0.2, MTC 16.667,
        // operational 1.80 and commission 3.00.
        List<ItemLiberacaoMTC> itensLiberacao = new ArrayList<>();
        // Iterates the order's items in their collection order, which becomes the row order of the
        // table.
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            ItemLiberacaoMTC i = new ItemLiberacaoMTC();
            i.setProduto(itemPedido.getProduto());
            i.setQuantidade(itemPedido.getQuantidadeTotal());
            i.setValorVenda(itemPedido.getValorUnitario());
            i.setValorCusto(findPrecoCusto(pedido, itemPedido));
            // Profit is per unit, sale price minus cost, and can be negative: 12.00 - 10.00 =
            // 2.00.
            i.setValorLucro(
                    i.getValorVenda() - i.getValorCusto());
            i.setValorTotal(itemPedido.getValorTotal());
            i.setValorTotalComImposto(itemPedido.getValorTotalComImpostos());
            i.setItemPedido(itemPedido);
            // Markup is sale divided by cost, minus one, rounded to 2 places: 12 / 10 - 1 = 0.2.
            // Requiring both prices to be positive keeps the division away from zero; otherwise
            // markup is not set here.
            if (i.getValorVenda() > 0 && i.getValorCusto() > 0) {
                i.setMarkup(ContatoFormatUtil.arrredondarNumero(((i.getValorVenda() / i.getValorCusto()) - 1), 2));
            }
            // MTC percentage is profit times quantity over the item total, rounded to 3 places: 2
            // * 5 * 100 / 60 = 16.667. It is only set when profit, quantity and total are all
            // positive, so a loss does not produce a negative percentage here.
            if (i.getValorLucro() > 0 && i.getQuantidade() > 0 && i.getValorTotal() > 0) {
                i.setPercentualMTC(ContatoFormatUtil.arrredondarNumero((i.getValorLucro() * i.getQuantidade()) * 100 / i.getValorTotal(), 3));
            }
            // The operational percentage comes from the parametrization by product subspecies. It
            // is 0 when no entry applies, and then the operational value is skipped.
            i.setPercOperacional(findPercOperacionalItem(i.getProduto()));
            if (i.getValorTotal() > 0 && i.getPercOperacional() > 0) {
                i.setValorOperacional(ContatoFormatUtil.arrredondarNumero((i.getValorTotal() * i.getPercOperacional()) / 100, 2));
            }
            // The commission percentage is copied from the order item. Its value is the total
            // times the percentage over 100, 60 * 5 / 100 = 3.00 in the example, and it is not set
            // when either figure is not positive.
            i.setPercentualComissao(itemPedido.getPercComissao());
            if (i.getValorTotal() > 0 && i.getPercentualComissao() > 0) {
                i.setValorComissao(ContatoFormatUtil.arrredondarNumero((i.getValorTotal() * i.getPercentualComissao()) / 100, 2));
            }
            itensLiberacao.add(i);
        }
        tblItensLiberacao.addRows(itensLiberacao, false);
    }

    private Double findPercOperacionalItem(Produto produto) {
        // Returns the operational percentage of the first entry whose subspecies equals the
        // product's, so here the first match wins, unlike the freight lookup. Returns 0 with no
        // parametrization or no match.
        ParametrizacaoMTC p = (ParametrizacaoMTC) pnlParametrizacao.getCurrentObject();
        if (p != null) {
            SubEspecie s = produto.getSubEspecie();
            for (ParametrizacaoMTCSubEspecie sub : p.getParametrizacaoMTCSubEspecie()) {
                if (sub.getSubEspecie().equals(s)) {
                    return sub.getPercentualOperacional();
                }
            }
        }
        return Double.valueOf(0);
    }

    private void criarTotalizadoresLiberacaoMTC() {
        // Rolls the item rows into the values panel. Later figures are computed from the already
        // rounded fields, so rounding carries forward. Example: sum 1000.00, cost 700.00,
        // commission 50.00, freight 2%, discount 1% and operational 15.00 give gross profit
        // 300.00, freight 20.00, discount 10.00, total operational 95.00, net profit 205.00 and
        // MTC líquido 20.50.
        Double valorVenda = 0.0;
        Double valorTotalComImposto = 0.0;
        Double valorCusto = 0.0;
        Double valorComissao = 0.0;
        Double valorOperacional = 0.0;
        // Reads the table's current objects, so values the user has edited in cells are included.
        for (Object o : tblItensLiberacao.getObjects()) {
            ItemLiberacaoMTC i = (ItemLiberacaoMTC) o;
            valorVenda = valorVenda + i.getValorTotal();
            valorTotalComImposto = valorTotalComImposto + i.getValorTotalComImposto();
            // Item cost is stored per unit, so it is multiplied by quantity here, while the other
            // item amounts are already line totals.
            valorCusto = valorCusto + (i.getValorCusto() * i.getQuantidade());
            valorComissao = valorComissao + i.getValorComissao();
            valorOperacional = valorOperacional + i.getValorOperacional();
        }
        // Each total is rounded to 2 places before later figures read it back from its field.
        txtSoma.setDouble(ContatoFormatUtil.arrredondarNumero(valorVenda, 2));
        txtTotalCusto.setDouble(ContatoFormatUtil.arrredondarNumero(valorCusto, 2));
        txtTotalComImposto.setDouble(ContatoFormatUtil.arrredondarNumero(valorTotalComImposto, 2));
        // Gross profit is the sum minus the total cost: 1000.00 - 700.00 = 300.00.
        txtLucroBruto.setDouble(ContatoFormatUtil.arrredondarNumero(valorVenda - valorCusto, 2));
        // MTC bruto is gross profit as a percentage of the order total, read back from the already
        // rounded fields. Example: sum 1000.00 and gross profit 250.00 give 250 * 100 / 1000 =
        // 25.00. An empty order leaves the sum at 0, and the percentage is then 0.
        txtMTCBruto.setDouble(txtSoma.getDouble() != 0 ? ContatoFormatUtil.arrredondarNumero((txtLucroBruto.getDouble() * 100) / txtSoma.getDouble(), 2) : 0.0);
        txtComissao.setDouble(ContatoFormatUtil.arrredondarNumero(valorComissao, 2));
        // Freight and discount are percentages of the sum, read from the two editable fields:
        // 1000.00 at 2% is 20.00, and at 1% it is 10.00.
        txtFrete.setDouble(ContatoFormatUtil.arrredondarNumero((txtSoma.getDouble() * txtPercFrete.getDouble()) / 100, 2));
        txtDesconto.setDouble(ContatoFormatUtil.arrredondarNumero((txtSoma.getDouble() * txtPercDesconto.getDouble()) / 100, 2));
        txtOperacional.setDouble(ContatoFormatUtil.arrredondarNumero(valorOperacional, 2));
        // Total operational adds commission, freight, discount and operational value: 50 + 20 + 10
        // + 15 = 95.00.
        txtTotalOperacional.setDouble(ContatoFormatUtil.arrredondarNumero(txtComissao.getDouble() + txtFrete.getDouble() + txtDesconto.getDouble() + txtOperacional.getDouble(), 2));
        // Net profit is gross profit minus total operational: 300.00 - 95.00 = 205.00.
        txtLucroLiquido.setDouble(ContatoFormatUtil.arrredondarNumero(txtLucroBruto.getDouble() - txtTotalOperacional.getDouble(), 2));
        // Uses the same zero guard as MTC bruto: 205 * 100 / 1000 = 20.50, or 0 for an empty
        // order.
        txtMTCLiquido.setDouble(txtSoma.getDouble() != 0 ? ContatoFormatUtil.arrredondarNumero((txtLucroLiquido.getDouble() * 100) / txtSoma.getDouble(), 2) : 0.0);
    }

    private void initTable() {
        // The anonymous model recomputes the totals after every cell the column model lets the
        // user edit. This override recalculates only the totals, not the per-item derived values.
        tblItensLiberacao.setModel(new ItemLiberacaoMTCTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                criarTotalizadoresLiberacaoMTC();
            }
        });
        tblItensLiberacao.setColumnModel(new ItemLiberacaoMTCColumnModel());
        tblItensLiberacao.setReadWrite();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks, in this order, the price policy, the order and the parametrization. The first
        // one missing shows its message, moves focus to its widget and returns false.
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        Boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getPoliticaPreco());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o campo Política de Preço!");
            rdbAnalise.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPedido());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Pedido!");
            pnlPedido.requestFocus();
            return false;
        }

        if (pnlParametrizacao.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Parametrização MTC!");
            pnlParametrizacao.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        LiberacaoMTC vo = (LiberacaoMTC) currentObject;
        // The parametrization comes from the second tab; isValidBeforeSave refuses to save when it
        // is null.
        ParametrizacaoMTC p = (ParametrizacaoMTC) pnlParametrizacao.getCurrentObject();

        /* Atualizar Status Pedido de acordo com a opção da Parametrização MTC. */
        if (vo.getPoliticaPreco().equals((short) 1)) {
            // Approved (1) moves the order to the parametrization's approved situation and
            // rejected (2) to its rejected situation. In analysis (0) leaves the order's situation
            // unchanged.
            vo.getPedido().setSituacaoPedido(p.getSituacaoPedidosAprovada());
        } else if (vo.getPoliticaPreco().equals((short) 2)) {
            vo.getPedido().setSituacaoPedido(p.getSituacaoPedidosReprovada());
        }

        /* Atualizar Percentual de Comissão de acordo com as regras da MTC. */
        if (StaticObjects.getOpcoesVendas().getAtualizarDadosPedMTC().shortValue() == 1) {
            // Governed by a sales option. When its value is 1, item commission percentages are
            // written back to the order and its values recalculated before the base save.
            atualizarDadosPedido(vo);
        }

        currentObject = vo;
        super.confirmAction();
    }

    private Double findPrecoCusto(Pedido pedido, ItemPedido itemPedido) {
        // Asks the price-table utility for the product's values under the order's payment
        // conditions, currency, emission date, freight type, billing unit, representative and
        // operation nature, and keeps only the cost. A null cost or a lookup error gives 0. An
        // error also shows a dialog once per failing item; that item is built with cost 0, so its
        // profit equals the sale price and markup is skipped.
        try {
            ValoresPrecoItemPedido val = UtilValoresProdutoTabPrecos.getValoresPreco(
                    pedido.getCondicoesPagamento(),
                    pedido.getCondPagMut(),
                    pedido.getMoeda(),
                    pedido.getDataEmissao(),
                    pedido.getTipoFrete(),
                    pedido.getUnidadeFatCliente(),
                    pedido.getRepresentante(),
                    itemPedido.getProduto(),
                    pedido.getNaturezaOperacao(),
                    null);

            // The cost is used as a unit cost; criarTotalizadoresLiberacaoMTC multiplies it by
            // quantity.
            Double valorCusto = val.getValorCusto();
            if (valorCusto != null) {
                return valorCusto;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return Double.valueOf(0);
    }

    @Override
    public void actionPerformed(ActionEvent e
    ) {
        // Atualizar reruns the whole order processing, which can replace a typed freight
        // percentage with the parametrization's value for the client city. Calcular replaces only
        // the freight percentage and the totals.
        if (e.getSource().equals(btnAtualizar)) {
            processarDadosPedido();
        } else if (e.getSource().equals(btnCalcularFrete)) {
            calcularFrete();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Loads the parametrization only when the panel has none yet, so a repeated new action
        // does not append it again.
        if (pnlParametrizacao.getCurrentObject() == null) {
            findParametrizacaoMTC();
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // The same check runs after the base edit handling.
        if (pnlParametrizacao.getCurrentObject() == null) {
            findParametrizacaoMTC();
        }
    }

    private void atualizarDadosPedido(LiberacaoMTC vo) throws ExceptionService {
        // Runs only for orders whose expedition list exists and is empty. Each release item linked
        // to an order item copies its commission percentage onto the order item equal to it. The
        // order's values are then recalculated with the billing and financial options.
        if (vo.getPedido().getExpedicao() != null && vo.getPedido().getExpedicao().size() <= 0) {
            for (ItemLiberacaoMTC item : vo.getItensLiberacao()) {
                if (item.getItemPedido() != null) {
                    for (ItemPedido itemPedido : vo.getPedido().getItemPedido()) {
                        // Matching relies on ItemPedido.equals; release items with no linked order
                        // item are skipped by the check above.
                        if (itemPedido.equals(item.getItemPedido())) {
                            itemPedido.setPercComissao(item.getPercentualComissao());
                        }
                    }
                }
            }
            // Recalculation comes after all percentage changes, so the order totals reflect the
            // new commissions.
            CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(vo.getPedido(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        }

    }

    @Override
    public void focusGained(FocusEvent e
    ) {
    }

    @Override
    public void focusLost(FocusEvent e
    ) {
        // Either percentage field leaving focus recomputes the totals, so a typed percentage takes
        // effect without pressing a button.
        if (e.getSource().equals(txtPercFrete)) {
            criarTotalizadoresLiberacaoMTC();
        } else if (e.getSource().equals(txtPercDesconto)) {
            criarTotalizadoresLiberacaoMTC();
        }
    }

    private boolean validarPedido(Pedido pedido) {
        // Shows a message and returns false when the order is merged, cancelled, or already linked
        // to a different release; a null order passes every check.
        if (pedido != null && pedido.getUnificacaoPedido() != null) {
            DialogsHelper.showError("Não é possível adicionar um Pedido que já foi unificado!");
            return false;
        }
        // Cancelled means the situation's cancelarTitulos is 1; the search filter already offers
        // only situations with 0.
        if (pedido != null && pedido.getSituacaoPedido().getCancelarTitulos().equals((short) 1)) {
            DialogsHelper.showError("Não é possível adicionar um Pedido Cancelado!");
            return false;
        }
        // Reopening the release an order is already linked to passes, because the identifiers
        // match. On a new release the identifier field is empty, which matches no link, so any
        // existing link is rejected.
        if (pedido != null && pedido.getLiberacaoMTC() != null
                && !pedido.getLiberacaoMTC().getIdentificador().equals(txtIdentificador.getLong())) {
            DialogsHelper.showError("Não é possível adicionar um Pedido que está em outra Liberação MTC");
            return false;
        }

        return true;
    }

    private void calcularFrete() {

        // Replaces the freight percentage with the value HelperPedido computes for the selected
        // order, then recomputes the totals.
        Pedido p = (Pedido) pnlPedido.getCurrentObject();

        if (p == null) {
            DialogsHelper.showError("Primeiro, informe o pedido!");
            return;
        }
        try {
            HelperPedido helper = getBean(HelperPedido.class);
            // The helper's result replaces the field even when it differs from the
            // parametrization's value for the client city.
            Double percFrete = helper.getPercentualFrete(p);
            txtPercFrete.setDouble(percFrete);
            criarTotalizadoresLiberacaoMTC();
        } catch (Exception ex) {
            // Any failure is logged and shown, and the percentage is set to 0. The totals are not
            // recomputed on this path, so the freight value shown stays from the previous
            // calculation until the next recompute.
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao calcular frete do pedido!\n" + ex.getMessage());
            txtPercFrete.setDouble(0.0);
        }

    }

}
