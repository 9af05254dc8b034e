/*
 * Read-only text field with a search button. The button reads the bytes of a chosen file into the
 * panel and shows that file's path. setBytesArquivo shows a byte count instead of a path, and
 * clear empties both the bytes and the text. A read error shows a dialog and keeps the earlier
 * bytes and text.
 */
package contato.swing;

import contato.dialog.ContatoDialogsHelper;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Field with a button to choose a file whose bytes the panel keeps (getBytesArquivo).
 */
public class ContatoFileChooserFrame extends ContatoPanel {

    private final ContatoTextField txtArquivo = new ContatoTextField();

    private final ContatoSearchButton btnPesquisar = new ContatoSearchButton();

    private byte[] bytesArquivo;

    public ContatoFileChooserFrame() {
        super(new BorderLayout(3, 0));
        // Read-only, so the text changes only through the chooser or setBytesArquivo.
        txtArquivo.setEditable(false);
        add(txtArquivo, BorderLayout.CENTER);
        add(btnPesquisar, BorderLayout.EAST);
        btnPesquisar.addActionListener(e -> escolher());
    }

    public byte[] getBytesArquivo() {
        return bytesArquivo;
    }

    public void setBytesArquivo(byte[] bytesArquivo) {
        this.bytesArquivo = bytesArquivo;
        txtArquivo.setText(bytesArquivo != null ? "Arquivo carregado (" + bytesArquivo.length + " bytes)" : "");
    }

    @Override
    public void clear() {
        setBytesArquivo(null);
    }

    private void escolher() {
        File f = ContatoFileChooserUtilities.getFileToLoad();
        if (f == null) {
            return;
        }
        try {
            // The bytes are assigned before the path is shown, and readAllBytes throws first on a
            // failure, so neither the bytes nor the text change then.
            bytesArquivo = Files.readAllBytes(f.toPath());
            txtArquivo.setText(f.getAbsolutePath());
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao ler o arquivo: " + ex.getMessage());
        }
    }
}
