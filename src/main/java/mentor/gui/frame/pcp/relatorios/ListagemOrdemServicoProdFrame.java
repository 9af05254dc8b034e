/*
 * Builds a Swing panel for printing the production service order listing, and turns a date range,
 * a closing text and an open/closed choice into report parameters. The embedded PrintReportPanel
 * is given this object as its listener, which makes isValidBeforePrint and print the two callbacks
 * that carry the work. isValidBeforePrint holds every field check, and print does no checks of its
 * own. print collects the current field values into a map and hands it, with the listing's .jasper
 * path, to RelatorioService.exportSQL.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemOrdemServicoProdFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoButtonGroup groupTipoOS;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbTodas;

    /**
     * Registers this panel as the print panel's listener and then selects Abertas. Because both
     * radio buttons share one group, exactly one option is selected from the start, so the status
     * in print is always 0 or 1.
     */
    public ListagemOrdemServicoProdFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        rdbAbertas.setSelected(true);
    }

    private void initComponents() {
        groupTipoOS = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel2 = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();

        // Rows of the outer grid: the date panel sits in row 0 (it is added first with default
        // constraints), the listing type in row 1, the closing text in row 2 and the print panel
        // in row 3.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        contatoLabel1.setText("Data Inicial");
        contatoPanel1.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only component with vertical weight, so it takes all spare
        // height, and its NORTH anchor keeps the controls packed at the top.
        gridBagConstraints.weighty = 1.0d;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder("Tipo de Listagem"));

        groupTipoOS.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbAbertas, gridBagConstraints);

        groupTipoOS.add(rdbTodas);
        // The field is named rdbTodas but the label reads Fechadas, and print maps this button to
        // status 1.
        rdbTodas.setText("Fechadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTodas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoPanel2, gridBagConstraints);
    }

    @Override
    public void print(String reportPath, int reportType) {
        try {
            // Selecting Abertas gives 0 and selecting Fechadas gives 1, stored as a Short, for
            // example Abertas gives STATUS_ORDEM = 0.
            Short status = (short) (rdbAbertas.isSelected() ? 0 : 1);
            // The raw map's keys are the parameter names handed to the report, so renaming a key
            // here changes which report parameter receives the value.
            HashMap parans = new HashMap();
            parans.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            parans.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            parans.put("FECHO", completaFechoRelatorioFrame1.getResult());
            parans.put("STATUS_ORDEM", status);

            // The file name is appended directly to the listing base path, with no separator added
            // here.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_ORDEM_SERV_PRODUCAO.jasper", parans, reportType);

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {

        // The null checks must run before the comparison below, because Date.after would throw a
        // NullPointerException on a missing date.
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        // after is strict, so equal dates pass: an initial date of the 10th with a final date of
        // the 10th is accepted, while the 11th against the 10th is rejected and focus moves to the
        // final date.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Campo Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;

    }
}
