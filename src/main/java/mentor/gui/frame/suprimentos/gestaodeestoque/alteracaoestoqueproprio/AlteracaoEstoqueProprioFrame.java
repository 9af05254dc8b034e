/*
 * A Swing form records a change to stock against a self-issued invoice (NotaFiscalPropria). The
 * user picks a note through a finder. The note, its items and their grades are loaded, and each
 * grade with no third-party stock becomes an editable GradeAlteracaoEstoqueProprio row. On save,
 * screenToCurrentObject builds a fresh AlteracaoEstoqueProprio and keeps only the rows whose
 * physical movement differs from the copy reloaded from the database. isValidBeforeSave then
 * requires a user, a motive of at least 15 characters and at least one changed row. Existing
 * records can only be viewed, since edit and delete both throw.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio;

import com.touchcomp.basementor.model.vo.AlteracaoEstoqueProprio;
import com.touchcomp.basementor.model.vo.GradeAlteracaoEstoqueProprio;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.model.AlteracaoEstoqueProprioColumnModel;
import mentor.gui.frame.suprimentos.gestaodeestoque.alteracaoestoqueproprio.model.AlteracaoEstoqueProprioTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class AlteracaoEstoqueProprioFrame extends BasePanel {

    /**
     * Carries the loaded record's update timestamp across edits. screenToCurrentObject always
     * creates a new object, so without this field the value would be lost on save.
     */
    private Timestamp dataAtualizacao;
    private static TLogger logger = TLogger.get(AlteracaoEstoqueProprioFrame.class);

    private ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    protected ContatoLabel lblCliente;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblIdentificadorPessoa;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    private SearchEntityFrame pnlUsuario;
    private ContatoTable tblItens;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCliente;
    private ContatoTextArea txtMotivoAlteracao;
    protected ContatoTextField txtNomeCliente;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtSerieNota;

    /**
     * The order of these calls matters. initComponents installs a placeholder DefaultTableModel,
     * initTable then replaces it with the real model and column model, and initFields locks the
     * note fields that only pesquisarNotaPropria fills.
     */
    public AlteracaoEstoqueProprioFrame() {
        initComponents();
        initTable();
        initFields();
        // The user search panel needs its DAO before it can look up or show a user; the state
        // value passed next is used as it stands.
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setCurrentState(0);
    }

    private void initTable() {
        // Starts with no rows; rows arrive later from pesquisarNotaPropria or
        // currentObjectToScreen.
        tblItens.setModel(new AlteracaoEstoqueProprioTableModel(null));
        tblItens.setColumnModel(new AlteracaoEstoqueProprioColumnModel());
        // Left read-write so the user can edit the grade rows; validarGradesAlteradas later
        // compares those edits against the stored note.
        tblItens.setReadWrite();
    }

    /**
     * These fields only display the chosen note, so the user cannot type into them; they are
     * filled by notaPropriaToScreen and emptied by clearNotaPropria.
     */
    private void initFields() {
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtNomeCliente.setReadOnly();
        txtIdentificadorCliente.setReadOnly();
    }

    /**
     * Builds the widget tree with GridBagLayout: the header fields (identifier, date, company),
     * the user panel, the note panel, the motive panel and the item table below them.
     */
    private void initComponents() {

        jScrollPane3 = new JScrollPane();
        tblItens = new ContatoTable();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();
        pnlUsuario = new SearchEntityFrame();
        contatoPanel1 = new ContatoPanel();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        lblSerie = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtMotivoAlteracao = new ContatoTextArea();

        setLayout(new GridBagLayout());

        jScrollPane3.setMinimumSize(new Dimension(700, 336));
        jScrollPane3.setPreferredSize(new Dimension(700, 336));

        // A four-row placeholder model that only exists during construction; initTable overwrites
        // it right after initComponents returns.
        tblItens.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblItens);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The table's row is the only top-level row with vertical weight, so extra height goes to
        // the item grid.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(8, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlUsuario, gridBagConstraints);

        // The note panel groups the search button, the series, number and issue-date fields and
        // the nested customer panel.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Nota Fiscal Própria", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 153, 255)));

        // Clicking the search button is the only way rows get added to a new record.
        btnPesquisarNotaPropria.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNotaPropriaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(btnPesquisarNotaPropria, gridBagConstraints);

        lblSerie.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(lblSerie, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        contatoPanel1.add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblNumeroNota1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(lblDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        // The tooltip text is kept as written, even though the label beside this field reads
        // Cliente.
        txtNomeCliente.setToolTipText("Nome do Transportador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoLabel2.setText("Motivo da Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 100));
        jScrollPane2.setPreferredSize(new Dimension(500, 100));
        jScrollPane2.setRequestFocusEnabled(false);

        txtMotivoAlteracao.setColumns(20);
        txtMotivoAlteracao.setRows(5);
        jScrollPane2.setViewportView(txtMotivoAlteracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

    }

    private void btnPesquisarNotaPropriaActionPerformed(ActionEvent evt) {
        pesquisarNotaPropria();
    }

    /**
     * Copies a stored record onto the screen. It assumes the grade list has at least one entry,
     * because the note shown is read from the first grade's item.
     */
    @Override
    public void currentObjectToScreen() {
        AlteracaoEstoqueProprio vo = (AlteracaoEstoqueProprio) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtMotivoAlteracao.setText(vo.getMotivo());
            // Kept so that screenToCurrentObject can put the timestamp back on the object it
            // rebuilds.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();

            // Rows are shown from the saved record, which holds only the grades that were changed
            // when it was saved.
            tblItens.addRows(vo.getGradeAlteracaoEstoqueProprio(), false);
            notaPropriaToScreen(vo.getGradeAlteracaoEstoqueProprio().get(0).getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria());
        }
    }

    /**
     * Rebuilds the whole object from the screen each time instead of editing the existing one.
     * Every table row is linked back to the new object before filtering, and only the changed rows
     * end up in its grade list.
     */
    @Override
    public void screenToCurrentObject() {
        AlteracaoEstoqueProprio vo = new AlteracaoEstoqueProprio();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setMotivo(txtMotivoAlteracao.getText());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        for (Object o : tblItens.getObjects()) {
            GradeAlteracaoEstoqueProprio g = (GradeAlteracaoEstoqueProprio) o;
            g.setAlteracaoEstoqueProprio(vo);
        }
        // For example, if the table holds rows for grades A, B and C and only A's physical
        // movement was edited, the record is saved with [A] only.
        vo.setGradeAlteracaoEstoqueProprio(validarGradesAlteradas(tblItens.getObjects()));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOAlteracaoEstoqueProprio();
    }

    @Override
    public void getFirstFocus() {
        pnlUsuario.requestFocus();
    }

    /**
     * Loads the record and, for each grade, the grade, its invoice grade and that grade's item,
     * all at level 1. The note is then loaded once through the first grade, so an empty grade list
     * would fail at get(0).
     */
    @Override
    public void initializeObject(Object o) {
        AlteracaoEstoqueProprio vo = (AlteracaoEstoqueProprio) o;
        initializeObject(getDAO(), vo, 1);
        for (GradeAlteracaoEstoqueProprio g : vo.getGradeAlteracaoEstoqueProprio()) {
            initializeObject(getDAO(), g, 1);
            initializeObject(getDAO(), g.getGradeItemNotaPropria(), 1);
            initializeObject(getDAO(), g.getGradeItemNotaPropria().getItemNotaFiscalPropria(), 1);
        }
        initializeObject(getDAO(), vo.getGradeAlteracaoEstoqueProprio().get(0).getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria(), 1);
    }

    /**
     * Checks the object held in currentObject rather than the widgets. The checks run in order,
     * and the first one that fails shows a message, moves focus to the field concerned and returns
     * false.
     */
    @Override
    public boolean isValidBeforeSave() {
        AlteracaoEstoqueProprio vo = (AlteracaoEstoqueProprio) currentObject;
        boolean retValue = false;

        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Usuário é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Motivo da alteração é obrigatório.");
            txtMotivoAlteracao.requestFocus();
            return false;
        }

        // The motive has already passed the required check, so getMotivo is non-null here. A
        // 14-character motive is rejected and a 15-character one passes.
        if (vo.getMotivo().length() < 15) {
            DialogsHelper.showError("Motivo deve possuir no minimo 15 caracteres.");
            txtMotivoAlteracao.requestFocus();
            return false;
        }

        // The list is empty when no row's physical movement differs from the stored note, or when
        // no note was chosen.
        if (vo.getGradeAlteracaoEstoqueProprio().isEmpty()) {
            DialogsHelper.showError("Nenhum item foi modificado! Altere ao menos um item ou cancele a operação!");
            tblItens.requestFocus();
            return false;
        }

        // Every earlier check returned early on failure, so reaching here means retValue is true
        // from the motive's required check.
        return retValue;
    }

    /**
     * A new record starts with the logged-in user already selected.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
    }

    /**
     * Saved records cannot be edited or deleted; both actions always raise ExceptionService with
     * the same message.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Rows are built only for grades whose getEstoqueTerceiros() is null; other grades of the note
     * are skipped. The invoice grade is attached as the row's reference, not a copy. If the finder
     * returns null, the note fields and the table are cleared and an empty list is added.
     */
    private void pesquisarNotaPropria() {
        NotaFiscalPropria nota = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        List dados = new ArrayList();
        if (nota != null) {
            // Must run before notaPropriaToScreen and the loops below, since both read the note's
            // customer, items and grades.
            initializeNotaPropria(nota);
            notaPropriaToScreen(nota);
            for (Object o : nota.getItensNotaPropria()) { // Preenche os dados da nota propria depois que ela foi encontrada.
                ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) o;
                for (Object ob : item.getGradesNotaFiscalPropria()) {
                    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
                    if (g.getEstoqueTerceiros() == null) {
                        GradeAlteracaoEstoqueProprio i = new GradeAlteracaoEstoqueProprio();
                        i.setGradeItemNotaPropria(g);
                        dados.add(i);
                    }
                }
            }
        } else {
            clearNotaPropria();
        }
        tblItens.addRows(dados, false);
    }

    /**
     * Loads the note, its items and their grades, so the loops in pesquisarNotaPropria and
     * validarGradesAlteradas can run over these collections. A failure is logged, shown to the
     * user and rethrown unchecked, so callers stop instead of using a partly loaded note.
     */
    private void initializeNotaPropria(NotaFiscalPropria nota) {
        try {
            Service.initialize(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), nota, Integer.valueOf(1));
            for (ItemNotaFiscalPropria i : nota.getItensNotaPropria()) {
                Service.initialize(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), i, Integer.valueOf(1));
                for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                    Service.initialize(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), g, Integer.valueOf(1));
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar a nota fiscal.");
            throw new RuntimeException(ex);
        }
    }

    /**
     * Expects a note whose customer billing unit and customer are set, because both are
     * dereferenced without null checks.
     */
    private void notaPropriaToScreen(NotaFiscalPropria notaPropria) {
        txtNrNota.setInteger(notaPropria.getNumeroNota());
        txtSerieNota.setText(notaPropria.getSerie());
        txtDataEmissao.setCurrentDate(notaPropria.getDataEmissaoNota());
        txtIdentificadorCliente.setLong(notaPropria.getUnidadeFatCliente().getCliente().getIdentificador());
        txtNomeCliente.setText(notaPropria.getUnidadeFatCliente().toString());
    }

    /**
     * Also empties the table, so rows from a previously chosen note do not stay after a search is
     * cancelled.
     */
    private void clearNotaPropria() {
        txtNrNota.clear();
        txtSerieNota.clear();
        txtDataEmissao.clear();
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
        tblItens.clear();
    }

    /**
     * Delegates to the base confirm action and passes any ExceptionService on to the caller
     * unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            throw ex;
        }
    }

    /**
     * Returns the rows whose linked invoice grade has a physical movement that differs from the
     * stored value. An empty input returns an empty list at once, before any database access.
     */
    private List<GradeAlteracaoEstoqueProprio> validarGradesAlteradas(List<GradeAlteracaoEstoqueProprio> grades) {
        List dados = new ArrayList();
        if (grades.isEmpty()) {
            return dados;
        }
        try {
            // All rows are assumed to belong to one note, so the note is read only from the first
            // row.
            NotaFiscalPropria n = grades.get(0).getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria();
            // The same note is fetched again by primary key and fully loaded, so the comparison
            // runs against stored values and not against the instances the table edited.
            NotaFiscalPropria notaOld = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), n.getIdentificador());
            initializeNotaPropria(notaOld);
            for (ItemNotaFiscalPropria itemOld : notaOld.getItensNotaPropria()) {
                for (GradeItemNotaFiscalPropria gradeOld : itemOld.getGradesNotaFiscalPropria()) {
                    for (GradeAlteracaoEstoqueProprio gradeAlt : grades) {
                        // Each stored grade is matched to a row using equals. The result follows
                        // the note's item and grade order, not the table order, and a stored grade
                        // with no matching row is skipped.
                        if (gradeAlt.getGradeItemNotaPropria().equals(gradeOld)) {
                            if (!gradeAlt.getGradeItemNotaPropria().getMovimentacaoFisica().equals(gradeOld.getMovimentacaoFisica())) {
                                dados.add(gradeAlt);
                            }
                            // Stops at the first matching row, so a grade that appears twice in
                            // the table is compared and added at most once per stored grade.
                            break;
                        }
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            // A lookup failure is logged and rethrown unchecked, which aborts
            // screenToCurrentObject before currentObject is replaced.
            throw new RuntimeException(ex);
        }

        return dados;
    }

}
