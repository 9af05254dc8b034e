/*
 * Swing panel that gathers the filters for a listing of incoming or outgoing fiscal documents and
 * passes them to a Jasper report. The constructor builds the widgets, registers this panel as
 * print, action and focus listener, and fills in default ranges. The Entrada/Saída radio pair
 * decides two things: whether identifiers are looked up among suppliers or customers, and which
 * report file print exports. isValidBeforePrint checks dates, identifier bounds and the document
 * type. print then copies the field values into a parameter map and hands it to
 * RelatorioService.exportSQL.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.util.Constants;
import mentor.utilities.cliente.ClienteUtilities;
import mentor.utilities.cliente.exceptions.ClienteNotActiveException;
import mentor.utilities.cliente.exceptions.ClienteNotFoundException;
import mentor.utilities.fornecedor.FornecedorUtilities;
import mentor.utilities.fornecedor.exceptions.FornecedorNotActiveException;
import mentor.utilities.fornecedor.exceptions.FornecedorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so that it can be registered with the embedded PrintReportPanel
 * through setListener in initPropriets. The single actionPerformed and focusLost methods serve
 * several widgets at once, and each tells the widgets apart by comparing the event source.
 */
public class ListagemDocFiscaisEntradaSaidaFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    /**
     * Lookup and export errors are logged here before a dialog is shown. The logger is obtained
     * under the RelatorioListagemFrame category, not under this class.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    Integer filtrarSerie;
    protected ContatoSearchButton btnPesquisarFinal;
    protected ContatoSearchButton btnPesquisarInicial;
    /**
     * When selected, the series text field is disabled and print sends FILTRAR_SERIE as 0. When
     * cleared, the field is enabled and FILTRAR_SERIE is 1.
     */
    private ContatoCheckBox chkTodasSeries;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblIdentificadorFinal;
    private ContatoLabel lblIdentificadorInicial;
    private ContatoLabel lblNomeFinal;
    private ContatoLabel lblNomeInicial;
    protected ContatoLabel lblNumeroDocFiscal;
    protected ContatoLabel lblNumeroDocFiscal1;
    protected ContatoLabel lblSerieDocFiscal1;
    protected ContatoPanel pnlFornecedor;
    protected ContatoPanel pnlFornecedorFinal;
    private ContatoPanel pnlFornecedorInicialFinal;
    private ContatoPanel pnlNumDocFiscal;
    private ContatoPanel pnlSerieDocFiscal;
    private ContatoPanel pnlTipoDocFiscal;
    private PrintReportPanel printReportPanel1;
    /**
     * Grouped with rdbSaida in contatoButtonGroup1, so at most one is on. Entrada selects supplier
     * lookups and the entry report. Saída selects customer lookups and the exit report.
     */
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Upper bound of the identifier range. It starts at 9999999 and is reset to 9999999 by
     * clearFinal when a lookup fails, so a failed final lookup leaves the range open at the top.
     */
    protected IdentificadorTextField txtIdFinal;
    /**
     * Lower bound of the supplier or customer identifier range. It starts at 1 and is overwritten
     * with the found record's identifier after a successful lookup.
     */
    protected IdentificadorTextField txtIdInicial;
    protected ContatoTextField txtNomeFinal;
    protected ContatoTextField txtNomeInicial;
    private ContatoIntegerTextField txtNumeroDocFiscalFinal;
    private ContatoIntegerTextField txtNumeroDocFiscalInicial;
    /**
     * Series filter. Its text is uppercased on Enter, on focus loss and again in print. It is only
     * editable while chkTodasSeries is cleared.
     */
    private ContatoTextField txtSerieDocFiscal;

    /** Creates new form ListagemDocFiscaisEntradaSaidaFrame */
    public ListagemDocFiscaisEntradaSaidaFrame() {
        // initComponents must run first, because every later step dereferences the widget fields
        // it creates.
        initComponents();
        initPropriets();
        initEvents();
        // Defaults are applied after initEvents has registered the listeners. Calling setSelected
        // on a Swing button does not itself fire an action event, so
        // habilitaFornecedorDesabilitaCliente is not triggered here.
        valoresPadrao();
        // Runs after valoresPadrao, so the name fields start disabled and show the placeholder
        // text until a lookup fills them.
        setTextFields();
        filtrarSerie = 1;
    }

    /**
     * Creates every widget and places it with its constraints. Two pieces of event wiring are made
     * here. Focus loss on either identifier field runs the matching verificaClienteFornecedor
     * method. Enter or focus loss in the series field uppercases its text.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoDocFiscal = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlFornecedorInicialFinal = new ContatoPanel();
        pnlFornecedor = new ContatoPanel();
        btnPesquisarInicial = new ContatoSearchButton();
        txtNomeInicial = new ContatoTextField();
        lblIdentificadorInicial = new ContatoLabel();
        lblNomeInicial = new ContatoLabel();
        txtIdInicial = new IdentificadorTextField();
        pnlFornecedorFinal = new ContatoPanel();
        btnPesquisarFinal = new ContatoSearchButton();
        txtNomeFinal = new ContatoTextField();
        lblIdentificadorFinal = new ContatoLabel();
        lblNomeFinal = new ContatoLabel();
        txtIdFinal = new IdentificadorTextField();
        pnlNumDocFiscal = new ContatoPanel();
        lblNumeroDocFiscal = new ContatoLabel();
        txtNumeroDocFiscalFinal = new ContatoIntegerTextField();
        txtNumeroDocFiscalInicial = new ContatoIntegerTextField();
        lblNumeroDocFiscal1 = new ContatoLabel();
        pnlSerieDocFiscal = new ContatoPanel();
        txtSerieDocFiscal = new ContatoTextField();
        lblSerieDocFiscal1 = new ContatoLabel();
        chkTodasSeries = new ContatoCheckBox();

        jPanel2.setMinimumSize(new java.awt.Dimension(500, 50));
        jPanel2.setPreferredSize(new java.awt.Dimension(500, 50));

        lblCodInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(jPanel2, gridBagConstraints);

        // The gridy values order the sections from top to bottom: dates, document type at 1,
        // identifier range at 2, numbers at 3, series at 4, closing text at 12 and the print panel
        // at 13. The weighty of 1.0 lets the print panel take the spare vertical space.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipoDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Documento Fiscal", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoDocFiscal.setToolTipText("Tipo de Apuração");
        pnlTipoDocFiscal.setMaximumSize(new java.awt.Dimension(500, 50));
        pnlTipoDocFiscal.setMinimumSize(new java.awt.Dimension(500, 50));
        pnlTipoDocFiscal.setPreferredSize(new java.awt.Dimension(500, 50));
        // Adding both radios to the same group makes choosing one deselect the other. This is why
        // actionPerformed only needs to react to the button that was clicked.
        contatoButtonGroup1.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 30);
        pnlTipoDocFiscal.add(rdbEntrada, gridBagConstraints);

        contatoButtonGroup1.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 30);
        pnlTipoDocFiscal.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlTipoDocFiscal, gridBagConstraints);

        // A TitledBorder is installed here because habilitaFornecedorDesabilitaCliente casts this
        // border to TitledBorder to switch its title between suppliers and customers.
        pnlFornecedorInicialFinal.setBorder(BorderFactory.createTitledBorder(null, "Fornecedores", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlFornecedorInicialFinal.setMinimumSize(new java.awt.Dimension(500, 120));
        pnlFornecedorInicialFinal.setPreferredSize(new java.awt.Dimension(500, 120));

        btnPesquisarInicial.setToolTipText("Clique para pesquisar o fornecedor inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlFornecedor.add(btnPesquisarInicial, gridBagConstraints);

        txtNomeInicial.setToolTipText("Nome do Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedor.add(txtNomeInicial, gridBagConstraints);

        lblIdentificadorInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedor.add(lblIdentificadorInicial, gridBagConstraints);

        lblNomeInicial.setText("Fornecedor Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedor.add(lblNomeInicial, gridBagConstraints);

        txtIdInicial.setToolTipText("Informe o Identificador do Fornecedor");
        // This adapter runs verificaClienteFornecedorInicial on focus loss. initEvents also
        // registers the panel itself as a focus listener on the same field, and that path reaches
        // focusLost.
        txtIdInicial.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdInicialFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedor.add(txtIdInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedorInicialFinal.add(pnlFornecedor, gridBagConstraints);

        btnPesquisarFinal.setToolTipText("Clique para pesquisar o fornecedor final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        pnlFornecedorFinal.add(btnPesquisarFinal, gridBagConstraints);

        txtNomeFinal.setToolTipText("Nome do Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedorFinal.add(txtNomeFinal, gridBagConstraints);

        lblIdentificadorFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedorFinal.add(lblIdentificadorFinal, gridBagConstraints);

        lblNomeFinal.setText("Fornecedor Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlFornecedorFinal.add(lblNomeFinal, gridBagConstraints);

        txtIdFinal.setToolTipText("Informe o Identificador do Fornecedor");
        txtIdFinal.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlFornecedorFinal.add(txtIdFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedorInicialFinal.add(pnlFornecedorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlFornecedorInicialFinal, gridBagConstraints);

        pnlNumDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Número do Documento Fiscal", TitledBorder.CENTER, TitledBorder.TOP));
        pnlNumDocFiscal.setToolTipText("Tipo de Apuração");
        pnlNumDocFiscal.setMaximumSize(new java.awt.Dimension(500, 60));
        pnlNumDocFiscal.setMinimumSize(new java.awt.Dimension(500, 70));
        pnlNumDocFiscal.setPreferredSize(new java.awt.Dimension(500, 70));
        lblNumeroDocFiscal.setText("Número Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 15);
        pnlNumDocFiscal.add(lblNumeroDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlNumDocFiscal.add(txtNumeroDocFiscalFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlNumDocFiscal.add(txtNumeroDocFiscalInicial, gridBagConstraints);

        lblNumeroDocFiscal1.setText("Número Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 15);
        pnlNumDocFiscal.add(lblNumeroDocFiscal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlNumDocFiscal, gridBagConstraints);

        pnlSerieDocFiscal.setBorder(BorderFactory.createTitledBorder(null, "Série do Documento Fiscal", TitledBorder.CENTER, TitledBorder.TOP));
        pnlSerieDocFiscal.setToolTipText("Tipo de Apuração");
        pnlSerieDocFiscal.setMaximumSize(new java.awt.Dimension(500, 60));
        pnlSerieDocFiscal.setMinimumSize(new java.awt.Dimension(500, 70));
        pnlSerieDocFiscal.setPreferredSize(new java.awt.Dimension(500, 70));
        txtSerieDocFiscal.setMaximumSize(new java.awt.Dimension(60, 18));
        txtSerieDocFiscal.setMinimumSize(new java.awt.Dimension(60, 18));
        txtSerieDocFiscal.setPreferredSize(new java.awt.Dimension(60, 18));
        // Replaces the field's document with FixedLengthDocument(3), which governs the text the
        // series field accepts.
        txtSerieDocFiscal.setDocument(new FixedLengthDocument(3));
        // Enter and focus loss both call the same uppercase routine. This way the displayed series
        // matches what print sends, whichever way the user leaves the field.
        txtSerieDocFiscal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtSerieDocFiscalActionPerformed(evt);
            }
        });
        txtSerieDocFiscal.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtSerieDocFiscalFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 15);
        pnlSerieDocFiscal.add(txtSerieDocFiscal, gridBagConstraints);

        lblSerieDocFiscal1.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 30);
        pnlSerieDocFiscal.add(lblSerieDocFiscal1, gridBagConstraints);

        chkTodasSeries.setText("Todas as Séries");
        // This anonymous listener forwards to an empty handler. The checkbox's actual effect comes
        // from the listener added in initEvents, which reaches habilitaSerie through
        // actionPerformed.
        chkTodasSeries.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkTodasSeriesActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlSerieDocFiscal.add(chkTodasSeries, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(pnlSerieDocFiscal, gridBagConstraints);
    }

    /**
     * Enter in the series field uppercases its text through the shared no-argument routine.
     */
    private void txtSerieDocFiscalActionPerformed(java.awt.event.ActionEvent evt) {
        txtSerieDocFiscalActionPerformed();
    }

    /**
     * Focus loss in the series field uppercases it as well, so text typed without pressing Enter
     * is still normalised.
     */
    private void txtSerieDocFiscalFocusLost(java.awt.event.FocusEvent evt) {
        txtSerieDocFiscalActionPerformed();
    }

    /**
     * Does nothing. Enabling or disabling the series field happens in actionPerformed through
     * habilitaSerie.
     */
    private void chkTodasSeriesActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Resolves the lower-bound identifier against suppliers or customers, depending on the
     * selected radio.
     */
    private void txtIdInicialFocusLost(java.awt.event.FocusEvent evt) {
        verificaClienteFornecedorInicial();
    }

    /**
     * Resolves the upper-bound identifier in the same way for the final field.
     */
    private void txtIdFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaClienteFornecedorFinal();
    }

    /**
     * Routes the identifier fields, search buttons, radios and checkbox to this panel's focusLost
     * and actionPerformed.
     */
    private void initEvents() {
        txtIdInicial.addFocusListener(this);
        txtIdFinal.addFocusListener(this);
        btnPesquisarInicial.addActionListener(this);
        btnPesquisarFinal.addActionListener(this);
        rdbEntrada.addActionListener(this);
        rdbSaida.addActionListener(this);
        chkTodasSeries.addActionListener(this);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Relatorios d Listagem
            HashMap h = new HashMap();
            final Date dataInicial = this.txtDataInicial.getCurrentDate();
            final Date dataFinal = this.txtDataFinal.getCurrentDate();
            
            h.put("DATA_INICIAL", dataInicial);
            h.put("DATA_FINAL", dataFinal);
            h.put("NOTA_INICIAL", this.txtNumeroDocFiscalInicial.getInteger());
            h.put("NOTA_FINAL", this.txtNumeroDocFiscalFinal.getInteger());
            // Uppercased again here, so the value is normalised even if neither the Enter nor the
            // focus-loss handler ran after the last edit.
            h.put("SERIE", this.txtSerieDocFiscal.getText().toUpperCase());
            // Selected means all series, sent as 0. Cleared means filter by series, sent as 1.
            // SERIE is sent in both cases, even when the field is disabled.
            h.put("FILTRAR_SERIE", this.chkTodasSeries.isSelected() ? 0 : 1);
            h.put("FECHO", this.completaFechoRelatorioFrame1.getResult());
            // getLong().intValue() requires a non-null identifier, which isValidBeforePrint
            // checks. intValue keeps only the low 32 bits, so values up to the default 9999999
            // pass through unchanged.
            h.put("ID_INICIAL", this.txtIdInicial.getLong().intValue());
            h.put("ID_FINAL", this.txtIdFinal.getLong().intValue());
            // Restricts the report to the company of the logged-in session.
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());

            // If neither radio were selected, no export would happen. isValidBeforePrint rejects
            // that case before printing.
            if (this.rdbEntrada.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DOC_FISCAL_ENTRADA.jasper", h, op);
            } else if (this.rdbSaida.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DOC_FISCAL_SAIDA.jasper", h, op);
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            this.txtDataInicial.requestFocus();
            return false;
        }

        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            this.txtDataFinal.requestFocus();
            return false;
        }

        if (this.txtIdInicial.getLong() == null) {
            DialogsHelper.showError("Identificador inicial é obrigatório.");
            this.txtIdInicial.requestFocus();
            return false;
        }

        if (this.txtIdFinal.getLong() == null) {
            DialogsHelper.showError("Identificador final é obrigatório.");
            this.txtIdFinal.requestFocus();
            return false;
        }

        // before() is strict, so equal dates pass. For example, an initial date of the 10th and a
        // final date of the 5th fail here, while the 10th to the 10th is accepted.
        if (this.txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            this.txtDataFinal.requestFocus();
            return false;
        }

        // Both Longs are unboxed for the comparison. For example, initial 50 and final 20 are
        // rejected, and the defaults of 1 to 9999999 pass.
        if (this.txtIdFinal.getLong() < this.txtIdInicial.getLong()) {
            DialogsHelper.showError("Identificador inical não pode ser maior que o Identificador final.");
            this.txtIdFinal.requestFocus();
            return false;
        }

        // The button group allows both radios to be off only when neither was ever chosen.
        // valoresPadrao selects Entrada, so this mainly guards against that default being changed.
        if (!rdbEntrada.isSelected() && !rdbSaida.isSelected()) {
            DialogsHelper.showError("Selecione o tipo de Documento Fiscal.");
            this.rdbEntrada.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarInicial)) {
            if (rdbEntrada.isSelected()) {
                // Passes null instead of the typed identifier and leaves it to
                // FornecedorUtilities.findFornecedor to decide what a null identifier means.
                findFornecedorInicial(null);
            } else {
                findClienteInicial(null);
            }
        }
        if (e.getSource().equals(btnPesquisarFinal)) {
            if (rdbEntrada.isSelected()) {
                findFornecedorFinal(null);
            } else {
                findClienteFinal(null);
            }
        }

        // Switching the document type resets the ranges and relabels the identifier section,
        // because an identifier entered for one registry has no meaning in the other.
        if (e.getSource().equals(rdbEntrada)) {
            habilitaFornecedorDesabilitaCliente(true);
        }
        if (e.getSource().equals(rdbSaida)) {
            habilitaFornecedorDesabilitaCliente(false);
        }
        if (e.getSource().equals(chkTodasSeries)) {
            habilitaSerie();
        }
    }

    /**
     * true configures the section for suppliers and false for customers. The identifier and number
     * ranges are reset, the names are blanked, and tooltips, labels and the border title are
     * rewritten.
     */
    private void habilitaFornecedorDesabilitaCliente(boolean value) {
        this.resetFornecedorCliente();
        // The cast relies on initComponents having given this panel a TitledBorder. The title is
        // changed on that border object.
        TitledBorder title = (TitledBorder) pnlFornecedorInicialFinal.getBorder();
        txtNomeInicial.setText(Constants.EMPTY);
        txtNomeFinal.setText(Constants.EMPTY);
        if (value) {
            txtIdInicial.setToolTipText("Informe o código do fornecedor inicial");
            txtIdFinal.setToolTipText("Informe o código do fornecedor final");
            txtNomeInicial.setToolTipText("Nome do fornecedor inicial");
            txtNomeFinal.setToolTipText("Nome do fornecedor final");
            btnPesquisarInicial.setToolTipText("Clique para pesquisar o fornecedor inicial");
            btnPesquisarFinal.setToolTipText("Clique para pesquisar o fornecedor final");
            lblNomeInicial.setText("Fornecedor");
            lblNomeFinal.setText("Fornecedor Final");
            title.setTitle("Fornecedores");
        } else {
            txtIdInicial.setToolTipText("Informe o código do cliente inicial");
            txtIdFinal.setToolTipText("Informe o código do cliente final");
            txtNomeInicial.setToolTipText("Nome do cliente inicial");
            txtNomeFinal.setToolTipText("Nome do cliente final");
            btnPesquisarInicial.setToolTipText("Clique para pesquisar o cliente inicial");
            btnPesquisarFinal.setToolTipText("Clique para pesquisar o cliente final");
            lblNomeInicial.setText("Cliente");
            lblNomeFinal.setText("Cliente Final");
            title.setTitle("Clientes");
        }
        // Changing a border's title does not repaint the panel by itself, so the repaint is
        // requested here.
        pnlFornecedorInicialFinal.repaint();
    }

    /**
     * Starts with the widest ranges, all series, the entry document type and a disabled series
     * field, which matches the checked checkbox.
     */
    private void valoresPadrao() {
        resetFornecedorCliente();
        this.chkTodasSeries.setSelected(true);
        rdbEntrada.setSelected(true);
        this.txtDataInicial.requestFocus();
        this.txtSerieDocFiscal.setEnabled(false);
    }
    
    /**
     * Sets identifiers and document numbers to 1 through 9999999. The number fields are set
     * through setText rather than a typed setter.
     */
    private void resetFornecedorCliente() {
        txtIdInicial.setLong(1L);
        txtIdFinal.setLong(9999999L);
        txtNumeroDocFiscalInicial.setText("1");
        txtNumeroDocFiscalFinal.setText("9999999");
    }
    
    /**
     * Clearing the checkbox enables the field and blanks it, so the user starts with an empty
     * series. Checking the checkbox only disables the field, and any text stays and is still sent
     * as SERIE.
     */
    private void habilitaSerie(){
        if(chkTodasSeries.isSelected()){
            this.txtSerieDocFiscal.setEnabled(false);
        }else{
            this.txtSerieDocFiscal.setEnabled(true);
            this.txtSerieDocFiscal.setText("");
        }        
    }

    /**
     * On success, the field is replaced with the identifier of the returned supplier and the name
     * is shown. A null result only changes the name text. Inactive, not-found and service errors
     * reset the lower bound through clearInicial. Inactive and service errors also show a dialog.
     */
    private void findFornecedorInicial(Long identificador) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedor(identificador);
            if (fornecedor != null) {
                txtIdInicial.setLong(fornecedor.getIdentificador());
                txtNomeInicial.setText(fornecedor.getPessoa().getNome());
            } else {
                txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (FornecedorNotActiveException ex) {
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor não ativo!");
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            clearInicial();
            txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
        } catch (ExceptionService ex) {
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        }
    }

    /**
     * Mirrors findFornecedorInicial for the upper bound. The failure paths reset the identifier to
     * 9999999 through clearFinal.
     */
    private void findFornecedorFinal(Long identificador) {
        try {
            Fornecedor fornecedor = FornecedorUtilities.findFornecedor(identificador);
            if (fornecedor != null) {
                txtIdFinal.setLong(fornecedor.getIdentificador());
                txtNomeFinal.setText(fornecedor.getPessoa().getNome());
            } else {
                txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (FornecedorNotActiveException ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Fornecedor não ativo!");
        } catch (FornecedorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
            clearFinal();
        } catch (ExceptionService ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Fornecedor!");
        }
    }

    /**
     * Same flow against customers. Here a not-found result only sets the name text and leaves the
     * typed identifier in place. Inactive and service errors call clearInicial and show a dialog.
     */
    private void findClienteInicial(Long identificador) {
        try {
            Cliente cliente = ClienteUtilities.findCliente(identificador);
            if (cliente != null) {
                txtIdInicial.setLong(cliente.getIdentificador());
                txtNomeInicial.setText(cliente.getPessoa().getNome());
            } else {
                txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (ClienteNotActiveException ex) {
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Cliente não ativo!");
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
        } catch (ExceptionService ex) {
            clearInicial();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente!");
        }

    }

    /**
     * Customer lookup for the upper bound. As in findClienteInicial, not-found only changes the
     * name. Inactive and service errors reset the bound to 9999999.
     */
    private void findClienteFinal(Long identificador) {
        try {
            Cliente cliente = ClienteUtilities.findCliente(identificador);
            if (cliente != null) {
                txtIdFinal.setLong(cliente.getIdentificador());
                txtNomeFinal.setText(cliente.getPessoa().getNome());
            } else {
                txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
            }
        } catch (ClienteNotActiveException ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Cliente não ativo!");
        } catch (ClienteNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
        } catch (ExceptionService ex) {
            clearFinal();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Cliente!");
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdInicial)) {
            if (rdbEntrada.isSelected()) {
                findFornecedorInicial(txtIdInicial.getLong());
            } else {
                findClienteInicial(txtIdInicial.getLong());
            }
        } else if (e.getSource().equals(txtIdFinal)) {
            if (rdbEntrada.isSelected()) {
                findFornecedorFinal(txtIdFinal.getLong());
            } else {
                findClienteFinal(txtIdFinal.getLong());
            }
        }
    }

    /**
     * Sets the lower bound to 0, one below the default of 1. After a failed initial lookup, the
     * range therefore begins at 0.
     */
    private void clearInicial() {
        txtIdInicial.setLong(0L);
        txtNomeInicial.setText("Fornecedor/Cliente inexistente.");
    }

    /**
     * Sets the upper bound back to 9999999. After a failed final lookup, the range extends to the
     * default maximum.
     */
    private void clearFinal() {
        txtIdFinal.setLong(9999999L);
        txtNomeFinal.setText("Fornecedor/Cliente inexistente.");
    }

    /**
     * Uppercases the series in place. Shared by the Enter and focus-loss handlers.
     */
    private void txtSerieDocFiscalActionPerformed() {
        txtSerieDocFiscal.setText(txtSerieDocFiscal.getText().toUpperCase());
    }

    /**
     * Registers this panel with the print panel so that its validation and print methods are used.
     * Also sets the ACCESS client property on the panel to -10.
     */
    private void initPropriets() {
        this.printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }
    
    /**
     * The name fields are display-only and are filled by the lookup methods. The initial
     * placeholder mentions suppliers because Entrada is the default.
     */
    private void setTextFields(){
        this.txtNomeInicial.setEnabled(false);
        this.txtNomeFinal.setEnabled(false);
        this.txtNomeInicial.setText("Fornecedor inexistente!");
        this.txtNomeFinal.setText("Fornecedor inexistente!");
    }
    
    /**
     * Shared by the anonymous focus adapter. It chooses supplier or customer lookup from the
     * current radio selection.
     */
    private void verificaClienteFornecedorInicial(){
        if (this.rdbEntrada.isSelected()) {
            findFornecedorInicial(this.txtIdInicial.getLong());
        } else {
            findClienteInicial(this.txtIdInicial.getLong());
        }
    }
    
    /**
     * Same as verificaClienteFornecedorInicial, but for the upper bound of the identifier range.
     */
    private void verificaClienteFornecedorFinal(){
        if (this.rdbEntrada.isSelected()) {
            findFornecedorFinal(this.txtIdFinal.getLong());
        } else {
            findClienteFinal(this.txtIdFinal.getLong());
        }
    }
}
