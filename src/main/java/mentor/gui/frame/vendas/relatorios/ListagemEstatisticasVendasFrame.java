/*
 * Builds the panel for a sales statistics listing and turns its choices into a parameter map for a
 * Jasper report. The user picks how to filter order situations: either an ID range of situations
 * or a single situation group. Optional ranges can be added for dates, clients, representatives
 * and client classifications, plus a sort order. The constructor lays out the widgets and then
 * sets default ranges, placeholder texts and radio choices. Checkboxes and the two situation
 * radios show or hide their sections, and ID fields look up their entity when focus leaves them or
 * when a search button is pressed. When printing is requested, isValidBeforePrint checks each
 * active range, and print then sends the map to one of two report files, chosen by the situation
 * mode.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so that printReportPanel1, which receives this panel in
 * initPropriets, can call back into isValidBeforePrint and print. All filter state is read
 * straight from the Swing fields at print time. The only other state is kept in the few plain
 * fields declared first.
 */
public class ListagemEstatisticasVendasFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Passed unchanged to the report under the IMPRIMIR key.
     */
    Integer imprimi = null;
    Integer filtrarSit = 0;
    /**
     * Holds the last situation returned by the initial lookup or finder. It is null when nothing
     * has been looked up, when nothing was found, or when the lookup failed. Its description fills
     * txtDescSituacaoInicial, while the report takes the ID from txtSituacaoInicial.
     */
    SituacaoPedidos situacaoInicial = null;
    /**
     * Same role as situacaoInicial, but for the final bound of the situation range.
     */
    SituacaoPedidos situacaoFinal = null;
    /**
     * Receives the errors caught by the lookups and by print; the errors are logged here together
     * with their stack trace.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Groups rdbSitPedido and rdbGrupSit so that only one situation mode can be selected at a
     * time. That choice decides which situation keys print puts in the map, which report file is
     * used, and whether isValidBeforePrint checks the situation range.
     */
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoSearchButton btnPesqClienteFinal;
    private ContatoSearchButton btnPesqClienteInicial;
    private ContatoSearchButton btnPesqRepresentanteFinal;
    private ContatoSearchButton btnPesqRepresentanteInicial;
    private ContatoSearchButton btnPesquisaGrupSit;
    private ContatoSearchButton btnPesquisarSituacaoFinal;
    private ContatoSearchButton btnPesquisarSituacaoInicial;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarClassificacaoCliente;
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
    /**
     * Range finder over client classifications, using the DAO set in initPropriets. Its initial
     * and final identifier codes always go to the report. FILTRAR_CLASSIFICACAO_CLIENTE tells the
     * report whether to apply them.
     */
    private RangeEntityFinderFrame finderClassificacaoCliente;
    private ContatoButtonGroup groupOrdem;
    /**
     * Holds the three sort radios, which getOrdenacao maps to the ORDENACAO expression.
     */
    private ContatoButtonGroup groupOrdenarCliente;
    private ContatoButtonGroup groupOrdenarProduto;
    /**
     * Holds the three date-type radios, which print maps to the TIPO_DATA codes 0, 1 and 2.
     */
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoRel;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblDescGrupSitInicial;
    private ContatoLabel lblIdGrupSitInicial;
    private ContatoLabel lblSitFinal;
    private ContatoLabel lblSitInicial;
    private ContatoLabel lblSituacaoFinal;
    private ContatoLabel lblSituacaoInicial;
    private ContatoPanel pnlClassificacaoCliente;
    private ContatoPanel pnlClientes;
    private ContatoPanel pnlFiltrarClassificacaoCliente;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlGrupoDeSituacoes;
    private ContatoPanel pnlRepresentante;
    private ContatoPanel pnlSelecaoBusca;
    private ContatoPanel pnlSelecaoDatas;
    private ContatoPanel pnlSituacao;
    private ContatoPanel pnlTipoRelatorio2;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDtEmissaoNota;
    private ContatoRadioButton rdbDtEmissaoPed;
    private ContatoRadioButton rdbDtPrevSaiPEd;
    private ContatoRadioButton rdbGrupSit;
    private ContatoRadioButton rdbIDCliente;
    private ContatoRadioButton rdbNomeCliente;
    private ContatoRadioButton rdbSitPedido;
    private ContatoRadioButton rdbValorPedido;
    private ContatoTextField txtClienteFinal;
    private ContatoTextField txtClienteInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescGrupSit;
    private ContatoTextField txtDescSituacaoFinal;
    private ContatoTextField txtDescSituacaoInicial;
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdGrupSit;
    private ContatoLongTextField txtIdRepresentanteFinal;
    private ContatoLongTextField txtIdRepresentanteInicial;
    private ContatoTextField txtRepresentanteFinal;
    private ContatoTextField txtRepresentanteInicial;
    private ContatoLongTextField txtSituacaoFinal;
    private ContatoLongTextField txtSituacaoInicial;

    /**
     * Cria um novo Frame.
     */
    public ListagemEstatisticasVendasFrame() {
        // initComponents has to run first because it creates every widget that the later init
        // steps and the visibility handlers touch. Calling any of them earlier would hit null
        // fields.
        initComponents();
        initPropriets();
        initRadios();
        initText();
        initLong();
        initFields();
        // Runs the three visibility handlers once by hand so that each filter section starts out
        // matching its checkbox. The item listeners only react to later changes, so without these
        // calls the sections would stay visible even with their boxes clear.
        chcFiltrarDatasItemStateChanged();
        chcFiltrarClienteItemStateChanged();
        chcFiltrarRepresentanteItemStateChanged();
        // These radios are selected again after initRadios. HabilitarPainel is wired only to
        // action listeners, and Swing's setSelected does not fire an action event, so it does not
        // run here. That is why initFields hides the group section itself for this default
        // situation mode.
        rdbSitPedido.setSelected(true);
        rdbIDCliente.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    /**
     * Creates every widget first, then builds each titled section and adds it to this panel with
     * grid constraints. The gridy values set the section order from top to bottom: dates 1,
     * situation mode 2, group 3, situation range 4, client checkbox 5, clients 6, representative
     * checkbox 7, representatives 8, classification checkbox 9, classification 10, ordering 12,
     * closing text 13, print buttons 14.
     */
    private void initComponents() {
        groupTipoData = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        groupOrdenarProduto = new ContatoButtonGroup();
        groupOrdenarCliente = new ContatoButtonGroup();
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
        pnlSelecaoDatas = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        rdbDtEmissaoPed = new ContatoRadioButton();
        rdbDtPrevSaiPEd = new ContatoRadioButton();
        rdbDtEmissaoNota = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        lblCodFinal = new ContatoLabel();
        lblCodInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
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
        pnlGrupoDeSituacoes = new ContatoPanel();
        lblIdGrupSitInicial = new ContatoLabel();
        txtIdGrupSit = new ContatoLongTextField();
        txtDescGrupSit = new ContatoTextField();
        lblDescGrupSitInicial = new ContatoLabel();
        btnPesquisaGrupSit = new ContatoSearchButton();
        pnlSelecaoBusca = new ContatoPanel();
        rdbSitPedido = new ContatoRadioButton();
        rdbGrupSit = new ContatoRadioButton();
        pnlTipoRelatorio2 = new ContatoPanel();
        rdbIDCliente = new ContatoRadioButton();
        rdbNomeCliente = new ContatoRadioButton();
        rdbValorPedido = new ContatoRadioButton();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlClassificacaoCliente = new ContatoPanel();
        finderClassificacaoCliente = new RangeEntityFinderFrame();
        pnlFiltrarClassificacaoCliente = new ContatoPanel();
        chkFiltrarClassificacaoCliente = new ContatoCheckBox();

        pnlRepresentante.setBorder(BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(461, 120));

        // The representative grid puts the ID in column 0, the disabled name in column 1 and the
        // search button in column 2. Rows 2 and 3 hold the initial label and widgets, and rows 4
        // and 5 hold the final ones.
        contatoLabel5.setText("Identificador");
        // A fresh GridBagConstraints for each component resets every field to its default. That
        // way an anchor or inset set for one widget cannot carry over to the next one added.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(contatoLabel8, gridBagConstraints);

        // Leaving the final representative ID field looks up the typed ID and fills the name
        // beside it. The initial field below is wired the same way.
        txtIdRepresentanteFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteFinal, gridBagConstraints);

        txtIdRepresentanteInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdRepresentanteInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtRepresentanteFinal, gridBagConstraints);

        // The search buttons call the find methods with null instead of the typed ID. Whatever the
        // lookup returns then fills both the name and the ID field.
        btnPesqRepresentanteInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteInicial, gridBagConstraints);

        btnPesqRepresentanteFinal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteFinal, gridBagConstraints);

        // The representative section sits at gridy 8, right below its checkbox at row 7. It is
        // hidden whenever that checkbox is clear.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlRepresentante, gridBagConstraints);

        // The client section uses the same column layout as the representative section, but one
        // row higher. Rows 1 and 2 hold the initial label and widgets, and rows 3 and 4 hold the
        // final ones.
        pnlClientes.setBorder(BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlClientes.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlClientes.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(contatoLabel4, gridBagConstraints);

        // Leaving either client ID field starts a lookup that fills the disabled name field beside
        // it. A search button can do the same lookup.
        txtIdClienteFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteFinal, gridBagConstraints);

        txtIdClienteInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdClienteInicialFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtClienteFinal, gridBagConstraints);

        btnPesqClienteInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteInicial, gridBagConstraints);

        btnPesqClienteFinal.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesqClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteFinal, gridBagConstraints);

        // The client section goes at gridy 6, directly below its checkbox panel at row 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlClientes, gridBagConstraints);

        // In the date section, contatoPanel1 holds the radios that choose which date the range
        // applies to. contatoPanel2 holds the start and end fields side by side.
        pnlSelecaoDatas.setBorder(BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // Adding the radios to groupTipoData makes the three date types mutually exclusive. print
        // reads the selection directly when it builds TIPO_DATA.
        groupTipoData.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Dt. Emissão Ped.");
        rdbDtEmissaoPed.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDtEmissaoPedActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtEmissaoPed, gridBagConstraints);

        groupTipoData.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Data Prev. Saída Ped.");
        rdbDtPrevSaiPEd.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbDtPrevSaiPEdActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtPrevSaiPEd, gridBagConstraints);

        groupTipoData.add(rdbDtEmissaoNota);
        rdbDtEmissaoNota.setText("Dt. Emissão Nota");
        rdbDtEmissaoNota.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbDtEmissaoNotaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(rdbDtEmissaoNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);

        // The end date goes in column 1 with a 7-pixel left inset that separates it from the start
        // date in column 0. Both labels sit in row 1 and both fields in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 7, 0, 0);
        contatoPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(lblCodInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);

        // The date section is placed at the top row of this panel with horizontal weight 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        add(pnlSelecaoDatas, gridBagConstraints);

        // In the situation section, the initial ID sits at row 1 and the final ID at row 3 of
        // column 0. Disabled description fields fill column 1 and the search buttons fill column
        // 2. The labels take rows 0 and 2.
        pnlSituacao.setBorder(BorderFactory.createTitledBorder(null, "Situação dos Pedidos", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlSituacao.setMaximumSize(new java.awt.Dimension(150, 120));
        pnlSituacao.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlSituacao.setPreferredSize(new java.awt.Dimension(461, 120));

        lblSitInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);

        txtSituacaoInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtSituacaoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlSituacao.add(txtSituacaoInicial, gridBagConstraints);

        lblSitFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitFinal, gridBagConstraints);

        txtSituacaoFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);

        // The description fields stay disabled because the lookups write them; the user never
        // types into them.
        txtDescSituacaoInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(txtDescSituacaoInicial, gridBagConstraints);

        txtDescSituacaoFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(txtDescSituacaoFinal, gridBagConstraints);

        btnPesquisarSituacaoInicial.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);

        btnPesquisarSituacaoFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarSituacaoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(btnPesquisarSituacaoFinal, gridBagConstraints);

        lblSituacaoInicial.setText("Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoInicial, gridBagConstraints);

        lblSituacaoFinal.setText("Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlSituacao.add(lblSituacaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        add(pnlSituacao, gridBagConstraints);

        // The group section is hidden at start by initFields, and HabilitarPainel shows it when
        // group mode is chosen. The group ID sits in column 0, the disabled description in column
        // 1 and the search button in column 2, all in row 1.
        pnlGrupoDeSituacoes.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Situações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new java.awt.Dimension(461, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new java.awt.Dimension(461, 95));

        lblIdGrupSitInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);

        // Leaving the group ID field passes the typed value straight to findGrupoSituacaoInicial.
        // What happens next depends on whether that value is positive.
        txtIdGrupSit.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdGrupSitFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(txtIdGrupSit, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(txtDescGrupSit, gridBagConstraints);

        lblDescGrupSitInicial.setText("Grupo de Situação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlGrupoDeSituacoes.add(lblDescGrupSitInicial, gridBagConstraints);

        btnPesquisaGrupSit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupSitActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSit, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        // Both mode radios run HabilitarPainel, which swaps the situation section for the group
        // section and resets the fields of the one being shown.
        pnlSelecaoBusca.setBorder(BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new java.awt.Dimension(357, 50));
        pnlSelecaoBusca.setPreferredSize(new java.awt.Dimension(357, 50));

        GroupSituacaoPedido.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new GridBagConstraints());

        GroupSituacaoPedido.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSelecaoBusca, gridBagConstraints);

        // The sort radios have no listeners; getOrdenacao reads which one is selected at print
        // time.
        pnlTipoRelatorio2.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio2.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlTipoRelatorio2.setPreferredSize(new java.awt.Dimension(357, 50));

        groupOrdenarCliente.add(rdbIDCliente);
        rdbIDCliente.setText("ID. Cliente");
        pnlTipoRelatorio2.add(rdbIDCliente, new GridBagConstraints());

        groupOrdenarCliente.add(rdbNomeCliente);
        rdbNomeCliente.setText("Nome Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        pnlTipoRelatorio2.add(rdbNomeCliente, gridBagConstraints);

        groupOrdenarCliente.add(rdbValorPedido);
        rdbValorPedido.setText("Valor Pedido");
        pnlTipoRelatorio2.add(rdbValorPedido, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio2, gridBagConstraints);

        // Each filter checkbox sits alone in a panel with an empty border, placed just above the
        // section it controls.
        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(357, 30));

        chcFiltrarRepresentante.setText("Filtrar Representante");
        // The item listener shows or hides the representative section. The action listener
        // registered next does nothing for it.
        chcFiltrarRepresentante.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarRepresentanteItemStateChanged(evt);
            }
        });
        chcFiltrarRepresentante.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarRepresentanteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(357, 30));

        chcFiltrarDatas.setText("Filtrar datas");
        // Ticking or clearing the date checkbox shows or hides pnlSelecaoDatas through the same
        // kind of handler.
        chcFiltrarDatas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(357, 30));

        chcFiltrarCliente.setText("Filtrar Cliente");
        chcFiltrarCliente.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarClienteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        // The closing-text component goes at row 13 and the print panel at row 14. Row 14 has
        // weighty 1.0, so spare height goes to the last row and the sections above stay together
        // at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // The classification section is shown and hidden through addComponentToControlVisibility
        // in initPropriets, not through an item listener as the other filters are.
        pnlClassificacaoCliente.setBorder(BorderFactory.createTitledBorder(null, "Classificação Cliente", javax.swing.border.TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlClassificacaoCliente.add(finderClassificacaoCliente, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlClassificacaoCliente, gridBagConstraints);

        pnlFiltrarClassificacaoCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarClassificacaoCliente.setMinimumSize(new java.awt.Dimension(200, 30));
        pnlFiltrarClassificacaoCliente.setPreferredSize(new java.awt.Dimension(357, 30));

        chkFiltrarClassificacaoCliente.setText("Filtrar Classificação Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarClassificacaoCliente.add(chkFiltrarClassificacaoCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarClassificacaoCliente, gridBagConstraints);

    }

    /**
     * Each AWT handler here forwards to a no-argument method further down, which holds the real
     * logic.
     */
    private void txtIdClienteInicialFocusLost(FocusEvent evt) {
        txtIdClienteInicialFocusLost();
    }

    private void txtIdClienteFinalFocusLost(FocusEvent evt) {
        txtIdClienteFinalFocusLost();
    }

    /**
     * Passes null rather than the typed ID. The lookup result then writes both the name and the
     * client's own ID.
     */
    private void btnPesqClienteInicialActionPerformed(ActionEvent evt) {
        findClienteInicial(null);
    }

    private void btnPesqClienteFinalActionPerformed(ActionEvent evt) {
        findClienteFinal(null);
    }

    private void txtIdRepresentanteFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtIdRepresentanteFinalFocusLost();
    }

    private void txtIdRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtIdRepresentanteInicialFocusLost();
    }

    private void btnPesqRepresentanteInicialActionPerformed(ActionEvent evt) {
        findRepresentanteInicial(null);
    }

    private void btnPesqRepresentanteFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findRepresentanteFinal(null);
    }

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
     * Both mode radios call the same method, which reads the current selection itself; it does not
     * rely on which radio fired.
     */
    private void rdbSitPedidoActionPerformed(java.awt.event.ActionEvent evt) {
        HabilitarPainel();
    }

    private void rdbGrupSitActionPerformed(ActionEvent evt) {
        HabilitarPainel();
    }

    /**
     * A null ID always takes the finder branch of findGrupoSituacaoInicial. An ExceptionService
     * here is only logged, without the error dialog that the client and representative lookups
     * show.
     */
    private void btnPesquisaGrupSitActionPerformed(ActionEvent evt) {
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    private void txtIdGrupSitFocusLost(FocusEvent evt) {
        try {
            // With the default 0 or an empty field, simply leaving the field opens the group
            // finder instead of doing a key lookup. Cancelling that finder leaves the previous
            // description as it was.
            findGrupoSituacaoInicial(txtIdGrupSit.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * The checkbox wrappers delegate to no-argument versions so that the constructor can apply the
     * same visibility logic without an event.
     */
    private void chcFiltrarDatasItemStateChanged(ItemEvent evt) {
        chcFiltrarDatasItemStateChanged();
    }

    private void chcFiltrarClienteItemStateChanged(ItemEvent evt) {
        chcFiltrarClienteItemStateChanged();
    }

    private void chcFiltrarRepresentanteItemStateChanged(ItemEvent evt) {
        chcFiltrarRepresentanteItemStateChanged();
    }

    private void rdbDtEmissaoPedActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbDtPrevSaiPEdActionPerformed(ActionEvent evt) {
    }

    private void rdbDtEmissaoNotaActionPerformed(ActionEvent evt) {
    }

    private void chcFiltrarRepresentanteActionPerformed(ActionEvent evt) {
    }

    /**
     * Reads every range field whether or not its checkbox is ticked. The FILTRAR_* flags tell the
     * report which ranges to apply, so hidden sections still send their values. For example, the
     * default client range 0..9999999 is sent with FILTRAR_CLIENTE off. Only the situation keys
     * depend on the mode.
     */
    @Override
    public void print(String name, int op) {
        try {
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();
            String orderProd = "";
            Short tipoData = 0;
            // A raw map keyed by the parameter names that the Jasper report expects. Values are
            // Integer, Long, Short, Date and String, depending on the key.
            HashMap h = new HashMap();
            // Pesquisar por Situacao ou Grupo de Situacoes
            if (rdbSitPedido.isSelected()) {
                h.put("ID_SITUACAO_INICIAL", txtSituacaoInicial.getLong().intValue());
                h.put("ID_SITUACAO_FINAL", txtSituacaoFinal.getLong().intValue());
            } else if (rdbGrupSit.isSelected()) {
                h.put("ID_GRUPO_SIT_PED", txtIdGrupSit.getLong());
            }
            //----------------------------------------------------------------- Determinar o Tipo de Data Selecionada
            if (rdbDtEmissaoPed.isSelected()) {
                tipoData = 0;
            } else if (rdbDtPrevSaiPEd.isSelected()) {
                tipoData = 1;
            }
            // This check stands apart from the chain above. Because the three radios share one
            // group, only one can be selected, so the result is the same as a single chain.
            if (rdbDtEmissaoNota.isSelected()) {
                tipoData = 2;
            }
            // Client and representative bounds are sent as ints, narrowed from the Long field
            // values.
            h.put("ID_CLIENTE_INICIAL", txtIdClienteInicial.getLong().intValue());
            h.put("ID_CLIENTE_FINAL", txtIdClienteFinal.getLong().intValue());

            h.put("ID_REPRESENTANTE_INICIAL", txtIdRepresentanteInicial.getLong().intValue());
            h.put("ID_REPRESENTANTE_FINAL", txtIdRepresentanteFinal.getLong().intValue());

            h.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            h.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            h.put("FILTRAR_CLASSIFICACAO_CLIENTE", chkFiltrarClassificacaoCliente.isSelectedFlag());
            // The classification codes come from the range finder and are sent even while the
            // classification filter is off.
            h.put("CLASSIFICACAO_CLIENTE_INICIAL", finderClassificacaoCliente.getIdentificadorCodigoInicial());
            h.put("CLASSIFICACAO_CLIENTE_FINAL", finderClassificacaoCliente.getIdentificadorCodigoFinal());
            h.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag());
            h.put("IMPRIMIR", imprimi);
            h.put("DATA_INICIAL", dataInicial);
            h.put("DATA_FINAL", dataFinal);
            // The sort expression comes from getOrdenacao and is placed in the report's ORDENACAO
            // parameter.
            h.put("ORDENACAO", getOrdenacao());
            h.put("TIPO_DATA", tipoData);
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file follows the situation mode. Situation mode uses
            // LISTAGEM_ESTATISTICA_VENDAS, and any other state uses the _GRUPO file. Both live
            // under the listing path from CoreReportUtil, and op is passed on to exportSQL as
            // received.
            if (rdbSitPedido.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ESTATISTICA_VENDAS.jasper", h, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ESTATISTICA_VENDAS_GRUPO.jasper", h, op);

            }
        } catch (ExceptionService ex) {
            // An ExceptionService raised while building or exporting the report is logged with its
            // class and shown as a generic error dialog. The report is not produced.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks the active sections in a fixed order: dates, client, situation range, representative.
     * It stops at the first failure, showing a message and moving focus to the field to fix.
     * Sections with a clear checkbox are skipped, and the situation range is checked only in
     * situation mode.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The start and end dates are read once here for the null checks, then read again for the
        // order check.
        if (chcFiltrarDatas.isSelected()) {
            Date in = txtDataInicial.getCurrentDate();
            Date fin = txtDataFinal.getCurrentDate();
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarCliente.isSelected()) {
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente inicial.");
                txtIdClienteInicial.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente final.");
                txtIdClienteFinal.requestFocus();
                return false;
            } else if (txtIdClienteFinal.getLong() < txtIdClienteInicial.getLong()) {
                DialogsHelper.showError("Cliente final deve ser maior ou igual ao Cliente inicials.");
                txtIdClienteFinal.requestFocus();
                return false;
            }
        }
        if (rdbSitPedido.isSelected()) {
            if (txtSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação Inicial.");
                txtSituacaoInicial.requestFocus();
                return false;
            } else if (txtSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação Final.");
                txtSituacaoFinal.requestFocus();
                return false;
            } else if (txtSituacaoInicial.getLong() > txtSituacaoFinal.getLong()) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarRepresentante.isSelected()) {
            if (txtIdRepresentanteInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Representante inicial.");
                txtIdRepresentanteInicial.requestFocus();
                return false;
            } else if (txtIdRepresentanteFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Representante final.");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            } else if (txtIdRepresentanteFinal.getLong() < txtIdRepresentanteInicial.getLong()) {
                DialogsHelper.showError("Representante final deve ser maior ou igual ao Representante inicials.");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Static check: true only when a menu node is selected and its list report prints as non-blank
     * text.
     */
    public static boolean isSupported() {
        // The selected node is fetched again for each part of the condition. The && operators stop
        // at the first null, so a missing node or a missing report returns false.
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Only positive IDs are looked up. An empty field or 0 (the default initial bound) just shows
     * the not-found text, and the ID stays as it is, so a range that starts at 0 is still valid
     * for printing.
     */
    private void txtIdClienteInicialFocusLost() {
        if (txtIdClienteInicial.getLong() != null && txtIdClienteInicial.getLong() > 0) {
            findClienteInicial(txtIdClienteInicial.getLong());
        } else {
            txtClienteInicial.setText("Cliente inexistente");
        }
    }

    /**
     * Same rule for the final client field. A typed 0 shows "Cliente inexistente" and leaves the 0
     * in the field.
     */
    private void txtIdClienteFinalFocusLost() {
        if (txtIdClienteFinal.getLong() != null && txtIdClienteFinal.getLong() > 0) {
            findClienteFinal(txtIdClienteFinal.getLong());
        } else {
            txtClienteFinal.setText("Cliente inexistente");
        }
    }

    /**
     * Positive representative IDs are looked up; anything else writes the not-found text and keeps
     * the typed value.
     */
    private void txtIdRepresentanteInicialFocusLost() {
        if (txtIdRepresentanteInicial.getLong() != null && txtIdRepresentanteInicial.getLong() > 0) {
            findRepresentanteInicial(txtIdRepresentanteInicial.getLong());
        } else {
            txtRepresentanteInicial.setText("Representante inexistente");
        }
    }

    private void txtIdRepresentanteFinalFocusLost() {
        if (txtIdRepresentanteFinal.getLong() != null && txtIdRepresentanteFinal.getLong() > 0) {
            findRepresentanteFinal(txtIdRepresentanteFinal.getLong());
        } else {
            txtRepresentanteFinal.setText("Representante inexistente");
        }
    }

    /**
     * On success, shows the person's name and writes back the client's own ID. A not-found or
     * inactive result leaves the typed ID in place and only changes the name text. A service error
     * shows a dialog and leaves both fields untouched.
     */
    private void findClienteFinal(Long aLong) {
        try {
            Cliente c = ClienteUtilities.findCliente(aLong);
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
     * Follows the same result handling as findClienteFinal, but fills the initial name and ID
     * fields.
     */
    private void findClienteInicial(Long aLong) {
        try {
            Cliente c = ClienteUtilities.findCliente(aLong);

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
     * Uses the same pattern as the client lookups. The found entity's name and ID fill the fields.
     * Not-found and inactive results only change the name text, and a service error raises a
     * dialog.
     */
    private void findRepresentanteInicial(Long aLong) {
        try {
            Representante c = RepresentanteUtilities.findRepresentante(aLong);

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
     * Final-bound counterpart of findRepresentanteInicial, writing to the final name and ID
     * fields.
     */
    private void findRepresentanteFinal(Long aLong) {
        try {
            Representante c = RepresentanteUtilities.findRepresentante(aLong);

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
     * Only positive IDs trigger a lookup. For 0 or an empty field, situacaoInicial and the
     * description keep whatever they held before. A null result, from a missing row or from a
     * failed lookup, shows the not-found text.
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
     * Final-bound counterpart. A typed 0 leaves situacaoFinal and its description unchanged.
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
     * Opens the finder. If nothing comes back, the ID field keeps its value and only the
     * description turns into the not-found text. Otherwise both the description and the ID are
     * filled from the chosen situation.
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
     * Does the same as the initial search, for the final bound of the range.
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
     * Opens the situation finder when idSituacao is null; otherwise loads the situation by primary
     * key. Either way it returns the result, or null.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {
            if (idSituacao == null) {
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());

            } else {
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
            }

        } catch (ExceptionService ex) {
            // Errors are reported here and then returned as null, so callers handle them like a
            // missing situation. The user sees the error dialog and also the not-found
            // description.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }

    /**
     * Swaps between the two situation modes according to which radio is selected, showing one
     * section and disabling the other's inputs. Each branch also resets the fields of the section
     * it shows, so earlier picks are discarded on every switch.
     */
    private void HabilitarPainel() {
        if (rdbSitPedido.isSelected()) {
            pnlGrupoDeSituacoes.setVisible(false);
            txtIdGrupSit.setEnabled(false);
            txtDescGrupSit.setEnabled(false);
            btnPesquisaGrupSit.setEnabled(false);

            pnlSituacao.setVisible(true);
            txtSituacaoInicial.setEnabled(true);
            txtSituacaoFinal.setEnabled(true);
            // Entering situation mode resets the range to 0..9999999, which is wider than the 999
            // upper bound set by initLong. It also resets both descriptions to placeholder text.
            txtSituacaoInicial.setLong(0L);
            txtSituacaoFinal.setLong(9999999L);
            txtDescSituacaoInicial.setEnabled(false);
            txtDescSituacaoInicial.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setText("Situação Inexistente.");
            txtDescSituacaoFinal.setEnabled(false);
            btnPesquisarSituacaoInicial.setEnabled(true);
            btnPesquisarSituacaoFinal.setEnabled(true);
        } else if (rdbGrupSit.isSelected()) {

            // In group mode the situation range keeps its values but is hidden and disabled. print
            // does not send it in this mode.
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
            // The group ID resets to 0. Leaving that field now opens the group finder, not a key
            // lookup.
            txtIdGrupSit.setLong(0L);
            txtDescGrupSit.setEnabled(false);
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            btnPesquisaGrupSit.setEnabled(true);
        }
    }

    /**
     * IDs above zero are looked up by key. Anything else, including null, opens the group finder;
     * a cancelled finder leaves the screen as it was.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        if (id != null && id > 0) {
            // A key lookup that returns null is still passed on, so the screen shows the not-found
            // description.
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            if (Inicial != null) {
                GrupoSitInicialToScreen(Inicial);
            }
        }
    }

    /**
     * Writes the group's ID and description to the screen. A missing group only shows the
     * not-found description.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial) {
        if (Inicial == null) {
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            return;
        }
        // The ID is written back from the entity, so after a match the field holds the stored
        // group's key.
        txtIdGrupSit.setLong(Inicial.getIdentificador());
        txtDescGrupSit.setText(Inicial.getDescricao());
    }

    /**
     * Hiding a section does not clear its fields. print still sends their values, and the matching
     * FILTRAR_* flag tells the report whether to use them.
     */
    private void chcFiltrarDatasItemStateChanged() {
        if (chcFiltrarDatas.isSelected()) {
            pnlSelecaoDatas.setVisible(true);
        } else {
            pnlSelecaoDatas.setVisible(false);
        }
    }

    /**
     * Shows the client section only while chcFiltrarCliente is ticked.
     */
    private void chcFiltrarClienteItemStateChanged() {
        if (chcFiltrarCliente.isSelected()) {
            pnlClientes.setVisible(true);
        } else {
            pnlClientes.setVisible(false);
        }
    }

    /**
     * Shows the representative section only while chcFiltrarRepresentante is ticked.
     */
    private void chcFiltrarRepresentanteItemStateChanged() {
        if (chcFiltrarRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
        } else {
            pnlRepresentante.setVisible(false);
        }
    }

    private void initPropriets() {
        // Registers this panel as the print listener of printReportPanel1; this is how print and
        // isValidBeforePrint get called.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Ties the classification section's visibility to its checkbox through the checkbox
        // itself, and points the range finder at the client classification DAO.
        chkFiltrarClassificacaoCliente.addComponentToControlVisibility(pnlClassificacaoCliente);
        finderClassificacaoCliente.setBaseDAO(DAOFactory.getInstance().getClassificacaoClientesDAO());
    }

    private void initRadios() {
        // The defaults are situation mode, ordering by client ID, and the order issue date.
        rdbSitPedido.setSelected(true);
        rdbIDCliente.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    private void initText() {
        // The placeholders end with a period. The focus-lost handlers later write the same texts
        // without it.
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");
        txtRepresentanteInicial.setText("Representante inexistente.");
        txtRepresentanteFinal.setText("Representante inexistente.");
        txtClienteFinal.setText("Cliente inexistente.");
        txtClienteInicial.setText("Cliente inexistente.");
    }

    /**
     * Upper bounds start wide so the ranges cover everything until narrowed. The initial bounds
     * start at 0.
     */
    private void initLong() {
        txtIdClienteFinal.setLong(9999999L);
        // Each range has its own default upper bound: clients 9999999, representatives 9999,
        // situations 999.
        txtIdRepresentanteFinal.setLong(9999L);
        txtSituacaoFinal.setLong(999L);
        txtIdClienteInicial.setLong(0L);
        txtIdRepresentanteInicial.setLong(0L);
        txtSituacaoInicial.setLong(0L);
    }

    private void initFields() {
        // The name and description fields are display-only, filled by the lookups. The group
        // section starts hidden because situation mode is the default.
        txtClienteInicial.setEnabled(false);
        txtClienteFinal.setEnabled(false);

        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);

        txtRepresentanteInicial.setEnabled(false);
        txtRepresentanteFinal.setEnabled(false);

        pnlGrupoDeSituacoes.setVisible(false);
    }

    /**
     * Maps the ordering radios to a sort expression, including a third case for order value.
     */
    private String getOrdenacao() {
        // The returned text is placed in the map under ORDENACAO by print.
        if (rdbIDCliente.isSelected()) {
            return "c.id_cliente";
        }
        if (rdbNomeCliente.isSelected()) {
            return "pes.nome";
        }
        // Reached for any state other than the first two radios, which includes rdbValorPedido
        // being selected.
        return "valor_pedido asc";
    }
}
