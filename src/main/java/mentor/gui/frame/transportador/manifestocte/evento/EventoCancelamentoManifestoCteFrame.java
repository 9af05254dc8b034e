/*
 * Screen for registering the cancellation event of an authorised MDF-e. The manifest finder lists
 * only manifests with the authorised status. The reason is trimmed and must be 15 to 255
 * characters long. Events are never edited, only created. confirmAction saves the event, wraps it
 * in a newly saved lot of events and sends that lot in a background task. When a lot object comes
 * back, currentObjectToScreen unwraps its event and shows the lot's status and reason in the
 * Retorno field.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ExportarXMLCancManifestoCteFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Cancellation of an authorised MDF-e: the manifest and the reason (15 to 255 characters). On
 * saving, the event goes in a new lot of events that is sent to the tax authority; the answer is
 * shown here.
 */
public class EventoCancelamentoManifestoCteFrame extends BasePanel {

    /**
     * The manifest status accepted both by the finder filter and by the save check.
     */
    private static final int STATUS_AUTORIZADO = 100;
    /**
     * The event type stored in each lot created here.
     */
    private static final short TIPO_EVENTO_CANCELAMENTO = 0;

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private SearchEntityFrame pnlManifesto;
    private ContatoTextField txtJustificativa;
    private ContatoTextField txtRetorno;
    /**
     * The lot of the event now shown. It stays null for a plain event, so the Retorno field is
     * empty until a lot object comes back.
     */
    private LoteEventoManifestoCte loteEvento;

    public EventoCancelamentoManifestoCteFrame() {
        initComponents();
        List<BaseFilter> filtros = new ArrayList<>();
        // The finder only offers manifests whose status is exactly the authorised value.
        // isValidBeforeSave checks this again for the manifest actually chosen.
        filtros.add(new BaseFilter("status", EnumConstantsCriteria.EQUAL, STATUS_AUTORIZADO));
        pnlManifesto.setBaseDAO(CoreDAOFactory.getInstance().getDAOManifestoCteEletronicoCore(), filtros, true);
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtDataCadastro = new ContatoDateTextField();
        txtDataCadastro.setReadOnly();
        pnlManifesto = new SearchEntityFrame();
        pnlManifesto.setBorder(javax.swing.BorderFactory.createTitledBorder("Manifesto (autorizado)"));
        txtJustificativa = new ContatoTextField();
        txtRetorno = new ContatoTextField();
        txtRetorno.setReadOnly();

        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        addField(pnl, "Identificador", txtIdentificador, 0, 0, 100, 1);
        addField(pnl, "Data Cadastro", txtDataCadastro, 1, 0, 100, 1);
        addComponent(pnl, pnlManifesto, 0, 2, 3, 0);
        addField(pnl, "Justificativa", txtJustificativa, 0, 3, 500, 3);
        addField(pnl, "Retorno", txtRetorno, 0, 5, 500, 3);
        // An empty label with vertical weight 1 in the last row pushes the fields to the top of
        // the panel.
        addComponent(pnl, new ContatoLabel(), 0, 7, 1, 1);

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        // The inner panel fills the whole screen, so it grows with the window.
        add(pnl, c);
    }

    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width, int cols) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, cols, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        // Both the label and the field span the given number of columns. The label sits in row y
        // and the field in row y + 1.
        addComponent(panel, field, x, y + 1, cols, 0);
    }

    private void addComponent(JComponent panel, JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        panel.add(comp, c);
    }

    /**
     * The lot sender hands back the lot of the event; its event is shown with the answer.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject instanceof LoteEventoManifestoCte) {
            loteEvento = (LoteEventoManifestoCte) currentObject;
            // From here on the event is the current object, so saving and validation always work
            // on the event and not on the lot.
            currentObject = loteEvento.getEventoCancelamento();
        } else {
            loteEvento = null;
        }
        if (currentObject != null) {
            EventoCancelamentoManifestoCte vo = (EventoCancelamentoManifestoCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlManifesto.setAndShowCurrentObject(vo.getManifestoCteEletronico());
            txtJustificativa.setText(vo.getJustificativa());
            // Shows the lot's status and reason joined by " - ". With no lot, or a lot without a
            // status, the field is cleared.
            txtRetorno.setText(loteEvento != null && loteEvento.getStatus() != null ? loteEvento.getStatus() + " - " + loteEvento.getMotivo() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        EventoCancelamentoManifestoCte vo = currentObject instanceof EventoCancelamentoManifestoCte
                ? (EventoCancelamentoManifestoCte) currentObject : new EventoCancelamentoManifestoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        // An event with no registration date gets the current date and time.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        vo.setManifestoCteEletronico((ManifestoCteEletronico) pnlManifesto.getCurrentObject());
        // The text is trimmed before it is stored, so the length check counts only the inner text.
        // For example, "  cancelamento  " becomes "cancelamento", which has 12 characters and is
        // rejected.
        vo.setJustificativa(txtJustificativa.getText() != null ? txtJustificativa.getText().trim() : null);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(EventoCancelamentoManifestoCte.class);
    }

    @Override
    public void getFirstFocus() {
        pnlManifesto.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Relies on screenToCurrentObject having made the current object an event.
        EventoCancelamentoManifestoCte vo = (EventoCancelamentoManifestoCte) currentObject;
        if (!TextValidation.validateRequired(vo.getManifestoCteEletronico())) {
            DialogsHelper.showError("Campo Manifesto é obrigatório.");
            pnlManifesto.requestFocus();
            return false;
        }
        // The null check comes first, so a manifest without a status is rejected instead of
        // failing when its status is compared.
        if (vo.getManifestoCteEletronico().getStatus() == null || vo.getManifestoCteEletronico().getStatus() != STATUS_AUTORIZADO) {
            DialogsHelper.showError("Somente Manifesto autorizado pode ser cancelado.");
            pnlManifesto.requestFocus();
            return false;
        }
        // Bounds are inclusive: 15 and 255 characters pass, while 14 and 256 are rejected.
        if (vo.getJustificativa() == null || vo.getJustificativa().length() < 15 || vo.getJustificativa().length() > 255) {
            DialogsHelper.showError("Campo Justificativa deve possuir de 15 a 255 caracteres.");
            txtJustificativa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // A saved cancellation cannot be changed; the user must register a new one.
        throw new ExceptionService("Operação não permitida: informe um novo cancelamento.");
    }

    /**
     * Saves the event, puts it in a new lot of events and sends the lot in the background.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The event is saved first, so the lot below refers to a stored event.
        super.confirmAction();
        EventoCancelamentoManifestoCte evento = (EventoCancelamentoManifestoCte) currentObject;
        LoteEventoManifestoCte lote = new LoteEventoManifestoCte();
        lote.setDataCadastro(new Date());
        lote.setDataEmissao(new Date());
        lote.setHoraEmissao(new Date());
        // A new lot starts as not sent and with status 0. The sending task and its answer fill
        // these in.
        lote.setEnviadoReceita(0);
        lote.setStatus(0);
        lote.setTipoEvento(TIPO_EVENTO_CANCELAMENTO);
        lote.setEventoCancelamento(evento);
        // The saved instance is the one kept and sent, so the task works with the stored lot.
        loteEvento = Service.simpleSave(CoreDAOFactory.getInstance().getDAO(LoteEventoManifestoCte.class), lote);
        List<LoteEventoManifestoCte> lotes = new ArrayList<>();
        lotes.add(loteEvento);
        // The lot is sent in the normal sending mode. The screen is locked over the body panel
        // while the task runs.
        SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(lotes, SendLotesEventosManifestoCteRunnable.ENVIAR_LOTE_NORMAL);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesEventosManifestoCteRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        // Only the XML export of cancellations is offered from this screen.
        r.putPanel("Exportar XML Cancelamento", new ExportarXMLCancManifestoCteFrame());
        r.setVisible(true);
    }
}
