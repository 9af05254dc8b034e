package mentor.gui.frame.businessintelligence.publicarbi;

import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JTabbedPane;

/**
 * Maintenance of the published BIs: one tab with the BI imports of a resource (menu node), one
 * with the images the BIs print. Each tab knows this panel and the tab pane that holds it.
 */
public class PainelManutencaoBIFrame extends ContatoPanel {

    private final JTabbedPane tabPrincipal = new JTabbedPane();
    private final PainelManutencaoBIResFrame pnlRecursos = new PainelManutencaoBIResFrame();
    private final PainelManutencaoImgsBIFrame pnlImagens = new PainelManutencaoImgsBIFrame();

    public PainelManutencaoBIFrame() {
        setLayout(new GridBagLayout());
        pnlRecursos.setPnlManutencaoBi(this);
        pnlRecursos.setTabPrincipal(tabPrincipal);
        pnlImagens.setBusinessIntelligenceFrame(this);
        tabPrincipal.addTab("BIs por Recurso", pnlRecursos);
        tabPrincipal.addTab("Imagens", pnlImagens);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(tabPrincipal, c);
    }
}
