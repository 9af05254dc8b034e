/*
 * Table model that shows BusinessIntelligenceNodo rows as read-only identifier and description
 * columns, and handles button-column clicks that load or export report template files for a row.
 * getValueAt reads through the row's nodo, setValueAt ignores edits, and isCellEditable returns
 * false for every column. action dispatches on the clicked column index to a JRXML loader, a
 * JASPER loader, an exporter that writes the stored JRXML bytes to a chosen file, or a further
 * export method. In the two loaders and the exporter, an IOException is logged and reported in an
 * error dialog instead of being thrown.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligenceFiles;
import com.touchcomp.basementor.model.vo.BusinessIntelligenceNodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.swing.table.model.ContatoTableModel;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.utilities.CoreUtilityFactory;

public class BINodoTableModel extends ContatoTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(BINodoTableModel.class);

    public BINodoTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 0 is typed Long and column 1 String, which lets the table choose a renderer per type;
     * any other index falls back to Object.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            default:
                return Object.class;
        }
    }

    /**
     * Every branch returns false, so no cell in this model can be edited.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Expects each row to be a BusinessIntelligenceNodo with a non-null getNodo(). Column 0
        // yields the nodo's identifier and column 1 its description.
        BusinessIntelligenceNodo vo = (BusinessIntelligenceNodo) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNodo().getIdentificador();
            case 1:
                return vo.getNodo().getDescricao();
            default:
                return null;
        }
    }

    /**
     * Edits are discarded, which matches isCellEditable never allowing them.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }

    /**
     * Button columns 5 to 8 each trigger one file operation on the row's object; clicks on any
     * other column do nothing.
     */
    @Override
    public void action(JTable table, int row, int column) {
        BusinessIntelligenceFiles vo = (BusinessIntelligenceFiles)this.getObject(row);
        if (column == 5) {
            carregarTemplateSource(vo);
        } else if (column == 6) {
            carregarTemplateJasper(vo);
        } else if (column == 7) {
            exportarTemplate(vo);
        } else if (column == 8) {
            exportarAtualizandoCampos(vo);
        }
    }

    /**
     * Asks for a JRXML file and stores its bytes as the row's JRXML source. If the row has no name
     * yet, it is named after the file.
     */
    private void carregarTemplateSource(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // Upper-casing makes the match case-insensitive, so report.jrxml and
                    // REPORT.JRXML both pass. Directories also pass so the chooser can navigate
                    // into them.
                    return f.getName().toUpperCase().endsWith("JRXML")
                            || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "JRXML";
                }
            });
            // A null file means the chooser returned nothing, and the row is left unchanged.
            if (f != null) {
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    // The buffer is sized from available(), and a single read() fills it. Neither is
                    // guaranteed to cover the whole file.
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    vo.setSourceJrxml(byteArray);
                }
                // The name is taken from the file only when the current name is blank. Example:
                // Vendas.Mensal.jrxml has its first dot at index 6, so the row is named Vendas; a
                // file name without a dot is used whole.
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Same flow as carregarTemplateSource, but it filters for JASPER files and stores the bytes as
     * the Jasper source; an existing non-blank name is kept.
     */
    private void carregarTemplateJasper(BusinessIntelligenceFiles vo) {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    return f.getName().toUpperCase().endsWith("JASPER")
                            || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "JASPER";
                }
            });
            if (f != null) {
                try (FileInputStream inputStream = new FileInputStream(f)) {
                    byte[] byteArray = new byte[inputStream.available()];
                    inputStream.read(byteArray);
                    vo.setSourceJasper(byteArray);
                }
                if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                    String nome = f.getName();
                    if (nome.contains(".")) {
                        nome = nome.substring(0, nome.indexOf("."));
                    }
                    vo.setNome(nome);
                }
            }
        } catch (IOException e) {
            logger.error(e.getClass(), e);
            ContatoDialogsHelper.showError("Erro ao carregar a imagem");
        }
    }

    /**
     * Writes the row's stored JRXML bytes to a file the user picks. It checks, in order, that the
     * row has a name, that a target file was chosen and that JRXML bytes exist. Each failed check
     * shows an error and stops before anything is written.
     */
    private void exportarTemplate(BusinessIntelligenceFiles vo) {
        try {
            if (vo.getNome() == null || vo.getNome().trim().length() == 0) {
                DialogsHelper.showError("Primeiro, informe o nome para o arquivo.");
                return;
            }
            String arquivo = vo.getNome();
            // The chooser is seeded with the row name plus the jrxml extension. The returned file
            // then goes through getFileName with the same extension before the null check.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "jrxml"));
            f = CoreUtilityFactory.getUtilityFile().getFileName(f, "jrxml");
            if (f == null) {
                DialogsHelper.showError("Primeiro, selecione um diretório.");
                return;
            }
            if (vo.getSourceJrxml() == null) {
                DialogsHelper.showError("Primeiro, carregue o arquivo jrxml.");
                return;
            }
            // FileOutputStream overwrites any existing file at that path. try-with-resources
            // closes the stream even if write throws, and the IOException then reaches the catch,
            // which shows the export error.
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(vo.getSourceJrxml());
                out.flush();
            }
            DialogsHelper.showInfo("Arquivo gerado com sucesso.");
        } catch (IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao exportar o arquivo.");
        }
    }

    public void exportarAtualizandoCampos(BusinessIntelligenceFiles vo) {
        throw new UnsupportedOperationException("Implementar na classe.");
    }

}
