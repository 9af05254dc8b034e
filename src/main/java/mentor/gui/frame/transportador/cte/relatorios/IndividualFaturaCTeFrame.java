/*
 * Panel that prints the individual invoice report for the billing record open in the main window.
 * The constructor takes the GeracaoFaturamentoFrame shown in the body panel at creation time and
 * registers itself as the print panel's listener. isValidBeforePrint rejects printing when there
 * is no such frame or no current record. print builds the report parameters from that record, the
 * checkbox and the closing-text panel.
 */
package mentor.gui.frame.transportador.cte.relatorios;

import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

@SuppressWarnings("serial")
public class IndividualFaturaCTeFrame extends JPanel implements PrintReportListener {

    private GeracaoFaturamentoFrame pnlGeracaoFaturamentoFrame;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcImprimirMovimentos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public IndividualFaturaCTeFrame() {
        initComponents();
        // The frame is captured only once, here; if the body shows another screen when this panel
        // is built, the field stays null for the panel's life and every validation fails.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof GeracaoFaturamentoFrame) {
            pnlGeracaoFaturamentoFrame = (GeracaoFaturamentoFrame) MainFrame.getInstance().getBodyPanel().getContent();
        }
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        chcImprimirMovimentos = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        // Rows follow gridy, not the order of adding: the checkbox is on row 1, the closing text
        // on row 2 and the print controls on row 3.
        setLayout(new GridBagLayout());

        chcImprimirMovimentos.setText("Imprimir Movimentos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcImprimirMovimentos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        try {
            Object currentObject = pnlGeracaoFaturamentoFrame.getCurrentObject();
            // Assumes the frame's current object is a GeracaoFaturamento; print does no null check
            // of its own and relies on the conditions isValidBeforePrint tests.
            GeracaoFaturamento geracao = (GeracaoFaturamento) currentObject;
            Map parametros = new HashMap();
            // Keys must match the parameter names the INDIVIDUAL_FATURA report declares; the
            // identifier selects which invoice group it prints.
            parametros.put("ID_GRUPO_FATURA_CTE", geracao.getIdentificador());
            parametros.put("PRINT_MOVIMENTOS", chcImprimirMovimentos.isSelectedFlag());
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file is located by appending its name to the individual-reports directory
            // path; op is passed through unchanged.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_FATURA.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (pnlGeracaoFaturamentoFrame == null) {
            DialogsHelper.showError("Selecione uma Fatura para ser impressa.");
            return false;
        }
        if (pnlGeracaoFaturamentoFrame.getCurrentObject() == null) {
            DialogsHelper.showError("Selecione uma Fatura para ser impressa.");
            return false;
        }
        return true;
    }
}
