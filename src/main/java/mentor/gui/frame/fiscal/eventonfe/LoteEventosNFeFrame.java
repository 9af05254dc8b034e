/*
 * Edit screen for a lot of NF-e events of one kind (cancellation, correction letter, recipient
 * manifest or EPEC), picked by radio buttons and stored as a short code. Pesquisar Eventos looks
 * up events of the chosen kind and adds to the table those whose status is not 135 or 136, while
 * exibirEventos starts a new lot from a given list. screenToCurrentObject copies the header, the
 * kind and the table rows into the loaded or a new LoteEventosNFe, and isValidBeforeSave enforces
 * 1 to 20 events of a single class plus a version and emission type. editAction and deleteAction
 * refuse once any event carries one of those statuses, and confirmBeforeAction registers a
 * background task that sends the lot.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.EvtNFeEpec;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeColumnModel;
import mentor.gui.frame.fiscal.eventonfe.model.LoteEventosNFeTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Lot of NF-e events (cancellations, correction letters, recipient manifests or EPEC) sent
 * together to the tax authority. Saving the lot starts its sending in the background; a lot
 * already sent cannot be changed or deleted.
 */
public class LoteEventosNFeFrame extends BasePanel implements ActionListener, ContatoBeforeConfirm {

    /**
     * Codes stored in the lot's tipoLote; they must match the switch cases in setTipoLote,
     * getTipoLote and pesquisarEventos.
     */
    private static final short TIPO_CANCELAMENTO = 0;
    private static final short TIPO_CARTA_CORRECAO = 1;
    private static final short TIPO_MANIFESTO = 2;
    private static final short TIPO_EPEC = 3;
    /**
     * Upper limit checked in isValidBeforeSave: a lot with 21 events is refused, one with 20 is
     * accepted.
     */
    private static final int MAX_EVENTOS = 20;
    /**
     * Status of the tax authority for events already registered there.
     */
    private static final short EVENTO_REGISTRADO = 135;
    /**
     * Handled exactly like EVENTO_REGISTRADO: both block editing or deleting the lot and are left
     * out when searching events.
     */
    private static final short EVENTO_REGISTRADO_SEM_VINCULO = 136;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final ContatoRadioButton rdbCancelamento = new ContatoRadioButton();
    private final ContatoRadioButton rdbCartaCorrecao = new ContatoRadioButton();
    private final ContatoRadioButton rdbManifesto = new ContatoRadioButton();
    private final ContatoRadioButton rdbEpec = new ContatoRadioButton();
    private final MentorComboBox cmbVersaoNFe = new MentorComboBox();
    private final MentorComboBox cmbTipoEmissaoNFe = new MentorComboBox();
    private final ContatoButton btnPesquisar = new ContatoButton();
    private final ContatoTable tblEventos = new ContatoTable();
    /**
     * Lot last shown on screen, reused by screenToCurrentObject so that saving updates it instead
     * of creating a new lot; null for a new lot.
     */
    private LoteEventosNFe loteOriginal;

    public LoteEventosNFeFrame() {
        initComponents();
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        cmbVersaoNFe.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAO(VersaoNFe.class));
        cmbTipoEmissaoNFe.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAO(TipoEmissaoNFe.class));
        // The table starts from an empty model with its own column model; the frame itself listens
        // to the search button, and cancellation is the kind selected by default.
        tblEventos.setModel(new LoteEventosNFeTableModel(new ArrayList()));
        tblEventos.setColumnModel(new LoteEventosNFeColumnModel());
        tblEventos.setReadWrite();
        btnPesquisar.addActionListener(this);
        rdbCancelamento.setSelected(true);
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1);
        addLabeled(pnlCabecalho, "Versão NF-e", cmbVersaoNFe, 2);
        addLabeled(pnlCabecalho, "Tipo de Emissão", cmbTipoEmissaoNFe, 3);
        // The header row holds identifier, date, NF-e version and emission type side by side, with
        // the company field in the full-width row below it.
        addRow(pnlCabecalho, 0, 0);
        addRow(txtEmpresa, 1, 0);

        ContatoPanel pnlTipo = new ContatoPanel(new FlowLayout());
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo de Evento do Lote"));
        ContatoButtonGroup groupTipo = new ContatoButtonGroup();
        rdbCancelamento.setText("Cancelamento");
        rdbCartaCorrecao.setText("Carta de Correção");
        rdbManifesto.setText("Manifesto do Destinatário");
        rdbEpec.setText("EPEC");
        // All four radios share one group, so selecting one deselects the others and getTipoLote
        // sees at most one selected.
        for (ContatoRadioButton r : new ContatoRadioButton[]{rdbCancelamento, rdbCartaCorrecao, rdbManifesto, rdbEpec}) {
            groupTipo.add(r);
            pnlTipo.add(r);
        }
        btnPesquisar.setText("Pesquisar Eventos");
        pnlTipo.add(btnPesquisar);
        addRow(pnlTipo, 2, 0);

        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblEventos);
        // Only the events table gets a positive weighty, so it takes all extra vertical space.
        addRow(scroll, 3, 1.0);
    }

    /**
     * Full-width row helper: weighty above zero means fill in both directions, otherwise only
     * horizontally.
     */
    private void addRow(Component comp, int gridy, double weighty) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Caption in row 0 and component in row 1 of the given column, with the component's
     * constraints cloned from the caption's and only gridy changed.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(lbl, gridBagConstraints);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridy = 1;
        panel.add(comp, gridBagConstraints);
    }

    /**
     * Loads both combo boxes when the screen is shown; a lookup failure is wrapped with the
     * cause's message appended, while ExceptionNotFound asks the user to register versions and
     * emission types first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            cmbVersaoNFe.updateComboBox();
            cmbTipoEmissaoNFe.updateComboBox();
        } catch (ExceptionService ex) {
            throw new FrameDependenceException("Erro ao pesquisar as versões e tipos de emissão da NF-e." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre as versões e os tipos de emissão da NF-e.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        // Kept before the null check so an empty record also resets the reference used on save.
        loteOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        cmbVersaoNFe.setSelectedItem(vo.getVersaoNFe());
        cmbTipoEmissaoNFe.setSelectedItem(vo.getTipoEmissaoNFe());
        setTipoLote(vo.getTipoLote());
        // A lot without an event list fills the table from an empty list instead of passing null.
        tblEventos.addRows(vo.getEventosNFe() != null ? vo.getEventosNFe() : new ArrayList(), false);
    }

    /**
     * The null check must come first because the switch unboxes the Short; any value other than 1,
     * 2 or 3, including 0, selects cancellation.
     */
    private void setTipoLote(Short tipo) {
        if (tipo == null) {
            return;
        }
        switch (tipo) {
            case TIPO_CARTA_CORRECAO:
                rdbCartaCorrecao.setSelected(true);
                break;
            case TIPO_MANIFESTO:
                rdbManifesto.setSelected(true);
                break;
            case TIPO_EPEC:
                rdbEpec.setSelected(true);
                break;
            default:
                rdbCancelamento.setSelected(true);
        }
    }

    /**
     * Reads the radios in order and falls back to cancellation when none of the other three is
     * selected.
     */
    private short getTipoLote() {
        if (rdbCartaCorrecao.isSelected()) {
            return TIPO_CARTA_CORRECAO;
        } else if (rdbManifesto.isSelected()) {
            return TIPO_MANIFESTO;
        } else if (rdbEpec.isSelected()) {
            return TIPO_EPEC;
        }
        return TIPO_CANCELAMENTO;
    }

    @Override
    public void screenToCurrentObject() {
        LoteEventosNFe vo = loteOriginal != null ? loteOriginal : new LoteEventosNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setVersaoNFe((VersaoNFe) cmbVersaoNFe.getSelectedItem());
        vo.setTipoEmissaoNFe((TipoEmissaoNFe) cmbTipoEmissaoNFe.getSelectedItem());
        vo.setTipoLote(getTipoLote());
        // The lot takes the table's own object list; the loop below then points each manifest
        // event back at this lot, and events of other classes are not touched.
        vo.setEventosNFe(tblEventos.getObjects());
        for (Object o : tblEventos.getObjects()) {
            if (o instanceof EvtNFeManifestoDest) {
                ((EvtNFeManifestoDest) o).setLoteEventosNFe(vo);
            }
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getLoteEventosNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        btnPesquisar.requestFocus();
    }

    /**
     * Besides the base clear, the table is emptied explicitly and the kept lot forgotten, so the
     * next save builds a new lot.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        loteOriginal = null;
        tblEventos.clear();
    }

    /**
     * Sets defaults for a new lot: today's date, the logged company and cancellation as the kind.
     */
    @Override
    public void newAction() throws ExceptionService {
        loteOriginal = null;
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        rdbCancelamento.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        verificarEnviado("editar");
    }

    /**
     * The sent check runs before the base delete, so a sent lot throws and is never deleted.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        verificarEnviado("excluir");
        super.deleteAction();
    }

    /**
     * A lot whose events were registered by the tax authority has been sent.
     */
    private void verificarEnviado(String operacao) throws ExceptionService {
        // Stops at the first event whose status is 135 or 136 and puts the operation word into the
        // message, for example "Não é possível excluir este Lote..."; events that are not
        // EventoNFe give a null status and are skipped.
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if (vo != null && vo.getEventosNFe() != null) {
            for (Object o : vo.getEventosNFe()) {
                Short status = getStatus(o);
                // Status is a Short, so the null test must precede the comparisons, which unbox it
                // to compare numerically with the constants.
                if (status != null && (status == EVENTO_REGISTRADO || status == EVENTO_REGISTRADO_SEM_VINCULO)) {
                    throw new ExceptionService("Não é possível " + operacao + " este Lote, pois ele já foi enviado à Receita.");
                }
            }
        }
    }

    /**
     * Returns null for anything that is not an EventoNFe, including null, since instanceof is
     * false for null.
     */
    private static Short getStatus(Object evento) {
        return evento instanceof EventoNFe ? ((EventoNFe) evento).getStatus() : null;
    }

    /**
     * Only the search button is registered with this listener; events from any other source are
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarEventos();
        }
    }

    private void pesquisarEventos() {
        Class tipo;
        // The event class to search follows the selected radio, so switching the kind before
        // searching changes which DAO the finder uses.
        switch (getTipoLote()) {
            case TIPO_CARTA_CORRECAO:
                tipo = EvtNFeCartaCorrecao.class;
                break;
            case TIPO_MANIFESTO:
                tipo = EvtNFeManifestoDest.class;
                break;
            case TIPO_EPEC:
                tipo = EvtNFeEpec.class;
                break;
            default:
                tipo = EvtNFeCancelamento.class;
        }
        List eventos = FinderFrame.find(CoreDAOFactory.getInstance().getDAO(tipo));
        List aux = new ArrayList();
        boolean registrados = false;
        // Events already registered are set aside and counted only through a flag; for example
        // three results with one at status 135 add two rows and show the notice once.
        for (Object o : eventos) {
            Short status = getStatus(o);
            if (status != null && (status == EVENTO_REGISTRADO || status == EVENTO_REGISTRADO_SEM_VINCULO)) {
                registrados = true;
            } else {
                aux.add(o);
            }
        }
        addEventos(aux);
        if (registrados) {
            DialogsHelper.showInfo("Alguns eventos não foram adicionados pois já estão registrados na Sefaz.");
        }
    }

    /**
     * Merges new events after the current rows, skipping any already present by equals; with rows
     * A, B and new events B, C the list passed to the table is A, B, C.
     */
    private void addEventos(List eventos) {
        List atuais = new ArrayList(tblEventos.getObjects());
        for (Object o : eventos) {
            if (!atuais.contains(o)) {
                atuais.add(o);
            }
        }
        tblEventos.addRows(atuais, false);
    }

    /**
     * Starts a new lot holding the given events; the type of the lot follows the first one.
     */
    public void exibirEventos(List eventos) {
        try {
            clearScreen();
            // The screen is cleared and new-lot defaults set before the kind is chosen, so a first
            // event that is none of the three checked classes leaves cancellation selected.
            newAction();
            if (eventos != null && !eventos.isEmpty()) {
                Object primeiro = eventos.get(0);
                if (primeiro instanceof EvtNFeManifestoDest) {
                    rdbManifesto.setSelected(true);
                } else if (primeiro instanceof EvtNFeCartaCorrecao) {
                    rdbCartaCorrecao.setSelected(true);
                } else if (primeiro instanceof EvtNFeEpec) {
                    rdbEpec.setSelected(true);
                }
                // All given events are added, even if of mixed classes; such a lot is later
                // refused by the same-class check in isValidBeforeSave.
                addEventos(eventos);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao iniciar o lote de eventos.");
        }
    }

    /**
     * Checks in order and stops at the first failure: a lot present, 1 to 20 events, all events of
     * the same class, a NF-e version and an emission type.
     */
    @Override
    public boolean isValidBeforeSave() {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getEventosNFe() == null || vo.getEventosNFe().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Evento.");
            tblEventos.requestFocus();
            return false;
        }
        if (vo.getEventosNFe().size() > MAX_EVENTOS) {
            DialogsHelper.showError("O Lote de Eventos deve possuir no máximo " + MAX_EVENTOS + " eventos.");
            tblEventos.requestFocus();
            return false;
        }
        Class tipo = null;
        // The first event's exact runtime class sets the type, and any later event of another
        // class, a subclass included, fails the check.
        for (Object o : vo.getEventosNFe()) {
            if (tipo == null) {
                tipo = o.getClass();
            } else if (!tipo.equals(o.getClass())) {
                DialogsHelper.showError("Os eventos do lote devem ser do mesmo tipo.");
                return false;
            }
        }
        if (vo.getVersaoNFe() == null) {
            DialogsHelper.showError("Informe a Versão da NF-e.");
            cmbVersaoNFe.requestFocus();
            return false;
        }
        if (vo.getTipoEmissaoNFe() == null) {
            DialogsHelper.showError("Informe o Tipo de Emissão.");
            cmbTipoEmissaoNFe.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Once the lot is saved, its sending to the tax authority runs in the background.
     */
    @Override
    public void confirmBeforeAction() throws ExceptionService {
        LoteEventosNFe vo = (LoteEventosNFe) currentObject;
        if (vo == null) {
            return;
        }
        // The task is built in normal send mode, bound to the main window's body panel and handed
        // to MainFrame to run; with no current lot nothing is registered.
        SendLotesEventosRunnable runnable = new SendLotesEventosRunnable(vo, SendLotesEventosRunnable.ENVIAR_LOTE_NORMAL);
        runnable.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        MainFrame.getInstance().registerStartMentorRunnable(runnable);
    }

    /**
     * Opens the XML export of the events of the lot.
     */
    @Override
    public void print() throws ExceptionService {
        // Shows the export panel in the shared report window at a fixed 500 by 400 size, centred
        // on the screen by setLocationRelativeTo(null).
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Exportar Arquivos", new ExportarXMLEventoNFeFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }
}
