/*
 * Panel that prints the single-route production report. At construction it takes the route
 * currently open in RoteiroProducaoFrame and keeps it in roteiro. When printing is asked for, the
 * print panel first calls isValidBeforePrint and then calls print. print builds the parameter map
 * from the closing-text panel and the marking checkbox, passes it to the report-options service,
 * and then exports the compiled report found by getPath. That report reads a one-element list
 * holding the route.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.relatorios;

import com.touchcomp.basementor.model.vo.RoteiroProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.RoteiroProducaoFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class IndividualRoteiroProducaoFrame extends JPanel implements PrintReportListener {

    private RoteiroProducao roteiro = null;
    private final static TLogger logger = TLogger.get(IndividualRoteiroProducaoFrame.class);
    private ContatoCheckBox chcImprimirCamposMarcacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualRoteiroProducaoFrame() {
        initComponents();
        // The listener can only be set after initComponents, because printReportPanel1 is created
        // there and would still be null before.
        printReportPanel1.setListener(this);

        // The route is taken only if the main body is showing RoteiroProducaoFrame. Otherwise
        // roteiro stays null and isValidBeforePrint blocks printing. The route is read only here,
        // so picking a different route later is not seen until a new panel is built.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof RoteiroProducaoFrame) {
            roteiro = (RoteiroProducao) ((RoteiroProducaoFrame) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
    }

    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcImprimirCamposMarcacao = new ContatoCheckBox();

        // The rows place the checkbox at 0, the closing-text panel at 1 and the print panel at 2,
        // and each spans two grid columns.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        chcImprimirCamposMarcacao.setText("Imprimir Campos de marcação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(chcImprimirCamposMarcacao, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {

        try {
            // FECHO holds the closing text from the closing-text panel, and IMPRIMIR_CAMPOS holds
            // the marking checkbox's flag. The report reads both by these keys.
            HashMap parametros = new HashMap();
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            parametros.put("IMPRIMIR_CAMPOS", chcImprimirCamposMarcacao.isSelectedFlag());

            // The report's data source is a list with exactly one entry, the route captured at
            // construction.
            ArrayList lista =  new ArrayList();
            lista.add(roteiro);
            
            // The report-options service gets this same map instance together with the selected
            // menu node, under the setarParametrosRelatorio action. It runs before
            // exportDataSource, which then receives that same map.
            ServiceFactory
                    .getServiceOpcoesRelatorio()
                    .execute(
                            CoreRequestContext
                                    .newInstance()
                                    .setAttribute("params", parametros)
                                    .setAttribute("nodo",
                                     MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            RelatorioService.exportDataSource(getPath(), parametros, op,lista);             

        } catch (ExceptionService ex) {
            // An ExceptionService from either call is logged and shown as a generic error dialog,
            // so nothing is exported when the options call fails.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // This guard is the only place a null route is caught. Without it, print would export a
        // list whose only entry is null.
        if (roteiro == null) {
            DialogsHelper.showError("Primeiro, selecione um Roteiro de Produção.");
            return false;
        }
        return true;
    }

    private String getPath() {
        // The report utility is set up for the logged-in company before the reports directory is
        // read. The result is that directory followed by
        // cadastros/manufatura/roteiroproducao/individual/INDIVIDUAL_ROTEIRO_PRODUCAO.jasper,
        // joined with the platform's file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "cadastros" + File.separator
                + "manufatura" + File.separator + "roteiroproducao" + File.separator + "individual" + File.separator + "INDIVIDUAL_ROTEIRO_PRODUCAO.jasper";
    }
}
