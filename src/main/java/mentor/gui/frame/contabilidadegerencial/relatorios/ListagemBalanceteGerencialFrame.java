/*
 * Collects the filters for a managerial trial-balance listing and sends them to the
 * plan-of-accounts service as attributes of a CoreRequestContext under the operation name
 * "gerarRelatorioListagemBalanceteGerencial". The constructor builds the widgets, sets default
 * radio choices, prefills the account-code range and the logged company, gives the cost-center
 * finder its DAO, and ties that finder to a checkbox; each later step uses components that
 * initComponents creates. Focus-lost and button handlers look up accounts and companies and copy
 * code and description, or id and name, back into paired fields. The print panel is given this
 * object as its listener, so isValidBeforePrint and print read those same fields. The grade radios
 * 1–5 disable the ordering radios, and grade 6 enables them again.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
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
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.utilities.planocontagerencial.PlanoContaGerencialUtilities;
import mentor.utilities.planocontagerencial.exceptions.PlanoContaGerencialNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemBalanceteGerencialFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Shared by all lookup and print handlers to log service and not-found exceptions before a
     * dialog is shown or a field is overwritten.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoButton btnPesquisarPCG;
    private ContatoButton btnPesquisarPCGFinal;
    /**
     * When checked, print sends IMPRIMIR = 1, otherwise 0.
     */
    private ContatoCheckBox chcImprirmir;
    /**
     * Gates the cost-center range: its flag is sent to the service, and isValidBeforePrint checks
     * the finder's codes only while it is selected.
     */
    private ContatoCheckBox chkFiltrarCentroCusto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    /**
     * Supplies the initial and final cost-center identifiers read by print and isValidBeforePrint;
     * it gets its DAO in setBaseDAO.
     */
    private RangeEntityFinderFrame entityFinderCentroCusto;
    private ContatoButtonGroup groupOpção;
    /**
     * Despite its name, this group holds rdbCompetencia and rdbLiquidacao, which choose the
     * tipoLancamento attribute in print.
     */
    private ContatoButtonGroup groupSinteticoAnalitico;
    /**
     * Holds rdbAnalitico and rdbSintetico, which decide the "tipo" attribute (1 analytic, 0
     * synthetic).
     */
    private ContatoButtonGroup groupTipoRelatorio;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private ContatoLabel lblContaGerencial;
    private ContatoLabel lblContaGerencial1;
    private ContatoPanel pnlAnaliticoSintetico;
    private ContatoPanel pnlAnaliticoSintetico1;
    private ContatoPanel pnlAnaliticoSintetico2;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlGrauConta;
    private ContatoPanel pnlImprimir;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlPlanoContaGerencial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAlfabetica;
    private ContatoRadioButton rdbAnalitica;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbGrau1;
    private ContatoRadioButton rdbGrau2;
    private ContatoRadioButton rdbGrau3;
    private ContatoRadioButton rdbGrau4;
    private ContatoRadioButton rdbGrau5;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbNumerica;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbSintetico;
    private ContatoRadioButton rdbTodos;
    /**
     * Masked field whose unmasked value is the 15-digit starting account code; its text is read by
     * validarPlanos and print and overwritten by lookups.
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
     * Upper bound of the company id range; initFields prefills it with the logged company's id and
     * the validators reject it when smaller than the initial id.
     */
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;

    /**
     * The order matters: initComponents creates every widget the later steps touch, initRadios and
     * initFields set defaults on them, and setBaseDAO runs before initPanel so the finder is
     * configured when it is tied to its checkbox.
     */
    public ListagemBalanceteGerencialFrame() {
        initComponents();
        initRadios();
        initPropriets();
        initFields();
        setBaseDAO();
        initPanel();
    }

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        groupTipoRelatorio = new ContatoButtonGroup();
        groupSinteticoAnalitico = new ContatoButtonGroup();
        groupOpção = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlPlanoContaGerencial = new ContatoPanel();
        lblContaGerencial = new ContatoLabel();
        txtContaGerencial = new ContatoMaskTextField();
        txtDescContaGerencial = new ContatoTextField();
        btnPesquisarPCG = new ContatoButton();
        lblContaGerencial1 = new ContatoLabel();
        txtContaGerencialFinal = new ContatoMaskTextField();
        txtDescContaGerencialFinal = new ContatoTextField();
        btnPesquisarPCGFinal = new ContatoButton();
        pnlGrauConta = new ContatoPanel();
        rdbAnalitica = new ContatoRadioButton();
        rdbGrau1 = new ContatoRadioButton();
        rdbGrau2 = new ContatoRadioButton();
        rdbGrau3 = new ContatoRadioButton();
        rdbGrau4 = new ContatoRadioButton();
        rdbGrau5 = new ContatoRadioButton();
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
        pnlImprimir = new ContatoPanel();
        chcImprirmir = new ContatoCheckBox();
        entityFinderCentroCusto = new RangeEntityFinderFrame();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chkFiltrarCentroCusto = new ContatoCheckBox();
        contatoPanel1 = new ContatoPanel();
        pnlAnaliticoSintetico2 = new ContatoPanel();
        rdbLiquidacao = new ContatoRadioButton();
        rdbCompetencia = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbNumerica = new ContatoRadioButton();
        rdbAlfabetica = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbTodos = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbRealizado = new ContatoRadioButton();
        pnlAnaliticoSintetico = new ContatoPanel();
        rdbAnalitico = new ContatoRadioButton();
        rdbSintetico = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();

        // The two integers are Swing TitledBorder constants for centered justification and top
        // position; other panels pass 0 as position, the default.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Intervalo de Datas", 2, 2));
        pnlData.setPreferredSize(new Dimension(230, 70));

        contatoLabel1.setText("Inicial");
        // A fresh default GridBagConstraints uses relative placement, so the label goes in the
        // first cell of row 0 and the "Final" label follows it in the next cell.
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        // The delegate txtDataFinalFocusLost has an empty body, so leaving the final date field
        // triggers nothing beyond the date check done later in validarDatas.
        txtDataFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Panels in this frame are stacked by gridy: date type at row 0, dates 2, accounts 3,
        // companies 4, cost-center checkbox 5, finder 6, grade 7, zero-value option 8,
        // order/launch type 9, option/print type 10, closing text 13 and print buttons 14.
        add(pnlData, gridBagConstraints);

        pnlPlanoContaGerencial.setBorder(BorderFactory.createTitledBorder(null, "Conta Contábil Gerencial", 2, 0));
        pnlPlanoContaGerencial.setMinimumSize(new Dimension(652, 120));
        pnlPlanoContaGerencial.setPreferredSize(new Dimension(652, 120));
        lblContaGerencial.setText("Inicial ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial, gridBagConstraints);

        txtContaGerencial.setMinimumSize(new Dimension(150, 18));
        txtContaGerencial.setPreferredSize(new Dimension(150, 18));
        txtContaGerencial.putClientProperty("ACCESS", 0);
        // The mask below has 2+2+2+2+2+5 = 15 digit slots, which matches this character count.
        txtContaGerencial.setQtdCaracteres(15);
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            // With literals excluded, the field's value is the bare 15 digits, so initFields can
            // set "010000000000000" and it displays as 01.00.00.00.00.00000.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter serves as default, display and edit formatter, so the dotted
            // layout is kept whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencial.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Leaving the field runs a lookup with the typed text, so the description is refreshed, or
        // cleared when the lookup returns null.
        txtContaGerencial.addFocusListener(new FocusAdapter() {

            @Override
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
        pnlPlanoContaGerencial.add(txtContaGerencial, gridBagConstraints);

        txtDescContaGerencial.setMinimumSize(new Dimension(350, 18));
        txtDescContaGerencial.setPreferredSize(new Dimension(350, 18));
        // The description is filled only by lookups; initFields also disables it.
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencial, gridBagConstraints);

        btnPesquisarPCG.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCG.setText("Pesquisar");
        btnPesquisarPCG.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCG.setPreferredSize(new Dimension(110, 20));
        // The search button calls the same lookup with a null identifier instead of the typed
        // code; whatever PlanoContaGerencialUtilities returns for null is shown, or clears both
        // fields.
        btnPesquisarPCG.addActionListener(new ActionListener() {

            @Override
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
        pnlPlanoContaGerencial.add(btnPesquisarPCG, gridBagConstraints);

        lblContaGerencial1.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPlanoContaGerencial.add(lblContaGerencial1, gridBagConstraints);

        txtContaGerencialFinal.setMinimumSize(new Dimension(150, 18));
        txtContaGerencialFinal.setPreferredSize(new Dimension(150, 18));
        // Mirrors the initial code field: same 15-slot mask, same character count and a focus-lost
        // lookup that fills the final description.
        txtContaGerencialFinal.putClientProperty("ACCESS", 0);
        txtContaGerencialFinal.setQtdCaracteres(15);
        try {
            MaskFormatter mask = new MaskFormatter("##.##.##.##.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaGerencialFinal.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        txtContaGerencialFinal.addFocusListener(new FocusAdapter() {

            @Override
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
        pnlPlanoContaGerencial.add(txtContaGerencialFinal, gridBagConstraints);

        txtDescContaGerencialFinal.setMinimumSize(new Dimension(350, 18));
        txtDescContaGerencialFinal.setPreferredSize(new Dimension(350, 18));
        txtDescContaGerencial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPlanoContaGerencial.add(txtDescContaGerencialFinal, gridBagConstraints);

        btnPesquisarPCGFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPCGFinal.setText("Pesquisar");
        btnPesquisarPCGFinal.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPCGFinal.setPreferredSize(new Dimension(110, 20));

        // As with the initial account, the button looks up with a null identifier and the
        // focus-lost handler with the typed text.
        btnPesquisarPCGFinal.addActionListener(new ActionListener() {

            @Override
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
        pnlPlanoContaGerencial.add(btnPesquisarPCGFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // weightx 1.0 lets the account panel take extra horizontal space when the frame is wider
        // than its preferred size.
        add(pnlPlanoContaGerencial, gridBagConstraints);

        pnlGrauConta.setBorder(BorderFactory.createTitledBorder(null, "Grau da Conta", 2, 0));
        pnlGrauConta.setMinimumSize(new Dimension(652, 60));
        pnlGrauConta.setPreferredSize(new Dimension(652, 60));
        // All six grade radios share contatoButtonGroup1, so one grade is chosen; this one is
        // labelled "6" and placed at gridx 5 so it comes after grades 1–5.
        contatoButtonGroup1.add(rdbAnalitica);
        rdbAnalitica.setText("6");
        // Choosing grade 6 re-enables the ordering radios, which only matter for that grade in
        // print.
        rdbAnalitica.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAnaliticaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbAnalitica, gridBagConstraints);

        contatoButtonGroup1.add(rdbGrau1);
        rdbGrau1.setText("1");
        // Grades 1 to 5 each call desativarOrdem, because print sends ordem 0 for them whatever is
        // selected.
        rdbGrau1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrau1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbGrau1, gridBagConstraints);

        contatoButtonGroup1.add(rdbGrau2);
        rdbGrau2.setText("2");
        rdbGrau2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrau2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbGrau2, gridBagConstraints);

        contatoButtonGroup1.add(rdbGrau3);
        rdbGrau3.setText("3");

        rdbGrau3.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrau3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbGrau3, gridBagConstraints);

        contatoButtonGroup1.add(rdbGrau4);
        rdbGrau4.setText("4");
        rdbGrau4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrau4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbGrau4, gridBagConstraints);

        contatoButtonGroup1.add(rdbGrau5);
        rdbGrau5.setText("5");
        rdbGrau5.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbGrau5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrauConta.add(rdbGrau5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlGrauConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        // Closing-text component; its result is sent to the service as "FECHO" and it is told in
        // initPropriets to repaint this panel.
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 on the last row gives leftover vertical space to the print panel so the
        // panels above stay packed at the top.
        add(printReportPanel1, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", 2, 2));
        pnlEmpresa.setMinimumSize(new Dimension(652, 120));
        pnlEmpresa.setPreferredSize(new Dimension(652, 120));
        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        // The name field is disabled and only written by company lookups, initFields or a
        // not-found message.
        txtEmpresaInicial.setEnabled(false);
        txtEmpresaInicial.setMinimumSize(new Dimension(350, 18));
        txtEmpresaInicial.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaInicial, gridBagConstraints);

        btnEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.setMinimumSize(new Dimension(109, 20));
        btnEmpresaInicial.setPreferredSize(new Dimension(110, 20));
        // Both search buttons pass a null id to the company lookup; the typed id fields instead
        // call their focus-lost methods, which reject zero and negative ids.
        btnEmpresaInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.setMinimumSize(new Dimension(109, 20));
        btnEmpresaFinal.setPreferredSize(new Dimension(110, 20));
        btnEmpresaFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        txtEmpresaFinal.setMinimumSize(new Dimension(350, 18));
        txtEmpresaFinal.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlEmpresa.add(txtEmpresaFinal, gridBagConstraints);

        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaFinal.setMinimumSize(new Dimension(130, 18));
        txtIdEmpresaFinal.setPreferredSize(new Dimension(130, 18));
        // Leaving the id field delegates to the no-argument overload of the same name, which
        // decides between lookup and clearing.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaFinal, gridBagConstraints);

        txtIdEmpresaInicial.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaInicial.setMinimumSize(new Dimension(130, 18));
        txtIdEmpresaInicial.setPreferredSize(new Dimension(130, 18));
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdEmpresaInicial, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel4, gridBagConstraints);

        jLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlEmpresa.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlImprimir.setBorder(BorderFactory.createTitledBorder(""));
        pnlImprimir.setMinimumSize(new Dimension(652, 35));
        pnlImprimir.setPreferredSize(new Dimension(652, 35));
        // Drives the IMPRIMIR attribute in print; it is not checked by the validators.
        chcImprirmir.setText("Não imprimir contas com valores zerados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlImprimir.add(chcImprirmir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlImprimir, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        // Sits in row 6 just below the checkbox panel at row 5; initPanel registers it with that
        // checkbox.
        add(entityFinderCentroCusto, gridBagConstraints);

        pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new Dimension(652, 35));
        pnlFiltrarCentroCusto.setPreferredSize(new Dimension(652, 35));
        chkFiltrarCentroCusto.setText("Filtrar Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCentroCusto.add(chkFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        pnlAnaliticoSintetico2.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressao", 2, 2));
        pnlAnaliticoSintetico2.setMinimumSize(new Dimension(325, 60));
        pnlAnaliticoSintetico2.setPreferredSize(new Dimension(325, 50));
        // Competência is preselected here and again in initFields; print sends COMPETENCIA when it
        // is selected and LIQUIDACAO otherwise.
        groupSinteticoAnalitico.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico2.add(rdbLiquidacao, gridBagConstraints);

        groupSinteticoAnalitico.add(rdbCompetencia);
        rdbCompetencia.setSelected(true);
        rdbCompetencia.setText("Competência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico2.add(rdbCompetencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(pnlAnaliticoSintetico2, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordem", 2, 0));
        pnlOrdenacao.setMinimumSize(new Dimension(325, 60));
        pnlOrdenacao.setPreferredSize(new Dimension(325, 50));
        // Ordering radios start disabled in initRadios and are re-enabled only by grade 6; print
        // maps alphabetical to 0 and numeric to 1.
        contatoButtonGroup2.add(rdbNumerica);
        rdbNumerica.setText("Numérica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNumerica, gridBagConstraints);

        contatoButtonGroup2.add(rdbAlfabetica);
        rdbAlfabetica.setText("Alfabética");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbAlfabetica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // FIRST_LINE_END pushes the order panel against the right of its cell so it meets the
        // launch-type panel at gridx 1.
        contatoPanel1.add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        pnlAnaliticoSintetico1.setBorder(BorderFactory.createTitledBorder(null, "Opção", 2, 2));
        pnlAnaliticoSintetico1.setMinimumSize(new Dimension(325, 60));
        pnlAnaliticoSintetico1.setPreferredSize(new Dimension(325, 50));
        groupOpção.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbTodos, gridBagConstraints);

        groupOpção.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbProvisionado, gridBagConstraints);

        groupOpção.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbRealizado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlAnaliticoSintetico1, gridBagConstraints);

        // This second panel titled "Tipo de Impressao" holds analytic/synthetic; initRadios
        // preselects synthetic, so "tipo" is 0 unless the user changes it.
        pnlAnaliticoSintetico.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Impressao", 2, 2));
        pnlAnaliticoSintetico.setMinimumSize(new Dimension(325, 60));
        pnlAnaliticoSintetico.setPreferredSize(new Dimension(325, 50));
        groupTipoRelatorio.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        pnlAnaliticoSintetico.add(rdbAnalitico, new GridBagConstraints());

        groupTipoRelatorio.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlAnaliticoSintetico.add(rdbSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlAnaliticoSintetico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        // Unlike the other panels, contatoPanel2 sits at gridx 1 with no gridwidth, so it occupies
        // only the second column of row 10.
        add(contatoPanel2, gridBagConstraints);

        // Date-type radios: print sends tipoData 0 when rdbDataCadastro is selected and 1
        // otherwise; initFields selects rdbDataCadastro.
        contatoButtonGroup3.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência ");
        contatoPanel3.add(rdbDataCadastro, new GridBagConstraints());

        contatoButtonGroup3.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel3.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Placed at row 0, so the date-type choice appears above the date range at row 2.
        add(contatoPanel3, gridBagConstraints);
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        // A null code is passed here, unlike the focus-lost path which passes the field text.
        findPlanoContaGerencial(null);
    }

    private void btnPesquisarPCGFinalActionPerformed(ActionEvent evt) {
        findPlanoContaGerencialFinal(null);
    }

    private void rdbGrau1ActionPerformed(ActionEvent evt) {
        desativarOrdem();
    }

    private void rdbGrau2ActionPerformed(ActionEvent evt) {
        desativarOrdem();
    }

    private void rdbGrau3ActionPerformed(ActionEvent evt) {
        desativarOrdem();
    }

    private void rdbGrau4ActionPerformed(ActionEvent evt) {
        desativarOrdem();
    }

    private void rdbGrau5ActionPerformed(ActionEvent evt) {
        desativarOrdem();
    }

    /**
     * Re-enables the ordering radios without changing which one is selected, so the numeric choice
     * made in initRadios comes back into force.
     */
    private void rdbAnaliticaActionPerformed(ActionEvent evt) {
        rdbAlfabetica.setEnabled(true);
        rdbNumerica.setEnabled(true);
    }

    private void txtContaGerencialFocusLost(FocusEvent evt) {
        // getText returns the formatted text, dots included, and this text is passed as the lookup
        // identifier.
        findPlanoContaGerencial(txtContaGerencial.getText());
    }

    private void txtContaGerencialFinalFocusLost(FocusEvent evt) {
        findPlanoContaGerencialFinal(txtContaGerencialFinal.getText());
    }

    /**
     * Intentionally does nothing; date checks happen only in validarDatas before printing.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {
    }

    private void btnEmpresaInicialActionPerformed(ActionEvent evt) {
        findEmpresaInicial(null);
    }

    private void btnEmpresaFinalActionPerformed(ActionEvent evt) {
        findEmpresaFinal(null);
    }

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {
        // Delegates to the overload without parameters, which holds the lookup-or-clear rule.
        txtIdEmpresaFinalFocusLost();
    }

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {
        txtIdEmpresaInicialFocusLost();
    }

    /**
     * Checks that both dates are present, the range is in order, and both company ids are present
     * and in order; on the first failure it shows a dialog, moves focus to the field involved and
     * returns false.
     */
    public boolean validarDatas() {
        Date in = this.txtDataInicial.getCurrentDate();
        Date fin = this.txtDataFinal.getCurrentDate();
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
        // before is strict, so equal dates pass; for example an initial date of the 10th and a
        // final date of the 5th fail, while the 5th to the 5th is accepted.
        if (this.txtDataFinal.getCurrentDate().before(this.txtDataInicial.getCurrentDate()) == true) {
            DialogsHelper.showError("Data inicial nao pode ser maior que o Data final.");
            txtDataInicial.requestFocus();
            return false;
        }
        // The null checks must precede the comparison below, because comparing two Long values
        // unboxes them and would throw on null.
        if (this.txtIdEmpresaInicial.getLong() == null) {
            DialogsHelper.showInfo("Informe a Empresa Inicial");
            txtIdEmpresaInicial.requestFocus();
            return false;
        }
        if (this.txtIdEmpresaFinal.getLong() == null) {
            DialogsHelper.showInfo("Informe a Empresa Final");
            txtIdEmpresaFinal.requestFocus();
            return false;
        }
        // Equal ids pass, so the default range, in which both ids come from the logged company, is
        // valid; ids 3 to 1 are rejected.
        if (this.txtIdEmpresaInicial.getLong() > this.txtIdEmpresaFinal.getLong()) {
            DialogsHelper.showInfo("Empresa Inicial nao pode ser maior que a Empresa Final");
            txtIdEmpresaInicial.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Parses both account codes as long integers and requires final ≥ initial; a non-numeric code
     * returns false with a dialog, and a reversed range also clears the final account fields and
     * focuses the final code.
     */
    public boolean validarPlanos() {
        if (this.txtContaGerencial.getText() != null && this.txtContaGerencialFinal.getText() != null) {
            // Only what ToolString.refina returns is parsed, so it must be plain digits for
            // parseLong to succeed.
            String aux = ToolString.refina(this.txtContaGerencial.getText());
            // Long.parseLong throws NumberFormatException on text that is not numeric. Such text
            // is reported to the user as a missing account.
            Long codigoInicial;
            Long codigoFinal;
            try {
                codigoInicial = Long.parseLong(aux);
                aux = ToolString.refina(this.txtContaGerencialFinal.getText());
                codigoFinal = Long.parseLong(aux);
            } catch (NumberFormatException ex) {
                DialogsHelper.showError("Informe a Conta Contabil Gerencial inicial e final!");
                return false;
            }
            // Example with the defaults: 010000000000000 parses to 10000000000000 and
            // 999999999999999 to 999999999999999, which is larger, so it passes. Fifteen digits
            // stay below the long maximum of about 9.22 × 10^18, and equal codes also pass.
            if (codigoFinal >= codigoInicial) {
                return true;
            } else {
                DialogsHelper.showError("Conta Contabil Gerencial final deve ser maior que Conta Contabil Gerencial inicial!");
                // Only the final pair is cleared, so the user keeps the initial account and
                // re-enters the upper bound.
                clearPlanoContaGerencialFinal();
                this.txtContaGerencialFinal.requestFocus();
                return false;
            }
        } else {
            DialogsHelper.showError("Informe a Conta Contabil Gerencial inicial e final!");
            return false;
        }
    }

    @Override
    public void print(String name, int op) {
        String aux;
        Date dataInicial = this.txtDataInicial.getCurrentDate();
        Date dataFinal = this.txtDataFinal.getCurrentDate();
        // The account codes are sent as refined strings under idInicial and idFinal, not as parsed
        // numbers.
        aux = ToolString.refina(this.txtContaGerencial.getText());
        String aux2 = ToolString.refina(this.txtContaGerencialFinal.getText());
        Short grauConta = this.getGrauConta();
        // ordem keeps 0 unless grade 6 is selected; then alphabetical gives 0 and numeric gives 1,
        // so for example grade 3 with numeric selected still sends 0.
        Short ordem = 0;
        // getGrauConta returns 6 when no grade 1–5 radio is selected, so this branch also covers
        // rdbAnalitica.
        if (grauConta == 6) {
            if (rdbAlfabetica.isSelected()) {
                ordem = 0;
            } else {
                ordem = 1;
            }
        }
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("dataInicial", dataInicial);
        request.setAttribute("dataFinal", dataFinal);
        request.setAttribute("idInicial", aux);
        request.setAttribute("idFinal", aux2);
        request.setAttribute("grau", grauConta.intValue());
        request.setAttribute("ordem", ordem.intValue());
        // op is the print option chosen in the print panel, forwarded unchanged as "opcao".
        request.setAttribute("opcao", op);
        request.setAttribute("idEmpInicial", this.txtIdEmpresaInicial.getLong());
        request.setAttribute("idEmpFinal", this.txtIdEmpresaFinal.getLong());
        request.setAttribute(aux, ordem);
        // 1 when rdbAnalitico is selected, otherwise 0, which covers the preselected synthetic
        // choice.
        request.setAttribute("tipo", rdbAnalitico.isSelected() ? 1 : 0);
        request.setAttribute("FECHO", this.completaFechoRelatorioFrame1.getResult());
        request.setAttribute("IMPRIMIR", chcImprirmir.isSelected() ? 1 : 0);
        // The cost-center codes below are sent whether or not the checkbox is on;
        // isValidBeforePrint checks them only when it is on, so they may be null when this flag is
        // off.
        request.setAttribute("filtrarCentroCusto", this.chkFiltrarCentroCusto.isSelectedFlag().intValue());
        request.setAttribute("centroCustoInicial", entityFinderCentroCusto.getIdentificadorCodigoInicial());
        request.setAttribute("centroCustoFinal", entityFinderCentroCusto.getIdentificadorCodigoFinal());
        // Passes the menu node currently selected in MenuDispatcher to the service along with the
        // filters.
        request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
        if (rdbRealizado.isSelected()) {
            request.setAttribute("provisaoInicial", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
            request.setAttribute("provisaoFinal", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
        } else if (rdbProvisionado.isSelected()) {
            request.setAttribute("provisaoInicial", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
            request.setAttribute("provisaoFinal", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
        } else {
            request.setAttribute("provisaoInicial", EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue());
            request.setAttribute("provisaoFinal", EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue());
        }
        if (rdbCompetencia.isSelected()) {
            request.setAttribute("tipoLancamento", EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue());
        } else {
            request.setAttribute("tipoLancamento", EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue());
        }
        if (rdbDataCadastro.isSelected()) {
            // The short cast stores the value as a Short; without it the literal would be stored
            // as an Integer.
            request.setAttribute("tipoData", (short) 0);
        } else {
            request.setAttribute("tipoData", (short) 1);
        }
        // Service errors are logged, printed and shown as a generic message, and print returns
        // normally, so the caller cannot tell the report failed.
        try {
            ServiceFactory.getPlanoContaGerencialService().execute(request, "gerarRelatorioListagemBalanceteGerencial");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar relatorio.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        boolean retValue = false;
        //validar datas
        retValue = this.validarDatas();
        if (retValue == false) {
            return false;
        }
        //Validando Plano de Contas
        retValue = validarPlanos();
        if (retValue == false) {
            return false;
        }
        // This fires only when no radio in the grade group is selected; initRadios preselects
        // grade 5.
        if (!this.rdbGrau1.isSelected() && !this.rdbGrau2.isSelected() && !this.rdbGrau3.isSelected() && !this.rdbGrau4.isSelected() && !this.rdbGrau5.isSelected() && !this.rdbAnalitica.isSelected()) {
            DialogsHelper.showError("Selecione o grau da conta.");
            this.rdbGrau1.requestFocus();
            return false;
        }
        // Order is checked only for grade 6, which matches print ignoring it for grades 1–5.
        if (this.rdbAnalitica.isSelected()) {
            if (!this.rdbAlfabetica.isSelected() && !this.rdbNumerica.isSelected()) {
                DialogsHelper.showError("Selecione a ordem.");
                this.rdbAlfabetica.requestFocus();
                return false;
            }
        }
        if (this.txtIdEmpresaInicial.getLong() == null) {
            DialogsHelper.showError("Informe a Empresa inicial.");
            txtIdEmpresaInicial.requestFocus();
            return false;
        }
        if (this.txtIdEmpresaFinal.getLong() == null) {
            DialogsHelper.showError("Informe a Empresa final.");
            txtIdEmpresaFinal.requestFocus();
            return false;
        }
        // Strict comparison, so a single-company range (equal ids) is accepted.
        if (this.txtIdEmpresaFinal.getLong() < this.txtIdEmpresaInicial.getLong()) {
            DialogsHelper.showError("Empresa inicial nao pode ser maior que Empresa final.");
            txtIdEmpresaFinal.requestFocus();
            return false;
        }

        // Cost-center codes matter only when filtering is selected; otherwise they are skipped
        // here even if empty.
        if (this.chkFiltrarCentroCusto.isSelected()) {

            if (this.entityFinderCentroCusto.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Centro de Custo Inicial");
                this.entityFinderCentroCusto.requestFocus();
                return false;
            }

            if (this.entityFinderCentroCusto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Centro de Custo Final");
                this.entityFinderCentroCusto.requestFocus();
                return false;
            }

            // The casts to Long let the comparison unbox; it is safe from null because both codes
            // were checked just above.
            if ((Long) this.entityFinderCentroCusto.getIdentificadorCodigoInicial() > (Long) this.entityFinderCentroCusto.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Centro de Custo Inicial nao pode ser maior que o Centro de Custo Final");
                this.entityFinderCentroCusto.requestFocus();
                return false;
            }

        }
        // retValue is true here, as every earlier failure has already returned false.
        return retValue;
    }

    /**
     * Required by the AfterShow interface; nothing needs to run after the frame is shown.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
    }

    /**
     * Only the enabled state changes; the selected order stays selected, and print sends 0 for
     * grades 1–5 anyway.
     */
    private void desativarOrdem() {
        this.rdbAlfabetica.setEnabled(false);
        this.rdbNumerica.setEnabled(false);
    }

    /**
     * Looks up the initial account and shows its code and description, or clears both on a null
     * result. On not-found the message is written into the code field, while other service errors
     * are shown in a dialog and leave the fields as they were.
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
     * Same as the initial lookup but for the final pair, and a service error also clears the final
     * code and description.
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
        this.txtContaGerencial.clear();
        this.txtDescContaGerencial.clear();
    }

    private void clearPlanoContaGerencialFinal() {
        this.txtContaGerencialFinal.clear();
        this.txtDescContaGerencialFinal.clear();
    }

    /**
     * A null result clears both code and description, so they do not keep an earlier account's
     * values.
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

    private void txtIdEmpresaInicialFocusLost() {
        // Only a positive id triggers a lookup; an empty field, 0 or a negative id clears both the
        // id and the name, for example typing 0 leaves both blank.
        if (this.txtIdEmpresaInicial.getLong() != null && this.txtIdEmpresaInicial.getLong() > 0) {
            findEmpresaInicial(this.txtIdEmpresaInicial.getLong());
        } else {
            clearEmpresaInicial();
        }
    }

    private void clearEmpresaInicial() {
        this.txtIdEmpresaInicial.clear();
        this.txtEmpresaInicial.clear();
    }

    /**
     * Shared by the button (null id) and the focus-lost path (typed id). On not-found the message
     * replaces the name while the typed id remains, so validation can still pass with that id.
     */
    private void findEmpresaInicial(Long identificador) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(identificador);
            empresaInicialToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            this.txtEmpresaInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void empresaInicialToScreen(Empresa e) {
        if (e != null) {
            // The id is written back from the found entity, so the field holds the company that
            // was actually found.
            this.txtIdEmpresaInicial.setLong(e.getIdentificador());
            this.txtEmpresaInicial.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    private void txtIdEmpresaFinalFocusLost() {
        // Same rule as the initial company: positive ids are looked up, anything else clears the
        // id and name.
        if (this.txtIdEmpresaFinal.getLong() != null && this.txtIdEmpresaFinal.getLong() > 0) {
            findEmpresaFinal(this.txtIdEmpresaFinal.getLong());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        this.txtIdEmpresaFinal.clear();
        this.txtEmpresaFinal.clear();
    }

    private void findEmpresaFinal(Long identificador) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(identificador);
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

    private void initPropriets() {
        // Registering this panel as listener is what lets the print panel reach isValidBeforePrint
        // and print.
        this.printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * setSelected does not fire ActionEvents, so the grade handlers do not run here and the
     * ordering radios are disabled directly to match the preselected grade 5. Numeric ends up
     * selected because the later setSelected(true) overrides the earlier false, ready for when
     * grade 6 re-enables the radios.
     */
    private void initRadios() {
        rdbSintetico.setSelected(true);
        rdbAnalitica.setSelected(false);
        rdbAlfabetica.setEnabled(false);
        rdbNumerica.setEnabled(false);
        rdbNumerica.setSelected(false);
        rdbGrau5.setSelected(true);
        rdbNumerica.setSelected(true);
    }

    /**
     * Sets the default filters: the account range from 010000000000000 to 999999999999999,
     * placeholder descriptions until a lookup runs, and both company bounds set to the logged
     * company so the company checks pass unless changed. It also selects Competência, Realizado
     * and data cadastro as defaults.
     */
    private void initFields() {
        txtContaGerencial.setText("010000000000000");
        txtContaGerencialFinal.setText("999999999999999");
        txtDescContaGerencial.setText("Conta Gerencial inexistente!");
        txtDescContaGerencialFinal.setText("Conta Gerencial inexistente!");
        txtDescContaGerencial.setEnabled(false);
        txtDescContaGerencialFinal.setEnabled(false);
        // The logged company is read four times; both bounds get the same id and name, so the
        // default range covers exactly one company.
        this.txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        this.txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        this.txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        this.rdbCompetencia.setSelected(true);
        this.rdbRealizado.setSelected(true);
        this.rdbDataCadastro.setSelected(true);
    }

    private void setBaseDAO() {
        // Gives the range finder the cost-center DAO; the finder's lookups need it before the user
        // opens them.
        entityFinderCentroCusto.setBaseDAO(DAOFactory.getInstance().getCentroCustoDAO());
    }

    /**
     * Tests grades 1 to 5 in order and returns the first one selected; anything else, including
     * rdbAnalitica or no selection, falls through to 6. For example, with rdbGrau3 selected it
     * returns 3, and with rdbAnalitica selected it returns 6.
     */
    private Short getGrauConta() {
        if (this.rdbGrau1.isSelected()) {
            return 1;
        } else if (this.rdbGrau2.isSelected()) {
            return 2;
        } else if (this.rdbGrau3.isSelected()) {
            return 3;
        } else if (this.rdbGrau4.isSelected()) {
            return 4;
        } else if (this.rdbGrau5.isSelected()) {
            return 5;
        }
        return 6;
    }

    private void initPanel() {
        // Registers the cost-center finder with the filter checkbox, which pairs with
        // isValidBeforePrint checking the finder only while that checkbox is selected.
        this.chkFiltrarCentroCusto.addComponentToControlVisibility(entityFinderCentroCusto, true);
    }
}
