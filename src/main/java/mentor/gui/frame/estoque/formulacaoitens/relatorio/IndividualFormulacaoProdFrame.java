/*
 * Panel that collects options for printing one product formulation and runs the
 * INDIVIDUAL_FORMULACAO_ITENS.jasper report. The formulation is taken once, in the constructor,
 * from the main window's current content when that content is a FormulacaoProdutoFrame. Otherwise
 * formula stays null and isValidBeforePrint refuses to print. The panel registers itself as
 * listener of its PrintReportPanel. print turns the formulation id, five checkbox flags and the
 * closing text into report parameters.
 */
package mentor.gui.frame.estoque.formulacaoitens.relatorio;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.estoque.formulacaoitens.FormulacaoProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class IndividualFormulacaoProdFrame extends JPanel implements PrintReportListener {

    /**
     * Snapshot of the object being edited when this panel was built; later navigation in the main
     * window does not refresh it.
     */
    private GradeFormulaProduto formula;
    private TLogger logger = TLogger.get(this.getClass());

    public IndividualFormulacaoProdFrame() {
        
        initComponents();
        printReportPanel1.setListener(this);
        // The instanceof test guards the cast, so opening this panel from any other screen leaves
        // formula null instead of throwing.
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof FormulacaoProdutoFrame) {
            formula = (GradeFormulaProduto) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        }
    }

    /**
     * Stacks everything in a single GridBagLayout column. The rows used are 0 (closing text), 1,
     * 2, 4, 5 and 6 (option panels) and 8 (print panel). GridBagLayout gives the unused rows 3 and
     * 7 no height, so no gaps appear. Each checkbox sits in its own panel fixed at 175 by 25, so
     * all the options share one width.
     */
    private void initComponents() {

        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlExibirComprimento = new ContatoPanel();
        chkExibirComprimento = new ContatoCheckBox();
        pnlExibirLargura = new ContatoPanel();
        chkExibirLangura = new ContatoCheckBox();
        pnlExibirQuantidadeRef = new ContatoPanel();
        chkExibirQuantidadeRef = new ContatoCheckBox();
        pnlExibirLinhaTracejada = new ContatoPanel();
        chkExibirLinhaTracejada = new ContatoCheckBox();
        pnlExibirObservacao = new ContatoPanel();
        chkExibirObservacao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(printReportPanel1, gridBagConstraints);

        pnlExibirComprimento.setMinimumSize(new Dimension(175, 25));
        pnlExibirComprimento.setPreferredSize(new Dimension(175, 25));

        chkExibirComprimento.setText("Exibir Comprimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlExibirComprimento.add(chkExibirComprimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlExibirComprimento, gridBagConstraints);

        pnlExibirLargura.setMinimumSize(new Dimension(175, 25));
        pnlExibirLargura.setPreferredSize(new Dimension(175, 25));

        chkExibirLangura.setText("Exibir Largura");
        chkExibirLangura.setAlignmentY(0.0F);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Unlike the other checkboxes, this one stretches horizontally and anchors to the bottom
        // of its panel.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        gridBagConstraints.weightx = 1.0;
        pnlExibirLargura.add(chkExibirLangura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlExibirLargura, gridBagConstraints);

        pnlExibirQuantidadeRef.setMinimumSize(new Dimension(175, 25));
        pnlExibirQuantidadeRef.setPreferredSize(new Dimension(175, 25));

        chkExibirQuantidadeRef.setText("Exibir Quantidade Referência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirQuantidadeRef.add(chkExibirQuantidadeRef, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        add(pnlExibirQuantidadeRef, gridBagConstraints);

        pnlExibirLinhaTracejada.setMinimumSize(new Dimension(175, 25));
        pnlExibirLinhaTracejada.setPreferredSize(new Dimension(175, 25));

        chkExibirLinhaTracejada.setText("Exibir Linha Tracejada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirLinhaTracejada.add(chkExibirLinhaTracejada, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlExibirLinhaTracejada, gridBagConstraints);

        pnlExibirObservacao.setMinimumSize(new Dimension(175, 25));
        pnlExibirObservacao.setPreferredSize(new Dimension(175, 25));

        chkExibirObservacao.setText("Exibir Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirObservacao.add(chkExibirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Observação is added after Linha Tracejada in the code but shows above it, because screen
        // order follows gridy, not the order of add calls.
        gridBagConstraints.gridy = 5;
        add(pnlExibirObservacao, gridBagConstraints);
    }
    
    /**
     * The first argument is ignored and the second is passed unchanged to exportSQL. formula must
     * be set: when it is null, getIdentificador throws a NullPointerException that the
     * ExceptionService catch below does not handle, so isValidBeforePrint must have passed first.
     */
    @Override
    public void print(String string, int int1) {

        try {

            HashMap h = new HashMap();
            h.put("ID_FORMULA_PRODUTO", formula.getIdentificador());
            // Parameter keys must exactly match the names declared in the report file, including
            // the P_ prefix that only the dashed-line flag uses.
            h.put("F_EXIBIR_COMPRIMENTO", chkExibirComprimento.isSelectedFlag());
            h.put("F_EXIBIR_LARGURA", chkExibirLangura.isSelectedFlag());
            h.put("F_EXIBIR_QUANTIDADE_REF", chkExibirQuantidadeRef.isSelectedFlag());
            h.put("F_EXIBIR_OBSERVACAO", chkExibirObservacao.isSelectedFlag());
            h.put("P_EXIBIR_LINHA_TRACEJADA", chkExibirLinhaTracejada.isSelectedFlag());


            // Closing text chosen in the embedded fecho panel.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The report file name is appended directly to the individual-reports path returned by
            // CoreReportUtil.
            RelatorioService.exportSQL(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_FORMULACAO_ITENS.jasper", h, int1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Only checks that a formulation was captured at construction. The argument is ignored, and
     * none of the checkboxes needs to be ticked.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (formula == null) {
            DialogsHelper.showError("Selecione uma Formulaçao.");
            return false;
        }
        return true;
    }
    /**
     * These components are created in initComponents, so all of them are non-null once the
     * constructor returns.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoCheckBox chkExibirComprimento;
    private ContatoCheckBox chkExibirLangura;
    private ContatoCheckBox chkExibirLinhaTracejada;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkExibirQuantidadeRef;
    private ContatoPanel pnlExibirComprimento;
    private ContatoPanel pnlExibirLargura;
    private ContatoPanel pnlExibirLinhaTracejada;
    private ContatoPanel pnlExibirObservacao;
    private ContatoPanel pnlExibirQuantidadeRef;
    private PrintReportPanel printReportPanel1;
}
