/*
 * Maintains supplier records in a tabbed Swing form: a person tab embedding a PessoaFrame, a
 * supplier data tab, a billing/purchasing unit tab and a technical sheet tab that the constructor
 * adds. Loading goes through currentObjectToScreen and saving through screenToCurrentObject, which
 * builds a new Fornecedor from the widgets plus state the frame keeps between calls: the two
 * chosen accounting accounts in pc and pcAntecip and the update timestamp in dataAtualizacao. When
 * the supplier has no account, confirmAction asks the account service to generate one before the
 * base save runs. afterShow must fill the combo boxes before the form can be used, and it refuses
 * to open the frame when no active person category exists.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.ClassificacaoFornecedor;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EsocIndicativoContPrevidenciario;
import com.touchcomp.basementor.model.vo.FichaTecFornecedor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValorFichaTecFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.fornecedor.CompFornecedor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.impl.fornecedor.ValidFornecedor;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JTabbedPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.categoriapessoa.CategoriaPessoaFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Form for one Fornecedor. It implements New, Edit and AfterShow so the base panel can call its
 * new, edit and after-show hooks, and OptionMenuClass to offer the mailing-label option.
 */
public class FornecedorFrame extends BasePanel implements New, Edit, AfterShow, OptionMenuClass {

    /**
     * Update timestamp taken from the loaded supplier. screenToCurrentObject always creates a
     * fresh Fornecedor, so this field is the only route by which the loaded value reaches the
     * saved object. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Short constants, so comparisons and setters use short values for tipo, tipoEpp and the
     * filter arguments; ZERO marks commerce and UM marks industry in the tipo field.
     */
    private static final short ZERO = 0;
    private static final short UM = 1;
    /**
     * Embedded person editor shown inside scroolPessoa; the supplier's Pessoa is read from and
     * written to this panel's current object.
     */
    private PessoaFrame pnlPessoa;
    /**
     * Generic technical-sheet panel, configured in the constructor with the property names of
     * FichaTecFornecedor and ValorFichaTecFornecedor.
     */
    private ModeloFichaTecnicaObjFrame pnlFichaTecnica;
    private ContatoButton btnGerarUnidade;
    private ContatoButton btnPesquisaConta;
    private ContatoButton btnPesquisaContaAntecip;
    private ContatoButton btnPesquisarPessoa;
    private ContatoCheckBox chcSimplesNacional;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaFornecedor;
    private MentorComboBox cmbClassificacaoFornecedor;
    private ContatoComboBox cmbClassificacaoPessoa;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel lblClassificacaoFornecedor;
    private ContatoLabel lblClassificacaoPessoa;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblCondicoesPagamento;
    private ContatoLabel lblConta;
    private ContatoLabel lblConta1;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlFornecedor;
    private ContatoPanel pnlPessoas;
    private ContatoPanel pnlPlanosConta;
    private UnidadeFatFornFrame pnlUnidadesFaturamento;
    private ContatoRadioButton rdbComercio;
    private ContatoRadioButton rdbIndustria;
    private ContatoScrollPane scroolPessoa;
    private JTabbedPane tagPageFornecedor;
    private ContatoLongTextField txtCodigo;
    private ContatoMaskTextField txtConta;
    private ContatoMaskTextField txtContaAntecip;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtDescricaoContaAntecip;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtObservacao;
    private ContatoTextField txtPlanoConta;
    private ContatoTextField txtPlanoContaAntecip;


    /**
     * Runs when the reduced-code field loses focus. A non-blank entry is passed through
     * FormatUtil.completaZerosEsquerda with width 5, which matches the five-character document on
     * the field, and is then looked up. A blank or null entry clears all three account fields and
     * pc.
     */
    private void focusPlanoConta() {
        if (txtPlanoConta.getText() != null && txtPlanoConta.getText().trim().length() > 0) {
            txtPlanoConta.setText(FormatUtil.completaZerosEsquerda(txtPlanoConta.getText(), 5));
            lookupPlanoContaReduz(txtPlanoConta.getText());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Same flow as focusPlanoConta, but for the advance-payment account; it fills or clears
     * pcAntecip and its own three fields.
     */
    private void focusPlanoContaAntecip() {
        if (txtPlanoContaAntecip.getText() != null && txtPlanoContaAntecip.getText().trim().length() > 0) {
            txtPlanoContaAntecip.setText(FormatUtil.completaZerosEsquerda(txtPlanoContaAntecip.getText(), 5));
            lookupPlanoContaReduzAntecip(txtPlanoContaAntecip.getText());
        } else {
            clearPlanoContaAntecip();
        }
    }

    /**
     * Shows p in the embedded person panel, or clears that panel when p is null. Unlike setPessoa,
     * a null argument leads to clearScreen on the panel.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoa.setCurrentObject(p);
            pnlPessoa.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    private void clearPessoa() {
        pnlPessoa.setCurrentObject(null);
        pnlPessoa.clearScreen();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * The account is cleared from the screen and also from the object passed in before the base
     * class clones it. The copy therefore starts without an accounting account, and confirmAction
     * will generate a new one on save.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        clearPlanoConta();
        Fornecedor vo = (Fornecedor) toClone;
        vo.setPlanoConta(null);
        return super.cloneObject(toClone);
    }

    /**
     * Replaces the unit list with a single default unit built by CompFornecedor from p, so any
     * units already listed are dropped. The unit takes the category currently selected in the
     * supplier combo, and the supplier is marked active. A null p changes nothing.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        if (p != null) {
            UnidadeFatFornecedor vo = getBean(CompFornecedor.class).criarUnidadeFatPadrao(p);
            vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem());

            List aux = new ArrayList();
            aux.add(vo);
            pnlUnidadesFaturamento.setList(aux);
            pnlUnidadesFaturamento.first();
            chkAtivo.setSelected(true);
        }
    }

    /**
     * Builds the widgets. Tabs in order: Pessoa, DadosFornecedor, Unidade Faturamento/Compra; the
     * constructor then appends Fichas Tecnicas. In pnlFornecedor the grid rows are: 0–1
     * identifier, active flag, date and company; 3 supplier type and Simples Nacional; 4–5 social
     * security option; 6–7 category; 9–10 person classification; 12–13 supplier classification;
     * 14–15 payment terms; 16 the accounts panel; 17–18 notes.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        tagPageFornecedor = new JTabbedPane();
        pnlPessoas = new ContatoPanel();
        btnPesquisarPessoa = new ContatoButton();
        scroolPessoa = new ContatoScrollPane();
        pnlFornecedor = new ContatoPanel();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextField();
        pnlPlanosConta = new ContatoPanel();
        lblConta = new ContatoLabel();
        txtPlanoConta = new ContatoTextField();
        jLabel1 = new ContatoLabel();
        txtConta = new ContatoMaskTextField();
        jLabel2 = new ContatoLabel();
        txtDescricaoConta = new ContatoTextField();
        btnPesquisaConta = new ContatoButton();
        lblConta1 = new ContatoLabel();
        txtPlanoContaAntecip = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContaAntecip = new ContatoMaskTextField();
        jLabel5 = new ContatoLabel();
        txtDescricaoContaAntecip = new ContatoTextField();
        btnPesquisaContaAntecip = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        rdbComercio = new ContatoRadioButton();
        rdbIndustria = new ContatoRadioButton();
        chcSimplesNacional = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        cmbCategoriaFornecedor = new ContatoComboBox();
        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        lblCondicoesPagamento = new ContatoLabel();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoLabel2 = new ContatoLabel();
        cmbOpcaoContPrevidencia = new ContatoComboBox();
        lblClassificacaoFornecedor = new ContatoLabel();
        cmbClassificacaoFornecedor = new MentorComboBox();
        chkAtivo = new ContatoCheckBox();
        lblClassificacaoPessoa = new ContatoLabel();
        cmbClassificacaoPessoa = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        pnlUnidadesFaturamento = new UnidadeFatFornFrame();
        btnGerarUnidade = new ContatoButton();

        setLayout(new java.awt.BorderLayout());

        // The tab pane is given a fixed height of 1200 in its minimum, preferred and maximum
        // sizes, so only its width follows the window.
        tagPageFornecedor.setMaximumSize(new java.awt.Dimension(32767, 1200));
        tagPageFornecedor.setMinimumSize(new java.awt.Dimension(323, 1200));
        tagPageFornecedor.setPreferredSize(new java.awt.Dimension(506, 1200));

        btnPesquisarPessoa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(120, 20));
        btnPesquisarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPessoas.add(btnPesquisarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPessoas.add(scroolPessoa, gridBagConstraints);

        tagPageFornecedor.addTab("Pessoa", pnlPessoas);

        lblObservacao.setText("Observações");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblObservacao, gridBagConstraints);

        txtObservacao.setToolTipText("Observações do Fornecedor");
        txtObservacao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtObservacao.setPreferredSize(new java.awt.Dimension(300, 18));
        // Notes field uses FixedLengthDocument with a length of 80.
        txtObservacao.setDocument(new FixedLengthDocument(80));
        txtObservacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtObservacao, gridBagConstraints);

        lblConta.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlPlanosConta.add(lblConta, gridBagConstraints);

        txtPlanoConta.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoConta.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoConta.setPreferredSize(new java.awt.Dimension(70, 18));
        // Reduced code is limited to five characters by its document; focusPlanoConta pads with
        // the same width of 5.
        txtPlanoConta.setDocument(new FixedLengthDocument(5));
        txtPlanoConta.putClientProperty("ACCESS", 1);
        // Leaving the field triggers the lookup, so typing a code and tabbing away is enough to
        // select an account without the search button.
        txtPlanoConta.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPlanoContaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanosConta.add(txtPlanoConta, gridBagConstraints);

        jLabel1.setText("P.C. Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel1, gridBagConstraints);

        txtConta.setToolTipText("Código da Conta Contábil");
        txtConta.setMinimumSize(new java.awt.Dimension(130, 18));
        txtConta.setPreferredSize(new java.awt.Dimension(130, 18));
        txtConta.putClientProperty("ACCESS", 0);
        // The mask has ten digit slots split by dots. Because setValueContainsLiteralCharacters is
        // false, the value holds only the digits: a code 1234567890 displays as 1.2.3.45.67890.
        // The same formatter is used for display, edit and null states. A ParseException can only
        // come from a bad mask string and is only printed.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtConta, gridBagConstraints);

        jLabel2.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel2, gridBagConstraints);

        txtDescricaoConta.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtDescricaoConta, gridBagConstraints);

        btnPesquisaConta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaConta.setText("Pesquisar");
        btnPesquisaConta.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaConta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(btnPesquisaConta, gridBagConstraints);

        lblConta1.setText("Reduzida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlPlanosConta.add(lblConta1, gridBagConstraints);

        txtPlanoContaAntecip.setToolTipText("Código Reduzido da Conta Contábil");
        txtPlanoContaAntecip.setMinimumSize(new java.awt.Dimension(70, 18));
        txtPlanoContaAntecip.setPreferredSize(new java.awt.Dimension(70, 18));
        txtPlanoContaAntecip.setDocument(new FixedLengthDocument(5));
        txtPlanoContaAntecip.putClientProperty("ACCESS", 1);
        // Same focus-lost lookup as the main account, routed to the advance-payment account.
        txtPlanoContaAntecip.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtPlanoContaAntecipFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPlanosConta.add(txtPlanoContaAntecip, gridBagConstraints);

        jLabel4.setText("P.C. Antec. Fornec.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel4, gridBagConstraints);

        txtContaAntecip.setToolTipText("Código da Conta Contábil");
        txtContaAntecip.setMinimumSize(new java.awt.Dimension(130, 18));
        txtContaAntecip.setPreferredSize(new java.awt.Dimension(130, 18));
        txtContaAntecip.putClientProperty("ACCESS", 0);
        // Same ten-digit mask as txtConta, applied to the advance-payment account code.
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);

            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtContaAntecip.setFormatterFactory(factory);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtContaAntecip, gridBagConstraints);

        jLabel5.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        pnlPlanosConta.add(jLabel5, gridBagConstraints);

        txtDescricaoContaAntecip.setToolTipText("Descrição da Conta Contábil");
        txtDescricaoContaAntecip.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(txtDescricaoContaAntecip, gridBagConstraints);

        btnPesquisaContaAntecip.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisaContaAntecip.setText("Pesquisar");
        btnPesquisaContaAntecip.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisaContaAntecip.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisaContaAntecipActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlPlanosConta.add(btnPesquisaContaAntecip, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFornecedor.add(pnlPlanosConta, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Fornecedor"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(250, 70));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(250, 70));

        // Both radios share contatoButtonGroup1, so at most one supplier type can be selected.
        // screenToCurrentObject maps comercio to ZERO and industria to UM.
        contatoButtonGroup1.add(rdbComercio);
        rdbComercio.setText("Comércio");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbComercio, gridBagConstraints);

        contatoButtonGroup1.add(rdbIndustria);
        rdbIndustria.setText("Indústria/Atacadista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel2.add(rdbIndustria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlFornecedor.add(contatoPanel2, gridBagConstraints);

        chcSimplesNacional.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chcSimplesNacional.setText("Simples Nacional");
        chcSimplesNacional.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(10, 5, 0, 0);
        pnlFornecedor.add(chcSimplesNacional, gridBagConstraints);

        contatoLabel1.setText("Categoria Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCategoriaFornecedor, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCodigo, gridBagConstraints);

        txtCodigo.setToolTipText("Fornecedor");
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(txtCodigo, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlFornecedor.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFornecedor.add(txtEmpresa, gridBagConstraints);

        lblCondicoesPagamento.setText("Condições de Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblCondicoesPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbCondicoesPagamento, gridBagConstraints);

        contatoLabel2.setText("Opção Contribuição Previdenciaria");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(contatoLabel2, gridBagConstraints);

        cmbOpcaoContPrevidencia.setMinimumSize(new java.awt.Dimension(450, 25));
        cmbOpcaoContPrevidencia.setPreferredSize(new java.awt.Dimension(450, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbOpcaoContPrevidencia, gridBagConstraints);

        lblClassificacaoFornecedor.setText("Classificação do Fornecedor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblClassificacaoFornecedor, gridBagConstraints);

        cmbClassificacaoFornecedor.setMinimumSize(new java.awt.Dimension(280, 25));
        cmbClassificacaoFornecedor.setPreferredSize(new java.awt.Dimension(280, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbClassificacaoFornecedor, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(chkAtivo, gridBagConstraints);

        lblClassificacaoPessoa.setText("Classificação Pessoa/Fornecedor/Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFornecedor.add(lblClassificacaoPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFornecedor.add(cmbClassificacaoPessoa, gridBagConstraints);

        tagPageFornecedor.addTab("DadosFornecedor", pnlFornecedor);

        // The unit panel also has a fixed height of 1700 and fills its cell in contatoPanel1 below
        // the generate-unit button.
        pnlUnidadesFaturamento.setMaximumSize(new java.awt.Dimension(2147483647, 1700));
        pnlUnidadesFaturamento.setMinimumSize(new java.awt.Dimension(417, 1700));
        pnlUnidadesFaturamento.setPreferredSize(new java.awt.Dimension(417, 1700));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlUnidadesFaturamento, gridBagConstraints);

        btnGerarUnidade.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnGerarUnidade.setText("Gerar unidade");
        btnGerarUnidade.setMinimumSize(new java.awt.Dimension(140, 20));
        btnGerarUnidade.setPreferredSize(new java.awt.Dimension(140, 20));
        btnGerarUnidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGerarUnidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        contatoPanel1.add(btnGerarUnidade, gridBagConstraints);

        tagPageFornecedor.addTab("Unidade Faturamento/Compra", contatoPanel1);

        add(tagPageFornecedor, java.awt.BorderLayout.PAGE_START);
    }

    /**
     * The four handlers below only forward Swing events to the lookup and creation methods,
     * keeping the listener code in initComponents thin.
     */
    private void btnPesquisaContaAntecipActionPerformed(ActionEvent evt) {
        botaoPesquisaPlanoContaAntecip();
    }

    private void txtPlanoContaAntecipFocusLost(FocusEvent evt) {
        focusPlanoContaAntecip();
    }

    private void btnPesquisaContaActionPerformed(ActionEvent evt) {
        botaoPesquisaPlanoConta();
    }

    private void txtPlanoContaFocusLost(FocusEvent evt) {
        focusPlanoConta();
    }

    private void btnGerarUnidadeActionPerformed(ActionEvent evt) {
        criarUnidadeFaturamentoPadrao();
    }

    /**
     * Person search is started with a null id; what PessoaUtilities.findPessoa does with null
     * decides how the person is chosen.
     */
    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * pc and pcAntecip hold the accounts currently chosen on screen. Only preencherPlanoConta* and
     * clearPlanoConta* change them, and currentObjectToScreen sets them from the loaded object.
     * screenToCurrentObject copies them into the saved object as they are.
     */
    private static TLogger logger = TLogger.get(FornecedorFrame.class);
    private PlanoConta pc = null;
    private PlanoConta pcAntecip = null;

    /**
     * Creates new form FornecedorFrame
     */
    public FornecedorFrame() {
        // initComponents must run first, because every statement below uses the widgets it
        // creates. The radio labels set there are then replaced by the longer texts below.
        initComponents();
        rdbComercio.setText("Comércio ou equiparado à Comércio");
        rdbIndustria.setText("Industria ou Equiparado à Industria");

        btnPesquisarPessoa.setReadWriteDontUpdate();
        // The person panel is created here rather than in initComponents and placed in the scroll
        // pane of the Pessoa tab.
        pnlPessoa = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoa);
        // Payment terms are restricted to records whose tipoCondEntrada equals UM, ordered by
        // nome. The combo is only loaded when afterShow calls updateComboBox.
        cmbCondicoesPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOCondicoesPagamento(), Arrays.asList(new BaseFilter("tipoCondEntrada", EnumConstantsCriteria.EQUAL, UM)), Arrays.asList(new BaseOrder("nome")));

        pnlFichaTecnica = new ModeloFichaTecnicaObjFrame();
        // The strings are property names that the generic panel uses on FichaTecFornecedor and
        // ValorFichaTecFornecedor, covering the model, id, value list and the per-item key, value,
        // required flag, model item, owner and default-selection fields. Renaming an entity
        // property means changing it here as well.
        pnlFichaTecnica.configFicha(FichaTecFornecedor.class, "modeloFichaTecnica", "identificador", "valoresFichasTecnicas");
        pnlFichaTecnica.configItem(ValorFichaTecFornecedor.class, "chave", "valor", "valorObrigatorio", "itemModeloFichaTecnica", "fichaTecFornecedor", "vlrPadraoSelecionado");
        tagPageFornecedor.addTab("Fichas Tecnicas", pnlFichaTecnica);

        // Gives the unit panel a reference back to this frame, which exposes package-level
        // getPessoa and public getCategoriaPessoa.
        pnlUnidadesFaturamento.setPnlFornecedor(this);
        cmbClassificacaoFornecedor.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOClassificacaoFornecedor());
        // Visibility of the supplier classification is decided once, at construction, from the
        // purchasing options held in StaticObjects.
        setVisibleVendas();
    }

    /**
     * Copies the loaded Fornecedor into the widgets. The two account sections are filled only when
     * the supplier has them; when an account is null its fields and its pc or pcAntecip value are
     * left as they were. A tipo of 0 selects commerce and 1 selects industry; any other value
     * leaves the radios unchanged. The supplier must have an empresa with a pessoa, since its name
     * is read without a null check.
     */
    @Override
    public void currentObjectToScreen() {
        if (this.currentObject != null) {
            final Fornecedor vo = (Fornecedor) this.currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            chcSimplesNacional.setSelectedFlag(vo.getTipoEpp());

            txtObservacao.setText(vo.getObservacao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pc = vo.getPlanoConta();
            if (pc != null) {
                preencherPlanoConta(pc);
            }
            pcAntecip = vo.getPlanoContaAntecip();
            if (null != pcAntecip) {
                preencherPlanoContaAntecip(pcAntecip);
            }

            preencherPessoa(vo.getPessoa());
            if (vo.getTipo() != null && vo.getTipo().equals(ZERO)) {
                rdbComercio.setSelected(true);
            } else if (vo.getTipo() != null && vo.getTipo().equals(UM)) {
                rdbIndustria.setSelected(true);
            }

            cmbCategoriaFornecedor.setSelectedItem(vo.getCategoriaPessoa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUnidadesFaturamento.setList(vo.getUnidadesFatForn());
            pnlUnidadesFaturamento.first();
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            pnlFichaTecnica.setList(vo.getFichasTecnicas());
            pnlFichaTecnica.first();
            cmbOpcaoContPrevidencia.setSelectedItem(vo.getEsocIndicativoContPrev());
            cmbClassificacaoFornecedor.setSelectedItem(vo.getClassificacaoFornecedor());
            cmbClassificacaoPessoa.setSelectedItem(vo.getClassificacaoPessoa());
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Builds a new Fornecedor from the screen and makes it currentObject only at the end. The
     * identifier is set only when txtCodigo is not blank, so a new record has none, and the
     * company is always the logged-in one. The person panel is synced first so its current object
     * reflects what was typed. When neither type radio is selected, tipo is left unset.
     */
    @Override
    public void screenToCurrentObject() {
        final Fornecedor vo = new Fornecedor();
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            vo.setIdentificador(txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        pnlPessoa.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());

        if (chcSimplesNacional.isSelected()) {
            vo.setTipoEpp(UM);
        } else {
            vo.setTipoEpp(ZERO);
        }
        vo.setTipoEpp(chcSimplesNacional.isSelectedFlag());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setObservacao(txtObservacao.getText());
        vo.setPlanoConta(pc);
        vo.setPlanoContaAntecip(pcAntecip);
        if (rdbComercio.isSelected()) {
            vo.setTipo(ZERO);
        } else if (rdbIndustria.isSelected()) {
            vo.setTipo(UM);
        }
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem());
        vo.setClassificacaoPessoa((ClassificacaoClientes) cmbClassificacaoPessoa.getSelectedItem());
        vo.setDataAtualizacao(dataAtualizacao);
        // getUnidadesFatForn sets each unit's back-reference to this new object; the technical
        // sheets get theirs in the forEach below.
        vo.setUnidadesFatForn(getUnidadesFatForn(vo));
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());

        vo.setFichasTecnicas(pnlFichaTecnica.getList());
        vo.setEsocIndicativoContPrev((EsocIndicativoContPrevidenciario) cmbOpcaoContPrevidencia.getSelectedItem());
        vo.getFichasTecnicas().forEach(i -> i.setFornecedor(vo));
        // This runs after setPessoa and after the units are attached, because it matches units
        // against vo.getPessoa().
        setPessoaUnidadeFatPadrao(vo);
        vo.setClassificacaoFornecedor((ClassificacaoFornecedor) cmbClassificacaoFornecedor.getSelectedItem());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * When the supplier has no account, it needs the supplier account configured in the accounting
     * options and has setPlanoConta generate a new account. Otherwise it throws, and that
     * exception passes through the catch below unchanged. A save error whose message contains
     * UNQ1_FORNECEDOR is reported as a duplicate person.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            Fornecedor f = (Fornecedor) currentObject;
            if (f.getPlanoConta() == null) {
                if (StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor() == null) {
                    throw new ExceptionService("Primeiro cadastre um Plano de Contas de Fornecedor no cadastro das Opções Contabeis!");
                } else {
                    setPlanoConta(f);
                }
            }
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_FORNECEDOR")) {
                throw new ExceptionService("Já existe Fornecedor cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Loads the combo data the form depends on. With no active person category it refuses to open
     * and links to the category screen. Payment terms must exist, otherwise it links to the
     * payment terms screen. Failures for the social security options and the customer
     * classifications only show an error. A missing supplier classification is ignored, but a
     * service error loading it blocks the frame.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            // Filters categories on ativo equal to UM. The returned collection becomes the
            // category combo model only if it is non-empty.
            lista = Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOCategoriaPessoa(), "ativo", UM, 0, null, true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Não foi possível encontrar uma Categoria para o Fornecedor." + e.getMessage());
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbCategoriaFornecedor.setModel(model);
            try {
                cmbCondicoesPagamento.updateComboBox();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento!");
            } catch (ExceptionNotFound ex) {
                logger.error(ex.getClass(), ex);
                throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class)
                        .setTexto("Primeiro, cadastre uma condição de pagamento!"));
            }
            try {
                lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOEsocIndicativoContPrevidenciario());
                cmbOpcaoContPrevidencia.setModel(new DefaultComboBoxModel(lista.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
            try {
                lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getClassificacaoClientesDAO());
                cmbClassificacaoPessoa.setModel(new DefaultComboBoxModel(lista.toArray()));
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }

            // The child panels get their own afterShow only after the combos above have loaded,
            // and only when categories exist.
            pnlPessoa.afterShow();
            pnlFichaTecnica.afterShow();
            try {
                cmbClassificacaoFornecedor.updateComboBox();
            } catch (ExceptionService ex) {
                throw new FrameDependenceException("Erro ao pesquisar a Classificação do Fornecedor!");
            } catch (ExceptionNotFound ex) {
            }
        } else {
            throw new FrameDependenceException(new LinkClass(CategoriaPessoaFrame.class).setTexto("Primeiro, cadastre uma Categoria de Pessoa!"));
        }
    }

    /**
     * After the base clear, it resets the account sections and the person, defaults the
     * registration date to today and the company to the logged one, and drops the carried update
     * timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        clearPlanoConta();
        clearPlanoContaAntecip();
        clearPessoa();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    private void lookupPlanoContaReduz(String pcReduz) {
        pesquisarPlanoConta(pcReduz);
    }

    private void lookupPlanoContaReduzAntecip(String pcReduz) {
        pesquisarPlanoContaAntecip(pcReduz);
    }

    /**
     * Looks up an analytic account by reduced code. A synthetic account, a missing account or a
     * service error is logged and shown, and then the section is cleared. A null result without an
     * exception goes to preencherPlanoConta, which reports it as nonexistent.
     */
    private void pesquisarPlanoConta(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoConta(conta);
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    private void pesquisarPlanoContaAntecip(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoContaAntecip(conta);
        } catch (ContaSinteticaException | ExceptionService | ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoContaAntecip();
        }
    }

    /**
     * Runs only while the reduced-code field is enabled, so the button does nothing when the field
     * is disabled. It uses the no-argument analytic lookup. A synthetic account clears the section
     * and returns focus to the code field; a null result is reported by preencherPlanoConta.
     */
    private void botaoPesquisaPlanoConta() {
        if (txtPlanoConta.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoConta(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(FornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtPlanoConta.requestFocus();
            }
        }
    }

    private void botaoPesquisaPlanoContaAntecip() {
        if (txtPlanoContaAntecip.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoContaAntecip(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(FornecedorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta de Antecipações não pode ser Sintético!");
                clearPlanoContaAntecip();
                txtPlanoContaAntecip.requestFocus();
            }
        }
    }

    /**
     * The single place that accepts an account: it shows the reduced code, full code and
     * description and stores the account in pc. For null it clears the section, reports the
     * account as nonexistent and focuses the code field.
     */
    private void preencherPlanoConta(PlanoConta conta) {
        if (conta != null) {
            txtPlanoConta.setText(conta.getReduzida());
            txtConta.setText(conta.getCodigo());
            txtDescricaoConta.setText(conta.getDescricao());
            pc = conta;
        } else {
            clearPlanoConta();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente!");
            txtPlanoConta.requestFocus();
        }
    }

    private void preencherPlanoContaAntecip(PlanoConta conta) {
        if (conta != null) {
            txtPlanoContaAntecip.setText(conta.getReduzida());
            txtContaAntecip.setText(conta.getCodigo());
            txtDescricaoContaAntecip.setText(conta.getDescricao());
            pcAntecip = conta;
        } else {
            clearPlanoContaAntecip();
            ContatoDialogsHelper.showError("Plano de Conta de Antecipação Inexistente!");
            txtPlanoContaAntecip.requestFocus();
        }
    }

    /**
     * Empties the three account fields and pc together, so the screen and the value saved by
     * screenToCurrentObject stay in step.
     */
    private void clearPlanoConta() {
        txtPlanoConta.setText(Constants.EMPTY);
        txtDescricaoConta.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        pc = null;
    }

    private void clearPlanoContaAntecip() {
        txtPlanoContaAntecip.setText(Constants.EMPTY);
        txtDescricaoContaAntecip.setText(Constants.EMPTY);
        txtContaAntecip.setText(Constants.EMPTY);
        pcAntecip = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOFornecedor();
    }

    /**
     * Validates currentObject, so screenToCurrentObject must already have run. The public overload
     * can check any Fornecedor against the ValidFornecedor bean.
     */
    @Override
    public boolean isValidBeforeSave() {
        Fornecedor vo = (Fornecedor) currentObject;
        return isValidBeforeSave(vo);
    }

    public boolean isValidBeforeSave(Fornecedor vo) {
        ValidFornecedor valid = getBean(ValidFornecedor.class);
        return isValidBefore(valid, vo);
    }

    /**
     * Null for a supplier that has not yet been saved, since screenToCurrentObject only sets the
     * identifier when the code field has text.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((Fornecedor) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    /**
     * Report query that builds light Fornecedor objects holding only the identifier and person,
     * for identifiers between :id1 and :id2 inclusive, ordered by person name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Fornecedor(c.identificador,c.pessoa) from com.touchcomp.basementor.model.vo.Fornecedor c where c.identificador between :id1 and :id2 order by c.pessoa.nome";
    }

    /**
     * Person search is enabled only for new records; editAction disables it, so an existing
     * supplier's person cannot be replaced through the search button.
     */
    @Override
    public void newAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(true);
        pnlPessoa.newAction();
        chkAtivo.setSelected(true);
    }

    /**
     * Initializes the supplier and its billing unit collection with a depth of 1 each.
     */
    @Override
    public void initializeObject(Object o) {
        Fornecedor c = (Fornecedor) o;
        initializeObject(getDAO(), c, 1);
        initializeObject(getDAO(), c.getUnidadesFatForn(), 1);
    }

    @Override
    public void editAction() throws ExceptionService {
        btnPesquisarPessoa.setEnabled(false);
        pnlPessoa.editAction();
    }

    /**
     * Unlike preencherPessoa, a null pessoa is handed to the panel as is rather than triggering
     * clearScreen.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoa.setCurrentObject(pessoa);
        pnlPessoa.callCurrentObjectToScreen();
    }

    /**
     * Sets every unit's supplier to vo and returns the panel's own list, so the saved object and
     * the panel share the same list. A category is copied from the supplier only when the list has
     * exactly one unit and that unit has no category: with two units, both without category,
     * neither gets one.
     */
    private List<UnidadeFatFornecedor> getUnidadesFatForn(Fornecedor vo) {
        int count = pnlUnidadesFaturamento.getList().size();
        for (Object o : pnlUnidadesFaturamento.getList()) {
            UnidadeFatFornecedor u = (UnidadeFatFornecedor) o;
            u.setFornecedor(vo);
            if (count == 1 && u.getCategoriaPessoa() == null) {
                u.setCategoriaPessoa(vo.getCategoriaPessoa());
            }
        }
        return pnlUnidadesFaturamento.getList();
    }

    /**
     * Returns true when no Fornecedor exists for p. When one does, or when the search fails, it
     * shows an error, clears the person panel and returns false. A single unique-result query is
     * used, so more than one match surfaces as the service's own exception.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOFornecedor().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Fornecedor cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Fornecedor.");
            clearPessoa();
            return false;
        }
    }

    /**
     * One menu entry with id 1; processOption dispatches that id to the mailing-label dialog and
     * ignores all others.
     */
    @Override
    public List getOptions() {
        List opt = new ArrayList();
        opt.add(OptionMenu.newInstance().setIdOption(1).setTexto("Imprimir Etiqueta Mala Direta"));
        return opt;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            printEtiqueta();
        }
    }

    private void printEtiqueta() {
        PrintEtqFornecMalaDiretaFrame.showDialog();
    }

    /**
     * Asks the account service operation gerarNovoPlanoConta for a new account, passing the
     * person's name as description, the supplier parent account from the accounting options, the
     * person's CNPJ and the options themselves. The person and its complemento must be non-null,
     * since both are read without checks.
     */
    public void setPlanoConta(Fornecedor vo) throws ExceptionService {
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getPessoa().getNome());
        rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaFornecedor());
        rc.setAttribute("cnpj", vo.getPessoa().getComplemento().getCnpj());
        rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        vo.setPlanoConta((PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta"));
    }

    /**
     * A person is used only when it is found and validarCNPJPessoaPrinc accepts it. The default
     * unit is then built from it before the person is shown. When the person is not found or is
     * inactive, the panel is cleared. Other service errors only log and show a message, leaving
     * the screen as it was.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null && PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                criarUnidadeFaturamentoPadrao(p);
                preencherPessoa(p);
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Syncs the person panel first so the unit is built from what is on screen, and creates it
     * only when the person panel's own validation passes. Any existing units are replaced.
     */
    private void criarUnidadeFaturamentoPadrao() {
        pnlPessoa.screenToCurrentObject();
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        if (pnlPessoa.isValidBeforeSave()) {
            criarUnidadeFaturamentoPadrao(p);
        }
    }

    Pessoa getPessoa() {
        return (Pessoa) pnlPessoa.getCurrentObject();
    }

    /**
     * Looks for the first unit whose person matches the supplier's according to isEquals, and
     * points it at the supplier's own Pessoa instance, so both reference the same object when
     * saved.
     */
    private void setPessoaUnidadeFatPadrao(Fornecedor vo) {
        Optional<UnidadeFatFornecedor> found = vo.getUnidadesFatForn().stream().filter(i -> isEquals(i.getPessoa(), vo.getPessoa())).findFirst();
        if (found.isPresent()) {
            found.get().setPessoa(vo.getPessoa());
        }
    }

    /**
     * True only when purchasing options exist and usarClassificacaoFornecedor equals 1; a null
     * options object or null flag gives false.
     */
    private boolean validarClassificacaoFornecedor() {
        return StaticObjects.getOpcoesCompraSuprimentos() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getUsarClassificacaoFornecedor() != null
                && StaticObjects.getOpcoesCompraSuprimentos().getUsarClassificacaoFornecedor() == 1;
    }

    private void setVisibleVendas() {
        lblClassificacaoFornecedor.setVisible(validarClassificacaoFornecedor());
        cmbClassificacaoFornecedor.setVisible(validarClassificacaoFornecedor());
    }

    /**
     * Returns the category currently selected on screen, not the saved one;
     * criarUnidadeFaturamentoPadrao uses the same combo.
     */
    public CategoriaPessoa getCategoriaPessoa() {
        return (CategoriaPessoa) cmbCategoriaFornecedor.getSelectedItem();
    }

}
