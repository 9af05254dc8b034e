/*
 * Shows the RPS of the screen open in a table where every row starts ticked, with a directory
 * field, a chooser button and an export button, and writes each ticked RPS's stored NFS-e XML into
 * that directory as a UTF-8 file. The rows are read only once, in the constructor, from the list
 * of the main frame's current BasePanel. Export needs a directory first. It then fetches each XML
 * through ServiceXMLNFseRPS and reports the missing or failed ones together at the end.
 */
package mentor.gui.frame.fiscal.nfeservico.auxiliar;

import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeColumnModel;
import mentor.gui.frame.fiscal.nfeservico.relatorios.model.ImpressaoNFSeTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Writes the NFS-e XML kept for each RPS ticked (the list of the RPS screen open) into a chosen
 * folder, one file per RPS named by its number.
 */
public class ExportarXMLRpsFrame extends JPanel {

    private static final TLogger logger = TLogger.get(ExportarXMLRpsFrame.class);
    /**
     * Each row is a map with the keys "rps" and "gerar", and exportar reads the same maps back
     * through getObjects.
     */
    private final ContatoTable tblRps = new ContatoTable();
    /**
     * Only checked for blank text, so a folder that does not exist shows up as a write failure for
     * each file.
     */
    private final ContatoTextField txtDiretorio = new ContatoTextField();

    /**
     * The table model is set after the layout, from the rows of the screen open at this moment, so
     * rows added to that screen later do not appear here.
     */
    public ExportarXMLRpsFrame() {
        setLayout(new GridBagLayout());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblRps);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(scroll, gridBagConstraints);
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText("Diretório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lbl, gridBagConstraints);
        txtDiretorio.setColumns(30);
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridx = 1;
        add(txtDiretorio, gridBagConstraints);
        ContatoButton btnDiretorio = new ContatoButton();
        btnDiretorio.setText("...");
        btnDiretorio.addActionListener(e -> pesquisarDiretorio());
        gridBagConstraints = (GridBagConstraints) gridBagConstraints.clone();
        gridBagConstraints.gridx = 2;
        add(btnDiretorio, gridBagConstraints);
        ContatoButton btnExportar = new ContatoButton();
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(e -> exportar());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(btnExportar, gridBagConstraints);

        tblRps.setModel(new ImpressaoNFSeTableModel(getRpsTela()));
        tblRps.setColumnModel(new ImpressaoNFSeColumnModel());
        tblRps.setReadWrite();
        tblRps.setDontController();
    }

    /**
     * The RPS of the screen open, each ticked.
     */
    private static List getRpsTela() {
        List linhas = new ArrayList();
        Object content = MainFrame.getInstance().getBodyPanel().getContent();
        // Any other content, or a null list, gives an empty table rather than an error, and list
        // entries that are not Rps are skipped.
        if (content instanceof BasePanel && ((BasePanel) content).getList() != null) {
            for (Object o : ((BasePanel) content).getList()) {
                if (o instanceof Rps) {
                    HashMap h = new HashMap();
                    h.put("rps", o);
                    // Every row starts ticked.
                    h.put("gerar", true);
                    linhas.add(h);
                }
            }
        }
        return linhas;
    }

    private void pesquisarDiretorio() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("nfse.xml");
        // When no directory comes back, the field keeps its previous text.
        if (selected != null) {
            txtDiretorio.setText(selected.getAbsolutePath());
        }
    }

    private void exportar() {
        // Whitespace-only text counts as blank because of the trim.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        ServiceXMLNFseRPS service = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        int exportados = 0;
        List<String> semXml = new ArrayList<>();
        for (Object o : tblRps.getObjects()) {
            HashMap h = (HashMap) o;
            // Boolean.TRUE.equals makes a missing or null "gerar" value count as unticked.
            if (!Boolean.TRUE.equals(h.get("gerar"))) {
                continue;
            }
            Rps rps = (Rps) h.get("rps");
            XMLNfseRPS xml = service.getOrCreateXMLNfseRPS(rps.getIdentificador());
            // Null and empty XML are treated alike: the RPS number is listed and no file is
            // created.
            if (xml.getConteudoXML() == null || xml.getConteudoXML().isEmpty()) {
                semXml.add(String.valueOf(rps.getNumero()));
                continue;
            }
            // For example, RPS number 15 gives nfse_15.xml in the chosen folder. Two ticked RPS
            // with the same number write to the same file, and the later one replaces the earlier.
            File file = new File(txtDiretorio.getText(), "nfse_" + rps.getNumero() + ".xml");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(xml.getConteudoXML().getBytes(StandardCharsets.UTF_8));
                // Counted only after the write returns without an exception.
                exportados++;
            } catch (IOException ex) {
                logger.error(ex.getClass(), ex);
                // A write failure, such as a folder that does not exist, goes into the same list
                // as a missing XML, and the loop goes on to the next RPS.
                semXml.add(String.valueOf(rps.getNumero()));
            }
        }
        // With no row ticked, the info reads "0 arquivo(s) exportado(s).". With RPS 10 and 12
        // lacking XML and one file written, the error reads "1 arquivo(s) exportado(s). Sem XML ou
        // com erro: RPS 10, 12".
        if (semXml.isEmpty()) {
            DialogsHelper.showInfo(exportados + " arquivo(s) exportado(s).");
        } else {
            DialogsHelper.showError(exportados + " arquivo(s) exportado(s). Sem XML ou com erro: RPS " + String.join(", ", semXml));
        }
    }
}
