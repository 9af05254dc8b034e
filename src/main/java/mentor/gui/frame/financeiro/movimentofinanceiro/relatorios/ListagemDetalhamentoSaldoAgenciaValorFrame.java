/*
 * Swing panel that collects the filters for a detailed balance report per value account
 * (ContaValores), checks them, and hands them in a CoreRequestContext to the financial listings
 * service operation "gerarDetalhamentoSaldoContaValor", whose JasperPrint result goes to
 * RelatorioService.export. The constructor builds the widgets, then wires the print listener, the
 * visibility links, the default selections and the DAOs the entity finders search with. The panel
 * registers itself as the PrintReportPanel's listener, and that panel calls back
 * isValidBeforePrint and print. The Analitico/Sintetico radios switch which movement checkboxes
 * are enabled and selected.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro.relatorios;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemDetalhamentoSaldoAgenciaValorFrame extends JPanel implements PrintReportListener {

    /**
     * The call order matters. initComponents must run first because every other init method
     * dereferences the fields it creates. initRadios runs after initProperties, so the Analitico
     * selection and the disabled totals-per-day box are applied on top of the five movement boxes
     * that initProperties has already checked.
     */
    public ListagemDetalhamentoSaldoAgenciaValorFrame() {
        initComponents();
        initProperties();
        initPanels();
        initRadios();
        setBaseDAO();
    }
    /**
     * Logs only the ExceptionService raised while the report is generated in print.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Written only by isValidBeforePrint while it checks the account range. print reads the range
     * finder again instead of using these two fields.
     */
    private ContaValores contaInicial;
    private ContaValores contaFinal;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoCheckBox chkExibirSituacaoDescontada;
    private ContatoCheckBox chkExibirTotaisTitPorDia;
    private ContatoCheckBox chkFiltrarContaValores;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkImpSomContaValCompFluxoCaixa;
    private ContatoCheckBox chkImprimirContasInativas;
    private ContatoCheckBox chkMovBancarioCredito;
    private ContatoCheckBox chkMovBancarioDebito;
    private ContatoCheckBox chkTitulosPagamento;
    private ContatoCheckBox chkTitulosRecebimento;
    private ContatoCheckBox chkTransferencias;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel contatoPanel1;
    /**
     * Holds rdbDescricaoNumNota and rdbPessoaNumNota, so only one of them is selected. print turns
     * that choice into the dadosImpresso value.
     */
    private contato.swing.ContatoButtonGroup groupTipoImpressao;
    /**
     * Holds the Analitico and Sintetico radios. getTipoRelatorio reads the choice from
     * rdbAnalitico alone.
     */
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlExibirSituacaoDescontada;
    private contato.swing.ContatoPanel pnlFiltrarAgenciaValores;
    /**
     * This bordered panel holds the chkFiltrarEmpresa checkbox, which governs pnlEmpresa below it.
     */
    private contato.swing.ContatoPanel pnlFiltrarAgenciaValores1;
    private contato.swing.ContatoPanel pnlTipoRelatorio;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRangeDateField rangeDate;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeEntityContaValores;
    private contato.swing.ContatoRadioButton rdbAnalitico;
    private contato.swing.ContatoRadioButton rdbDescricaoNumNota;
    private contato.swing.ContatoRadioButton rdbPessoaNumNota;
    private contato.swing.ContatoRadioButton rdbSintetico;


    /**
     * Creates every widget and places it in one GridBagLayout column at gridx 0. The gridy values,
     * not the order of the add calls, set the top-to-bottom order: 0 date range, 1 company filter
     * box, 2 company finder, 3 account filter box, 4 account range finder, 5 report type panel, 6
     * cash flow box, 7 discounted situation panel, 8 inactive accounts, 9 observation, 10 printed
     * data, 11 report closing, 12 print buttons.
     */
    private void initComponents() {

        groupTipoRelatorio = new ContatoButtonGroup();
        groupTipoImpressao = new ContatoButtonGroup();
        rangeDate = new ContatoRangeDateField();
        rangeEntityContaValores = new RangeEntityFinderFrame();
        pnlFiltrarAgenciaValores = new ContatoPanel();
        chkFiltrarContaValores = new ContatoCheckBox();
        pnlTipoRelatorio = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chkTitulosPagamento = new ContatoCheckBox();
        chkTitulosRecebimento = new ContatoCheckBox();
        chkMovBancarioCredito = new ContatoCheckBox();
        chkMovBancarioDebito = new ContatoCheckBox();
        chkTransferencias = new ContatoCheckBox();
        chkExibirTotaisTitPorDia = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlFiltrarAgenciaValores1 = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        rdbDescricaoNumNota = new ContatoRadioButton();
        rdbPessoaNumNota = new ContatoRadioButton();
        chkImprimirContasInativas = new ContatoCheckBox();
        chkExibirObservacao = new ContatoCheckBox();
        chkImpSomContaValCompFluxoCaixa = new ContatoCheckBox();
        pnlExibirSituacaoDescontada = new ContatoPanel();
        chkExibirSituacaoDescontada = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(rangeDate, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(rangeEntityContaValores, gridBagConstraints);

        // The titled border with an empty title draws only a frame. The fixed 200x30 size keeps
        // the one-checkbox panel from shrinking when the layout is tight.
        pnlFiltrarAgenciaValores.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarAgenciaValores.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarAgenciaValores.setPreferredSize(new Dimension(200, 30));

        chkFiltrarContaValores.setText("Filtrar por Agencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarAgenciaValores.add(chkFiltrarContaValores, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarAgenciaValores, gridBagConstraints);

        // The 250x170 size leaves room for the radio row plus the six checkbox rows, gridy 1
        // through 6, placed below it.
        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(""));
        pnlTipoRelatorio.setMinimumSize(new Dimension(250, 170));
        pnlTipoRelatorio.setPreferredSize(new Dimension(250, 170));

        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        // The action listener fires only when the user clicks. The setSelected calls in initRadios
        // do not reach habilitaDesabilitaMovimentacoes.
        rdbSintetico.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        // Analitico spans columns 0 to 3, so placing Sintetico at gridx 4 puts it to the right on
        // the same row. The checkboxes below span 9 columns so they can run under both radios.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        rdbAnalitico.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(rdbAnalitico, gridBagConstraints);

        chkTitulosPagamento.setText("Exibir Titulos Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(chkTitulosPagamento, gridBagConstraints);

        chkTitulosRecebimento.setText("Exibir Titulos Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Receipts sit on row 1 above payments on row 2, whatever order the statements run in. The
        // 4-pixel top inset separates this first checkbox from the radio row.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlTipoRelatorio.add(chkTitulosRecebimento, gridBagConstraints);

        chkMovBancarioCredito.setText("Exibir Movimentos Bancários Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(chkMovBancarioCredito, gridBagConstraints);

        chkMovBancarioDebito.setText("Exibir Movimentos Bancários Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(chkMovBancarioDebito, gridBagConstraints);

        chkTransferencias.setText("Exibir Transferências");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(chkTransferencias, gridBagConstraints);

        chkExibirTotaisTitPorDia.setText("Exibir Totais dos Títulos por Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoRelatorio.add(chkExibirTotaisTitPorDia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This is the only constraint with a weighty, so the print panel takes all extra vertical
        // space. That keeps the rows above packed toward the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlFiltrarAgenciaValores1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarAgenciaValores1.setMinimumSize(new Dimension(200, 30));
        pnlFiltrarAgenciaValores1.setPreferredSize(new Dimension(200, 30));

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltrarAgenciaValores1.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarAgenciaValores1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlEmpresa, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Dados Impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel1.setToolTipText("");

        groupTipoImpressao.add(rdbDescricaoNumNota);
        rdbDescricaoNumNota.setText("Descrição / Nº Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(rdbDescricaoNumNota, gridBagConstraints);

        groupTipoImpressao.add(rdbPessoaNumNota);
        // Preselecting this radio makes print send dadosImpresso 0 unless the user picks the
        // description option.
        rdbPessoaNumNota.setSelected(true);
        rdbPessoaNumNota.setText("Nome Pessoa / Nº Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(rdbPessoaNumNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chkImprimirContasInativas.setText("Imprimir Contas Inativas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chkImprimirContasInativas, gridBagConstraints);

        chkExibirObservacao.setText("Exibir Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chkExibirObservacao, gridBagConstraints);

        chkImpSomContaValCompFluxoCaixa.setText("Imprimir Somente Conta de Valores que Compões Fluxo de Caixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chkImpSomContaValCompFluxoCaixa, gridBagConstraints);

        chkExibirSituacaoDescontada.setText("Exibir Situação de Cobrança Descontada");
        // Added with default constraints, since this panel holds only this one checkbox.
        pnlExibirSituacaoDescontada.add(chkExibirSituacaoDescontada, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlExibirSituacaoDescontada, gridBagConstraints);
    }

    /**
     * Both radio handlers delegate to the same method. That method reads rdbAnalitico's current
     * state rather than the event, so either click produces the matching checkbox state.
     */
    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
        habilitaDesabilitaMovimentacoes();
    }

    private void rdbSinteticoActionPerformed(ActionEvent evt) {
        habilitaDesabilitaMovimentacoes();
    }

    private void initPanels() {
        // Ties the account range finder's visibility to the account filter checkbox. The company
        // finder is linked the same way in initProperties through the one-argument overload.
        chkFiltrarContaValores.addComponentToControlVisibility(rangeEntityContaValores, true);
    }

    /**
     * Copies every filter into the request under the keys the service reads and asks the listings
     * service to build the report. It then passes the JasperPrint and the op code to
     * RelatorioService.export. Only ExceptionService is caught: it is logged, reported in an error
     * dialog and printed, and nothing is exported. Any other exception leaves this method.
     */
    @Override
    public void print(String name, int op) {
        try {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", rangeDate.getDataInicial());
            request.setAttribute("dataFinal", rangeDate.getDataFinal());
            // This flag is sent as a plain int through intValue(), while the other checkbox flags
            // below are passed as the objects isSelectedFlag returns.
            request.setAttribute("filtrarContaValores", chkFiltrarContaValores.isSelectedFlag().intValue());
            // Both accounts are sent even when the account filter is unchecked. In that case they
            // may be null or hold an earlier selection, and filtrarContaValores tells the service
            // whether to use them.
            request.setAttribute("contaInicial", (ContaValores) rangeEntityContaValores.getCurrentObjectInicial());
            request.setAttribute("contaFinal", (ContaValores) rangeEntityContaValores.getCurrentObjectFinal());
            request.setAttribute("tipoRelatorio", getTipoRelatorio());
            request.setAttribute("filtrarEmpresa", chkFiltrarEmpresa.isSelectedFlag());
            request.setAttribute("empresa", pnlEmpresa.getCurrentObject());
            // The default report parameters are built for the company of the logged-in user, not
            // for the company chosen in pnlEmpresa.
            request.setAttribute("parametros", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
            request.setAttribute("exibirTitulosRecebimento", chkTitulosRecebimento.isSelectedFlag());
            request.setAttribute("exibirTitulosPagamento", chkTitulosPagamento.isSelectedFlag());
            request.setAttribute("exibirMovBancarioCredito", chkMovBancarioCredito.isSelectedFlag());
            request.setAttribute("exibirMovBancarioDebito", chkMovBancarioDebito.isSelectedFlag());
            request.setAttribute("exibirTransferencias", chkTransferencias.isSelectedFlag());
            request.setAttribute("exibirTotaisTitPorDia", chkExibirTotaisTitPorDia.isSelectedFlag());
            request.setAttribute("exibirObservacao", chkExibirObservacao.isSelectedFlag());
            request.setAttribute("imprimirContasInativas", chkImprimirContasInativas.isSelectedFlag());
            request.setAttribute("impSomContaValCompFluxoCaixa", chkImpSomContaValCompFluxoCaixa.isSelectedFlag());
            request.setAttribute("EXIBIR_COBRANCA_DESCONTADA", chkExibirSituacaoDescontada.isSelectedFlag());
            // Selecting Nome Pessoa / Nº Nota sends (short) 0 and selecting Descrição / Nº Nota
            // sends (short) 1. The cast gives a Short rather than an Integer.
            if (rdbPessoaNumNota.isSelected()) {
                request.setAttribute("dadosImpresso", (short) 0);
            } else {
                request.setAttribute("dadosImpresso", (short) 1);
            }
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensFinanceiro().execute(request, "gerarDetalhamentoSaldoContaValor");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            DialogsHelper.showError("Erro ao gerar relatório");
            e.printStackTrace();
        }
    }

    /**
     * Runs the checks in a fixed order: account range, then company, then dates. The first failure
     * shows a message, moves focus to the faulty field and returns false, so the user sees one
     * problem at a time. It returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The account range is checked only when its filter is on. Both ends must be set, and the
        // identifiers are compared numerically: initial 12 with final 5 is rejected, while 5 with
        // 5 or 5 with 12 passes.
        if (chkFiltrarContaValores.isSelected()) {
            contaInicial = (ContaValores) rangeEntityContaValores.getCurrentObjectInicial();
            contaFinal = (ContaValores) rangeEntityContaValores.getCurrentObjectFinal();
            if (contaInicial == null) {
                DialogsHelper.showInfo("Informe a Conta Valores Inicial");
                rangeEntityContaValores.requestFocus();
                return false;
            } else if (contaFinal == null) {
                DialogsHelper.showInfo("Informe a Conta Valores Final");
                rangeEntityContaValores.requestFocus();
                return false;
            } else if (contaInicial.getIdentificador() > contaFinal.getIdentificador()) {
                DialogsHelper.showInfo("O Identificador da Conta Valores Inicial não pode ser maior que o da Conta Valores Final");
                rangeEntityContaValores.requestFocus();
                return false;
            }
        }

        // When the company filter is on, a company must be chosen. When it is off, the finder's
        // content is still sent but not checked.
        if (chkFiltrarEmpresa.isSelected() && pnlEmpresa.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe a Empresa");
            pnlEmpresa.requestFocus();
            return false;
        }
        // Both dates are always required, whatever filters are set. Because after() is strict, an
        // initial date equal to the final date, a single-day report, is accepted.
        if (rangeDate.getDataInicial() == null) {
            DialogsHelper.showInfo("Informe a Data Inicial");
            rangeDate.requestFocus();
            return false;
        } else if (rangeDate.getDataFinal() == null) {
            DialogsHelper.showInfo("Informe a Data Final");
            rangeDate.requestFocus();
            return false;
        } else if (rangeDate.getDataInicial().after(rangeDate.getDataFinal())) {
            DialogsHelper.showInfo("Data Inicial não pode ser maior que a Data Final");
            rangeDate.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Maps the report type to the integer the service receives: Analitico gives 1, and anything
     * else, including Sintetico, gives 0.
     */
    private Integer getTipoRelatorio() {
        return rdbAnalitico.isSelected() ? 1 : 0;
    }

    /**
     * Sets the initial state that habilitaDesabilitaMovimentacoes would produce for Analitico,
     * because setSelected fires no action event. It leaves out the clearing of the totals box,
     * which starts unchecked anyway.
     */
    private void initRadios() {
        rdbAnalitico.setSelected(true);
        chkExibirTotaisTitPorDia.setEnabled(false);
    }

    /**
     * Registers this panel as the print listener so that PrintReportPanel calls its validation and
     * print methods. It points the report closing component at this panel for repainting and sets
     * the "ACCESS" client property. It also gives the company finder its DAO, links the finder's
     * visibility to chkFiltrarEmpresa, and checks all five movement boxes to match the Analitico
     * default.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        this.putClientProperty("ACCESS", -10);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkTitulosPagamento.setSelected(true);
        chkTitulosRecebimento.setSelected(true);
        chkMovBancarioDebito.setSelected(true);
        chkMovBancarioCredito.setSelected(true);
        chkTransferencias.setSelected(true);
    }

    /**
     * The account range finder searches ContaValores through this DAO. Without it neither end of
     * the range can be picked.
     */
    private void setBaseDAO() {
        rangeEntityContaValores.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
    }

    /**
     * In Analitico mode the five movement boxes are enabled and the totals-per-day box is disabled
     * and cleared. In Sintetico mode the five movement boxes are disabled and cleared and the
     * totals-per-day box is enabled. Going back to Analitico re-enables the five boxes but does
     * not re-check them, so until the user checks them again their flags reach the service as
     * unselected.
     */
    private void habilitaDesabilitaMovimentacoes() {
        if (rdbAnalitico.isSelected()) {
            chkTitulosPagamento.setEnabled(true);
            chkTitulosRecebimento.setEnabled(true);
            chkMovBancarioDebito.setEnabled(true);
            chkMovBancarioCredito.setEnabled(true);
            chkTransferencias.setEnabled(true);
            chkExibirTotaisTitPorDia.setEnabled(false);
            chkExibirTotaisTitPorDia.setSelected(false);
        } else {
            chkTitulosPagamento.setEnabled(false);
            chkTitulosRecebimento.setEnabled(false);
            chkMovBancarioDebito.setEnabled(false);
            chkMovBancarioCredito.setEnabled(false);
            chkTransferencias.setEnabled(false);
            chkExibirTotaisTitPorDia.setEnabled(true);
            chkTitulosPagamento.setSelected(false);
            chkTitulosRecebimento.setSelected(false);
            chkMovBancarioDebito.setSelected(false);
            chkMovBancarioCredito.setSelected(false);
            chkTransferencias.setSelected(false);
        }
    }
}
