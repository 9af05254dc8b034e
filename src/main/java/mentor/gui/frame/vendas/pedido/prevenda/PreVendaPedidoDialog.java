/*
 * Shows a modal dialog that gathers several PedidoComercio orders in a table and turns them into
 * one saved PreVendaCupomFiscal. Orders come from showDialog, from pressing Enter in the
 * identifier field, or from the table's own insert button, and validateObjects filters what the
 * table accepts by client and identifier. The retail and wholesale radio buttons set the discount
 * percentage and recompute the displayed totals. "Gerar" checks the table and convênio, then runs
 * gerarPreVenda through ThreadExecuteWithWait, which reads the radio selection again while it
 * copies items and saves. The shared state read throughout is the table's object list, the
 * rdbPrecoAtacado selection, and the logged company and cupom fiscal options held by
 * StaticObjects.
 */
package mentor.gui.frame.vendas.pedido.prevenda;

import com.touchcomp.basementor.model.vo.ConvenioCupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoFrame;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.pedido.pedidomodel.PedidoColumnModel;
import mentor.gui.frame.vendas.pedido.pedidomodel.PedidoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Handles its own buttons, radio buttons, identifier-field keys and table validation; every
 * handler decides what to do by comparing the event source with its fields.
 */
public class PreVendaPedidoDialog extends ContatoDialog implements ActionListener, TableValidationListener, KeyListener {

    private static final TLogger logger = TLogger.get(PreVendaPedidoDialog.class);
    private ContatoButton btnAdicionarPedido;
    private ContatoButton btnCancelar;
    private ContatoButton btnGerarPreVenda;
    private ContatoButton btnRemoverPedido;
    private SearchEntityFrame entityConvenioCupomFiscal;
    /**
     * Makes the two radio buttons mutually exclusive, so rdbPrecoAtacado.isSelected() alone
     * decides whether wholesale pricing applies in the totals and in every item built for the
     * pre-venda.
     */
    private ButtonGroup groupTipoPreco;
    private ContatoLabel lblDescontoAtacado;
    private ContatoLabel lblIdentificadorPedido;
    private ContatoLabel lblValorLiquidoPedidos;
    private ContatoLabel lblValorTotalPedidos;
    private ContatoPanel pnlControls;
    private ContatoPanel pnlControlsTable;
    private ContatoPanel pnlMain;
    private ContatoPanel pnlPedidos;
    private ContatoPanel pnlTipoPreco;
    private ContatoRadioButton rdbPrecoAtacado;
    private ContatoRadioButton rdbPrecoVarejo;
    private JScrollPane scrollPedidos;
    /**
     * Its getObjects() list of PedidoComercio rows is what the totals, the validation and the
     * pre-venda generation all iterate over.
     */
    private MentorTable tblPedidos;
    /**
     * Holds a percentage rather than an amount: calculaTotalPedidos divides it by 100, and only
     * the radio handlers in actionPerformed write to it.
     */
    private ContatoDoubleTextField txtValorDescontoAtacado;
    private ContatoDoubleTextField txtValorLiquidoPedidos;
    private ContatoDoubleTextField txtValorTotalPedidos;
    private ContatoLongTextField txtidentificadorPedido;

    /**
     * initComponents must run first because every later init step dereferences the components it
     * creates; initTables then replaces the placeholder table model.
     */
    public PreVendaPedidoDialog(ContatoFrame frame, Boolean modal) {
        super(frame, modal);
        getContentPane().setLayout(new GridBagLayout());
        initComponents();
        initFields();
        initListeners();
        initDAOs();
        initTables();
    }

    /**
     * Lays out pnlMain as five stacked rows at gridy 0 to 4: convênio search, price type,
     * identifier and total controls, the orders table, and the Gerar/Cancelar buttons; only the
     * orders row grows vertically.
     */
    private void initComponents() {
        groupTipoPreco = new ButtonGroup();
        pnlMain = new ContatoPanel();
        entityConvenioCupomFiscal = new SearchEntityFrame();
        pnlTipoPreco = new ContatoPanel();
        rdbPrecoVarejo = new ContatoRadioButton();
        rdbPrecoAtacado = new ContatoRadioButton();
        pnlControlsTable = new ContatoPanel();
        btnAdicionarPedido = new ContatoButton();
        btnRemoverPedido = new ContatoButton();
        txtidentificadorPedido = new ContatoLongTextField();
        lblIdentificadorPedido = new ContatoLabel();
        lblValorTotalPedidos = new ContatoLabel();
        txtValorTotalPedidos = new ContatoDoubleTextField();
        lblDescontoAtacado = new ContatoLabel();
        txtValorDescontoAtacado = new ContatoDoubleTextField();
        lblValorLiquidoPedidos = new ContatoLabel();
        txtValorLiquidoPedidos = new ContatoDoubleTextField();
        pnlPedidos = new ContatoPanel();
        scrollPedidos = new JScrollPane();
        tblPedidos = new MentorTable();
        pnlControls = new ContatoPanel();
        btnGerarPreVenda = new ContatoButton();
        btnCancelar = new ContatoButton();

        entityConvenioCupomFiscal.setBorder(BorderFactory.createTitledBorder("Convênio Cupom Fiscal"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipady = -3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlMain.add(entityConvenioCupomFiscal, gridBagConstraints);

        pnlTipoPreco.setBorder(BorderFactory.createTitledBorder(""));
        groupTipoPreco.add(rdbPrecoVarejo);
        rdbPrecoVarejo.setText("Preço Varejo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlTipoPreco.add(rdbPrecoVarejo, gridBagConstraints);

        groupTipoPreco.add(rdbPrecoAtacado);
        rdbPrecoAtacado.setText("Preço Atacado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTipoPreco.add(rdbPrecoAtacado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlMain.add(pnlTipoPreco, gridBagConstraints);

        pnlControlsTable.setBorder(BorderFactory.createTitledBorder(""));
        pnlControlsTable.setMinimumSize(new Dimension(400, 48));
        btnAdicionarPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarPedido.setText("Pesquisar");
        btnAdicionarPedido.setMaximumSize(new Dimension(120, 20));
        btnAdicionarPedido.setMinimumSize(new Dimension(120, 20));
        btnAdicionarPedido.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlControlsTable.add(btnAdicionarPedido, gridBagConstraints);

        btnRemoverPedido.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverPedido.setText("Remover");
        btnRemoverPedido.setMaximumSize(new Dimension(120, 20));
        btnRemoverPedido.setMinimumSize(new Dimension(120, 20));
        btnRemoverPedido.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        pnlControlsTable.add(btnRemoverPedido, gridBagConstraints);

        txtidentificadorPedido.setMaximumSize(new Dimension(100, 20));
        txtidentificadorPedido.setMinimumSize(new Dimension(100, 20));
        txtidentificadorPedido.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsTable.add(txtidentificadorPedido, gridBagConstraints);

        lblIdentificadorPedido.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsTable.add(lblIdentificadorPedido, gridBagConstraints);

        // In pnlControlsTable the labels sit in row 0 directly above their fields in row 1, in
        // columns 4, 5 and 6.
        lblValorTotalPedidos.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 13);
        pnlControlsTable.add(lblValorTotalPedidos, gridBagConstraints);

        txtValorTotalPedidos.setMaximumSize(new Dimension(110, 20));
        txtValorTotalPedidos.setMinimumSize(new Dimension(110, 20));
        txtValorTotalPedidos.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        // Weight 1.0 gives column 4 all spare width, and with LINE_END anchoring this keeps the
        // three value fields together on the right of the panel.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlControlsTable.add(txtValorTotalPedidos, gridBagConstraints);

        lblDescontoAtacado.setText("% Desc. Atacado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsTable.add(lblDescontoAtacado, gridBagConstraints);

        txtValorDescontoAtacado.setMaximumSize(new Dimension(110, 20));
        txtValorDescontoAtacado.setMinimumSize(new Dimension(110, 20));
        txtValorDescontoAtacado.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlControlsTable.add(txtValorDescontoAtacado, gridBagConstraints);

        lblValorLiquidoPedidos.setText("Valor Liquido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 12);
        pnlControlsTable.add(lblValorLiquidoPedidos, gridBagConstraints);

        txtValorLiquidoPedidos.setMaximumSize(new Dimension(110, 20));
        txtValorLiquidoPedidos.setMinimumSize(new Dimension(110, 20));
        txtValorLiquidoPedidos.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlControlsTable.add(txtValorLiquidoPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 399;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlMain.add(pnlControlsTable, gridBagConstraints);

        pnlPedidos.setBorder(BorderFactory.createTitledBorder(""));
        // Placeholder four-by-four model; initTables replaces it with a PedidoTableModel before
        // the dialog is shown.
        tblPedidos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        scrollPedidos.setViewportView(tblPedidos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidos.add(scrollPedidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 622;
        gridBagConstraints.ipady = 198;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlMain.add(pnlPedidos, gridBagConstraints);

        btnGerarPreVenda.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarPreVenda.setText("Gerar");
        btnGerarPreVenda.setMaximumSize(new Dimension(120, 20));
        btnGerarPreVenda.setMinimumSize(new Dimension(120, 20));
        btnGerarPreVenda.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 5);
        pnlControls.add(btnGerarPreVenda, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new Dimension(120, 20));
        btnCancelar.setMinimumSize(new Dimension(120, 20));
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        pnlControls.add(btnCancelar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 403;
        gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlMain.add(pnlControls, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(pnlMain, gridBagConstraints);
    }

    /**
     * A null list opens nothing; otherwise the dialog is built, fixed at 800 by 470, centred,
     * filled with the given orders and then made visible.
     */
    public static void showDialog(List<PedidoComercio> pedidos) {
        if (pedidos != null) {
            PreVendaPedidoDialog dialog = new PreVendaPedidoDialog(new ContatoFrame(), true);
            try {
                dialog.afterShow();
                Dimension size = new Dimension(800, 470);
                dialog.setPreferredSize(size);
                dialog.setMinimumSize(size);
                dialog.setMaximumSize(size);
                dialog.setLocationRelativeTo(null);
                // The orders are added before setVisible, so the totals are already computed by
                // the model's getValueAt on the first paint.
                dialog.tblPedidos.addRows(pedidos, false);
                dialog.setVisible(true);
            } catch (FrameDependenceException ex) {
                if (DialogsHelper.showQuestion(ex.getMessage()) == JOptionPane.OK_OPTION) {
                    try {
                        MenuDispatcher.openNewTabComponent(ex.getLink().getClassGoTo(), 0);
                    } catch (FrameDependenceException e) {
                        logger.error(e.getClass(), e);
                        DialogsHelper.showError("Erro ao abrir a tela de opções do cupom fiscal!");
                    }
                }
            }
        }
    }

    private void initFields() {
        // The table is left editable, and multiple selection lets several rows be selected at
        // once.
        tblPedidos.setReadWrite();
        tblPedidos.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Iniciando o field convênio padrão.
        if (StaticObjects.getOpcoesCupomFiscal() != null) {
            // If the options are absent the convênio stays empty, and isValidBeforeCreatePreVenda
            // then blocks generation until the user picks one.
            entityConvenioCupomFiscal.setCurrentObject(StaticObjects.getOpcoesCupomFiscal().getConvenioPadrao());
            entityConvenioCupomFiscal.currentObjectToScreen();
        }
        // Iniciando campos
        rdbPrecoVarejo.setSelected(true);
        // The three value fields are display-only: the discount is written only by the radio
        // handlers and the two totals only by calculaTotalPedidos.
        txtValorDescontoAtacado.setEnabled(false);
        txtValorLiquidoPedidos.setEnabled(false);
        txtValorTotalPedidos.setEnabled(false);
    }

    /**
     * The add and remove buttons are not registered here; initTables hands them to the table,
     * which handles them itself.
     */
    private void initListeners() {
        btnGerarPreVenda.addActionListener(this);
        btnCancelar.addActionListener(this);
        tblPedidos.setTableValidationListener(this);
        txtidentificadorPedido.addKeyListener(this);
        rdbPrecoAtacado.addActionListener(this);
        rdbPrecoVarejo.addActionListener(this);
    }

    private void initDAOs() {
        // The table's DAO is for PedidoComercio, matching the element type every loop below casts
        // getObjects() to.
        tblPedidos.setCoreBaseDAO(DAOFactory.getInstance().getDAOPedidoComercio());
        entityConvenioCupomFiscal.setBaseDAO(DAOFactory.getInstance().getConvenioCupomFiscalDAO());
    }

    private void initTables() {
        // Starts with an empty list, so the totals are zero until rows are added.
        tblPedidos.setModel(new PedidoTableModel(new ArrayList<PedidoComercio>()) {
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                // Mantém os totais atualizados sempre que a tabela é redesenhada
                calculaTotalPedidos();
                return super.getValueAt(rowIndex, columnIndex);
            }
        });
        tblPedidos.setColumnModel(new PedidoColumnModel());
        // Passing the buttons to the table lets the table handle insertion and removal itself;
        // this dialog sees inserted rows only through validateObjects.
        tblPedidos.addInsertButton(btnAdicionarPedido);
        tblPedidos.addRemoveButton(btnRemoverPedido);
    }

    /**
     * Sums each order's total, then derives the net value from the discount percentage. Example:
     * orders of 100.0 and 50.0 give a total of 150.0; with 10 in the discount field the net value
     * is 150 - 150 * 0.10 = 135.0. Each order total must be non-null, because it is unboxed in the
     * sum.
     */
    private void calculaTotalPedidos() {
        Double valorTotal = 0.0;
        for (PedidoComercio pedido : (List<PedidoComercio>) tblPedidos.getObjects()) {
            valorTotal = valorTotal + pedido.getValorTotal();
        }
        txtValorTotalPedidos.setDouble(valorTotal);
        // With retail selected the discount field is 0.0, so the net value equals the total.
        txtValorLiquidoPedidos.setDouble(valorTotal - (valorTotal * (txtValorDescontoAtacado.getDouble() / 100.0)));
    }

    /**
     * Validation runs on the calling thread before anything is scheduled, so a missing order or
     * convênio only shows a warning and starts no work.
     */
    private void executeGerarPreVenda() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                // The table is cleared and the price type reset to retail only when gerarPreVenda
                // returns without throwing. A failed save makes gerarPreVenda throw, so the table
                // is kept.
                try {
                    gerarPreVenda();
                    tblPedidos.clearTable();
                    rdbPrecoVarejo.setSelected(true);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        if (isValidBeforeCreatePreVenda()) {
            ThreadExecuteWithWait.execute(execute);
            // The base message is set after the task starts; gerarPreVenda then overwrites it with
            // the identifier of each order it processes.
            ThreadExecuteWithWait.setMessage("Gerando pré-venda a partir de pedidos...");
        }
    }

    /**
     * Only two rules are checked, in this order: at least one order in the table, then a selected
     * convênio; each failure shows its own warning and returns false.
     */
    private Boolean isValidBeforeCreatePreVenda() {
        if (tblPedidos.getObjects() == null || tblPedidos.getObjects().isEmpty()) {
            DialogsHelper.showWarning("Favor adicionar pelo menos um pedido para gerar a pré-venda");
            return false;
        }
        if (entityConvenioCupomFiscal.getCurrentObject() == null) {
            DialogsHelper.showWarning("Favor informar o convênio");
            return false;
        }
        return true;
    }

    /**
     * Builds the header, appends each order and its copied items, totals the items, and saves. Any
     * exception thrown before savePreVendaCupomFiscal aborts the whole generation, so nothing is
     * saved partially.
     */
    private void gerarPreVenda() throws ExceptionService {
        PreVendaCupomFiscal preVenda = gerarPreVendaCupomFiscal();
        for (PedidoComercio pedido : (List<PedidoComercio>) tblPedidos.getObjects()) {
            ThreadExecuteWithWait.setMessage("Gerando pré-venda a partir de pedidos... PedidoComercio: " + pedido.getIdentificador());
            // isValidBeforeProcessPedido either returns true or throws, so every order in the
            // table is included, or generation stops at the first order already linked to a
            // pre-venda.
            if (isValidBeforeProcessPedido(pedido, preVenda.getConvenioCupomFiscal())) {
                preVenda.getPedido().add(pedido);
                preVenda.getItensPreVenda().addAll(createItensPreVenda(preVenda, pedido));
            }
        }
        // The header total is the sum of the item totals, which already include the wholesale
        // reduction; no header-level discount or surcharge is kept, so both are set to zero.
        preVenda.setValorTotal(calcularValorTotalPreVenda(preVenda));
        preVenda.setValorAcrescimo(0.0);
        preVenda.setValorDesconto(0.0);
        preVenda = savePreVendaCupomFiscal(preVenda);
        // savePreVendaCupomFiscal returns null when the save fails, so the success message
        // appears only when the save worked.
        if (preVenda != null) {
            DialogsHelper.showInfo("Pré-venda numero " + preVenda.getNrPreVenda() + " gerada com sucesso!");
        } else {
            throw new ExceptionService("Erro ao salvar pre-venda!");
        }
    }

    /**
     * Creates the unsaved header with the chosen convênio, the logged company, zeroed values and
     * an empty order list that gerarPreVenda fills.
     */
    private PreVendaCupomFiscal gerarPreVendaCupomFiscal() {
        PreVendaCupomFiscal preVendaCupomFiscal = new PreVendaCupomFiscal();
        preVendaCupomFiscal.setConvenioCupomFiscal((ConvenioCupomFiscal) entityConvenioCupomFiscal.getCurrentObject());
        preVendaCupomFiscal.setDataAtualizacao(DateUtil.toTimestamp(new Date()));
        preVendaCupomFiscal.setDataCadastro(new Date());
        preVendaCupomFiscal.setEmpresa(StaticObjects.getLogedEmpresa());
        preVendaCupomFiscal.setRealizado((short) 0);
        // Wholesale is stored as 0 and retail as 1.
        preVendaCupomFiscal.setTipoPreco(rdbPrecoAtacado.isSelected() == true ? (short) 0 : (short) 1);
        preVendaCupomFiscal.setValorAcrescimo(0.0);
        preVendaCupomFiscal.setValorDesconto(0.0);
        preVendaCupomFiscal.setValorTotal(0.0);
        preVendaCupomFiscal.setPedido(new ArrayList<PedidoComercio>());
        return preVendaCupomFiscal;
    }

    /**
     * validateProduto never returns false, so each item of the order is copied, or the first
     * product without a usable tributação aborts the generation by throwing.
     */
    private List<ItemPreVendaCupomFiscal> createItensPreVenda(PreVendaCupomFiscal preVendaCupomFiscal, PedidoComercio pedido) throws ExceptionService {
        List<ItemPreVendaCupomFiscal> ret = new ArrayList<>();
        for (ItemPedidoComercio itemPedido : pedido.getItensPedido()) {
            if (validateProduto(itemPedido.getProduto())) {
                ret.add(createItemPreVenda(preVendaCupomFiscal, itemPedido));
            }
        }
        return ret;
    }

    /**
     * Throws when the product has no tributação entries, or when no entry's tributacaoItem belongs
     * to the logged company (compared with equals); otherwise it returns true at the first match.
     */
    private Boolean validateProduto(Produto produto) throws ExceptionService {
        if (produto.getTributacaoItemProd() == null || produto.getTributacaoItemProd().isEmpty()) {
            throw new ExceptionService("Favor cadastrar uma tributacao para o produto: " + produto.getIdentificador() + " - " + produto.getNome());
        }
        for (TributacaoItemProduto t : produto.getTributacaoItemProd()) {
            if (t.getTributacaoItem().getEmpresa().equals(StaticObjects.getLogedEmpresa())) {
                return true;
            }
        }
        throw new ExceptionService("Favor cadastrar uma tributacao para o produto: " + produto.getIdentificador() + " - " + produto.getNome());
    }

    /**
     * Copies the product, user, total quantity, representative, surcharge and discount from the
     * order item, then applies wholesale pricing to the total and unit values.
     */
    private ItemPreVendaCupomFiscal createItemPreVenda(PreVendaCupomFiscal preVendaCupomFiscal, ItemPedidoComercio itemPedido) {
        ItemPreVendaCupomFiscal itemPreVendaCupomFiscal = new ItemPreVendaCupomFiscal();
        itemPreVendaCupomFiscal.setPreVendaCupomFiscal(preVendaCupomFiscal);
        itemPreVendaCupomFiscal.setProduto(itemPedido.getProduto());
        itemPreVendaCupomFiscal.setUsuario(itemPedido.getUsuario());
        itemPreVendaCupomFiscal.setQuantidade(itemPedido.getQuantidadeTotal());
        // The header's company is the logged company, so the choice matches that company by
        // identifier and otherwise falls back to the first entry, as findTributacaoItemProduto
        // explains.
        itemPreVendaCupomFiscal.setTributacaoItemProduto(findTributacaoItemProduto(itemPedido.getProduto().getTributacaoItemProd(), preVendaCupomFiscal.getEmpresa()));
        itemPreVendaCupomFiscal.setValorAcrescimo(itemPedido.getValorAcrescimo());
        itemPreVendaCupomFiscal.setValorDesconto(itemPedido.getValorDesconto());
        // Both values go through the same percentage reduction, so in wholesale mode the unit
        // price and the total shrink by the same factor.
        itemPreVendaCupomFiscal.setValorTotal(getValorTotalItemPedido(itemPedido.getValorTotal()));
        itemPreVendaCupomFiscal.setValorUnitario(getValorUnitarioItemPedido(itemPedido.getValorUnitario()));
        itemPreVendaCupomFiscal.setRepresentante(itemPedido.getRepresentante());
        // Only when wholesale is selected and a percentage is configured does the item record the
        // percentage and drop the order's own discount and surcharge. Wholesale without a
        // configured percentage keeps the order item's discount, surcharge and full prices.
        if (rdbPrecoAtacado.isSelected()) {
            if (StaticObjects.getOpcoesCupomFiscal() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado() != null) {
                itemPreVendaCupomFiscal.setPercentualDescontoAtacado(StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado());
                itemPreVendaCupomFiscal.setValorDesconto(0.0);
                itemPreVendaCupomFiscal.setValorAcrescimo(0.0);
            }
        }
        return itemPreVendaCupomFiscal;
    }

    /**
     * Applies the configured wholesale percentage only when wholesale is selected, a percentage is
     * configured and the value is non-null; otherwise it returns the value unchanged. Example:
     * 200.0 with 5 percent gives 200 - 200 * 0.05 = 190.0.
     */
    private Double getValorTotalItemPedido(Double valorProvisorio) {
        if (rdbPrecoAtacado.isSelected()) {
            if (StaticObjects.getOpcoesCupomFiscal() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado() != null) {
                Double percentualDescontoAtacado = StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado();
                if (valorProvisorio != null) {
                    valorProvisorio = valorProvisorio - (valorProvisorio * (percentualDescontoAtacado / 100));
                }
            }
        }
        return valorProvisorio;
    }

    /**
     * Same reduction and conditions as getValorTotalItemPedido, applied to the unit price; for
     * example 12.0 at 10 percent becomes 10.8.
     */
    private Double getValorUnitarioItemPedido(Double valorProvisorio) {
        if (rdbPrecoAtacado.isSelected()) {
            if (StaticObjects.getOpcoesCupomFiscal() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado() != null) {
                Double percentualDescontoAtacado = StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado();
                if (valorProvisorio != null) {
                    valorProvisorio = valorProvisorio - (valorProvisorio * (percentualDescontoAtacado / 100));
                }
            }
        }
        return valorProvisorio;
    }

    /**
     * Sums the item totals; every item total must be non-null, because each Double is unboxed in
     * the addition.
     */
    private Double calcularValorTotalPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
        Double ret = 0.0;
        for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
            ret = ret + itemPreVendaCupomFiscal.getValorTotal();
        }
        return ret;
    }

    /**
     * Sums the item surcharges the same way, with the same non-null requirement.
     */
    private Double calcularValorAcrescimoPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
        Double ret = 0.0;
        for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
            ret = ret + itemPreVendaCupomFiscal.getValorAcrescimo();
        }
        return ret;
    }

    /**
     * Sums the item discounts the same way, with the same non-null requirement.
     */
    private Double calcularValorDescontoPreVenda(PreVendaCupomFiscal preVendaCupomFiscal) {
        Double ret = 0.0;
        for (ItemPreVendaCupomFiscal itemPreVendaCupomFiscal : preVendaCupomFiscal.getItensPreVenda()) {
            ret = ret + itemPreVendaCupomFiscal.getValorDesconto();
        }
        return ret;
    }

    /**
     * Keeps the offered objects in their order, dropping each one that validatePedidoTabela
     * rejects; each is compared only against rows already in the table.
     */
    private List<PedidoComercio> validatePedidos(List pedidos) {
        List<PedidoComercio> ret = new ArrayList<>();
        for (PedidoComercio pedido : (List<PedidoComercio>) pedidos) {
            if (validatePedidoTabela(pedido)) {
                ret.add(pedido);
            }
        }
        return ret;
    }

    /**
     * Accepts an order only if every existing row has the same client and a different identifier;
     * an empty table accepts anything. Example: with order 10 of client A in the table, order 11
     * of client A is accepted, order 10 again is rejected, and order 12 of client B is rejected.
     * Clients are compared with equals, so the offered order's client and identifier must be
     * non-null.
     */
    private Boolean validatePedidoTabela(PedidoComercio pedido) {
        for (PedidoComercio pedidoTable : (List<PedidoComercio>) tblPedidos.getObjects()) {
            if (pedido.getCliente().equals(pedidoTable.getCliente())) {
                if (!pedido.getIdentificador().equals(pedidoTable.getIdentificador())) {
                    continue;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Runs in showDialog before the dialog is sized; its throws clause is what the catch block
     * there handles.
     */
    private void afterShow() throws FrameDependenceException {
    }

    /**
     * Cancelar disposes the dialog without saving anything. Switching the price type rewrites the
     * discount percentage and recomputes both totals immediately instead of waiting for a repaint.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarPreVenda)) {
            executeGerarPreVenda();
        } else if (e.getSource().equals(btnCancelar)) {
            dispose();
        } else if (e.getSource().equals(rdbPrecoVarejo)) {
            txtValorDescontoAtacado.setDouble(0.0);
            calculaTotalPedidos();
        } else if (e.getSource().equals(rdbPrecoAtacado)) {
            // Loads the configured wholesale percentage, or 0.0 when the options, the default
            // table or the percentage is missing, in which case wholesale shows the same totals as
            // retail.
            txtValorDescontoAtacado.setDouble(StaticObjects.getOpcoesCupomFiscal() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao() != null
                    && StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado() != null
                            ? StaticObjects.getOpcoesCupomFiscal().getTabelaPadrao().getPercentualDescontoAtacado() : 0.0);
            calculaTotalPedidos();
        }
    }

    /**
     * Only the orders table is filtered; objects from any other source are returned unchanged.
     */
    @Override
    public List validateObjects(Component source, List<Object> objects) {
        if (source.equals(tblPedidos)) {
            return validatePedidos(objects);
        }
        return objects;
    }

    /**
     * Errors are logged here and not rethrown, so callers must treat null as a failed save.
     */
    private PreVendaCupomFiscal savePreVendaCupomFiscal(PreVendaCupomFiscal preVenda) {
        try {
            // The saved object returned by the service replaces the local one, and the success
            // message reads the pre-venda number from that result.
            return (PreVendaCupomFiscal) Service.simpleSave(DAOFactory.getInstance().getPreVendaCupomFiscalDAO(), preVenda);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return null;
    }

    /**
     * The convênio argument is not consulted; the only check is the service lookup, and a positive
     * result throws instead of returning false.
     */
    private Boolean isValidBeforeProcessPedido(PedidoComercio pedido, ConvenioCupomFiscal convenioCupomFiscal) throws ExceptionService {
        if (pedidoHasPreVenda(pedido)) {
            throw new ExceptionService("O pedido " + pedido.getIdentificador() + " já está relacionado a outra pré-venda!");
        }
        return true;
    }

    /**
     * Asks the pre-venda service operation named pedidoHasPreVenda, passing the order as the
     * "pedido" attribute. The result must be a non-null Boolean, because the caller unboxes it in
     * an if.
     */
    private Boolean pedidoHasPreVenda(PedidoComercio pedido) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pedido", pedido);
        return (Boolean) CoreServiceFactory.getServicePreVendaCupomFiscal().execute(request, "pedidoHasPreVenda");
    }

    @Override
    public void keyTyped(KeyEvent ke) {
    }

    /**
     * Only Enter in the identifier field acts; other keys and sources are ignored.
     */
    @Override
    public void keyPressed(KeyEvent ke) {
        if (ke.getSource().equals(txtidentificadorPedido)) {
            if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
                // An empty, zero or negative identifier only shows a warning and leaves the field
                // as typed.
                if (txtidentificadorPedido.getLong() != null && txtidentificadorPedido.getLong() > 0) {
                    try {
                        // Looks the order up by primary key and adds it as a row when found; a
                        // missing order shows a message instead.
                        PedidoComercio pedido = (PedidoComercio) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), txtidentificadorPedido.getLong());
                        if (pedido != null) {
                            tblPedidos.addRow(pedido);
                        } else {
                            DialogsHelper.showInfo("PedidoComercio com identificador " + txtidentificadorPedido.getLong() + " não encontrado!");
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisa pedido por identificador: " + ex.getMessage());
                    }
                    // The field is cleared whether the order was found, was missing or the lookup
                    // failed, ready for the next identifier.
                    txtidentificadorPedido.setLong(null);
                } else {
                    DialogsHelper.showWarning("Identificador Invalido!");
                }
            }
        }

    }
    @Override
    public void keyReleased(KeyEvent ke) {
    }

    /**
     * Returns the first entry whose company has the same identifier as the given company, skipping
     * entries with no company. Otherwise it returns the first entry in the list, and null only for
     * an empty list. The given company must be non-null.
     */
    private TributacaoItemProduto findTributacaoItemProduto(List<TributacaoItemProduto> tributacaoItemProd, Empresa empresa) {
        for(TributacaoItemProduto tributacaoItemProduto: tributacaoItemProd) {
            if (tributacaoItemProduto.getEmpresa() != null && empresa.getIdentificador().equals(tributacaoItemProduto.getEmpresa().getIdentificador()) ) {
                return tributacaoItemProduto;
            }
        }
        
        // Sem tributação da empresa: usa a primeira da lista
        for(TributacaoItemProduto tributacaoItemProduto: tributacaoItemProd) {
            return tributacaoItemProduto;
        }
        
        // In this dialog the list is never empty here, because validateProduto has already
        // rejected products without tributação entries.
        return null;
    }
}
