/*
 * Swing form that records one batch change to a set of financial titles (GrupoLogTitulos), with
 * each title's change held as a LogTitulos row. The selected TipoAlteracaoTitulo code decides
 * which table and column models the row table uses. Titles picked through the finder become rows
 * that snapshot the title's current data in an ItemLogDadosTitulo, and the user then types the new
 * values. On save, screenToCurrentObject copies the header fields onto every row,
 * isValidBeforeSave checks the header and each row by type, and confirmAction hands the group to
 * the title service. The right-hand table shows the management accounting entries of the selected
 * row's title, which are rescaled in place when a new value is typed.
 */
package mentor.gui.frame.financeiro.grupologtitulos;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.GrupoLogTitulos;
import com.touchcomp.basementor.model.vo.ItemLogDadosTitulo;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.TipoAlteracaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.tipoalteracaotitulo.ServiceTipoAlteracaoTituloImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.boletotitulo.BoletoTituloFrame;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDatasColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDatasTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencBaseColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencBaseTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitDtVencTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitExclusaoColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitExclusaoTableModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitValorColumnModel;
import mentor.gui.frame.financeiro.grupologtitulos.model.LogTitValorTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Editing panel for one change group. Only creation is supported: edit, delete and multiple delete
 * throw. It also provides two menu options, one to issue boletos and one to look up a group from a
 * single log.
 */
public class GrupoLogTitulosFrame extends BasePanel implements ActionListener, ItemListener, OptionMenuClass {

    /**
     * Service used only to look up the change type with code "00" when a batch is opened from
     * carregarDadosNewLogCentralCobranca. It is resolved from the Spring context when the panel is
     * built.
     */
    private final ServiceTipoAlteracaoTituloImpl serviceTipoAlteracaoTituloImpl = Context.get(ServiceTipoAlteracaoTituloImpl.class);
    private ContatoButton btnAtualizarVencimento;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnRemoverLancamentoGerencial;
    /**
     * Its flag is stored in GrupoLogTitulos.atualizarBoletos. newAction checks it by default, and
     * currentObjectToScreen restores it from the loaded group.
     */
    private ContatoCheckBox chcAtualizarAutomaticamente;
    /**
     * Controls the filter passed to the title finder in adicionarTitulos. When unchecked, the
     * search is restricted to titles whose provisao equals 1. When checked, no filter is passed.
     */
    private ContatoCheckBox chkPesquisarTitulosProvisionados;
    private MentorComboBox cmbTipoAlteracao;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoLabel lblFabricante;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblMotivo;
    /**
     * Holds the day count and the button that shift due dates. The setAlt methods show it for date
     * change types and hide it for value, bordero and exclusion types.
     */
    private ContatoPanel pnlAlteracaoVencimento;
    private ContatoPanel pnlBotoes;
    private SearchEntityFrame pnlUsuario;
    /**
     * Lists the LancamentoCtbGerencial entries of the title in the row selected in tblLogTitulos.
     * The list is the title's own collection, so removals and recalculations act on the title
     * object itself.
     */
    private MentorTable tblLancGerencialTitulo;
    /**
     * Each row is a LogTitulos. Its table and column models are replaced whenever the change type
     * changes, so the visible columns always match the selected type.
     */
    private ContatoTable tblLogTitulos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtMotivo;
    private ContatoIntegerTextField txtNrDias;

    /**
     * initComponents must run first, because initFields wires listeners and DAOs onto the
     * components it creates.
     */
    public GrupoLogTitulosFrame() {
        initComponents();
        initFields();

    }

    /**
     * Connects the DAOs, listeners and table models that the generated layout code does not set.
     * The user panel is read-only because the user is always filled in by code, either with the
     * logged user or from a loaded group.
     */
    private void initFields() {
        pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
        pnlUsuario.setReadOnly();
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnRemoverLancamentoGerencial.addActionListener(this);
        tblLogTitulos.setDontController();
        cmbTipoAlteracao.addItemListener(this);
        cmbTipoAlteracao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoAlteracaoTitulo());
        // Replaces the generic model set in initComponents with the entry model. Its rows start
        // from an empty list and are filled by the selection listener below.
        tblLancGerencialTitulo.setModel(new TituloLancCtbGerencialTableModel(new ArrayList()));
        tblLancGerencialTitulo.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancGerencialTitulo.setReadWrite();
        // Keeps the right-hand table in step with the selected row. With no selection, or a row
        // without a title, the entry table is cleared, so it never shows entries from a row that
        // is no longer selected.
        tblLogTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                LogTitulos l = (LogTitulos) tblLogTitulos.getSelectedObject();
                if ((l != null) && (l.getTitulo() != null)) {
                    tblLancGerencialTitulo.addRows(l.getTitulo().getLancCtbGerencial(), false);
                } else {
                    tblLancGerencialTitulo.clear();
                }
            }
        });

    }

    /**
     * Builds the form with GridBagLayout. Grid rows 0 to 6 hold the identifier, date, company,
     * change type, reason and the boleto flag. Grid row 9 holds the user, and grid row 11 holds a
     * split pane: on the left the search and remove buttons, the row table and the due date panel,
     * and on the right the accounting entry table with its remove button.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        lblMotivo = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        txtMotivo = new ContatoTextComponent();
        lblFabricante = new ContatoLabel();
        cmbTipoAlteracao = new MentorComboBox();
        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        pnlUsuario = new SearchEntityFrame();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        chkPesquisarTitulosProvisionados = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblLogTitulos = new ContatoTable();
        pnlAlteracaoVencimento = new ContatoPanel();
        txtNrDias = new ContatoIntegerTextField();
        contatoLabel1 = new ContatoLabel();
        btnAtualizarVencimento = new ContatoButton();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblLancGerencialTitulo = new MentorTable();
        pnlBotoes = new ContatoPanel();
        btnRemoverLancamentoGerencial = new ContatoButton();
        chcAtualizarAutomaticamente = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        lblMotivo.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblMotivo, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(670, 50));
        jScrollPane3.setPreferredSize(new Dimension(670, 50));

        jScrollPane3.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        lblFabricante.setText("Tipo de Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblFabricante, gridBagConstraints);

        cmbTipoAlteracao.setMaximumSize(new Dimension(400, 20));
        cmbTipoAlteracao.setMinimumSize(new Dimension(400, 20));
        cmbTipoAlteracao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAlteracao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 3, 0);
        add(pnlUsuario, gridBagConstraints);

        contatoSplitPane1.setAutoscrolls(true);

        contatoPanel4.setMinimumSize(new Dimension(450, 75));
        contatoPanel4.setPreferredSize(new Dimension(450, 527));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(btnRemover, gridBagConstraints);

        chkPesquisarTitulosProvisionados.setText("Permitir pesquisar Títulos Provisionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 6, 0);
        contatoPanel3.add(chkPesquisarTitulosProvisionados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        // This generic four-column model is in place only until habilitarCampos installs the model
        // for the selected change type.
        tblLogTitulos.setModel(new DefaultTableModel(new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLogTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        txtNrDias.setMinimumSize(new Dimension(40, 25));
        txtNrDias.setPreferredSize(new Dimension(40, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlAlteracaoVencimento.add(txtNrDias, gridBagConstraints);

        contatoLabel1.setText("Dias a serem acrecidos no venc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 8, 0);
        pnlAlteracaoVencimento.add(contatoLabel1, gridBagConstraints);

        // Unlike the other buttons, this one has its own listener instead of going through
        // actionPerformed.
        btnAtualizarVencimento.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnAtualizarVencimento.setText("Atualizar Vencimento");
        btnAtualizarVencimento.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarVencimentoActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAlteracaoVencimento.add(btnAtualizarVencimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 8, 0, 0);
        contatoPanel4.add(pnlAlteracaoVencimento, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        jScrollPane2.setMinimumSize(new Dimension(670, 150));
        jScrollPane2.setPreferredSize(new Dimension(670, 150));

        // initFields swaps this generic model for TituloLancCtbGerencialTableModel right after
        // construction.
        tblLancGerencialTitulo.setModel(new DefaultTableModel(new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblLancGerencialTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        btnRemoverLancamentoGerencial.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentoGerencial.setText("Remover");
        btnRemoverLancamentoGerencial.setMinimumSize(new Dimension(120, 20));
        btnRemoverLancamentoGerencial.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBotoes.add(btnRemoverLancamentoGerencial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(18, 0, 0, 0);
        contatoPanel5.add(pnlBotoes, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel5);

        // The split pane is the only child of the root panel with both fill BOTH and nonzero
        // weights, so it takes all extra space when the form is resized.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);

        chcAtualizarAutomaticamente.setText("Atualizar automaticamente os boletos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcAtualizarAutomaticamente, gridBagConstraints);
    }

    /**
     * Applies the day count in txtNrDias to every row's new due date. See
     * acrescentaDiasInDataVencimento.
     */
    private void btnAtualizarVencimentoActionPerformed(ActionEvent evt) {
        acrescentaDiasInDataVencimento();
    }

    /**
     * Handles the search, remove row and remove entry buttons registered in initFields,
     * dispatching on the event source.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            removerTitulos();
        } else if (e.getSource().equals(btnPesquisar)) {
            adicionarTitulos();
        } else if (e.getSource().equals(btnRemoverLancamentoGerencial)) {
            removerLancamentoGerencial();
        }
    }

    /**
     * Fills the form from a loaded GrupoLogTitulos and does nothing when there is no current
     * object.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoLogTitulos vo = (GrupoLogTitulos) currentObject;
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtMotivo.setText(vo.getMotivo());
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            // The type is selected before the rows are added, because a selection change reaching
            // itemStateChanged installs a new table model and would drop rows added earlier.
            cmbTipoAlteracao.setSelectedItem(vo.getTipoAlteracaoTitulo());
            tblLogTitulos.addRows(vo.getLogTitulos(), false);
            chcAtualizarAutomaticamente.setSelectedFlag(vo.getAtualizarBoletos());
        }
    }

    /**
     * Always builds a new GrupoLogTitulos from the screen rather than updating the current one.
     * The LogTitulos rows are the table's own objects, each stamped with the header data by
     * getLogTitulos.
     */
    @Override
    public void screenToCurrentObject() {
        GrupoLogTitulos vo = new GrupoLogTitulos();
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setMotivo(txtMotivo.getText());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setTipoAlteracaoTitulo((TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // This must come after the header setters, since getLogTitulos copies the date, company,
        // reason, type and user from vo onto every row.
        vo.setLogTitulos(getLogTitulos(vo));
        vo.setAtualizarBoletos(chcAtualizarAutomaticamente.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Persistence goes through confirmAction's service call, but the base panel still uses this
     * DAO for its own lookups of GrupoLogTitulos.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOGrupoLogTitulos();
    }

    @Override
    public void getFirstFocus() {
        txtMotivo.requestFocus();
    }

    /**
     * Starts a new group with the logged user and automatic boleto update on. The combo's enabled
     * state is then set from whether the table holds rows.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        chcAtualizarAutomaticamente.setSelected(true);
        habilitaDesabilitaTipoAlteracao();
    }

    /**
     * Code "00": due date change. The row table shows the new due date columns, and the day shift
     * panel is visible.
     */
    private void setAltDataVencimento() {
        tblLogTitulos.setModel(new LogTitDtVencTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDtVencColumnModel());
        pnlAlteracaoVencimento.setVisible(true);
    }

    /**
     * Code "05": issue date change. It uses the generic dates model, whose old date addNewLog
     * fills from the title's issue date.
     */
    private void setAltDataEmissao() {
        tblLogTitulos.setModel(new LogTitDatasTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDatasColumnModel());
        pnlAlteracaoVencimento.setVisible(true);
    }

    /**
     * Code "06": competence date change. It shares the dates model with codes "05" and "07", and
     * addNewLog takes the old date from the title's competence date.
     */
    private void setAltDataCompetencia() {
        tblLogTitulos.setModel(new LogTitDatasTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDatasColumnModel());
        pnlAlteracaoVencimento.setVisible(true);
    }

    /**
     * Code "07": entry date change. Its old date comes from the title's dataEntradaSaida in
     * addNewLog.
     */
    private void setAltDataEntrada() {
        tblLogTitulos.setModel(new LogTitDatasTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDatasColumnModel());
        pnlAlteracaoVencimento.setVisible(true);
    }

    /**
     * Code "04": base due date change. It uses its own models, and acrescentaDiasInDataVencimento
     * writes dataVencimentoBaseNovo for this type.
     */
    private void setAltDataVencimentoBase() {
        tblLogTitulos.setModel(new LogTitDtVencBaseTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDtVencBaseColumnModel());
        pnlAlteracaoVencimento.setVisible(true);
    }

    /**
     * Used for codes "01", "08" and "09". The column model receives the type code, so these types
     * share one table model but can show different columns. The day shift panel is hidden.
     */
    private void setAltValorTitulo() {

        // Wraps the value model so that editing column 6 rescales the accounting entries. The edit
        // itself is stored by the superclass first, so recalcularLancamentos sees the new
        // valorNovo.
        tblLogTitulos.setModel(new LogTitValorTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // This works on the row selected in tblLogTitulos, not on the row argument. The
                // right-hand table is refreshed with the title's rescaled entries and then
                // repainted.
                if (column == 6) {
                    LogTitulos logTitulos = (LogTitulos) tblLogTitulos.getSelectedObject();
                    if (logTitulos != null && logTitulos.getItemLogDadosTitulo() != null && logTitulos.getItemLogDadosTitulo().getValorNovo() != null) {
                        recalcularLancamentos(logTitulos);
                        tblLancGerencialTitulo.addRows(logTitulos.getTitulo().getLancCtbGerencial(), false);
                    }
                    tblLancGerencialTitulo.repaint();
                }
            }
        });
        TipoAlteracaoTitulo tp = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        tblLogTitulos.setColumnModel(new LogTitValorColumnModel(tp.getCodigo()));
        pnlAlteracaoVencimento.setVisible(false);
    }

    /**
     * Code "02": bordero. It reuses the exclusion models and needs no per-row input, so
     * isValidBefore has no checks for it.
     */
    private void setAltBordero() {
        tblLogTitulos.setModel(new LogTitExclusaoTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitExclusaoColumnModel());
        pnlAlteracaoVencimento.setVisible(false);
    }

    /**
     * Code "03": title exclusion. Rows carry only the title snapshot, and the day shift panel is
     * hidden.
     */
    private void setAltExclusaoTitulo() {
        tblLogTitulos.setModel(new LogTitExclusaoTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitExclusaoColumnModel());
        pnlAlteracaoVencimento.setVisible(false);
    }

    /**
     * Maps the selected change type code to the table layout: "00" and "04" to due dates, "01",
     * "08" and "09" to value, "02" and "03" to exclusion, and "05", "06" and "07" to the generic
     * dates model. A null selection leaves the table as it is.
     */
    private void habilitarCampos() {
        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();

        if (tipoAlteracao == null) {
            return;
        }
        switch (tipoAlteracao.getCodigo()) {
            case "00":
                setAltDataVencimento();
                break;
            case "04":
                setAltDataVencimentoBase();
                break;
            case "01":
                setAltValorTitulo();
                break;
            case "02":
                setAltBordero();
                break;
            case "03":
                setAltExclusaoTitulo();
                break;
            case "05":
                setAltDataEmissao();
                break;
            case "06":
                setAltDataCompetencia();
                break;
            case "07":
                setAltDataEntrada();
                break;
            case "08":
                setAltValorTitulo();
                break;
            case "09":
                setAltValorTitulo();
                break;
            // Any other code only shows a message and leaves the current table model in place.
            default:
                DialogsHelper.showInfo("Tipo de alteração não definido.");
                break;
        }
    }

    /**
     * Fires on every state change of the type combo, so each selection rebuilds the row table.
     * habilitaDesabilitaTipoAlteracao disables the combo while rows exist, which keeps rows from
     * being lost this way during editing.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoAlteracao)) {
            habilitarCampos();
        }
    }

    /**
     * Asks the title service whether the title has settlements ("existeBaixaTitulo") and reads the
     * result as a boolean.
     */
    private boolean existeBaixaTitulos(Titulo titulo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", titulo);
            boolean b = (boolean) ServiceFactory.getServiceTitulo().execute(r, "existeBaixaTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao verificar se existe baixas de titulos.");
            return false;
        }
    }

    /**
     * Opens the title finder and adds one row per chosen title that passes the checks. Skipped
     * titles and warnings are gathered into one message shown at the end. A change type is
     * required first, because it decides the row data and the table layout.
     */
    private void adicionarTitulos() {

        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();

        if (tipoAlteracao == null) {
            DialogsHelper.showError("Primeiro, informe o Tipo de Alteração!");
            return;
        }

        List<Titulo> tit = null;
        // For example, with the box unchecked only titles with provisao 1 are offered. With it
        // checked, the finder receives an empty filter list.
        if (chkPesquisarTitulosProvisionados.isSelected()) {
            tit = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), Arrays.asList(
                    new BaseFilter[]{}));
        } else {
            tit = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTitulo(), Arrays.asList(
                    new BaseFilter[]{new BaseFilter("provisao", EnumConstantsCriteria.EQUAL, (short) 1)}));
        }

        List<LogTitulos> logTitulos = tblLogTitulos.getObjects();
        StringBuilder sb = new StringBuilder();

        for (Titulo tit1 : tit) {

            BoletoTitulo boleto = null;
            // A title is skipped when any of its active boletos (ativo equal to SIM) has a
            // discount value. The loop keeps the last such boleto, but only whether one exists
            // matters.
            for (BoletoTitulo b : tit1.getBoletoTitulo()) {
                if (isEquals(b.getAtivo(), EnumConstantsMentorSimNao.SIM.getValue())) {
                    if (ToolMethods.isWithData(b.getValorDesconto())) {
                        boleto = b;
                    }
                }
            }

            if (boleto != null) {
                sb.append("Titulo " + tit1.getIdentificador() + " não será adicionado pois foi dado um desconto no boleto do título.\n");
                continue;
            }
            // A settled title is skipped only when the financial option
            // BloquearAlterarTituloBaixado is 1 and the type is "00", "04" or "01". In every other
            // case it is still added, with a warning line.
            if (existeBaixaTitulos(tit1)) {
                if (StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado() != null && StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado().equals( (short) 1) && (tipoAlteracao.getCodigo().equals("00") || tipoAlteracao.getCodigo().equals("04") || tipoAlteracao.getCodigo().equals("01"))) {
                    sb.append("Titulo " + tit1.getIdentificador() + "não será adicionado pois possui baixa de titulos.\n");
                    continue;
                } else {
                    sb.append("Titulo " + tit1.getIdentificador() + " possui baixa de titulos.\n");
                }
            }

            // Titles already in the table are not added again, using Titulo.equals. The row list
            // is read once before the loop, so it is never checked against rows added in this same
            // pass.
            Optional found = logTitulos.stream().filter(l -> l.getTitulo().equals(tit1)).findFirst();
            if (!found.isPresent()) {
                addNewLog(tit1);
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showInfo(sb.toString());
        }
        // Locks the type combo once rows exist, so every row in a group shares one type and one
        // table layout.
        habilitaDesabilitaTipoAlteracao();
        return;
    }

    /**
     * Entry point for opening a due date change batch on a single title from another screen.
     */
    public void carregarDadosNewLogCentralCobranca(Titulo titulo) throws FrameDependenceException {
        // The combo is loaded first, because the "00" type can only be selected once it is among
        // the combo's items. Any load error is raised as FrameDependenceException to the caller.
        this.afterShow();
        pnlUsuario.setAndShowCurrentObject(StaticObjects.getUsuario());
        // The row is added after the type is selected, since a selection change reaching
        // itemStateChanged swaps in the due date table model.
        cmbTipoAlteracao.setSelectedItem(serviceTipoAlteracaoTituloImpl.pesquisarTipoAlteracaoTituloPorCodigo("00"));
        addNewLog(titulo);
    }

    /**
     * Builds a LogTitulos row for a title and adds it to the table. The linked ItemLogDadosTitulo
     * is filled with the title's current data, which serves as the "before" values of the log. It
     * requires a selected change type, because it reads the type's code.
     */
    public void addNewLog(Titulo t) {
        LogTitulos l = new LogTitulos();
        l.setTitulo(t);
        ItemLogDadosTitulo i = new ItemLogDadosTitulo();
        i.setLogTitulos(l);
        l.setItemLogDadosTitulo(i);
        i.setCarteiraCobranca(t.getCarteiraCobranca());
        i.setDataEmissao(t.getDataEmissao());
        i.setDataVencimento(t.getDataVencimento());
        i.setDataVencimentoBase(t.getDataVencimentoBase());
        i.setNumeroTitulo(t.getIdentificador());
        i.setObservacao(t.getObservacao());
        i.setPagRec(t.getPagRec());
        i.setPessoa(t.getPessoa());
        i.setProvisao(t.getProvisao());
        i.setValor(t.getValor());
        // The new value and the new financial discount start equal to the current ones, so a row
        // whose value is never edited keeps the title's amounts.
        i.setValorNovo(t.getValor());
        i.setValorDescontoFincanceiroNovo(t.getDescontoFinanceiro());
        i.setValorDescontoFincanceiroAnterior(t.getDescontoFinanceiro());
        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        l.setTipoAlteracaoTitulo(tipoAlteracao);

        // Only the generic date types set dataAnterior, each from its own title date: "05" from
        // the issue date, "06" from the competence date and "07" from dataEntradaSaida. Any code
        // not listed, including "09", shows a message, but the row is still added.
        switch (tipoAlteracao.getCodigo()) {
            case "00":
                break;
            case "04":
                break;
            case "01":
                break;
            case "02":
                break;
            case "03":
                break;
            case "05":
                i.setDataAnterior(t.getDataEmissao());
                break;
            case "06":
                i.setDataAnterior(t.getDataCompetencia());
                break;
            case "07":
                i.setDataAnterior(t.getDataEntradaSaida());
                break;
            case "08":
                break;
            default:
                DialogsHelper.showInfo("Tipo de alteração não definido.");
                break;
        }

        tblLogTitulos.addRow(l);
    }

    /**
     * Adds a due date change row for one title and forces the table to the due date layout. Unlike
     * addNewLog, it sets the row user and the screen user directly, and it does not set the new
     * value fields.
     */
    public void addNewLogAlterarData(Titulo t) {
        // A settled title is refused outright when the financial option
        // BloquearAlterarTituloBaixado is 1, whatever type is selected.
        if (existeBaixaTitulos(t) && StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado() != null && StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado().equals( (short) 1)) {
            DialogsHelper.showError("Titulo " + t.getIdentificador() + "não será adicionado pois possui baixa de titulos.\n");
            return;
        }

        LogTitulos l = new LogTitulos();
        l.setTitulo(t);
        ItemLogDadosTitulo i = new ItemLogDadosTitulo();
        i.setLogTitulos(l);
        l.setItemLogDadosTitulo(i);
        l.setUsuario(StaticObjects.getUsuario());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        i.setCarteiraCobranca(t.getCarteiraCobranca());
        i.setDataEmissao(t.getDataEmissao());
        i.setDataVencimento(t.getDataVencimento());
        i.setDataVencimentoBase(t.getDataVencimentoBase());
        i.setNumeroTitulo(t.getIdentificador());
        i.setObservacao(t.getObservacao());
        i.setPagRec(t.getPagRec());
        i.setPessoa(t.getPessoa());
        i.setProvisao(t.getProvisao());
        i.setValor(t.getValor());

        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        l.setTipoAlteracaoTitulo(tipoAlteracao);
        // The due date model is installed directly, so the row layout is right even before the
        // combo selects "00". The combo selection that follows goes through itemStateChanged
        // again.
        tblLogTitulos.setModel(new LogTitDtVencTableModel(null));
        tblLogTitulos.setColumnModel(new LogTitDtVencColumnModel());
        cmbTipoAlteracao.setSelectedItem(getTipoAlteracao("00"));
        tblLogTitulos.addRow(l);
    }

    /**
     * Adds a value change row for one title, with the same settlement guard as
     * addNewLogAlterarData, and switches the table to the value layout with column 6 rescaling the
     * accounting entries.
     */
    public void addNewLogAlterarValor(Titulo t) {
        if (existeBaixaTitulos(t) && StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado() != null && StaticObjects.getOpcaoFinanceira().getBloquearAlterarTituloBaixado().equals( (short) 1)) {
            DialogsHelper.showError("Titulo " + t.getIdentificador() + "não será adicionado pois possui baixa de titulos.\n");
            return;
        }

        LogTitulos l = new LogTitulos();
        l.setTitulo(t);
        ItemLogDadosTitulo i = new ItemLogDadosTitulo();
        i.setLogTitulos(l);
        l.setItemLogDadosTitulo(i);
        l.setUsuario(StaticObjects.getUsuario());
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        pnlUsuario.currentObjectToScreen();
        i.setCarteiraCobranca(t.getCarteiraCobranca());
        i.setDataEmissao(t.getDataEmissao());
        i.setDataVencimento(t.getDataVencimento());
        i.setDataVencimentoBase(t.getDataVencimentoBase());
        i.setNumeroTitulo(t.getIdentificador());
        i.setObservacao(t.getObservacao());
        i.setPagRec(t.getPagRec());
        i.setPessoa(t.getPessoa());
        i.setProvisao(t.getProvisao());
        i.setValor(t.getValor());
        i.setValorDescontoFincanceiroNovo(t.getDescontoFinanceiro());
        i.setValorDescontoFincanceiroAnterior(t.getDescontoFinanceiro());
        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        l.setTipoAlteracaoTitulo(tipoAlteracao);

        // Same column 6 behaviour as the model in setAltValorTitulo: editing the new value
        // rescales the selected row's accounting entries and refreshes the right-hand table.
        tblLogTitulos.setModel(new LogTitValorTableModel(null) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                if (column == 6) {
                    LogTitulos logTitulos = (LogTitulos) tblLogTitulos.getSelectedObject();
                    if (logTitulos != null && logTitulos.getItemLogDadosTitulo() != null && logTitulos.getItemLogDadosTitulo().getValorNovo() != null) {
                        recalcularLancamentos(logTitulos);
                        tblLancGerencialTitulo.addRows(logTitulos.getTitulo().getLancCtbGerencial(), false);
                    }
                    tblLancGerencialTitulo.repaint();
                }
            }
        });
        // The column model is built from the type selected at this moment, before "01" is selected
        // on the next line.
        TipoAlteracaoTitulo tp = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        tblLogTitulos.setColumnModel(new LogTitValorColumnModel(tp.getCodigo()));
        cmbTipoAlteracao.setSelectedItem(getTipoAlteracao("01"));
        tblLogTitulos.addRow(l);
    }

    /**
     * Stamps every table row with the group's header data and a back-reference to the group, then
     * returns the table's own row list. The rows are changed in place, so the type set on each row
     * here overrides the type stored when the row was added.
     */
    private List<LogTitulos> getLogTitulos(GrupoLogTitulos vo) {
        for (Object ob : tblLogTitulos.getObjects()) {
            LogTitulos l = (LogTitulos) ob;
            l.setDataCadastro(vo.getDataCadastro());
            l.setEmpresa(vo.getEmpresa());
            l.setMotivo(vo.getMotivo());
            l.setTipoAlteracaoTitulo(vo.getTipoAlteracaoTitulo());
            l.setUsuario(vo.getUsuario());
            l.setGrupoLogTitulos(vo);
        }
        return tblLogTitulos.getObjects();
    }

    /**
     * Requires a reason and a change type, then checks each row with isValidBefore, stopping at
     * the first failing row. Each failure shows its own message.
     */
    @Override
    public boolean isValidBeforeSave() {
        GrupoLogTitulos go = (GrupoLogTitulos) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(go.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Informe o motivo!");
            return false;
        }
        retValue = TextValidation.validateRequired(go.getTipoAlteracaoTitulo());
        if (!retValue) {
            DialogsHelper.showError("Informe  o Tipo de Alteração a ser realizada!");
            cmbTipoAlteracao.requestFocus();
            return false;
        }
        // The rows come from currentObject, which screenToCurrentObject has already filled with
        // the table rows stamped by getLogTitulos.
        for (LogTitulos vo : go.getLogTitulos()) {
            if (!isValidBefore(vo)) {
                return false;
            }
        }
        return retValue;
    }

    /**
     * Checks that a row has the new data its type needs. retValue holds true when data is missing,
     * and then an error is shown and false returned. Types "02" and "03", and any code not listed,
     * pass with no checks.
     */
    private boolean isValidBefore(LogTitulos vo) {
        boolean retValue = true;
        switch (vo.getTipoAlteracaoTitulo().getCodigo()) {
            case "00":
                // For "00", a row without a new due date fails. For "04", the new base due date is
                // checked the same way.
                retValue = vo.getItemLogDadosTitulo().getDataVencimentoNovo() == null;
                if (retValue) {
                    DialogsHelper.showError("Informe a Data de Vencimento Novo!");
                    return false;
                }
                break;

            case "04":
                retValue = vo.getItemLogDadosTitulo().getDataVencimentoBaseNovo() == null;
                if (retValue) {
                    DialogsHelper.showError("Informe a Data de Vencimento Novo!");
                    return false;
                }
                break;

            case "01":
                retValue = vo.getItemLogDadosTitulo().getValorNovo() == null
                        || vo.getItemLogDadosTitulo().getValorNovo().doubleValue() == 0;
                if (retValue) {
                    DialogsHelper.showError("Informe o Valor do Título Novo!");
                    return false;
                }
                // Only for titles with provisao 1, the accounting entries must sum to the new
                // value. For example, entries of 30.00 and 20.00 pass with a new value of 50.00,
                // while 30.00 and 19.99 fail.
                if (vo.getTitulo().getProvisao().equals( (short) 1)) {
                    if (validarLancamentoGerencialTitulo(vo.getItemLogDadosTitulo().getValorNovo(), vo)) {
                        DialogsHelper.showError("O somatório do valor dos Lançamentos Gerenciais não bate com o novo valor do Título: " + vo.getTitulo().toString() + "!");
                        return false;
                    }
                }

                break;

            case "02":
                break;

            case "03":
                break;

            case "05":
                retValue = vo.getItemLogDadosTitulo().getDataNova() == null;
                if (retValue) {
                    DialogsHelper.showError("Informe a Data de Emissão!");
                    return false;
                }
                break;

            case "06":
                retValue = vo.getItemLogDadosTitulo().getDataNova() == null;
                if (retValue) {
                    DialogsHelper.showError("Informe a Data de Competencia!");
                    return false;
                }
                break;

            case "07":
                retValue = vo.getItemLogDadosTitulo().getDataNova() == null;
                if (retValue) {
                    DialogsHelper.showError("Informe a Data de Entrada!");
                    return false;
                }
                break;

            // The new financial discount must be present and strictly positive, so a discount of
            // zero is rejected.
            case "08":
                retValue = vo.getItemLogDadosTitulo().getValorDescontoFincanceiroNovo() == null
                        || vo.getItemLogDadosTitulo().getValorDescontoFincanceiroNovo() <= 0;
                if (retValue) {
                    DialogsHelper.showError("Informe o Desconto do Título Novo!");
                    return false;
                }
                break;
        }
        return true;

    }

    /**
     * Saved groups cannot be changed. Only new groups are confirmed, so editing and both delete
     * actions throw.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new UnsupportedOperationException(
                "Operação não permitida!");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        throw new UnsupportedOperationException(
                "Operação não permitida!");
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        throw new UnsupportedOperationException(
                "Operação não permitida!");
    }

    /**
     * Returns true when the entries do not match, that is, when the sum of the title's accounting
     * entry values, rounded to 2 places, is not exactly equal to valorAtual. An empty entry list
     * sums to 0.0.
     */
    private boolean validarLancamentoGerencialTitulo(Double valorAtual, LogTitulos vo) {
        Double vrTotalLanc = 0.0;
        Titulo titulo = vo.getTitulo();
        for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
            vrTotalLanc = vrTotalLanc + lanc.getValor();
        }
        // Rounding the sum removes floating error from the additions. For example, 0.1 + 0.2
        // becomes 0.3 and then equals a new value of 0.3.
        vrTotalLanc = ContatoFormatUtil.arrredondarNumero(vrTotalLanc, 2);
        return !vrTotalLanc.equals(valorAtual);
    }

    /**
     * Sends the group with the logged user, financial options and company to the title service
     * operation "salvarGrupoLogTitulos". The group it returns becomes the current object.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        GrupoLogTitulos vo = (GrupoLogTitulos) currentObject;

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoLogTitulos", vo);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());

        currentObject = CoreServiceFactory.getServiceTitulo().execute(r, "salvarGrupoLogTitulos");
    }

    /**
     * Loads the change types into the combo each time the panel is shown. A service error and an
     * empty result are raised as FrameDependenceException with different messages.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbTipoAlteracao.updateComboBox();
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipo de Alteração." + e.getMessage());
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhum Tipo de Alteração encontrado. Entre em contato com o suporte técnico!");
        }

    }

    /**
     * Option ids must match the ones tested in processOption: 1 issues boletos and 2 looks up a
     * group from a log.
     */
    @Override
    public List getOptions() {
        List aux = new LinkedList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Emitir boletos"));
        aux.add(OptionMenu.newInstance().setIdOption(2).setTexto("Pesquisar Dados Titulo"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            emitirBoletos();
        } else if (option.getIdOption() == 2) {
            pesquisarDadosTit();
        }
    }

    /**
     * Collects every active boleto (ativo equal to 1) of every row's title in the current group
     * and opens BoletoTituloFrame with that list, in state 0. Rows without a title are skipped.
     */
    private void emitirBoletos() {
        GrupoLogTitulos gr = (GrupoLogTitulos) currentObject;
        LinkedList h = new LinkedList();
        for (LogTitulos l : gr.getLogTitulos()) {
            if (l.getTitulo() != null) {
                for (BoletoTitulo b : l.getTitulo().getBoletoTitulo()) {
                    if (b.getAtivo() != null && b.getAtivo() == 1) {
                        h.add(b);
                    }
                }
            }
        }
        LinkClass l = LinkClass.newInstance(BoletoTituloFrame.class).setCurrentList(h).setState(0);
        MenuDispatcher.gotToResource(l);
    }

    /**
     * Lets the user pick any LogTitulos and opens the group it belongs to. A log saved without a
     * group is reported and not loaded.
     */
    private void pesquisarDadosTit() {
        LogTitulos l = (LogTitulos) this.finder(CoreDAOFactory.getInstance().getDAOLogTitulos());
        if (l == null) {
            return;
        }
        if (l.getGrupoLogTitulos() == null) {
            DialogsHelper.showInfo("Log de titulos, não foi feito por grupo de logs.");
            return;
        }
        this.setCurrentObject(l.getGrupoLogTitulos());
        currentObjectToScreen();
    }

    /**
     * Rescales the title's accounting entries so they keep their share of the old value within the
     * new one. The shares come from the database copy of the title, and the results are written to
     * the in-memory entries. For example, entries of 60 and 40 on a title of 100 become 30 and 20
     * when the new value is 50.
     */
    private void recalcularLancamentos(LogTitulos log) {
        if (log.getItemLogDadosTitulo() != null && log.getItemLogDadosTitulo().getValorNovo() != null) {
            // The stored title is reloaded because the in-memory entries may already hold rescaled
            // values from an earlier edit. Shares computed from them would drift with every edit.
            Titulo t = getTituloOriginal(log.getTitulo());
            if (t == null) {
                DialogsHelper.showError("Erro ao carregar o Título!");
                return;
            }
            Double valorTotalLancamento = 0.0;
            int count = 0;
            for (LancamentoCtbGerencial lanCtbOld : t.getLancCtbGerencial()) {
                for (LancamentoCtbGerencial lanCtbNew : log.getTitulo().getLancCtbGerencial()) {
                    if (lanCtbOld.equals(lanCtbNew)) {
                        Double newVrLancamento = 0.0;
                        Double porcentagem = 0.0;
                        Double diferenca = 0.0;
                        // The share is taken as a percentage of the stored title value. For
                        // example, 33.33 of 100 gives 33.33%, and a new value of 10 gives 3.333,
                        // rounded to 3.33.
                        porcentagem = (lanCtbOld.getValor() * 100) / t.getValor();
                        newVrLancamento = (log.getItemLogDadosTitulo().getValorNovo() * porcentagem) / 100;
                        newVrLancamento = ContatoFormatUtil.arrredondarNumero(newVrLancamento, 2);

                        lanCtbNew.setValor(newVrLancamento);
                        valorTotalLancamento += newVrLancamento;
                        count++;
                        // no ultimo lancamento, ajusta a diferenca de arredondamento
                        if (count == log.getTitulo().getLancCtbGerencial().size()) {
                            // Once count reaches the number of in-memory entries, the last entry
                            // absorbs the rounding gap. For example, with old entries 33.33, 33.33
                            // and 33.34 and a new value of 10, each becomes 3.33 for a total of
                            // 9.99, so the last is raised by 0.01 to 3.34. A surplus is subtracted
                            // the same way.
                            if (valorTotalLancamento < log.getItemLogDadosTitulo().getValorNovo()) {
                                diferenca = log.getItemLogDadosTitulo().getValorNovo() - valorTotalLancamento;
                                lanCtbNew.setValor(ContatoFormatUtil.arrredondarNumero(diferenca + newVrLancamento, 2));

                            } else if (valorTotalLancamento > log.getItemLogDadosTitulo().getValorNovo()) {
                                diferenca = ContatoFormatUtil.arrredondarNumero(valorTotalLancamento - log.getItemLogDadosTitulo().getValorNovo(), 2);
                                lanCtbNew.setValor(ContatoFormatUtil.arrredondarNumero(newVrLancamento - diferenca, 2));
                            }
                        }
                        // Each stored entry matches at most one in-memory entry, so the inner
                        // search stops at the first equal one.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Loads the title from the database by its identificador. It returns null and shows an error
     * when the search fails.
     */
    private Titulo getTituloOriginal(Titulo t) {
        Titulo titulo = null;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTitulo().getVOClass());
            b.and().equal("identificador", t.getIdentificador());
            titulo = (Titulo) Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar o Título!");
        }
        return titulo;
    }

    /**
     * The combo can be changed only while the table is empty, because changing the type replaces
     * the table model and every row in a group must share one type.
     */
    private void habilitaDesabilitaTipoAlteracao() {
        if ((tblLogTitulos.getObjects() == null) || (tblLogTitulos.getObjects().isEmpty())) {
            cmbTipoAlteracao.setEnabled(true);
        } else {
            cmbTipoAlteracao.setEnabled(false);
        }

    }

    /**
     * Removes the selected rows and unlocks the type combo if the table is now empty.
     */
    private void removerTitulos() {
        tblLogTitulos.deleteSelectedRowsFromStandardTableModel(true);
        habilitaDesabilitaTipoAlteracao();
    }

    /**
     * Removes the selected accounting entry from the selected row's title collection and redraws
     * the entry table. It does nothing unless both a row with a title and an entry are selected.
     * The remaining entries are not rescaled here.
     */
    private void removerLancamentoGerencial() {
        LogTitulos l = (LogTitulos) tblLogTitulos.getSelectedObject();
        LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) tblLancGerencialTitulo.getSelectedObject();
        if (l == null || l.getTitulo() == null || lanc == null) {
            return;
        }
        l.getTitulo().getLancCtbGerencial().remove(lanc);
        tblLancGerencialTitulo.addRows(l.getTitulo().getLancCtbGerencial(), false);
    }

    /**
     * Looks up a change type by its code. It returns null after showing an error when the search
     * fails.
     */
    private TipoAlteracaoTitulo getTipoAlteracao(String codigo) {
        TipoAlteracaoTitulo tipoAlteracao = null;
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoAlteracaoTitulo().getVOClass());
            b.and().equal("codigo", codigo);
            tipoAlteracao = (TipoAlteracaoTitulo) Service.executeSearchUniqueResult(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao carregar o Tipo Alteração Título!");
        }
        return tipoAlteracao;
    }

    /**
     * Sets a new date on every row by shifting the title's current date by the number of days
     * typed. Type "00" shifts the due date into dataVencimentoNovo, and any other type shifts the
     * base due date into dataVencimentoBaseNovo.
     */
    private void acrescentaDiasInDataVencimento() {
        if (tblLogTitulos.getObjects() == null || tblLogTitulos.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro insira os titulos para alteração!");
            return;
        }

        // Only an empty or zero day count is rejected, so a negative count moves the dates
        // earlier.
        if ((txtNrDias.getInteger() == null) || (txtNrDias.getInteger() == 0)) {
            DialogsHelper.showError("Primeiro o numero de dias validos para alteração!");
            return;
        }
        TipoAlteracaoTitulo tipoAlteracao = (TipoAlteracaoTitulo) cmbTipoAlteracao.getSelectedItem();
        List<LogTitulos> titulos = tblLogTitulos.getObjects();

        // The shift always starts from the title's own date, not from a new date set earlier. For
        // example, a due date of the 10th with 5 days gives the 15th, and pressing the button
        // again with 5 still gives the 15th.
        for (LogTitulos t : titulos) {
            Date newDateVenc = null;
            if (ToolMethods.isEquals(tipoAlteracao.getCodigo(), "00")) {
                newDateVenc = ToolDate.nextDays(t.getTitulo().getDataVencimento(), txtNrDias.getInteger());
                t.getItemLogDadosTitulo().setDataVencimentoNovo(newDateVenc);
            } else {
                newDateVenc = ToolDate.nextDays(t.getTitulo().getDataVencimentoBase(), txtNrDias.getInteger());
                t.getItemLogDadosTitulo().setDataVencimentoBaseNovo(newDateVenc);
            }
        }
        // The rows were changed in place rather than through the table model, so the table is
        // repainted to show the new dates.
        tblLogTitulos.repaint();
        return;
    }
}
