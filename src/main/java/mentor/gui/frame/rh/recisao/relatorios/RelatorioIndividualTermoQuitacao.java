/*
 * Prints the termination quittance term for the record open in the main body panel, using the
 * INDIVIDUAL_RESCISAO_2 template with QUITACAO_HOMOLOGACAO set to 0. print first writes screen
 * values into the current object and looks the record up again by identifier to get its pension
 * percentage. That percentage and the RH company's CNAE code go into the parameter map, and the
 * on-screen object is exported as the data source. isValidBeforePrint needs an open record and
 * body-panel state 0.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.Recisao;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualTermoQuitacao extends JPanel implements PrintReportListener {

    private PrintReportPanel printReportPanel;

    public RelatorioIndividualTermoQuitacao() {
        initComponents();
        printReportPanel.setListener(this);
    }

    private void initComponents() {
        printReportPanel = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap m = new HashMap();
            ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).screenToCurrentObject();
            // Read after screenToCurrentObject, so its identifier matches what the screen holds.
            Recisao rescisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // The stored record is fetched only for its PERC_PENSAO; the export below still uses
            // the on-screen object as its data source.
            rescisao = (Recisao) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAORecisaoNova(), rescisao.getIdentificador());
            m.put("cnae", StaticObjects.getEmpresaRh().getCodCNAE());
            // Fixed at 0 in this class; the only per-record parameters are cnae and PERC_PENSAO.
            m.put("QUITACAO_HOMOLOGACAO", 0);
            m.put("NOME_FUNCIONARIO", "");
            m.put("PERC_PENSAO", rescisao.getPercPensao());
            RelatorioService.exportDataSource(getReport2(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
        } catch (ExceptionService ex) {
            // The exception goes to java.util.logging at SEVERE level, and its message is shown to
            // the user after the fixed text.
            Logger.getLogger(RelatorioIndividualTermoQuitacao.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    public String getReport2() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RESCISAO_2.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only two checks, in order: an open record, then body-panel state 0; no menu node is
        // required.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        } else {
            return true;
        }
    }
}
