/*
 * Provides the edit form for a SituacaoCotacaoCompra record: its description, active flag,
 * order-generation release flag and observation flag, plus a table of linked user groups. The
 * Adicionar button opens a finder over the group DAO and appends a SituacaoCotacaoCompraGrupo row
 * for each picked group not already in the table. Remover deletes the selected rows.
 * screenToCurrentObject builds a new record from the widgets and points every group row back at
 * it. isValidBeforeSave then requires a description and at least one group. confirmAction turns a
 * unique-constraint failure on save into a readable duplicate-description message.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompraGrupo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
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

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra.model.SitCotCompraGrupoUsuariosColumnModel;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra.model.SitCotCompraGrupoUsuariosTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Panel do cadastro de SituacaoCotacaoCompra.
 *
 */
public class SituacaoCotacaoCompraFrame extends BasePanel {

    /**
     * Holds the record's update timestamp across a load and save, because no widget shows it;
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private final static TLogger logger = TLogger.get(SituacaoCotacaoCompraFrame.class);
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcLiberacaoGeracaoOC;
    private ContatoCheckBox chkInserirObservacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblGrupoUsuarios;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

    /**
     * Construtor do panel.
     */
    public SituacaoCotacaoCompraFrame() {
        initComponents();
        // Runs after initComponents so the table already exists when its placeholder model is
        // replaced.
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblGrupoUsuarios = new ContatoTable();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        chkInserirObservacao = new ContatoCheckBox();
        chcAtivo = new ContatoCheckBox();
        chcLiberacaoGeracaoOC = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 25));
        txtDescricao.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 300));
        jScrollPane1.setPreferredSize(new Dimension(400, 300));

        // Temporary four-row model; initFields replaces both the table model and the column model
        // right after construction.
        tblGrupoUsuarios.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblGrupoUsuarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        add(btnRemover, gridBagConstraints);

        // This checkbox sits inside contatoPanel2 rather than directly on the form, and that panel
        // fills the full width of its row.
        chkInserirObservacao.setText("Criar campo para observação quando alterada para essa Situação.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(chkInserirObservacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 35;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcAtivo, gridBagConstraints);

        chcLiberacaoGeracaoOC.setText("Liberar Geração OC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(chcLiberacaoGeracaoOC, gridBagConstraints);
    }

    private void initFields() {
        // Replaces the placeholder model with the group table model; addGruposUsuariosToTable
        // relies on this model being a StandardTableModel when it casts it.
        tblGrupoUsuarios.setModel(new SitCotCompraGrupoUsuariosTableModel(null));
        tblGrupoUsuarios.setColumnModel(new SitCotCompraGrupoUsuariosColumnModel());
        tblGrupoUsuarios.setReadWrite();
    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        // Delegates to the no-argument overload, which applies the permission check.
        btnAdicionarActionPerformed();

    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SituacaoCotacaoCompra vo = (SituacaoCotacaoCompra) currentObject;

            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            // Fills the group table with the record's SituacaoCotacaoCompraGrupo entries, which
            // later come back out through getObjects in screenToCurrentObject.
            tblGrupoUsuarios.addRows(vo.getGrupoUsuarios(), false);
            chkInserirObservacao.setSelectedFlag(vo.getInserirObservacao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            chcLiberacaoGeracaoOC.setSelectedFlag(vo.getLiberarGeracaoOC());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SituacaoCotacaoCompra vo = new SituacaoCotacaoCompra();
        // A null identifier means a record not yet saved, and it is left unset.
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is taken from the screen field, which clearScreen fills for new records.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // The group list is taken from whatever rows the table currently holds, including rows
        // added or removed since the record was loaded.
        vo.setGrupoUsuarios(tblGrupoUsuarios.getObjects());
        // Sets each row's back-reference to this new instance, because the rows may still point at
        // the record that was loaded earlier.
        vo.getGrupoUsuarios().forEach(item -> item.setSituacaoCotacaoCompra(vo));
        vo.setInserirObservacao(chkInserirObservacao.isSelectedFlag());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setLiberarGeracaoOC(chcLiberacaoGeracaoOC.isSelectedFlag());

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOSituacaoCotacaoCompra();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        SituacaoCotacaoCompra vo = (SituacaoCotacaoCompra) currentObject;
        // With no current object, validation fails without showing a message.
        if (vo == null) {
            return false;
        }

        // Rejects null and whitespace-only descriptions; for example "   " trims to length 0 and
        // fails.
        value = ((vo.getDescricao() != null) && (vo.getDescricao().trim().length() > 0));
        if (!value) {
            DialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        // At least one group row is required, so an empty table blocks the save with its own
        // message.
        value = (vo.getGrupoUsuarios() != null) && (!vo.getGrupoUsuarios().isEmpty());
        if (!value) {
            DialogsHelper.showError("Cadastre pelo menos um Grupo de Usuário!");
            return false;
        }
        return value;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // New or cleared forms default the registration date to the current moment and drop any
        // update timestamp from the previous record.
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // When the failure mentions the named unique constraint, for example on saving a
            // second record whose description is already taken, the user gets a readable message;
            // the original exception is not attached to it.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_SITUACAO_COTACAO_COMPRA")) {
                throw new ExceptionService("Já existe um cadastro com essa Descrição.");
            } else {
                // Any other failure is rethrown unchanged.
                throw ex;
            }
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // The Ativo default is set after the base action has run, so that action cannot undo it.
        super.newAction();
        this.chcAtivo.setSelected(true);
    }

    private void btnAdicionarActionPerformed() {
        // Does nothing unless the base panel currently allows actions.
        if (isAllowAction()) {

            // finderLista returns the objects picked from the group DAO, and each one is treated
            // below as a Grupo.
            List lista = finderLista(DAOFactory.getInstance().getDAOGrupo());
            addGruposUsuariosToTable(lista);
        }
    }

    /**
     * Wraps each picked Grupo in a new SituacaoCotacaoCompraGrupo unless an existing row already
     * holds an equal group; for example, with rows for groups A and B, picking B and C appends
     * only C and then shows the info message.
     */
    private void addGruposUsuariosToTable(List list) {
        StandardTableModel model = (StandardTableModel) tblGrupoUsuarios.getModel();

        // achou marks a duplicate for the current picked object and is reset on each pass; flag
        // stays true once any duplicate is seen, so the message appears at most once.
        boolean achou = false;
        boolean flag = false;

        List lista = new ArrayList();
        for (Object obj : list) {

            // Only rows already in the model are compared; the new rows collected in lista are not
            // added until the loop ends.
            for (Object o : model.getObjects()) {
                SituacaoCotacaoCompraGrupo s = (SituacaoCotacaoCompraGrupo) o;
                if (s.getGrupo().equals(obj)) {
                    achou = true;
                    flag = true;
                    break;
                }
            }

            if (!achou) {
                SituacaoCotacaoCompraGrupo s = new SituacaoCotacaoCompraGrupo();
                s.setGrupo((Grupo) obj);
                lista.add(s);
            }
            achou = false;
        }
        // Appends all new rows in a single call, which also runs when every picked group was a
        // duplicate and lista is empty.
        model.addRows(lista, true);
        if (flag) {
            ContatoDialogsHelper.showInfo("Alguns Grupos de Usuários não foram adicionados, pois já existem na tabela!");
        }
    }

    private void btnRemoverActionPerformed() {
        // Removal is also gated by isAllowAction, so nothing is deleted when the panel does not
        // allow actions.
        if (isAllowAction()) {
            tblGrupoUsuarios.deleteSelectedRowsFromStandardTableModel();
        }
    }
}
