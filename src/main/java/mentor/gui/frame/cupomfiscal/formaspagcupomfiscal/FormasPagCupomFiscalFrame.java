/*
 * Builds and runs a Swing form for one FormasPagCupomFiscal record. initComponents lays out every
 * field on nested GridBag panels. currentObjectToScreen and screenToCurrentObject copy values
 * between the widgets and the record held in currentObject. isValidBeforeSave then checks that
 * record with rules keyed on the selected TipoPagamento code. That same code, through
 * cmbTipoPagamentoItemStateChanged, decides which card, credit, debit and installment widgets are
 * visible. The account (pc), the person (pessoa) and dataAtualizacao are kept in fields because no
 * widget holds the objects themselves. afterShow must fill both combo boxes before any record can
 * be shown with its type and condition selected.
 */
package mentor.gui.frame.cupomfiscal.formaspagcupomfiscal;

import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalDeducaoTaxa;
import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalTipoCredito;
import com.touchcomp.basementor.constants.enums.formaspagcupomfiscal.EnumFormasPagCupomFiscalTipoDebito;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoFormaPagamentoCPFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoPagamento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The form behind the New and Edit actions for FormasPagCupomFiscal. It reads and replaces the
 * currentObject inherited from BasePanel. Its own actionPerformed is a separate hook from the
 * anonymous listeners wired in initComponents.
 */
public class FormasPagCupomFiscalFrame extends BasePanel implements New, Edit, ActionListener {

    /**
     * Not shown on screen. It is copied from the loaded record in currentObjectToScreen and
     * written back in screenToCurrentObject, so an edit keeps the stored value even though the
     * record object is rebuilt. clearScreen sets it to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;

    /**
     * Shared by all instances; used to log service and account lookup failures before an error
     * dialog is shown.
     */
    private final static TLogger logger = TLogger.get(FormasPagCupomFiscalFrame.class);
    /**
     * The selected accounting account. findPlanoConta, btnPesquisarContaAction, planoContaToScreen
     * and currentObjectToScreen assign it, and clearPlanoConta nulls it. screenToCurrentObject
     * stores it on the record as is, because the three account text fields only show its reduced
     * code, code and description.
     */
    private PlanoConta pc;
    /**
     * The selected person, kept as an object for the same reason as pc. It is set by findPessoa
     * and currentObjectToScreen, nulled by clearPessoa, and read by screenToCurrentObject and
     * preencherPessoa.
     */
    private Pessoa pessoa;

    /**
     * The order matters: initComponents creates every widget field, so the listeners, the
     * visibility calls and initDAOs below would hit null fields if they ran first.
     */
    public FormasPagCupomFiscalFrame() {
        initComponents();
        // Widens the description field to 60 columns after it was created with default sizing in
        // initComponents.
        txtDescricao.setColuns(60);

        // One listener instance serves both percentage fields and tells them apart by event
        // source. A value of 100 or more is cleared and an error is shown when focus leaves. For
        // example, 100 in txtDesconto is rejected while 99.99 stays. Negative values pass this
        // check. txtAcrescimo has no such limit here.
        FocusAdapter fa = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (e.getSource().equals(txtDesconto)) {
                    if (txtDesconto.getDouble() >= 100) {
                        txtDesconto.clear();
                        DialogsHelper.showError("Percentual de desconto não pode ser maior igual que 100%.");
                    }
                } else if (e.getSource().equals(txtEncargos)) {
                    if (txtEncargos.getDouble() >= 100) {
                        txtEncargos.clear();
                        DialogsHelper.showError("Percentual de encargos não pode ser maior igual que 100%.");
                    }
                }
            }

        };
        // The same adapter is registered on both fields, so any change to the limit applies to
        // discount and charges together.
        txtDesconto.addFocusListener(fa);
        txtEncargos.addFocusListener(fa);
        // The card panel starts hidden. Only cmbTipoPagamentoItemStateChanged shows it, for codes
        // 2, 6, 7, 9 and 10, and clearScreen hides it again.
        pnlCartao.setVisible(false);
        cmbTipoPagamento.setReadWriteDontUpdate();
        pnlGrupoFormasPagamento.setReadOnly();
        // Runs last because it configures search panels that initComponents has just created.
        initDAOs();
    }

    /**
     * Creates every widget and places it with GridBagConstraints. Sub-panels such as pnlCartao,
     * pnlCredito and pnlDebito get their own constraints, so their gridx and gridy values count
     * inside the sub-panel, not on the main form.
     */
    private void initComponents() {
        // Each ContatoButtonGroup makes the radio buttons added to it mutually exclusive.
        // screenToCurrentObject reads which one is selected to pick the enum value to store.
        groupFormaPagamento = new ContatoButtonGroup();
        groupTipoCartao = new ContatoButtonGroup();
        groupTaxa = new ContatoButtonGroup();
        groupDebitoVista = new ContatoButtonGroup();
        groupParcelamento = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtAcrescimo = new ContatoDoubleTextField();
        txtDesconto = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtEncargos = new ContatoDoubleTextField();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarConta = new ContatoButton();
        txtDescricaoConta = new ContatoTextField();
        lblDescricaoConta = new ContatoLabel();
        txtContaContabil = new ContatoMaskTextField();
        lblConta = new ContatoLabel();
        txtReduzida = new ContatoTextField();
        lblPlanoConta = new ContatoLabel();
        lblIdentificador1 = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        pnlPessoa = new ContatoPanel();
        jLabel2 = new javax.swing.JLabel();
        txtIdPessoa = new ContatoLongTextField();
        lblRazaoSocial = new ContatoLabel();
        txtRazaoSocial = new ContatoTextField();
        btnPesquisarPessoa = new ContatoButton();
        pnlCartao = new ContatoPanel();
        lblTaxaCartao = new ContatoLabel();
        txtTaxa = new ContatoDoubleTextField();
        lblDiaFechamento = new ContatoLabel();
        lblDiaPagamento = new ContatoLabel();
        txtDiaFechamento = new ContatoIntegerTextField();
        txtDiaPagamento = new ContatoIntegerTextField();
        txtNumeroVias = new ContatoIntegerTextField();
        lblDiaPagamento1 = new ContatoLabel();
        cmbTipoPagamento = new ContatoComboBox();
        chcAtivo = new ContatoCheckBox();
        lblNumeroParcelas = new ContatoLabel();
        txtNrParcelas = new ContatoShortTextField();
        contatoLabel6 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        pnlGrupoFormasPagamento = new SearchEntityFrame();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        pnlCredito = new ContatoPanel();
        pnlParcelamento = new ContatoPanel();
        rdbCreditoParcLoja = new ContatoRadioButton();
        rdbCreditoParcAdministradora = new ContatoRadioButton();
        rdbCreditoVista = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        pnlDataRecebimento = new ContatoPanel();
        rdbDataFixa = new ContatoRadioButton();
        rdbDataVariavel = new ContatoRadioButton();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDiaFixo = new ContatoIntegerTextField();
        txtDiaVariavel = new ContatoIntegerTextField();
        pnlDeducaoTaxa = new ContatoPanel();
        rdbUnicaParcela = new ContatoRadioButton();
        rdbTodasParcelas = new ContatoRadioButton();
        pnlDebito = new ContatoPanel();
        lblDiasDeslocamento = new ContatoLabel();
        txtDiasDeslocamento = new ContatoIntegerTextField();
        pnlTipoDebito = new ContatoPanel();
        rdbDebitoVista = new ContatoRadioButton();
        rdbDebitoPreDatado = new ContatoRadioButton();
        rdbDebitoOutros = new ContatoRadioButton();
        pnlDias = new ContatoPanel();
        chcSabado = new ContatoCheckBox();
        chcDomingo = new ContatoCheckBox();
        chcFeriado = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();

        // Main-form rows, top to bottom: 0 to 5 for identifier, date, company, active flag,
        // auxiliary code and description; 7 and 8 for type, installments and payment condition; 11
        // card, 12 credit, 13 debit, 14 excluded days, 17 account, 18 person, 19 billing
        // portfolio, 20 payment group, 21 cost center, 22 percentages, 26 managerial account.
        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        // No gridx or gridy is set, so both keep GridBagConstraints.RELATIVE, and this first
        // component added to the form lands in the first cell.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 12;// GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel4.setText("Tipo Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Groups the increase, maximum discount and charges percentages. Its rows 7 and 8 are
        // inner rows; the panel itself sits on main row 22.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Pedido Otimizado Comércio"));
        contatoLabel1.setText("% Acréscimo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("% Máximo Desconto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtAcrescimo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtDesconto, gridBagConstraints);

        contatoLabel5.setText("% Encargos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel2.add(txtEncargos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        // Minimum, maximum and preferred sizes are all 570 by 50, so GridBagLayout keeps the
        // account panel at that fixed size however the form is resized.
        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel3.setMaximumSize(new java.awt.Dimension(570, 50));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(570, 50));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(570, 50));

        btnPesquisarConta.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarConta.setText("Pesquisar");
        btnPesquisarConta.setMaximumSize(new java.awt.Dimension(110, 20));
        btnPesquisarConta.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarConta.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarConta.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        // Clicking runs btnPesquisarContaActionPerformed, which hands off to
        // btnPesquisarContaAction and its interactive account search.
        btnPesquisarConta.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 19;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        // The large weights let the search button's cell absorb the extra width and height inside
        // the fixed-size account panel.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnPesquisarConta, gridBagConstraints);

        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtDescricaoConta, gridBagConstraints);

        lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(lblDescricaoConta, gridBagConstraints);

        txtContaContabil.setToolTipText("Informe o Código ");
        txtContaContabil.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaContabil.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaContabil.putClientProperty("ACCESS", 0);
        try {
            // In MaskFormatter, '#' accepts one digit, so the account code takes 12 digits shown
            // as groups of 1, 1, 1, 2 and 5 separated by dots.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            // With false, the formatter's value omits the dots and holds only the digits typed,
            // while the field still displays them.
            mask.setValueContainsLiteralCharacters(false);
            // The same mask serves as default, display and edit formatter, so the field looks the
            // same whether or not it has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaContabil.setFormatterFactory(factory);

        } catch (ParseException e) {
            e.printStackTrace();

        }
        txtContaContabil.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtContaContabilFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtContaContabil, gridBagConstraints);

        lblConta.setText("Conta Contábil");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(lblConta, gridBagConstraints);

        txtReduzida.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzida.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzida.setPreferredSize(new java.awt.Dimension(80, 18));
        txtReduzida.putClientProperty("ACCESS", 1);
        // Gives the reduced-code field a document built with 5, the same length passed to
        // ToolString.completaZeros in findPlanoConta.
        txtReduzida.setDocument(new FixedLengthDocument(5));
        // Each time focus leaves the reduced-code field, findPlanoConta runs again, even if the
        // text did not change.
        txtReduzida.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtReduzidaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        contatoPanel3.add(txtReduzida, gridBagConstraints);

        lblPlanoConta.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(lblPlanoConta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        // The account panel spans 30 columns on row 17, so it sits below the card, credit, debit
        // and excluded-day panels.
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        lblIdentificador1.setText("Código Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        // Person panel: an ID field that searches on focus loss, the name field, and a search
        // button that searches with no ID.
        pnlPessoa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jLabel2.setText("ID Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlPessoa.add(jLabel2, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.putClientProperty("ACCESS", 1);
        // When focus leaves, the typed ID goes to findPessoa, which ignores IDs of 0 or less.
        txtIdPessoa.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlPessoa.add(txtIdPessoa, gridBagConstraints);

        lblRazaoSocial.setText("Nome / Razão Social");
        lblRazaoSocial.setPreferredSize(new java.awt.Dimension(150, 14));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlPessoa.add(lblRazaoSocial, gridBagConstraints);

        txtRazaoSocial.setToolTipText("Nome/ Razão Social");
        txtRazaoSocial.putClientProperty("ACCESS", 0);
        // The name field gets a document built with 40; preencherPessoa fills it from the found
        // person's name.
        txtRazaoSocial.setDocument(new FixedLengthDocument(40));
        txtRazaoSocial.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtRazaoSocialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(txtRazaoSocial, gridBagConstraints);

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(110, 20));
        // Passes a null ID to findPessoa. Its guard lets null through, so
        // PessoaUtilities.findPessoa runs without an ID.
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPessoa.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        // The card panel is fixed at 900 by 53; only its visibility changes at run time, through
        // enabledDisabledDadosTodosCartoes.
        pnlCartao.setMinimumSize(new java.awt.Dimension(900, 53));
        pnlCartao.setPreferredSize(new java.awt.Dimension(900, 53));
        lblTaxaCartao.setText("Taxa do Cartão %");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCartao.add(lblTaxaCartao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        // The card-fee field sits on the card panel and is shown by all three card layouts (debit,
        // credit and closing-day).
        pnlCartao.add(txtTaxa, gridBagConstraints);

        lblDiaFechamento.setText("Dia Fechamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlCartao.add(lblDiaFechamento, gridBagConstraints);

        lblDiaPagamento.setText("Dia Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlCartao.add(lblDiaPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlCartao.add(txtDiaFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlCartao.add(txtDiaPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        // Giving only the copies-count cell weight on both axes makes it absorb the panel's spare
        // space, keeping the other card fields packed to the left.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        // Its enabled state comes from enableDisableTEF: on for codes 2, 6, 9 and 10, off for the
        // others and after newAction.
        pnlCartao.add(txtNumeroVias, gridBagConstraints);

        lblDiaPagamento1.setText("Numero de Vias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlCartao.add(lblDiaPagamento1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 37;
        // Fill value 2 is GridBagConstraints.HORIZONTAL, so the card panel stretches across the
        // full width of its 37-column span.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        add(pnlCartao, gridBagConstraints);

        // A JComboBox fires itemStateChanged only when the selection actually changes. For that
        // reason currentObjectToScreen also calls the no-argument overload directly after setting
        // the item.
        cmbTipoPagamento.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoPagamento, gridBagConstraints);

        // Mapped to the record's ativo flag through setSelectedFlag and isSelectedFlag; newAction
        // checks it for new records.
        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        add(chcAtivo, gridBagConstraints);

        lblNumeroParcelas.setText("Número Parcelas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        add(lblNumeroParcelas, gridBagConstraints);

        // The installment-count field is hidden by the debit and closing-day layouts and shown by
        // the credit layout and for code 4.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrParcelas, gridBagConstraints);

        contatoLabel6.setText("Condições de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        cmbCondicoesPagamento.addItemListener(new java.awt.event.ItemListener() {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        // Search panel for the payment group. The constructor set it read-only, and
        // currentObjectToScreen fills it with setAndShowCurrentObject.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlGrupoFormasPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        // Billing-portfolio search panel. initDAOs gives it the DAO it needs, and its current
        // object is copied to and from the record.
        add(pnlCarteiraCobranca, gridBagConstraints);

        // Container for the credit options: receipt dates on the left, the credit type at column 3
        // and the fee deduction at column 2. The credit layout shows it and the debit layout hides
        // it.
        pnlCredito.setBorder(javax.swing.BorderFactory.createTitledBorder("Crédito"));

        pnlParcelamento.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Crédito"));
        pnlParcelamento.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlParcelamento.setPreferredSize(new java.awt.Dimension(400, 50));

        // The three credit-type radios share groupParcelamento, so one stored value is chosen. On
        // screen the order is A Vista (column 0), Parc. Loja (column 1) and Parc. Administradora
        // (column 6).
        groupParcelamento.add(rdbCreditoParcLoja);
        rdbCreditoParcLoja.setText("Parc. Loja/Estabelecimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcLoja, gridBagConstraints);

        groupParcelamento.add(rdbCreditoParcAdministradora);
        rdbCreditoParcAdministradora.setText("Parc. Administradora");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoParcAdministradora, gridBagConstraints);

        groupParcelamento.add(rdbCreditoVista);
        rdbCreditoVista.setText("A Vista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlParcelamento.add(rdbCreditoVista, gridBagConstraints);

        pnlParcelamento.add(contatoPanel4, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 50;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlParcelamento, gridBagConstraints);

        pnlDataRecebimento.setBorder(javax.swing.BorderFactory.createTitledBorder("Datas para recebimento"));
        pnlDataRecebimento.setMinimumSize(new java.awt.Dimension(400, 100));
        pnlDataRecebimento.setPreferredSize(new java.awt.Dimension(400, 100));

        // Both date radios share groupFormaPagamento, so exactly one of them can be on once either
        // is chosen.
        groupFormaPagamento.add(rdbDataFixa);
        rdbDataFixa.setText("Data Fixa");
        // ActionEvents come from user clicks, not from setSelected, so the setSelected calls in
        // currentObjectToScreen do not run habilitaDesabilitaDatas.
        rdbDataFixa.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataFixaActionPerformed(evt);
            }
        });
        pnlDataRecebimento.add(rdbDataFixa, new java.awt.GridBagConstraints());

        groupFormaPagamento.add(rdbDataVariavel);
        rdbDataVariavel.setText("Data Variável");
        rdbDataVariavel.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataVariavelActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(rdbDataVariavel, gridBagConstraints);

        // The label over txtDiaFixo; its value is checked in isValidBeforeSave only when dataFixa
        // is 1.
        contatoLabel7.setText("Dia fixo do mês para recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataRecebimento.add(contatoLabel7, gridBagConstraints);

        // The label over txtDiaVariavel; its value is checked only when dataFixa is 0.
        contatoLabel8.setText("Qtde de dias para recebimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDataRecebimento.add(txtDiaFixo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlDataRecebimento.add(txtDiaVariavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = 18;//GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The receipt-date block spans two columns and three rows at the left of the credit panel,
        // so the two other blocks line up beside it.
        pnlCredito.add(pnlDataRecebimento, gridBagConstraints);

        pnlDeducaoTaxa.setBorder(javax.swing.BorderFactory.createTitledBorder("Dedução da Taxa"));
        pnlDeducaoTaxa.setMinimumSize(new java.awt.Dimension(200, 50));
        pnlDeducaoTaxa.setPreferredSize(new java.awt.Dimension(200, 50));

        // groupTaxa pairs the two deduction choices. screenToCurrentObject maps them to
        // DEDUCAO_UNICA_PARCELA and DEDUCAO_TODAS_PARCELAS.
        groupTaxa.add(rdbUnicaParcela);
        rdbUnicaParcela.setText("1ª Parcela");
        pnlDeducaoTaxa.add(rdbUnicaParcela, new java.awt.GridBagConstraints());

        groupTaxa.add(rdbTodasParcelas);
        rdbTodasParcelas.setText("Todas Parcelas");
        pnlDeducaoTaxa.add(rdbTodasParcelas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCredito.add(pnlDeducaoTaxa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 29;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        // The credit panel sits on main row 12, spanning 29 columns directly under the card panel.
        add(pnlCredito, gridBagConstraints);

        pnlDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("Débito"));

        // The label over txtDiasDeslocamento, which is required for codes 2 and 9.
        lblDiasDeslocamento.setText("Dias Deslocamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 8, 0, 0);
        pnlDebito.add(lblDiasDeslocamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 8, 0, 0);
        pnlDebito.add(txtDiasDeslocamento, gridBagConstraints);

        pnlTipoDebito.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Débito"));
        pnlTipoDebito.setMinimumSize(new java.awt.Dimension(252, 50));
        pnlTipoDebito.setPreferredSize(new java.awt.Dimension(252, 50));

        // The three debit-type radios share groupDebitoVista. They map to DEBITO_A_VISTA,
        // DEBITO_PRE_DATADO and DEBITO_OUTROS in screenToCurrentObject.
        groupDebitoVista.add(rdbDebitoVista);
        rdbDebitoVista.setText("A Vista");
        pnlTipoDebito.add(rdbDebitoVista, new java.awt.GridBagConstraints());

        groupDebitoVista.add(rdbDebitoPreDatado);
        rdbDebitoPreDatado.setText("Pré-Datado");
        pnlTipoDebito.add(rdbDebitoPreDatado, new java.awt.GridBagConstraints());

        groupDebitoVista.add(rdbDebitoOutros);
        rdbDebitoOutros.setText("Outros");
        pnlTipoDebito.add(rdbDebitoOutros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDebito.add(pnlTipoDebito, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        // The debit panel sits on main row 13. The debit layout shows it and the credit layout
        // hides it.
        add(pnlDebito, gridBagConstraints);

        // These three check boxes are saved as excluiSabado, excluiDomingo and excluiFeriado for
        // every payment type; nothing in this form hides the panel.
        pnlDias.setBorder(javax.swing.BorderFactory.createTitledBorder("Nao gerar pagamentos"));
        pnlDias.setMinimumSize(new java.awt.Dimension(250, 50));
        pnlDias.setPreferredSize(new java.awt.Dimension(250, 50));

        chcSabado.setText("Sábado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcSabado, gridBagConstraints);

        chcDomingo.setText("Domingo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcDomingo, gridBagConstraints);

        chcFeriado.setText("Feriado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlDias.add(chcFeriado, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = 18;// GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlDias, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        // The managerial-account panel is the bottom row and the only main-form cell with vertical
        // weight, so it takes the spare height and keeps the rows above packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = 23;// GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

    }

    /**
     * Delegates to btnPesquisarContaAction so the search logic has no dependency on the event
     * object.
     */
    private void btnPesquisarContaActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarContaAction();
    }

    private void txtContaContabilFocusLost(java.awt.event.FocusEvent evt) {

    }

    /**
     * Focus loss on the reduced code triggers a fresh lookup through findPlanoConta.
     */
    private void txtReduzidaFocusLost(java.awt.event.FocusEvent evt) {
        findPlanoConta();
    }

    /**
     * Passes the field's current long value to findPessoa. A value of 0 or less skips the lookup
     * and leaves the previous person in place.
     */
    private void txtIdPessoaFocusLost(java.awt.event.FocusEvent evt) {
        findPessoa(txtIdPessoa.getLong());
    }

    private void txtRazaoSocialActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * A null ID is let through by findPessoa's guard, so the lookup runs without an ID.
     */
    private void btnPesquisarPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * Forwards to the no-argument overload so that currentObjectToScreen can run the same layout
     * switch without an event.
     */
    private void cmbTipoPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbTipoPagamentoItemStateChanged();
    }

    private void cmbCondicoesPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {

    }

    /**
     * Both date radios call the same method, which reads the current selection rather than the
     * event.
     */
    private void rdbDataFixaActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }

    private void rdbDataVariavelActionPerformed(ActionEvent evt) {
        habilitaDesabilitaDatas();
    }

    // Variables declaration - do not modify 
    private ContatoButton btnPesquisarConta;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButtonGroup groupDebitoVista;
    private ContatoButtonGroup groupFormaPagamento;
    private ContatoButtonGroup groupParcelamento;
    private ContatoButtonGroup groupTaxa;
    private ContatoButtonGroup groupTipoCartao;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcDomingo;
    private ContatoCheckBox chcFeriado;
    private ContatoCheckBox chcSabado;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbTipoPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private javax.swing.JLabel jLabel2;
    private ContatoLabel lblConta;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblDiasDeslocamento;
    private ContatoLabel lblDiaFechamento;
    private ContatoLabel lblDiaPagamento;
    private ContatoLabel lblDiaPagamento1;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblIdentificador1;
    private ContatoLabel lblNumeroParcelas;
    private ContatoLabel lblPlanoConta;
    private ContatoLabel lblRazaoSocial;
    private ContatoLabel lblTaxaCartao;
    private ContatoRadioButton rdbCreditoParcAdministradora;
    private ContatoRadioButton rdbCreditoParcLoja;
    private ContatoRadioButton rdbCreditoVista;
    private ContatoRadioButton rdbDataFixa;
    private ContatoRadioButton rdbDataVariavel;
    private ContatoRadioButton rdbDebitoOutros;
    private ContatoRadioButton rdbDebitoPreDatado;
    private ContatoRadioButton rdbDebitoVista;
    private ContatoRadioButton rdbTodasParcelas;
    private ContatoRadioButton rdbUnicaParcela;
    private ContatoDoubleTextField txtAcrescimo;
    private ContatoLongTextField txtCodigo;
    private ContatoMaskTextField txtContaContabil;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDoubleTextField txtDesconto;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoConta;
    private ContatoIntegerTextField txtDiaFechamento;
    private ContatoIntegerTextField txtDiaPagamento;
    private ContatoIntegerTextField txtDiasDeslocamento;
    private EmpresaTextField txtEmpresa;
    private ContatoDoubleTextField txtEncargos;
    private ContatoLongTextField txtIdPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrParcelas;
    private ContatoTextField txtRazaoSocial;
    private ContatoTextField txtReduzida;
    private ContatoDoubleTextField txtTaxa;
    private ContatoIntegerTextField txtDiaVariavel;
    private ContatoIntegerTextField txtDiaFixo;
    private ContatoIntegerTextField txtNumeroVias;
    /**
     * Shared container for the fee, closing day, payment day and TEF copy count. Its visibility is
     * toggled as a whole by enabledDisabledDadosTodosCartoes.
     */
    private ContatoPanel pnlCartao;
    private ContatoPanel pnlCredito;
    private ContatoPanel pnlDataRecebimento;
    private ContatoPanel pnlDeducaoTaxa;
    private ContatoPanel pnlDias;
    private ContatoPanel pnlParcelamento;
    private SearchEntityFrame pnlGrupoFormasPagamento;
    private ContatoPanel pnlPessoa;
    private ContatoPanel pnlTipoDebito;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private ContatoPanel pnlDebito;
    private CentroCustoSearchFrame pnlCentroCusto;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    // End of variables declaration

    private void initDAOs() {
        // The two search panels take their DAOs from different factories: CoreDAOFactory for the
        // billing portfolio and DAOFactory for the payment group.
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        pnlGrupoFormasPagamento.setBaseDAO(DAOFactory.getInstance().getDAOGrupoFormaPagamentoCPFiscal());
    }

    /**
     * Does nothing when currentObject is null. Otherwise the payment type is selected and the
     * layout switched first, then the common fields are filled, then the credit block (codes 6 and
     * 10) and the debit block (codes 2 and 9) only when the stored type matches.
     */
    @Override
    public void currentObjectToScreen() {
        FormasPagCupomFiscal vo = (FormasPagCupomFiscal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            cmbTipoPagamento.setSelectedItem(vo.getTipoPagamento());
            // Called directly because setSelectedItem fires no item event when the same type is
            // already selected, which would leave the previous layout in place.
            cmbTipoPagamentoItemStateChanged();
            txtDesconto.setDouble(vo.getPercDesconto());
            txtAcrescimo.setDouble(vo.getPercAcrescimo());
            txtEncargos.setDouble(vo.getPercEncargosFinanceiros());
            dataAtualizacao = vo.getDataAtualizacao();
            // A record with a null TEF copy count leaves the field empty.
            txtNumeroVias.setInteger(vo.getNrViasCupTEF() == null ? null : vo.getNrViasCupTEF().intValue());
            // pc is assigned here as well because planoContaToScreen ignores a null account;
            // without this line a record with no account would keep the previous record's pc.
            pc = vo.getPlanoConta();
            planoContaToScreen(pc);
            txtCodigo.setLong(vo.getCodigoAuxiliar());
            txtTaxa.setDouble(vo.getTaxaCartao());
            // preencherPessoa clears the ID and name fields when the stored person is null, so
            // they never show the previous record's person.
            pessoa = vo.getPessoa();
            preencherPessoa();
            txtDiaFechamento.setInteger(vo.getDiaFechamento());
            txtDiaPagamento.setInteger(vo.getDiaPagamento());
            // Search panels take two calls, setCurrentObject then currentObjectToScreen, to
            // display a value. The payment group panel below does both with
            // setAndShowCurrentObject.
            pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
            pnlCarteiraCobranca.currentObjectToScreen();
            // Restores the fee deduction, receipt date and credit type only for codes 6 and 10,
            // the codes that show the credit panel.
            if (vo.getTipoPagamento().getCodigo().equals((short) 6) || vo.getTipoPagamento().getCodigo().equals((short) 10)) {
                // A null or unmatched deduction value selects neither deduction radio.
                if (vo.getDeducaoTaxa() != null && vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue()) {
                    rdbUnicaParcela.setSelected(true);
                } else if (vo.getDeducaoTaxa() != null && vo.getDeducaoTaxa() == EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue()) {
                    rdbTodasParcelas.setSelected(true);
                }

                // Only a stored 1 counts as a fixed date; null or any other value selects the
                // variable date. For example, dataFixa null selects Data Variável and loads
                // diaVariavel.
                if (vo.getDataFixa() != null && vo.getDataFixa().shortValue() == 1) {
                    rdbDataFixa.setSelected(true);
                    txtDiaFixo.setInteger(vo.getDiaFixo());
                } else {
                    rdbDataVariavel.setSelected(true);
                    txtDiaVariavel.setInteger(vo.getDiaVariavel());
                }

                // Each of the three credit-type values selects its radio; null or any other value
                // selects none.
                if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_LOJA.getValue()) {
                    rdbCreditoParcLoja.setSelected(true);
                } else if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_ADMINISTRADORA.getValue()) {
                    rdbCreditoParcAdministradora.setSelected(true);
                } else if (vo.getTipoCredito() != null && vo.getTipoCredito().shortValue() == EnumFormasPagCupomFiscalTipoCredito.CREDITO_A_VISTA.getValue()) {
                    rdbCreditoVista.setSelected(true);
                }
            }
            // Codes 2 and 9 restore the shift days and the debit type; a null or unmatched debit
            // type selects no debit radio.
            if (vo.getTipoPagamento().getCodigo().equals((short) 2) || vo.getTipoPagamento().getCodigo().equals((short) 9)) {
                txtDiasDeslocamento.setInteger(vo.getDiasDeslocamento());
                if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_A_VISTA.getValue()) {
                    rdbDebitoVista.setSelected(true);
                } else if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_PRE_DATADO.getValue()) {
                    rdbDebitoPreDatado.setSelected(true);
                } else if (vo.getTipoDebito() != null && vo.getTipoDebito().shortValue() == EnumFormasPagCupomFiscalTipoDebito.DEBITO_OUTROS.getValue()) {
                    rdbDebitoOutros.setSelected(true);
                }
            }
            // The payment condition and installment count are loaded for every type, even when the
            // installment field is hidden.
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
            txtNrParcelas.setShort(vo.getNrParcelas());
            pnlGrupoFormasPagamento.setAndShowCurrentObject(vo.getGrupoFormaPagamentoCPFiscal());
            chcFeriado.setSelectedFlag(vo.getExcluiFeriado());
            chcDomingo.setSelectedFlag(vo.getExcluiDomingo());
            chcSabado.setSelectedFlag(vo.getExcluiSabado());
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
        }
    }

    /**
     * Builds a new record from the widgets each time rather than editing the loaded one. Values
     * with no widget come from pc, pessoa and dataAtualizacao. Debit fields are set only for codes
     * 2 and 9 and credit fields only for codes 6 and 10, so for code 4, for example, tipoDebito,
     * deducaoTaxa, tipoCredito and dataFixa are never set.
     */
    @Override
    public void screenToCurrentObject() {
        FormasPagCupomFiscal vo = new FormasPagCupomFiscal();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDescricao(txtDescricao.getText());
        vo.setPercEncargosFinanceiros(txtEncargos.getDouble());
        vo.setTipoPagamento((TipoPagamento) cmbTipoPagamento.getSelectedItem());
        vo.setPercAcrescimo(txtAcrescimo.getDouble());
        vo.setPercDesconto(txtDesconto.getDouble());
        // The Integer copy count is narrowed to a short, and null stays null. Narrowing follows
        // Java rules, so 3 stays 3, but 70000 would become 4464.
        vo.setNrViasCupTEF(txtNumeroVias.getInteger() == null ? null : txtNumeroVias.getInteger().shortValue());
        // Stores the account object found by the lookups, not the text in the account fields.
        vo.setPlanoConta(pc);
        vo.setCodigoAuxiliar(txtCodigo.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPessoa(pessoa);
        vo.setTaxaCartao(txtTaxa.getDouble());
        vo.setDiaFechamento(txtDiaFechamento.getInteger());
        vo.setDiaPagamento(txtDiaPagamento.getInteger());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setNrParcelas(txtNrParcelas.getShort());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setGrupoFormaPagamentoCPFiscal((GrupoFormaPagamentoCPFiscal) pnlGrupoFormasPagamento.getCurrentObject());

        // The null check guards the code comparison when no type is selected; isValidBeforeSave
        // later reports the missing type.
        if (vo.getTipoPagamento() != null && (vo.getTipoPagamento().getCodigo().equals((short) 2) || vo.getTipoPagamento().getCodigo().equals((short) 9))) {
            vo.setDiasDeslocamento(txtDiasDeslocamento.getInteger());
            // When no debit radio is on, tipoDebito stays unset, and isValidBeforeSave rejects the
            // record for codes 2 and 9.
            if (rdbDebitoVista.isSelected()) {
                vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_A_VISTA.getValue());
            } else if (rdbDebitoPreDatado.isSelected()) {
                vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_PRE_DATADO.getValue());
            } else if (rdbDebitoOutros.isSelected()) {
                vo.setTipoDebito(EnumFormasPagCupomFiscalTipoDebito.DEBITO_OUTROS.getValue());
            }
        }
        if (vo.getTipoPagamento() != null && (vo.getTipoPagamento().getCodigo().equals((short) 6) || vo.getTipoPagamento().getCodigo().equals((short) 10))) {
            // With no deduction or credit-type radio on, the matching field stays unset and
            // validation for codes 6 and 10 stops on it.
            if (rdbTodasParcelas.isSelected()) {
                vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_TODAS_PARCELAS.getValue());
            } else if (rdbUnicaParcela.isSelected()) {
                vo.setDeducaoTaxa(EnumFormasPagCupomFiscalDeducaoTaxa.DEDUCAO_UNICA_PARCELA.getValue());
            }
            if (rdbCreditoParcLoja.isSelected()) {
                vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_LOJA.getValue());
            } else if (rdbCreditoParcAdministradora.isSelected()) {
                vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_PARC_ADMINISTRADORA.getValue());
            } else if (rdbCreditoVista.isSelected()) {
                vo.setTipoCredito(EnumFormasPagCupomFiscalTipoCredito.CREDITO_A_VISTA.getValue());
            }
            // dataFixa is always written for codes 6 and 10, as 1 or 0, and only the matching day
            // field is copied. That lets isValidBeforeSave unbox dataFixa without a null check.
            if (rdbDataFixa.isSelected()) {
                vo.setDataFixa((short) 1);
                vo.setDiaFixo(txtDiaFixo.getInteger());
            } else {
                vo.setDataFixa((short) 0);
                vo.setDiaVariavel(txtDiaVariavel.getInteger());
            }

        }
        vo.setExcluiSabado(chcSabado.isSelectedFlag());
        vo.setExcluiDomingo(chcDomingo.isSelectedFlag());
        vo.setExcluiFeriado(chcFeriado.isSelectedFlag());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());

        // Replaces the inherited currentObject, which isValidBeforeSave and the save path then
        // read.
        currentObject = vo;
    }

    /**
     * Reads currentObject, so screenToCurrentObject must have run first. Checks run in a fixed
     * order, and the first failure shows a message, focuses the field and returns false. For code
     * 6, for example, the checks are person, managerial account, deduction, credit type, the
     * receipt day and then the installment count.
     */
    @Override
    public boolean isValidBeforeSave() {
        FormasPagCupomFiscal vo = (FormasPagCupomFiscal) currentObject;
        boolean retValue = false;

        // validateRequired is used as a presence test. A false result stops the save and returns
        // focus to the description field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // Must pass before the code checks below, since each of them reads
        // getTipoPagamento().getCodigo() without a null check.
        retValue = TextValidation.validateRequired(vo.getTipoPagamento());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Pagamento é obrigatório.");
            cmbTipoPagamento.requestFocus();
            return false;
        }

        // Codes 2, 6 and 7 need both a person and a managerial account. The person check comes
        // first, so its message wins when both are missing.
        if (vo.getTipoPagamento().getCodigo().shortValue() == 2 || vo.getTipoPagamento().getCodigo().shortValue() == 6 || vo.getTipoPagamento().getCodigo().shortValue() == 7) {
            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Campo Pessoa é obrigatório para essa Forma de Pagamento.");
                txtIdPessoa.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
            if (!retValue) {
                DialogsHelper.showError("Campo Plano Conta Gerencial é obrigatório para essa Forma de Pagamento.");
                pnlPlanoContaGerencial.requestFocus();
                return false;
            }

        }

        // Codes 2 and 9 need the shift days and a debit type. The debit message focuses the A
        // Vista radio as the first choice.
        if (vo.getTipoPagamento().getCodigo().shortValue() == 2 || vo.getTipoPagamento().getCodigo().shortValue() == 9) {
            retValue = TextValidation.validateRequired(vo.getDiasDeslocamento());
            if (!retValue) {
                DialogsHelper.showError("Campo Dias de Deslocamento é obrigatório para essa Forma de Pagamento.");
                txtDiasDeslocamento.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getTipoDebito());
            if (!retValue) {
                DialogsHelper.showError("Campo Tipo de Débito é obrigatório para essa Forma de Pagamento.");
                rdbDebitoVista.requestFocus();
                return false;
            }
        }

        // Codes 6 and 10 need a deduction choice and a credit type, then a non-zero receipt day
        // matching the date mode.
        if (vo.getTipoPagamento().getCodigo().shortValue() == 6 || vo.getTipoPagamento().getCodigo().shortValue() == 10) {
            retValue = TextValidation.validateRequired(vo.getDeducaoTaxa());
            if (!retValue) {
                DialogsHelper.showError("Campo Dedução da Taxa é obrigatório para essa Forma de Pagamento.");
                rdbUnicaParcela.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getTipoCredito());
            if (!retValue) {
                DialogsHelper.showError("Campo Parcelamento é obrigatório para essa Forma de Pagamento.");
                rdbCreditoParcLoja.requestFocus();
                return false;
            }

            // Zero counts as missing. For example, dataFixa 1 with diaFixo 0 fails, and dataFixa 0
            // with diaVariavel null fails.
            if (vo.getDataFixa().shortValue() == 1 && (vo.getDiaFixo() == null || vo.getDiaFixo().intValue() == 0)) {
                DialogsHelper.showError("Informe o dia fixo de recebimento!");
                txtDiaFixo.requestFocus();
                return false;
            } else if (vo.getDataFixa().shortValue() == 0 && (vo.getDiaVariavel() == null || vo.getDiaVariavel().intValue() == 0)) {
                DialogsHelper.showError("Informe o dia variável de recebimento!");
                txtDiaVariavel.requestFocus();
                return false;
            }
        }

        // Number of installments is required for codes 4, 6 and 10. The field is shown for each
        // of these codes.
        if (vo.getTipoPagamento().getCodigo().shortValue() == 4 || vo.getTipoPagamento().getCodigo().shortValue() == 6 || vo.getTipoPagamento().getCodigo().shortValue() == 10) {
            retValue = TextValidation.validateRequired(vo.getNrParcelas());
            if (!retValue) {
                DialogsHelper.showError("Campo Número de Parcelas é obrigatório para essa Forma de Pagamento.");
                txtNrParcelas.requestFocus();
                return false;
            }
        }

        // For code 7 the closing and payment days must be present and non-zero, and the closing
        // day is checked first.
        if (vo.getTipoPagamento().getCodigo().shortValue() == 7) {
            if (vo.getDiaFechamento() == null || vo.getDiaFechamento().intValue() == 0) {
                DialogsHelper.showError("Campo Dia de Fechamento é obrigatório para esse tipo de cartão.");
                txtDiaFechamento.requestFocus();
                return false;
            }
            if (vo.getDiaPagamento() == null || vo.getDiaPagamento().intValue() == 0) {
                DialogsHelper.showError("Campo Dia de Pagamento é obrigatório para esse tipo de cartão.");
                txtDiaPagamento.requestFocus();
                return false;
            }
        }

        // Every failure returned early, so retValue here is the last successful check and the
        // record is accepted.
        return retValue;
    }

    /**
     * Fills both combo boxes when the frame is shown. An empty result or a service error raises
     * FrameDependenceException. The type list is loaded first, so a failure there stops before the
     * payment conditions are read.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads payment types whose ativo column equals (short)1; the remaining arguments are
            // passed to Service.simpleFindByCriteria as they stand.
            List formas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoPagamento(), "ativo",
                    (short) 1, 0, null, true);
            if (formas == null || formas.isEmpty()) {
                throw new FrameDependenceException("Nenhum Tipo de Pagamento cadastrado.");
            }
            // Replaces the whole model with the loaded array, so any type selected before this
            // call is discarded.
            cmbTipoPagamento.setModel(new javax.swing.DefaultComboBoxModel(formas.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento." + ex.getMessage());
        }

        try {
            // Payment conditions come from a Spring bean. getCondicoesPagamentoSaida supplies the
            // list, and an empty or null list is treated as a missing dependency.
            ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
            List formas = service.getCondicoesPagamentoSaida();
            if (formas == null || formas.isEmpty()) {
                throw new FrameDependenceException("Nenhuma Condição de Pagamento de saida foi encontrado.");
            }
            cmbCondicoesPagamento.setModel(new javax.swing.DefaultComboBoxModel(formas.toArray()));
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Pagamento." + ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        // After the base clear, resets the one value that lives only in this class's field and
        // hides the card panel that the type selection may have shown.
        super.clearScreen();
        dataAtualizacao = null;
        pnlCartao.setVisible(false);
    }

    /**
     * Returns the DAO from DAOFactory used to persist FormasPagCupomFiscal records.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFormasPagCupomFiscalDAO();
    }

    /**
     * Focus starts on the auxiliary code field rather than the description.
     */
    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    /**
     * The only widget it touches is the TEF copy count field.
     */
    private void enableDisableTEF(boolean enable) {
        txtNumeroVias.setEnabled(enable);
    }

    /**
     * A new record starts with the copy count disabled until a type that enables TEF is chosen,
     * and with Ativo checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        enableDisableTEF(false);
        chcAtivo.setSelected(true);
    }

    /**
     * The reduced code is rewritten by ToolString.completaZeros with 5 and true, and the lookup
     * uses that rewritten text. A found account fills all three fields. A null result or any of
     * the three caught exceptions clears them and pc; the exceptions also show their message.
     */
    private void findPlanoConta() {
        try {
            txtReduzida.setText(ToolString.completaZeros(txtReduzida.getText(), 5, true));
            pc = PlanoContaUtilities.findPlanoContaAnalitico(txtReduzida.getText());
            if (pc != null) {
                planoContaToScreen(pc);
            } else {
                clearPlanoConta();
            }
        } catch (ContaSinteticaException ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * Clears the three account fields and pc together, so screenToCurrentObject stores no account
     * afterwards.
     */
    private void clearPlanoConta() {
        txtDescricaoConta.setText(Constants.EMPTY);
        txtContaContabil.setText(Constants.EMPTY);
        txtReduzida.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Fills the reduced code, full code and description from one account and stores it in pc. A
     * null account changes nothing.
     */
    private void planoContaToScreen(PlanoConta conta) {
        if (conta != null) {
            txtReduzida.setText(conta.getReduzida());
            txtContaContabil.setText(conta.getCodigo());
            txtDescricaoConta.setText(conta.getDescricao());
            pc = conta;
        }
    }

    /**
     * Runs only while the reduced-code field is enabled. It uses the no-argument finder, and a
     * null result leaves the current account in place through planoContaToScreen. A synthetic
     * account shows a fixed message and clears the account.
     */
    private void btnPesquisarContaAction() {
        if (txtReduzida.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                planoContaToScreen(conta);
            } catch (ContaSinteticaException ex) {
                DialogsHelper.showError("Conta Reduzida não pode ser sintética!");
                clearPlanoConta();
                logger.error(ex.getClass(), ex);
            }
        }
    }

    /**
     * Looks up only when getCurrentState() is not 0 and the ID is null or positive. Not-found and
     * inactive persons clear the selection with their own message. A service error keeps the
     * previous person and its fields.
     */
    private void findPessoa(Long id) {
        // For example, ID 0 or a negative ID skips the lookup entirely, while ID 15 or null runs
        // it.
        if (getCurrentState() != 0 && (id == null || id > 0)) {
            try {
                pessoa = PessoaUtilities.findPessoa(id);
                if (pessoa != null) {
                    preencherPessoa();
                } else {
                    clearPessoa();
                }
            } catch (ExceptionNotFound ex) {
                DialogsHelper.showError("Pessoa Inexistente!");
                clearPessoa();
            } catch (ExceptionNotActive ex) {
                DialogsHelper.showError("Pessoa Inativa!");
                clearPessoa();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
            }
        }
    }

    /**
     * Public so callers can refresh the two person fields from the pessoa field. A null pessoa
     * clears them instead.
     */
    public void preencherPessoa() {
        if (pessoa != null) {
            txtIdPessoa.setLong(pessoa.getIdentificador());
            txtRazaoSocial.setText(pessoa.getNome());
        } else {
            clearPessoa();
        }
    }

    /**
     * Clears both widgets and the pessoa field together, so the saved record has no person.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        txtRazaoSocial.clear();
        pessoa = null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Clears the card fee, the shift days and any selection in groupTipoCartao.
     */
    private void clearDadosCartao() {
        txtTaxa.clear();
        txtDiasDeslocamento.clear();
        groupTipoCartao.clearSelection();
    }

    /**
     * Layout for codes 2 and 9: shift days, fee and debit type are shown. Closing and payment
     * days, the deduction and credit panels and the installment count are hidden.
     */
    private void enabledDadosCartaoDebito() {
        txtDiaFechamento.setVisible(false);
        lblDiaFechamento.setVisible(false);
        txtDiaPagamento.setVisible(false);
        lblDiaPagamento.setVisible(false);
        txtDiasDeslocamento.setVisible(true);
        lblDiasDeslocamento.setVisible(true);
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        pnlDeducaoTaxa.setVisible(false);
        pnlTipoDebito.setVisible(true);
        pnlParcelamento.setVisible(false);
        lblNumeroParcelas.setVisible(false);
        txtNrParcelas.setVisible(false);
        pnlDataRecebimento.setVisible(false);
        pnlCredito.setVisible(false);
        pnlDebito.setVisible(true);
    }

    /**
     * Layout for codes 6 and 10: fee, deduction, credit type, receipt dates and installment count
     * are shown. The shift days, closing and payment days and the debit panel are hidden.
     */
    private void enabledDisabledDadosCartaoCredito() {
        txtDiaFechamento.setVisible(false);
        lblDiaFechamento.setVisible(false);
        txtDiaPagamento.setVisible(false);
        lblDiaPagamento.setVisible(false);
        txtDiasDeslocamento.setVisible(false);
        lblDiasDeslocamento.setVisible(false);
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        pnlDeducaoTaxa.setVisible(true);
        pnlTipoDebito.setVisible(false);
        pnlParcelamento.setVisible(true);
        lblNumeroParcelas.setVisible(true);
        txtNrParcelas.setVisible(true);
        pnlDataRecebimento.setVisible(true);
        pnlCredito.setVisible(true);
        pnlDebito.setVisible(false);
    }

    /**
     * Layout for code 7: the closing and payment days that isValidBeforeSave requires for that
     * code are shown along with fee and deduction. Shift days, debit type, credit type and
     * installment count are hidden.
     */
    private void enabledDisabledDadosCartaoConvenio() {
        txtDiaFechamento.setVisible(true);
        lblDiaFechamento.setVisible(true);
        txtDiaPagamento.setVisible(true);
        lblDiaPagamento.setVisible(true);
        txtDiasDeslocamento.setVisible(false);
        lblDiasDeslocamento.setVisible(false);
        lblTaxaCartao.setVisible(true);
        txtTaxa.setVisible(true);
        pnlDeducaoTaxa.setVisible(true);
        pnlTipoDebito.setVisible(false);
        pnlParcelamento.setVisible(false);
        lblNumeroParcelas.setVisible(false);
        txtNrParcelas.setVisible(false);
    }

    /**
     * Picks a layout from the selected type code. Codes 2 and 9 get debit and TEF; 6 and 10 get
     * credit and TEF; 7 gets the closing-day layout without TEF; 3 hides the card panel. Codes 0,
     * 1, 4, 5 and 8 hide the card panel without TEF, and code 4 also shows the installment count.
     * A null selection or any other code changes nothing.
     */
    private void cmbTipoPagamentoItemStateChanged() {
        TipoPagamento tipoPag = (TipoPagamento) cmbTipoPagamento.getSelectedItem();

        if (tipoPag != null) {
            if (tipoPag.getCodigo().shortValue() == 2) {
                enabledDisabledDadosTodosCartoes(true);
                enabledDadosCartaoDebito();
                // TEF is enabled after the layout calls; the order does not matter because
                // enableDisableTEF touches only the copy count field.
                enableDisableTEF(true);
            } else if (tipoPag.getCodigo().shortValue() == 9) {
                enabledDisabledDadosTodosCartoes(true);
                enabledDadosCartaoDebito();
                enableDisableTEF(true);
            } else if (tipoPag.getCodigo().shortValue() == 6) {
                enabledDisabledDadosTodosCartoes(true);
                enabledDisabledDadosCartaoCredito();
                enableDisableTEF(true);
            } else if (tipoPag.getCodigo().shortValue() == 10) {
                enabledDisabledDadosTodosCartoes(true);
                enabledDisabledDadosCartaoCredito();
                enableDisableTEF(true);
            } else if (tipoPag.getCodigo().shortValue() == 7) {
                enabledDisabledDadosTodosCartoes(true);
                enabledDisabledDadosCartaoConvenio();
                enableDisableTEF(false);
            } else if (tipoPag.getCodigo().shortValue() == 3) {
                enabledDisabledDadosTodosCartoes(false);
                enableDisableTEF(false);
            } else if (tipoPag.getCodigo().shortValue() == 1 || tipoPag.getCodigo().shortValue() == 0 || tipoPag.getCodigo().shortValue() == 4 || tipoPag.getCodigo().shortValue() == 8 || tipoPag.getCodigo().shortValue() == 5) {
                enableDisableTEF(false);
                enabledDisabledDadosTodosCartoes(false);
                // Code 4 has no card panel but still needs its installment count, which
                // isValidBeforeSave requires for that code.
                if (tipoPag.getCodigo().shortValue() == 4) {
                    lblNumeroParcelas.setVisible(true);
                    txtNrParcelas.setVisible(true);
                }
            }
        }
    }

    /**
     * Shows or hides only pnlCartao. Every caller passes a literal, so the Boolean is never null
     * when unboxed.
     */
    private void enabledDisabledDadosTodosCartoes(Boolean visualiza) {
        pnlCartao.setVisible(visualiza);
    }

    /**
     * Enables the day field for the chosen mode and disables and clears the other, so only one day
     * value reaches the record. For example, switching from Data Fixa with day 10 to Data Variável
     * empties the fixed-day field.
     */
    private void habilitaDesabilitaDatas() {
        if (rdbDataFixa.isSelected()) {
            txtDiaVariavel.setEnabled(false);
            txtDiaVariavel.clear();
            txtDiaFixo.setEnabled(true);
        } else {
            txtDiaFixo.setEnabled(false);
            txtDiaFixo.clear();
            txtDiaVariavel.setEnabled(true);
        }
    }

    /**
     * After the base clone, the copy's company is replaced with the logged-in company, so a cloned
     * record belongs to the current company.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        FormasPagCupomFiscal vo = (FormasPagCupomFiscal) super.cloneObject(toClone);
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        return vo;
    }

    /**
     * Delegates to the one-argument overload with false, fixing that flag for this screen.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // Passes false as useClassFilter whatever value the caller supplies.
        super.findFromPrimaryKey(key, false);
    }
}
