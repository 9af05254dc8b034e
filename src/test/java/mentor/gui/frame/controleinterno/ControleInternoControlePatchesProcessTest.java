/*
 * Runs the patch list screen against a minimal FTP server started in-process on the loopback
 * interface. ServidorFtpLocal answers a fixed script of reply codes on its own thread, logs each
 * command line it receives, and sends the XML it was built with on RETR. The test saves a
 * ServidorFTP record with that server's address, user and password, and starts the thread. It then
 * picks the record on ControlePatchesFrame, presses Carregar, and checks the table's rows and the
 * commands the screen sent.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ServidorFTP;

import contato.swing.ContatoTable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.controlepatches.ControlePatchesFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Controle Patches: the patch file of the FTP server chosen is fetched and its patches listed,
 * newest first.
 */
@Order(30)
class ControleInternoControlePatchesProcessTest {

    /**
     * A small FTP server on this machine that serves one file, in passive mode, to one session,
     * and keeps the commands it got.
     */
    private static final class ServidorFtpLocal extends Thread {

        private final ServerSocket controle;
        private final byte[] arquivo;
        /**
         * Filled by the server thread and read by the test thread, hence the copy-on-write list.
         * On an exception it also gets an "erro:" line, so assertion messages show how far the
         * session got.
         */
        final List<String> comandos = new CopyOnWriteArrayList<>();

        ServidorFtpLocal(String conteudo) throws Exception {
            // Port 0 lets the system pick a free port, and a backlog of 1 suits the single control
            // connection. The socket is bound here, so endereco() knows the port before the thread
            // starts.
            controle = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            arquivo = conteudo.getBytes(StandardCharsets.UTF_8);
            setDaemon(true);
        }

        String endereco() {
            return "127.0.0.1:" + controle.getLocalPort();
        }

        @Override
        public void run() {
            // Only one accept is ever made; the listening socket and the session are both closed
            // when the session ends.
            try (ServerSocket s = controle; Socket c = s.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8));
                Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
                ServerSocket dados = null;
                responder(out, "220 pronto");
                // Each line read is one FTP command. The loop ends when the client closes the
                // connection (readLine returns null), on QUIT, or on an I/O error.
                for (String linha; (linha = in.readLine()) != null;) {
                    comandos.add(linha);
                    if (linha.startsWith("USER")) {
                        responder(out, "331 senha");
                    } else if (linha.startsWith("PASS")) {
                        responder(out, "230 entrou");
                    } else if (linha.startsWith("PASV")) {
                        dados = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                        int p = dados.getLocalPort();
                        // The 227 reply gives the data port as two numbers, high then low: port
                        // 50000 is sent as 195,80, since 195*256+80 = 50000.
                        responder(out, "227 Entering Passive Mode (127,0,0,1," + p / 256 + "," + p % 256 + ")");
                    } else if (linha.startsWith("RETR") && dados != null) {
                        responder(out, "150 enviando");
                        // The data connection is closed right after the write, and 226 is sent
                        // only after that.
                        try (ServerSocket d = dados; Socket conexao = d.accept(); OutputStream o = conexao.getOutputStream()) {
                            o.write(arquivo);
                        }
                        responder(out, "226 enviado");
                    } else if (linha.startsWith("QUIT")) {
                        responder(out, "221 fim");
                        return;
                    } else {
                        responder(out, "200 ok");
                    }
                }
            } catch (Exception ex) {
                comandos.add("erro: " + ex);
            }
        }

        private static void responder(Writer out, String linha) throws Exception {
            out.write(linha + "\r\n");
            out.flush();
        }
    }

    /**
     * With the local server chosen, Carregar logs in with the server's user and password, fetches
     * /mentor/patch/paths.touch and lists its two patches, the newest first, with number,
     * description, version and person responsible.
     */
    @Test
    void patchesDoServidorListadosDoMaisNovo() throws Exception {
        String m = TelaCadastro.marca();
        // Patch 101 comes first in the file, so the newest-first order checked below is produced
        // by the screen and not by file order.
        ServidorFtpLocal ftp = new ServidorFtpLocal("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<paths>\n"
                + "<path numero=\"101\" descricao=\"Ajuste antigo " + m + "\" versaoPath=\"1.0.1\" url=\"/p/101.zip\" responsavel=\"Ana\" Data=\"05/01/2024\"/>\n"
                + "<path numero=\"102\" descricao=\"Ajuste novo " + m + "\" versaoPath=\"1.0.2\" url=\"/p/102.zip\" responsavel=\"Bia\" Data=\"20/03/2024\"/>\n"
                + "</paths>\n");
        ServidorFTP s = new ServidorFTP();
        s.setEndereco(ftp.endereco());
        s.setUsuario("patch" + m);
        s.setSenha("segredo");
        ServidorFTP servidor = TelaCadastro.salvar(s);
        ftp.start();

        ControlePatchesFrame tela = TelaCadastro.abrir(ControlePatchesFrame.class);
        try {
            TelaCadastro.escolher(field(tela, "cmbServidorFTP"), servidor.getIdentificador());
            ContatoTable patches = field(tela, "tblPatches");
            // Counting messages before the click lets the wait react only to messages the click
            // produced.
            int avisos = otherMessages.size();
            click((AbstractButton) field(tela, "btnCarregar"));
            // Any of three outcomes ends the wait: rows, an error dialog or a new message. The
            // checks below tell them apart.
            waitUntil(() -> patches.getRowCount() > 0 || messageDialog() != null || otherMessages.size() > avisos, "the patches of the server");
            if (messageDialog() != null) {
                // A dialog here means loading failed. It is answered, and what answer returns
                // becomes the failure text.
                fail(UiTestSupport.answer("", JOptionPane.OK_OPTION));
            }
            // The message lists the other messages and the FTP commands, which show where a wrong
            // row count came from.
            assertEquals(2, patches.getRowCount(), () -> otherMessages + " " + ftp.comandos);
            // Column 0 holds the number, 1 the description, 2 the version and 4 the person
            // responsible; row 0 must be patch 102.
            assertEquals("102", patches.getModel().getValueAt(0, 0));
            assertEquals("Ajuste novo " + m, patches.getModel().getValueAt(0, 1));
            assertEquals("1.0.2", patches.getModel().getValueAt(0, 2));
            assertEquals("Bia", patches.getModel().getValueAt(0, 4));
            assertEquals("Ajuste antigo " + m, patches.getModel().getValueAt(1, 1));
            assertTrue(ftp.comandos.contains("USER patch" + m), ftp.comandos::toString);
            assertTrue(ftp.comandos.contains("PASS segredo"), ftp.comandos::toString);
            assertTrue(ftp.comandos.contains("RETR /mentor/patch/paths.touch"), ftp.comandos::toString);
        } finally {
            TelaCadastro.fechar();
        }
    }
}
