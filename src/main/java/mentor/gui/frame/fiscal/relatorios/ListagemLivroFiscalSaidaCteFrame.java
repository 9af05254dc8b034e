/*
 * Builds a Swing report panel for a fiscal output book report. It collects a required book-date
 * range and a sheet number, adds the logged company and the closing text, and exports a compiled
 * report through RelatorioService. The embedded PrintReportPanel calls isValidBeforePrint first
 * and calls print only when validation returns true.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemLivroFiscalSaidaCteFrame extends JPanel implements PrintReportListener {

    /**
     * Logger keyed to the runtime class. print uses it to record export failures.
     */
    private TLogger logger = TLogger.get(getClass());
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlNumeroFolha;
    /**
     * Holds the sheet number that print sends as the FOLHA parameter.
     */
    private ContatoLongTextField txtNumeroFolha;
    private ContatoLabel contatoLabel1;

    /**
     * The listener is registered only after initComponents has created the print panel. The ACCESS
     * client property is set to -10.
     */
    public ListagemLivroFiscalSaidaCteFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Lays out one column of four rows: the date range in row 0, the sheet number in row 1, the
     * closing text in row 2 and the print buttons in row 3.
     */
    private void initComponents() {

        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlDataEmissao = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlNumeroFolha = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtNumeroFolha = new contato.swing.ContatoLongTextField();

        setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 lets the button row absorb the extra height, and the NORTH anchor keeps it
        // at the top of its cell.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(250, 40));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(250, 40));

        lblDataInicial.setText("Data Livro Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDataEmissao.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Livro Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 33, 0, 0);
        pnlDataEmissao.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 35, 0, 0);
        pnlDataEmissao.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlNumeroFolha.setMinimumSize(new java.awt.Dimension(175, 40));
        pnlNumeroFolha.setPreferredSize(new java.awt.Dimension(175, 40));

        contatoLabel1.setText("Número da Folha");
        pnlNumeroFolha.add(contatoLabel1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlNumeroFolha.add(txtNumeroFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlNumeroFolha, gridBagConstraints);

    }

    /**
     * Builds the parameter map from the form and the logged company, then exports the report, with
     * op passed straight from the print panel. Only ExceptionService is caught; it is logged and
     * reported in a dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            map.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            map.put("NOME_EMPRESA", StaticObjects.getLogedEmpresa().getPessoa().getNome());
            // The closing text is read from the embedded closing-text panel at print time.
            map.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The sheet number is read as a Long and narrowed to int. isValidBeforePrint does not
            // check this field.
            map.put("FOLHA", txtNumeroFolha.getLong().intValue());
            RelatorioService.exportSQL(CoreReportUtil.getPathOutros() + "OUTROS_REGITRO_SAIDAS_CTE.jasper", map, op);
        } catch (ExceptionService ex) {
            // The logger receives both the exception's class and the exception.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Both dates are always required, and each failure shows a dialog and moves focus before
     * returning false. The checks stop at the first failure.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so an equal start and end pass. A final day 5 with an initial day 10
        // fails and focus goes to the initial date.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showError("Data Final não pode ser menor que Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        return true;
    }
}
