/*
 * Lists third-party fiscal notes taken from the screen open in the main window, lets the user
 * choose an output directory, and writes every checked note to a file there. The constructor
 * builds the widgets, installs the note table model, prefills the directory from saved properties
 * and then loads the rows, in that order. Each table row is a two-element array holding the note
 * and a Boolean check flag; the selection test and the export loop both read it. Exporting
 * validates the directory and the selection, then passes each checked note to the NFe utility with
 * the directory text and the checkbox flag.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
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

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoestoque.ConferenciaNFTerceirosFrame;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionFileManipulation;
import mentorcore.utilities.CoreUtilityFactory;

public class ExportarNotaTerceirosFrame extends JPanel {

    /**
     * The order matters: initTables replaces the placeholder model that initComponents installs,
     * and findNotaTerceiros adds rows to that replacement, so it must run last.
     */
    public ExportarNotaTerceirosFrame() {
        initComponents();
        initTables();
        initProprietes();
        findNotaTerceiros();
    }

    private static final TLogger logger = TLogger.get(ExportarNotaTerceirosFrame.class);

    private ContatoButton btnExportarArquivos;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoCheckBox chcAlterarDados;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNfeProcessadas;
    private ContatoTextField txtDiretorio;

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnExportarArquivos = new ContatoButton();
        btnPesquisarDiretorio = new ContatoButton();
        txtDiretorio = new ContatoTextField();
        chcAlterarDados = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblNfeProcessadas = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Diretório para salvar os arquivos das notas fiscais", TitledBorder.CENTER, TitledBorder.TOP));

        btnExportarArquivos.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.setMinimumSize(new Dimension(110, 20));
        btnExportarArquivos.setPreferredSize(new Dimension(110, 20));
        btnExportarArquivos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnExportarArquivosActionPerformed(evt);
            }
        });
        // Inside the bordered panel the directory field is at row 4 with the search button beside
        // it in column 1, the checkbox is at row 5 and the export button at row 7, and the last
        // two span both columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(btnExportarArquivos, gridBagConstraints);

        btnPesquisarDiretorio.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.setMinimumSize(new Dimension(110, 20));
        btnPesquisarDiretorio.setPreferredSize(new Dimension(110, 20));
        btnPesquisarDiretorio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDiretorioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(btnPesquisarDiretorio, gridBagConstraints);

        // The field is read-only, so its text comes only from the search button or from the saved
        // last directory.
        txtDiretorio.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDiretorio, gridBagConstraints);

        // The state of this box is passed unchanged to recordToFile for every note written in one
        // export.
        chcAlterarDados.setText("<html>Alterar quantitativo e unidade medida no XML para os valores lançados(converção da unidade de medida)<br> Nota: não marque se está exportando o XML para fiscalização, ou precisa do mesmo no formato original</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        contatoPanel1.add(chcAlterarDados, gridBagConstraints);

        // With no gridx or gridy set, this panel takes the first free cell, above the table placed
        // at row 1; only the table gets weight, so it takes any extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        // Placeholder four-column model; initTables replaces it before any note is shown.
        tblNfeProcessadas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNfeProcessadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Both event handlers only forward to methods without arguments that hold the actual logic.
     */
    private void btnExportarArquivosActionPerformed(ActionEvent evt) {
        btnExportarArquivosActionPerformed();
    }

    private void btnPesquisarDiretorioActionPerformed(ActionEvent evt) {
        btnPesquisarDiretorioActionPerformed();
    }

    /**
     * Shows a directory chooser, then puts the chosen path both in the read-only field and in the
     * saved properties, where initProprietes reads it the next time the panel is built.
     */
    private void btnPesquisarDiretorioActionPerformed() {
        java.io.File selected;
        selected = ContatoFileChooserUtilities.getDirectoryToSave("nfe_terceiros");
        txtDiretorio.setText(selected.getAbsolutePath());
        MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
    }

    private void btnExportarArquivosActionPerformed() {
        // The directory text needs at least two non-blank characters: a lone "C" is rejected and
        // "C:" passes; nothing here checks that the path exists.
        if ((txtDiretorio.getText() == null) || (txtDiretorio.getText().trim().length() < 2)) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
        } else {
            // The table must have at least one row whose check flag is true; unchecked rows are
            // skipped later in gravarNotas.
            if (!hasNotaSelecionada()) {
                DialogsHelper.showError("Primeiro, selecione as Notas(s) a ser(em) exportadas.");
            } else {
                gravarNotas();
            }
        }
    }

    /**
     * Returns true at the first row whose flag is Boolean.TRUE; a false or null flag counts as
     * unchecked, and an empty table yields false.
     */
    private boolean hasNotaSelecionada() {
        for (Object o : tblNfeProcessadas.getObjects()) {
            Object[] ob = (Object[]) o;
            if (Boolean.TRUE.equals(ob[1])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Installs the note table and column models with a null list; rows arrive later through
     * setNotaIntoTable.
     */
    private void initTables() {
        tblNfeProcessadas.setModel(new NotaPropriaNFeTableModel(null));
        tblNfeProcessadas.setColumnModel(new NotaPropriaNFeColumnModel());
    }

    /**
     * Prefills the directory with the last one saved; if none was saved the text may be null,
     * which the export check rejects.
     */
    private void initProprietes() {
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    /**
     * Keeps only NotaFiscalTerceiros entries and wraps each in a row array with the flag set to
     * true, so every loaded note starts checked and other objects are dropped without notice.
     */
    private void setNotaIntoTable(final List n) {
        List aux = new ArrayList();

        for (Object o : n) {
            if (o instanceof NotaFiscalTerceiros) {
                NotaFiscalTerceiros nt = (NotaFiscalTerceiros) o;
                Object[] obb = new Object[2];
                obb[0] = nt;
                obb[1] = true;
                aux.add(obb);

            }
        }
        tblNfeProcessadas.addRows(aux, false);
    }

    /**
     * Reads the list of the screen now in the main body: a notes screen gives its list directly,
     * and a conference screen is mapped, conference by conference, to the note of its release; any
     * other screen leaves the list empty, so the table shows no rows.
     */
    private void findNotaTerceiros() {
        List notas = new ArrayList();
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (base instanceof NotaFiscalTerceirosFrame) {
            notas = base.getList();
        } else if (base instanceof ConferenciaNFTerceirosFrame) {
            List conferencias = base.getList();
            for (Object o : conferencias) {
                ConferenciaNFTerceiros c = (ConferenciaNFTerceiros) o;
                notas.add(c.getLiberacaoNota().getNotaTerceiros());
            }
        }
        setNotaIntoTable(notas);
    }

    /**
     * Writes every checked row, then shows one summary message; unchecked rows are never written.
     */
    private void gravarNotas() {
        try {
            // exporta stays false once any checked row fails, so the final message reports
            // success only when every checked note was exported.
            boolean exporta = true;
            for (Object o : tblNfeProcessadas.getObjects()) {
                Object[] ob = (Object[]) o;
                if (((Boolean) ob[1]) == true) {
                    // gravarNota comes before the && so that it still runs after an earlier
                    // failure: with rows A ok, B failing and C ok, exporta goes true, false,
                    // false, and C is written anyway.
                    exporta = gravarNota((NotaFiscalTerceiros) ob[0]) && exporta;
                }
            }
            if (exporta) {
                DialogsHelper.showInfo("Notas Exportadas com sucesso!");
            } else {
                DialogsHelper.showError("Algumas Notas não foram exportadas!");
            }
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gravar os arquivos. Talvez você não tenha permissão para gravá-los neste local.");
        }
    }

    /**
     * Delegates the writing to the NFe utility with the current directory text and checkbox flag;
     * any exception is logged and turned into false, so the loop in gravarNotas goes on with the
     * next note.
     */
    private boolean gravarNota(NotaFiscalTerceiros nf) throws ExceptionFileManipulation {
        try {
            CoreUtilityFactory.getUtilityNFe().recordToFile(nf, txtDiretorio.getText(), chcAlterarDados.isSelected());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }

}
