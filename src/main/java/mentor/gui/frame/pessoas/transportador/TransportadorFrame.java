/*
 * Swing editing panel for carrier (Transportador) records, built on BasePanel and its New/Edit
 * hooks. currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject
 * builds a fresh Transportador from them, which isValidBeforeSave and confirmAction then check and
 * save. Three pieces of state sit beside the widgets and are read back when the record is built:
 * the chosen Pessoa, the chosen PlanoConta in pc, and the UF list cached in ufs, which afterShow
 * loads and from which both UF lists are filled. The Pessoa can be picked only in new mode, is
 * checked against existing carriers, and fills the name, address and complemento views. The
 * account is typed as a reduced code, picked from a search, or generated by the plan-of-accounts
 * service at save. Praças are edited by moving UFs between two lists, and billing observations
 * live in their own tab.
 */
package mentor.gui.frame.pessoas.transportador;

import com.touchcomp.basementor.model.vo.ObservacaoTransportador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorPraca;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorvalidator.entities.impl.transportador.ValidTransportador;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.swing.list.ContatoListModel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Implements New and Edit, and newAction and editAction below decide in each mode whether the
 * Pessoa can still be changed.
 */
public class TransportadorFrame extends BasePanel implements New, Edit {

    /**
     * Created when the field is initialized, so it exists before the constructor inserts it as a
     * tab and before clearPessoa or currentObjectToScreen touch its list.
     */
    private ObservacaoTransportadorFrame pnlObservacaoFaturamento = new ObservacaoTransportadorFrame();
    private ContatoButton btnAddUf1;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoSearchButton btnProcurarPlanoConta;
    private ContatoButton btnRemoverUf1;
    private ContatoCheckBox chkAtivo;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel10;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel7;
    private ContatoLabel jLabel8;
    private ContatoLabel jLabel9;
    private JPanel jPanel2;
    private ContatoPanel jPanel3;
    private ContatoPanel jPanel4;
    private ContatoPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblReduzida;
    private ContatoList listaUf;
    private ContatoList listaUfAtuacao;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private ContatoMaskTextField txtConta;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeContato;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextField txtNomePessoa;
    private ContatoMaskTextField txtReduzida;

    /**
     * Creates and lays out every widget and wires the listeners to the private handlers below.
     * Every widget field is null until this runs, so the constructor calls it before anything
     * else.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        jPanel3 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        jLabel2 = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        jLabel8 = new ContatoLabel();
        txtNomeContato = new ContatoTextField();
        jLabel10 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        lblCodigo = new ContatoLabel();
        txtReduzida = new ContatoMaskTextField();
        lblReduzida = new ContatoLabel();
        btnProcurarPlanoConta = new ContatoSearchButton();
        txtConta = new ContatoMaskTextField();
        jTabbedPane2 = new JTabbedPane();
        jPanel4 = new ContatoPanel();
        jPanel5 = new ContatoPanel();
        btnAddUf1 = new ContatoButton();
        btnRemoverUf1 = new ContatoButton();
        jLabel7 = new ContatoLabel();
        jLabel9 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane2 = new JScrollPane();
        listaUfAtuacao = new ContatoList();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel1 = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        // The Cadastro tab is one GridBagLayout. Row 0 holds labels; row 1 holds the identifier,
        // date, Ativo box and empresa; row 2 the Pessoa strip; rows 3 to 6 the fantasy name and
        // contact; rows 7 and 8 the account strip; row 9 the UF tabs; row 10 an empty panel whose
        // weighty takes the spare height.
        jPanel2.setLayout(new GridBagLayout());

        txtEmpresa.setHorizontalAlignment(SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel2.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The date shares cell (1,1) with chkAtivo. Both are anchored top-left, and the 106-pixel
        // left inset here, against the checkbox's 10-pixel inset, sets the date to the right of
        // the box.
        gridBagConstraints.insets = new Insets(0, 106, 0, 0);
        jPanel2.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(jPanel3, gridBagConstraints);

        txtIdentificador.setToolTipText("Transportador");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtIdentificador, gridBagConstraints);

        jLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel2.add(jLabel2, gridBagConstraints);

        txtNomeFantasia.setToolTipText("Nome Fantasia");
        txtNomeFantasia.setMinimumSize(new Dimension(300, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(300, 18));
        txtNomeFantasia.putClientProperty("ACCESS", 0);
        txtNomeFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtNomeFantasia, gridBagConstraints);

        jLabel8.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel2.add(jLabel8, gridBagConstraints);

        txtNomeContato.setToolTipText("Nome da Pessoa de Contato");
        txtNomeContato.setMinimumSize(new Dimension(300, 18));
        txtNomeContato.setPreferredSize(new Dimension(300, 18));
        txtNomeContato.putClientProperty("ACCESS", 0);
        txtNomeContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(txtNomeContato, gridBagConstraints);

        jLabel10.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(jLabel10, gridBagConstraints);

        // Account strip: the reduced code, full code and description sit in row 1, with the search
        // button at column 3, inside a panel fixed at 550 by 40.
        contatoPanel4.setMinimumSize(new Dimension(550, 40));
        contatoPanel4.setPreferredSize(new Dimension(550, 40));

        txtDescricao.setToolTipText("Descrição da Conta Contábil");
        txtDescricao.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblDescricao, gridBagConstraints);

        lblCodigo.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblCodigo, gridBagConstraints);

        txtReduzida.setToolTipText("Código Reduzido da Conta Contábil");
        // Leaving the reduced-code field runs the lookup in txtReduzidoPlanoContaFocus, so typing
        // a code and tabbing away is enough to fill the account.
        txtReduzida.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtReduzidaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(txtReduzida, gridBagConstraints);

        lblReduzida.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel4.add(lblReduzida, gridBagConstraints);

        btnProcurarPlanoConta.setMinimumSize(new Dimension(110, 20));
        btnProcurarPlanoConta.setPreferredSize(new Dimension(110, 20));
        btnProcurarPlanoConta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarPlanoContaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        contatoPanel4.add(btnProcurarPlanoConta, gridBagConstraints);

        txtConta.setToolTipText("Código da Conta Contábil");
        txtConta.setMaximumSize(new Dimension(85, 18));
        txtConta.setMinimumSize(new Dimension(85, 18));
        txtConta.setPreferredSize(new Dimension(85, 18));
        txtConta.putClientProperty("ACCESS", 0);

        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            // With literal characters kept out of the value, the formatter's value holds only the
            // ten digits, grouped 1,1,1,2,5 on screen: 1.2.3.45.67890 stands for 1234567890. The
            // same formatter serves the default, display and edit states.
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtConta.setFormatterFactory(factory);
        }catch (ParseException e) { e.printStackTrace(); }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        contatoPanel4.add(txtConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel2.add(contatoPanel4, gridBagConstraints);

        jPanel4.setMinimumSize(new Dimension(511, 205));

        // UF tab: listaUf on the left holds the UFs still available, listaUfAtuacao on the right
        // holds those chosen as praças, and the buttons between them move the selection through
        // contatoListBehavior.
        jPanel5.setBorder(BorderFactory.createTitledBorder("UF"));
        jPanel5.setMinimumSize(new Dimension(430, 230));
        jPanel5.setPreferredSize(new Dimension(430, 230));

        btnAddUf1.setText("Adicionar>>");
        btnAddUf1.setToolTipText("Clique para adicionar uma UF");
        btnAddUf1.setPreferredSize(new Dimension(100, 20));
        btnAddUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnAddUf1, gridBagConstraints);

        btnRemoverUf1.setText("<< Remover");
        btnRemoverUf1.setToolTipText("Clique para remover uma UF");
        btnRemoverUf1.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUf1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        jPanel5.add(btnRemoverUf1, gridBagConstraints);

        jLabel7.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel5.add(jLabel7, gridBagConstraints);

        jLabel9.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        jPanel5.add(jLabel9, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));
        jScrollPane1.setViewportView(listaUf);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel5.add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));
        jScrollPane2.setViewportView(listaUfAtuacao);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        jPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        jPanel4.add(jPanel5, gridBagConstraints);

        jTabbedPane2.addTab("Praças(UF) de atuação", jPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 110.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel2.add(jTabbedPane2, gridBagConstraints);

        contatoPanel5.setMinimumSize(new Dimension(550, 40));
        contatoPanel5.setPreferredSize(new Dimension(550, 40));

        btnPesquisarPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(110, 20));
        // The search button passes null to pesquisarPessoa, which that method accepts just as it
        // accepts a positive id.
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setReadWrite();
        // Leaving the id field looks up the typed id; pesquisarPessoa skips zero and negative
        // values.
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdPessoa, gridBagConstraints);

        jLabel1.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel1, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome/ Razão Social");
        txtNomePessoa.setMinimumSize(new Dimension(300, 18));
        txtNomePessoa.setPreferredSize(new Dimension(300, 18));
        txtNomePessoa.putClientProperty("ACCESS", 0);
        txtNomePessoa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        jLabel5.setText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel2.add(contatoPanel5, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        jPanel2.add(chkAtivo, gridBagConstraints);

        // Tabs are added in the order Cadastro, Endereço, Complemento; the constructor later
        // inserts the observations tab after them at index 3.
        jTabbedPane1.addTab("Cadastro", jPanel2);
        jTabbedPane1.addTab("Endereço", pnlEndereco);

        jTabbedPane1.addTab("Complemento", pnlComplemento);

        // The tab pane fills this panel in both directions, with a preferred size of 1115 by 526
        // and room to grow to 32767.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 1115, 32767));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 526, 32767));
    }

    private void txtReduzidaFocusLost(FocusEvent evt) {
        txtReduzidoPlanoContaFocus();
    }

    private void btnProcurarPlanoContaActionPerformed(ActionEvent evt) {
        btnPesquisaConta();
    }

    private void btnAddUf1ActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUf1ActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        pesquisarPessoa(txtIdPessoa.getLong());
    }
    private static TLogger logger = TLogger.get(TransportadorFrame.class);
    /**
     * Taken from the loaded record in currentObjectToScreen and written back in
     * screenToCurrentObject. That method builds a new Transportador each time, so the value would
     * be lost without this field; clearScreen resets it to null for a new entry.
     */
    private Timestamp dataAtualizacao;
    /**
     * Binds listaUf and listaUfAtuacao together; created in the constructor and refilled from the
     * UF cache by constructLists and currentObjectToScreen.
     */
    private ContatoListBehavior contatoListBehavior;
    private List listaDadosServicos;
    private ContatoListBehavior contatoListBehaviorRedespacho;
    /**
     * Account now on screen. In this class only preencherPlanoConta sets it and only
     * clearPlanoConta empties it, so it changes together with the three account fields;
     * screenToCurrentObject and isValidBeforeSave copy it into the record.
     */
    private PlanoConta pc = null;
    /**
     * Pessoa chosen for the carrier. In this class it is set through setPessoa, from
     * preencherPessoa or from clearPessoa with null, and it is read when the record is built.
     */
    private Pessoa pessoa;
    /**
     * Cache of all UFs, loaded once by getListUnidadeFederativas during afterShow. constructLists
     * and currentObjectToScreen fill the UF lists from it, so afterShow must run before they do.
     */
    private List ufs;

    /**
     * Order matters: initComponents creates the two UF lists, which initBehavior then binds, while
     * their contents arrive later, after afterShow has loaded the cache.
     */
    public TransportadorFrame() {

        initComponents();
        contatoListBehavior = ContatoListBehavior.initBehavior(listaUf, listaUfAtuacao);

        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);

        // Index 3 places Observações Faturamento after Cadastro, Endereço and Complemento.
        jTabbedPane1.insertTab("Observações Faturamento", null, pnlObservacaoFaturamento, null, 3);

    }

    /**
     * Refills the UF pair from the cache with only the full UF list. currentObjectToScreen, by
     * contrast, also passes the record's praças. Used for new and cleared screens.
     */
    private void constructLists() {
        contatoListBehavior.constructLists(getUnidadeFederativas(), 1);
    }

    /**
     * Saves through the base class and turns a unique-constraint failure that names
     * UNQ1_TRANSPORTADOR into a readable message saying the Pessoa already has a carrier. Any
     * other ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_TRANSPORTADOR")) {
                throw new ExceptionService("Já existe Transportador cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    /**
     * Copies a loaded Transportador into the widgets; a null currentObject leaves the screen as it
     * is. The account goes through preencherPlanoConta so pc matches the fields, and the UF pair
     * is rebuilt from the cached list plus the record's praças, mapped back to their UFs.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Transportador vo = (Transportador) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            this.pc = vo.getPlanoConta();
            preencherPlanoConta(pc);
            List listaUnidadeFederativas = getUnidadeFederativas();
            contatoListBehavior.constructLists(listaUnidadeFederativas, getUFsPraca(vo.getPraca()), true, 2);
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            preencherPessoa(vo.getPessoa());
            // Observations are replaced only when the record has a list; when it is null the panel
            // keeps what it already holds.
            if (vo.getObservacaoFaturamento() != null) {
                getPnlObservacaoEstnota().setList(vo.getObservacaoFaturamento());
                getPnlObservacaoEstnota().first();
            }

            dataAtualizacao = vo.getDataAtualizacao();
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Maps each praça to its UF in the same order. A null list gives an empty list, not null, and
     * that is what currentObjectToScreen hands to constructLists as the chosen side.
     */
    private List<UnidadeFederativa> getUFsPraca(List<TransportadorPraca> pracas) {
        List<UnidadeFederativa> ret = new LinkedList<>();
        if (pracas != null) {
            pracas.forEach((i) -> {
                ret.add(i.getUf());
            });
        }
        return ret;
    }

    /**
     * Builds one new TransportadorPraca for each UF now in the right-hand list, each pointing at
     * vo. For example, SP and RJ on the right give two praças. New objects are made on every call,
     * so the praças of the loaded record are not carried over.
     */
    private List<TransportadorPraca> getUFsPraca(Transportador vo) {
        List<TransportadorPraca> ret = new LinkedList<>();
        for (Object uf : ((ContatoListModel) listaUfAtuacao.getModel()).getObjects()) {
            TransportadorPraca tp = new TransportadorPraca();
            tp.setUf((UnidadeFederativa) uf);
            tp.setTransportador(vo);
            ret.add(tp);
        }
        return ret;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTransportador();
    }

    /**
     * Builds a new Transportador from the screen each time rather than changing the loaded one.
     * The identifier is taken from its field when that is not blank, the empresa is always the
     * logged-in one, and praças and observations are tied back to this new object.
     */
    @Override
    public void screenToCurrentObject() {
        Transportador vo = new Transportador();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // Without a chosen Pessoa the record has none, and isValidBeforeSave then cannot generate
        // an account, because getPlanoConta returns null in that case.
        if (getPessoa() != null) {
            vo.setPessoa(getPessoa());
            vo.setDataAtualizacao(this.dataAtualizacao);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPraca(getUFsPraca(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPlanoConta(this.pc);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setObservacaoFaturamento(this.getObservacaoTransportador(vo));
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    /**
     * Empties everything that comes from the Pessoa: id and name, fantasy name, contact, both
     * address panels, the Pessoa itself and the observations. The observations get a new empty
     * ArrayList so no entries from the previous carrier remain.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        txtNomeContato.clear();
        txtNomePessoa.clear();
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        txtNomeFantasia.clear();
        pnlEndereco.clearScreen();
        setPessoa(null);
        pnlObservacaoFaturamento.setList(new ArrayList<>());
        pnlObservacaoFaturamento.setCurrentObject(null);
        pnlObservacaoFaturamento.clearScreen();

    }

    /**
     * Fills every view that comes from the Pessoa and remembers p. Null goes to clearPessoa
     * instead, so a caller can pass a lookup result straight in.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtNomeContato.setText(p.getPessoaContato());
            txtNomePessoa.setText(p.getNome());
            txtNomeFantasia.setText(p.getNomeFantasia());
            // Each sub-panel gets its object before its currentObjectToScreen is called, so it
            // shows that object.
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    /**
     * Reads the record in currentObject. If it has no account, the user may have the service
     * generate one. YES calls getPlanoConta, shows the result and copies pc into the record; NO
     * sends focus to the reduced-code field and blocks the save. A service failure shows the error
     * and blocks the save.
     */
    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        Transportador vo = ((Transportador) currentObject);
        // No record has been built, so there is nothing to save.
        if (vo == null) {
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (!retValue) {

            int showQuestion = ContatoDialogsHelper.showQuestion("Campo Plano de Contas é Obrigatório. Deseja buscar um Plano de Contas automaticamente?");
            if (showQuestion == 0 /* YES OPTION */) {
                try {
                    preencherPlanoConta(getPlanoConta(vo));
                    // pc is copied, not the returned value. When getPlanoConta returns null
                    // because there is no Pessoa, preencherPlanoConta empties pc, and the record
                    // goes on to ValidTransportador without an account.
                    vo.setPlanoConta(this.pc);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao buscar o Plano de Contas. \n" + ex.getMessage());
                    return false;
                }

            } else {
                txtReduzida.requestFocus();
                return false;
            }

        }

        // Runs after the account step, so a generated account is already on vo. All errors the
        // validator collects are shown in one dialog, and the save is blocked.
        ValidTransportador v = new ValidTransportador();
        v.isValidData(vo);
        if (v.hasErrors()) {
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    /**
     * Resets the screen for a new entry after the base reset: today's date, the logged-in
     * empresa's name, no update stamp, no account, no Pessoa, and UF lists refilled from the
     * cache.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlComplemento.clearScreen();
        clearPlanoConta();
        clearPessoa();
        constructLists();
    }

    /**
     * Blanks the three account fields and empties pc together, so the screen and the saved account
     * stay in step.
     */
    private void clearPlanoConta() {
        txtDescricao.setText(Constants.EMPTY);
        txtConta.setText(Constants.EMPTY);
        txtReduzida.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Primary key comes from the identifier of the current record, which must be a Transportador.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((Transportador) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtNomePessoa.requestFocus();
    }

    public List findServicos() throws ExceptionService {
        return Service.simpleFindAll(DAOFactory.getInstance().getServicoManutencaoDAO());
    }

    public List convertSetToList(Set set) {
        return new ArrayList(set);
    }

    /**
     * Moves the selected available UFs to the praça list, but only while getCurrentState() is not
     * 0; in state 0 the button does nothing.
     */
    public void eventoBtnAddUnidadeFederativa() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList1ToList2();
        }
    }

    /**
     * Moves the selected praça UFs back to the available list, under the same state rule as
     * adding.
     */
    public void eventoBtnRemoverUnidadeFederativa() {
        if (getCurrentState() != 0) {
            contatoListBehavior.transferSelectItensList2ToList1();
        }
    }

    public void eventoBtnAddUnidadeFederativa1() {
        if (getCurrentState() != 0) {
            contatoListBehaviorRedespacho.transferSelectItensList1ToList2();
        }
    }

    public void eventoBtnRemoverUnidadeFederativa1() {
        if (getCurrentState() != 0) {
            contatoListBehaviorRedespacho.transferSelectItensList2ToList1();
        }
    }

    /**
     * Same lookup as txtReduzidoPlanoContaFocus, except that a formatted value of "00000" is
     * refused as a synthetic account and cleared instead of looked up. Blank text just clears the
     * account.
     */
    public void eventoFocusReduzida() {
        if ((txtReduzida.getText() != null) && (txtReduzida.getText().trim().length() > 0)) {
            txtReduzida.setText(FormatUtil.completaZerosEsquerda(txtReduzida.getText(), 5));
            if (!txtReduzida.getText().equals("00000")) {
                lookupPlanoContaReduz(txtReduzida.getText());
            } else {
                ContatoDialogsHelper.showError("Conta Contabil não pode ser Sintetica");
                clearPlanoConta();
            }
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Opens the analytic-account search only while the reduced-code field is enabled. A synthetic
     * choice is logged, reported and cleared, and focus goes back to the reduced code; a null
     * result clears the account through preencherPlanoConta.
     */
    private void btnPesquisaConta() {
        if (txtReduzida.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoConta(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(TransportadorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtReduzida.requestFocus();
            }
        }
    }

    /**
     * Single entry point for showing an account. A non-null conta fills the reduced code, full
     * code and description and becomes pc; null clears all of them.
     */
    public void preencherPlanoConta(PlanoConta conta) {
        if (conta != null) {
            txtReduzida.setText(conta.getReduzida());
            txtConta.setText(conta.getCodigo());
            txtDescricao.setText(conta.getDescricao());
            this.pc = conta;

        } else {
            clearPlanoConta();
        }
    }

    /**
     * Looks up an analytic account by its reduced code. Whether the account is synthetic, missing,
     * or the service fails, the message is logged and shown and the account is cleared, so a
     * refused code leaves no account on screen.
     */
    private void lookupPlanoContaReduz(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoConta(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    public List getListaDadosServicos() {
        return listaDadosServicos;
    }

    public void setListaDadosServicos(List listaDadosServicos) {
        this.listaDadosServicos = listaDadosServicos;
    }

    /**
     * Returns the cache as it stands, which is null until afterShow has loaded it.
     */
    public List getUnidadeFederativas() {
        return this.ufs;
    }

    /**
     * Hands the carrier to the inherited initializeObject with this frame's DAO; the trailing 1 is
     * passed on as given.
     */
    @Override
    public void initializeObject(Object o) {
        Transportador c = (Transportador) o;
        initializeObject(getDAO(), c, 1);
    }

    /**
     * Queries all UFs only when the cache is null, so later calls reuse the first result.
     */
    private List getListUnidadeFederativas() throws ExceptionService {
        if (getUnidadeFederativas() == null) {
            this.ufs = Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    /**
     * Runs only when isAllowAction permits. A null id (from the search button) or a positive id
     * goes ahead; zero or a negative id does nothing. A found Pessoa is shown first and then
     * checked by validarPessoa, which clears it again if it already has a carrier. Not found,
     * inactive and service errors each show their own message and clear the Pessoa.
     */
    private void pesquisarPessoa(Long id) {
        if (isAllowAction()) {
            if ((id == null) || (id > 0)) {
                try {
                    Pessoa p = PessoaUtilities.findPessoa(id);
                    if (p != null) {
                        preencherPessoa(p);
                        validarPessoa(p);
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
                    clearPessoa();
                }
            }
        }
    }

    /**
     * Focus-lost lookup: non-blank text is passed through FormatUtil.completaZerosEsquerda with
     * width 5 and then to lookupPlanoContaReduz; blank text clears the account.
     */
    private void txtReduzidoPlanoContaFocus() {
        if ((txtReduzida.getText() != null) && (txtReduzida.getText().trim().length() > 0)) {
            txtReduzida.setText(FormatUtil.completaZerosEsquerda(txtReduzida.getText(), 5));
            lookupPlanoContaReduz(txtReduzida.getText());
        } else {
            clearPlanoConta();
        }
    }

    /**
     * Edit mode fixes the Pessoa by disabling its search button and id field. So validarPessoa's
     * duplicate check runs only while creating, where it cannot match the record being edited.
     * Both address panels get bloquearCampos.
     */
    @Override
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisarPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    /**
     * New mode fills the UF pair from the cache, opens Pessoa selection and ticks Ativo by
     * default. The address panels get bloquearCampos here as in edit mode.
     */
    @Override
    public void newAction() throws ExceptionService {
        constructLists();
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisarPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
        chkAtivo.setSelected(true);
    }

    /**
     * Report query: builds Transportador objects holding only identificador and pessoa through the
     * constructor expression, for ids between :id1 and :id2 inclusive, sorted by the Pessoa's
     * name.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.Transportador(t.identificador,t.pessoa) from Transportador t where t.identificador between :id1 and :id2 order by t.pessoa.nome";
    }

    /**
     * Loads the UF cache after the base afterShow. With no UFs it raises FrameDependenceException
     * with a link to UnidadeFederativaFrame and the prompt to register UFs first. A service
     * failure becomes a FrameDependenceException with the error text appended.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        String message = "Primeiro, cadastre as UF's!";
        try {
            super.afterShow();
            this.ufs = getListUnidadeFederativas();
            if (ufs == null || ufs.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(UnidadeFederativaFrame.class).setTexto(message));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as UF's!" + ex.getMessage());
        }
    }

    /**
     * @return the pessoa
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * @param pessoa the pessoa to set
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Checks that no Transportador already uses p, by querying for a unique match on pessoa; no
     * match returns true. A match or a failed query shows an error, clears the Pessoa and returns
     * false, so a Pessoa that fails the check does not stay on screen.
     */
    public boolean validarPessoa(Pessoa p) {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOTransportador().getVOClass());
            b.and().equal("pessoa", p);
            Object ret = Service.executeSearchUniqueResult(b);
            if (ret == null) {
                return true;
            } else {
                DialogsHelper.showError("Já existe um Transportador cadastrado com esta pessoa.");
                clearPessoa();
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar a pessoa do Transportador.");
            clearPessoa();
            return false;
        }
    }

    /**
     * Asks the plan-of-accounts service to create a new account for this carrier, named after the
     * Pessoa. The parent account comes from the accounting options. A 14-digit CNPJ is cut to its
     * first 8 digits, so "12345678000199" is sent as "12345678"; any other length is sent as
     * refined. If no carrier account is set in the options, it throws instead of calling the
     * service. Without a Pessoa it returns null, and a Pessoa without complemento sends no CNPJ.
     */
    private PlanoConta getPlanoConta(Transportador vo) throws ExceptionService {
        if (vo.getPessoa() == null) {
            return null;
        }
        CoreRequestContext rc = new CoreRequestContext();
        rc.setAttribute("descricao", vo.getPessoa().getNome());
        PlanoConta codPlanoConta = StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaTransportador();
        if (codPlanoConta != null) {
            rc.setAttribute("planoConta", StaticObjects.getOpcoesContabeis().getOpcoesContabeisGerContaPessoa().getPlanoContaTransportador());
            String cnpj = vo.getPessoa().getComplemento() != null ? ToolString.refina(vo.getPessoa().getComplemento().getCnpj()) : null;
            if (cnpj != null && cnpj.length() == 14) {
                cnpj = cnpj.substring(0, 8);
            }
            rc.setAttribute("cnpj", cnpj);
            rc.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());

            PlanoConta planoConta = null;
            // The generated account is what isValidBeforeSave passes to preencherPlanoConta and
            // then copies into the record.
            planoConta = (PlanoConta) ServiceFactory.getServicePlanoConta().execute(rc, "gerarNovoPlanoConta");
            return planoConta;
        }
        throw new ExceptionService("Primeiro cadastre um Plano de Contas Transportador no cadastro das Opções Contabeis!");
    }

    /**
     * The copy starts with no Pessoa. confirmAction's message for UNQ1_TRANSPORTADOR states that
     * one Pessoa cannot hold two carriers, so the user has to pick a new one.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ((Transportador) toClone).setPessoa(null);
        return super.cloneObject(toClone);
    }

    /**
     * Points every observation in the panel's list at vo, the object being built, and returns that
     * list for the record. Every entry is cast to ObservacaoTransportador.
     */
    private List<ObservacaoTransportador> getObservacaoTransportador(Transportador vo) {

        for (Object o : pnlObservacaoFaturamento.getList()) {
            ObservacaoTransportador ob = (ObservacaoTransportador) o;
            ob.setTransportador(vo);
        }
        return pnlObservacaoFaturamento.getList();
    }

    /**
     * currentObjectToScreen loads the record's observations through this accessor.
     */
    public ObservacaoTransportadorFrame getPnlObservacaoEstnota() {
        return pnlObservacaoFaturamento;
    }

    public void setPnlObservacaoEstnota(ObservacaoTransportadorFrame pnlObservacaoEstnota) {
        this.pnlObservacaoFaturamento = pnlObservacaoEstnota;
    }

    /**
     * Sets the Ativo checkbox directly; the value reaches the record only when
     * screenToCurrentObject next reads it.
     */
    public void setAtivo(boolean ativo) {
        chkAtivo.setSelected(ativo);
    }

}
