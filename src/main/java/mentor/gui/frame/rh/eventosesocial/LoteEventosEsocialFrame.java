/*
 * Builds the screen for eSocial event lots on top of BasePanel. When the screen shows, and again
 * after every confirm, it loads the pending pre-events into the upper table. The user selects rows
 * there, and screenToCurrentObject turns that selection into numbered events, but only while the
 * lot has no identifier. confirmAction saves the lot through the base class; for a new lot it then
 * writes each pre-event back with its event, so the pending search stops returning it. Sending and
 * querying run as background runnables that receive the saved lot and this panel, and both first
 * need current state 0 and a lot with an identifier.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.model.vo.EsocEvento;
import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.EvtESocialTableModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialTableModel;
import mentor.gui.frame.rh.eventosesocial.threads.SendConsultaLoteEventosEsocialRunnable;
import mentor.gui.frame.rh.eventosesocial.threads.SendLoteEventosEsocialRunnable;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreService;

/**
 * Lots of eSocial events. A new lot is made of the pending pre-events chosen in the upper table
 * (those of the logged company not yet in an event); each becomes an event of the lot, in the
 * order chosen. A saved lot is sent to the eSocial and its return queried in the background; the
 * lot then shows the protocol, the status and the return of each event.
 */
public class LoteEventosEsocialFrame extends BasePanel {

    private ContatoButton btnConsultar;
    private ContatoButton btnEnviar;
    private ContatoButton btnPesquisarPendentes;
    /**
     * Nothing in this class reads the box's state; it is exposed through getChkExcluirBaseTeste,
     * and the send runnable receives this panel.
     */
    private ContatoCheckBox chkExcluirBaseTeste;
    private ContatoTable tblEventos;
    /**
     * Holds EsocPreEvento rows. Its selection, read in screenToCurrentObject, decides which
     * pre-events become events of a new lot, in the order getSelectedObjects returns them.
     */
    private ContatoTable tblPreEventos;
    private ContatoTextField txtCodStatusEnvio;
    private ContatoTextField txtDescricaoEnvio;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNumeroProtEnvio;

    public LoteEventosEsocialFrame() {
        initComponents();
        tblPreEventos.setModel(new PreEvtESocialTableModel(new ArrayList()));
        tblPreEventos.setColumnModel(new PreEvtESocialColumnModel());
        tblPreEventos.setReadWrite();
        // The event table only displays the lot's events, filled from currentObjectToScreen, so it
        // is set read-only, unlike the pre-event table whose rows must be selectable.
        tblEventos.setModel(new EvtESocialTableModel(new ArrayList()));
        tblEventos.setColumnModel(new EvtESocialColumnModel(false));
        tblEventos.setReadOnly();
        btnPesquisarPendentes.addActionListener(e -> pesquisarPendentes());
        btnEnviar.addActionListener(e -> enviarLote());
        btnConsultar.addActionListener(e -> consultarLote());
        // a lot is sent and queried as saved, with the screen showing it, not while it is edited
        btnEnviar.setDontController();
        btnConsultar.setDontController();
    }

    /**
     * The grid puts each label on one row and its field on the next: identifier, protocol and
     * status use rows 0-1, and the return text spans three columns on rows 2-3. The checkbox sits
     * on row 4, the buttons on row 5 and the two tables on rows 6 and 7.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtNumeroProtEnvio = new ContatoTextField();
        txtCodStatusEnvio = new ContatoTextField();
        txtDescricaoEnvio = new ContatoTextField();
        chkExcluirBaseTeste = new ContatoCheckBox();
        btnPesquisarPendentes = new ContatoButton();
        btnEnviar = new ContatoButton();
        btnConsultar = new ContatoButton();
        tblPreEventos = new ContatoTable();
        tblEventos = new ContatoTable();

        setLayout(new GridBagLayout());

        txtIdentificador.setMinimumSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        txtIdentificador.setPreferredSize(new Dimension(80, txtIdentificador.getPreferredSize().height));
        addField("Identificador", txtIdentificador, 0, 0, 1);
        // Protocol, status and return are only ever set from the saved lot in
        // currentObjectToScreen, so the user cannot type into them.
        txtNumeroProtEnvio.setReadOnly();
        addField("Protocolo de Envio", txtNumeroProtEnvio, 1, 0, 1);
        txtCodStatusEnvio.setReadOnly();
        addField("Status", txtCodStatusEnvio, 2, 0, 1);
        txtDescricaoEnvio.setReadOnly();
        txtDescricaoEnvio.setMinimumSize(new Dimension(400, 18));
        txtDescricaoEnvio.setPreferredSize(new Dimension(400, 18));
        addField("Retorno do Envio", txtDescricaoEnvio, 0, 2, 3);

        chkExcluirBaseTeste.setText("Excluir o empregador da produção restrita após o envio");
        add(chkExcluirBaseTeste, constraints(0, 4, 3, new Insets(5, 5, 0, 0)));

        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnPesquisarPendentes.setText("Pesquisar Pendentes");
        btnEnviar.setText("Enviar Lote");
        btnConsultar.setText("Consultar Lote");
        pnlBotoes.add(btnPesquisarPendentes);
        pnlBotoes.add(btnEnviar);
        pnlBotoes.add(btnConsultar);
        add(pnlBotoes, constraints(0, 5, 3, new Insets(5, 5, 0, 0)));

        JScrollPane scrollPre = new JScrollPane(tblPreEventos);
        scrollPre.setBorder(BorderFactory.createTitledBorder("Pré-eventos pendentes (selecione os que formam o lote)"));
        scrollPre.setMinimumSize(new Dimension(900, 180));
        scrollPre.setPreferredSize(new Dimension(900, 180));
        add(scrollPre, constraints(0, 6, 3, new Insets(5, 5, 0, 0)));

        JScrollPane scrollEventos = new JScrollPane(tblEventos);
        scrollEventos.setBorder(BorderFactory.createTitledBorder("Eventos do Lote"));
        scrollEventos.setMinimumSize(new Dimension(900, 180));
        scrollEventos.setPreferredSize(new Dimension(900, 180));
        // Only this last table gets weights, so it takes all the extra space when the panel grows;
        // every other cell keeps its preferred size, anchored top-left.
        GridBagConstraints last = constraints(0, 7, 3, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(scrollEventos, last);
    }

    /**
     * Puts the label at row y and the field at row y+1 with the same column and span; for example,
     * y=2 puts the label on row 2 and the field on row 3.
     */
    private void addField(String label, Component field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    /**
     * Each call makes a new constraints object, so settings never carry over between components;
     * fill stays at its default of none.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Loads the pending list as soon as the screen appears, so the upper table has rows before any
     * lot is made.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        pesquisarPendentes();
    }

    /**
     * The pre-events of the logged company that are active and in no event yet.
     */
    private void pesquisarPendentes() {
        try {
            // The database query filters by company and a null esocEvento and sorts by identifier.
            // The desativarEnvio flag is then checked in memory, so a null flag, or any value
            // other than 1, keeps the pre-event in the list.
            BaseCriteria criteria = BaseCriteria.create(EsocPreEvento.class);
            criteria.and().equal("empresa", StaticObjects.getLogedEmpresa());
            criteria.and().equal("esocEvento", null);
            criteria.ascend("identificador");
            List pendentes = new ArrayList();
            for (Object o : CoreService.executeSearch(criteria)) {
                EsocPreEvento p = (EsocPreEvento) o;
                if (p.getDesativarEnvio() == null || p.getDesativarEnvio() != 1) {
                    pendentes.add(p);
                }
            }
            tblPreEventos.addRows(pendentes, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pré-eventos pendentes: " + ex.getMessage());
        }
    }

    /**
     * Shows the pre-event in the pending table, selected, so a new lot can be made of it.
     */
    public void buscarPreEvento(EsocPreEvento preEvento) {
        // A null argument leaves the table as it was.
        if (preEvento == null) {
            return;
        }
        List pre = new ArrayList();
        pre.add(preEvento);
        mostrarPreEventos(pre);
    }

    /**
     * Shows, selected, the pending pre-events of the working schedule's eSocial register.
     */
    public void buscarPreEventoHorario(HorarioTrabalho horario) {
        // Without a schedule register there is nothing to match, so the table is left untouched.
        if (horario == null || horario.getEsocCadastroHorario() == null) {
            return;
        }
        try {
            BaseCriteria criteria = BaseCriteria.create(EsocPreEvento.class);
            // Unlike pesquisarPendentes, this query does not filter by company or by
            // desativarEnvio; it matches only the schedule register and a missing event.
            criteria.and().equal("infoHorario.esocCadastroHorario", horario.getEsocCadastroHorario());
            criteria.and().equal("esocEvento", null);
            mostrarPreEventos(CoreService.executeSearch(criteria));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os pré-eventos do horário: " + ex.getMessage());
        }
    }

    /**
     * Selects rows 0 through size-1; for example, three pre-events select rows 0 to 2. An empty
     * list skips the selection, because the range would run from 0 to -1.
     */
    private void mostrarPreEventos(List preEventos) {
        tblPreEventos.addRows(preEventos, false);
        if (!preEventos.isEmpty()) {
            tblPreEventos.setSelectRows(0, preEventos.size() - 1);
        }
    }

    public ContatoCheckBox getChkExcluirBaseTeste() {
        return chkExcluirBaseTeste;
    }

    @Override
    public void currentObjectToScreen() {
        // Shows only the lot's own fields and its events; the pending table keeps whatever
        // pesquisarPendentes or the buscar methods put there.
        EsocLoteEventos vo = (EsocLoteEventos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroProtEnvio.setText(vo.getNumeroProtEnvio());
            txtCodStatusEnvio.setText(vo.getCodStatusEnvio());
            txtDescricaoEnvio.setText(vo.getDescricaoEnvio());
            tblEventos.addRows(vo.getEventos(), false);
        }
    }

    /**
     * A new lot gets one event per selected pre-event; a saved lot keeps its events.
     */
    @Override
    public void screenToCurrentObject() {
        // Reuses the current lot, or starts a new one when currentObject is null or holds another
        // type.
        EsocLoteEventos vo = currentObject instanceof EsocLoteEventos ? (EsocLoteEventos) currentObject : new EsocLoteEventos();
        // Only an unsaved lot rebuilds its events from the selection. A saved lot's events are
        // never touched here, so selecting rows after saving changes nothing.
        if (vo.getIdentificador() == null) {
            List<EsocEvento> eventos = new ArrayList<>();
            int seq = 1;
            // A single date object is shared by all the events built in this pass, so they carry
            // the same generation time.
            Date agora = new Date();
            for (Object o : tblPreEventos.getSelectedObjects()) {
                EsocEvento evento = new EsocEvento();
                evento.setPreEvento((EsocPreEvento) o);
                evento.setEsocLoteEventos(vo);
                evento.setDataGeracao(agora);
                // The sequence starts at 1 and follows the iteration order; for example, three
                // selected rows get 1, 2 and 3.
                evento.setNrSeqEvtLote(seq++);
                eventos.add(evento);
            }
            // With no rows selected, the list is empty, and isValidBeforeSave then rejects the
            // lot.
            vo.setEventos(eventos);
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblEventos.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        // A null lot fails without a message. An empty or null event list shows an error and moves
        // focus to the pre-event table, where the selection has to be made.
        EsocLoteEventos vo = (EsocLoteEventos) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getEventos() == null || vo.getEventos().isEmpty()) {
            DialogsHelper.showError("Selecione os pré-eventos que formam o lote!");
            tblPreEventos.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * After a new lot is saved, each of its pre-events points to the event made of it, so it is
     * no longer pending.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The lot is checked before super.confirmAction, so the test reflects the lot as it was
        // before the save.
        boolean novo = ((EsocLoteEventos) currentObject).getIdentificador() == null;
        super.confirmAction();
        if (novo) {
            List preEventos = new ArrayList();
            // The loop walks the lot's events after the save, so each pre-event is linked to the
            // event object the saved lot holds.
            for (EsocEvento evento : ((EsocLoteEventos) currentObject).getEventos()) {
                EsocPreEvento preEvento = evento.getPreEvento();
                preEvento.setEsocEvento(evento);
                preEventos.add(preEvento);
            }
            // All the pre-events are saved in one call. If it throws, the exception leaves
            // confirmAction and the pending refresh below does not run.
            CoreService.simpleSaveCollection(CoreDAOFactory.getInstance().getDAO(EsocPreEvento.class), preEventos);
        }
        // Refreshes after every confirm, so the pre-events just linked drop out of the pending
        // list.
        pesquisarPendentes();
    }

    /**
     * The guard shared by send and query: the current state must be 0 and the lot must have an
     * identifier. Otherwise it shows a message and returns null, which both callers treat as a
     * reason to do nothing.
     */
    private EsocLoteEventos getLoteSalvo() {
        EsocLoteEventos vo = (EsocLoteEventos) currentObject;
        if (getCurrentState() != 0 || vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Salve ou pesquise um lote primeiro.");
            return null;
        }
        return vo;
    }

    private void enviarLote() {
        EsocLoteEventos lote = getLoteSalvo();
        if (lote != null) {
            // Runs in the background through registerStartMentorRunnable, with the lot, this panel
            // and the eSocial options from StaticObjects.
            registerStartMentorRunnable(new SendLoteEventosEsocialRunnable(lote, this, StaticObjects.getOpcoesESocial()));
        }
    }

    private void consultarLote() {
        EsocLoteEventos lote = getLoteSalvo();
        if (lote != null) {
            // The query runnable receives only the lot and this panel, without the eSocial
            // options.
            registerStartMentorRunnable(new SendConsultaLoteEventosEsocialRunnable(lote, this));
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(EsocLoteEventos.class);
    }

    @Override
    public void getFirstFocus() {
        tblPreEventos.requestFocus();
    }
}
