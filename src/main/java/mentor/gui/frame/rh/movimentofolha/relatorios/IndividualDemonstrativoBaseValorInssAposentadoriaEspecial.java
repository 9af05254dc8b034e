/*
 * Prints a listing of the special retirement INSS base values for the INSS calculation selected on
 * the main screen. The embedded print panel calls back print, which asks the calculation service
 * for rows for each linked period opening. print merges those rows into one list and exports that
 * list with a fixed title. isValidBeforePrint applies the same three checks as the other INSS
 * report panels: a selected record, a menu node and screen state 0.
 */
package mentor.gui.frame.rh.movimentofolha.relatorios;

import com.touchcomp.basementor.model.vo.CalculoInssAberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class IndividualDemonstrativoBaseValorInssAposentadoriaEspecial extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(IndividualDemonstrativoBaseValorInssAposentadoriaEspecial.class);

    private Nodo nodo;

    public IndividualDemonstrativoBaseValorInssAposentadoriaEspecial() {
        initComponents();
        // Menu node captured once at construction and checked before printing.
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        add(printReportPanel1, new java.awt.GridBagConstraints());
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap params = new HashMap();
            // The rows of all openings are appended in opening order, so the listing is grouped by
            // period as the calculation lists them.
            List aux = new ArrayList();
            CalculoInssEmpresa vo = (CalculoInssEmpresa) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // With no openings the list stays empty and the report is still exported, with no
            // rows.
            if ((vo.getAberturasPeriodo() != null) && (!vo.getAberturasPeriodo().isEmpty())) {
                for (CalculoInssAberturaPeriodo c : vo.getAberturasPeriodo()) {
                    // Each call passes one opening under the key "abertura" to the service
                    // operation "demonstrativoBaseInssEspecial", and the result must be a
                    // Collection for the cast to hold.
                    aux.addAll((Collection) ServiceFactory.getServiceCalculoInssEmpresa().execute(CoreRequestContext.newInstance().setAttribute("abertura", c.getAberturaPeriodo()), "demonstrativoBaseInssEspecial"));
                }

            }
            params.put("TITULO", "Listagem Aposentadoria Especial");
            RelatorioService.exportDataSource(getReport(), params, op, aux);
        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged and the user gets a generic error.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Imprimir Relatorio.");
        }
    }

    /**
     * Rejects the print, with a message, when no record is selected, no node was captured or the
     * screen state is not 0; the checks stop at the first failure.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * The file name is joined directly to the listings path, so that path is expected to end with
     * a separator.
     */
    private String getReport() {
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_BASE_INSS_APOSENTADORIA.jasper";
    }

    private Double getDesoneracao(CalculoInssEmpresa vo) {
        if (StaticObjects.getEmpresaRh().getPossuiDesoneracao().equals((short) 1)) {
            return vo.getValorTotalInssEmpresa() + vo.getVlrTotalAutonomo();
        } else {
            return 0.0;
        }
    }

    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;

}
