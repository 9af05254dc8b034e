/*
 * A wizard step that receives the imported notes, lets the user complete them in an editable table
 * and turns each selected note into a document when the wizard moves forward. showPanel takes the
 * list from the wizard parameters under getChaveNotas. isValidNext demands a taker for every note
 * still marked for import. closePanel then calls gerarDocumento on each of those notes, in list
 * order. The notes list is shared by these three methods, and subclasses change only the parameter
 * key and the service call.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.rps;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedRpsColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedRpsTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

/**
 * Import step of the notes that become RPS (service of the same city): each note with the billing
 * unit of its taker; going forward each note becomes an RPS, handed on as "conhecimentos" with
 * the notes.
 */
public class ImportarRPSXmlFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(ImportarRPSXmlFrame.class);
    /**
     * The wizard action meaning "go back". On it, showPanel loads nothing and closePanel generates
     * nothing.
     */
    private static final int PRIOR = 2;

    private ContatoTable tblNotas;
    /**
     * Starts empty so that isValidNext and closePanel can run before any notes have been handed
     * in.
     */
    private List<XMLNota> xmlNotas = new ArrayList<>();

    public ImportarRPSXmlFrame() {
        this("Notas que gerarão RPS: informe a unidade de faturamento do tomador de cada uma");
    }

    /**
     * Lets a subclass in the same package give its own heading. The public constructor passes the
     * RPS heading.
     */
    ImportarRPSXmlFrame(String titulo) {
        initComponents(titulo);
        tblNotas.setModel(new ImportNotasRedRpsTableModel(null));
        tblNotas.setColumnModel(new ImportNotasRedRpsColumnModel());
        tblNotas.setReadWrite();
    }

    private void initComponents(String titulo) {
        tblNotas = new ContatoTable();
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(titulo);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(lbl, c);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblNotas);
        c = new GridBagConstraints();
        c.gridy = 1;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        add(scroll, c);
    }

    @Override
    public String getDescription() {
        return "RPS's";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    /**
     * The parameter key the notes are read from. The pre-RPS step overrides it to read its own
     * list.
     */
    protected String getChaveNotas() {
        return "xmlNotasRps";
    }

    /**
     * The document of one note, made by the NFS-e service.
     */
    protected Object gerarDocumento(XMLNota x) throws Exception {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("xmlNFe", x);
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("opcoesFaturamentoNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
        return ServiceFactory.getServiceNFSE().execute(r, "gerarRpsFromXMLNFSe");
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Skipped when going back, so the rows already on screen are not loaded twice. A missing
        // key also leaves the current list as it is.
        if (action != PRIOR && parameters != null && parameters.get(getChaveNotas()) != null) {
            // The wizard's list object becomes this step's list, so edits made in the table show
            // up in the list that closePanel hands on.
            xmlNotas = (List<XMLNota>) parameters.get(getChaveNotas());
            tblNotas.addRows(xmlNotas, false);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        // The notes are always handed on, even when going back.
        ret.put("xmlNotas", xmlNotas);
        List documentos = new ArrayList();
        if (action != PRIOR) {
            for (XMLNota x : xmlNotas) {
                // Only an explicit FALSE excludes a note; a null import flag still counts as
                // "import".
                if (Boolean.FALSE.equals(x.getImportar())) {
                    continue;
                }
                try {
                    // Calls the service once for each note, in list order. The documents come back
                    // in the same order as the notes that were kept.
                    documentos.add(gerarDocumento(x));
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    // The first failure stops the loop, and the step fails with the note's key and
                    // the cause. No partial "conhecimentos" list is returned.
                    throw new ContatoWizardException("Erro ao gerar o documento da nota " + x.getChaveNFeCTe() + ":\n" + ex.getMessage(), ex);
                }
            }
        }
        // When going back this is an empty list.
        ret.put("conhecimentos", documentos);
        return ret;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        for (XMLNota x : xmlNotas) {
            // A note passes if it has either a taker client or a billing unit. Notes excluded from
            // import are not checked.
            if (!Boolean.FALSE.equals(x.getImportar()) && x.getClienteTomador() == null && x.getUnidadeFatTomPrest() == null) {
                throw new ContatoWizardException("Informe a unidade de faturamento do tomador da nota " + x.getChaveNFeCTe() + ".");
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Going back is always allowed; nothing is generated on that path.
        return true;
    }
}
