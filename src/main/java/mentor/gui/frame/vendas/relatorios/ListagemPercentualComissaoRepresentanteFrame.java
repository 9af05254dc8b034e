/*
 * Swing panel that gathers filters for a listing of sales representatives' commission percentages
 * and, on print, packs them into a parameter map that it passes, with the path of a compiled
 * Jasper report, to RelatorioService.exportSQL. The constructor builds the widgets, hides the date
 * panels and the minimum-value field, registers this panel as action listener on the date, IRRF
 * and print-type controls, and preselects the per-title print type. actionPerformed sends each
 * event to a helper that shows, hides or clears fields, so the date fields of the kind not chosen
 * are emptied. The panel registers itself on PrintReportPanel and implements that listener's
 * isValidBeforePrint and print methods.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Implements PrintReportListener for the print panel's callbacks and ActionListener so one
 * actionPerformed method handles the events of six controls registered in addEvents.
 */
public class ListagemPercentualComissaoRepresentanteFrame
        extends JPanel
        implements PrintReportListener, ActionListener {

    /**
     * Logger keyed by the runtime class; print uses it to record an ExceptionService before
     * showing a generic error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chkExibirLancamento;
    /**
     * Master switch for date filtering: when unticked, print sends null for both dates and
     * isValidBeforePrint skips date checks.
     */
    private ContatoCheckBox chkFiltrarDatas;
    /**
     * Governs the representative range: when unticked, print sends null ids and isValidBeforePrint
     * does not consult pnlRepresentante.
     */
    private ContatoCheckBox chkFiltrarRepresentante;
    private ContatoCheckBox chkImprimirTitulos;
    private ContatoCheckBox chkInformarValorMinimoIRRF;
    private ContatoCheckBox chkNaoExibirTitulosApurados;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel filtrarData;
    private ContatoPanel filtrarRepresentante;
    private ContatoPanel filtrarRepresentante1;
    private ContatoPanel filtrarRepresentante2;
    /**
     * Groups the emission and due-date radios so at most one is selected; none is selected until
     * enableFiltroData selects emission.
     */
    private ContatoButtonGroup groupFiltroData;
    /**
     * Groups the two print-type radios, whose choice picks the .jasper file in
     * getListagemPercentualComissaoRepresentante.
     */
    private ContatoButtonGroup groupTipoImpressao;
    private ContatoPanel informarValorMinimo;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblDataVencimentoFinal;
    private ContatoLabel lblDataVencimentoInicial;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlDetalhamentoPorTitulo;
    private ContatoPanel pnlFiltroDatas;
    private ContatoPanel pnlNaoExibirTitulosApurados;
    /**
     * Range finder for representatives; print reads its initial and final identifiers only when
     * chkFiltrarRepresentante is ticked.
     */
    private RangeEntityFinderFrame pnlRepresentante;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAgrupadoPorNota;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDetalhamentoPorTitulo;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoDoubleTextField txtValorMinimo;

    /**
     * The order of these calls matters: widgets must exist before properties, listeners and
     * visibility are set, and disableComponents runs after layout so the hidden panels start
     * invisible.
     */
    public ListagemPercentualComissaoRepresentanteFrame() {

        initComponents();
        initProperties();
        initFiltrarRepresentante();
        disableComponents();
        addEvents();
        initRadios();

        // Both boxes start ticked, so IMPRIMIR_VR_TITULO and EXIBIR_LANCAMENTOS are sent set
        // unless the user clears them.
        chkImprimirTitulos.setSelected(true);
        chkExibirLancamento.setSelected(true);

        // Registers the not-show-settled-titles panel with the per-title radio's visibility
        // control before the radio is selected on the next line.
        rdbDetalhamentoPorTitulo.addComponentToControlVisibility(pnlNaoExibirTitulosApurados);
        // setSelected does not fire an ActionEvent, so blockDataVenciamento is not run here; the
        // due-date radio simply stays enabled, as it was built.
        rdbDetalhamentoPorTitulo.setSelected(true);

    }

    /**
     * Builds every widget and places it on this panel's GridBagLayout; the gridy values set the
     * vertical order: row 1 not-show-settled box, 2 date-filter box, 3 date-kind radios, 4
     * emission dates, 5 due dates, 6 IRRF box, 7 minimum value, 8 representative box, 9
     * representative range, 10 title value box, 11 entries box, 12 closing text, 13 print buttons.
     */
    private void initComponents() {

        groupFiltroData = new ContatoButtonGroup();
        groupTipoImpressao = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltroDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        pnlDataVencimento = new ContatoPanel();
        lblDataVencimentoInicial = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        lblDataVencimentoFinal = new ContatoLabel();
        txtDataVencimentoFinal = new ContatoDateTextField();
        txtValorMinimo = new ContatoDoubleTextField();
        pnlRepresentante = new RangeEntityFinderFrame();
        filtrarData = new ContatoPanel();
        chkFiltrarDatas = new ContatoCheckBox();
        informarValorMinimo = new ContatoPanel();
        chkInformarValorMinimoIRRF = new ContatoCheckBox();
        filtrarRepresentante = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnlDetalhamentoPorTitulo = new ContatoPanel();
        rdbDetalhamentoPorTitulo = new ContatoRadioButton();
        rdbAgrupadoPorNota = new ContatoRadioButton();
        filtrarRepresentante1 = new ContatoPanel();
        chkImprimirTitulos = new ContatoCheckBox();
        filtrarRepresentante2 = new ContatoPanel();
        chkExibirLancamento = new ContatoCheckBox();
        pnlNaoExibirTitulosApurados = new ContatoPanel();
        chkNaoExibirTitulosApurados = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Each date panel is fixed at 320 by 65 so the column keeps one width whether panels are
        // shown or hidden.
        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(320, 65));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(320, 65));

        lblDataEmissaoInicial.setText("Inicial");
        pnlDataEmissao.add(lblDataEmissaoInicial, new java.awt.GridBagConstraints());

        lblDataEmissaoFinal.setText("Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the bottom row gives it all spare vertical space, and NORTH anchoring
        // keeps the print buttons just under the rows above.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltroDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtro de Datas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlFiltroDatas.setMinimumSize(new java.awt.Dimension(320, 65));
        pnlFiltroDatas.setPreferredSize(new java.awt.Dimension(320, 65));

        groupFiltroData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        pnlFiltroDatas.add(rdbDataEmissao, new java.awt.GridBagConstraints());

        groupFiltroData.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        pnlFiltroDatas.add(rdbDataVencimento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltroDatas, gridBagConstraints);

        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Vencimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(320, 65));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(320, 65));

        lblDataVencimentoInicial.setText("Inicial");
        pnlDataVencimento.add(lblDataVencimentoInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        lblDataVencimentoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(txtValorMinimo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        filtrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        filtrarData.setMinimumSize(new java.awt.Dimension(320, 30));
        filtrarData.setPreferredSize(new java.awt.Dimension(320, 30));

        chkFiltrarDatas.setText("Filtrar por Datas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        filtrarData.add(chkFiltrarDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(filtrarData, gridBagConstraints);

        informarValorMinimo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        informarValorMinimo.setMinimumSize(new java.awt.Dimension(320, 30));
        informarValorMinimo.setPreferredSize(new java.awt.Dimension(320, 30));

        chkInformarValorMinimoIRRF.setText("Informar Valor Minino IRRF");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        informarValorMinimo.add(chkInformarValorMinimoIRRF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(informarValorMinimo, gridBagConstraints);

        filtrarRepresentante.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        filtrarRepresentante.setMinimumSize(new java.awt.Dimension(320, 30));
        filtrarRepresentante.setPreferredSize(new java.awt.Dimension(320, 30));

        chkFiltrarRepresentante.setText("Filtrar por Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        filtrarRepresentante.add(chkFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(filtrarRepresentante, gridBagConstraints);

        pnlDetalhamentoPorTitulo.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Impressão"));
        pnlDetalhamentoPorTitulo.setMinimumSize(new java.awt.Dimension(320, 50));
        pnlDetalhamentoPorTitulo.setPreferredSize(new java.awt.Dimension(320, 50));

        groupTipoImpressao.add(rdbDetalhamentoPorTitulo);
        rdbDetalhamentoPorTitulo.setText("Detalhar por Título");
        pnlDetalhamentoPorTitulo.add(rdbDetalhamentoPorTitulo, new java.awt.GridBagConstraints());

        groupTipoImpressao.add(rdbAgrupadoPorNota);
        rdbAgrupadoPorNota.setText("Agrupar por Nota Fiscal Própria");
        pnlDetalhamentoPorTitulo.add(rdbAgrupadoPorNota, new java.awt.GridBagConstraints());

        // Added with default constraints, unlike its siblings, which set explicit rows.
        add(pnlDetalhamentoPorTitulo, new java.awt.GridBagConstraints());

        filtrarRepresentante1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        filtrarRepresentante1.setMinimumSize(new java.awt.Dimension(320, 30));
        filtrarRepresentante1.setPreferredSize(new java.awt.Dimension(320, 30));

        chkImprimirTitulos.setText("Imprimir valor do título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        filtrarRepresentante1.add(chkImprimirTitulos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(filtrarRepresentante1, gridBagConstraints);

        filtrarRepresentante2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        filtrarRepresentante2.setMinimumSize(new java.awt.Dimension(320, 30));
        filtrarRepresentante2.setPreferredSize(new java.awt.Dimension(320, 30));

        chkExibirLancamento.setText("Exibir Lançamentos");
        chkExibirLancamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkExibirLancamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        filtrarRepresentante2.add(chkExibirLancamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(filtrarRepresentante2, gridBagConstraints);

        pnlNaoExibirTitulosApurados.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlNaoExibirTitulosApurados.setMinimumSize(new java.awt.Dimension(320, 30));
        pnlNaoExibirTitulosApurados.setPreferredSize(new java.awt.Dimension(320, 30));

        chkNaoExibirTitulosApurados.setText("Não Exibir Títulos Apurados");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlNaoExibirTitulosApurados.add(chkNaoExibirTitulosApurados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlNaoExibirTitulosApurados, gridBagConstraints);
    }

    private void chkExibirLancamentoActionPerformed(ActionEvent evt) {
    }

    /**
     * Builds the report parameter map from the current widget state and exports the report; the
     * name argument is not read, and op is passed through unchanged to exportSQL.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            // The flag is sent beside the dates so the report can tell whether the date range
            // applies; the dates themselves are null when the box is unticked.
            h.put("LEACH_DATA", chkFiltrarDatas.isSelectedFlag());

            // DATA is 0 for emission and 1 otherwise. The else branch also runs when neither radio
            // is selected, which happens if the date filter was never ticked; then DATA is 1 with
            // null dates, for example.
            if (rdbDataEmissao.isSelected()) {
                h.put("DATA", 0);
                h.put("DATA_INICIAL", (chkFiltrarDatas.isSelected()) ? txtDataEmissaoInicial.getCurrentDate() : null);
                h.put("DATA_FINAL", (chkFiltrarDatas.isSelected()) ? txtDataEmissaoFinal.getCurrentDate() : null);
            } else {
                h.put("DATA", 1);
                h.put("DATA_INICIAL", (chkFiltrarDatas.isSelected()) ? txtDataVencimentoInicial.getCurrentDate() : null);
                h.put("DATA_FINAL", (chkFiltrarDatas.isSelected()) ? txtDataVencimentoFinal.getCurrentDate() : null);
            }

            // VALOR_MINIMO is sent even when the IRRF box is unticked; if the box was ticked and
            // then cleared, enableInformarValorMinimoIRRF has reset the field to 0.
            h.put("USED_VALUE", chkInformarValorMinimoIRRF.isSelectedFlag());
            h.put("VALOR_MINIMO", txtValorMinimo.getDouble());
            h.put("IMPRIMIR_VR_TITULO", chkImprimirTitulos.isSelectedFlag());
            h.put("EXIBIR_LANCAMENTOS", chkExibirLancamento.isSelectedFlag());

            h.put("LEACH_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag());
            // The finder's identifier is unboxed to long and narrowed to int so the map holds an
            // Integer; when the representative filter is off the parameter is null instead.
            h.put("ID_REPRESENTANTE_INICIAL", (chkFiltrarRepresentante.isSelected()) ? (int) ((long) pnlRepresentante.getIdentificadorCodigoInicial()) : null);
            h.put("ID_REPRESENTANTE_FINAL", (chkFiltrarRepresentante.isSelected()) ? (int) ((long) pnlRepresentante.getIdentificadorCodigoFinal()) : null);
            h.put("P_NAO_MOSTRAR_TITULOS_APURADOS", chkNaoExibirTitulosApurados.isSelectedFlag());

            // Closing text from the shared completion component, passed as a report parameter.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // Report path is built from the working directory, e.g. with user.dir /opt/app it
            // becomes /opt/app/reports/vendas/relatorios/listagempercentualcomissao/ plus the file
            // name chosen by print type.
            String path = System.getProperty("user.dir");
            path += File.separator + "reports" + File.separator;
            path += "vendas" + File.separator;
            path += "relatorios" + File.separator;
            path += "listagempercentualcomissao" + File.separator;
            path += getListagemPercentualComissaoRepresentante(rdbDetalhamentoPorTitulo.isSelected());

            RelatorioService.exportSQL(path, h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Returns false to stop printing when a checked filter is incomplete; each check shows its own
     * message, so only the first failure is reported.
     */
    public boolean isValidBeforePrint(String name) {

        // validarDatas returns true when it found a problem, so a true result here means the date
        // range is invalid.
        if (chkFiltrarDatas.isSelected() && validarDatas()) {
            return Boolean.FALSE;
        }

        // Only consulted when representative filtering is ticked, so an empty finder is allowed
        // when the filter is off.
        if (chkFiltrarRepresentante.isSelected() && !pnlRepresentante.isValidInfo()) {
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    /**
     * Hides the date-kind radios, both date panels and the minimum-value field at start;
     * enableFiltroData and enableInformarValorMinimoIRRF reveal them on demand.
     */
    private void disableComponents() {
        pnlFiltroDatas.setVisible(Boolean.FALSE);
        pnlDataEmissao.setVisible(Boolean.FALSE);
        pnlDataVencimento.setVisible(Boolean.FALSE);
        txtValorMinimo.setVisible(Boolean.FALSE);
    }

    /**
     * chkFiltrarRepresentante is not registered here because its panel's visibility is bound in
     * initFiltrarRepresentante instead.
     */
    private void addEvents() {
        chkFiltrarDatas.addActionListener(this);
        chkInformarValorMinimoIRRF.addActionListener(this);
        rdbDataEmissao.addActionListener(this);
        rdbDataVencimento.addActionListener(this);
        rdbAgrupadoPorNota.addActionListener(this);
        rdbDetalhamentoPorTitulo.addActionListener(this);
    }

    /**
     * Dispatches by event source with equals, so each registered control maps to exactly one
     * helper; sources not listed are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarDatas)) {
            enableFiltroData();
        } else if (e.getSource().equals(rdbDataEmissao)) {
            enableDataEmissao();
        } else if (e.getSource().equals(rdbDataVencimento)) {
            enableDataVencimento();
        } else if (e.getSource().equals(chkInformarValorMinimoIRRF)) {
            enableInformarValorMinimoIRRF();
        } else if (e.getSource().equals(rdbAgrupadoPorNota)) {
            blockDataVenciamento(Boolean.TRUE);
        } else if (e.getSource().equals(rdbDetalhamentoPorTitulo)) {
            blockDataVenciamento(Boolean.FALSE);
        }
    }

    /**
     * Grouping by own invoice allows only emission dates: the due-date radio is disabled, emission
     * is forced and any due dates are cleared. Switching back to per-title only re-enables the
     * radio and keeps emission selected.
     */
    private void blockDataVenciamento(Boolean blockDataVencimento) {
        if (blockDataVencimento) {
            pnlDataVencimento.setVisible(Boolean.FALSE);
            rdbDataVencimento.setEnabled(Boolean.FALSE);
            // Calling setSelected does not fire an ActionEvent, so enableDataEmissao is not run
            // here; the emission panel is shown directly while the date filter is on.
            rdbDataEmissao.setSelected(Boolean.TRUE);
            // The panel is shown only while the date filter is ticked, matching enableFiltroData,
            // so grouping by invoice with the filter off leaves it hidden.
            pnlDataEmissao.setVisible(chkFiltrarDatas.isSelected());

            // Clearing keeps stale due dates from reappearing if the user later returns to
            // per-title and picks due dates.
            txtDataVencimentoInicial.clear();
            txtDataVencimentoFinal.clear();
        } else {
            rdbDataVencimento.setEnabled(Boolean.TRUE);
        }
    }

    /**
     * Ticking shows the date-kind radios and forces emission as the default; unticking hides all
     * date panels and clears all four fields so a later re-tick starts empty.
     */
    private void enableFiltroData() {
        if (chkFiltrarDatas.isSelected()) {
            pnlFiltroDatas.setVisible(Boolean.TRUE);
            // setSelected fires no ActionEvent, so enableDataEmissao does not run and the emission
            // panel is shown directly on the next line.
            rdbDataEmissao.setSelected(Boolean.TRUE);
            pnlDataEmissao.setVisible(Boolean.TRUE);
        } else {
            pnlFiltroDatas.setVisible(Boolean.FALSE);
            pnlDataEmissao.setVisible(Boolean.FALSE);
            pnlDataVencimento.setVisible(Boolean.FALSE);

            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
            txtDataVencimentoInicial.clear();
            txtDataVencimentoFinal.clear();
        }
    }

    /**
     * Shows the emission panel and hides the due-date one, clearing due dates so only one pair can
     * hold values at once.
     */
    private void enableDataEmissao() {
        pnlDataEmissao.setVisible(Boolean.TRUE);
        pnlDataVencimento.setVisible(Boolean.FALSE);

        txtDataVencimentoInicial.clear();
        txtDataVencimentoFinal.clear();
    }

    /**
     * Mirror of enableDataEmissao: shows due dates and clears the emission pair.
     */
    private void enableDataVencimento() {
        pnlDataVencimento.setVisible(Boolean.TRUE);
        pnlDataEmissao.setVisible(Boolean.FALSE);

        txtDataEmissaoInicial.clear();
        txtDataEmissaoFinal.clear();
    }

    /**
     * Unticking both hides the field and sets it to 0, so print then sends VALOR_MINIMO as 0.
     */
    private void enableInformarValorMinimoIRRF() {
        if (chkInformarValorMinimoIRRF.isSelected()) {
            txtValorMinimo.setVisible(Boolean.TRUE);
        } else {
            txtValorMinimo.setVisible(Boolean.FALSE);
            txtValorMinimo.setDouble(0D);
        }
    }

    /**
     * Also repeats the listener and access property set in initProperties, then binds the
     * representative finder to its checkbox and gives it the representative DAO for lookups.
     */
    private void initFiltrarRepresentante() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The representative range's visibility follows the checkbox through this binding rather
        // than through actionPerformed.
        chkFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
    }

    /**
     * Returns true on the first problem found, after showing an error and focusing the relevant
     * field; checks run in the order: initial missing, final missing, final before initial.
     */
    private boolean validarDatas() {

        if (rdbDataEmissao.isSelected()) {
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Emissão Inicial!");
                txtDataEmissaoInicial.requestFocus();
                return Boolean.TRUE;
            } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Emissão Final!");
                txtDataEmissaoFinal.requestFocus();
                return Boolean.TRUE;
            } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data de Emissão Final não pode ser menor que Data de Emissão Inicial!");
                txtDataEmissaoInicial.requestFocus();
                return Boolean.TRUE;
            }
        } else {
            // Reached whenever emission is not selected; with the date filter ticked,
            // enableFiltroData has already selected one of the two radios.
            if (txtDataVencimentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Vencimento Inicial!");
                txtDataVencimentoInicial.requestFocus();
                return Boolean.TRUE;
            } else if (txtDataVencimentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de Vencimento Final!");
                txtDataVencimentoFinal.requestFocus();
                return Boolean.TRUE;
            } else if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
                DialogsHelper.showError("Data de Vencimento Final não pode ser menor que Data de Vencimento Inicial!");
                txtDataVencimentoInicial.requestFocus();
                return Boolean.TRUE;
            }
        }

        return Boolean.FALSE;
    }

    /**
     * Registers this panel as the print panel's listener and sets the ACCESS client property to
     * -10; initFiltrarRepresentante repeats both calls.
     */
    private void initProperties() {

        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Per-title printing uses the detailed report file; grouping by own invoice uses the variant
     * whose name ends in BY_NOTA_PROPRIA.
     */
    private String getListagemPercentualComissaoRepresentante(boolean isDetalhamentoTitulo) {
        return (isDetalhamentoTitulo)
                ? "LISTAGEM_PERCENTURAL_COMISSAO_REPRESENTANTE.jasper"
                : "LISTAGEM_PERCENTURAL_COMISSAO_REPRESENTANTE_BY_NOTA_PROPRIA.jasper";
    }

    /**
     * Called from the constructor before the same selection is made again after the visibility
     * binding.
     */
    private void initRadios() {
        rdbDetalhamentoPorTitulo.setSelected(Boolean.TRUE);
    }

}
