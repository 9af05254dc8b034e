/*
 * Shows a single date field and prints an income-tax dependents declaration for the collaborator
 * currently open in the main window's body panel. The constructor fills the date with today, and
 * isValidBeforePrint refuses to print without a date. print then asks the collaborator service for
 * that collaborator's dependents at the chosen date. A non-empty list is passed to the report as
 * the "dependentes" parameter and exported with the open collaborator; an empty list only shows a
 * message.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioDeclaracaoIRFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioDeclaracaoIRFrame.class);
    private Nodo nodo;
    Long id = null;
    private ContatoDateTextField contatoDateTextField1;
    private ContatoDateTextField contatoDateTextField2;
    private ContatoLabel contatoLabel1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataParametro;

    public RelatorioDeclaracaoIRFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        // Today's date is the default, so the required-date check passes unless the user clears
        // the field.
        txtDataParametro.setCurrentDate(new Date());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoDateTextField1 = new ContatoDateTextField();
        contatoDateTextField2 = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtDataParametro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Data Parametro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(txtDataParametro, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void print(String name, int op) {
        try {
            // The open record is cast to Colaborador. When no record is open, an error is shown
            // and nothing is printed.
            Colaborador c = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (c == null) {
                DialogsHelper.showError("Selecione um Colaborador.");
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            HashMap m = new HashMap();
            // The identifier is sent as an int through intValue, so it must be set on the selected
            // collaborator.
            r.setAttribute("idColaborador", c.getIdentificador().intValue());
            r.setAttribute("data", txtDataParametro.getCurrentDate());
            List dependentes = (List) ServiceFactory.getColaboradorService().execute(r, "getDependentesIR");
            // The report is exported only when the dependents list has entries. The open record is
            // read again from the body panel and passed as the export's data object.
            if (!dependentes.isEmpty()) {
                inicializarDepentes(dependentes);
                m.put("dependentes", dependentes);
                RelatorioService.exportDataSource(getReport(), m, op, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            } else {
                DialogsHelper.showInfo("Colabodador sem dependentes de IR");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Dependentes");
        }
    }

    public String getReport() {
        // On every call, CoreReportUtil is given the logged company before getNewPathOutros builds
        // the report path.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathOutros() + "OUTROS_DECLARACAO_IR.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = true;
        // validateRequired judges the date read from the field; when it fails, an error is shown
        // and printing stops.
        retValue = TextValidation.validateRequired(txtDataParametro.getCurrentDate());
        if (!retValue) {
            DialogsHelper.showError("Informe uma data para Parametro.");
            return false;
        }
        return true;
    }

    private void inicializarDepentes(List dependentes) throws ExceptionService {
        for (Object o : dependentes) {
        }
    }
}
