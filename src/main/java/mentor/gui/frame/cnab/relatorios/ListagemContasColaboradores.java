/*
 * Builds the filter panel for a report listing collaborators' accounts and runs the report when
 * the print panel asks for it. The constructor lays out the widgets, sets a client property,
 * points the range finder at the collaborator DAO and registers this panel as the print panel's
 * listener. On print, the chosen start and end collaborators and the sort choice are put into a
 * parameter map. That map goes with the compiled report path to RelatorioService.exportSQL.
 */
package mentor.gui.frame.cnab.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;

public class ListagemContasColaboradores extends JPanel implements PrintReportListener {

    /**
     * Order matters: setBaseDAO dereferences rangeEntityColaborador and printReportPanel1, which
     * only exist after initComponents has run, so swapping the calls would throw a
     * NullPointerException.
     */
    public ListagemContasColaboradores() {
        initComponents();
        initPropriets();
        setBaseDAO();
    }
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButtonGroup groupOrdenacao;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeEntityColaborador;
    private ContatoRadioButton rdbIdColaborador;
    private ContatoRadioButton rdbNomePessoa;

    /**
     * Three rows are stacked: range finder, then the sort panel at gridy 1, then the print panel
     * at gridy 2. Only the print panel has weighty 1.0 and a NORTH anchor, so spare vertical space
     * goes to its row while it stays at the top.
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        rangeEntityColaborador = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlOrdenacao = new ContatoPanel();
        rdbIdColaborador = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(rangeEntityColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder("Ordenação"));

        // Both radio buttons share groupOrdenacao, so at most one can be selected; neither is
        // selected here, so getOrdenacao starts out on name ordering.
        groupOrdenacao.add(rdbIdColaborador);
        rdbIdColaborador.setText("Id. Colaborador");
        pnlOrdenacao.add(rdbIdColaborador, new GridBagConstraints());

        groupOrdenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome");
        pnlOrdenacao.add(rdbNomePessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap parans = new HashMap();

            Colaborador colaboradorInicial = (Colaborador) rangeEntityColaborador.getCurrentObjectInicial();
            Colaborador colaboradorFinal = (Colaborador) rangeEntityColaborador.getCurrentObjectFinal();

            // A missing endpoint widens the range: no start gives 0 and no end gives 9999999. For
            // example, only a start collaborator with id 15 yields ID_INICIAL 15 and ID_FINAL
            // 9999999.
            parans.put("ID_INICIAL", (colaboradorInicial != null ? (colaboradorInicial.getIdentificador().longValue()) : 0L));
            parans.put("ID_FINAL", (colaboradorFinal != null ? (colaboradorFinal.getIdentificador().longValue()) : 9999999L));
            parans.put("ORDENACAO", getOrdenacao());

            // The report file is resolved against the process working directory, under
            // reports/cnab/relatorios, so the application must be started from the folder that
            // holds that tree.
            String path = System.getProperty("user.dir");
            path = path + File.separator + "reports" + File.separator + "cnab" + File.separator + "relatorios" + File.separator + "LISTAGEM_CONTAS_COLABORADORES.jasper";

            // op is passed through unchanged as received from the print panel.
            RelatorioService.exportSQL(path, parans, op);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught; it is logged with its class and the user sees a
            // generic error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Always allows printing, since print supplies defaults for any empty range endpoint.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    private void initPropriets() {
        putClientProperty("ACCESS", -10);
    }

    /**
     * Registering this panel as listener is what makes the print panel call print and
     * isValidBeforePrint.
     */
    private void setBaseDAO() {
        rangeEntityColaborador.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        printReportPanel1.setListener(this);
    }

    /**
     * Returns an ordering fragment that is passed as the ORDENACAO parameter; the surrounding
     * spaces keep it apart from adjacent text when spliced. Anything other than the id button
     * being selected, including no selection, falls back to P.NOME.
     */
    private String getOrdenacao() {
        if (rdbIdColaborador.isSelected()) {
            return " C.ID_COLABORADOR ";
        } else {
            return " P.NOME ";
        }
    }
}
