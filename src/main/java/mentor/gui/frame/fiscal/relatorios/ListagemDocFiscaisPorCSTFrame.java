/*
 * Builds a report filter panel that collects a date range, an entry/exit choice, a summary/detail
 * choice and a CFOP-summary flag, then exports a Jasper listing with them. The constructor lays
 * out the widgets, registers the frame as the print panel's listener and sets defaults (date panel
 * hidden, Entradas and Sintético selected). When printing, isValidBeforePrint checks the dates
 * first, then print turns the selections into a parameter map and picks the entry or exit report
 * file. Focus and checkbox handlers keep the two date fields consistent and show or clear the date
 * panel as filtering is switched on or off.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so the embedded print panel can call back into this frame for
 * validation and for building the report.
 */
public class ListagemDocFiscaisPorCSTFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Only used by print, to record an ExceptionService raised while exporting.
     */
    private final TLogger logger = TLogger.get(ListagemDocFiscaisPorCSTFrame.class);
    private ContatoCheckBox chkCFOP;
    private ContatoCheckBox chkData;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Makes Sintético and Analítico mutually exclusive; print reads only rdbSintetico, so
     * Analítico yields impressao 1.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    /**
     * Makes Entradas and Saídas mutually exclusive; the selected one decides both the TIPO
     * parameter and which report file is exported.
     */
    private ContatoButtonGroup groupTipo;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    /**
     * Holds both date fields; hidden by initRadios and shown only while chkData is checked.
     */
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlResumoCFOP;
    private ContatoPanel pnlTipoRelatorio;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initRadios hides pnlData and selects the default radios, so the widgets
     * must already exist from initComponents.
     */
    public ListagemDocFiscaisPorCSTFrame() {
        initComponents();
        initPropriets();
        initRadios();
    }

    private void initComponents() {
        groupTipo = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarData = new ContatoPanel();
        chkData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlTipoRelatorio = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        pnlResumoCFOP = new ContatoPanel();
        chkCFOP = new ContatoCheckBox();

        // Grid rows run top to bottom: data filter, date range (1), entry/exit (2), report type
        // (3), CFOP summary (5), closing text (6), print panel (7); row 4 is unused, and weighty
        // on the last row pushes spare height below everything.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(230, 30));
        chkData.setText("Filtrar por Data");
        chkData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new Dimension(230, 40));
        pnlData.setPreferredSize(new Dimension(230, 50));
        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMaximumSize(new Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new Dimension(80, 14));
        pnlData.add(lblDataEmissao, new GridBagConstraints());

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        // Leaving either date field runs the same cross-field check, so a reversed range is caught
        // whichever field the user edits last.
        txtDataInicial.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new Dimension(230, 30));
        contatoPanel1.setPreferredSize(new Dimension(230, 30));
        // Adding both radios to groupTipo is what keeps exactly one of them selected after
        // initRadios sets Entradas.
        groupTipo.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new GridBagConstraints());

        groupTipo.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(""));
        pnlTipoRelatorio.setMinimumSize(new Dimension(230, 30));
        pnlTipoRelatorio.setPreferredSize(new Dimension(230, 30));
        contatoButtonGroup1.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        pnlTipoRelatorio.add(rdbSintetico, new GridBagConstraints());

        contatoButtonGroup1.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        pnlTipoRelatorio.add(rdbAnalitico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        pnlResumoCFOP.setBorder(BorderFactory.createTitledBorder(""));
        pnlResumoCFOP.setMinimumSize(new Dimension(230, 30));
        pnlResumoCFOP.setPreferredSize(new Dimension(230, 30));
        chkCFOP.setText("Imprimir Resumo por CFOP");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlResumoCFOP.add(chkCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlResumoCFOP, gridBagConstraints);
    }

    /**
     * Delegates to the parameterless overload so both date fields share one consistency rule.
     */
    private void txtDataInicialFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Toggling the checkbox shows or hides the date panel and, when unchecked, empties the dates.
     */
    private void chkDataActionPerformed(ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Returns false, shows a message and moves focus to the offending field when filtering by date
     * and a date is missing or the range is reversed; with the checkbox off it always returns
     * true, whatever the fields hold.
     */
    public boolean isValidBeforePrint(String name) {

        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        if (chkData.isSelected()) {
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
            // before is strict, so equal dates pass; for example a start on the 10th and an end on
            // the 5th fails, while a start and end both on the 10th prints.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Translates the radio and checkbox state into report parameters and exports the entry or exit
     * listing; op is passed through unchanged to RelatorioService.exportSQL.
     */
    public void print(String name, int op) {

        Integer tipo = null;
        Integer impressao = null;
        // Read outside the try, so only the export step is covered by the ExceptionService handler
        // below.
        Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();

        try {
            // Saídas is not tested here: any state other than Entradas selected gives tipo 1, and
            // likewise any state other than Sintético gives impressao 1.
            if (rdbEntradas.isSelected()) {
                tipo = 0;
            } else {
                tipo = 1;
            }
            if (rdbSintetico.isSelected()) {
                impressao = 0;
            } else {
                impressao = 1;
            }

            // Raw HashMap whose keys must match the parameter names the Jasper files expect; the
            // two checkboxes are sent as their flags converted to int.
            HashMap h = new HashMap();
            h.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            // Dates are sent only when filtering is on; otherwise null is passed even if the
            // fields still hold values.
            h.put("DATA_INICIAL", chkData.isSelected() ? txtDataInicial.getCurrentDate() : null);
            h.put("DATA_FINAL", chkData.isSelected() ? txtDataFinal.getCurrentDate() : null);
            h.put("TIPO", tipo);
            h.put("IMPRESSAO", impressao);
            h.put("ID_EMPRESA", empresa);
            h.put("IMPRIMIR_CFOP", chkCFOP.isSelectedFlag().intValue());

            // The report file depends on the same radio as TIPO, so the file and the parameter
            // stay in step; the file name is appended to the path returned by
            // CoreReportUtil.getNewPathListagens.
            if (rdbEntradas.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens()+ "LISTAGEM_DOCUMENTOS_FISCAIS_POR_CST_ENTRADAS.jasper", h, op);
            } else if (rdbSaidas.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens()+ "LISTAGEM_DOCUMENTOS_FISCAIS_POR_CST_SAIDAS.jasper", h, op);
            }

        } catch (ExceptionService ex) {
            // The error is logged with its class and the user sees only a generic message; nothing
            // is rethrown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    /**
     * True only when a menu node is selected and its report list is non-null and not blank after
     * trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Runs only when both dates are filled, so a partly filled range is left to
     * isValidBeforePrint; on a reversed range only the final date is cleared and refocused,
     * keeping the start date.
     */
    private void txtDataFinalFocusLost() {
        if (txtDataFinal.getCurrentDate() != null && txtDataInicial.getCurrentDate() != null && txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
        }
    }

    /**
     * Clearing both fields on hide means re-checking the box shows an empty range rather than
     * stale dates.
     */
    private void habilitarPainelData() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    /**
     * Registering this frame as listener lets the print panel trigger isValidBeforePrint and
     * print.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Defaults ensure print always finds one entry/exit radio and one report-type radio selected
     * on first use.
     */
    private void initRadios() {
        pnlData.setVisible(false);
        rdbEntradas.setSelected(true);
        rdbSintetico.setSelected(true);
    }
}
