/*
 * Swing form that collects filters for an analytic ledger listing of titles and passes them to the
 * title service to produce the report. Three check boxes switch the date, person and company range
 * filters on or off, and each is paired with its own panel of fields. Radio groups choose payable,
 * receivable or all titles, and which due date is printed. Person and company codes are turned
 * into names when a code field loses focus or a search button is pressed, and the result is
 * written back into the form. The form registers itself as the print panel's listener:
 * isValidBeforePrint checks each enabled range, and print copies every field into a
 * CoreRequestContext for TituloService.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.TituloService;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Implements PrintReportListener for its own printReportPanel1, so validation and report
 * generation are both driven from this class once initProperties has registered it.
 */
public class ListagemRazaoAnaliticoTitulosFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Every catch block in this class logs through this logger before it shows a dialog or updates
     * a name field.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Holds the two printed-date radio buttons. print sends DATA_IMPRESSO as 0 when Data
     * Vencimento is chosen and 1 otherwise.
     */
    private ContatoButtonGroup DataImpresso;
    private ContatoButtonGroup ListarTitulos;
    private ContatoSearchButton btnPesquisaEmpresaFinal;
    private ContatoSearchButton btnPesquisaEmpresaInicial;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarFinal;
    /**
     * When checked, isValidBeforePrint requires both dates in order. Its flag is also sent to the
     * service as filtrarData.
     */
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarPessoa;
    /**
     * Supplies the report's closing section. print forwards its getResult() value as the fecho
     * attribute.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblTipoPessoa;
    private ContatoLabel lblTipoPessoaFinal;
    private ContatoPanel pnlData;
    private ContatoPanel pnlDataImpresso;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoPanel pnlPessoa;
    /**
     * Holds the print controls. initProperties makes this form its listener.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoRadioButton rdbTodos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescEmpresaFinal;
    private ContatoTextField txtDescEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    /**
     * initFields sets this to 9999999, so the upper person bound has a value before the user types
     * one.
     */
    private ContatoLongTextField txtIdPessoaFinal;
    private ContatoLongTextField txtIdPessoaInicial;
    private ContatoTextField txtNome;
    private ContatoTextField txtNomeFinal;

    /**
     * Creates new form ListagemRazaoAnaliticoTitulosFrame
     */
    public ListagemRazaoAnaliticoTitulosFrame() {
        // Builds every component first, because the next three steps attach visibility control,
        // register the print listener and write defaults into these fields.
        initComponents();
        initCheckBox();
        initProperties();
        // Runs last. It dereferences the logged company and the user group returned by
        // StaticObjects, so both must be available when the form is built.
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // All groups and widgets are created before any layout, so the GridBag placements below
        // can refer to any of them.
        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        ListarTitulos = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        jLabel3 = new ContatoLabel();
        lblTipoPessoa = new ContatoLabel();
        txtNome = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        txtIdPessoaInicial = new ContatoLongTextField();
        btnPesquisarFinal = new ContatoButton();
        txtNomeFinal = new ContatoTextField();
        lblTipoPessoaFinal = new ContatoLabel();
        jLabel4 = new ContatoLabel();
        txtIdPessoaFinal = new ContatoLongTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel1 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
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
        pnlFiltrarPessoa = new ContatoPanel();
        chkFiltrarPessoa = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();

        // The date panel has labels on grid row 2 and date fields on row 3, with the initial date
        // in column 0 and the final date in column 1.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissão", TitledBorder.CENTER, TitledBorder.TOP));

        lblCodInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("    Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        // The date panel goes in row 1 of this container. Each filter check box row sits directly
        // above its range panel: pnlFiltrarPessoa in row 2 over pnlPessoa in row 3, and
        // pnlFiltrarEmpresa in row 4 over pnlEmpresa in row 5.
        add(pnlData, gridBagConstraints);

        // The person panel grid uses column 0 for the code, column 1 for the name and column 2 for
        // the search button. Rows 0 and 1 hold the initial person and rows 2 and 3 hold the final
        // person.
        pnlPessoa.setBorder(BorderFactory.createTitledBorder(null, "Pessoa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlPessoa.setMinimumSize(new Dimension(452, 101));
        pnlPessoa.setPreferredSize(new Dimension(452, 101));

        jLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(jLabel3, gridBagConstraints);

        lblTipoPessoa.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPessoa.add(lblTipoPessoa, gridBagConstraints);

        txtNome.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPessoa.add(txtNome, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa.add(btnPesquisar, gridBagConstraints);

        txtIdPessoaInicial.setToolTipText("Código da Pessoa");
        // Leaving the initial code field starts a lookup only for a positive code. The filtering
        // happens in the no-argument txtIdPessoaInicialFocusLost().
        txtIdPessoaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa.add(txtIdPessoaInicial, gridBagConstraints);

        btnPesquisarFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarFinal.setText("Pesquisar");
        btnPesquisarFinal.setMinimumSize(new Dimension(110, 20));
        btnPesquisarFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa.add(btnPesquisarFinal, gridBagConstraints);

        txtNomeFinal.putClientProperty("ACCESS", 0);
        txtNomeFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtNomeFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlPessoa.add(txtNomeFinal, gridBagConstraints);

        lblTipoPessoaFinal.setText("Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 3);
        pnlPessoa.add(lblTipoPessoaFinal, gridBagConstraints);

        jLabel4.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 3);
        pnlPessoa.add(jLabel4, gridBagConstraints);

        txtIdPessoaFinal.setToolTipText("Código da Pessoa");
        // Same rule as for the initial code: only a positive final code is looked up when the
        // field loses focus.
        txtIdPessoaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlPessoa.add(txtIdPessoaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlPessoa, gridBagConstraints);

        // weighty 1.0 gives this bottom row any spare vertical space, and NORTH keeps the print
        // panel at the top of that row, so the form stays packed upward.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Listar Títulos", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel1.setMinimumSize(new Dimension(449, 46));
        contatoPanel1.setPreferredSize(new Dimension(449, 46));

        // Each radio button joins ListarTitulos, which makes the three choices exclusive. Which of
        // them are enabled, and which starts selected, is decided later by
        // liberarTipoTituloPagRec.
        ListarTitulos.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(rdbPagamento, gridBagConstraints);

        ListarTitulos.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel1.add(rdbRecebimento, gridBagConstraints);

        ListarTitulos.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // The company panel uses the same layout as the person panel: code, description and search
        // button in columns 0 to 2, with the initial fields on row 1 and the final fields on row
        // 3.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresas", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(452, 101));
        pnlEmpresa.setPreferredSize(new Dimension(452, 101));

        contatoLabel3.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        // On focus loss the field's value is passed on even when it is null. A null value takes
        // the same FinderFrame path as the search button, so leaving an empty company code opens
        // the finder.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        // Same behaviour for the final company code: an empty field leads to
        // findEmpresaFinal(null) and the finder.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtDescEmpresaFinal, gridBagConstraints);

        btnPesquisaEmpresaInicial.setPreferredSize(new Dimension(110, 20));
        btnPesquisaEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaInicial, gridBagConstraints);

        btnPesquisaEmpresaFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisaEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnPesquisaEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlEmpresa, gridBagConstraints);

        // Each filter check box sits alone in an untitled bordered panel and is fixed at 445 by 24
        // pixels for its minimum, preferred and maximum size.
        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarPessoa.setText("Filtrar Pessoa");
        chkFiltrarPessoa.setMaximumSize(new Dimension(445, 24));
        chkFiltrarPessoa.setMinimumSize(new Dimension(445, 24));
        chkFiltrarPessoa.setPreferredSize(new Dimension(445, 24));
        pnlFiltrarPessoa.add(chkFiltrarPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarData.setText("Filtrar Data");
        chkFiltrarData.setMaximumSize(new Dimension(445, 24));
        chkFiltrarData.setMinimumSize(new Dimension(445, 24));
        chkFiltrarData.setPreferredSize(new Dimension(445, 24));
        pnlFiltrarData.add(chkFiltrarData, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        chkFiltrarEmpresa.setMaximumSize(new Dimension(445, 24));
        chkFiltrarEmpresa.setMinimumSize(new Dimension(445, 24));
        chkFiltrarEmpresa.setPreferredSize(new Dimension(445, 24));
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Offers two choices. initFields preselects rdbImpressoDataVencimento, so one choice
        // exists from the start.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que será impresso", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new Dimension(449, 45));
        pnlDataImpresso.setPreferredSize(new Dimension(449, 45));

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
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Delegates to the no-argument overload, which drops empty and non-positive codes before any
     * lookup.
     */
    private void txtIdPessoaInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaInicialFocusLost
        txtIdPessoaInicialFocusLost();
    }//GEN-LAST:event_txtIdPessoaInicialFocusLost

    /**
     * The button passes null instead of the typed code. How a null id is resolved is left to
     * PessoaUtilities.findPessoa.
     */
    private void btnPesquisarFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarFinalActionPerformed
        findPessoaFinal(null);
    }//GEN-LAST:event_btnPesquisarFinalActionPerformed

    private void txtIdPessoaFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaFinalFocusLost
        txtIdPessoaFinalFocusLost();
    }//GEN-LAST:event_txtIdPessoaFinalFocusLost

    /**
     * Same as the final-person button: null is passed and the result fills the initial-person
     * fields.
     */
    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        findPessoaInicial(null);
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void txtNomeFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNomeFinalActionPerformed
    }//GEN-LAST:event_txtNomeFinalActionPerformed

    /**
     * Passes the typed code, or null when the field is empty, to pesquisaEmpresaInicial.
     */
    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaInicialFocusLost
        pesquisaEmpresaInicial(txtIdEmpresaInicial.getLong());
    }//GEN-LAST:event_txtIdEmpresaInicialFocusLost

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaFinalFocusLost
        findEmpresaFinal(txtIdEmpresaFinal.getLong());
    }//GEN-LAST:event_txtIdEmpresaFinalFocusLost

    /**
     * An explicit null forces the interactive finder, whatever code is currently typed.
     */
    private void btnPesquisaEmpresaInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaEmpresaInicialActionPerformed
        pesquisaEmpresaInicial(null);
    }//GEN-LAST:event_btnPesquisaEmpresaInicialActionPerformed

    private void btnPesquisaEmpresaFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaEmpresaFinalActionPerformed
        findEmpresaFinal(null);
    }//GEN-LAST:event_btnPesquisaEmpresaFinalActionPerformed

    /**
     * Copies every form value into the request whether or not its filter is checked; the filtrar
     * flags are sent alongside the values. For example, Recebimento with Data Vencimento Base
     * gives pagRec (short) 1 and DATA_IMPRESSO 1. A service failure is logged and shown as a
     * generic error dialog instead of being thrown.
     */
    @Override
    public void print(String name, int op) {

        CoreRequestContext request = new CoreRequestContext();
        // Each check box flag is converted with intValue() before it is stored, so the request
        // carries plain ints for the three filter switches.
        request.setAttribute("filtrarData", chkFiltrarData.isSelectedFlag().intValue());
        request.setAttribute("filtrarPessoa", chkFiltrarPessoa.isSelectedFlag().intValue());
        request.setAttribute("filtrarEmpresa", chkFiltrarEmpresa.isSelectedFlag().intValue());
        request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        request.setAttribute("idPessoaInicial", txtIdPessoaInicial.getLong());
        request.setAttribute("idPessoaFinal", txtIdPessoaFinal.getLong());
        request.setAttribute("idEmpresaInicial", txtIdEmpresaInicial.getLong());
        request.setAttribute("idEmpresaFinal", txtIdEmpresaFinal.getLong());
        // 0 means Data Vencimento and 1 means Data Vencimento Base. Because of the ButtonGroup,
        // anything other than the first button gives 1.
        request.setAttribute("DATA_IMPRESSO", rdbImpressoDataVencimento.isSelected() ? 0 : 1);
        request.setAttribute("opcao", op);
        request.setAttribute("pagRec", rdbPagamento.isSelected() ? (short) 0 : rdbRecebimento.isSelected() ? (short) 1 : (short) 3);
        request.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());

        try {
            // Hands the whole request to TituloService under the
            // GERAR_LISTAGEM_RAZAO_ANALITICO_TITULOS operation.
            ServiceFactory.getTituloService().execute(request, TituloService.GERAR_LISTAGEM_RAZAO_ANALITICO_TITULOS);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the compiled Jasper file path by appending the listing's file name to the directory
     * returned by CoreReportUtil.getPathListagens().
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_RAZAO_ANALITICO_TITULOS.jasper";
    }

    /**
     * Checks run in the order date, person, company and stop at the first failure, which shows a
     * message and moves focus to the field at fault. Filters that are not checked are not
     * validated, so their fields may be empty or out of order.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (chkFiltrarData.isSelected()) {
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Equal dates pass. Only a final date strictly earlier than the initial date is
            // rejected.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        if (chkFiltrarPessoa.isSelected()) {
            if (txtIdPessoaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a pessoa inicial.");
                txtIdPessoaInicial.requestFocus();
                return false;
            }
            if (txtIdPessoaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a pessoa final.");
                txtIdPessoaFinal.requestFocus();
                return false;
            }
            // Both codes are known to be non-null here, so unboxing for the comparison cannot
            // throw. For example, initial 10 and final 5 fails, while 10 and 10 passes.
            if (txtIdPessoaFinal.getLong() < txtIdPessoaInicial.getLong()) {
                ContatoDialogsHelper.showError("Pessoa Final não pode ser menor que a Pessoa Inicial.");
                txtIdPessoaFinal.requestFocus();
                return false;
            }
        }
        if (chkFiltrarEmpresa.isSelected()) {
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa inicial.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            }
            if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
            // Applies the same ordering rule to company codes: the final code must be at least the
            // initial code.
            if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
                ContatoDialogsHelper.showError("Empresa final não pode ser menor que a Empresa inicial.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Skips null, zero and negative codes, so clearing the field leaves the name field showing its
     * previous text.
     */
    private void txtIdPessoaInicialFocusLost() {
        if (txtIdPessoaInicial.getLong() != null && txtIdPessoaInicial.getLong() > 0L) {
            findPessoaInicial(txtIdPessoaInicial.getLong());
        }
    }

    /**
     * A person who is not found or is inactive only changes the name text and keeps the typed
     * code, so print still sends that code. A service error shows a dialog and leaves both fields
     * unchanged.
     */
    private void findPessoaInicial(Long id) {
        try {
            Pessoa pessoa = PessoaUtilities.findPessoa(id);
            pessoaInicialToScreen(pessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            txtNome.setText("Pessoa inicial inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            txtNome.setText("Pessoa inativa.");
        }
    }

    /**
     * A null result clears both the code and the name. The company handlers, by contrast, keep the
     * code and only write a message.
     */
    private void pessoaInicialToScreen(Pessoa pessoa) {
        if (pessoa != null) {
            txtIdPessoaInicial.setLong(pessoa.getIdentificador());
            txtNome.setText(pessoa.getNome());
        } else {
            txtIdPessoaInicial.clear();
            txtNome.clear();
        }
    }

    private void txtIdPessoaFinalFocusLost() {
        if (txtIdPessoaFinal.getLong() != null && txtIdPessoaFinal.getLong() > 0L) {
            findPessoaFinal(txtIdPessoaFinal.getLong());
        }
    }

    /**
     * Mirrors findPessoaInicial but writes to the final-person fields and messages.
     */
    private void findPessoaFinal(Long id) {
        try {
            Pessoa pessoa = PessoaUtilities.findPessoa(id);
            pessoaFinalToScreen(pessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            txtNomeFinal.setText("Pessoa final inexistente.");
        } catch (ExceptionNotActive ex) {
            logger.error(ex.getClass(), ex);
            txtNomeFinal.setText("Pessoa inativa.");
        }
    }

    /**
     * As for the initial person, a null result empties both final fields.
     */
    private void pessoaFinalToScreen(Pessoa pessoa) {
        if (pessoa != null) {
            txtIdPessoaFinal.setLong(pessoa.getIdentificador());
            txtNomeFinal.setText(pessoa.getNome());
        } else {
            txtIdPessoaFinal.clear();
            txtNomeFinal.clear();
        }
    }

    /**
     * The name and description fields are disabled because lookups fill them. The company range
     * starts with the logged company as both bounds, giving a one-company range by default.
     */
    private void initFields() {
        txtNome.setEnabled(false);
        txtNomeFinal.setEnabled(false);
        txtDescEmpresaFinal.setEnabled(false);
        txtDescEmpresaInicial.setEnabled(false);
        // Only the final person code gets a default. The initial code stays empty, so Filtrar
        // Pessoa still needs an initial code before printing.
        txtIdPessoaFinal.setLong(9999999L);
        // Placeholder text stays until a successful lookup replaces it.
        txtNomeFinal.setText("Pessoa inexistente!");
        txtNome.setText("Pessoa inexistente!");
        // Must run after the radio buttons exist. It enables and selects the Listar Títulos
        // choices permitted for the user's group.
        liberarTipoTituloPagRec();
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        rdbImpressoDataVencimento.setSelected(true);


    }

    /**
     * A null argument opens an interactive search through FinderFrame.findOne; a code is looked up
     * by primary key. A service error is only logged, and both company fields keep their current
     * values.
     */
    private void pesquisaEmpresaInicial(Long Inicial) {
        if (Inicial == null) {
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
     * A null company writes a not-found message but keeps the code already in the id field, so
     * that typed id is still what print sends.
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
     * Mirrors pesquisaEmpresaInicial, feeding empresaFinalToScreen instead.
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
     * Same rule as for the initial company: on null only the description changes.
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
     * Registers each range panel with its filter check box through
     * addComponentToControlVisibility, pairing dates with pnlData, companies with pnlEmpresa and
     * persons with pnlPessoa.
     */
    private void initCheckBox() {
        chkFiltrarData.addComponentToControlVisibility(pnlData);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkFiltrarPessoa.addComponentToControlVisibility(pnlPessoa);
    }

    /**
     * Setting this form as the print panel's listener links that panel to print and
     * isValidBeforePrint. The form also gets its ACCESS client property here.
     */
    private void initProperties() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());
        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbTodos.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbTodos.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbTodos.setEnabled(Boolean.TRUE);
            rdbTodos.setSelected(Boolean.TRUE);
        }
    }
}
