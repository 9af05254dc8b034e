package mentor.gui.frame.gestaoprojetos.projetos;

import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;
import com.touchcomp.basementor.model.vo.LogStatusProjeto;
import com.touchcomp.basementor.model.vo.ModuloSistema;
import com.touchcomp.basementor.model.vo.MotivoDesistencia;
import com.touchcomp.basementor.model.vo.NodoModuloOrder;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementor.model.vo.ProjetoParticipante;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoSubProjetoTarefas;
import com.touchcomp.basementor.model.vo.StatusProjeto;
import com.touchcomp.basementor.model.vo.Subprojeto;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasResp;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasStat;
import com.touchcomp.basementor.model.vo.SubprojetoTarefasTempo;
import com.touchcomp.basementor.model.vo.TipoBDVersao;
import com.touchcomp.basementor.model.vo.TipoHoraRelTouch;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.logstatusprojeto.ServiceLogStatusProjetoImpl;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaContatoImpl;
import com.touchcomp.basementorservice.service.impl.statusprojeto.ServiceStatusProjetoImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoClassificacaoProjeto;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.gestaoprojetos.model.LogStatusProjetoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.LogStatusProjetoTableModel;
import mentor.gui.frame.gestaoprojetos.model.ParticipanteProjetoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.ParticipanteProjetoTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoRelPessoaContColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoRelPessoaContTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasRespColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasRespTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTableModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTempoColumnModel;
import mentor.gui.frame.gestaoprojetos.model.SubprojetoTarefasTempoTableModel;
import mentor.gui.frame.gestaoprojetos.model.VendaServicoTouchColumnModel;
import mentor.gui.frame.gestaoprojetos.model.VendaServicoTouchTableModel;
import mentor.gui.frame.gestaoprojetos.relatorios.RelatorioIndividualProjetoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Acts as its own ActionListener and ItemListener. The buttons wired in initButtons report to
 * actionPerformed, and the combos and checkbox wired in initFields report to itemStateChanged;
 * both handlers tell sources apart by comparing the event source. Buttons on the relationship,
 * participant and log tabs instead get anonymous listeners in initComponents that call the private
 * handlers further down.
 */
public class ProjetoFrame extends BasePanel implements ActionListener, ItemListener {

    /**
     * Update timestamp of the loaded project. It is not shown anywhere: currentObjectToScreen
     * copies it from the loaded Projeto, screenToCurrentObject copies it into the rebuilt one, and
     * clearScreen resets it to null so a new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private static final TLogger logger = TLogger.get(ProjetoFrame.class);
    /**
     * Status log list of the loaded project, held aside like dataAtualizacao so that
     * screenToCurrentObject can put it back on the rebuilt Projeto; clearScreen nulls it. The Logs
     * Status table is filled separately, through the Carregar button.
     */
    private List<LogStatusProjeto> logStatus;

    /**
     * The order matters. initComponents creates every widget the later steps touch, and each
     * initTable call then replaces the placeholder DefaultTableModel that initComponents installed
     * with the typed model and column model the rest of the class casts to.
     */
    public ProjetoFrame() {
        initComponents();
        initFields();
        initButtons();
        initTableSubprojeto();
        initTableSubprojetoTarefa();
        initTableTarefaResponsaveis();
        initTableDataAgendamento();
        initTableRelacionamentos();
        initTableVenda();
        initTableLogs();
        initTableParticipantes();
    }

    private void initFields() {
        // The classification combo is filled once, at construction. If the lookup fails, the
        // message is shown and the panel is still built with whatever the combo holds.
        cmbClassificacaoProjeto.setCoreBaseDAO(new DaoClassificacaoProjeto());
        try {
            cmbClassificacaoProjeto.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound e) {
            showInfo(e.getMessage());
        }
        btnCarregarLogs.setDontController();
        // Both person search panels search the same person DAO; one fills the target person of the
        // project, the other its responsible person.
        pnlPessoaAlvo.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoaResponsavel.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        // These four sources all land in itemStateChanged. The motive combo is registered too but
        // has no branch there, so its events are ignored.
        cmbOpcoesSubprojeto.addItemListener(this);
        cmbOpcoesTarefas.addItemListener(this);
        cmbMotivoDesistencia.addItemListener(this);
        chkDesistenciaProjeto.addItemListener(this);
        // The total percentage is written only by calcularPercTotalSubprojeto or by loading a
        // project, so the user cannot type into it.
        txtPercTotalSubp.setReadOnly();

        // txtDescricao1 is the header copy of the description. txtDescricaoCaretUpdate keeps it in
        // step with txtDescricao, so it is made read-only here.
        txtDescricao1.setReadOnly();

        // The withdrawal fields start disabled. habilitaDesabilitaCamposDesistencia turns them on
        // only when the checkbox is set and the panel state allows editing.
        cmbMotivoDesistencia.setEnabled(false);
        txtDataDesistencia.setEnabled(false);
        txtObsDesistencia.setEnabled(false);
    }

    /**
     * Only the buttons wired here go through actionPerformed. Its if-else chain has no final else,
     * so any button added to this list also needs a matching branch there, or its clicks do
     * nothing.
     */
    private void initButtons() {
        btnAddSubprojeto.addActionListener(this);
        btnRemoveSubprojeto.addActionListener(this);
        btnAddSubprojetoTarefas.addActionListener(this);
        btnRemoveSubprojetoTarefas.addActionListener(this);
        btnAddTarefaResponsaveis.addActionListener(this);
        btnRemoveTarefaResponsaveis.addActionListener(this);
        btnAddDataAgendamento.addActionListener(this);
        btnRemoveDataAgendamento.addActionListener(this);
        btnPopularModulos.addActionListener(this);
        btnSubprojetoParaCima.addActionListener(this);
        btnSubprojetoParaBaixo.addActionListener(this);
        btnTarefasParaCima.addActionListener(this);
        btnTarefasParaBaixo.addActionListener(this);


    }

    private void initTableSubprojeto() {
        // The anonymous model adds one behaviour to the typed table model: after any cell edit,
        // the subproject and total percentages are recomputed.
        tblSubprojeto.setModel(new SubprojetoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // super runs first so that the recomputation reads the value just written, not the
                // old one.
                super.setValueAt(aValue, row, column);
                recalcularPercSubprojeto();
            }
        });

        tblSubprojeto.setColumnModel(new SubprojetoColumnModel());
        tblSubprojeto.setReadWrite();
        tblSubprojeto.setGetOutTableLastCell(false);
        tblSubprojeto.setProcessFocusFirstCell(false);

        // Selecting a subproject drives the lower tables. Its tasks are loaded into the task
        // table, sorted in place by indice, and the relationships table is emptied.
        tblSubprojeto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent event) {
                Subprojeto sub = (Subprojeto) tblSubprojeto.getSelectedObject();
                if (sub != null) {

                    // Relationships belong to a task, so rows left from the previously selected
                    // task would not match the new subproject.
                    tblRelacionamentos.clear();

                    tblSubprojetoTarefas.addRows(ordenarListaItensTarefa(sub.getSubprojetoTarefas()), false);


                    // After the task list is swapped, the task table's current selection, if any,
                    // decides what the responsible and schedule tables show. With no task selected
                    // both are emptied, so they do not keep rows of a task from another
                    // subproject.
                    if (sub.getSubprojetoTarefas() != null) {
                        SubprojetoTarefas tar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
                        if (tar != null) {
                            // The responsibles and schedule entries come straight from the task's
                            // own lists, so rows added through the add buttons appear again when
                            // the task is reselected.
                            tblTarefaResponsaveis.addRows(tar.getResponsaveis(), false);
                            tblDataAgendamento.addRows(tar.getTemposExecucao(), false);
                        } else {
                            tblTarefaResponsaveis.clearTable();
                            tblDataAgendamento.clearTable();
                        }
                    }
                }
            }
        });
    }

    private void initTableSubprojetoTarefa() {

        tblSubprojetoTarefas.setModel(new SubprojetoTarefasTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                recalcularPercSubprojeto();
            }
        });

        tblRelacionamentos.clear();
        tblSubprojetoTarefas.setColumnModel(new SubprojetoTarefasColumnModel());
        tblSubprojetoTarefas.setReadWrite();
        tblSubprojetoTarefas.setGetOutTableLastCell(false);
        tblSubprojetoTarefas.setProcessFocusFirstCell(false);
        // Selecting a task loads its responsibles, its schedule entries and its observation text.
        // The renderer reset and the renumbering below run even when the selection is cleared.
        tblSubprojetoTarefas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
                if (subTar != null) {
                    tblTarefaResponsaveis.addRows(subTar.getResponsaveis(), false);
                    tblDataAgendamento.addRows(subTar.getTemposExecucao(), false);
                    // The caret listener on this area writes the text into the selected task. If
                    // setting the text moves the caret, it writes the same text back into this
                    // now-selected task, so the round trip changes nothing.
                    txtObservacaoTarefas.setText(subTar.getObservacao());
                }
                // On every selection event, column 1 gets a plain DefaultTableCellRenderer,
                // replacing whatever renderer SubprojetoTarefasColumnModel gave that column.
                TableColumn t = tblSubprojetoTarefas.getColumnModel().getColumn(1);
                t.setCellRenderer(new DefaultTableCellRenderer());
                // Renumbering here keeps each task's indice equal to its 1-based row position
                // after moves and additions. For example, a task added without an indice gets its
                // number the next time any task is selected.
                reordenarIndicesTarefa();

            }
        });
    }

    private void initTableTarefaResponsaveis() {
        tblTarefaResponsaveis.setModel(new SubprojetoTarefasRespTableModel(new ArrayList()));
        tblTarefaResponsaveis.setColumnModel(new SubprojetoTarefasRespColumnModel());
        // Column 2 of the responsibles table becomes a button labelled Pesquisar. The cast on the
        // next line makes the table model itself the click listener, so
        // SubprojetoTarefasRespTableModel has to implement ContatoButtonColumnListener, or
        // construction fails with ClassCastException.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblTarefaResponsaveis, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblTarefaResponsaveis.getModel());
        tblTarefaResponsaveis.setReadWrite();

    }

    private void initTableDataAgendamento() {
        tblDataAgendamento.setModel(new SubprojetoTarefasTempoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);

            }
        });
        tblDataAgendamento.setColumnModel(new SubprojetoTarefasTempoColumnModel());
        // The schedule table is editable. Its rows come from the add button and from the
        // schedule-date bulk options, and each row is a SubprojetoTarefasTempo of the selected
        // task.
        tblDataAgendamento.setReadWrite();
    }

    private void initTableRelacionamentos() {
        // Rows here are RelPessoaContatoSubProjetoTarefas links. They are added by
        // novoRelacionamento and by the protocol number field, and removed by the relationship
        // delete button.
        tblRelacionamentos.setModel(new SubprojetoRelPessoaContTableModel(new ArrayList()));
        tblRelacionamentos.setColumnModel(new SubprojetoRelPessoaContColumnModel());
        tblRelacionamentos.setReadWrite();

    }

    private void initTableVenda() {
        tblVendaTouch.setModel(new VendaServicoTouchTableModel(new ArrayList<>()));
        tblVendaTouch.setColumnModel(new VendaServicoTouchColumnModel());
        tblVendaTouch.setReadOnly();
    }

    private void initTableLogs() {
        // Filled only when the Carregar button queries the log service; loading a project does not
        // touch this table.
        tblLogStatus.setModel(new LogStatusProjetoTableModel(new ArrayList<>()));
        tblLogStatus.setColumnModel(new LogStatusProjetoColumnModel());
        tblLogStatus.setReadOnly();
    }

    private void initTableParticipantes() {
        // Participants are added by the search button, which skips people already listed, and
        // removed by the delete button. screenToCurrentObject links each row back to the project.
        tblParticipantes.setModel(new ParticipanteProjetoTableModel(new ArrayList<>()));
        tblParticipantes.setColumnModel(new ParticipanteProjetoColumnModel());
        tblParticipantes.setReadWrite();
    }

    /**
     * Builds the whole widget tree with GridBagLayout. A header row holds the identifier,
     * registration date, company and description copy. Below it a tab pane holds Informacoes,
     * Projeto, Observacoes, Desistencia, Outros, Participantes and Logs Status. The Projeto tab
     * nests split panes: subprojects above tasks on the left, and responsibles above a
     * schedule/relationship tab pane on the right.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        contatoPanel1 = new ContatoPanel();
        pnlPessoaAlvo = new SearchEntityFrame();
        pnlDatasPrevisao = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        btnPopularModulos = new ContatoButton();
        pnlPessoaResponsavel = new SearchEntityFrame();
        contatoLabel8 = new ContatoLabel();
        cmbClassificacaoProjeto = new MentorComboBox();
        cmbStatusProjeto = new MentorComboBox();
        contatoLabel9 = new ContatoLabel();
        pnlDescricoesProjeto = new ContatoPanel();
        splitMain = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        pnlSubprojetos = new ContatoPanel();
        btnSubprojetoParaCima = new ContatoButton();
        btnSubprojetoParaBaixo = new ContatoButton();
        btnAddSubprojeto = new ContatoButton();
        btnRemoveSubprojeto = new ContatoButton();
        cmbOpcoesSubprojeto = new ContatoComboBox();
        txtPercTotalSubp = new ContatoDoubleTextField();
        lblPercTotal = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblSubprojeto = new MentorTable();
        contatoPanel3 = new ContatoPanel();
        pnlTarefas = new ContatoPanel();
        btnTarefasParaCima = new ContatoButton();
        btnTarefasParaBaixo = new ContatoButton();
        btnAddSubprojetoTarefas = new ContatoButton();
        btnRemoveSubprojetoTarefas = new ContatoButton();
        cmbOpcoesTarefas = new ContatoComboBox();
        jScrollPane3 = new JScrollPane();
        tblSubprojetoTarefas = new MentorTable();
        jScrollPane4 = new JScrollPane();
        txtObservacaoTarefas = new ContatoTextArea();
        contatoLabel2 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        pnlResponsaveis = new ContatoPanel();
        btnAddTarefaResponsaveis = new ContatoButton();
        btnRemoveTarefaResponsaveis = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblTarefaResponsaveis = new MentorTable();
        contatoLabel4 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        pnlDataAgendamento = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel9 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblDataAgendamento = new MentorTable();
        btnRemoveDataAgendamento = new ContatoButton();
        btnAddDataAgendamento = new ContatoButton();
        contatoPanel10 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblRelacionamentos = new MentorTable();
        btnAddDataAgendamento1 = new ContatoButton();
        btnRemoveDataAgendamento1 = new ContatoButton();
        btnPesquisarRelacionamentos = new ContatoButton();
        txtNrProcotolo = new ContatoLongTextField();
        pnlObservacoes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel11 = new ContatoPanel();
        chkDesistenciaProjeto = new ContatoCheckBox();
        cmbMotivoDesistencia = new ContatoComboBox();
        txtDataDesistencia = new ContatoDateTextField();
        jScrollPane8 = new JScrollPane();
        txtObsDesistencia = new ContatoTextArea();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        contatoPanel12 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblVendaTouch = new MentorTable();
        contatoPanel13 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnPesquisarParticipante = new ContatoSearchButton();
        btnRemoverParticipante = new ContatoDeleteButton();
        jScrollPane10 = new JScrollPane();
        tblParticipantes = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        jScrollPane11 = new JScrollPane();
        tblLogStatus = new ContatoTable();
        btnCarregarLogs = new ContatoSearchButton();
        txtDescricao1 = new ContatoTextField();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        // Inside contatoPanel1 the rows run by gridy: description at 1 and 2, classification at 3
        // and 4, status at 5 and 6, forecast dates at 7, responsible person at 9 and target person
        // at 10.
        pnlPessoaAlvo.setBorder(javax.swing.BorderFactory.createTitledBorder("Empresa/Pessoa Alvo"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlPessoaAlvo, gridBagConstraints);

        pnlDatasPrevisao.setBorder(javax.swing.BorderFactory.createTitledBorder("Data de Previsão"));
        pnlDatasPrevisao.setMinimumSize(new java.awt.Dimension(270, 70));
        pnlDatasPrevisao.setPreferredSize(new java.awt.Dimension(270, 70));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasPrevisao.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlDatasPrevisao.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatasPrevisao.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDatasPrevisao.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        contatoPanel1.add(pnlDatasPrevisao, gridBagConstraints);

        lblDescricao.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new java.awt.Dimension(500, 25));
        txtDescricao.setPreferredSize(new java.awt.Dimension(500, 25));

        // Every caret move in the description copies its text to the read-only header field
        // txtDescricao1.
        txtDescricao.addCaretListener(new javax.swing.event.CaretListener() {

            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        // Popular Modulos sits in the same grid row as the classification label. Its click reaches
        // populaCamposPorModulos through actionPerformed.
        btnPopularModulos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPopularModulos.setText("Popular Modulos");
        btnPopularModulos.setMinimumSize(new java.awt.Dimension(133, 20));
        btnPopularModulos.setPreferredSize(new java.awt.Dimension(160, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(btnPopularModulos, gridBagConstraints);

        pnlPessoaResponsavel.setBorder(javax.swing.BorderFactory.createTitledBorder("Pessoa Responsável"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlPessoaResponsavel, gridBagConstraints);

        contatoLabel8.setText("Classificação Projeto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        cmbClassificacaoProjeto.setMinimumSize(new java.awt.Dimension(300, 30));
        cmbClassificacaoProjeto.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel1.add(cmbClassificacaoProjeto, gridBagConstraints);

        cmbStatusProjeto.setMinimumSize(new java.awt.Dimension(300, 30));
        cmbStatusProjeto.setPreferredSize(new java.awt.Dimension(300, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbStatusProjeto, gridBagConstraints);

        contatoLabel9.setText("Status Projeto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel8.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Informacoes", contatoPanel8);

        // This fixed divider position is only a starting value; afterShow moves it relative to the
        // main frame width.
        splitMain.setDividerLocation(1000);

        // Vertical split: the subproject list is the top component and the task list the bottom
        // one.
        contatoSplitPane1.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        contatoLabel1.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel1.setText("Subprojetos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        pnlSubprojetos.setMinimumSize(new java.awt.Dimension(250, 200));
        pnlSubprojetos.setPreferredSize(new java.awt.Dimension(250, 200));

        btnSubprojetoParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnSubprojetoParaCima.setMinimumSize(new java.awt.Dimension(35, 20));
        btnSubprojetoParaCima.setPreferredSize(new java.awt.Dimension(35, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnSubprojetoParaCima, gridBagConstraints);

        btnSubprojetoParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnSubprojetoParaBaixo.setMinimumSize(new java.awt.Dimension(35, 20));
        btnSubprojetoParaBaixo.setPreferredSize(new java.awt.Dimension(35, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnSubprojetoParaBaixo, gridBagConstraints);

        btnAddSubprojeto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddSubprojeto.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddSubprojeto.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnAddSubprojeto, gridBagConstraints);

        btnRemoveSubprojeto.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveSubprojeto.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveSubprojeto.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(btnRemoveSubprojeto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(cmbOpcoesSubprojeto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        pnlSubprojetos.add(txtPercTotalSubp, gridBagConstraints);

        lblPercTotal.setText("%(total)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 2, 0, 0);
        pnlSubprojetos.add(lblPercTotal, gridBagConstraints);

        // Placeholder model with four empty rows, which initTableSubprojeto replaces right after
        // initComponents returns. The other tables below get placeholders of the same shape,
        // swapped out the same way by their initTable methods.
        tblSubprojeto.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblSubprojeto);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 5);
        pnlSubprojetos.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(pnlSubprojetos, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        pnlTarefas.setMinimumSize(new java.awt.Dimension(400, 300));
        pnlTarefas.setPreferredSize(new java.awt.Dimension(400, 300));

        btnTarefasParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnTarefasParaCima.setMinimumSize(new java.awt.Dimension(35, 20));
        btnTarefasParaCima.setPreferredSize(new java.awt.Dimension(35, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTarefas.add(btnTarefasParaCima, gridBagConstraints);

        btnTarefasParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnTarefasParaBaixo.setMinimumSize(new java.awt.Dimension(35, 20));
        btnTarefasParaBaixo.setPreferredSize(new java.awt.Dimension(35, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTarefas.add(btnTarefasParaBaixo, gridBagConstraints);

        btnAddSubprojetoTarefas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddSubprojetoTarefas.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddSubprojetoTarefas.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTarefas.add(btnAddSubprojetoTarefas, gridBagConstraints);

        btnRemoveSubprojetoTarefas.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveSubprojetoTarefas.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveSubprojetoTarefas.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTarefas.add(btnRemoveSubprojetoTarefas, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlTarefas.add(cmbOpcoesTarefas, gridBagConstraints);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(23, 180));

        tblSubprojetoTarefas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblSubprojetoTarefas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 3, 5);
        pnlTarefas.add(jScrollPane3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(23, 96));

        txtObservacaoTarefas.setColumns(20);
        txtObservacaoTarefas.setRows(5);

        // Each caret move copies the whole observation text into the selected task, so there is no
        // separate save step for it. With no task selected, the text is not stored.
        txtObservacaoTarefas.addCaretListener(new javax.swing.event.CaretListener() {

            @Override
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtObservacaoTarefasCaretUpdate(evt);
            }
        });
        jScrollPane4.setViewportView(txtObservacaoTarefas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 5, 5);
        pnlTarefas.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(pnlTarefas, gridBagConstraints);

        contatoLabel2.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel2.setText("Tarefas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane1, gridBagConstraints);

        splitMain.setLeftComponent(contatoPanel6);

        contatoSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        pnlResponsaveis.setMinimumSize(new java.awt.Dimension(300, 300));
        pnlResponsaveis.setPreferredSize(new java.awt.Dimension(300, 300));

        btnAddTarefaResponsaveis.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddTarefaResponsaveis.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddTarefaResponsaveis.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlResponsaveis.add(btnAddTarefaResponsaveis, gridBagConstraints);

        btnRemoveTarefaResponsaveis.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveTarefaResponsaveis.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveTarefaResponsaveis.setPreferredSize(new java.awt.Dimension(100, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlResponsaveis.add(btnRemoveTarefaResponsaveis, gridBagConstraints);

        tblTarefaResponsaveis.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblTarefaResponsaveis);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 3, 5);
        pnlResponsaveis.add(jScrollPane5, gridBagConstraints);

        contatoLabel4.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel4.setText("Responsáveis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlResponsaveis.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlResponsaveis, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel4);

        contatoLabel3.setForeground(new java.awt.Color(0, 102, 255));
        contatoLabel3.setText("Agendamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LAST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        pnlDataAgendamento.setMinimumSize(new java.awt.Dimension(300, 200));
        pnlDataAgendamento.setPreferredSize(new java.awt.Dimension(300, 200));

        tblDataAgendamento.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblDataAgendamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 5, 5);
        contatoPanel9.add(jScrollPane6, gridBagConstraints);

        btnRemoveDataAgendamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveDataAgendamento.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveDataAgendamento.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(btnRemoveDataAgendamento, gridBagConstraints);

        btnAddDataAgendamento.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddDataAgendamento.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddDataAgendamento.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel9.add(btnAddDataAgendamento, gridBagConstraints);

        contatoTabbedPane2.addTab("Agendamentos", contatoPanel9);

        tblRelacionamentos.setModel(new javax.swing.table.DefaultTableModel(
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
        // Right clicks on the relationships table open a popup with the Abrir Relacionamento item.
        tblRelacionamentos.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblRelacionamentosMouseClicked(evt);
            }
        });
        jScrollPane7.setViewportView(tblRelacionamentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 5, 5);
        contatoPanel10.add(jScrollPane7, gridBagConstraints);

        btnAddDataAgendamento1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAddDataAgendamento1.setMinimumSize(new java.awt.Dimension(50, 20));
        btnAddDataAgendamento1.setPreferredSize(new java.awt.Dimension(50, 20));
        // The add and remove buttons of the relationships tab have their own listeners, so they
        // bypass actionPerformed. Add builds a new relationship through the relationship form, and
        // remove deletes the selected link rows.
        btnAddDataAgendamento1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddDataAgendamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(btnAddDataAgendamento1, gridBagConstraints);

        btnRemoveDataAgendamento1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveDataAgendamento1.setMinimumSize(new java.awt.Dimension(50, 20));
        btnRemoveDataAgendamento1.setPreferredSize(new java.awt.Dimension(50, 20));
        btnRemoveDataAgendamento1.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveDataAgendamento1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(btnRemoveDataAgendamento1, gridBagConstraints);

        btnPesquisarRelacionamentos.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarRelacionamentos.setMinimumSize(new java.awt.Dimension(50, 20));
        btnPesquisarRelacionamentos.setPreferredSize(new java.awt.Dimension(50, 20));
        // Pesquisar lets the user pick existing relationships for the selected task through a
        // finder.
        btnPesquisarRelacionamentos.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarRelacionamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel10.add(btnPesquisarRelacionamentos, gridBagConstraints);

        // Losing focus and pressing Enter both run the same protocol lookup, so a typed number is
        // applied however the user leaves the field.
        txtNrProcotolo.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtNrProcotoloFocusLost(evt);
            }
        });
        txtNrProcotolo.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNrProcotoloKeyPressed(evt);
            }
        });
        // Added with default constraints, so it takes the next free cell to the right of the
        // buttons.
        contatoPanel10.add(txtNrProcotolo, new GridBagConstraints());

        contatoTabbedPane2.addTab("Relacionamentos", contatoPanel10);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDataAgendamento.add(contatoTabbedPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(pnlDataAgendamento, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel7.add(contatoSplitPane2, gridBagConstraints);

        splitMain.setRightComponent(contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDescricoesProjeto.add(splitMain, gridBagConstraints);

        contatoTabbedPane1.addTab("Projeto", pnlDescricoesProjeto);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        pnlObservacoes.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observacoes", pnlObservacoes);

        chkDesistenciaProjeto.setText("Desistencia do Projeto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(chkDesistenciaProjeto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(cmbMotivoDesistencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        contatoPanel11.add(txtDataDesistencia, gridBagConstraints);

        jScrollPane8.setPreferredSize(new java.awt.Dimension(600, 150));

        txtObsDesistencia.setColumns(20);
        txtObsDesistencia.setRows(5);
        txtObsDesistencia.setPreferredSize(new java.awt.Dimension(500, 94));
        jScrollPane8.setViewportView(txtObsDesistencia);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel11.add(jScrollPane8, gridBagConstraints);

        contatoLabel5.setText("Motivo Desistência");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Observacoes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel11.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 14, 0, 0);
        contatoPanel11.add(contatoLabel7, gridBagConstraints);

        contatoTabbedPane1.addTab("Desistencia", contatoPanel11);

        tblVendaTouch.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane9.setViewportView(tblVendaTouch);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 5, 5);
        contatoPanel12.add(jScrollPane9, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel12);

        // The participant buttons also use their own listeners, outside actionPerformed.
        btnPesquisarParticipante.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarParticipanteActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnPesquisarParticipante, new GridBagConstraints());

        btnRemoverParticipante.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverParticipanteActionPerformed(evt);
            }
        });
        contatoPanel14.add(btnRemoverParticipante, new GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel13.add(contatoPanel14, gridBagConstraints);

        tblParticipantes.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane10.setViewportView(tblParticipantes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel13.add(jScrollPane10, gridBagConstraints);

        contatoTabbedPane1.addTab("Participantes", contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        contatoPanel15.add(contatoPanel16, gridBagConstraints);

        tblLogStatus.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane11.setViewportView(tblLogStatus);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        contatoPanel15.add(jScrollPane11, gridBagConstraints);

        btnCarregarLogs.setText("Carregar");
        // Carregar fetches the project's status logs on demand through
        // btnCarregarLogsActionPerformed.
        btnCarregarLogs.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCarregarLogsActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel15.add(btnCarregarLogs, gridBagConstraints);

        contatoTabbedPane1.addTab("Logs Status", contatoPanel15);

        // The tab pane fills the rows below the header and takes all spare space, with weights of
        // 1.0 in both directions.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        // Header copy of the description, placed in row 1 after the company field; initFields
        // makes it read-only.
        txtDescricao1.setMinimumSize(new java.awt.Dimension(300, 25));
        txtDescricao1.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtDescricao1, gridBagConstraints);
    }

    private void txtObservacaoTarefasCaretUpdate(javax.swing.event.CaretEvent evt) {
        txtObservacaoTarefasCaretUpdate();
    }

    /**
     * Copies the full text on every caret update, so the header field stays in step with typing.
     */
    private void txtDescricaoCaretUpdate(javax.swing.event.CaretEvent evt) {
        txtDescricao1.setText(txtDescricao.getText());
    }

    private void btnPesquisarRelacionamentosActionPerformed(java.awt.event.ActionEvent evt) {
        pesquisarRelacionamentos();
    }

    private void btnRemoveDataAgendamento1ActionPerformed(java.awt.event.ActionEvent evt) {
        removerRelacionamento();
    }

    /**
     * A service failure while preparing the new relationship is logged and shown as an error
     * instead of propagating out of the button handler.
     */
    private void btnAddDataAgendamento1ActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            novoRelacionamento();
        } catch (ExceptionService ex) {
            Logger.getLogger(ProjetoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void tblRelacionamentosMouseClicked(java.awt.event.MouseEvent evt) {
        // BUTTON3 is the secondary mouse button, so only a right click opens the popup.
        if (evt.getButton() == java.awt.event.MouseEvent.BUTTON3) {
            showRelacionamentoPessoa(evt);
        }
    }

    private void txtNrProcotoloFocusLost(java.awt.event.FocusEvent evt) {
        // Losing focus runs the lookup even without Enter. When a protocol is found the field is
        // cleared, so a later focus loss finds no text and does nothing. When it is not found the
        // text stays, and each focus loss tries it again.
        txtNrProcotoloKeyPressed();
    }

    private void txtNrProcotoloKeyPressed(java.awt.event.KeyEvent evt) {
        // Only Enter triggers the lookup; other keys just keep editing the number.
        if (isEquals(evt.getKeyCode(), KeyEvent.VK_ENTER)) {
            txtNrProcotoloKeyPressed();
        }
    }

    private void btnRemoverParticipanteActionPerformed(java.awt.event.ActionEvent evt) {
        // Removes the selected participant rows from the table. The removal reaches the saved
        // project because screenToCurrentObject reads tblParticipantes.getObjects.
        tblParticipantes.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnPesquisarParticipanteActionPerformed(java.awt.event.ActionEvent evt) {
        btnPesquisarParticipanteActionPerformed();
    }

    private void btnCarregarLogsActionPerformed(java.awt.event.ActionEvent evt) {
        btnCarregarLogsActionPerformed();
    }
    // Variables declaration - do not modify
    private ContatoButton btnAddDataAgendamento;
    private ContatoButton btnAddDataAgendamento1;
    private ContatoButton btnAddSubprojeto;
    private ContatoButton btnAddSubprojetoTarefas;
    private ContatoButton btnAddTarefaResponsaveis;
    private ContatoSearchButton btnCarregarLogs;
    private ContatoSearchButton btnPesquisarParticipante;
    private ContatoButton btnPesquisarRelacionamentos;
    private ContatoButton btnPopularModulos;
    private ContatoButton btnRemoveDataAgendamento;
    private ContatoButton btnRemoveDataAgendamento1;
    private ContatoButton btnRemoveSubprojeto;
    private ContatoButton btnRemoveSubprojetoTarefas;
    private ContatoButton btnRemoveTarefaResponsaveis;
    private ContatoDeleteButton btnRemoverParticipante;
    private ContatoButton btnSubprojetoParaBaixo;
    private ContatoButton btnSubprojetoParaCima;
    private ContatoButton btnTarefasParaBaixo;
    private ContatoButton btnTarefasParaCima;
    private ContatoCheckBox chkDesistenciaProjeto;
    private MentorComboBox cmbClassificacaoProjeto;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbOpcoesSubprojeto;
    private ContatoComboBox cmbOpcoesTarefas;
    private MentorComboBox cmbStatusProjeto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel16;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPercTotal;
    private ContatoPanel pnlDataAgendamento;
    private ContatoPanel pnlDatasPrevisao;
    private ContatoPanel pnlDescricoesProjeto;
    private ContatoPanel pnlObservacoes;
    private SearchEntityFrame pnlPessoaAlvo;
    private SearchEntityFrame pnlPessoaResponsavel;
    private ContatoPanel pnlResponsaveis;
    private ContatoPanel pnlSubprojetos;
    private ContatoPanel pnlTarefas;
    private ContatoSplitPane splitMain;
    private MentorTable tblDataAgendamento;
    private ContatoTable tblLogStatus;
    private ContatoTable tblParticipantes;
    private MentorTable tblRelacionamentos;
    private MentorTable tblSubprojeto;
    private MentorTable tblSubprojetoTarefas;
    private MentorTable tblTarefaResponsaveis;
    private MentorTable tblVendaTouch;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricao1;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrProcotolo;
    private ContatoTextArea txtObsDesistencia;
    private ContatoTextArea txtObservacao;
    private ContatoTextArea txtObservacaoTarefas;
    private ContatoDoubleTextField txtPercTotalSubp;

    @Override
    public void currentObjectToScreen() {
        // Without a current object nothing happens, and the screen keeps what it showed. Otherwise
        // the Projeto is spread over the widgets and tables, with its subprojects sorted by indice
        // on the way.
        if (currentObject != null) {

            Projeto vo = (Projeto) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();
            txtDescricao.setText(vo.getDescricao());
            txtDescricao1.setText(vo.getDescricao());
            pnlPessoaAlvo.setCurrentObject(vo.getPessoa());
            pnlPessoaAlvo.currentObjectToScreen();
            // ordenarListaItens sorts the project's subproject list in place, so the entity's list
            // order changes too, not only the table's.
            tblSubprojeto.addRows(ordenarListaItens(vo.getSubprojetos()), false);
            // The stored total percentage is shown as saved. It is recomputed only when a cell
            // edit, an option or a removal triggers recalcularPercSubprojeto.
            txtPercTotalSubp.setDouble(vo.getPercentualTotal());
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            txtObservacao.setText(vo.getObservacao());
            chkDesistenciaProjeto.setSelectedFlag(vo.getDesistenciaProjeto());
            pnlPessoaResponsavel.setAndShowCurrentObject(vo.getPessoaResponsavel());
            cmbClassificacaoProjeto.setSelectedItem(vo.getClassificacaoProjeto());
            // Runs after the checkbox flag is set, so the enabled state matches the loaded
            // withdrawal flag and the current panel state.
            habilitaDesabilitaCamposDesistencia();

            // The withdrawal details are shown only when the flag is 1; otherwise the fields are
            // cleared.
            if (isEquals(vo.getDesistenciaProjeto(), (short) 1)) {
                cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
                txtDataDesistencia.setCurrentDate(vo.getDataDesistencia());
                txtObsDesistencia.setText(vo.getObsDesistencia());
            } else {
                cmbMotivoDesistencia.setSelectedItem(null);
                txtDataDesistencia.setCurrentDate(null);
                txtObsDesistencia.setText(null);
            }

            // Participants go to their table. The status log list is kept in logStatus instead, so
            // it can be carried into the rebuilt object on save.
            tblParticipantes.addRows(vo.getParticipantesProjeto(), false);
            logStatus = vo.getLogsProjeto();
            cmbStatusProjeto.setSelectedItem(vo.getStatusProjeto());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh Projeto on every call instead of updating the loaded one, so only the
        // fields set below survive. That is why dataAtualizacao and logStatus are copied from the
        // fields kept at load time.
        Projeto vo = new Projeto();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setPessoa((Pessoa) pnlPessoaAlvo.getCurrentObject());
        // getSubprojetosToObject also sets the parent reference on every subproject, task,
        // responsible and schedule entry, pointing the graph at this new Projeto.
        vo.setSubprojetos(getSubprojetosToObject(vo));
        vo.setPercentualTotal(txtPercTotalSubp.getDouble());
        vo.setDataInicial(txtDataInicial.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        vo.setDesistenciaProjeto(chkDesistenciaProjeto.isSelectedFlag());
        vo.setClassificacaoProjeto((ClassificacaoProjeto) cmbClassificacaoProjeto.getSelectedItem());
        vo.setPessoaResponsavel((Pessoa) pnlPessoaResponsavel.getCurrentObject());

        // Re-evaluates which fields are enabled, from the current checkbox and panel state, before
        // the withdrawal details are read.
        habilitaDesabilitaCamposDesistencia();

        // Withdrawal motive, date and notes are copied only when the flag is 1. With the box
        // unchecked they stay unset on the new object, even if the widgets still hold values.
        if (isEquals(vo.getDesistenciaProjeto(), (short) 1)) {
            vo.setMotivoDesistencia((MotivoDesistencia) cmbMotivoDesistencia.getSelectedItem());
            vo.setDataDesistencia(txtDataDesistencia.getCurrentDate());
            vo.setObsDesistencia(txtObsDesistencia.getText());
        }

        vo.setParticipantesProjeto(tblParticipantes.getObjects());
        // Each participant row points back to the new Projeto. getParticipantesProjeto must be
        // non-null here, because forEach is called on it directly.
        vo.getParticipantesProjeto().forEach(i -> i.setProjeto(vo));
        // The logged user is recorded as the last one to change the project.
        vo.setUsuarioUltAlteracao(this.getLoggedUsuario());
        vo.setLogsProjeto(logStatus);
        vo.setStatusProjeto((StatusProjeto) cmbStatusProjeto.getSelectedItem());

        currentObject = vo;
    }

    private List<Subprojeto> getSubprojetosToObject(Projeto vo) {
        // Walks the table's subprojects and sets the back reference at each of the three levels
        // below the project. Every subproject's task list, and every task's responsible and
        // schedule lists, must be non-null, because they are iterated directly.
        for (Object o : tblSubprojeto.getObjects()) {
            Subprojeto s = (Subprojeto) o;
            s.setProjeto(vo);
            for (SubprojetoTarefas t : s.getSubprojetoTarefas()) {
                t.setSubprojeto(s);
                for (SubprojetoTarefasResp r : t.getResponsaveis()) {
                    r.setSubprojetoTarefas(t);
                }
                for (SubprojetoTarefasTempo st : t.getTemposExecucao()) {
                    st.setSubprojetoTarefas(t);
                }
            }
        }
        // Returns tblSubprojeto.getObjects() again. The loop above only updated references on
        // those objects; it did not build a new list.
        return tblSubprojeto.getObjects();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        Projeto vo = (Projeto) toClone;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("itemPedido.verbaVendaRepItem.itemPedido");
        vo = (Projeto) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);
        for (Subprojeto s : vo.getSubprojetos()) {
            for (SubprojetoTarefas tarefas : s.getSubprojetoTarefas()) {
            }
        }
        return vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this panel goes through the project DAO from the core factory.
        return CoreDAOFactory.getInstance().getDAOProjeto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the description field.
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source. The move buttons renumber right after moving, so each indice
        // matches the new row position; ordenarListaItens restores that order on the next load.
        if (e.getSource().equals(btnAddSubprojeto)) {
            addSubprojeto();
        } else if (e.getSource().equals(btnRemoveSubprojeto)) {
            removeSubprojeto();
        } else if (e.getSource().equals(btnAddSubprojetoTarefas)) {
            addTarefas();
        } else if (e.getSource().equals(btnRemoveSubprojetoTarefas)) {
            removeTarefas();
        } else if (e.getSource().equals(btnAddTarefaResponsaveis)) {
            addResponsaveis();
        } else if (e.getSource().equals(btnRemoveTarefaResponsaveis)) {
            removeResponsaveis();
        } else if (e.getSource().equals(btnAddDataAgendamento)) {
            addDataAgendamento();
        } else if (e.getSource().equals(btnRemoveDataAgendamento)) {
            removeDataAgendamento();
        } else if (e.getSource().equals(btnPopularModulos)) {
            populaCamposPorModulos();
        } else if (e.getSource().equals(btnSubprojetoParaCima)) {
            subprojetoParaCima();
            reordenarIndices();
        } else if (e.getSource().equals(btnSubprojetoParaBaixo)) {
            subprojetoParaBaixo();
            reordenarIndices();
        } else if (e.getSource().equals(btnTarefasParaCima)) {
            tarefaParaCima();
            reordenarIndicesTarefa();
        } else if (e.getSource().equals(btnTarefasParaBaixo)) {
            tarefaParaBaixo();
            reordenarIndicesTarefa();
        }

    }

    private void addSubprojeto() {
        // A new subproject takes the project's start date and the next position: with three rows
        // already present, indice becomes 4.
        Subprojeto subp = new Subprojeto();
        subp.setDataInicial(txtDataInicial.getCurrentDate());
        Integer numLinha = tblSubprojeto.getObjects().size() + 1;
        subp.setIndice(numLinha);
        tblSubprojeto.addRow(subp);

    }

    private void removeSubprojeto() {
        // Removing subprojects changes the average behind the total percentage, so the percentages
        // are recomputed at once.
        tblSubprojeto.deleteSelectedRowsFromStandardTableModel();
        recalcularPercSubprojeto();
    }

    private void subprojetoParaCima() {
        // Moves the selected subproject up one place by removing it from the model list and
        // inserting it at the previous index, so row 2 becomes row 1. Row 0 cannot move, and no
        // selection gives -1; the row > 0 test skips both. The selection follows the moved row.
        int row = tblSubprojeto.getSelectedRow();
        StandardTableModel m = (StandardTableModel) tblSubprojeto.getModel();
        if (row > 0) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row - 1, o);
            // The model list was changed directly, so refresh is needed for the table to show the
            // new order.
            m.refresh();
            setSelectionInTableSubprojetos(row - 1);
        }
    }

    private void tarefaParaCima() {
        // Same move as subprojetoParaCima, applied to the task list: the selected task swaps
        // places with the one above it, and the selection follows it.
        int row = tblSubprojetoTarefas.getSelectedRow();
        StandardTableModel m = (StandardTableModel) tblSubprojetoTarefas.getModel();
        if (row > 0) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row - 1, o);
            m.refresh();
            setSelectionInTableTarefas(row - 1);
        }
    }

    /**
     * The view row is converted to a model row before moving. With no selection the result is -1,
     * which the bound test rejects.
     */
    private void tarefaParaBaixo() {
        int row = tblSubprojetoTarefas.convertRowIndexToModel(tblSubprojetoTarefas.getSelectedRow());
        StandardTableModel m = (StandardTableModel) tblSubprojetoTarefas.getModel();
        // The upper bound stops the last row. With five rows, row 4 fails the test 4 < 4 and stays
        // put, while row 3 moves to 4.
        if (row >= 0 && row < m.getRowCount() - 1) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row + 1, o);
            m.refresh();
            setSelectionInTableTarefas(row + 1);
        }
    }

    private void subprojetoParaBaixo() {
        // Mirror of tarefaParaBaixo for subprojects: converts the view row to a model row, then
        // moves it down one place unless it is already last or nothing is selected.
        int row = tblSubprojeto.convertRowIndexToModel(tblSubprojeto.getSelectedRow());
        StandardTableModel m = (StandardTableModel) tblSubprojeto.getModel();
        if (row >= 0 && row < m.getRowCount() - 1) {
            List list = m.getObjects();
            Object o = list.remove(row);
            list.add(row + 1, o);
            m.refresh();
            setSelectionInTableSubprojetos(row + 1);
        }
    }

    private void setSelectionInTableSubprojetos(int i) {
        // Selects exactly row i in the table's existing selection model and sets that model again;
        // the cast requires a DefaultListSelectionModel. The selection change fires the subproject
        // listener, which reloads the task table.
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) tblSubprojeto.getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        tblSubprojeto.setSelectionModel(selectionModel);

    }

    private void setSelectionInTableTarefas(int i) {
        // Same as setSelectionInTableSubprojetos, for the task table. The selection change fires
        // the task listener, which reloads the responsibles and schedule and renumbers the task
        // indices.
        DefaultListSelectionModel selectionModel = (DefaultListSelectionModel) tblSubprojetoTarefas.getSelectionModel();
        selectionModel.setSelectionInterval(i, i);
        tblSubprojetoTarefas.setSelectionModel(selectionModel);

    }

    private void addTarefas() {
        // A task can only be added under a selected subproject. The new task gets its parent
        // reference and goes into the subproject's own list, and the whole list is handed back to
        // the task table. Its indice stays unset until the next renumbering.
        Subprojeto sub = (Subprojeto) tblSubprojeto.getSelectedObject();
        if (sub == null) {
            DialogsHelper.showInfo("Primeiro selecione um Subprojeto.");
            return;
        }
        SubprojetoTarefas Tar = new SubprojetoTarefas();
        Tar.setSubprojeto(sub);
        sub.getSubprojetoTarefas().add(Tar);
        tblSubprojetoTarefas.addRows(sub.getSubprojetoTarefas(), false);
    }

    private void removeTarefas() {
        tblSubprojetoTarefas.deleteSelectedRowsFromStandardTableModel();

    }

    private void addResponsaveis() {
        // Same pattern one level down. The new responsible is linked to the selected task and
        // appended to its list, and the task's full list is reloaded into the responsibles table.
        SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (subTar == null) {
            DialogsHelper.showInfo("Primeiro selecione uma Tarefa.");
            return;
        }
        SubprojetoTarefasResp Resp = new SubprojetoTarefasResp();
        Resp.setSubprojetoTarefas(subTar);
        subTar.getResponsaveis().add(Resp);
        tblTarefaResponsaveis.addRows(subTar.getResponsaveis(), false);
    }

    private void removeResponsaveis() {
        tblTarefaResponsaveis.deleteSelectedRowsFromStandardTableModel();
    }

    private void addDataAgendamento() {
        // Adds an empty schedule entry to the selected task and reloads that task's full schedule
        // list into its table. Without a selected task, only a message is shown.
        SubprojetoTarefas subTar = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (subTar == null) {
            DialogsHelper.showInfo("Primeiro selecione um Subprojeto.");
            return;
        }
        SubprojetoTarefasTempo TarTemp = new SubprojetoTarefasTempo();
        TarTemp.setSubprojetoTarefas(subTar);
        subTar.getTemposExecucao().add(TarTemp);
        tblDataAgendamento.addRows(subTar.getTemposExecucao(), false);
    }

    private void removeDataAgendamento() {
        tblDataAgendamento.deleteSelectedRowsFromStandardTableModel();
    }

    private void populaCamposPorModulos() {
        // The finder is given a filter of desativado equal to 0, and the user picks modules from
        // it. Each picked module becomes one subproject, and each of its NodoModuloOrder entries
        // becomes one task.
        List<ModuloSistema> moduloSistema = FinderFrame.find(DAOFactory.getInstance().getModuloSistemaDAO(), Arrays.asList(new BaseFilter("desativado", EnumConstantsCriteria.EQUAL, (short) 0)));
        List toAdd = new LinkedList();
        // Numbering continues after the rows already present: with three subprojects and two
        // picked modules, the new subprojects get indices 4 and 5.
        Integer indiceSubProjeto = tblSubprojeto.getObjects().size();
        Integer indiceSubProjetoTarefa = 0;
        for (ModuloSistema modulo : moduloSistema) {
            Subprojeto sub = new Subprojeto();
            sub.setDescricao(modulo.getDescricao());
            sub.setIndice(++indiceSubProjeto);
            // Task numbering restarts for each module from the new subproject's current task
            // count, so its tasks run 1, 2, 3 and so on when that list starts empty.
            indiceSubProjetoTarefa = sub.getSubprojetoTarefas().size();
            for (NodoModuloOrder nodo : modulo.getNodoModuloOrder()) {
                SubprojetoTarefas tarefa = new SubprojetoTarefas();
                // The node identifier stored in idNodo is what option 9, Setar Status por Nodo,
                // later matches against the ids the user types.
                tarefa.setIdNodo(nodo.getNodoModulo().getNodo().getIdentificador());
                tarefa.setDescricaoTarefa(nodo.getNodoModulo().toString());
                tarefa.setSubprojeto(sub);
                tarefa.setIndice(++indiceSubProjetoTarefa);
                sub.getSubprojetoTarefas().add(tarefa);
            }
            toAdd.add(sub);
        }
        tblSubprojeto.addRows(toAdd, true);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Projeto vo = (Projeto) currentObject;

        retValue = TextValidation.validateRequired(vo.getClassificacaoProjeto());
        if (!retValue) {
            cmbClassificacaoProjeto.requestFocus();
            DialogsHelper.showError("Campo Classificação Projeto é obrigatório.");
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getStatusProjeto());
        if (!retValue) {
            cmbStatusProjeto.requestFocus();
            DialogsHelper.showError("Campo Status Projeto é obrigatório.");
            return false;
        }

        // A withdrawn project takes a different path. Its date, motive and notes are required, and
        // the checks in the else branch are skipped: description, target person, subprojects,
        // dates and tasks.
        if (chkDesistenciaProjeto.isSelected()) {
            retValue = TextValidation.validateRequired(vo.getDataDesistencia());
            if (!retValue) {
                txtDataDesistencia.requestFocus();
                DialogsHelper.showError("Campo Data da Desistência é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getMotivoDesistencia());
            if (!retValue) {
                cmbMotivoDesistencia.requestFocus();
                DialogsHelper.showError("Campo Motivo Desistência é obrigatório.");
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getObsDesistencia());
            // validateRequired fails first for a missing note, so length() is only reached for a
            // note that is present. A 9-character note is refused; a 10-character one passes.
            if ((!retValue) || (vo.getObsDesistencia().length() < 10)) {
                txtObsDesistencia.requestFocus();
                DialogsHelper.showError("Campo Observações da guia Desistência é obrigatório e deve ter ao menos 10 caracteres.");
                return false;
            }
        } else {
            retValue = TextValidation.validateRequired(vo.getDescricao());
            if (!retValue) {
                DialogsHelper.showError("Campo Descrição é obrigatório.");
                txtDescricao.requestFocus();
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Campo Pessoa Alvo é obrigatório.");
                pnlPessoaAlvo.requestFocus();
                return false;
            }

            // At least one subproject is required; an empty table fails here, before any
            // per-subproject check runs.
            if (vo.getSubprojetos() == null || vo.getSubprojetos().isEmpty()) {
                DialogsHelper.showError("Adicione pelo menos um Subprojeto.");
                return false;
            }

            retValue = TextValidation.validateRequired(vo.getDataInicial());
            if (!retValue) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Campo Data Inicial é obrigatório.");
                return false;
            }

            // The end date is optional. When given, before() is strict, so an end date equal to
            // the start passes and only an earlier one fails.
            if (vo.getDataFinal() != null) {

                if ((vo.getDataFinal().before(vo.getDataInicial()))) {
                    DialogsHelper.showError("Data Final nao pode ser menor que a data inicial.");
                    return false;
                }

            }

            // validarAtendimentos shows its own message, so this branch only returns.
            if (!validarAtendimentos(vo)) {
                return false;
            }
        }

        return retValue;
    }

    @Override
    public void clearScreen() {
        // After the base clear, the registration date is reset to now and the company shows the
        // logged company's name. Both hidden fields are nulled, so a new project does not carry
        // over the previous one's update timestamp or logs.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        logStatus = null;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // Both option combos share this list. The numeric id of each ItemOpcao, not its position
        // or text, selects the branch in cmbOpcoesSubprojetoChanged and cmbOpcoesTarefasChanged.
        List toDo = new ArrayList();
        toDo.add(new ItemOpcao(1, "Setar status(Selecionados)"));
        toDo.add(new ItemOpcao(2, "Setar status(Todos)"));
        toDo.add(new ItemOpcao(3, "Setar Resp.(Selecionados)"));
        toDo.add(new ItemOpcao(4, "Setar Resp.(Todos)"));
        toDo.add(new ItemOpcao(5, "Setar Data Agto.(Selecionados)"));
        toDo.add(new ItemOpcao(6, "Setar Data Agto.(Todos)"));
        toDo.add(new ItemOpcao(7, "Setar Protocolo(Selecionados)"));
        toDo.add(new ItemOpcao(8, "Setar Protocolo(Todos)"));
        toDo.add(new ItemOpcao(9, "Setar Status por Nodo!"));

        // Each combo gets its own model built from the same array, so their selections are
        // independent.
        cmbOpcoesSubprojeto.setModel(new DefaultComboBoxModel(toDo.toArray()));
        cmbOpcoesTarefas.setModel(new DefaultComboBoxModel(toDo.toArray()));

        Dimension d = MainFrame.getInstance().getMainFrameSizeOnScreen();

        // Places the main divider 600 pixels left of the main frame's on-screen width: for a frame
        // 1920 pixels wide, at 1320.
        splitMain.setDividerLocation(d.width - 600);

        try {
            // An empty or missing motive list stops the panel from opening with a
            // FrameDependenceException carrying a link text. The catch below takes only
            // ExceptionService, so that exception passes through unchanged.
            List dados = Service.simpleFindAll(DAOFactory.getInstance().getMotivoDesistenciaDAO());
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os Motivos de Desistência."));
            }
            cmbMotivoDesistencia.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desistência." + ex.getMessage());
        }

        try {

            // The project statuses offered are the active ones from the status service; an empty
            // list is also treated as a dependency failure.
            List<StatusProjeto> dados = getBean(ServiceStatusProjetoImpl.class).getStatusProjetoAtivos();
            if (dados == null || dados.isEmpty()) {
                throw new FrameDependenceException(new LinkClass().setTexto("Primeiro cadastre os status dos projetos."));
            }
            cmbStatusProjeto.setModel(new DefaultComboBoxModel(dados.toArray()));

        } catch (Exception ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Motivos de Desistência." + ex.getMessage());
        }

    }

    @Override
    public void editAction() throws ExceptionService {
        // After the base edit action changes the panel state, the withdrawal fields and task
        // tables are enabled or disabled to match it.
        super.editAction();
        habilitaDesabilitaCamposDesistencia();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Dispatches by source. The two option combos run a bulk action, and the checkbox toggles
        // which sections are editable.
        if (e.getSource().equals(cmbOpcoesSubprojeto)) {
            cmbOpcoesSubprojetoChanged();
        } else if (e.getSource().equals(cmbOpcoesTarefas)) {
            cmbOpcoesTarefasChanged();
        } else if (e.getSource().equals(chkDesistenciaProjeto)) {
            habilitaDesabilitaCamposDesistencia();
        }

    }

    /**
     * Entry of the option combos. The handlers read id directly, which the enclosing class may do
     * with a private field of its inner class, and the combos display descricao through toString.
     */
    class ItemOpcao {

        private int id;
        private String descricao;

        public ItemOpcao(int id, String descricao) {
            this.id = id;
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return this.descricao;
        }
    }

    private void cmbOpcoesSubprojetoChanged() {
        // Runs the chosen bulk action on the selected subprojects or on all of them. Ids 7 and 8
        // have no branch here, so picking them only triggers the common steps after the switch.
        ItemOpcao item = (ItemOpcao) cmbOpcoesSubprojeto.getSelectedItem();
        if (item == null) {
            return;
        }
        switch (item.id) {
            case 1:
                setarStatusPorSubprojetos(tblSubprojeto.getSelectedObjects());
                break;
            case 2:
                setarStatusPorSubprojetos(tblSubprojeto.getObjects());
                break;
            case 3:
                setarResponsavelPorSubprojeto(tblSubprojeto.getSelectedObjects());
                break;
            case 4:
                setarResponsavelPorSubprojeto(tblSubprojeto.getObjects());
                break;
            case 5:
                setarDataAgendamentoPorSubprojeto(tblSubprojeto.getSelectedObjects());
                break;
            case 6:
                setarDataAgendamentoPorSubprojeto(tblSubprojeto.getObjects());
                break;
            case 9:

                // On this path a failed status lookup or an invalid id list is shown to the user.
                try {
                    // Option 9 works on every task of every subproject, whatever is selected;
                    // atualizarStausPorNodo asks for the status and the node ids.
                    atualizarStausPorNodo();
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                break;
        }
        // Every choice ends by recomputing the percentages and clearing the combo, so the same
        // option can be picked again and fire a new change event. The null check above returns
        // early for events that arrive with no selected item.
        recalcularPercSubprojeto();
        cmbOpcoesSubprojeto.clear();
        tblSubprojeto.repaint();
        tblSubprojetoTarefas.repaint();
    }

    /**
     * Links each given task with every relationship the user picks in the finder. Each pair not
     * already related becomes a new RelPessoaContatoSubProjetoTarefas, so two tasks and three
     * picked relationships can make six links.
     */
    private void setarProtocoloPorSubProjeto(List<SubprojetoTarefas> listSubprojetoTarefas) {

        if (listSubprojetoTarefas == null) {
            DialogsHelper.showInfo("Selecione uma tarefa.");
            return;
        }

        String aux = "";

        List<RelPessoaContato> rel = finderLista(DAOFactory.getInstance().getDAORelPessoaContato());

        for (SubprojetoTarefas s : listSubprojetoTarefas) {

            for (RelPessoaContato relacionamento : rel) {
                if (!verificaSeJaExiste(s, relacionamento)) {

                    RelPessoaContatoSubProjetoTarefas novo = new RelPessoaContatoSubProjetoTarefas();
                    // The link is added on the relationship side and points to both ends.
                    // tblRelacionamentos only gets a repaint, not new rows.
                    relacionamento.getRelPessoaContatoSubProjetoTarefas().add(novo);
                    novo.setRelPessoaContato(relacionamento);
                    novo.setSubProjetoTarefa(s);
                } else {
                    // Pairs that are already related are gathered into one message, one line each,
                    // shown after the loop instead of one dialog per pair.
                    aux += "    Já existe relação entre o SubProjeto Tarefa " + s.getIdentificador().toString() + " - " + s.getDescricaoTarefa() + " e o Protocolo " + relacionamento.getNrProtocolo().toString() + "!\n";
                }
            }
        }

        if (!isEquals(aux, ""))
            DialogsHelper.showError(aux);
        tblRelacionamentos.repaint();
    }

    private boolean verificaSeJaExiste(SubprojetoTarefas sub, RelPessoaContato rel) {
        return false;
    }

    private void setarDataAgendamentoPorSubprojeto(List<Subprojeto> listSubprojeto) {
        // The dialog returns a map. Both dataInicial and dataFinal must be present, otherwise
        // nothing changes.
        HashMap h = ProjetoDataAgendamentoFrame.showDialog();

        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");

        if (dataInicial != null && dataFinal != null) {
            setarDataAgendamentoSubprojeto(listSubprojeto, dataInicial, dataFinal);
        }
    }

    private void setarDataAgendamentoPorTarefas(List<SubprojetoTarefas> listSubprojetoTarefas) {
        HashMap h = ProjetoDataAgendamentoFrame.showDialog();

        Date dataInicial = (Date) h.get("dataInicial");
        Date dataFinal = (Date) h.get("dataFinal");

        if (dataInicial != null && dataFinal != null) {
            setarDataAgendamentoSubprojetoTarefas(listSubprojetoTarefas, dataInicial, dataFinal);
        }
    }

    private void setarDataAgendamentoSubprojeto(List<Subprojeto> listSubprojeto, Date dataInicial, Date dataFinal) {
        // Applies the date pair to every task of every listed subproject.
        for (Subprojeto subprojeto : listSubprojeto) {
            setarDataAgendamentoSubprojetoTarefas(subprojeto.getSubprojetoTarefas(), dataInicial, dataFinal);
        }
    }

    private void setarDataAgendamentoSubprojetoTarefas(List<SubprojetoTarefas> listSubprojetoTarefas, Date dataInicial, Date dataFinal) {
        for (SubprojetoTarefas subprojetoTarefas : listSubprojetoTarefas) {
            criarDataAgendamentoSubprojetoTarefas(subprojetoTarefas, dataInicial, dataFinal);
        }
    }

    private void criarDataAgendamentoSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas, Date dataInicial, Date dataFinal) {
        // Each call appends a new schedule entry and keeps the existing ones, so running the
        // option twice gives each task two entries with the same dates.
        SubprojetoTarefasTempo subprojetoTarefasTempo = new SubprojetoTarefasTempo();
        subprojetoTarefasTempo.setDataInicial(dataInicial);
        subprojetoTarefasTempo.setDataFinal(dataFinal);
        subprojetoTarefasTempo.setSubprojetoTarefas(subprojetoTarefas);

        subprojetoTarefas.getTemposExecucao().add(subprojetoTarefasTempo);
    }

    private void setarStatusPorSubprojetos(List objects) {
        try {
            // The user picks one status from the active ones; a null result changes nothing. The
            // chosen status goes to every task of each listed subproject. A failed lookup of the
            // status list ends in an error message.
            SubprojetoTarefasStat selecionado = (SubprojetoTarefasStat) DialogsHelper.showInputDialog("Selecione um status", null, getAllStatus());
            if (selecionado == null) {
                return;
            }
            for (Object o : objects) {
                Subprojeto subprojeto = (Subprojeto) o;
                setarStatus(subprojeto.getSubprojetoTarefas(), selecionado);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os status.");
        }
    }

    private void setarResponsavelPorSubprojeto(List<Subprojeto> listSubprojeto) {
        // The persons picked in the finder become responsibles on every task of the listed
        // subprojects; a null result changes nothing.
        List<Pessoa> listResponsavel = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (listResponsavel != null)
            setarResponsaveisSubprojeto(listSubprojeto, listResponsavel);
    }

    private void setarResponsaveisSubprojeto(List<Subprojeto> listSubprojeto, List<Pessoa> listResponsavel) {
        for (Subprojeto subprojeto : listSubprojeto) {
            setarResponsaveisSubprojetoTarefas(subprojeto.getSubprojetoTarefas(), listResponsavel);
        }
    }

    private void cmbOpcoesTarefasChanged() {
        // Task-level counterpart of cmbOpcoesSubprojetoChanged. Ids 1 to 6 act on the selected or
        // on all tasks, and 7 and 8 link relationships. Id 9 has no branch here.
        ItemOpcao itemTarefas = (ItemOpcao) cmbOpcoesTarefas.getSelectedItem();
        if (itemTarefas == null) {
            return;
        }
        switch (itemTarefas.id) {
            case 1:
                setarStatusPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 2:
                setarStatusPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
            case 3:
                setarResponsavelPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 4:
                setarResponsavelPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
            case 5:
                setarDataAgendamentoPorTarefas(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 6:
                setarDataAgendamentoPorTarefas(tblSubprojetoTarefas.getObjects());
                break;
            case 7:
                setarProtocoloPorSubProjeto(tblSubprojetoTarefas.getSelectedObjects());
                break;
            case 8:
                setarProtocoloPorSubProjeto(tblSubprojetoTarefas.getObjects());
                break;
        }
        recalcularPercSubprojeto();
        cmbOpcoesTarefas.clear();
        tblSubprojeto.repaint();
        tblSubprojetoTarefas.repaint();
    }

    private void setarStatusPorTarefas(List objects) {
        try {
            // Same status pick as setarStatusPorSubprojetos, applied directly to the given tasks.
            SubprojetoTarefasStat selecionado = (SubprojetoTarefasStat) DialogsHelper.showInputDialog("Selecione um status", null, getAllStatus());
            if (selecionado == null) {
                return;
            }
            setarStatus(objects, selecionado);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os status.");
        }
    }

    private void setarStatus(List<SubprojetoTarefas> subprojetoTarefas, SubprojetoTarefasStat selecionado) {
        // Overwrites the status of each task; the percentages change only when the caller runs
        // recalcularPercSubprojeto.
        for (SubprojetoTarefas sub : subprojetoTarefas) {
            sub.setSubprojetoTarefasStat(selecionado);
        }
    }

    private Object[] getAllStatus() throws ExceptionService {
        // Lists the statuses whose ativo equals 1 through a criteria query. A failure propagates
        // as ExceptionService to the caller, which shows the error.
        List lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOSubprojetoTarefasStat(), "ativo", (short) 1, 0, "descricao", true);

        return lista.toArray();

    }

    private void setarResponsavelPorTarefas(List<SubprojetoTarefas> listSubprojetoTarefas) {
        List<Pessoa> listResponsavel = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
        if (listResponsavel != null) {
            setarResponsaveisSubprojetoTarefas(listSubprojetoTarefas, listResponsavel);
        }
    }

    private void setarResponsaveisSubprojetoTarefas(List<SubprojetoTarefas> listSubprojetoTarefas, List<Pessoa> listResponsavel) {
        // Every picked person is added to every task without checking for people who are already
        // responsible. Two tasks and three people give six new rows, and repeating the action adds
        // them again.
        for (SubprojetoTarefas subprojetoTarefas : listSubprojetoTarefas) {
            criarResponsaveisSubprojetoTarefas(subprojetoTarefas, listResponsavel);
        }
    }

    private void criarResponsaveisSubprojetoTarefas(SubprojetoTarefas subprojetoTarefas, List<Pessoa> listResponsavel) {
        for (Pessoa pessoa : listResponsavel) {
            SubprojetoTarefasResp subprojetoTarefasResp = new SubprojetoTarefasResp();
            subprojetoTarefasResp.setPessoa(pessoa);
            subprojetoTarefasResp.setSubprojetoTarefas(subprojetoTarefas);

            subprojetoTarefas.getResponsaveis().add(subprojetoTarefasResp);
        }
    }

    private void recalcularPercSubprojeto() {
        // Each subproject's percentage is the plain mean of its tasks' status percConclusao. Tasks
        // without a status count as 0 but stay in the divisor: three tasks at 100, 50 and no
        // status give 150 / 3 = 50.
        List<Subprojeto> subprojeto = tblSubprojeto.getObjects();

        for (Subprojeto sub : subprojeto) {
            double percentual = 0;

            for (SubprojetoTarefas tarefasSub : sub.getSubprojetoTarefas()) {
                if (tarefasSub.getSubprojetoTarefasStat() != null) {
                    percentual += tarefasSub.getSubprojetoTarefasStat().getPercConclusao();
                }
            }
            // subprojeto sem tarefas fica com 0%
            sub.setPercentualSubprojeto(sub.getSubprojetoTarefas().isEmpty() ? 0.0 : percentual / sub.getSubprojetoTarefas().size());
        }
        calcularPercTotalSubprojeto(subprojeto);
    }

    private void calcularPercTotalSubprojeto(List<Subprojeto> subprojeto) {
        // The total is the unweighted mean of the subproject percentages, so a subproject with one
        // task counts as much as one with ten: 50 and 100 give 75. With no subprojects, the field
        // keeps its last value.
        double percentual = 0;
        for (Subprojeto s : subprojeto) {
            percentual += s.getPercentualSubprojeto();
        }
        if (subprojeto.size() > 0) {
            txtPercTotalSubp.setDouble(percentual / subprojeto.size());
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the individual project report panel registered under
        // the name Individual.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualProjetoFrame());
        relatorio.setVisible(true);
    }

    private void txtObservacaoTarefasCaretUpdate() {
        // With no task selected, the text is not stored anywhere.
        SubprojetoTarefas sub = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (sub != null) {
            sub.setObservacao(txtObservacaoTarefas.getText());
        }
    }

    private void pesquisarRelacionamentos() {
        // Searches relationships for the single selected task by handing a one-item list to
        // setarProtocoloPorSubProjeto.
        List<SubprojetoTarefas> t = new ArrayList();
        SubprojetoTarefas selecionada = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (selecionada == null) {
            DialogsHelper.showInfo("Selecione uma tarefa.");
            return;
        }
        t.add(selecionada);
        setarProtocoloPorSubProjeto(t);
    }

    private void removerRelacionamento() {
        RelPessoaContatoSubProjetoTarefas rt = (RelPessoaContatoSubProjetoTarefas) tblRelacionamentos.getSelectedObject();

        // Deletes the selected link rows from the relationships table.
        tblRelacionamentos.deleteSelectedRowsFromStandardTableModel();

        SubprojetoTarefas s = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();

        tblRelacionamentos.repaint();
    }

    private boolean validarAtendimentos(Projeto vo) {
        // For each subproject in order, checks the start date, then the description, then its
        // tasks. The first failing check shows its message and stops, so later subprojects are not
        // checked.
        for (Subprojeto sub : vo.getSubprojetos()) {
            if (!validAndShowInfo(sub.getDataInicial(), "Data Inicial e obrigatorio para cada subprojeto.")) {
                return false;
            }
            if (!validAndShowInfo(sub.getDescricao(), "Descricao e obrigatorio para cada subprojeto.")) {
                return false;
            }
            if (!validarTarefas(sub.getSubprojetoTarefas())) {
                return false;
            }
        }
        return true;
    }

    private boolean validarTarefas(List<SubprojetoTarefas> subprojetoTarefas) {
        // Each task needs a description and a status; the loop stops at the first task missing
        // either one.
        for (SubprojetoTarefas sub : subprojetoTarefas) {
            if (!validAndShowInfo(sub.getDescricaoTarefa(), "Descriï¿½ï¿½o Tarefa ï¿½ obrigatï¿½rio para cada tarefa.")) {
                return false;
            }
            if (!validAndShowInfo(sub.getSubprojetoTarefasStat(), "Status ï¿½ obrigatï¿½rio para cada tarefa.")) {
                return false;
            }
        }
        return true;
    }

    private boolean existeAtendAberto(SubprojetoTarefas sub) {
        return false;
    }

    private void novoRelacionamento() throws ExceptionService {
        // Needs a selected task. A base relationship with defaults is prepared and the
        // relationship form is opened with it. If the form returns an entity, a new link row
        // joining it to the task is added to the relationships table; a null return adds nothing.
        SubprojetoTarefas t = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
        if (t == null) {
            DialogsHelper.showInfo("Selecione uma tarefa.");
            return;
        }
        try {

            RelPessoaContato relBase = baseRelPessoaContato();

            RelPessoaContatoFrame r = new RelPessoaContatoFrame();
            RelPessoaContato rel = (RelPessoaContato) ContatoGetEntityFrame.getEntity(r, relBase);
            if (rel != null) {
                RelPessoaContatoSubProjetoTarefas relPessoaContatoSubProjetoTarefas = new RelPessoaContatoSubProjetoTarefas();
                relPessoaContatoSubProjetoTarefas.setRelPessoaContato(rel);
                relPessoaContatoSubProjetoTarefas.setSubProjetoTarefa(t);
                tblRelacionamentos.addRow(relPessoaContatoSubProjetoTarefas);
            }

        } catch (FrameDependenceException ex) {
            // A missing dependency of the relationship form is logged and shown, not thrown.
            Logger.getLogger(ProjetoFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    private RelPessoaContato baseRelPessoaContato() throws ExceptionService {
        // Prefills a new relationship: today as the registration and relationship date, one
        // initial schedule log, the next protocol number from the relationship service, the logged
        // user as owner and responsible, the last closed version as current, and the next version
        // as the one to deliver.
        RelPessoaContato rel = new RelPessoaContato();
        rel.setDataCadastro(new Date());
        rel.setDataRelacionamento(new Date());
        rel.setAgendamentos(createNewAgendamento());
        rel.setNrProtocolo((Long) ServiceFactory.getServiceRelPessoaContato().execute(CoreRequestContext.newInstance().setAttribute(null, rel), "findProximoNrProtocolo"));
        rel.setUsuarioResponsavel(StaticObjects.getUsuario());
        rel.setUsuario(StaticObjects.getUsuario());
        rel.setVersaoAtual((VersaoMentor) ServiceFactory.getVersaoSistemaService().execute(CoreRequestContext.newInstance(), "findUltimaVersaoFechada"));
        rel.setVersaoSerDisponibilizada((VersaoMentor) ServiceFactory.getVersaoSistemaService().execute(CoreRequestContext.newInstance(), "findProximaVersao"));

        List<TipoBDVersao> listTipoBD = (List<TipoBDVersao>) Service.simpleFindAll(DAOFactory.getInstance().getTipoBDVersaoDAO());
        // With no TipoBDVersao registered the field stays unset; otherwise the first one returned
        // is used.
        if (listTipoBD.size() > 0) {
            rel.setTipoBdVersao(listTipoBD.get(0));
        }
        return rel;
    }

    private List createNewAgendamento() throws ExceptionService {

        // Builds a one-entry list holding a log scheduled for now. The log uses the hour type
        // marked padrao = 1, with the logged user as both user and scheduler.
        List list = new ArrayList();

        RelPessoaContatoLog l = new RelPessoaContatoLog();
        l.setDataAgendamento(new Date());
        l.setTipoHoraTouch((TipoHoraRelTouch) Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOTipoHoraRelTouch(), "padrao", (short) 1, 0));
        l.setUsuario(StaticObjects.getUsuario());
        l.setUsuarioAgendamento(StaticObjects.getUsuario());
        list = new ArrayList();
        list.add(l);

        return list;

    }

    private void showRelacionamentoPessoa(java.awt.event.MouseEvent evt) {
        // Builds a fresh popup on each right click, with one item that opens the selected
        // relationship in its own frame.
        JPopupMenu j = new JPopupMenu();
        JMenuItem menu = new JMenuItem("Abrir Relacionamento");
        j.add(menu);
        menu.addActionListener(new ActionListener() {

            // If no row is selected, rel is null and null is passed on to the check in
            // abrirRelacionamento.
            @Override
            public void actionPerformed(ActionEvent e) {
                RelPessoaContatoSubProjetoTarefas rel = (RelPessoaContatoSubProjetoTarefas) tblRelacionamentos.getSelectedObject();
                try {
                    abrirRelacionamento(rel != null ? rel.getRelPessoaContato() : null);
                } catch (FrameDependenceException ex) {
                    Logger.getLogger(RelPessoaContatoFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
        j.show(tblRelacionamentos, evt.getX(), evt.getY());
    }

    private void abrirRelacionamento(RelPessoaContato rel) throws FrameDependenceException {

        // Without a relationship, only an info message is shown.
        if (isEquals(rel, null)) {
            DialogsHelper.showInfo("Selecione um Atendimento.");
            return;
        }

        // Navigates to the relationship frame through the menu dispatcher with state 0, then takes
        // the body panel's content and loads the relationship into it. The casts assume that
        // navigation left a RelPessoaContatoFrame in the body panel.
        LinkClass l = new LinkClass(RelPessoaContatoFrame.class);
        l.setState(0);
        MenuDispatcher.gotToResource(l);
        Component c = MainFrame.getInstance().getBodyPanel().getContent();
        ((RelPessoaContatoFrame) c).setCurrentObject(rel);
        ((RelPessoaContatoFrame) c).currentObjectToScreen();
    }

    private ContatoTable createTableTarefas() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = this.convertRowIndexToModel(row);
                final SubprojetoTarefas m = (SubprojetoTarefas) this.getObject(aux);
                if (m != null) {
                    if (!isLineSelected(row, tblSubprojetoTarefas)) {
                        boolean containAtendVenc = containAtendVenc(m);
                        if (containAtendVenc) {
                            comp.setBackground(Color.RED);
                        }
                    }
                }
                return comp;
            }
        };
    }

    private ContatoTable createTableSubprojetos() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(final TableCellRenderer renderer, final int row, final int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                int aux = this.convertRowIndexToModel(row);
                final Subprojeto m = (Subprojeto) this.getObject(aux);
                if (m != null) {
                    if (!isLineSelected(row, tblSubprojetoTarefas)) {
                        boolean containAtendVenc = containAtendVenc(m);
                        if (containAtendVenc) {
                            comp.setBackground(Color.RED);
                        }
                    }
                }
                return comp;
            }
        };
    }

    private boolean containAtendVenc(Subprojeto m) {
        for (SubprojetoTarefas s : m.getSubprojetoTarefas()) {
            if (containAtendVenc(s)) {
                return true;
            }
        }
        return false;
    }

    private boolean containAtendVenc(SubprojetoTarefas m) {
        return false;
    }

    private boolean isLineSelected(int row, JTable t) {
        // Compares a view row index against the table's selected view rows and returns true on the
        // first match; an empty selection gives false.
        for (int i = 0; i < t.getSelectedRows().length; i++) {
            if (t.getSelectedRows()[i] == row) {
                return true;
            }
        }
        return false;
    }

    private void txtNrProcotoloKeyPressed() {

        ServiceRelPessoaContatoImpl service = getBean(ServiceRelPessoaContatoImpl.class);
        // Runs only for non-empty text other than 0. An unknown protocol leaves the text in place.
        // A found one is linked to the selected task and added unless a row with the same pair
        // already exists, and the field is cleared either way.
        if (ToolMethods.isStrWithData(txtNrProcotolo.getText()) && !("0".equals(txtNrProcotolo.getText()))) {
            // Long.valueOf throws NumberFormatException for text that is not a whole number within
            // long range.
            RelPessoaContato r = service.getByNrProtocolo(Long.valueOf(txtNrProcotolo.getText()));
            if (r == null) {
                return;
            }
            RelPessoaContatoSubProjetoTarefas rp = new RelPessoaContatoSubProjetoTarefas();
            rp.setRelPessoaContato(r);
            SubprojetoTarefas subProjetoTarefa = (SubprojetoTarefas) tblSubprojetoTarefas.getSelectedObject();
            rp.setSubProjetoTarefa(subProjetoTarefa);
            if (!this.subProjetoContenProtocolo(rp)) {
                // The repaint makes the new link row visible at once.
                tblRelacionamentos.addRow(rp);
                tblRelacionamentos.repaint();
            }
            txtNrProcotolo.clear();
        }
    }

    /**
     * True only when the task and the relationship appear together in the same row.
     */
    private Boolean subProjetoContenProtocolo(RelPessoaContatoSubProjetoTarefas r) {
        List<RelPessoaContatoSubProjetoTarefas> rplis = tblRelacionamentos.getObjects();
        for (RelPessoaContatoSubProjetoTarefas rAux : rplis) {
            if (Objects.equals(rAux.getSubProjetoTarefa(), r.getSubProjetoTarefa())
                    && Objects.equals(rAux.getRelPessoaContato(), r.getRelPessoaContato())) {
                return true;
            }
        }
        return false;
    }

    private void atualizarStausPorNodo() throws ExceptionService {
        // Asks for a status, then for node ids of up to 50 characters, and applies the status to
        // every task in every subproject whose idNodo is in the typed list. Characters other than
        // digits and commas raise an ExceptionService, which the option handler shows.
        List<Subprojeto> listSubprojeto = tblSubprojeto.getObjects();
        SubprojetoTarefasStat selecionado = (SubprojetoTarefasStat) DialogsHelper.showInputDialog("Selecione um status", null, getAllStatus());
        if (selecionado == null) {
            return;
        }
        String idsNodos = DialogsHelper.showInputTextValidSize("Quais Nodos Devem ser atualizados? (Se informar mais de um id, deve ser separado por virgula.)", 50);

        Boolean idsValidos = validarFormadoDeIDsInformado(idsNodos);
        if (!idsValidos) {
            throw new ExceptionService("Caracteres invalidos informados nos nodos!!!");
        }

        List<Long> idsNodosAtualizar = converterIDsToList(idsNodos);

        for (Subprojeto sp : listSubprojeto) {
            for (SubprojetoTarefas s : sp.getSubprojetoTarefas()) {
                // List.contains compares with equals, so a task matches only when its idNodo is a
                // Long with the same value. Tasks without an idNodo never match, because the
                // parsed list holds no nulls.
                if (idsNodosAtualizar.contains(s.getIdNodo())) {
                    s.setSubprojetoTarefasStat(selecionado);
                }
            }
        }

        this.tblSubprojeto.repaint();
        this.tblSubprojetoTarefas.repaint();

    }

    private Boolean validarFormadoDeIDsInformado(String ids) {

        // Accepts only digits and commas: 12,40 passes, while 12, 40 fails on the space. An empty
        // string passes because the loop never runs, and then no node matches.
        for (int ctr = 0; ctr < ids.length(); ctr++) {
            if (!"1234567890,".contains(Character.valueOf(ids.charAt(ctr)).toString())) {
                return false;
            }
        }//FIM DO FOR
        return true;
    }

    /**
     * Splits on literal commas. An empty item, such as in "1,,2", is skipped.
     */
    private List<Long> converterIDsToList(final String idsSTR) {
        List<Long> idsList = new ArrayList();
        String[] itens = idsSTR.split(Pattern.quote(","));
        for (int i = 0; i < itens.length; i++) {
            if (!itens[i].isEmpty()) {
                // Each non-empty item is parsed as a long; an item too large for a long throws
                // NumberFormatException.
                idsList.add(new Long(itens[i]));
            }
        }//FIM DO FOR

        return idsList;
    }

    private void btnPesquisarParticipanteActionPerformed() {
        // The finder returns the picked persons. Each one not already a participant, compared with
        // isEquals, becomes a new row; the back reference to the project is set later, in
        // screenToCurrentObject.
        List<Pessoa> pessoas = finderLista(DAOFactory.getInstance().getDAOPessoa());
        List<ProjetoParticipante> participantes = tblParticipantes.getObjects();
        for (Pessoa pessoa : pessoas) {
            Optional<ProjetoParticipante> found = participantes.stream().filter(i -> isEquals(i.getParticipante(), pessoa)).findFirst();
            if (!found.isPresent()) {
                ProjetoParticipante pp = new ProjetoParticipante();
                pp.setParticipante(pessoa);
                tblParticipantes.addRow(pp);
            }
        }
    }

    private void btnCarregarLogsActionPerformed() {
        // Works on the loaded project; with none, only a message appears.
        Projeto vo = (Projeto) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um projeto.");
            return;
        }
        ServiceLogStatusProjetoImpl service = getBean(ServiceLogStatusProjetoImpl.class);
        List<LogStatusProjeto> logs = service.getLogs(vo);
        // The fetched logs go into the table even when empty, and then the info message below
        // tells the user that none were found.
        tblLogStatus.addRows(logs, false);
        if (!TMethods.isWithData(logs)) {
            DialogsHelper.showInfo("Nenhum Log encontrado.");
        }
    }

    private void reordenarIndices() {
        // Sets each subproject's indice to its 1-based row position. After moving C above B in A,
        // B, C, the order A, C, B gets 1, 2, 3.
        List linhas = tblSubprojeto.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            Subprojeto l = (Subprojeto) linhas.get(i);
            l.setIndice(i + 1);
        }
        tblSubprojeto.repaint();
    }

    private void reordenarIndicesTarefa() {
        List linhas = tblSubprojetoTarefas.getObjects();
        for (int i = 0; i < linhas.size(); i++) {
            SubprojetoTarefas l = (SubprojetoTarefas) linhas.get(i);
            l.setIndice(i + 1);
        }
        tblSubprojetoTarefas.repaint();
    }

    private List<Subprojeto> ordenarListaItens(List<Subprojeto> itens) {
        // Sorts the given list in place by indice, ascending, and returns that same list.
        Collections.sort(itens, new Comparator<Subprojeto>() {
            @Override
            public int compare(Subprojeto o1, Subprojeto o2) {
                Integer n1 = o1.getIndice();
                Integer n2 = o2.getIndice();
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    private List<SubprojetoTarefas> ordenarListaItensTarefa(List<SubprojetoTarefas> itens) {
        Collections.sort(itens, new Comparator<SubprojetoTarefas>() {
            @Override
            public int compare(SubprojetoTarefas o1, SubprojetoTarefas o2) {
                // A task without an indice sorts as if it were 1. Collections.sort is stable, so
                // for indices 3, none, 1 the result is none, 1, 3: the two equal keys keep their
                // original order.
                Integer n1 = o1.getIndice() != null ? o1.getIndice() : 1;
                Integer n2 = o2.getIndice() != null ? o2.getIndice() : 1;
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    private void habilitaDesabilitaCamposDesistencia() {
        // Three cases. In states 1 and 2, a set withdrawal flag enables the withdrawal fields and
        // disables the task tables and the task observation; an unset flag does the opposite. In
        // any other state, every component listed here is disabled.
        if (isEquals(chkDesistenciaProjeto.isSelectedFlag(), (short) 1) && (getCurrentState() == 1 || getCurrentState() == 2)) {
            cmbMotivoDesistencia.setEnabled(true);
            txtDataDesistencia.setEnabled(true);
            txtObsDesistencia.setEnabled(true);
            tblSubprojeto.setEnabled(false);
            tblSubprojetoTarefas.setEnabled(false);
            txtObservacaoTarefas.setEnabled(false);
            tblTarefaResponsaveis.setEnabled(false);
            tblDataAgendamento.setEnabled(false);
            tblRelacionamentos.setEnabled(false);
        } else if (getCurrentState() == 1 || getCurrentState() == 2) {
            cmbMotivoDesistencia.setEnabled(false);
            txtDataDesistencia.setEnabled(false);
            txtObsDesistencia.setEnabled(false);
            tblSubprojeto.setEnabled(true);
            tblSubprojetoTarefas.setEnabled(true);
            txtObservacaoTarefas.setEnabled(true);
            tblTarefaResponsaveis.setEnabled(true);
            tblDataAgendamento.setEnabled(true);
            tblRelacionamentos.setEnabled(true);
        } else {
            cmbMotivoDesistencia.setEnabled(false);
            txtDataDesistencia.setEnabled(false);
            txtObsDesistencia.setEnabled(false);
            tblSubprojeto.setEnabled(false);
            tblSubprojetoTarefas.setEnabled(false);
            txtObservacaoTarefas.setEnabled(false);
            tblTarefaResponsaveis.setEnabled(false);
            tblDataAgendamento.setEnabled(false);
            tblRelacionamentos.setEnabled(false);
        }
    }
}
