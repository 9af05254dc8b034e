/*
 * Collects the parameters for a freight payment listing and sends them to a Jasper report: a
 * required date range, plus optional ranges of transportador agregado and componente de frete, a
 * placa filter and a set of print flags. Each filter check box shows or hides its own panel
 * through a small setVisible method. The constructor calls each of these once, so the panels start
 * out matching their boxes. Lookups run when a code field loses focus (search by primary key) or
 * when a search button is pressed (finder dialog), and write the found code and description back
 * into the text fields. The text fields are the only state, and isValidBeforePrint and print read
 * them back when the PrintReportListener callbacks run.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.transportadoragregado.TransportadorAgregadoUtilities;
import mentor.utilities.transportadoragregado.exceptions.TransportadorAgregadoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.util.CoreReportUtil;

/**
 * Report panel that registers itself with its own PrintReportPanel as the listener, supplying
 * validation in isValidBeforePrint and report generation in print.
 */
@SuppressWarnings("static-access")
public class ListagemFretesPorPlacaFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Shared by every catch block; each error is logged with the exception's class before a dialog
     * is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnFindCompFinal;
    private ContatoSearchButton btnFindCompInicial;
    private ContatoSearchButton btnPesquisarTransportadorAgregadoFim;
    private ContatoSearchButton btnPesquisarTransportadorAgregadoIn;
    private ContatoCheckBox chcExibirAdiantamentos;
    private ContatoCheckBox chcExibirComponentes;
    private ContatoCheckBox chcExibirConsumos;
    private ContatoCheckBox chcExibirConsumosResumido;
    private ContatoCheckBox chcExibirCtes;
    private ContatoCheckBox chcExibirPreRps;
    private ContatoCheckBox chcExibirRPs;
    /**
     * Read only by print, as EXIBIR_TODAS_PLACAS; it has no listener and shows or hides nothing.
     */
    private ContatoCheckBox chcExibirTodasPlacas;
    private ContatoCheckBox chcFiltrarComponentes;
    /**
     * Drives two things: whether pnlPlacas is visible, and whether isValidBeforePrint demands a
     * non-blank placa.
     */
    private ContatoCheckBox chcFiltrarPlaca;
    /**
     * Drives the visibility of pnlTransportadorAgregado and whether isValidBeforePrint checks the
     * transportador code range.
     */
    private ContatoCheckBox chcFiltrarTransportadorAgregado;
    private ContatoCheckBox chcImprimirDescontos;
    private ContatoCheckBox chcImprimirProventos;
    private ContatoCheckBox chcImprimirResumoGeral;
    /**
     * Sent as IMPRIMIR_PLACA_PRINCIPAL regardless of whether the placa filter is on.
     */
    private ContatoCheckBox chcPlacaPrincipal;
    /**
     * Sent twice under the same QUEBRAR_TRANS_AGREG key in print, with the same value both times.
     */
    private ContatoCheckBox chcQuebrarPaginaCadaAgregado;
    /**
     * Only created and placed in the layout here; no method in this class reads from it.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoLabel lblCodigoTransportadorAgregado;
    private ContatoLabel lblCodigoTransportadorAgregado1;
    private ContatoLabel lblDescricaoTransportadorAgregado;
    private ContatoLabel lblDescricaoTransportadorAgregado1;
    private ContatoLabel lblIdEmpresaFinal1;
    private ContatoLabel lblIdEmpresaInicial1;
    private ContatoPanel pnlComp;
    private ContatoPanel pnlComponentes;
    private ContatoPanel pnlPlacas;
    private ContatoPanel pnlTransportadorAgregado;
    /**
     * Hosts the print controls; the constructor makes this panel its listener, which is how print
     * and isValidBeforePrint are reached.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Upper bound of the transportador range; the constructor presets it to 9999, and print sends
     * it as ID_TRANS_AGREG_FINAL.
     */
    private ContatoLongTextField txtCodigoTransportadorAgregadoFim;
    /**
     * Lower bound of the transportador range; a failed lookup resets it to 0 rather than clearing
     * it.
     */
    private ContatoLongTextField txtCodigoTransportadorAgregadoIn;
    /**
     * Required; isValidBeforePrint rejects a null date and a start date later than this one.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Disabled in the constructor, so only findCompFinal writes it.
     */
    private ContatoTextField txtDescCompFinal;
    /**
     * Disabled in the constructor, so only findCompInicial writes it.
     */
    private ContatoTextField txtDescCompInicial;
    private ContatoTextField txtDescricaoTransportadorAgregadoFim;
    private ContatoTextField txtDescricaoTransportadorAgregadoIn;
    /**
     * Upper componente id; empty when a lookup returns nothing, in which case print sends whatever
     * getLong yields.
     */
    private ContatoLongTextField txtIdCompFinal;
    /**
     * Lower componente id, filled either from the finder or by the focus-lost lookup.
     */
    private ContatoLongTextField txtIdCompInicial;
    /**
     * Free text; print upper-cases it and passes it through ClearUtil.refina before sending it as
     * PLACA.
     */
    private ContatoTextField txtPlaca;

    /**
     * initComponents must run first, because every later statement dereferences fields that it
     * creates.
     */
    public ListagemFretesPorPlacaFrame() {
        initComponents();
        // Each setVisible call copies a check box's current state onto its panel, so a filter
        // panel is hidden whenever its box starts unselected.
        setVisibleTransAgregado();
        setVisibleComponentesFreteMaster();
        setVisiblePlacas();
        setVisibleComponenteFrete();
        // Both description fields are display-only; their text comes from the componente lookups.
        txtDescCompInicial.setEnabled(false);
        txtDescCompFinal.setEnabled(false);

        // Presetting the upper code lets the transportador range check pass without choosing an
        // end. For example, a start of 120 against 9999 satisfies In <= Fim, so only the start
        // code needs to be typed.
        txtCodigoTransportadorAgregadoFim.setLong(9999l);
        // The placeholder texts are never read back; print sends only the codes, so the
        // description is purely visual.
        txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
        txtDescricaoTransportadorAgregadoIn.setText("Transportador inexistente.");
        // Without this registration the print panel would have no listener, and neither validation
        // nor report generation would run.
        printReportPanel1.setListener(this);
        // Sets the ACCESS client property on the panel itself; the two transportador description
        // fields set the same key to 0 in initComponents.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    private void initComponents() {

        // Every widget is created before any layout, so the add calls below can reference any of
        // them in any order.
        pnlTransportadorAgregado = new contato.swing.ContatoPanel();
        contatoPanel6 = new contato.swing.ContatoPanel();
        txtDescricaoTransportadorAgregadoIn = new contato.swing.ContatoTextField();
        lblDescricaoTransportadorAgregado = new contato.swing.ContatoLabel();
        lblCodigoTransportadorAgregado = new contato.swing.ContatoLabel();
        txtCodigoTransportadorAgregadoIn = new contato.swing.ContatoLongTextField();
        btnPesquisarTransportadorAgregadoIn = new contato.swing.ContatoSearchButton();
        contatoPanel7 = new contato.swing.ContatoPanel();
        txtDescricaoTransportadorAgregadoFim = new contato.swing.ContatoTextField();
        lblDescricaoTransportadorAgregado1 = new contato.swing.ContatoLabel();
        lblCodigoTransportadorAgregado1 = new contato.swing.ContatoLabel();
        txtCodigoTransportadorAgregadoFim = new contato.swing.ContatoLongTextField();
        btnPesquisarTransportadorAgregadoFim = new contato.swing.ContatoSearchButton();
        chcFiltrarTransportadorAgregado = new contato.swing.ContatoCheckBox();
        chcQuebrarPaginaCadaAgregado = new contato.swing.ContatoCheckBox();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlComp = new contato.swing.ContatoPanel();
        chcFiltrarComponentes = new contato.swing.ContatoCheckBox();
        pnlComponentes = new contato.swing.ContatoPanel();
        lblIdEmpresaInicial1 = new contato.swing.ContatoLabel();
        txtIdCompInicial = new contato.swing.ContatoLongTextField();
        lblIdEmpresaFinal1 = new contato.swing.ContatoLabel();
        txtIdCompFinal = new contato.swing.ContatoLongTextField();
        txtDescCompFinal = new contato.swing.ContatoTextField();
        contatoLabel7 = new contato.swing.ContatoLabel();
        txtDescCompInicial = new contato.swing.ContatoTextField();
        contatoLabel8 = new contato.swing.ContatoLabel();
        btnFindCompInicial = new contato.swing.ContatoSearchButton();
        btnFindCompFinal = new contato.swing.ContatoSearchButton();
        chcExibirComponentes = new contato.swing.ContatoCheckBox();
        pnlPlacas = new contato.swing.ContatoPanel();
        txtPlaca = new contato.swing.ContatoTextField();
        contatoLabel9 = new contato.swing.ContatoLabel();
        chcFiltrarPlaca = new contato.swing.ContatoCheckBox();
        chcPlacaPrincipal = new contato.swing.ContatoCheckBox();
        contatoPanel2 = new contato.swing.ContatoPanel();
        chcExibirCtes = new contato.swing.ContatoCheckBox();
        chcExibirRPs = new contato.swing.ContatoCheckBox();
        chcExibirPreRps = new contato.swing.ContatoCheckBox();
        chcExibirConsumos = new contato.swing.ContatoCheckBox();
        chcExibirAdiantamentos = new contato.swing.ContatoCheckBox();
        chcExibirTodasPlacas = new contato.swing.ContatoCheckBox();
        chcImprimirProventos = new contato.swing.ContatoCheckBox();
        chcImprimirDescontos = new contato.swing.ContatoCheckBox();
        chcImprimirResumoGeral = new contato.swing.ContatoCheckBox();
        chcExibirConsumosResumido = new contato.swing.ContatoCheckBox();

        // The outer layout is one column, with rows ordered by gridy: transportador filter box 1,
        // its panel 2, exibir componentes 4, componentes panel 5, placa principal 6, filtrar placa
        // 7, placa panel 8, flags panel 9, page break box 10, closing section 13 and print panel
        // 15.
        setLayout(new java.awt.GridBagLayout());

        contatoPanel6.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Inicial"));

        // Read-only, so the name can only change through the lookup, finder and not-found paths.
        txtDescricaoTransportadorAgregadoIn.setEditable(false);
        txtDescricaoTransportadorAgregadoIn.putClientProperty("ACCESS",0);
        txtDescricaoTransportadorAgregadoIn.setDocument(new mentor.gui.controller.FixedLengthDocument(40));
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
        contatoPanel6.add(txtDescricaoTransportadorAgregadoIn, gridBagConstraints);

        lblDescricaoTransportadorAgregado.setText("Transportador agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(lblDescricaoTransportadorAgregado, gridBagConstraints);

        lblCodigoTransportadorAgregado.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel6.add(lblCodigoTransportadorAgregado, gridBagConstraints);

        // Losing focus triggers a lookup by the typed code;
        // focusCodigoTransportadorAgregadoInicial skips this when the code is null or not
        // positive.
        txtCodigoTransportadorAgregadoIn.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoTransportadorAgregadoInFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel6.add(txtCodigoTransportadorAgregadoIn, gridBagConstraints);

        // Opens the finder dialog instead of using the typed code.
        btnPesquisarTransportadorAgregadoIn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarTransportadorAgregadoInActionPerformed(evt);
            }
        });
        // The button spans two rows to the right of the description field; gridx 4 leaves room for
        // the description's two columns.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarTransportadorAgregadoIn, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(contatoPanel6, gridBagConstraints);

        contatoPanel7.setBorder(javax.swing.BorderFactory.createTitledBorder("Transportador Final"));

        txtDescricaoTransportadorAgregadoFim.setEditable(false);
        txtDescricaoTransportadorAgregadoFim.putClientProperty("ACCESS",0);
        txtDescricaoTransportadorAgregadoFim.setDocument(new mentor.gui.controller.FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 3, 0, 0);
        contatoPanel7.add(txtDescricaoTransportadorAgregadoFim, gridBagConstraints);

        lblDescricaoTransportadorAgregado1.setText("Transportador Agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(lblDescricaoTransportadorAgregado1, gridBagConstraints);

        lblCodigoTransportadorAgregado1.setText("Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
        contatoPanel7.add(lblCodigoTransportadorAgregado1, gridBagConstraints);

        // Same focus-lost path as the initial field, but routed to
        // lookupTransportadorAgregadoFinal, which handles a missing code differently.
        txtCodigoTransportadorAgregadoFim.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtCodigoTransportadorAgregadoFimFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        contatoPanel7.add(txtCodigoTransportadorAgregadoFim, gridBagConstraints);

        btnPesquisarTransportadorAgregadoFim.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarTransportadorAgregadoFimActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(btnPesquisarTransportadorAgregadoFim, gridBagConstraints);

        // The final-transportador box sits in row 1 of the inner panel, directly beneath the
        // initial box in row 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTransportadorAgregado.add(contatoPanel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlTransportadorAgregado, gridBagConstraints);

        chcFiltrarTransportadorAgregado.setText("Filtrar por Transportador Agregado");
        // Toggling the box only shows or hides the panel; the typed codes survive being hidden.
        chcFiltrarTransportadorAgregado.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarTransportadorAgregadoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarTransportadorAgregado, gridBagConstraints);

        // No listener; the value is only read in print.
        chcQuebrarPaginaCadaAgregado.setText("Quebrar Pagina a cada agregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(chcQuebrarPaginaCadaAgregado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        // The weighty of 0.1 on the last row takes the extra vertical space, and PAGE_START pins
        // the print panel to its top, so the other rows stay packed together.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel1.setText("Data Incial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        // Default constraints leave both gridx and gridy RELATIVE for the date panel.
        add(contatoPanel1, new java.awt.GridBagConstraints());

        chcFiltrarComponentes.setText("Filtrar Componentes");
        // This box lives inside pnlComp, so it can only be reached while chcExibirComponentes is
        // selected; the two visibility levels are nested.
        chcFiltrarComponentes.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarComponentesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlComp.add(chcFiltrarComponentes, gridBagConstraints);

        // pnlComponentes sits inside pnlComp, so it shows only when both chcExibirComponentes and
        // chcFiltrarComponentes are selected.
        pnlComponentes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Componentes", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        // Minimum and preferred sizes are both fixed at 470 by 100, so the titled box keeps its
        // size when GridBagLayout has less room.
        pnlComponentes.setMinimumSize(new java.awt.Dimension(470, 100));
        pnlComponentes.setPreferredSize(new java.awt.Dimension(470, 100));
        lblIdEmpresaInicial1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlComponentes.add(lblIdEmpresaInicial1, gridBagConstraints);

        // The focus-lost handler passes getLong() to findCompInicial; a null value takes that
        // method's finder branch.
        txtIdCompInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCompInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlComponentes.add(txtIdCompInicial, gridBagConstraints);

        lblIdEmpresaFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlComponentes.add(lblIdEmpresaFinal1, gridBagConstraints);

        txtIdCompFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdCompFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlComponentes.add(txtIdCompFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlComponentes.add(txtDescCompFinal, gridBagConstraints);

        contatoLabel7.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlComponentes.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlComponentes.add(txtDescCompInicial, gridBagConstraints);

        contatoLabel8.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlComponentes.add(contatoLabel8, gridBagConstraints);

        // Passes null to findCompInicial, which selects the finder dialog branch over the
        // primary-key lookup.
        btnFindCompInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindCompInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlComponentes.add(btnFindCompInicial, gridBagConstraints);

        // Mirrors the initial button for the upper componente id.
        btnFindCompFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFindCompFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlComponentes.add(btnFindCompFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(1, 0, 0, 0);
        pnlComp.add(pnlComponentes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlComp, gridBagConstraints);

        chcExibirComponentes.setText("Exibir Componentes");
        // Shows or hides the entire componentes area, including the inner filter box.
        chcExibirComponentes.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcExibirComponentesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcExibirComponentes, gridBagConstraints);

        pnlPlacas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Placas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Minimum and preferred sizes of 60 by 18 keep the short placa field from collapsing
        // inside GridBagLayout.
        txtPlaca.setMinimumSize(new java.awt.Dimension(60, 18));
        txtPlaca.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlacas.add(txtPlaca, gridBagConstraints);

        contatoLabel9.setText("Placa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlacas.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(pnlPlacas, gridBagConstraints);

        chcFiltrarPlaca.setText("Filtrar placa");
        // Only toggles pnlPlacas; the typed placa is kept while the panel is hidden.
        chcFiltrarPlaca.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarPlacaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarPlaca, gridBagConstraints);

        chcPlacaPrincipal.setText("Exibir somente placa principal");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcPlacaPrincipal, gridBagConstraints);

        // Each flag in contatoPanel2 has no listener and maps one-to-one to an IMPRIMIR_ or
        // EXIBIR_ key in print.
        chcExibirCtes.setText("Exibir Ctes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirCtes, gridBagConstraints);

        chcExibirRPs.setText("Exibir RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirRPs, gridBagConstraints);

        chcExibirPreRps.setText("Exibir Pre-RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirPreRps, gridBagConstraints);

        chcExibirConsumos.setText("Exibir Consumos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirConsumos, gridBagConstraints);

        // Added with default constraints, so its cell is RELATIVE in both directions, unlike the
        // explicitly placed flags around it.
        chcExibirAdiantamentos.setText("Exibir Adiantamentos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirAdiantamentos, gridBagConstraints);

        // Column 1 holds the flags at rows 1 to 4, beside column 0's Ctes, RPS, Pre-RPS, consumos
        // and resumido flags.
        chcExibirTodasPlacas.setText("Exibir Todas as placas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirTodasPlacas, gridBagConstraints);

        chcImprimirProventos.setText("Imprimir Proventos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirProventos, gridBagConstraints);

        chcImprimirDescontos.setText("Imprimir descontos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirDescontos, gridBagConstraints);

        chcImprimirResumoGeral.setText("Imprimir resumo geral");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcImprimirResumoGeral, gridBagConstraints);

        chcExibirConsumosResumido.setText("Exibir Consumos(resumido)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(chcExibirConsumosResumido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(contatoPanel2, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * The generated handlers below only delegate, so any change in behaviour belongs in the
     * private methods they call.
     */
    private void txtCodigoTransportadorAgregadoInFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoTransportadorAgregadoInFocusLost
        focusCodigoTransportadorAgregadoInicial();
    }//GEN-LAST:event_txtCodigoTransportadorAgregadoInFocusLost

    private void btnPesquisarTransportadorAgregadoInActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorAgregadoInActionPerformed
        finderTransportadorAgregadoInicial();
    }//GEN-LAST:event_btnPesquisarTransportadorAgregadoInActionPerformed

    private void txtCodigoTransportadorAgregadoFimFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtCodigoTransportadorAgregadoFimFocusLost
        focusCodigoTransportadorAgregadoFinal();
    }//GEN-LAST:event_txtCodigoTransportadorAgregadoFimFocusLost

    private void btnPesquisarTransportadorAgregadoFimActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarTransportadorAgregadoFimActionPerformed
        finderTransportadorAgregadoFinal();
    }//GEN-LAST:event_btnPesquisarTransportadorAgregadoFimActionPerformed

    /**
     * Fired on both select and deselect, so the panel follows the box in either direction.
     */
    private void chcFiltrarTransportadorAgregadoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarTransportadorAgregadoItemStateChanged
        setVisibleTransAgregado();
    }//GEN-LAST:event_chcFiltrarTransportadorAgregadoItemStateChanged

    private void chcFiltrarPlacaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarPlacaItemStateChanged
        setVisiblePlacas();
    }//GEN-LAST:event_chcFiltrarPlacaItemStateChanged

    private void chcExibirComponentesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcExibirComponentesItemStateChanged
        setVisibleComponentesFreteMaster();
    }//GEN-LAST:event_chcExibirComponentesItemStateChanged

    private void chcFiltrarComponentesItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarComponentesItemStateChanged
        setVisibleComponenteFrete();
    }//GEN-LAST:event_chcFiltrarComponentesItemStateChanged

    /**
     * getLong() can be null for an empty field, and findCompInicial treats null as a request for
     * the finder, so leaving a blank field can open the dialog.
     */
    private void txtIdCompInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdCompInicialFocusLost
        findCompInicial(txtIdCompInicial.getLong());
    }//GEN-LAST:event_txtIdCompInicialFocusLost

    private void txtIdCompFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdCompFinalFocusLost
        findCompFinal(txtIdCompFinal.getLong());
    }//GEN-LAST:event_txtIdCompFinalFocusLost

    /**
     * The null argument chooses FinderFrame.findOne inside findCompInicial.
     */
    private void btnFindCompInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindCompInicialActionPerformed
        findCompInicial(null);
    }//GEN-LAST:event_btnFindCompInicialActionPerformed

    private void btnFindCompFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFindCompFinalActionPerformed
        findCompFinal(null);
    }//GEN-LAST:event_btnFindCompFinalActionPerformed

    /**
     * Only a positive code runs the lookup. Empty, zero or negative input leaves both fields as
     * they are; for example, a code of 0 left by a failed lookup does not trigger another search.
     */
    private void focusCodigoTransportadorAgregadoInicial() {
        if ((txtCodigoTransportadorAgregadoIn.getLong() != null) && ((txtCodigoTransportadorAgregadoIn.getLong() > 0))) {
            lookupTransportadorAgregadoInicial(txtCodigoTransportadorAgregadoIn.getLong());
        }
    }

    /**
     * Looks up the transportador by code, then runs it through Service.initialize with its DAO
     * before preencher reads getPessoa().getNome(). On a miss it shows an error dialog and resets
     * the fields; on a service error it keeps the typed code.
     */
    private boolean lookupTransportadorAgregadoInicial(Long txtTransportadorAgregado) {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            Service.initialize(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), t, 1);
            preencherTransportadorAgregadoInicial(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            // Not found: the user sees a dialog, and both fields are reset so the typed code does
            // not stay on screen. For example, typing 55 with no match leaves code 0 and an empty
            // description.
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("TransportadorAgregado não existente !");
            limparTransportadorAgregadoInicial();
        } catch (ExceptionService ex) {
            // Service failure: the typed code stays in the field and is still sent by print if the
            // filter is on.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
        return false;
    }

    private void preencherTransportadorAgregadoInicial(TransportadorAgregado transportadorAgregado) {
        // The null guard lets a cancelled finder return null harmlessly; the code and description
        // are written only when a transportador arrives.
        if (transportadorAgregado != null) {
            txtDescricaoTransportadorAgregadoIn.setText(transportadorAgregado.getPessoa().getNome());
            txtCodigoTransportadorAgregadoIn.setLong(transportadorAgregado.getIdentificador());
        }
    }

    private void limparTransportadorAgregadoInicial() {
        // Resets the code to 0 rather than null, so isValidBeforePrint's null check passes
        // afterwards and 0 becomes the range start.
        txtCodigoTransportadorAgregadoIn.setValue(new Long(0l));
        txtDescricaoTransportadorAgregadoIn.setText(Constants.EMPTY);
    }

    /**
     * Opens the finder for the upper bound. The null check is needed because
     * preencherTransportadorAgregadoFinal dereferences its argument without one, so a cancelled
     * finder would otherwise throw.
     */
    private void finderTransportadorAgregadoFinal() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            if (t != null) {
                preencherTransportadorAgregadoFinal(t);
            }
        } catch (TransportadorAgregadoNotFoundException ex) {
            // Only the description changes; the code field keeps its previous value, which by
            // default is the preset 9999.
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoFim.setText("Transportador inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    private void focusCodigoTransportadorAgregadoFinal() {
        // Same positive-only rule as the initial field; an empty or 0 code does not search.
        if ((txtCodigoTransportadorAgregadoFim.getLong() != null) && ((txtCodigoTransportadorAgregadoFim.getLong() > 0))) {
            lookupTransportadorAgregadoFinal(txtCodigoTransportadorAgregadoFim.getLong());
        }
    }

    /**
     * Unlike the initial lookup, a miss here shows no dialog and does not reset the code. Only the
     * description text changes, so the typed code stays in the field and is what print sends.
     */
    private void lookupTransportadorAgregadoFinal(Long txtTransportadorAgregado) {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(txtTransportadorAgregado);
            Service.initialize(CoreDAOFactory.getInstance().getDAOTransportadorAgregado(), t, 1);
            preencherTransportadorAgregadoFinal(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescricaoTransportadorAgregadoFim.setText("Transportador Agregado Não Existente !");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    private void preencherTransportadorAgregadoFinal(TransportadorAgregado transportadorAgregado) {
        // Assumes a non-null transportador with a pessoa; finderTransportadorAgregadoFinal checks
        // for null before calling.
        txtDescricaoTransportadorAgregadoFim.setText(transportadorAgregado.getPessoa().getNome());
        txtCodigoTransportadorAgregadoFim.setLong(transportadorAgregado.getIdentificador());
    }

    /**
     * A cancelled finder returns null, and preencherTransportadorAgregadoInicial ignores it. A
     * service error here is logged and shown to the user.
     */
    private void finderTransportadorAgregadoInicial() {
        try {
            TransportadorAgregado t = TransportadorAgregadoUtilities.findTransportadorAgregado(null);
            preencherTransportadorAgregadoInicial(t);
        } catch (TransportadorAgregadoNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            // Only the description is replaced; the initial code field keeps whatever value it
            // had.
            txtDescricaoTransportadorAgregadoIn.setText("Transportador Agregado inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Transportador Agregado.");
        }
    }

    private void setVisibleTransAgregado() {
        // Hides or shows the panel without clearing it; print sends both codes even while the
        // panel is hidden, alongside FILTRAR_TRANS_AGREG.
        pnlTransportadorAgregado.setVisible(chcFiltrarTransportadorAgregado.isSelected());
    }

    /**
     * Builds the report parameter map from the current widget state. Filter values are always
     * included, paired with their FILTRAR_ flags. The map goes to RelatorioService.exportHibernate
     * together with the op received from the caller; any ExceptionService from building or
     * exporting is logged and reported in a dialog.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap<>();
            // Each flag is read with isSelectedFlag rather than isSelected; the report receives
            // that form of each check box.
            h.put("EXIBIR_TODAS_PLACAS", chcExibirTodasPlacas.isSelectedFlag());
            h.put("QUEBRAR_TRANS_AGREG", chcQuebrarPaginaCadaAgregado.isSelectedFlag());
            h.put("IMPRIMIR_CTES", chcExibirCtes.isSelectedFlag());
            h.put("IMPRIMIR_RPS", chcExibirRPs.isSelectedFlag());
            h.put("IMPRIMIR_PRERPS", chcExibirPreRps.isSelectedFlag());
            h.put("IMPRIMIR_RESUMO_GERAL", chcImprimirResumoGeral.isSelectedFlag());
            h.put("FILTRAR_COMPONENTES", chcFiltrarComponentes.isSelectedFlag());
            h.put("EXIBIR_COMPONENTES", chcExibirComponentes.isSelectedFlag());
            // The componente ids are sent even when FILTRAR_COMPONENTES is off, and either can be
            // null if its field was left empty.
            h.put("ID_COMPONENTE_INICIAL", txtIdCompInicial.getLong());
            h.put("ID_COMPONENTE_FINAL", txtIdCompFinal.getLong());
            h.put("IMPRIMIR_PLACA_PRINCIPAL", chcPlacaPrincipal.isSelectedFlag());
            h.put("FILTRAR_PLACA", chcFiltrarPlaca.isSelectedFlag());
            // The placa is upper-cased before refining, so a lower-case entry matches the same way
            // as an upper-case one.
            h.put("PLACA", ClearUtil.refina(txtPlaca.getText().toUpperCase()));
            h.put("IMPRIMIR_PROVENTOS", chcImprimirProventos.isSelectedFlag());
            h.put("IMPRIMIR_DESCONTOS", chcImprimirDescontos.isSelectedFlag());
            h.put("IMPRIMIR_CONSUMOS", chcExibirConsumos.isSelectedFlag());
            h.put("IMPRIMIR_CONSUMO_RESUMIDO", chcExibirConsumosResumido.isSelectedFlag());
            h.put("IMPRIMIR_ADIANTAMENTOS", chcExibirAdiantamentos.isSelectedFlag());
            h.put("QUEBRAR_TRANS_AGREG", chcQuebrarPaginaCadaAgregado.isSelectedFlag());
            h.put("FILTRAR_TRANS_AGREG", chcFiltrarTransportadorAgregado.isSelectedFlag());
            // Sent whether or not the transportador filter is on; with the filter on,
            // isValidBeforePrint has ensured both are non-null and in order.
            h.put("ID_TRANS_AGREG_INICIAL", txtCodigoTransportadorAgregadoIn.getLong());
            h.put("ID_TRANS_AGREG_FINAL", txtCodigoTransportadorAgregadoFim.getLong());
            // The dates are non-null only if isValidBeforePrint has run and passed; print itself
            // does not check them.
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // The report file name is appended to the listing path from CoreReportUtil, and op is
            // forwarded unchanged.
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PAGAMENTO_TRANSP_AGREGADO.jasper", h, op);
        } catch (ExceptionService ex) {
            // A failed export shows a single generic dialog and returns normally, with no retry.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows a message, moves focus to the
     * offending field and returns false. The dates are always required; the transportador range is
     * checked only when its filter is on; the placa check runs separately afterwards.
     */
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data inicial deve ser menor ou igual a Data final.");
            txtDataFinal.requestFocus();
            return false;
        } else if (chcFiltrarTransportadorAgregado.isSelected()) {
            if (txtCodigoTransportadorAgregadoIn.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o transportador agregado inicial.");
                txtCodigoTransportadorAgregadoIn.requestFocus();
                return false;
            } else if (txtCodigoTransportadorAgregadoFim.getLong() == null) {
                DialogsHelper.showError("Primeiro informe o transportador agregado final.");
                txtCodigoTransportadorAgregadoFim.requestFocus();
                return false;
            } else if (txtCodigoTransportadorAgregadoIn.getLong() > txtCodigoTransportadorAgregadoFim.getLong()) {
                DialogsHelper.showError("Transportador agregado inicial deve ser menor ou igual ao Transportador agregado final.");
                txtCodigoTransportadorAgregadoFim.requestFocus();
                return false;
            }
        }
        // An independent if rather than part of the else-if chain above, so the placa is still
        // checked after the date and transportador checks succeed.
        if (chcFiltrarPlaca.isSelected()) {
            // Whitespace-only text counts as empty, so "   " is rejected the same way as "".
            if ((txtPlaca.getText() == null) || (txtPlaca.getText().trim().length() == 0)) {
                DialogsHelper.showError("Primeiro informe a placa.");
                txtPlaca.requestFocus();
                return false;
            }
        }
        // Reached only when every applicable check has passed.
        return true;
    }

    private void setVisiblePlacas() {
        // Shows the placa field only while its filter box is selected; the text is kept when the
        // panel is hidden.
        pnlPlacas.setVisible(chcFiltrarPlaca.isSelected());
    }

    private void setVisibleComponentesFreteMaster() {
        // Hiding pnlComp also hides the nested filter box and id fields, but their state stays set
        // and print still sends it.
        pnlComp.setVisible(chcExibirComponentes.isSelected());
    }

    private void setVisibleComponenteFrete() {
        // Governs only the inner id panel, which can be visible only while pnlComp is visible as
        // well.
        pnlComponentes.setVisible(chcFiltrarComponentes.isSelected());
    }

    /**
     * A null id opens the finder; otherwise the id is looked up by primary key. A found componente
     * fills the id and description, while a null result, whether from a cancelled finder or an id
     * with no match, clears both fields.
     */
    private void findCompInicial(Long id) {
        try {
            ComponenteFrete inicial = null;
            if (id == null) {
                inicial = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete());
            } else {
                inicial = (ComponenteFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOComponenteFrete(), id);
            }
            if (inicial != null) {
                txtIdCompInicial.setLong(inicial.getIdentificador());
                txtDescCompInicial.setText(inicial.getDescricao());
            } else {
                // Clearing both fields keeps a stale description from sitting next to an id that
                // does not match it.
                txtIdCompInicial.clear();
                txtDescCompInicial.clear();
            }
        } catch (ExceptionService ex) {
            // On a service error the fields are left exactly as they were before the call.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o componente de frete.");
        }
    }

    /**
     * Mirror of findCompInicial for the upper id. Nothing in validation compares the two
     * componente ids, so a start above the end reaches the report unchanged.
     */
    private void findCompFinal(Long id) {
        try {
            ComponenteFrete compFinal = null;
            if (id == null) {
                compFinal = (ComponenteFrete) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOComponenteFrete());
            } else {
                compFinal = (ComponenteFrete) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOComponenteFrete(), id);
            }
            if (compFinal != null) {
                txtIdCompFinal.setLong(compFinal.getIdentificador());
                txtDescCompFinal.setText(compFinal.getDescricao());
            } else {
                // Clears the id and description together, matching the initial componente's
                // behaviour on a null result.
                txtIdCompFinal.clear();
                txtDescCompFinal.clear();
            }
        } catch (ExceptionService ex) {
            // Logs the error and shows a dialog; the current id and description are left
            // untouched.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o componente de frete.");
        }
    }
}
