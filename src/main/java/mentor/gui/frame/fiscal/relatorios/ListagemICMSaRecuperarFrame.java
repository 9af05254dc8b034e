/*
 * Offers a screen for printing the ICMS-to-recover listing over a date range, in an analytic or a
 * synthetic form. The constructor builds the widgets and registers the panel as listener of its
 * PrintReportPanel. Before printing, isValidBeforePrint requires both dates, an ordered range and
 * a chosen form. Then print fills a parameter map and exports one of two Jasper reports through
 * RelatorioService, according to the selected radio.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.util.Date;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemICMSaRecuperarFrame extends ContatoPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Nodo nodo;
    private CentroCusto centro = null;
    private CentroCusto centroFinal = null;
    private Produto produto = null;
    private Produto produtoFinal = null;
    private Boolean inicial = false;
    private Boolean inicialProduto = false;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoButtonGroup groupTipoTitulo;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run before the listener is set, because printReportPanel1 is created
     * there.
     */
    public ListagemICMSaRecuperarFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds a single-column grid 20 cells wide. It holds the date pair in row 0, the
     * analytic/synthetic panel in row 3, the report-closing frame in row 4 and the print panel in
     * row 5, which takes the spare vertical space.
     */
    private void initComponents() {

        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        groupTipoTitulo = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();

        lblCodInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Relatório", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMaximumSize(new java.awt.Dimension(150, 55));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(150, 55));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(150, 55));

        // Both radios share groupPagRec, so at most one is selected. Neither starts selected,
        // which is why validation insists on a choice.
        groupPagRec.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(rdbAnalitico, gridBagConstraints);

        groupPagRec.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(contatoPanel5, gridBagConstraints);

    }

    private void rdbAnaliticoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Picks the report file from the selected radio and exports it with the dates and closing
     * text. The output option op goes straight to RelatorioService.exportSQL. An ExceptionService
     * is logged and shown as a generic error.
     */
    @Override
    public void print(String name, int op) {
        Date dataEmissao = txtDataInicial.getCurrentDate();
        Date dataVencimento = txtDataFinal.getCurrentDate();
        Integer tipo = null;
        // Analítico gives tipo 0. Any other state gives tipo 1, and validation makes that
        // Sintético by the time print runs.
        if (rdbAnalitico.isSelected()) {
            tipo = 0;
        } else {
            tipo = 1;
        }

        // The keys DATA_INICIAL, DATA_FINAL and FECHO are the parameter names the exported report
        // receives.
        HashMap<String, Object> map = new HashMap();
        map.put("DATA_INICIAL", dataEmissao);
        map.put("DATA_FINAL", dataVencimento);
        map.put("FECHO", completaFechoRelatorioFrame1.getResult());
        try {
            // tipo 0 exports LISTAGEM_ICMS_RECUPERAR.jasper. Otherwise
            // LISTAGEM_ICMS_RECUPERAR_SINTETICO.jasper is exported. Both live in the directory
            // from CoreReportUtil.getPathListagens().
            if (tipo == 0) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ICMS_RECUPERAR.jasper",
                        map, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ICMS_RECUPERAR_SINTETICO.jasper",
                        map, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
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

        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // This is reached only when the dates are valid, so a missing report form is reported only
        // after the date problems are fixed.
        if ((!rdbAnalitico.isSelected()) && (!rdbSintetico.isSelected())) {
            DialogsHelper.showError("Informe se o Relatório é Analítico ou Sintético!");
            rdbAnalitico.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * True only when a menu node is selected and its list report is present and non-blank after
     * trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }
}
