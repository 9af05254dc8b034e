/*
 * Builds a Swing report panel for the report
 * "LISTAGEM_SUBDIVISAO_OS_PROD_SOB_ENCO_TEMPO_COLAB.jasper", with three optional range filters:
 * dates, collaborator ids and OS codes. Each filter has a checkbox that shows or hides its input
 * panel. The panel registers itself as the PrintReportListener of its PrintReportPanel, which
 * calls back into isValidBeforePrint for the checks and into print to export. Collaborator ids are
 * resolved to names through ColaboradorUtilities, either when an id field loses focus or when a
 * search button is pressed. The three checkboxes and the range fields are the shared state read by
 * both callbacks.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemOPSobEncTempoTrabalhadoFrame extends JPanel implements PrintReportListener {

    private OrdemServicoProdSobEnc ordem;
    /**
     * Used by print and the collaborator lookups to log each caught exception before a message is
     * shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoSearchButton btnColaboradorFinal;
    private ContatoSearchButton btnColaboradorInicial;
    private ContatoCheckBox chcFiltrarColaborador;
    private ContatoCheckBox chcFiltrarDAtas;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel pnlColaborador;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlOS;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoOSFinal;
    private ContatoLongTextField txtCodigoOSInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdColabFinal;
    private ContatoLongTextField txtIdColabInicial;
    /**
     * Display-only partner of txtIdColabFinal; it is made non-editable in initComponents and is
     * written only by the lookup and clear methods.
     */
    private ContatoTextField txtNomeColabFinal;
    /**
     * Display-only partner of txtIdColabInicial, filled with the collaborator's person name or
     * with a not-found message.
     */
    private ContatoTextField txtNomeColabInicial;

    /**
     * Builds the widgets, wires this panel into the print component, seeds the OS range and hides
     * all three filter panels so that only the checkboxes show at first.
     */
    public ListagemOPSobEncTempoTrabalhadoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The OS range starts as 0 to 999999, so a user who ticks "Filtrar OS" without typing
        // anything passes validation and gets the full range of codes up to 999999.
        txtCodigoOSInicial.setLong(0l);
        txtCodigoOSFinal.setLong(999999l);
        putClientProperty("ACCESS", 0xFFFFFFF6);
        // Item listeners fire only when a checkbox changes state, so the filter panels must be
        // hidden here explicitly to match the checkboxes' starting state.
        enableDisableColaborador(false);
        enableDisableDatas(false);
        enableDisableOs(false);
    }

    /**
     * Lays out the outer panel as a single GridBagLayout column: the dates checkbox, then pnlDatas
     * on row 1, the collaborator checkbox on row 2, pnlColaborador on row 3, the OS checkbox on
     * row 5, pnlOS on row 6, the closing block on row 7 and the print panel on row 8. Each
     * checkbox's listener toggles the panel below it.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOS = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtCodigoOSInicial = new ContatoLongTextField();
        txtCodigoOSFinal = new ContatoLongTextField();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        chcFiltrarOS = new ContatoCheckBox();
        chcFiltrarColaborador = new ContatoCheckBox();
        chcFiltrarDAtas = new ContatoCheckBox();
        pnlColaborador = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtIdColabInicial = new ContatoLongTextField();
        txtNomeColabInicial = new ContatoTextField();
        btnColaboradorInicial = new ContatoSearchButton();
        contatoPanel2 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtIdColabFinal = new ContatoLongTextField();
        txtNomeColabFinal = new ContatoTextField();
        btnColaboradorFinal = new ContatoSearchButton();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Only the print panel has non-zero weights, so it takes all extra space in the frame and
        // the filter rows above stay at their preferred size.
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("C\u00f3digo OS Inicial");
        // The labels get default constraints while the fields that follow are placed explicitly on
        // row 1, so each label sits above its matching field.
        pnlOS.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("C\u00f3digo OS Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlOS.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOS.add(txtCodigoOSInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlOS.add(txtCodigoOSFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel7.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlDatas, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        // Each filter checkbox drives one enableDisable method through an ItemListener, so showing
        // or hiding a panel follows every check or uncheck, including ones made in code.
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chcFiltrarOS, gridBagConstraints);

        chcFiltrarColaborador.setText("Filtrar Colaborador");
        chcFiltrarColaborador.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarColaboradorItemStateChanged(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chcFiltrarColaborador, gridBagConstraints);

        chcFiltrarDAtas.setText("Filtrar Datas");
        chcFiltrarDAtas.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtasItemStateChanged(evt);
            }
        });

        // No gridx or gridy is set, so GridBagLayout puts this checkbox in the first free cell of
        // row 0, which keeps it above pnlDatas on row 1.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(chcFiltrarDAtas, gridBagConstraints);

        contatoLabel5.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Colaborador Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel6, gridBagConstraints);

        // Leaving the initial id field triggers a lookup by the typed id, or clears the pair when
        // the id is empty or not positive.
        txtIdColabInicial.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdColabInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtIdColabInicial, gridBagConstraints);

        // The name is shown for reference only; the id field is the value that print sends to the
        // report.
        txtNomeColabInicial.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtNomeColabInicial, gridBagConstraints);

        // The search button looks up with a null id, unlike the focus handler, which passes the
        // typed value.
        btnColaboradorInicial.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnColaboradorInicialActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnColaboradorInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlColaborador.add(contatoPanel3, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Colaborador Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        // Same focus-driven lookup as the initial field, aimed at the final collaborator pair.
        txtIdColabFinal.addFocusListener(new java.awt.event.FocusAdapter() {

            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdColabFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtIdColabFinal, gridBagConstraints);

        txtNomeColabFinal.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtNomeColabFinal, gridBagConstraints);

        // Calls findColabFinal directly with null, matching what
        // btnColaboradorInicialActionPerformed does for the initial side.
        btnColaboradorFinal.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                findColabFinal(null);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnColaboradorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        pnlColaborador.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlColaborador, gridBagConstraints);
    }

    /**
     * An id of 3 runs findColabInicial(3L). An empty field or 0 runs clearColabInicial, which
     * writes 0 back and shows the not-found text.
     */
    private void txtIdColabInicialFocusLost(java.awt.event.FocusEvent evt) {
        if ((txtIdColabInicial.getLong() != null) && (txtIdColabInicial.getLong() > 0)) {
            findColabInicial(txtIdColabInicial.getLong());
        } else {
            clearColabInicial();
        }
    }

    /**
     * Mirror of txtIdColabInicialFocusLost for the final collaborator: positive ids are looked up,
     * anything else clears the pair.
     */
    private void txtIdColabFinalFocusLost(java.awt.event.FocusEvent evt) {
        if ((txtIdColabFinal.getLong() != null) && (txtIdColabFinal.getLong() > 0)) {
            findColabFinal(txtIdColabFinal.getLong());
        } else {
            clearColabFinal();
        }
    }

    /**
     * Passes null instead of the field's value, so the lookup does not depend on what is currently
     * typed; a result is applied only when a non-null collaborator comes back.
     */
    private void btnColaboradorInicialActionPerformed(java.awt.event.ActionEvent evt) {
        findColabInicial(null);
    }

    /**
     * Shows pnlDatas when the box is ticked and hides it when unticked; the typed dates are kept
     * either way.
     */
    private void chcFiltrarDAtasItemStateChanged(java.awt.event.ItemEvent evt) {
        enableDisableDatas(chcFiltrarDAtas.isSelected());
    }

    private void chcFiltrarColaboradorItemStateChanged(java.awt.event.ItemEvent evt) {
        enableDisableColaborador(chcFiltrarColaborador.isSelected());
    }

    private void chcFiltrarOSItemStateChanged(java.awt.event.ItemEvent evt) {
        enableDisableOs(chcFiltrarOS.isSelected());
    }

    /**
     * Collects every filter into the report parameters and exports through RelatorioService; it
     * performs no checks of its own, since those live in isValidBeforePrint.
     */
    public void print(String reportName, int typePrint) {
        try {
            HashMap params = new HashMap();
            // Each FILTRAR_* flag is 0 when its checkbox is ticked and 1 when it is not; the
            // report receives these integers, not booleans.
            params.put("FILTRAR_COLABORADOR", chcFiltrarColaborador.isSelected() ? 0 : 1);
            // Range bounds are sent whether or not their filter is on. A hidden panel still holds
            // its values, such as the seeded OS range 0 to 999999, so the FILTRAR_* flags are what
            // tell the report which ranges apply.
            params.put("ID_COLABORADOR_INICIAL", txtIdColabInicial.getLong());
            params.put("ID_COLABORADOR_FINAL", txtIdColabFinal.getLong());
            params.put("FILTRAR_DATAS", chcFiltrarDAtas.isSelected() ? 0 : 1);
            params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            params.put("FILTRAR_OS", chcFiltrarOS.isSelected() ? 0 : 1);
            params.put("CODIGO_OS_INICIAL", txtCodigoOSInicial.getLong());
            params.put("CODIGO_OS_FINAL", txtCodigoOSFinal.getLong());

            // The report file name is fixed and appended to the listings directory from
            // CoreReportUtil; the reportName argument is not used here.
            RelatorioService.exportSQL(
                    CoreReportUtil.getPathListagens() + "LISTAGEM_SUBDIVISAO_OS_PROD_SOB_ENCO_TEMPO_COLAB.jasper", params, typePrint);
        } catch (ExceptionService ex) {
            // A failed export is logged and reported with a generic dialog, and nothing is
            // rethrown to the print panel.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Checks the active filters in a fixed order (dates, then collaborators, then OS) and stops at
     * the first failure, showing one message and returning false. Filters that are off are not
     * checked at all.
     */
    public boolean isValidBeforePrint(String reportName) {
        //verificando datas
        if (chcFiltrarDAtas.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                return false;
            }
            // Uses Date.before, so equal dates pass. A start of the 10th with an end of the 5th
            // fails, while the 10th to the 10th passes.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data inicial.");
                return false;
            }
        }

        //verificando colaboradores
        if (chcFiltrarColaborador.isSelected()) {
            // Only null is rejected here. After a clear the field holds 0, which is not null, so
            // it passes this check.
            if (txtIdColabInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Colaborador Inicial.");
                return false;
            }
            if (txtIdColabFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Colaborador Final.");
                return false;
            }
            // The comparison is by numeric id: 5 to 5 passes and 7 to 5 fails, whatever the names
            // are.
            if (txtIdColabInicial.getLong() > txtIdColabFinal.getLong()) {
                DialogsHelper.showError("Colaborador Final deve ser maior ou igual ao inicial.");
                return false;
            }
        }

        //verificando os
        if (chcFiltrarOS.isSelected()) {
            if (txtCodigoOSInicial.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Inicial.");
                return false;
            }
            if (txtCodigoOSFinal.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Final.");
                return false;
            }
            // Same rule as the collaborator range: start 100 and end 50 fails, while equal codes
            // pass.
            if (txtCodigoOSInicial.getLong() > txtCodigoOSFinal.getLong()) {
                DialogsHelper.showError("Número de Ordem Final deve ser maior ou igual ao inicial.");
                return false;
            }
        }

        return true;
    }

    /**
     * Stores 0 instead of leaving the field empty and writes a not-found message in the name box,
     * so the id and name stay paired.
     */
    private void clearColabInicial() {
        txtIdColabInicial.setLong(0l);
        txtNomeColabInicial.setText("Colaborador Inexistente.");
    }

    /**
     * Final-side counterpart of clearColabInicial, leaving id 0 and the not-found text in the
     * final pair.
     */
    private void clearColabFinal() {
        txtIdColabFinal.setLong(0l);
        txtNomeColabFinal.setText("Colaborador Inexistente.");
    }

    /**
     * Resolves the collaborator with ColaboradorUtilities and, on success, writes back both its
     * identificador and its person name, so the id field ends up holding the value the lookup
     * returned.
     */
    private void findColabInicial(Long identificador) {
        try {
            Colaborador c = ColaboradorUtilities.findColaborador(identificador);

            // A null result changes nothing, so the fields keep whatever they held before the
            // call.
            if (c != null) {
                txtIdColabInicial.setLong(c.getIdentificador());
                txtNomeColabInicial.setText(c.getPessoa().getNome());
            }
        } catch (ExceptionService ex) {
            // A service failure shows an error dialog and leaves both fields unchanged.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            // When no collaborator is found, only the name box changes; the typed id stays in the
            // id field and is still sent by print.
            logger.error(ex.getClass(), ex);
            txtNomeColabInicial.setText("Colaborador inexistente.");
        }
    }

    /**
     * Same flow as findColabInicial, but it writes the final id and name fields; the button's
     * action listener and txtIdColabFinalFocusLost both call it.
     */
    private void findColabFinal(Long identificador) {
        try {
            Colaborador c = ColaboradorUtilities.findColaborador(identificador);

            if (c != null) {
                txtIdColabFinal.setLong(c.getIdentificador());
                txtNomeColabFinal.setText(c.getPessoa().getNome());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtNomeColabFinal.setText("Colaborador inexistente.");
        }
    }

    /**
     * Switches visibility only: it does not disable the fields or reset their values, and print
     * reads them regardless.
     */
    private void enableDisableDatas(boolean select) {
        pnlDatas.setVisible(select);
    }

    /**
     * Shows or hides the collaborator panel, which holds both the initial and final id, name and
     * search-button rows.
     */
    private void enableDisableColaborador(boolean select) {
        pnlColaborador.setVisible(select);
    }

    /**
     * Toggles the OS range panel; the values seeded in the constructor stay in the fields while it
     * is hidden.
     */
    private void enableDisableOs(boolean select) {
        pnlOS.setVisible(select);
    }
}
