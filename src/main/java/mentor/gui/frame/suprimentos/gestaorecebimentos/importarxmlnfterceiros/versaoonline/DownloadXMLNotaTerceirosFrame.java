/*
 * Drives the recipient manifest step of the online import wizard: it shows a manifest event for
 * the chosen NF-e, records and sends the event when needed, and then downloads the invoice XML.
 * showPanel takes the query record from the incoming parameters and loads either its latest
 * manifest event or a new draft into the embedded event editor. When closePanel gets action 1, it
 * reuses a stored event with the same key or confirms the editor's own event. It sends that event
 * in a new event batch unless its status is already final. Only a final status leads to the XML
 * download, which is returned in the map for the next step.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.LoteEventosNFe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.eventonfe.SendLotesEventosRunnable;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestaut.ManifestoNfeAutFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario.EvtNFeManifestoDestFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class DownloadXMLNotaTerceirosFrame extends JPanel implements WizardInterface, ContatoClearComponent {

    private static final TLogger logger = TLogger.get(DownloadXMLNotaTerceirosFrame.class);

    /**
     * Embedded event editor. It holds the current manifest event and supplies the key, the status
     * and the validation used by this step.
     */
    private EvtNFeManifestoDestFrame pnlEventoManifestoDest;
    /**
     * Query record received through showPanel. It is null when the parameters carry no
     * "consultaNFe" entry.
     */
    private ConsultaNFeDestNFe consultaNFe;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupTipoManifesto;
    private ManifestoNfeAutFrame manifestoNfeAutFrame1;
    private ContatoPanel pnlManifestar;
    private ContatoScrollPane scrollManifesto;

    public DownloadXMLNotaTerceirosFrame() {
        initComponents();
        pnlEventoManifestoDest = new EvtNFeManifestoDestFrame();
        scrollManifesto.setViewportView(pnlEventoManifestoDest);
        // The editor's component state is set through the shared manager and its screen is
        // cleared, so it starts empty until showPanel fills it.
        ContatoManageComponents.manageComponentsStateExternal(pnlEventoManifestoDest, 2, false, 4);
        pnlEventoManifestoDest.clearScreen();
    }

    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        groupTipoManifesto = new ContatoButtonGroup();
        manifestoNfeAutFrame1 = new ManifestoNfeAutFrame();
        contatoPanel5 = new ContatoPanel();
        pnlManifestar = new ContatoPanel();
        scrollManifesto = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        add(contatoPanel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlManifestar.add(scrollManifesto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlManifestar, gridBagConstraints);

        contatoLabel2.setText("Realiza o Manifesto da Nota Fiscal");
        contatoPanel3.add(contatoLabel2, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel3, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        try {
            // A missing "consultaNFe" key yields null, which criarEvtManifesto handles by building
            // an event with no key.
            consultaNFe = (ConsultaNFeDestNFe) parameters.get("consultaNFe");
            // afterShow runs before criarEvtManifesto so the editor is prepared before the event
            // is loaded into it and put in edit mode.
            pnlEventoManifestoDest.afterShow();
            criarEvtManifesto();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // Only action 1 triggers the manifest and the download; any other action returns an empty
        // map.
        if (action == 1) {
            EvtNFeManifestoDest evt = manifestoManual(h);
            pnlEventoManifestoDest.setCurrentObject(evt);
            pnlEventoManifestoDest.currentObjectToScreen();
            // The event is shown first so the user sees its resulting status even when that status
            // is not final. In that case the map stays empty and no XML is downloaded.
            if (NFeConstStatusEventoNFe.isStatusFinal(evt.getStatus())) {
                getEventoManifestoXMLNFe(evt, h);
            }
        }
        return h;
    }

    @Override
    public boolean isValidNext() {
        // Copies the screen into the current event before validating, so closePanel later works
        // with what the user entered.
        pnlEventoManifestoDest.screenToCurrentObject();
        boolean ret = pnlEventoManifestoDest.isValidBeforeSave();
        if (!ret) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    /**
     * Resolves the event to send and submits it when needed. An event already stored under the
     * same key takes precedence over the one on screen; otherwise confirmAction on the editor
     * produces the current object used here. A final status returns at once with nothing sent.
     * Otherwise the event goes into a new batch holding only that event, and the batch is saved
     * and then sent. The first event of the batch returned by the sender is given back. Service
     * errors become a wizard error with the cause appended.
     */
    private EvtNFeManifestoDest manifestoManual(HashMap h) throws ContatoWizardException {
        try {
            EvtNFeManifestoDest evt = processEventoExistente();
            if (evt == null) {
                pnlEventoManifestoDest.confirmAction();
                pnlEventoManifestoDest.currentObjectToScreen();
                evt = (EvtNFeManifestoDest) pnlEventoManifestoDest.getCurrentObject();
            }
            if (NFeConstStatusEventoNFe.isStatusFinal(evt.getStatus())) {
                return evt;
            }
            LoteEventosNFe l = newLoteEventos();
            evt.setLoteEventosNFe(l);
            List aux = new ArrayList();
            aux.add(evt);
            l.setEventosNFe(aux);
            // l is replaced by what the save returns, and that batch is the one handed to the
            // sender.
            l = (LoteEventosNFe) Service.simpleSave(
                    DAOFactory.getInstance().getLoteEventosNFeDAO(),
                    l);
            SendLotesEventosRunnable s = new SendLotesEventosRunnable(l, 0);
            s.enviarLoteEventos();
            l = s.getLoteEventos();
            // The event is read back from the batch the sender returns, so the caller sees its
            // updated status. This relies on the batch holding exactly the one event added above.
            return (EvtNFeManifestoDest) l.getEventosNFe().get(0);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao confirmar NF e realizar download do XML da mesma.\n" + ex.getMessage());
        }
    }

    /**
     * Builds an unsaved event batch for the logged company. It is stamped with the current date,
     * the emission type of the active emission period, the NFe version from the billing options
     * and the fixed batch type 2. It fails with a service error when no period is active.
     */
    private LoteEventosNFe newLoteEventos() throws ExceptionService {
        LoteEventosNFe vo = new LoteEventosNFe();
        vo.setDataCadastro(new Date());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        PeriodoEmissaoNFe periodo = getPeriodoEmissaoAtivo();
        if (periodo == null) {
            throw new ExceptionService("Nenhum período de emissão de NFe ativo para a empresa logada.");
        }
        vo.setTipoEmissaoNFe(periodo.getTipoEmissaoNfe());
        vo.setTipoLote((short) 2);
        vo.setVersaoNFe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
        return vo;
    }

    /**
     * Throws if the service fails. A missing active period leaves a null result, which
     * newLoteEventos then rejects with a service error.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                CoreRequestContext.newInstance()
                .setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * Asks the invoice service to download and save the XML for the event. The map always gets
     * "xml", which may be null, and "evtNFeManifestoDest"; "xmlCompleto" holds the XML content
     * only when a result came back. A service failure becomes a wizard error telling the user the
     * download may only become available some minutes after confirmation.
     */
    private void getEventoManifestoXMLNFe(EvtNFeManifestoDest evt, HashMap h) throws ContatoWizardException {
        try {
            CoreRequestContext cr = new CoreRequestContext();
            cr.setAttribute("evtNFeManifestoDest", evt);
            XMLNfeTerceiros x = (XMLNfeTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(cr, "downloadSaveXMLNFe");
            h.put("xml", x);
            if (x != null) {
                h.put("xmlCompleto", x.getConteudoXML());
            }
            h.put("evtNFeManifestoDest", evt);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro realizar o download do XML da NFe. A Sefaz pode levar alguns minutos após a confirmação da operação para liberar o Download\n Tente novamente em alguns minutos.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Searches stored manifest events by the key of the editor's current object. It returns the
     * first match, or null when there is none, so an event for a key already manifested is reused
     * rather than created again.
     */
    private EvtNFeManifestoDest processEventoExistente() throws ExceptionService {
        EvtNFeManifestoDest man = (EvtNFeManifestoDest) pnlEventoManifestoDest.getCurrentObject();
        List found = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOEvtNFeManifestoDest(),
                "chave", man.getChave(), 0, null, true);
        if (found.size() > 0) {
            return (EvtNFeManifestoDest) found.get(0);
        }
        return null;
    }

    @Override
    public void clear() {
        // Clears the editor's screen and gives it an empty list, leaving no event from a previous
        // run.
        pnlEventoManifestoDest.clearScreen();
        pnlEventoManifestoDest.setList(new ArrayList());
    }

    private void criarEvtManifesto() throws ExceptionService {
        EvtNFeManifestoDest evt = null;
        // When the query record already has manifest events, the last one in its list is reused as
        // it is; otherwise a new event is built.
        if ((consultaNFe != null) && (consultaNFe.getEventoNfeManifesto().size() > 0)) {
            evt = consultaNFe.getEventoNfeManifesto().get(consultaNFe.getEventoNfeManifesto().size() - 1);
        } else {
            // The new event is linked to the query record, which may be null, and is keyed with
            // that record's NF-e key when the record is present. Its registration and event dates
            // are both set to now, it belongs to the logged company and it starts with status 0.
            evt = new EvtNFeManifestoDest();
            evt.setConsultaNfeDest(consultaNFe);
            if (consultaNFe != null) {
                evt.setChave(consultaNFe.getChNFe());
            }
            evt.setDataCadastro(new Date());
            evt.setDataEvento(evt.getDataCadastro());
            evt.setEmpresa(StaticObjects.getLogedEmpresa());
            evt.setStatus((short) 0);
        }
        pnlEventoManifestoDest.setCurrentObject(evt);
        pnlEventoManifestoDest.currentObjectToScreen();
        // Edit mode lets the user fill in the manifest before moving on.
        pnlEventoManifestoDest.editAction();
    }
}
