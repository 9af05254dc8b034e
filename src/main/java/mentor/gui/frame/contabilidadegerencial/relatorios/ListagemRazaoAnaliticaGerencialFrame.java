/*
 * Builds a report-filter form for the managerial analytic ledger listing and sends the chosen
 * filters to the managerial chart-of-accounts service when printing. The constructor lays out the
 * widgets, registers this panel as listener of the print panel and of the filter check boxes, and
 * hides the date, account and company blocks until their check boxes are ticked. Focus-lost
 * handlers and search buttons turn typed account codes and company ids into the descriptions shown
 * beside them. isValidBeforePrint checks each ticked filter, and print copies every field,
 * ordering choice and radio selection into one CoreRequestContext for the
 * "gerarRelatorioListagemRazaoAnaliticaGerencial" service command.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Panel that is at once the print listener, an AfterShow target and the ActionListener for its own
 * filter check boxes and date-type radio buttons, so all toggle logic for those widgets goes
 * through actionPerformed.
 */
public class ListagemRazaoAnaliticaGerencialFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener {

    /**
     * Shared logger for lookup and print failures; each call passes the exception so its stack
     * trace is kept alongside the message.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPlanoConta;
    private ContatoCheckBox chkFiltrarCentroCusto;
    /**
     * Embedded closing-text component; print forwards its getResult() as the FECHO attribute.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Groups the two date-type radios; the selection decides tipoData in print and, through
     * actionPerformed, which report-type radio gets selected.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel6;
    /**
     * Range picker for cost centres; its initial and final identifiers feed both the validation
     * and the centroCustoInicial/centroCustoFinal attributes.
     */
    private RangeEntityFinderFrame entityFinderCentroCusto;
    /**
     * Neither radio in this group is selected at start, so print orders accounts by identifier
     * until "Código" is chosen.
     */
    private ContatoButtonGroup groupOrderConta;
    /**
     * No radio here is selected at start either; with nothing chosen print orders entries by
     * value, descending.
     */
    private ContatoButtonGroup groupOrderLancamento;
    /**
     * The selection here becomes the PROVISIONADO_INICIAL/PROVISIONADO_FINAL pair in print;
     * "Realizado" starts selected.
     */
    private ContatoButtonGroup groupProvisao;
    /**
     * Competência/Liquidação choice sent as tipoLancamento; "Competência" starts selected and is
     * also moved by the date-type radios.
     */
    private ContatoButtonGroup groupTipoRelatoio;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoPanel pnlAnaliticoSintetico1;
    private ContatoPanel pnlAnaliticoSintetico2;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlPlanoContas;
    /**
     * Print panel; initPropriets registers this panel as its listener, which is how print and
     * isValidBeforePrint are reached.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCentroCustoLancamento;
    private ContatoRadioButton rdbCodigoPlanoConta;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataLancamento;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbIdLancamento;
    private ContatoRadioButton rdbIdPlanoConta;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbTodos;
    private ContatoRadioButton rdbValorLancamento;
    /**
     * Masked fifteen-digit account code for the start of the range; its text is looked up on focus
     * loss and parsed as a number in validarPlanos.
     */
    private ContatoMaskTextField txtContaGerencial;
    private ContatoMaskTextField txtContaGerencialFinal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescContaGerencialFinal;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Typed company identifiers bounding the company range; they are read with getLong, which
     * yields null when the field is empty.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * Order matters: initComponents must create every widget before the later steps attach
     * listeners, hide panels, set the cost-centre DAO and link the cost-centre picker to its check
     * box.
     */
    public ListagemRazaoAnaliticaGerencialFrame() {
        initComponents();
        initPropriets();
        initFields();
        setBaseDAO();
        initPanel();
    }

    /**
     * Builds every widget and the grid-bag layout. The outer panel's vertical order comes from
     * gridy, not from the order of the add calls: 0 date-type radios, 1–2 date filter, 3–4 account
     * filter, 5–6 company filter, 8–9 cost-centre filter, 10 ordering choices, 11 report type and
     * provision, 15 closing text, 16 print panel.
     */
    private void initComponents() {

        groupOrderConta = new ContatoButtonGroup();
        groupOrderLancamento = new ContatoButtonGroup();
        groupProvisao = new ContatoButtonGroup();
        groupTipoRelatoio = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        pnlDatas = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlPlanoContas = new ContatoPanel();
        lblContaGerencial = new ContatoLabel();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCGFinal = new ContatoButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new ContatoPanel();
        txtEmpresaInicial = new ContatoTextField();
        btnEmpresaInicial = new ContatoButton();
        btnEmpresaFinal = new ContatoButton();
        txtEmpresaFinal = new ContatoTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtIdEmpresaInicial = new ContatoLongTextField();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        entityFinderCentroCusto = new RangeEntityFinderFrame();
        chcFiltrarEmpresa = new ContatoCheckBox();
        chcFiltrarData = new ContatoCheckBox();
        chcFiltrarPlanoConta = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        pnlAnaliticoSintetico2 = new ContatoPanel();
        rdbLiquidacao = new ContatoRadioButton();
        rdbCompetencia = new ContatoRadioButton();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        rdbIdPlanoConta = new ContatoRadioButton();
        rdbCodigoPlanoConta = new ContatoRadioButton();
        contatoPanel6 = new ContatoPanel();
        rdbDataLancamento = new ContatoRadioButton();
        rdbIdLancamento = new ContatoRadioButton();
        rdbCentroCustoLancamento = new ContatoRadioButton();
        rdbValorLancamento = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();

        // The date block starts hidden (initFields) and is shown by habilitarDesabilitarDatas when
        // chcFiltrarData is ticked.
        pnlDatas.setBorder(BorderFactory.createTitledBorder(""));
        pnlDatas.setMinimumSize(new Dimension(652, 50));
        pnlDatas.setPreferredSize(new Dimension(652, 50));

        contatoLabel1.setText("Data Inicial ");
        // A fresh constraints object is created before each add so settings from the previous
        // widget, such as insets or gridwidth, do not carry over.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // With gridx and gridy left at their relative defaults, this label takes the first cell
        // and the next label lands to its right, giving a two-column date row.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDatas, gridBagConstraints);

        pnlPlanoContas.setBorder(BorderFactory.createTitledBorder(null, "Conta Contábil Gerencial", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlPlanoContas.setMinimumSize(new Dimension(652, 120));
        pnlPlanoContas.setPreferredSize(new Dimension(652, 120));

        lblContaGerencial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContas.add(lblContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // Fifteen characters matches the fifteen digit slots in the mask below (2+2+2+2+2+5).
        txtContaGerencial.setQtdCaracteres(15);

        try {
            // With literal characters excluded, the value holds only the digits and the dots are
            // for display; using the same formatter for default, display and edit keeps the field
            // formatted whether or not it has focus. A ParseException here can come only from the
            // pattern itself, and it leaves the field without a mask after printing the trace.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Leaving the field resolves whatever code was typed into a description via
        // findPlanoContaGerencial.
        txtContaGerencial.addFocusListener(new FocusAdapter() {
                public void focusLost(FocusEvent evt) {
                txtContaGerencialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContas.add(txtContaGerencial, gridBagConstraints);

        txtDescContaGerencial.setMinimumSize(new Dimension(350, 18));
        txtDescContaGerencial.setPreferredSize(new Dimension(350, 18));
        // The description is filled by lookups, not typed.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContas.add(txtDescContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The weight on the last column absorbs extra width, so the code, description and button
        // stay packed against the left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContas.add(btnPesquisarPCG, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPlanoContas.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new Dimension(130, 18));;
        txtContaGerencialFinal.setPreferredSize(new Dimension(130, 18));
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);

        try {
            // Same fifteen-digit mask as the initial account field, so both ends of the range hold
            // codes of the same shape.
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The final code is resolved on focus loss the same way, but through
        // findPlanoContaGerencialFinal so only the final fields change.
        txtContaGerencialFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtContaGerencialFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlPlanoContas.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencialFinal.setMinimumSize(new Dimension(350, 18));
        txtDescContaGerencialFinal.setPreferredSize(new Dimension(350, 18));
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContas.add(txtDescContaGerencialFinal, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCGFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 16;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Vertical weight on the bottom row pushes both account rows to the top of the
        // fixed-height panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContas.add(btnPesquisarPCGFinal, gridBagConstraints);

        // The account block sits in row 4, right under its check box in row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(pnlPlanoContas, gridBagConstraints);

        // Closing-text component and print panel take the last rows; the print panel's vertical
        // weight absorbs leftover height so the filters stay at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        // Company range block, hidden until chcFiltrarEmpresa is ticked; each end has an id field,
        // a disabled name field and a search button.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder("Empresa"));
        pnlEmpresa.setMinimumSize(new Dimension(652, 120));
        pnlEmpresa.setPreferredSize(new Dimension(652, 120));

        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        // The name field is disabled because it mirrors the company found for the id rather than
        // accepting input.
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaInicial.setMinimumSize(new Dimension(350, 18));
        txtEmpresaInicial.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        btnEmpresaInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.setMinimumSize(new Dimension(109, 20));
        btnEmpresaInicial.setPreferredSize(new Dimension(110, 20));
        btnEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.setMinimumSize(new Dimension(109, 20));
        btnEmpresaFinal.setPreferredSize(new Dimension(110, 20));
        btnEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        txtEmpresaFinal.setMinimumSize(new Dimension(350, 18));
        txtEmpresaFinal.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaFinal.setMinimumSize(new Dimension(120, 18));
        txtIdEmpresaFinal.setPreferredSize(new Dimension(120, 18));
        // Leaving the final id field either looks the company up or clears both final fields,
        // depending on the value typed.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        txtIdEmpresaInicial.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaInicial.setMinimumSize(new Dimension(120, 18));
        txtIdEmpresaInicial.setPreferredSize(new Dimension(120, 18));
        // Leaving the initial id field runs the positive-id check in txtIdEmpresaInicialFocusLost.
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel4, gridBagConstraints);

        jLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // Holds just the cost-centre check box; the range picker itself goes in the next row
        // outside this border.
        pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new Dimension(652, 35));
        pnlFiltrarCentroCusto.setPreferredSize(new Dimension(652, 35));

        chkFiltrarCentroCusto.setText("Filtrar Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroCusto.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        // Cost-centre range picker in row 9; its visibility is tied to chkFiltrarCentroCusto in
        // initPanel rather than in actionPerformed.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(entityFinderCentroCusto, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(chcFiltrarEmpresa, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarData, gridBagConstraints);

        chcFiltrarPlanoConta.setText("Filtrar por Plano de Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarPlanoConta, gridBagConstraints);

        // Report-type block; its selection is sent as tipoLancamento and is also changed when the
        // user picks a date type at the top.
        pnlAnaliticoSintetico2.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlAnaliticoSintetico2.setMinimumSize(new Dimension(325, 60));
        pnlAnaliticoSintetico2.setPreferredSize(new Dimension(325, 50));


        groupTipoRelatoio.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico2.add(rdbLiquidacao, gridBagConstraints);

        groupTipoRelatoio.add(rdbCompetencia);
        rdbCompetencia.setSelected(true);
        rdbCompetencia.setText("Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico2.add(rdbCompetencia, gridBagConstraints);

        // Placed in column 1 of contatoPanel1, to the right of the provision block in column 0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAnaliticoSintetico2, gridBagConstraints);


        // Provision block with three mutually exclusive choices that print turns into a start/end
        // pair of provision codes.
        pnlAnaliticoSintetico1.setBorder(BorderFactory.createTitledBorder(null, "Provisionado/Realizado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico1.setMinimumSize(new Dimension(325, 60));
        pnlAnaliticoSintetico1.setPreferredSize(new Dimension(325, 50));


        groupProvisao.add(rdbRealizado);
        rdbRealizado.setSelected(true);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbRealizado, gridBagConstraints);

        groupProvisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbProvisionado, gridBagConstraints);

        groupProvisao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAnaliticoSintetico1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel1, gridBagConstraints);



        // Account ordering; "Código" switches print to the code column, and any other state orders
        // by identifier.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Ordem Plano Conta", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMinimumSize(new Dimension(325, 60));
        contatoPanel4.setPreferredSize(new Dimension(325, 60));

        groupOrderConta.add(rdbIdPlanoConta);
        rdbIdPlanoConta.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbIdPlanoConta, gridBagConstraints);

        groupOrderConta.add(rdbCodigoPlanoConta);
        rdbCodigoPlanoConta.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(rdbCodigoPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel4, gridBagConstraints);

        // Entry ordering; by their gridx values the four radios appear left to right as
        // Identificador, Centro Custo, Data, Valor, which differs from the order they are added.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Ordem Lançamentos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel6.setMinimumSize(new Dimension(325, 60));
        contatoPanel6.setPreferredSize(new Dimension(325, 60));

        groupOrderLancamento.add(rdbDataLancamento);
        rdbDataLancamento.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbDataLancamento, gridBagConstraints);

        groupOrderLancamento.add(rdbIdLancamento);
        rdbIdLancamento.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbIdLancamento, gridBagConstraints);

        groupOrderLancamento.add(rdbCentroCustoLancamento);
        rdbCentroCustoLancamento.setText("Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbCentroCustoLancamento, gridBagConstraints);

        groupOrderLancamento.add(rdbValorLancamento);
        rdbValorLancamento.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        contatoPanel6.add(rdbValorLancamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel2, gridBagConstraints);

        // The two date-type radios are added with default constraints, so they sit side by side;
        // rdbDataCadastro is selected later, in initFields.
        contatoButtonGroup1.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel3.add(rdbDataCadastro, new GridBagConstraints());

        contatoButtonGroup1.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista/Liquidação");
        contatoPanel3.add(rdbDataPrevista, new GridBagConstraints());


        // Spanning two columns in row 0 puts the date-type choice above every filter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel3, gridBagConstraints);

    }

    /**
     * Resolves the typed initial code as soon as the field loses focus.
     */
    private void txtContaGerencialFocusLost(FocusEvent evt) {
        findPlanoContaGerencial(txtContaGerencial.getText());
    }

    /**
     * Passing null makes findPlanoContaGerencial open the finder dialog instead of looking up a
     * typed code.
     */
    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        findPlanoContaGerencial(null);
    }

    /**
     * Same as the initial field, for the final end of the range.
     */
    private void txtContaGerencialFinalFocusLost(FocusEvent evt) {
        findPlanoContaGerencialFinal(txtContaGerencialFinal.getText());
    }

    private void btnPesquisarPCGFinalActionPerformed(ActionEvent evt) {
        findPlanoContaGerencialFinal(null);
    }

    /**
     * Passes null to findEmpresaInicial, so EmpresaUtilities.findEmpresa receives no typed id.
     */
    private void btnEmpresaInicialActionPerformed(ActionEvent evt) {
        findEmpresaInicial(null);
    }

    private void btnEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * Delegates to the no-argument overload, which checks the id before looking it up.
     */
    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        txtIdEmpresaFinalFocusLost();
    }

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        txtIdEmpresaInicialFocusLost();
    }

    /**
     * Reads every filter field whether or not its check box is ticked; the filtrar* flags tell the
     * report which ranges to apply, and the toggle handlers clear hidden fields so unused ranges
     * arrive empty or null. Everything goes into one CoreRequestContext handed to the managerial
     * chart-of-accounts service.
     */
    public void print(String name, int op) {

        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        // Both account codes go through ToolString.refina before being sent, the same treatment
        // validarPlanos applies before parsing them.
        String aux = ToolString.refina(txtContaGerencial.getText());
        String aux2 = ToolString.refina(txtContaGerencialFinal.getText());

        //Ordem Conta;
        String orderConta = "";

        //Ordem Lancamento
        String orderLancamento = "";

        // These strings are SQL ordering fragments naming report columns, so a changed column
        // alias in the report query has to be mirrored here.
        if (rdbCodigoPlanoConta.isSelected()) {
            orderConta = " PC.CODIGO";
        } else {
            orderConta = " PC.ID_PLANO_CONTA_GERENCIAL";
        }

        // The first selected radio wins; when none is selected, as right after opening the form,
        // the last branch applies and entries are ordered by " l.valor desc".
        if (rdbIdLancamento.isSelected()) {
            orderLancamento = "l.id_lancamento_ctb_gerencial";
        } else if (rdbCentroCustoLancamento.isSelected()) {
            orderLancamento = "c.nome";
        } else if (rdbDataLancamento.isSelected()) {
            orderLancamento = "l.data_cadastro";
        } else {
            // The trailing "desc" makes value the one descending order offered.
            orderLancamento = " l.valor desc";
        }

        CoreRequestContext request = new CoreRequestContext();
        // isSelectedFlag is sent as returned for the date, account and company flags, while the
        // cost-centre flag below is converted with intValue, so the report receives an int for
        // that one.
        request.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        request.setAttribute("dataInicial", dataInicial);
        request.setAttribute("dataFinal", dataFinal);

        request.setAttribute("filtrarConta", chcFiltrarPlanoConta.isSelectedFlag());
        // contaInicial and contaFinal are the refined texts as strings, not the parsed numbers
        // used in validation.
        request.setAttribute("contaInicial", aux);
        request.setAttribute("contaFinal", aux2);

        request.setAttribute("filtrarEmpresa", chcFiltrarEmpresa.isSelectedFlag());
        // getLong yields null when the field is empty, which is the case whenever the company
        // filter is unticked.
        request.setAttribute("idEmpInicial", txtIdEmpresaInicial.getLong());
        request.setAttribute("idEmpFinal", txtIdEmpresaFinal.getLong());
        request.setAttribute("ORDEM_CONTA", orderConta);
        request.setAttribute("ORDEM_LANCAMENTO", orderLancamento);
        request.setAttribute("opcao", op);
        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        request.setAttribute("filtrarCentroCusto", chkFiltrarCentroCusto.isSelectedFlag().intValue());
        request.setAttribute("centroCustoInicial", entityFinderCentroCusto.getIdentificadorCodigoInicial());
        request.setAttribute("centroCustoFinal", entityFinderCentroCusto.getIdentificadorCodigoFinal());
        // The currently selected menu node is passed along as "nodo".
        request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
        // Appends the default report parameters built for the logged-in company to the same
        // request.
        request.addAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));


        // Realizado and Provisionado each send one code as both start and end; the remaining case
        // sends PROVISAO as start and REALIZADO as end, so the report receives two differing codes
        // instead of a single one.
        if (rdbRealizado.isSelected()) {
            request.setAttribute("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
            request.setAttribute("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
        } else if (rdbProvisionado.isSelected()) {
            request.setAttribute("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
            request.setAttribute("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
        } else {
            request.setAttribute("PROVISIONADO_INICIAL", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
            request.setAttribute("PROVISIONADO_FINAL", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
        }

        // Any state other than Competência selected, including Liquidação, sends LIQUIDACAO.
        if (rdbCompetencia.isSelected()) {
            request.setAttribute("tipoLancamento", EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue());
        } else {
            request.setAttribute("tipoLancamento", EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue());

        }

        // tipoData is sent as a Short: 0 when the cadastro/competência date is chosen, 1
        // otherwise.
        if (rdbDataCadastro.isSelected()) {
            request.setAttribute("tipoData", (short) (0));
        } else {
            request.setAttribute("tipoData", (short) (1));

        }

        // Service failures are logged and shown in a dialog; the exception is handled here and
        // print returns normally.
        try {
            ServiceFactory.getPlanoContaGerencialService().execute(request, "gerarRelatorioListagemRazaoAnaliticaGerencial");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");

        }
    }

    /**
     * Runs the checks for each ticked filter in order: dates, account range, company range,
     * cost-centre range. The first failing check shows its message, focuses the offending field
     * and returns false; with no filter ticked, or every ticked filter valid, the result is true.
     * retValue carries just the result of the date and account checks.
     */
    public boolean isValidBeforePrint(String name) {
        boolean retValue = false;

        if (chcFiltrarData.isSelected()) {
            retValue = validarDatas();
            if (!retValue) {
                return false;
            }
        }

        if (chcFiltrarPlanoConta.isSelected()) {
            retValue = validarPlanos();
            if (!retValue) {
                return false;
            }
        }

        if (chcFiltrarEmpresa.isSelected()) {

            // Example: initial id 5 and final id 3 fail the third branch; equal ids pass, so a
            // single company is a valid range.
            if (txtIdEmpresaInicial.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa inicial.");
                txtIdEmpresaInicial.requestFocus();
                return false;
            } else if (txtIdEmpresaFinal.getLong() == null) {
                DialogsHelper.showError("Informe a Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            } else if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
                // Compared after unboxing; both values are known non-null from the branches above.
                DialogsHelper.showError("Empresa inicial não pode ser maior que Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }

        }

        // Cost-centre problems use an info dialog rather than an error dialog. The identifiers are
        // cast to Long for comparison; initial 7 and final 4 are rejected, while 4 and 4 pass.
        if (chkFiltrarCentroCusto.isSelected()) {
            if (entityFinderCentroCusto.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Centro de Custo Inicial");
                entityFinderCentroCusto.requestFocus();
                return false;
            } else if (entityFinderCentroCusto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Centro de Custo Final");
                entityFinderCentroCusto.requestFocus();
                return false;
            } else if ((Long) entityFinderCentroCusto.getIdentificadorCodigoInicial() > (Long) entityFinderCentroCusto.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Centro de Custo Inicial não pode ser maior que o Centro de Custo Final");
                entityFinderCentroCusto.requestFocus();
                return false;
            }

        }

        return true;
    }

    /**
     * Nothing needs to run after the panel is shown; all setup happens in the constructor.
     */
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Both dates are required; the final date may equal the initial one but not precede it.
     * Example: initial on the 10th and final on the 5th shows the error and focuses the final
     * date.
     */
    public boolean validarDatas() {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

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

        // before() is strict, so equal dates pass this check.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Compares the two codes as numbers after refining them with ToolString.refina, so the check
     * depends on the refined text parsing as a long. Example: codes parsing to 200 and 100 fail,
     * clear the final fields and move focus there; text that does not parse shows the "Informe"
     * message without clearing anything.
     */
    public boolean validarPlanos() {

        // If either text is null, the same "Informe" message is shown as for text that does not
        // parse.
        if (txtContaGerencial.getText() != null && txtContaGerencialFinal.getText() != null) {
            String aux = ToolString.refina(txtContaGerencial.getText());
            Long codigoInicial;
            Long codigoFinal;
            try {
                codigoInicial = Long.parseLong(aux);
                aux = ToolString.refina(txtContaGerencialFinal.getText());
                codigoFinal = Long.parseLong(aux);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe a Conta Contábil Gerencial inicial e final!");
                return false;
            }

            // Using >= lets a range of a single account through.
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Conta Contábil Gerencial final deve ser maior que Conta Contábil Gerencial inicial!");
                // Just the final end is reset, since it is the side reported as too small.
                clearPlanoContaGerencialFinal();
                txtContaGerencialFinal.requestFocus();
                return false;
            }

        } else {
            DialogsHelper.showError("Informe a Conta Contábil Gerencial inicial e final!");
            return false;
        }
    }

    /**
     * A null identifier opens the finder for managerial accounts; otherwise the typed code is
     * looked up. Either result goes to planoContaGerencialToScreen, which clears both fields on
     * null. A not-found lookup writes its message into the code field and leaves the description
     * as it was; a service error shows a dialog and changes no field.
     */
    private void findPlanoContaGerencial(String identificador) {
        try {
            if (identificador == null) {
                PlanoContaGerencial planoContaGerencial = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
                planoContaGerencialToScreen(planoContaGerencial);
            } else {
                PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
                planoContaGerencialToScreen(planoContaGerencial);
            }
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            // The masked code field receives the message text, not a code.
            txtContaGerencial.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Mirrors findPlanoContaGerencial for the final end of the range, writing into the final code
     * and description fields.
     */
    private void findPlanoContaGerencialFinal(String identificador) {
        try {
            if (identificador == null) {
                PlanoContaGerencial planoContaGerencialFinal = (PlanoContaGerencial) FinderFrame.findOne(DAOFactory.getInstance().getPlanoContaGerencialDAO());
                planoContaGerencialFinalToScreen(planoContaGerencialFinal);
            } else {
                PlanoContaGerencial planoContaGerencialFinal = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
                planoContaGerencialFinalToScreen(planoContaGerencialFinal);
            }
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // In the final-account lookup, a service error clears the final account fields.
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Clears code and description together so a description never sits beside an empty code.
     */
    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
    }

    private void clearPlanoContaGerencialFinal() {
        txtContaGerencialFinal.clear();
        txtDescContaGerencialFinal.clear();
    }

    /**
     * Copies code and description of the found account; a null account, from the finder or the
     * lookup, clears both fields.
     */
    private void planoContaGerencialToScreen(PlanoContaGerencial planoContaGerencial) {
        if (planoContaGerencial != null) {
            txtContaGerencial.setText(planoContaGerencial.getCodigo());
            txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    /**
     * Same as planoContaGerencialToScreen for the final fields.
     */
    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {
        if (planoContaGerencialFinal != null) {
            txtContaGerencialFinal.setText(planoContaGerencialFinal.getCodigo());
            txtDescContaGerencialFinal.setText(planoContaGerencialFinal.getDescricao());
        } else {
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Looks up positive ids only; an empty, zero or negative value clears both initial company
     * fields, so the name never shows a company for an id that is no longer there.
     */
    private void txtIdEmpresaInicialFocusLost() {
        if (txtIdEmpresaInicial.getLong() != null && txtIdEmpresaInicial.getLong() > 0) {
            findEmpresaInicial(txtIdEmpresaInicial.getLong());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Id and name are cleared as a pair so validation and display stay in step.
     */
    private void clearEmpresaInicial() {
        txtIdEmpresaInicial.clear();
        txtEmpresaInicial.clear();
    }

    /**
     * Resolves the id through EmpresaUtilities.findEmpresa and shows the result. When the company
     * is not found, the exception message goes into the name field while the typed id stays, so
     * validation still sees an id; service errors show a dialog and change no field.
     */
    private void findEmpresaInicial(Long identificador) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(identificador);
            empresaInicialToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            // The id field keeps the typed value; the name field shows the message.
            txtEmpresaInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows the company's identifier and its person's name; null clears both fields.
     */
    private void empresaInicialToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaInicial.setLong(e.getIdentificador());
            txtEmpresaInicial.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Same rule as for the initial company: positive ids are looked up, anything else clears the
     * final fields.
     */
    private void txtIdEmpresaFinalFocusLost() {
        if (txtIdEmpresaFinal.getLong() != null && txtIdEmpresaFinal.getLong() > 0) {
            findEmpresaFinal(txtIdEmpresaFinal.getLong());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtIdEmpresaFinal.clear();
        txtEmpresaFinal.clear();
    }

    /**
     * Mirrors findEmpresaInicial for the final end of the range.
     */
    private void findEmpresaFinal(Long identificador) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(identificador);
            empresaFinalToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            txtEmpresaFinal.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same as empresaInicialToScreen, for the final id and name fields.
     */
    private void empresaFinalToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaFinal.setLong(e.getIdentificador());
            txtEmpresaFinal.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Registers this panel with the print panel as its PrintReportListener and gives the
     * closing-text component this panel to repaint; the ACCESS client property is set as well.
     */
    private void initPropriets(){
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Hooks this panel's actionPerformed to the three filter check boxes and the two date-type
     * radios, disables the description fields and hides the three filter blocks. setSelected does
     * not fire an action event, and the listener is added afterwards anyway, so selecting
     * rdbDataCadastro here does not run its handler; the matching Competência default comes from
     * initComponents.
     */
    private void initFields(){

        chcFiltrarData.addActionListener(this);
        chcFiltrarEmpresa.addActionListener(this);
        chcFiltrarPlanoConta.addActionListener(this);
        txtDescContaGerencial.setEnabled(false);
        txtDescContaGerencialFinal.setEnabled(false);
        pnlDatas.setVisible(false);
        pnlEmpresa.setVisible(false);
        pnlPlanoContas.setVisible(false);
        rdbDataCadastro.setSelected(true);
        rdbDataCadastro.addActionListener(this);
        rdbDataPrevista.addActionListener(this);
    }

    /**
     * Gives the cost-centre range picker the DAO it searches.
     */
    private void setBaseDAO() {
        entityFinderCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }

    /**
     * The cost-centre picker is passed to the check box's addComponentToControlVisibility with
     * true; no branch in actionPerformed handles this filter.
     */
    private void initPanel(){
        chkFiltrarCentroCusto.addComponentToControlVisibility(entityFinderCentroCusto, true);
    }

    /**
     * Dispatches by event source. The date-type radios drive the report type in one direction:
     * picking the cadastro date selects Competência and picking the forecast date selects
     * Liquidação, while choosing a report type directly leaves the date type untouched.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarData)) {
            habilitarDesabilitarDatas();
        } else if (e.getSource().equals(chcFiltrarEmpresa)) {
            habilitarDesabilitarEmpresa();
        } else if (e.getSource().equals(chcFiltrarPlanoConta)) {
            habilitarDesabilidatPlanoConta();
        }else if(e.getSource().equals(rdbDataCadastro)){
            // setSelected on the paired radio fires no action event, so this cannot loop back into
            // actionPerformed.
            rdbCompetencia.setSelected(true);
        }else if(e.getSource().equals(rdbDataPrevista)){
            rdbLiquidacao.setSelected(true);
        }
    }

    /**
     * Unticking clears both dates before hiding them, so print then sends null dates alongside the
     * unticked flag.
     */
    private void habilitarDesabilitarDatas(){
        if(chcFiltrarData.isSelected()){
            pnlDatas.setVisible(true);
        }else{
            txtDataInicial.clear();
            txtDataFinal.clear();
            pnlDatas.setVisible(false);
        }
    }

    /**
     * Ticking prefills both ends with the logged-in company's id and name, so the default range is
     * that single company, e.g. id 3 to 3; unticking hides the block and clears all four fields.
     */
    private void habilitarDesabilitarEmpresa(){
        if(chcFiltrarEmpresa.isSelected()){
            pnlEmpresa.setVisible(true);
            txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
            txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
            txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        }else{
            pnlEmpresa.setVisible(false);
            txtIdEmpresaInicial.clear();
            txtIdEmpresaFinal.clear();
            txtEmpresaInicial.clear();
            txtEmpresaFinal.clear();
        }
    }

    /**
     * Ticking fills the widest default range, from 010000000000000 to 999999999999999, and puts a
     * not-found placeholder into both descriptions until a lookup on focus loss replaces it;
     * unticking hides the block and clears all four fields.
     */
    private void habilitarDesabilidatPlanoConta(){
        if(chcFiltrarPlanoConta.isSelected()){
            pnlPlanoContas.setVisible(true);
            txtContaGerencial.setText("010000000000000");
            txtContaGerencialFinal.setText("999999999999999");
            txtDescContaGerencial.setText("Conta Gerencial inexistente!");
            txtDescContaGerencialFinal.setText("Conta Gerencial inexistente!");
        }else{
            pnlPlanoContas.setVisible(false);
            txtContaGerencial.clear();
            txtContaGerencialFinal.clear();
            txtDescContaGerencial.clear();
            txtDescContaGerencialFinal.clear();
        }
    }
}
