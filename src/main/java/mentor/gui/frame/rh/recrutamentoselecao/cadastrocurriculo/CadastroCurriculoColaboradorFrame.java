/*
 * Shows and edits a collaborator's résumé record (CurriculoColaborador) inside the application's
 * standard BasePanel editing cycle. The user picks a Pessoa in the finder at the top; that
 * person's registration data, group, address and complement are copied onto screen fields that
 * blockFields makes read-only, while the résumé-specific fields stay editable. The framework
 * overrides carry data in each direction: currentObjectToScreen and pessoaToScreen push a loaded
 * record onto the widgets, and screenToCurrentObject builds a fresh record from them that
 * isValidBeforeSave then inspects. afterShow must fill the four lookup combos before a record can
 * be shown or saved, because selection and validation both work against their models. Besides the
 * inherited currentObject, the only state kept between calls is the last-update timestamp of the
 * loaded record.
 */
package mentor.gui.frame.rh.recrutamentoselecao.cadastrocurriculo;

import com.touchcomp.basementor.model.vo.CurriculoColaborador;
import com.touchcomp.basementor.model.vo.EstadoCivil;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.GrauInstrucao;
import com.touchcomp.basementor.model.vo.Nacionalidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoDeficiencia;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.UnidadeFatFornFindPanel;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.rh.estadocivil.EstadoCivilFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Registers itself with the person finder as an EntityChangedListener, so choosing or typing a
 * person in that finder refreshes the read-only person fields through pessoaToScreen.
 */
public class CadastroCurriculoColaboradorFrame extends BasePanel implements EntityChangedListener {

    /**
     * Last-update timestamp of the loaded record; no widget shows it, so it is held here between
     * currentObjectToScreen and screenToCurrentObject and written back unchanged, then reset in
     * clearScreen.
     */
    private Timestamp dataAtualizacao;

    public CadastroCurriculoColaboradorFrame() {
        // Must run first: every widget field is null until initComponents creates it, and the
        // calls below dereference them.
        initComponents();
        // The person finder searches through the Pessoa DAO and reports changes to this panel; the
        // function finder below gets a DAO but no listener, so its choice is read only when
        // screenToCurrentObject runs.
        pnlFindPessoa.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlFindPessoa.addEntityChangedListener(this);
        pnlFuncao.setBaseDAO(DAOFactory.getInstance().getFuncaoDAO());
        // Starting choices for a new record are travel available, male and licence yes; each
        // button group then holds exactly one selection, so screenToCurrentObject always reads a
        // defined flag.
        rdbViagemSim.setSelected(true);
        rdbSexoMasculino.setSelected(true);
        rdbHabilitacaoSim.setSelected(true);
        // Runs after the defaults so the person-derived fields are read-only from the first
        // display onward.
        blockFields();
    }

    /**
     * Declared after the constructor but, as an instance field initializer, it is assigned before
     * the constructor body runs, so the populate methods can log from afterShow.
     */
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButtonGroup bntGroupSexo;
    private ContatoButton btnConsultarCadastro;
    private ContatoButtonGroup btnGrounpHabilitacao;
    private ContatoButtonGroup btnGroupDisponibilidadeViagem;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbDeficienciaFisica;
    private ContatoComboBox cmbEstadoCivil;
    private ContatoComboBox cmbGrauDeInstrucao;
    private ContatoComboBox cmbNacionalidade;
    private ContatoCabecalhoPadrao contatoCabecalhoPadrao1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    protected ContatoPanel jPanel1;
    protected ContatoPanel jPanel2;
    protected ContatoPanel jPanel3;
    protected ContatoPanel jPanel4;
    protected ContatoPanel jPanel5;
    protected ContatoPanel jPanel6;
    protected ContatoLabel lblCGC;
    protected ContatoLabel lblCGC1;
    protected ContatoLabel lblCodigo;
    protected ContatoLabel lblCodigo1;
    private ContatoLabel lblCurso;
    private ContatoLabel lblDataInicioRelacionamento;
    private ContatoLabel lblDeficienciaFisica;
    private ContatoLabel lblEstadoCivil;
    private ContatoLabel lblExperiencia;
    private ContatoLabel lblGrauDeInstrucao;
    private ContatoLabel lblLinguas;
    private ContatoLabel lblNacionalidade;
    private ContatoLabel lblNomeMae;
    private ContatoLabel lblNumeroFilhos;
    private ContatoLabel lblObservacoes;
    private ContatoLabel lblPretencaoSalarial;
    private ContatoPanel pnlCadastro;
    /**
     * Tab panel showing the selected person's complement; it is filled in pessoaToScreen from the
     * same Pessoa.
     */
    private ComplementoFrame pnlComplemento;
    private ContatoPanel pnlDadosPessoais;
    /**
     * Tab panel showing the selected person's address; blockFields makes it read-only since its
     * data belongs to the person, not the résumé.
     */
    private EnderecoFrame pnlEndereco;
    /**
     * Person finder at the top of the panel; its current object becomes the résumé's Pessoa in
     * screenToCurrentObject and is mandatory in isValidBeforeSave.
     */
    private SearchEntityFrame pnlFindPessoa;
    /**
     * Function finder placed at the bottom of the personal-data block; its current object becomes
     * the résumé's Funcao and is mandatory in isValidBeforeSave.
     */
    private SearchEntityFrame pnlFuncao;
    private ContatoPanel pnlHabilitacao;
    private ContatoPanel pnlIndormacoesAdicionais;
    private ContatoCabecalhoPadrao pnlPadrao;
    private ContatoPanel pnlSexo;
    private ContatoPanel pnlTextos;
    private ContatoPanel pnlViagens;
    private ContatoRadioButton rdbHabilitacaoNao;
    private ContatoRadioButton rdbHabilitacaoSim;
    private ContatoRadioButton rdbSexoFeminino;
    private ContatoRadioButton rdbSexoMasculino;
    private ContatoRadioButton rdbViagemNao;
    private ContatoRadioButton rdbViagemSim;
    private JScrollPane scrollCursoTreinamento;
    private JScrollPane scrollEmpregosAnteriores;
    private JScrollPane scrollExperiencia;
    private JScrollPane scrollLingua;
    private JScrollPane scrollObservacao;
    /**
     * Three tabs: Cadastro (person fields plus the résumé block), Endereço and Complemento.
     */
    private ContatoTabbedPane tbpDadosPessoa;
    protected ContatoMaskTextField txtCGC;
    protected ContatoMaskTextField txtCGC1;
    protected ContatoTextField txtCel1;
    protected ContatoTextField txtCel2;
    protected ContatoTextField txtCel3;
    protected ContatoTextField txtCel4;
    protected ContatoTextField txtCodigo;
    protected ContatoTextField txtCodigo1;
    private ContatoTextField txtContato;
    private ContatoTextComponent txtCursoTreinamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataInicioRelacionamento;
    private ContatoTextComponent txtEmpregosAnteriores;
    private ContatoTextComponent txtExperiencia;
    private ContatoTextField txtFantasia;
    protected ContatoTextField txtFax1;
    protected ContatoTextField txtFax2;
    protected ContatoTextField txtFax3;
    protected ContatoTextField txtFax4;
    protected ContatoTextField txtFone1;
    protected ContatoTextField txtFone2;
    protected ContatoTextField txtFone3;
    protected ContatoTextField txtFone4;
    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorGrupo;
    private ContatoTextComponent txtLingua;
    private ContatoTextField txtNome;
    private ContatoTextField txtNomeGrupo;
    private ContatoTextField txtNomeMae;
    private ContatoLongTextField txtNumeroFilhos;
    private ContatoTextComponent txtObservacao;
    private ContatoDoubleTextField txtPretencaoSalarial;
    private UnidadeFatFornFindPanel unidadeFatFornFindPanel1;
    private UnidadeFatFornFindPanel unidadeFatFornFindPanel2;

    /**
     * Builds and lays out the whole widget tree with GridBagLayout; every component is created up
     * front, then each is configured and added to its parent with its own fresh constraints
     * object.
     */
    private void initComponents() {

        bntGroupSexo = new ContatoButtonGroup();
        btnGrounpHabilitacao = new ContatoButtonGroup();
        btnGroupDisponibilidadeViagem = new ContatoButtonGroup();
        unidadeFatFornFindPanel1 = new mentor.gui.components.swing.UnidadeFatFornFindPanel();
        unidadeFatFornFindPanel2 = new mentor.gui.components.swing.UnidadeFatFornFindPanel();
        contatoCabecalhoPadrao1 = new ContatoCabecalhoPadrao();
        tbpDadosPessoa = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        txtIdentificador = new ContatoLongTextField();
        txtIdentificadorGrupo = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNomeGrupo = new ContatoTextField();
        lblDataInicioRelacionamento = new ContatoLabel();
        txtDataInicioRelacionamento = new ContatoDateTextField();
        btnConsultarCadastro = new ContatoButton();
        pnlIndormacoesAdicionais = new ContatoPanel();
        pnlTextos = new ContatoPanel();
        lblCurso = new ContatoLabel();
        scrollCursoTreinamento = new JScrollPane();
        txtCursoTreinamento = new ContatoTextComponent();
        lblExperiencia = new ContatoLabel();
        scrollExperiencia = new JScrollPane();
        txtExperiencia = new ContatoTextComponent();
        contatoLabel5 = new ContatoLabel();
        scrollEmpregosAnteriores = new JScrollPane();
        txtEmpregosAnteriores = new ContatoTextComponent();
        lblLinguas = new ContatoLabel();
        scrollLingua = new JScrollPane();
        txtLingua = new ContatoTextComponent();
        lblObservacoes = new ContatoLabel();
        scrollObservacao = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        contatoPanel1 = new ContatoPanel();
        pnlDadosPessoais = new ContatoPanel();
        lblEstadoCivil = new ContatoLabel();
        cmbGrauDeInstrucao = new ContatoComboBox();
        cmbNacionalidade = new ContatoComboBox();
        lblDeficienciaFisica = new ContatoLabel();
        cmbEstadoCivil = new ContatoComboBox();
        lblNacionalidade = new ContatoLabel();
        lblGrauDeInstrucao = new ContatoLabel();
        cmbDeficienciaFisica = new ContatoComboBox();
        txtPretencaoSalarial = new ContatoDoubleTextField();
        lblNomeMae = new ContatoLabel();
        txtNomeMae = new ContatoTextField();
        lblPretencaoSalarial = new ContatoLabel();
        lblNumeroFilhos = new ContatoLabel();
        txtNumeroFilhos = new ContatoLongTextField();
        pnlSexo = new ContatoPanel();
        rdbSexoMasculino = new ContatoRadioButton();
        rdbSexoFeminino = new ContatoRadioButton();
        pnlHabilitacao = new ContatoPanel();
        rdbHabilitacaoSim = new ContatoRadioButton();
        rdbHabilitacaoNao = new ContatoRadioButton();
        pnlViagens = new ContatoPanel();
        rdbViagemSim = new ContatoRadioButton();
        rdbViagemNao = new ContatoRadioButton();
        pnlFuncao = new SearchEntityFrame();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();
        pnlFindPessoa = new SearchEntityFrame();
        pnlPadrao = new ContatoCabecalhoPadrao();

        // The outer panel stacks the header, the person finder in row 1 and the tab pane in row 2.
        setLayout(new java.awt.GridBagLayout());

        // This label gets no explicit cell, so as the first component added to pnlCadastro it
        // lands in row 0, column 0, above the identifier field in row 1.
        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNome.setPreferredSize(new java.awt.Dimension(440, 18));
        txtNome.putClientProperty("ACCESS", 1);
        // Same FixedLengthDocument(60) as the fantasy-name and contact fields; setDocument
        // replaces the field's document, so it must be set before any text is shown.
        txtNome.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // Spans 20 columns so the name can stretch across the identifier, date and button columns
        // placed at column 3.
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtNome, gridBagConstraints);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new java.awt.Dimension(300, 18));
        txtFantasia.setPreferredSize(new java.awt.Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 1);
        txtFantasia.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        jLabel4.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(jLabel4, gridBagConstraints);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new java.awt.Dimension(300, 18));
        txtContato.setPreferredSize(new java.awt.Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 1);
        txtContato.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pessoa");
        // Person registration date, shown in column 3 of row 2 beside the relationship-start
        // label; it comes from the Pessoa, while the résumé's own registration date is taken from
        // the header in screenToCurrentObject.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        // Column 3 of row 1, on the same row as the person identifier in column 0.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtIdentificador.setToolTipText("Pessoa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        // Focus-lost handler wired to txtIdentificadorGrupoFocusLost; the field is made read-only
        // by blockFields.
        txtIdentificadorGrupo.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdentificadorGrupoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Group identifier and group name share row 11, under the labels in row 10; the name
        // starts at column 3 and spans 11 columns.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtIdentificadorGrupo, gridBagConstraints);

        contatoLabel1.setText("Grupo de Pessoas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtNomeGrupo, gridBagConstraints);

        lblDataInicioRelacionamento.setText("Data de Inicio Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(lblDataInicioRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(txtDataInicioRelacionamento, gridBagConstraints);

        // The button sits in column 3 of row 3, next to the relationship-start date field; its
        // click goes to btnConsultarCadastroActionPerformed.
        btnConsultarCadastro.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnConsultarCadastro.setText("Consultar cadastro");
        btnConsultarCadastro.setMinimumSize(new java.awt.Dimension(145, 20));
        btnConsultarCadastro.setPreferredSize(new java.awt.Dimension(145, 20));
        btnConsultarCadastro.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarCadastroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        pnlCadastro.add(btnConsultarCadastro, gridBagConstraints);

        // pnlTextos holds five label/scroll pairs in a single column: course in rows 0–1,
        // experience 2–3, previous jobs 4–5, languages 6–7 and observations 8–9.
        lblCurso.setText("Curso/Treinamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlTextos.add(lblCurso, gridBagConstraints);

        // Each text area sits in a 400x60 scroll pane; the small 20x5 preferred size of the inner
        // component leaves the scroll pane to decide the visible area.
        scrollCursoTreinamento.setMinimumSize(new Dimension(400, 60));
        scrollCursoTreinamento.setPreferredSize(new Dimension(400, 60));

        txtCursoTreinamento.setBorder(null);
        txtCursoTreinamento.setMinimumSize(new Dimension(20, 5));
        txtCursoTreinamento.setPreferredSize(new Dimension(20, 5));
        scrollCursoTreinamento.setViewportView(txtCursoTreinamento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(scrollCursoTreinamento, gridBagConstraints);

        lblExperiencia.setText("Experiência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(lblExperiencia, gridBagConstraints);

        scrollExperiencia.setMinimumSize(new Dimension(400, 60));
        scrollExperiencia.setPreferredSize(new Dimension(400, 60));

        txtExperiencia.setBorder(null);
        txtExperiencia.setMinimumSize(new Dimension(20, 5));
        txtExperiencia.setPreferredSize(new Dimension(20, 5));
        scrollExperiencia.setViewportView(txtExperiencia);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(scrollExperiencia, gridBagConstraints);

        contatoLabel5.setText("Empregos Anteriores");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(contatoLabel5, gridBagConstraints);

        scrollEmpregosAnteriores.setMinimumSize(new Dimension(400, 60));
        scrollEmpregosAnteriores.setPreferredSize(new Dimension(400, 60));

        txtEmpregosAnteriores.setBorder(null);
        txtEmpregosAnteriores.setMinimumSize(new Dimension(20, 5));
        txtEmpregosAnteriores.setPreferredSize(new Dimension(20, 5));
        scrollEmpregosAnteriores.setViewportView(txtEmpregosAnteriores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(scrollEmpregosAnteriores, gridBagConstraints);

        lblLinguas.setText("Linguas ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(lblLinguas, gridBagConstraints);

        scrollLingua.setMinimumSize(new Dimension(400, 60));
        scrollLingua.setPreferredSize(new Dimension(400, 60));

        txtLingua.setBorder(null);
        txtLingua.setMinimumSize(new Dimension(20, 5));
        txtLingua.setPreferredSize(new Dimension(20, 5));
        scrollLingua.setViewportView(txtLingua);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(scrollLingua, gridBagConstraints);

        lblObservacoes.setText("Observações");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTextos.add(lblObservacoes, gridBagConstraints);

        scrollObservacao.setMinimumSize(new Dimension(400, 60));
        scrollObservacao.setPreferredSize(new Dimension(400, 60));

        txtObservacao.setBorder(null);
        txtObservacao.setMinimumSize(new Dimension(260, 30));
        txtObservacao.setPreferredSize(new Dimension(260, 30));
        scrollObservacao.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the observations cell carries weight, so extra space in pnlTextos goes to the last
        // row; without fill the scroll pane keeps its 400x60 size and the NORTHWEST anchor keeps
        // the column packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTextos.add(scrollObservacao, gridBagConstraints);

        pnlTextos.add(contatoPanel1, new GridBagConstraints());

        // The text block spans 5 columns and fills its cell in both directions, taking whatever
        // room pnlIndormacoesAdicionais has.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIndormacoesAdicionais.add(pnlTextos, gridBagConstraints);

        // Column 0 of pnlDadosPessoais alternates label and field: salary 0–1, nationality 2–3,
        // education 4–5, marital status 6–7, deficiency 8–9 and mother's name 10–11, with the
        // function finder in row 12.
        lblEstadoCivil.setText("Estado Civil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblEstadoCivil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(cmbGrauDeInstrucao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(cmbNacionalidade, gridBagConstraints);

        lblDeficienciaFisica.setText("Possui Algum tipo de Deficiência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblDeficienciaFisica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(cmbEstadoCivil, gridBagConstraints);

        lblNacionalidade.setText("Nacionalidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblNacionalidade, gridBagConstraints);

        lblGrauDeInstrucao.setText("Grau de Instrução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblGrauDeInstrucao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(cmbDeficienciaFisica, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(txtPretencaoSalarial, gridBagConstraints);

        lblNomeMae.setText("Nome da Mãe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblNomeMae, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(txtNomeMae, gridBagConstraints);

        lblPretencaoSalarial.setText("Pretenção Salarial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 10);
        pnlDadosPessoais.add(lblPretencaoSalarial, gridBagConstraints);

        // Column 1 holds the children count in rows 1–2 and the three radio panels below it, each
        // 3 rows tall: sex in rows 3–5, licence 6–8 and travel 9–11, so they line up with the
        // combo rows of column 0.
        lblNumeroFilhos.setText("N° Filhos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        pnlDadosPessoais.add(lblNumeroFilhos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        pnlDadosPessoais.add(txtNumeroFilhos, gridBagConstraints);

        pnlSexo.setBorder(BorderFactory.createTitledBorder("Sexo"));

        // Adding both buttons to one group makes them mutually exclusive; screenToCurrentObject
        // reads only the masculine button, so feminine is stored as that button being unselected.
        bntGroupSexo.add(rdbSexoMasculino);
        rdbSexoMasculino.setText("Masculino");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSexo.add(rdbSexoMasculino, gridBagConstraints);

        bntGroupSexo.add(rdbSexoFeminino);
        rdbSexoFeminino.setText("Feminino");
        rdbSexoFeminino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbSexoFemininoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlSexo.add(rdbSexoFeminino, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlDadosPessoais.add(pnlSexo, gridBagConstraints);

        pnlHabilitacao.setBorder(BorderFactory.createTitledBorder("Habilitação Categoria A"));

        // Same pattern: only the Sim button is read when saving, so Não is stored as Sim
        // unselected.
        btnGrounpHabilitacao.add(rdbHabilitacaoSim);
        rdbHabilitacaoSim.setText("Sim");
        pnlHabilitacao.add(rdbHabilitacaoSim, new GridBagConstraints());

        btnGrounpHabilitacao.add(rdbHabilitacaoNao);
        rdbHabilitacaoNao.setText("Não");
        pnlHabilitacao.add(rdbHabilitacaoNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlDadosPessoais.add(pnlHabilitacao, gridBagConstraints);

        pnlViagens.setBorder(BorderFactory.createTitledBorder("Disponível Para Viagens"));

        // Same pattern for travel: screenToCurrentObject stores whether Sim is selected.
        btnGroupDisponibilidadeViagem.add(rdbViagemSim);
        rdbViagemSim.setText("Sim");
        pnlViagens.add(rdbViagemSim, new GridBagConstraints());

        btnGroupDisponibilidadeViagem.add(rdbViagemNao);
        rdbViagemNao.setText("Não");
        rdbViagemNao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                rdbViagemNaoActionPerformed(evt);
            }
        });
        pnlViagens.add(rdbViagemNao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 5);
        pnlDadosPessoais.add(pnlViagens, gridBagConstraints);

        // The function finder spans 3 columns so it can sit under both the combo column and the
        // radio-panel column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        pnlDadosPessoais.add(pnlFuncao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlIndormacoesAdicionais.add(pnlDadosPessoais, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The résumé block goes into row 13 of the Cadastro tab, below the group row, and takes
        // all spare space there through its weights and fill.
        pnlCadastro.add(pnlIndormacoesAdicionais, gridBagConstraints);

        tbpDadosPessoa.addTab("Cadastro", pnlCadastro);
        tbpDadosPessoa.addTab("Endereço", pnlEndereco);
        tbpDadosPessoa.addTab("Complemento", pnlComplemento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // Weights of 1.0 with fill BOTH give the tab pane all space left after the finder row, so
        // resizing the frame resizes the tabs.
        add(tbpDadosPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        // The finder fills its row horizontally but has no weight, so it keeps its preferred
        // height.
        add(pnlFindPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        // The header carries the résumé's identifier, company and registration date that
        // currentObjectToScreen and screenToCurrentObject read and write.
        add(pnlPadrao, gridBagConstraints);

    }

    private void rdbViagemNaoActionPerformed(ActionEvent evt) {
    }

    private void rdbSexoFemininoActionPerformed(ActionEvent evt) {
    }

    private void btnConsultarCadastroActionPerformed(ActionEvent evt) {
    }

    private void txtIdentificadorGrupoFocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Does nothing when there is no current object. Otherwise it expects a CurriculoColaborador
     * with a non-null Pessoa, because pessoaToScreen reads that person's fields directly.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CurriculoColaborador vo = (CurriculoColaborador) currentObject;
            // The header identifier is replaced only when the record has one; the company is set
            // in every case.
            if (vo.getIdentificador() != null) {
                pnlPadrao.setIdentificador(vo.getIdentificador());
            }
            pnlPadrao.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Each finder is given its object and then asked to redraw itself; both calls are
            // needed, the first alone leaves the finder's fields unchanged.
            pnlFindPessoa.setCurrentObject(vo.getPessoa());
            pnlFindPessoa.currentObjectToScreen();
            // Fills the read-only person fields and the address and complement tabs from the same
            // Pessoa the finder now holds.
            pessoaToScreen(vo.getPessoa());
            pnlFuncao.setCurrentObject(vo.getFuncao());
            pnlFuncao.currentObjectToScreen();
            txtPretencaoSalarial.setDouble(vo.getPretencaoSalarial());
            txtNumeroFilhos.setLong(vo.getNumeroFilhos());
            // These select the loaded values in combos filled by afterShow; a plain JComboBox
            // selects only an item found in its model by equals, so a value absent from the list
            // leaves the previous selection.
            cmbDeficienciaFisica.setSelectedItem(vo.getTipoDeficiencia());
            cmbEstadoCivil.setSelectedItem(vo.getEstadoCivil());
            cmbGrauDeInstrucao.setSelectedItem(vo.getGrauInstrucao());
            cmbNacionalidade.setSelectedItem(vo.getNacionalidadeColaborador());
            txtNomeMae.setText(vo.getNomeMae());
            txtExperiencia.setText(vo.getExperiencia());
            txtEmpregosAnteriores.setText(vo.getEmpregosAnteriores());
            txtCursoTreinamento.setText(vo.getCursoTreinamento());
            txtObservacao.setText(vo.getObservacoes());
            txtLingua.setText(vo.getLinguas());
            // Each stored flag is compared with 1: 1 selects the first button (Masculino, Sim),
            // any other value selects the second; this mirrors screenToCurrentObject, which stores
            // only the first button's state.
            if (vo.getSexo() == 1) {
                rdbSexoMasculino.setSelected(Boolean.TRUE);
            } else {
                rdbSexoFeminino.setSelected(Boolean.TRUE);
            }
            if (vo.getDisponibilidadeViagem() == 1) {
                rdbViagemSim.setSelected(Boolean.TRUE);
            } else {
                rdbViagemNao.setSelected(Boolean.TRUE);
            }
            if (vo.getHabilitacao() == 1) {
                rdbHabilitacaoSim.setSelected(Boolean.TRUE);
            } else {
                rdbHabilitacaoNao.setSelected(Boolean.TRUE);
            }
        }
    }

    /**
     * Copies one person's data onto the read-only fields and the address and complement tabs; it
     * is shared by loading a record and by the finder callbacks. The person must not be null.
     */
    private void pessoaToScreen(Pessoa pessoa) {
        txtIdentificador.setLong(pessoa.getIdentificador());
        txtDataInicioRelacionamento.setCurrentDate(pessoa.getDataInicioRelacionamento());
        txtDataCadastro.setCurrentDate(pessoa.getDataCadastro());
        txtNome.setText(pessoa.getNome());
        txtFantasia.setText(pessoa.getNomeFantasia());
        txtContato.setText(pessoa.getPessoaContato());
        // Shown through the checkbox's flag setter, matching the stored active flag of the person.
        chkAtivo.setSelectedFlag(pessoa.getAtivo());
        // The group fields are filled only when the person belongs to a group. Without a group,
        // those two fields are emptied here.
        if (pessoa.getGrupoPessoas() != null) {
            txtIdentificadorGrupo.setLong(pessoa.getGrupoPessoas().getIdentificador());
            txtNomeGrupo.setText(pessoa.getGrupoPessoas().getNomeGrupo());
        } else {
            txtIdentificadorGrupo.setText("");
            txtNomeGrupo.setText("");
        }
        // Address and complement follow the same set-then-redraw pair as the finders, so the two
        // tabs always show the person currently on the Cadastro tab.
        pnlEndereco.setCurrentObject(pessoa.getEndereco());
        pnlEndereco.currentObjectToScreen();
        pnlComplemento.setCurrentObject(pessoa.getComplemento());
        pnlComplemento.currentObjectToScreen();
    }

    /**
     * Builds a brand-new record from the widgets on every call, so a property of the loaded record
     * is kept only if it is copied here; the timestamp is carried through the dataAtualizacao
     * field for that reason.
     */
    @Override
    public void screenToCurrentObject() {
        CurriculoColaborador vo = new CurriculoColaborador();
        // A null or non-positive header identifier means a new record: it is stamped with the
        // logged-in company and left without an identifier. Example: identifier 0 is treated as
        // new; identifier 15 keeps 15 and the header's company.
        if ((pnlPadrao.getIdentificador() == null) || (pnlPadrao.getIdentificador() <= 0)) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setIdentificador(pnlPadrao.getIdentificador());
            vo.setEmpresa(pnlPadrao.getEmpresa());
        }
        vo.setPessoa((Pessoa) pnlFindPessoa.getCurrentObject());
        // The résumé's registration date comes from the header, not from the person's date field
        // on the Cadastro tab.
        vo.setDataCadastro(pnlPadrao.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setFuncao((Funcao) pnlFuncao.getCurrentObject());
        // The combos return whatever their model holds as selected, cast to the lookup type they
        // were filled with in afterShow; an empty combo yields null.
        vo.setPretencaoSalarial(txtPretencaoSalarial.getDouble());
        vo.setNumeroFilhos(txtNumeroFilhos.getLong());
        vo.setTipoDeficiencia((TipoDeficiencia) cmbDeficienciaFisica.getSelectedItem());
        vo.setEstadoCivil((EstadoCivil) cmbEstadoCivil.getSelectedItem());
        vo.setGrauInstrucao((GrauInstrucao) cmbGrauDeInstrucao.getSelectedItem());
        vo.setNacionalidadeColaborador((Nacionalidade) cmbNacionalidade.getSelectedItem());
        vo.setNomeMae(txtNomeMae.getText());
        vo.setExperiencia(txtExperiencia.getText());
        vo.setEmpregosAnteriores(txtEmpregosAnteriores.getText());
        vo.setCursoTreinamento(txtCursoTreinamento.getText());
        vo.setObservacoes(txtObservacao.getText());
        vo.setLinguas(txtLingua.getText());
        // Each flag is the selection state of the first button of its group, the value that
        // currentObjectToScreen compares with 1 when loading.
        vo.setSexo(rdbSexoMasculino.isSelectedFlag());
        vo.setHabilitacao(rdbHabilitacaoSim.isSelectedFlag());
        vo.setDisponibilidadeViagem(rdbViagemSim.isSelectedFlag());
        // Replaces the inherited current object, which is what isValidBeforeSave then casts and
        // checks.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCurriculoColaborador();
    }

    @Override
    public void getFirstFocus() {
        // The first focus goes to the code field of the person finder, the entry point of the
        // panel.
        pnlFindPessoa.getTxtIdentificadorCodigo().requestFocus();
    }

    @Override
    public void clearScreen() {
        // The superclass clears the widgets; the timestamp has no widget, so it is reset here to
        // keep a cleared or new record from carrying the previous record's update time.
        super.clearScreen();
        dataAtualizacao = null;
    }

    /**
     * Reads currentObject as built by screenToCurrentObject, so that must run first. Checks stop
     * at the first failure, which shows a message, moves focus to the offending field and returns
     * false.
     */
    @Override
    public boolean isValidBeforeSave() {
        CurriculoColaborador vo = (CurriculoColaborador) currentObject;
        if (vo.getPessoa() == null) {
            DialogsHelper.showInfo("Selecione um colaborador");
            pnlFindPessoa.getTxtIdentificadorCodigo().requestFocus();
            return Boolean.FALSE;
        } else if (vo.getFuncao() == null) {
            DialogsHelper.showInfo("Selecione uma Função");
            pnlFuncao.getTxtIdentificadorCodigo().requestFocus();
            return Boolean.FALSE;
        } else if (vo.getPretencaoSalarial() < 1) {
            DialogsHelper.showInfo("Informe a Pretenção Salarial");
            txtPretencaoSalarial.requestFocus();
            return Boolean.FALSE;
        } else if (cmbNacionalidade.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione uma Nacionalidade");
            cmbNacionalidade.requestFocus();
            return Boolean.FALSE;
        } else if (cmbGrauDeInstrucao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um Grau de Instrução");
            cmbGrauDeInstrucao.requestFocus();
            return Boolean.FALSE;
        } else if (cmbEstadoCivil.getSelectedItem() == null) {
            DialogsHelper.showInfo("Selecione um Estado Civil");
            cmbEstadoCivil.requestFocus();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Refreshes the person fields whenever the person finder reports a new object; a null change
     * is ignored, so the fields keep showing the last person. Other sources, such as the function
     * finder, are ignored.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if ((source.equals(pnlFindPessoa)) && (change != null)) {
            pessoaToScreen((Pessoa) change);
        }
    }

    /**
     * Same handling for a person found through the finder's search, so both selection paths update
     * the screen the same way.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if ((source.equals(pnlFindPessoa)) && (change != null)) {
            pessoaToScreen((Pessoa) change);
        }
    }

    /**
     * Makes the person-derived fields read-only; they mirror the selected Pessoa and are not
     * copied into the résumé in screenToCurrentObject, so edits there would be lost.
     */
    private void blockFields() {
        txtContato.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtDataInicioRelacionamento.setReadOnly();
        txtFantasia.setReadOnly();
        chkAtivo.setReadOnly();
        txtIdentificador.setReadOnly();
        txtIdentificadorGrupo.setReadOnly();
        txtNome.setReadOnly();
        txtNomeGrupo.setReadOnly();
        pnlEndereco.setReadOnly();
        pnlComplemento.putClientProperty("ACCESS", -10);
        pnlComplemento.putClientProperty("ACCESS", 0);
    }

    /**
     * Fills the four lookup combos in a fixed order: deficiency, marital status, education,
     * nationality. An empty marital-status table stops the sequence, leaving education and
     * nationality unfilled.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        povoaComboDeficienciaFisica();
        povoaComboEstadoCivil();
        povoaComboGrauInstrucao();
        povoaComboNacionalidade();
    }

    /**
     * Loads every nationality into the combo. An empty or null result only shows a notice and
     * keeps the old model; a service failure is logged and shown as an error, and neither stops
     * afterShow.
     */
    private void povoaComboNacionalidade() {
        try {
            List nacionalidades = Service.simpleFindAll(DAOFactory.getInstance().getNacionalidadeDAO());
            if ((nacionalidades != null) && (!nacionalidades.isEmpty())) {
                // DefaultComboBoxModel built from a non-empty array selects its first element, so
                // the combo has a value right away.
                cmbNacionalidade.setModel(new DefaultComboBoxModel(nacionalidades.toArray()));
            } else {
                DialogsHelper.showInfo("Primeiro Cadastre Uma Nacionalidade");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não possível buscar por Nacionalidades no banco de dados");
        }
    }

    /**
     * Same pattern as the nationality combo, for education levels; an empty table leaves the combo
     * empty, which isValidBeforeSave later rejects.
     */
    private void povoaComboGrauInstrucao() {
        try {
            List grausInstrucao = Service.simpleFindAll(DAOFactory.getInstance().getGrauInstrucaoDAO());
            if ((grausInstrucao != null) && (!grausInstrucao.isEmpty())) {
                cmbGrauDeInstrucao.setModel(new DefaultComboBoxModel(grausInstrucao.toArray()));
            } else {
                DialogsHelper.showInfo("Cadastre um Grau de Instrução");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não possível buscar por Graus de Instrução no banco de dados");
        }
    }

    /**
     * Unlike the other three loaders, an empty table is treated as a missing dependency and
     * reported by exception instead of a notice.
     */
    private void povoaComboEstadoCivil() throws FrameDependenceException {
        try {
            List estadosCivis = Service.simpleFindAll(DAOFactory.getInstance().getEstadoCivilDAO());
            if ((estadosCivis == null) || (estadosCivis.isEmpty())) {
                // Thrown with a LinkClass to EstadoCivilFrame; the method and afterShow declare
                // the exception so it can travel to their caller together with that link.
                throw new FrameDependenceException("Cadastre um Estado Civil", new LinkClass(EstadoCivilFrame.class));
            } else {
                cmbEstadoCivil.setModel(new DefaultComboBoxModel(estadosCivis.toArray()));
            }
        } catch (ExceptionService ex) {
            // A service failure here is logged and reported with an info dialog, and afterShow
            // continues with the next combo.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo("Não foi possível buscar por Estado Civil no banco de dados");
        }
    }

    /**
     * Same pattern as the nationality combo, for deficiency types; an empty table only shows a
     * notice, and the combo stays empty without blocking the save, since isValidBeforeSave does
     * not check it.
     */
    private void povoaComboDeficienciaFisica() {
        try {
            List deficienciasFisicas = Service.simpleFindAll(DAOFactory.getInstance().getTipoDeficienciaDAO());
            if ((deficienciasFisicas != null) && (!deficienciasFisicas.isEmpty())) {
                cmbDeficienciaFisica.setModel(new DefaultComboBoxModel(deficienciasFisicas.toArray()));
            } else {
                DialogsHelper.showInfo("Cadastre um Tipo de Deficiência Física");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showInfo("Não possível buscar por Tipo de Deficiência Física no banco de dados");
        }
    }
}
