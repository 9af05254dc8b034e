/*
 * Swing form that edits one stock-center record (CentroEstoque) in four tabs: general data, stock
 * validation, other settings and the user groups allowed on the center. Loading a record goes
 * through currentObjectToScreen, which copies each stored code into the matching radio button,
 * field or table. Saving goes through screenToCurrentObject, which builds a fresh CentroEstoque
 * from the widgets and stores it in the inherited currentObject; isValidBeforeSave and
 * confirmAction then work on that object. The Próprio/Terceiros radio pair decides whether the
 * partner search panel is shown. enableDisableParceiro applies that rule and is re-run from the
 * constructor, the radio listener, clearScreen, editAction, newAction and every record load. The
 * dataAtualizacao field carries the stored update timestamp from one load to the next rebuild.
 */
package mentor.gui.frame.estoque.centroestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstPadraoOutros;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoUsuarioCentroEstoque;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.WmsCadastroEndereco;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorvalidator.entities.impl.centroestoque.ValidCentroEstoque;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.centroestoque.model.UsuarioCentroEstoqueColumnModel;
import mentor.gui.frame.estoque.centroestoque.model.UsuarioCentroEstoqueTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * The panel is its own ActionListener, but the constructor registers it only on the Próprio and
 * Terceiros radio buttons, so actionPerformed runs only when one of those two is clicked. The
 * FocusListener methods are empty.
 */
public class CentroEstoqueFrame extends BasePanel implements ActionListener, FocusListener {

    /**
     * Update timestamp of the record last loaded. No widget edits it, so screenToCurrentObject
     * copies it back unchanged into the object it builds. clearScreen sets it to null so a new
     * record does not inherit the timestamp of the record shown before it.
     */
    private Timestamp dataAtualizacao;

    private final TLogger logger = TLogger.get(CentroEstoqueFrame.class);

    private String defaultMask;
    private ContatoButton btnAddUsuario;
    private ContatoButton btnDelUsuario;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcPermitirEstoqueNegativoQtde;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupDisponibilidade;
    private ContatoButtonGroup groupSinteticoAnalitico;
    private ContatoButtonGroup groupTipoCentroEstoque;
    private ContatoButtonGroup groupTipoEstoque;
    private JPanel jPanel1;
    private JScrollPane jScrollPane6;
    private SearchEntityFrame pnlParceiro;
    private SearchEntityFrame pnlUsuarioAlteracao;
    private SearchEntityFrame pnlWmsCadastroEndereco;
    private ContatoRadioButton rdbNaoDisponivel;
    private ContatoRadioButton rdbOutros;
    private ContatoRadioButton rdbPadrao;
    private ContatoRadioButton rdbProcesso;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbSimDisponivel;
    private ContatoRadioButton rdbTerceiros;
    private ContatoTable tblUsuarios;
    private ContatoDoubleTextField txtCapacidadePeso;
    private ContatoDoubleTextField txtCapacidadeVolume;
    private ContatoMaskTextField txtCodigoSincronizacao;
    private ContatoDateTimeTextField txtDataAlteracao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Order matters here. initComponents must run first because it creates every widget the later
     * lines use. enableDisableParceiro runs before any radio button is selected, so the partner
     * panel starts hidden and empty. initFields then replaces the table's placeholder model with
     * the real one.
     */
    public CentroEstoqueFrame() {
        initComponents();
        txtDescricao.setColuns(100);
        rdbProprio.addActionListener(this);
        rdbTerceiros.addActionListener(this);
        // The partner lookup searches Pessoa records. This matches the cast to Pessoa when
        // screenToCurrentObject reads the panel back.
        pnlParceiro.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        enableDisableParceiro();
        initFields();
        rdbProprio.setReadWriteDontUpdate();
        rdbTerceiros.setReadWriteDontUpdate();

        // The WMS address panel is read-only. It only shows the value loaded with the record, and
        // screenToCurrentObject copies that value back as it stands.
        pnlWmsCadastroEndereco.setReadOnly();
        pnlWmsCadastroEndereco.getLblCustom().setText("Cadastro Endereço WMS");
    }

    /**
     * Wires the audit fields and the user-group table. It must run after initComponents, which
     * created these widgets and gave the table a throwaway model.
     */
    private void initFields() {
        // The last-change user panel looks up users through the core DAO. It is read-only because
        // screenToCurrentObject always overwrites that user with the logged-in one.
        pnlUsuarioAlteracao.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuarioAlteracao.setReadOnly();
        txtDataAlteracao.setReadOnly();
        // Replaces the four-row placeholder DefaultTableModel from initComponents with the typed
        // model over an empty list. The rows then hold GrupoUsuarioCentroEstoque objects, which
        // the add/remove handlers and screenToCurrentObject cast to.
        tblUsuarios.setModel(new UsuarioCentroEstoqueTableModel(new ArrayList()));
        tblUsuarios.setColumnModel(new UsuarioCentroEstoqueColumnModel());
        tblUsuarios.setReadOnly();
    }

    /**
     * Builds the widget tree with GridBagLayout: four panels become the tabs Dados, Validação
     * estoque, Outros and Usuários. Each ContatoButtonGroup makes its radio buttons mutually
     * exclusive. The later methods depend on that, because each of them tests only some of the
     * buttons in a group and treats everything else as the remaining option.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        java.awt.GridBagConstraints gridBagConstraints;

        groupTipoCentroEstoque = new ContatoButtonGroup();
        groupTipoEstoque = new ContatoButtonGroup();
        groupDisponibilidade = new ContatoButtonGroup();
        groupSinteticoAnalitico = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        rdbPadrao = new ContatoRadioButton();
        rdbOutros = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();
        pnlParceiro = new SearchEntityFrame();
        contatoLabel3 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtCapacidadeVolume = new ContatoDoubleTextField();
        txtCapacidadePeso = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();
        contatoPanel4 = new ContatoPanel();
        rdbSimDisponivel = new ContatoRadioButton();
        rdbNaoDisponivel = new ContatoRadioButton();
        rdbProcesso = new ContatoRadioButton();
        chcAtivo = new ContatoCheckBox();
        contatoPanel5 = new ContatoPanel();
        chcPermitirEstoqueNegativoQtde = new ContatoCheckBox();
        pnlUsuarioAlteracao = new SearchEntityFrame();
        contatoLabel7 = new ContatoLabel();
        txtDataAlteracao = new ContatoDateTimeTextField();
        contatoLabel8 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoMaskTextField();
        pnlWmsCadastroEndereco = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblUsuarios = new ContatoTable();
        jPanel1 = new JPanel();
        btnAddUsuario = new ContatoButton();
        btnDelUsuario = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        // Grid of the Dados tab: row 0 holds the label, row 1 the identifier, registration date
        // and company, rows 2–3 the description and the Ativo box, row 7 the three radio panels,
        // row 8 the partner panel, and rows 9–12 the weight and volume capacities.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        contatoPanel3.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Capacidade Peso");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Centro Estoque"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 46));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(150, 46));
        // Padrão and Outros share one group. currentObjectToScreen selects exactly one of them,
        // while clearScreen leaves both unselected.
        groupTipoCentroEstoque.add(rdbPadrao);
        rdbPadrao.setText("Padrão");
        contatoPanel1.add(rdbPadrao, new java.awt.GridBagConstraints());

        groupTipoCentroEstoque.add(rdbOutros);
        rdbOutros.setText("Outros");
        contatoPanel1.add(rdbOutros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Centro Estoque"));
        // Próprio and Terceiros share groupTipoEstoque. Selecting Terceiros is the only state in
        // which enableDisableParceiro shows the partner panel.
        groupTipoEstoque.add(rdbProprio);
        rdbProprio.setText("Próprio");
        contatoPanel2.add(rdbProprio, new java.awt.GridBagConstraints());

        groupTipoEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        contatoPanel2.add(rdbTerceiros, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel2, gridBagConstraints);

        // The partner panel spans the full width of row 8 directly under the type panels. It is
        // hidden whenever Terceiros is not selected.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        contatoPanel3.add(pnlParceiro, gridBagConstraints);

        contatoLabel3.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtDescricao, gridBagConstraints);

        // Of the Dados fields, only the volume field has non-zero weights. It takes up the spare
        // space, so the other fields stay packed at the top left.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCapacidadeVolume, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(txtCapacidadePeso, gridBagConstraints);

        contatoLabel4.setText("Capacidade Volume");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Centro Estoque disponível"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(250, 46));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(250, 46));
        // Three mutually exclusive availability choices. In both load and save, Sim and Processo
        // are tested explicitly, and any other value or an empty selection falls back to Não.
        groupDisponibilidade.add(rdbSimDisponivel);
        rdbSimDisponivel.setText("Sim");
        contatoPanel4.add(rdbSimDisponivel, new java.awt.GridBagConstraints());

        groupDisponibilidade.add(rdbNaoDisponivel);
        rdbNaoDisponivel.setText("Não");
        contatoPanel4.add(rdbNaoDisponivel, new java.awt.GridBagConstraints());

        groupDisponibilidade.add(rdbProcesso);
        rdbProcesso.setText("Processo");
        contatoPanel4.add(rdbProcesso, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(chcAtivo, gridBagConstraints);

        contatoTabbedPane1.addTab("Dados", contatoPanel3);

        // The Validação estoque tab holds the negative-quantity flag together with the read-only
        // record of who last changed the record and when.
        chcPermitirEstoqueNegativoQtde.setText("Permitir Centro de Estoque Negativo(Quantitativo)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel5.add(chcPermitirEstoqueNegativoQtde, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        contatoPanel5.add(pnlUsuarioAlteracao, gridBagConstraints);

        contatoLabel7.setText("Data Alteração");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel5.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        contatoPanel5.add(txtDataAlteracao, gridBagConstraints);

        contatoLabel8.setText("As definições de Estoque negativo no quesito monetário, são definidos no cadastro da empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 7, 0, 0);
        contatoPanel5.add(contatoLabel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Validação estoque", contatoPanel5);

        contatoLabel9.setText("Codigo Sincronização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel6.add(contatoLabel9, gridBagConstraints);

        txtCodigoSincronizacao.setMinimumSize(new java.awt.Dimension(120, 18));
        txtCodigoSincronizacao.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel6.add(txtCodigoSincronizacao, gridBagConstraints);

        // The WMS address panel sits on the Outros tab above the synchronization code; the
        // constructor sets its label text.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 0);
        contatoPanel6.add(pnlWmsCadastroEndereco, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel6);

        // Placeholder model only; initFields swaps it for UsuarioCentroEstoqueTableModel before
        // the panel is used.
        tblUsuarios.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblUsuarios);

        // The scroll pane fills the Usuários tab with full weights, so the table grows with the
        // window while the button bar keeps its preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel7.add(jScrollPane6, gridBagConstraints);

        btnAddUsuario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddUsuario.setText("Adicionar");
        btnAddUsuario.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAddUsuario.setPreferredSize(new java.awt.Dimension(120, 25));
        // Adicionar opens the group finder, and the handler appends only groups not already in the
        // table.
        btnAddUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddUsuarioActionPerformed(evt);
            }
        });
        jPanel1.add(btnAddUsuario);

        btnDelUsuario.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnDelUsuario.setText("Remover");
        btnDelUsuario.setMinimumSize(new java.awt.Dimension(120, 25));
        btnDelUsuario.setPreferredSize(new java.awt.Dimension(120, 25));
        // Remover deletes the rows currently selected in the user-group table.
        btnDelUsuario.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDelUsuarioActionPerformed(evt);
            }
        });
        jPanel1.add(btnDelUsuario);

        contatoPanel7.add(jPanel1, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Usuários", contatoPanel7);

        // The tabbed pane fills the whole panel in both directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Copies a loaded CentroEstoque into the widgets; a null currentObject leaves the screen
     * unchanged. Each stored code is compared with the enum constants, and any value that matches
     * no constant, including null, selects the fallback button: Outros, Terceiros or Não.
     */
    @Override
    public void currentObjectToScreen() {
        CentroEstoque vo = (CentroEstoque) currentObject;

        if (vo != null) {

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDescricao.setText(vo.getDescricao());
            tblUsuarios.addRows(vo.getUsuarios(), false);
            // Kept aside because no widget edits this value; screenToCurrentObject puts it back
            // into the record it builds.
            dataAtualizacao = vo.getDataAtualizacao();

            if (isEquals(vo.getTipoCentroEstoque(), EnumConstCentroEstPadraoOutros.TIPO_CENTRO_ESTOQUE_PADRAO.getValue())) {
                rdbPadrao.setSelected(true);
            } else {
                rdbOutros.setSelected(true);
            }

            // The radio button is selected before enableDisableParceiro runs so the helper sees
            // the new state. For Próprio it clears and hides the partner panel; for Terceiros it
            // shows the panel, which is then filled with the stored partner.
            if (isEquals(vo.getTipoEstProprioTerceiros(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue())) {
                rdbProprio.setSelected(true);
                enableDisableParceiro();
            } else {
                rdbTerceiros.setSelected(true);
                enableDisableParceiro();
                pnlParceiro.setCurrentObject(vo.getParceiro());
                pnlParceiro.currentObjectToScreen();
            }

            // Example: a stored value equal to DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO fails the
            // first test, matches the second and selects Processo. NAO_DISPONIVEL, null or an
            // unknown code all reach the last branch and select Não.
            if (isEquals(vo.getTipoDisponibilidade(), EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue())) {
                rdbSimDisponivel.setSelected(true);
            } else if (isEquals(vo.getTipoDisponibilidade(), EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO.getValue())) {
                rdbProcesso.setSelected(true);
            } else {
                rdbNaoDisponivel.setSelected(true);
            }

            txtCapacidadePeso.setDouble(vo.getCapacidadePeso());
            txtCapacidadeVolume.setDouble(vo.getCapacidadeVolume());

            chcPermitirEstoqueNegativoQtde.setSelectedFlag(vo.getPermitirEstoqueNegativo());
            // The last-change user and the change date both come from the record. The date shown
            // is the same dataAtualizacao kept in the field above.
            pnlUsuarioAlteracao.setCurrentObject(vo.getUsuarioAlteracao());
            pnlUsuarioAlteracao.currentObjectToScreen();
            txtDataAlteracao.setCurrentDate(vo.getDataAtualizacao());

            txtCodigoSincronizacao.setText(vo.getCodigoSincronizacao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // A single call both stores and shows the WMS address, unlike the partner and user
            // panels, which need separate setCurrentObject and currentObjectToScreen calls.
            pnlWmsCadastroEndereco.setAndShowCurrentObject(vo.getWmsCadastroEndereco());
        }
    }

    /**
     * Builds a new CentroEstoque from the screen rather than editing the loaded one, then stores
     * it as currentObject. Any property this method does not set keeps whatever a new
     * CentroEstoque starts with. Radio groups with nothing selected produce the fallback codes:
     * Outros, Terceiros with the current partner panel value, and Não disponível.
     */
    @Override
    public void screenToCurrentObject() {
        CentroEstoque vo = new CentroEstoque();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        // Each table row is pointed back at the new object. Rows loaded earlier, or added by
        // btnAddUsuarioActionPerformed, still reference whatever currentObject was at that time,
        // which may be the previous instance or null.
        vo.setUsuarios(tblUsuarios.getObjects());
        for (Object obj : vo.getUsuarios()) {
            ((GrupoUsuarioCentroEstoque) obj).setCentroEstoque(vo);
        }

        // Descriptions are stored upper-cased, for example "Depósito central" becomes "DEPÓSITO
        // CENTRAL". A null description is skipped to avoid calling toUpperCase on null.
        if (vo.getDescricao() != null) {
            vo.setDescricao(vo.getDescricao().toUpperCase());
        }
        vo.setEmpresa(txtEmpresa.getEmpresa());

        if (rdbPadrao.isSelected()) {
            vo.setTipoCentroEstoque(EnumConstCentroEstPadraoOutros.TIPO_CENTRO_ESTOQUE_PADRAO.getValue());
        } else {
            vo.setTipoCentroEstoque(EnumConstCentroEstPadraoOutros.TIPO_CENTRO_ESTOQUE_OUTROS.getValue());
        }

        // The partner is read only in the non-Próprio branch, so a Próprio record never carries a
        // partner. When neither button is selected, this branch saves Terceiros with the partner
        // panel's value, which enableDisableParceiro has already cleared.
        if (rdbProprio.isSelected()) {
            vo.setTipoEstProprioTerceiros(EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        } else {
            vo.setParceiro((Pessoa) pnlParceiro.getCurrentObject());
            vo.setTipoEstProprioTerceiros(EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
        }

        if (rdbSimDisponivel.isSelected()) {
            vo.setTipoDisponibilidade(EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue());
        } else if (rdbProcesso.isSelected()) {
            vo.setTipoDisponibilidade(EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_NAO_DISP_PROCESSO.getValue());
        } else {
            vo.setTipoDisponibilidade(EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_NAO_DISPONIVEL.getValue());
        }

        vo.setCapacidadePeso(txtCapacidadePeso.getDouble());
        vo.setCapacidadeVolume(txtCapacidadeVolume.getDouble());
        vo.setPermitirEstoqueNegativo(chcPermitirEstoqueNegativoQtde.isSelectedFlag());
        // The last-change user is always the logged-in user from StaticObjects, whatever the
        // read-only panel shows.
        vo.setUsuarioAlteracao(StaticObjects.getUsuario());

        vo.setCodigoSincronizacao(txtCodigoSincronizacao.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setWmsCadastroEndereco((WmsCadastroEndereco) pnlWmsCadastroEndereco.getCurrentObject());
        // From here on isValidBeforeSave and confirmAction work on this freshly built object.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCentroEstoque();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Runs ValidCentroEstoque against currentObject, so it assumes screenToCurrentObject has
     * already built it. When there are errors, the validator's toString text is shown in an error
     * dialog and false is returned; otherwise it returns true.
     */
    @Override
    public boolean isValidBeforeSave() {
        ValidCentroEstoque v = new ValidCentroEstoque();
        v.isValid((CentroEstoque) currentObject);
        if (v.hasErrors()) {
            DialogsHelper.showError(v.toString());
            return false;
        }
        return true;
    }

    /**
     * After the base class clears the widgets, this fills in defaults: today's date and the logged
     * company's name as text in the company field. It then clears the timestamp and the radio
     * groups. enableDisableParceiro runs after the groups are cleared, so it finds Terceiros
     * unselected and hides and empties the partner panel.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        groupTipoCentroEstoque.clearSelection();
        groupTipoEstoque.clearSelection();

        enableDisableParceiro();
        groupSinteticoAnalitico.clearSelection();
    }

    /**
     * Wraps the base save and turns known constraint errors into readable messages. A message
     * containing UNQ1_CENTRO_ESTOQUE becomes a duplicate-description error, and EX_CAMPO_UNICO
     * becomes a duplicate-type-for-company error; both are rethrown. Any other ExceptionService is
     * only shown in a dialog and not rethrown, so the caller sees a normal return.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService e) {
            if (ExceptionUtilities.findMessage(e, "UNQ1_CENTRO_ESTOQUE")) {
                throw new ExceptionService("Já existe um centro de estoque com esta descrição.");
            } else if (ExceptionUtilities.findMessage(e, "EX_CAMPO_UNICO")) {
                throw new ExceptionService("Já existe um centro de estoque com este tipo para a empresa logada.");
            } else {
                DialogsHelper.showError(e.getMessage());
            }
        }
    }

    /**
     * Fires only for the Próprio and Terceiros radio buttons. Each click re-evaluates whether the
     * partner panel is visible.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        enableDisableParceiro();
    }

    /**
     * Shows the partner panel only while Terceiros is selected. Otherwise it sets the panel's
     * object to null, clears it and hides it, so a partner chosen before switching to Próprio or
     * clearing the screen is not left in the panel.
     */
    private void enableDisableParceiro() {
        if (rdbTerceiros.isSelected()) {
            pnlParceiro.setVisible(true);
        } else {
            pnlParceiro.setCurrentObject(null);
            pnlParceiro.clear();
            pnlParceiro.setVisible(false);
        }
    }

    /**
     * When editing starts, the partner panel's visibility is synced with the loaded radio
     * selection.
     */
    @Override
    public void editAction() throws ExceptionService {
        enableDisableParceiro();
    }

    /**
     * A new record starts with the partner panel synced to the current selection and with Ativo
     * checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        enableDisableParceiro();
        chcAtivo.setSelected(true);
    }

    /**
     * Adds nothing to the base cancel behaviour.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    /**
     * Cloning is refused with an unchecked exception carrying the message "Operação não
     * permitida.".
     */
    @Override
    public void cloneObject() throws Exception {
        throw new UnsupportedOperationException("Operação não permitida.");
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Opens the group finder and appends each chosen group that is not already in the table,
     * comparing with ToolMethods.isEquals. Example: the table holds groups A and B and the user
     * picks B and C, so B is skipped and only a row for C is added. Each new row points at the
     * current currentObject; screenToCurrentObject later repoints every row at the object it
     * builds.
     */
    private void btnAddUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAddUsuarioActionPerformed
        List<Grupo> grupos = FinderFrame.find(DAOFactory.getInstance().getDAOGrupo());
        for (Grupo grupoToAdd : grupos) {
            // Set when an existing row already holds this group; the inner scan stops at the first
            // match.
            Boolean achou = false;
            for (Object obj : tblUsuarios.getObjects()) {
                GrupoUsuarioCentroEstoque vo = (GrupoUsuarioCentroEstoque) obj;
                if (ToolMethods.isEquals(vo.getGrupo(), grupoToAdd)) {
                    achou = true;
                    break;
                }
            }

            if (!achou) {
                GrupoUsuarioCentroEstoque toAdd = new GrupoUsuarioCentroEstoque();
                toAdd.setCentroEstoque((CentroEstoque) currentObject);
                toAdd.setGrupo(grupoToAdd);
                tblUsuarios.addRow(toAdd);
            }
        }

    }//GEN-LAST:event_btnAddUsuarioActionPerformed

    /**
     * Removes the selected rows directly from the table model. The stored record changes only when
     * screenToCurrentObject next reads the table.
     */
    private void btnDelUsuarioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDelUsuarioActionPerformed
        tblUsuarios.deleteSelectedRowsFromStandardTableModel();
    }//GEN-LAST:event_btnDelUsuarioActionPerformed
}
