/*
 * Filter panel for the asset write-off listing report. Three checkboxes each show or hide their
 * filter: a date pair, a company range and a Bem range. The print-report panel calls back through
 * PrintReportListener. print turns the filters into a parameter map, merges in the logged-in
 * company's default report parameters, and sends everything in one request to the report-options
 * service and then to the write-off service. The JasperPrint that comes back is exported, and any
 * ExceptionService is shown to the user and logged.
 */
package mentor.gui.frame.patrimonio.listagembaixasbens;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemBaixasBensFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Used only in print's catch block to log report failures.
     */
    private static final TLogger logger = TLogger.get(ListagemBaixasBensFrame.class);

    private ContatoCheckBox chkFiltrarBem;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresas;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresas;
    private PrintReportPanel pnlPrintReportPanel;
    private RangeEntityFinderFrame rangeEntityBem;
    private RangeEntityFinderFrame rangeEntityEmpresas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Components must exist before initListeners and initDAOs, which dereference them.
     */
    public ListagemBaixasBensFrame() {
        initComponents();
        initFields();
        initListeners();
        initDAOs();
    }

    /**
     * The constraints stack the parts top to bottom in rows 0 to 6: date checkbox, date fields,
     * company checkbox, company range, Bem checkbox, Bem range, print panel. Only the print panel
     * takes extra space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        pnlFiltrarEmpresas = new ContatoPanel();
        chkFiltrarEmpresas = new ContatoCheckBox();
        rangeEntityEmpresas = new RangeEntityFinderFrame();
        pnlFiltrarBem = new ContatoPanel();
        chkFiltrarBem = new ContatoCheckBox();
        rangeEntityBem = new RangeEntityFinderFrame();
        pnlPrintReportPanel = new PrintReportPanel();

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(652, 35));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(652, 35));

        chkFiltrarData.setText("Filtrar Data");
        chkFiltrarData.setMaximumSize(new java.awt.Dimension(131, 24));
        chkFiltrarData.setMinimumSize(new java.awt.Dimension(131, 24));
        chkFiltrarData.setPreferredSize(new java.awt.Dimension(131, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlDatas.setBorder(BorderFactory.createTitledBorder(""));
        pnlDatas.setMaximumSize(new java.awt.Dimension(652, 45));
        pnlDatas.setMinimumSize(new java.awt.Dimension(652, 55));
        pnlDatas.setPreferredSize(new java.awt.Dimension(652, 55));

        lblDataInicial.setText("Data Inicial");
        pnlDatas.add(lblDataInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatas, gridBagConstraints);

        pnlFiltrarEmpresas.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresas.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarEmpresas.setMinimumSize(new java.awt.Dimension(652, 35));
        pnlFiltrarEmpresas.setPreferredSize(new java.awt.Dimension(652, 35));

        chkFiltrarEmpresas.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresas.add(chkFiltrarEmpresas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(rangeEntityEmpresas, gridBagConstraints);

        pnlFiltrarBem.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarBem.setMaximumSize(new java.awt.Dimension(652, 28));
        pnlFiltrarBem.setMinimumSize(new java.awt.Dimension(652, 35));
        pnlFiltrarBem.setPreferredSize(new java.awt.Dimension(652, 35));

        chkFiltrarBem.setText("Filtrar Bem");
        chkFiltrarBem.setMaximumSize(new java.awt.Dimension(131, 24));
        chkFiltrarBem.setMinimumSize(new java.awt.Dimension(131, 24));
        chkFiltrarBem.setPreferredSize(new java.awt.Dimension(131, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarBem.add(chkFiltrarBem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarBem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(rangeEntityBem, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlPrintReportPanel, gridBagConstraints);
    }

    private void initFields() {
        setDontController();
    }

    private void initListeners() {
        pnlPrintReportPanel.setListener(this);
        // Each checkbox is tied to the visibility of the filter component it controls.
        chkFiltrarData.addComponentToControlVisibility(pnlDatas, true);
        chkFiltrarEmpresas.addComponentToControlVisibility(rangeEntityEmpresas, true);
        chkFiltrarBem.addComponentToControlVisibility(rangeEntityBem, true);
    }

    private void initDAOs() {
        // Gives each range finder the DAO it uses to look up Bem and Empresa entities.
        rangeEntityBem.setBaseDAO(DAOFactory.getInstance().getBemDAO());
        rangeEntityEmpresas.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * The path is built from the JVM working directory. For example, a user.dir of /opt/app gives
     * /opt/app/reports/patrimonio/bem/baixabem/LISTAGEM_BAIXAS_BENS.jasper on a Unix-like system,
     * so the reports folder must sit under the directory the program is started from.
     */
    public String getReport() {
        String path;
        path = System.getProperty("user.dir");
        path += File.separator + "reports"
                + File.separator + "patrimonio" + File.separator + "bem" + File.separator + "baixabem"
                + File.separator + "LISTAGEM_BAIXAS_BENS.jasper";
        return path;
    }

    @Override
    public void print(String name, int op) {
        HashMap params = new HashMap();
        // Dates are sent even when the date filter is off; the FILTRAR_DATA_BAIXA flag travels
        // beside them.
        params.put("FILTRAR_DATA_BAIXA", chkFiltrarData.isSelectedFlag());
        params.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
        params.put("DATA_FINAL", txtDataFinal.getCurrentDate());
        params.put("FILTRAR_EMPRESA", chkFiltrarEmpresas.isSelectedFlag());
        // When an entity is selected in the range finder, its identifier is sent; otherwise the
        // finder's own initial or final code identifier is used. The Bem range below follows the
        // same rule.
        params.put("EMPRESA_INICIAL", (rangeEntityEmpresas.getCurrentObjectInicial() != null) ? ((Empresa) rangeEntityEmpresas.getCurrentObjectInicial()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoInicial());
        params.put("EMPRESA_FINAL", (rangeEntityEmpresas.getCurrentObjectFinal() != null) ? ((Empresa) rangeEntityEmpresas.getCurrentObjectFinal()).getIdentificador() : rangeEntityEmpresas.getIdentificadorCodigoFinal());
        params.put("FILTRAR_BEM", chkFiltrarBem.isSelectedFlag());
        params.put("BEM_INICIAL", (rangeEntityBem.getCurrentObjectInicial() != null) ? ((Bem) rangeEntityBem.getCurrentObjectInicial()).getIdentificador() : rangeEntityBem.getIdentificadorCodigoInicial());
        params.put("BEM_FINAL", (rangeEntityBem.getCurrentObjectFinal() != null) ? ((Bem) rangeEntityBem.getCurrentObjectFinal()).getIdentificador() : rangeEntityBem.getIdentificadorCodigoFinal());
        // Defaults are merged last with putAll, so a default key that matches one of the filter
        // keys above would replace the filter value.
        params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        try {
            // One request object carries the parameters, the report path, the landscape flag and
            // the selected menu node to both service calls.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("params", params);
            request.setAttribute("reportPath", getReport());
            request.setAttribute("isPaisagem", true);
            request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
            // The report-options step runs on the same request before generation, and it must come
            // first because the write-off service then reads that same request.
            ServiceFactory.getServiceOpcoesRelatorio().execute(request, "setarParametrosRelatorio");
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceBaixaBem().execute(request, "gerarListagemBaixasBens");
            // op is passed through unchanged to choose how RelatorioService exports the
            // JasperPrint.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatorio: " + ex.getMessage());
            logger.error(ex.getClass(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Dates are checked only while the date filter is ticked: first the start date, then the
        // end date, then their order. Equal dates pass. A start date of the 10th with an end date
        // of the 5th is rejected, and the company and Bem ranges are not checked at all.
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showWarning("Favor informar a Data Inicial!");
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showWarning("Favor informar a Data Final!");
                return false;
            }
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                DialogsHelper.showWarning("Data Final não pode ser menor que a Data Inicial!");
                return false;
            }
        }
        return true;
    }
}
