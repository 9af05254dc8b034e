/*
 * Swing panel for bulk maintenance of sales orders: the user searches orders, edits their
 * situation or forecast exit date in a table, and saves all changed orders at once. A search runs
 * off the event thread and is either by situation (with an optional date interval) or by route.
 * Either kind can be narrowed by representative, by a carrier range and by an activity-branch
 * range. Rows in tblPedidos are HashMaps keyed by column names such as ID_PEDIDO and
 * SITUACAO_PEDIDO; the buttons only change those maps. confirmAction then compares each row
 * against its *_OLD values, loads the changed orders as Pedido entities and sends them to the
 * "salvarPedidos" service. afterShow must run before use, because it fills the situation combo and
 * the date-type combo that the searches read.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstIntervaloDatasManutencaoSitPedidos;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorservice.service.impl.situacaopedidos.ServiceSituacaoPedidosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.sorter.ContatoDefaultComparatorWithBoolean;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Show;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoTableModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedTableModel;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Panel that reacts to its own buttons (ActionListener), to the barcode field losing focus
 * (FocusListener) and to item changes, and that plugs into the menu framework through New and
 * Show.
 */
public class ManutencaoSitPedidosFrame extends BasePanel implements ActionListener, New, Show, FocusListener, ItemListener {

    private ContatoButton btnAlterarDataPrevSaida;
    private ContatoButton btnAplicarSitPed;
    private ContatoButton btnFiltrar;
    private ContatoButton btnREmover;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarRamoAtividade;
    private ContatoCheckBox chkFiltrarTransportador;
    private ContatoComboBox cmbIntervaloDatas;
    private ContatoComboBox cmbSituacaoPedido;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupTipoPesquisa;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigoBarrasIdPedido;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlRamaAtividade;
    private SearchEntityFrame pnlRamoAtividadeFinal;
    private SearchEntityFrame pnlRamoAtividadeInicial;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlRota;
    private ContatoPanel pnlSituacao;
    private RangeEntityFinderFrame pnlTransportador;
    /**
     * Together with rdbFiltrarSituacao, this radio chooses which search filtrarPedidosInternal
     * runs; both belong to groupTipoPesquisa.
     */
    private ContatoRadioButton rdbFiltrarRota;
    private ContatoRadioButton rdbFiltrarSituacao;
    /**
     * Table of expedition rows whose right-click menu opens the own invoices referenced by the
     * selected rows' ID_NOTA entries.
     */
    ContatoTable tblExpedicao;
    /**
     * Main table of order rows; createTable gives it a renderer that colours rows by release state
     * and forecast exit date.
     */
    ContatoTable tblPedidos;
    /**
     * Typed order identifier; leaving the field with a non-zero value starts a search that adds to
     * the table instead of replacing it.
     */
    private ContatoLongTextField txtCodigoBarrasIdPedido;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first, because initFields registers listeners and models on the
     * components it creates.
     */
    public ManutencaoSitPedidosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the GridBagLayout top to bottom by gridy: search-mode radios (1), route finder (2),
     * situation panel (3), representative (4-5), carrier range (6-7), activity branch (8-9),
     * action buttons (11), orders table (13) and expedition table (14).
     */
    private void initComponents() {

        groupTipoPesquisa = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblCodigoBarrasIdPedido = new ContatoLabel();
        txtCodigoBarrasIdPedido = new ContatoLongTextField();
        btnFiltrar = new ContatoButton();
        btnREmover = new ContatoButton();
        btnAlterarDataPrevSaida = new ContatoButton();
        btnAplicarSitPed = new ContatoButton();
        pnlSituacao = new ContatoPanel();
        pnlDatas = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        cmbIntervaloDatas = new ContatoComboBox();
        cmbSituacaoPedido = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        chcFiltrarData = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        // The table comes from createTable rather than a plain constructor, so that its
        // prepareRenderer override applies.
        tblPedidos = createTable();
        jScrollPane2 = new JScrollPane();
        tblExpedicao = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        rdbFiltrarSituacao = new ContatoRadioButton();
        rdbFiltrarRota = new ContatoRadioButton();
        pnlRota = new SearchEntityFrame();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new SearchEntityFrame();
        chkFiltrarRamoAtividade = new ContatoCheckBox();
        pnlRamaAtividade = new ContatoPanel();
        pnlRamoAtividadeFinal = new SearchEntityFrame();
        pnlRamoAtividadeInicial = new SearchEntityFrame();
        chkFiltrarTransportador = new ContatoCheckBox();
        pnlTransportador = new RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        lblCodigoBarrasIdPedido.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        contatoPanel3.add(lblCodigoBarrasIdPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(txtCodigoBarrasIdPedido, gridBagConstraints);

        btnFiltrar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnFiltrar.setText("Filtrar Pedidos");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(131, 20));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        btnREmover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnREmover.setText("Remover");
        btnREmover.setMinimumSize(new java.awt.Dimension(110, 20));
        btnREmover.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnREmover, gridBagConstraints);

        btnAlterarDataPrevSaida.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAlterarDataPrevSaida.setText("Alterar Data Prev. Saida selecionados");
        btnAlterarDataPrevSaida.setMinimumSize(new java.awt.Dimension(241, 20));
        btnAlterarDataPrevSaida.setPreferredSize(new java.awt.Dimension(241, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAlterarDataPrevSaida, gridBagConstraints);

        btnAplicarSitPed.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAplicarSitPed.setText("Aplicar Situação a pedidos selecionados");
        btnAplicarSitPed.setMinimumSize(new java.awt.Dimension(241, 20));
        btnAplicarSitPed.setPreferredSize(new java.awt.Dimension(241, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAplicarSitPed, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 22;
        add(contatoPanel3, gridBagConstraints);

        // This panel holds the date-type combo and the two date fields; chcFiltrarData controls it
        // through addComponentToControlVisibility in initFields.
        pnlDatas.setBorder(BorderFactory.createTitledBorder("Intervalo de Datas"));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlDatas.add(cmbIntervaloDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacao.add(pnlDatas, gridBagConstraints);

        cmbSituacaoPedido.setMinimumSize(new java.awt.Dimension(500, 25));
        cmbSituacaoPedido.setName("");
        cmbSituacaoPedido.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlSituacao.add(cmbSituacaoPedido, gridBagConstraints);

        contatoLabel2.setText("Situacao do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlSituacao.add(contatoLabel2, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        pnlSituacao.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        add(pnlSituacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 350));
        jScrollPane1.setPreferredSize(new Dimension(452, 350));

        // initFields later replaces this model and its column model with ManutencSitPedTableModel
        // and ManutencSitPedColumnModel.
        tblPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        // A right click on an order row is handled by tblPedidosMouseClickedAct, which opens the
        // order popup.
        tblPedidos.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblPedidosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 202));
        jScrollPane2.setPreferredSize(new Dimension(452, 202));
        tblExpedicao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblExpedicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the expedition scroll pane gets a vertical weight, so extra height goes to the
        // bottom of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // Both radios share one button group, so selecting one deselects the other; initFields
        // selects rdbFiltrarSituacao at start-up.
        groupTipoPesquisa.add(rdbFiltrarSituacao);
        rdbFiltrarSituacao.setText("Filtrar Situação");
        contatoPanel5.add(rdbFiltrarSituacao, new java.awt.GridBagConstraints());

        groupTipoPesquisa.add(rdbFiltrarRota);
        rdbFiltrarRota.setText("Filtrar Rota");
        contatoPanel5.add(rdbFiltrarRota, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 22;
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        add(pnlRota, gridBagConstraints);

        chcFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        add(pnlRepresentante, gridBagConstraints);

        chkFiltrarRamoAtividade.setText("Filtrar Ramo de Atividade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 20;
        add(chkFiltrarRamoAtividade, gridBagConstraints);

        pnlRamaAtividade.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.TOP));
        pnlRamaAtividade.setMinimumSize(new Dimension(700, 120));
        pnlRamaAtividade.setPreferredSize(new Dimension(700, 120));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlRamaAtividade.add(pnlRamoAtividadeFinal, gridBagConstraints);
        pnlRamaAtividade.add(pnlRamoAtividadeInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlRamaAtividade, gridBagConstraints);

        chkFiltrarTransportador.setText("FiltrarTransportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        add(chkFiltrarTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        add(pnlTransportador, gridBagConstraints);

    }

    /**
     * Delegates to tblPedidosMouseClickedAct, which holds the right-click logic.
     */
    private void tblPedidosMouseClicked(MouseEvent evt) {
        tblPedidosMouseClickedAct(evt);
    }

    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    /**
     * The situation combo gets focus first, because it is the required field of the default search
     * mode.
     */
    @Override
    public void getFirstFocus() {
        cmbSituacaoPedido.requestFocus();
    }

    /**
     * Wires listeners, table models and finder DAOs onto the components built by initComponents;
     * the constructor calls it exactly once.
     */
    private void initFields() {

        // Each button is routed to actionPerformed, which tells them apart by event source.
        btnREmover.addActionListener(this);
        btnFiltrar.addActionListener(this);
        // The model starts with no rows; the searches fill it with HashMap rows from the order
        // service.
        tblPedidos.setModel(new ManutencSitPedTableModel(null));
        tblPedidos.setColumnModel(new ManutencSitPedColumnModel());
        tblPedidos.setReadWrite();
        btnAplicarSitPed.addActionListener(this);
        btnAlterarDataPrevSaida.addActionListener(this);
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);
        // The barcode field triggers searches through focusLost, not through an action event.
        txtCodigoBarrasIdPedido.addFocusListener(this);
        cmbSituacaoPedido.addItemListener(this);
        rdbFiltrarSituacao.addItemListener(this);
        // Boolean-aware comparators are set only when the table's sorter is a
        // ContatoTableRowSorter; any other sorter keeps its own comparators.
        if (tblPedidos.getRowSorter() instanceof ContatoTableRowSorter) {
            ((ContatoTableRowSorter) tblPedidos.getRowSorter()).initComparators(ContatoDefaultComparatorWithBoolean.getInstance());
        }

        tblPedidos.getSelectionModel().addListSelectionListener(new ManutencaoSitPedidosFrameClosure2(this));

        // The expedition table gets its own model and column model, separate from the order table.
        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadWrite();

        // Each radio is tied to the panel of its search mode, and rdbFiltrarSituacao starts
        // selected, so the situation filters are the default.
        rdbFiltrarRota.addComponentToControlVisibility(pnlRota);
        rdbFiltrarSituacao.addComponentToControlVisibility(pnlSituacao);
        rdbFiltrarSituacao.setSelected(true);

        pnlRota.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaClientePedido());
        // Representative lookups, and carrier lookups below, are limited to records whose "ativo"
        // attribute equals SIM.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        // Only the carrier range is registered with the extra true argument; the other
        // checkbox-to-panel links use the one-argument form.
        chkFiltrarTransportador.addComponentToControlVisibility(pnlTransportador, true);
        pnlTransportador.setBaseDAORestrictions(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
        chkFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamaAtividade);
        pnlRamoAtividadeInicial.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlRamoAtividadeFinal.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        // Right clicks on the expedition table open the "Ir para Nota Propria" menu through
        // MouseTableEvent.
        MouseTableEvent mt = new MouseTableEvent();
        tblExpedicao.addMouseListener(mt);

        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
    }

    /**
     * Passes as soon as at least one row is in the table, whether or not any row was edited;
     * transformerHashEmPedidos then decides which orders are actually sent.
     */
    @Override
    public boolean isValidBeforeSave() {
        if (tblPedidos.getObjects() == null || tblPedidos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum Pedido para ser atualizado.");
            return false;
        }
        return true;
    }

    /**
     * Filtrar passes a null identifier, which makes the search replace the table; Remover only
     * drops the selected rows from the table model and makes no service call here.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnREmover)) {
            tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
        } else if (e.getSource().equals(btnFiltrar)) {
            filtrarPedidos(null);
        } else if (e.getSource().equals(btnAplicarSitPed)) {
            aplicarSitPedidosSel();
        } else if (e.getSource().equals(btnAlterarDataPrevSaida)) {
            aplicarDataPrevFaturamentoPedidosSel();
        }
    }

    /**
     * Loads the situations visible to the current user group into cmbSituacaoPedido, resets the
     * dates through newAction and fills the date-type combo.
     */
    @Override
    public void afterShow() throws mentor.exception.FrameDependenceException {
        super.afterShow();
        /* Situação dos Pedidos */
        try {
            // An empty or null list stops the screen from opening and links the user to
            // SituacaoPedidosFrame, since a situation is required for searching and editing.
            List lista = Context.get(ServiceSituacaoPedidosImpl.class).findSituacaoPedidos(StaticObjects.getGrupoUsuario());
            if ((lista == null) || (lista.isEmpty())) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (FrameDependenceException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex);
            // Any other failure here is wrapped as a FrameDependenceException with the message
            // appended.
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
        // A failure in newAction is only logged, so the screen still opens without the default
        // dates.
        try {
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }

        // The combo lists every constant of EnumConstIntervaloDatasManutencaoSitPedidos;
        // filtrarPorSituacao sends the selected one's enum id as "tipoData".
        cmbIntervaloDatas.setModel(new DefaultComboBoxModel(EnumConstIntervaloDatasManutencaoSitPedidos.values()));
    }

    /**
     * Resets the date interval to today through today and the date type to DATA_SAIDA; rows
     * already in the table are left alone.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        cmbIntervaloDatas.setSelectedItem(EnumConstIntervaloDatasManutencaoSitPedidos.DATA_SAIDA);
    }

    /**
     * Runs the search through ThreadExecuteWithWait so the panel stays responsive; a null
     * identifier means a full search and a non-null one a single-order search that adds to the
     * table. The parameter is final so the anonymous class can capture it.
     */
    private void filtrarPedidos(final Long idPedidoCodBarras) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                filtrarPedidosInternal(idPedidoCodBarras);
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * The selected radio decides the search mode; with the situation radio selected, or with
     * neither selected, the situation search runs.
     */
    private void filtrarPedidosInternal(Long idPedidoCodBarras) {
        if (rdbFiltrarRota.isSelected()) {
            filtrarPorRota(idPedidoCodBarras);
        } else {
            filtrarPorSituacao(idPedidoCodBarras);
        }
    }

    /**
     * Button 3 is the right mouse button. The popup opens only when a row is selected and its
     * ID_PEDIDO still loads as an order; otherwise findPedido has already shown an error and
     * nothing opens.
     */
    private void tblPedidosMouseClickedAct(MouseEvent event) {
        if (event.getButton() == 3) {
            if (tblPedidos.getSelectedRow() >= 0) {
                HashMap h = (HashMap) tblPedidos.getSelectedObject();
                Pedido p = findPedido((Long) h.get("ID_PEDIDO"));
                if (p != null) {
                    // The popup gets the table, the situation-mode flag and the situation chosen
                    // in the combo, so it can act on the same rows and values as the buttons.
                    ManutencaoSitPedPopup popup = new ManutencaoSitPedPopup(tblPedidos, rdbFiltrarSituacao.isSelectedFlag(), (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
                    popup.show(tblPedidos, event.getX(), event.getY());
                }
            }
        }
    }

    /**
     * Builds the list of changed orders, runs the per-order situation log check and then calls
     * "salvarPedidos" with the user and the billing, relationship, finance and purchasing options.
     * If the log check throws ExceptionService, nothing is sent.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        List pedidos = transformerHashEmPedidos();
        validarSitPedidosLog(pedidos);
        r.setAttribute("pedidos", pedidos);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        // SITUACAO_PEDIDOS tells the service which kind of validation to apply to these orders.
        r.setAttribute("validarPedido", EnumValidacaoPedido.SITUACAO_PEDIDOS);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedidos");
        // Save-time problems come back in the ValidacaoPedidoItem result rather than as an
        // exception; when contemErro((short) 1) is true they are listed in a large info dialog.
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
    }

    /**
     * Reloads the table each time the screen is shown, but only when the action is allowed and the
     * billing option AtualizarPedidoManSitPed is 1.
     */
    @Override
    public void showScreen() {
        if (isAllowAction() && StaticObjects.getOpcoesFaturamento().getAtualizarPedidoManSitPed().equals((short) 1)) {
            filtrarPedidos(null);
        }
    }

    /**
     * Writes the combo's situation into SITUACAO_PEDIDO of every selected row; SITUACAO_PEDIDO_OLD
     * is left unchanged, so transformerHashEmPedidos sees the difference on save. With no
     * selection the loop does nothing, and nothing is saved until confirmAction.
     */
    private void aplicarSitPedidosSel() {

        List ob = tblPedidos.getSelectedObjects();

        for (Object o : ob) {
            HashMap h = (HashMap) o;
            h.put("SITUACAO_PEDIDO", (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }

        // A repaint is needed because the maps were changed directly, without any table-model
        // event.
        tblPedidos.repaint();

    }

    /**
     * Loads one order by primary key; if the lookup throws ExceptionService, the error is logged
     * and shown, and null is returned so callers can skip the row.
     */
    private Pedido findPedido(Long idPedido) {
        try {
            Pedido p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return null;
    }

    /**
     * Turns edited rows into Pedido entities, one per order. Example: row 10 with a new situation
     * and a new date first adds order 10 with the new situation, then finds it in the list and
     * sets its date. Row 11 with only a new date is loaded and added with that date. A row with
     * neither change is skipped.
     */
    private List transformerHashEmPedidos() {
        List<Pedido> pedidos = new ArrayList<>();
        for (Object o : tblPedidos.getObjects()) {
            HashMap h = (HashMap) o;
            Long idPedido = (Long) h.get("ID_PEDIDO");
            SituacaoPedidos sitPedido = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            SituacaoPedidos sitPedidoOld = (SituacaoPedidos) h.get("SITUACAO_PEDIDO_OLD");
            // The situation objects are compared with != against the value kept under
            // SITUACAO_PEDIDO_OLD.
            if (sitPedido != sitPedidoOld) {
                // findPedido returns null after showing an error when the lookup fails, and the
                // row is then skipped.
                Pedido p = findPedido(idPedido);
                if (p != null) {
                    p.setSituacaoPedido(sitPedido);
                    pedidos.add(p);
                }
            }
            // Both dates are cut to midnight before comparing, so a forecast whose date is the
            // same and only the hour differs counts as unchanged.
            Date dataPrevSaida = ToolDate.dataSemHora((Date) h.get("DATA_PREV_SAIDA"));
            Date dataPrevSaidaOld = ToolDate.dataSemHora((Date) h.get("DATA_PREV_SAIDA_OLD"));
            if (!isEquals(dataPrevSaida, dataPrevSaidaOld)) {
                Boolean achou = false;
                // The list is searched first so that an order already added for a situation change
                // gets the date as well, instead of being loaded a second time.
                for (Pedido pedido : pedidos) {
                    if (isEquals(pedido.getIdentificador(), idPedido)) {
                        pedido.setDataPrevisaoSaida(dataPrevSaida);
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    Pedido p = findPedido(idPedido);
                    if (p != null) {
                        p.setDataPrevisaoSaida(dataPrevSaida);
                        pedidos.add(p);
                    }
                }
            }
        }
        return pedidos;
    }

    /**
     * Validates the situation-mode filters in order and stops at the first failure with an error
     * dialog and focus on the offending field. It then builds the request, calls
     * "findManutencaoPed" and puts the result into the table.
     */
    private void filtrarPorSituacao(Long idPedidoCodBarras) {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        SituacaoPedidos v = (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem();
        if (chcFiltrarData.isSelected() && dataInicial == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return;
        }
        if (chcFiltrarData.isSelected() && dataFinal == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return;
        }
        // By this point, with chcFiltrarData selected, both dates are non-null, because the two
        // checks above returned otherwise; so after() cannot see null here.
        if (chcFiltrarData.isSelected() && (dataInicial.after(dataFinal))) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
            txtDataInicial.requestFocus();
            return;
        }
        if (v == null) {
            DialogsHelper.showError("Situação do Pedido é obrigatório.");
            cmbSituacaoPedido.requestFocus();
            return;
        }
        if (chcFiltrarRepresentante.isSelected() && pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return;
        }
        // The carrier filter needs both ends of the range; a range with only the initial carrier
        // is rejected.
        if (chkFiltrarTransportador.isSelected() && (pnlTransportador.getCurrentObjectInicial() == null || pnlTransportador.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Transportador Inicial e Final!");
            pnlTransportador.requestFocus();
            return;
        }

        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeInicial.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return;
        }
        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeFinal.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return;
        }

        // Optional filters are added only when their checkbox is selected. The dates and the date
        // type are always sent, and "filtrarData" tells the service whether to use them.
        CoreRequestContext rest = new CoreRequestContext();
        rest.setAttribute("situacaoPedido", v);
        if (chcFiltrarRepresentante.isSelected()) {
            rest.setAttribute("representante", pnlRepresentante.getCurrentObject());
        }
        if (chkFiltrarTransportador.isSelected()) {
            rest.setAttribute("transportadorInicial", pnlTransportador.getCurrentObjectInicial());
            rest.setAttribute("transportadorFinal", pnlTransportador.getCurrentObjectFinal());
        }
        if (chkFiltrarRamoAtividade.isSelected()) {
            rest.setAttribute("ramoAtividadeInicial", pnlRamoAtividadeInicial.getCurrentObject());
            rest.setAttribute("ramoAtividadeFinal", pnlRamoAtividadeFinal.getCurrentObject());
        }
        rest.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        rest.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        rest.setAttribute("tipoData", ((EnumConstIntervaloDatasManutencaoSitPedidos) cmbIntervaloDatas.getSelectedItem()).getEnumId());
        rest.setAttribute("dataInicial", dataInicial);
        rest.setAttribute("dataFinal", dataFinal);
        rest.setAttribute("idPedidoCodBarras", idPedidoCodBarras);

        try {
            List pedidos = (List) ServiceFactory.getPedidoService().execute(rest, "findManutencaoPed");
            // An empty result clears the table only on a full search; a single-order search keeps
            // the rows already on screen.
            if (pedidos == null || pedidos.isEmpty()) {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                    tblPedidos.clearTable();
                }
                return;
            }
            // A full search loads the result through addRows, while a single-order search merges
            // through adicionarPedidosATela.
            if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                tblPedidos.addRows(pedidos, false);
            } else {
                adicionarPedidosATela(pedidos);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos.");
        }
    }

    /**
     * Appends only the returned rows that are not already in the table; rows are compared with
     * equals, so a returned row equal to one on screen is not added again.
     */
    private void adicionarPedidosATela(List pedidos) {

        List pedidosEmTela = tblPedidos.getObjects();

        for (Object pedido : pedidos) {

            if (!pedidosEmTela.contains(pedido)) {

                tblPedidos.addRow(pedido);

            }

        }

    }

    /**
     * Route-mode search: requires a route, checks the same representative, carrier and activity
     * filters as the situation search and calls "findManutencaoPedRotaPedidos". It sends no
     * situation, dates or company.
     */
    private void filtrarPorRota(Long idPedidoCodBarras) {
        if (pnlRota.getCurrentObject() == null) {
            DialogsHelper.showError("Rota é obrigatório.");
            pnlRota.requestFocus();
            return;
        }
        if (chcFiltrarRepresentante.isSelected() && pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return;
        }
        if (chkFiltrarTransportador.isSelected() && (pnlTransportador.getCurrentObjectInicial() == null || pnlTransportador.getCurrentObjectFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Transportador Inicial e Final!");
            pnlTransportador.requestFocus();
            return;
        }

        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeInicial.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return;
        }
        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeFinal.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return;
        }

        CoreRequestContext rest = new CoreRequestContext();
        rest.setAttribute("rota", pnlRota.getCurrentObject());
        if (chcFiltrarRepresentante.isSelected()) {
            rest.setAttribute("representante", pnlRepresentante.getCurrentObject());
        }
        if (chkFiltrarTransportador.isSelected()) {
            rest.setAttribute("transportadorInicial", pnlTransportador.getCurrentObjectInicial());
            rest.setAttribute("transportadorFinal", pnlTransportador.getCurrentObjectFinal());
        }
        if (chkFiltrarRamoAtividade.isSelected()) {
            rest.setAttribute("ramoAtividadeInicial", pnlRamoAtividadeInicial.getCurrentObject());
            rest.setAttribute("ramoAtividadeFinal", pnlRamoAtividadeFinal.getCurrentObject());
        }
        rest.setAttribute("idPedidoCodBarras", idPedidoCodBarras);

        try {
            List pedidos = (List) ServiceFactory.getPedidoService().execute(rest, "findManutencaoPedRotaPedidos");
            // Same handling of empty and non-empty results as in filtrarPorSituacao: the table is
            // cleared only on a full search.
            if (pedidos == null || pedidos.isEmpty()) {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                    tblPedidos.clearTable();
                }
                return;
            }
            if (!ToolMethods.isWithData(idPedidoCodBarras)) {
                tblPedidos.addRows(pedidos, false);
            } else {
                adicionarPedidosATela(pedidos);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos.");
        }
    }

    /**
     * Runs the situation log check for each order with its new situation before saving; the first
     * ExceptionService stops confirmAction.
     */
    private void validarSitPedidosLog(List<Pedido> pedidos) throws ExceptionService {
        for (Pedido p : pedidos) {
            SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(p, p.getSituacaoPedido());
        }
    }

    /**
     * Leaving the identifier field starts a single-order search only for a non-null, non-zero
     * value; 0 counts the same as empty.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigoBarrasIdPedido)) {
            Long idPedidoCodBarras = txtCodigoBarrasIdPedido.getLong();
            if (!isEquals(idPedidoCodBarras, null) && !isEquals(idPedidoCodBarras, 0l)) {
                pesquisarPedidoPorCodigoDeBarra(idPedidoCodBarras);
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * The identifier is already passed to the background search, so clearing the field right away
     * does not change it, and the field is ready for the next entry at once.
     */
    private void pesquisarPedidoPorCodigoDeBarra(Long idPedidoCodBarras) {
        filtrarPedidos(idPedidoCodBarras);
        txtCodigoBarrasIdPedido.clear();
        txtCodigoBarrasIdPedido.requestFocus();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Listens for right clicks and opens the menu on whichever ContatoTable fired the event;
     * initFields attaches it only to tblExpedicao.
     */
    private class MouseTableEvent extends MouseAdapter { // Classe Listener.

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                showMenu(e.getX(), e.getY(), (ContatoTable) e.getSource());
            }
        }

    }

    /**
     * Builds a new one-item popup on every call and shows it at the click position within the
     * given table.
     */
    public void showMenu(int x, int y, ContatoTable table) {
        final ContatoTable tbl = table;
        JPopupMenu menu = new JPopupMenu();
        JMenuItem irPara = new JMenuItem("Ir para Nota Propria");
        irPara.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                irParaNotaPropria(tbl);
            }
        });
        menu.add(irPara);
        menu.show(tbl, x, y);
    }

    /**
     * Abre a tela de Nota Fiscal Própria com as notas dos itens selecionados.
     *
     * @param tbl tabela cujos itens selecionados trazem o identificador da nota.
     */
    private void irParaNotaPropria(ContatoTable tbl) {
        // Without a selection there is nothing to navigate to, so the method stops before building
        // the link.
        if (tbl.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Selecione ao menos um item.");
            return;
        }
        // The link is sent with state 0.
        int state = 0;
        List objects = tbl.getSelectedObjects();

        List notas = new ArrayList();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            Long idNota = (Long) h.get("ID_NOTA");
            // Rows without ID_NOTA are skipped, and a failed lookup is only logged, so the frame
            // still opens, even with an empty list when no invoice loads.
            if (idNota != null) {
                try {
                    NotaFiscalPropria n = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONotaFiscalPropria(), idNota);
                    notas.add(n);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
        }

        LinkClass l = new LinkClass();
        l.setClassGoTo(NotaFiscalPropriaFrame.class);
        l.setCurrentList(notas);
        l.setState(state);
        MenuDispatcher.processLinkGoToResource(l);
    }

    /**
     * Builds the orders table with a renderer override. Rows that are not selected are coloured:
     * not released (LIBERADO null or not 1) gives yellow, and released with a past forecast gives
     * red. Selected rows keep the renderer's default colours.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index because the row sorter may show the
                // rows in a different order from the model.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                Short liberado = (Short) h.get("LIBERADO");
                Date dataPrevFaturamento = (Date) h.get("DATA_PREV_SAIDA");
                // Example: a row with LIBERADO null turns yellow whatever its date is; a row with
                // LIBERADO 1 follows the date rule below.
                if (h != null && !isLineSelected(row)) {
                    if (liberado != null && liberado == 1) {
                        // Rows that are released (LIBERADO == 1) turn red when DATA_PREV_SAIDA is
                        // before today at midnight. Formatting the current time as dd-MM-yyyy and
                        // parsing it back drops the hour, so a forecast dated today stays
                        // uncoloured. A released row with a null DATA_PREV_SAIDA stays uncoloured.
                        if (dataPrevFaturamento != null && dataPrevFaturamento.before(ToolDate.strToDate(ToolDate.dateToStr(new Date(), "dd-MM-yyyy"), "dd-MM-yyyy"))) {
                            comp.setBackground(Color.RED);
                        }
                    } else {
                        comp.setBackground(Color.YELLOW);
                    }
                }
                return comp;
            }

            // Compares the view row with the selected view rows of tblPedidos; tblPedidos is this
            // same table, because createTable's result is assigned to that field.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblPedidos.getSelectedRows().length; i++) {
                    if (tblPedidos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Asks for one date and writes it into DATA_PREV_SAIDA of every selected row, keeping
     * DATA_PREV_SAIDA_OLD so the save detects the change. With no selection it returns before
     * showing the dialog, and a null date from the dialog leaves all rows as they were.
     */
    private void aplicarDataPrevFaturamentoPedidosSel() {
        List ob = tblPedidos.getSelectedObjects();
        if (ob == null || ob.isEmpty()) {
            return;
        }
        Date data = DialogsHelper.showInputDate("Informe a data de previsão de saída!");
        for (Object o : ob) {
            HashMap h = (HashMap) o;
            if (data != null) {
                h.put("DATA_PREV_SAIDA", data);
            }
        }
        // Repaint is needed for the same reason as in aplicarSitPedidosSel: the row maps were
        // changed without a model event.
        tblPedidos.repaint();
    }
}
