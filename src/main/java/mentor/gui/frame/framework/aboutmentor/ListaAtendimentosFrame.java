/*
 * Shows a user's support tickets in a table, with detail tabs below, and lets the user ask for a
 * reopening or rate a closed ticket. atualizarAtendimento stores the user and registers a
 * background task that first syncs tickets through AuxSincronizaTickets, with this panel receiving
 * progress text through onUpdate. The task then calls carregarAtendimentos, which turns the filter
 * controls into a service request and puts the returned tickets into tblTickets. Selecting a
 * ticket row fills every detail tab through showDadosAtendimentos, and selecting a log row lists
 * its tasks through showTarefas. The Reabrir and Avaliar button columns open modal dialogs, and a
 * refresh for the stored usuario is started after either one.
 */
package mentor.gui.frame.framework.aboutmentor;

import com.touchcomp.basementor.constants.enums.relpessoacontato.EnumConstRelPessoaContStatus;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouch;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLog;
import com.touchcomp.basementor.model.vo.LocalTicketAtendTouchLogTar;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoDialog;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.aboutmentor.model.PrevTickAtendColumModel;
import mentor.gui.frame.framework.aboutmentor.model.PrevTickAtendTableModel;
import mentor.gui.frame.framework.aboutmentor.model.ReabTickAtendColumModel;
import mentor.gui.frame.framework.aboutmentor.model.ReabTickAtendTableModel;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendColumModel;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendLogColumModel;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendLogTableModel;
import mentor.gui.frame.framework.aboutmentor.model.StatusTickAtendTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Implements the sync listener so that status messages from AuxSincronizaTickets appear in
 * lblStatus while the refresh task runs.
 */
public class ListaAtendimentosFrame extends JPanel implements AuxSincronizaTickets.Listener {

    /**
     * Used only by the refresh task in atualizarAtendimento, which logs any exception raised by
     * the sync or the load.
     */
    private static final TLogger logger = TLogger.get(ListaAtendimentosFrame.class);

    /**
     * User whose tickets are loaded. atualizarAtendimento sets it, and the ticket table's action
     * handler reads it back to start a refresh after a reopen or rating dialog closes.
     */
    private Usuario usuario;

    /**
     * initComponents must run first, because initFields configures and replaces models on widgets
     * that it creates.
     */
    public ListaAtendimentosFrame() {
        initComponents();
        initFields();
    }

    /**
     * Replaces the designer's placeholder table models with the ticket, log, forecast and
     * reopening models, and wires the selection listeners that keep the detail views in step with
     * the tables.
     */
    private void initFields() {

        txtDetalhesAtendimento.setReadOnly();
        // The two check boxes show or hide the whole filter panel and the date range panel.
        chcExibirFiltros.addComponentToControlVisibility(pnlFiltros);
        chcFiltrarData.addComponentToControlVisibility(pnlData);

        // Installs the ticket model with the Reabrir and Avaliar button columns enabled.
        setModelTicket(true);

        tblLogs.setModel(new StatusTickAtendLogTableModel(null));
        tblLogs.setColumnModel(new StatusTickAtendLogColumModel());

        // Each change of log selection rebuilds the task text, or clears it when no log row is
        // selected.
        tblLogs.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showTarefas();
            }
        });

        tblReagendamentosPrev.setModel(new PrevTickAtendTableModel(null));
        tblReagendamentosPrev.setColumnModel(new PrevTickAtendColumModel());

        tblReaberturas.setModel(new ReabTickAtendTableModel(null));
        tblReaberturas.setColumnModel(new ReabTickAtendColumModel());

        // The rating widgets only display the stored rating; showDadosAtendimentos fills them, and
        // rating is done through the Avaliar dialog.
        txtObservacaoNota.setEnabled(false);
        pnlRating.setEnabled(false);

        // Clears the main frame's ticket status label, so it does not show text left over from an
        // earlier state.
        MainFrame.getInstance().getLblStatusAtendimentos().setText("");
    }

    /**
     * Runs a reopening request for the selected ticket after a fixed series of checks: a row is
     * selected, the status is not null, the ticket is not too old, the status is
     * FECHADO_AGUARDANDO_NOTA, and no request is still pending. The first failing check shows a
     * message and stops, so no dialog opens.
     */
    private void reabrir() {

        LocalTicketAtendTouch t = (LocalTicketAtendTouch) tblTickets.getSelectedObject();

        if (t == null) {
            return;
        }

        // Checked before the status comparison below, because shortValue on a null status would
        // throw.
        if (t.getStatus() == null) {
            DialogsHelper.showInfo("Status não permite reabertura.");
            return;
        }

        // A ticket with no closing date skips the age test. The limit is strict: closed 40 days
        // ago still passes, while 41 days gives a difference of 41, which is greater than 40 and
        // is refused.
        if (t.getDataFechamento() != null
                && ToolDate.diferenceDayBetweenDates(t.getDataFechamento(), new Date()).intValue() > 40) {
            DialogsHelper.showInfo("Atendimento fechado a mais de 40 dias. Você deve abrir um novo atendimento, e se aplcável, informe neste novo atendimento o número deste protocolo.");
            return;
        }

        // Only tickets that are closed and waiting for a rating may be reopened. Any other status
        // code is refused with the same message as a null status.
        if (t.getStatus().shortValue() != EnumConstRelPessoaContStatus.FECHADO_AGUARDANDO_NOTA.value) {
            DialogsHelper.showInfo("Status não permite reabertura.");
            return;
        }

        // A reopening request with no nrReciboMsg counts as still in progress, and one such entry
        // is enough to block a second request.
        Optional found = t.getSolicitacoesReabertura().stream().filter(i -> i.getNrReciboMsg() == null).findFirst();
        if (found.isPresent()) {
            DialogsHelper.showInfo("Já existe uma solicitação de reabertura em andamento.");
            return;
        }

        // The dialog is modal, so setVisible blocks until it closes. The refresh that the table
        // action starts afterwards therefore sees the result of the dialog. The form receives the
        // dialog so it can work with its own window.
        ContatoDialog cd = new ContatoDialog();
        SolicitacaoReaberturaTicketFrame nota = new SolicitacaoReaberturaTicketFrame(t, cd);
        cd.setContentPane(nota);
        cd.setSize(new java.awt.Dimension(800, 600));
        cd.setLocationRelativeTo(null);
        cd.setModal(true);
        cd.setTitle("Reabertura Atendimentos");

        cd.setVisible(true);

    }

    /**
     * Opens the rating dialog for the selected ticket. It uses the same null and
     * FECHADO_AGUARDANDO_NOTA status checks as reabrir, but has no age limit and no pending
     * request check.
     */
    private void avaliar() {

        LocalTicketAtendTouch t = (LocalTicketAtendTouch) tblTickets.getSelectedObject();

        if (t == null) {
            return;
        }

        if (t.getStatus() == null) {
            DialogsHelper.showInfo("Status não permite avaliação.");
            return;
        }

        if (t.getStatus().shortValue() != EnumConstRelPessoaContStatus.FECHADO_AGUARDANDO_NOTA.value) {
            DialogsHelper.showInfo("Status não permite avaliação.");
            return;
        }

        // Modal like the reopening dialog, so control returns to the table action only after the
        // rating form is closed.
        ContatoDialog cd = new ContatoDialog();
        NotaIndAtendimentoFrame nota = new NotaIndAtendimentoFrame(t, cd);
        cd.setContentPane(nota);
        cd.setModal(true);
        cd.setSize(new java.awt.Dimension(800, 600));
        cd.setLocationRelativeTo(null);
        cd.setTitle("Avaliação");
        cd.setVisible(true);

    }

    /**
     * Builds the widget tree and its GridBag layout: the ticket table above a vertical split, the
     * detail tabs below it, and the filter panel and status label around it. The 4x4 placeholder
     * models set here are replaced in initFields and setModelTicket.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        splitPrincipal = new contato.swing.ContatoSplitPane();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblTickets = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlAcompanhamento = new contato.swing.ContatoPanel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tblLogs = new contato.swing.ContatoTable();
        jScrollPane4 = new javax.swing.JScrollPane();
        txtTarefas = new contato.swing.ContatoTextArea();
        pnlDetalhes = new contato.swing.ContatoPanel();
        jScrollPane5 = new javax.swing.JScrollPane();
        txtDetalhesAtendimento = new contato.swing.ContatoTextArea();
        contatoLabel4 = new contato.swing.ContatoLabel();
        pnlAgendamentos = new contato.swing.ContatoPanel();
        jScrollPane6 = new javax.swing.JScrollPane();
        tblReagendamentosPrev = new contato.swing.ContatoTable();
        pnlSolucao = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtDadosAtendimento = new contato.swing.ContatoTextArea();
        pnlReaberturas = new contato.swing.ContatoPanel();
        jScrollPane7 = new javax.swing.JScrollPane();
        tblReaberturas = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        lblStatusAvaliacao = new contato.swing.ContatoLabel();
        pnlRating = new contato.swing.ContatoStarRating();
        jScrollPane8 = new javax.swing.JScrollPane();
        txtObservacaoNota = new contato.swing.ContatoTextArea();
        chcExibirFiltros = new contato.swing.ContatoCheckBox();
        pnlFiltros = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        rdbAbertos = new contato.swing.ContatoRadioButton();
        rdbFechados = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        pnlData = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTimeTextField();
        txtDataFinal = new contato.swing.ContatoDateTimeTextField();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        lblStatus = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        // Vertical split with the divider 400 px down, giving the ticket list the top part and the
        // tabs the rest.
        splitPrincipal.setDividerLocation(400);
        splitPrincipal.setDividerSize(8);
        splitPrincipal.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        // Placeholder model only; setModelTicket installs the real ticket model and column model.
        tblTickets.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTickets);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        contatoPanel4.add(contatoPanel6, gridBagConstraints);

        splitPrincipal.setLeftComponent(contatoPanel4);

        splitPrincipal.setRightComponent(contatoPanel2);

        // Minimum and preferred sizes keep the log table at least 350x150 beside the task text
        // area in the Acompanhamento tab.
        jScrollPane3.setMinimumSize(new java.awt.Dimension(350, 150));
        jScrollPane3.setPreferredSize(new java.awt.Dimension(350, 150));

        tblLogs.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblLogs);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(166, 150));
        jScrollPane4.setPreferredSize(new java.awt.Dimension(166, 150));

        // Read-only, word-wrapped area filled by showTarefas with one task per line.
        txtTarefas.setEditable(false);
        txtTarefas.setColumns(20);
        txtTarefas.setLineWrap(true);
        txtTarefas.setRows(5);
        txtTarefas.setWrapStyleWord(true);
        jScrollPane4.setViewportView(txtTarefas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlAcompanhamento.add(contatoPanel5, gridBagConstraints);

        // Tabs are added in display order: Acompanhamento, Detalhes Atendimento,
        // Agendamentos/Previsão, Solução, Reaberturas, Avaliação.
        contatoTabbedPane1.addTab("Acompanhamento", pnlAcompanhamento);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(166, 50));
        jScrollPane5.setPreferredSize(new java.awt.Dimension(166, 50));

        txtDetalhesAtendimento.setEditable(false);
        txtDetalhesAtendimento.setColumns(20);
        txtDetalhesAtendimento.setLineWrap(true);
        txtDetalhesAtendimento.setRows(5);
        txtDetalhesAtendimento.setWrapStyleWord(true);
        jScrollPane5.setViewportView(txtDetalhesAtendimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDetalhes.add(jScrollPane5, gridBagConstraints);

        contatoLabel4.setText("Detalhes Atendimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlDetalhes.add(contatoLabel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Detalhes Atendimento", pnlDetalhes);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(350, 150));
        jScrollPane6.setPreferredSize(new java.awt.Dimension(350, 150));

        tblReagendamentosPrev.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblReagendamentosPrev);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlAgendamentos.add(jScrollPane6, gridBagConstraints);

        contatoTabbedPane1.addTab("Agendamentos/Previsão", pnlAgendamentos);

        contatoLabel3.setText("Observação/Solução");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlSolucao.add(contatoLabel3, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(166, 50));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(166, 50));

        // Shows the ticket's dadosAtendimento text, which is read-only here and set by
        // showDadosAtendimentos.
        txtDadosAtendimento.setEditable(false);
        txtDadosAtendimento.setColumns(20);
        txtDadosAtendimento.setLineWrap(true);
        txtDadosAtendimento.setRows(5);
        txtDadosAtendimento.setWrapStyleWord(true);
        jScrollPane2.setViewportView(txtDadosAtendimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSolucao.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Solução", pnlSolucao);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(350, 150));
        jScrollPane7.setPreferredSize(new java.awt.Dimension(350, 150));

        tblReaberturas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane7.setViewportView(tblReaberturas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlReaberturas.add(jScrollPane7, gridBagConstraints);

        contatoTabbedPane1.addTab("Reaberturas", pnlReaberturas);

        // Explanatory text shown above the stars and note. The rating itself is entered through
        // the Avaliar column, not in this tab.
        lblStatusAvaliacao.setText("Sua avaliação aparecerá aqui, após o atendimento finalizado. Realize-a pela opção avaliar ao lado de cada atendimento.");
        contatoPanel1.add(lblStatusAvaliacao, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        contatoPanel1.add(pnlRating, gridBagConstraints);

        txtObservacaoNota.setColumns(20);
        txtObservacaoNota.setRows(5);
        jScrollPane8.setViewportView(txtObservacaoNota);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        contatoPanel1.add(jScrollPane8, gridBagConstraints);

        contatoTabbedPane1.addTab("Avaliação", contatoPanel1);

        splitPrincipal.setBottomComponent(contatoTabbedPane1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Rows of the outer layout: filters at gridy 1, the count and status label at gridy 3, and
        // the split with the tables at gridy 4, which alone takes the extra space.
        add(splitPrincipal, gridBagConstraints);

        chcExibirFiltros.setText("Exibir filtros");
        add(chcExibirFiltros, new java.awt.GridBagConstraints());

        // The three radio buttons share one group, so exactly one status filter is active. Abertos
        // starts selected, so the default request asks for status 0.
        contatoButtonGroup1.add(rdbAbertos);
        rdbAbertos.setSelected(true);
        rdbAbertos.setText("Abertos");
        contatoPanel3.add(rdbAbertos, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbFechados);
        rdbFechados.setText("Fechados");
        contatoPanel3.add(rdbFechados, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbTodos);
        rdbTodos.setText("Todos");
        contatoPanel3.add(rdbTodos, new java.awt.GridBagConstraints());

        pnlFiltros.add(contatoPanel3, new java.awt.GridBagConstraints());

        contatoLabel1.setText("Data Inicial");
        pnlData.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlFiltros.add(pnlData, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFiltros.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlFiltros, gridBagConstraints);

        // Font style 1 is bold. The label's text is replaced by sync progress, the loaded count or
        // an error message.
        lblStatus.setForeground(new java.awt.Color(0, 51, 153));
        lblStatus.setText("Nr Atendimentos");
        lblStatus.setToolTipText("");
        lblStatus.setFont(new java.awt.Font("Tahoma", 1, 12));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(lblStatus, gridBagConstraints);
    }

    /**
     * Turns the filter widgets into attributes of a CoreRequestContext, runs the service operation
     * named "carregarAtendimentos", and passes the returned ticket list to tblTickets. A null user
     * returns at once and leaves the table as it was. A service failure is rethrown unchecked, so
     * the caller's catch handles it.
     */
    private void carregarAtendimentos(final Usuario usuario) {
        try {

            if (usuario == null) {
                return;
            }

            Short status = (short) 0;

            if (rdbFechados.isSelected()) {
                status = (short) 1;
            } else if (rdbTodos.isSelected()) {
                status = (short) -1;
            }

            CoreRequestContext cq = new CoreRequestContext();
            // Both dates are always sent, even when empty. The filtrarData flag is the separate
            // attribute that tells the service whether to apply them.
            cq.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
            cq.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            cq.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            cq.setAttribute("status", status);
            cq.setAttribute("usuario", usuario);

            // The service returns an untyped result, and the raw cast assumes a list of
            // LocalTicketAtendTouch.
            List<LocalTicketAtendTouch> tickets = (List) CoreServiceFactory.getServiceRelPessoaContato().execute(cq, "carregarAtendimentos");

            tblTickets.addRows(tickets, false);

        } catch (ExceptionService ex) {
            // The refresh task logs the failure and shows it on the status label.
            throw new RuntimeException(ex.getMessage(), ex);
        }
    }

    /**
     * Copies the selected ticket into every tab: solution text, logs, details, forecasts,
     * reopenings and rating. With no selection, it clears each of these views and resets the stars
     * to 0, so no data from a previous ticket stays visible.
     */
    private void showDadosAtendimentos() {
        LocalTicketAtendTouch l = (LocalTicketAtendTouch) tblTickets.getSelectedObject();

        if (l != null) {

            txtDadosAtendimento.setText(l.getDadosAtendimento());
            // Loading a new log list into tblLogs can change its selection, which triggers
            // showTarefas through the listener added in initFields.
            tblLogs.addRows(l.getLogsAtendimento(), false);
            txtDetalhesAtendimento.setText(l.getObservacao());
            tblReagendamentosPrev.addRows(l.getLogsPrevisoes(), false);
            tblReaberturas.addRows(l.getSolicitacoesReabertura(), false);

            if (l.getNotaAtendimento() != null) {
                txtObservacaoNota.setText(l.getNotaAtendimento().getObservacao());
                // The stored rating is converted to float for the star widget. A ticket with no
                // rating record shows 0 stars and an empty note instead.
                pnlRating.setRating(l.getNotaAtendimento().getNotaAtendimento().floatValue());
            } else {
                txtObservacaoNota.clear();
                pnlRating.setRating(0f);
            }

        } else {
            tblReagendamentosPrev.clear();
            tblReaberturas.clear();
            tblLogs.clear();
            txtDetalhesAtendimento.clear();
            txtObservacaoNota.clear();
            txtDadosAtendimento.clear();
            pnlRating.setRating(0f);
        }
    }

    /**
     * Builds the task text for the selected log by adding each task followed by a newline. For
     * example, tasks "A" and "B" produce "A\nB\n", and a log with no tasks produces an empty
     * string.
     */
    private void showTarefas() {
        LocalTicketAtendTouchLog lg = (LocalTicketAtendTouchLog) tblLogs.getSelectedObject();

        if (lg != null) {

            String str = "";

            for (LocalTicketAtendTouchLogTar ta : lg.getTarefas()) {
                str = str + ta.getTarefa();
                str = str + "\n";
            }

            txtTarefas.setText(str);

        } else {
            txtTarefas.clear();
        }
    }

    /**
     * Stores the user first, so that a later table action calling getUsuario refreshes for the
     * same user. It then hands a named MentorRunnable to MainFrame, which runs the sync and the
     * load.
     */
    public void atualizarAtendimento(Usuario usuario) {

        setUsuario(usuario);

        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Atualizando atendimentos") {
            @Override
            public void run() {

                try {

                    // The sync runs before the load so that the list reflects it. This panel is
                    // passed as the listener, so progress reaches lblStatus through onUpdate.
                    AuxSincronizaTickets.sincronizaAtendimentos(ListaAtendimentosFrame.this);

                    // Uses the method's parameter captured by the runnable, not the usuario field,
                    // which a later call may change.
                    carregarAtendimentos(usuario);

                    // Overwrites the last sync message with the number of objects now in the
                    // ticket table.
                    lblStatus.setText("Atendimentos carregados: " + tblTickets.getObjects().size());

                } catch (Exception e) {
                    // Catches every exception from the sync and the load, including the
                    // RuntimeException wrapping an ExceptionService from carregarAtendimentos,
                    // then logs it and shows its message in the status label.
                    logger.error(e.getClass(), e);
                    lblStatus.setText("Erro ao atualizar Atendimentos.\n" + e.getMessage());
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    /**
     * Installs the ticket table model, its column model and its selection listener, then seeds the
     * table with an empty list. showActions is passed to the column model, and only when it is
     * true are the Reabrir and Avaliar buttons attached to columns 8 and 9.
     */
    public void setModelTicket(final boolean showActions) {

        tblTickets.setProcessFocusFirstCell(false);
        tblTickets.setGetOutTableLastCell(false);

        // Button clicks reach action. Column 8 runs reabrir and column 9 runs avaliar, and any
        // column then starts a refresh for the stored user. Because both dialogs are modal, the
        // refresh starts only after the dialog closes, even when a check refused the request.
        tblTickets.setModel(new StatusTickAtendTableModel(null) {
            @Override
            public void action(JTable table, int row, int column) {
                if (column == 8) {
                    reabrir();
                } else if (column == 9) {
                    avaliar();
                }
                atualizarAtendimento(getUsuario());
            }
        });
        tblTickets.setColumnModel(new StatusTickAtendColumModel(showActions));
        // Every change of ticket selection refreshes the detail tabs.
        tblTickets.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                showDadosAtendimentos();
            }
        });

        // Starts the table empty so that it holds a real list before the first load.
        tblTickets.addRows(new LinkedList(), false);

        if (showActions) {
            ContatoButtonColumn bt = new ContatoButtonColumn(tblTickets, 8, "Reabrir");
            // The cast requires the installed model to implement ContatoButtonColumnListener, so
            // the button clicks are routed to the anonymous model's action above.
            bt.setButtonColumnListener((ContatoButtonColumnListener) tblTickets.getModel());
            bt = new ContatoButtonColumn(tblTickets, 9, "Avaliar");
            bt.setButtonColumnListener((ContatoButtonColumnListener) tblTickets.getModel());
        }
    }

    //Sicronizador Listener
    @Override
    public void onUpdate(String status) {
        // Called by AuxSincronizaTickets with progress text during a sync. The refresh task
        // replaces this text with the loaded count or an error once it finishes.
        lblStatus.setText(status);
    }

    private contato.swing.ContatoCheckBox chcExibirFiltros;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JScrollPane jScrollPane5;
    private javax.swing.JScrollPane jScrollPane6;
    private javax.swing.JScrollPane jScrollPane7;
    private javax.swing.JScrollPane jScrollPane8;
    private contato.swing.ContatoLabel lblStatus;
    private contato.swing.ContatoLabel lblStatusAvaliacao;
    private contato.swing.ContatoPanel pnlAcompanhamento;
    private contato.swing.ContatoPanel pnlAgendamentos;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlDetalhes;
    private contato.swing.ContatoPanel pnlFiltros;
    /**
     * Display-only star rating showing the selected ticket's stored rating, or 0 when there is
     * none.
     */
    private contato.swing.ContatoStarRating pnlRating;
    private contato.swing.ContatoPanel pnlReaberturas;
    private contato.swing.ContatoPanel pnlSolucao;
    private contato.swing.ContatoRadioButton rdbAbertos;
    private contato.swing.ContatoRadioButton rdbFechados;
    private contato.swing.ContatoRadioButton rdbTodos;
    private contato.swing.ContatoSplitPane splitPrincipal;
    /**
     * Holds the selected ticket's logs, and its selection drives the txtTarefas text.
     */
    private contato.swing.ContatoTable tblLogs;
    private contato.swing.ContatoTable tblReaberturas;
    private contato.swing.ContatoTable tblReagendamentosPrev;
    /**
     * Holds the loaded LocalTicketAtendTouch rows. Its selection drives every detail tab and
     * decides which ticket the Reabrir and Avaliar buttons act on.
     */
    private contato.swing.ContatoTable tblTickets;
    private contato.swing.ContatoTextArea txtDadosAtendimento;
    /**
     * Its date is sent to the service as dataFinal on every load, with dataInicial from the field
     * below, and the filtrarData flag tells the service whether to use them.
     */
    private contato.swing.ContatoDateTimeTextField txtDataFinal;
    private contato.swing.ContatoDateTimeTextField txtDataInicial;
    private contato.swing.ContatoTextArea txtDetalhesAtendimento;
    private contato.swing.ContatoTextArea txtObservacaoNota;
    private contato.swing.ContatoTextArea txtTarefas;

}
