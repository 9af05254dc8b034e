/*
 * Provides a print panel whose callback takes the ProvisaoFerias open in the main frame and asks
 * the ProvisaoFerias service for its list through the getProvisaoFerias operation. It then fills
 * LISTAGEM_PROVISAO_FERIAS.jasper with that list and an empty parameter map. A service failure is
 * logged with its stack trace, and the user gets a fixed error message.
 */
package mentor.gui.frame.rh.provisao.relatorio;

import com.touchcomp.basementor.model.vo.ProvisaoFerias;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ListagemProvisaoFeriasAcumuladaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemProvisaoFeriasAcumuladaFrame.class);
    private PrintReportPanel printReportPanel1;

    public ListagemProvisaoFeriasAcumuladaFrame() {
        initComponents();
        // This call must run after initComponents, which creates printReportPanel1.
        this.printReportPanel1.setListener(this);
    }

    private void initComponents() {

        this.printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // Under the default weights, fill and anchor, the print panel keeps its preferred size and
        // is centered; gridy 4 adds no space, because empty rows collapse.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.printReportPanel1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            // Requires the body panel's content to be a BasePanel holding a ProvisaoFerias as its
            // current object. A failed cast is not an ExceptionService, so the catch below does
            // not handle it.
            ProvisaoFerias provisao = (ProvisaoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            List provisoes = (List) CoreServiceFactory.getServiceProvisaoFerias().execute(CoreRequestContext.newInstance().setAttribute("provisao", provisao), "getProvisaoFerias");

            // The service's list is the report's only data, passed as its data source together
            // with an empty parameter map.
            RelatorioService.exportDataSource(getReport(), new HashMap(), op, provisoes);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Provisão de Ferias.");
        }
    }

    public String getReport() {
        String path = System.getProperty("user.dir");

        // Builds a relative path joined with the platform separator, for example
        // reports/rh/folhapagamento/provisao/LISTAGEM_PROVISAO_FERIAS.jasper on Unix-like systems.
        path = "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "provisao" + File.separator + "LISTAGEM_PROVISAO_FERIAS.jasper";

        return path;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

}
