/*
 * A Swing panel that gathers a start date, an end date and a report closing text, then exports a
 * report built from them. The constructor builds the layout and registers the panel as the
 * listener of its own print panel. isValidBeforePrint rejects a missing or reversed date range,
 * showing an error and moving focus to the field at fault. print sends the two dates and the
 * closing text as report parameters to RelatorioService.exportSQL. The component fields are shared
 * between the layout code and both callbacks.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemPercRelacionamentoPessoasFrame extends JPanel implements PrintReportListener{

    private static final TLogger logger = TLogger.get(ListagemPercRelacionamentoPessoasFrame.class);

    public ListagemPercRelacionamentoPessoasFrame() {
        initComponents();
        this.setPermissao();
        // Registration has to come after initComponents, because printReportPanel1 is still null
        // until that method creates it.
        this.printReportPanel1.setListener(this);
    }

    private void setPermissao() {
        // Stores a fixed value under the "ACCESS" client property of this panel; the value is set
        // here and nothing in this class reads it back.
        this.putClientProperty("ACCESS", -10);
    }

    @Override
    public void print(String id, int tipoImpressao) {
        try {
            // The keys are the parameter names handed to the report, so renaming one changes what
            // the .jasper file receives.
            java.util.HashMap r = new java.util.HashMap();
            r.put("DATA_INICIAL", this.txtDataInicial.getCurrentDate());
            r.put("DATA_FINAL",this.txtDataFinal.getCurrentDate());
            r.put("FECHO", this.completaFechoRelatorioFrame1.getResult() );

            // The file name is joined straight onto the base path with no separator added, so the
            // path returned by getPathOutros must already end with one.
            RelatorioService.exportSQL(CoreReportUtil.getPathOutros() + "OUTROS_PERCENTUAL_MARKETING.jasper", r, tipoImpressao);
        } catch (ExceptionService ex) {
            // The failure is logged and shown in a dialog, and print then returns normally, so the
            // caller never sees the exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String id) {
        // Both null checks must run before the comparison below, since calling before() with a
        // null date would throw NullPointerException.
        if(this.txtDataInicial.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data Inicial.");
            this.txtDataInicial.requestFocus();
            return false;
        }
        if(this.txtDataFinal.getCurrentDate() == null){
            DialogsHelper.showError("Informe a Data Final.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal dates pass: with both fields set to the same day the test
        // is false and the range is accepted, even though the message asks for a later end date.
        if(this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())){
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            this.txtDataFinal.requestFocus();
            return false;
        }
        return true;
    }

    private void initComponents() {
        contatoPanel2 = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        contatoPanel2.add(contatoLabel6, gridBagConstraints);

        contatoLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The 3-pixel left inset keeps the end-date label and field apart from the start-date
        // column.
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The main panel stacks three rows: the date panel in row 1, the closing-text component in
        // row 2 and the print panel in row 3.
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has a vertical weight, so it takes all extra height, and the NORTH
        // anchor keeps it at the top of that space.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
