/*
 * Shows a Swing form that gathers a date range, which order date to filter on and a sort order,
 * then asks the order service for a Jasper report of orders by payment condition and exports it.
 * The panel registers itself as the PrintReportListener of its embedded PrintReportPanel. That
 * panel reaches isValidBeforePrint, which checks the dates, and print, which packs the choices
 * into a CoreRequestContext. The two radio groups are each turned into a short code from 0 to 2,
 * and the closing text, logged company and selected menu node travel with them.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidoscondpag;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemPedidoPorCondPagamentoFrame extends javax.swing.JPanel implements PrintReportListener {

    Representante representanteInicial = null;
    Representante representanteFinal = null;
    Cliente clienteInicial = null;
    Cliente clienteFinal = null;
    SituacaoPedidos situacaoInicial = null;
    SituacaoPedidos situacaoFinal = null;
    /**
     * Used only by print, to record a failed report request before the error dialog is shown.
     */
    private static final TLogger logger = TLogger.get(ListagemPedidoPorCondPagamentoFrame.class);

    /**
     * Constructor order matters: printReportPanel1 is created inside initComponents, so the
     * listener can only be attached afterwards, and initFields needs the radio buttons to exist
     * before it selects the defaults.
     */
    public ListagemPedidoPorCondPagamentoFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
        initFields();
    }

    /**
     * Picks a default in each radio group so that print finds a selection in both. Emission date
     * maps to TIPO_DATA 0, and descending percentage falls through to ORDENACAO 2.
     */
    private void initFields() {
        rdbDataEmissao.setSelected(true);
        rbdPercentualDecrecente.setSelected(true);
    }

    @SuppressWarnings("unchecked")

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Each ContatoButtonGroup keeps its radio buttons mutually exclusive: contatoButtonGroup3
        // holds the date-type choice and grupoOrdenacao the sort choice.
        contatoButtonGroup3 = new contato.swing.ContatoButtonGroup();
        grupoOrdenacao = new contato.swing.ContatoButtonGroup();
        contatoPanel1 = new contato.swing.ContatoPanel();
        jPanel2 = new contato.swing.ContatoPanel();
        lblCodInicial = new contato.swing.ContatoLabel();
        lblCodFinal = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        pnlSelecaoDatas = new contato.swing.ContatoPanel();
        rdbDataEmissao = new contato.swing.ContatoRadioButton();
        rdbDataPrevSaida = new contato.swing.ContatoRadioButton();
        rdbDataPrevFaturamento = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rbdIdCondicao = new contato.swing.ContatoRadioButton();
        rbdPercentualCrecente = new contato.swing.ContatoRadioButton();
        rbdPercentualDecrecente = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        jPanel2.setMinimumSize(new java.awt.Dimension(400, 55));
        jPanel2.setPreferredSize(new java.awt.Dimension(400, 55));

        lblCodInicial.setText("Data Inicial");

        // The labels fill row 0 and the text fields row 1 at matching gridx values, so each label
        // stands above its date field; the small insets only separate the two columns.
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints1);

        lblCodFinal.setText("Data Final");

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(jPanel2, gridBagConstraints);

        pnlSelecaoDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Seleção de Datas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlSelecaoDatas.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlSelecaoDatas.setMinimumSize(new java.awt.Dimension(400, 55));
        pnlSelecaoDatas.setPreferredSize(new java.awt.Dimension(400, 55));

        // The three date-type buttons are added with default gridx, so they line up left to right
        // in one row, and weighty with NORTHWEST keeps them at the top left of their box.
        contatoButtonGroup3.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataEmissao, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevSaida, gridBagConstraints);

        contatoButtonGroup3.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(pnlSelecaoDatas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel1.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The large weighty hands almost all spare vertical space to the print panel's row, while
        // NORTH keeps its buttons at the top of that space rather than centred.
        gridBagConstraints.weighty = 10.0;
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setToolTipText("");

        grupoOrdenacao.add(rbdIdCondicao);
        rbdIdCondicao.setText("Identificador Condição");
        pnlOrdenacao.add(rbdIdCondicao, new java.awt.GridBagConstraints());

        grupoOrdenacao.add(rbdPercentualCrecente);
        rbdPercentualCrecente.setText("Percentual Crescente");
        pnlOrdenacao.add(rbdPercentualCrecente, new java.awt.GridBagConstraints());

        grupoOrdenacao.add(rbdPercentualDecrecente);
        rbdPercentualDecrecente.setText("Percentual Decrescente");
        pnlOrdenacao.add(rbdPercentualDecrecente, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        contatoPanel1.add(pnlOrdenacao, gridBagConstraints);

        // Weights of 1.0 let contatoPanel1 take the whole frame area, and PAGE_START pins the form
        // to the top instead of floating it in the middle.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        // Starts from RelatorioService's default report parameters, then adds this report's own
        // attributes on top.
        CoreRequestContext requestContext = new CoreRequestContext();
        requestContext.addAll(RelatorioService.getDefaultParams(null));

        // Both dates are passed exactly as entered. isValidBeforePrint is what requires them to be
        // present and in order.
        requestContext.setAttribute("DATA_INICIAL", txtDataInicial.getCurrentDate());
        requestContext.setAttribute("DATA_FINAL", txtDataFinal.getCurrentDate());

        // Only the first two choices are tested directly, so the else branch sends 2 both for the
        // forecast billing date and for the case where no button is selected.
        if (rdbDataEmissao.isSelected()) {
            requestContext.setAttribute("TIPO_DATA", (short) 0);
        } else if (rdbDataPrevSaida.isSelected()) {
            requestContext.setAttribute("TIPO_DATA", (short) 1);
        } else {
            requestContext.setAttribute("TIPO_DATA", (short) 2);
        }

        // Same scheme as TIPO_DATA: 0 orders by condition identifier, 1 by ascending percentage,
        // and everything else, including the default descending choice, becomes 2.
        if (rbdIdCondicao.isSelected()) {
            requestContext.setAttribute("ORDENACAO", (short) 0);
        } else if (rbdPercentualCrecente.isSelected()) {
            requestContext.setAttribute("ORDENACAO", (short) 1);
        } else {
            requestContext.setAttribute("ORDENACAO", (short) 2);
        }

        // FECHO carries whatever closing text the user filled in the embedded closing panel, and
        // NODO the currently selected menu node.
        requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        requestContext.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
        requestContext.setAttribute("NODO", MenuDispatcher.getSelectedNodo());

        try {
            // The order service runs the operation named by the string and returns its result as
            // Object. The cast assumes that operation yields a JasperPrint.
            JasperPrint jp = (JasperPrint) ServiceFactory.getServicePedido().execute(requestContext, "listagemPedidosPorCondicoesPagamento");
            // op comes straight from the print panel and chooses how RelatorioService exports the
            // filled report.
            RelatorioService.export(op, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            this.txtDataInicial.requestFocus();
            return false;
        } else if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            this.txtDataFinal.requestFocus();
            return false;
        } else if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            this.txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }
    /**
     * Widget fields are all assigned in initComponents. print and isValidBeforePrint read the date
     * fields and radio buttons, and the constructor uses printReportPanel1.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup grupoOrdenacao;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlSelecaoDatas;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rbdIdCondicao;
    private ContatoRadioButton rbdPercentualCrecente;
    private ContatoRadioButton rbdPercentualDecrecente;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
}
