/*
 * Builds a Swing filter form for a report of orders against a stock position, gathers the user's
 * choices into a parameter map and passes it to the order-report service, whose JasperPrint result
 * RelatorioService exports. Each filter has its own panel with a checkbox or radio button that
 * shows it: a situation range or a situation group, a single order, a date range, and client,
 * representative and stock-centre id ranges. Focus-lost handlers on the id fields and the search
 * buttons look the entity up and write its name beside the id. PrintReportPanel receives this form
 * as its PrintReportListener, and the checks in isValidBeforePrint and the report call in print
 * are the two steps that listener exposes. The constructor's init steps all touch components that
 * initComponents creates, so initComponents must run first.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.listagens.listagempedidosestoque;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.exception.ContatoCNPJException;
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
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.vendas.pedido.relatorios.ListagemCarteiraPedidosClientesFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.localizacao.exceptions.LocalizacaoNotFoundException;
import mentor.utilities.representante.RepresentanteUtilities;
import mentor.utilities.representante.exceptions.RepresentanteNotActiveException;
import mentor.utilities.representante.exceptions.RepresentanteNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * As a ContatoPanel the form is laid out with the GridBagConstraints built in initComponents, as a
 * single column at gridx 0 running from gridy 0 to 17.
 */
public class ListagemPedidosEstoqueFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the last situation found for the initial id, by focus loss or the search button. Only
     * those handlers read it, to fill the description; print takes the id from txtSituacaoInicial
     * instead.
     */
    private SituacaoPedidos situacaoInicial = null;
    /**
     * Holds the last situation found for the final id. It is used only to fill
     * txtDescSituacaoFinal; the report receives the id typed in txtSituacaoFinal.
     */
    private SituacaoPedidos situacaoFinal = null;
    /**
     * Receives errors from the client, representative, situation and group lookups and from print.
     * The stock-centre handlers log through java.util.logging instead.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * The order matters. initRadio selects rdbSitPedido without running HabilitarPainel, because
     * that method is wired only to the radio buttons' action events, so initPanels hides the group
     * panel by hand. initCheck then shows or hides the four filter panels to match their
     * checkboxes.
     */
    public ListagemPedidosEstoqueFrame() {
        initComponents();
        initPropriets();
        initTexts();
        initRadio();
        initLongs();
        initCheck();
        initEnabled();
        initPanels();
    }

    /**
     * Creates every component and wires each id field's focus loss, and each search button, radio
     * button and checkbox, to the private handlers below. The rows are: position date at 0–1,
     * situation mode at 2, group and situation panels at 3 and 4, order filter at 5–6, date,
     * client, representative and stock-centre filters at 7–14, print items at 15, closing text at
     * 16 and the print panel at 17.
     */
    private void initComponents() {
        groupTipoData = new ContatoButtonGroup();
        groupOrdem = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        groupTipoRel = new ContatoButtonGroup();
        groupOrdenarProduto = new ContatoButtonGroup();
        groupOrdenarCliente = new ContatoButtonGroup();
        contatoCNPJException1 = new ContatoCNPJException();
        contatoCheckBox1 = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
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
        pnlLocalizacao = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        txtIdCentroEstoqueFinal = new ContatoLongTextField();
        txtIdCentroEstoqueInicial = new ContatoLongTextField();
        txtCentroEstoqueInicial = new ContatoTextField();
        txtCentroEstoqueFinal = new ContatoTextField();
        btnPesqCentroEstoqueInicial = new ContatoSearchButton();
        btnPesqCentroEstoqueFinal = new ContatoSearchButton();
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
        contatoRadioButton1 = new ContatoRadioButton();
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
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlFiltrarRepresentante = new ContatoPanel();
        chcFiltrarRepresentante = new ContatoCheckBox();
        pnlFiltrarLocalizacao = new ContatoPanel();
        chcFiltrarCentroEstoque = new ContatoCheckBox();
        txtDataPosicao = new ContatoDateTextField();
        lblCodInicial1 = new ContatoLabel();
        chcImprimirItens = new ContatoCheckBox();
        pnlFiltrarPedido = new ContatoPanel();
        chcFiltrarPedido = new ContatoCheckBox();
        pnlPedido = new SearchEntityFrame();

        contatoCheckBox1.setText("contatoCheckBox1");

        GridBagConstraints gridBagConstraints;

        // The print panel is the only row with vertical weight, so it takes the spare height.
        // Anchored north, it keeps the rows above packed at the top of the form.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        // The closing-text component's result is sent as FECHO in print.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The representative range panel is shown or hidden by chcFiltrarRepresentante. Ids sit in
        // column 0, names in column 1 and search buttons in column 2, with the initial values on
        // row 3 and the final values on row 5.
        pnlRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Representante", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlRepresentante.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlRepresentante.setPreferredSize(new java.awt.Dimension(461, 120));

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

        // Leaving the final id field runs a lookup by that id; txtIdRepresentanteFinalFocusLost
        // decides what happens when the field is empty or not positive.
        txtIdRepresentanteFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdRepresentanteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(txtIdRepresentanteFinal, gridBagConstraints);

        txtIdRepresentanteInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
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

        // The search button passes null to findRepresentanteInicial, which hands it to
        // RepresentanteUtilities instead of a typed id.
        btnPesqRepresentanteInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqRepresentanteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteInicial, gridBagConstraints);

        btnPesqRepresentanteFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqRepresentanteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlRepresentante.add(btnPesqRepresentanteFinal, gridBagConstraints);

        // Row 12 sits right under the representative checkbox on row 11, so toggling the checkbox
        // shows or hides the panel beneath it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(pnlRepresentante, gridBagConstraints);

        // The stock-centre range panel is toggled by chcFiltrarCentroEstoque and uses the same
        // grid as the representative panel. Its lookups go through the centre-of-stock DAO, not a
        // utilities class.
        pnlLocalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Centro Estoque", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlLocalizacao.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlLocalizacao.setPreferredSize(new java.awt.Dimension(461, 120));

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(contatoLabel12, gridBagConstraints);

        // Leaving this field runs txtIdLocalizacaoFinalFocusLost, which looks up only positive
        // ids.
        txtIdCentroEstoqueFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroEstoqueFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtIdCentroEstoqueFinal, gridBagConstraints);

        txtIdCentroEstoqueInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroEstoqueInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtIdCentroEstoqueInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtCentroEstoqueInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(txtCentroEstoqueFinal, gridBagConstraints);

        // The search buttons call findCentroEstoqueInicial or findCentroEstoqueFinal with null,
        // which opens FinderFrame on the centre-of-stock DAO.
        btnPesqCentroEstoqueInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCentroEstoqueInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(btnPesqCentroEstoqueInicial, gridBagConstraints);

        btnPesqCentroEstoqueFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqCentroEstoqueFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlLocalizacao.add(btnPesqCentroEstoqueFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlLocalizacao, gridBagConstraints);

        // The client range panel is toggled by chcFiltrarCliente. Here the initial values sit on
        // row 2 and the final values on row 4, one row higher than in the representative and
        // stock-centre panels.
        pnlClientes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlClientes.setMinimumSize(new java.awt.Dimension(461, 120));
        pnlClientes.setPreferredSize(new java.awt.Dimension(461, 120));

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

        // Leaving the final client id runs a lookup only when the id is positive; see
        // txtIdClienteFinalFocusLost.
        txtIdClienteFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdClienteFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(txtIdClienteFinal, gridBagConstraints);

        txtIdClienteInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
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

        btnPesqClienteInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqClienteInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteInicial, gridBagConstraints);

        btnPesqClienteFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesqClienteFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlClientes.add(btnPesqClienteFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlClientes, gridBagConstraints);

        // The date range panel is toggled by chcFiltrarDatas. Its three radio buttons choose which
        // order date the range applies to, and getTipoData sends that choice as TIPO_DATA.
        pnlSelecaoDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMinimumSize(new java.awt.Dimension(461, 82));
        pnlSelecaoDatas.setPreferredSize(new java.awt.Dimension(461, 82));

        // All three date buttons share groupTipoData, so choosing one clears the others; initRadio
        // starts with emission selected.
        groupTipoData.add(rdbDtEmissaoPed);
        rdbDtEmissaoPed.setText("Emissão Ped.");
        rdbDtEmissaoPed.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDtEmissaoPedActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtEmissaoPed, gridBagConstraints);

        groupTipoData.add(rdbDtPrevSaiPEd);
        rdbDtPrevSaiPEd.setText("Prev. Saída Ped.");
        rdbDtPrevSaiPEd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbDtPrevSaiPEdActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(rdbDtPrevSaiPEd, gridBagConstraints);

        // The third date option has no action handler; only getTipoData reads it, mapping it to 2.
        groupTipoData.add(contatoRadioButton1);
        contatoRadioButton1.setText("Prev. Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(contatoRadioButton1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlSelecaoDatas.add(contatoPanel1, gridBagConstraints);

        // contatoPanel2 holds the initial date in column 0 and the final date in column 1, with
        // the labels on row 1 above the fields on row 2.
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
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlSelecaoDatas.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlSelecaoDatas, gridBagConstraints);

        // This panel shares the form with pnlGrupoDeSituacoes on the row above. HabilitarPainel
        // keeps exactly one of the two visible, depending on the mode radio buttons.
        pnlSituacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Situação dos Pedidos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSituacao.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlSituacao.setMinimumSize(new java.awt.Dimension(461, 115));
        pnlSituacao.setPreferredSize(new java.awt.Dimension(461, 115));

        lblSitInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(lblSitInicial, gridBagConstraints);

        // The focus-lost handler fills the description only for a positive id; otherwise it leaves
        // the panel as it is.
        txtSituacaoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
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

        txtSituacaoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtSituacaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlSituacao.add(txtSituacaoFinal, gridBagConstraints);

        // The description fields are never editable; only the lookups and HabilitarPainel write to
        // them.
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

        btnPesquisarSituacaoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarSituacaoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        pnlSituacao.add(btnPesquisarSituacaoInicial, gridBagConstraints);

        btnPesquisarSituacaoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 10.0;
        add(pnlSituacao, gridBagConstraints);

        // The group panel starts hidden (see initPanels) and appears when rdbGrupSit is chosen.
        // Its one id goes to the report as ID_GRUPO_SIT_PED.
        pnlGrupoDeSituacoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Situações", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlGrupoDeSituacoes.setMinimumSize(new java.awt.Dimension(461, 95));
        pnlGrupoDeSituacoes.setPreferredSize(new java.awt.Dimension(461, 95));

        lblIdGrupSitInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoDeSituacoes.add(lblIdGrupSitInicial, gridBagConstraints);

        // Leaving the group id field with an empty value or 0 opens the finder rather than doing
        // nothing, because findGrupoSituacaoInicial treats any non-positive id as "search".
        txtIdGrupSit.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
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

        btnPesquisaGrupSit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaGrupSitActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoDeSituacoes.add(btnPesquisaGrupSit, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlGrupoDeSituacoes, gridBagConstraints);

        // Both mode buttons share GroupSituacaoPedido, so at most one is selected, and print sends
        // the pair as FILTRAR_SITUACAO and FILTRAR_GRUPO.
        pnlSelecaoBusca.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Pesquisar Situação Pedido", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlSelecaoBusca.setMinimumSize(new java.awt.Dimension(461, 50));
        pnlSelecaoBusca.setPreferredSize(new java.awt.Dimension(461, 50));

        GroupSituacaoPedido.add(rdbSitPedido);
        rdbSitPedido.setText("Situações de Pedido");
        rdbSitPedido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSitPedidoActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbSitPedido, new java.awt.GridBagConstraints());

        GroupSituacaoPedido.add(rdbGrupSit);
        rdbGrupSit.setText("Grupo de Situações");
        rdbGrupSit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbGrupSitActionPerformed(evt);
            }
        });
        pnlSelecaoBusca.add(rdbGrupSit, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlSelecaoBusca, gridBagConstraints);

        // The filter checkboxes use item listeners, which run on every change of selection, so the
        // panel below each checkbox tracks its state.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarDatas.setText("Filtrar datas");
        chcFiltrarDatas.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDatasItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarCliente.setText(" Filtrar Cliente");
        chcFiltrarCliente.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarClienteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarRepresentante.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarRepresentante.setText(" Filtrar Representante");
        chcFiltrarRepresentante.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarRepresentanteItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarRepresentante.add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        pnlFiltrarLocalizacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarLocalizacao.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarLocalizacao.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarCentroEstoque.setText("Filtrar Centro Estoque");
        chcFiltrarCentroEstoque.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarCentroEstoqueItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarLocalizacao.add(chcFiltrarCentroEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarLocalizacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataPosicao, gridBagConstraints);

        lblCodInicial1.setText("Data Posição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(lblCodInicial1, gridBagConstraints);

        // Read with isSelected in print and sent as IMPRIMIR_ITENS.
        chcImprimirItens.setText("Imprimir itens");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcImprimirItens, gridBagConstraints);

        pnlFiltrarPedido.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarPedido.setToolTipText("");
        pnlFiltrarPedido.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarPedido.setPreferredSize(new java.awt.Dimension(461, 30));

        chcFiltrarPedido.setText("Filtrar Pedido");
        // Unlike the other filter checkboxes, this one does not show its panel through an item
        // listener. Instead, initTexts registers pnlPedido with the checkbox's own visibility
        // control.
        chcFiltrarPedido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarPedidoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltrarPedido.add(chcFiltrarPedido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarPedido, gridBagConstraints);

        // The order finder spans ten grid columns under its checkbox; print sends its value as
        // PEDIDO.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlPedido, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * The event wrappers from here on only forward to the no-argument handlers further down, so
     * the same logic can run without an event object.
     */
    private void txtIdClienteInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdClienteInicialFocusLost
        txtIdClienteInicialFocusLost();
    }//GEN-LAST:event_txtIdClienteInicialFocusLost

    private void txtIdClienteFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdClienteFinalFocusLost
        txtIdClienteFinalFocusLost();
    }//GEN-LAST:event_txtIdClienteFinalFocusLost

    /**
     * The search button passes null, which findClienteInicial hands straight to
     * ClienteUtilities.findCliente; the focus-lost path passes the typed id instead.
     */
    private void btnPesqClienteInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqClienteInicialActionPerformed
        findClienteInicial(null);
    }//GEN-LAST:event_btnPesqClienteInicialActionPerformed

    private void btnPesqClienteFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqClienteFinalActionPerformed
        findClienteFinal(null);
    }//GEN-LAST:event_btnPesqClienteFinalActionPerformed

    private void txtIdRepresentanteFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdRepresentanteFinalFocusLost
        txtIdRepresentanteFinalFocusLost();
    }//GEN-LAST:event_txtIdRepresentanteFinalFocusLost

    private void txtIdRepresentanteInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdRepresentanteInicialFocusLost
        txtIdRepresentanteInicialFocusLost();
    }//GEN-LAST:event_txtIdRepresentanteInicialFocusLost

    private void btnPesqRepresentanteInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqRepresentanteInicialActionPerformed
        findRepresentanteInicial(null);
    }//GEN-LAST:event_btnPesqRepresentanteInicialActionPerformed

    private void btnPesqRepresentanteFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqRepresentanteFinalActionPerformed
        findRepresentanteFinal(null);
    }//GEN-LAST:event_btnPesqRepresentanteFinalActionPerformed

    /**
     * Field names say CentroEstoque while the handlers say Localizacao; both refer to the same
     * pair of stock-centre fields.
     */
    private void txtIdCentroEstoqueFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdCentroEstoqueFinalFocusLost
        txtIdLocalizacaoFinalFocusLost();
    }//GEN-LAST:event_txtIdCentroEstoqueFinalFocusLost

    private void txtIdCentroEstoqueInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdCentroEstoqueInicialFocusLost
        txtIdLocalizacaoInicialFocusLost();
    }//GEN-LAST:event_txtIdCentroEstoqueInicialFocusLost

    /**
     * The declared LocalizacaoNotFoundException is only written to the java.util.logging log here;
     * the user sees no message.
     */
    private void btnPesqCentroEstoqueInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqCentroEstoqueInicialActionPerformed
        try {
            findCentroEstoqueInicial(null);
        } catch (LocalizacaoNotFoundException ex) {
            Logger.getLogger(ListagemCarteiraPedidosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnPesqCentroEstoqueInicialActionPerformed

    private void btnPesqCentroEstoqueFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesqCentroEstoqueFinalActionPerformed
        try {
            findCentroEstoqueFinal(null);
        } catch (LocalizacaoNotFoundException ex) {
            Logger.getLogger(ListagemCarteiraPedidosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//GEN-LAST:event_btnPesqCentroEstoqueFinalActionPerformed

    private void txtSituacaoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSituacaoInicialFocusLost
        txtSituacaoInicialFocusLost();
    }//GEN-LAST:event_txtSituacaoInicialFocusLost

    private void txtSituacaoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtSituacaoFinalFocusLost
        txtSituacaoFinalFocusLost();
    }//GEN-LAST:event_txtSituacaoFinalFocusLost

    private void btnPesquisarSituacaoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarSituacaoInicialActionPerformed
        btnPesquisarSituacaoInicialActionPerformed();
    }//GEN-LAST:event_btnPesquisarSituacaoInicialActionPerformed

    private void btnPesquisarSituacaoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarSituacaoFinalActionPerformed
        btnPesquisarSituacaoFinalActionPerformed();
    }//GEN-LAST:event_btnPesquisarSituacaoFinalActionPerformed

    /**
     * Both mode buttons run HabilitarPainel, which itself checks which button is selected, so one
     * method serves both.
     */
    private void rdbSitPedidoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbSitPedidoActionPerformed
        HabilitarPainel();
    }//GEN-LAST:event_rdbSitPedidoActionPerformed

    private void rdbGrupSitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbGrupSitActionPerformed
        HabilitarPainel();
    }//GEN-LAST:event_rdbGrupSitActionPerformed

    /**
     * Passing null makes findGrupoSituacaoInicial open the finder. An ExceptionService from the
     * lookup is only logged, with no dialog.
     */
    private void btnPesquisaGrupSitActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisaGrupSitActionPerformed
        try {
            findGrupoSituacaoInicial(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_btnPesquisaGrupSitActionPerformed

    /**
     * This passes the typed id, which may be null for an empty field; null and 0 both lead
     * findGrupoSituacaoInicial to open the finder.
     */
    private void txtIdGrupSitFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdGrupSitFocusLost
        try {
            findGrupoSituacaoInicial(txtIdGrupSit.getLong());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_txtIdGrupSitFocusLost

    private void chcFiltrarDatasItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDatasItemStateChanged
        chcFiltrarDatasItemStateChanged();
    }//GEN-LAST:event_chcFiltrarDatasItemStateChanged

    private void chcFiltrarClienteItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarClienteItemStateChanged
        chcFiltrarClienteItemStateChanged();
    }//GEN-LAST:event_chcFiltrarClienteItemStateChanged

    private void chcFiltrarRepresentanteItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarRepresentanteItemStateChanged
        chcFiltrarRepresentanteItemStateChanged();
    }//GEN-LAST:event_chcFiltrarRepresentanteItemStateChanged

    /**
     * The stock-centre checkbox forwards to the handler named after Localizacao.
     */
    private void chcFiltrarCentroEstoqueItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarCentroEstoqueItemStateChanged
        chcFiltrarLocalizacaoItemStateChanged();
    }//GEN-LAST:event_chcFiltrarCentroEstoqueItemStateChanged

    private void rdbDtEmissaoPedActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDtEmissaoPedActionPerformed
    }//GEN-LAST:event_rdbDtEmissaoPedActionPerformed

    private void rdbDtPrevSaiPEdActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_rdbDtPrevSaiPEdActionPerformed
    }//GEN-LAST:event_rdbDtPrevSaiPEdActionPerformed

    private void chcFiltrarPedidoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcFiltrarPedidoActionPerformed
    }//GEN-LAST:event_chcFiltrarPedidoActionPerformed

    
    public void actionPerformed(ActionEvent e) {
        
    }

    
    public void focusGained(FocusEvent e) {
        
    }

    
    public void focusLost(FocusEvent e) {
        
    }

    /**
     * Every filter value is sent whether its filter is on or not; the FILTRAR_* entries tell the
     * report which ranges apply. This method does no checks of its own, so the values are either
     * ones isValidBeforePrint accepted or whatever the fields hold. The name argument is not read,
     * while op is passed on to RelatorioService.export.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Situation mode and group mode each go as a short 1 or 0. Since both buttons share
            // one ButtonGroup, the pair is 1/0 or 0/1 once initRadio has selected one.
            h.put("FILTRAR_SITUACAO", ((rdbSitPedido.isSelected())?((short)1):((short)0)));
            // getLong can give null for an empty field, and a HashMap stores that null as it is.
            h.put("ID_SITUACAO_INICIAL", txtSituacaoInicial.getLong());
            h.put("ID_SITUACAO_FINAL", txtSituacaoFinal.getLong());
            h.put("FILTRAR_GRUPO", (rdbGrupSit.isSelected())?((short)1):((short)0));
            h.put("ID_GRUPO_SIT_PED", txtIdGrupSit.getLong());
            // The Pedido, centre, client, representative and date flags come from isSelectedFlag,
            // unlike IMPRIMIR_ITENS.
            h.put("FILTRAR_PEDIDO", chcFiltrarPedido.isSelectedFlag());
            h.put("PEDIDO", pnlPedido.getValueIdentificadorCodigo());
            h.put("FILTRAR_CENTRO_ESTOQUE", chcFiltrarCentroEstoque.isSelectedFlag());
            h.put("ID_CENTRO_ESTOQUE_INICIAL", txtIdCentroEstoqueInicial.getLong());
            h.put("ID_CENTRO_ESTOQUE_FINAL", txtIdCentroEstoqueFinal.getLong());
            h.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            h.put("ID_CLIENTE_INICIAL",  txtIdClienteInicial.getLong());
            h.put("ID_CLIENTE_FINAL", txtIdClienteFinal.getLong());
            h.put("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
            h.put("ID_REPRESENTANTE_INICIAL", txtIdRepresentanteInicial.getLong());
            h.put("ID_REPRESENTANTE_FINAL", txtIdRepresentanteFinal.getLong());
            // For example, with "Prev. Saída Ped." chosen the map holds TIPO_DATA = 1.
            h.put("TIPO_DATA", getTipoData());
            h.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag());
            // Both dates are sent even when chcFiltrarDatas is off and its panel is hidden.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // isValidBeforePrint requires the position date, and initTexts sets it to today by
            // default.
            h.put("DATA_POSICAO", txtDataPosicao.getCurrentDate());
            // isSelected gives a boolean, so this entry is a Boolean rather than the value of
            // isSelectedFlag.
            h.put("IMPRIMIR_ITENS", chcImprimirItens.isSelected());
            // The company is the one StaticObjects holds as logged in.
            h.put("EMPRESA", StaticObjects.getLogedEmpresa());
            h.put("FECHO",  completaFechoRelatorioFrame1.getResult());
            // The map reaches the service as the PARAMETROS attribute of a new request context.
            // The operation is chosen by name, and the result is cast to JasperPrint before
            // export.
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("PARAMETROS", h);
            JasperPrint jp = (JasperPrint) ServiceFactory.getServiceRelatoriosPedido().execute(c, "gerarRelatorioPedidosEstoque");
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one message and moves
     * focus to the field concerned. The order is: position date, then dates, client, situation,
     * stock centre and representative, each checked only when its filter or mode is on. The order
     * filter and the group mode have no checks here.
     */
    public boolean isValidBeforePrint(String name) {
        if (txtDataPosicao.getCurrentDate() == null) {
            DialogsHelper.showError("Data posição de saldo é obrigatório.");
            txtDataPosicao.requestFocus();
            return false;
        }
        // The date range is checked only when its checkbox is on; otherwise any value, including
        // none, goes to print.
        if (chcFiltrarDatas.isSelected()) {
            Date in = txtDataInicial.getCurrentDate();
            Date fin = txtDataFinal.getCurrentDate();
            
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // before is strict, so equal dates pass. A final date one day before the initial date
            // fails, and focus goes to the final date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarCliente.isSelected()) {
            // An id of 0 or below is not null and passes this check; only an empty field stops the
            // print here.
            if (txtIdClienteInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente inicial.");
                txtIdClienteInicial.requestFocus();
                return false;
            }
            if (txtIdClienteFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Cliente final.");
                txtIdClienteFinal.requestFocus();
                return false;
            }
            // Both ids are known to be non-null by now, so unboxing them for < cannot hit null.
            // Equal ids pass; initial 10 with final 5 fails.
            if (txtIdClienteFinal.getLong() < txtIdClienteInicial.getLong()) {
                DialogsHelper.showError("Cliente final deve ser maior ou igual ao Cliente inicials.");
                txtIdClienteFinal.requestFocus();
                return false;
            }
        }
        // The situation range is checked only in situation mode, where HabilitarPainel fills both
        // fields and initLongs only the final one; either may be empty.
        if (rdbSitPedido.isSelected()) {
            if (txtSituacaoInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Situação inicial.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
            if (txtSituacaoFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Situação final.");
                txtSituacaoFinal.requestFocus();
                return false;
            }
            // The comparison here runs from the initial side and puts focus on the initial field.
            // The defaults from HabilitarPainel, 0 and 9999999, pass.
            if ((txtSituacaoInicial.getLong() > txtSituacaoFinal.getLong())) {
                DialogsHelper.showError("Situação Inicial não pode ser maior que o Situação Final.");
                txtSituacaoInicial.requestFocus();
                return false;
            }
        }
        if (chcFiltrarCentroEstoque.isSelected()) {
            if (txtIdCentroEstoqueInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Localização inicial.");
                txtIdCentroEstoqueInicial.requestFocus();
                return false;
            }
            if (txtIdCentroEstoqueFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Localização final.");
                txtIdCentroEstoqueFinal.requestFocus();
                return false;
            }
            // As with clients, equal ids pass. Initial 7 with final 3 fails, and focus goes to the
            // final field.
            if (txtIdCentroEstoqueFinal.getLong() < txtIdCentroEstoqueInicial.getLong()) {
                DialogsHelper.showError("Localização final deve ser maior ou igual ao Localização inicials.");
                txtIdCentroEstoqueFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarRepresentante.isSelected()) {
            if (txtIdRepresentanteInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Representante inicial.");
                txtIdRepresentanteInicial.requestFocus();
                return false;
            }
            if (txtIdRepresentanteFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Representante final.");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            }
            // Final 2 against initial 8 fails; 8 and 8 passes.
            if (txtIdRepresentanteFinal.getLong() < txtIdRepresentanteInicial.getLong()) {
                DialogsHelper.showError("Representante final deve ser maior ou igual ao Representante inicials.");
                txtIdRepresentanteFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the menu has a selected node whose list report is present and not
     * blank after trimming. Each getSelectedNodo call is made again, so all three checks read the
     * node current at that moment.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null)&&(MenuDispatcher.getSelectedNodo().getListReport() != null))
                &&(MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Only a positive id starts a lookup. An empty field, 0 or a negative value just shows the
     * not-found text and leaves the id as typed, for isValidBeforePrint to judge.
     */
    private void txtIdClienteInicialFocusLost() {
        if ((txtIdClienteInicial.getLong() != null)
                && (txtIdClienteInicial.getLong() > 0)) {
            findClienteInicial(txtIdClienteInicial.getLong());
        } else {
            txtClienteInicial.setText("Cliente inexistente");
        }
    }

    /**
     * Same rule as the initial client: a positive id runs findClienteFinal, anything else only
     * sets the name text.
     */
    private void txtIdClienteFinalFocusLost() {
        if ((txtIdClienteFinal.getLong() != null)
                && (txtIdClienteFinal.getLong() > 0)) {
            findClienteFinal(txtIdClienteFinal.getLong());
        } else {
            txtClienteFinal.setText("Cliente inexistente");
        }
    }

    /**
     * A positive id goes to findRepresentanteInicial; otherwise the name shows the not-found text
     * and the id field is left alone.
     */
    private void txtIdRepresentanteInicialFocusLost() {
        if ((txtIdRepresentanteInicial.getLong() != null)
                && (txtIdRepresentanteInicial.getLong() > 0)) {
            findRepresentanteInicial(txtIdRepresentanteInicial.getLong());
        } else {
            txtRepresentanteInicial.setText("Representante inexistente");
        }
    }

    /**
     * Same rule for the final representative id.
     */
    private void txtIdRepresentanteFinalFocusLost() {
        if ((txtIdRepresentanteFinal.getLong() != null)
                && (txtIdRepresentanteFinal.getLong() > 0)) {
            findRepresentanteFinal(txtIdRepresentanteFinal.getLong());
        } else {
            txtRepresentanteFinal.setText("Representante inexistente");
        }
    }

    /**
     * A positive id is looked up by primary key in findCentroEstoqueInicial. The declared
     * not-found exception is logged, not shown.
     */
    private void txtIdLocalizacaoInicialFocusLost() {
        if ((txtIdCentroEstoqueInicial.getLong() != null)
                && (txtIdCentroEstoqueInicial.getLong() > 0)) {
            try {
                findCentroEstoqueInicial(txtIdCentroEstoqueInicial.getLong());
            } catch (LocalizacaoNotFoundException ex) {
                Logger.getLogger(ListagemCarteiraPedidosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            txtCentroEstoqueInicial.setText("Localização inexistente");
        }
    }

    /**
     * Same rule for the final stock-centre id; a non-positive value only changes the description
     * text.
     */
    private void txtIdLocalizacaoFinalFocusLost() {
        if ((txtIdCentroEstoqueFinal.getLong() != null)
                && (txtIdCentroEstoqueFinal.getLong() > 0)) {
            try {
                findCentroEstoqueFinal(txtIdCentroEstoqueFinal.getLong());
            } catch (LocalizacaoNotFoundException ex) {
                Logger.getLogger(ListagemCarteiraPedidosClientesFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            txtCentroEstoqueFinal.setText("Localização inexistente");
        }
    }

    /**
     * On success the client's name is shown and the returned identifier is written back into the
     * id field. The failures end in different ways: not found and inactive put a message in the
     * name field, while a service error shows a dialog and leaves both fields as they were.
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
     * Works like findClienteFinal but on the initial fields; null is passed through when the
     * search button is used.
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
     * On success both the representative's name and identifier come from the returned entity. Not
     * found and inactive only change the name text, and a service error shows a dialog.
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
     * Works like findRepresentanteInicial on the final fields.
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
     * A non-null id is looked up directly by primary key, and null opens FinderFrame. Unlike the
     * client and representative lookups, a null result clears both the description and the id. A
     * typed id that matches nothing is therefore removed, and the null check in isValidBeforePrint
     * catches it.
     */
    private void findCentroEstoqueInicial(Long aLong) throws LocalizacaoNotFoundException {
        try {
            CentroEstoque c = null;
            if (aLong != null) {
                c = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), aLong);
            } else {
                c = (CentroEstoque) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroEstoque());
            }
            if (c != null) {
                txtCentroEstoqueInicial.setText(c.getDescricao());
                txtIdCentroEstoqueInicial.setLong(c.getIdentificador());
            } else {
                // Clearing also removes the "Localização inexistente." text set in initTexts, so
                // the description is left blank.
                txtCentroEstoqueInicial.clear();
                txtIdCentroEstoqueInicial.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização.");
        }
    }

    /**
     * Works like findCentroEstoqueInicial on the final fields. A service error shows a dialog and
     * leaves both fields unchanged.
     */
    private void findCentroEstoqueFinal(Long aLong) throws LocalizacaoNotFoundException {
        try {
            CentroEstoque c = null;
            if (aLong != null) {
                c = (CentroEstoque) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOCentroEstoque(), aLong);
            } else {
                c = (CentroEstoque) FinderFrame.findOne(DAOFactory.getInstance().getDAOCentroEstoque());
            }
            if (c != null) {
                txtCentroEstoqueFinal.setText(c.getDescricao());
                txtIdCentroEstoqueFinal.setLong(c.getIdentificador());
            } else {
                txtCentroEstoqueFinal.clear();
                txtIdCentroEstoqueFinal.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Localização.");
        }
    }

    /**
     * An empty or non-positive id does nothing, so the description keeps what was shown before. A
     * positive id is stored in situacaoInicial, and either its description or the not-found text
     * is shown.
     */
    private void txtSituacaoInicialFocusLost() {
        if (txtSituacaoInicial.getLong() != null && (txtSituacaoInicial.getLong() > 0)) {
            situacaoInicial = findSituacao(txtSituacaoInicial.getLong());
            if (situacaoInicial == null) {
                txtDescSituacaoInicial.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoInicial.setText(situacaoInicial.getDescricao());
            }
        }
    }

    /**
     * Same as the initial handler. The lookup result replaces situacaoFinal even when it is null.
     */
    private void txtSituacaoFinalFocusLost() {
        if (txtSituacaoFinal.getLong() != null && (txtSituacaoFinal.getLong() > 0)) {
            situacaoFinal = findSituacao(txtSituacaoFinal.getLong());
            if (situacaoFinal == null) {
                txtDescSituacaoFinal.setText("Situação de Pedidos Inexistente.");
            } else {
                txtDescSituacaoFinal.setText(situacaoFinal.getDescricao());
            }
        }
    }

    /**
     * Opens the finder. On a result, the id and the description are both filled; on null, only the
     * text changes and the id field keeps its previous value.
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
     * Same as the initial button on the final fields.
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
     * null means "pick from FinderFrame", and any other id means a primary-key lookup. A service
     * error shows a dialog and returns null, so callers treat it the same as not found.
     */
    private SituacaoPedidos findSituacao(Long idSituacao) {
        SituacaoPedidos situacao = null;
        try {
            if (idSituacao == null)
                situacao = (SituacaoPedidos) FinderFrame.findOne(DAOFactory.getInstance().getSituacaoPedidosDAO());
            else
                situacao = (SituacaoPedidos) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getSituacaoPedidosDAO(), idSituacao);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Situação de Pedidos!");
        }
        return situacao;
    }
    
    /**
     * Switches between the two situation filters: the chosen one's panel is shown and its inputs
     * enabled, and the other's panel is hidden and disabled. Each switch resets the chosen filter,
     * so any earlier choice in it is lost. Situation mode sets the range to 0..9999999, and group
     * mode sets the group id to 0. The description fields stay disabled in both modes.
     */
    private void HabilitarPainel(){
        if (rdbSitPedido.isSelected()){
           pnlGrupoDeSituacoes.setVisible(false);
           txtIdGrupSit.setEnabled(false);
           txtDescGrupSit.setEnabled(false);
           btnPesquisaGrupSit.setEnabled(false);
           pnlSituacao.setVisible(true);
           txtSituacaoInicial.setEnabled(true);
           txtSituacaoFinal.setEnabled(true);
           // 9999999 is the same upper value initLongs puts in every final id field, so the
           // default range takes in every id from 0 up to it.
           txtSituacaoInicial.setLong(0L);
           txtSituacaoFinal.setLong(9999999L);          
           txtDescSituacaoInicial.setEnabled(false);
           txtDescSituacaoInicial.setText("Situação Inexistente.");
           txtDescSituacaoFinal.setText("Situação Inexistente.");
           txtDescSituacaoFinal.setEnabled(false);
           btnPesquisarSituacaoInicial.setEnabled(true);
           btnPesquisarSituacaoFinal.setEnabled(true);
        } else if (rdbGrupSit.isSelected()){
           pnlSituacao.setVisible(false);
           txtSituacaoInicial.setEnabled(false);
           txtSituacaoFinal.setEnabled(false);
           txtDescGrupSit.setEnabled(false);
           btnPesquisarSituacaoInicial.setEnabled(false);
           btnPesquisarSituacaoFinal.setEnabled(false);
           // The situation descriptions are reset even though their panel is now hidden, so coming
           // back to situation mode starts from the not-found text.
           txtDescSituacaoInicial.setText("Situação inexistente.");
           txtDescSituacaoFinal.setText("Situação inexistente.");
           pnlGrupoDeSituacoes.setVisible(true);
           txtIdGrupSit.setEnabled(true);
           // Group id 0 is not looked up. Leaving the field at 0 makes txtIdGrupSitFocusLost open
           // the finder.
           txtIdGrupSit.setLong(0L);
           txtDescGrupSit.setEnabled(false);
           txtDescGrupSit.setText("Grupo de Situação Inexistente.");
           btnPesquisaGrupSit.setEnabled(true);
        }
    }
    
    /**
     * Only a positive id is looked up directly; null, 0 or a negative value opens the finder.
     * Either result goes to GrupoSitInicialToScreen, and an ExceptionService passes up to the two
     * callers, which log it.
     */
    private void findGrupoSituacaoInicial(Long id) throws ExceptionService {
        if (id != null && id > 0) {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getGrupoDeSituacoesDAO(), id);
            GrupoSitInicialToScreen(Inicial);
        } else {
            GrupoDeSituacoes Inicial = (GrupoDeSituacoes) FinderFrame.findOne(DAOFactory.getInstance().getGrupoDeSituacoesDAO());
            GrupoSitInicialToScreen(Inicial);
        }
    }
    
    /**
     * A null group (an unknown id, or the finder cancelled) shows the "not found" text and leaves
     * the id field as it is.
     */
    private void GrupoSitInicialToScreen(GrupoDeSituacoes Inicial){
        if (Inicial == null) {
            txtDescGrupSit.setText("Grupo de Situação Inexistente.");
            return;
        }
        txtIdGrupSit.setLong(Inicial.getIdentificador());
        txtDescGrupSit.setText(Inicial.getDescricao());
    }
    
    /**
     * Visibility follows the checkbox directly. Hiding the panel does not clear the dates, and
     * print still sends them.
     */
    private void chcFiltrarDatasItemStateChanged() {
        if (chcFiltrarDatas.isSelected()) {
            pnlSelecaoDatas.setVisible(true);
        } else {
            pnlSelecaoDatas.setVisible(false);
        }
    }

    /**
     * Hiding the client panel keeps its ids; FILTRAR_CLIENTE tells the report whether to use them.
     */
    private void chcFiltrarClienteItemStateChanged() {
        if (chcFiltrarCliente.isSelected()) {
            pnlClientes.setVisible(true);
        } else {
            pnlClientes.setVisible(false);
        }
    }

    /**
     * Shows the representative panel only while its checkbox is selected.
     */
    private void chcFiltrarRepresentanteItemStateChanged() {
        if (chcFiltrarRepresentante.isSelected()) {
            pnlRepresentante.setVisible(true);
        } else {
            pnlRepresentante.setVisible(false);
        }
    }

    /**
     * Shows the stock-centre panel only while chcFiltrarCentroEstoque is selected.
     */
    private void chcFiltrarLocalizacaoItemStateChanged() {
        if (chcFiltrarCentroEstoque.isSelected()) {
            pnlLocalizacao.setVisible(true);
        } else {
            pnlLocalizacao.setVisible(false);
        }
    }


    /**
     * Registering this form as the print panel's listener connects the print controls to print and
     * isValidBeforePrint.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Starts each description field with its not-found text and sets the position date to today.
     * It also ties pnlPedido's visibility to chcFiltrarPedido and points its search at the order
     * DAO.
     */
    private void initTexts() {
        txtDescSituacaoInicial.setText("Situação inexistente.");
        txtDescSituacaoFinal.setText("Situação inexistente.");
        txtClienteFinal.setText("Cliente inexistente.");
        txtClienteInicial.setText("Cliente inexistente.");
        txtRepresentanteFinal.setText("Representante inexistente.");
        txtRepresentanteInicial.setText("Representante inexistente.");
        txtCentroEstoqueFinal.setText("Localização inexistente.");
        txtCentroEstoqueInicial.setText("Localização inexistente.");
        txtDataPosicao.setCurrentDate(new Date());
        chcFiltrarPedido.addComponentToControlVisibility(pnlPedido, true);
        pnlPedido.setBaseDAO(DAOFactory.getInstance().getPedidoDAO());
    }

    /**
     * Selects situation mode and emission date. HabilitarPainel does not run here, so the
     * situation range keeps only the final default from initLongs.
     */
    private void initRadio() {
        rdbSitPedido.setSelected(true);
        rdbDtEmissaoPed.setSelected(true);
    }

    /**
     * Only the final ids get a default. The initial ids start empty, so turning on a client,
     * representative or stock-centre filter needs an initial value typed or searched before
     * printing.
     */
    private void initLongs() {
        txtIdClienteFinal.setLong(9999999L);
        txtIdRepresentanteFinal.setLong(9999999L);
        txtIdCentroEstoqueFinal.setLong(9999999L);
        txtSituacaoFinal.setLong(9999999L);
    }

    /**
     * Calls the date, client, stock-centre and representative toggles once, so those panels start
     * in step with their checkboxes. The order panel is handled through initTexts instead.
     */
    private void initCheck() {
        chcFiltrarClienteItemStateChanged();
        chcFiltrarDatasItemStateChanged();
        chcFiltrarLocalizacaoItemStateChanged();
        chcFiltrarRepresentanteItemStateChanged();
    }

    /**
     * Name and description fields are made read-only because the lookups fill them from the chosen
     * id.
     */
    private void initEnabled() {
        txtDescSituacaoInicial.setEnabled(false);
        txtDescSituacaoFinal.setEnabled(false);
        txtClienteInicial.setEnabled(false);
        txtClienteFinal.setEnabled(false);
        txtRepresentanteInicial.setEnabled(false);
        txtRepresentanteFinal.setEnabled(false);
        txtCentroEstoqueInicial.setEnabled(false);
        txtCentroEstoqueFinal.setEnabled(false);
    }

    /**
     * Group mode is off at start, so its panel is hidden.
     */
    private void initPanels() {
        pnlGrupoDeSituacoes.setVisible(false);
    }

    /**
     * Maps the date buttons to TIPO_DATA: emission gives 0, expected exit gives 1, and anything
     * else gives 2. That last case covers the "Prev. Faturamento" button and also the case where
     * no button is selected.
     */
    private Short getTipoData() {
        if (rdbDtEmissaoPed.isSelected()) {
            return (short) 0;
        } else if (rdbDtPrevSaiPEd.isSelected()) {
            return (short) 1;
        } else {
            return (short) 2;
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup GroupSituacaoPedido;
    private contato.swing.ContatoSearchButton btnPesqCentroEstoqueFinal;
    private contato.swing.ContatoSearchButton btnPesqCentroEstoqueInicial;
    private contato.swing.ContatoSearchButton btnPesqClienteFinal;
    private contato.swing.ContatoSearchButton btnPesqClienteInicial;
    private contato.swing.ContatoSearchButton btnPesqRepresentanteFinal;
    private contato.swing.ContatoSearchButton btnPesqRepresentanteInicial;
    private contato.swing.ContatoSearchButton btnPesquisaGrupSit;
    private contato.swing.ContatoSearchButton btnPesquisarSituacaoFinal;
    private contato.swing.ContatoSearchButton btnPesquisarSituacaoInicial;
    /**
     * The stock-centre checkbox is read by print as FILTRAR_CENTRO_ESTOQUE and by
     * isValidBeforePrint to decide whether the range is checked.
     */
    private contato.swing.ContatoCheckBox chcFiltrarCentroEstoque;
    private contato.swing.ContatoCheckBox chcFiltrarCliente;
    private contato.swing.ContatoCheckBox chcFiltrarDatas;
    /**
     * Controls pnlPedido's visibility through the link set in initTexts. print sends its flag as
     * FILTRAR_PEDIDO.
     */
    private contato.swing.ContatoCheckBox chcFiltrarPedido;
    private contato.swing.ContatoCheckBox chcFiltrarRepresentante;
    private contato.swing.ContatoCheckBox chcImprimirItens;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.exception.ContatoCNPJException contatoCNPJException1;
    private contato.swing.ContatoCheckBox contatoCheckBox1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoRadioButton contatoRadioButton1;
    private contato.swing.ContatoButtonGroup groupOrdem;
    private contato.swing.ContatoButtonGroup groupOrdenarCliente;
    private contato.swing.ContatoButtonGroup groupOrdenarProduto;
    private contato.swing.ContatoButtonGroup groupTipoData;
    private contato.swing.ContatoButtonGroup groupTipoRel;
    private contato.swing.ContatoLabel lblCodFinal;
    private contato.swing.ContatoLabel lblCodInicial;
    private contato.swing.ContatoLabel lblCodInicial1;
    private contato.swing.ContatoLabel lblDescGrupSitInicial;
    private contato.swing.ContatoLabel lblIdGrupSitInicial;
    private contato.swing.ContatoLabel lblSitFinal;
    private contato.swing.ContatoLabel lblSitInicial;
    private contato.swing.ContatoLabel lblSituacaoFinal;
    private contato.swing.ContatoLabel lblSituacaoInicial;
    private contato.swing.ContatoPanel pnlClientes;
    private contato.swing.ContatoPanel pnlFiltrarCliente;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarLocalizacao;
    private contato.swing.ContatoPanel pnlFiltrarPedido;
    private contato.swing.ContatoPanel pnlFiltrarRepresentante;
    private contato.swing.ContatoPanel pnlGrupoDeSituacoes;
    private contato.swing.ContatoPanel pnlLocalizacao;
    /**
     * The order finder is searched through the order DAO. Its getValueIdentificadorCodigo result
     * is sent as PEDIDO.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlPedido;
    private contato.swing.ContatoPanel pnlRepresentante;
    private contato.swing.ContatoPanel pnlSelecaoBusca;
    private contato.swing.ContatoPanel pnlSelecaoDatas;
    private contato.swing.ContatoPanel pnlSituacao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbDtEmissaoPed;
    private contato.swing.ContatoRadioButton rdbDtPrevSaiPEd;
    private contato.swing.ContatoRadioButton rdbGrupSit;
    private contato.swing.ContatoRadioButton rdbSitPedido;
    private contato.swing.ContatoTextField txtCentroEstoqueFinal;
    private contato.swing.ContatoTextField txtCentroEstoqueInicial;
    private contato.swing.ContatoTextField txtClienteFinal;
    private contato.swing.ContatoTextField txtClienteInicial;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * The only field isValidBeforePrint always requires; it starts at today.
     */
    private contato.swing.ContatoDateTextField txtDataPosicao;
    private contato.swing.ContatoTextField txtDescGrupSit;
    private contato.swing.ContatoTextField txtDescSituacaoFinal;
    private contato.swing.ContatoTextField txtDescSituacaoInicial;
    private contato.swing.ContatoLongTextField txtIdCentroEstoqueFinal;
    private contato.swing.ContatoLongTextField txtIdCentroEstoqueInicial;
    private contato.swing.ContatoLongTextField txtIdClienteFinal;
    private contato.swing.ContatoLongTextField txtIdClienteInicial;
    /**
     * The group id sent as ID_GRUPO_SIT_PED. HabilitarPainel sets it to 0 in group mode, and the
     * lookups write the found group's identifier back here.
     */
    private contato.swing.ContatoLongTextField txtIdGrupSit;
    private contato.swing.ContatoLongTextField txtIdRepresentanteFinal;
    private contato.swing.ContatoLongTextField txtIdRepresentanteInicial;
    private contato.swing.ContatoTextField txtRepresentanteFinal;
    private contato.swing.ContatoTextField txtRepresentanteInicial;
    /**
     * The final situation id, given 9999999 by initLongs and by HabilitarPainel in situation mode;
     * print sends it as ID_SITUACAO_FINAL.
     */
    private contato.swing.ContatoLongTextField txtSituacaoFinal;
    /**
     * Starts empty until HabilitarPainel sets it to 0 or a lookup fills it, so isValidBeforePrint
     * rejects printing in situation mode while it is empty.
     */
    private contato.swing.ContatoLongTextField txtSituacaoInicial;
    // End of variables declaration//GEN-END:variables
}
