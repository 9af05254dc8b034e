/*
 * Swing panel that gathers filter options for a production-line OS efficiency report and passes
 * them to a Jasper report export. The constructor builds the widgets, registers the panel as the
 * print panel's listener and syncs each optional filter group's visibility with its checkbox; the
 * checkbox handlers keep that visibility in step afterwards. When printing, isValidBeforePrint
 * checks every enabled filter's fields. print then reads the same widgets into a parameter map and
 * hands it, with the .jasper path built by getReport, to RelatorioService.exportSQL. All state
 * lives in the Swing fields, which both callbacks read directly.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciaos;

import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Implements the two PrintReportListener callbacks shown below; the listener link is set up in the
 * constructor through printReportPanelListagem.setListener, so those callbacks are how printing
 * reaches this panel.
 */
public class ListagemEficOSLinhaProdFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Only the catch block in print uses this logger, to record the ExceptionService before
     * showing the error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first, since every widget field is null until it has built them;
     * every later line here dereferences those fields.
     */
    public ListagemEficOSLinhaProdFrame() {
        initComponents();
        printReportPanelListagem.setListener(this);
        // Preselecting the analytic radio gives TIPO_REL a value of 1 when the user never touches
        // the report-type group.
        rdbAnalitico.setSelected(true);
        putClientProperty("ACCESS", -10);

        // These three calls set each date panel's visibility from its checkbox's current state, so
        // a date range is hidden whenever its box starts unchecked.
        enableFiltrarDataEmissao();
        enableFiltrarDataFechamento();
        enableFiltrarDataPrevFechamento();

        // The company range finder starts hidden and only the Filtrar Empresa item listener brings
        // it into play; its DAO is set here so lookups work once it is shown.
        pnlEmpresa.setVisible(false);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());

        // The container of the two OS finders starts hidden until enableFiltrarOS shows it; both
        // finders search through the same OS DAO, one for each end of the range.
        pnlProdutos.setVisible(false);
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());

        // On top of enableFiltrarOS toggling the container, both finders are also registered with
        // the OS checkbox's own visibility control.
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        TipoListagem = new contato.swing.ContatoButtonGroup();
        pnlDataEmissao = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicialEmissao = new contato.swing.ContatoDateTextField();
        txtDataFinalEmissao = new contato.swing.ContatoDateTextField();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbSintetico = new contato.swing.ContatoRadioButton();
        rdbAnalitico = new contato.swing.ContatoRadioButton();
        pnlProdutos = new contato.swing.ContatoPanel();
        pnlOSFinal = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlOSInicial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcFiltrarOS = new contato.swing.ContatoCheckBox();
        printReportPanelListagem = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        contatoLabel13 = new contato.swing.ContatoLabel();
        pnlDataPrevFechamento = new contato.swing.ContatoPanel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtDataInicialPrevFechamento = new contato.swing.ContatoDateTextField();
        txtDataFinalPrevFechamento = new contato.swing.ContatoDateTextField();
        pnlDataFechamento = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        txtDataInicialFechamento = new contato.swing.ContatoDateTextField();
        txtDataFinalFechamento = new contato.swing.ContatoDateTextField();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        chcFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        chcFiltrarDAtaFechamento = new contato.swing.ContatoCheckBox();
        chcFiltrarDAtaPrevFechamento = new contato.swing.ContatoCheckBox();
        chcFiltrarDAtaEmissao = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        // This one constraints object is reassigned before most add calls; GridBagLayout keeps its
        // own copy at each add, so reusing the variable does not change components already placed.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        // Row 10 places the issue-date range right under its checkbox at row 9, and the insets add
        // 5 pixels above and below it.
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(180, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(180, 50));

        // Adding both radios to one button group makes them mutually exclusive, which is why print
        // can derive TIPO_REL from rdbAnalitico alone.
        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new java.awt.GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(contatoPanel4, gridBagConstraints);

        pnlProdutos.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(600, 100));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Inside the OS container the final finder sits at row 1, under the initial finder, which
        // takes the default cell.
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);

        pnlProdutos.add(pnlOSInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        add(chcFiltrarOS, gridBagConstraints);

        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        // This is the only component with a nonzero weighty, so GridBagLayout gives all spare
        // vertical space to this row; the NORTH anchor keeps the print panel at the top of that
        // space.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(contatoLabel13, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new java.awt.GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        // Row 5 puts the forecast closing range right after its checkbox at row 4.
        add(pnlDataPrevFechamento, gridBagConstraints);

        pnlDataFechamento.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataFechamento.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel9.setText("Data Inicial");
        pnlDataFechamento.add(contatoLabel9, new java.awt.GridBagConstraints());

        contatoLabel10.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFechamento.add(contatoLabel10, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataFechamento.add(txtDataInicialFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataFechamento.add(txtDataFinalFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        // Row 2 is the top-most explicit row and holds the closing-date range.
        add(pnlDataFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The company range finder sits at row 7 under its checkbox at row 6; the NORTH anchor
        // pins it to the top of its cell.
        add(pnlEmpresa, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        chcFiltrarEmpresa.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarEmpresaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarEmpresa, gridBagConstraints);

        chcFiltrarDAtaFechamento.setText("Filtrar por Data Fechamento");
        chcFiltrarDAtaFechamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaFechamentoItemStateChanged(evt);
            }
        });
        // This checkbox is the only top-level component added with default constraints, so
        // GridBagLayout's relative placement decides its cell rather than an explicit gridx and
        // gridy.
        add(chcFiltrarDAtaFechamento, new java.awt.GridBagConstraints());

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        chcFiltrarDAtaEmissao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each date and OS item listener just re-applies the matching enable method, so visibility
     * follows the checkbox on every check and uncheck.
     */
    private void chcFiltrarDAtaEmissaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaEmissaoItemStateChanged
        enableFiltrarDataEmissao();
    }//GEN-LAST:event_chcFiltrarDAtaEmissaoItemStateChanged

    private void chcFiltrarOSItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarOSItemStateChanged
        enableFiltrarOS();
    }//GEN-LAST:event_chcFiltrarOSItemStateChanged

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaPrevFechamentoItemStateChanged
        enableFiltrarDataPrevFechamento();
    }//GEN-LAST:event_chcFiltrarDAtaPrevFechamentoItemStateChanged

    private void chcFiltrarDAtaFechamentoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarDAtaFechamentoItemStateChanged
        enableFiltrarDataFechamento();
    }//GEN-LAST:event_chcFiltrarDAtaFechamentoItemStateChanged

    /**
     * Unlike the other handlers, this one sets no visibility directly; on each state change it
     * passes pnlEmpresa, with a true flag, to the checkbox's visibility control.
     */
    private void chcFiltrarEmpresaItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_chcFiltrarEmpresaItemStateChanged
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
    }//GEN-LAST:event_chcFiltrarEmpresaItemStateChanged
    /**
     * Every filter key is written whether or not its checkbox is ticked, so the report always gets
     * the full parameter set along with the flags that say which ranges apply. The name argument
     * is not read here, and op is passed unchanged to the export.
     */
    @Override
    public void print(final String name, final int op) {
        try {
            final java.util.HashMap h = new HashMap();
            // Each flag comes from isSelectedFlag while its range comes from getCurrentDate; a
            // hidden or empty date field still adds its key, with whatever value that getter
            // returns.
            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getCurrentDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getCurrentDate());
            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getCurrentDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getCurrentDate());
            h.put("FILTRAR_DATA_FECHAMENTO", chcFiltrarDAtaFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_FECHAMENTO", txtDataInicialFechamento.getCurrentDate());
            h.put("DATA_FINAL_FECHAMENTO", txtDataFinalFechamento.getCurrentDate());
            // The OS checkbox and the two OS finders feed two key groups: ID_PRODUTO_* take the
            // finders' selected values and CODIGO_OS_* take the text in their code fields.
            h.put("FILTRAR_PRODUTO", chcFiltrarOS.isSelectedFlag());
            h.put("ID_PRODUTO_INICIAL", pnlOSInicial.getValue());
            h.put("ID_PRODUTO_FINAL", pnlOSFinal.getValue());
            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            h.put("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            h.put("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            // The company bounds are the range finder's initial and final codes, the same values
            // isValidBeforePrint compares when that filter is on.
            h.put("P_FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            h.put("P_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("P_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // 1 = analitico, 0 = sintetico
            h.put("TIPO_REL", rdbAnalitico.isSelected() ? (short) 1 : (short) 0);
            // A failing export ends in the catch below, which logs the ExceptionService and shows
            // one generic message; print then returns normally and nothing is rethrown.
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (final ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * CoreReportUtil is first initialised for the logged-in company, since getPathReports is read
     * right after. If that base is /reports on a Unix system, the result is
     * /reports/manufatura/linhaproducao/listagens/listagemeficienciaos/LISTAGEM_EFICIENCIA_OS_LINHA_PROD.jasper.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemeficienciaos" + File.separator + "LISTAGEM_EFICIENCIA_OS_LINHA_PROD.jasper";
    }

    /**
     * Checks the enabled filters in a fixed order: closing date, forecast closing, issue date, OS,
     * then company. The first failure shows its message, moves focus to the offending field and
     * returns false, so one attempt reports at most one problem. Filters whose checkbox is off are
     * skipped, so with no box ticked the method returns true.
     */
    @Override
    public boolean isValidBeforePrint(final String name) {
        // Uses isSelected here, whereas print sends isSelectedFlag; both are read from the same
        // checkbox.
        if (chcFiltrarDAtaFechamento.isSelected()) {
            if (txtDataInicialFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Inicial Obrigatorio");
                txtDataInicialFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Fechamento Final Obrigatorio");
                txtDataFinalFechamento.requestFocus();
                return false;
            }
            // Date.after is strict, so equal bounds pass: a range from the 10th to the 10th is
            // accepted, but the 11th to the 10th is rejected, and focus goes to the final date
            // field.
            if (txtDataInicialFechamento.getCurrentDate().after(txtDataFinalFechamento.getCurrentDate())) {
                DialogsHelper.showError(" Data Fechamento Inicial menor que Data Fechamento Final");
                txtDataFinalFechamento.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Inicial Obrigatorio");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            }
            if (txtDataFinalPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
            // Same strict check as the closing range: only a start date later than the end date
            // fails.
            if (txtDataInicialPrevFechamento.getCurrentDate().after(txtDataFinalPrevFechamento.getCurrentDate())) {
                DialogsHelper.showError(" Data Prev. Fechamento Inicial menor que Data Prev. Fechamento Final");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }
        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                txtDataInicialEmissao.requestFocus();
                return false;
            }
            if (txtDataFinalEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
            // The issue-date range follows the same rule; only an inverted range fails, with focus
            // on the final date.
            if (txtDataInicialEmissao.getCurrentDate().after(txtDataFinalEmissao.getCurrentDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }
        // The OS range is checked only for presence: both finders must hold a value, and their
        // order is not compared.
        if (chcFiltrarOS.isSelected()) {
            if (pnlOSInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            }
            if (pnlOSFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }
        if (chcFiltrarEmpresa.isSelected()) {
            // Both company bounds must be present before they are compared, so the Long casts
            // below are never applied to null.
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError(" Campo Empresa Inicial é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            if (pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError(" Campo Empresa Final é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            // Casts both codes to Long and unboxes them; equal codes pass, while initial 5 with
            // final 3 is rejected because 3 < 5.
            if (((Long) pnlEmpresa.getIdentificadorCodigoFinal() < (Long) pnlEmpresa.getIdentificadorCodigoInicial())) {
                DialogsHelper.showError(" Campo Empresa Final deve ser maior que o campo Empresa Inicial!");
                pnlEmpresa.requestFocus();
                return false;
            }
        }
        // Reached only when every ticked filter passed its checks, or when no filter is ticked.
        return true;
    }

    /**
     * Visibility is the only effect: a hidden range keeps its dates, and print still sends them
     * alongside a flag.
     */
    private void enableFiltrarDataEmissao() {
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    /**
     * Shows the forecast closing range only while its checkbox is ticked, for the constructor and
     * the item listener alike.
     */
    private void enableFiltrarDataPrevFechamento() {
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }

    /**
     * Same visibility rule for the closing-date range, run once at construction and again on each
     * checkbox change.
     */
    private void enableFiltrarDataFechamento() {
        boolean b = chcFiltrarDAtaFechamento.isSelected();
        pnlDataFechamento.setVisible(b);
    }

    /**
     * Toggles the OS container as a whole rather than each finder, so both finders appear and
     * disappear together.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(b);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup TipoListagem;
    private contato.swing.ContatoCheckBox chcFiltrarDAtaEmissao;
    private contato.swing.ContatoCheckBox chcFiltrarDAtaFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private contato.swing.ContatoCheckBox chcFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chcFiltrarOS;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel pnlDataEmissao;
    private contato.swing.ContatoPanel pnlDataFechamento;
    private contato.swing.ContatoPanel pnlDataPrevFechamento;
    /**
     * Range finder whose two codes become the P_EMPRESA_* parameters and are ordered by
     * isValidBeforePrint.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    /**
     * Upper end of the OS range; print reads both its selected value and its code field.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOSFinal;
    /**
     * Lower end of the OS range; isValidBeforePrint requires its value when the OS filter is on.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlOSInicial;
    /**
     * Holds both OS finders; its visibility is what enableFiltrarOS switches.
     */
    private contato.swing.ContatoPanel pnlProdutos;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanelListagem;
    /**
     * Its selection alone decides TIPO_REL, since the button group keeps it exclusive with
     * rdbSintetico.
     */
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbSintetico;
    private contato.swing.ContatoDateTextField txtDataFinalEmissao;
    private contato.swing.ContatoDateTextField txtDataFinalFechamento;
    private contato.swing.ContatoDateTextField txtDataFinalPrevFechamento;
    private contato.swing.ContatoDateTextField txtDataInicialEmissao;
    private contato.swing.ContatoDateTextField txtDataInicialFechamento;
    private contato.swing.ContatoDateTextField txtDataInicialPrevFechamento;
    // End of variables declaration//GEN-END:variables
}
