/*
 * A Swing editing panel for cancelling anticipated title settlements and replacing them with newly
 * generated titles for the same person. The user picks a person and a payment or receipt type,
 * loads that person's anticipated titles into the left table, then clicks Gerar to build
 * replacement titles in the right table. screenToCurrentObject rebuilds a CancAntecTitulos from
 * the screen, and both validation methods and title generation read that rebuilt object. While the
 * left table holds rows, the person and type controls are locked so that later loads use the same
 * filter. Saving is allowed only when both tables hold rows and their totals match within one
 * cent.
 */
package mentor.gui.frame.financeiro.cancantectitulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.CancAntecTitulos;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.cancantectitulos.model.TituloAntecCancColunmModel;
import mentor.gui.frame.financeiro.cancantectitulos.model.TituloAntecCancTableModel;
import mentor.gui.frame.financeiro.titulo.TipoPessoaFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloColunModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.baixatitulo.ServiceBaixaTitulo;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.pessoa.UtilityPessoa;

/**
 * Panel and listener in one: it handles its own button clicks through actionPerformed and reacts
 * to person lookups through objectFindChanged.
 */
public class CancAntecTitulosFrame extends BasePanel implements ActionListener, EntityChangedListener {

    /**
     * Shared by every instance; each caught exception in this class is logged here before a dialog
     * is shown.
     */
    private static TLogger logger = TLogger.get(CancAntecTitulosFrame.class);

    /**
     * Holds the loaded record's update timestamp between screen refreshes, because
     * screenToCurrentObject builds a fresh CancAntecTitulos each time and would otherwise lose it.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnCarregar;
    private ContatoButton btnGerar;
    private ContatoDeleteButton btnRemoverTitulos;
    private MentorComboBox cmbCondicoesPagamento;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoButtonGroup groupTipoTitulos;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlPessoa;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private PlanoContaSearchFrame pnlPlanoContabil;
    private SearchEntityFrame pnlUsuario;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTitulos;
    private ContatoTable tblTitulosGerados;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDevolucao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;
    private ContatoTextField txtParcelas;

    /**
     * initComponents must run first because initFields configures the components it creates.
     */
    public CancAntecTitulosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Wires the three buttons to actionPerformed and binds each lookup and combo to its DAO. Only
     * active accounting and managerial accounts are offered, through the ativo filters. The user
     * lookup is read-only and is filled by newAction. The table models set here replace the
     * placeholder DefaultTableModel instances from initComponents, so this method must run after
     * it.
     */
    private void initFields() {
        btnCarregar.addActionListener(this);
        btnGerar.addActionListener(this);
        btnRemoverTitulos.addActionListener(this);
        // Payment conditions are listed in name order. The list itself is loaded later in
        // afterShow.
        cmbCondicoesPagamento.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOCondicoesPagamento(), null, Arrays.asList(new BaseOrder("nome")));
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // Registering this panel makes a completed person search call objectFindChanged, which may
        // fill the accounting account.
        pnlPessoa.addEntityChangedListener(this);
        // Starts unlocked. bloqueiaDesbloqueiaPessoaTipoTitulo later locks these controls while
        // the cancelled-titles table holds rows.
        rdbPagamento.setEnabled(true);
        rdbRecebimento.setEnabled(true);
        pnlPessoa.setEnabled(true);
        pnlPlanoContabil.setBaseDAO(CoreDAOFactory.getInstance().getDAOPlanoConta(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)));
        pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
                ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) EnumConstantsMentorSimNao.SIM.getValue())));
        // The right table holds the generated replacement titles, which screenToCurrentObject
        // copies into titulosDevolver.
        tblTitulosGerados.setModel(new CancAntecTitulosFrameClosure(this, null));
        tblTitulosGerados.setColumnModel(new TituloColunModel());
        tblTitulosGerados.setReadWrite();
        // The left table holds one BaixaTituloAntecipado per anticipated title to cancel, with its
        // open balance as the value.
        tblTitulos.setModel(new TituloAntecCancTableModel(null));
        tblTitulos.setColumnModel(new TituloAntecCancColunmModel());
        tblTitulos.setReadWrite();
    }

    /**
     * Builds the layout on a GridBagLayout. Header fields go in rows 1 to 4, the person, account
     * and user lookups in rows 7 to 10, the observation in rows 11 and 12, and a split pane with
     * both tables from row 13 down. Only the split pane has weights and fills BOTH, so it takes
     * all extra space.
     */
    private void initComponents() {
        groupTipoTitulos = new ContatoButtonGroup();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataDevolucao = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();
        contatoLabel4 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnCarregar = new ContatoButton();
        btnRemoverTitulos = new ContatoDeleteButton();
        jScrollPane2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblTitulosGerados = new ContatoTable();
        btnGerar = new ContatoButton();
        pnlPessoa = new SearchEntityFrame();
        cmbCondicoesPagamento = new MentorComboBox();
        contatoPanel4 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        contatoLabel5 = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlPlanoContabil = new PlanoContaSearchFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 23, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDataDevolucao, gridBagConstraints);

        contatoLabel3.setText("Condições pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlUsuario, gridBagConstraints);

        contatoLabel4.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(500, 50));
        jScrollPane1.setPreferredSize(new Dimension(500, 50));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The left pane, holding the titles to cancel, starts 300 pixels wide.
        contatoSplitPane1.setDividerLocation(300);

        btnCarregar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnCarregar.setText("Pesquisar");
        btnCarregar.setMinimumSize(new Dimension(120, 25));
        btnCarregar.setPreferredSize(new Dimension(120, 25));
        contatoPanel3.add(btnCarregar, new GridBagConstraints());

        contatoPanel3.add(btnRemoverTitulos, new GridBagConstraints());

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        // Placeholder model only. initFields swaps it for the real title model.
        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        // Placeholder model only. initFields swaps it for the generated-titles model.
        tblTitulosGerados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane3.setViewportView(tblTitulosGerados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane3, gridBagConstraints);

        btnGerar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnGerar.setText("Gerar");
        btnGerar.setMinimumSize(new Dimension(120, 25));
        btnGerar.setPreferredSize(new Dimension(120, 25));
        contatoPanel2.add(btnGerar, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 2, 0);
        add(cmbCondicoesPagamento, gridBagConstraints);

        // Grouping makes the two radio buttons exclusive, so exactly one type is selected at any
        // time.
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Tipo de Titulo"));
        groupTipoTitulos.add(rdbPagamento);
        // Pagamento is the default, so pagRec is 0 unless the user picks Recebimento.
        rdbPagamento.setSelected(true);
        rdbPagamento.setText("Pagamento");
        contatoPanel4.add(rdbPagamento, new GridBagConstraints());

        groupTipoTitulos.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        contatoPanel4.add(rdbRecebimento, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Parcelas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtParcelas.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtParcelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPlanoContabil, gridBagConstraints);
    }

    /**
     * Copies a loaded record onto the screen and does nothing when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        CancAntecTitulos vo = (CancAntecTitulos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataDevolucao.setCurrentDate(vo.getDataDevolucao());
            txtObservacao.setText(vo.getObservacao());
            tblTitulos.addRows(vo.getBaixaTituloAntCanc(), false);
            tblTitulosGerados.addRows(vo.getTitulosDevolver(), false);
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlUsuario.setAndShowCurrentObject(vo.getUsuario());
            cmbCondicoesPagamento.setSelectedItem(vo.getCondicaoPagamento());
            // pagRec 0 selects Pagamento. Any other value, not only 1, selects Recebimento.
            if (vo.getPagRec().shortValue() == 0) {
                rdbPagamento.setSelected(true);
            } else {
                rdbRecebimento.setSelected(true);
            }
            // Kept so that the next screenToCurrentObject can put the same timestamp back on the
            // rebuilt object.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGer());
            pnlPlanoContabil.setAndShowCurrentObject(vo.getPlanoContaDest());
            txtParcelas.setText(vo.getParcelas());
        }
    }

    /**
     * Always creates a new CancAntecTitulos rather than editing the current one, then replaces
     * currentObject with it. Fields without a screen control survive only if copied here, as
     * dataAtualizacao is.
     */
    @Override
    public void screenToCurrentObject() {
        CancAntecTitulos vo = new CancAntecTitulos();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataDevolucao(txtDataDevolucao.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setCondicaoPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setObservacao(txtObservacao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // getTitulosCanc also changes the table's own row objects by linking them to this new vo
        // and setting their settlement date.
        vo.setBaixaTituloAntCanc(getTitulosCanc(vo));
        vo.setTitulosDevolver(tblTitulosGerados.getObjects());
        // Each generated title gets a back-reference to the new parent, so that it points to the
        // object that will be saved.
        vo.getTitulosDevolver().forEach(item -> {
            item.setCancAntecTitulos(vo);
        });
        // Mirrors currentObjectToScreen: Pagamento stores 0 and Recebimento stores 1.
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);
        } else {
            vo.setPagRec((short) 1);
        }
        vo.setParcelas(txtParcelas.getText());
        vo.setPlanoContaDest((PlanoConta) pnlPlanoContabil.getCurrentObject());
        vo.setPlanoContaGer((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCancAntecTitulos();
    }

    @Override
    public void getFirstFocus() {
        // The return date gets the first focus because it is the first value the validation
        // requires.
        txtDataDevolucao.requestFocus();
    }

    /**
     * Dispatches by event source. Only the three buttons registered in initFields reach here, and
     * any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregar)) {
            carregarTitulosAntecipados();
        } else if (e.getSource().equals(btnRemoverTitulos)) {
            deletarTitulos();
        } else if (e.getSource().equals(btnGerar)) {
            gerarNovosTitulos();
        }
    }

    /**
     * Deletes the selected rows from the cancelled-titles table only after confirmation with
     * answer 0. The whole generated table is cleared too, because those titles were built from the
     * old selection, and isValidBeforeSave would reject totals that no longer match. The lock
     * state is refreshed whatever the answer, so removing the last row unlocks the person and
     * type.
     */
    private void deletarTitulos() {
        int op = DialogsHelper.showQuestion("Deseja realmente remover os titulos?");
        if (op == 0) {
            tblTitulos.deleteSelectedRowsFromStandardTableModel();
            tblTitulosGerados.clear();
        }
        bloqueiaDesbloqueiaPessoaTipoTitulo();
    }

    /**
     * Metodo popula os titulos antecipados de acordo com o tipo de titulo.
     */
    private void carregarTitulosAntecipados() {
        //Validacao pessoa
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        // Without a person, nothing is queried; the method shows a message and returns.
        if (p == null) {
            DialogsHelper.showQuestion("Informe a pessoa.");
            return;
        }
        // Tipo Titulo
        short pagRec = (short) (rdbPagamento.isSelected() ? 0 : 1);
        // The service filters anticipated titles by type, by the chosen person (filtrarPessoa set
        // to 1), and by the logged company and its company group.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("pagRec", pagRec);
        request.setAttribute("filtrarPessoa", (short) 1);
        request.setAttribute("idPessoa", p.getIdentificador());
        request.setAttribute("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        request.setAttribute("idGrupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
        try {
            // Each result row is an Object[] holding the title id as an Integer in position 0 and
            // its open balance as a number in position 1 (a Double, the title's value column
            // being double precision).
            List found = (List) ServiceFactory.getServiceBaixaTitulo().execute(request, ServiceBaixaTitulo.FIND_ID_TITULOS_ANTECIPADOS);
            // Example: rows (10, 150.0) and (11, 80.5) with title 10 already in the table add only
            // one new row, for title 11 with value 80.5.
            if (found != null && !found.isEmpty()) {
                for (Object o : found) {
                    Object[] obj = (Object[]) o;
                    Integer idTitulo = (Integer) obj[0];
                    Number saldo = (Number) obj[1];
                    // Rows already in the table are not duplicated, so pressing Pesquisar again is
                    // harmless.
                    if (isTituloCarregado(Long.valueOf(idTitulo.longValue()))) {
                        continue;
                    }
                    Titulo tit = (Titulo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOTitulo(), Long.valueOf(idTitulo.longValue()));
                    BaixaTituloAntecipado b = new BaixaTituloAntecipado();
                    b.setTitulo(tit);
                    // The open balance returned by the query, not the title's stored value,
                    // becomes the amount to cancel.
                    b.setValor(saldo.doubleValue());
                    // Rows are appended without clearing the table. Titles already in the table
                    // are skipped above.
                    tblTitulos.addRow(b);
                }
                // Locks person and type now that the table has rows, so the next search cannot mix
                // another person or type into the same cancellation.
                bloqueiaDesbloqueiaPessoaTipoTitulo();
            } else {
                // Also runs on an empty result so that the controls match rows left from earlier
                // searches.
                bloqueiaDesbloqueiaPessoaTipoTitulo();
                DialogsHelper.showError("Nenhum título antecipado encontrado!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Não foi possível verificar as antecipações de titulos.");
        }
    }

    /**
     * Linear scan of the cancelled-titles table comparing title ids. Rows whose title is null
     * never match. Callers pass a Long, because Long.equals is false for an Integer of equal
     * value.
     */
    private boolean isTituloCarregado(Long idTitulo) {
        for (Object obj : tblTitulos.getObjects()) {
            BaixaTituloAntecipado b = (BaixaTituloAntecipado) obj;
            if (b.getTitulo() != null && idTitulo.equals(b.getTitulo().getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefills a new record with the logged user and today's return date. The managerial account
     * is chosen from the company's accounting settings by the type selected at this moment: the
     * payment-return account for Pagamento, the receipt-return account for Recebimento. Changing
     * the radio button later does not change it in this class.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        txtDataDevolucao.setCurrentDate(new Date());
        if (rdbPagamento.isSelected()) {
            pnlPlanoContaGerencial.setAndShowCurrentObject(StaticObjects.getEmpresaContabil().getPlanoDevGerenPagamento());
        } else {
            pnlPlanoContaGerencial.setAndShowCurrentObject(StaticObjects.getEmpresaContabil().getPlanoDevGerenRecebimento());
        }
    }

    /**
     * Rebuilds currentObject from the screen first, so that validation and generation see what is
     * on screen. Only pre-validation is applied here, because isValidBeforeSave also requires
     * generated titles and would always fail before the first generation. The titles built from
     * the record and the financial options are added to the right table. A generation error is
     * logged and its message is shown.
     */
    private void gerarNovosTitulos() {
        screenToCurrentObject();
        if (isPreValidBeforeSave()) {
            try {
                CancAntecTitulos vo = (CancAntecTitulos) currentObject;
                List t = CoreUtilityFactory.getUtilityTitulos().criarTitulos(vo, StaticObjects.getOpcaoFinanceira());
                tblTitulosGerados.addRows(t, false);
            } catch (ExceptionGeracaoTitulos ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os titulos.\n"+ex.getMessage());
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            cmbCondicoesPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de pagamento.");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Nenhuma condição de pagamento encontrada.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        CancAntecTitulos vo = (CancAntecTitulos) currentObject;
        boolean retValue = isPreValidBeforeSave();
        if (!retValue) {
            return false;
        }
        retValue = vo.getTitulosDevolver().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe os titulos a serem devolvidos, clicando em Gerar.");
            return false;
        }
        double valorDev = vo.getTitulosDevolver().stream()
                .mapToDouble(item -> item.getValor())
                .sum();
        double valorCanc = vo.getBaixaTituloAntCanc().stream()
                .mapToDouble(item -> item.getValor())
                .sum();
        if ((Math.abs(valorCanc - valorDev)) > 0.01) {
            DialogsHelper.showInfo("O valor dos titulos a serem cancelados"
                    + " deve ser igual aos titulos a serem devolvidos.");
            return false;
        }
        return retValue;
    }

    /**
     * Collects the cancelled-titles rows and stamps each one with the parent record and the return
     * date as its settlement date. The same row objects are returned, not copies, so the table's
     * rows are changed too.
     */
    private List<BaixaTituloAntecipado> getTitulosCanc(CancAntecTitulos vo) {
        List aux = new ArrayList();
        for (Object obj : tblTitulos.getObjects()) {
            BaixaTituloAntecipado b = (BaixaTituloAntecipado) obj;
            b.setCancAntecTitulos(vo);
            b.setDataBaixa(vo.getDataDevolucao());
            aux.add(b);
        }
        return aux;
    }

    /**
     * Checks required values in a fixed order and stops at the first failure: return date, payment
     * condition, installments (only when the condition's condMutante is 1), person, type,
     * observation, accounting account, managerial account, and at least one title to cancel. Each
     * failure shows a message and usually focuses the related control. When currentObject comes
     * from screenToCurrentObject, pagRec is always 0 or 1, so the type check does not fail.
     */
    private boolean isPreValidBeforeSave() {
        boolean retValue;
        CancAntecTitulos vo = (CancAntecTitulos) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataDevolucao());
        if (!retValue) {
            DialogsHelper.showInfo("Data de devolução é obrigatorio.");
            txtDataDevolucao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCondicaoPagamento());
        if (!retValue) {
            DialogsHelper.showInfo("Condicoes de Pagamento é obrigatorio.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        if (vo.getCondicaoPagamento().getCondMutante().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getParcelas());
            if (!retValue) {
                DialogsHelper.showInfo("Parcelas é obrigatorio.");
                return false;
            }
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showInfo("Pessoa é obrigatorio.");
            pnlPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if (!retValue) {
            DialogsHelper.showInfo("Pagamento/Recebimento é obrigatorio.");
            rdbPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (!retValue) {
            DialogsHelper.showInfo("Observação é obrigatorio.");
            txtObservacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaDest());
        if (!retValue) {
            DialogsHelper.showInfo("Plano conta é obrigatorio.");
            pnlPlanoContabil.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGer());
        if (!retValue) {
            DialogsHelper.showInfo("Plano conta gerencial é obrigatorio.");
            pnlPlanoContaGerencial.requestFocus();
            return false;
        }
        retValue = vo.getBaixaTituloAntCanc().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe os titulos a serem cancelados.");
            return false;
        }
        return retValue;
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * After a person search, asks through TipoPessoaFrame whether the person is a general person,
     * a customer or a supplier. For customer or supplier, that record's anticipation account fills
     * the accounting account lookup. Choosing the general type, or closing the dialog so that it
     * returns null, leaves the account as it was. The person is read from pnlPessoa rather than
     * from the change argument.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        Pessoa p = (Pessoa) pnlPessoa.getCurrentObject();
        if (p == null) {
            return;
        }
        List aux = new ArrayList();
        aux.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.PESSOA.getEnumId(), DAOFactory.getInstance().getPessoaDAO(), "Pessoa/Outros"));
        aux.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.CLIENTE.getEnumId(), CoreDAOFactory.getInstance().getDAOCliente(), "Cliente"));
        aux.add(new UtilityPessoa.TipoPessoa(EnumConstPessoa.FORNECEDOR.getEnumId(), CoreDAOFactory.getInstance().getDAOFornecedor(), "Fornecedor"));
        UtilityPessoa.TipoPessoa t = TipoPessoaFrame.showDialog(aux);
        if (t == null) {
            return;
        }
        if (t.getTipoPessoa() == EnumConstPessoa.CLIENTE.getEnumId()) {
            loadCliente(p);
        }
        if (t.getTipoPessoa() == EnumConstPessoa.FORNECEDOR.getEnumId()) {
            loadFornecedor(p);
        }
    }

    /**
     * Finds the customer linked to the person by the pessoa criterion. When there is none, the
     * accounting account stays unchanged. A service error is logged and shown, and the screen is
     * not changed.
     */
    private void loadCliente(Pessoa pessoa) {
        try {
            Cliente c = (Cliente) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOCliente(), "pessoa", pessoa, 0);
            if (c != null) {
                pnlPlanoContabil.setAndShowCurrentObject(c.getPlanoContaAntecip());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a conta de antecipação do cliente.");
        }
    }

    /**
     * Same as loadCliente, but reads the supplier record and its anticipation account.
     */
    private void loadFornecedor(Pessoa pessoa) {
        try {
            Fornecedor c = (Fornecedor) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOFornecedor(), "pessoa", pessoa, 0);
            if (c != null) {
                pnlPlanoContabil.setAndShowCurrentObject(c.getPlanoContaAntecip());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a conta de antecipação do fornecedor.");
        }
    }

    /**
     * Se titulos possuem tipo de titulo e pessoa bloqueia.
     */
    private void bloqueiaDesbloqueiaPessoaTipoTitulo() {
        List<Titulo> titulos = tblTitulos.getObjects();
        // An empty table unlocks person and type, allowing a new search with different filters.
        if (titulos.isEmpty()) {
            rdbPagamento.setEnabled(true);
            rdbRecebimento.setEnabled(true);
            pnlPessoa.setEnabled(true);
        } else {
            // A non-empty table locks them, because every loaded row came from a search filtered
            // by the current person and type.
            rdbPagamento.setEnabled(false);
            rdbRecebimento.setEnabled(false);
            pnlPessoa.setEnabled(false);
        }
    }
}
