/*
 * Collects filter and sort choices for a listing of order positions and passes them, as a
 * parameter map, to RelatorioService, which exports one of two Jasper reports. The constructor
 * builds the widgets, wires their listeners, hides the optional panels and presets defaults.
 * initCheckBoxEvents runs last so that panel visibility matches the checkboxes. Id fields look up
 * their record when they lose focus, and search buttons do the same with a null id; either way the
 * name or a placeholder goes into the read-only field beside them. A radio pair switches between a
 * situation range and a situation group, and that choice also picks the report file. Before
 * export, isValidBeforePrint checks every enabled range, and print reads the widgets directly, so
 * the widgets themselves are the state the methods share.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemPosicaoDePedidosFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Shared by every catch block in the class; some handlers log the exception message and others
     * log the exception class.
     */
    private TLogger logger = TLogger.get(getClass());
    /**
     * Holds the last SituacaoPedidos found for the initial end of the range, set by focus loss or
     * by search. It is null until a lookup runs or when the lookup finds nothing. It keeps its old
     * value when a later focus loss sees an empty or non-positive id, because that case skips the
     * lookup.
     */
    SituacaoPedidos situacaoInicial = null;
    /**
     * Plays the same role as situacaoInicial for the final end of the range, with the same rule
     * for empty or non-positive ids.
     */
    SituacaoPedidos situacaoFinal = null;
    /**
     * Sent in place of a description for every filter that is switched off, so the report receives
     * a readable value instead of the hidden widget's text. print also sends it for the two
     * situation descriptions in group mode and for the group description in situation mode.
     */
    String filtros = "Filtro não utilizado";
    /**
     * Three button groups keep their radio sets mutually exclusive. GrupoData holds the date type
     * that becomes TIPO_DATA, GrupoOrdenacao the lower sort key, and GrupoTipoDeSituacao the
     * choice between situation range and situation group.
     */
    private ContatoButtonGroup GrupoData;
    private ContatoButtonGroup GrupoOrdenacao;
    private ContatoButtonGroup GrupoTipoDeSituacao;
    private ContatoSearchButton btnPesqClienteFinal;
    private ContatoSearchButton btnPesqClienteInicial;
    private ContatoSearchButton btnPesqRepresentanteFinal;
    private ContatoSearchButton btnPesqRepresentanteInicial;
    private ContatoSearchButton btnPesquisaGrupSit;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoSearchButton btnPesquisarSituacaoFinal;
    private ContatoSearchButton btnPesquisarSituacaoInicial;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarDatas;
    private ContatoCheckBox chkFiltrarRepresentante;
    /**
     * Has no listener. Its state is read only at print time, both for QUEBRAR_REPRESENTANTE and to
     * decide whether getOrdenacaoIntermediaria returns a representative sort key.
     */
    private ContatoCheckBox chkQuebrarPorRepresentante;
    /**
     * Its getResult value becomes the FECHO parameter when the report is exported.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblDescGrupSitInicial;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoLabel lblIdGrupSitInicial;
    private ContatoLabel lblSitFinal;
    private ContatoLabel lblSitInicial;
    private ContatoLabel lblSituacaoFinal;
    private ContatoLabel lblSituacaoInicial;
    private ContatoPanel pnl1;
    private ContatoPanel pnl2;
    private ContatoPanel pnl3;
    private ContatoPanel pnl4;
    private ContatoPanel pnl5;
    private ContatoPanel pnlClientes;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlGrupoDeSituacoes;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSelecaoBusca;
    private ContatoPanel pnlSelecaoDatas;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlTipoRelatorio2;
    /**
     * Hosts the print actions; initPropriets sets this panel as its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoRadioButton rdbDtEmissaoNota;
    private ContatoRadioButton rdbDtEmissaoPed;
    private ContatoRadioButton rdbDtPrevFat;
    private ContatoRadioButton rdbDtPrevSaiPEd;
    private ContatoRadioButton rdbGrupSit;
    private ContatoRadioButton rdbIDCliente;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbNumeroNota;
    private ContatoRadioButton rdbSitPedido;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescGrupSit;
    private ContatoTextField txtDescSituacaoFinal;
    private ContatoTextField txtDescSituacaoInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    /**
     * Client range ids. initializeFields presets the final id to 9999999 but leaves the initial id
     * empty, so switching on the client filter without picking an initial client fails validation
     * with "Informe o Cliente inicial."
     */
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdGrupSit;
    /**
     * Representative range ids, preset the same way as the client ones: the final id is 9999999
     * and the initial id starts empty.
     */
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
    /**
     * Company range ids. initializeFields presets both to the logged company, and
     * isValidBeforePrint checks them only while chkEmpresa is selected.
     */
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;
    private ContatoTextField txtRepresentanteFinal;
    private ContatoTextField txtRepresentanteInicial;
    /**
     * Situation range ids, preset to 0 and 9999999 at start and again every time the situation
     * radio is chosen.
     */
    private ContatoLongTextField txtSituacaoFinal;
    private ContatoLongTextField txtSituacaoInicial;

    /**
     * The call order matters. Widgets must exist before initPropriets and addEvent attach
     * listeners, and visibleAndEnabledPanels hides the optional panels before defaults are
     * written. initCheckBoxEvents runs last because the item listeners on the client and
     * representative checkboxes fire only on a change, so without it those panels would not yet
     * reflect the checkbox state.
     */
    public ListagemPosicaoDePedidosFrame() {
        initComponents();
        initPropriets();
        addEvent();
        visibleAndEnabledPanels();
        setRadios();
        initializeFields();
        initCheckBoxEvents();
    }

    /**
     * Builds every widget and places it in a single-column GridBagLayout whose rows run top to
     * bottom: 0 mode radios, 1 situation group, 2 situation range, 3 client checkbox, 4 client
     * range, 5 representative checkbox, 6 representative range, 7 company checkbox, 8 company
     * range, 9 date checkbox, 10 date range, 11 sort order, 12 break by representative, 13 closing
     * text, 14 print panel. Each range panel sits directly under its checkbox, and GridBagLayout
     * skips invisible components, so hiding a panel collapses its row.
     */
    private void initComponents() {

        GrupoTipoDeSituacao = new ContatoButtonGroup();
        GrupoData = new ContatoButtonGroup();
        GrupoOrdenacao = new ContatoButtonGroup();
        pnlGrupoDeSituacoes = new ContatoPanel();
        lblIdGrupSitInicial = new ContatoLabel();
        txtIdGrupSit = new ContatoLongTextField();
        txtDescGrupSit = new ContatoTextField();
        lblDescGrupSitInicial = new ContatoLabel();
        btnPesquisaGrupSit = new ContatoSearchButton();
        pnlSelecaoBusca = new ContatoPanel();
        rdbSitPedido = new ContatoRadioButton();
        rdbGrupSit = new ContatoRadioButton();
        pnlSituacao = new ContatoPanel();
        lblSitInicial = new ContatoLabel();
        txtSituacaoInicial = new ContatoLongTextField();
        lblSitFinal = new ContatoLabel();
        txtSituacaoFinal = new ContatoLongTextField();
        txtDescSituacaoInicial = new ContatoTextField();
        txtDescSituacaoFinal = new ContatoTextField();
        btnPesquisarSituacaoInicial = new ContatoSearchButton();
        btnPesquisarSituacaoFinal = new ContatoSearchButton();
        lblSituacaoInicial = new ContatoLabel();
        lblSituacaoFinal = new ContatoLabel();
        pnlClientes = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdClienteFinal = new ContatoLongTextField();
        txtIdClienteInicial = new ContatoLongTextField();
        txtClienteInicial = new ContatoTextField();
        txtClienteFinal = new ContatoTextField();
        btnPesqClienteInicial = new ContatoSearchButton();
        btnPesqClienteFinal = new ContatoSearchButton();
        pnlRepresentante = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtIdRepresentanteFinal = new ContatoLongTextField();
        txtIdRepresentanteInicial = new ContatoLongTextField();
        txtRepresentanteInicial = new ContatoTextField();
        txtRepresentanteFinal = new ContatoTextField();
        btnPesqRepresentanteInicial = new ContatoSearchButton();
        btnPesqRepresentanteFinal = new ContatoSearchButton();
        pnlEmpresa = new ContatoPanel();
        lblEmpresaInicial = new ContatoLabel();
        lblEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        pnlSelecaoDatas = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbDtEmissaoPed = new ContatoRadioButton();
        rdbDtPrevSaiPEd = new ContatoRadioButton();
        rdbDtEmissaoNota = new ContatoRadioButton();
        rdbDtPrevFat = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        lblCodFinal = new ContatoLabel();
        lblCodInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        pnlTipoRelatorio2 = new ContatoPanel();
        rdbIDCliente = new ContatoRadioButton();
        rdbNomeCliente = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataFaturamento = new ContatoRadioButton();
        rdbNumeroNota = new ContatoRadioButton();
        pnl1 = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        pnl2 = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnl3 = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnl4 = new ContatoPanel();
        chkFiltrarDatas = new ContatoCheckBox();
        pnl5 = new ContatoPanel();
        chkQuebrarPorRepresentante = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        // Every child panel below is given explicit gridx and gridy on this layout, so the row
        // order above does not depend on the order of the add calls.
        setLayout(new java.awt.GridBagLayout());

        // Minimum height 95 is larger than the preferred 60, and GridBagLayout falls back to the
        // minimum size when space is short, so the group panel can grow to 95 in that case.
        pnlGrupoDeSituacoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Situações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new java.awt.Dimension(500, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new java.awt.Dimension(500, 60));

        lblIdGrupSitInicial.setText("Identificador");
        // The single constraints variable is replaced by a fresh instance before each add, so no
        // insets or anchors carry over from one widget to the next. Constraints left without gridx
        // or gridy use relative placement, which puts the labels on the first row.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);

        // When the group id loses focus, txtIdGrupSitFocusLost runs. It does a direct lookup for a
        // positive id and opens a finder when the id is empty or not positive.
        txtIdGrupSit.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdGrupSitFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSit, gridBagConstraints);

        lblDescGrupSitInicial.setText("Grupo de Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitInicial, gridBagConstraints);

        // The group search button passes a null id, so findGrupoSituacaoInicial always opens the
        // finder from here.
        btnPesquisaGrupSit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaGrupSitActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSit, gridBagConstraints);

        // The group panel takes row 1, directly beneath the mode radios. After construction only
        // it or the situation range panel in row 2 is visible, because visibleAndEnabledPanels and
        // HabilitarPainel always show one and hide the other.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        // The mode selector panel holds the two radios that decide how orders are filtered by
        // situation and which report file print exports.
        pnlSelecaoBusca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new java.awt.Dimension(270, 50));
        pnlSelecaoBusca.setPreferredSize(new java.awt.Dimension(270, 50));

        // Both radios share GrupoTipoDeSituacao and both call HabilitarPainel, which swaps the
        // group and range panels and resets the fields of the mode being entered.
        GrupoTipoDeSituacao.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new java.awt.GridBagConstraints());

        GrupoTipoDeSituacao.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new java.awt.GridBagConstraints());

        // The mode selector sits in row 0 with a 5-pixel top inset and spans all three columns
        // like every other row.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSelecaoBusca, gridBagConstraints);

        // Situation range panel: initial and final ids with a read-only description and a search
        // button for each, arranged in rows 0 to 3 of its own grid.
        pnlSituacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situação dos Pedidos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSituacao.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlSituacao.setMinimumSize(new java.awt.Dimension(500, 115));
        pnlSituacao.setPreferredSize(new java.awt.Dimension(500, 115));

        lblSitInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);

        // Focus loss on either situation id looks the situation up by primary key, but only for a
        // positive id; zero or an empty field leaves the description as it was.
        txtSituacaoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlSituacao.add(txtSituacaoInicial, gridBagConstraints);

        lblSitFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitFinal, gridBagConstraints);

        txtSituacaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);

        // Description fields are display-only. Lookups write names into them, and print reads them
        // back as the DESC_ parameters.
        txtDescSituacaoInicial.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(txtDescSituacaoInicial, gridBagConstraints);

        txtDescSituacaoFinal.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(txtDescSituacaoFinal, gridBagConstraints);

        // Each situation search button calls findSituacao with a null id, which opens the finder,
        // and writes back both the id and the description of the pick.
        btnPesquisarSituacaoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);

        btnPesquisarSituacaoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarSituacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(btnPesquisarSituacaoFinal, gridBagConstraints);

        lblSituacaoInicial.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoInicial, gridBagConstraints);

        lblSituacaoFinal.setText("Situação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoFinal, gridBagConstraints);

        // Gives the situation row a horizontal weight of 10 and anchors it to the top of its cell,
        // so extra width goes to this row instead of being spread around it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0D;
        add(pnlSituacao, gridBagConstraints);

        // Client range panel. Its visibility follows chkFiltrarCliente through
        // chcFiltrarClienteItemStateChanged.
        pnlClientes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClientes.setMinimumSize(new java.awt.Dimension(500, 115));
        pnlClientes.setPreferredSize(new java.awt.Dimension(500, 115));

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel4, gridBagConstraints);

        // Focus loss on either client id looks up the client only for a positive id. Otherwise the
        // name field just shows the placeholder, and the typed id stays.
        txtIdClienteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteFinal, gridBagConstraints);

        txtIdClienteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteFinal, gridBagConstraints);

        // Client search buttons call the find methods with a null id instead of the typed one. On
        // success those methods write both the chosen client's name and its identifier back.
        btnPesqClienteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteInicial, gridBagConstraints);

        btnPesqClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteFinal, gridBagConstraints);

        // The client panel takes row 4, right under the client checkbox strip in row 3.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        add(pnlClientes, gridBagConstraints);

        // The representative panel mirrors the client panel: id fields with lookups on focus loss,
        // read-only names and search buttons, shown only while chkFiltrarRepresentante is checked.
        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(500, 115));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(500, 115));

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel8, gridBagConstraints);

        // Representative id fields follow the client rule: a positive id is looked up, and
        // anything else only sets the placeholder name.
        txtIdRepresentanteFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteFinal, gridBagConstraints);

        txtIdRepresentanteInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteFinal, gridBagConstraints);

        btnPesqRepresentanteInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteInicial, gridBagConstraints);

        btnPesqRepresentanteFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteFinal, gridBagConstraints);

        // The representative panel takes row 6, under its checkbox strip in row 5.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        add(pnlRepresentante, gridBagConstraints);

        // Company widgets get no listeners here. addEvent registers this panel itself as their
        // focus and action listener, so their events reach focusLost and actionPerformed.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(500, 115));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(500, 115));

        lblEmpresaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        // The company panel takes row 8, under its checkbox strip in row 7;
        // visibleAndEnabledPanels hides it at start.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        add(pnlEmpresa, gridBagConstraints);

        // Date panel, hidden at start by visibleAndEnabledPanels and shown only while
        // chkFiltrarDatas is checked. print sends both dates whether or not it is visible.
        pnlSelecaoDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMinimumSize(new java.awt.Dimension(480, 82));
        pnlSelecaoDatas.setPreferredSize(new java.awt.Dimension(461, 82));

        // Minimum column widths of 0, 5, 0, 5 and 0 give two 5-pixel spacer columns between the
        // content columns.
        java.awt.GridBagLayout pnlSelecaoDatasLayout = new java.awt.GridBagLayout();
        pnlSelecaoDatasLayout.columnWidths = new int[]{0, 5, 0, 5, 0};
        pnlSelecaoDatas.setLayout(pnlSelecaoDatasLayout);

        // The four date-type radios share GrupoData. getTipoData maps them, in the order they are
        // created here, to 0 through 3 for TIPO_DATA.
        GrupoData.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Dt. Emissão Ped.");
        rdbDtEmissaoPed.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtEmissaoPedActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtEmissaoPed, gridBagConstraints);

        GrupoData.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Data Prev. Saída Ped.");
        rdbDtPrevSaiPEd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtPrevSaiPEdActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtPrevSaiPEd, gridBagConstraints);

        GrupoData.add(rdbDtEmissaoNota);
        rdbDtEmissaoNota.setText("Dt. Emissão Nota");
        rdbDtEmissaoNota.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtEmissaoNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(rdbDtEmissaoNota, gridBagConstraints);

        GrupoData.add(rdbDtPrevFat);
        rdbDtPrevFat.setText("Dt. Prev. Faturamento");
        rdbDtPrevFat.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtPrevFatActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(rdbDtPrevFat, gridBagConstraints);

        // The radio grid goes to row 1 of the date panel, below the date fields in row 0, with
        // side insets of 118 and 124 pixels.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 118, 2, 124);
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);

        // Inside contatoPanel2 the labels sit on row 1 and the date fields on row 2, with the
        // initial date in column 0 and the final date in column 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblCodInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(16, 133, 0, 0);
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);

        // ipady 37 adds that many pixels of height to the date panel beyond its preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipady = 37;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(pnlSelecaoDatas, gridBagConstraints);

        // Sort radios have no listeners; getOrdenacaoInferior reads them when printing.
        pnlTipoRelatorio2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar por", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio2.setMinimumSize(new java.awt.Dimension(461, 70));
        pnlTipoRelatorio2.setPreferredSize(new java.awt.Dimension(461, 70));

        // setRadios selects rdbIDCliente at start, so the default lower sort is c.id_cliente.
        GrupoOrdenacao.add(rdbIDCliente);
        rdbIDCliente.setText("ID. Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbIDCliente, gridBagConstraints);

        GrupoOrdenacao.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbNomeCliente, gridBagConstraints);

        GrupoOrdenacao.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data Emissão Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbDataEmissao, gridBagConstraints);

        GrupoOrdenacao.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbDataPrevSaida, gridBagConstraints);

        GrupoOrdenacao.add(rdbDataFaturamento);
        rdbDataFaturamento.setText("Data Faturamento Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbDataFaturamento, gridBagConstraints);

        GrupoOrdenacao.add(rdbNumeroNota);
        rdbNumeroNota.setText("Número da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio2.add(rdbNumeroNota, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio2, gridBagConstraints);

        // Each filter checkbox sits alone in its own bordered strip, placed in the row just above
        // the panel it controls.
        pnl1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnl1.setMinimumSize(new java.awt.Dimension(250, 30));
        pnl1.setPreferredSize(new java.awt.Dimension(250, 30));

        chkFiltrarCliente.setText(" Filtrar Cliente");
        // The item listener runs on every selection change, checked or unchecked, and only toggles
        // pnlClientes visibility. Ids typed into the hidden panel are kept.
        chkFiltrarCliente.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkFiltrarClienteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnl1.add(chkFiltrarCliente, gridBagConstraints);

        // The client checkbox strip takes row 3, so the client panel in row 4 opens directly below
        // it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnl1, gridBagConstraints);

        pnl2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnl2.setMinimumSize(new java.awt.Dimension(250, 30));
        pnl2.setPreferredSize(new java.awt.Dimension(250, 30));

        // Like the client checkbox, this only toggles the representative panel; print decides from
        // the checkbox, not the panel, whether to send the ids.
        chkFiltrarRepresentante.setText(" Filtrar Representante");
        chkFiltrarRepresentante.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkFiltrarRepresentanteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnl2.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnl2, gridBagConstraints);

        pnl3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnl3.setMinimumSize(new java.awt.Dimension(250, 30));
        pnl3.setPreferredSize(new java.awt.Dimension(250, 30));

        // The company checkbox reacts to action events, not to item changes, and goes through
        // enableDisableEmpresa, which also fills in missing ids.
        chkEmpresa.setText("Filtrar por Empresa");
        chkEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnl3.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnl3, gridBagConstraints);

        pnl4.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnl4.setMinimumSize(new java.awt.Dimension(250, 30));
        pnl4.setPreferredSize(new java.awt.Dimension(250, 30));

        // The date checkbox only toggles the date panel; print reads FILTRAR_DATA from it.
        chkFiltrarDatas.setText("Filtrar datas");
        chkFiltrarDatas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chkFiltrarDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnl4.add(chkFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnl4, gridBagConstraints);

        pnl5.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnl5.setMinimumSize(new java.awt.Dimension(250, 30));
        pnl5.setPreferredSize(new java.awt.Dimension(250, 30));

        // The break checkbox has no listener; only print reads it.
        chkQuebrarPorRepresentante.setText("Quebrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        pnl5.add(chkQuebrarPorRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnl5, gridBagConstraints);

        // The closing-text component spans the full width under the options; its result becomes
        // the FECHO parameter.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // weighty 1 gives the print panel the leftover vertical space, so the rows above stay
        // together at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0D;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * An ExceptionService from the group lookup is only logged and no dialog appears, so the group
     * fields keep whatever text they had.
     */
    private void txtIdGrupSitFocusLost(FocusEvent evt) {
        try {
            findGrupoSituacaoInicial(txtIdGrupSit.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The group search button uses the same lookup with a null id and the same log-only error
     * handling.
     */
    private void btnPesquisaGrupSitActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Both mode radios call HabilitarPainel, which checks which radio is selected, not which one
     * fired.
     */
    private void rdbSitPedidoActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    private void rdbGrupSitActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    /**
     * The event handlers below delegate to parameterless overloads, which initCheckBoxEvents also
     * calls directly.
     */
    private void txtSituacaoInicialFocusLost(FocusEvent evt) {
        txtSituacaoInicialFocusLost();
    }

    private void txtSituacaoFinalFocusLost(FocusEvent evt) {
        txtSituacaoFinalFocusLost();
    }

    private void btnPesquisarSituacaoInicialActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoInicialActionPerformed();
    }

    private void btnPesquisarSituacaoFinalActionPerformed(ActionEvent evt) {
        btnPesquisarSituacaoFinalActionPerformed();
    }

    /**
     * Delegates to chcFiltrarClienteItemStateChanged, the method initCheckBoxEvents calls once at
     * construction.
     */
    private void chkFiltrarClienteItemStateChanged(ItemEvent evt) {
        chcFiltrarClienteItemStateChanged();
    }

    private void txtIdClienteFinalFocusLost(FocusEvent evt) {
        txtIdClienteFinalFocusLost();
    }

    private void txtIdClienteInicialFocusLost(FocusEvent evt) {
        txtIdClienteInicialFocusLost();
    }

    /**
     * Passes null instead of the typed id. findClienteInicial handles the result and each
     * exception the same way as for a typed id.
     */
    private void btnPesqClienteInicialActionPerformed(ActionEvent evt) {
        findClienteInicial(null);
    }

    private void btnPesqClienteFinalActionPerformed(ActionEvent evt) {
        findClienteFinal(null);
    }

    private void chkFiltrarRepresentanteItemStateChanged(ItemEvent evt) {
        chcFiltrarRepresentanteItemStateChanged();
    }

    private void txtIdRepresentanteFinalFocusLost(FocusEvent evt) {
        txtIdRepresentanteFinalFocusLost();
    }

    private void txtIdRepresentanteInicialFocusLost(FocusEvent evt) {
        txtIdRepresentanteInicialFocusLost();
    }

    private void btnPesqRepresentanteInicialActionPerformed(ActionEvent evt) {
        findRepresentanteInicial(null);
    }

    private void btnPesqRepresentanteFinalActionPerformed(ActionEvent evt) {
        findRepresentanteFinal(null);
    }

    /**
     * Called on user clicks through the action listener; enableDisableEmpresa then shows or hides
     * the panel and may fill empty ids.
     */
    private void chkEmpresaActionPerformed(ActionEvent evt) {
        enableDisableEmpresa();
    }

    private void chkFiltrarDatasItemStateChanged(ItemEvent evt) {
        chcFiltrarDatasItemStateChanged();
    }

    /**
     * The four date-type radio handlers are empty; the selected type is read only when print calls
     * getTipoData.
     */
    private void rdbDtEmissaoPedActionPerformed(ActionEvent evt) {
    }

    private void rdbDtPrevSaiPEdActionPerformed(ActionEvent evt) {
    }

    private void rdbDtEmissaoNotaActionPerformed(ActionEvent evt) {
    }

    private void rdbDtPrevFatActionPerformed(ActionEvent evt) {
    }

    /**
     * Shows or hides the company panel. When showing it, an empty initial id becomes 0 with a
     * placeholder name. An empty final id becomes 999999999 only if the initial id is present,
     * because of the else-if. With both ids preset from the logged company in initializeFields,
     * neither branch changes anything until the user clears a field.
     */
    private void enableDisableEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                txtIdentificadorEmpresaInicial.setLong(0L);
                txtDescricaoEmpresaInicial.setText("Empresa inexistente");
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                txtIdentificadorEmpresaFinal.setLong(999999999L);
                txtDescricaoEmpresaFinal.setText("Empresa inexistente");
            }
        } else {
            pnlEmpresa.setVisible(false);
        }
    }

    /**
     * Builds the report parameters from the widgets and exports the report. Calls such as
     * getLong().intValue() need the non-null ids that isValidBeforePrint requires for each enabled
     * filter. Any ExceptionService ends in a logged error and a generic error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            // The raw HashMap goes to RelatorioService.exportSQL unchanged. Keys are the parameter
            // names, and values are Integer, String, Date or null depending on the filter.
            HashMap h = new HashMap();
            // Situation mode sends the numeric range, its two displayed descriptions and a null
            // group id, and puts filtros in the group description.
            if (rdbSitPedido.isSelected()) {
                h.put("ID_SITUACAO_INICIAL", txtSituacaoInicial.getLong().intValue());
                h.put("ID_SITUACAO_FINAL", txtSituacaoFinal.getLong().intValue());
                h.put("DESC_SITUACAO_INICIAL", txtDescSituacaoInicial.getText());
                h.put("DESC_SITUACAO_FINAL", txtDescSituacaoFinal.getText());
                h.put("ID_GRUPO_SIT_PED", null);
                h.put("DESC_GRUPO_SIT", filtros);
            } else if (rdbGrupSit.isSelected()) {
                h.put("ID_SITUACAO_INICIAL", null);
                h.put("ID_SITUACAO_FINAL", null);
                h.put("DESC_SITUACAO_INICIAL", filtros);
                h.put("DESC_SITUACAO_FINAL", filtros);
                h.put("DESC_GRUPO_SIT", txtDescGrupSit.getText());
                h.put("ID_GRUPO_SIT_PED", txtIdGrupSit.getLong().intValue());
            }
            // Each optional filter sends, when its box is checked, the ids narrowed to int plus
            // the displayed names; when unchecked it sends null ids and the filtros text. Example:
            // the client filter on with ids 15 and 9999999 sends 15, 9999999 and the two names
            // shown.
            h.put("ID_CLIENTE_INICIAL", (chkFiltrarCliente.isSelected()) ? Integer.valueOf(txtIdClienteInicial.getLong().intValue()) : null);
            h.put("ID_CLIENTE_FINAL", (chkFiltrarCliente.isSelected()) ? Integer.valueOf(txtIdClienteFinal.getLong().intValue()) : null);
            h.put("DESC_CLIENTE_INICIAL", (chkFiltrarCliente.isSelected()) ? txtClienteInicial.getText() : filtros);
            h.put("DESC_CLIENTE_FINAL", (chkFiltrarCliente.isSelected()) ? txtClienteFinal.getText() : filtros);
            // The representative parameters follow the same checked and unchecked rule as the
            // client ones.
            h.put("ID_REPRESENTANTE_INICIAL", (chkFiltrarRepresentante.isSelected()) ? Integer.valueOf(txtIdRepresentanteInicial.getLong().intValue()) : null);
            h.put("ID_REPRESENTANTE_FINAL", (chkFiltrarRepresentante.isSelected()) ? Integer.valueOf(txtIdRepresentanteFinal.getLong().intValue()) : null);
            h.put("DESC_REPRES_INICIAL", (chkFiltrarRepresentante.isSelected()) ? txtRepresentanteInicial.getText() : filtros);
            h.put("DESC_REPRES_FINAL", (chkFiltrarRepresentante.isSelected()) ? txtRepresentanteFinal.getText() : filtros);
            // Company ids go through the same int narrowing; 999999999 from enableDisableEmpresa
            // still fits in an int.
            h.put("ID_EMPRESA_INICIAL", (chkEmpresa.isSelected()) ? Integer.valueOf(txtIdentificadorEmpresaInicial.getLong().intValue()) : null);
            h.put("ID_EMPRESA_FINAL", (chkEmpresa.isSelected()) ? Integer.valueOf(txtIdentificadorEmpresaFinal.getLong().intValue()) : null);
            h.put("DESC_EMPRE_INICIAL", (chkEmpresa.isSelected()) ? txtDescricaoEmpresaInicial.getText() : filtros);
            h.put("DESC_EMPRE_FINAL", (chkEmpresa.isSelected()) ? txtDescricaoEmpresaFinal.getText() : filtros);
            // TIPO_DATA is 0 to 3 from the date radios, or null if none is selected.
            h.put("TIPO_DATA", getTipoData());
            // Both dates are sent even with the date filter off, alongside FILTRAR_DATA, which
            // carries the checkbox state. Either date can be null here when the filter is off,
            // since validation checks them only when it is on.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // There are three sort keys: the master key follows the situation mode, the lower key
            // the sort radios, and the intermediate key is set only when breaking by
            // representative.
            h.put("ORDENACAO_MASTER", getOrdenacaoMaster());
            h.put("ORDENACAO_INFERIOR", getOrdenacaoInferior());
            h.put("ORDENACAO_INTERMEDIARIA", getOrdenacaoIntermediaria());
            // The flag parameters carry each checkbox's isSelectedFlag value as an int, sent
            // whether or not the matching range is used.
            h.put("QUEBRAR_REPRESENTANTE", chkQuebrarPorRepresentante.isSelectedFlag().intValue());
            h.put("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag().intValue());
            h.put("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag().intValue());
            h.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            h.put("FILTRAR_DATA", chkFiltrarDatas.isSelectedFlag().intValue());
            // The closing text is read at export time, so edits made just before printing are
            // included.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Group mode exports LISTAGEM_POSICAO_PEDIDOS.jasper, and every other case the
            // _SITUACAO variant, both from the listings path given by CoreReportUtil; op is passed
            // on unchanged.
            if (rdbGrupSit.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_POSICAO_PEDIDOS.jasper", h, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_POSICAO_PEDIDOS_SITUACAO.jasper", h, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks the filters in a fixed order (company, client, representative, situation or group,
     * dates) and stops at the first problem, showing a message and moving focus to the field
     * involved. Only ids and dates are checked, not the description text, so an id whose lookup
     * showed a placeholder still passes as long as the range order holds.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Company checks run only while the company filter is on; the preset logged-company ids
        // pass unchanged.
        if (chkEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            } else if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }
        }
        // With the client filter on, an empty initial id fails first; initializeFields leaves it
        // empty, so the user must pick one.
        if (chkFiltrarCliente.isSelected()) {
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente inicial.");
                txtIdClienteInicial.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente final.");
                txtIdClienteFinal.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong().longValue() < txtIdClienteInicial.getLong().longValue()) {
                DialogsHelper.showError("Cliente final deve ser maior ou igual ao Cliente inicials.");
                txtIdClienteFinal.requestFocus();
                return false;
            }
        }
        // Representative checks follow the client pattern: both ids present, initial not above
        // final.
        if (chkFiltrarRepresentante.isSelected()) {
            if (txtIdRepresentanteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Representante inicial.");
                txtIdRepresentanteInicial.requestFocus();
                return false;
            } else if (txtIdRepresentanteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Representante final.");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            } else if (txtIdRepresentanteInicial.getLong().longValue() > txtIdRepresentanteFinal.getLong()) {
                DialogsHelper.showError("Representante inicial não pode ser maior que o Representante Final.");
                txtIdRepresentanteInicial.requestFocus();
                return false;
            }
        }
        // Situation mode needs both ids, with the initial not above the final. HabilitarPainel and
        // initializeFields preset 0 and 9999999, so this fails only if the user empties a field or
        // inverts the range.
        if (rdbSitPedido.isSelected()) {
            if (txtSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe Situação do Pedido Inicial.");
                txtSituacaoInicial.requestFocus();
                return false;
            } else if (txtSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe Situação do Pedido Final.");
                txtSituacaoFinal.requestFocus();
                return false;
            } else if (txtSituacaoInicial.getLong().longValue() > txtSituacaoFinal.getLong()) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        } else if (rdbGrupSit.isSelected() && txtIdGrupSit.getLong() == null) {
            DialogsHelper.showError("Informe o Grupo de Situações.");
            txtIdGrupSit.requestFocus();
            return false;
        }
        // Dates are checked only when the date filter is on. Date.before is strict, so the same
        // day at both ends is accepted.
        if (chkFiltrarDatas.isSelected()) {
            Date in = txtDataInicial.getCurrentDate();
            Date fin = txtDataFinal.getCurrentDate();
            if (in == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial não pode ser maior que o Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        // Reaching here means every enabled filter has both ends present and in order.
        return true;
    }

    /**
     * Reached, through the registration in addEvent, for the two company search buttons. Each runs
     * a lookup with a null id and passes the result to the matching fill method, which writes a
     * placeholder when nothing comes back.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaInicial(em);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaFinal(em);
        }
    }

    /**
     * Handles the company id fields. A positive id is looked up and written back with its name. An
     * empty or non-positive id only changes the description to the placeholder and keeps the typed
     * value.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            // The null test comes first so the unboxing in the comparison never sees null.
            if (txtIdentificadorEmpresaInicial.getLong() != null && txtIdentificadorEmpresaInicial.getLong() > 0L) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
                preencherEmpresaInicial(em);
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            if (txtIdentificadorEmpresaFinal.getLong() != null && txtIdentificadorEmpresaFinal.getLong() > 0L) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
                preencherEmpresaFinal(em);
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        }
    }

    /**
     * Returns the Empresa from EmpresaUtilities.findEmpresa, or null after logging and showing a
     * dialog when it is not found or the service fails. Callers turn null into the placeholder
     * text.
     */
    private Empresa pesquisarEmpresa(Long id) {
        Empresa em = null;
        try {
            em = mentor.utilities.empresa.EmpresaUtilities.findEmpresa(id);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }

    /**
     * On a hit both the id and the name are rewritten from the record, so a pick made through the
     * search button also lands in the id field.
     */
    private void preencherEmpresaInicial(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Only the description changes; the id the user typed stays in place, and validation and print
     * still use it.
     */
    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }

    /**
     * Same as preencherEmpresaInicial, applied to the final-end fields.
     */
    private void preencherEmpresaFinal(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }

    @Override
    public void focusGained(FocusEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Only a positive id is looked up. An empty or zero id keeps the id as typed and sets the
     * placeholder name.
     */
    private void txtIdClienteInicialFocusLost(){
        if(txtIdClienteInicial.getLong()!=null && txtIdClienteInicial.getLong()>0){
            findClienteInicial(txtIdClienteInicial.getLong());
        }else{
            txtClienteInicial.setText("Cliente inexistente");
        }
    }

    /**
     * Same rule for the final client id; a 0 there keeps 0 as the range end.
     */
    private void txtIdClienteFinalFocusLost(){
        if(txtIdClienteFinal.getLong()!=null && txtIdClienteFinal.getLong()>0){
            findClienteFinal(txtIdClienteFinal.getLong());
        }else{
            txtClienteFinal.setText("Cliente inexistente");
        }
    }

    /**
     * Representative ids follow the client rule; only a positive id triggers
     * findRepresentanteInicial.
     */
    private void txtIdRepresentanteInicialFocusLost(){
        if(txtIdRepresentanteInicial.getLong()!=null && txtIdRepresentanteInicial.getLong()>0){
            findRepresentanteInicial(txtIdRepresentanteInicial.getLong());
        }else{
            txtRepresentanteInicial.setText("Representante inexistente");
        }
    }

    private void txtIdRepresentanteFinalFocusLost(){
        if(txtIdRepresentanteFinal.getLong()!=null && txtIdRepresentanteFinal.getLong()>0){
            findRepresentanteFinal(txtIdRepresentanteFinal.getLong());
        }else{
            txtRepresentanteFinal.setText("Representante inexistente");
        }
    }

    /**
     * Looks up the client and writes its name and id into the final fields. A client that is not
     * found or inactive only changes the name text and leaves the id. A service error shows a
     * dialog and leaves both fields as they were.
     */
    private void findClienteFinal(Long aLong) {
        try {
            Cliente c =  ClienteUtilities.findCliente(aLong);
            txtClienteFinal.setText(c.getPessoa().getNome());
            txtIdClienteFinal.setLong(c.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteFinal.setText("Cliente inativo");
        }
    }

    /**
     * Handles the result the same way as findClienteFinal, but writes to the initial fields.
     */
    private void findClienteInicial(Long aLong) {
        try {
            Cliente c =  ClienteUtilities.findCliente(aLong);
            txtClienteInicial.setText(c.getPessoa().getNome());
            txtIdClienteInicial.setLong(c.getIdentificador());
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente.");
        } catch (ClienteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtClienteInicial.setText("Cliente inativo");
        }
    }

    /**
     * Representative lookups mirror the client ones: success fills name and id, a missing or
     * inactive representative gets a placeholder, and a service error shows a dialog.
     */
    private void findRepresentanteInicial(Long aLong) {
        try {
            Representante c =  RepresentanteUtilities.findRepresentante(aLong);
            txtRepresentanteInicial.setText(c.getPessoa().getNome());
            txtIdRepresentanteInicial.setLong(c.getIdentificador());
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteInicial.setText("Representante inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante.");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteInicial.setText("Representante inativo");
        }
    }

    /**
     * Same as findRepresentanteInicial, but writes to the final fields.
     */
    private void findRepresentanteFinal(Long aLong) {
        try {
            Representante c =  RepresentanteUtilities.findRepresentante(aLong);
            txtRepresentanteFinal.setText(c.getPessoa().getNome());
            txtIdRepresentanteFinal.setLong(c.getIdentificador());
        } catch (RepresentanteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteFinal.setText("Representante inexistente");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Representante.");
        } catch (RepresentanteNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            txtRepresentanteFinal.setText("Representante inativo");
        }
    }

    /**
     * Stores the lookup in situacaoInicial and shows its description or a not-found text. A null
     * from findSituacao, including the null returned after a service error, takes the not-found
     * branch.
     */
    private void txtSituacaoInicialFocusLost() {
        if (txtSituacaoInicial.getLong() != null && txtSituacaoInicial.getLong() > 0) {
            situacaoInicial = findSituacao(txtSituacaoInicial.getLong());
            if (situacaoInicial == null) {
                txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            }
        }
    }

    /**
     * Same as txtSituacaoInicialFocusLost for the final end; it fills situacaoFinal.
     */
    private void txtSituacaoFinalFocusLost() {
        if (txtSituacaoFinal.getLong() != null && txtSituacaoFinal.getLong() > 0) {
            situacaoFinal = findSituacao(txtSituacaoFinal.getLong());
            if (situacaoFinal == null) {
                txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            }
        }
    }

    /**
     * Calls findSituacao(null), which opens the finder. A pick writes both description and id; a
     * null result keeps the id but shows the not-found text.
     */
    private void btnPesquisarSituacaoInicialActionPerformed() {
        situacaoInicial = findSituacao(null);
        if (situacaoInicial == null) {
            txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            txtSituacaoInicial.setLong(situacaoInicial.getIdentificador());
        }
    }

    /**
     * Same as the initial search, applied to the final end.
     */
    private void btnPesquisarSituacaoFinalActionPerformed() {
        situacaoFinal = findSituacao(null);
        if (situacaoFinal == null) {
            txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
        } else {
            txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            txtSituacaoFinal.setLong(situacaoFinal.getIdentificador());
        }
    }

    /**
     * A null id opens FinderFrame.findOne on the situation DAO; otherwise
     * Service.simpleFindByPrimaryKey fetches that id. Either way a service error is logged, shown
     * in a dialog and turned into a null return.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {
            // The null id from the search buttons and the positive ids from focus loss are the
            // only two inputs the callers send.
            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * Swaps between the two situation modes and resets the fields of the mode being entered, so
     * earlier entries are lost on each switch. Example: choosing the group radio hides the range
     * panel and sets the group id to 0 with a placeholder name; choosing the situation radio again
     * restores the range 0 to 9999999.
     */
    private void HabilitarPainel() {
        // Situation mode hides and disables the group widgets, then re-enables the range inputs
        // and search buttons while keeping both descriptions read-only.
        if (rdbSitPedido.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            txtIdGrupSit.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisaGrupSit.setEnabled(false);
            pnlSituacao.setVisible(true);
            txtSituacaoInicial.setEnabled(true);
            txtSituacaoFinal.setEnabled(true);
            txtSituacaoInicial.setLong(0L);
            txtSituacaoFinal.setLong(9999999L);
            txtDescSituacaoInicial.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(true);
            btnPesquisarSituacaoFinal.setEnabled(true);
        } else if (rdbGrupSit.isSelected()) {
            pnlSituacao.setVisible(false);
            txtSituacaoInicial.setEnabled(false);
            txtSituacaoFinal.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(false);
            btnPesquisarSituacaoFinal.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação inexistente.");
            txtDescSituacaoFinal.setText("Situação inexistente.");
            pnlGrupoDeSituacoes.setVisible(true);
            txtIdGrupSit.setEnabled(true);
            txtIdGrupSit.setLong(0L);
            txtDescGrupSit.setEnabled(false);
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            btnPesquisaGrupSit.setEnabled(true);
        }
    }

    /**
     * A positive id is fetched by primary key. A null, zero or negative id opens the finder
     * instead, so leaving the group id field empty, or at its preset 0, brings up a selection
     * window. ExceptionService passes to the caller.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        // The null check comes first so the comparison never unboxes null.
        if (id != null && id > 0) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        }
    }

    /**
     * Null leaves the id field as is and only changes the description; a found group writes back
     * its identifier and description.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial == null) {
            txtDescGrupSit.setText("Grupo de Situações inexistente.");
        } else {
            txtIdGrupSit.setLong(Inicial.getIdentificador());
            txtDescGrupSit.setText(Inicial.getDescricao());
        }
    }

    /**
     * Visibility tracks the checkbox. It is called from the item listener and once from
     * initCheckBoxEvents.
     */
    private void chcFiltrarClienteItemStateChanged() {
        if (chkFiltrarCliente.isSelected()) {
            pnlClientes.setVisible(true);
        } else {
            pnlClientes.setVisible(false);
        }
    }

    /**
     * Same as the client version, for pnlRepresentante.
     */
    private void chcFiltrarRepresentanteItemStateChanged() {
        if (chkFiltrarRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
        } else {
            pnlRepresentante.setVisible(false);
        }
    }

        /**
         * Registers this panel as focus listener of the two company id fields and as action
         * listener of the two company search buttons; focusLost and actionPerformed tell them
         * apart by event source.
         */
        private void addEvent() {
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);

        btnPesquisarEmpresaInicial.addActionListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
    }

    /**
     * Makes the description fields read-only, hides the group, company and date panels, and
     * selects situation mode, which gives the panel layout HabilitarPainel produces for that mode.
     * The client and representative panels are hidden later, by initCheckBoxEvents.
     */
    private void visibleAndEnabledPanels() {
        txtDescricaoEmpresaFinal.setEnabled(false);
        txtDescricaoEmpresaInicial.setEnabled(false);
        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtClienteFinal.setEnabled(false);
        txtRepresentanteFinal.setEnabled(false);
        pnlGrupoDeSituacoes.setVisible(false);
        txtRepresentanteInicial.setEnabled(false);
        pnlEmpresa.setVisible(false);
        // Selecting the radio here sets the mode that print and isValidBeforePrint check; the
        // values for that mode come from initializeFields.
        rdbSitPedido.setSelected(true);
        pnlSelecaoDatas.setVisible(false);
    }

    /**
     * Defaults: the company range starts at the logged company at both ends, the situation range
     * at 0 through 9999999, and the final client and representative ids at 9999999. The initial
     * client and representative ids are left empty, so those filters need an initial pick before
     * validation passes.
     */
    private void initializeFields() {
        // getLogedEmpresa is read four times, once for each company id field and each company name
        // field.
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtSituacaoFinal.setLong(9999999L);
        txtSituacaoInicial.setLong(0L);
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");
        txtClienteFinal.setText("Cliente inexistente.");
        txtClienteInicial.setText("Cliente inexistente.");
        // Only the final client and representative ids get a value; the matching initial ids stay
        // empty.
        txtIdClienteFinal.setLong(9999999L);
        txtIdRepresentanteFinal.setLong(9999999L);
        txtRepresentanteInicial.setText("Representante inexistente.");
        txtRepresentanteFinal.setText("Representante inexistente.");
        rdbSitPedido.setSelected(true);
    }

    /**
     * Same visibility rule, for the date panel; unlike the client and representative panels,
     * visibleAndEnabledPanels hides it directly.
     */
    private void chcFiltrarDatasItemStateChanged() {
        if (chkFiltrarDatas.isSelected()) {
            pnlSelecaoDatas.setVisible(true);
        } else {
            pnlSelecaoDatas.setVisible(false);
        }
    }

    /**
     * Maps the selected sort radio to a column expression for ORDENACAO_INFERIOR. The checks are
     * independent, but the button group allows at most one match. Example: rdbNumeroNota gives
     * np.numero_nota.
     */
    private String getOrdenacaoInferior() {
        if (rdbDataEmissao.isSelected()) {
            return "p.data_emissao";
        }
        if (rdbDataFaturamento.isSelected()) {
            return "np.data_emissao";
        }
        if (rdbDataPrevSaida.isSelected()) {
            return "p.data_previsao_saida";
        }
        if (rdbIDCliente.isSelected()) {
            return "c.id_cliente";
        }
        if (rdbNomeCliente.isSelected()) {
            return "pesCliente.nome";
        }
        if (rdbNumeroNota.isSelected()) {
            return "np.numero_nota";
        }
        // Returns an empty string when no sort radio is selected; setRadios selects one at start.
        return "";
    }

    /**
     * The master sort follows the situation mode: the group id in group mode, the situation id
     * otherwise.
     */
    private String getOrdenacaoMaster() {
        if (rdbGrupSit.isSelected()) {
            return "gs.id_grupo_de_situacoes";
        }
        if (rdbSitPedido.isSelected()) {
            return "s.id_situacao_pedidos";
        }
        return "";
    }

    /**
     * Returns null, not an empty string, when not breaking by representative, unlike the other two
     * sort getters.
     */
    private String getOrdenacaoIntermediaria() {
        if (chkQuebrarPorRepresentante.isSelected()) {
            return "r.id_representante";
        }
        return null;
    }

    /**
     * Returns 0 for rdbDtEmissaoPed, 1 for rdbDtPrevSaiPEd, 2 for rdbDtEmissaoNota, 3 for
     * rdbDtPrevFat, and null when none is selected; the early returns stop at the first match.
     */
    private Integer getTipoData() {
        Integer tipoData = null;
        if (rdbDtEmissaoPed.isSelected()) {
            tipoData = 0;
            return tipoData;
        }
        if (rdbDtPrevSaiPEd.isSelected()) {
            tipoData = 1;
            return tipoData;
        }
        if (rdbDtEmissaoNota.isSelected()) {
            tipoData = 2;
            return tipoData;
        }
        if (rdbDtPrevFat.isSelected()) {
            tipoData = 3;
            return tipoData;
        }
        return tipoData;
    }

    /**
     * Sets the default selections: client-id sort, situation mode and the first date type. This
     * way getOrdenacaoInferior, getOrdenacaoMaster and getTipoData all return a value before the
     * user changes anything.
     */
    private void setRadios() {
        rdbIDCliente.setSelected(true);
        rdbSitPedido.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    /**
     * Gives printReportPanel1 this panel as its PrintReportListener, the interface under which
     * print and isValidBeforePrint are overridden here.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Runs the client and representative visibility handlers once so their panels start in step
     * with the checkboxes, since item listeners fire only on a change.
     */
    private void initCheckBoxEvents() {
        chcFiltrarClienteItemStateChanged();
        chcFiltrarRepresentanteItemStateChanged();
    }

}
