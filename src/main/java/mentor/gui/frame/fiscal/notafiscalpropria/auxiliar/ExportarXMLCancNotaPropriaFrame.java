/*
 * Builds a panel that lists the notes of the screen open in the main window and writes a
 * cancellation file for each ticked row into a chosen folder. The constructor sets the table
 * models, reads the notes from the open screen through getNotas, filters them in preencherNotas,
 * and restores the last export folder. The browse button updates both the read-only folder field
 * and the saved setting. The export button checks the folder and the table, then calls gravarNota
 * for each ticked row, and shows one success or error message at the end.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.auxiliar;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.util.properties.MentorProperties;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Writes the cancellation XML of the cancelled (status 101) own invoices of the screen open in
 * the main window (the notes of a billing lot, or the list of the invoice screen) into a chosen
 * folder. Each note is a row [note, export flag] that starts ticked.
 */
public class ExportarXMLCancNotaPropriaFrame extends JPanel {

    private static final TLogger logger = TLogger.get(ExportarXMLCancNotaPropriaFrame.class);

    private ContatoTable tblNotas;
    private ContatoTextField txtDiretorio;
    private ContatoButton btnPesquisarDiretorio;
    private ContatoButton btnExportarArquivos;

    /**
     * The table and column models are set before any rows are added, so preencherNotas fills a
     * table that already has its columns.
     */
    public ExportarXMLCancNotaPropriaFrame() {
        initComponents();
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        preencherNotas(getNotas());
        // The folder field starts with the folder saved by the last successful browse, so a user
        // can export again without choosing a folder.
        txtDiretorio.setText(MentorProperties.getInstance().getLastDirectoryExportNFe());
    }

    private void initComponents() {
        JScrollPane jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        txtDiretorio = new ContatoTextField();
        btnPesquisarDiretorio = new ContatoButton();
        btnExportarArquivos = new ContatoButton();
        ContatoLabel lblDiretorio = new ContatoLabel();

        setLayout(new GridBagLayout());
        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));
        jScrollPane1.setViewportView(tblNotas);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(jScrollPane1, c);

        lblDiretorio.setText("Diretório para salvar os arquivos da nota fiscal");
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(lblDiretorio, c);

        txtDiretorio.setEditable(false);
        txtDiretorio.setPreferredSize(new Dimension(300, 18));
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(txtDiretorio, c);

        btnPesquisarDiretorio.setText("Pesquisar");
        btnPesquisarDiretorio.addActionListener(e -> pesquisarDiretorio());
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 2;
        add(btnPesquisarDiretorio, c);

        btnExportarArquivos.setText("Exportar");
        btnExportarArquivos.addActionListener(e -> exportar());
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 3;
        c.gridwidth = 2;
        add(btnExportarArquivos, c);
    }

    /**
     * A null list, or a list with no note in the cancelled status, leaves the table with no rows,
     * and the export button then stops with an error. A note whose status is null is skipped.
     */
    private void preencherNotas(List notas) {
        List aux = new ArrayList();
        if (notas != null) {
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                if (n.getStatus() != null && n.getStatus().shortValue() == 101) {
                    // Each row is an Object array of the note at index 0 and Boolean true at index
                    // 1, and exportar reads them back by those positions.
                    aux.add(new Object[]{n, true});
                }
            }
        }
        tblNotas.addRows(aux, false);
    }

    /**
     * Only a billing-lot screen or the invoice screen supplies notes. Any other screen, or a lot
     * screen with no current lot, gives null.
     */
    private List getNotas() {
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            return lote != null ? lote.getNotasFiscais() : null;
        } else if (base instanceof NotaFiscalPropriaFrame) {
            return base.getList();
        }
        return null;
    }

    private void pesquisarDiretorio() {
        // If the chooser returns null (nothing chosen), the field and the saved folder stay as
        // they were.
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("notas.xml");
        if (selected != null) {
            txtDiretorio.setText(selected.getAbsolutePath());
            MentorProperties.getInstance().setLastDirectoryExportNFe(selected.getAbsolutePath());
        }
    }

    private void exportar() {
        // A folder text of fewer than two characters after trimming is rejected; for example "/"
        // has length 1 and stops the export here.
        if (txtDiretorio.getText() == null || txtDiretorio.getText().trim().length() < 2) {
            DialogsHelper.showError("Primeiro, selecione um diretório.");
            return;
        }
        // The check is on whether the table has any rows, not on whether any row is ticked.
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione as Nota(s) a ser(em) exportadas.");
            return;
        }
        // The flag starts true and only a failed write clears it. Writing carries on after a
        // failure, so the final message covers all ticked rows.
        boolean exportou = true;
        for (Object o : tblNotas.getObjects()) {
            Object[] row = (Object[]) o;
            // An unticked row short-circuits the condition, so gravarNota is never called for it.
            if ((Boolean) row[1] && !gravarNota((NotaFiscalPropria) row[0])) {
                exportou = false;
            }
        }
        if (exportou) {
            DialogsHelper.showInfo("Cancelamentos Exportados com sucesso!");
        } else {
            DialogsHelper.showError("Alguns Cancelamentos não foram exportados!");
        }
    }

    /**
     * One failing note is logged and reported as not exported; the others are still written.
     */
    private boolean gravarNota(NotaFiscalPropria nota) {
        try {
            // The folder comes from the text field as shown, so it is the field's current value at
            // the moment of the export.
            CoreUtilityFactory.getUtilityNFe().recordToFileCancelamento(nota, txtDiretorio.getText());
            return true;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return false;
        }
    }
}
