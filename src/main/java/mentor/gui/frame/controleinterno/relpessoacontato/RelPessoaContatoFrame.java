/*
 * Edits a service call record (RelPessoaContato). initFields wires the search panels to their DAOs
 * and the five child tables to their models. currentObjectToScreen copies a loaded record onto
 * fields and tables, and screenToCurrentObject copies everything back, refilling each child list
 * with the table rows and pointing each child at the record. isValidBeforeSave then checks that
 * record. The add actions of the tabs create child rows preset from the logged user and the
 * current date, and an option and print open the last calls dialog and the certificate report.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoPrev;
import com.touchcomp.basementor.model.vo.RelPessoaContatoResp;
import com.touchcomp.basementor.model.vo.RelPessoaContatoSubProjetoTarefas;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTempo;
import com.touchcomp.basementor.model.vo.RelPessoaContatoTreinamento;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controleinterno.relpessoacontato.logs.SubLogRelacionamentoStatus;
import mentor.gui.frame.controleinterno.relpessoacontato.model.AgendRelContPrevColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.AgendRelContPrevTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContLogTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContRespColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContRespTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContTempoColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContTempoTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPessoaContatoSubProjetoTarefaColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPessoaContatoSubProjetoTarefaTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.relatorios.CertificadoConclusaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Service call of a client of the systems: who asked, by which channel, about which resource, the
 * subject, the technical description, the solution and the dates it was opened, is due and was
 * finished; its schedules, forecasts, responsible sectors, times by sector and project tasks, and
 * the log of its status changes (SubLogRelacionamentoStatus, read only).
 */
public class RelPessoaContatoFrame extends BasePanel implements OptionMenuClass {

    private ContatoLabel lblAssunto;
    private ContatoLabel lblDataFinalizacao;
    private ContatoLabel lblDataPrevFinalizacao;
    private ContatoLabel lblDataRelacionamento;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrProtocolo;
    private SearchEntityFrame pnlCliente;
    private SearchEntityFrame pnlNodo;
    private SearchEntityFrame pnlPrioridade;
    private SearchEntityFrame pnlProcedencia;
    private SearchEntityFrame pnlUsuarioCliente;
    private JScrollPane scrollDescricao;
    private JScrollPane scrollSolucao;
    private ContatoTextField txtAssunto;
    private ContatoDateTextField txtDataFinalizacao;
    private ContatoDateTextField txtDataPrevFinalizacao;
    private ContatoDateTextField txtDataRelacionamento;
    private ContatoTextArea txtDescricaoTecnica;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNrProtocolo;
    private ContatoTextArea txtSolucao;
    /**
     * The trainings panel is read and written as a list through setTreinamentos and
     * getTreinamentos. The status log panel is only filled, never read back.
     */
    private RelPessoaTreinamentoFrame pnlTreinamentos;
    private SubLogRelacionamentoStatus pnlLogsStatus;
    private ContatoTabbedPane tabItens;
    /**
     * The five child tables. initFields gives each its table and column models, and clearScreen
     * handles them as one group.
     */
    private ContatoTable tblAgendamentos;
    private ContatoTable tblPrevisoes;
    private ContatoTable tblResponsaveis;
    private ContatoTable tblTempos;
    private ContatoTable tblTarefas;

    public RelPessoaContatoFrame() {
        // initComponents must run first: initFields uses the panels and tables it creates and
        // would hit null fields otherwise.
        initComponents();
        initFields();
    }

    private void initFields() {
        // Each search panel gets the DAO it looks entities up with before any search can run.
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getClienteContatoSistemasDAO());
        pnlUsuarioCliente.setBaseDAO(DAOFactory.getInstance().getDAOUsuarioClienteContSistemas());
        pnlProcedencia.setBaseDAO(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO());
        pnlPrioridade.setBaseDAO(DAOFactory.getInstance().getDAOPrioridadeMarketing());
        pnlNodo.setBaseDAO(DAOFactory.getInstance().getDAONodo());
        // The protocol number is only shown. screenToCurrentObject never writes it back, so a
        // saved record keeps its stored value.
        txtNrProtocolo.setReadOnly();
        // Models start with no rows. currentObjectToScreen fills them when a record is shown.
        RelPesContLogTableModel agendamentos = new RelPesContLogTableModel(null);
        tblAgendamentos.setModel(agendamentos);
        tblAgendamentos.setColumnModel(new RelPesContLogColumnModel());
        // Columns 5, 8 and 10 of the schedule table get "..." buttons whose listener is the
        // table's own model, so their clicks reach the same object that holds the rows.
        for (int coluna : new int[]{5, 8, 10}) {
            new ContatoButtonColumn(tblAgendamentos, coluna, "...").setButtonColumnListener(agendamentos);
        }
        tblPrevisoes.setModel(new AgendRelContPrevTableModel(null));
        tblPrevisoes.setColumnModel(new AgendRelContPrevColumnModel());
        RelPesContRespTableModel responsaveis = new RelPesContRespTableModel(null);
        tblResponsaveis.setModel(responsaveis);
        tblResponsaveis.setColumnModel(new RelPesContRespColumnModel());
        // Column 4 of the sector table gets a "Pesquisar" button in the same way, with its model
        // as listener.
        new ContatoButtonColumn(tblResponsaveis, 4, "Pesquisar").setButtonColumnListener(responsaveis);
        tblTempos.setModel(new RelPesContTempoTableModel(null));
        tblTempos.setColumnModel(new RelPesContTempoColumnModel());
        tblTarefas.setModel(new RelPessoaContatoSubProjetoTarefaTableModel(null));
        tblTarefas.setColumnModel(new RelPessoaContatoSubProjetoTarefaColumnModel());
        // All five child tables are made editable in place.
        for (ContatoTable t : new ContatoTable[]{tblAgendamentos, tblPrevisoes, tblResponsaveis, tblTempos, tblTarefas}) {
            t.setReadWrite();
        }
    }

    @Override
    public void currentObjectToScreen() {
        // The current object is cast without a check, so it must be a RelPessoaContato or null.
        // Null leaves the screen as it is.
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNrProtocolo.setLong(vo.getNrProtocolo());
            txtDataRelacionamento.setCurrentDate(vo.getDataRelacionamento());
            txtDataPrevFinalizacao.setCurrentDate(vo.getDataPrevFinalizacao());
            txtDataFinalizacao.setCurrentDate(vo.getDataFinalizacao());
            pnlCliente.setAndShowCurrentObject(vo.getClienteContSistemas());
            pnlUsuarioCliente.setAndShowCurrentObject(vo.getUsuarioCliContSistemas());
            pnlProcedencia.setAndShowCurrentObject(vo.getProcedenciaSolicitacaoContato());
            pnlPrioridade.setAndShowCurrentObject(vo.getPrioridadeAtendimento());
            pnlNodo.setAndShowCurrentObject(vo.getNodo());
            txtAssunto.setText(vo.getAssunto());
            txtDescricaoTecnica.setText(vo.getDescricaoTecnica());
            txtSolucao.setText(vo.getSolucao());
            pnlTreinamentos.setTreinamentos(vo.getTreinamentos());
            tblAgendamentos.addRows(vo.getAgendamentos(), false);
            tblPrevisoes.addRows(vo.getPrevisoes(), false);
            tblResponsaveis.addRows(vo.getResponsaveis(), false);
            tblTempos.addRows(vo.getTempos(), false);
            tblTarefas.addRows(vo.getRelPessoaContatoSubProjetoTarefas(), false);
            // The log viewer gets the whole status list and is then moved to its first entry.
            pnlLogsStatus.setList(vo.getLogsStatus());
            pnlLogsStatus.first();
            setDataCadastroCurrentObject(vo.getDataCadastro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // An existing record is updated in place. This keeps what the screen does not write, such
        // as the protocol number, the status logs, the creator and the creation date. Anything
        // else in currentObject is dropped for a new record.
        RelPessoaContato vo = currentObject instanceof RelPessoaContato ? (RelPessoaContato) currentObject : new RelPessoaContato();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataRelacionamento(txtDataRelacionamento.getCurrentDate());
        vo.setDataPrevFinalizacao(txtDataPrevFinalizacao.getCurrentDate());
        vo.setDataFinalizacao(txtDataFinalizacao.getCurrentDate());
        // The search panels return plain Objects. Each cast relies on the panel's DAO returning
        // entities of that type.
        vo.setClienteContSistemas((ClienteContSistemas) pnlCliente.getCurrentObject());
        vo.setUsuarioCliContSistemas((UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject());
        vo.setProcedenciaSolicitacaoContato((ProcedenciaSolicitacaoContato) pnlProcedencia.getCurrentObject());
        vo.setPrioridadeAtendimento((PrioridadeMarketing) pnlPrioridade.getCurrentObject());
        vo.setNodo((Nodo) pnlNodo.getCurrentObject());
        vo.setAssunto(txtAssunto.getText());
        vo.setDescricaoTecnica(txtDescricaoTecnica.getText());
        vo.setSolucao(txtSolucao.getText());
        // the trainings listed in the panel belong to this call
        List<RelPessoaContatoTreinamento> treinamentos = new ArrayList<>(pnlTreinamentos.getTreinamentos());
        vo.getTreinamentos().clear();
        for (RelPessoaContatoTreinamento t : treinamentos) {
            // Each training is pointed back at this call, so trainings added on screen get their
            // owner too.
            t.setRelPessoa(vo);
            vo.getTreinamentos().add(t);
        }
        // Each table's rows replace the contents of the record's own list object, so rows removed
        // on screen drop out of it. Every remaining row is then pointed at the record.
        replace(vo.getAgendamentos(), tblAgendamentos.getObjects());
        for (RelPessoaContatoLog log : vo.getAgendamentos()) {
            log.setRelPessoaContato(vo);
        }
        replace(vo.getPrevisoes(), tblPrevisoes.getObjects());
        for (RelPessoaContatoPrev prev : vo.getPrevisoes()) {
            prev.setRelPessoaContato(vo);
        }
        replace(vo.getResponsaveis(), tblResponsaveis.getObjects());
        for (RelPessoaContatoResp resp : vo.getResponsaveis()) {
            resp.setRelPessoaContato(vo);
        }
        replace(vo.getTempos(), tblTempos.getObjects());
        for (RelPessoaContatoTempo tempo : vo.getTempos()) {
            tempo.setRelPessoaContato(vo);
        }
        // Project tasks follow the same rule: the list object stays, its contents become the table
        // rows, and each row gets this call as its owner.
        replace(vo.getRelPessoaContatoSubProjetoTarefas(), tblTarefas.getObjects());
        for (RelPessoaContatoSubProjetoTarefas tarefa : vo.getRelPessoaContatoSubProjetoTarefas()) {
            tarefa.setRelPessoaContato(vo);
        }
        // Creator and creation date are filled only when missing, so later saves keep the stored
        // values.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        // The built or updated record becomes the current object that isValidBeforeSave checks.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // After the base clearing, the child tables are emptied here so no rows of the previous
        // record remain.
        super.clearScreen();
        for (ContatoTable t : new ContatoTable[]{tblAgendamentos, tblPrevisoes, tblResponsaveis, tblTempos, tblTarefas}) {
            t.clear();
        }
    }

    /**
     * The rows of the table in place of the record's list (the same list object, which the
     * store tracks).
     */
    private static void replace(List lista, List linhas) {
        // Copying first keeps the rows when both arguments are the same list: clearing lista would
        // otherwise empty linhas before addAll, turning a table of three rows into none.
        List copia = new ArrayList(linhas);
        lista.clear();
        lista.addAll(copia);
    }

    /**
     * A schedule of the call, made by the logged user now and scheduled to them.
     */
    private void adicionarAgendamento() {
        // The logged user is both author and scheduled user. Posting and scheduling are dated now,
        // and finalizado starts at 0.
        RelPessoaContatoLog log = new RelPessoaContatoLog();
        log.setUsuario(StaticObjects.getUsuario());
        log.setUsuarioAgendamento(StaticObjects.getUsuario());
        log.setDataLancamento(new Date());
        log.setDataAgendamento(new Date());
        log.setFinalizado((short) 0);
        tblAgendamentos.addRow(log);
    }

    /**
     * A forecast of the call by the logged user, due today.
     */
    private void adicionarPrevisao() {
        // Both the forecast date and the internal forecast date start at today, and the logged
        // user is the author.
        RelPessoaContatoPrev prev = new RelPessoaContatoPrev();
        prev.setUsuario(StaticObjects.getUsuario());
        prev.setDataPrevista(new Date());
        prev.setDataPrevistaInterna(new Date());
        tblPrevisoes.addRow(prev);
    }

    /**
     * A responsible sector or a time per sector for each sector chosen in the search.
     */
    private void adicionarSetores(boolean responsavel) {
        // One row is added per sector chosen in the search, with no check against rows already in
        // the table. An empty choice adds nothing.
        List setores = FinderFrame.find(DAOFactory.getInstance().getDAOSetorUsuario());
        for (Object o : setores) {
            if (responsavel) {
                RelPessoaContatoResp resp = new RelPessoaContatoResp();
                resp.setSetorUsuario((SetorUsuario) o);
                // A responsible-sector row is dated now, with forcarUsuario set to 0. A time row
                // below gets only its sector.
                resp.setDataMovimentacao(new Date());
                resp.setForcarUsuario((short) 0);
                tblResponsaveis.addRow(resp);
            } else {
                RelPessoaContatoTempo tempo = new RelPessoaContatoTempo();
                tempo.setSetorUsuario((SetorUsuario) o);
                tblTempos.addRow(tempo);
            }
        }
    }

    /**
     * The project tasks chosen in the search, each once.
     */
    private void adicionarTarefas() {
        // The search goes through the generic DAO for SubprojetoTarefas.
        List tarefas = FinderFrame.find(CoreDAOFactory.getInstance().getDAO(SubprojetoTarefas.class));
        List<SubprojetoTarefas> usadas = new ArrayList<>();
        // Collects the tasks the table already links. contains compares with equals, so a chosen
        // task equal to one of them is not added again.
        for (Object o : tblTarefas.getObjects()) {
            usadas.add(((RelPessoaContatoSubProjetoTarefas) o).getSubProjetoTarefa());
        }
        for (Object o : tarefas) {
            if (!usadas.contains(o)) {
                RelPessoaContatoSubProjetoTarefas tarefa = new RelPessoaContatoSubProjetoTarefas();
                tarefa.setSubProjetoTarefa((SubprojetoTarefas) o);
                tblTarefas.addRow(tarefa);
            }
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO the base panel uses to load and save these records.
        return DAOFactory.getInstance().getDAORelPessoaContato();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the client, the first field that isValidBeforeSave checks.
        pnlCliente.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new call starts with today as its date, and the other fields stay as cleared.
        txtDataRelacionamento.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // With no current object, validation fails without a message.
        RelPessoaContato vo = (RelPessoaContato) currentObject;
        if (vo == null) {
            return false;
        }
        // The checks run in order: client, date, origin, subject, then finish date. The first
        // failure shows one message, moves focus to its field and stops.
        if (vo.getClienteContSistemas() == null) {
            ContatoDialogsHelper.showError("Informe o cliente.");
            pnlCliente.requestFocus();
            return false;
        }
        if (vo.getDataRelacionamento() == null) {
            ContatoDialogsHelper.showError("Informe a data do atendimento.");
            txtDataRelacionamento.requestFocus();
            return false;
        }
        if (vo.getProcedenciaSolicitacaoContato() == null) {
            ContatoDialogsHelper.showError("Informe a procedência da solicitação.");
            pnlProcedencia.requestFocus();
            return false;
        }
        // A subject made only of spaces counts as missing.
        if (vo.getAssunto() == null || vo.getAssunto().trim().isEmpty()) {
            ContatoDialogsHelper.showError("Informe o assunto.");
            txtAssunto.requestFocus();
            return false;
        }
        // The call date is non-null here, since the earlier check returns otherwise. before is
        // strict, so a finish equal to the call date passes, while a call on the 10th with a
        // finish on the 9th fails.
        if (vo.getDataFinalizacao() != null && vo.getDataFinalizacao().before(vo.getDataRelacionamento())) {
            ContatoDialogsHelper.showError("A data de finalização não pode ser anterior à data do atendimento.");
            txtDataFinalizacao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Creates every component, then lays them out on a GridBagLayout. Row 0 holds the labels and
     * row 1 the fields, across columns 0 to 4. Search panels, subject, text areas, trainings and
     * tabs follow on rows 2 to 12, each spanning all 5 columns.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblNrProtocolo = new ContatoLabel();
        txtNrProtocolo = new ContatoLongTextField();
        lblDataRelacionamento = new ContatoLabel();
        txtDataRelacionamento = new ContatoDateTextField();
        lblDataPrevFinalizacao = new ContatoLabel();
        txtDataPrevFinalizacao = new ContatoDateTextField();
        lblDataFinalizacao = new ContatoLabel();
        txtDataFinalizacao = new ContatoDateTextField();
        pnlCliente = new SearchEntityFrame();
        pnlUsuarioCliente = new SearchEntityFrame();
        pnlProcedencia = new SearchEntityFrame();
        pnlPrioridade = new SearchEntityFrame();
        pnlNodo = new SearchEntityFrame();
        lblAssunto = new ContatoLabel();
        txtAssunto = new ContatoTextField();
        scrollDescricao = new JScrollPane();
        txtDescricaoTecnica = new ContatoTextArea();
        scrollSolucao = new JScrollPane();
        txtSolucao = new ContatoTextArea();
        pnlTreinamentos = new RelPessoaTreinamentoFrame();
        pnlLogsStatus = new SubLogRelacionamentoStatus();
        tabItens = new ContatoTabbedPane();
        tblAgendamentos = new ContatoTable();
        tblPrevisoes = new ContatoTable();
        tblResponsaveis = new ContatoTable();
        tblTempos = new ContatoTable();
        tblTarefas = new ContatoTable();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblNrProtocolo.setText("Protocolo");
        add(lblNrProtocolo, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtNrProtocolo, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataRelacionamento.setText("Data Atendimento");
        add(lblDataRelacionamento, constraints(2, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataRelacionamento, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataPrevFinalizacao.setText("Previsão Finalização");
        add(lblDataPrevFinalizacao, constraints(3, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataPrevFinalizacao, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataFinalizacao.setText("Data Finalização");
        add(lblDataFinalizacao, constraints(4, 0, 1, new Insets(5, 5, 0, 0)));
        add(txtDataFinalizacao, constraints(4, 1, 1, new Insets(0, 5, 0, 0)));

        pnlCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        add(pnlCliente, constraints(0, 2, 5, new Insets(3, 5, 0, 0)));
        pnlUsuarioCliente.setBorder(BorderFactory.createTitledBorder("Usuário do Cliente"));
        add(pnlUsuarioCliente, constraints(0, 3, 5, new Insets(3, 5, 0, 0)));
        pnlProcedencia.setBorder(BorderFactory.createTitledBorder("Procedência da Solicitação"));
        add(pnlProcedencia, constraints(0, 4, 5, new Insets(3, 5, 0, 0)));
        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));
        add(pnlPrioridade, constraints(0, 5, 5, new Insets(3, 5, 0, 0)));
        pnlNodo.setBorder(BorderFactory.createTitledBorder("Recurso"));
        add(pnlNodo, constraints(0, 6, 5, new Insets(3, 5, 0, 0)));

        lblAssunto.setText("Assunto");
        add(lblAssunto, constraints(0, 7, 1, new Insets(3, 5, 0, 0)));
        // The helper's constraints do not stretch the field, so the fixed sizes keep the subject
        // 500 pixels wide.
        txtAssunto.setMinimumSize(new Dimension(500, 18));
        txtAssunto.setPreferredSize(new Dimension(500, 18));
        add(txtAssunto, constraints(0, 8, 5, new Insets(0, 5, 0, 0)));

        scrollDescricao.setBorder(BorderFactory.createTitledBorder("Descrição Técnica"));
        scrollDescricao.setMinimumSize(new Dimension(500, 120));
        scrollDescricao.setPreferredSize(new Dimension(500, 120));
        scrollDescricao.setViewportView(txtDescricaoTecnica);
        // The description, solution, trainings and tabs fill both ways. With weight 1.0 each, they
        // share any extra space equally.
        GridBagConstraints c = constraints(0, 9, 5, new Insets(3, 5, 0, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollDescricao, c);

        scrollSolucao.setBorder(BorderFactory.createTitledBorder("Solução"));
        scrollSolucao.setMinimumSize(new Dimension(500, 120));
        scrollSolucao.setPreferredSize(new Dimension(500, 120));
        scrollSolucao.setViewportView(txtSolucao);
        c = constraints(0, 10, 5, new Insets(3, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(scrollSolucao, c);

        pnlTreinamentos.setBorder(BorderFactory.createTitledBorder("Treinamentos"));
        c = constraints(0, 11, 5, new Insets(3, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlTreinamentos, c);

        // Each tab wraps its table in a PainelTabela with add and remove buttons. The last
        // argument is the action that supplies new rows for that table.
        tabItens.addTab("Agendamentos", PainelTabela.comAdicionarRemover(tblAgendamentos, new ContatoSearchButton(), "Agendamento", this::adicionarAgendamento));
        tabItens.addTab("Previsões", PainelTabela.comAdicionarRemover(tblPrevisoes, new ContatoSearchButton(), "Previsao", this::adicionarPrevisao));
        // One sector search serves two tabs, and the flag picks whether it adds responsible rows
        // or time rows.
        tabItens.addTab("Setores Responsáveis", PainelTabela.comAdicionarRemover(tblResponsaveis, new ContatoSearchButton(), "Responsavel", () -> adicionarSetores(true)));
        tabItens.addTab("Tempos por Setor", PainelTabela.comAdicionarRemover(tblTempos, new ContatoSearchButton(), "Tempo", () -> adicionarSetores(false)));
        tabItens.addTab("Tarefas de Projeto", PainelTabela.comAdicionarRemover(tblTarefas, new ContatoSearchButton(), "Tarefa", this::adicionarTarefas));
        // The status log tab gets no add or remove actions.
        tabItens.addTab("Log Status", pnlLogsStatus);
        c = constraints(0, 12, 5, new Insets(3, 5, 5, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(tabItens, c);
    }

    /**
     * Only position, span, anchor and insets are set. Fill stays at none and the weights at zero
     * unless the caller changes them, so a component keeps its preferred size in the top-left
     * corner of its cell.
     */
    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        // The single option has id 1, and processOption acts on that same id, so both places must
        // change together.
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Últimos Atendimentos"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            ultimosAtendimentos();
        }
    }

    /**
     * Imprimir offers the certificate of conclusion of the call's concluded trainings.
     */
    @Override
    public void print() throws ExceptionService {
        // The shared report frame gets the certificate panel and is then shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Certificado Conclusão", new CertificadoConclusaoFrame());
        relatorio.setVisible(true);
    }

    /**
     * The last calls of the client and user shown (or of those chosen in the dialog); the call
     * used there is shown as a found record.
     */
    private void ultimosAtendimentos() {
        // Passes the client and user on screen, either of which may be null. A null result leaves
        // the screen as it is; otherwise the chosen call is loaded by its key.
        RelPessoaContato rel = UltimosAtendimentosFrame.showDialog((ClienteContSistemas) pnlCliente.getCurrentObject(),
                (UsuarioClienteContSistemas) pnlUsuarioCliente.getCurrentObject());
        if (rel != null) {
            setAndShowPrimaryKey(rel);
        }
    }
}
