/*
 * Swing panel that collects filters for the LISTAGEM_TITULOS_SEM_COBRANCA.jasper report and passes
 * them to RelatorioService for export. Each filter group has its own checkbox: the two date pairs,
 * the company id pair and the carteira range. The date and company panels start hidden, and
 * actionPerformed shows or hides them as their checkboxes change. The embedded PrintReportPanel
 * calls back through PrintReportListener. isValidBeforePrint checks the active filters, then print
 * builds a parameter map that nulls the values of unchecked date and company filters and adds the
 * chosen sort column. Company ids that are typed or picked are resolved to Empresa records so the
 * company name shows beside each id.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the PrintReportListener of printReportPanel1 and as the ActionListener of chkData and
 * chkEmpresa. All filter state lives in the Swing fields below and is read only when the report is
 * validated and printed.
 */
public class ListagemTitulosSemCobrancaFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener {

    /**
     * Records ExceptionService failures from report export and from company lookups; both are
     * logged here rather than rethrown.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkFiltrarCarteiraDestino;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    /**
     * Holds the five sort radio buttons so at most one is selected at a time; setFields preselects
     * rdbIdTitulo and getOrdenacao turns the selection into a column expression.
     */
    private ContatoButtonGroup groupOrdenacao;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblDataVencimentoFinal;
    private ContatoLabel lblDataVencimentoInicial;
    private ContatoPanel pnlCarteiraDestino;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    /**
     * Range finder for carteira records; its DAO is set in the constructor and its initial and
     * final identifiers are read as Long by validation and by print.
     */
    private RangeEntityFinderFrame rangeCarteiraDestino;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbIdTitulo;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbValor;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataVencimentoFinal;
    private ContatoDateTextField txtDataVencimentoInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * The steps run in this order because initComponents creates every field the later calls
     * touch. addEvent then wires the two filter checkboxes, setFields prefills the company fields
     * with the logged company, and initPanels hides the date and company panels so they match
     * their unchecked boxes at start.
     */
    public ListagemTitulosSemCobrancaFrame() {
        initComponents();
        addEvent();
        setFields();
        initPanels();
        // Registers this panel so the print panel calls isValidBeforePrint and then print on it.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        chkFiltrarCarteiraDestino.addComponentToControlVisibility(rangeCarteiraDestino);
        // Gives the range finder the carteira DAO from CoreDAOFactory that it looks records up in.
        rangeCarteiraDestino.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        chkFiltrarCarteiraDestino.setSelected(false);
    }

    /**
     * Creates and lays out every component in a GridBagLayout. By gridy, the outer rows run:
     * emission dates (1), due dates (2), company checkbox (3), company panel (4), carteira
     * checkbox (5), carteira panel (6), sort panel (7), report closing panel (8) and print panel
     * (9).
     */
    private void initComponents() {
        groupOrdenacao = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlDataVencimento = new ContatoPanel();
        lblDataVencimentoInicial = new ContatoLabel();
        lblDataVencimentoFinal = new ContatoLabel();
        txtDataVencimentoInicial = new ContatoDateTextField();
        txtDataVencimentoFinal = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtIdEmpresaInicial = new ContatoLongTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtDescEmpresaInicial = new ContatoTextField();
        txtDescEmpresaFinal = new ContatoTextField();
        btnPesquisaEmpresaInicial = new ContatoSearchButton();
        btnPesquisaEmpresaFinal = new ContatoSearchButton();
        pnlOrdenacao = new ContatoPanel();
        rdbIdTitulo = new ContatoRadioButton();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        chkData = new ContatoCheckBox();
        chkEmpresa = new ContatoCheckBox();
        pnlCarteiraDestino = new ContatoPanel();
        rangeCarteiraDestino = new RangeEntityFinderFrame();
        chkFiltrarCarteiraDestino = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The empty titled border draws a frame with no caption around the pair of emission date
        // fields.
        pnlDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(260, 60));
        lblDataEmissaoInicial.setText("  Data Emissão Inicial   ");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(lblDataEmissaoInicial, gridBagConstraints);

        lblDataEmissaoFinal.setText("  Data Emissão Final   ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        // Only the final emission date has a focus listener, so the order check in verificaData
        // runs when the user leaves that field; leaving the initial field triggers no check.
        txtDataEmissaoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataEmissaoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataEmissao, gridBagConstraints);

        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(300, 60));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(300, 60));
        lblDataVencimentoInicial.setText("Data Vencimento Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(lblDataVencimentoInicial, gridBagConstraints);

        lblDataVencimentoFinal.setText("Data Vencimento Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(lblDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        // Same for the final due date: leaving it runs verificaData, which re-checks both date
        // pairs, not just the due pair.
        txtDataVencimentoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataVencimentoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel is the only outer component with vertical weight, so it takes all spare
        // height and, with anchor NORTH, the rows above stay together at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 3, 0);
        add(printReportPanel1, gridBagConstraints);

        // Company range panel: the ids sit on rows 1 and 3, each with a read-only name field and a
        // search button beside it, and the labels sit on rows 0 and 2.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(470, 120));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(470, 120));
        contatoLabel3.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        // Leaving the initial id field looks the company up by the typed id; when the field yields
        // null, pesquisaEmpresaInicial opens the finder instead.
        txtIdEmpresaInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        txtIdEmpresaFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        // The search button passes null to pesquisaEmpresaInicial, which forces the finder dialog
        // instead of a primary-key lookup.
        btnPesquisaEmpresaInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaEmpresaInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaEmpresaFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Sort options panel; the selected button decides the ORDENAR value passed to the report.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenar Relatório Inferior", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(280, 100));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(280, 100));
        groupOrdenacao.add(rdbIdTitulo);
        rdbIdTitulo.setText("Nº do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdTitulo, gridBagConstraints);

        groupOrdenacao.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        groupOrdenacao.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        groupOrdenacao.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        groupOrdenacao.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlOrdenacao, gridBagConstraints);

        // chkData controls both date panels at once, so validation and print treat the emission
        // and due ranges as one filter: either all four dates are required or none is sent.
        chkData.setText("Filtrar por Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 100, 0, 0);
        add(chkData, gridBagConstraints);

        chkEmpresa.setText("Filtrar por Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 100, 0, 0);
        add(chkEmpresa, gridBagConstraints);

        rangeCarteiraDestino.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeCarteiraDestino.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCarteiraDestino.add(rangeCarteiraDestino, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlCarteiraDestino, gridBagConstraints);

        // When checked, validation requires both carteira range ends, and print sends this box's
        // flag as FILTRAR_CART_DESTINO.
        chkFiltrarCarteiraDestino.setText("Filtrar Carteira Destino");
        chkFiltrarCarteiraDestino.setMaximumSize(new java.awt.Dimension(200, 23));
        chkFiltrarCarteiraDestino.setMinimumSize(new java.awt.Dimension(200, 23));
        chkFiltrarCarteiraDestino.setPreferredSize(new java.awt.Dimension(200, 23));
        chkFiltrarCarteiraDestino.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarCarteiraDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 100, 0, 0);
        add(chkFiltrarCarteiraDestino, gridBagConstraints);
    }

    /**
     * Both final-date focus handlers share verificaData, so both pairs are re-checked whichever
     * final field lost focus.
     */
    private void txtDataEmissaoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaData();
    }

    private void txtDataVencimentoFinalFocusLost(java.awt.event.FocusEvent evt) {
        verificaData();
    }

    /**
     * The value from getLong decides the path in pesquisaEmpresaInicial: a number triggers a
     * primary-key lookup and null opens the finder.
     */
    private void txtIdEmpresaInicialFocusLost(java.awt.event.FocusEvent evt) {
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }

    /**
     * Mirrors the initial handler for the final company id, going through findEmpresaFinal.
     */
    private void txtIdEmpresaFinalFocusLost(java.awt.event.FocusEvent evt) {
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }

    private void btnPesquisaEmpresaInicialActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisaEmpresaInicial(null);
    }

    private void btnPesquisaEmpresaFinalActionPerformed(java.awt.event.ActionEvent evt) {
        findEmpresaFinal(null);
    }

    private void chkFiltrarCarteiraDestinoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Called by the print panel once isValidBeforePrint has passed; op is handed unchanged to
     * RelatorioService.exportSQL. The parameter map is built from the current screen state, and a
     * failed export is logged and shown in an error dialog, not rethrown.
     */
    public void print(String name, int op) {
        HashMap h = new HashMap();
        // The LEACH_ keys carry each checkbox's flag, while the value keys below are nulled when
        // their checkbox is off. For example, with chkData clear all four date keys are null even
        // if dates remain typed in the hidden fields.
        h.put("LEACH_DATA", chkData.isSelectedFlag());
        h.put("LEACH_EMPRESA", chkEmpresa.isSelectedFlag());
        // getCurrentDate supplies the values, so each date key holds a Date or null.
        h.put("DATA_EMISSAO_INICIAL", (chkData.isSelected()) ? txtDataEmissaoInicial.getCurrentDate() : null);
        h.put("DATA_EMISSAO_FINAL", (chkData.isSelected()) ? txtDataEmissaoFinal.getCurrentDate() : null);
        h.put("DATA_VENCIMENTO_INICIAL", (chkData.isSelected()) ? txtDataVencimentoInicial.getCurrentDate() : null);
        h.put("DATA_VENCIMENTO_FINAL", (chkData.isSelected()) ? txtDataVencimentoFinal.getCurrentDate() : null);
        // With chkEmpresa checked, validation has already required both ids with the initial not
        // above the final, for example 2 and 7. Unchecked, both keys are null, and
        // enabledDisabledEmpresa has already cleared the fields.
        h.put("ID_EMPRESA_INICIAL", (chkEmpresa.isSelected()) ? txtIdEmpresaInicial.getLong() : null);
        h.put("ID_EMPRESA_FINAL", (chkEmpresa.isSelected()) ? txtIdEmpresaFinal.getLong() : null);
        h.put("ORDENAR", getOrdenacao());
        h.put("FILTRAR_CART_DESTINO", chkFiltrarCarteiraDestino.isSelectedFlag());
        // Unlike the date and company values, the carteira ids are not nulled by their checkbox;
        // they are sent as read, next to the FILTRAR_CART_DESTINO flag. The cast assumes the range
        // finder returns a Long or null, since any other type throws ClassCastException.
        h.put("ID_CART_DEST_INICIAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoInicial());
        h.put("ID_CART_DEST_FINAL", (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal());
        try {
            // The report file path is built by plain concatenation onto
            // CoreReportUtil.getPathListagens, so that path must end with a separator.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens()
                    + "LISTAGEM_TITULOS_SEM_COBRANCA.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    /**
     * Runs before print and stops at the first failing rule: it shows a dialog, moves focus to the
     * offending field and returns false, so the user fixes one problem at a time. The checks run
     * in order: company, then dates, then carteira.
     */
    public boolean isValidBeforePrint(String name) {

        if (chkEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError(" Empresa Inicial é um campo obrigatório.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError(" Empresa Final é um campo obrigatório.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            } else if (txtIdEmpresaInicial.getLong() > txtIdEmpresaFinal.getLong()) {
                DialogsHelper.showError(" Empresa Final não pode ser menor do que a Empresa Inicial");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }
        }
        // Presence and the order of each date pair are checked here; verificaData also checks the
        // order on focus loss of the final fields.
        if (chkData.isSelected()) {
            // The presence checks come first so the before() comparisons below never see a null
            // date.
            if (txtDataEmissaoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Emissão Inicial!");
                txtDataEmissaoInicial.requestFocus();
                return false;
            }
            if (txtDataEmissaoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Emissão Final!");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            if (txtDataVencimentoInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Vencimento Inicial!");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }
            if (txtDataVencimentoFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Vencimento Final!");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
            // before() is strict, so equal initial and final dates pass. A final date earlier than
            // the initial fails here even when verificaData never ran because focus never left the
            // final field.
            if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
                DialogsHelper.showError("A Data Emissão Final não pode ser menor que a Data Emissão Inicial");
                txtDataEmissaoFinal.requestFocus();
                return false;
            }
            if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
                DialogsHelper.showError("A Data Vencimento Final não pode ser menor que a Data Vencimento Inicial");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }
        }
        // The carteira checks use info dialogs rather than error dialogs. Both ends must be set,
        // and the initial identifier may equal but not exceed the final: 4 to 4 passes and 5 to 4
        // fails.
        if (chkFiltrarCarteiraDestino.isSelected()) {
            if (rangeCarteiraDestino.getIdentificadorCodigoInicial() == null || rangeCarteiraDestino.getIdentificadorCodigoFinal() == null) {
                ContatoDialogsHelper.showInfo("Informe o Carteira de Destino Inicial e Final.");
                rangeCarteiraDestino.requestFocus();
                return false;
            }
            if ((Long) rangeCarteiraDestino.getIdentificadorCodigoInicial() > (Long) rangeCarteiraDestino.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showInfo("Carteira de Destino Inicial não deve ser Maior que Carteira de Destino Final.");
                rangeCarteiraDestino.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Compares only pairs with both dates filled, so a half-filled pair is left to
     * isValidBeforePrint. An out-of-order final date is cleared after the error while the initial
     * stays: an emission initial on day 10 and a final on day 5 clears the final field. Each pair
     * is checked on its own, so both finals can be cleared in one call.
     */
    private void verificaData() {
        Date dataEmissaoInicial = txtDataEmissaoInicial.getCurrentDate();
        Date dataEmissaoFinal = txtDataEmissaoFinal.getCurrentDate();
        Date dataVencimentoInicial = txtDataVencimentoInicial.getCurrentDate();
        Date dataVencimentoFinal = txtDataVencimentoFinal.getCurrentDate();

        if ((dataEmissaoInicial != null) && (dataEmissaoFinal != null)) {
            if (dataEmissaoFinal.before(dataEmissaoInicial)) {
                ContatoDialogsHelper.showError("A Data Emissão Final não pode ser menor que a Data Emissão Inicial");
                txtDataEmissaoFinal.clear();
            }
        }
        if ((dataVencimentoInicial != null) && (dataVencimentoFinal != null)) {
            if (dataVencimentoFinal.before(dataVencimentoInicial)) {
                ContatoDialogsHelper.showError("A Data Vencimento Final não pode ser menor que a Data Vencimento Inicial");
                txtDataVencimentoFinal.clear();
            }
        }
    }

    /**
     * Null means the finder was asked for, either from the search button or from an id field that
     * yields null; a value is looked up by primary key. A failing lookup is only logged, so the
     * fields keep what was typed and the name is not updated.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {

        if (Inicial == null) {
            // The result goes straight to empresaInicialToScreen, so a null result from the finder
            // is shown the same way as a missing company.
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaInicialToScreen(empresa);
        } else if (Inicial != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Inicial);
                empresaInicialToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * A null company replaces only the name text; the id field keeps its typed value, so
     * validation still sees an id. A found company overwrites both the id and the name, taking the
     * name from its Pessoa.
     */
    private void empresaInicialToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaInicial.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaInicial.setLong(empresa.getIdentificador());
            txtDescEmpresaInicial.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Same lookup as pesquisaEmpresaInicial, but the results are written to the final fields
     * through empresaFinalToScreen.
     */
    private void findEmpresaFinal(Long Final) {

        if (Final == null) {
            Empresa empresa = (Empresa) FinderFrame.findOne(DAOFactory.getInstance().getEmpresaDAO());
            empresaFinalToScreen(empresa);
        } else if (Final != null) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getEmpresaDAO(), Final);
                empresaFinalToScreen(empresa);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Null writes only the "Empresa inexistente." text into the final name field; a found company
     * sets both the final id and the name.
     */
    private void empresaFinalToScreen(Empresa empresa) {
        if (empresa == null) {
            txtDescEmpresaFinal.setText("Empresa inexistente.");
        } else if (empresa != null) {
            txtIdEmpresaFinal.setLong(empresa.getIdentificador());
            txtDescEmpresaFinal.setText(empresa.getPessoa().getNome());
        }
    }

    /**
     * Maps the selected radio button to the ORDENAR column expression, testing the buttons in this
     * order; for example, with rdbValor selected it returns "t.valor". The last else returns
     * "t.id_titulo", the same as rdbIdTitulo, and covers the case where no button is selected.
     */
    private String getOrdenacao() {
        if (rdbDataVencimento.isSelected())
            return "t.data_vencimento";
        else if (rdbNomePessoa.isSelected())
            return "p.nome";
        else if (rdbIdTitulo.isSelected())
            return "t.id_titulo";
        else if (rdbIdPessoa.isSelected())
            return "t.id_pessoa";
        else if (rdbValor.isSelected())
            return "t.valor";
        else
            return "t.id_titulo";
    }

    /**
     * Prefills both company ends with the logged company, so ticking only the company filter gives
     * a one-company range. The name fields are disabled because they only display lookup results,
     * and selecting rdbIdTitulo sets the default sort.
     */
    private void setFields() {
        txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescEmpresaFinal.setEnabled(false);
        txtDescEmpresaInicial.setEnabled(false);
        rdbIdTitulo.setSelected(true);
    }

    /**
     * Routes checkbox events by source. Only chkData and chkEmpresa are registered with this
     * listener; chkFiltrarCarteiraDestino has its own handler.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkData)) {
            enabledDisabledData();
        } else if (e.getSource().equals(chkEmpresa)) {
            enabledDisabledEmpresa();
        }
    }

    /**
     * Registers this panel as the action listener of the two checkboxes that actionPerformed
     * handles.
     */
    private void addEvent() {
        chkData.addActionListener(this);
        chkEmpresa.addActionListener(this);
    }

    /**
     * Checking refills both ends with the logged company, discarding any ids typed earlier.
     * Unchecking hides the panel and clears all four fields, so a hidden company filter leaves no
     * ids behind.
     */
    private void enabledDisabledEmpresa() {
        if (chkEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        } else {
            pnlEmpresa.setVisible(false);
            txtDescEmpresaInicial.clear();
            txtDescEmpresaFinal.clear();
            txtIdEmpresaInicial.clear();
            txtIdEmpresaFinal.clear();
        }
    }

    /**
     * Checking shows both date panels and clears all four dates, so each activation starts empty
     * and validation requires fresh entries. Unchecking only hides the panels, leaving values that
     * print ignores because chkData is off.
     */
    private void enabledDisabledData() {
        if (chkData.isSelected()) {
            pnlDataEmissao.setVisible(true);
            pnlDataVencimento.setVisible(true);
            txtDataEmissaoFinal.clear();
            txtDataEmissaoInicial.clear();
            txtDataVencimentoFinal.clear();
            txtDataVencimentoInicial.clear();
        } else {
            pnlDataEmissao.setVisible(false);
            pnlDataVencimento.setVisible(false);
        }
    }

    /**
     * Hides the date and company panels to match their unchecked checkboxes at start; the carteira
     * range is handled in the constructor through its own checkbox instead.
     */
    private void initPanels() {
        pnlDataEmissao.setVisible(false);
        pnlDataVencimento.setVisible(false);
        pnlEmpresa.setVisible(false);
    }
}
