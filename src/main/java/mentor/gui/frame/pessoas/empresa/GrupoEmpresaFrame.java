/*
 * Edits a company group in a Swing panel: its description, registration date, member companies,
 * remote access server and the people shown on the SCP tab. currentObjectToScreen fills the
 * widgets from a GrupoEmpresa and resolves each stored EmpresaDados back to its Empresa for the
 * company table. screenToCurrentObject builds a new GrupoEmpresa from the widgets and links each
 * member's data back to it. Companies are added through a finder dialog, which rejects duplicates
 * and a second head office (matriz). isValidBeforeSave re-checks the description and the
 * head-office rule. The constructor must build the components, then the real table models, then
 * the combo DAO; afterShow then loads the combo's options.
 */
package mentor.gui.frame.pessoas.empresa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ServidorAcessoRemoto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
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
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pessoas.empresa.model.GrupoEmpresaColumnModel;
import mentor.gui.frame.pessoas.empresa.model.GrupoEmpresaTableModel;
import mentor.gui.frame.pessoas.empresa.model.PessoaColumnModel;
import mentor.gui.frame.pessoas.empresa.model.PessoaTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class GrupoEmpresaFrame extends BasePanel {

    /**
     * The three init calls run in this order because initTable replaces the placeholder
     * DefaultTableModel set in initComponents, and initCombos needs the combo that initComponents
     * creates.
     */
    public GrupoEmpresaFrame() {
        initComponents();
        initTable();
        initCombos();
    }
    /**
     * Used only by getEmpresas, to log company lookups that fail.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Kept from the loaded record because screenToCurrentObject builds a fresh GrupoEmpresa and
     * would otherwise lose the update timestamp; clearScreen resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    /**
     * Holds companies whose link to this group is to be cleared. screenToCurrentObject sets their
     * group to null and appends their EmpresaDados to the group's list, so they go along with it.
     * adicionarEmpresa takes a company back out of this list when it is re-added.
     */
    private List contasToDelete = new ArrayList();
    private ContatoButton btnAdicionar;
    private ContatoButton btnAdicionarSocio;
    private ContatoButton btnRemover;
    private ContatoButton btnRemoverSocio;
    private MentorComboBox cmbServidorAcessoRemoto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    protected javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblServidorAcessoRemoto;
    private ContatoPanel pnlControllerEmpresas;
    private ContatoPanel pnlServidorAcessoRemoto;
    private ContatoTable tblEmpresas;
    private ContatoTable tblSocios;
    private javax.swing.JScrollPane tlbGrupoSituacoes;
    private javax.swing.JScrollPane tlbGrupoSituacoes1;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextArea txtInstrucoesInscEstadual;

    /**
     * Builds the widget tree. The top rows hold the identifier, description and registration date.
     * The tabbed pane below has two tabs: "Geral" with the company table, add/remove buttons, a
     * fixed instructions text and the remote access server combo, and the SCP tab with a people
     * table and its own buttons.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        tlbGrupoSituacoes = new JScrollPane();
        tblEmpresas = new ContatoTable();
        pnlControllerEmpresas = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        btnRemover = new ContatoButton();
        btnAdicionar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        txtInstrucoesInscEstadual = new ContatoTextArea();
        pnlServidorAcessoRemoto = new ContatoPanel();
        lblServidorAcessoRemoto = new ContatoLabel();
        cmbServidorAcessoRemoto = new MentorComboBox();
        contatoPanel3 = new ContatoPanel();
        tlbGrupoSituacoes1 = new JScrollPane();
        tblSocios = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnRemoverSocio = new ContatoButton();
        btnAdicionarSocio = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        tlbGrupoSituacoes.setMinimumSize(new Dimension(350, 250));
        tlbGrupoSituacoes.setPreferredSize(new Dimension(350, 250));

        // Placeholder model; initTable replaces it with GrupoEmpresaTableModel, and
        // adicionarEmpresa depends on that because it casts the model to StandardTableModel.
        tblEmpresas.setModel(new DefaultTableModel(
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
        tlbGrupoSituacoes.setViewportView(tblEmpresas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(tlbGrupoSituacoes, gridBagConstraints);

        pnlControllerEmpresas.setMinimumSize(new Dimension(600, 200));
        pnlControllerEmpresas.setPreferredSize(new Dimension(420, 200));

        contatoPanel1.setMinimumSize(new Dimension(130, 50));
        contatoPanel1.setPreferredSize(new Dimension(150, 50));

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(130, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnRemover, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(130, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnAdicionar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlControllerEmpresas.add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setBorder(null);
        jScrollPane1.setFocusable(false);
        jScrollPane1.setMinimumSize(new Dimension(500, 113));
        jScrollPane1.setPreferredSize(new Dimension(500, 113));

        // The instructions area is read-only and cannot take focus, so it only shows the group
        // rules; clearScreen writes slightly different wording into it.
        txtInstrucoesInscEstadual.setEditable(false);
        txtInstrucoesInscEstadual.setBackground(new Color(240, 240, 240));
        txtInstrucoesInscEstadual.setColumns(20);
        txtInstrucoesInscEstadual.setLineWrap(true);
        txtInstrucoesInscEstadual.setRows(5);
        txtInstrucoesInscEstadual.setText(" Cada empresa só poderar estar em um grupo; \n Cada Grupo só poderá conter uma empresa Matriz;\n Depois da inserção da empresa em um grupo é \n necessario sair do sistema;");
        txtInstrucoesInscEstadual.setFocusable(false);
        jScrollPane1.setViewportView(txtInstrucoesInscEstadual);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Negative internal padding shrinks the scroll pane below its preferred 500x113 size
        // within the cell, while fill BOTH and weights of 1.0 let it grow with the panel.
        gridBagConstraints.ipadx = -109;
        gridBagConstraints.ipady = -11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 10, 42, 19);
        pnlControllerEmpresas.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(pnlControllerEmpresas, gridBagConstraints);

        lblServidorAcessoRemoto.setText("Servidor Acesso Remoto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlServidorAcessoRemoto.add(lblServidorAcessoRemoto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlServidorAcessoRemoto.add(cmbServidorAcessoRemoto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        contatoPanel2.add(pnlServidorAcessoRemoto, gridBagConstraints);

        contatoTabbedPane1.addTab("Geral", contatoPanel2);

        tlbGrupoSituacoes1.setMinimumSize(new Dimension(350, 250));
        tlbGrupoSituacoes1.setPreferredSize(new Dimension(350, 250));

        // Same placeholder as the company table; initTable installs PessoaTableModel here and
        // makes the table read-only.
        tblSocios.setModel(new DefaultTableModel(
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
        tlbGrupoSituacoes1.setViewportView(tblSocios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(tlbGrupoSituacoes1, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(130, 50));
        contatoPanel4.setPreferredSize(new Dimension(150, 50));

        btnRemoverSocio.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverSocio.setText("Remover");
        btnRemoverSocio.setMinimumSize(new Dimension(110, 20));
        btnRemoverSocio.setPreferredSize(new Dimension(130, 20));
        btnRemoverSocio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverSocioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(btnRemoverSocio, gridBagConstraints);

        btnAdicionarSocio.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarSocio.setText("Adicionar");
        btnAdicionarSocio.setMinimumSize(new Dimension(110, 20));
        btnAdicionarSocio.setPreferredSize(new Dimension(130, 20));
        btnAdicionarSocio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarSocioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(btnAdicionarSocio, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Sociedade Conta Participação (SCP)", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The tabbed pane sits in grid row 5 with both weights at 1.0, so it takes the extra space
        // while the header fields in rows 0 to 3 keep their size.
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier and registration date are read-only: the identifier comes only from a
        // loaded record, and the date from the record or from clearScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

    }

    private void btnAdicionarActionPerformed(ActionEvent evt) {
        AdicionarEmpresas();
    }

    private void btnRemoverSocioActionPerformed(ActionEvent evt) {
        removerSociedadeContaParticipacao();
    }

    private void btnAdicionarSocioActionPerformed(ActionEvent evt) {
        adicionarSociedadeContaParticipacao();
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerEmpresas();
    }

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves every widget as it is.
        if (currentObject != null) {
            GrupoEmpresa vo = (GrupoEmpresa) currentObject;
            // setLong is skipped for a null identifier, so the field keeps its current value, such
            // as the cleared value of a new record.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            // Kept in a field rather than shown, so that screenToCurrentObject can copy it back
            // into the object it builds.
            dataAtualizacao = vo.getDataAtualizacao();
            // The group stores EmpresaDados while the table lists Empresa rows, so getEmpresas
            // looks each one up first; entries that cannot be resolved do not appear in the table.
            tblEmpresas.addRows(getEmpresas(vo.getEmpresas()), false);
            cmbServidorAcessoRemoto.setSelectedItem(vo.getServidorAcessoRemoto());
            tblSocios.addRows(vo.getSociedadesContaParticipacao(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing currentObject, so every value the
        // save needs, dataAtualizacao included, must be copied from a widget or a field.
        GrupoEmpresa vo = new GrupoEmpresa();
        // Only a positive identifier is copied; a null or zero value leaves it unset, as for a new
        // group.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        List<EmpresaDados> dados = new ArrayList();
        // Table rows are Empresa, but the group holds EmpresaDados, so each row is unwrapped here.
        for (Object o : tblEmpresas.getObjects()) {
            Empresa empresa = (Empresa) o;
            dados.add(empresa.getEmpresaDados());
        }
        vo.setEmpresas(dados);
        vo.setDataAtualizacao(dataAtualizacao);
        if (vo.getEmpresas() != null) {
            // Each member's data gets a back-reference to this new object, which is the instance
            // about to become currentObject.
            for (EmpresaDados emp : vo.getEmpresas()) {
                emp.setGrupoEmpresa(vo);
            }
        }
        // Companies waiting to be detached get a null group before they are appended below. The
        // combined list then holds members linked to vo and former members linked to nothing.
        for (Object obj : contasToDelete) {
            Empresa emp = (Empresa) obj;
            emp.getEmpresaDados().setGrupoEmpresa(null);
        }
        // Makes sure a list exists before addAll. For example, an empty table with two pending
        // detaches gives a list of just those two entries.
        if (vo.getEmpresas() == null || vo.getEmpresas().isEmpty()) {
            vo.setEmpresas(new ArrayList());
        }
        // Because the detached entries join the same list, isValidBeforeSave also sees them when
        // it counts head offices.
        vo.getEmpresas().addAll(convertToContasDelete());
        vo.setServidorAcessoRemoto((ServidorAcessoRemoto) cmbServidorAcessoRemoto.getSelectedItem());
        // Rows of the people table are stored as they are, without conversion.
        vo.setSociedadesContaParticipacao(tblSocios.getObjects());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoEmpresa();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Gives the combo the DAO it loads from; updateComboBox in afterShow relies on this having run
     * in the constructor.
     */
    private void initCombos() {
        cmbServidorAcessoRemoto.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOServidorAcessoRemoto());
    }

    /**
     * Opens the finder over companies and passes its result straight on; adicionarEmpresa ignores
     * a null or empty result.
     */
    private void AdicionarEmpresas() {
        List empresas = FinderFrame.find(DAOFactory.getInstance().getEmpresaDAO());
        adicionarEmpresa(empresas);
    }

    /**
     * Filters the picked companies. A company whose identifier matches a table row triggers an
     * info dialog and is skipped; a head office is skipped when the table already has one.
     * Example: the table holds head office A, and the user picks B (matriz 1) and C (matriz 0); B
     * gets the head-office notice and only C is added.
     */
    private void adicionarEmpresa(List empresas) {
        if (empresas != null && !empresas.isEmpty()) {
            StandardTableModel model = (StandardTableModel) tblEmpresas.getModel();
            List lista = new ArrayList();
            for (Object obj : empresas) {
                Empresa emp = (Empresa) obj;
                // Both checks compare against rows already in the table, not against earlier picks
                // in the same batch. Two head offices chosen together both pass here and are
                // stopped later by isValidBeforeSave.
                if (!existeIgual(emp)) {
                    if (!existeEmpresaMatriz(emp)) {
                        // Re-adding a company that was waiting to be detached cancels the detach,
                        // so on save it is not both a member and a former member.
                        if (contasToDelete.contains(emp)) {
                            contasToDelete.remove(emp);
                        }
                        lista.add(emp);
                    }
                } else {
                    // Shown once for each duplicate, so picking three duplicates shows the dialog
                    // three times.
                    DialogsHelper.showInfo("Algumas Empresas já estão na tabela já estão na Tabela.");
                }
            }
            // All accepted companies are added in one call after the loop; when every pick is
            // rejected, an empty list is passed.
            model.addRows(lista, true);
        }
    }

    /**
     * Compares identifier values rather than object identity, so a freshly loaded copy of a listed
     * company still counts as a duplicate.
     */
    private boolean existeIgual(Empresa emp) {
        for (Object obj : tblEmpresas.getObjects()) {
            Empresa empresa = (Empresa) obj;
            if (empresa.getIdentificador().equals(emp.getIdentificador())) {
                return true;
            }
        }
        return false;
    }

    private void removerEmpresas() {
        // Removing a company is refused with an error message, and the table rows stay as they
        // are.
        DialogsHelper.showError("Não é possível remover ou alterar uma empresa de um grupo de empresa, pois podem acarretar sérios problemas juntos a contabilidade.");
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so it reflects the widgets only after screenToCurrentObject has
        // run.
        GrupoEmpresa vo = (GrupoEmpresa) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Informe a descrição do grupo de Empresa");
            txtDescricao.requestFocus();
            return false;
        }
        // aux records that a head office has been seen, and a second one fails at once. Example:
        // matriz values 1, 0, 1 fail on the third entry; 0, 1 passes; a null matriz is not counted
        // as a head office.
        boolean aux = false;
        for (EmpresaDados e : vo.getEmpresas()) {
            if ((e.getMatriz() != null) && (e.getMatriz() == 1)) {
                if (aux == true) {
                    DialogsHelper.showError("Um grupo de empresas só pode ter uma empresa matriz.");
                    return false;
                }
                aux = true;
            }
        }
        // A non-empty list with no head office fails; an empty list passes, so a group with no
        // companies can be saved.
        if ((vo.getEmpresas().size() > 0) && (aux == false)) {
            DialogsHelper.showError("Informe ao menos uma empresa matriz.");
            return false;
        }
        return retValue;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the date is set to today and the stored update timestamp is
        // dropped, so a new record does not take the previous one's.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtInstrucoesInscEstadual.setText(" Cada empresa só poderar estar em um grupo; \n Cada Grupo só pode ter uma empresa Matriz;   \n Depois da inserção da empresa em um grupo é \n necessario sair do sistema;");
    }

    /**
     * Returns true only when both the candidate and some row have matriz 1, and shows the notice
     * itself. An empty table returns false without a dialog. Calling equals on
     * Short.valueOf((short) 1) also handles a null matriz, which counts as no head office.
     */
    private boolean existeEmpresaMatriz(Empresa emp) {
        for (Object obj : tblEmpresas.getObjects()) {
            Empresa empresa = (Empresa) obj;
            if (Short.valueOf((short) 1).equals(emp.getEmpresaDados().getMatriz()) && Short.valueOf((short) 1).equals(empresa.getEmpresaDados().getMatriz())) {
                DialogsHelper.showInfo("Já Existe uma Empresa Matriz neste Grupo");
                return true;
            }
        }
        return false;
    }

    /**
     * Installs the real models: the company table is editable, the people table read-only, and
     * both start from an empty list.
     */
    private void initTable() {
        tblEmpresas.setModel(new GrupoEmpresaTableModel(new ArrayList()));
        tblEmpresas.setColumnModel(new GrupoEmpresaColumnModel());
        tblEmpresas.setReadWrite();
        tblSocios.setModel(new PessoaTableModel(new ArrayList()));
        tblSocios.setColumnModel(new PessoaColumnModel());
        tblSocios.setReadOnly();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // An ExceptionService becomes a FrameDependenceException carrying the loading message. An
        // ExceptionNotFound is ignored, and the frame carries on with the combo as updateComboBox
        // left it.
        try {
            cmbServidorAcessoRemoto.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao carregar Servidores de acesso remoto", ex);
        } catch (ExceptionNotFound ex) {
        }
    }

    @Override
    public void cloneObject(){
        // Cloning a group is refused with an error dialog.
        DialogsHelper.showError("Operação não permitida.");
    }

    /**
     * Finds the Empresa for each EmpresaDados with a unique-result query on the empresaDados
     * property. Null results are skipped, and ExceptionService failures are logged and skipped, so
     * the returned list can be shorter than the input.
     */
    private List getEmpresas(List<EmpresaDados> empresas) {
        List<Empresa> dados = new ArrayList();
        for (EmpresaDados empDados : empresas) {
            try {
                Empresa empresa = (Empresa) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getEmpresaDAO(), "empresaDados", empDados, 0);
                if(empresa != null){
                    dados.add(empresa);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
        return dados;
    }

    /**
     * Unwraps the companies waiting to be detached into their EmpresaDados, in list order; an
     * empty pending list gives an empty result.
     */
    private List<EmpresaDados> convertToContasDelete() {
        List<EmpresaDados> empresasDados = new ArrayList();
        for (Object o : contasToDelete) {
            Empresa emp = (Empresa) o;
            empresasDados.add(emp.getEmpresaDados());
        }
        return empresasDados;
    }

    private void removerSociedadeContaParticipacao() {        
        // Deletes the rows selected in the people table.
        tblSocios.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void adicionarSociedadeContaParticipacao() {
       // A null finder result adds nothing; otherwise all chosen people are appended, without the
       // identifier check used for companies.
       List pessoas = FinderFrame.find(DAOFactory.getInstance().getDAOPessoa());
       if(pessoas != null){
           tblSocios.addRows(pessoas, true);
       }
    }
}
