/*
 * Provides a print panel whose callback takes the ProvisaoDec open in the main frame and asks the
 * ProvisaoDecimoTerceiro service for its list through the getProvisaoDec operation. It then fills
 * LISTAGEM_PROVISAO_DEC.jasper with that list and an empty parameter map. Service errors are
 * logged with their stack trace, and the user sees a fixed message.
 */
package mentor.gui.frame.rh.provisao.relatorio;

import com.touchcomp.basementor.model.vo.ProvisaoDec;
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

public class ListagemProvisaoDecAcumuladaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemProvisaoDecAcumuladaFrame.class);
    private PrintReportPanel printReportPanel1;

    public ListagemProvisaoDecAcumuladaFrame() {
        initComponents();
        // This call must follow initComponents, since printReportPanel1 is created there.
        this.printReportPanel1.setListener(this);
    }

    private void initComponents() {

        this.printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        // The panel keeps its preferred size and is centered under the default constraints; gridy
        // 4 adds no space, because empty rows collapse.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(this.printReportPanel1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            // Works only while the body panel shows a BasePanel whose current object is a
            // ProvisaoDec. Otherwise the cast throws and bypasses the catch below.
            ProvisaoDec provisao = (ProvisaoDec) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            List provisoes = (List) CoreServiceFactory.getServiceProvisaoDecimoTerceiro().execute(CoreRequestContext.newInstance().setAttribute("provisao", provisao), "getProvisaoDec");

            // The list returned by the service becomes the report's data source, and no report
            // parameters are passed.
            RelatorioService.exportDataSource(getReport(), new HashMap(), op, provisoes);
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Imprimir Provisões de Dec");
        }
    }

    public String getReport() {
        String path = System.getProperty("user.dir");

        // Builds a relative path with the platform separator, for example
        // reports/rh/folhapagamento/provisao/LISTAGEM_PROVISAO_DEC.jasper on Unix-like systems.
        path = "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "provisao" + File.separator + "LISTAGEM_PROVISAO_DEC.jasper";

        return path;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }
}
