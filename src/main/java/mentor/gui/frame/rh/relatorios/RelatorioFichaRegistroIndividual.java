/*
 * Prints the individual registration record report for the collaborator open in the main window.
 * print loads the company's default report parameters and lets the report-options service act on
 * them for the selected menu node. It then sends the template path, the parameters and a
 * one-element list holding the collaborator to the core report service, and exports the resulting
 * JasperPrint in the mode given by op. isValidBeforePrint refuses when no record is open.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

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
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioFichaRegistroIndividual extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioFichaRegistroIndividual.class);
    private Nodo nodo;

    /**
     * The layout is built before the panel registers itself as the print panel's listener, since
     * printReportPanel1 is created inside initComponents.
     */
    public RelatorioFichaRegistroIndividual() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    /**
     * No contract-specific parameters are added here: the report gets the default parameter map
     * after the options-service call, plus the collaborator as its data. ExceptionService failures
     * are logged and shown as a generic error dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap params = new HashMap();
            CoreRequestContext relatorio = new CoreRequestContext();
            // colaborador and periodo are set on the same context that later also carries path,
            // parametros and dados to the report service.
            relatorio
                    .setAttribute("colaborador", c)
                    .setAttribute("periodo", c.getDataAdmissao());

            params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            relatorio.setAttribute("dados", Arrays.asList(c));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao Gerar Relatorio.");
        }
    }

    /**
     * Blocks printing with a message when the body panel has no current object.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (c == null) {
            DialogsHelper.showError("Primeiro, pesquise um registro.");
            return false;
        }
        return true;
    }

    /**
     * Returns the first ';'-separated part of the experience-days text as a number string, e.g.
     * 15;30; gives 15. The text must be non-null and must contain a ';', because indexOf returns
     * -1 otherwise and substring(0, -1) throws.
     */
    private String getDiaExperiencia(Colaborador c) {
        //Retorna apenas o dia da primeira parcela de experiencia cadastrada no colaborador (separadas por ";").
        String parcelas = c.getDiasExperiencia();
        List<Integer> p = new ArrayList();
        String temp = "";
        do {
            int indice = parcelas.indexOf(";");
            temp = parcelas.substring(0, indice);
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return p.get(0).toString();
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration//GEN-END:variables

    public String getReport() {
        // The template is located relative to the process working directory, as
        // user.dir/reports/rh/folhapagamento/colaborador/INDIVIDUAL_FICHA_COLABORADOR.jasper,
        // built with the platform's path separator.
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh" + File.separator + "folhapagamento" + File.separator + "colaborador" + File.separator + "INDIVIDUAL_FICHA_COLABORADOR.jasper";
        return path;
    }
}
