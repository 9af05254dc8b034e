/*
 * Builds a Swing panel where the user sets filters and options for a report of titles with or
 * without early write-offs, and has the report printed or exported. The constructor builds the
 * widgets in initComponents and then wires them in initEvents, which must run second because it
 * uses the fields the first one fills. This panel is the listener of its own print panel, so the
 * isValidBeforePrint and print callbacks land here. print reads the widgets into one map keyed by
 * report parameter names, passes that map to an options service, then to the export together with
 * the .jasper path from getReport.
 */
package mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemtitulosantecipados;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class ListagemTitulosAntecipadosFrame
        extends
        JPanel
        implements
        PrintReportListener {

    /**
     * Logger for this class, used only when the report fails with an ExceptionService in print.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The three button groups make their radio buttons mutually exclusive: the date shown in the
     * report, the write-off kind (with, without, all) and the title type (payment or receipt).
     */
    private ContatoButtonGroup DataImpresso;
    private ContatoButtonGroup TipoRelatorio;
    private ContatoButtonGroup TipoTitulo;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimentoBase;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarPessoa;
    private ContatoCheckBox chkImprimirBaixas;
    private ContatoCheckBox chkImprimirInfNotas;
    private ContatoCheckBox chkImprimirObservacao;
    private ContatoCheckBox chkImprimirValorTotalBaixa;
    private ContatoCheckBox chkSomenteTitulosSaldo;
    /**
     * Embedded panel whose getResult() is sent to the report as the FECHO parameter.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoRangeDateField pnlDataDeEmissao;
    private ContatoRangeDateField pnlDataDeVencimento;
    private ContatoRangeDateField pnlDataDeVencimentoBase;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataImpresso;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlDataVencimentoBase;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoPanel pnlFiltrarDataVencimentoBase;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlImprimirBaixas;
    private ContatoPanel pnlImprimirInfNotas;
    private ContatoPanel pnlImprimirObservacao;
    private ContatoPanel pnlImprimirTotalBaixas;
    private RangeEntityFinderFrame pnlPessoa;
    private ContatoPanel pnlSomenteTitulosSaldo;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoPanel pnlTipoTitulo;
    /**
     * Print panel placed at the bottom of the form; initEvents sets this frame as its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbTitulosComBaixaAntecipada;
    private ContatoRadioButton rdbTitulosSemBaixaAntecipada;
    private ContatoRadioButton rdbTodos;
    /**
     * Balance reference date, sent as DATA_POSICAO_SALDO; initEvents fills it with today, and
     * isValidBeforePrint refuses to print while it is empty.
     */
    private ContatoDateTextField txtDataPosicaoSaldo;

    /**
     * Cria uma nova instancia da classe <code>ListagemTitulosAntecipadosFrame</code>
     */
    public ListagemTitulosAntecipadosFrame() {
        // Order matters: initEvents calls methods on the components, so they must already exist.
        initComponents();
        initEvents();
    }

    private void initEvents() {

        // Registers this frame as the print panel's listener, so the panel's print actions reach
        // print and isValidBeforePrint below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Each filter checkbox is linked to the panel that holds its range fields through the
        // component library's visibility control, so the range inputs follow the state of their
        // checkbox.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        chkFiltrarDataVencimento.addComponentToControlVisibility(pnlDataVencimento, true);
        chkFiltrarDataVencimentoBase.addComponentToControlVisibility(pnlDataVencimentoBase, true);
        chkFiltrarPessoa.addComponentToControlVisibility(pnlPessoa, true);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);

        // The note-info option and the total column option are both linked to Imprimir Baixas,
        // since they only affect how write-offs are printed; only the first call passes the extra
        // true argument.
        chkImprimirBaixas.addComponentToControlVisibility(pnlImprimirInfNotas, true);
        chkImprimirBaixas.addComponentToControlVisibility(pnlImprimirTotalBaixas);
        // The total write-off column starts checked, so IMPRIMIR_COL_TOTAL_BAIXA is true unless
        // the user clears it.
        chkImprimirValorTotalBaixa.setSelected(true);

        // The range finders need a DAO to look up codes: people for pnlPessoa, companies for
        // pnlEmpresa.
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

        // Runs after the finders are set up and picks the payment/receipt radio allowed by the
        // user group's configuration, so a title type is already selected when the form opens.
        liberarTipoTituloPagRec();

        // Defaults for the other two groups: titles with early write-off, and the due date as the
        // printed date. Together with the call above, every radio group starts with one option
        // selected.
        rdbTitulosComBaixaAntecipada.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);

        // Fills the balance date with today, so the first check in isValidBeforePrint passes
        // unless the user clears the field.
        txtDataPosicaoSaldo.setCurrentDate(new Date());
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component before any layout call, because the later add calls and
        // initEvents refer to these fields.
        TipoTitulo = new ContatoButtonGroup();
        TipoRelatorio = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        pnlDataDeEmissao = new ContatoRangeDateField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        pnlDataDeVencimento = new ContatoRangeDateField();
        pnlFiltrarDataVencimentoBase = new ContatoPanel();
        chkFiltrarDataVencimentoBase = new ContatoCheckBox();
        pnlDataVencimentoBase = new ContatoPanel();
        pnlDataDeVencimentoBase = new ContatoRangeDateField();
        pnlFiltrarPessoa = new ContatoPanel();
        chkFiltrarPessoa = new ContatoCheckBox();
        pnlPessoa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlTipoRelatorio = new ContatoPanel();
        rdbTitulosComBaixaAntecipada = new ContatoRadioButton();
        rdbTitulosSemBaixaAntecipada = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlImprimirObservacao = new ContatoPanel();
        chkImprimirObservacao = new ContatoCheckBox();
        pnlSomenteTitulosSaldo = new ContatoPanel();
        chkSomenteTitulosSaldo = new ContatoCheckBox();
        pnlImprimirBaixas = new ContatoPanel();
        chkImprimirBaixas = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlImprimirInfNotas = new ContatoPanel();
        chkImprimirInfNotas = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        txtDataPosicaoSaldo = new ContatoDateTextField();
        pnlImprimirTotalBaixas = new ContatoPanel();
        chkImprimirValorTotalBaixa = new ContatoCheckBox();

        // The whole form is one GridBagLayout column (gridx 0). Each block is placed by its gridy:
        // balance date near the top, filter pairs in rows 2 to 11, radio groups in 12 to 14, print
        // options in 15 to 19, the closing text in 20 and the print panel in 21.
        setLayout(new GridBagLayout());

        // Filter header rows use an empty titled border and a fixed size of 652 by 30, so every
        // checkbox strip lines up at the same width as the 652-wide range panels below it.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        // A new GridBagConstraints is created for each add instead of changing the old one, so
        // settings such as fill or weightx don't carry over to the next component.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Horizontal fill with weightx 1.0 stretches the checkbox across its 652-wide strip, and
        // the 5-pixel left inset keeps it off the border.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Each checkbox strip gets a 5-pixel top inset and the range panel under it only 3, so a
        // filter's header stays visually closer to its own fields than to the block above.
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // The range panel sits in the row right below its checkbox (emissão rows 2 and 3), so the
        // layout keeps the pair together. The vencimento pairs use rows 4 to 7 and the person and
        // company pairs rows 8 to 11.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissao.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissao.setPreferredSize(new Dimension(652, 43));
        pnlDataDeEmissao.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataEmissao.add(pnlDataDeEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimento.setText("Filtrar Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimento.setPreferredSize(new Dimension(652, 43));
        pnlDataDeVencimento.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimento.add(pnlDataDeVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        pnlFiltrarDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataVencimentoBase.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataVencimentoBase.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataVencimentoBase.setText("Filtrar Data de Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataVencimentoBase.add(chkFiltrarDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimentoBase, gridBagConstraints);

        pnlDataVencimentoBase.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimentoBase.setMinimumSize(new Dimension(652, 43));
        pnlDataVencimentoBase.setPreferredSize(new Dimension(652, 43));
        pnlDataDeVencimentoBase.setMinimumSize(new Dimension(652, 80));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataVencimentoBase.add(pnlDataDeVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataVencimentoBase, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarPessoa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarPessoa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarPessoa.setText("Filtrar Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarPessoa.add(chkFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        // The person and company finders are added to the form directly, not wrapped in a titled
        // panel as the date ranges are.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Payment/receipt choice; which radio is enabled and selected is decided at startup by
        // liberarTipoTituloPagRec, and print turns it into PAGAMENTO_RECEBIMENTO.
        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Título", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoTitulo.setMinimumSize(new Dimension(652, 45));
        pnlTipoTitulo.setPreferredSize(new Dimension(652, 45));

        TipoTitulo.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        TipoTitulo.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoTitulo, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio.setMinimumSize(new Dimension(652, 45));
        pnlTipoRelatorio.setPreferredSize(new Dimension(652, 45));

        // The three write-off modes share the TipoRelatorio group and are placed in columns 0, 1
        // and 2 of the inner grid. print maps them to TIPO_DE_RELATORIO 1, 2 and 0.
        TipoRelatorio.add(rdbTitulosComBaixaAntecipada);
        rdbTitulosComBaixaAntecipada.setText("Títulos com Baixa antecipada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbTitulosComBaixaAntecipada, gridBagConstraints);

        TipoRelatorio.add(rdbTitulosSemBaixaAntecipada);
        rdbTitulosSemBaixaAntecipada.setText("Títulos sem Baixa antecipada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlTipoRelatorio.add(rdbTitulosSemBaixaAntecipada, gridBagConstraints);

        TipoRelatorio.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoRelatorio.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        // Chooses which date the report prints: due date (DATA_IMPRESSO 0) or base due date (1).
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que será impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        pnlImprimirObservacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirObservacao.setMinimumSize(new Dimension(652, 30));
        pnlImprimirObservacao.setPreferredSize(new Dimension(652, 30));

        chkImprimirObservacao.setText("Imprimir Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirObservacao.add(chkImprimirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirObservacao, gridBagConstraints);

        pnlSomenteTitulosSaldo.setBorder(BorderFactory.createTitledBorder(""));
        pnlSomenteTitulosSaldo.setMinimumSize(new Dimension(652, 30));
        pnlSomenteTitulosSaldo.setPreferredSize(new Dimension(652, 30));

        chkSomenteTitulosSaldo.setText("Somente Títulos com saldo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlSomenteTitulosSaldo.add(chkSomenteTitulosSaldo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSomenteTitulosSaldo, gridBagConstraints);

        pnlImprimirBaixas.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirBaixas.setMinimumSize(new Dimension(652, 30));
        pnlImprimirBaixas.setPreferredSize(new Dimension(652, 30));

        chkImprimirBaixas.setText("Imprimir Baixas");
        // The anonymous listener only forwards to chkImprimirBaixasActionPerformed, which clears
        // the note-info option when write-offs are turned off.
        chkImprimirBaixas.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                chkImprimirBaixasActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirBaixas.add(chkImprimirBaixas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimirBaixas, gridBagConstraints);

        // Closing text sits in row 20, after the print options in rows 15 to 19, and before the
        // print panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row makes the print panel take any extra vertical space, which
        // keeps the other rows packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlImprimirInfNotas.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirInfNotas.setMinimumSize(new Dimension(652, 30));
        pnlImprimirInfNotas.setPreferredSize(new Dimension(652, 30));

        chkImprimirInfNotas.setText("Imprimir Informações da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirInfNotas.add(chkImprimirInfNotas, gridBagConstraints);

        // Note-info strip goes in row 18, right under Imprimir Baixas (row 17), because it depends
        // on that option. Unlike the other strips it is added with no inset.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        add(pnlImprimirInfNotas, gridBagConstraints);

        contatoLabel1.setText("Data Posição Saldo");
        // The label is added with default constraints instead of an explicit cell, while the date
        // field below is placed in column 0, row 1.
        add(contatoLabel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtDataPosicaoSaldo, gridBagConstraints);

        pnlImprimirTotalBaixas.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimirTotalBaixas.setMinimumSize(new Dimension(652, 30));
        pnlImprimirTotalBaixas.setPreferredSize(new Dimension(652, 30));

        chkImprimirValorTotalBaixa.setText("Imprimir Coluna Total Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlImprimirTotalBaixas.add(chkImprimirValorTotalBaixa, gridBagConstraints);

        // Total-column strip takes row 19, the last of the options that depend on Imprimir Baixas.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        add(pnlImprimirTotalBaixas, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Called by the generated listener on each click of Imprimir Baixas.
     */
    private void chkImprimirBaixasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkImprimirBaixasActionPerformed
        setSelecaoInfNotas();
    }//GEN-LAST:event_chkImprimirBaixasActionPerformed

    /**
     * Reads every widget into the parameter map, lets the options service handle it, then exports
     * the compiled report with the op code chosen on the print panel. The name argument is not
     * used here.
     */
    @Override
    public void print(String name, int op) {
        try {
            // One map holds all report parameters. The same object goes first to the options
            // service and then to the export, so any entries added to it in between also reach the
            // report.
            HashMap h = new HashMap<>();
            // Each filter sends its flag and its range values together: the range values are sent
            // even when the flag is off, in which case they may be null. isValidBeforePrint only
            // requires them when the flag is on.
            h.put("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            h.put("DATA_EMISSAO_INICIAL", pnlDataDeEmissao.getDataInicial());
            h.put("DATA_EMISSAO_FINAL", pnlDataDeEmissao.getDataFinal());
            h.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
            h.put("DATA_VENCIMENTO_INICIAL", pnlDataDeVencimento.getDataInicial());
            h.put("DATA_VENCIMENTO_FINAL", pnlDataDeVencimento.getDataFinal());
            h.put("FILTRAR_DATA_VENCIMENTO_BASE", chkFiltrarDataVencimentoBase.isSelectedFlag());
            h.put("DATA_VENCIMENTO_BASE_INICIAL", pnlDataDeVencimentoBase.getDataInicial());
            h.put("DATA_VENCIMENTO_BASE_FINAL", pnlDataDeVencimentoBase.getDataFinal());
            h.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
            // Person and company ranges are sent as the finders' start and end identifiers, not as
            // entity objects.
            h.put("ID_PESSOA_INICIAL", pnlPessoa.getIdentificadorCodigoInicial());
            h.put("ID_PESSOA_FINAL", pnlPessoa.getIdentificadorCodigoFinal());
            h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            // The button group holds one of the two radios, so only these two codes occur. With
            // payment selected it sends 0; with receipt, for example a group limited to receipts,
            // it sends 1.
            h.put("PAGAMENTO_RECEBIMENTO", ((rdbPagamento.isSelected()) ? 0 : 1));
            if (rdbTitulosComBaixaAntecipada.isSelected()) {
                h.put("TIPO_DE_RELATORIO", 1);
            } else if (rdbTitulosSemBaixaAntecipada.isSelected()) {
                h.put("TIPO_DE_RELATORIO", 2);
            } else {
                h.put("TIPO_DE_RELATORIO", 0);
            }
            // 0 when the due date is chosen, 1 for the base due date; the group always has one of
            // the two selected after initEvents.
            h.put("DATA_IMPRESSO", ((rdbImpressoDataVencimento.isSelected()) ? 0 : 1));
            h.put("IMPRIMIR_OBSERVACOES", chkImprimirObservacao.isSelectedFlag());
            h.put("TITULOS_COM_SALDO", chkSomenteTitulosSaldo.isSelectedFlag());
            // IMPRIMIR_INF_NOTAS can only be true together with IMPRIMIR_BAIXAS, because
            // setSelecaoInfNotas clears it whenever write-offs are turned off.
            // IMPRIMIR_COL_TOTAL_BAIXA has no such link and keeps its own state.
            h.put("IMPRIMIR_BAIXAS", chkImprimirBaixas.isSelectedFlag());
            h.put("IMPRIMIR_INF_NOTAS", chkImprimirInfNotas.isSelectedFlag());
            h.put("IMPRIMIR_COL_TOTAL_BAIXA", chkImprimirValorTotalBaixa.isSelectedFlag());
            h.put("DATA_POSICAO_SALDO", txtDataPosicaoSaldo.getCurrentDate());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Runs "setarParametrosRelatorio" on the report options service before the export,
            // giving it the parameter map and the menu node selected in the dispatcher. A failure
            // here raises ExceptionService, so the export below is skipped.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // Exports the report at getReport()'s path with the filled map; op is passed through
            // unchanged from the print panel.
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the .jasper file path for the logged-in company.
     */
    private String getReport() {
        // Sets up the report utility for the logged company before asking for the base path.
        // Skipping it would leave getPathReports without the company context it reads.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "financas" + File.separator + "gestaocontaspagarreceber" + File.separator + "listagemtitulosantecipados" + File.separator + "LISTAGEM_TITULOS_ANTECIPADOS.jasper";
    }

    /**
     * Checks the form before print runs. Checks go in a fixed order and stop at the first failure,
     * showing only that error and returning false; true means every check passed.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // The balance date is always required, even with all filters off, because print sends it
        // as DATA_POSICAO_SALDO in every case.
        if (txtDataPosicaoSaldo.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro informe a Data de posição de saldo!");
            return false;
        }
        // For a checked date filter both ends must be filled; an unchecked filter is skipped even
        // if its fields are empty or half filled. For example, emissão checked with only the start
        // date set fails here with the emissão message.
        if (chkFiltrarDataEmissao.isSelected()) {
            if ((pnlDataDeEmissao.getDataInicial() == null) || (pnlDataDeEmissao.getDataFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarDataVencimento.isSelected()) {
            if ((pnlDataDeVencimento.getDataInicial() == null) || (pnlDataDeVencimento.getDataFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Data de Vencimento Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarDataVencimentoBase.isSelected()) {
            if ((pnlDataDeVencimentoBase.getDataInicial() == null) || (pnlDataDeVencimentoBase.getDataFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Data de Vencimento Base Inicial e Final!");
                return false;
            }
        }
        // Person and company filters are checked on the finders' start and end identifiers, the
        // same values print sends as ID_*_INICIAL and ID_*_FINAL.
        if (chkFiltrarPessoa.isSelected()) {
            if ((pnlPessoa.getIdentificadorCodigoInicial() == null) || (pnlPessoa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Pessoa Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e Final!");
                return false;
            }
        }

        return true;
    }

    /**
     * Enables the title type radios allowed by the logged-in user's group and selects one of them.
     * Receipt-only groups get Recebimento selected with Pagamento disabled, payment-only groups
     * the reverse, and any other setting leaves both enabled with Pagamento selected.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        // The group's configured title type is turned into the enum, whose isRecebimento and
        // isPagamento drive the branches below.
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        // Receipt is tested first, so a type answering true to both checks is handled as
        // receipt-only.
        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        }
    }

    /**
     * Keeps note info tied to write-offs: when Imprimir Baixas ends up unchecked, the note-info
     * box is cleared so it cannot reach the report as true. Checking Imprimir Baixas again leaves
     * the note box unchecked, and the total column box is never changed here.
     */
    private void setSelecaoInfNotas() {
        if (!chkImprimirBaixas.isSelected()) {
            chkImprimirInfNotas.setSelected(false);
        }
    }
}
