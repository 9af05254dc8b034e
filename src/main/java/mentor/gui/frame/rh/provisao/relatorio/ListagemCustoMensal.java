/*
 * Hosts a print panel that calls back into print. print takes the ApuracaoCustoProvisao open in
 * the main frame and sends it, with the selected menu node and the default report parameters, to
 * the custo mensal service. It then passes the returned JasperPrint and op to
 * RelatorioService.export. ExceptionService failures are logged and shown in an error dialog.
 */
package mentor.gui.frame.rh.provisao.relatorio;

import com.touchcomp.basementor.model.vo.ApuracaoCustoProvisao;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemCustoMensal extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    private PrintReportPanel printReportPanel1;

    public ListagemCustoMensal() {
        initComponents();

        // The listener is set only after initComponents, because that is where printReportPanel1
        // is created.
        this.printReportPanel1.setListener(this);
    }

    private void initComponents() {

        this.printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // With default weights, fill and anchor, the print panel keeps its preferred size and sits
        // centered. Row 4 only sets its grid row, since empty rows take no space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Requires the body panel's content to be a BasePanel whose current object is an
            // ApuracaoCustoProvisao. A ClassCastException here is not caught by the
            // ExceptionService handler below.
            ApuracaoCustoProvisao custo = (ApuracaoCustoProvisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            r.setAttribute("custoMensal", custo);

            // The service operation named imprimirCustoMensal must return a JasperPrint built from
            // the NODO, PARAMETROS and custoMensal attributes set above.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceApuracaoCustoMensal().execute(r, 
            		"imprimirCustoMensal");

            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }
}
