/*
 * Swing panel that prints one sales quotation through a compiled Jasper report, with options
 * chosen by the user. The constructor builds the layout, then stores the selected menu node and
 * registers this panel as the print panel's listener. isValidBeforePrint decides whether printing
 * may go ahead. print puts the checkbox flags and closing text into the company's default report
 * parameters, lets the report-options service adjust them for the current node, then fills the
 * report with the single quotation and exports it according to op.
 */
package mentor.gui.frame.vendas.cotacaovendas.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioIndividualCotacaoVendasFrame2 extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualCotacaoVendasFrame2.class);
    /**
     * Captured once in initFields. If it is null, isValidBeforePrint refuses to print.
     */
    private Nodo nodo;
    /**
     * The only record given to the report. If it is null, isValidBeforePrint refuses to print.
     */
    private CotacaoVendas cotacao;

    private ContatoCheckBox chkImprimirAno;
    private ContatoCheckBox chkImprimirProdutoInfAdicional2;
    private ContatoCheckBox chkTrocarIDPorCodProposta;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run before initFields, because initFields calls setListener on
     * printReportPanel1, which is still null until initComponents creates it.
     */
    public RelatorioIndividualCotacaoVendasFrame2(CotacaoVendas cotacao) {
        this.cotacao = cotacao;
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirAno = new ContatoCheckBox();
        chkImprimirProdutoInfAdicional2 = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        chkTrocarIDPorCodProposta = new ContatoCheckBox();

        // Rows are set by gridy: checkboxes on rows 2 to 4, the closing-text panel on 5 and the
        // print panel on 6. Rows 0 and 1 hold nothing, so GridBagLayout gives them no height.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkImprimirAno.setText("Imprimir Ano Emissão junto ao Nr da Proposta");
        chkImprimirAno.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkImprimirAnoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirAno, gridBagConstraints);

        chkImprimirProdutoInfAdicional2.setText("Imprimir Produto + Inf. Adicional");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkImprimirProdutoInfAdicional2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkTrocarIDPorCodProposta.setText("Imprimir Código da Cotação no campo Número da Proposta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chkTrocarIDPorCodProposta, gridBagConstraints);
    }

    private void chkImprimirAnoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void initFields() {
        // This is the node selected when the panel was built, and only this stored value is
        // checked before printing.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    public static String getReport() {
        // instance is called only for its effect before the static path is read; its return value
        // is discarded. The result is, for example,
        // <reports>/vendas/cotacaovendas/INDIVIDUAL_COTACAO_VENDAS_2.jasper, joined with the
        // platform's separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "vendas" + File.separator + "cotacaovendas" + File.separator + "INDIVIDUAL_COTACAO_VENDAS_2.jasper";
    }

    public void print(String name, int op) {
        try {

            // A separate context from the one built for the report-options service; only this one
            // reaches the report engine.
            CoreRequestContext relatorio = new CoreRequestContext();

            // The cast needs the default parameters to be a HashMap. A ClassCastException here is
            // not caught by the ExceptionService handler below.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Fixed to zero as a short, so the report always gets a value for this key whatever
            // the user selects.
            params.put("IMPRIMIR_OPCIONAL", (short) 0);
            params.put("IMPRIMIR_ANO", this.chkImprimirAno.isSelectedFlag());
            params.put("IMPRIMIR_PROD_INF_ADIC", this.chkImprimirProdutoInfAdicional2.isSelectedFlag());
            params.put("TROCAR_ID_POR_COD_PROPOSTA", this.chkTrocarIDPorCodProposta.isSelectedFlag());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The same params map is handed to the options service and then to the report, so any
            // keys the service sets or replaces are what the report sees. The node is read again
            // here, not taken from the nodo field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                    "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list, so the report's data source holds exactly this quotation.
            relatorio.setAttribute("dados", Arrays.asList(new CotacaoVendas[]{cotacao}));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // op is passed on unchanged and selects how the filled report is exported.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in order (record, then node, then screen state) and stop at the first failure, so
     * one message is shown. The string argument is not used. Printing needs the body panel's
     * current state to be 0.
     */
    public boolean isValidBeforePrint(String string) {
        if (cotacao == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;

    }
}
