/*
 * Prints a completion certificate for the record that is currently open in the main frame's body
 * panel. The panel hosts a PrintReportPanel and registers itself as its listener. When printing is
 * requested, print takes that record's trainings whose training status is 1 as the report rows. It
 * also sums the time spent over the record's scheduled entries into the "tempo" parameter, then
 * exports the certificate report. isValidBeforePrint performs no checks before printing.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class CertificadoConclusaoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(CertificadoConclusaoFrame.class);
    private Nodo nodo;

    public CertificadoConclusaoFrame() {
        // The components must exist before the listener is set, because printReportPanel1 is
        // created in initComponents.
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        jPanel1.add(printReportPanel1, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 168;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Leaves 56 pixels above and below the container of the print panel, which is anchored at
        // the top-left.
        gridBagConstraints.insets = new Insets(56, 0, 56, 0);
        add(jPanel1, gridBagConstraints);
    }

    private JPanel jPanel1;
    private PrintReportPanel printReportPanel1;

    @Override
    public void print(String name, int op) {
        try {
            HashMap m = new HashMap<>();
            Double tempo = 0.0;
            // Assumes the body content is a BasePanel whose current object is a RelPessoaContato.
            // If it is not, the cast fails.
            RelPessoaContato current = (RelPessoaContato) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            List<RelPessoaContatoTreinamento> aux = current.getTreinamentos();
            List l = new ArrayList<>();
            for (RelPessoaContatoTreinamento t : aux) {
                if (t.getTreinamento().getStatus() == 1) {
                    l.add(t);
                }
            }
            List agendamentos = current.getAgendamentos();
            for (Object o : agendamentos) {
                // For example, entries of 1.5 and 2.0 give a tempo of 3.5. With no entries, tempo
                // stays 0.0.
                tempo += ((RelPessoaContatoLog) o).getTempoDispendiado();
            }
            m.put("tempo", tempo);
            // Only the filtered trainings become the data source. The summed time reaches the
            // report as a parameter.
            RelatorioService.exportDataSource(getReport(), m, op, l);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_CERTIFICADO_CONCLUSAO.jasper";
    }
}
