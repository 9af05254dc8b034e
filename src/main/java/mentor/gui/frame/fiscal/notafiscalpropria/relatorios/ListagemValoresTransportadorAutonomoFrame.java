/*
 * Builds a Swing filter panel for an invoice report listing carrier values, then hands the chosen
 * filters to the report engine. Six checkboxes each show or hide an input section: issue date,
 * invoice number, series, company, client and carrier. Each click also resets that section's
 * inputs to their defaults. Company, client and carrier ranges can be filled by lookup buttons or
 * by leaving an identifier field; either way the found entity is stored and its id and name are
 * written back into the section. When the embedded print component asks, isValidBeforePrint checks
 * the active sections and the break and ordering choices. print then packs every field, with its
 * on or off flag, into a parameter map for the compiled report file.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.relatorios;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener for three kinds of event. PrintReportListener callbacks come from
 * prpPrintReport, ActionListener serves the six filter checkboxes and six lookup buttons, and
 * FocusListener serves the six identifier fields. Each handler tells its sources apart by
 * comparing the event source with these fields in one if-else chain, so a new control needs both a
 * listener registration in initFields and a branch in the right handler.
 */
public class ListagemValoresTransportadorAutonomoFrame  extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Used in the catch blocks of print and of the lookup handlers to record an exception before
     * an error dialog is shown to the user.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

// Variaveis Objetos do Frame
    private NotaFiscalPropria notaInicial;
    private NotaFiscalPropria notaFinal;

    /**
     * Last company returned by a lookup on the initial or final side of the range. updateFields
     * reads it to fill the matching id and name fields. print never reads these objects; it reads
     * only the id text fields.
     */
    private Empresa empresaInicial;
    private Empresa empresaFinal;

    /**
     * Last client found for each side of the client range, kept the same way as the company pair
     * and read only by updateFields.
     */
    private Cliente clienteInicial;
    private Cliente clienteFinal;

    /**
     * Last carrier found for each side of the carrier range, assigned by the button and focus
     * lookups and read only by updateFields.
     */
    private Transportador transportadorInicial;
    private Transportador transportadorFinal;

// Variaveis Swing do Frame    
    private ContatoButtonGroup btnGroupOrdenacao;
    /**
     * Six lookup buttons, one per side of the company, client and carrier ranges. Each one
     * triggers a finder call in actionPerformed that writes into its own id and name fields.
     */
    private ContatoButton btnPesquisaClienteFinal;
    private ContatoButton btnPesquisaClienteInicial;
    private ContatoButton btnPesquisaEmpresaFinal;
    private ContatoButton btnPesquisaEmpresaInicial;
    private ContatoButton btnPesquisaTransportadorFinal;
    private ContatoButton btnPesquisaTransportadorInicial;
    /**
     * Six filter checkboxes; each one shows or hides its input section and supplies the FILTRAR_*
     * flag sent to the report.
     */
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarNumeroNota;
    private ContatoCheckBox chcFiltrarSerie;
    private ContatoCheckBox chcFiltrarTransportador;
    /**
     * Break choice. Its selected index (0, 1 or 2, as added by populaQuebra) is sent as
     * TIPO_QUEBRA. getOrnenacao also uses it to decide which column is put in front of the
     * ordering.
     */
    private ContatoComboBox cmbTiposQuebra;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblDescricaoClienteFinal;
    private ContatoLabel lblDescricaoClienteInicial;
    private ContatoLabel lblDescricaoEmpresaFinal;
    private ContatoLabel lblDescricaoEmpresaInicial;
    private ContatoLabel lblDescricaoTransportadorFinal;
    private ContatoLabel lblDescricaoTransportadorInicial;
    private ContatoLabel lblIdClienteFinal;
    private ContatoLabel lblIdClienteInicial;
    private ContatoLabel lblIdEmpresaFinal;
    private ContatoLabel lblIdEmpresaInicial;
    private ContatoLabel lblIdTransportadorFinal;
    private ContatoLabel lblIdTransportadorInicial;
    private ContatoLabel lblNotaFiscalFinal;
    private ContatoLabel lblNotaFiscalInicial;
    private ContatoLabel lblSerie;
    /**
     * Panels named pnlFiltrar* hold only a checkbox and stay visible. The matching pnlDataEmissao,
     * pnlNotaFiscal, pnlSerie, pnlEmpresa, pnlCliente and pnlTransportador hold the inputs and
     * start hidden.
     */
    private ContatoPanel pnlCliente;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarNumeroNota;
    private ContatoPanel pnlFiltrarSerie;
    private ContatoPanel pnlFiltrarTransportador;
    private ContatoPanel pnlNotaFiscal;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlQuebra;
    private ContatoPanel pnlSerie;
    private ContatoPanel pnlTransportador;
    /**
     * Print component. It calls back isValidBeforePrint and print only after initFields registers
     * this panel as its listener.
     */
    private PrintReportPanel prpPrintReport;
    /**
     * Seven ordering radios. getOrnenacao and getFiltroOrdenacao test them in the same fixed order
     * to build the column list and its readable label.
     */
    private ContatoRadioButton rdbOrdenacaoCFOP;
    private ContatoRadioButton rdbOrdenacaoDataEmissao;
    private ContatoRadioButton rdbOrdenacaoIdCliente;
    private ContatoRadioButton rdbOrdenacaoIdTransportador;
    private ContatoRadioButton rdbOrdenacaoNomeCliente;
    private ContatoRadioButton rdbOrdenacaoNomeTransportador;
    private ContatoRadioButton rdbOrdenacaoNumeroNota;
    /**
     * Validation treats a null getCurrentDate from either field as a missing date.
     */
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoTextField txtDescricaoClienteFinal;
    private ContatoTextField txtDescricaoClienteInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    private ContatoTextField txtDescricaoTransportadorFinal;
    private ContatoTextField txtDescricaoTransportadorInicial;
    /**
     * Long fields for ids and invoice numbers. Validation checks getLong for null before comparing
     * two values, because the comparison unboxes them.
     */
    private ContatoLongTextField txtIdClienteFinal;
    private ContatoLongTextField txtIdClienteInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    private ContatoLongTextField txtIdTransportadorFinal;
    private ContatoLongTextField txtIdTransportadorInicial;
    private ContatoLongTextField txtNumNotaFiscalFinal;
    private ContatoLongTextField txtNumNotaFiscalInicial;
    private ContatoTextField txtSerie;
        
    /** Creates new form ListagemValoresTransportadorAutonomoFrame */
    public ListagemValoresTransportadorAutonomoFrame() {
        // initComponents creates every component that initFields then configures. Swapping these
        // two calls would make initFields dereference fields that are still null.
        initComponents();
        initFields();
    }
    
    /** Inicia componentes do Frame.
     *
     */
    private void initComponents() {
        // Every component is created first and only configured and added afterwards, so the layout
        // steps below can refer to any of them in any order.
        btnGroupOrdenacao = new ContatoButtonGroup();
        prpPrintReport = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlFiltrarNumeroNota = new ContatoPanel();
        chcFiltrarNumeroNota = new ContatoCheckBox();
        pnlNotaFiscal = new ContatoPanel();
        lblNotaFiscalInicial = new ContatoLabel();
        lblNotaFiscalFinal = new ContatoLabel();
        txtNumNotaFiscalInicial = new ContatoLongTextField();
        txtNumNotaFiscalFinal = new ContatoLongTextField();
        pnlFiltrarSerie = new ContatoPanel();
        chcFiltrarSerie = new ContatoCheckBox();
        pnlSerie = new ContatoPanel();
        lblSerie = new ContatoLabel();
        txtSerie = new ContatoTextField();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblIdEmpresaInicial = new ContatoLabel();
        lblIdEmpresaFinal = new ContatoLabel();
        lblDescricaoEmpresaInicial = new ContatoLabel();
        lblDescricaoEmpresaFinal = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoButton();
        btnPesquisaEmpresaFinal = new ContatoButton();
        pnlFiltrarCliente = new ContatoPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new ContatoPanel();
        lblIdClienteInicial = new ContatoLabel();
        lblIdClienteFinal = new ContatoLabel();
        lblDescricaoClienteInicial = new ContatoLabel();
        lblDescricaoClienteFinal = new ContatoLabel();
        txtIdClienteInicial = new ContatoLongTextField();
        txtIdClienteFinal = new ContatoLongTextField();
        txtDescricaoClienteInicial = new ContatoTextField();
        txtDescricaoClienteFinal = new ContatoTextField();
        btnPesquisaClienteInicial = new ContatoButton();
        btnPesquisaClienteFinal = new ContatoButton();
        pnlFiltrarTransportador = new ContatoPanel();
        chcFiltrarTransportador = new ContatoCheckBox();
        pnlTransportador = new ContatoPanel();
        lblIdTransportadorInicial = new ContatoLabel();
        lblIdTransportadorFinal = new ContatoLabel();
        lblDescricaoTransportadorInicial = new ContatoLabel();
        lblDescricaoTransportadorFinal = new ContatoLabel();
        txtIdTransportadorInicial = new ContatoLongTextField();
        txtIdTransportadorFinal = new ContatoLongTextField();
        txtDescricaoTransportadorInicial = new ContatoTextField();
        txtDescricaoTransportadorFinal = new ContatoTextField();
        btnPesquisaTransportadorInicial = new ContatoButton();
        btnPesquisaTransportadorFinal = new ContatoButton();
        pnlQuebra = new ContatoPanel();
        cmbTiposQuebra = new ContatoComboBox();
        pnlOrdenacao = new ContatoPanel();
        rdbOrdenacaoIdTransportador = new ContatoRadioButton();
        rdbOrdenacaoDataEmissao = new ContatoRadioButton();
        rdbOrdenacaoNomeCliente = new ContatoRadioButton();
        rdbOrdenacaoCFOP = new ContatoRadioButton();
        rdbOrdenacaoNomeTransportador = new ContatoRadioButton();
        rdbOrdenacaoNumeroNota = new ContatoRadioButton();
        rdbOrdenacaoIdCliente = new ContatoRadioButton();

        // The outer panel is a single GridBagLayout column. Each filter has a checkbox row
        // directly above its input row: number at rows 2 and 3, series at 4 and 5, company at 6
        // and 7, client at 8 and 9, carrier at 10 and 11, with the date inputs at row 1. Break and
        // ordering follow at rows 12 and 13.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // Row 18 leaves a gap after the ordering row 13. GridBagLayout gives empty rows no height,
        // so the print component simply appears last.
        gridBagConstraints1.gridy = 18;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 with anchor NORTH lets this cell take all spare vertical space while the
        // print component stays at the top of its cell. This keeps the filter rows above it packed
        // together instead of spread out.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints1);

        // An empty-title border only draws a frame around the checkbox row, visually pairing it
        // with the input section below.
        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarData.setText("Filtrar por Data de Emissão");

        java.awt.GridBagConstraints gridBagConstraints2;

        gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Weights of 1.0 with FIRST_LINE_START push the checkbox into the top-left corner of its
        // framed panel instead of leaving it centered.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints2);

        java.awt.GridBagConstraints gridBagConstraints21;

        gridBagConstraints21 = new java.awt.GridBagConstraints();
        // Only fill is set here, so the date checkbox panel keeps the default RELATIVE grid
        // position. Like every other section, it stretches horizontally to the column width.
        gridBagConstraints21.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlFiltrarData, gridBagConstraints21);

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblDataEmissaoInicial.setText("Inicial");

        // Inside each range panel, labels share row 0 and fields share row 1. Inicial sits in
        // column 0 and Final in column 1, separated by a 5-pixel left inset.
        pnlDataEmissao.add(lblDataEmissaoInicial, new java.awt.GridBagConstraints());

        lblDataEmissaoFinal.setText("Final");

        java.awt.GridBagConstraints gridBagConstraints3;

        gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints3);

        java.awt.GridBagConstraints gridBagConstraints4;

        gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints5;

        gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints5);

        java.awt.GridBagConstraints gridBagConstraints22;

        gridBagConstraints22 = new java.awt.GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 1;
        gridBagConstraints22.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlDataEmissao, gridBagConstraints22);

        pnlFiltrarNumeroNota.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarNumeroNota.setText("Filtrar por Numero da Nota");

        java.awt.GridBagConstraints gridBagConstraints6;

        gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints6.weightx = 1.0;
        gridBagConstraints6.weighty = 1.0;
        pnlFiltrarNumeroNota.add(chcFiltrarNumeroNota, gridBagConstraints6);

        java.awt.GridBagConstraints gridBagConstraints23;

        gridBagConstraints23 = new java.awt.GridBagConstraints();
        gridBagConstraints23.gridx = 0;
        gridBagConstraints23.gridy = 2;
        gridBagConstraints23.fill = java.awt.GridBagConstraints.HORIZONTAL;
        // The 5-pixel top inset on each checkbox row separates one filter from the section above
        // it.
        gridBagConstraints23.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlFiltrarNumeroNota, gridBagConstraints23);

        pnlNotaFiscal.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Numero da Nota", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblNotaFiscalInicial.setText("Inicial");

        pnlNotaFiscal.add(lblNotaFiscalInicial, new java.awt.GridBagConstraints());

        lblNotaFiscalFinal.setText("Final");

        java.awt.GridBagConstraints gridBagConstraints7;

        gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaFiscal.add(lblNotaFiscalFinal, gridBagConstraints7);

        java.awt.GridBagConstraints gridBagConstraints8;

        gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 1;
        pnlNotaFiscal.add(txtNumNotaFiscalInicial, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints9;

        gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 1;
        gridBagConstraints9.gridy = 1;
        gridBagConstraints9.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlNotaFiscal.add(txtNumNotaFiscalFinal, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints24;

        gridBagConstraints24 = new java.awt.GridBagConstraints();
        gridBagConstraints24.gridx = 0;
        gridBagConstraints24.gridy = 3;
        gridBagConstraints24.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlNotaFiscal, gridBagConstraints24);

        pnlFiltrarSerie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarSerie.setText("Filtrar por Serie");

        java.awt.GridBagConstraints gridBagConstraints25;

        gridBagConstraints25 = new java.awt.GridBagConstraints();
        gridBagConstraints25.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints25.weightx = 1.0;
        gridBagConstraints25.weighty = 1.0;
        pnlFiltrarSerie.add(chcFiltrarSerie, gridBagConstraints25);

        java.awt.GridBagConstraints gridBagConstraints26;

        gridBagConstraints26 = new java.awt.GridBagConstraints();
        gridBagConstraints26.gridx = 0;
        gridBagConstraints26.gridy = 4;
        gridBagConstraints26.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints26.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlFiltrarSerie, gridBagConstraints26);

        // Series takes a single value, so this panel has one label over one field instead of an
        // initial and final pair.
        pnlSerie.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblSerie.setText("Serie");

        pnlSerie.add(lblSerie, new java.awt.GridBagConstraints());

        // A fixed minimum and preferred size of 80 by 18 pixels gives the series field a usable
        // width. GridBagLayout sizes the field from these values, not from the panel width.
        txtSerie.setMinimumSize(new java.awt.Dimension(80, 18));
        txtSerie.setPreferredSize(new java.awt.Dimension(80, 18));

        java.awt.GridBagConstraints gridBagConstraints19;

        gridBagConstraints19 = new java.awt.GridBagConstraints();
        gridBagConstraints19.gridx = 0;
        gridBagConstraints19.gridy = 1;
        pnlSerie.add(txtSerie, gridBagConstraints19);

        java.awt.GridBagConstraints gridBagConstraints27;

        gridBagConstraints27 = new java.awt.GridBagConstraints();
        gridBagConstraints27.gridx = 0;
        gridBagConstraints27.gridy = 5;
        gridBagConstraints27.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlSerie, gridBagConstraints27);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");

        java.awt.GridBagConstraints gridBagConstraints29;

        gridBagConstraints29 = new java.awt.GridBagConstraints();
        gridBagConstraints29.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints29.weightx = 1.0;
        gridBagConstraints29.weighty = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints29);

        java.awt.GridBagConstraints gridBagConstraints30;

        gridBagConstraints30 = new java.awt.GridBagConstraints();
        gridBagConstraints30.gridx = 0;
        gridBagConstraints30.gridy = 6;
        gridBagConstraints30.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints30.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlFiltrarEmpresa, gridBagConstraints30);

        // Company, client and carrier panels share one three-column grid. Labels go in rows 0 and
        // 2, the initial id and name in row 1, the final id and name in row 3, and the lookup
        // buttons in column 2 beside each pair.
        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdEmpresaInicial.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints31;

        gridBagConstraints31 = new java.awt.GridBagConstraints();
        gridBagConstraints31.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(lblIdEmpresaInicial, gridBagConstraints31);

        lblIdEmpresaFinal.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints32;

        gridBagConstraints32 = new java.awt.GridBagConstraints();
        gridBagConstraints32.gridx = 0;
        gridBagConstraints32.gridy = 2;
        gridBagConstraints32.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(lblIdEmpresaFinal, gridBagConstraints32);

        lblDescricaoEmpresaInicial.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints33;

        gridBagConstraints33 = new java.awt.GridBagConstraints();
        gridBagConstraints33.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints33.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(lblDescricaoEmpresaInicial, gridBagConstraints33);

        lblDescricaoEmpresaFinal.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints34;

        gridBagConstraints34 = new java.awt.GridBagConstraints();
        gridBagConstraints34.gridx = 1;
        gridBagConstraints34.gridy = 2;
        gridBagConstraints34.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints34.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(lblDescricaoEmpresaFinal, gridBagConstraints34);

        java.awt.GridBagConstraints gridBagConstraints35;

        gridBagConstraints35 = new java.awt.GridBagConstraints();
        gridBagConstraints35.gridx = 0;
        gridBagConstraints35.gridy = 1;
        gridBagConstraints35.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints35);

        java.awt.GridBagConstraints gridBagConstraints36;

        gridBagConstraints36 = new java.awt.GridBagConstraints();
        gridBagConstraints36.gridx = 0;
        gridBagConstraints36.gridy = 3;
        gridBagConstraints36.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints36);

        java.awt.GridBagConstraints gridBagConstraints37;

        gridBagConstraints37 = new java.awt.GridBagConstraints();
        gridBagConstraints37.gridx = 1;
        gridBagConstraints37.gridy = 1;
        gridBagConstraints37.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints37.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints37);

        java.awt.GridBagConstraints gridBagConstraints38;

        gridBagConstraints38 = new java.awt.GridBagConstraints();
        gridBagConstraints38.gridx = 1;
        gridBagConstraints38.gridy = 3;
        gridBagConstraints38.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints38.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints38);

        // Every lookup button gets the same find icon and a fixed 120 by 20 size. Setting maximum,
        // minimum and preferred sizes alike keeps the buttons from growing or shrinking with the
        // panel.
        btnPesquisaEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaInicial.setText("Pesquisar");
        btnPesquisaEmpresaInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaInicial.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints39;

        gridBagConstraints39 = new java.awt.GridBagConstraints();
        gridBagConstraints39.gridx = 2;
        gridBagConstraints39.gridy = 1;
        gridBagConstraints39.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 on the column 2 button gives that column all spare width, so the id and name
        // fields stay packed at the left.
        gridBagConstraints39.weightx = 1.0;
        gridBagConstraints39.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints39);

        btnPesquisaEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaEmpresaFinal.setText("Pesquisar");
        btnPesquisaEmpresaFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaEmpresaFinal.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints40;

        gridBagConstraints40 = new java.awt.GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 3;
        gridBagConstraints40.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the lower button absorbs spare height inside the company panel, keeping
        // both rows of fields at the top.
        gridBagConstraints40.weighty = 1.0;
        gridBagConstraints40.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints40);

        java.awt.GridBagConstraints gridBagConstraints41;

        gridBagConstraints41 = new java.awt.GridBagConstraints();
        gridBagConstraints41.gridx = 0;
        gridBagConstraints41.gridy = 7;
        gridBagConstraints41.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlEmpresa, gridBagConstraints41);

        // Client and carrier checkbox panels use a titled border with an empty title, which gives
        // the same frame as the other checkbox rows.
        pnlFiltrarCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        chcFiltrarCliente.setText("Filtrar por Cliente");

        java.awt.GridBagConstraints gridBagConstraints42;

        gridBagConstraints42 = new java.awt.GridBagConstraints();
        gridBagConstraints42.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints42.weightx = 1.0;
        gridBagConstraints42.weighty = 1.0;
        pnlFiltrarCliente.add(chcFiltrarCliente, gridBagConstraints42);

        java.awt.GridBagConstraints gridBagConstraints43;

        gridBagConstraints43 = new java.awt.GridBagConstraints();
        gridBagConstraints43.gridx = 0;
        gridBagConstraints43.gridy = 8;
        gridBagConstraints43.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints43.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlFiltrarCliente, gridBagConstraints43);

        pnlCliente.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cliente", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdClienteInicial.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints44;

        gridBagConstraints44 = new java.awt.GridBagConstraints();
        gridBagConstraints44.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(lblIdClienteInicial, gridBagConstraints44);

        lblIdClienteFinal.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints45;

        gridBagConstraints45 = new java.awt.GridBagConstraints();
        gridBagConstraints45.gridx = 0;
        gridBagConstraints45.gridy = 2;
        gridBagConstraints45.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(lblIdClienteFinal, gridBagConstraints45);

        lblDescricaoClienteInicial.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints46;

        gridBagConstraints46 = new java.awt.GridBagConstraints();
        gridBagConstraints46.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints46.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteInicial, gridBagConstraints46);

        lblDescricaoClienteFinal.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints47;

        gridBagConstraints47 = new java.awt.GridBagConstraints();
        gridBagConstraints47.gridx = 1;
        gridBagConstraints47.gridy = 2;
        gridBagConstraints47.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints47.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(lblDescricaoClienteFinal, gridBagConstraints47);

        java.awt.GridBagConstraints gridBagConstraints48;

        gridBagConstraints48 = new java.awt.GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 1;
        gridBagConstraints48.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(txtIdClienteInicial, gridBagConstraints48);

        java.awt.GridBagConstraints gridBagConstraints49;

        gridBagConstraints49 = new java.awt.GridBagConstraints();
        gridBagConstraints49.gridx = 0;
        gridBagConstraints49.gridy = 3;
        gridBagConstraints49.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCliente.add(txtIdClienteFinal, gridBagConstraints49);

        java.awt.GridBagConstraints gridBagConstraints50;

        gridBagConstraints50 = new java.awt.GridBagConstraints();
        gridBagConstraints50.gridx = 1;
        gridBagConstraints50.gridy = 1;
        gridBagConstraints50.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints50.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteInicial, gridBagConstraints50);

        java.awt.GridBagConstraints gridBagConstraints51;

        gridBagConstraints51 = new java.awt.GridBagConstraints();
        gridBagConstraints51.gridx = 1;
        gridBagConstraints51.gridy = 3;
        gridBagConstraints51.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints51.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlCliente.add(txtDescricaoClienteFinal, gridBagConstraints51);

        btnPesquisaClienteInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaClienteInicial.setText("Pesquisar");
        btnPesquisaClienteInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteInicial.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints52;

        gridBagConstraints52 = new java.awt.GridBagConstraints();
        gridBagConstraints52.gridx = 2;
        gridBagConstraints52.gridy = 1;
        gridBagConstraints52.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints52.weightx = 1.0;
        pnlCliente.add(btnPesquisaClienteInicial, gridBagConstraints52);

        btnPesquisaClienteFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaClienteFinal.setText("Pesquisar");
        btnPesquisaClienteFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaClienteFinal.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints53;

        gridBagConstraints53 = new java.awt.GridBagConstraints();
        gridBagConstraints53.gridx = 2;
        gridBagConstraints53.gridy = 3;
        gridBagConstraints53.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints53.weighty = 1.0;
        pnlCliente.add(btnPesquisaClienteFinal, gridBagConstraints53);

        java.awt.GridBagConstraints gridBagConstraints54;

        gridBagConstraints54 = new java.awt.GridBagConstraints();
        gridBagConstraints54.gridx = 0;
        gridBagConstraints54.gridy = 9;
        gridBagConstraints54.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlCliente, gridBagConstraints54);

        pnlFiltrarTransportador.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        chcFiltrarTransportador.setText("Filtrar por Transportador");

        java.awt.GridBagConstraints gridBagConstraints55;

        gridBagConstraints55 = new java.awt.GridBagConstraints();
        gridBagConstraints55.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints55.weightx = 1.0;
        gridBagConstraints55.weighty = 1.0;
        pnlFiltrarTransportador.add(chcFiltrarTransportador, gridBagConstraints55);

        java.awt.GridBagConstraints gridBagConstraints56;

        gridBagConstraints56 = new java.awt.GridBagConstraints();
        gridBagConstraints56.gridx = 0;
        gridBagConstraints56.gridy = 10;
        gridBagConstraints56.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints56.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlFiltrarTransportador, gridBagConstraints56);

        pnlTransportador.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Transportador", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdTransportadorInicial.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints57;

        gridBagConstraints57 = new java.awt.GridBagConstraints();
        gridBagConstraints57.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(lblIdTransportadorInicial, gridBagConstraints57);

        lblIdTransportadorFinal.setText("Identificador");

        java.awt.GridBagConstraints gridBagConstraints58;

        gridBagConstraints58 = new java.awt.GridBagConstraints();
        gridBagConstraints58.gridx = 0;
        gridBagConstraints58.gridy = 2;
        gridBagConstraints58.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(lblIdTransportadorFinal, gridBagConstraints58);

        lblDescricaoTransportadorInicial.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints59;

        gridBagConstraints59 = new java.awt.GridBagConstraints();
        gridBagConstraints59.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints59.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportador.add(lblDescricaoTransportadorInicial, gridBagConstraints59);

        lblDescricaoTransportadorFinal.setText("Descricao");

        java.awt.GridBagConstraints gridBagConstraints60;

        gridBagConstraints60 = new java.awt.GridBagConstraints();
        gridBagConstraints60.gridx = 1;
        gridBagConstraints60.gridy = 2;
        gridBagConstraints60.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints60.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportador.add(lblDescricaoTransportadorFinal, gridBagConstraints60);

        java.awt.GridBagConstraints gridBagConstraints61;

        gridBagConstraints61 = new java.awt.GridBagConstraints();
        gridBagConstraints61.gridx = 0;
        gridBagConstraints61.gridy = 1;
        gridBagConstraints61.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(txtIdTransportadorInicial, gridBagConstraints61);

        java.awt.GridBagConstraints gridBagConstraints62;

        gridBagConstraints62 = new java.awt.GridBagConstraints();
        gridBagConstraints62.gridx = 0;
        gridBagConstraints62.gridy = 3;
        gridBagConstraints62.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlTransportador.add(txtIdTransportadorFinal, gridBagConstraints62);

        java.awt.GridBagConstraints gridBagConstraints63;

        gridBagConstraints63 = new java.awt.GridBagConstraints();
        gridBagConstraints63.gridx = 1;
        gridBagConstraints63.gridy = 1;
        gridBagConstraints63.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints63.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportador.add(txtDescricaoTransportadorInicial, gridBagConstraints63);

        java.awt.GridBagConstraints gridBagConstraints64;

        gridBagConstraints64 = new java.awt.GridBagConstraints();
        gridBagConstraints64.gridx = 1;
        gridBagConstraints64.gridy = 3;
        gridBagConstraints64.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints64.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTransportador.add(txtDescricaoTransportadorFinal, gridBagConstraints64);

        btnPesquisaTransportadorInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaTransportadorInicial.setText("Pesquisar");
        btnPesquisaTransportadorInicial.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorInicial.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints65;

        gridBagConstraints65 = new java.awt.GridBagConstraints();
        gridBagConstraints65.gridx = 2;
        gridBagConstraints65.gridy = 1;
        gridBagConstraints65.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints65.weightx = 1.0;
        pnlTransportador.add(btnPesquisaTransportadorInicial, gridBagConstraints65);

        btnPesquisaTransportadorFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaTransportadorFinal.setText("Pesquisar");
        btnPesquisaTransportadorFinal.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisaTransportadorFinal.setPreferredSize(new java.awt.Dimension(120, 20));

        java.awt.GridBagConstraints gridBagConstraints66;

        gridBagConstraints66 = new java.awt.GridBagConstraints();
        gridBagConstraints66.gridx = 2;
        gridBagConstraints66.gridy = 3;
        gridBagConstraints66.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints66.weighty = 1.0;
        pnlTransportador.add(btnPesquisaTransportadorFinal, gridBagConstraints66);

        java.awt.GridBagConstraints gridBagConstraints67;

        gridBagConstraints67 = new java.awt.GridBagConstraints();
        gridBagConstraints67.gridx = 0;
        gridBagConstraints67.gridy = 11;
        gridBagConstraints67.fill = java.awt.GridBagConstraints.HORIZONTAL;

        add(pnlTransportador, gridBagConstraints67);

        // The break combo sits alone in its titled panel. Its three items are added later by
        // populaQuebra, at the end of initFields.
        pnlQuebra.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Quebra", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        pnlQuebra.add(cmbTiposQuebra, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints68;

        gridBagConstraints68 = new java.awt.GridBagConstraints();
        gridBagConstraints68.gridx = 0;
        gridBagConstraints68.gridy = 12;
        gridBagConstraints68.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints68.insets = new java.awt.Insets(5, 0, 0, 0);

        add(pnlQuebra, gridBagConstraints68);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // All seven ordering radios join one button group, so selecting one clears the others.
        // Nothing in this class selects a radio up front, so getOrnenacao can return an empty
        // string until the user picks one.
        btnGroupOrdenacao.add(rdbOrdenacaoIdTransportador);

        rdbOrdenacaoIdTransportador.setText("Identificador do Transportador");

        java.awt.GridBagConstraints gridBagConstraints69;

        gridBagConstraints69 = new java.awt.GridBagConstraints();
        gridBagConstraints69.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoIdTransportador, gridBagConstraints69);

        btnGroupOrdenacao.add(rdbOrdenacaoDataEmissao);

        rdbOrdenacaoDataEmissao.setText("Data de Emissão");

        java.awt.GridBagConstraints gridBagConstraints70;

        gridBagConstraints70 = new java.awt.GridBagConstraints();
        gridBagConstraints70.gridx = 2;
        gridBagConstraints70.gridy = 1;
        gridBagConstraints70.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoDataEmissao, gridBagConstraints70);

        btnGroupOrdenacao.add(rdbOrdenacaoNomeCliente);

        rdbOrdenacaoNomeCliente.setText("Nome do Cliente");

        java.awt.GridBagConstraints gridBagConstraints71;

        gridBagConstraints71 = new java.awt.GridBagConstraints();
        gridBagConstraints71.gridx = 1;
        gridBagConstraints71.gridy = 1;
        gridBagConstraints71.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoNomeCliente, gridBagConstraints71);

        btnGroupOrdenacao.add(rdbOrdenacaoCFOP);

        rdbOrdenacaoCFOP.setText("CFOP");

        java.awt.GridBagConstraints gridBagConstraints72;

        gridBagConstraints72 = new java.awt.GridBagConstraints();
        gridBagConstraints72.gridx = 3;
        gridBagConstraints72.gridy = 0;
        gridBagConstraints72.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoCFOP, gridBagConstraints72);

        btnGroupOrdenacao.add(rdbOrdenacaoNomeTransportador);

        rdbOrdenacaoNomeTransportador.setText("Nome do Transportador");

        java.awt.GridBagConstraints gridBagConstraints73;

        gridBagConstraints73 = new java.awt.GridBagConstraints();
        gridBagConstraints73.gridx = 1;
        gridBagConstraints73.gridy = 0;
        gridBagConstraints73.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoNomeTransportador, gridBagConstraints73);

        btnGroupOrdenacao.add(rdbOrdenacaoNumeroNota);

        rdbOrdenacaoNumeroNota.setText("Numero da Nota");

        java.awt.GridBagConstraints gridBagConstraints74;

        gridBagConstraints74 = new java.awt.GridBagConstraints();
        gridBagConstraints74.gridx = 2;
        gridBagConstraints74.gridy = 0;
        gridBagConstraints74.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoNumeroNota, gridBagConstraints74);

        btnGroupOrdenacao.add(rdbOrdenacaoIdCliente);

        rdbOrdenacaoIdCliente.setText("Identificador do Cliente");

        java.awt.GridBagConstraints gridBagConstraints75;

        gridBagConstraints75 = new java.awt.GridBagConstraints();
        gridBagConstraints75.gridx = 0;
        gridBagConstraints75.gridy = 1;
        gridBagConstraints75.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbOrdenacaoIdCliente, gridBagConstraints75);

        java.awt.GridBagConstraints gridBagConstraints76;

        gridBagConstraints76 = new java.awt.GridBagConstraints();
        gridBagConstraints76.gridx = 0;
        gridBagConstraints76.gridy = 13;
        gridBagConstraints76.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints76.insets = new java.awt.Insets(5, 0, 0, 0);

        // Ordering is the last filter row, 13, placed above the print component at row 18.
        add(pnlOrdenacao, gridBagConstraints76);
    }

    private void initFields() {
        // Registering this panel as listener is what makes the print component call
        // isValidBeforePrint and print on it.
        this.prpPrintReport.setListener(this);
        this.putClientProperty("ACCESS", -10);
        
        // All six input sections start hidden, matching the unchecked checkboxes. showPanel only
        // flips visibility, so this starting state is what keeps each panel's visibility equal to
        // its checkbox's state.
        this.pnlDataEmissao.setVisible(false);
        this.pnlNotaFiscal.setVisible(false);
        this.pnlSerie.setVisible(false);
        this.pnlEmpresa.setVisible(false);
        this.pnlCliente.setVisible(false);
        this.pnlTransportador.setVisible(false);

        // One shared handler, actionPerformed, serves every checkbox and lookup button registered
        // here, telling them apart by event source.
        this.chcFiltrarData.addActionListener(this);
        this.chcFiltrarNumeroNota.addActionListener(this);
        this.chcFiltrarSerie.addActionListener(this);
        this.chcFiltrarEmpresa.addActionListener(this);
        this.chcFiltrarCliente.addActionListener(this);
        this.chcFiltrarTransportador.addActionListener(this);
        this.btnPesquisaEmpresaInicial.addActionListener(this);
        this.btnPesquisaEmpresaFinal.addActionListener(this);
        this.btnPesquisaClienteInicial.addActionListener(this);
        this.btnPesquisaClienteFinal.addActionListener(this);
        this.btnPesquisaTransportadorInicial.addActionListener(this);
        this.btnPesquisaTransportadorFinal.addActionListener(this);

        // Only the six identifier fields get focus listeners. Leaving one runs a lookup in
        // focusLost that rewrites that side's id and name.
        this.txtIdEmpresaInicial.addFocusListener(this);
        this.txtIdEmpresaFinal.addFocusListener(this);
        this.txtIdClienteInicial.addFocusListener(this);
        this.txtIdClienteFinal.addFocusListener(this);
        this.txtIdTransportadorInicial.addFocusListener(this);
        this.txtIdTransportadorFinal.addFocusListener(this);

        // Name fields only display the result of a lookup, so they are disabled for typing.
        this.txtDescricaoEmpresaInicial.setEnabled(false);
        this.txtDescricaoEmpresaFinal.setEnabled(false);
        this.txtDescricaoClienteInicial.setEnabled(false);
        this.txtDescricaoClienteFinal.setEnabled(false);
        this.txtDescricaoTransportadorInicial.setEnabled(false);
        this.txtDescricaoTransportadorFinal.setEnabled(false);

        // The default ranges 0 to 9999999 match what clearFields restores. With the company filter
        // on and untouched, print sends EMPRESA_INICIAL 0 and EMPRESA_FINAL 9999999, a range
        // covering every id from 0 up to seven digits. Change both places together.
        this.txtIdEmpresaInicial.setText("0");
        this.txtIdEmpresaFinal.setText("9999999");
        this.txtIdClienteInicial.setText("0");
        this.txtIdClienteFinal.setText("9999999");
        this.txtIdTransportadorInicial.setText("0");
        this.txtIdTransportadorFinal.setText("9999999");

        // Placeholder names stay visible until a lookup writes a real name. They never reach the
        // report, which reads only the id fields.
        this.txtDescricaoEmpresaInicial.setText("Empresa Inexistente");
        this.txtDescricaoEmpresaFinal.setText("Empresa Inexistente");
        this.txtDescricaoClienteInicial.setText("Cliente Inexistente");
        this.txtDescricaoClienteFinal.setText("Cliente Inexistente");
        this.txtDescricaoTransportadorInicial.setText("Transportador Inexistente");
        this.txtDescricaoTransportadorFinal.setText("Transportador Inexistente");

        // Adds the three break options. Their positions give the indexes that getQuebra and
        // getOrnenacao read.
        populaQuebra();
    }

    // Funçao chamada atraves dos Checkbox para Exibir/Ocultar os JPanels.
    private void showPanel(ContatoPanel genericPnl) {
        // Flips visibility rather than reading the checkbox state. It stays in step only because
        // each panel starts hidden and each checkbox click calls this exactly once through
        // actionPerformed.
        if (genericPnl.isVisible()) {
            genericPnl.setVisible(false);
        } else {
            genericPnl.setVisible(true);
        }
    }

    // Atualiza campos caso tenha sido selecionado as Infomações nas Pesquisas .
    private void updateFields(String source) {

        // Precondition: the entity field named by source was just assigned a non-null result from
        // Service.entityFinder, since its identifier and person name are read without checks.
        // source must be one of the six literal keys; any other string changes nothing.
        if (source.equals("empresaInicial")) {
            // The id goes in through setLong and the displayed name comes from the linked person,
            // so the two fields always describe the same entity after a successful lookup.
            this.txtIdEmpresaInicial.setLong(this.empresaInicial.getIdentificador());
            this.txtDescricaoEmpresaInicial.setText(this.empresaInicial.getPessoa().getNome());
        } else if (source.equals("empresaFinal")) {
            this.txtIdEmpresaFinal.setLong(this.empresaFinal.getIdentificador());
            this.txtDescricaoEmpresaFinal.setText(this.empresaFinal.getPessoa().getNome());
        } else if (source.equals("clienteInicial")) {
            this.txtIdClienteInicial.setLong(this.clienteInicial.getIdentificador());
            this.txtDescricaoClienteInicial.setText(this.clienteInicial.getPessoa().getNome());
        } else if (source.equals("clienteFinal")) {
            this.txtIdClienteFinal.setLong(this.clienteFinal.getIdentificador());
            this.txtDescricaoClienteFinal.setText(this.clienteFinal.getPessoa().getNome());
        } else if (source.equals("transportadorInicial")) {
            this.txtIdTransportadorInicial.setLong(this.transportadorInicial.getIdentificador());
            this.txtDescricaoTransportadorInicial.setText(this.transportadorInicial.getPessoa().getNome());
        } else if (source.equals("transportadorFinal")) {
            this.txtIdTransportadorFinal.setLong(this.transportadorFinal.getIdentificador());
            this.txtDescricaoTransportadorFinal.setText(this.transportadorFinal.getPessoa().getNome());
        }
    }

    // limpa campos quando opção no filtro é marcada ou desmarcada.
    private void clearFields(String source) {

        // Called both when a filter is checked and when it is unchecked, so a section always
        // reopens fresh. Dates, invoice numbers and series become empty, and id ranges return to 0
        // to 9999999 with placeholder names. source must be one of the six panel names used in
        // actionPerformed.
        if (source.equals("pnlDataEmissao")) {
            // Null text leaves both date fields without a current date. If the date filter is on,
            // isValidBeforePrint then asks for an initial date before printing.
            this.txtDataEmissaoInicial.setText(null);
            this.txtDataEmissaoFinal.setText(null);
        } else if (source.equals("pnlNotaFiscal")) {
            // Emptied invoice numbers make isValidBeforePrint ask for new ones while the number
            // filter stays on.
            this.txtNumNotaFiscalInicial.setText(null);
            this.txtNumNotaFiscalFinal.setText(null);
        } else if (source.equals("pnlSerie")) {
            this.txtSerie.setText(null);
        } else if (source.equals("pnlEmpresa")) {
            // These values repeat the initFields defaults, so a reopened section looks like a
            // freshly opened panel.
            this.txtIdEmpresaInicial.setText("0");
            this.txtIdEmpresaFinal.setText("9999999");
            this.txtDescricaoEmpresaInicial.setText("Empresa Inexistente");
            this.txtDescricaoEmpresaFinal.setText("Empresa Inexistente");
        } else if (source.equals("pnlCliente")) {
            this.txtIdClienteInicial.setText("0");
            this.txtIdClienteFinal.setText("9999999");
            this.txtDescricaoClienteInicial.setText("Cliente Inexistente");
            this.txtDescricaoClienteFinal.setText("Cliente Inexistente");
        } else if (source.equals("pnlTransportador")) {
            this.txtIdTransportadorInicial.setText("0");
            this.txtIdTransportadorFinal.setText("9999999");
            this.txtDescricaoTransportadorInicial.setText("Transportador Inexistente");
            this.txtDescricaoTransportadorFinal.setText("Transportador Inexistente");
        }
    }
    
    private void populaQuebra() {
        // Item order matters. Indexes 0, 1 and 2 match the leading digit of each label, and the
        // other methods use the index, not the text.
        cmbTiposQuebra.addItem("0 - Nenhuma");
        cmbTiposQuebra.addItem("1 - CFOP");
        cmbTiposQuebra.addItem("2 - Transportador");
    }
    
    private Short getQuebra(){
        // Converts the selected index to Short through its decimal string: the CFOP item, index 1,
        // becomes "1" and then Short 1. With nothing selected the index is -1, which
        // isValidBeforePrint rejects before this value matters.
        return Short.parseShort(Integer.toString(cmbTiposQuebra.getSelectedIndex()));
    }

    private String getOrnenacao() {
        // Builds the ordering text from an optional break column plus a comma and space, followed
        // by the column of the selected radio.
        String ordenacao = new String();

        // The break column goes first so rows are grouped by the break before the chosen sort. For
        // example, break 1 with Nome do Cliente selected gives "cf.codigo, ufc_c_p.nome".
        if (cmbTiposQuebra.getSelectedIndex() == 1) {
            ordenacao = ordenacao + "cf.codigo, ";
        }
        else if(cmbTiposQuebra.getSelectedIndex() == 2) {
            ordenacao = ordenacao + "tr.ID_TRASNPORTADOR, ";
        }
        
        // Only the first selected radio in this chain is used, and the button group allows at most
        // one. With break 0 and no radio the result is empty, the case isValidBeforePrint rejects.
        // With a break but no radio, the result ends in the break column followed by a comma and
        // space.
        if (rdbOrdenacaoIdTransportador.isSelected()) {
            ordenacao = ordenacao + "tr.ID_TRASNPORTADOR";
        } else if (rdbOrdenacaoNomeTransportador.isSelected()) {
            ordenacao = ordenacao + "tr_p.nome";
        } else if (rdbOrdenacaoNumeroNota.isSelected()) {
            ordenacao = ordenacao + "np.numero_nota";
        } else if (rdbOrdenacaoCFOP.isSelected()) {
            ordenacao = ordenacao + "cf.codigo";
        } else if (rdbOrdenacaoIdCliente.isSelected()) {
            ordenacao = ordenacao + "ufc_c.id_cliente";
        } else if (rdbOrdenacaoNomeCliente.isSelected()) {
            ordenacao = ordenacao + "ufc_c_p.nome";
        } else if (rdbOrdenacaoDataEmissao.isSelected()) {
            ordenacao = ordenacao + "np.data_emissao";
        }        

        return ordenacao;
    }

    private String getFiltroOrdenacao() {
        // Returns a short readable name of the chosen ordering for FILTRO_ORDENACAO, testing
        // radios in the same order as getOrnenacao. Unlike that method it leaves out the break
        // column: break 1 with the CFOP radio yields just "CFOP".
        String ordenacao = new String();

        if (rdbOrdenacaoIdTransportador.isSelected()) {
            ordenacao = ordenacao + "ID Transp.";
        } else if (rdbOrdenacaoNomeTransportador.isSelected()) {
            ordenacao = ordenacao + "Nome Transp.";
        } else if (rdbOrdenacaoNumeroNota.isSelected()) {
            ordenacao = ordenacao + "Num. Nota";
        } else if (rdbOrdenacaoCFOP.isSelected()) {
            ordenacao = ordenacao + "CFOP";
        } else if (rdbOrdenacaoIdCliente.isSelected()) {
            ordenacao = ordenacao + "ID Cliente";
        } else if (rdbOrdenacaoNomeCliente.isSelected()) {
            ordenacao = ordenacao + "Nome Cliente";
        } else if (rdbOrdenacaoDataEmissao.isSelected()) {
            ordenacao = ordenacao + "Data Emissão";
        }

        return ordenacao;
    }

    /*
     * Metodo subscrito da interface PrintReportListener, para que possa ser criado
     * o objeto report deste frame módulo
     *
     */
    @Override
    public void print(String name, int op) {

        // Any exception while reading fields or exporting is caught here, logged and shown in a
        // dialog, so a failed report does not propagate to the print component.
        try {
            @SuppressWarnings("unchecked")
            HashMap map = new HashMap();

            // Every value is put in the map whether or not its filter is on. The FILTRAR_* entries
            // carry each checkbox state so the report can tell which ranges apply. A section that
            // is off still holds its reset values, such as null dates or the 0 to 9999999 id
            // range.
            map.put("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
            map.put("DATA_INICIAL", txtDataEmissaoInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataEmissaoFinal.getCurrentDate());
            map.put("FILTRAR_NOTA", chcFiltrarNumeroNota.isSelectedFlag());
            map.put("NOTA_INICIAL", txtNumNotaFiscalInicial.getLong());
            map.put("NOTA_FINAL", txtNumNotaFiscalFinal.getLong());
            map.put("FILTRAR_SERIE", chcFiltrarSerie.isSelectedFlag());
            map.put("SERIE", txtSerie.getText());
            map.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // Ranges come from the id text fields, not from the looked-up entity objects. An id
            // the user typed that no lookup found is still sent as typed.
            map.put("EMPRESA_INICIAL", txtIdEmpresaInicial.getLong());
            map.put("EMPRESA_FINAL", txtIdEmpresaFinal.getLong());
            map.put("FILTRAR_CLIENTE", chcFiltrarCliente.isSelectedFlag());
            map.put("CLIENTE_INICIAL", txtIdClienteInicial.getLong());
            map.put("CLIENTE_FINAL", txtIdClienteFinal.getLong());
            map.put("FILTRAR_TRANSPORTADOR", chcFiltrarTransportador.isSelectedFlag());
            map.put("TRANSPORTADOR_INICIAL", txtIdTransportadorInicial.getLong());
            map.put("TRANSPORTADOR_FINAL", txtIdTransportadorFinal.getLong());
            // TIPO_QUEBRA is the break combo index as a Short, ORDENACAO the column list from
            // getOrnenacao, and FILTRO_ORDENACAO its readable label.
            map.put("TIPO_QUEBRA", getQuebra());
            map.put("ORDENACAO", getOrnenacao());
            map.put("FILTRO_ORDENACAO", getFiltroOrdenacao());
            
            // The report file is located by appending its name to the listings path from
            // CoreReportUtil. The filled map and op are passed on unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_VALORES_TRANSPORTADOR_AUTONOMO.jasper", map, op);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    /*
     * Metodo subscrito da interface PrintReportListener, para Validar os campos antes de imprimir.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        //Validações Filtrar por Data de Emissão (INICIO)
        if (chcFiltrarData.isSelected()) {
            // Checks run in a fixed order and stop at the first failure, which shows one dialog
            // and returns false. Sections whose checkbox is off are skipped entirely, whatever
            // their hidden fields hold.
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Favor informar data inicial");
                return false;
            }

            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Favor informar data final");
                return false;
            }

            // after is strict, so equal dates pass and a one-day range is valid. Both dates are
            // non-null at this point because the two checks above return first.
            if (txtDataEmissaoInicial.getCurrentDate().after(txtDataEmissaoFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data de emissão inicial não pode ser maior que a data de emissão final");
                return false;
            }
        }
        //Validações Filtrar por Data de Emissão (FIM)
        
        // Validações Filtrar por Número da Nota (INICIO)  
        if (chcFiltrarNumeroNota.isSelected()) {

            // Both null checks must come before the comparison below, which unboxes both Long
            // values and would throw on null.
            if (txtNumNotaFiscalInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar numero da nota inicial");
                return false;
            }

            if (txtNumNotaFiscalFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar numero da nota final");
                return false;
            }

            // Equal numbers pass, so 500 to 500 selects one invoice, while 501 to 500 is rejected.
            if (txtNumNotaFiscalInicial.getLong() > txtNumNotaFiscalFinal.getLong()) {
                ContatoDialogsHelper.showError("Nota fiscal inicial não pode ser maior que nota fiscal final");
                return false;
            }
        }
        // Validações Filtrar por Número da Nota (FIM)
        
        // Validações Filtrar por Série (INICIO)
        if (chcFiltrarSerie.isSelected()) {

            if (txtSerie.getText() == null) {
                ContatoDialogsHelper.showError("Favor informar serie");
                return false;
            }
        }
        //Validações Filtrar por Série (FIM)
        
        //Validações Filtrar por Empresa (INICIO)
        if (chcFiltrarEmpresa.isSelected()) {

            // With the defaults untouched these checks pass, because initFields and clearFields
            // put 0 and 9999999 in the fields.
            if (txtIdEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar empresa inicial");
                return false;
            }

            if (txtIdEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar empresa final");
                return false;
            }

            // The same inclusive rule applies as for invoice numbers: an initial id equal to the
            // final id is accepted.
            if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Codigo empresa final não pode ser maior que codigo empresa inicial");
                return false;
            }
        }
        //Validacoes Filtrar por Empresa (FIM)

        //Validações Filtrar por Cliente (INICIO)
        if (chcFiltrarCliente.isSelected()) {
            // Client and carrier ranges follow the same three steps as company: initial present,
            // final present, then initial not greater than final.
            if (txtIdClienteInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente inicial");
                return false;
            }

            if (txtIdClienteFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar cliente final");
                return false;
            }

            if (txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()) {
                ContatoDialogsHelper.showError("Codigo cliente inicial nao pode ser maior que codigo empresa final");
                return false;
            }
        }
        //Validações Filtrar por Cliente (FIM)
        
        // Validações Filtrar por Transportador (INICIO)
        if (chcFiltrarTransportador.isSelected()) {

            if (txtIdTransportadorInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar transportador inicial");
                return false;
            }

            if (txtIdTransportadorFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Favor informar transportador final");
                return false;
            }

            if (txtIdTransportadorInicial.getLong() > txtIdTransportadorFinal.getLong()) {
                ContatoDialogsHelper.showError("Codigo transportador inicial nao pode ser maior que codigo transportador final");
                return false;
            }
        }
        // Validações Filtrar por Transportador (FIM)
        
        //Validação Tipo de Quebra (INICIO)
        if (cmbTiposQuebra.getSelectedIndex() < 0) {
            // A negative index means no break option is selected in the combo.
            ContatoDialogsHelper.showError("Favor selecionar tipo de quebra");
            return false;
        }
        //Validação Tipo de Quebra (FIM)
        
        //Validação Ordenação (INICIO)
        if (getOrnenacao().equals("")) {
            // An empty ordering string only arises with break 0 and no radio selected, as traced
            // in getOrnenacao.
            ContatoDialogsHelper.showError("Favor selecionar a ordenação");
            return false;
        }
        // Validação Ordenação (FIM)

        return true;
    }

    /**
     * The first six branches handle checkboxes and the remaining six handle lookup buttons. An
     * event from any other source falls through without effect.
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // Parte Responsavel por Mostrar/ocultar Paineis Através dos CheckBoxs.
        if (e.getSource().equals(this.chcFiltrarData)) {
            // Clearing before toggling means both opening and closing a section reset it, so
            // values hidden by unchecking are not kept for later.
            clearFields("pnlDataEmissao");
            showPanel(pnlDataEmissao);
        } else if (e.getSource().equals(this.chcFiltrarNumeroNota)) {
            clearFields("pnlNotaFiscal");
            showPanel(pnlNotaFiscal);
        } else if (e.getSource().equals(this.chcFiltrarSerie)) {
            clearFields("pnlSerie");
            showPanel(pnlSerie);
        } else if (e.getSource().equals(this.chcFiltrarEmpresa)) {
            clearFields("pnlEmpresa");
            showPanel(pnlEmpresa);
        } else if (e.getSource().equals(this.chcFiltrarCliente)) {
            clearFields("pnlCliente");
            showPanel(pnlCliente);
        } else if (e.getSource().equals(this.chcFiltrarTransportador)) {
            clearFields("pnlTransportador");
            showPanel(pnlTransportador);
        }  
        else if (e.getSource().equals(this.btnPesquisaEmpresaInicial)) {
            try {
                // The button itself is passed to the finder as source. On success, the entity
                // field is replaced and updateFields writes the id and name. On
                // GenericNotFoundException, the name field shows the exception message while the
                // earlier entity and id text stay. On ExceptionService, the error is logged and
                // shown in a dialog.
                this.empresaInicial = (Empresa) Service.entityFinder(DAOFactory.getInstance().getEmpresaDAO(), e.getSource());
                updateFields("empresaInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoEmpresaInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisaEmpresaFinal)) {
            try {
                this.empresaFinal = (Empresa) Service.entityFinder(DAOFactory.getInstance().getEmpresaDAO(), e.getSource());
                updateFields("empresaFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoEmpresaFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisaClienteInicial)) {
            try {
                // Clients come from the CoreDAOFactory client DAO, while companies and carriers
                // come from DAOFactory.
                this.clienteInicial = (Cliente) Service.entityFinder(CoreDAOFactory.getInstance().getDAOCliente(), e.getSource());
                updateFields("clienteInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisaClienteFinal)) {
            try {
                this.clienteFinal = (Cliente) Service.entityFinder(CoreDAOFactory.getInstance().getDAOCliente(), e.getSource());
                updateFields("clienteFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisaTransportadorInicial)) {
            try {
                // Carrier lookups use the DAOFactory carrier DAO and handle not-found and service
                // errors the same way as the company buttons.
                transportadorInicial = (Transportador) Service.entityFinder(DAOFactory.getInstance().getDAOTransportador(), e.getSource());
                updateFields("transportadorInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoTransportadorInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.btnPesquisaTransportadorFinal)) {
            try {
                transportadorFinal = (Transportador) Service.entityFinder(DAOFactory.getInstance().getDAOTransportador(), e.getSource());
                updateFields("transportadorFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoTransportadorFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        }
    }

    /**
     * Nothing happens on focus gain; lookups run only when an id field loses focus.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Here the id text field itself is the finder source. For the two company fields, a
        // not-found result writes the fixed placeholder "Empresa Inexistente". The client and
        // carrier branches below write the exception message instead, as the buttons do.
        if (e.getSource().equals(this.txtIdEmpresaInicial)) {
            try {
                // A lookup runs on every focus loss of these fields, even when the id text did not
                // change. A not-found result keeps the typed id, which print still sends.
                this.empresaInicial = (Empresa) Service.entityFinder(DAOFactory.getInstance().getEmpresaDAO(), e.getSource());
                updateFields("empresaInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoEmpresaInicial.setText("Empresa Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.txtIdEmpresaFinal)) {
            try {
                this.empresaFinal = (Empresa) Service.entityFinder(DAOFactory.getInstance().getEmpresaDAO(), e.getSource());
                updateFields("empresaFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoEmpresaFinal.setText("Empresa Inexistente");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.txtIdClienteInicial)) {
            try {
                // Client fields use the CoreDAOFactory client DAO, the same one as the client
                // lookup buttons.
                this.clienteInicial = (Cliente) Service.entityFinder(CoreDAOFactory.getInstance().getDAOCliente(), e.getSource());
                updateFields("clienteInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.txtIdClienteFinal)) {
            try {
                this.clienteFinal = (Cliente) Service.entityFinder(CoreDAOFactory.getInstance().getDAOCliente(), e.getSource());
                updateFields("clienteFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoClienteFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.txtIdTransportadorInicial)) {
            try {
                // Carrier fields use the DAOFactory carrier DAO. A successful lookup replaces both
                // the entity field and the displayed id and name.
                transportadorInicial = (Transportador) Service.entityFinder(DAOFactory.getInstance().getDAOTransportador(), e.getSource());
                updateFields("transportadorInicial");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoTransportadorInicial.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        } else if (e.getSource().equals(this.txtIdTransportadorFinal)) {
            try {
                transportadorFinal = (Transportador) Service.entityFinder(DAOFactory.getInstance().getDAOTransportador(), e.getSource());
                updateFields("transportadorFinal");
            } catch (GenericNotFoundException ex) {
                this.txtDescricaoTransportadorFinal.setText(ex.getMessage());
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                ContatoDialogsHelper.showError(ex.getMessage());
            }
        }
    }
}
