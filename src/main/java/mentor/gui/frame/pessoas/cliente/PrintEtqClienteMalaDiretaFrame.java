/*
 * Collects filter ranges for the OUTROS_ETIQUETA_CLIENTE_MALA_DIRETA report and exports it through
 * Jasper. The dialog shows a billing-date period plus from/to finders for cliente, representante
 * and ramo de atividade, and it registers itself as listener of its PrintReportPanel.
 * isValidBeforePrint demands both ends of every range. print copies the eight range values into a
 * parameter map keyed by the names the report reads, then hands it to RelatorioService with the
 * chosen option. showDialog opens a non-modal instance over the main frame.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.CoreReportUtil;

public class PrintEtqClienteMalaDiretaFrame extends JDialog implements PrintReportListener {

    private TLogger logger = TLogger.get(PrintEtqClienteMalaDiretaFrame.class);

    private RangeEntityFinderFrame pnlCliente;
    private ContatoRangeDateField pnlDataFaturamento;
    private RangeEntityFinderFrame pnlRamoAtividade;
    private RangeEntityFinderFrame pnlRepresentante;
    private PrintReportPanel printReportPanel1;

    public PrintEtqClienteMalaDiretaFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // initFields must follow initComponents because it configures the finder and print panels
        // created there.
        initFields();
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        // The cliente and representante finders only offer records whose ativo property equals the
        // SIM value, wrapped as a Short; the ramo de atividade finder gets its DAO with no
        // restriction.
        pnlCliente.setBaseDAORestrictions(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))
        ));
        pnlRepresentante.setBaseDAORestrictions(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))
        ));
        pnlRamoAtividade.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
    }

    /**
     * Stacks the five panels in one column, rows 0 to 4, each with a 5-pixel top gap.
     */
    private void initComponents() {
        pnlDataFaturamento = new ContatoRangeDateField();
        pnlCliente = new RangeEntityFinderFrame();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlRamoAtividade = new RangeEntityFinderFrame();
        printReportPanel1 = new PrintReportPanel();

        getContentPane().setLayout(new GridBagLayout());

        pnlDataFaturamento.setBorder(BorderFactory.createTitledBorder("Período de Faturamento"));
        // The date panel stretches across the column and is given a 652x80 minimum size.
        pnlDataFaturamento.setMinimumSize(new Dimension(652, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlDataFaturamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(pnlRamoAtividade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has vertical weight, so any extra dialog height goes to its row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(printReportPanel1, gridBagConstraints);
    }

    public static void showDialog() {
        // Non-modal, so the main window stays usable; setLocationRelativeTo(null) centres the
        // 800x600 dialog on the screen.
        PrintEtqClienteMalaDiretaFrame p = new PrintEtqClienteMalaDiretaFrame(MainFrame.getInstance(), false);
        p.setSize(800, 600);
        p.setLocationRelativeTo(null);
        p.setVisible(true);
    }

    @Override
    public void print(String name, int op) {
        // name is not used, and op is passed unchanged to RelatorioService. Each of the four
        // ranges contributes an _INICIAL and a _FINAL key, giving eight parameters in all.
        try {
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", pnlDataFaturamento.getDataInicial());
            h.put("DATA_FINAL", pnlDataFaturamento.getDataFinal());
            h.put("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            h.put("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            h.put("ID_REP_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            h.put("ID_REP_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
            h.put("ID_RAMO_ATIVIDADE_INICIAL", pnlRamoAtividade.getIdentificadorCodigoInicial());
            h.put("ID_RAMO_ATIVIDADE_FINAL", pnlRamoAtividade.getIdentificadorCodigoFinal());
            // The report utility is set up for the logged-in company before getNewPathOutros
            // supplies the folder that the .jasper file name is appended to.
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportHibernate(CoreReportUtil.getNewPathOutros() + "OUTROS_ETIQUETA_CLIENTE_MALA_DIRETA.jasper", h, op);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here: it is logged with its class and reported
            // through one generic error dialog, while other exceptions propagate.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório!");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks the ranges in screen order and stops at the first one missing either end. For
        // example, a cliente range with only its start filled shows the Cliente message and
        // returns false, even if the later ranges are also empty.
        if (pnlDataFaturamento.getDataInicial() != null
                && pnlDataFaturamento.getDataFinal() != null) {

            if (pnlCliente.getIdentificadorCodigoInicial() != null
                    && pnlCliente.getIdentificadorCodigoFinal() != null) {

                if (pnlRepresentante.getIdentificadorCodigoInicial() != null
                        && pnlRepresentante.getIdentificadorCodigoFinal() != null) {

                    if (pnlRamoAtividade.getIdentificadorCodigoInicial() != null
                            && pnlRamoAtividade.getIdentificadorCodigoFinal() != null) {
                        return true;
                    } else {
                        DialogsHelper.showError("Primeiro informe o Ramo de Atividade Inicial e Final!");
                    }
                } else {
                    DialogsHelper.showError("Primeiro informe o Representante Inicial e Final!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe o Cliente Inicial e Final!");
            }
        } else {
            DialogsHelper.showError("Primeiro informe a Data de Faturamento Inicial e Final!");
        }
        return false;
    }
}
