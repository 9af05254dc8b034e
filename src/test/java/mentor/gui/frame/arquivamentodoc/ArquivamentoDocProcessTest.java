/*
 * Tests the file archive of a record shown on a record screen. A ClassificacaoProjeto is first
 * stored directly through CoreService. It is put on its screen, and the toolbar's Arquivos button
 * opens the archive dialog, found by polling the open windows. In the dialog, a new group gets a
 * temp file through the file chooser. The stored item is then read back from the database and its
 * encoded content compared with the file's bytes. The dialog is reopened to check that the group
 * lists the file. Finally the file is removed and its row is checked to be gone.
 */
package mentor.gui.frame.arquivamentodoc;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ArquivamentoDocItens;
import com.touchcomp.basementor.model.vo.ClassificacaoProjeto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import contatocore.util.ZipUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.classificacaoprojetos.ClassificacaoProjetosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.codec.binary.Hex;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The file archive of a record: on a record screen showing a record, the Arquivos operation opens
 * the archive dialog; a new group is made, a file attached to it is stored with its content, and
 * on opening the dialog again the group lists the file, which its removal deletes.
 */
@Order(30)
class ArquivamentoDocProcessTest {

    @Test
    void attachesAFileToTheRecordShown() throws Exception {
        // The logged-in main frame is kept because the Arquivos button is looked up on its
        // toolbar.
        MainFrame main = UiTestSupport.loggedIn();
        ClassificacaoProjeto registro = new ClassificacaoProjeto();
        registro.setDescricao("Arquivos " + System.nanoTime());
        registro.setEmpresa(StaticObjects.getLogedEmpresa());
        registro.setDataCadastro(new Date());
        registro.setAtivo((short) 1);
        // The record is saved straight through its DAO, not through the screen; the nanoTime in
        // its description keeps it unique across runs.
        ClassificacaoProjeto salvo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ClassificacaoProjeto.class), registro);
        File arquivo = File.createTempFile("arquivamento", ".txt");
        arquivo.deleteOnExit();
        // The text has a non-ASCII character and is encoded as UTF-8. These exact bytes are
        // compared with what the archive stores.
        byte[] conteudo = ("conteúdo " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        Files.write(arquivo.toPath(), conteudo);

        ClassificacaoProjetosFrame tela = (ClassificacaoProjetosFrame) UiTestSupport.openScreen(ClassificacaoProjetosFrame.class.getName());
        // Setting the current object and calling it to the screen, on the event thread, makes the
        // screen show the saved record, which is the record the Arquivos operation archives for.
        onEdt(() -> {
            tela.setCurrentObject(salvo);
            tela.callCurrentObjectToScreen();
        });
        JDialog dialogo = abrirArquivos(main);
        PanelArquivamentoDocFrame painel = (PanelArquivamentoDocFrame) dialogo.getContentPane();
        ContatoTable grupos = field(painel, "tblArquivamentos");
        ContatoTable arquivos = field(painel, "tblArquivos");
        // A new group becomes the selected row of the groups table; the file is attached to that
        // selected group.
        click(field(painel, "btnNovoArquivamento"));
        waitUntil(() -> grupos.getSelectedObject() != null, "the new group");
        ContatoComboBox opcoes = field(painel, "cmbTodos");
        // Choosing option 1 opens the file dialog, which is modal. The choice is therefore queued
        // with invokeLater instead of being run and waited for, and escolherArquivo then answers
        // the dialog.
        SwingUtilities.invokeLater(() -> opcoes.setSelectedIndex(1));
        escolherArquivo(arquivo);
        waitUntil(() -> arquivos.getObjects().size() == 1, "the attached file");

        // The session is cleared so the query below reads the rows from the database, not entities
        // cached in this session.
        CoreBdUtil.getInstance().getSession().clear();
        // Archive items are found by the record's identifier and the canonical class name of its
        // type.
        List<ArquivamentoDocItens> itens = CoreBdUtil.getInstance().getSession()
                .createQuery("from ArquivamentoDocItens i where i.arquivamentoDoc.idRegistro = :id and i.arquivamentoDoc.voClass = :classe")
                .setParameter("id", salvo.getIdentificador())
                .setParameter("classe", ClassificacaoProjeto.class.getCanonicalName())
                .list();
        assertEquals(1, itens.size());
        assertEquals(arquivo.getName(), itens.get(0).getFileName());
        // The stored text is hex of compressed data. Decoding it and decompressing gives a string,
        // which is itself hex of the original bytes, so the result is decoded a second time before
        // comparing.
        String guardado = ZipUtils.decompress(Hex.decodeHex(itens.get(0).getFileContent().toCharArray()));
        assertArrayEquals(conteudo, Hex.decodeHex(guardado.toCharArray()));

        onEdt(dialogo::dispose);
        // The dialog is disposed and opened again, so the group and file come from storage rather
        // than from the first dialog's tables.
        PanelArquivamentoDocFrame reaberto = (PanelArquivamentoDocFrame) abrirArquivos(main).getContentPane();
        ContatoTable gruposReabertos = field(reaberto, "tblArquivamentos");
        ContatoTable arquivosReabertos = field(reaberto, "tblArquivos");
        assertEquals(1, gruposReabertos.getObjects().size());
        // Selecting the group is what fills the files table.
        onEdt(() -> gruposReabertos.setSelectRows(0, 0));
        assertEquals(arquivo.getName(), ((ArquivamentoDocItens) arquivosReabertos.getObjects().get(0)).getFileName());

        onEdt(() -> arquivosReabertos.setSelectRows(0, 0));
        ContatoComboBox opcoesReabertas = field(reaberto, "cmbTodos");
        // Option 2, with the file selected, asks for confirmation in a modal dialog. It is queued
        // with invokeLater, and the confirmation is answered Yes on the next line.
        SwingUtilities.invokeLater(() -> opcoesReabertas.setSelectedIndex(2));
        UiTestSupport.answer("Deseja remover os itens?", JOptionPane.YES_OPTION);
        waitUntil(() -> arquivosReabertos.getObjects().isEmpty(), "the removed file");
        CoreBdUtil.getInstance().getSession().clear();
        // After clearing the session, a lookup by the item's primary key returns null once the
        // removal has deleted it.
        assertNull(CoreService.<ArquivamentoDocItens>simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ArquivamentoDocItens.class), itens.get(0).getIdentificador()));
        onEdt(() -> SwingUtilities.getWindowAncestor(reaberto).dispose());
    }

    /**
     * Presses Arquivos on the toolbar and waits for the archive dialog.
     */
    private static JDialog abrirArquivos(MainFrame main) throws Exception {
        // Clicks the toolbar's Arquivos button, then polls for a showing dialog whose content pane
        // is the archive panel. The one-element array carries the dialog found out of the lambda.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Arquivos"));
        JDialog[] dialogo = new JDialog[1];
        waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof PanelArquivamentoDocFrame) {
                    dialogo[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        }, "the archive dialog");
        return dialogo[0];
    }

    /**
     * Picks the file in the open file dialog, as the user does.
     */
    private static void escolherArquivo(File arquivo) throws Exception {
        // Polls each showing dialog for a JFileChooser, accepting any chooser found. The chooser
        // is held in a one-element array so the queued task below can reach it.
        JFileChooser[] chooser = new JFileChooser[1];
        waitUntil(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    chooser[0] = UiTestSupport.find((JDialog) w, JFileChooser.class, c -> true);
                    if (chooser[0] != null) {
                        return true;
                    }
                }
            }
            return false;
        }, "the file dialog");
        // The file is selected and approved on the event thread, as pressing the chooser's approve
        // button does, which closes the modal chooser.
        SwingUtilities.invokeLater(() -> {
            chooser[0].setSelectedFiles(new File[]{arquivo});
            chooser[0].approveSelection();
        });
    }
}
