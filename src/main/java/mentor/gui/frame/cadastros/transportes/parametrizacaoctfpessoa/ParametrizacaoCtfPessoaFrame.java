/*
 * Edits one ParametrizacaoCtfPessoa record, which ties a Natureza de Requisição to a set of Pessoa
 * links and a set of Centro de Custo links. A stored record reaches the screen through
 * currentObjectToScreen, which fills the read-only header fields, the search field and both
 * tables. The user changes the links with the two search buttons. Each search filters its results
 * through a check against rows already in the table and a check against links already stored, then
 * appends only the survivors. On save, screenToCurrentObject builds a fresh value object from the
 * screen and points every table row back at it, and isValidBeforeSave then checks that object.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtfPessoa;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoCentroCusto;
import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model.ParametrizacaoCtfPessoaCentroCustoColumnModel;
import mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model.ParametrizacaoCtfPessoaCentroCustoTableModel;
import mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model.ParametrizacaoCtfPessoaColumnModel;
import mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model.ParametrizacaoCtfPessoaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Listens only to the two search buttons; the remove buttons are handled by the tables themselves
 * through addRemoveButton in initTable.
 */
public class ParametrizacaoCtfPessoaFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, which has no field on screen, so
     * screenToCurrentObject can copy it onto the new object it builds.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPesquisarCentroCusto;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButton btnRemoverCentroCusto;
    private ContatoButton btnRemoverPessoa;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCentroCusto;
    /**
     * Search field for the Natureza de Requisição; it gets its DAO in initEvents, and
     * isValidBeforeSave requires it to hold a value.
     */
    private SearchEntityFrame pnlNaturezaRequisicao;
    private ContatoPanel pnlPesquisarRemoverCentroCusto;
    private ContatoPanel pnlPesquisarRemoverPessoa;
    private ContatoPanel pnlPessoa;
    /**
     * Both tables hold link objects (ParametrizacaoNaturezaRequisicaoPessoa or
     * ParametrizacaoNaturezaRequisicaoCentroCusto), not plain Pessoa or CentroCusto, and their row
     * lists are what gets saved.
     */
    private MentorTable tblCentroCusto;
    private MentorTable tblPessoa;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first, because the other three init methods use the components it
     * creates; initTable runs last and replaces the placeholder models set during layout.
     */
    public ParametrizacaoCtfPessoaFrame() {
        this.initComponents();
        this.initFields();
        this.initEvents();
        this.initTable();
    }

    /**
     * Registers this panel as the listener for the two search buttons, so both clicks reach
     * actionPerformed.
     */
    private void initFields() {
        this.btnPesquisarPessoa.addActionListener(this);
        this.btnPesquisarCentroCusto.addActionListener(this);
    }

    private void initEvents() {
        // The search field needs a DAO before it can look up a Natureza de Requisição.
        this.pnlNaturezaRequisicao.setBaseDAO(DAOFactory.getInstance().getDAONaturezaRequisicao());
        this.pnlNaturezaRequisicao.setCurrentState(2);
    }

    /**
     * Swaps the placeholder DefaultTableModel from initComponents for the real models, each
     * starting on an empty list.
     */
    private void initTable() {
        this.tblPessoa.setModel(new ParametrizacaoCtfPessoaTableModel(new ArrayList()));
        this.tblPessoa.setColumnModel(new ParametrizacaoCtfPessoaColumnModel());
        this.tblPessoa.setReadWrite();
        // Links each remove button to its table, so removing selected rows needs no handler in
        // this class.
        this.tblPessoa.addRemoveButton(this.btnRemoverPessoa);

        this.tblCentroCusto.setModel(new ParametrizacaoCtfPessoaCentroCustoTableModel(new ArrayList()));
        this.tblCentroCusto.setColumnModel(new ParametrizacaoCtfPessoaCentroCustoColumnModel());
        this.tblCentroCusto.setReadWrite();
        this.tblCentroCusto.addRemoveButton(this.btnRemoverCentroCusto);
    }

    /**
     * Lays out row 0 with the label, row 1 with the identifier, registration date and company
     * fields, row 2 with the search field spanning four columns, and row 3 with the tabbed pane
     * holding the two tables.
     */
    private void initComponents() {
        this.lblIdentificador = new ContatoLabel();
        this.txtIdentificador = new ContatoLongTextField();
        this.txtDataCadastro = new ContatoDateTextField();
        this.txtEmpresa = new ContatoTextField();
        this.pnlNaturezaRequisicao = new SearchEntityFrame();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.pnlPessoa = new ContatoPanel();
        this.pnlPesquisarRemoverPessoa = new ContatoPanel();
        this.btnPesquisarPessoa = new ContatoButton();
        this.btnRemoverPessoa = new ContatoButton();
        this.jScrollPane2 = new JScrollPane();
        this.tblPessoa = new MentorTable();
        this.pnlCentroCusto = new ContatoPanel();
        this.pnlPesquisarRemoverCentroCusto = new ContatoPanel();
        this.btnPesquisarCentroCusto = new ContatoButton();
        this.btnRemoverCentroCusto = new ContatoButton();
        this.jScrollPane3 = new JScrollPane();
        this.tblCentroCusto = new MentorTable();

        setLayout(new GridBagLayout());

        this.lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchor 23 is GridBagConstraints.FIRST_LINE_START, which pins the component to the
        // top-left of its cell; the same value is reused below.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(this.lblIdentificador, gridBagConstraints);

        // The identifier, date and company fields are read-only; their values come only from the
        // loaded record, clearScreen or the logged company.
        this.txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtIdentificador, gridBagConstraints);

        this.txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtDataCadastro, gridBagConstraints);

        this.txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(this.txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // A gridwidth of 4 makes the search field span the four columns used in row 1.
        add(this.pnlNaturezaRequisicao, gridBagConstraints);

        this.btnPesquisarPessoa.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        this.btnPesquisarPessoa.setText("Pesquisar Pessoa");
        this.btnPesquisarPessoa.setMaximumSize(new Dimension(200, 20));
        this.btnPesquisarPessoa.setMinimumSize(new Dimension(200, 20));
        this.btnPesquisarPessoa.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlPesquisarRemoverPessoa.add(this.btnPesquisarPessoa, gridBagConstraints);

        this.btnRemoverPessoa.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        this.btnRemoverPessoa.setText("Remover Pessoa");
        this.btnRemoverPessoa.setMaximumSize(new Dimension(200, 20));
        this.btnRemoverPessoa.setMinimumSize(new Dimension(200, 20));
        this.btnRemoverPessoa.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlPesquisarRemoverPessoa.add(this.btnRemoverPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Anchor 19 is GridBagConstraints.PAGE_START, which keeps the search and remove button
        // strip at the top centre of the tab.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlPessoa.add(this.pnlPesquisarRemoverPessoa, gridBagConstraints);

        // Placeholder model only; initTable replaces it before the panel is used.
        this.tblPessoa.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Fill 1 is GridBagConstraints.BOTH, and together with the weights of 1.0 it lets the
        // table's scroll pane take all the spare space in the tab.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        this.pnlPessoa.add(this.jScrollPane2, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Pessoa", this.pnlPessoa);

        this.btnPesquisarCentroCusto.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        this.btnPesquisarCentroCusto.setText("Pesquisar Centro de Custo");
        this.btnPesquisarCentroCusto.setMaximumSize(new Dimension(200, 20));
        this.btnPesquisarCentroCusto.setMinimumSize(new Dimension(200, 20));
        this.btnPesquisarCentroCusto.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        this.pnlPesquisarRemoverCentroCusto.add(this.btnPesquisarCentroCusto, gridBagConstraints);
        this.btnRemoverCentroCusto.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        this.btnRemoverCentroCusto.setText("Remover Centro de Custo");
        this.btnRemoverCentroCusto.setMaximumSize(new Dimension(200, 20));
        this.btnRemoverCentroCusto.setMinimumSize(new Dimension(200, 20));
        this.btnRemoverCentroCusto.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        this.pnlPesquisarRemoverCentroCusto.add(this.btnRemoverCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 19;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pnlCentroCusto.add(this.pnlPesquisarRemoverCentroCusto, gridBagConstraints);

        this.tblCentroCusto.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane3.setViewportView(this.tblCentroCusto);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        this.pnlCentroCusto.add(this.jScrollPane3, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Centro de Custo", this.pnlCentroCusto);

        // Row 3 also fills and takes the weights, so the tabbed pane grows with the panel while
        // the header rows keep their size.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(this.contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (this.currentObject == null) {
            return;
        }

        ParametrizacaoCtfPessoa vo = (ParametrizacaoCtfPessoa) this.currentObject;

        if (vo.getIdentificador() != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
        }
        // The company shown is always the logged-in company, not the record's own company;
        // screenToCurrentObject saves the logged company as well.
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());

        // Kept aside so the timestamp survives the round trip to screenToCurrentObject.
        this.dataAtualizacao = vo.getDataAtualizacao();

        // The object must be set on the search field before its currentObjectToScreen can display
        // it.
        this.pnlNaturezaRequisicao.setCurrentObject(vo.getNaturezaRequisicao());
        this.pnlNaturezaRequisicao.currentObjectToScreen();

        /**
         * Obtem a lista de Pessoas
         */
        this.tblPessoa.addRows(vo.getParametrizacaoNaturezaRequisicaoPessoa(), false);

        /**
         * Obtem a lista de Centro de Custo
         */
        this.tblCentroCusto.addRows(vo.getParametrizacaoNaturezaRequisicaoCentroCusto(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on each call instead of editing the loaded one; the identifier and
        // timestamp carried over below are what tie it to the stored record.
        ParametrizacaoCtfPessoa vo = new ParametrizacaoCtfPessoa();

        // The identifier is copied only when it is present and positive, so an empty or zero field
        // leaves it unset on the new object.
        if (this.txtIdentificador.getLong() != null && this.txtIdentificador.getLong() > 0L) {
            vo.setIdentificador(this.txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(this.dataAtualizacao);

        vo.setNaturezaRequisicao((NaturezaRequisicao) this.pnlNaturezaRequisicao.getCurrentObject());

        /**
         * Obtem a lista de Pessoas
         */
        vo.setParametrizacaoNaturezaRequisicaoPessoa(
                getParamNaturRequisPessoa(vo));

        /**
         * Obtem a lista de Centro de Custo
         */
        vo.setParametrizacaoNaturezaRequisicaoCentroCusto(
                getParamNaturRequisCentroCusto(vo));

        // Replaces currentObject, which isValidBeforeSave then reads.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoCtfPessoa();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the Natureza de Requisição, the field that validation requires.
        this.pnlNaturezaRequisicao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source to find which search button was pressed; any other source is
        // ignored.
        if (isEquals(e.getSource(), this.btnPesquisarPessoa)) {
            pesquisarPessoa();
        } else if (isEquals(e.getSource(), this.btnPesquisarCentroCusto)) {
            pesquisarCentroCusto();
        }
    }

    @Override
    public void clearScreen() {
        // After the base clearing, refills the company and today's date, and drops the stored
        // timestamp so a new record does not carry the last loaded one.
        super.clearScreen();
        this.txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        this.txtDataCadastro.setCurrentDate(new Date());
        this.dataAtualizacao = null;
    }

    /**
     * PESSOA
     */
    private void pesquisarPessoa() {
        try {
            // The finder returns the selected Pessoa list, which may hold several entries; an
            // ExceptionService from the search or from the database checks is logged and shown,
            // and the table is left unchanged.
            List<Pessoa> pessoa = (List<Pessoa>) FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
            this.preencherTabelaPessoa(pessoa);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Pessoa na Parametrização CTF Pessoa: " + ex.getMessage());
        }
    }

    /**
     * Turns each chosen Pessoa into a new link object and appends the accepted ones in one call.
     * For example, choosing three people, where one is already in the table and one is already
     * stored, adds one row and names only the stored one in the error message.
     */
    private void preencherTabelaPessoa(List<Pessoa> pessoa)
            throws ExceptionService {
        List listPessoa = new ArrayList();
        List<ParametrizacaoNaturezaRequisicaoPessoa> paramNaturRequPessoa = new ArrayList();
        for (Pessoa p : pessoa) {
            // The && short-circuits, so the database lookup runs only for people not already in
            // the table; people already in the table are skipped without any message.
            if (validarPessoaTable(p) && validarPessoaCadastrada(p, listPessoa)) {
                ParametrizacaoNaturezaRequisicaoPessoa pn = new ParametrizacaoNaturezaRequisicaoPessoa();
                pn.setPessoa(p);
                paramNaturRequPessoa.add(pn);
            }
        }
        // Rejected people are collected and reported together in one message instead of one dialog
        // each.
        if (!listPessoa.isEmpty()) {
            DialogsHelper.showError("Estas Pessoas já estão sendo usado em outra Parametrização CTF Pessoa: " + listPessoa);
        }
        this.tblPessoa.addRows(paramNaturRequPessoa, true);
    }

    private boolean validarPessoaTable(Pessoa p) {
        // Duplicate detection relies on Pessoa.equals against the person inside each existing link
        // row.
        for (ParametrizacaoNaturezaRequisicaoPessoa pn : (List<ParametrizacaoNaturezaRequisicaoPessoa>) this.tblPessoa.getObjects()) {
            if (p.equals(pn.getPessoa())) {
                return false;
            }
        }
        return true;
    }

    private boolean validarPessoaCadastrada(Pessoa p, List listPessoa)
            throws ExceptionService {
        // Looks up a stored link whose "pessoa" property matches p; any result counts as already
        // in use.
        ParametrizacaoNaturezaRequisicaoPessoa pn =
                (ParametrizacaoNaturezaRequisicaoPessoa) Service.simpleFindByCriteriaUniqueResult(
                        CoreDAOFactory.getInstance().getDAOParametrizacaoNaturezaRequisicaoPessoa(),
                        "pessoa", p, 0);
        if (pn != null) {
            // Records the rejected person as "identifier - name", for example "15 - " followed by
            // the name, for the error message built by the caller.
            listPessoa.add(p.getIdentificador().toString() + " - " + p.getNome());
            return false;
        }
        return true;
    }

    /**
     * Obtem a lista de 'ParametrizacaoNaturezaRequisicaoPessoa' preenchida.
     */
    private List<ParametrizacaoNaturezaRequisicaoPessoa> getParamNaturRequisPessoa(ParametrizacaoCtfPessoa vo) {
        // Each row gets a back-reference to the new object built by screenToCurrentObject, since
        // rows loaded earlier still point at the previous object.
        for (ParametrizacaoNaturezaRequisicaoPessoa p : (List<ParametrizacaoNaturezaRequisicaoPessoa>) this.tblPessoa.getObjects()) {
            p.setParametrizacaoCtfPessoa(vo);
        }
        // Returns the table's own row list, so the saved links are exactly the rows on screen,
        // removals included.
        return this.tblPessoa.getObjects();
    }

    /**
     * Obtem a lista de 'ParametrizacaoNaturezaRequisicaoCentroCusto' preenchida.
     */
    private List<ParametrizacaoNaturezaRequisicaoCentroCusto> getParamNaturRequisCentroCusto(ParametrizacaoCtfPessoa vo) {
        // Same back-reference step as for Pessoa, applied to the Centro de Custo rows.
        for (ParametrizacaoNaturezaRequisicaoCentroCusto p : (List<ParametrizacaoNaturezaRequisicaoCentroCusto>) this.tblCentroCusto.getObjects()) {
            p.setParametrizacaoCtfPessoa(vo);
        }
        return this.tblCentroCusto.getObjects();
    }

    /**
     * Verifica se a tela pode ser salva.
     */
    @Override
    public boolean isValidBeforeSave() {
        // Assumes currentObject was just built by screenToCurrentObject, so it reflects the
        // current screen.
        ParametrizacaoCtfPessoa vo = (ParametrizacaoCtfPessoa) this.currentObject;

        // The Natureza de Requisição is mandatory; focus goes back to its field so the user can
        // fill it in.
        if (!TextValidation.validateRequired(vo.getNaturezaRequisicao())) {
            DialogsHelper.showError("Informe a Natureza da Requisição!");
            this.pnlNaturezaRequisicao.requestFocus();
            return false;
        }
        // Either list is enough on its own: with two people and no cost centres the save goes
        // ahead, and with both lists empty it is refused.
        if ((!ToolMethods.isWithData(vo.getParametrizacaoNaturezaRequisicaoPessoa()))
                && (!ToolMethods.isWithData(vo.getParametrizacaoNaturezaRequisicaoCentroCusto()))) {
            DialogsHelper.showError("Informe ao menos uma Pessoa ou Centro de Custo!");
            return false;
        }

        return true;
    }

    /**
     * CENTROCUSTO
     */
    private void pesquisarCentroCusto() {
        try {
            // Same flow as pesquisarPessoa, but the finder uses the CentroCusto DAO.
            List<CentroCusto> centroCusto = (List<CentroCusto>) FinderFrame.find(CoreDAOFactory.getInstance().getDAOCentroCusto());
            this.preencherTabelaCentroCusto(centroCusto);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar Centro de Custo na Parametrização CTF Pessoa: " + ex.getMessage());
        }
    }

    /**
     * Mirrors preencherTabelaPessoa: duplicates in the table are skipped silently, cost centres
     * already stored are reported in one message, and the rest are appended.
     */
    private void preencherTabelaCentroCusto(List<CentroCusto> centroCusto) throws ExceptionService {
        List listCentroCusto = new ArrayList();
        List<ParametrizacaoNaturezaRequisicaoCentroCusto> paramNaturRequPessoaCentroCusto = new ArrayList();
        for (CentroCusto c : centroCusto) {
            // Short-circuit order again, so the table check runs first and spares the database
            // lookup for entries already on screen.
            if (validarCentroCustoTable(c) && validarCentroCustoCadastrada(c, listCentroCusto)) {
                ParametrizacaoNaturezaRequisicaoCentroCusto pn = new ParametrizacaoNaturezaRequisicaoCentroCusto();
                pn.setCentroCusto(c);
                paramNaturRequPessoaCentroCusto.add(pn);
            }
        }
        if (!listCentroCusto.isEmpty()) {
            DialogsHelper.showError("Estes Centro de Custo já estão sendo usado em outra Parametrização CTF Pessoa: " + listCentroCusto);
        }
        this.tblCentroCusto.addRows(paramNaturRequPessoaCentroCusto, true);
    }

    /**
     * Duplicate check based on CentroCusto.equals against each row's cost centre.
     */
    private boolean validarCentroCustoTable(CentroCusto c) {
        for (ParametrizacaoNaturezaRequisicaoCentroCusto pn : (List<ParametrizacaoNaturezaRequisicaoCentroCusto>) this.tblCentroCusto.getObjects()) {
            if (c.equals(pn.getCentroCusto())) {
                return false;
            }
        }
        return true;
    }

    private boolean validarCentroCustoCadastrada(CentroCusto c, List listCentroCusto)
            throws ExceptionService {
        // Any stored link whose "centroCusto" property matches c marks the cost centre as taken.
        ParametrizacaoNaturezaRequisicaoCentroCusto pn =
                (ParametrizacaoNaturezaRequisicaoCentroCusto) Service.simpleFindByCriteriaUniqueResult(
                        CoreDAOFactory.getInstance().getDAOParametrizacaoNaturezaRequisicaoCentroCusto(),
                        "centroCusto", c, 0);
        if (pn != null) {
            // The message entry is "identifier / code - name", which adds the cost centre code
            // that the Pessoa format does not have.
            listCentroCusto.add(c.getIdentificador().toString() + " / " + c.getCodigo() + " - " + c.getNome());
            return false;
        }
        return true;
    }
}
