/*
 * Builds a fixed-term employment contract report for the collaborator open in the main window and
 * exports it. The constructor fills the working-hours text from the collaborator's schedule, and
 * the checkbox decides whether the user may overwrite that text. At print time several values
 * become report parameters: a salary looked up by the collaborator service, the first
 * experience-period day count, the hours text and the two experience dates. The request context
 * used for the salary lookup then carries the report path, the parameters and a one-element data
 * list to the core report service, and the JasperPrint it returns is exported in the chosen output
 * mode.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioContratoTrabalhoPorPrazoDeterminado extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioContratoTrabalhoPorPrazoDeterminado.class);
    private Nodo nodo;

    /**
     * The generated layout is built first so that the print panel and the text field exist before
     * the listener is set and the text is filled.
     */
    public RelatorioContratoTrabalhoPorPrazoDeterminado() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Reads the object the active body panel is showing and casts it to a collaborator; it is
        // null when nothing is open, which the check below handles.
        Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        // The default text below is used when no collaborator is open or it has no work schedule
        // with a description.
        if (c != null && c.getHorarioTrabalho() != null && c.getHorarioTrabalho().getDescricaoHorario() != null) {
            txtDefinicaoHorario.setText(c.getHorarioTrabalho().getDescricaoHorario());
        } else {
            txtDefinicaoHorario.setText("O horário de trabalho do empregado será de 07:30 às 12:00 / 13:00 às 17:18 Segunda a Sexta");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkAlterarHorarioManual = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtDefinicaoHorario = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chkAlterarHorarioManual.setText("Alterar Manual");
        chkAlterarHorarioManual.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkAlterarHorarioManualActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        add(chkAlterarHorarioManual, gridBagConstraints);

        contatoLabel1.setText("Definir Horario");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDefinicaoHorario.setPreferredSize(new java.awt.Dimension(600, 36));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 10, 0);
        add(txtDefinicaoHorario, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chkAlterarHorarioManualActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkAlterarHorarioManualActionPerformed
        alterarHorarioManual();
    }//GEN-LAST:event_chkAlterarHorarioManualActionPerformed


    /**
     * Gathers the contract parameters and exports the report. Only ExceptionService is caught: it
     * is logged and shown as a generic error dialog, and other exceptions are not handled here.
     */
    @Override
    public void print(String name, int op) {
        try {
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            HashMap params = new HashMap();
            CoreRequestContext relatorio = new CoreRequestContext();
            // The collaborator and admission-date keys are the inputs of the salary lookup below.
            // The same context is reused later for the report call, so those keys travel with it.
            relatorio
                    .setAttribute("colaborador", c)
                    .setAttribute("periodo", c.getDataAdmissao());

            // The service answer is cast to Double and feeds both salary parameters.
            Double vlrSalario = (Double) ServiceFactory.getColaboradorService().execute(relatorio, "findVrSalarioMaiorColaboradorSalarioNoPeriodo");
            // Default company parameters are loaded before the contract keys are put, so a later
            // put replaces any default under the same key.
            params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
            // Example: 2500.0 gives salario 2500.0 plus that amount written out in reais; 0 or a
            // negative value gives 0.00 and the text ZERO.
            if (vlrSalario > 0) {
                params.put("salario", vlrSalario);
                params.put("salarioExtenso", ContatoFormatUtil.numeroPorExtensoReais(vlrSalario));
            } else {
                params.put("salario", 0.00);
                params.put("salarioExtenso", "ZERO");
            }
            // The day count is the first part of the collaborator's experience-days text, e.g. 45
            // for 45;90.
            params.put("diaExperiencia", getDiaExperiencia(c));
            params.put("horarioTrabalho", txtDefinicaoHorario.getText());
            // Both experience dates are turned into text with DateUtil.dateToStr, so the report
            // receives strings rather than Date values.
            params.put("dataInicioContrato", getStringData(c.getPrimeiraDataExperiencia()));
            params.put("dataFinalContrato", getStringData(c.getSegundaDataExperiencia()));
            // Lets the report-options service act on the parameter map for the menu node selected
            // at print time; the node is read again here rather than taken from the stored field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The report's data source is a single row: the open collaborator.
            relatorio.setAttribute("dados", Arrays.asList(c));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // op is passed through unchanged from print's caller and decides how the filled report
            // is exported.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(" Erro ao Gerar Relatorio.");
        }
    }

    /**
     * Refuses printing with a message when the body panel has no current object; print itself
     * reads the collaborator's fields without repeating this check.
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
     * Example: "30;60;" gives "30". Input with no ";" is returned as it is and a null field gives an
     * empty text; a non-numeric part throws NumberFormatException, which is not caught in print.
     */
    private String getDiaExperiencia(Colaborador c) {
        //Retorna apenas o dia da primeira parcela de experiencia cadastrada no colaborador (separadas por ";").
        String parcelas = c.getDiasExperiencia();
        if (parcelas == null) {
            return "";
        }
        if (!parcelas.contains(";")) {
            return parcelas;
        }
        // Every part before the last ';' is parsed to Integer even though only the first is
        // returned, so a bad middle part as in 30;x;90 still throws, while the part after the
        // final ';' is never parsed.
        List<Integer> p = new ArrayList();
        String temp = "";
        // Each pass cuts the text up to the next ';' and keeps the rest. The loop ends once the
        // remainder has no ';', e.g. 30;60;90 parses 30 and 60 and leaves 90 unread.
        do {
            int indice = parcelas.indexOf(";");
            temp = parcelas.substring(0, indice);
            p.add(Integer.parseInt(temp));
            parcelas = parcelas.substring(indice + 1, parcelas.length());
        } while (parcelas.contains(";"));
        return p.get(0).toString();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chkAlterarHorarioManual;
    private contato.swing.ContatoLabel contatoLabel1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoTextField txtDefinicaoHorario;
    // End of variables declaration//GEN-END:variables

    public String getReport() {
        // Resolves the compiled template under the individual-reports directory supplied by
        // CoreReportUtil.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CONTRATO_PRAZO_DETERMINADO.jasper";
    }

    /**
     * Runs on every checkbox click: the hours text is editable exactly while the checkbox is
     * selected.
     */
    private void alterarHorarioManual() {
        if (chkAlterarHorarioManual.isSelected()) {
            txtDefinicaoHorario.setEditable(true);
        } else {
            txtDefinicaoHorario.setEditable(false);
        }
    }

    /**
     * Wrapper over DateUtil.dateToStr, used for both experience dates.
     */
    private String getStringData(Date data) {
        return DateUtil.dateToStr(data);
    }
}
