/*
 * Builds a Swing panel that gathers filters for the "Aniversariantes" or "Exame Periodico" report
 * and hands them to the Funcao service when printing. The constructor lays out the widgets, sets
 * the default ranges, registers this class as action and focus listener, and attaches itself to
 * the print panel, which calls isValidBeforePrint and then print. The two checkboxes show or hide
 * the cargo and centro de custo range panels and set the integer flags that print forwards. Search
 * buttons and identifier fields run entity lookups that fill the read-only name fields. print
 * copies flags, identifier ranges, dates, the company range and the closing text into one request
 * and picks the service method from the selected radio button.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as report filter screen, print callback target, and shared action and focus listener for
 * its own checkboxes, buttons and identifier fields, dispatching on the event source.
 */
public class ListagemAniversariantesFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Flag sent as FILTRAR_CENTRO_CUSTO: 1 while the centro de custo checkbox is ticked, 0
     * otherwise; initFields sets 0 and painelCentroCustoVisible updates it.
     */
    private Integer filtrarCentroCusto;
    /**
     * Sent as FILTRAR_DATA_ADMISSAO; initFields sets it to 0 and no method in this class assigns
     * it again, so print always sends 0.
     */
    private Integer filtrarData;
    /**
     * Flag sent as FILTRAR_CARGO, kept in step with chcFiltrarCargo by painelCargoVisible: 1 when
     * ticked, 0 when not.
     */
    private Integer filtrarCargo;
    /**
     * Last centro de custo found for the initial end; print does not read it and takes the range
     * from the identifier text fields instead.
     */
    private CentroCusto centroCustoInicial;
    private CentroCusto centroCustoFinal;
    /**
     * Last Funcao found for the initial cargo end; as with the centro de custo entities, print
     * reads only the identifier fields.
     */
    private Funcao cargoInicial;
    private Funcao cargoFinal;

    /**
     * Used only by print to record the exception behind a failed report before the error dialog
     * appears.
     */
    private TLogger logger = TLogger.get(ListagemAniversariantesFrame.class);

    /**
     * Order matters: widgets must exist before initFields and initListeners touch them, and
     * initFields must run before any listener can fire so the flags are never null when print
     * reads them.
     */
    public ListagemAniversariantesFrame() {
        initComponents();
        initFields();
        initListeners();
        putClientProperty("ACCESS", -10);
        // Registers this panel with the print component, which is what makes it call
        // isValidBeforePrint and print.
        printReportPanel1.setListener(this);
        // Preselects the first report type, so with the button group one option is always chosen
        // and print always reaches a service call.
        rdbAniversariantes.setSelected(true);
        // Runs last so the company range shows the logged company as both ends once the panel is
        // built.
        initRange();
    }

    /**
     * Creates every widget and places it on a GridBagLayout. Top-level rows run by gridy: report
     * type at 1, period at 2, company range at 3, cargo checkbox and panel at 4 and 5, centro de
     * custo checkbox and panel at 6 and 7, closing text at 8, print panel at 9.
     */
    private void initComponents() {

        contatoRadioButton1 = new contato.swing.ContatoRadioButton();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        pnlPeriodo = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoPeriodTextField();
        txtDataFinal = new contato.swing.ContatoPeriodTextField();
        pnlCargo = new contato.swing.ContatoPanel();
        lblIdentificadorCentroCustoInicial1 = new contato.swing.ContatoLabel();
        lblCentroCustoInicial1 = new contato.swing.ContatoLabel();
        lblIdentificadorCentroCustoFinal1 = new contato.swing.ContatoLabel();
        lblCentroCustoFinal1 = new contato.swing.ContatoLabel();
        btnPesquisarCargoInicial = new contato.swing.ContatoButton();
        btnPesquisarCargoFinal = new contato.swing.ContatoButton();
        txtIdentificadorCargoInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorCargoFinal = new contato.swing.ContatoLongTextField();
        txtCargoInicial = new contato.swing.ContatoTextField();
        txtCargoFinal = new contato.swing.ContatoTextField();
        chcFiltrarCargo = new contato.swing.ContatoCheckBox();
        chcFiltrarCentroCusto = new contato.swing.ContatoCheckBox();
        pnlCentroCusto = new contato.swing.ContatoPanel();
        lblIdentificadorCentroCustoInicial = new contato.swing.ContatoLabel();
        lblCentroCustoInicial = new contato.swing.ContatoLabel();
        lblIdentificadorCentroCustoFinal = new contato.swing.ContatoLabel();
        lblCentroCustoFinal = new contato.swing.ContatoLabel();
        btnPesquisarCentroCustoInicial = new contato.swing.ContatoButton();
        btnPesquisarCentroCustoFinal = new contato.swing.ContatoButton();
        txtIdentificadorCentroCustoInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorCentroCustoFinal = new contato.swing.ContatoLongTextField();
        txtCentroCustoInicial = new contato.swing.ContatoTextField();
        txtCentroCustoFinal = new contato.swing.ContatoTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbAniversariantes = new contato.swing.ContatoRadioButton();
        rdbExamePeriodico = new contato.swing.ContatoRadioButton();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();

        // This radio button gets text but is never added to a container or to the button group, so
        // it does not appear on screen.
        contatoRadioButton1.setText("contatoRadioButton1");

        setLayout(new java.awt.GridBagLayout());

        // Holds the initial and final period fields side by side; print reads getInitialDate from
        // the first and getFinalDate from the second.
        pnlPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Periodo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlPeriodo.setMinimumSize(new java.awt.Dimension(652, 50));
        pnlPeriodo.setPreferredSize(new java.awt.Dimension(652, 50));

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        pnlPeriodo.add(txtDataInicial, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlPeriodo.add(txtDataFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        add(pnlPeriodo, gridBagConstraints1);

        // Cargo panel grid: row 0 labels, row 1 initial identifier, name and search button, row 2
        // labels, row 3 the same three widgets for the final end.
        pnlCargo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cargo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        // These first two labels keep the default constraints, so they fill the top row in the
        // order they are added.
        lblIdentificadorCentroCustoInicial1.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(lblIdentificadorCentroCustoInicial1, gridBagConstraints1);

        lblCentroCustoInicial1.setText("Inicial");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(lblCentroCustoInicial1, gridBagConstraints1);

        lblIdentificadorCentroCustoFinal1.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(lblIdentificadorCentroCustoFinal1, gridBagConstraints1);

        lblCentroCustoFinal1.setText("Final");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(lblCentroCustoFinal1, gridBagConstraints1);

        // The initial search button has no anonymous listener; its click reaches actionPerformed
        // through initListeners.
        btnPesquisarCargoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCargoInicial.setText("Pesquisar");
        btnPesquisarCargoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCargoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(btnPesquisarCargoInicial, gridBagConstraints1);

        btnPesquisarCargoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCargoFinal.setText("Pesquisar");
        btnPesquisarCargoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCargoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        // Generated handler that calls an empty method; the real search for this button runs
        // through actionPerformed, which initListeners also registers.
        btnPesquisarCargoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCargoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(btnPesquisarCargoFinal, gridBagConstraints1);

        txtIdentificadorCargoInicial.setText("");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(txtIdentificadorCargoInicial, gridBagConstraints1);

        txtIdentificadorCargoFinal.setText("");
        // Pressing Enter here calls an empty generated method; the lookup for this field runs from
        // focusLost instead.
        txtIdentificadorCargoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIdentificadorCargoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCargo.add(txtIdentificadorCargoFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(txtCargoInicial, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCargo.add(txtCargoFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        // Hidden by initFields until chcFiltrarCargo is ticked, at which point painelCargoVisible
        // shows it.
        add(pnlCargo, gridBagConstraints1);

        chcFiltrarCargo.setText("Filtrar por Cargo");
        chcFiltrarCargo.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        // weightx lets the checkbox cell take the full width of the column.
        gridBagConstraints1.weightx = 1.0;
        add(chcFiltrarCargo, gridBagConstraints1);

        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.weightx = 1.0;
        add(chcFiltrarCentroCusto, gridBagConstraints1);

        // Same four-row grid as the cargo panel, with centro de custo lookups in place of Funcao
        // lookups.
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Centro de Custo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        lblIdentificadorCentroCustoInicial.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints1);

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints1);

        lblIdentificadorCentroCustoFinal.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints1);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints1);

        btnPesquisarCentroCustoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCentroCustoInicial.setText("Pesquisar");
        btnPesquisarCentroCustoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints1);

        btnPesquisarCentroCustoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCentroCustoFinal.setText("Pesquisar");
        btnPesquisarCentroCustoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        // As with the cargo final button, the anonymous listener calls an empty method and the
        // search itself comes from actionPerformed.
        btnPesquisarCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints1);

        txtIdentificadorCentroCustoInicial.setText("");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints1);

        txtIdentificadorCentroCustoFinal.setText("");
        // Enter on this field does nothing useful; the focus listener added in initListeners runs
        // the lookup when focus leaves.
        txtIdentificadorCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIdentificadorCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        // Starts hidden and becomes visible only through painelCentroCustoVisible when its
        // checkbox is ticked.
        add(pnlCentroCusto, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        // Being the only top-level cell with weighty, the print panel row absorbs any extra
        // height, keeping the filters packed at the top.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        // Its getResult value is sent to the report as FECHO.
        add(completaFechoRelatorioFrame1, gridBagConstraints1);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Demonstrativo", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 11), new java.awt.Color(0, 51, 51))); // NOI18N
        contatoPanel1.setMinimumSize(new java.awt.Dimension(300, 300));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(300, 50));

        // Both report-type buttons share a group, so selecting one clears the other and at most
        // one service method is chosen in print.
        contatoButtonGroup1.add(rdbAniversariantes);
        rdbAniversariantes.setText("Aniversariantes");
        contatoPanel1.add(rdbAniversariantes, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbExamePeriodico);
        rdbExamePeriodico.setText("Exame Periodico");
        contatoPanel1.add(rdbExamePeriodico, new java.awt.GridBagConstraints());

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints1);

        // Range finder whose two ends print reads as ID_EMPRESA_INICIAL and ID_EMPRESA_FINAL;
        // initRange sets its DAO and initial values.
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(660, 125));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(660, 125));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        add(pnlEmpresa, gridBagConstraints1);
    }

    /**
     * Generated handler with an empty body; actionPerformed handles this button.
     */
    private void btnPesquisarCargoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtIdentificadorCargoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Generated handler with an empty body; actionPerformed handles this button.
     */
    private void btnPesquisarCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtIdentificadorCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }
    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnPesquisarCargoFinal;
    private contato.swing.ContatoButton btnPesquisarCargoInicial;
    private contato.swing.ContatoButton btnPesquisarCentroCustoFinal;
    private contato.swing.ContatoButton btnPesquisarCentroCustoInicial;
    private contato.swing.ContatoCheckBox chcFiltrarCargo;
    private contato.swing.ContatoCheckBox chcFiltrarCentroCusto;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoRadioButton contatoRadioButton1;
    private contato.swing.ContatoLabel lblCentroCustoFinal;
    private contato.swing.ContatoLabel lblCentroCustoFinal1;
    private contato.swing.ContatoLabel lblCentroCustoInicial;
    private contato.swing.ContatoLabel lblCentroCustoInicial1;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoFinal;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoFinal1;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoInicial;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoInicial1;
    private contato.swing.ContatoPanel pnlCargo;
    private contato.swing.ContatoPanel pnlCentroCusto;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlPeriodo;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAniversariantes;
    private contato.swing.ContatoRadioButton rdbExamePeriodico;
    private contato.swing.ContatoTextField txtCargoFinal;
    private contato.swing.ContatoTextField txtCargoInicial;
    private contato.swing.ContatoTextField txtCentroCustoFinal;
    private contato.swing.ContatoTextField txtCentroCustoInicial;
    private contato.swing.ContatoPeriodTextField txtDataFinal;
    private contato.swing.ContatoPeriodTextField txtDataInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorCargoFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorCargoInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorCentroCustoFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorCentroCustoInicial;

    @Override
    public void print(String name, int op) {
        try {
            // All filters go in as request attributes regardless of the flags, so the report
            // receives ranges even when filtering is off and must consult the FILTRAR flags.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("FILTRAR_CENTRO_CUSTO", this.filtrarCentroCusto);
            // With default values this sends 0 and 9999999, a range wide enough to cover the
            // identifiers in use; the Long from the field is narrowed to int.
            request.setAttribute("CENTRO_CUSTO_INICIAL", this.txtIdentificadorCentroCustoInicial.getLong().intValue());
            request.setAttribute("CENTRO_CUSTO_FINAL", this.txtIdentificadorCentroCustoFinal.getLong().intValue());
            request.setAttribute("FILTRAR_CARGO", this.filtrarCargo);
            request.setAttribute("CARGO_INICIAL", this.txtIdentificadorCargoInicial.getLong().intValue());
            request.setAttribute("CARGO_FINAL", this.txtIdentificadorCargoFinal.getLong().intValue());
            request.setAttribute("FILTRAR_DATA_ADMISSAO", this.filtrarData);
            // The start date comes from the initial period field and the end date from the final
            // one; isValidBeforePrint has already ensured both periods are set.
            request.setAttribute("DATA_INICIAL", txtDataInicial.getInitialDate());
            request.setAttribute("DATA_FINAL", txtDataFinal.getFinalDate());
            // Defaults to the logged company at both ends because of initRange, so an untouched
            // range limits the report to that company.
            request.setAttribute("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            request.setAttribute("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            // The logged company's identifier is sent separately from the range as EMPRESA.
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("OPCAO", op);
            // Both report types share the same request; only the method name passed to the Funcao
            // service differs.
            if (rdbAniversariantes.isSelected()) {
                ServiceFactory.getFuncaoService().execute(request, "buscarAniversariantes");
            } else if (rdbExamePeriodico.isSelected()) {
                ServiceFactory.getFuncaoService().execute(request, "buscarExamePeriodico");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatorio.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getPeriod() == null) {
            DialogsHelper.showError("Data Inicial Obrigatorio.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getPeriod() == null) {
            DialogsHelper.showError("Data Finall Obrigatorio.");
            txtDataFinal.requestFocus();
            return false;
        }

        // With rdbAniversariantes preselected in the constructor and the button group in place,
        // this branch fails only if the selection was cleared in code.
        if ((rdbAniversariantes.isSelected() == false) && (rdbExamePeriodico.isSelected() == false)) {
            DialogsHelper.showError("Primeiro, informe um tipo de Demonstrativo.");
            rdbAniversariantes.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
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
        // The isEmpty check comes first so getLong is not compared on a field without text.
        if (e.getSource().equals(txtIdentificadorCentroCustoInicial) && (!txtIdentificadorCentroCustoInicial.getText().isEmpty()) && (txtIdentificadorCentroCustoInicial.getLong() != 0)) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCentroCustoFinal) && (!txtIdentificadorCentroCustoFinal.getText().isEmpty()) && (txtIdentificadorCentroCustoFinal.getLong() != 0)) {
            pesquisarCentroCustoFinal(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCargoInicial) && (!txtIdentificadorCargoInicial.getText().isEmpty()) && (txtIdentificadorCargoInicial.getLong() != 0)) {
            pesquisarCargoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCargoFinal) && (!txtIdentificadorCargoFinal.getText().isEmpty()) && (txtIdentificadorCargoFinal.getLong() != 0)) {
            pesquisarCargoFinal(e.getSource());
        }
    }

    /**
     * Runs Service.entityFinder on the centro de custo DAO with the triggering component; on
     * success stores the entity, shows its name and rewrites the identifier field with the found
     * identifier.
     */
    private void pesquisarCentroCustoInicial(final Object e) {
        try {
            // If entityFinder throws, the assignment does not happen, so the previous entity and
            // field contents stay as they were.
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
     * Same flow as the initial lookup but writes the final-end entity and fields.
     */
    private void pesquisarCentroCustoFinal(final Object e) {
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
     * Uses the Funcao DAO, showing getDescricao in the name field; failures keep the earlier
     * entity and show a dialog.
     */
    private void pesquisarCargoInicial(final Object e) {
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
     * Mirror of pesquisarCargoInicial for the final end of the cargo range.
     */
    private void pesquisarCargoFinal(final Object e) {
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
     * Ties panel visibility and the flag to the checkbox state, so the flag print sends always
     * matches what the user sees.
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
     * Same pattern as painelCentroCustoVisible for the cargo panel and filtrarCargo.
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
     * Registers this object as the action listener for checkboxes and search buttons, and as focus
     * listener for the four identifier fields that drive lookups in focusLost.
     */
    private void initListeners() {
        chcFiltrarCentroCusto.addActionListener(this);
        chcFiltrarCargo.addActionListener(this);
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
     * Sets the starting state: flags at 0, both range panels hidden, name fields disabled so only
     * lookups fill them, and identifier ranges 0 to 9999999 so an unfiltered print still sends
     * numeric bounds.
     */
    private void initFields() {
        filtrarCargo = 0;
        filtrarCentroCusto = 0;
        filtrarData = 0;
        pnlCentroCusto.setVisible(false);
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
     * Points the company range finder at the company DAO and sets both ends to the logged company,
     * then refreshes the screen so the values are visible before the first print.
     */
    private void initRange() {
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresa.setCurrentObjectInicial(StaticObjects.getLogedEmpresa());
        pnlEmpresa.setCurrentObjectFinal(StaticObjects.getLogedEmpresa());
        pnlEmpresa.currentObjectToScreen();
    }
}
