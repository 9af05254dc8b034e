/*
 * Shows each note from the NOTAS maps in an embedded NotaFiscalTerceirosFrame for editing, then
 * saves all of the notes together. showPanel links each invoice to its documents-centre entry and
 * manifest event and fills the combo. Choosing a note first writes the screen back into the note
 * being left, then loads the chosen one. isValidNext and closePanel also begin by writing the
 * screen back, so the latest edits reach the checks and the save. closePanel saves every invoice
 * in one call, then saves each XML with its saved invoice's identifier.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;

import mentorcore.utilities.CoreUtilityFactory;

/**
 * Last page of the NF-e import: each note built from its XML is shown in the invoice screen to be
 * reviewed and completed (the notes are chosen in the combo above it); on finishing, the notes
 * are saved, each with its XML, the manifest event it was downloaded by and the entry of the
 * electronic documents centre it came from.
 */
public class EditarNotaFiscalFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(EditarNotaFiscalFrame.class);
    private final NotaFiscalTerceirosFrame pnlNotaFiscal = new NotaFiscalTerceirosFrame();
    private final ContatoComboBox cmbNotas = new ContatoComboBox();
    /**
     * Each map holds nota and may hold xml, centralDocEletronicoNFe and evtNFeManifestoDest.
     * notaAtual is the map whose note is on screen, or null before any note has been shown.
     */
    private List<HashMap> notas = new ArrayList<>();
    private HashMap notaAtual;

    public EditarNotaFiscalFrame() throws FrameDependenceException {
        // The embedded screen's afterShow runs while this page is being built, and its
        // FrameDependenceException passes straight out of the constructor.
        pnlNotaFiscal.afterShow();
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel("Nota"), c);
        c.gridy = 1;
        add(cmbNotas, c);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(pnlNotaFiscal);
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(scroll, c);
        cmbNotas.addItemListener(e -> {
            // Only SELECTED events act, so each change of note writes back and loads once; the
            // DESELECTED event of the previous item is ignored.
            if (e.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                mostrarNota((NotaFiscalTerceiros) cmbNotas.getSelectedItem());
            }
        });
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        if (action != 1) {
            return;
        }
        notas = (List<HashMap>) parameters.get("NOTAS");
        // Cleared so that the first note shown does not write the screen's contents into a map
        // from an earlier visit.
        notaAtual = null;
        List<NotaFiscalTerceiros> lista = new ArrayList<>();
        for (HashMap h : notas) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
            ConsultaNFeDestDocsDist c = (ConsultaNFeDestDocsDist) h.get("centralDocEletronicoNFe");
            // The link is set on both sides: the documents-centre entry points to the invoice and
            // the invoice points to the entry.
            if (c != null) {
                c.setNotaFiscalTerceiros(nota);
                nota.setConsultaNFeDestDocDist(c);
            }
            EvtNFeManifestoDest evt = (EvtNFeManifestoDest) h.get("evtNFeManifestoDest");
            if (evt != null) {
                nota.setEvtNFeManifestoDest(evt);
            }
            lista.add(nota);
        }
        cmbNotas.setModel(new DefaultComboBoxModel(lista.toArray()));
        if (!lista.isEmpty()) {
            mostrarNota(lista.get(0));
        }
    }

    /**
     * The map is found by reference equality with the note object. If no map holds the note,
     * notaAtual keeps its previous map, and that map's xml is the one passed to the screen.
     */
    private void mostrarNota(NotaFiscalTerceiros nota) {
        guardarNotaAtual();
        for (HashMap h : notas) {
            if (h.get("nota") == nota) {
                notaAtual = h;
            }
        }
        pnlNotaFiscal.setCurrentObject(nota);
        pnlNotaFiscal.callCurrentObjectToScreen();
        ContatoManageComponents.manageComponentsState(pnlNotaFiscal, 2, true, 0);
        pnlNotaFiscal.setXmlNfeTerceiros(notaAtual != null ? (XMLNfeTerceiros) notaAtual.get("xml") : null);
    }

    private void guardarNotaAtual() {
        if (notaAtual != null) {
            // Copies the screen's fields into the panel's object and puts that object back under
            // nota, so later reads of the map see the edits.
            pnlNotaFiscal.screenToCurrentObject();
            notaAtual.put("nota", pnlNotaFiscal.getCurrentObject());
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        ret.put("NOTAS", notas);
        // For any action other than 1, the list is returned without being saved.
        if (action != 1) {
            return ret;
        }
        guardarNotaAtual();
        List<NotaFiscalTerceiros> lista = new ArrayList<>();
        for (HashMap h : notas) {
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) h.get("nota");
            // the book lines of the items' fiscal values, as ValidacaoNCMImportarFrame.closePanel puts them
            nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(nota.getItemNotaTerceiros(), nota.getLivrosFiscais(), nota.getModeloDocFiscal(), nota.getSituacaoDocumento(), nota.getUfPrestacao(), nota.getCidadePrestacao()));
            lista.add(nota);
        }
        try {
            // All the notes are saved in one call. A failure here throws before any XML is saved.
            ConfApplicationContext.getBean(ServiceNotaFiscalTerceirosImpl.class).saveOrUpdate(lista);
        } catch (RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao salvar as notas.\n" + ex.getMessage(), ex);
        }
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // The XMLs are saved only after the notes, so each one can take its note's identificador.
        // A failure on one XML is shown and the others are still saved, and each saved XML
        // replaces the one in its map.
        for (HashMap h : notas) {
            XMLNfeTerceiros xml = (XMLNfeTerceiros) h.get("xml");
            if (xml != null && xml.getConteudoXML() != null) {
                try {
                    xml.setIdNotaTerceiros(((NotaFiscalTerceiros) h.get("nota")).getIdentificador());
                    h.put("xml", service.saveOrUpdate(xml));
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao salvar o XML da nota " + h.get("nota") + ".");
                }
            }
        }
        DialogsHelper.showInfo("Notas salvas com sucesso.");
        return ret;
    }

    /**
     * Each note must pass the checks of the invoice screen.
     */
    public boolean isValidNext() throws ContatoWizardException {
        // Each note is loaded into the screen and checked in turn. At the first failure the
        // panel's object goes back to the note being edited, the combo selects the failing note so
        // it is shown for correction, and false is returned.
        guardarNotaAtual();
        for (HashMap h : notas) {
            pnlNotaFiscal.setCurrentObject(h.get("nota"));
            if (!pnlNotaFiscal.isValidBeforeSave()) {
                if (notaAtual != null) {
                    pnlNotaFiscal.setCurrentObject(notaAtual.get("nota"));
                }
                cmbNotas.setSelectedItem(h.get("nota"));
                return false;
            }
        }
        if (notaAtual != null) {
            pnlNotaFiscal.setCurrentObject(notaAtual.get("nota"));
        }
        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
