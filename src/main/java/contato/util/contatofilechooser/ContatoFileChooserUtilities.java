package contato.util.contatofilechooser;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File choosers: a file to load, a file or folder to save in, images. Each one starts in the
 * folder last chosen and gives null (or an empty list) when the user cancels.
 */
public class ContatoFileChooserUtilities {

    private static File lastDirectory;


    public static File getFileToLoad() {
        return getFileToLoad(null);
    }

    public static File getFileToLoad(FileFilter filter) {
        JFileChooser chooser = chooser(filter);
        if (chooser.showOpenDialog(owner()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        return remember(chooser.getSelectedFile());
    }

    public static List<File> getFiles() {
        return getFiles(null);
    }

    /**
     * Several files at once; an empty list when the user cancels.
     */
    public static List<File> getFiles(FileFilter filter) {
        JFileChooser chooser = chooser(filter);
        chooser.setMultiSelectionEnabled(true);
        if (chooser.showOpenDialog(owner()) != JFileChooser.APPROVE_OPTION) {
            return new ArrayList<>();
        }
        File[] files = chooser.getSelectedFiles();
        if (files.length > 0) {
            remember(files[0]);
        }
        return new ArrayList<>(Arrays.asList(files));
    }

    /**
     * A folder; it starts in startDirectory when that is an existing folder.
     */
    public static File getDirectoryToSave(String startDirectory) {
        JFileChooser chooser = chooser(null);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (startDirectory != null && new File(startDirectory).isDirectory()) {
            chooser.setCurrentDirectory(new File(startDirectory));
        }
        if (chooser.showSaveDialog(owner()) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File dir = chooser.getSelectedFile();
        lastDirectory = dir;
        return dir;
    }

    /**
     * A file to save, the name suggested being fileName; asks before replacing a file.
     */
    public static File getDirectoryAndFileToSave(String fileName) {
        JFileChooser chooser = chooser(null);
        if (fileName != null) {
            chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), new File(fileName).getName()));
        }
        while (chooser.showSaveDialog(owner()) == JFileChooser.APPROVE_OPTION) {
            File f = chooser.getSelectedFile();
            if (!f.exists() || ContatoDialogsHelper.showQuestion("O arquivo " + f.getName() + " já existe. Substituir?") == 0) {
                return remember(f);
            }
        }
        return null;
    }

    public static File getImageFile() {
        return getFileToLoad(new FileNameExtensionFilter("Imagens", "jpg", "jpeg", "png", "gif", "bmp"));
    }

    /**
     * The bytes of an image chosen by the user; with resize, a large image is first made smaller
     * (to maxSize, or 800x600). Null when the user cancels.
     */
    public static byte[] getImageFromFile(boolean resize, Dimension maxSize) throws IOException {
        File f = getImageFile();
        if (f == null) {
            return null;
        }
        if (resize) {
            return ComponentHouseResizer.getInstance().processImage(f.getAbsolutePath(), maxSize);
        }
        return Files.readAllBytes(f.toPath());
    }

    public static byte[] getBytesOfFile(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    private static JFileChooser chooser(FileFilter filter) {
        JFileChooser chooser = new JFileChooser(lastDirectory);
        if (filter != null) {
            chooser.setFileFilter(filter);
        }
        return chooser;
    }

    private static File remember(File f) {
        if (f != null) {
            lastDirectory = f.getParentFile();
        }
        return f;
    }

    private static Window owner() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }
}
