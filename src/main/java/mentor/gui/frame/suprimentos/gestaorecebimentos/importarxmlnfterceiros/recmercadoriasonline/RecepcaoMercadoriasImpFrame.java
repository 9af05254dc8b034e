/*
 * Shows one wizard step that turns an imported third-party NF-e XML into a RecepcaoMercadorias and
 * lets the user edit and confirm it. showPanel copies into a CoreRequestContext the XML text, the
 * manifest event, the dePara list, the note header data, the item maps, the five naoRatear flags
 * and the NotaFiscalTerceiros, all taken from the wizard's parameter map. It then runs the service
 * command "importarRecepcao" and loads the result into an embedded RecepcaoMercadoriasFrame.
 * isValidNext and closePanel read the screen back into that object and validate it. closePanel
 * with shiftDown 1 also confirms it, then saves or deletes the XML record tied to the resulting
 * note.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.RecepcaoMercadorias;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.recepcaomercadorias.RecepcaoMercadoriasFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class RecepcaoMercadoriasImpFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent {

    /**
     * The embedded editing frame, created once in the constructor and reused by every show,
     * validate, close and clear of this step.
     */
    private RecepcaoMercadoriasFrame pnlRecepcaoMercadorias;
    private static TLogger logger = TLogger.get(RecepcaoMercadoriasImpFrame.class);
    /**
     * The wizard map received in showPanel; closePanel returns this same map, so later steps get
     * the same keys.
     */
    private HashMap params;
    /**
     * The XML record read from the "xml" parameter in showPanel; salvarXMLNota later links it to
     * the saved note or deletes it, and replaces it with what saveOrUpdate returns.
     */
    private XMLNfeTerceiros xmlNFeTerceiros;

    public RecepcaoMercadoriasImpFrame() {
        initComponents();
        pnlRecepcaoMercadorias = new RecepcaoMercadoriasFrame();
        // The frame sits inside the scroll pane rather than being added directly, so a form larger
        // than the wizard area can still be scrolled.
        scrollNota.setViewportView(pnlRecepcaoMercadorias);
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        scrollNota = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollNota, gridBagConstraints);
    }

    private contato.swing.ContatoScrollPane scrollNota;
    //</editor-fold>

    @Override
    public void showPanel(HashMap params, int shiftDown) throws ContatoWizardException {
        // Stored before any lookup, so closePanel can return this map even if the import below
        // fails.
        this.params = params;

        try {
            // Each value is cast straight from the map; a key holding another type throws
            // ClassCastException, which the ExceptionService handler below does not catch.
            XMLNfeTerceiros xml = (XMLNfeTerceiros) this.params.get("xml");
            xmlNFeTerceiros = xml;
            EvtNFeManifestoDest evtManifesto = (EvtNFeManifestoDest) this.params.get("evtNFeManifestoDest");
            List dePara = (List) params.get("dePara");
            Integer nrNFe = (Integer) this.params.get("nrNFe");
            String serieNFe = (String) this.params.get("serieNFe");
            String chaveNFe = (String) this.params.get("chaveNFe");
            Date dataEmissaoNFe = (Date) this.params.get("dataEmissaoNFe");
            String codModeloDocFiscal = (String) this.params.get("modeloDocFiscalNFe");
            List<HashMap> itensXML = (List) this.params.get("itensXML");
            Short naoRatearValoresAcessorios = (Short) this.params.get("naoRatearValoresAcessorios");
            Short naoRatearValoresAgregado = (Short) this.params.get("naoRatearValoresAgregado");
            Short naoRatearValoresDesconto = (Short) this.params.get("naoRatearValoresDesconto");
            Short naoRatearValoresFrete = (Short) this.params.get("naoRatearValoresFrete");
            Short naoRatearValoresSeguro = (Short) this.params.get("naoRatearValoresSeguro");
            NotaFiscalTerceiros notaTerceiros = (NotaFiscalTerceiros) this.params.get("notaTerceiros");

            CoreRequestContext r = new CoreRequestContext();
            // Only the XML text goes to the service; the XMLNfeTerceiros object itself stays in
            // the field for salvarXMLNota.
            r.setAttribute("xml", xml.getConteudoXML());
            r.setAttribute("evtNFeManifestoDest", evtManifesto);
            r.setAttribute("dePara", dePara);
            // The logged company and user come from the session-wide StaticObjects, not from the
            // parameter map.
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("usuario", StaticObjects.getUsuario());
            r.setAttribute("nrNFe", nrNFe);
            r.setAttribute("serieNFe", serieNFe);
            r.setAttribute("chaveNFe", chaveNFe);
            r.setAttribute("dataEmissaoNFe", dataEmissaoNFe);
            r.setAttribute("modeloDocFiscalNFe", codModeloDocFiscal);
            r.setAttribute("itensXML", itensXML);
            r.setAttribute("naoRatearValoresAcessorios", naoRatearValoresAcessorios);
            r.setAttribute("naoRatearValoresAgregado", naoRatearValoresAgregado);
            r.setAttribute("naoRatearValoresDesconto", naoRatearValoresDesconto);
            r.setAttribute("naoRatearValoresFrete", naoRatearValoresFrete);
            r.setAttribute("naoRatearValoresSeguro", naoRatearValoresSeguro);
            r.setAttribute("notaTerceiros", notaTerceiros);

            // The command name selects the service operation; the result is cast to
            // RecepcaoMercadorias, and its NotaFiscalTerceiros must be non-null for the next line.
            RecepcaoMercadorias recepcao = (RecepcaoMercadorias) CoreServiceFactory.getServiceRecepcaoMercadorias().execute(r, "importarRecepcao");
            // The note's UnidadeFatFornecedor is set and shown on the frame before the receipt
            // object is set as current and drawn.
            pnlRecepcaoMercadorias.setUnidadeFatForn(recepcao.getNotaFiscalTerceiros().getUnidadeFatFornecedor());
            pnlRecepcaoMercadorias.unidadeFatFornToScreen();
            pnlRecepcaoMercadorias.setCurrentObject(recepcao);
            pnlRecepcaoMercadorias.callCurrentObjectToScreen();
            pnlRecepcaoMercadorias.setRecepcaoOnLine(true);

            recepcao.getNotaFiscalTerceiros().getDataEmissao();

        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }

    }

    @Override
    public HashMap closePanel(int shiftDown) throws ContatoWizardException {

        // Work is done only when shiftDown is 1; any other value returns the map without reading
        // or saving the screen.
        if (shiftDown == 1) {
            try {
                // The screen is copied into the current object, validated and confirmed, in that
                // order; only then is the object read back to get its note for the XML link.
                pnlRecepcaoMercadorias.screenToCurrentObject();
                pnlRecepcaoMercadorias.isValidBeforeSave();
                pnlRecepcaoMercadorias.confirmAction();

                RecepcaoMercadorias vo = (RecepcaoMercadorias) pnlRecepcaoMercadorias.getCurrentObject();
                // salvarXMLNota reports its own errors and never throws, so the success message
                // below still appears when only the XML step fails.
                salvarXMLNota(vo.getNotaFiscalTerceiros());

                DialogsHelper.showInfo("Recepção de Mercadorias salva com sucesso.");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar a Recepção de Mercadorias.\n" + ex.getMessage());
                throw new ContatoWizardException("Erro ao salvar a Recepção de Mercadorias.\n" + ex.getMessage());
            }
        }

        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // The screen is copied into the object first so validation sees what the user typed; any
        // Throwable, Errors included, is logged and returned as not valid instead of propagating.
        try {
            pnlRecepcaoMercadorias.screenToCurrentObject();
            return pnlRecepcaoMercadorias.isValidBeforeSave();
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed, with no validation.
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Recepção de Mercadorias";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlRecepcaoMercadorias.afterShow();
    }

    /**
     * The WizardListener callbacks are left empty; all work for this step happens in showPanel and
     * closePanel.
     */
    @Override
    public void goNext(WizardInterface wizard, int counter) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int counter) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    private void salvarXMLNota(NotaFiscalTerceiros nf) {
        // The bean is fetched from the Spring context on each call, before the branch, because
        // both the save and the delete paths use it.
        ServiceXMLNFeTerceiros service = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // The save path needs a note, an XML object, and XML text that is not blank after
        // trimming; content such as "   " goes to the delete branch.
        if (nf != null && (xmlNFeTerceiros != null) && (xmlNFeTerceiros.getConteudoXML() != null && xmlNFeTerceiros.getConteudoXML().trim().length() > 0)) {
            try {
                // Links the XML to the note through the note's identifier before saving.
                xmlNFeTerceiros.setIdNotaTerceiros(nf.getIdentificador());

                // The field is replaced with the returned instance, so a later call works on that
                // stored record.
                xmlNFeTerceiros = service.saveOrUpdate(xmlNFeTerceiros);
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);

                DialogsHelper.showError("Erro ao salvar o xml da nota.");
            }
        } else {
            try {
                // With no note or no usable text, records are deleted by the idNotaTerceiros
                // already on the XML object; with no XML object nothing happens.
                if (xmlNFeTerceiros != null) {
                    service.deleteXMlNfeTerceirosByIdNota(xmlNFeTerceiros.getIdNotaTerceiros());
                }
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao apagar o xml da nota.");
            }
        }
    }

    @Override
    public void clear() {
        // Clears the embedded frame's fields and resets its list to a new empty ArrayList.
        pnlRecepcaoMercadorias.clearScreen();
        pnlRecepcaoMercadorias.setList(new ArrayList());
    }

}
