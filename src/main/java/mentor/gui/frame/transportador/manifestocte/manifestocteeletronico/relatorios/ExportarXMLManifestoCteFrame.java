/*
 * Swing panel that lists electronic cargo manifests, each with a tick column, and writes the XML
 * of the ticked ones into a chosen directory. Rows come from the list passed to the constructor.
 * When that list is null or empty, rows come from the screen open in the main frame body: the
 * current billing batch's manifests, or the manifest screen's list. By default only status 100 or
 * 132 is shown, and the cancelled checkbox widens this to any non-null, non-zero status. The
 * export directory is kept in MentorProperties, so the field starts with the last one used.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeTableModel;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarXMLManifestoCteFrame extends JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(ExportarXMLManifestoCteFrame.class);
    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoCheckBox chkManifestosCancelados;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblMdfeProcessados;
    private ContatoTextField txtDiretorio;
    /**
     * List given to the constructor, or null with the no-arg constructor; it is handed back to
     * initTable each time the cancelled checkbox changes.
     */
    private List manifestosInformados;

    /**
     * initComponents must run first because initTable reads both the table and the checkbox; the
     * checkbox starts unticked, so the first fill uses the 100/132 filter.
     */
    public ExportarXMLManifestoCteFrame() {
        initComponents();
        initTable(null);
        initListeners();
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportXMLMdfe());
    }

    /**
     * The list is stored before the components exist, so later refills reuse exactly these
     * manifests instead of reading the open screen.
     */
    public ExportarXMLManifestoCteFrame(List manifestos) {
        manifestosInformados = manifestos;
        initComponents();
        initTable(manifestos);
        initListeners();
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportXMLMdfe());
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblMdfeProcessados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        chkManifestosCancelados = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        // Placeholder model that initTable replaces with the manifest table and column models.
        tblMdfeProcessados.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblMdfeProcessados);

        // The table spans both grid columns in row 1 and takes all extra width and height through
        // its weights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 104;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos do Manifesto Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        chkManifestosCancelados.setText("Manifestos Cancelados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(chkManifestosCancelados, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 106, 0, 0);
        // The inner panel holding the checkbox, label, directory field and buttons sits in row 0,
        // above the table.
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * A fresh model is set on every call, so rows from an earlier fill never build up across
     * checkbox toggles.
     */
    private void initTable(List manifestos) {
        tblMdfeProcessados.setModel(new ManifestoCteMdfeTableModel(null));
        tblMdfeProcessados.setColumnModel(new ManifestoCteMdfeColumnModel());
        if (manifestos == null || manifestos.isEmpty()) {
            preencherTabela(getManifestos());
        } else {
            preencherTabela(manifestos);
        }
    }

    /**
     * Returns an empty list when the open screen is neither screen type, or when the batch or its
     * manifest list is null, so the table is then left empty.
     */
    private List getManifestos() {
        List manifestos = new ArrayList();
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (base instanceof LoteFaturamentoManifestoCteFrame) {
            LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) base.getCurrentObject();
            if ((lote != null) && (lote.getManifestoCte() != null)) {
                manifestos = lote.getManifestoCte();
            }
        } else if (base instanceof ManifestoCteEletronicoFrame) {
            manifestos = base.getList();
        }
        return manifestos;
    }

    /**
     * Each kept manifest becomes a row [manifest, Boolean.TRUE], so every listed row starts
     * ticked. Example with statuses 100, 135, 0 and null: unticked keeps only 100; ticked keeps
     * 100 and 135; 0 and null are dropped in both modes.
     */
    private void preencherTabela(List manifestos) {
        List aux = new ArrayList();
        for (Object o : manifestos) {
            // Every element must be a ManifestoCteEletronico, otherwise the cast throws.
            ManifestoCteEletronico n = (ManifestoCteEletronico) o;
            if (chkManifestosCancelados.isSelected() && (n.getStatus() != null && (n.getStatus().shortValue() != 0))) {
                Object[] obb = new Object[2];
                obb[0] = n;
                obb[1] = true;
                aux.add(obb);
            } else {
                // Reached when the checkbox is unticked, and also when it is ticked but the status
                // is null or 0, which match neither 100 nor 132 and so are skipped.
                if ((n.getStatus() != null) && ((n.getStatus().shortValue() == 100) || (n.getStatus().shortValue() == 132))) {
                    Object[] obb = new Object[2];
                    obb[0] = n;
                    obb[1] = true;
                    aux.add(obb);
                }
            }
        }
        // With false, addRows replaces the rows already in the table.
        tblMdfeProcessados.addRows(aux, false);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // One listener serves all three controls; initListeners registers this panel on each, and
        // the event source picks the action.
        if (e.getSource().equals(btnPesquisarDiretorio)) {
            pesquisarDiretorio();
        } else if (e.getSource().equals(btnExportarArquivos)) {
            exportarArquivos();
        } else if (e.getSource().equals(chkManifestosCancelados)) {
            // Refilling uses the list given to the panel, or the open screen when none was given.
            initTable(manifestosInformados);
        }
    }

    private void initListeners() {
        btnPesquisarDiretorio.addActionListener(this);
        btnExportarArquivos.addActionListener(this);
        chkManifestosCancelados.addActionListener(this);
    }

    /**
     * The chosen path goes both to the read-only field and to the saved properties, so the next
     * panel opened starts with it.
     */
    private void pesquisarDiretorio() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("exportar_xml");
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportXMLMdfe(selected.getAbsolutePath());
    }

    private void exportarArquivos() {
        if (isValidBeforeExport()) {
            gravarManifestos();
        }
    }

    /**
     * Checks the directory text first: it must be non-null and at least 2 characters after
     * trimming, so "C" or blanks fail. It then needs at least one ticked row.
     */
    private boolean isValidBeforeExport() {
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return false;
        }
        if (tblMdfeProcessados.getObjects() == null || !temManifestoSelecionado()) {
            DialogsHelper.showError("Primeiro, selecione os Manifesto(s) a ser(em) exportado(s)F.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Stops at the first row whose second cell equals Boolean.TRUE; FALSE or null cells do not
     * count.
     */
    private boolean temManifestoSelecionado() {
        for (Object o : tblMdfeProcessados.getObjects()) {
            Object[] ob = (Object[]) o;
            if (Boolean.TRUE.equals(ob[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the manifest of each ticked row in table order. An ExceptionFileManipulation from any
     * write ends the loop, so later rows are not written, and shows the permission message instead
     * of the summary.
     */
    private void gravarManifestos() {
        try {
            boolean export = true;
            for (Object o : tblMdfeProcessados.getObjects()) {
                Object[] ob = (Object[]) o;
                if (((Boolean) ob[1]) == true) {
                    export = gravarManifesto((ManifestoCteEletronico) ob[0]);
                }
            }
            if (export) {
                DialogsHelper.showInfo("Manifestos Exportados com sucesso!");
            } else {
                DialogsHelper.showError("Alguns Manifestos não foram exportados!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    /**
     * Delegates to the core manifest utility with the directory text as typed; returns true once
     * recordToFile returns without throwing.
     */
    private boolean gravarManifesto(ManifestoCteEletronico manifesto) throws ExceptionFileManipulation {
        CoreUtilityFactory.getUtilityManifestoCte().recordToFile(manifesto, txtDiretorio.getText());
        return true;
    }
}
