/*
 * Prints an individual report for the vacation period record open in the main window, limited to
 * the collaborators that have a start date for their abono. isValidBeforePrint checks that a
 * record is selected, that a menu node was captured, that the body panel is in state 0 and,
 * through validaDataAbono, that at least one abono exists. print keeps only those entries and sets
 * each one's notice date to 15 days before the end of its acquisition period. It then hands a new
 * PeriodoFerias holding the filtered list to RelatorioService.
 */
package mentor.gui.frame.rh.ferias.relatorios;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class AbonoPecuniarioRelatorioIndividual extends javax.swing.JPanel implements PrintReportListener {

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        // The print panel is the only child, placed in column 0, row 2, with one extra pixel of
        // height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipady = 1;
        add(printReportPanel1, gridBagConstraints);
    }
    private PrintReportPanel printReportPanel1;

    private final TLogger logger = TLogger.get(AbonoPecuniarioRelatorioIndividual.class);

    /**
     * Read once when the panel is built; isValidBeforePrint refuses to print while it is null.
     */
    private Nodo nodo;
    Long id = null;

    /**
     * initComponents must run first, because it creates printReportPanel1; setting the listener
     * before that would throw a NullPointerException.
     */
    public AbonoPecuniarioRelatorioIndividual() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    @Override
    public void print(String name, int op) {
        try {
            List<FeriasColaborador> list = new ArrayList<FeriasColaborador>();
            // The casts assume the body content is a BasePanel whose current object is a
            // PeriodoFerias; a null current object would fail here, which isValidBeforePrint
            // checks for first.
            PeriodoFerias periodoFerias = (PeriodoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            for (FeriasColaborador obj : periodoFerias.getFeriasColaborador()) {
                // Entries without an abono start date are dropped, so three collaborators with one
                // dated abono give a one-element list.
                if (obj.getDataAbonoPecInicial() != null) {
                    // The notice date is set on the entry itself before it is added to the report
                    // list.
                    obj.setDataAvisoAbono(getDataAvisoAbono(obj.getPeriodoAqFeriasColab().getDataFinal()));
                    list.add(obj);
                }
            }
            // A fresh PeriodoFerias carries just the filtered list, the logged company and the period
            // of the record shown ("Período") to the report. The screen's record keeps its full
            // collaborator list.
            PeriodoFerias p = new PeriodoFerias();
            p.setFeriasColaborador(list);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setPeriodo(periodoFerias.getPeriodo());
            // The output option op from the print panel is passed through unchanged, with null as
            // the second argument.
            RelatorioService.exportDataSource(getReport(), null, op, p);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled: it is logged, and its message is shown after a
            // fixed prefix.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in this order, and the first one that fails shows its message and stops
        // the print.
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
        if (!validaDataAbono()) {
            DialogsHelper.showError("Registro não possui nenhum abono!");
            return false;

        }
        return true;
    }

    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_ABONO_PECUNIARIO.jasper";
    }

    /**
     * Counts the entries that have an abono start date and returns false when there are none,
     * including when the list is empty.
     */
    public Boolean validaDataAbono() {
        int i = 0;
        PeriodoFerias periodoFerias = (PeriodoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        for (FeriasColaborador obj : periodoFerias.getFeriasColaborador()) {
            if (obj.getDataAbonoPecInicial() != null) {
                i++;
            }
        }
        if (i == 0) {
            return false;
        }
        return true;
    }

    /**
     * Calendar.DATE arithmetic crosses month and year boundaries, so the 5th of January gives the
     * 21st of December of the year before. The calendar uses the default time zone.
     */
    private Date getDataAvisoAbono(Date dataFinal) {
        GregorianCalendar g = new GregorianCalendar();
        g.setTime(dataFinal);
        g.add(Calendar.DATE, -15);
        return g.getTime();
    }
}
