/*
 * Collects filter, sort and grouping choices for a listing of fixed assets (Bem) and turns them
 * into a request for a report. The constructor builds the widgets, then sets defaults and
 * registers this panel as the PrintReportPanel listener, then wires the asset search buttons and
 * code fields. The asset lookups store the chosen start and end assets in bemInicial and bemFinal;
 * isValidBeforePrint and print both read those fields. isValidBeforePrint checks each enabled
 * range. print copies every choice into a CoreRequestContext, runs the "gerarListagemBens" service
 * and hands the resulting JasperPrint to RelatorioService.export.
 */
package mentor.gui.frame.patrimonio.relatorios;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCepTextField;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.criterion.Restrictions;

/**
 * Acts as its own PrintReportListener, ActionListener and FocusListener, so a single instance
 * handles the print callbacks, the two search buttons and focus loss on the two code fields.
 */
public class ListagemBensFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Start of the asset range. It is set only by pesquisarBemInicial or pesquisarBemInicialFocus
     * and set to null by clearBemInicial. print sends its identificador, or 0 while it is null.
     */
    private Bem bemInicial;
    /**
     * End of the asset range, kept in step with the bem final text fields in the same way as
     * bemInicial.
     */
    private Bem bemFinal;
    private TLogger logger = TLogger.get(ListagemBensFrame.class);
    private ContatoRadioButton btnBensNaoTotalmenteDepreciados;
    private ContatoRadioButton btnBensTotalmenteDepreciados;
    private ContatoButton btnPesquisarBemFinal;
    private ContatoButton btnPesquisarBemInicial;
    private ContatoRadioButton btnTodos;
    private ContatoCheckBox chcFiltrarBem;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarTipoBem;
    private ContatoCheckBox chkExibirBensBaixados;
    private ContatoCheckBox chkExibirComponentes;
    private ContatoCheckBox chkQuebrarCentroCusto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups the three depreciation radio buttons. btnTodos is selected in initFields, so one
     * choice is already set before the user acts.
     */
    private ContatoButtonGroup contatoBensDepreciados;
    private ContatoCepTextField contatoCepTextField1;
    /**
     * Groups the six sort radio buttons that getOrdenacao reads; rdbIdentificador starts selected.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoLabel lblBemFinal;
    private ContatoLabel lblBemInicial;
    private ContatoLabel lblIdentificadorBemFinal;
    private ContatoLabel lblIdentificadorBemInicial;
    private ContatoPanel pnlBem;
    private ContatoPanel pnlBensDepreciados;
    private ContatoRangeDateField pnlData;
    /**
     * Range finder for companies. print reads an identifier from an end only when that end's
     * current object is not null.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarBem;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarTipoBem;
    /**
     * Holds the "Filtrar por Empresa" check box, not a type filter, and sits in row 8 of the outer
     * grid, just above pnlEmpresa.
     */
    private ContatoPanel pnlFiltrarTipoBem1;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlQuebras;
    /**
     * Range finder for asset types, backed by the TipoBem DAO set in initFields.
     */
    private RangeEntityFinderFrame pnlTipoBem;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCodigo;
    private ContatoRadioButton rdbDataAquisicao;
    private ContatoRadioButton rdbDescricao;
    private ContatoRadioButton rdbIdentificador;
    private ContatoRadioButton rdbTipoBem;
    private ContatoRadioButton rdbValor;
    private ContatoTextField txtBemFinal;
    private ContatoTextField txtBemInicial;
    private ContatoTextField txtCodigoBemFinal;
    private ContatoTextField txtCodigoBemInicial;

    /**
     * Order matters: initFields and initListeners use widgets that only initComponents creates, so
     * calling them first would fail on null fields.
     */
    public ListagemBensFrame() {
        initComponents();
        initFields();
        initListeners();
    }

    /**
     * Creates every widget, then places each one by grid row in one column of this panel. Top to
     * bottom: the date check box (row 0) and the date range (row 1); the asset check box (2) and
     * asset panel (3); the type check box (4) and finder (5); the company check box (8) and finder
     * (9); the grouping options (11); the sort order (13); the depreciation choice (14); the
     * closing text (15); and the print panel (16). GridBagLayout ignores empty rows, so the gaps
     * in the row numbers add no space.
     */
    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        contatoCepTextField1 = new ContatoCepTextField();
        contatoBensDepreciados = new ContatoButtonGroup();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlBem = new ContatoPanel();
        lblIdentificadorBemInicial = new ContatoLabel();
        lblBemInicial = new ContatoLabel();
        lblIdentificadorBemFinal = new ContatoLabel();
        lblBemFinal = new ContatoLabel();
        btnPesquisarBemInicial = new ContatoButton();
        btnPesquisarBemFinal = new ContatoButton();
        txtBemInicial = new ContatoTextField();
        txtBemFinal = new ContatoTextField();
        txtCodigoBemInicial = new ContatoTextField();
        txtCodigoBemFinal = new ContatoTextField();
        pnlFiltrarBem = new ContatoPanel();
        chcFiltrarBem = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlOrdenacao = new ContatoPanel();
        rdbDataAquisicao = new ContatoRadioButton();
        rdbIdentificador = new ContatoRadioButton();
        rdbCodigo = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        rdbDescricao = new ContatoRadioButton();
        rdbTipoBem = new ContatoRadioButton();
        pnlData = new ContatoRangeDateField();
        pnlFiltrarTipoBem = new ContatoPanel();
        chcFiltrarTipoBem = new ContatoCheckBox();
        pnlTipoBem = new RangeEntityFinderFrame();
        pnlQuebras = new ContatoPanel();
        chkQuebrarCentroCusto = new ContatoCheckBox();
        chkExibirComponentes = new ContatoCheckBox();
        chkExibirBensBaixados = new ContatoCheckBox();
        pnlFiltrarTipoBem1 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlBensDepreciados = new ContatoPanel();
        btnTodos = new ContatoRadioButton();
        btnBensTotalmenteDepreciados = new ContatoRadioButton();
        btnBensNaoTotalmenteDepreciados = new ContatoRadioButton();

        // Only the outer panel gets an explicit GridBagLayout here; every child is placed with a
        // GridBagConstraints giving gridx 0 and a row number.
        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMaximumSize(new Dimension(652, 30));
        pnlFiltrarData.setMinimumSize(new Dimension(652, 40));
        pnlFiltrarData.setPreferredSize(new Dimension(652, 40));

        chcFiltrarData.setText("Filtrar por Data");
        chcFiltrarData.setVerticalAlignment(SwingConstants.BOTTOM);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        // The first check box in pnlFiltrarData leaves gridx and gridy as RELATIVE. The panel
        // itself goes to row 0 with a PAGE_START anchor, as do most of the section panels below.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlFiltrarData, gridBagConstraints);

        pnlBem.setBorder(BorderFactory.createTitledBorder(null, "Bem", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlBem.setMaximumSize(new Dimension(652, 102));
        pnlBem.setMinimumSize(new Dimension(652, 102));
        pnlBem.setPreferredSize(new Dimension(652, 102));

        // The two top labels keep RELATIVE grid positions, so they take the first free cells of
        // row 0, above the code and description fields in row 1.
        lblIdentificadorBemInicial.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBem.add(lblIdentificadorBemInicial, gridBagConstraints);

        lblBemInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(lblBemInicial, gridBagConstraints);

        lblIdentificadorBemFinal.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBem.add(lblIdentificadorBemFinal, gridBagConstraints);

        lblBemFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(lblBemFinal, gridBagConstraints);

        // Both search buttons load the same find.png from the class path. getResource returns null
        // when the image is missing, and ImageIcon then fails at construction.
        btnPesquisarBemInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarBemInicial.setText("Pesquisar");
        btnPesquisarBemInicial.setMinimumSize(new Dimension(120, 20));
        btnPesquisarBemInicial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(btnPesquisarBemInicial, gridBagConstraints);

        btnPesquisarBemFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarBemFinal.setText("Pesquisar");
        btnPesquisarBemFinal.setMinimumSize(new Dimension(120, 20));
        btnPesquisarBemFinal.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx and weighty on the last cell of pnlBem give any extra space to this button's
        // cell, which keeps the fields grouped at the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(btnPesquisarBemFinal, gridBagConstraints);

        txtBemInicial.setMaximumSize(new Dimension(350, 18));
        txtBemInicial.setMinimumSize(new Dimension(350, 18));
        txtBemInicial.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(txtBemInicial, gridBagConstraints);

        txtBemFinal.setMaximumSize(new Dimension(350, 18));
        txtBemFinal.setMinimumSize(new Dimension(350, 18));
        txtBemFinal.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBem.add(txtBemFinal, gridBagConstraints);

        txtCodigoBemInicial.setMaximumSize(new Dimension(120, 18));
        txtCodigoBemInicial.setMinimumSize(new Dimension(120, 18));
        txtCodigoBemInicial.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBem.add(txtCodigoBemInicial, gridBagConstraints);

        txtCodigoBemFinal.setMaximumSize(new Dimension(120, 18));
        txtCodigoBemFinal.setMinimumSize(new Dimension(120, 18));
        txtCodigoBemFinal.setPreferredSize(new Dimension(120, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBem.add(txtCodigoBemFinal, gridBagConstraints);

        // The asset panel is row 3, directly under its "Filtrar por Bem" check box in row 2.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlBem, gridBagConstraints);

        pnlFiltrarBem.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarBem.setMaximumSize(new Dimension(652, 30));
        pnlFiltrarBem.setMinimumSize(new Dimension(652, 40));
        pnlFiltrarBem.setPreferredSize(new Dimension(652, 40));

        chcFiltrarBem.setText("Filtrar por Bem");
        chcFiltrarBem.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarBem.add(chcFiltrarBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarBem, gridBagConstraints);

        // The print panel takes the last row and weighty 1.0, so any extra vertical space goes
        // below the print controls instead of spreading the filter sections apart.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenar por", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOrdenacao.setMaximumSize(new Dimension(652, 70));
        pnlOrdenacao.setMinimumSize(new Dimension(652, 60));
        pnlOrdenacao.setPreferredSize(new Dimension(652, 60));

        // Each sort radio button joins groupOrdenacao before it is placed, so selecting one clears
        // the others. Identificador is at gridx 0, then Data Aquisição, Código, Valor, Descrição
        // and Tipo de Bem.
        groupOrdenacao.add(rdbDataAquisicao);
        rdbDataAquisicao.setText("Data Aquisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbDataAquisicao, gridBagConstraints);

        groupOrdenacao.add(rdbIdentificador);
        rdbIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbIdentificador, gridBagConstraints);

        groupOrdenacao.add(rdbCodigo);
        rdbCodigo.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbCodigo, gridBagConstraints);

        groupOrdenacao.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        groupOrdenacao.add(rdbDescricao);
        rdbDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOrdenacao.add(rdbDescricao, gridBagConstraints);

        groupOrdenacao.add(rdbTipoBem);
        rdbTipoBem.setText("Tipo de Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The last sort button takes the spare weight, which keeps the six options packed to the
        // left of the row.
        pnlOrdenacao.add(rdbTipoBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        // The date range goes to row 1, right under its check box; initFields links its visibility
        // to that check box.
        pnlData.setMaximumSize(new Dimension(185, 40));
        pnlData.setMinimumSize(new Dimension(260, 55));
        pnlData.setPreferredSize(new Dimension(260, 55));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlData, gridBagConstraints);

        pnlFiltrarTipoBem.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoBem.setMaximumSize(new Dimension(652, 30));
        pnlFiltrarTipoBem.setMinimumSize(new Dimension(652, 40));
        pnlFiltrarTipoBem.setPreferredSize(new Dimension(652, 40));

        chcFiltrarTipoBem.setText("Filtrar por Tipo Bem");
        chcFiltrarTipoBem.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoBem.add(chcFiltrarTipoBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoBem, gridBagConstraints);

        // The type finder uses anchor NORTH, which in GridBagConstraints is the same as PAGE_START
        // in a left-to-right layout.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlTipoBem, gridBagConstraints);

        pnlQuebras.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebras.setMaximumSize(new Dimension(652, 30));
        pnlQuebras.setMinimumSize(new Dimension(652, 40));
        pnlQuebras.setPreferredSize(new Dimension(652, 40));

        chkQuebrarCentroCusto.setText("Quebrar por Centro de Custo");
        chkQuebrarCentroCusto.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        pnlQuebras.add(chkQuebrarCentroCusto, gridBagConstraints);

        chkExibirComponentes.setText("Exibir Componentes");
        chkExibirComponentes.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebras.add(chkExibirComponentes, gridBagConstraints);

        chkExibirBensBaixados.setText("Exibir Somente Bens que Contem Baixas");
        // No grid position is set, so this check box follows chkExibirComponentes in the same row
        // and takes that row's extra width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlQuebras.add(chkExibirBensBaixados, gridBagConstraints);

        // The grouping and display options sit in row 11. Their three check boxes map to
        // QUEBRA_CENTRO_CUSTO, EXIBIR_COMPONENTES and EXIBIR_BENS_BAIXADOS in print.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebras, gridBagConstraints);

        pnlFiltrarTipoBem1.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoBem1.setMaximumSize(new Dimension(652, 30));
        pnlFiltrarTipoBem1.setMinimumSize(new Dimension(652, 40));
        pnlFiltrarTipoBem1.setPreferredSize(new Dimension(652, 40));

        chcFiltrarEmpresa.setText("Filtrar por Empresa");
        chcFiltrarEmpresa.setVerticalAlignment(SwingConstants.BOTTOM);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarTipoBem1.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoBem1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        // The border nests an empty titled border around the titled one, so the heading "Filtrar
        // Bens Totalmente Depreciados" is drawn centred at the top.
        pnlBensDepreciados.setBorder(BorderFactory.createTitledBorder(BorderFactory.createTitledBorder(null, "Filtrar Bens Totalmente Depreciados", TitledBorder.CENTER, TitledBorder.TOP), "", TitledBorder.CENTER, TitledBorder.TOP));
        pnlBensDepreciados.setMinimumSize(new Dimension(652, 60));
        pnlBensDepreciados.setPreferredSize(new Dimension(652, 60));

        contatoBensDepreciados.add(btnTodos);
        btnTodos.setText("Todos");
        pnlBensDepreciados.add(btnTodos, new GridBagConstraints());

        contatoBensDepreciados.add(btnBensTotalmenteDepreciados);
        btnBensTotalmenteDepreciados.setText("Totalmente Depreciados");
        pnlBensDepreciados.add(btnBensTotalmenteDepreciados, new GridBagConstraints());

        contatoBensDepreciados.add(btnBensNaoTotalmenteDepreciados);
        btnBensNaoTotalmenteDepreciados.setText("Não Totalmente Depreciados");
        pnlBensDepreciados.add(btnBensNaoTotalmenteDepreciados, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(pnlBensDepreciados, gridBagConstraints);
    }

    /**
     * Called by the print panel with the report name and an output option. This method does not
     * use name; op goes straight to RelatorioService.export to choose the output.
     */
    @Override
    public void print(String name, int op) {

        // Every filter value is sent even when its check box is off. The FILTRAR_* flags tell the
        // report which ranges to apply.
        CoreRequestContext coreRequestContext = new CoreRequestContext();
        coreRequestContext.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        coreRequestContext.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        coreRequestContext.setAttribute("DATA_FINAL", pnlData.getDataFinal());
        coreRequestContext.setAttribute("FILTRAR_BEM", chcFiltrarBem.isSelectedFlag());
        // An unset asset end is sent as identificador 0, not null. For example, with no bem final
        // chosen, BEM_FINAL is 0.
        coreRequestContext.setAttribute("BEM_INICIAL", (bemInicial != null) ? bemInicial.getIdentificador() : 0);
        coreRequestContext.setAttribute("BEM_FINAL", (bemFinal != null) ? bemFinal.getIdentificador() : 0);
        coreRequestContext.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        // The company ends fall back to the Long 0L when nothing is chosen. The value is read
        // through getIdentificadorCodigo only after the current-object check passes.
        coreRequestContext.setAttribute("EMPRESA_INICIAL", (pnlEmpresa.getCurrentObjectInicial() != null) ? pnlEmpresa.getIdentificadorCodigoInicial() : 0L);
        coreRequestContext.setAttribute("EMPRESA_FINAL", (pnlEmpresa.getCurrentObjectFinal() != null) ? pnlEmpresa.getIdentificadorCodigoFinal() : 0L);
        coreRequestContext.setAttribute("FILTRAR_TIPO_BEM", chcFiltrarTipoBem.isSelectedFlag());
        // The type ends are passed as the finder returns them, with no null check, so an unset end
        // goes through as whatever getIdentificadorCodigoInicial or getIdentificadorCodigoFinal
        // gives.
        coreRequestContext.setAttribute("TIPO_BEM_INICIAL", pnlTipoBem.getIdentificadorCodigoInicial());
        coreRequestContext.setAttribute("TIPO_BEM_FINAL", pnlTipoBem.getIdentificadorCodigoFinal());
        // The sort is sent as a property path on alias b, built by getOrdenacao.
        coreRequestContext.setAttribute("ORDENACAO", getOrdenacao());
        coreRequestContext.setAttribute("QUEBRA_CENTRO_CUSTO", chkQuebrarCentroCusto.isSelectedFlag());
        coreRequestContext.setAttribute("EXIBIR_COMPONENTES", chkExibirComponentes.isSelectedFlag());
        coreRequestContext.setAttribute("EXIBIR_BENS_BAIXADOS", chkExibirBensBaixados.isSelectedFlag());

        // Códigos do filtro de depreciação enviados ao relatório
        Short todos = -1;
        // The three Short codes differ: -1 means no depreciation filter, 0 means not fully
        // depreciated and 1 means fully depreciated.
        Short naoTotalmenteDepreciados = 0;
        Short totalmenteDepreciados = 1;

        coreRequestContext.setAttribute("EXIBIR_BENS_DEPRECIADOS_TOTALMENTE", btnTodos.isSelected() ? (Object) todos : btnBensTotalmenteDepreciados.isSelected() ? totalmenteDepreciados : naoTotalmenteDepreciados);
        // Adds the closing text chosen in the fecho component to the same request.
        coreRequestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

        try {

            // The service is looked up by name and returns the report. The cast assumes the
            // service result is a JasperPrint.
            JasperPrint jrprint = (JasperPrint) ServiceFactory.getServiceBem()
                    .execute(coreRequestContext, "gerarListagemBens");
            // Export runs only after a successful generation. If generation throws, control skips
            // to the catch and nothing is exported.
            RelatorioService.export(op, jrprint);
            
        } catch (ExceptionService ex) {
            // An ExceptionService from generation or export shows one generic message; the
            // exception details are not shown.
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Only the two buttons and the two code fields get listeners. The description fields are
     * disabled in initFields and change only through the lookups.
     */
    private void initListeners() {
        btnPesquisarBemInicial.addActionListener(this);
        btnPesquisarBemFinal.addActionListener(this);

        txtCodigoBemInicial.addFocusListener(this);
        txtCodigoBemFinal.addFocusListener(this);
    }

    /**
     * Dispatches on the event source. Only the two search buttons are registered, so any other
     * source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarBemInicial)) {
            pesquisarBemInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarBemFinal)) {
            pesquisarBemFinal(e.getSource());
        }
    }

    /**
     * Required by FocusListener; a lookup is needed only when a code field loses focus, so this
     * stays empty.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * A lookup runs when a code field loses focus, so a code the user types is resolved before
     * they move on.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodigoBemInicial)) {
            pesquisarBemInicialFocus(e.getSource());
        } else if (e.getSource().equals(txtCodigoBemFinal)) {
            pesquisarBemFinalFocus(e.getSource());
        }
    }

    /**
     * Runs after initComponents, because every call here works on widgets created there.
     */
    private void initFields() {
        // Selecting Identificador makes getOrdenacao start with "b.identificador".
        rdbIdentificador.setSelected(true);
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);

        // Hands pnlData, pnlTipoBem, pnlBem and pnlEmpresa to their check boxes through
        // addComponentToControlVisibility with true, so each section is tied to its filter check
        // box.
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        chcFiltrarTipoBem.addComponentToControlVisibility(pnlTipoBem, true);
        // Gives the type finder its DAO; the range finder needs it to search.
        pnlTipoBem.setBaseDAO(DAOFactory.getInstance().getTipoBemDAO());

        chcFiltrarBem.addComponentToControlVisibility(pnlBem, true);
        // The descriptions are shown only; they are filled by the lookups, so the user cannot type
        // a description that no asset backs.
        txtBemFinal.setEnabled(false);
        txtBemInicial.setEnabled(false);
        // These defaults set only the text. bemInicial and bemFinal stay null until a lookup runs,
        // so ticking the asset filter at once fails validation with "Informe a bem inicial.",
        // because txtBemInicial is still empty.
        txtCodigoBemInicial.setText("0");
        txtCodigoBemFinal.setText("99999");

        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

        btnTodos.setSelected(true);
    }

    /**
     * Checked before print. Each enabled filter must have both ends, with start less than or equal
     * to end. The first failure shows a message and returns false; ranges whose check box is off
     * are not checked.
     */
    @Override
    public boolean isValidBeforePrint(final String name) {
        // The asset range is judged by the description fields, which a lookup fills only together
        // with setting bemInicial or bemFinal.
        if (chcFiltrarBem.isSelected()) {
            if (txtBemInicial.getText().isEmpty()) {
                DialogsHelper.showError("Informe a bem inicial.");
                txtBemInicial.requestFocus();
                return false;
            }
            if (txtBemFinal.getText().isEmpty()) {
                DialogsHelper.showError("Informe a bem final.");
                txtBemFinal.requestFocus();
                return false;
            }
            // Compares identificador, not the typed code. For example, a start asset with
            // identificador 10 and an end with identificador 7 fails, and focus moves to the start
            // code field.
            if (bemInicial.getIdentificador() > bemFinal.getIdentificador()) {
                DialogsHelper.showError("Id. do Bem Final deve ser maior ou igual do que o Id. do Bem Inicial.");
                txtCodigoBemInicial.requestFocus();
                return false;
            }

        }

        if (chcFiltrarTipoBem.isSelected()) {
            // An error is raised when either end is null. Only a fully chosen range passes on to
            // the comparison below.
            if (pnlTipoBem.getCurrentObjectInicial() == null || pnlTipoBem.getCurrentObjectFinal() == null) {
                DialogsHelper.showError("Primeiro informe o Tipo de Bem Inicial e o Tipo de Bem Final.");
                return false;
            }

            // Reaching this line requires both ends to be chosen, because the check above fails
            // when either is null. The casts assume the finder returns Long
            // identifiers for both ends.
            if ((Long) pnlTipoBem.getIdentificadorCodigoInicial() > (Long) pnlTipoBem.getIdentificadorCodigoFinal()) {
                DialogsHelper.showError("Id. do Tipo de Bem Final deve ser maior ou igual do que o Id. do Tipo Bem Inicial.");
                return false;
            }

        }

        // Same rule as for asset types: both company ends must be chosen first.
        if (chcFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getCurrentObjectInicial() == null || pnlEmpresa.getCurrentObjectFinal() == null) {
                DialogsHelper.showError("Primeiro informe a Empresa Inicial e a Empresa Final.");
                return false;
            } else if ((Long) pnlEmpresa.getIdentificadorCodigoInicial() > (Long) pnlEmpresa.getIdentificadorCodigoFinal()) {
                DialogsHelper.showError("Id. da Empresa Final deve ser maior ou igual do que o Id. da Empresa Inicial.");
                return false;
            }
        }

        // Reached only when every enabled range is complete and in order.
        return true;
    }

    /**
     * Resolves the typed start code into bemInicial by an exact match on codigo. A match rewrites
     * both fields from the entity. No match clears the description, the typed code and the field.
     */
    private void pesquisarBemInicialFocus(Object source) {
        try {
            Restrictions.eq("codigo", txtCodigoBemInicial.getText());
            // Looks up by the codigo column with the raw text of the field; the trailing 0 is
            // passed as given.
            bemInicial = (Bem) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getBemDAO(), "codigo", txtCodigoBemInicial.getText(), 0);

            // A code with no match clears the typed text too, so the field never shows a code that
            // has no asset behind it.
            if (bemInicial == null) {
                clearBemInicial();
            } else {
                txtBemInicial.setText(bemInicial.getDescricao());
                // Writing the code back replaces the typed text with the codigo stored on the
                // entity.
                txtCodigoBemInicial.setText(bemInicial.getCodigo());
            }

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar bem inicial!");
        }
    }

    /**
     * Opens the entity finder for the start asset, using the clicked button as the source. On
     * success it fills both fields from the chosen asset.
     */
    private void pesquisarBemInicial(Object source) {
        try {
            // If the finder throws, the assignment never happens, so bemInicial and both text
            // fields keep their earlier values.
            bemInicial = (Bem) Service.entityFinder(DAOFactory.getInstance().getBemDAO(), source);

            txtBemInicial.setText(bemInicial.getDescricao());
            txtCodigoBemInicial.setText(bemInicial.getCodigo());

        } catch (GenericNotFoundException ex) {
            // Shows "Bem não encontrado!" when the finder reports no asset; bemInicial is left as
            // it was.
            DialogsHelper.showError("Bem não encontrado!");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar bem inicial!");
        }
    }

    /**
     * Same as pesquisarBemInicialFocus but for the end asset: an exact codigo match fills
     * bemFinal, and no match clears it along with both end fields.
     */
    private void pesquisarBemFinalFocus(Object source) {
        try {
            Restrictions.eq("codigo", txtCodigoBemFinal.getText());
            bemFinal = (Bem) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getBemDAO(), "codigo", txtCodigoBemFinal.getText(), 0);

            // A null result empties txtBemFinal as well, so validation later asks for the final
            // asset again.
            if (bemFinal == null) {
                clearBemFinal();
            } else {
                txtBemFinal.setText(bemFinal.getDescricao());
                txtCodigoBemFinal.setText(bemFinal.getCodigo());
            }

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar bem final");
        }
    }

    /**
     * Finder for the end asset. It follows pesquisarBemInicial, writing bemFinal and the end text
     * fields.
     */
    private void pesquisarBemFinal(Object source) {
        try {
            bemFinal = (Bem) Service.entityFinder(DAOFactory.getInstance().getBemDAO(), source);

            txtBemFinal.setText(bemFinal.getDescricao());
            txtCodigoBemFinal.setText(bemFinal.getCodigo());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showError("Bem não encontrado!");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar bem final!");
        }
    }

    /**
     * Clears both end text fields and then drops bemFinal, so print sends 0 for BEM_FINAL until a
     * new lookup succeeds.
     */
    private void clearBemFinal() {
        txtBemFinal.clear();
        txtCodigoBemFinal.clear();
        bemFinal = null;
    }

    /**
     * Resets the start asset the same way, so BEM_INICIAL goes back to 0.
     */
    private void clearBemInicial() {
        txtBemInicial.clear();
        txtCodigoBemInicial.clear();
        bemInicial = null;
    }

    /**
     * Maps the selected sort button to a property path on alias b, checking in the order
     * Identificador, Data Aquisição, Código, Descrição, Valor.
     */
    private String getOrdenacao() {
        if (rdbIdentificador.isSelected()) {
            return "b.identificador";
        } else if (rdbDataAquisicao.isSelected()) {
            return "b.dataCompra";
        } else if (rdbCodigo.isSelected()) {
            return "b.codigo";
        } else if (rdbDescricao.isSelected()) {
            return "b.descricao";
        } else if (rdbValor.isSelected()) {
            return "b.valorCompra";
        } else {
            // Covers rdbTipoBem and also the case where no button is selected, both sorting by the
            // type description.
            return "b.tipoBem.descricao";
        }
    }

}
