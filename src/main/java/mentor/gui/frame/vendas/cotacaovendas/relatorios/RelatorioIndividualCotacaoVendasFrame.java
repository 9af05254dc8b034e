/*
 * Panel that prints one sales quotation through a compiled JasperReports file. Its checkboxes and
 * closing-text component become named report parameters. The constructor builds the widgets and
 * then registers this panel as the print panel's listener, which calls back into
 * isValidBeforePrint and print. Printing takes the default parameters, adds the option flags, lets
 * the report-options service set parameters for the selected menu node, fills the report with the
 * quotation as its only record and exports it in the format chosen by op.
 */
package mentor.gui.frame.vendas.cotacaovendas.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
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

public class RelatorioIndividualCotacaoVendasFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualCotacaoVendasFrame.class);
    /**
     * Captured once in initFields from the menu selection at construction. isValidBeforePrint
     * checks this value, while print reads the current selection again.
     */
    private Nodo nodo;
    /**
     * The only record printed. When it is null, printing is blocked.
     */
    private CotacaoVendas cotacao;
    private ContatoCheckBox chkImprimirAno;
    private ContatoCheckBox chkImprimirItensFichaTecnica;
    private ContatoCheckBox chkImprimirOpcional;
    private ContatoCheckBox chkImprimirProdutoInfAdicional;
    private ContatoCheckBox chkTrocarIDPorCodProposta;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualCotacaoVendasFrame(CotacaoVendas cotacao) {
        this.cotacao = cotacao;
        initComponents();
        // Must come after initComponents, because it registers the listener on the print panel
        // created there.
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkImprimirItensFichaTecnica = new ContatoCheckBox();
        chkImprimirOpcional = new ContatoCheckBox();
        chkImprimirAno = new ContatoCheckBox();
        chkImprimirProdutoInfAdicional = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkTrocarIDPorCodProposta = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // Fixed row numbers set the vertical order: options at rows 1, 2, 4 and 5, the closing
        // text at row 20 and the print panel last at row 21. The gaps leave no empty space because
        // GridBagLayout sizes empty rows to zero.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkImprimirItensFichaTecnica.setText("Imprimir Itens Ficha Técnica");
        // Default constraints give a relative cell, so this box is placed next to the component
        // added just before it rather than in a fixed row.
        add(chkImprimirItensFichaTecnica, new GridBagConstraints());

        chkImprimirOpcional.setText("Imprimir Itens Opcionais");
        chkImprimirOpcional.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkImprimirOpcionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirOpcional, gridBagConstraints);

        chkImprimirAno.setText("Imprimir Ano Emissão junto ao Nr da Proposta");
        chkImprimirAno.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkImprimirAnoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirAno, gridBagConstraints);

        chkImprimirProdutoInfAdicional.setText("Imprimir Produto + Inf. Adicional");
        chkImprimirProdutoInfAdicional.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkImprimirProdutoInfAdicionalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 20);
        add(chkImprimirProdutoInfAdicional, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkTrocarIDPorCodProposta.setText("Imprimir Código da Cotação no campo Número da Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chkTrocarIDPorCodProposta, gridBagConstraints);
    }

    private void chkImprimirOpcionalActionPerformed(ActionEvent evt) {
    }

    private void chkImprimirAnoActionPerformed(ActionEvent evt) {
    }

    private void chkImprimirProdutoInfAdicionalActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        // The node is read here, not refreshed later, so a later menu change does not affect the
        // validity check.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * Calls instance for the logged-in company before reading the report base path. It then
     * appends vendas, cotacaovendas and the .jasper file name with the platform separator.
     */
    public static String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "vendas" + File.separator + "cotacaovendas" + File.separator + "INDIVIDUAL_COTACAO_VENDAS.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the default parameter map for the logged-in company. The option entries
            // below are added to that same map.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // Each checkbox's selected flag goes in under the key the report reads for that
            // option.
            params.put("IMPRIMIR_ITENS_FICHA_TECNICA", chkImprimirItensFichaTecnica.isSelectedFlag());
            params.put("IMPRIMIR_OPCIONAL", chkImprimirOpcional.isSelectedFlag());
            params.put("IMPRIMIR_ANO", chkImprimirAno.isSelectedFlag());
            params.put("IMPRIMIR_PROD_INF_ADIC", chkImprimirProdutoInfAdicional.isSelectedFlag());
            params.put("TROCAR_ID_POR_COD_PROPOSTA", chkTrocarIDPorCodProposta.isSelectedFlag());
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report-options service runs setarParametrosRelatorio with the parameter map and
            // the node selected at print time.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report is filled from this single
            // quotation.
            relatorio.setAttribute("dados", java.util.Arrays.asList(cotacao));

            // The core report service fills the file at the given path with the parameters and
            // data. RelatorioService then exports the result according to op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own message: a quotation
     * is required, then a node captured at construction, then a main body panel in state 0.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (cotacao == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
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
