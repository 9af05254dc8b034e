/*
 * Swing form that gathers filters for a DIPJ commercial exporter listing and exports it as a
 * Jasper report through RelatorioService. Check boxes show or hide the date-range and CFOP panels,
 * and the "Exibir por NCM" box locks the sort options. The embedded PrintReportPanel calls back
 * into this class through PrintReportListener once initPropriets registers it. isValidBeforePrint
 * checks the visible filters. print turns the widget state into a parameter map and picks one of
 * four .jasper files from the entries/exits choice and the NCM flag.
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
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener so that printReportPanel1 can drive validation and printing on
 * this panel; the registration happens in initPropriets.
 */
public class ListagemComercialExportadoraDIPJFrame extends JPanel implements PrintReportListener {


    /**
     * initComponents must run first because every later init method dereferences the widgets it
     * creates. After the remaining steps, Entradas and Pessoa are selected and the date and CFOP
     * panels start hidden, matching their unchecked boxes.
     */
    public ListagemComercialExportadoraDIPJFrame() {
        this.initComponents();
        this.initPropriets();
        this.initDigits();
        this.initFields();
        this.initRadios();
        this.initPanels();
    }

    /**
     * Used only by print's catch block, to record a failed export before the error dialog appears.
     */
    private TLogger logger = TLogger.get(this.getClass());


    /**
     * When checked, pnlCFOP is shown and the three-digit field becomes mandatory in
     * isValidBeforePrint.
     */
    private ContatoCheckBox chkCFOP;

    /**
     * Controls both the visibility of pnlData and whether print sends real dates or null.
     */
    private ContatoCheckBox chkData;

    /**
     * Drives two things: which .jasper file getReport picks, and getOrdenacao's override to
     * "codigo".
     */
    private ContatoCheckBox chkExibirPorNCM;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;

    private ContatoLabel contatoLabel1;

    private ContatoLabel contatoLabel2;

    private ContatoLabel contatoLabel3;

    /**
     * Holds the five sort radios; enabledSort clears it when NCM display is on, so at times no
     * radio in it is selected.
     */
    private ContatoButtonGroup groupOrdenacao;

    /**
     * Entradas/Saídas group; rdbEntradas.isSelected() decides the report file and which sort
     * expressions getOrdenacao returns.
     */
    private ContatoButtonGroup groupTipoRelatorio;

    private ContatoPanel pnlCFOP;

    private ContatoPanel pnlData;

    private ContatoPanel pnlExibirPorNCM;

    private ContatoPanel pnlFiltrarCFOP;

    private ContatoPanel pnlFiltrarData;

    private ContatoPanel pnlOrdenacao;

    private ContatoPanel pnlTipoRelatorio;

    private PrintReportPanel printReportPanel1;

    private ContatoRadioButton rdbCNPJ;

    private ContatoRadioButton rdbEntradas;

    private ContatoRadioButton rdbMaiorValor;

    private ContatoRadioButton rdbMenorValor;

    private ContatoRadioButton rdbNCM;

    private ContatoRadioButton rdbPessoa;

    private ContatoRadioButton rdbSaidas;

    private ContatoDateTextField txtDataEmissaoFinal;

    private ContatoDateTextField txtDataEmissaoInicial;

    /**
     * Capped at three characters by initDigits; print sends its text as DIGITOS_CFOP even when the
     * CFOP filter is off.
     */
    private ContatoTextField txtDigitosCfop;


    /**
     * Places each titled sub-panel in a single GridBag column, ordered by gridy (data 1, CFOP
     * filter 2, CFOP 3, type 4, NCM 5, sort 6, closing text 7, print 8). GridBagLayout gives no
     * space to invisible components, so hiding pnlData or pnlCFOP collapses its row.
     */
    private void initComponents() {

        this.groupTipoRelatorio = new ContatoButtonGroup();
        this.groupOrdenacao = new ContatoButtonGroup();
        this.pnlData = new ContatoPanel();
        this.contatoLabel1 = new ContatoLabel();
        this.contatoLabel2 = new ContatoLabel();
        this.txtDataEmissaoInicial = new ContatoDateTextField();
        this.txtDataEmissaoFinal = new ContatoDateTextField();
        this.pnlCFOP = new ContatoPanel();
        this.txtDigitosCfop = new ContatoTextField();
        this.contatoLabel3 = new ContatoLabel();
        this.pnlTipoRelatorio = new ContatoPanel();
        this.rdbEntradas = new ContatoRadioButton();
        this.rdbSaidas = new ContatoRadioButton();
        this.pnlOrdenacao = new ContatoPanel();
        this.rdbPessoa = new ContatoRadioButton();
        this.rdbNCM = new ContatoRadioButton();
        this.rdbCNPJ = new ContatoRadioButton();
        this.rdbMenorValor = new ContatoRadioButton();
        this.rdbMaiorValor = new ContatoRadioButton();
        this.completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        this.printReportPanel1 = new PrintReportPanel();
        this.pnlFiltrarData = new ContatoPanel();
        this.chkData = new ContatoCheckBox();
        this.pnlFiltrarCFOP = new ContatoPanel();
        this.chkCFOP = new ContatoCheckBox();
        this.pnlExibirPorNCM = new ContatoPanel();
        this.chkExibirPorNCM = new ContatoCheckBox();

        this.setLayout(new GridBagLayout());

        // Every sub-panel gets the same 240-pixel minimum and preferred width, so the column lines
        // up.
        this.pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlData.setMinimumSize(new Dimension(240, 70));
        this.pnlData.setPreferredSize(new Dimension(240, 70));
        this.contatoLabel1.setText("Inicial");
        this.pnlData.add(this.contatoLabel1, new GridBagConstraints());

        this.contatoLabel2.setText("Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        this.pnlData.add(this.contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.pnlData.add(this.txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        this.pnlData.add(this.txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        this.add(this.pnlData, gridBagConstraints);

        this.pnlCFOP.setBorder(BorderFactory.createTitledBorder(null, "CFOP", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlCFOP.setMinimumSize(new Dimension(240, 70));
        this.pnlCFOP.setPreferredSize(new Dimension(240, 70));
        this.txtDigitosCfop.setMinimumSize(new Dimension(100, 18));
        this.txtDigitosCfop.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.pnlCFOP.add(this.txtDigitosCfop, gridBagConstraints);

        this.contatoLabel3.setText("Três Ultimos Dígitos");
        this.pnlCFOP.add(this.contatoLabel3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        this.add(this.pnlCFOP, gridBagConstraints);

        this.pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlTipoRelatorio.setMinimumSize(new Dimension(240, 50));
        this.pnlTipoRelatorio.setPreferredSize(new Dimension(240, 50));
        // Both type radios share one group, so selecting one clears the other; initFields
        // preselects Entradas.
        this.groupTipoRelatorio.add(this.rdbEntradas);
        this.rdbEntradas.setText("Entradas");
        this.pnlTipoRelatorio.add(this.rdbEntradas, new GridBagConstraints());

        this.groupTipoRelatorio.add(this.rdbSaidas);
        this.rdbSaidas.setText("Saídas");
        this.pnlTipoRelatorio.add(this.rdbSaidas, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(this.pnlTipoRelatorio, gridBagConstraints);

        this.pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenar Relatório por", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlOrdenacao.setMinimumSize(new Dimension(240, 100));
        this.pnlOrdenacao.setPreferredSize(new Dimension(240, 100));
        // Pessoa and NCM sit on the first row, CPF/CNPJ and Menor Valor on the second, and Maior
        // Valor on the third in column 1.
        this.groupOrdenacao.add(this.rdbPessoa);
        this.rdbPessoa.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.pnlOrdenacao.add(this.rdbPessoa, gridBagConstraints);

        this.groupOrdenacao.add(this.rdbNCM);
        this.rdbNCM.setText("Código NCM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.pnlOrdenacao.add(this.rdbNCM, gridBagConstraints);

        this.groupOrdenacao.add(this.rdbCNPJ);
        this.rdbCNPJ.setText("CPF/CNPJ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.pnlOrdenacao.add(this.rdbCNPJ, gridBagConstraints);

        this.groupOrdenacao.add(this.rdbMenorValor);
        this.rdbMenorValor.setText("Menor Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        this.pnlOrdenacao.add(this.rdbMenorValor, gridBagConstraints);

        this.groupOrdenacao.add(this.rdbMaiorValor);
        this.rdbMaiorValor.setText("Maior Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        this.pnlOrdenacao.add(this.rdbMaiorValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(this.pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(this.completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel takes all the extra vertical weight, which keeps the panels above it
        // packed toward the top.
        gridBagConstraints.weighty = 1.0;
        this.add(this.printReportPanel1, gridBagConstraints);

        this.pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.TOP));
        this.pnlFiltrarData.setMinimumSize(new Dimension(240, 30));
        this.pnlFiltrarData.setPreferredSize(new Dimension(240, 30));
        this.chkData.setText("Filtrar por Data");
        // Each check box listener only delegates to a private handler, which in turn calls the
        // visibility or enablement method.
        this.chkData.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ListagemComercialExportadoraDIPJFrame.this.chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarData.add(this.chkData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(this.pnlFiltrarData, gridBagConstraints);

        this.pnlFiltrarCFOP.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarCFOP.setMinimumSize(new Dimension(240, 30));
        this.pnlFiltrarCFOP.setPreferredSize(new Dimension(240, 30));
        this.chkCFOP.setText("Filtrar por CFOP");
        this.chkCFOP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ListagemComercialExportadoraDIPJFrame.this.chkCFOPActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarCFOP.add(this.chkCFOP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(this.pnlFiltrarCFOP, gridBagConstraints);

        this.pnlExibirPorNCM.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlExibirPorNCM.setMinimumSize(new Dimension(240, 30));
        this.pnlExibirPorNCM.setPreferredSize(new Dimension(240, 30));
        this.chkExibirPorNCM.setText("Exibir por NCM");
        this.chkExibirPorNCM.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                ListagemComercialExportadoraDIPJFrame.this.chkExibirPorNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        this.pnlExibirPorNCM.add(this.chkExibirPorNCM, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(this.pnlExibirPorNCM, gridBagConstraints);
    }


    private void chkDataActionPerformed(ActionEvent evt) {
        this.enabledDisabledPanelData();
    }


    private void chkCFOPActionPerformed(ActionEvent evt) {
        this.showPanelCFOP();
    }


    private void chkExibirPorNCMActionPerformed(ActionEvent evt) {
        this.enabledSort();
    }



    /**
     * Builds the report parameters from the current widget state and exports. Flags are sent as
     * the integer value of isSelectedFlag(). The op code is passed to RelatorioService.exportSQL
     * unchanged.
     */
    public void print(String name, int op) {

        try {
            java.util.HashMap map = new HashMap();

            // ORDENAR carries a raw SQL ordering fragment, such as "p.nome" or "VALOR_TOTAL desc",
            // not an option code.
            map.put("ORDENAR", this.getOrdenacao());
            map.put("FILTRAR_DATA", this.chkData.isSelectedFlag().intValue());
            // When the date filter is off, the dates are replaced with null, so values left in the
            // hidden fields never reach the report.
            map.put("DATA_EMISSAO_INICIAL", this.chkData.isSelected() ? txtDataEmissaoInicial.getCurrentDate() : null);
            map.put("DATA_EMISSAO_FINAL", this.chkData.isSelected() ? txtDataEmissaoFinal.getCurrentDate() : null);
            // The digits go out unconditionally; FILTRAR_CFOP is what tells the report whether to
            // apply them.
            map.put("DIGITOS_CFOP", this.txtDigitosCfop.getText());
            map.put("FILTRAR_CFOP", this.chkCFOP.isSelectedFlag().intValue());
            map.put("EXIBIR_NCM", this.chkExibirPorNCM.isSelectedFlag().intValue());

            // The file name is appended to the listings path. For example, Saídas with NCM checked
            // calls getReport(false, 1) and yields LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_NCM.jasper.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + this.getReport(this.rdbEntradas.isSelected(), this.chkExibirPorNCM.isSelectedFlag()),
                map, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }


    /**
     * Checks run in a fixed order, and the first failure focuses the relevant field, shows an info
     * dialog and returns false. Date checks apply only when chkData is checked.
     */
    public boolean isValidBeforePrint(String name) {
        if (this.chkData.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                txtDataEmissaoInicial.requestFocus();
                ContatoDialogsHelper.showInfo("Informe a Data de Emissão Inicial");
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                txtDataEmissaoFinal.requestFocus();
                ContatoDialogsHelper.showInfo("Informe a Data de Emissão Final");
                return false;
            } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                txtDataEmissaoInicial.requestFocus();
                ContatoDialogsHelper.showInfo("Data de Emissão Inicial não pode ser maior que a Data de Emissão Final");
                return false;
            }
        }
        // Only emptiness is rejected; the document caps length at three, but two digits such as
        // "12" still pass.
        if (this.chkCFOP.isSelected() && (this.txtDigitosCfop.getText() == null || this.txtDigitosCfop.getText().trim().isEmpty())) {
            this.txtDigitosCfop.requestFocus();
            ContatoDialogsHelper.showInfo("informe os três dígitos finais do CFOP");
            return false;
        }
        return true;
    }


    /**
     * Returns the ORDER BY fragment for ORDENAR. With NCM display on, the result is always
     * "codigo" whatever radio is selected. Entradas orders by the VALOR_TOTAL alias, while exits
     * order by the aggregate sum(i.valor_unitario * i.quantidade_total). For example, Maior Valor
     * with Saídas gives "sum(i.valor_unitario * i.quantidade_total) desc".
     */
    private String getOrdenacao() {
        if (!this.chkExibirPorNCM.isSelected()) {
            // CPF/CNPJ returns "cnpj" for both report types.
            if (this.rdbCNPJ.isSelected()) {
                if (this.rdbEntradas.isSelected()) {
                    return "cnpj";
                }else{
                    return "cnpj";
                }
            } else if (this.rdbPessoa.isSelected()) {
                if (this.rdbEntradas.isSelected()) {
                    return "p.nome";
                } else if (this.rdbSaidas.isSelected()){
                    return "p.nome";
                }else{
                    return "sum(i.valor_unitario * i.quantidade_total) asc";
                }
            } else if (this.rdbNCM.isSelected()) {
                return "codigo";
            } else if (this.rdbMenorValor.isSelected()) {
                if (this.rdbEntradas.isSelected()) {
                    return "VALOR_TOTAL asc";
                } else {
                    return "sum(i.valor_unitario * i.quantidade_total) asc";
                }
            } else if (this.rdbMaiorValor.isSelected()) {
                if (this.rdbEntradas.isSelected()) {
                    return "VALOR_TOTAL desc";
                } else {
                    return "sum(i.valor_unitario * i.quantidade_total) desc";
                }
            } else {
                if (this.rdbEntradas.isSelected()) {
                    return "VALOR_TOTAL asc";
                } else {
                    return "sum(i.valor_unitario * i.quantidade_total) asc";
                }
            }
        } else return "codigo";
    }


    /**
     * Visibility follows the check box; hiding does not clear the dates, but print ignores them
     * while the box is unchecked.
     */
    private void enabledDisabledPanelData() {
        if (this.chkData.isSelected()) {
            this.pnlData.setVisible(true);
        } else {
            this.pnlData.setVisible(false);
        }
    }


    /**
     * Registers this panel as the PrintReportPanel callback and stores the ACCESS client property.
     */
    private void initPropriets() {
        this.printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }


    /**
     * Limits input to three characters, matching the "Três Ultimos Dígitos" label.
     */
    private void initDigits() {
        txtDigitosCfop.setDocument(new FixedLengthDocument(3));
    }


    /**
     * Defaults: Entradas and Pessoa. With NCM unchecked, a first print therefore sorts by "p.nome"
     * and uses the ENTRADAS report.
     */
    private void initFields() {
        this.rdbEntradas.setSelected(true);
        this.rdbPessoa.setSelected(true);
    }


    /**
     * Chooses among four report files from two flags. The Short is unboxed for the == 1
     * comparison, so a null flag throws NullPointerException. Any value other than 1 selects the
     * non-NCM files.
     */
    private String getReport(boolean entradas, Short exbirNCM) {
        if (exbirNCM == 1) {
            if (entradas) {
                return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_ENTRADAS_NCM.jasper";
            } else {
                return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_NCM.jasper";
            }
        } else {
            if (entradas) {
                return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ_ENTRADAS.jasper";
            } else {
                return "LISTAGEM_COMERCIAL_EXPORTADORA_DIPJ.jasper";
            }
        }
    }


    /**
     * Selects Entradas, the same state initFields already set.
     */
    private void initRadios() {
        this.rdbEntradas.setSelected(true);
    }


    /**
     * Hides both optional panels to match the unchecked filter boxes at startup.
     */
    private void initPanels() {
        this.pnlData.setVisible(false);
        this.pnlCFOP.setVisible(false);
    }


    /**
     * The CFOP panel follows its check box; digits typed before hiding stay in the field and are
     * still sent as DIGITOS_CFOP.
     */
    private void showPanelCFOP() {
        if (this.chkCFOP.isSelected()) {
            this.pnlCFOP.setVisible(true);
        } else {
            this.pnlCFOP.setVisible(false);
        }
    }


    /**
     * With NCM display on, the sort radios are disabled and the group is cleared, since
     * getOrdenacao returns "codigo" then anyway. Turning it off re-enables them and selects
     * CPF/CNPJ rather than the earlier choice. For example, Maior Valor, then NCM on and off
     * again, ends up sorting by "cnpj".
     */
    private void enabledSort() {
        if (this.chkExibirPorNCM.isSelected()) {
            this.pnlOrdenacao.setEnabled(false);
            this.rdbCNPJ.setEnabled(false);
            this.rdbMaiorValor.setEnabled(false);
            this.rdbMenorValor.setEnabled(false);
            this.rdbPessoa.setEnabled(false);
            this.rdbNCM.setEnabled(false);
            this.groupOrdenacao.clearSelection();
        } else {
            this.pnlOrdenacao.setEnabled(true);
            this.rdbCNPJ.setEnabled(true);
            this.rdbMaiorValor.setEnabled(true);
            this.rdbMenorValor.setEnabled(true);
            this.rdbPessoa.setEnabled(true);
            this.rdbNCM.setEnabled(true);
            this.rdbCNPJ.setSelected(true);
        }
    }

}
