/*
 * Lists the notes received under "xmlNotasCte" so the user can complete them. It checks that each
 * note to be imported has a taker, and on going forward asks the CT-e service to generate one CT-e
 * per note. showPanel, isValidNext and closePanel share xmlNotas: it is replaced on arrival and
 * returned under "xmlNotas" in either direction.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.cte;

import com.touchcomp.basementor.model.vo.Cte;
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

import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedColumnModel;
import mentor.gui.frame.transportador.importacaoxmlnotascte.model.ImportNotasRedTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

/**
 * Import step of the notes that become CT-e: each note with its billing unit of the taker (the one
 * of its sender/receiver pair when none is chosen); going forward each note becomes a CT-e, handed
 * on as "conhecimentos" with the notes.
 */
public class ImportarCTeXmlFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(ImportarCTeXmlFrame.class);
    private static final int PRIOR = 2;

    private ContatoTable tblNotas;
    /**
     * Starts empty, so validation and closing work before any notes arrive; showPanel replaces it
     * rather than merging.
     */
    private List<XMLNota> xmlNotas = new ArrayList<>();

    public ImportarCTeXmlFrame() {
        initComponents();
        // The model starts with no list; rows arrive later through showPanel.
        tblNotas.setModel(new ImportNotasRedTableModel(null));
        tblNotas.setColumnModel(new ImportNotasRedColumnModel());
        tblNotas.setReadWrite();
    }

    private void initComponents() {
        tblNotas = new ContatoTable();
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Notas que gerarão CTe: informe a unidade de faturamento do tomador de cada uma");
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
        return "CTe's";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // Only a forward arrival that carries notes replaces the list and fills the table; going
        // back, or an arrival without notes, keeps what was there.
        if (action != PRIOR && parameters != null && parameters.get("xmlNotasCte") != null) {
            xmlNotas = (List<XMLNota>) parameters.get("xmlNotasCte");
            tblNotas.addRows(xmlNotas, false);
        }
    }

    /**
     * Going forward, the CT-e of each note (generated from the own NF-e or from the CT-e it
     * carries); going back, only the notes.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap ret = new HashMap();
        // The notes go back out under "xmlNotas" in both directions, with any taker choices made
        // on this page.
        ret.put("xmlNotas", xmlNotas);
        List<Cte> conhecimentos = new ArrayList<>();
        if (action != PRIOR) {
            for (XMLNota x : xmlNotas) {
                // Only notes marked FALSE are skipped; a null importar counts as importing.
                if (Boolean.FALSE.equals(x.getImportar())) {
                    continue;
                }
                try {
                    // Each note is sent with the logged company to the CT-e service's
                    // gerarCteFromNotaPropria, and the returned Cte is collected.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("xmlNota", x);
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    conhecimentos.add((Cte) ServiceFactory.getCteService().execute(r, "gerarCteFromNotaPropria"));
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    throw new ContatoWizardException("Erro ao gerar o CTe da nota " + x.getChaveNFeCTe() + ":\n" + ex.getMessage(), ex);
                }
            }
        }
        // Empty when going back.
        ret.put("conhecimentos", conhecimentos);
        return ret;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        for (XMLNota x : xmlNotas) {
            // A note to be imported passes when it has a chosen taker or, failing that, its
            // sender/receiver pair has one; the first note with neither stops the wizard and names
            // its key.
            if (!Boolean.FALSE.equals(x.getImportar()) && x.getClienteTomador() == null
                    && (x.getRemetDest() == null || x.getRemetDest().getTomador() == null)) {
                throw new ContatoWizardException("Informe a unidade de faturamento do tomador da nota " + x.getChaveNFeCTe() + ".");
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
