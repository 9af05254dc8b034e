/*
 * Edit screen for an NF-e cancellation event: it binds the event's identifier, the own invoice it
 * cancels and the justification text, and shows the protocol number read-only.
 * currentObjectToScreen keeps the loaded entity in eventoOriginal, and screenToCurrentObject
 * writes the screen values back into that same instance, so fields the screen never writes, such
 * as the protocol, survive an edit. editAction refuses to edit once a protocol is present, and
 * isValidBeforeSave checks the invoice, its access key and the justification length before saving.
 * clearScreen drops the kept entity so the next record starts from a new one.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Cancellation event of an authorised own invoice, with its justification (15 to 255 characters,
 * as the tax authority requires). It is sent in a lot of events; once the authority returns a
 * protocol the event can no longer change.
 */
public class EvtNFeCancelamentoFrame extends BasePanel implements Edit {

    /**
     * Bounds are inclusive and count characters after trimming: 14 characters are rejected, 15 and
     * 255 are accepted, 256 is rejected.
     */
    private static final int MIN_JUSTIFICATIVA = 15;
    private static final int MAX_JUSTIFICATIVA = 255;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlNotaFiscalPropria = new SearchEntityFrame();
    private final ContatoTextArea txtJustificativa = new ContatoTextArea();
    private final ContatoTextField txtProtocolo = new ContatoTextField();
    /**
     * Entity last shown on screen; reused by screenToCurrentObject so data loaded but never edited
     * here is not lost, and null when the screen holds a new record.
     */
    private EvtNFeCancelamento eventoOriginal;

    public EvtNFeCancelamentoFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Protocolo", txtProtocolo, 1);
        addRow(pnlCabecalho, 0, 0);
        pnlNotaFiscalPropria.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Própria"));
        addRow(pnlNotaFiscalPropria, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        txtJustificativa.setRows(4);
        txtJustificativa.setLineWrap(true);
        scroll.setViewportView(txtJustificativa);
        scroll.setBorder(BorderFactory.createTitledBorder("Justificativa"));
        addRow(scroll, 2, 1.0);
        txtProtocolo.setReadOnly();
        // The invoice search panel looks up NotaFiscalPropria records through this DAO; the
        // protocol field is read-only because the screen never writes the protocol back.
        pnlNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
    }

    /**
     * Places one full-width row in column 0; a positive weighty switches fill to BOTH so that row,
     * the justification area here, takes the extra vertical space, while rows with weight 0 only
     * stretch sideways.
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
     * Puts the caption at row 0 and the component at row 1 of the same column, reusing anchor and
     * insets through a clone with only gridy changed.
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

    @Override
    public void currentObjectToScreen() {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        // Stored before the null check, so showing an empty record also clears the kept entity.
        eventoOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
        txtJustificativa.setText(vo.getJustificativaEvento());
        // A missing protocol shows as an empty field; otherwise the number is turned into its
        // decimal text.
        txtProtocolo.setText(vo.getNrProtocolo() != null ? String.valueOf(vo.getNrProtocolo()) : null);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded entity when there is one, so its protocol number and other fields not
        // on this screen are kept; otherwise a new cancellation is built.
        EvtNFeCancelamento vo = eventoOriginal != null ? eventoOriginal : new EvtNFeCancelamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        // The text is trimmed before storing, so leading and trailing spaces do not count toward
        // the length limits checked in isValidBeforeSave.
        vo.setJustificativaEvento(txtJustificativa.getText() != null ? txtJustificativa.getText().trim() : null);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(EvtNFeCancelamento.class);
    }

    @Override
    public void getFirstFocus() {
        pnlNotaFiscalPropria.requestFocus();
    }

    /**
     * Resetting eventoOriginal after the base clear makes the next screenToCurrentObject build a
     * new entity instead of overwriting the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        eventoOriginal = null;
    }

    /**
     * Any non-null protocol number blocks editing: the exception carries the protocol in its
     * message and stops the edit before the screen opens for changes.
     */
    @Override
    public void editAction() throws ExceptionService {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo != null && vo.getNrProtocolo() != null && isStrWithData(String.valueOf(vo.getNrProtocolo()))) {
            throw new ExceptionService("Evento já registrado na Sefaz (protocolo " + vo.getNrProtocolo() + "): não pode ser alterado.");
        }
    }

    /**
     * Reads the entity left in currentObject and checks, in order, that an invoice is chosen, that
     * the invoice has an NF-e access key and that the justification is between the limits; the
     * first failure shows its message, moves focus to the matching field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        EvtNFeCancelamento vo = (EvtNFeCancelamento) currentObject;
        if (vo.getNotaFiscalPropria() == null) {
            DialogsHelper.showError("Informe a Nota Fiscal a cancelar.");
            pnlNotaFiscalPropria.requestFocus();
            return false;
        }
        if (!isStrWithData(vo.getNotaFiscalPropria().getChaveNFE())) {
            DialogsHelper.showError("A nota informada não possui chave de NF-e autorizada.");
            pnlNotaFiscalPropria.requestFocus();
            return false;
        }
        String justificativa = vo.getJustificativaEvento();
        // A null justification fails the same test as a short one; for example a text that is 20
        // characters before trimming but 13 after is rejected.
        if (justificativa == null || justificativa.length() < MIN_JUSTIFICATIVA || justificativa.length() > MAX_JUSTIFICATIVA) {
            DialogsHelper.showError("A justificativa deve ter de " + MIN_JUSTIFICATIVA + " a " + MAX_JUSTIFICATIVA + " caracteres.");
            txtJustificativa.requestFocus();
            return false;
        }
        return true;
    }
}
