/*
 * Shows one event lot read-only and lets the user send it again. currentObjectToScreen fills the
 * fields from the lot and from the event it holds, checking cancellation before closing.
 * screenToCurrentObject copies nothing back, and newAction and editAction always refuse.
 * deleteAction reaches the base panel only while the lot's status is not REGISTRADO. The send
 * button hands the shown lot, as a one-element list, to SendLotesEventosManifestoCteRunnable,
 * which is registered with MainFrame with the screen locked.
 */
package mentor.gui.frame.transportador.manifestocte.evento;

import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Lots of MDF-e events (cancellation or closing of a manifest): what was asked and what the tax
 * authority answered; a lot not yet registered can be sent again.
 */
public class LoteEventoManifestoCteFrame extends BasePanel {

    /**
     * Status value compared by deleteAction and enviarLote. A lot whose status equals it can be
     * neither deleted nor sent again, while a null status passes both checks.
     */
    private static final int REGISTRADO = 135;

    private IdentificadorTextField txtIdentificador;
    private ContatoDateTextField txtDataEmissao;
    private ContatoTextField txtTipoEvento;
    private ContatoTextField txtManifesto;
    private ContatoTextField txtJustificativa;
    private ContatoLongTextField txtStatus;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtProtocolo;
    private ContatoButton btnEnviar;

    public LoteEventoManifestoCteFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtTipoEvento = new ContatoTextField();
        txtManifesto = new ContatoTextField();
        txtJustificativa = new ContatoTextField();
        txtStatus = new ContatoLongTextField();
        txtMotivo = new ContatoTextField();
        txtProtocolo = new ContatoTextField();
        // Every field is read-only, so the button is the one control the user acts on, which is
        // why getFirstFocus puts the focus on it.
        txtIdentificador.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtTipoEvento.setReadOnly();
        txtManifesto.setReadOnly();
        txtJustificativa.setReadOnly();
        txtStatus.setReadOnly();
        txtMotivo.setReadOnly();
        txtProtocolo.setReadOnly();
        btnEnviar = new ContatoButton();
        btnEnviar.setText("Enviar Lote");
        btnEnviar.setMinimumSize(new Dimension(130, 20));
        btnEnviar.setPreferredSize(new Dimension(130, 20));
        // The click goes to enviarLote, which checks the current lot itself before anything is
        // sent.
        btnEnviar.addActionListener(e -> enviarLote());
        btnEnviar.setDontController();

        ContatoPanel pnl = new ContatoPanel();
        pnl.setLayout(new GridBagLayout());
        // Labels sit on even rows and their fields on the row below, since addField adds one to y,
        // so rows pair up as 0/1, 2/3, 4/5 and 6/7. The key and justification fields start at
        // column 0 and are wider than 300, so they span all three columns.
        addField(pnl, "Identificador", txtIdentificador, 0, 0, 100);
        addField(pnl, "Data Emissão", txtDataEmissao, 1, 0, 100);
        addField(pnl, "Evento", txtTipoEvento, 2, 0, 150);
        addField(pnl, "Chave do Manifesto", txtManifesto, 0, 2, 330);
        addField(pnl, "Justificativa / Motivo", txtJustificativa, 0, 4, 500);
        addField(pnl, "Status", txtStatus, 0, 6, 80);
        addField(pnl, "Protocolo", txtProtocolo, 1, 6, 150);
        addField(pnl, "Retorno", txtMotivo, 2, 6, 330);
        // The button takes row 8 with no vertical weight and the empty label on row 9 takes weight
        // 1. All extra height therefore goes below the form, and the fields stay at the top left.
        addComponent(pnl, btnEnviar, 0, 8, 1, 0);
        addComponent(pnl, new ContatoLabel(), 0, 9, 1, 1);

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnl, c);
    }

    private void addField(JComponent panel, String label, JComponent field, int x, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, x, y, 1, 0);
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        // A field in column 0 that is wider than 300 spans three columns; any other field spans
        // one. For example, Retorno is 330 wide but sits in column 2, so it gets one column, and
        // Status sits in column 0 but is only 80 wide, so it also gets one.
        addComponent(panel, field, x, y + 1, x == 0 && width > 300 ? 3 : 1, 0);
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

    @Override
    public void currentObjectToScreen() {
        // With no current lot the fields keep whatever they showed before.
        if (currentObject != null) {
            LoteEventoManifestoCte vo = (LoteEventoManifestoCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            ManifestoCteEletronico m;
            // Cancellation wins when both events are set. When neither is set, the event and
            // justification fields are not written, and the key field is cleared because m stays
            // null.
            if (vo.getEventoCancelamento() != null) {
                txtTipoEvento.setText("Cancelamento");
                txtJustificativa.setText(vo.getEventoCancelamento().getJustificativa());
                m = vo.getEventoCancelamento().getManifestoCteEletronico();
            } else if (vo.getEventoEncerramento() != null) {
                txtTipoEvento.setText("Encerramento");
                txtJustificativa.setText(vo.getEventoEncerramento().getMotivoEncerramento());
                m = vo.getEventoEncerramento().getManifestoCteEletronico();
            } else {
                m = null;
            }
            txtManifesto.setText(m != null ? m.getChaveManifestoCte() : null);
            // The null check avoids unboxing a missing status, which would throw a
            // NullPointerException.
            txtStatus.setLong(vo.getStatus() != null ? vo.getStatus().longValue() : null);
            txtMotivo.setText(vo.getMotivo());
            txtProtocolo.setText(vo.getNumeroProtocolo());
        }
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(LoteEventoManifestoCte.class);
    }

    @Override
    public void getFirstFocus() {
        btnEnviar.requestFocus();
    }

    @Override
    public void newAction() throws ExceptionService {
        throw new ExceptionService("Os lotes de eventos são gerados pelo cancelamento e pelo encerramento do Manifesto.");
    }

    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void deleteAction() throws ExceptionService {
        LoteEventoManifestoCte vo = (LoteEventoManifestoCte) currentObject;
        // Only a registered lot is blocked; any other status, a null status or no current lot
        // reaches the base delete.
        if (vo != null && vo.getStatus() != null && vo.getStatus() == REGISTRADO) {
            throw new ExceptionService("Lote de evento já registrado não pode ser excluído.");
        }
        super.deleteAction();
    }

    /**
     * Sends the lot shown, in the background, unless its event is already registered.
     */
    private void enviarLote() {
        LoteEventoManifestoCte vo = (LoteEventoManifestoCte) currentObject;
        // A lot without an identifier is handled the same as no selection.
        if (vo == null || vo.getIdentificador() == null) {
            DialogsHelper.showError("Primeiro, selecione um Lote de Eventos.");
            return;
        }
        if (vo.getStatus() != null && vo.getStatus() == REGISTRADO) {
            DialogsHelper.showError("O evento deste lote já foi registrado.");
            return;
        }
        // The runnable takes a list, so the single lot goes into a new one-element list. The
        // runnable is tied to the main frame's body scroll panel with LOCK_SCREEN before it is
        // registered.
        List<LoteEventoManifestoCte> lotes = new ArrayList<>();
        lotes.add(vo);
        SendLotesEventosManifestoCteRunnable s = new SendLotesEventosManifestoCteRunnable(lotes, SendLotesEventosManifestoCteRunnable.ENVIAR_LOTE_NORMAL);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(SendLotesEventosManifestoCteRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }
}
