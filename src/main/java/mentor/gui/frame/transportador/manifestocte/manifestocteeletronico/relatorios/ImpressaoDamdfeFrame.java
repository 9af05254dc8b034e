/*
 * Shows a table of ManifestoCteEletronico records whose DAMDFE can be printed, and prints the
 * checked ones through ManifestoCteUtilities when the embedded PrintReportPanel calls back. Rows
 * come either from the screen currently open in MainFrame (a billing lot or the manifest list) or
 * from a list passed by the caller. Each row is an Object[] holding the manifest and a Boolean
 * print flag that starts true. The preVisualizacao flag must be set before the table is filled,
 * because it decides which manifests are admitted, and it is later passed on to every print call.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeTableModel;
import mentor.utilities.manifestocteeletronico.ManifestoCteUtilities;

public class ImpressaoDamdfeFrame extends JPanel implements PrintReportListener {

    private final static TLogger logger = TLogger.get(ImpressaoDamdfeFrame.class);
    /**
     * Preview mode: when true, manifests are listed even if their DAMDFE is not released, and the
     * value is forwarded to imprimirDamdfe for each printed manifest.
     */
    private Boolean preVisualizacao ;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblManifestos;

    /**
     * Builds the panel and fills it from whatever screen is open in MainFrame; the flag is
     * assigned before preencherTabela because the filter there reads it.
     */
    public ImpressaoDamdfeFrame( Boolean preVisualizacao ) {
        initComponents();
        initFields();
        initTable();
        this.preVisualizacao = preVisualizacao;
        preencherTabela(getManifestos());
    }

    /**
     * Same set-up as the other constructor, but the rows come from the given list instead of the
     * open screen.
     */
    public ImpressaoDamdfeFrame( List manifestos, Boolean preVisualizacao ) {
        initComponents();
        initFields();
        initTable();
        this.preVisualizacao = preVisualizacao;
        preencherTabela(manifestos);
    }

    /**
     * Opens a modal 700x400 dialog in normal mode; setVisible blocks until the dialog closes. The
     * constructor already loads the manifests of the open screen, and the given list is then added
     * through preencherTabela.
     */
    public static void showDialog(List manifestos) {
        ImpressaoDamdfeFrame imp = new ImpressaoDamdfeFrame(false);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Damdfes");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preVisualizacao = false;
        imp.preencherTabela(manifestos);
        cd.setVisible(true);
    }
    
    /**
     * Preview variant of showDialog: with preVisualizacao true, every ManifestoCteEletronico in
     * the list is listed, released or not.
     */
    public static void showDialogPreImpressao(List manifestos) {
        ImpressaoDamdfeFrame imp = new ImpressaoDamdfeFrame(true);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Damdfes - Pré-Visualização");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preVisualizacao = true;
        imp.preencherTabela(manifestos);
        cd.setVisible(true);
    }

            /**
             * Places the table at grid row 1 and the print panel at grid row 2, where its weights
             * give it the extra space. The four-column placeholder model set here is replaced
             * later by initTable.
             */
            private void initComponents() {printReportPanel1 = new PrintReportPanel();
    jScrollPane1 = new JScrollPane();
    tblManifestos = new ContatoTable();
    contatoLabel1 = new ContatoLabel();
    setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    gridBagConstraints.weightx = 0.1;
    gridBagConstraints.weighty = 0.1;
    add(printReportPanel1, gridBagConstraints);

    jScrollPane1.setMinimumSize(new Dimension(375, 275));
    tblManifestos.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
    jScrollPane1.setViewportView(tblManifestos);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    add(jScrollPane1, gridBagConstraints);

    contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna imprimir");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.anchor = GridBagConstraints.NORTH;
    add(contatoLabel1, gridBagConstraints);
    }


    @Override
    public void print(String name, int op) {
        // Each row is the Object[] built in preencherTabela: index 0 is the manifest and index 1
        // is the print flag the user can clear. Only rows still flagged and holding a
        // ManifestoCteEletronico are printed, with one imprimirDamdfe call per row and op and the
        // preview flag passed through unchanged.
        for (Object o : tblManifestos.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            if ((Boolean) n[1] && (n[0] instanceof ManifestoCteEletronico)) {
                ManifestoCteUtilities.imprimirDamdfe((ManifestoCteEletronico) n[0], op, preVisualizacao);
            }
            i++;
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Only an empty table blocks printing; a table whose rows are all unchecked passes, and
        // print then prints nothing.
        if (tblManifestos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum manifesto a ser impresso!");
            return false;
        }
        return true;
    }

    private void preencherTabela(List manifestos) {
        List aux = new ArrayList();
        // The instanceof test applies to both branches, so objects of other types are dropped even
        // in preview. Example: a manifest whose getLiberarDAMDFE() is 0 is skipped when
        // preVisualizacao is false and listed when it is true; one with 1 is listed either way.
        for (Object o : manifestos) {
            // only manifests with the DAMDFE released, unless this is a preview
            if ((o instanceof ManifestoCteEletronico) && ((((ManifestoCteEletronico) o != null) && (((ManifestoCteEletronico) o).getLiberarDAMDFE() != null && ((ManifestoCteEletronico) o).getLiberarDAMDFE().shortValue() == 1))||( this.preVisualizacao != null && this.preVisualizacao ))) {
                Object[] ob = new Object[2];
                ob[0] = o;
                ob[1] = true;
                aux.add(ob);
            }
        }
        // Every admitted row enters with its print flag set to true, so it is printed unless the
        // user unchecks it.
        tblManifestos.addRows(aux, false);
    }

    private void initFields() {
        // Registers this panel as the print panel's listener, which is how print and
        // isValidBeforePrint are reached.
        printReportPanel1.setListener(this);
    }

    private void initTable() {
        tblManifestos.setModel(new ManifestoCteMdfeTableModel(null));
        tblManifestos.setColumnModel(new ManifestoCteMdfeColumnModel());
    }

    private List getManifestos() {
        // Reads the screen currently shown in MainFrame. A billing-lot screen gives the manifests
        // of the lot being edited, and the manifest screen gives its whole list. Any other screen,
        // or a lot with no manifests, yields an empty list.
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List manifestos = new ArrayList();
        if (base instanceof LoteFaturamentoManifestoCteFrame) {
            LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) base.getCurrentObject();
            if (lote != null && lote.getManifestoCte() != null) {
                manifestos = lote.getManifestoCte();
            }
        } else if (base instanceof ManifestoCteEletronicoFrame) {
            manifestos = base.getList();
        }
        return manifestos;
    }
}
