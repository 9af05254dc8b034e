/*
 * Prints the averages report for the Ano13oSalario record currently open in the main window's body
 * panel. The constructor hands this panel to PrintReportPanel as its listener. isValidBeforePrint
 * refuses when no record is open. print gathers the record, the company's default parameters and a
 * title into a request for the RH listings service, then exports the returned JasperPrint in the
 * chosen output mode.
 */
package mentor.gui.frame.rh.calculodecimoterceiro.relatorio;

import com.touchcomp.basementor.model.vo.Ano13oSalario;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.DialogsHelperFrame;
import contato.swing.ContatoButtonGroup;

import java.util.HashMap;

import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.salario13.Salario13oConstants;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemMediaDecSalarioFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemMediaDecSalarioFrame.class);
    private ContatoButtonGroup groupTipo;
    private PrintReportPanel printReportPanel1;
    private SearchEntityBIFrame searchEntityBIFrame1;

    public ListagemMediaDecSalarioFrame() {
        initComponents();
        // Registered only after initComponents, since printReportPanel1 is created there.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        groupTipo = new ContatoButtonGroup();
        searchEntityBIFrame1 = new SearchEntityBIFrame();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            // The open content is cast to BasePanel and its current object to Ano13oSalario, so
            // this works only while such a screen is showing.
            Ano13oSalario vo = (Ano13oSalario) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // Starts from the default report parameters for the logged-in company and adds TITULO
            // on top of them.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("TITULO", getDescricaoPagamento(vo.getTipoCalculo()));
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("params", params);
            request.setAttribute("ano13", vo);
            // The named listings operation builds the report from the two request attributes set
            // above; its result is cast to JasperPrint before export.
            JasperPrint jasper = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "imprimirRelatorioMediaDecSalario");
            RelatorioService.export(op, jasper);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Ano13oSalario vo = (Ano13oSalario) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // Stops with a message when no record is open, since print dereferences the record without
        // checking it.
        if (vo == null) {
            DialogsHelperFrame.showInfo("Primeiro, pesquisa um registro");
            return false;

        }
        return true;
    }

    private Object getDescricaoPagamento(Short tipoCalculo) {
        // ADIANTAMENTO yields the advance title, and any other calculation type gets the full
        // title, both in upper case. A null tipoCalculo throws here.
        if (tipoCalculo.equals(Salario13oConstants.ADIANTAMENTO)) {
            return "Adiantamento de Decimo Terceiro".toUpperCase();
        } else {
            return "Decimo Terceiro Salario".toUpperCase();
        }
    }

}
