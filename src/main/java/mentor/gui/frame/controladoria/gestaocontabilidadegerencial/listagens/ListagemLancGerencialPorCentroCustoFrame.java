/*
 * Builds a Swing form for a report of management-accounting entries grouped by cost center and, on
 * request, generates that report through a service call. The constructor lays out the widgets and
 * seeds default ranges. Focus-lost and button handlers look up cost centers, companies and
 * management accounts, then write each result's id or code and its description back into paired
 * fields. Those fields are the shared state: isValidBeforePrint reads them to check each enabled
 * range, and print copies them, the radio choices and the footer into a CoreRequestContext, runs
 * the listing service, and either exports the returned JasperPrint or reports that it has no
 * pages.
 */
package mentor.gui.frame.controladoria.gestaocontabilidadegerencial.listagens;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ClearUtil;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The panel is its own PrintReportListener: the constructor hands this object to the embedded
 * PrintReportPanel, so the panel's callbacks reach isValidBeforePrint and print below.
 */
public class ListagemLancGerencialPorCentroCustoFrame extends JPanel implements PrintReportListener {

    /**
     * Logs the exceptions that the lookup and print handlers catch; the user only sees a text
     * written into a field or a dialog.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * initComponents must run first because every field touched below is created there; only then
     * can the print panel get its listener and the defaults be written.
     */
    public ListagemLancGerencialPorCentroCustoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // Default management-account range. Both codes have 15 digits, matching
        // setQtdCaracteres(15) and the 2+2+2+2+2+5 digit mask. The final code is all nines, the
        // largest 15-digit value, so it cannot sort below any initial code.
        txtContaGerencial.setText("010000000000000");
        txtContaGerencialFinal.setText("999999999999999");
        // Descriptions start with the not-found text because nothing has been looked up yet; a
        // successful lookup overwrites them.
        txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        txtDescContaGerencial.setText("Plano Conta Gerencial inexistente.");
        txtDescContaGerencialFinal.setText("Plano Conta Gerencial inexistente.");
        // Only the final cost-center id gets a default, 9999999. The initial id starts empty, so
        // turning on the cost-center filter without a lookup stops at the "Informe o Centro Custo
        // inicial." check.
        txtIdCentroCustoFinal.setLong(9999999L);
        // Both company ends default to the logged-in company's id and name. Enabling the company
        // filter without edits therefore gives a one-company range, e.g. 5 to 5, which the
        // final-not-below-initial check accepts.
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());

        // Description fields are display-only; they are filled by the lookups and their error
        // paths, not typed by the user.
        txtDescCentroCustoInicial.setEnabled(false);
        txtDescCentroCustoFinal.setEnabled(false);
        txtDescContaGerencial.setEnabled(false);
        txtDescContaGerencialFinal.setEnabled(false);

        // Each filter checkbox is given its criteria panel. The same checkbox decides in
        // isValidBeforePrint whether that panel's fields are checked, and print sends its state as
        // a FILTRAR_* flag.
        chcFiltrarData.addComponentToControlVisibility(pnlDataCadastro);
        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto);
        chcFiltrarPlanoConta.addComponentToControlVisibility(pnlContaGerencial);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);

        // Preselects one button in each radio group. Setting a selection in code fires no
        // ActionEvent, so rdbAnaliticoActionPerformed does not run here, and chcExibirLancamentos
        // keeps the enabled state it was created with.
        rdbCompetencia.setSelected(true);
        rdbAnalitico.setSelected(true);
        rdbDebito.setSelected(true);
        rdbRealizado.setSelected(true);
    }

    /**
     * Creates every widget and places it with GridBagLayout. On the outer panel only gridy sets
     * the vertical order (rows 0 to 18). Unused row numbers take no space, and all children sit in
     * column 0. Listeners wired here only delegate to the handler methods further down, so
     * behavior changes belong there rather than in this layout code.
     */
    @SuppressWarnings("unchecked")
    
    private void initComponents() {

        // Seven button groups are created here; only the groups that get buttons below constrain a
        // selection.
        GroupTipoRelatorio = new ContatoButtonGroup();
        groupOrderConta = new ContatoButtonGroup();
        groupOrderLancamento = new ContatoButtonGroup();
        groupOrderCC = new ContatoButtonGroup();
        groupProvisao = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        pnlDataCadastro = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        lblInicial = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblFinal = new ContatoLabel();
        pnlCentroCusto = new ContatoPanel();
        lblCentroCustoInicial = new ContatoLabel();
        lblCentroCustoFinal = new ContatoLabel();
        lblDescCentroCustoFinal = new ContatoLabel();
        lblDescCentroCustoInicial = new ContatoLabel();
        txtIdCentroCustoIncial = new ContatoLongTextField();
        txtIdCentroCustoFinal = new ContatoLongTextField();
        btnCentroCustoFinal = new ContatoSearchButton();
        btnCentroCustoInicial = new ContatoSearchButton();
        txtDescCentroCustoInicial = new ContatoTextField();
        txtDescCentroCustoFinal = new ContatoTextField();
        pnlContaGerencial = new ContatoPanel();
        txtDescContaGerencial = new ContatoTextField();
        txtContaGerencial = new ContatoMaskTextField();
        lblContaGerencial = new ContatoLabel();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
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
        chcFiltrarEmpresa = new ContatoCheckBox();
        chcFiltrarPlanoConta = new ContatoCheckBox();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        chcFiltrarData = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        pnlTipoData = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        rdbAmbos = new ContatoRadioButton();
        pnlTipoRelatorio = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        rdbCredito = new ContatoRadioButton();
        rdbDebito = new ContatoRadioButton();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        chcExibirLancamentos = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Date-range panel. Its two fields feed DATA_INICIAL and DATA_FINAL and are checked only
        // while chcFiltrarData is selected.
        pnlDataCadastro.setBorder(BorderFactory.createTitledBorder(null, "Intervalo de Datas", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataCadastro.setMinimumSize(new Dimension(240, 70));
        pnlDataCadastro.setPreferredSize(new Dimension(240, 70));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCadastro.add(txtDataInicial, gridBagConstraints);

        lblInicial.setText("Inicial ");
        pnlDataCadastro.add(lblInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(txtDataFinal, gridBagConstraints);

        lblFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        pnlDataCadastro.add(lblFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Row 2 of the outer grid, directly below its checkbox on row 1. NORTH anchoring pins the
        // fixed 240x70 panel to the top of its cell.
        add(pnlDataCadastro, gridBagConstraints);

        // Cost-center panel layout: ids in column 0 on rows 1 (initial) and 3 (final),
        // descriptions in column 1, search buttons in column 2, and labels on rows 0 and 2.
        pnlCentroCusto.setBorder(BorderFactory.createTitledBorder(null, "Centro de Custo", TitledBorder.CENTER, TitledBorder.TOP));
        pnlCentroCusto.setMinimumSize(new Dimension(652, 120));
        pnlCentroCusto.setPreferredSize(new Dimension(652, 120));

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        lblDescCentroCustoFinal.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCentroCusto.add(lblDescCentroCustoFinal, gridBagConstraints);

        lblDescCentroCustoInicial.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCentroCusto.add(lblDescCentroCustoInicial, gridBagConstraints);

        // Leaving the id field runs the lookup with whatever getLong returns; see
        // pesquisaCentroCustoInicial for how null, zero and negative ids are handled.
        txtIdCentroCustoIncial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroCustoIncialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCentroCustoIncial, gridBagConstraints);

        txtIdCentroCustoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdCentroCustoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCentroCusto.add(txtIdCentroCustoFinal, gridBagConstraints);

        // Both cost-center search buttons pass null, which makes the lookup open a finder dialog
        // instead of a primary-key search.
        btnCentroCustoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlCentroCusto.add(btnCentroCustoFinal, gridBagConstraints);

        btnCentroCustoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCentroCustoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        pnlCentroCusto.add(btnCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCentroCusto.add(txtDescCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCentroCusto.add(txtDescCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // Management-account panel layout: code fields span columns 4-9, descriptions 10-19 and
        // search buttons start at column 20. The initial pair is on row 1, the final pair on row
        // 4, and the labels are on rows 0 and 3.
        pnlContaGerencial.setBorder(BorderFactory.createTitledBorder(null, "Plano Conta Gerencial", TitledBorder.CENTER, TitledBorder.TOP));
        pnlContaGerencial.setMinimumSize(new Dimension(652, 120));
        pnlContaGerencial.setPreferredSize(new Dimension(652, 120));
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(130, 18));
        txtContaGerencial.setPreferredSize(new Dimension(130, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // Limits input to 15 characters, the number of digit slots in the mask set up below.
        txtContaGerencial.setQtdCaracteres(15);

        // The same MaskFormatter serves as default, display and edit formatter, so the dots show
        // whether or not the field has focus. Because the value excludes literals, a 15-digit code
        // such as 010000000000000 maps onto 01.00.00.00.00.00000. If the pattern failed to parse,
        // the stack trace is printed and the field runs without this formatter.
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On focus loss, searches by the field's current text; a match replaces both code and
        // description.
        txtContaGerencial.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtContaGerencialFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(txtContaGerencial, gridBagConstraints);

        lblContaGerencial.setText("Inicial ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlContaGerencial.add(lblContaGerencial, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContaGerencial.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new Dimension(130, 18));
        txtContaGerencialFinal.setPreferredSize(new Dimension(130, 18));
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);

        // Same mask as the initial code field. Both fields must keep matching masks because their
        // refined texts are compared as numbers in validation.
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // On focus loss, searches the final code by its text, the mirror of the initial field's
        // listener.
        txtContaGerencialFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtContaGerencialFinalFocusLost(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        pnlContaGerencial.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaGerencial.add(txtDescContaGerencialFinal, gridBagConstraints);

        // The Pesquisar buttons pass a null code to the account lookup, while the focus-lost path
        // passes the field text.
        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCG.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new Dimension(110, 20));
        btnPesquisarPCGFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPCGFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContaGerencial.add(btnPesquisarPCGFinal, gridBagConstraints);

        // weightx 1.0 on this row gives column 0 of the outer grid all spare horizontal space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlContaGerencial, gridBagConstraints);

        // Report footer component; its getResult() is sent as FECHO by print.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The last row has weighty 1.0 and so takes all spare height. NORTH anchoring keeps the
        // print panel just under the footer instead of centered in that extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Company panel layout: id fields in column 0, names spanning columns 1-7 and search
        // buttons from column 8, with the initial pair on row 1 and the final pair on row 3.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(652, 120));
        pnlEmpresa.setPreferredSize(new Dimension(652, 120));

        // The name field is disabled; only the lookups and the constructor write to it.
        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        txtEmpresaInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        // Pesquisar passes a null id to findEmpresaInicial; the result or error is handled there.
        btnEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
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

        btnEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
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
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        // Leaving a company id field looks the company up. An empty, zero or negative id clears
        // both the id and the name instead.
        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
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

        // Rows 9 and 10 put the company checkbox above its panel, after the account block on rows
        // 7 and 8.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlEmpresa, gridBagConstraints);

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarEmpresa, gridBagConstraints);

        chcFiltrarPlanoConta.setText("Filtrar por Plano de Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(chcFiltrarPlanoConta, gridBagConstraints);

        chcFiltrarCentroCusto.setText("Filtrar Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarCentroCusto, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(chcFiltrarData, gridBagConstraints);

        // Holds two 325-wide panels side by side (columns 0 and 1), 650 in total, inside the 652
        // width used by the filter panels.
        contatoPanel1.setMinimumSize(new Dimension(652, 100));
        contatoPanel1.setPreferredSize(new Dimension(652, 60));

        // This group feeds TIPO_DATA through getTipoLancamento: Competência 0, Liquidação 1, Ambos
        // 2.
        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoData.setMinimumSize(new Dimension(325, 50));
        pnlTipoData.setPreferredSize(new Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoData.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoData.add(rdbLiquidacao, gridBagConstraints);

        groupTipoLancamento.add(rdbAmbos);
        rdbAmbos.setText("Ambos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoData.add(rdbAmbos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlTipoData, gridBagConstraints);

        // Report type: Sintético sends TIPO_RELATORIO 0 and Analítico 1. Clicking either button
        // re-runs habilitarDesabilitarExibirLancamentos.
        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio.setMinimumSize(new Dimension(325, 50));
        pnlTipoRelatorio.setPreferredSize(new Dimension(325, 50));

        GroupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analítico");
        rdbAnalitico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticoActionPerformed(evt);
            }
        });
        pnlTipoRelatorio.add(rdbAnalitico, new GridBagConstraints());

        GroupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintético");
        rdbSintetico.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSinteticoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlTipoRelatorio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel5, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(652, 100));
        contatoPanel2.setPreferredSize(new Dimension(652, 60));

        // Débito sends DEBITO_CREDITO 0 and Crédito 1. Débito sits in column 1 and Crédito in
        // column 3, so Débito appears first.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder(null, "Débito/Crédito", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel6.setMinimumSize(new Dimension(325, 50));
        contatoPanel6.setPreferredSize(new Dimension(325, 50));

        groupOrderConta.add(rdbCredito);
        rdbCredito.setText("Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbCredito, gridBagConstraints);

        groupOrderConta.add(rdbDebito);
        rdbDebito.setText("Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(rdbDebito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        pnlAnaliticoSintetico1.setBorder(BorderFactory.createTitledBorder(null, "Provisionado/Realizado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico1.setMinimumSize(new Dimension(325, 50));
        pnlAnaliticoSintetico1.setPreferredSize(new Dimension(325, 50));

        groupProvisao.add(rdbRealizado);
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
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlAnaliticoSintetico1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel2, gridBagConstraints);

        // Sent as EXIBIR_LANCAMENTO. It is disabled and cleared while Sintético is chosen.
        chcExibirLancamentos.setText("Exibir Lançamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(chcExibirLancamentos, gridBagConstraints);
    }

    /**
     * Opens the finder by passing null. Any lookup exception is logged and shown as the not-found
     * description, while the id field keeps its previous value.
     */
    private void btnCentroCustoInicialActionPerformed(ActionEvent evt) {
        try {
            pesquisaCentroCustoInicial(null);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Looks up the typed id on focus loss. If getLong yields null, pesquisaCentroCustoInicial
     * treats it like the button and opens the finder. Exceptions end in the not-found description.
     */
    private void txtIdCentroCustoIncialFocusLost(FocusEvent evt) {
        try {
            pesquisaCentroCustoInicial(txtIdCentroCustoIncial.getLong());
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Finder for the final cost center; errors leave the final id as it was and show the not-found
     * text.
     */
    private void btnCentroCustoFinalActionPerformed(ActionEvent evt) {
        try {
            pesquisaCentroCustoFinal(null);
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Focus-loss lookup for the final id, with the same null, zero and negative handling as the
     * initial one.
     */
    private void txtIdCentroCustoFinalFocusLost(FocusEvent evt) {
        try {
            pesquisaCentroCustoFinal(txtIdCentroCustoFinal.getLong());
        } catch (CentroCustoNotFoundException | CentroCustoSinteticoException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
        }
    }

    /**
     * Passes a null id to findEmpresaInicial, which hands it to EmpresaUtilities.findEmpresa and
     * handles the outcome.
     */
    private void btnEmpresaInicialActionPerformed(ActionEvent evt) {
        findEmpresaInicial(null);
    }

    private void btnEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    /**
     * Bridges the AWT event to the no-argument overload, which decides between lookup and clear.
     */
    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        txtIdEmpresaFinalFocusLost();
    }

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        txtIdEmpresaInicialFocusLost();
    }

    /**
     * Passes the field's text, not a formatter value, to the account lookup.
     */
    private void txtContaGerencialFocusLost(FocusEvent evt) {
        findPlanoContaGerencial(txtContaGerencial.getText());
    }

    private void txtContaGerencialFinalFocusLost(FocusEvent evt) {
        findPlanoContaGerencialFinal(txtContaGerencialFinal.getText());
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    /**
     * After the finder, validarPlanos runs at once. A final code below the initial one shows an
     * error and clears the final code and description; if either code text is null, the "Informe"
     * message appears.
     */
    private void btnPesquisarPCGFinalActionPerformed(ActionEvent evt) {
        btnPesquisarPCGFinalActionPerformed();
        validarPlanos();
    }

    /**
     * Both report-type buttons call the same toggle, which reads the current selection rather than
     * which button fired.
     */
    private void rdbAnaliticoActionPerformed(ActionEvent evt) {
        habilitarDesabilitarExibirLancamentos();
    }

    private void rdbSinteticoActionPerformed(ActionEvent evt) {
        habilitarDesabilitarExibirLancamentos();
    }

    /**
     * Holds Analítico and Sintético so only one can be selected; the code reads the buttons
     * themselves, not the group.
     */
    private ContatoButtonGroup GroupTipoRelatorio;
    /**
     * Holds Débito and Crédito; print reads only rdbDebito.
     */
    private ContatoButtonGroup groupOrderConta;
    private ContatoButtonGroup groupOrderLancamento;
    private ContatoButtonGroup groupOrderCC;
    private ContatoButtonGroup groupProvisao;
    /**
     * Holds Competência, Liquidação and Ambos, read through getTipoLancamento.
     */
    private ContatoButtonGroup groupTipoLancamento;
    private ContatoButtonGroup groupTipoData;
    private ContatoSearchButton btnCentroCustoFinal;
    private ContatoSearchButton btnCentroCustoInicial;
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    private ContatoCheckBox chcExibirLancamentos;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarPlanoConta;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private ContatoLabel lblCentroCustoFinal;
    private ContatoLabel lblCentroCustoInicial;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoLabel lblDescCentroCustoFinal;
    private ContatoLabel lblDescCentroCustoInicial;
    private ContatoLabel lblFinal;
    private ContatoLabel lblInicial;
    private ContatoPanel pnlAnaliticoSintetico1;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlContaGerencial;
    private ContatoPanel pnlDataCadastro;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlTipoData;
    private ContatoPanel pnlTipoRelatorio;
    /**
     * Print control that calls back into this panel's isValidBeforePrint and print.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbCredito;
    private ContatoRadioButton rdbDebito;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Masked 15-digit account codes. Their refined texts are compared as Longs in validation and
     * sent as CODIGO_GERENCIAL_INICIAL and CODIGO_GERENCIAL_FINAL.
     */
    private ContatoMaskTextField txtContaGerencial;
    private ContatoMaskTextField txtContaGerencialFinal;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescCentroCustoFinal;
    private ContatoTextField txtDescCentroCustoInicial;
    private ContatoTextField txtDescContaGerencial;
    private ContatoTextField txtDescContaGerencialFinal;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    /**
     * Cost-center ids sent as ID_CENTRO_CUSTO_*. They are compared as numbers, so the range runs
     * by id, not by name.
     */
    private ContatoLongTextField txtIdCentroCustoFinal;
    private ContatoLongTextField txtIdCentroCustoIncial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * Three cases by id: a positive id does a primary-key lookup, null opens the finder, and zero
     * or negative does nothing, leaving both fields untouched. Both callers catch the declared
     * exceptions and show the not-found text. For example, typing 0 and leaving the field changes
     * neither the id nor the description.
     */
    private void pesquisaCentroCustoInicial(Long inicial) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        if ((inicial != null) && (inicial > 0L)) {
            CentroCusto centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), inicial);
            centroCustoInicialToScreen(centroCusto);
        } else if (inicial == null) {
            CentroCusto centroCusto = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
            centroCustoInicialToScreen(centroCusto);
        }
    }

    /**
     * A null CentroCusto (an unknown id, or the finder cancelled) shows the "not found" text and
     * leaves the id field as it is.
     */
    private void centroCustoInicialToScreen(CentroCusto centroCusto) {
        if (centroCusto == null) {
            txtDescCentroCustoInicial.setText("Centro Custo inexistente.");
            return;
        }
        // The id is written back so that a finder pick also fills the id field; a key lookup
        // rewrites the same value.
        txtIdCentroCustoIncial.setLong(centroCusto.getIdentificador());
        txtDescCentroCustoInicial.setText(centroCusto.getNome());
    }

    /**
     * Mirrors pesquisaCentroCustoInicial for the final end: a positive id is found by key, null
     * goes through the finder, and other values are ignored.
     */
    private void pesquisaCentroCustoFinal(Long fin) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        if ((fin != null) && (fin > 0L)) {
            CentroCusto centroCustoFinal = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), fin);
            centroCustoFinalToScreen(centroCustoFinal);
        } else if (fin == null) {
            CentroCusto centroCustoFinal = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
            centroCustoFinalToScreen(centroCustoFinal);
        }
    }

    /**
     * A null CentroCusto shows the "not found" text, as centroCustoInicialToScreen does.
     */
    private void centroCustoFinalToScreen(CentroCusto centroCustoFinal) {
        if (centroCustoFinal == null) {
            txtDescCentroCustoFinal.setText("Centro Custo inexistente.");
            return;
        }
        txtIdCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        txtDescCentroCustoFinal.setText(centroCustoFinal.getNome());
    }

    /**
     * Checks each enabled filter in screen order (cost center, account plan, dates, company) and
     * stops at the first failure: it shows one error, moves focus to the field to fix, and returns
     * false. Filters that are not checked are skipped here, yet print still sends their field
     * values. Returns true only when every enabled block passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarCentroCusto.isSelected()) {
            // Null means the field is empty. Both ends must be non-null before the ordering
            // comparison, because comparing Longs with < unboxes them and would throw on null.
            if (txtIdCentroCustoIncial.getLong() == null) {
                DialogsHelper.showError("Informe o Centro Custo inicial.");
                txtIdCentroCustoIncial.requestFocus();
                return false;
            }
            if (txtIdCentroCustoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Centro Custo final.");
                txtIdCentroCustoFinal.requestFocus();
                return false;
            }
            // Equal ids pass; only a final id below the initial one fails. For example, 10 to 7 is
            // rejected and 7 to 7 is accepted.
            if (txtIdCentroCustoFinal.getLong() < txtIdCentroCustoIncial.getLong()) {
                DialogsHelper.showError("Centro Custo inicial não pode ser maior que Centro Custo final.");
                txtIdCentroCustoIncial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarPlanoConta.isSelected()) {
            if (txtContaGerencial.getText() == null) {
                DialogsHelper.showError("Informe o Plano Conta Gerencial inicial.");
                txtContaGerencial.requestFocus();
                return false;
            }
            if (txtContaGerencialFinal.getText() == null) {
                DialogsHelper.showError("Informe o Plano Conta Gerencial final.");
                txtContaGerencialFinal.requestFocus();
                return false;
            }
            // Codes are compared as numbers after refining, so leading zeros don't matter: a
            // refined 010000000000000 parses to 10000000000000.
            if (new Long(ClearUtil.refina(txtContaGerencialFinal.getText())) < new Long(ClearUtil.refina(txtContaGerencial.getText()))) {
                DialogsHelper.showError("Plano Conta Gerencial inicial não pode ser maior que Plano de Conta Gerencial final.");
                txtContaGerencialFinal.requestFocus();
                return false;
            }
            // validarPlanos shows its own dialog when it fails, so this only returns false.
            if (!validarPlanos()) {
                return false;
            }
        }

        if (chcFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so identical start and end dates are allowed.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que a Data final");
                txtDataInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarEmpresa.isSelected()) {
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
            // Here focus goes to the final company, while the cost-center ordering check focuses
            // the initial id.
            if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
                DialogsHelper.showError("Empresa inicial não pode ser maior que Empresa final.");
                txtIdEmpresaFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends every criterion whether or not its filter is on; the FILTRAR_* flags travel with the
     * values. Radio choices become Short codes, and the footer, the selected menu node and default
     * parameters are added. The named service method is expected to return a JasperPrint or null.
     * Only ExceptionService is caught, and it is logged and shown as a generic error.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();

            r.setAttribute("FILTRAR_CENTRO_CUSTO", this.chcFiltrarCentroCusto.isSelectedFlag());
            // Ids go out as getLong returns them, which may be null when a field is empty and its
            // filter is off.
            r.setAttribute("ID_CENTRO_CUSTO_INICIAL", this.txtIdCentroCustoIncial.getLong());
            r.setAttribute("ID_CENTRO_CUSTO_FINAL", this.txtIdCentroCustoFinal.getLong());
            r.setAttribute("FILTRAR_PLANO_GERENCIAL", this.chcFiltrarPlanoConta.isSelectedFlag());
            // Account codes are sent refined, the same transform used for the numeric comparison
            // during validation.
            r.setAttribute("CODIGO_GERENCIAL_INICIAL", ClearUtil.refina(this.txtContaGerencial.getText()));
            r.setAttribute("CODIGO_GERENCIAL_FINAL", ClearUtil.refina(this.txtContaGerencialFinal.getText()));
            r.setAttribute("FILTRAR_DATA", this.chcFiltrarData.isSelectedFlag());
            // Dates may be null here when the date filter is off, because validation only checks
            // them while it is on.
            r.setAttribute("DATA_INICIAL", this.txtDataInicial.getCurrentDate());
            r.setAttribute("DATA_FINAL", this.txtDataFinal.getCurrentDate());
            r.setAttribute("FILTRAR_EMPRESA", this.chcFiltrarEmpresa.isSelectedFlag());
            r.setAttribute("ID_EMPRESA_INICIAL", this.txtIdEmpresaInicial.getLong());
            r.setAttribute("ID_EMPRESA_FINAL", this.txtIdEmpresaFinal.getLong());

            // Short codes built from strings: Sintético gives 0 and Analítico 1; Débito gives 0
            // and Crédito 1.
            r.setAttribute("TIPO_RELATORIO", this.rdbSintetico.isSelected() ? Short.valueOf("0") : Short.valueOf("1"));
            r.setAttribute("DEBITO_CREDITO", this.rdbDebito.isSelected() ? Short.valueOf("0") : Short.valueOf("1"));
            r.setAttribute("TIPO_DATA", this.getTipoLancamento());
            r.setAttribute("PROVISIONAMENTO", this.getProvisionamento());
            r.setAttribute("EXIBIR_LANCAMENTO", this.chcExibirLancamentos.isSelectedFlag());

            r.setAttribute("FECHO", this.completaFechoRelatorioFrame1.getResult());
            // NODO is the menu node selected at print time, taken from MenuDispatcher; PARAMETROS
            // are the report service's default parameters, built with a null argument.
            r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            r.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));

            // The operation name must match the service method; the cast assumes the result is a
            // JasperPrint or null.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensContabilidadeGerencial().execute(r, "gerarListagemLancGerencialPorCentroCusto");
            
            // A null print is treated as a report with no pages. Otherwise op, as received from
            // the print panel, is passed unchanged to RelatorioService.export.
            if (jasperPrint != null) {
                RelatorioService.export(op, jasperPrint);
            } else {
                ContatoDialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros.");
            }
        } catch (ExceptionService ex) {
            // Logs the failure, then shows a fixed message rather than the exception text.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Relatório.");
        }
    }
    
    /**
     * A positive id triggers a lookup. An empty, zero or negative id clears both the id and the
     * name, so typing -3 and leaving the field blanks the company pair.
     */
    private void txtIdEmpresaInicialFocusLost() {
        if ((this.txtIdEmpresaInicial.getLong() != null) && (this.txtIdEmpresaInicial.getLong() > 0L)) {
            findEmpresaInicial(this.txtIdEmpresaInicial.getLong());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Empties the id and the name together.
     */
    private void clearEmpresaInicial() {
        this.txtIdEmpresaInicial.clear();
        this.txtEmpresaInicial.clear();
    }

    /**
     * A found company fills the id and name, and a null result clears both. Not-found writes the
     * exception message into the name field and leaves the typed id; other service errors open a
     * dialog and change neither field.
     */
    private void findEmpresaInicial(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaInicialToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            this.txtEmpresaInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * The name comes from the company's Pessoa, the same source the constructor uses for the
     * logged company.
     */
    private void empresaInicialToScreen(Empresa e) {
        if (e != null) {
            this.txtIdEmpresaInicial.setLong(e.getIdentificador());
            this.txtEmpresaInicial.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Mirror of the initial-company focus handler: a positive id is looked up, anything else
     * clears the final pair.
     */
    private void txtIdEmpresaFinalFocusLost() {
        if ((this.txtIdEmpresaFinal.getLong() != null) && (this.txtIdEmpresaFinal.getLong() > 0L)) {
            findEmpresaFinal(this.txtIdEmpresaFinal.getLong());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        this.txtIdEmpresaFinal.clear();
        this.txtEmpresaFinal.clear();
    }

    /**
     * Same outcomes as findEmpresaInicial, applied to the final id and name fields.
     */
    private void findEmpresaFinal(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaFinalToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            this.txtEmpresaFinal.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void empresaFinalToScreen(Empresa e) {
        if (e != null) {
            this.txtIdEmpresaFinal.setLong(e.getIdentificador());
            this.txtEmpresaFinal.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Button path: passes a null code, so the account utility decides how to search.
     */
    private void btnPesquisarPlanoContaGerencialActionPerformed() {
        findPlanoContaGerencial(null);
    }

    private void btnPesquisarPCGFinalActionPerformed() {
        findPlanoContaGerencialFinal(null);
    }

    /**
     * A found account fills the code and description, and a null result clears both. Not-found
     * writes the message into the code field itself and leaves the old description. Other service
     * errors show a dialog and change nothing.
     */
    private void findPlanoContaGerencial(String identificador) {
        try {
            PlanoContaGerencial planoContaGerencial = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialToScreen(planoContaGerencial);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencial.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Same flow for the final code, except that a service error also clears the final code and
     * description after the dialog.
     */
    private void findPlanoContaGerencialFinal(String identificador) {
        try {
            PlanoContaGerencial planoContaGerencialFinal = PlanoContaGerencialUtilities.findPlanoContaGerencial(identificador);
            planoContaGerencialFinalToScreen(planoContaGerencialFinal);
        } catch (PlanoContaGerencialNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtContaGerencialFinal.setText("Plano de Conta inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaGerencialFinal();
        }
    }

    private void clearPlanoContaGerencial() {
        txtContaGerencial.clear();
        txtDescContaGerencial.clear();
    }

    private void clearPlanoContaGerencialFinal() {
        txtContaGerencialFinal.clear();
        txtDescContaGerencialFinal.clear();
    }

    /**
     * The account's code is set into the masked field as text, and its description goes into the
     * read-only field beside it.
     */
    private void planoContaGerencialToScreen(PlanoContaGerencial planoContaGerencial) {
        if (planoContaGerencial != null) {
            this.txtContaGerencial.setText(planoContaGerencial.getCodigo());
            this.txtDescContaGerencial.setText(planoContaGerencial.getDescricao());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void planoContaGerencialFinalToScreen(PlanoContaGerencial planoContaGerencialFinal) {
        if (planoContaGerencialFinal != null) {
            this.txtContaGerencialFinal.setText(planoContaGerencialFinal.getCodigo());
            this.txtDescContaGerencialFinal.setText(planoContaGerencialFinal.getDescricao());
        } else {
            clearPlanoContaGerencialFinal();
        }
    }

    /**
     * Public check used by the final search button and by isValidBeforePrint. Both texts must be
     * non-null; each is then refined and parsed with Long.parseLong, and the pair passes when
     * final ≥ initial. For example, 10000000000000 against 999999999999999 passes, and equal codes
     * pass too. A refined text that is not a plain number makes parseLong throw
     * NumberFormatException out of this method.
     */
    public boolean validarPlanos() {
        if ((this.txtContaGerencial.getText() != null) && (this.txtContaGerencialFinal.getText() != null)) {
            String aux = ToolString.refina(this.txtContaGerencial.getText());
            Long codigoInicial = Long.parseLong(aux);
            aux = ToolString.refina(this.txtContaGerencialFinal.getText());
            Long codigoFinal = Long.parseLong(aux);

            if (codigoFinal >= codigoInicial) {
                return true;
            }
            // A lower final code gives an error, clears the final code and description, and
            // returns focus to that field.
            DialogsHelper.showError("Conta Contábil Gerencial final deve ser maior que Conta Contábil Gerencial inicial!");
            clearPlanoContaGerencialFinal();
            txtContaGerencialFinal.requestFocus();
            return false;
        }
        // Reached when either text is null.
        DialogsHelper.showError("Informe a Conta Contábil Gerencial inicial e final!");
        return false;
    }

    private Short getProvisionamento() {
        if (this.rdbProvisionado.isSelected()) {
            return Short.valueOf("0");
        }
        if (this.rdbRealizado.isSelected()) {
            return Short.valueOf("1");
        }
        return Short.valueOf("2");
    }

    /**
     * Competência 0, Liquidação 1, otherwise 2 for Ambos; print sends it as TIPO_DATA.
     */
    private Short getTipoLancamento() {
        if (this.rdbCompetencia.isSelected()) {
            return Short.valueOf("0");
        }
        if (this.rdbLiquidacao.isSelected()) {
            return Short.valueOf("1");
        }
        return Short.valueOf("2");
    }

    /**
     * Choosing Sintético disables and unchecks Exibir Lançamentos, so a summary report goes out
     * with that option off. Choosing Analítico only re-enables it, leaving it unchecked until the
     * user ticks it again.
     */
    private void habilitarDesabilitarExibirLancamentos() {
        if (rdbSintetico.isSelected()) {
            chcExibirLancamentos.setEnabled(false);
            chcExibirLancamentos.setSelected(false);
        } else {
            chcExibirLancamentos.setEnabled(true);
        }
    }
}
