/*
 * Builds a Swing panel for printing the made-to-order listing of real against planned time, with
 * an optional date range and an optional service order code range. Each range is switched on by
 * its own checkbox, which only shows or hides the panel holding its fields. isValidBeforePrint
 * checks a range only when its checkbox is ticked. print always sends both ranges plus a 0/1 flag
 * for each, passes the map through the report options service together with the selected menu
 * node, and exports the .jasper file located by getReport.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemTempoRealPrevistoSobEncFrame extends JPanel implements PrintReportListener {

    private OrdemServicoProdLinhaProd ordemServicoProducao;
    private static final TLogger logger = TLogger.get(ListagemTempoRealPrevistoSobEncFrame.class);
    private ContatoCheckBox chcFiltrarDAtas;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlOS;
    private PrintReportPanel printReportPanel1;
    private ContatoLongTextField txtCodigoOSFinal;
    private ContatoLongTextField txtCodigoOSInicial;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Both filter panels start hidden, matching the unticked checkboxes, so the first screen shows
     * only the two checkboxes, the closing text and the print panel.
     */
    public ListagemTempoRealPrevistoSobEncFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        enableDisableDatas(false);
        enableDisableOs(false);
    }

    private void initComponents() {
        pnlDatas = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOS = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtCodigoOSInicial = new ContatoLongTextField();
        txtCodigoOSFinal = new ContatoLongTextField();
        chcFiltrarOS = new ContatoCheckBox();
        chcFiltrarDAtas = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // The date panel has a fixed minimum and preferred size of 244 by 50, so showing or hiding
        // it does not resize its two date fields.
        pnlDatas.setMinimumSize(new Dimension(244, 50));
        pnlDatas.setPreferredSize(new Dimension(244, 50));

        contatoLabel1.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Outer grid rows: dates in row 1, the OS checkbox in row 2, OS codes in row 3, closing
        // text in row 4 and the print panel in row 5. The date checkbox is added last with default
        // constraints.
        add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The weight and NORTH anchor let the print panel absorb the extra height and keep
        // everything above it at the top.
        gridBagConstraints.weighty = 1.0d;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel3.setText("Código OS Inicial");
        pnlOS.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Código OS Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlOS.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOS.add(txtCodigoOSInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlOS.add(txtCodigoOSFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlOS, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        // Both checkboxes report changes through ItemListener, so a state change from code also
        // toggles the matching panel, not only a user click.
        chcFiltrarOS.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarOS, gridBagConstraints);

        chcFiltrarDAtas.setText("Filtrar Datas");
        chcFiltrarDAtas.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcFiltrarDAtasItemStateChanged(evt);
            }
        });
        add(chcFiltrarDAtas, new GridBagConstraints());
    }

    /**
     * Hiding the panel does not clear its fields, so values typed earlier stay in the text fields
     * and still reach print.
     */
    private void chcFiltrarDAtasItemStateChanged(ItemEvent evt) {
        enableDisableDatas(chcFiltrarDAtas.isSelected());
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableDisableOs(chcFiltrarOS.isSelected());
    }

    @Override
    public void print(String reportPath, int reportType) {
        try {
            HashMap parans = new HashMap();
            // The flag is inverted relative to the checkbox: ticked sends 0 and unticked sends 1.
            // FILTRAR_OS below follows the same rule, for example an unticked Filtrar OS gives
            // FILTRAR_OS = 1.
            parans.put("FILTRAR_DATAS", (chcFiltrarDAtas.isSelected() ? 0 : 1));
            // Dates and codes are put in the map whether or not their filter is on, so they may be
            // null or hold leftover values when the matching flag is 1.
            parans.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parans.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            parans.put("FILTRAR_OS", (chcFiltrarOS.isSelected() ? 0 : 1));
            parans.put("CODIGO_OS_INICIAL", txtCodigoOSInicial.getLong());
            parans.put("CODIGO_OS_FINAL", txtCodigoOSFinal.getLong());
            // Runs the setarParametrosRelatorio action with the same map object and the selected
            // menu node before the export. Any entries that action adds to the map therefore reach
            // the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance().setAttribute("params", parans).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportSQL(getReport(), parans, reportType);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled: it is logged with its class and a generic error
            // dialog is shown.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the report path from the report base directory plus fixed subfolders joined with
     * File.separator, ending at LISTAGEM_TEMPO_REAL_TEMPO_PREVISTO.jasper.
     */
    private String getReport() {
        // The report utility is set up for the logged company before getPathReports is read, so
        // the base directory comes from that company's setup.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "sobencomenda" + File.separator + "listagens" + File.separator + "listagemtempoprevistorealizado" + File.separator + "LISTAGEM_TEMPO_REAL_TEMPO_PREVISTO.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        // Each range is checked only when its checkbox is ticked, so with both unticked the method
        // returns true even when every field is empty.
        if (chcFiltrarDAtas.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                return false;
            }
            // before is strict, so equal dates are accepted, and only a final date earlier than
            // the initial date is rejected. Unlike the first listing panel, no field receives
            // focus here.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior ou igual a Data inicial.");
                return false;
            }
        }

        if (chcFiltrarOS.isSelected()) {
            // The null checks come first because the comparison below unboxes both Long values and
            // would throw a NullPointerException on an empty field.
            if (txtCodigoOSInicial.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Inicial.");
                return false;
            }
            if (txtCodigoOSFinal.getLong() == null) {
                DialogsHelper.showError("Informe o número de Ordem Final.");
                return false;
            }
            // Equal codes pass, so an initial code of 5 with a final code of 5 lists a single
            // order, while 5 against 3 is rejected.
            if (txtCodigoOSInicial.getLong() > txtCodigoOSFinal.getLong()) {
                DialogsHelper.showError("Número de Ordem Final deve ser maior ou igual ao inicial.");
                return false;
            }
        }
        return true;
    }

    /**
     * Despite the enable/disable name, the method changes only visibility: the fields stay enabled
     * and keep their contents while hidden.
     */
    private void enableDisableDatas(boolean val) {
        pnlDatas.setVisible(val);
    }

    private void enableDisableOs(boolean val) {
        pnlOS.setVisible(val);
    }
}
