/*
 * Backs a Swing table of business-intelligence report files, one BusinessIntelligenceFiles per
 * row. Its ten columns are identifier, name, layout key, a main-file flag, two read-only flags for
 * held jrxml and jasper bytes, and four button columns. Button clicks reach action, which loads a
 * jrxml and its compiled jasper from disk into the row's object, or writes that row's bytes to a
 * chosen directory. exportAllFiles exports every row the same way, and edits to name, layout key
 * and main-file flag go straight into the row objects.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;

public class FilesBITableModel extends ContatoTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(FilesBITableModel.class);

    public FilesBITableModel(List objects) {
        super(objects);
    }

    /**
     * Column classes must agree with getValueAt and isCellEditable; the three Boolean columns
     * render as check boxes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Boolean.class;
            case 5:
                return Boolean.class;
            case 6:
                return ContatoButtonColumn.class;
            case 7:
                return ContatoButtonColumn.class;
            case 8:
                return ContatoButtonColumn.class;
            case 9:
                return ContatoButtonColumn.class;
        }
        return Object.class;
    }

    /**
     * The identifier and the two presence flags, which getValueAt derives from held bytes, are
     * read-only; every other column, buttons included, is editable.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return true;
            case 9:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getChaveLayout();
            case 3:
                // The main-file flag is stored as a short: 1 reads as true, while 0 or null read
                // as false.
                return vo.getArquivoPrincipal() != null && vo.getArquivoPrincipal() == 1;
            case 4:
                // Ticks whenever bytes are held; setValueAt never changes these two columns, only
                // carregarTemplateSource does.
                return vo.getSourceJrxml() != null;
            case 5:
                return vo.getSourceJasper() != null;
            case 6:
                return null;
            case 7:
                return null;
            case 8:
                return null;
            case 9:
                return null;

        }
        return null;
    }

    /**
     * Only columns 1 to 3 write back, and their casts follow the column classes, so editors must
     * supply String or Boolean values.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        switch (column) {
            case 1:
                vo.setNome((String) aValue);
                break;
            case 2:
                vo.setChaveLayout((String) aValue);
                break;
            case 3:
                Boolean principal = (Boolean) aValue;
                // Checked becomes 1 and unchecked 0, the values getValueAt reads back.
                vo.setArquivoPrincipal(principal ? (short) 1 : (short) 0);
                break;
        }
    }

    /**
     * Column 6 loads files into the clicked row and column 7 exports only that row, wrapped in a
     * list so it shares the directory prompt and loop of the full export.
     */
    @Override
    public void action(JTable table, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles) getObject(row);
        if (column == 6) {
            carregarTemplateSource(vo);
        } else if (column == 7) {
            exportAllFiles(Arrays.asList(vo));
        }
    }

    /**
     * Takes the chosen jrxml's name up to its first dot as the row name and requires a jasper of
     * that name beside it: picking /r/vendas.mensal.jrxml sets the name to vendas and looks for
     * /r/vendas.jasper. Returns the chosen file, or null on cancel, missing jasper or read error.
     */
    public File carregarTemplateSource(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                @Override
                public boolean accept(File f) {
                    // Upper-casing lets .jrxml and .JRXML both match; directories are accepted so
                    // the user can browse into them.
                    return f.getName().toUpperCase().endsWith("JRXML") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "JRXML";
                }
            });
            if (f == null) {
                return null;
            }
            String nome = f.getName();
            if (nome.contains(".")) {
                nome = nome.substring(0, nome.indexOf("."));
            }
            // The name is set before the jasper check, so it stays changed even when loading stops
            // with an error.
            vo.setNome(nome);
            File jasperFile = new File(f.getParentFile().getAbsolutePath() + File.separator + nome + ".jasper");
            if (!jasperFile.exists()) {
                DialogsHelper.showError("Arquivo jasper não existe. Compile seu relatorio.");
                return null;
            }
            byte[] byteArray;
            try (FileInputStream inputStream = new FileInputStream(f)) {
                // Sizes the buffer from available() and reads once, relying on a local file giving its
                // whole length in one read; each stream is closed after its read.
                byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
            }
            // If reading the jasper then fails, these jrxml bytes stay in the object while the
            // method returns null.
            vo.setSourceJrxml(byteArray);

            try (FileInputStream inputStream = new FileInputStream(jasperFile)) {
                byteArray = new byte[inputStream.available()];
                inputStream.read(byteArray);
            }
            vo.setSourceJasper(byteArray);

            return f;
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
        return null;
    }

    /**
     * Writes <nome>.jrxml and <nome>.jasper, each when present, into dir, overwriting files of the same
     * name. A blank name shows an error and writes nothing, but the caller still goes on.
     */
    private void exportarTemplate(BusinessIntelligenceFiles vo, File dir) throws IOException {
        if ((vo.getNome() == null) || (vo.getNome().trim().length() == 0)) {
            DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
            return;
        }
        // With name vendas and dir /tmp this targets /tmp/vendas.jrxml.
        File fJrxml = new File(dir.getAbsolutePath() + File.separator + vo.getNome() + ".jrxml");

        // The jrxml is written only when its bytes are set, as the jasper is below.
        if (vo.getSourceJrxml() != null) {
            try (FileOutputStream out = new FileOutputStream(fJrxml)) {
                out.write(vo.getSourceJrxml());
                out.flush();
            }
        }

        if (vo.getSourceJasper() != null) {
            // The same variable is reused for the jasper path, /tmp/vendas.jasper in that example.
            fJrxml = new File(dir.getAbsolutePath() + File.separator + vo.getNome() + ".jasper");
            try (FileOutputStream out = new FileOutputStream(fJrxml)) {
                out.write(vo.getSourceJasper());
                out.flush();
            }
        }

    }

    /**
     * Exports every row in the table to one chosen directory.
     */
    public void exportAllFiles() {
        exportAllFiles(getObjects());
    }

    /**
     * A cancelled chooser or a directory that does not exist ends quietly. An IOException on any
     * row stops the loop, leaving earlier rows written, and shows an error in place of the success
     * message.
     */
    private void exportAllFiles(List data) {
        try {
            File dir = ContatoFileChooserUtilities.getDirectoryToSave(null);
            if ((dir == null) || (!dir.exists())) {
                return;
            }
            for (Object object : data) {
                BusinessIntelligenceFiles b = (BusinessIntelligenceFiles) object;
                exportarTemplate(b, dir);
            }
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

}
