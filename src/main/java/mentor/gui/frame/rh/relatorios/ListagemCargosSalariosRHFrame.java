/*
 * Builds a Swing report panel that gathers filters for a cargos and salários listing and hands
 * them to a service that generates the report. Three check boxes show or hide the centro de custo,
 * admission-date and cargo panels and set matching 0/1 flags. Identifier fields and Pesquisar
 * buttons look up CentroCusto and Funcao records through Service.entityFinder and write back the
 * name and identifier. When the print panel fires, isValidBeforePrint checks the active filters
 * and the ordering choice, then print packs flags, ranges, dates, company, sort code and period
 * into a CoreRequestContext for FuncaoService.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.FuncaoService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Plays four listener roles at once: PrintReportListener for the print panel's callbacks,
 * AfterShow with an empty hook, ActionListener for the filter check boxes and Pesquisar buttons,
 * and FocusListener for the identifier fields. actionPerformed and focusLost tell their sources
 * apart by comparing the event source with each component.
 */
public class ListagemCargosSalariosRHFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener, FocusListener {

    /**
     * Used only by print, to record the ExceptionService raised by report generation; it is
     * obtained with RelatorioListagemFrame.class as its key, not this class.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * Menu node that was selected when the frame was built, taken from MenuDispatcher in the
     * constructor.
     */
    private Nodo nodo;
    /**
     * Filter flags sent to the report service. Each holds 0 or 1, starts at 0 in initFields and is
     * set by the matching painel*Visible method, so it follows its check box only after an action
     * event on that check box.
     */
    private Integer filtrarCentroCusto;
    private Integer filtrarData;
    private Integer filtrarCargo;
    /**
     * Entities from the latest successful lookup for each range end. print does not read them; it
     * sends the identifiers from the text fields, which each lookup overwrites with the found
     * entity's identifier.
     */
    private CentroCusto centroCustoInicial;
    private CentroCusto centroCustoFinal;
    private Funcao cargoInicial;
    private Funcao cargoFinal;

    private ContatoButton btnPesquisarCargoFinal;
    private ContatoButton btnPesquisarCargoInicial;
    private ContatoButton btnPesquisarCentroCustoFinal;
    private ContatoButton btnPesquisarCentroCustoInicial;
    private ContatoCheckBox chcFiltrarCargo;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcVisualizarAutonomos;
    private ContatoLabel contatoLabel1;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoLabel lblCentroCustoFinal;
    private ContatoLabel lblCentroCustoFinal1;
    private ContatoLabel lblCentroCustoInicial;
    private ContatoLabel lblCentroCustoInicial1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificadorCentroCustoFinal;
    private ContatoLabel lblIdentificadorCentroCustoFinal1;
    private ContatoLabel lblIdentificadorCentroCustoInicial;
    private ContatoLabel lblIdentificadorCentroCustoInicial1;
    private ContatoPanel pnlCargo;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarCargo;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCentroCusto;
    private ContatoRadioButton rdbDataAdmissao;
    private ContatoRadioButton rdbNomeColaborador;
    private ContatoRadioButton rdbNomeFuncao;
    private ContatoRadioButton rdbNumeroRegistro;
    /**
     * Name and description fields are disabled in initFields, so only a successful lookup fills
     * them; isValidBeforePrint treats an empty one as a missing range end.
     */
    private ContatoTextField txtCargoFinal;
    private ContatoTextField txtCargoInicial;
    private ContatoTextField txtCentroCustoFinal;
    private ContatoTextField txtCentroCustoInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Identifier fields hold the range bounds that print actually sends. They default to 0 and
     * 9999999 and trigger a lookup when they lose focus with a non-zero value.
     */
    private ContatoLongTextField txtIdentificadorCargoFinal;
    private ContatoLongTextField txtIdentificadorCargoInicial;
    private ContatoLongTextField txtIdentificadorCentroCustoFinal;
    private ContatoLongTextField txtIdentificadorCentroCustoInicial;
    /**
     * Set to today in the constructor; print sends its final date as PERIODO.
     */
    private ContatoPeriodTextField txtPeriodo;

    /**
     * Order matters here: initComponents creates every component that initFields and initListeners
     * then configure, so running those two first would touch null fields.
     */
    public ListagemCargosSalariosRHFrame() {
        initComponents();
        initFields();
        initListeners();
        // Captures the menu node that is active at construction time.
        nodo = MenuDispatcher.getSelectedNodo();
        putClientProperty("ACCESS", -10);
        // Registers this frame with the print panel so the panel can call back isValidBeforePrint
        // and print.
        printReportPanel1.setListener(this);
        // Gives a fresh frame a period based on the current date without any user input.
        txtPeriodo.setPeriod(new Date());
        // Preselects sorting by collaborator name, which getModoOrdenacao maps to code 1, so the
        // ordering check in isValidBeforePrint passes unless the selection is cleared.
        rdbNomeColaborador.setSelected(true);
    }

    /**
     * Creates and lays out all components. Each add gets a new GridBagConstraints, so settings
     * such as insets or gridy cannot carry over from the previous component. The outer panel
     * stacks, by gridy: period label and field, then the centro de custo toggle and panel (2-3),
     * date toggle and panel (4-5), cargo toggle and panel (6-7), the autônomos check box (8),
     * ordering (9) and the print panel (11).
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlCentroCusto = new ContatoPanel();
        lblIdentificadorCentroCustoInicial = new ContatoLabel();
        lblCentroCustoInicial = new ContatoLabel();
        lblIdentificadorCentroCustoFinal = new ContatoLabel();
        lblCentroCustoFinal = new ContatoLabel();
        btnPesquisarCentroCustoInicial = new ContatoButton();
        btnPesquisarCentroCustoFinal = new ContatoButton();
        txtIdentificadorCentroCustoInicial = new ContatoLongTextField();
        txtIdentificadorCentroCustoFinal = new ContatoLongTextField();
        txtCentroCustoInicial = new ContatoTextField();
        txtCentroCustoFinal = new ContatoTextField();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlFiltrarCargo = new ContatoPanel();
        chcFiltrarCargo = new ContatoCheckBox();
        pnlCargo = new ContatoPanel();
        lblIdentificadorCentroCustoInicial1 = new ContatoLabel();
        lblCentroCustoInicial1 = new ContatoLabel();
        lblIdentificadorCentroCustoFinal1 = new ContatoLabel();
        lblCentroCustoFinal1 = new ContatoLabel();
        btnPesquisarCargoInicial = new ContatoButton();
        btnPesquisarCargoFinal = new ContatoButton();
        txtIdentificadorCargoInicial = new ContatoLongTextField();
        txtIdentificadorCargoFinal = new ContatoLongTextField();
        txtCargoInicial = new ContatoTextField();
        txtCargoFinal = new ContatoTextField();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroRegistro = new ContatoRadioButton();
        rdbNomeColaborador = new ContatoRadioButton();
        rdbNomeFuncao = new ContatoRadioButton();
        rdbCentroCusto = new ContatoRadioButton();
        rdbDataAdmissao = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();
        chcVisualizarAutonomos = new ContatoCheckBox();

        // Admission date range panel, hidden by initFields until chcFiltrarData is ticked. Its two
        // labels share the first row in successive columns with the date fields below them, and a
        // 5-pixel left inset separates the two columns.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Admissão", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new Dimension(461, 50));
        pnlData.setPreferredSize(new Dimension(461, 50));

        lblDataInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        // Row 5 of the outer panel, directly below its toggle strip at row 4.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlData, gridBagConstraints);

        // Toggle strip for the date filter. weightx 1.0 with FIRST_LINE_START keeps the check box
        // at the strip's left edge.
        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(461, 30));

        chcFiltrarData.setText("Filtrar Data de Admissão");
        // This anonymous listener calls an empty handler. The panel and flag change comes from
        // actionPerformed, which initListeners also registers on this check box.
        chcFiltrarData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlFiltrarData, gridBagConstraints);

        // Centro de custo range panel. Column 0 holds identifiers, column 1 names and column 2 the
        // Pesquisar buttons; rows 0-1 are the initial end and rows 2-3 the final end.
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro de Custo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorCentroCustoInicial.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints);

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblIdentificadorCentroCustoFinal.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        // The Pesquisar buttons are only styled and sized here. Their clicks reach the matching
        // lookup through actionPerformed once initListeners registers the frame.
        btnPesquisarCentroCustoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCentroCustoInicial.setText("Pesquisar");
        btnPesquisarCentroCustoInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCentroCustoInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints);

        btnPesquisarCentroCustoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCentroCustoFinal.setText("Pesquisar");
        btnPesquisarCentroCustoFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCentroCustoFinal.setPreferredSize(new Dimension(120, 20));
        // This button also gets an anonymous listener that calls an empty handler. Both listeners
        // fire on a click, and only actionPerformed runs the lookup.
        btnPesquisarCentroCustoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints);

        // The identifier fields start blank here and receive their numeric defaults later in
        // initFields.
        txtIdentificadorCentroCustoInicial.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints);

        txtIdentificadorCentroCustoFinal.setText("");
        // This action listener targets an empty handler. Lookups typed into identifier fields
        // happen in focusLost.
        txtIdentificadorCentroCustoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints);

        // Row 3 of the outer panel, below the centro de custo toggle strip at row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCentroCusto, gridBagConstraints);

        // Toggle strip for the centro de custo filter. Its check box gets no listener here;
        // initListeners adds the frame as its action listener.
        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(461, 30));

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltrarEspecie, gridBagConstraints);

        // Toggle strip for the cargo filter, laid out like the other two strips, with the check
        // box held at the left by weightx 1.0.
        pnlFiltrarCargo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCargo.setMinimumSize(new Dimension(461, 30));
        pnlFiltrarCargo.setPreferredSize(new Dimension(461, 30));

        chcFiltrarCargo.setText("Filtrar por Cargo");
        chcFiltrarCargo.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCargo.add(chcFiltrarCargo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlFiltrarCargo, gridBagConstraints);

        // Cargo range panel with the same grid as the centro de custo panel: identifiers,
        // descriptions and Pesquisar buttons in columns 0-2, the initial end on rows 0-1 and the
        // final end on rows 2-3. Its lookups use the Funcao DAO.
        pnlCargo.setBorder(BorderFactory.createTitledBorder(null, "Cargo", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorCentroCustoInicial1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(lblIdentificadorCentroCustoInicial1, gridBagConstraints);

        lblCentroCustoInicial1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(lblCentroCustoInicial1, gridBagConstraints);

        lblIdentificadorCentroCustoFinal1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(lblIdentificadorCentroCustoFinal1, gridBagConstraints);

        lblCentroCustoFinal1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(lblCentroCustoFinal1, gridBagConstraints);

        btnPesquisarCargoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCargoInicial.setText("Pesquisar");
        btnPesquisarCargoInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCargoInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(btnPesquisarCargoInicial, gridBagConstraints);

        btnPesquisarCargoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCargoFinal.setText("Pesquisar");
        btnPesquisarCargoFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarCargoFinal.setPreferredSize(new Dimension(120, 20));
        btnPesquisarCargoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCargoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(btnPesquisarCargoFinal, gridBagConstraints);

        txtIdentificadorCargoInicial.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(txtIdentificadorCargoInicial, gridBagConstraints);

        txtIdentificadorCargoFinal.setText("");
        txtIdentificadorCargoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtIdentificadorCargoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(txtIdentificadorCargoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(txtCargoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCargo.add(txtCargoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlCargo, gridBagConstraints);

        // Print panel at row 11. weighty 1.0 gives it the spare vertical space and NORTH anchors
        // it at the top of that space, so the filters stay packed above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Ordering choices. Adding each radio button to groupOrdenacao makes them mutually
        // exclusive, and default constraints place them left to right in one row.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(530, 50));

        groupOrdenacao.add(rdbNumeroRegistro);
        rdbNumeroRegistro.setText("Numero Registro");
        pnlOrdenacao.add(rdbNumeroRegistro, new GridBagConstraints());

        groupOrdenacao.add(rdbNomeColaborador);
        rdbNomeColaborador.setText("Nome Colaborador");
        pnlOrdenacao.add(rdbNomeColaborador, new GridBagConstraints());

        groupOrdenacao.add(rdbNomeFuncao);
        rdbNomeFuncao.setText("Função");
        pnlOrdenacao.add(rdbNomeFuncao, new GridBagConstraints());

        groupOrdenacao.add(rdbCentroCusto);
        rdbCentroCusto.setText("Centro de Custo");
        pnlOrdenacao.add(rdbCentroCusto, new GridBagConstraints());

        groupOrdenacao.add(rdbDataAdmissao);
        rdbDataAdmissao.setText("Data de Admissao");
        pnlOrdenacao.add(rdbDataAdmissao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // Period label and field sit at the top; the field's bottom inset of 5 separates it from
        // the centro de custo toggle below.
        contatoLabel1.setText("Periodo Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        add(txtPeriodo, gridBagConstraints);

        // print sends this check box's selection flag as VIZUALIZAR_AUTONOMO.
        chcVisualizarAutonomos.setText("Visualizar colaboradores Autonomos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcVisualizarAutonomos, gridBagConstraints);
    }

    private void btnPesquisarCentroCustoFinalActionPerformed(ActionEvent evt) {
    }

    private void txtIdentificadorCentroCustoFinalActionPerformed(ActionEvent evt) {
    }

    private void btnPesquisarCargoFinalActionPerformed(ActionEvent evt) {
    }

    private void txtIdentificadorCargoFinalActionPerformed(ActionEvent evt) {
    }

    private void chcFiltrarDataActionPerformed(ActionEvent evt) {
    }


    /**
     * Called by the print panel with a report name and an option code; name goes unused and op is
     * passed on as OPCAO. Each range is sent together with its 0/1 flag, so identifiers and dates
     * reach the service even when a filter is off, and the flags are the only record of which
     * filters were chosen. An ExceptionService is logged and shown as a generic error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("FILTRAR_CENTRO_CUSTO", filtrarCentroCusto);
            // Identifiers are narrowed from Long to int with intValue; an unused range sends its
            // defaults, 0 and 9999999.
            r.setAttribute("CENTRO_CUSTO_INICIAL", txtIdentificadorCentroCustoInicial.getLong().intValue());
            r.setAttribute("CENTRO_CUSTO_FINAL", txtIdentificadorCentroCustoFinal.getLong().intValue());
            r.setAttribute("FILTRAR_CARGO", filtrarCargo);
            r.setAttribute("CARGO_INICIAL", txtIdentificadorCargoInicial.getLong().intValue());
            r.setAttribute("CARGO_FINAL", txtIdentificadorCargoFinal.getLong().intValue());
            r.setAttribute("FILTRAR_DATA_ADMISSAO", filtrarData);
            // Dates are sent as the fields return them. When the date filter is off they may be
            // null, because isValidBeforePrint checks them only while the filter is on.
            r.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Identifier of the logged-in company, narrowed to int like the range bounds.
            r.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            r.setAttribute("OPCAO", op);
            r.setAttribute("VIZUALIZAR_AUTONOMO", chcVisualizarAutonomos.isSelectedFlag());
            // Numeric sort code produced by getModoOrdenacao from the selected radio button.
            r.setAttribute("ORDENACAO", getModoOrdenacao());
            r.setAttribute("PERIODO", txtPeriodo.getFinalDate());
            // Hands the whole context to FuncaoService under the GERAR_CARGOS_SALARIOS_SETOR_RH
            // operation.
            ServiceFactory.getFuncaoService().execute(r, FuncaoService.GERAR_CARGOS_SALARIOS_SETOR_RH);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar relatorio");
        }
    }

    /**
     * Runs before print. It checks date, centro de custo, cargo and ordering in that order, stops
     * at the first failing rule, shows an error, focuses the offending field and returns false.
     * The date and range rules apply only while their check box is ticked.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtDataInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarCentroCusto.isSelected()) {
            // Tests the name text, not the identifier. Names are filled only by a lookup, so this
            // rule requires that each end was looked up, even though the identifier fields already
            // hold defaults.
            if (txtCentroCustoInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe o centro de custo inicial.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            } else if (txtCentroCustoFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o centro de custo final.");
                txtIdentificadorCentroCustoFinal.requestFocus();
                return false;
            } else if (txtIdentificadorCentroCustoInicial.getLong() > txtIdentificadorCentroCustoFinal.getLong()) {
                DialogsHelper.showError("Identificador do centro de custo final deve ser maior ou igual ao do centro de custo inicial.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarCargo.isSelected()) {
            if (txtCargoInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe o cargo inicial.");
                txtIdentificadorCargoInicial.requestFocus();
                return false;
            } else if (txtCargoFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe o cargo final.");
                txtIdentificadorCargoFinal.requestFocus();
                return false;
            } else if (txtIdentificadorCargoInicial.getLong() > txtIdentificadorCargoFinal.getLong()) {
                DialogsHelper.showError("Identificador do cargo final deve ser maior ou igual ao do cargo inicial.");
                txtIdentificadorCargoInicial.requestFocus();
                return false;
            }
        }

        // Requires an ordering choice before printing. The constructor preselects Nome
        // Colaborador, so this fires only if that selection has been cleared.
        if (!rdbNumeroRegistro.isSelected()
                && !rdbNomeColaborador.isSelected()
                && !rdbNomeFuncao.isSelected()
                && !rdbCentroCusto.isSelected()
                && !rdbDataAdmissao.isSelected()) {
            DialogsHelper.showError("Informe o modo de ordenação.");
            rdbNumeroRegistro.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Dispatches by comparing the event source with each component. Filter check boxes toggle
     * their panel and flag, and Pesquisar buttons run the matching lookup with the button as the
     * source. Any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        } else if (e.getSource().equals(chcFiltrarData)) {
            painelDataVisible();
        } else if (e.getSource().equals(chcFiltrarCargo)) {
            painelCargoVisible();
        } else if (e.getSource().equals(btnPesquisarCargoInicial)) {
            pesquisarCargoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCargoFinal)) {
            pesquisarCargoFinal(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCentroCustoInicial)) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCentroCustoFinal)) {
            pesquisarCentroCustoFinal(e.getSource());
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorCentroCustoInicial)
                && !txtIdentificadorCentroCustoInicial.getText().isEmpty()
                && txtIdentificadorCentroCustoInicial.getLong() != 0) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCentroCustoFinal)
                && !txtIdentificadorCentroCustoFinal.getText().isEmpty()
                && txtIdentificadorCentroCustoFinal.getLong() != 0) {
            pesquisarCentroCustoFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCargoInicial)
                && !txtIdentificadorCargoInicial.getText().isEmpty()
                && txtIdentificadorCargoInicial.getLong() != 0) {
            pesquisarCargoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCargoFinal)
                && !txtIdentificadorCargoFinal.getText().isEmpty()
                && txtIdentificadorCargoFinal.getLong() != 0) {
            pesquisarCargoFinal(e.getSource());
        }
    }

    /**
     * Puts the frame in its unfiltered state: flags at 0, range panels hidden, name fields
     * read-only, and identifier ranges from 0 to 9999999. The flags must agree with the check
     * boxes, because print sends the flags rather than reading the check boxes.
     */
    private void initFields() {
        filtrarCargo = 0;
        filtrarCentroCusto = 0;
        filtrarData = 0;
        pnlCentroCusto.setVisible(false);
        pnlData.setVisible(false);
        pnlCargo.setVisible(false);
        txtCentroCustoInicial.setEnabled(false);
        txtCentroCustoFinal.setEnabled(false);
        txtCargoInicial.setEnabled(false);
        txtCargoFinal.setEnabled(false);
        txtIdentificadorCentroCustoInicial.setLong(0L);
        txtIdentificadorCentroCustoFinal.setLong(9999999L);
        txtIdentificadorCargoInicial.setLong(0L);
        txtIdentificadorCargoFinal.setLong(9999999L);
    }

    /**
     * Registers the frame itself as a listener. Action events from the check boxes and buttons
     * reach actionPerformed, and focus changes on the four identifier fields reach focusLost.
     * Components that also got anonymous listeners in initComponents notify both listeners.
     */
    private void initListeners() {
        chcFiltrarCentroCusto.addActionListener(this);
        chcFiltrarCargo.addActionListener(this);
        chcFiltrarData.addActionListener(this);
        btnPesquisarCentroCustoInicial.addActionListener(this);
        btnPesquisarCentroCustoFinal.addActionListener(this);
        btnPesquisarCargoInicial.addActionListener(this);
        btnPesquisarCargoFinal.addActionListener(this);
        txtIdentificadorCentroCustoInicial.addFocusListener(this);
        txtIdentificadorCentroCustoFinal.addFocusListener(this);
        txtIdentificadorCargoInicial.addFocusListener(this);
        txtIdentificadorCargoFinal.addFocusListener(this);
    }

    /**
     * Looks up a centro de custo through Service.entityFinder, using the CentroCusto DAO and the
     * component that raised the event. On success it keeps the entity, shows its name and writes
     * its identifier back into the field. A GenericNotFoundException shows its message as
     * information, and an ExceptionService shows a fixed error; in both cases the fields keep
     * their previous values.
     */
    private void pesquisarCentroCustoInicial(Object e) {
        try {
            centroCustoInicial = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoInicial.setText(centroCustoInicial.getNome());
            txtIdentificadorCentroCustoInicial.setLong(centroCustoInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
        }
    }

    /**
     * Final-end counterpart of pesquisarCentroCustoInicial; it updates the final fields and
     * centroCustoFinal.
     */
    private void pesquisarCentroCustoFinal(Object e) {
        try {
            centroCustoFinal = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoFinal.setText(centroCustoFinal.getNome());
            txtIdentificadorCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
        }
    }

    /**
     * Cargo lookup through the Funcao DAO. The field shows the entity's description rather than a
     * name, and the identifier is written back as for centros de custo.
     */
    private void pesquisarCargoInicial(Object e) {
        try {
            cargoInicial = (Funcao) Service.entityFinder(DAOFactory.getInstance().getFuncaoDAO(), e);
            txtCargoInicial.setText(cargoInicial.getDescricao());
            txtIdentificadorCargoInicial.setLong(cargoInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar cargo inicial");
        }
    }

    /**
     * Final-end counterpart of pesquisarCargoInicial; it updates txtCargoFinal, its identifier
     * field and cargoFinal.
     */
    private void pesquisarCargoFinal(Object e) {
        try {
            cargoFinal = (Funcao) Service.entityFinder(DAOFactory.getInstance().getFuncaoDAO(), e);
            txtCargoFinal.setText(cargoFinal.getDescricao());
            txtIdentificadorCargoFinal.setLong(cargoFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar cargo final");
        }
    }

    /**
     * Keeps panel visibility and flag in step with the check box: ticked shows the panel and sets
     * 1, unticked hides it and sets 0. Hiding does not clear the looked-up values, so ticking
     * again shows them unchanged, and print still sends them.
     */
    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
        if (chcFiltrarCentroCusto.isSelected()) {
            filtrarCentroCusto = 1;
        } else {
            filtrarCentroCusto = 0;
        }
    }

    /**
     * Same pattern for the admission date panel and filtrarData.
     */
    private void painelDataVisible() {
        pnlData.setVisible(chcFiltrarData.isSelected());
        if (chcFiltrarData.isSelected()) {
            filtrarData = 1;
        } else {
            filtrarData = 0;
        }
    }

    /**
     * Same pattern for the cargo panel and filtrarCargo.
     */
    private void painelCargoVisible() {
        pnlCargo.setVisible(chcFiltrarCargo.isSelected());
        if (chcFiltrarCargo.isSelected()) {
            filtrarCargo = 1;
        } else {
            filtrarCargo = 0;
        }
    }

    /**
     * Maps the selected radio button to the code sent as ORDENACAO: registration number 0,
     * collaborator name 1, função 3, centro de custo 4, admission date 5; code 2 is never
     * produced. With nothing selected it falls back to 1, the same code as collaborator name.
     */
    private Integer getModoOrdenacao() {
        if (rdbNumeroRegistro.isSelected()) {
            return 0;
        } else if (rdbNomeColaborador.isSelected()) {
            return 1;
        } else if (rdbNomeFuncao.isSelected()) {
            return 3;
        } else if (rdbCentroCusto.isSelected()) {
            return 4;
        } else if (rdbDataAdmissao.isSelected()) {
            return 5;
        } else {
            return 1;
        }
    }
}
