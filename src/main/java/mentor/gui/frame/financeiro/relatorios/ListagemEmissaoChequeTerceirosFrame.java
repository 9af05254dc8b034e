/*
 * Builds a filter panel for a Jasper listing report with two variants: one ordered by entry date
 * and one by due date. The panel takes a date range, an optional company range, an observation
 * toggle and a closing-text block. It registers itself as listener of its own PrintReportPanel.
 * isValidBeforePrint checks the inputs and records the chosen radio button in tipoImpressao. print
 * then gathers the field values into a named-parameter map and passes it to
 * RelatorioService.exportSQL, together with the path getReport picks from tipoImpressao. Printing
 * therefore relies on validation having run first.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemEmissaoChequeTerceirosFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(ListagemEmissaoChequeTerceirosFrame.class);
    private Nodo nodo;
    /**
     * Report variant recorded by isValidBeforePrint and read by getReport. It is null until
     * validation runs for the first time, and after that it only ever holds 0 or 1.
     */
    Integer tipoImpressao = null;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkMostrarObservacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodFinal1;
    private ContatoLabel lblCodFinal2;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlMostrarObservacao;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeEmpresa;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbVencimento;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    /**
     * initComponents must come first, because initPropriets calls methods on the widgets it
     * creates, such as printReportPanel1, rangeEmpresa and the radios.
     */
    public ListagemEmissaoChequeTerceirosFrame() {
        initComponents();
        initPropriets();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        lblCodFinal = new ContatoLabel();
        lblCodFinal2 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        rdbEntrada = new ContatoRadioButton();
        rdbVencimento = new ContatoRadioButton();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlMostrarObservacao = new ContatoPanel();
        chkMostrarObservacao = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        rangeEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        lblCodFinal2.setText("Data  Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal2, gridBagConstraints);

        lblCodFinal1.setText("Data  Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 1);
        jPanel2.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataEmissaoFinal, gridBagConstraints);

        // Both radios share contatoButtonGroup1, so selecting one clears the other.
        // isValidBeforePrint maps rdbEntrada to 0 and any other state to 1.
        contatoButtonGroup1.add(rdbEntrada);
        rdbEntrada.setText("Por Data de Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        jPanel2.add(rdbEntrada, gridBagConstraints);

        contatoButtonGroup1.add(rdbVencimento);
        rdbVencimento.setText("por Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        jPanel2.add(rdbVencimento, gridBagConstraints);

        add(jPanel2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the last row gives it all spare vertical height. The NORTH anchor keeps
        // the print controls directly under the closing-text block rather than centred in that
        // space.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlMostrarObservacao.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlMostrarObservacao.setMinimumSize(new java.awt.Dimension(290, 30));
        pnlMostrarObservacao.setPreferredSize(new java.awt.Dimension(290, 30));
        chkMostrarObservacao.setText("Mostrar Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlMostrarObservacao.add(chkMostrarObservacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlMostrarObservacao, gridBagConstraints);

        rangeEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlEmpresa.add(rangeEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(290, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(290, 30));
        chkFiltrarEmpresa.setText("Filtrar Empresa");
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlEmpresa, gridBagConstraints);
    }

    private void chkFiltrarEmpresaActionPerformed(java.awt.event.ActionEvent evt)
    {
    }


    /**
     * Joins the listings folder from CoreReportUtil with one of two compiled file names. When
     * tipoImpressao is 0 it returns the entry-date file. Any other value, including 1, returns the
     * due-date file.
     */
    public String getReport() {
        // tipoImpressao 0 = por data de entrada, 1 = por data de vencimento
        if (tipoImpressao == 0) {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_EMISSAO_CHEQUES_TERCEIROS_POR_DATA_ENTRADA.jasper";

        } else {
            return CoreReportUtil.getNewPathListagens() + "LISTAGEM_EMISSAO_CHEQUES_TERCEIROS_POR_DATA_VENCIMENTO.jasper";
        }
    }


    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", txtDataEmissaoInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataEmissaoFinal.getCurrentDate());
            h.put("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            h.put("P_ID_EMPRESA_INICIAL", (Long) rangeEmpresa.getIdentificadorCodigoInicial());
            h.put("P_ID_EMPRESA_FINAL", (Long) rangeEmpresa.getIdentificadorCodigoFinal());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("P_MOSTRAR_OBSERVAVAO", chkMostrarObservacao.isSelectedFlag());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {

        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataEF = txtDataEmissaoFinal.getCurrentDate();

        if (rdbEntrada.isSelected()) {
            tipoImpressao = 0;
        } else {
            tipoImpressao = 1;
        }
        // The final date is checked before the initial date, so when both are empty the user is
        // sent to the final date field first.
        if (dataEF == null) {
            DialogsHelper.showError("Informe a data Vencimento.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (dataEI == null) {
            DialogsHelper.showError("Informe a data Emissao.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }
        // before is strict, so equal dates pass. For example, initial 10 and final 10 is accepted,
        // while initial 10 and final 9 is rejected.
        if (dataEF.before(dataEI)) {
            DialogsHelper.showError("Data Inicial nao pode ser maior que data Final");
            txtDataEmissaoFinal.requestFocus();
            return false;
        }
        if (tipoImpressao == null) {
            DialogsHelper.showError("Tipo de Impressao é Obrigatório!");
            rdbEntrada.requestFocus();
            return false;
        }
        // The company range is checked only while the filter checkbox is selected. With it
        // cleared, empty or reversed IDs are accepted and still reach print.
        if (chkFiltrarEmpresa.isSelected()) {
            if ((rangeEmpresa.getIdentificadorCodigoInicial() == null) || (rangeEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
            // Compares the two IDs as Long values. Start 7 with end 3 is rejected; start 3 with
            // end 3 passes.
            if (((Long) rangeEmpresa.getIdentificadorCodigoInicial()) > ((Long) rangeEmpresa.getIdentificadorCodigoFinal())) {
                DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * True only when a menu node is selected and the text of its report list is not blank after
     * trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Registers this panel as the print listener and stores the menu node selected at
     * construction. It then points the company finder at the company DAO. Filtering starts off, so
     * validation ignores the company range until the user checks the box. rdbEntrada starts
     * selected, so tipoImpressao becomes 0 unless the user switches radios.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        putClientProperty("ACCESS", -10);
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        chkFiltrarEmpresa.addComponentToControlVisibility(rangeEmpresa);
        chkFiltrarEmpresa.setSelected(false);
        rdbEntrada.setSelected(true);
    }

}
