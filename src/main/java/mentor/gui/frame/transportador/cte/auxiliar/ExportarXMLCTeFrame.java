/*
 * Lists the CTe records whose info status is 100 in a checkable table and writes the XML of each
 * checked row into a chosen directory. The no-argument constructor takes its rows from the screen
 * open in the main frame, either the current lot of a LoteFaturamentoCTeFrame or the list of a
 * CteFrame. The other constructor and showDialog take them from the given list. The directory
 * field starts from the stored last export directory, and the search button updates both the field
 * and the stored value. Export first checks the directory and the selection, then calls UtilCte
 * once per checked row and reports one combined result.
 */
package mentor.gui.frame.transportador.cte.auxiliar;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.model.ExportarXMLCTeColumnModel;
import mentor.gui.frame.transportador.cte.model.ExportarXMLCTeTableModel;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.impl.cte.UtilCte;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * Each table row is an Object[2] holding the Cte at index 0 and its check flag at index 1.
 */
public class ExportarXMLCTeFrame extends javax.swing.JPanel {

    private static final TLogger logger = TLogger.get(ExportarXMLCTeFrame.class);

    /**
     * Rows come from whatever panel the main frame shows at construction time, so it must be built
     * while a lot or CTe screen is open; any other panel gives an empty list and an empty table.
     */
    public ExportarXMLCTeFrame() {
        initComponents();
        // Replaces the placeholder model that initComponents installs, so it must follow
        // initComponents, which creates the table.
        tblCteProcessados.setModel(new ExportarXMLCTeTableModel(null));
        tblCteProcessados.setColumnModel(new ExportarXMLCTeColumnModel());
        preencherTabelaCTe(getCtes());
        // The ACCESS marker of the other panels the menu opens: the menu's state management leaves
        // this panel alone, so its buttons stay enabled in the state it exports from.
        putClientProperty("ACCESS", -10);
        // Shows the directory kept from the last export; btnPesquisarDiretorioActionPerformed
        // writes the same property.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    /**
     * Unlike the no-argument constructor, this one sets no ACCESS client property; every element
     * must be a Cte, since preencherTabelaCTe casts each one.
     */
    public ExportarXMLCTeFrame(List notas) {
        initComponents();
        tblCteProcessados.setModel(new ExportarXMLCTeTableModel(null));
        tblCteProcessados.setColumnModel(new ExportarXMLCTeColumnModel());
        preencherTabelaCTe(notas);
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        tblCteProcessados = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 200));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 200));

        // Placeholder with four empty rows; both constructors replace this model right after
        // initComponents returns.
        tblCteProcessados.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCteProcessados);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new java.awt.Dimension(110, 20));
        btnExportarArquivos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        // The export button sits on row 5, under the directory field, and spans both columns of
        // the row above (field and search button).
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // Not editable, so its text can only come from the stored property or the directory
        // chooser.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        contatoLabel1.setText("Diretório para salvar os arquivos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Event wrappers that delegate to the argument-free handlers below.
     */
    private void btnPesquisarDiretorioActionPerformed(ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    private void btnExportarArquivosActionPerformed(ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    /**
     * Opens a directory chooser keyed by "exportar_xml_cte"; a cancel returns null and leaves both
     * the field and the stored directory unchanged.
     */
    private void btnPesquisarDiretorioActionPerformed() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("exportar_xml_cte");
        if (selected == null) {
            return;
        }
        txtDiretorio.setText(selected.getAbsolutePath());
        // Persisted so the next panel built starts with this directory.
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // Text shorter than two characters after trimming counts as no directory; for example "/"
        // (length 1) is rejected while "C:" passes.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().length() < 2) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // Checks that rows exist and that at least one row is checked.
        if (tblCteProcessados.getObjects().isEmpty() || !temCteSelecionada()) {
            DialogsHelper.showError("Primeiro, selecione as CTe(s) a ser(em) exportadas.");
            return;
        }
        gravarNotas();
    }

    /**
     * Scans column 1 of every row and stops at the first TRUE; Boolean.TRUE.equals treats a null
     * flag as unchecked.
     */
    private boolean temCteSelecionada() {
        for (Object o : tblCteProcessados.getObjects()) {
            if (Boolean.TRUE.equals(((Object[]) o)[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps going after a failed row so every checked CTe is attempted, then reports once: info if
     * all succeeded, error if any failed.
     */
    private void gravarNotas() {
        try {
            boolean exporta = true;
            for (Object o : tblCteProcessados.getObjects()) {
                Object[] ob = (Object[]) o;
                // The unboxing expects a non-null flag, which preencherTabelaCTe sets to true for
                // every row.
                if ((Boolean) ob[1]) {
                    // gravarNota is evaluated before exporta, so the && never skips it; with rows
                    // ok, fail, ok the flag goes true, false, false and all three writes are still
                    // tried.
                    exporta = gravarNota((Cte) ob[0]) && exporta;
                }
            }
            if (exporta) {
                DialogsHelper.showInfo("CTe's Exportadas com sucesso!");
            } else {
                DialogsHelper.showError("Algumas CTe's não foram exportadas!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    /**
     * Builds one checked row per Cte whose info status equals 100 and drops the rest, so the table
     * can hold fewer rows than the list; an element that is not a Cte raises ClassCastException at
     * the cast.
     */
    private void preencherTabelaCTe(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            Cte n = (Cte) o;
            // A Cte without info is skipped.
            if (n.getCteInfo() != null && n.getCteInfo().getStatus() != null && n.getCteInfo().getStatus() == 100) {
                // Every row starts checked, so exporting without touching the table writes all
                // listed CTe.
                Object obb[] = new Object[2];
                obb[0] = n;
                obb[1] = true;
                aux.add(obb);
            }
        }
        // Replaces the rows shown.
        tblCteProcessados.addRows(aux, false);
    }

    /**
     * For a lot screen, returns the CTe of the lot being edited, or an empty list if there is no
     * lot or no list. For a CTe screen, returns that screen's list. Any other panel gives an empty
     * list.
     */
    private List getCtes() {
        List notas = new ArrayList();
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (base instanceof LoteFaturamentoCTeFrame) {
            LoteFaturamentoCTe lote = (LoteFaturamentoCTe) base.getCurrentObject();
            if (lote != null && lote.getCtes() != null) {
                notas = lote.getCtes();
            }
        } else if (base instanceof CteFrame) {
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Writes one XML file through UtilCte into the directory in the text field; any exception is
     * logged and turned into false, so one bad CTe does not stop the loop in gravarNotas.
     */
    private boolean gravarNota(Cte nf) throws ExceptionFileManipulation {
        try {
            new UtilCte().gravarXMLCTeArquivo(nf, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

    /**
     * Fills the table only from the given list.
     */
    public static void showDialog(List notas) {
        // The dialog is modal, so setVisible blocks until the user closes it; it is 600 by 400 and
        // centered on screen.
        ExportarXMLCTeFrame imp = new ExportarXMLCTeFrame(notas);
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Exportação de CTe");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(600, 400);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Filled by preencherTabelaCTe; getObjects returns its rows in table order for the selection
     * check and the export.
     */
    private ContatoTable tblCteProcessados;
    private ContatoTextField txtDiretorio;
    // End of variables declaration//GEN-END:variables

}
