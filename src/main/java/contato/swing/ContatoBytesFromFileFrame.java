/*
 * Panel that holds a byte array read from a chosen file and can write it out again or drop it.
 * Loading and clearing refresh the label with the byte count. setDados does not refresh it, so
 * callers follow it with currentObjectToScreen. Saving refuses when nothing is held. A read or
 * write error shows an error dialog and leaves the held bytes as they were.
 */
package contato.swing;

import contato.dialog.ContatoDialogsHelper;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.FlowLayout;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Panel that holds the bytes of a file: load them from a file, save them to one, or clear them.
 * setDados keeps the bytes; currentObjectToScreen shows what is held.
 */
public class ContatoBytesFromFileFrame extends ContatoPanel {

    private final ContatoLabel lblArquivo = new ContatoLabel();

    private final ContatoButton btnCarregar = new ContatoButton("Carregar");

    private final ContatoButton btnSalvar = new ContatoButton("Salvar");

    private final ContatoButton btnLimpar = new ContatoButton("Limpar");

    /**
     * null and an empty array both show "Nenhum arquivo", but salvar refuses only null, so an
     * empty array can still be written out as an empty file.
     */
    private byte[] dados;

    public ContatoBytesFromFileFrame() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(btnCarregar);
        add(btnSalvar);
        add(btnLimpar);
        add(lblArquivo);
        btnCarregar.addActionListener(e -> carregar());
        btnSalvar.addActionListener(e -> salvar());
        btnLimpar.addActionListener(e -> clear());
        // dados starts null, so the label starts as "Nenhum arquivo".
        currentObjectToScreen();
    }

    public byte[] getDados() {
        return dados;
    }

    public void setDados(byte[] dados) {
        this.dados = dados;
    }

    public void currentObjectToScreen() {
        lblArquivo.setText(dados != null && dados.length > 0 ? "Arquivo carregado (" + dados.length + " bytes)" : "Nenhum arquivo");
    }

    @Override
    public void clear() {
        dados = null;
        currentObjectToScreen();
    }

    private void carregar() {
        File f = ContatoFileChooserUtilities.getFileToLoad();
        // A null from the chooser ends the load with the bytes and the label unchanged.
        if (f == null) {
            return;
        }
        try {
            // readAllBytes throws before the assignment, so on a read error the earlier bytes
            // stay.
            dados = Files.readAllBytes(f.toPath());
            currentObjectToScreen();
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao ler o arquivo: " + ex.getMessage());
        }
    }

    private void salvar() {
        if (dados == null) {
            ContatoDialogsHelper.showError("Nenhum arquivo carregado.");
            return;
        }
        File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(null);
        if (f == null) {
            return;
        }
        try {
            // With no options given, Files.write creates the file or truncates and overwrites an
            // existing one.
            Files.write(f.toPath(), dados);
        } catch (IOException ex) {
            ContatoDialogsHelper.showError("Erro ao salvar o arquivo: " + ex.getMessage());
        }
    }
}
