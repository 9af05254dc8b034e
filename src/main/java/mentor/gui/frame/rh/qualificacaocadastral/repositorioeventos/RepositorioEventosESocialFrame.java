/*
 * Swing panel with two tabs over eSocial data for the logged company. The first tab loads pending
 * events in a background task. It lists stored pre-events whose production flag matches getTipo(),
 * wrapping any pre-event that has no event in an unsaved one. Unless the checkbox is ticked, it
 * also lists collaborators and terminations that still lack a pre-event, each built in memory. The
 * user can delete selected rows through the "excluirPreEvento" service. The second tab asks the
 * service for per-period counts of sent events and adds a percentage share and a grand total.
 * Tables get their real models only in initTable, after initComponents has built them.
 */
package mentor.gui.frame.rh.qualificacaocadastral.repositorioeventos;

import com.touchcomp.basementor.constants.enums.EnumEsocialFormaGerEvento;
import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoEventoEsocial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialTableModel;
import mentor.gui.frame.rh.qualificacaocadastral.model.EventosEnviadosColumnModel;
import mentor.gui.frame.rh.qualificacaocadastral.model.EventosEnviadosTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class RepositorioEventosESocialFrame extends JPanel {

    /**
     * Value the pre-event production flag must equal to be listed, read through getTipo().
     */
    private Short TIPO_PRODUCAO = (short) 1;
    private TLogger logger = TLogger.get(getClass());
    private ContatoSearchButton btnEventosNaoGerados;
    private ContatoSearchButton btnEventosNaoGerados1;
    private ContatoCheckBox chcEvtCriados;
    private ContatoButton contatoButton1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoTable tblEventos;
    private ContatoTable tblEventosEnviados;
    private ContatoPeriodTextField txtPeriodo;
    private ContatoDoubleTextField txtTotalEventos;

    public RepositorioEventosESocialFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        // Must follow initComponents, because the tables are created there and initTable swaps
        // their placeholder models for the eSocial ones.
        initTable();
        // The total field is display-only; it is filled by buscarEventosNaoGerados.
        this.txtTotalEventos.setEnabled(false);

        this.txtTotalEventos.setEnabled(false);
    }

    private void initComponents() {
        this.contatoButtonGroup1 = new ContatoButtonGroup();
        this.contatoTabbedPane1 = new ContatoTabbedPane();
        this.contatoPanel1 = new ContatoPanel();
        this.jScrollPane2 = new JScrollPane();
        this.tblEventos = new ContatoTable();
        this.btnEventosNaoGerados = new ContatoSearchButton();
        this.contatoButton1 = new ContatoButton();
        this.chcEvtCriados = new ContatoCheckBox();
        this.contatoLabel3 = new ContatoLabel();
        this.contatoPanel2 = new ContatoPanel();
        this.jScrollPane3 = new JScrollPane();
        this.tblEventosEnviados = new ContatoTable();
        this.btnEventosNaoGerados1 = new ContatoSearchButton();
        this.contatoLabel1 = new ContatoLabel();
        this.txtPeriodo = new ContatoPeriodTextField();
        this.contatoLabel2 = new ContatoLabel();
        this.txtTotalEventos = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        // Placeholder model only; initTable replaces it with EvtESocialTableModel.
        this.tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblEventos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        // fill 1 is GridBagConstraints.BOTH and anchor 23 is FIRST_LINE_START, so the scroll pane
        // grows in both directions from the top-left.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        this.contatoPanel1.add(this.jScrollPane2, gridBagConstraints);

        this.btnEventosNaoGerados.setText("Buscar Eventos");
        this.btnEventosNaoGerados.setMinimumSize(new Dimension(170, 20));
        this.btnEventosNaoGerados.setPreferredSize(new Dimension(170, 20));
        this.btnEventosNaoGerados.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnEventosNaoGeradosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.contatoPanel1.add(this.btnEventosNaoGerados, gridBagConstraints);

        this.contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        this.contatoButton1.setText("Deletar Eventos");
        this.contatoButton1.setMinimumSize(new Dimension(170, 20));
        this.contatoButton1.setPreferredSize(new Dimension(170, 20));
        this.contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel1.add(this.contatoButton1, gridBagConstraints);

        this.chcEvtCriados.setText("Buscar apenas eventos já criados");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        this.contatoPanel1.add(this.chcEvtCriados, gridBagConstraints);

        // Matches the check in deletarEventos, which skips rows whose status equals 101.
        this.contatoLabel3.setText("Eventos com status 101 não serão excluídos.");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        this.contatoPanel1.add(this.contatoLabel3, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Eventos a serem Enviados", this.contatoPanel1);

        this.tblEventosEnviados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane3.setViewportView(this.tblEventosEnviados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel2.add(this.jScrollPane3, gridBagConstraints);

        this.btnEventosNaoGerados1.setText("Buscar Eventos");
        this.btnEventosNaoGerados1.setMinimumSize(new Dimension(170, 20));
        this.btnEventosNaoGerados1.setPreferredSize(new Dimension(170, 20));
        this.btnEventosNaoGerados1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnEventosNaoGerados1ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        this.contatoPanel2.add(this.btnEventosNaoGerados1, gridBagConstraints);

        this.contatoLabel1.setText("Periodo");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.txtPeriodo, gridBagConstraints);

        this.contatoLabel2.setText("Total Eventos");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.contatoPanel2.add(this.contatoLabel2, gridBagConstraints);

        this.txtTotalEventos.setReadOnly();

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel2.add(this.txtTotalEventos, gridBagConstraints);

        this.contatoTabbedPane1.addTab("Eventos Enviados", this.contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        add(this.contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Starts the pending-event search as a background task instead of running it on the event
     * thread.
     */
    private void btnEventosNaoGeradosActionPerformed(ActionEvent evt) {
        eventos();
    }

    /**
     * Runs the per-period summary query directly on the event thread, unlike the first tab's
     * search.
     */
    private void btnEventosNaoGerados1ActionPerformed(ActionEvent evt) {
        buscarEventosNaoGerados();

    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        deletarEventos();
    }

    /**
     * Wraps buscarEventos in a MentorRunnable and registers it with MainFrame so the service calls
     * run as a tracked task.
     */
    private void eventos() {
        MentorRunnable e = new MentorRunnable(getClass().getCanonicalName(), "Buscando dados no repositori") {

            public void run() {
                buscarEventos();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Builds the first tab's row list in three passes: stored pre-events, then collaborators, then
     * terminations still without one. The last two passes run only when chcEvtCriados is
     * unchecked. Only ExceptionService is caught and reported; other exceptions leave the task.
     */
    private void buscarEventos() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("opcoes", StaticObjects.getOpcoesESocial());
            // The service returns a raw list of EsocPreEvento for the company and eSocial options
            // set in the context.
            List aux = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarEventosNaoEnviados");
            // nrSeq is never incremented, so every event built here gets batch sequence 1.
            int nrSeq = 1;
            List<EsocEvento> eventos = new LinkedList<>();
            for (Object object : aux) {
                EsocPreEvento esoc = (EsocPreEvento) object;
                // Pre-events whose flag differs from getTipo() are dropped silently.
                if (esoc.getEventoProdRestritaProducao().equals(getTipo())) {
                    //CRIA EVENTOS NAO CRIADOS
                    if (esoc.getEsocEvento() == null) {
                        EsocEvento evt = new EsocEvento();
                        evt.setDataGeracao(new Date());
                        evt.setDescricaoStatus("Nao enviado");
                        evt.setPreEvento(esoc);
                        evt.setNrSeqEvtLote(nrSeq);
                        evt.setIdTagEventoEsocial(" ");
                        eventos.add(evt);
                        continue;
                    }
                    // Already-created events are shown as stored, with their own status and
                    // sequence.
                    eventos.add(esoc.getEsocEvento());
                }
            }
            //PREENCHE OBJETOS PARA OS EVENTOS NAO CRIADOS
            if (!chcEvtCriados.isSelected()) {
                aux = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarColaboradoresNaoEnviados");
                for (Object obj : aux) {
                    Colaborador colaborador = (Colaborador) obj;
                    EsocPreEvento e = createEsoc(colaborador);
                    EsocEvento evt = new EsocEvento();
                    evt.setDataGeracao(new Date());
                    // The type is set on the pre-event, not the event, and marks every synthesized
                    // row as an inclusion.
                    e.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
                    evt.setDescricaoStatus("Não criado o evento");
                    evt.setPreEvento(e);
                    // Status 0 marks rows that exist only in memory; it differs from 101, so the
                    // status check in deletarEventos would not block them.
                    evt.setStatus(0L);
                    evt.setNrSeqEvtLote(nrSeq);
                    evt.setIdTagEventoEsocial(" ");
                    eventos.add(evt);
                }
                // Same construction as for collaborators, but each row comes from a termination
                // and uses the termination overload of createEsoc.
                aux = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "buscarRecisoesNaoEnviadas");
                for (Object obj : aux) {
                    Recisao rec = (Recisao) obj;
                    EsocPreEvento e = createEsoc(rec);
                    EsocEvento evt = new EsocEvento();
                    evt.setDataGeracao(new Date());
                    e.setTipoEvento(EnumEsocialTipoEvento.TIPO_EVENTO_INCLUSAO.value);
                    evt.setDescricaoStatus("Não criado o evento");
                    evt.setPreEvento(e);
                    evt.setStatus(0L);
                    evt.setNrSeqEvtLote(nrSeq);
                    evt.setIdTagEventoEsocial(" ");
                    eventos.add(evt);
                }
            }
            tblEventos.addRows(eventos, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Both tables are made read-write and told not to leave on the last cell or focus the first
     * cell. The sent-events table starts with an empty list, so buscarEventosNaoGerados can clear
     * it and add rows later.
     */
    private void initTable() {
        tblEventos.setModel(new EvtESocialTableModel(null));
        tblEventos.setColumnModel(new EvtESocialColumnModel(false));
        tblEventos.setReadWrite();
        tblEventos.setGetOutTableLastCell(false);
        tblEventos.setProcessFocusFirstCell(false);

        tblEventosEnviados.setModel(new EventosEnviadosTableModel(new ArrayList<>()));
        tblEventosEnviados.setColumnModel(new EventosEnviadosColumnModel());
        tblEventosEnviados.setReadWrite();
        tblEventosEnviados.setGetOutTableLastCell(false);
        tblEventosEnviados.setProcessFocusFirstCell(false);
    }

    /**
     * Always returns TIPO_PRODUCAO; buscarEventos compares each pre-event's production flag
     * against it.
     */
    private Short getTipo() {
        return TIPO_PRODUCAO;
    }

    /**
     * Builds an unsaved pre-event for a collaborator. Validity starts at the admission date and
     * has no end, sending is enabled with 0, and generation is automatic. Company and user come
     * from the logged session. The entity identification is the collaborator's registration
     * number.
     */
    private EsocPreEvento createEsoc(Colaborador colaborador) throws ExceptionService {
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataFimVal(null);
        e.setDataInicioVal(colaborador.getDataAdmissao());
        e.setDesativarEnvio((short) 0);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        e.setUsuario(StaticObjects.getUsuario());
        e.setDescricaoEntidade("Colaborador");
        e.setIdentificacaoEntidade(colaborador.getNumeroRegistro());
        // Each call does a primary-key lookup for event type 14, so listing N collaborators means
        // N lookups.
        e.setTipoEventoEsocial(getTipoEventoESocial(14l));

        e.setColaborador(colaborador);
        return e;
    }

    /**
     * Termination counterpart of the collaborator overload. Validity starts at the leave date, and
     * the entity identification is the termination's identifier converted with toString.
     */
    private EsocPreEvento createEsoc(Recisao r) throws ExceptionService {
        EsocPreEvento e = new EsocPreEvento();
        e.setDataCadastro(new Date());
        e.setDataFimVal(null);
        e.setDataInicioVal(r.getDataAfastamento());
        e.setDesativarEnvio((short) 0);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setFormaGeracao(EnumEsocialFormaGerEvento.TIPO_EVENTO_AUTOMATICO.value);
        e.setUsuario(StaticObjects.getUsuario());
        e.setDescricaoEntidade("Desligamento");
        e.setIdentificacaoEntidade(r.getIdentificador().toString());
        // Looks up event type 21 by primary key, once per termination.
        e.setTipoEventoEsocial(getTipoEventoESocial(21l));

        e.setRecisao(r);
        return e;
    }

    /**
     * Single primary-key load through the core DAO; a failure surfaces as ExceptionService to the
     * caller, which ends the whole buscarEventos pass.
     */
    private TipoEventoEsocial getTipoEventoESocial(Long id) throws ExceptionService {
        return (TipoEventoEsocial) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoEventoEsocial(), id);
    }

    /**
     * Deletes the selected rows' pre-events one service call at a time, then removes the deleted
     * rows from the table.
     */
    private void deletarEventos() {
        try {
            int rest = DialogsHelper.showQuestion("Esta opção efetua a Exclusao Definitiva do Evento. Deseja Continuar? ");
            // Only an explicit NO stops here; any other answer from showQuestion goes on to
            // delete.
            if (rest == JOptionPane.NO_OPTION) {
                return;
            }
            List eventosASeremExcluidos = tblEventos.getSelectedObjects();
            List eventosExcluidos = new ArrayList();
            // A null or empty selection is reported and nothing is deleted.
            if (ToolMethods.isWithData(eventosASeremExcluidos) == false) {
                DialogsHelper.showInfo("Selecione eventos para exclusão. Nenhum evento foi excluído.");
                return;
            }
            // One context is reused; the "esocPreEvento" attribute is overwritten before each
            // call.
            CoreRequestContext r = new CoreRequestContext();
            for (Object obj : eventosASeremExcluidos) {
                EsocEvento esoc = (EsocEvento) obj;
                // A row is deleted only if its pre-event has an identifier and its status is null
                // or not 101. Example: identifier 5 with status 0 is deleted; identifier 5 with
                // status 101 is kept; a row built in memory with no identifier is kept.
                if (esoc.getPreEvento().getIdentificador() != null && (esoc.getStatus() == null || !esoc.getStatus().equals(101L))) {
                    eventosExcluidos.add(obj);
                    r.setAttribute("esocPreEvento", esoc.getPreEvento());
                    // Calls are not grouped. If a later one throws, earlier deletions have already
                    // run, but the table is not updated because the removal below comes after the
                    // loop.
                    CoreServiceFactory.getServiceESocialAux().execute(r, "excluirPreEvento");
                }
            }
            // Shown even when no selected row met the condition and nothing was deleted.
            DialogsHelper.showInfo("Os Eventos foram Excluidos");
            // Removes the rows straight from the table's backing list, so a repaint is needed to
            // show the change.
            tblEventos.getObjects().removeAll(eventosExcluidos);
            tblEventos.repaint();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Excluir os Eventos: " + ex.getMessage());
        }
    }

    /**
     * Fills the second tab with the sent-event counts for the chosen period.
     */
    private void buscarEventosNaoGerados() {
        try {
            // Without a period nothing is queried and focus returns to the period field.
            if (txtPeriodo.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Apuração");
                txtPeriodo.requestFocus();
                return;
            }
            // Cleared before the query, so a failing query leaves the table empty.
            tblEventosEnviados.clearTable();
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("dataInicio", txtPeriodo.getInitialDate());
            r.setAttribute("dataFinal", txtPeriodo.getFinalDate());
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            // Each entry is a HashMap whose "QUANTIDADE" value is a Long; the code casts without
            // checking.
            List retorno = (List) CoreServiceFactory.getServiceSaneamentoEsocial().execute(r, "eventosEnviadosPorPeriodo");
            // The first pass sums the counts so the second pass can turn each one into a share of
            // the total.
            Long count = 0l;
            for (Object object : retorno) {
                HashMap hash = (HashMap) object;
                count += (Long) hash.get("QUANTIDADE");
            }
            for (Object object : retorno) {
                HashMap hash = (HashMap) object;
                Long total = (Long) hash.get("QUANTIDADE");
                // Dividing by a double avoids integer division. Example: counts 30 and 10 give a
                // total of 40 and shares of 75.0 and 25.0. If every count is 0, 0 / 0.0 yields
                // NaN.
                Double perc = total / count.doubleValue() * 100.0D;
                // The percentage is written back into the same map the table row shows.
                hash.put("PERCENTUAL", perc);
            }
            tblEventosEnviados.addRows(retorno, false);
            // The grand total is shown as a double in the read-only field.
            txtTotalEventos.setDouble(count.doubleValue());
            System.out.println("");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }
}
