/*
 * Swing panel that gathers filters for a cheque compensation listing and passes them to the report
 * service. The constructor builds the layout, registers this panel with its print controls, hides
 * every date range panel and selects the not-compensated radio. The two radios and the two filter
 * checkboxes show or hide their date panels, and switching radios resets the whole panel through
 * initPanelsDatas, so emission and validity filters are lost. As a PrintReportListener the panel
 * offers isValidBeforePrint, which demands complete, ordered ranges only for active filters, and
 * print, which packs flags, dates, a date type code and the closing text into the report's
 * parameter map.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.Date;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Besides the listener methods, the class offers the static isSupported check, which callers can
 * use before building the panel. All widget state lives in the fields below and is read directly
 * when validating and printing.
 */
public class ListagemCompensacaoChequesFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only in print, to record an ExceptionService raised while exporting the report.
     */
    private TLogger logger = TLogger.get(ListagemCompensacaoChequesFrame.class);
    /**
     * Menu node that was selected when this panel was built, captured once in initPropriets.
     */
    private Nodo nodo;
    Integer tipoCompensacao = null;
    Integer quebra = null;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataValidade;
    private ContatoCheckBox chkQuebrar;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    /**
     * Makes the two radios mutually exclusive, so showChequesCompensados and getTipoData can
     * decide from whichever one is selected.
     */
    private ContatoButtonGroup groupCompensados;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlDataCompensacao;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataValidade;
    private ContatoPanel pnlFiltrarDataEmisao;
    private ContatoPanel pnlFiltrarDataValidade;
    private ContatoPanel pnlQuebra;
    private ContatoPanel pnlRadios;
    /**
     * Print controls that call back into this panel; initPropriets sets this panel as their
     * listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompensados;
    private ContatoRadioButton rdbNaoCompensados;
    private ContatoDateTextField txtDataCompensacaoFinal;
    private ContatoDateTextField txtDataCompensacaoInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataValidadeFinal;
    private ContatoDateTextField txtDataValidadeInicial;

    /**
     * The order matters: initComponents must come first because the other steps touch the
     * components it creates. initRadios selects a radio programmatically, and
     * JRadioButton.setSelected fires no ActionEvent, so showChequesCompensados does not run and
     * the compensation panel stays hidden as initPanelsDatas left it.
     */
    public ListagemCompensacaoChequesFrame() {
        initComponents();
        initPropriets();
        initPanelsDatas();
        initRadios();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupCompensados = new contato.swing.ContatoButtonGroup();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        lblCodFinal2 = new contato.swing.ContatoLabel();
        lblCodFinal1 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlDataCompensacao = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataCompensacaoInicial = new contato.swing.ContatoDateTextField();
        txtDataCompensacaoFinal = new contato.swing.ContatoDateTextField();
        pnlRadios = new contato.swing.ContatoPanel();
        rdbCompensados = new contato.swing.ContatoRadioButton();
        rdbNaoCompensados = new contato.swing.ContatoRadioButton();
        pnlQuebra = new contato.swing.ContatoPanel();
        chkQuebrar = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataEmisao = new contato.swing.ContatoPanel();
        chkFiltrarDataEmissao = new contato.swing.ContatoCheckBox();
        pnlFiltrarDataValidade = new contato.swing.ContatoPanel();
        chkFiltrarDataValidade = new contato.swing.ContatoCheckBox();
        pnlDataValidade = new contato.swing.ContatoPanel();
        txtDataValidadeInicial = new contato.swing.ContatoDateTextField();
        txtDataValidadeFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();

        // Every sub-panel sits in one column. Rows by gridy are: 0 compensation dates, 1 validity
        // checkbox, 2 validity dates, 3 emission checkbox, 4 emission dates, 5 radios, 6 break
        // checkbox, 7 closing text, 8 print controls.
        setLayout(new java.awt.GridBagLayout());

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(240, 70));

        lblCodFinal2.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEmissao.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only this row has a vertical weight, so any extra height goes to the last row, while the
        // NORTH anchors keep the other rows packed toward the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlDataCompensacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Compensação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataCompensacao.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlDataCompensacao.setPreferredSize(new java.awt.Dimension(240, 70));

        contatoLabel1.setText("Inicial");
        pnlDataCompensacao.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompensacao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompensacao.add(txtDataCompensacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompensacao.add(txtDataCompensacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataCompensacao, gridBagConstraints);

        pnlRadios.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlRadios.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlRadios.setPreferredSize(new java.awt.Dimension(240, 30));

        // Both radios join the same group, and each action handler forwards to
        // showChequesCompensados.
        groupCompensados.add(rdbCompensados);
        rdbCompensados.setText("Compensados");
        rdbCompensados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbCompensadosActionPerformed(evt);
            }
        });
        pnlRadios.add(rdbCompensados, new java.awt.GridBagConstraints());

        groupCompensados.add(rdbNaoCompensados);
        rdbNaoCompensados.setText("Não Compensados");
        rdbNaoCompensados.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbNaoCompensadosActionPerformed(evt);
            }
        });
        pnlRadios.add(rdbNaoCompensados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlRadios, gridBagConstraints);

        pnlQuebra.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlQuebra.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlQuebra.setPreferredSize(new java.awt.Dimension(240, 30));

        // This checkbox has no listener; its state is read only in print, as QUEBRAR_IF.
        chkQuebrar.setText("Quebrar por Conta Valores");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlQuebra.add(chkQuebrar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlQuebra, gridBagConstraints);

        pnlFiltrarDataEmisao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmisao.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarDataEmisao.setPreferredSize(new java.awt.Dimension(240, 30));

        // Toggling this checkbox shows or hides the emission date panel through showDataEmissao.
        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        chkFiltrarDataEmissao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataEmissaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmisao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmisao, gridBagConstraints);

        pnlFiltrarDataValidade.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarDataValidade.setMinimumSize(new java.awt.Dimension(240, 30));
        pnlFiltrarDataValidade.setPreferredSize(new java.awt.Dimension(240, 30));

        // Toggling this checkbox shows or hides the validity date panel through showDataValidade.
        chkFiltrarDataValidade.setText("Filtrar Data de Validade");
        chkFiltrarDataValidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataValidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataValidade.add(chkFiltrarDataValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataValidade, gridBagConstraints);

        pnlDataValidade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Validade", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataValidade.setMinimumSize(new java.awt.Dimension(240, 70));
        pnlDataValidade.setPreferredSize(new java.awt.Dimension(240, 70));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataValidade.add(txtDataValidadeInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(txtDataValidadeFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataValidade.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlDataValidade, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both radio handlers share one method, which reads the group's current selection rather than
     * which button fired.
     */
    private void rdbNaoCompensadosActionPerformed(java.awt.event.ActionEvent evt){
        showChequesCompensados();
    }

    private void rdbCompensadosActionPerformed(java.awt.event.ActionEvent evt){
        showChequesCompensados();
    }

    /**
     * Forwards to showDataEmissao, which reads the checkbox state after the click.
     */
    private void chkFiltrarDataEmissaoActionPerformed(java.awt.event.ActionEvent evt){
        showDataEmissao();
    }

    /**
     * Forwards to showDataValidade, which reads the checkbox state after the click.
     */
    private void chkFiltrarDataValidadeActionPerformed(java.awt.event.ActionEvent evt){
        showDataValidade();
    }

    /**
     * Builds the compiled Jasper file path by appending the listing's file name to the base
     * listings directory from CoreReportUtil.
     */
    public String getReport() {
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_COMPENSACAO_CHEQUES.jasper";
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // Each checkbox state goes into the map as an int taken from the component's numeric
            // selected flag, not as a boolean.
            h.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag().intValue());
            h.put("FILTRAR_DATA_VALIDADE", chkFiltrarDataValidade.isSelectedFlag().intValue());
            h.put("QUEBRAR_IF", chkQuebrar.isSelectedFlag().intValue());
            // All six dates are sent whether or not their filter is active. Fields of hidden
            // panels have been cleared, so the FILTRAR_ flags and TIPO_DATA are what tell the
            // report which ranges apply.
            h.put("DATA_EMISSAO_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_EMISSAO_FINAL", txtDataFinal.getCurrentDate());
            h.put("DATA_VALIDADE_INICIAL", txtDataValidadeInicial.getCurrentDate());
            h.put("DATA_VALIDADE_FINAL", txtDataValidadeFinal.getCurrentDate());
            h.put("DATA_COMPENSACAO_INICIAL", txtDataCompensacaoInicial.getCurrentDate());
            h.put("DATA_COMPENSACAO_FINAL", txtDataCompensacaoFinal.getCurrentDate());
            // TIPO_DATA comes from getTipoData: 1 when Não Compensados is selected, otherwise 0.
            h.put("TIPO_DATA", getTipoData());
            // Closing text for the report footer, taken from the embedded fecho component.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            
            // The report path and the filled map go to the service in one call; any
            // ExceptionService it raises lands in the catch below.
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here: it is logged and a generic error dialog is
            // shown. Runtime exceptions are not caught and leave the method.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // All six dates are read up front, but each range is checked only when its filter applies.
        // The order is compensation, then emission, then validity, and the first failure stops
        // with an error and focus on the offending field.
        Date dataEI = txtDataInicial.getCurrentDate();
        Date dataEF = txtDataFinal.getCurrentDate();
        Date dataCI = txtDataCompensacaoInicial.getCurrentDate();
        Date dataCF = txtDataCompensacaoFinal.getCurrentDate();
        Date dataVI = txtDataValidadeInicial.getCurrentDate();
        Date dataVF = txtDataValidadeFinal.getCurrentDate();

        // The compensation range is required only in Compensados mode. In the other mode its
        // fields stay hidden and cleared.
        if (rdbCompensados.isSelected()){
            if (dataCI == null) {
                DialogsHelper.showError("Informe a Data de Compensação Inicial");
                txtDataCompensacaoInicial.requestFocus();
                return false;
            }
            if (dataCF == null) {
                DialogsHelper.showError("Informe a Data de Compensação Final");
                txtDataCompensacaoFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so equal dates pass. For example, an initial date of the 10th
            // with a final date of the 5th makes CF.before(CI) true and blocks printing, while the
            // 10th to the 10th is accepted.
            if (dataCF.before(dataCI)) {
                DialogsHelper.showError("Data de Compensação Inicial não pode ser maior que a Data de Compensação Final");
                txtDataCompensacaoInicial.requestFocus();
                return false;
            }
        }
        // Validation uses isSelected, while print sends isSelectedFlag, so the rule and the flag
        // the report receives come from the same checkbox.
        if (chkFiltrarDataEmissao.isSelected()){
            if (dataEI == null) {
                DialogsHelper.showError("Informe a Data de Emissão Inicial");
                txtDataInicial.requestFocus();
                return false;
            }
            if (dataEF == null) {
                DialogsHelper.showError("Informe a Data de Emissão Final");
                txtDataFinal.requestFocus();
                return false;
            }
            // Same strict check as for compensation: a final emission date earlier than the
            // initial one blocks printing, and equal dates pass.
            if (dataEF.before(dataEI)) {
                DialogsHelper.showError("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final");
                txtDataInicial.requestFocus();
                return false;
            }
        }
        if (chkFiltrarDataValidade.isSelected()){
            if (dataVI == null) {
                DialogsHelper.showError("Informe a Data de Validade Inicial");
                txtDataValidadeInicial.requestFocus();
                return false;
            }
            if (dataVF == null) {
                DialogsHelper.showError("Informe a Data de Validade Final");
                txtDataValidadeFinal.requestFocus();
                return false;
            }
            // Written as VI.after(VF) rather than VF.before(VI); for two non-null dates both
            // reject exactly the same ranges.
            if (dataVI.after(dataVF)) {
                DialogsHelper.showError("Data de Validade Inicial não pode ser maior que a Data de Validade Final");
                txtDataValidadeInicial.requestFocus();
                return false;
            }
        }

        // Reached only when every active range has both ends and is in order.
        return true;
    }

    /**
     * Static check against the menu's current node: it returns false when no node is selected,
     * when its report list is null, or when that list's string form is blank after trimming.
     * getSelectedNodo is called up to three times and is expected to return the same node each
     * time.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null
                && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Connects the print controls to this panel's print and isValidBeforePrint callbacks and
     * stores the selected menu node.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        // Sets the ACCESS client property on this panel to -10.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Puts the date filters back in their base state: every date panel is hidden, all six date
     * fields are cleared and both filter checkboxes are unchecked. It runs in the constructor and
     * again on every radio switch.
     */
    private void initPanelsDatas(){
        pnlDataCompensacao.setVisible(false);
        pnlDataEmissao.setVisible(false);
        
        txtDataCompensacaoFinal.clear();
        txtDataCompensacaoInicial.clear();
        txtDataFinal.clear();
        txtDataInicial.clear();

        pnlFiltrarDataEmisao.setVisible(true);
        // Calling setSelected on a checkbox fires no ActionEvent, so showDataEmissao and
        // showDataValidade do not run here. That is why the panels are hidden and the fields
        // cleared directly in this method.
        chkFiltrarDataEmissao.setSelected(false);
        pnlFiltrarDataValidade.setVisible(true);
        chkFiltrarDataValidade.setSelected(false);
        pnlDataValidade.setVisible(false);
        txtDataValidadeFinal.clear();
        txtDataValidadeInicial.clear();
        
    }

    /**
     * Unchecking clears both emission dates, so checking the box again starts from empty fields,
     * and isValidBeforePrint then asks for new dates.
     */
    private void showDataEmissao() {
        if (chkFiltrarDataEmissao.isSelected()) {
            pnlDataEmissao.setVisible(true);
        } else {
            pnlDataEmissao.setVisible(false);
            txtDataFinal.clear();
            txtDataInicial.clear();
        }
    }

    /**
     * Sets the default mode to not compensated without running the radio handler.
     */
    private void initRadios(){
        rdbNaoCompensados.setSelected(true);
    }

    /**
     * Any radio click first resets the panel. For example, if the user checks the emission filter,
     * types dates and then clicks Compensados, the emission checkbox is unchecked, those dates are
     * cleared, and only the empty compensation panel is shown.
     */
    private void showChequesCompensados() {
        if (rdbCompensados.isSelected()) {
            initPanelsDatas();
            pnlDataCompensacao.setVisible(true);
            txtDataCompensacaoFinal.clear();
            txtDataCompensacaoInicial.clear();
        } else if (rdbNaoCompensados.isSelected()) {
            initPanelsDatas();
        }
    }

    /**
     * Returns 0 whenever Não Compensados is not selected, which includes Compensados mode.
     */
    private Integer getTipoData(){
        if (rdbNaoCompensados.isSelected())
            return 1;
        return 0;
    }

    /**
     * Mirrors showDataEmissao for the validity range: unchecking hides the panel and clears both
     * validity dates, so stale values never reach print.
     */
    private void showDataValidade() {
        if (chkFiltrarDataValidade.isSelected()) {
            pnlDataValidade.setVisible(true);
        } else {
            pnlDataValidade.setVisible(false);
            txtDataValidadeFinal.clear();
            txtDataValidadeInicial.clear();
        }
    }
}
