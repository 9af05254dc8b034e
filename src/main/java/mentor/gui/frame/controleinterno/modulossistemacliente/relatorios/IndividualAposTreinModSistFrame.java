/*
 * Report panel for a system module's training handout, with the closing-text panel above the print
 * panel. It takes the module from the main window once, when it is built, and refuses to print
 * without one. Printing produces no report and only shows a message pointing the user to BI.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.relatorios;

import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.modulossistemacliente.ModuloSistemaFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;

public class IndividualAposTreinModSistFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ModuloSistema moduloSistema;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualAposTreinModSistFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        // The module is read only here. If the main body is showing some other screen,
        // moduloSistema stays null for the panel's whole life and isValidBeforePrint blocks every
        // print. Choosing a different object on the module screen later is not picked up.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ModuloSistemaFrame) {
            moduloSistema = (ModuloSistema) ((BasePanel) (MainFrame.getInstance().getBodyPanel().getContent())).getCurrentObject();
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        DialogsHelper.showInfo("Utilize o BI para gerar sua apostila.");
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (moduloSistema == null) {
            DialogsHelper.showError("Selecione um Módulo do Sistema.");
            return false;
        }
        return true;
    }
}
