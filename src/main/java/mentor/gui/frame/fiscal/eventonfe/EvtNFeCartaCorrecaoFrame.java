/*
 * Edit screen for an NF-e correction letter: it binds the identifier, the own invoice being
 * corrected and the correction text, and shows the event status read-only. The loaded entity is
 * kept in eventoOriginal so that screenToCurrentObject updates that same instance, keeping the
 * status and other fields the screen never writes. editAction blocks changes once
 * NFeConstStatusEventoNFe.isStatusFinal accepts the status, and isValidBeforeSave checks the
 * invoice, its access key and the correction length. print opens the report window with the
 * correction letter print panel.
 */
package mentor.gui.frame.fiscal.eventonfe;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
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
import mentor.gui.frame.fiscal.eventonfe.impressao.ImpressaoCartaCorrecaoEletronicaFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Correction letter (CC-e) of an authorised own invoice: the text of the correction, 15 to 1000
 * characters as the tax authority requires. It is sent in a lot of events; once the authority has
 * registered it (a final status) it can no longer change and can be printed from Imprimir
 * (ImpressaoCartaCorrecaoEletronicaFrame, the letter shown).
 */
public class EvtNFeCartaCorrecaoFrame extends BasePanel implements Edit {

    private static final int MIN_JUSTIFICATIVA = 15;
    /**
     * Inclusive bounds on the trimmed correction text: 15 to 1000 characters pass, so 14 or 1001
     * characters are rejected.
     */
    private static final int MAX_JUSTIFICATIVA = 1000;

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final SearchEntityFrame pnlNotaFiscalPropria = new SearchEntityFrame();
    private final ContatoTextArea txtCorrecao = new ContatoTextArea();
    private final ContatoTextField txtStatus = new ContatoTextField();
    /**
     * Entity last shown on screen, reused when writing back so the status and other unshown data
     * are kept; null for a new record.
     */
    private EvtNFeCartaCorrecao eventoOriginal;

    public EvtNFeCartaCorrecaoFrame() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0);
        addLabeled(pnlCabecalho, "Status", txtStatus, 1);
        addRow(pnlCabecalho, 0, 0);
        pnlNotaFiscalPropria.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Própria"));
        addRow(pnlNotaFiscalPropria, 1, 0);
        ContatoScrollPane scroll = new ContatoScrollPane();
        txtCorrecao.setRows(4);
        txtCorrecao.setLineWrap(true);
        scroll.setViewportView(txtCorrecao);
        scroll.setBorder(BorderFactory.createTitledBorder("Correção"));
        addRow(scroll, 2, 1.0);
        txtStatus.setReadOnly();
        pnlNotaFiscalPropria.setBaseDAO(DAOFactory.getInstance().getDAONotaFiscalPropria());
    }

    /**
     * Same layout helper as in the cancellation screen: weighty above zero makes the row fill both
     * ways, so only the correction area grows vertically.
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
     * Caption goes at row 0 and the component at row 1 of the given column, both sharing anchor
     * and insets through the cloned constraints.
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
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        // Assigned before the null check so an empty record also forgets the previous entity.
        eventoOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        pnlNotaFiscalPropria.setAndShowCurrentObject(vo.getNotaFiscalPropria());
        txtCorrecao.setText(vo.getCorrecao());
        // The status is shown through its toString form, and an empty field means no status yet.
        txtStatus.setText(vo.getStatus() != null ? vo.getStatus().toString() : null);
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing eventoOriginal keeps the status set outside this screen; only identifier,
        // invoice and correction text are written here.
        EvtNFeCartaCorrecao vo = eventoOriginal != null ? eventoOriginal : new EvtNFeCartaCorrecao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNotaFiscalPropria((NotaFiscalPropria) pnlNotaFiscalPropria.getCurrentObject());
        // Trimmed here so isValidBeforeSave measures the length without leading or trailing
        // spaces.
        vo.setCorrecao(txtCorrecao.getText() != null ? txtCorrecao.getText().trim() : null);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(EvtNFeCartaCorrecao.class);
    }

    @Override
    public void getFirstFocus() {
        pnlNotaFiscalPropria.requestFocus();
    }

    /**
     * Dropping eventoOriginal after the base clear makes the next save build a new correction
     * letter.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        eventoOriginal = null;
    }

    /**
     * A null event or a status that isStatusFinal does not accept lets the edit go on; otherwise
     * the exception stops it.
     */
    @Override
    public void editAction() throws ExceptionService {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo != null && NFeConstStatusEventoNFe.isStatusFinal(vo.getStatus())) {
            throw new ExceptionService("Carta de correção já registrada na Sefaz: não pode ser alterada.");
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message and focusing the
     * field: invoice chosen, invoice carrying an access key, then correction length within the
     * limits.
     */
    @Override
    public boolean isValidBeforeSave() {
        EvtNFeCartaCorrecao vo = (EvtNFeCartaCorrecao) currentObject;
        if (vo.getNotaFiscalPropria() == null) {
            DialogsHelper.showError("Informe a Nota Fiscal a corrigir.");
            pnlNotaFiscalPropria.requestFocus();
            return false;
        }
        if (!isStrWithData(vo.getNotaFiscalPropria().getChaveNFE())) {
            DialogsHelper.showError("A nota informada não possui chave de NF-e autorizada.");
            pnlNotaFiscalPropria.requestFocus();
            return false;
        }
        String justificativa = vo.getCorrecao();
        if (justificativa == null || justificativa.length() < MIN_JUSTIFICATIVA || justificativa.length() > MAX_JUSTIFICATIVA) {
            DialogsHelper.showError("A correção deve ter de " + MIN_JUSTIFICATIVA + " a " + MAX_JUSTIFICATIVA + " caracteres.");
            txtCorrecao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Opens the shared report window with a new print panel under the title "Carta de Correção".
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Carta de Correção", new ImpressaoCartaCorrecaoEletronicaFrame());
        relatorio.setVisible(true);
    }
}
