/*
 * Swing form that edits a GrupoDeSituacoes record: read-only header fields (identifier,
 * registration date, company), an editable description, and a table of GrupoDeSituacoesGrupo rows
 * that each link one SituacaoPedidos. currentObjectToScreen fills the widgets and keeps company,
 * registration date and update time in fields. screenToCurrentObject later copies those fields
 * back into a freshly built record, and clearScreen resets them so the next save is treated as
 * new. The add button appends searched situations, skipping any already in the table, and the
 * remove button deletes selected rows; both run only when isAllowAction allows. Validation runs
 * ValidGrupoDeSituacoes on currentObject, and cloning is refused.
 */
package mentor.gui.frame.dadosbasicos.grupodesituacoes;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoesGrupo;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorvalidator.entities.impl.grupodesituacoes.ValidGrupoDeSituacoes;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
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

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.grupodesituacoes.model.GrupoDeSituacoesGrupoColumnModel;
import mentor.gui.frame.dadosbasicos.grupodesituacoes.model.GrupoDeSituacoesGrupoTableModel;
import mentor.service.StaticObjects;

public class GrupoDeSituacoesFrame extends BasePanel {

    public GrupoDeSituacoesFrame() {
        // initComponents must run first because it creates tblGrupoSituacoes; initTable then swaps
        // its placeholder model for the real one.
        initComponents();
        initTable();
    }

    private static final TLogger logger = TLogger.get(GrupoDeSituacoesFrame.class);

    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlButtons;
    private ContatoPanel pnlCabecalho;
    private ContatoPanel pnlDescricao;
    private ContatoPanel pnlTable;
    private ContatoTable tblGrupoSituacoes;
    private JScrollPane tlbGrupoSituacoes;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    /**
     * Update timestamp read from the loaded record and handed back unchanged on save; null for a
     * new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Registration date of the loaded record; when null, screenToCurrentObject stamps the current
     * time instead.
     */
    private Date dataCadastro;
    /**
     * Company of the loaded record; when null, the logged company is used on save.
     */
    private Empresa empresa;

    private void initComponents() {

        pnlCabecalho = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        pnlDescricao = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlTable = new ContatoPanel();
        tlbGrupoSituacoes = new JScrollPane();
        tblGrupoSituacoes = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        pnlCabecalho.setMinimumSize(new Dimension(570, 37));
        pnlCabecalho.setPreferredSize(new Dimension(570, 37));

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCabecalho.add(lblIdentificador, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCabecalho.add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 175-pixel left inset pushes the date field away from the identifier field on the
        // same row.
        gridBagConstraints.insets = new Insets(0, 175, 0, 0);
        pnlCabecalho.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The company field is the only header cell with horizontal weight, so it takes any spare
        // header width.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCabecalho.add(txtEmpresa, gridBagConstraints);

        // The header panel spans two grid columns and stretches horizontally across the form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        pnlDescricao.setMinimumSize(new Dimension(250, 35));
        pnlDescricao.setPreferredSize(new Dimension(250, 35));

        lblDescricao.setText("Descrição");
        pnlDescricao.add(lblDescricao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlDescricao.add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDescricao, gridBagConstraints);

        pnlTable.setMinimumSize(new Dimension(350, 250));
        pnlTable.setPreferredSize(new Dimension(350, 250));

        tlbGrupoSituacoes.setMinimumSize(new Dimension(350, 250));
        tlbGrupoSituacoes.setPreferredSize(new Dimension(350, 250));

        // Placeholder four-column model; initTable replaces it with
        // GrupoDeSituacoesGrupoTableModel right after construction.
        tblGrupoSituacoes.setModel(new DefaultTableModel(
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
        tlbGrupoSituacoes.setViewportView(tblGrupoSituacoes);

        pnlTable.add(tlbGrupoSituacoes, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTable, gridBagConstraints);

        pnlButtons.setMinimumSize(new Dimension(110, 45));
        pnlButtons.setPreferredSize(new Dimension(110, 45));

        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        pnlButtons.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlButtons.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The button panel is the only top-level cell with weights, so it absorbs all spare width
        // and height. This keeps the other panels at their preferred sizes, anchored top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlButtons, gridBagConstraints);
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        AdicionarGrupoDeSituacoes();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        RemoverGrupoDeSituacoes();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            GrupoDeSituacoes vo = (GrupoDeSituacoes) currentObject;
            if (vo != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The loaded record is expected to carry a company with a Pessoa, since its name is
            // read without a null check.
            empresa = vo.getEmpresa();
            txtEmpresa.setText(empresa.getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataCadastro = vo.getDataCadastro();
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // The association list is passed through initializeObject with the DAO and level 1
            // before its rows are added to the table.
            initializeObject(vo.getGrupoDeSituacoesGrupo());
            tblGrupoSituacoes.addRows(vo.getGrupoDeSituacoesGrupo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new GrupoDeSituacoes rather than changing currentObject. Values not shown on
        // screen come from the fields saved in currentObjectToScreen.
        GrupoDeSituacoes vo = new GrupoDeSituacoes();
        // The identifier is set only when the field holds one, so a new record keeps it unset.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(empresa != null ? empresa : StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The stored registration date is kept; only a new record gets the current time.
        vo.setDataCadastro(dataCadastro != null ? dataCadastro : new Date());
        vo.setDescricao(txtDescricao.getText());
        List lista = new ArrayList();
        // Each table row is the same GrupoDeSituacoesGrupo instance the table holds; its back
        // reference is pointed at the new record so every link belongs to the object about to be
        // saved.
        for (Object o : tblGrupoSituacoes.getObjects()) {
            GrupoDeSituacoesGrupo g = (GrupoDeSituacoesGrupo) o;
            g.setGrupoDeSituacoes(vo);
            lista.add(g);
        }
        vo.setGrupoDeSituacoesGrupo(lista);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupoDeSituacoesDAO();
    }

    @Override
    public void initializeObject(Object o) {
        // Delegates with this form's DAO and a fixed level of 1; currentObjectToScreen calls this
        // on the association list.
        initializeObject(getDAO(), o, 1);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initTable() {
        tblGrupoSituacoes.setModel(new GrupoDeSituacoesGrupoTableModel(new ArrayList()));
        tblGrupoSituacoes.setColumnModel(new GrupoDeSituacoesGrupoColumnModel());
        // The table is switched to read-write after its models are set.
        tblGrupoSituacoes.setReadWrite();
    }

    private void AdicionarGrupoDeSituacoes() {
        if (isAllowAction()) {
            // Takes the list finderLista returns for the SituacaoPedidos DAO, which the next step
            // appends to the table.
            List lista = finderLista(DAOFactory.getInstance().getSituacaoPedidosDAO());
            adicionaNaTabela(lista);
        }
    }

    private void adicionaNaTabela(List o) {
        // An empty selection adds nothing and shows no message.
        if (!o.isEmpty()) {
            StandardTableModel model = (StandardTableModel) tblGrupoSituacoes.getModel();
            List lista = new ArrayList();
            for (Object obj : o) {
                SituacaoPedidos vo = (SituacaoPedidos) obj;
                // Each situation is checked only against rows already in the table, because the
                // new rows are added after the loop. For example, choosing three situations of
                // which two already exist shows the info message twice and adds one row.
                if (!existeSituacao(vo)) {
                    GrupoDeSituacoesGrupo grupo = new GrupoDeSituacoesGrupo();
                    grupo.setSituacaoPedidos(vo);
                    lista.add(grupo);
                } else {
                    ContatoDialogsHelper.showInfo("Algumas Situações não foram adicionadas, pois já existem na tabela!");
                }
            }
            // Called even when every situation was a duplicate; the list is then empty.
            model.addRows(lista, true);
        }
    }

    /**
     * Rows match by SituacaoPedidos identifier with equals, and the scan stops at the first match;
     * with no match the result stays false.
     */
    private boolean existeSituacao(SituacaoPedidos vo) {
        boolean aux = false;
        for (Object x : tblGrupoSituacoes.getObjects()) {
            GrupoDeSituacoesGrupo grupo = (GrupoDeSituacoesGrupo) x;
            if (grupo.getSituacaoPedidos().getIdentificador().equals(vo.getIdentificador())) {
                return true;
            }
        }
        return aux;
    }

    private void RemoverGrupoDeSituacoes() {
        if (isAllowAction()) {
            // Removes whichever rows are selected in the table; nothing else is updated.
            tblGrupoSituacoes.deleteSelectedRowsFromStandardTableModel();
        }
    }

    @Override
    public void clearScreen() {
        // The base class clears first, and then the date and company fields are filled for a new
        // record. The date shows today and the company shows the logged company's name.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Resetting these three fields makes the next screenToCurrentObject stamp a new
        // registration date, use the logged company and send no update time.
        this.dataAtualizacao = null;
        this.dataCadastro = null;
        this.empresa = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject as it stands, so it reflects the screen only after
        // screenToCurrentObject has run.
        GrupoDeSituacoes vo = (GrupoDeSituacoes) currentObject;
        ValidGrupoDeSituacoes v = new ValidGrupoDeSituacoes();
        v.isValidData(vo);
        if (v.hasErrors()) {
            // All validation errors are shown together in one message, and false is returned to
            // signal that the record is invalid.
            DialogsHelper.showInfo(v.getContainer().asString());
            return false;
        }
        return true;
    }

    @Override
    public void cloneObject() throws Exception {
        // Cloning is not supported for this record: the method only shows an error dialog and
        // returns without throwing.
        DialogsHelper.showError("Operação não permitida!");
    }
}
