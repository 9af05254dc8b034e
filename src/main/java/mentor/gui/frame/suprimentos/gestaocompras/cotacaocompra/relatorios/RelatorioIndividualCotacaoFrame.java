/*
 * Builds a Swing panel that prints the individual purchase quotation report for the CotacaoCompra
 * open in the main frame's body panel. The constructor lays out a print panel, a company checkbox
 * and a company finder, makes this panel the print panel's listener, and then fills the finder
 * with the logged company. isValidBeforePrint refuses to print when no quotation was captured.
 * print puts the quotation id and the company filter into a parameter map, hands the map and the
 * nodo to the report options service, and exports the Jasper file named by getReport.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.relatorios;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class RelatorioIndividualCotacaoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualCotacaoFrame.class);
    private Nodo nodo;

    /**
     * Read once, when the panel is built: the body panel's content is cast to BasePanel and its
     * current object to CotacaoCompra, so a later change of the selected record is not seen by
     * print.
     */
    private CotacaoCompra currentObject = ((CotacaoCompra) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());

    private ContatoCheckBox chcFiltrarEmpresa;
    private SearchEntityFrame pnlEmpresa;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualCotacaoFrame() {
        // Must run first, because setListener and configPnlEmpresa use the components it creates.
        initComponents();
        printReportPanel1.setListener(this);

        configPnlEmpresa();
    }

    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(chcFiltrarEmpresa, gridBagConstraints);

        // This title lasts only until configPnlEmpresa runs in the constructor and replaces it
        // with "Filtro de Empresa".
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Inicial"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);
    }

    public String getReport() {
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports() + "suprimentos" + File.separator + "gestaodecompras" + File.separator + "cotacaocompras" + File.separator + "individualCotacao" + File.separator + "INDIVIDUAL_COTACAO_COMPRA.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            params.put("ID_COTACAO", currentObject.getIdentificador());
            params.put("P_FILTRAR_EMPRESA", this.chcFiltrarEmpresa.isSelectedFlag());
            // The company id is sent even when the checkbox is off, together with
            // P_FILTRAR_EMPRESA; the cast throws if the field holds a non-Long value.
            params.put("P_ID_EMPRESA", (Long) this.pnlEmpresa.getTxtIdentificadorCodigo().getValue());
            // The options service gets the same map before export, under the "params" attribute,
            // along with the nodo field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (currentObject == null) {
            DialogsHelper.showError("Primeiro, selecione um registro");
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when a menu node is selected and its single report's string form is not blank; a
     * report whose text is "  " trims to length 0 and gives false.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    private void configPnlEmpresa() {
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Filtro de Empresa"));
        pnlEmpresa.getTxtIdentificadorCodigo().setValue(StaticObjects.getLogedEmpresa().getIdentificador());

        // The trade name is used unless it is null, "" or one space; a name of two spaces still
        // passes these checks and is shown, while null falls back to the person's name.
        if (StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia() != null && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals("")
                && !StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia().equals(" ")) {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNomeFantasia());
        } else {
            pnlEmpresa.getTxtCustom().setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }
        // Ties the company finder to the checkbox, so the filter panel follows the checkbox state.
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
    }
}
