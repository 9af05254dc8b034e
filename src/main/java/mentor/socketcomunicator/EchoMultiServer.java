/*
 * Runs a local socket server that lets other processes on the same machine ask this application to
 * open a record in its screen. start() accepts connections in a blocking loop and gives each one
 * its own handler thread. The handler joins the incoming lines into one JSON SocketMsgInput,
 * Base64-decodes its content and dispatches on the message type. A link message is resolved to a
 * node, and the record is loaded by identifier and opened in the node's frame. A JSON
 * SocketMsgOutput is written back, then the socket is closed; stop() needs a prior start() to have
 * created the server socket.
 */
package mentor.socketcomunicator;

import com.touchcomp.basementor.constants.enums.process.EnumConstProcess;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorexceptions.exceptions.impl.decoder.ExceptionDecodeHexString64;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.UtilServiceClass;
import com.touchcomp.basementorservice.service.impl.nodo.ServiceNodoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.base64.ToolBase64;
import com.touchcomp.basementortools.tools.json.ToolJson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.socketcomunicator.model.SocketMsgInput;
import mentor.socketcomunicator.model.SocketMsgOutput;
import mentor.socketcomunicator.model.impl.SocketLinkClass;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class EchoMultiServer {

    /**
     * Set by start(); closing it in stop() makes the blocked accept() throw, which ends start's
     * loop through the IOException catch.
     */
    private ServerSocket serverSocket;
    public static final int PORT = 7683;

    public void start() {
        try {
            // Backlog of 50 pending connections, bound to the loopback address so only processes
            // on this machine can connect.
            serverSocket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
            // The loop has no exit condition; it ends only when accept() throws, after which the
            // error is logged and start() returns.
            while (true) {
                Socket sock = serverSocket.accept();
                System.out.println("cliente conectado " + sock.toString());
                // Each client runs on its own thread, so a slow client does not hold up accept()
                // for the next one.
                new EchoClientHandler(sock).start();
            }
        } catch (IOException ex) {
            TLogger.get(getClass()).error(ex);
        }
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    /**
     * Handles exactly one request and reply per connection, then closes it.
     */
    private static class EchoClientHandler extends Thread {

        private final Socket clientSocket;
        private PrintWriter out;
        private BufferedReader in;

        public EchoClientHandler(Socket socket) {
            this.clientSocket = socket;
        }

        @Override
        public void run() {
            try {
                // Autoflush applies only to println/printf, so the write() below still needs the
                // explicit flush().
                out = new PrintWriter(clientSocket.getOutputStream(), true);
                in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
                String inputLine = "";
                String line = "";
                SocketMsgOutput ret = new SocketMsgOutput<>();
                // Reads the message until the stream ends or an "exit" line arrives
                while ((line = in.readLine()) != null && !line.equals("exit")) {
                    // Lines are joined with no separator, so a message sent as two lines, such as
                    // {"type": and "LINK_CLASS"}, still parses as one JSON text.
                    inputLine += line;
                }
                try {
                    SocketMsgInput input = ToolJson.readJson(inputLine, SocketMsgInput.class);
                    toDo(input, ret);
                } catch (ExceptionIO | ExceptionDecodeHexString64 ex) {
                    TLogger.get(getClass()).error(ex);
                    ret.setStatus(EnumConstProcess.PROCESSADO_COM_ERRO);
                    ret.setMessage(ex.getFormattedMessage());
                } catch (RuntimeException ex) {
                    TLogger.get(getClass()).error(ex);
                    ret.setStatus(EnumConstProcess.PROCESSADO_COM_ERRO);
                    ret.setMessage(ex.getMessage());
                }
                try {
                    // The reply has no trailing newline; its end is marked only by the socket
                    // closing below.
                    out.write(ToolJson.toJson(ret));
                } catch (ExceptionIO ex) {
                    TLogger.get(getClass()).error(ex);
                }
                out.flush();

            } catch (IOException ex) {
                Logger.getLogger(EchoMultiServer.class.getName()).log(Level.SEVERE, null, ex);
            } finally {
                try {
                    // Runs on every path, so the connection is released even when handling fails.
                    clientSocket.close();
                } catch (IOException ex) {
                    Logger.getLogger(EchoMultiServer.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }

        private void toDo(SocketMsgInput input, SocketMsgOutput ret) throws ExceptionDecodeHexString64, ExceptionIO {
            // Decoding happens before the type check, so a Base64 error is reported even for an
            // unhandled type.
            String content = ToolBase64.decodeBase64String(input.getBase64Content());
            switch (input.getType()) {
                case LINK_CLASS:
                    processLinkClass(content);
                    break;
                default:
                    // AssertionError is an Error, not a RuntimeException, so it escapes run(); no
                    // reply is written and only the finally close runs.
                    throw new AssertionError("Tipo de mensagem nao programado.");
            }

        }

        /**
         * Each failure shows an info dialog and returns false; true means the frame was opened
         * with the record.
         */
        private boolean processLinkClass(String content) throws ExceptionIO {
            SocketLinkClass link = ToolJson.readJson(content, SocketLinkClass.class);
            ServiceNodoImpl service = Context.get(ServiceNodoImpl.class);
            Nodo nodo = service.getNodoByVoClass(link.getVoClass());
            if (nodo == null) {
                DialogsHelper.showInfo("Nenhum recurso encontrado para a entidade " + link.getVoClass());
                return false;
            }
            // The node's VO class name is expanded to the full entity path the criteria needs.
            String clazz = UtilServiceClass.getFullPathEntity(nodo.getVoClasses());
            BaseCriteria b = BaseCriteria.create(clazz);
            b.and().equal("identificador", link.getIdObject());
            Object found = null;
            try {
                found = Service.executeSearchUniqueResult(b);
            } catch (ExceptionService ex) {
                Logger.getLogger(EchoMultiServer.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showInfo("Erro ao executar a pesquisa para a entidade " + nodo.getVoClasses() + " com o identificador " + link.getIdObject());
                return false;
            }
            try {
                LinkClass l = new LinkClass();
                l.setClassGoTo(Class.forName(nodo.getFrameClass()));
                l.setCurrentObject(found);
                l.setState(0);
                MenuDispatcher.gotToResource(l);
            } catch (ClassNotFoundException ex) {
                Logger.getLogger(EchoMultiServer.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showInfo("Nenhum recurso encontrado para a entidade " + nodo.getFrameClass());
                return false;
            }
            return true;
        }
    }
}
