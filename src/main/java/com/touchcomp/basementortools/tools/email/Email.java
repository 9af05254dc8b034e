/*
 * A mutable description of a message to send: server settings, optional proxy, sender, subject,
 * body, a label, and growing lists of recipients and attachments. The HTML flag is fixed at
 * construction. The lists are final and are changed in place through the add and set methods, and
 * their getters return the live lists. Destinatario wraps one address for display. ServidorEmail
 * holds fixed SMTP, IMAP and POP settings and turns the Short flags of a stored record into
 * booleans.
 */
package com.touchcomp.basementortools.tools.email;

import com.touchcomp.basementortools.model.net.ProxyNet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An e-mail to send through ToolSendEmail: server, sender, recipients, subject, body and files.
 */
public class Email {

    private final boolean html;
    private ServidorEmail servidor;
    private ProxyNet proxy;
    private String remetente;
    private String assunto;
    private String corpoMensagem;
    private String descricao;
    /**
     * Never replaced, so a list taken from getDestinatarios sees later changes.
     */
    private final List<String> destinatarios = new ArrayList<>();
    private final List<File> anexos = new ArrayList<>();

    /**
     * With html true the body is sent as HTML, otherwise as plain text.
     */
    public Email(boolean html) {
        this.html = html;
    }

    public boolean isHtml() {
        return html;
    }

    public ServidorEmail getServidor() {
        return servidor;
    }

    public void setServidor(ServidorEmail servidor) {
        this.servidor = servidor;
    }

    public ProxyNet getProxy() {
        return proxy;
    }

    public void setProxy(ProxyNet proxy) {
        this.proxy = proxy;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getCorpoMensagem() {
        return corpoMensagem;
    }

    public void setCorpoMensagem(String corpoMensagem) {
        this.corpoMensagem = corpoMensagem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    /**
     * Returns the live list, so adding to it changes this e-mail.
     */
    public List<String> getDestinatarios() {
        return destinatarios;
    }

    /**
     * Appends, keeping earlier recipients and any duplicates; a null array throws.
     */
    public void addDestinatarios(String[] emails) {
        destinatarios.addAll(Arrays.asList(emails));
    }

    /**
     * Replaces the recipients by the addresses given.
     */
    public void setDestinatariosStr(Collection<String> emails) {
        // A null collection throws after the old recipients have already been cleared.
        destinatarios.clear();
        destinatarios.addAll(emails);
    }

    public List<File> getAnexos() {
        return anexos;
    }

    /**
     * Appends to the current attachments, keeping any duplicates.
     */
    public void addAnexos(Collection<File> files) {
        anexos.addAll(files);
    }

    /**
     * A recipient as listed in the screens.
     */
    public static class Destinatario {

        private final String destinatario;

        public Destinatario(String destinatario) {
            this.destinatario = destinatario;
        }

        public String getDestinatario() {
            return destinatario;
        }

        @Override
        public String toString() {
            // Shows the bare address, so a list on screen displays it as it is.
            return destinatario;
        }
    }

    /**
     * The SMTP server an e-mail goes through. serverProperties holds extra mail properties, one
     * key=value per line; with gerarArquivoEml set the message is also written to a .eml file.
     */
    public static class ServidorEmail {

        private final String servidor;
        private final String servidorImap;
        private final String servidorPop;
        private final String email;
        private final String senha;
        /**
         * Kept as Number so any numeric type read from the record fits; the constructor does not
         * reject null.
         */
        private final Number porta;
        private final boolean naoAutenticar;
        private final String login;
        private final String serverProperties;
        private final boolean gerarArquivoEml;
        private final boolean debug;

        public ServidorEmail(String servidor, String servidorImap, String servidorPop, String email, String senha,
                Number porta, Short naoAutenticar, String login, String serverProperties, Short gerarArquivoEml, Short debug) {
            this.servidor = servidor;
            this.servidorImap = servidorImap;
            this.servidorPop = servidorPop;
            this.email = email;
            this.senha = senha;
            this.porta = porta;
            // Only a flag equal to 1 means true; null, 0 and any other value give false. The same
            // rule applies to gerarArquivoEml and debug below.
            this.naoAutenticar = naoAutenticar != null && naoAutenticar == 1;
            this.login = login;
            this.serverProperties = serverProperties;
            this.gerarArquivoEml = gerarArquivoEml != null && gerarArquivoEml == 1;
            this.debug = debug != null && debug == 1;
        }

        public String getServidor() {
            return servidor;
        }

        public String getServidorImap() {
            return servidorImap;
        }

        public String getServidorPop() {
            return servidorPop;
        }

        public String getEmail() {
            return email;
        }

        public String getSenha() {
            return senha;
        }

        public Number getPorta() {
            return porta;
        }

        public boolean isNaoAutenticar() {
            return naoAutenticar;
        }

        public String getLogin() {
            return login;
        }

        public String getServerProperties() {
            return serverProperties;
        }

        public boolean isGerarArquivoEml() {
            return gerarArquivoEml;
        }

        public boolean isDebug() {
            return debug;
        }
    }
}
