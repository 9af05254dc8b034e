/*
 * Builds a MIME message from an Email and its server settings and sends it with JavaMail's
 * Transport. sendEmailWithException first checks that a server and at least one recipient are
 * given. It then opens a Session from the Properties that properties() derives and adds the body
 * part, followed by one part per attachment. It can also write the message to a temporary .eml
 * file before sending. Any MessagingException or IOException along the way is rethrown as an
 * ExceptionEmail that carries the original message text.
 */
package com.touchcomp.basementortools.tools.email;

import com.touchcomp.basementorexceptions.exceptions.impl.mail.ExceptionEmail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends e-mails by SMTP (JavaMail). Port 465 uses SSL; other ports try STARTTLS.
 */
public class ToolSendEmail {

    public static void sendEmailWithException(Email email) throws ExceptionEmail {
        Email.ServidorEmail srv = email.getServidor();
        if (srv == null) {
            throw new ExceptionEmail("Informe o servidor de e-mail.");
        }
        if (email.getDestinatarios().isEmpty()) {
            throw new ExceptionEmail("Informe ao menos um destinatário.");
        }
        try {
            // When authentication is off, the session gets no Authenticator, which matches the
            // mail.smtp.auth=false that properties() sets.
            Session session = Session.getInstance(properties(email), srv.isNaoAutenticar() ? null : new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    // The login is used when it has non-blank text; otherwise the server's e-mail
                    // address is used, so a login of "  " falls back to getEmail().
                    String user = srv.getLogin() != null && !srv.getLogin().trim().isEmpty() ? srv.getLogin() : srv.getEmail();
                    return new PasswordAuthentication(user, srv.getSenha());
                }
            });
            session.setDebug(srv.isDebug());
            MimeMessage msg = new MimeMessage(session);
            // The sender falls back to the server's own address when the e-mail has no remetente.
            msg.setFrom(new InternetAddress(email.getRemetente() != null ? email.getRemetente() : srv.getEmail()));
            for (String to : email.getDestinatarios()) {
                // InternetAddress.parse accepts a comma-separated list, so one entry may add
                // several TO recipients.
                msg.addRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
            }
            msg.setSubject(email.getAssunto(), "UTF-8");
            MimeMultipart content = new MimeMultipart();
            MimeBodyPart body = new MimeBodyPart();
            String text = email.getCorpoMensagem() == null ? "" : email.getCorpoMensagem();
            if (email.isHtml()) {
                body.setContent(text, "text/html; charset=UTF-8");
            } else {
                body.setText(text, "UTF-8");
            }
            content.addBodyPart(body);
            // Attachments are added after the body, so the body is always the first part; each
            // part is named after its file.
            for (File f : email.getAnexos()) {
                MimeBodyPart part = new MimeBodyPart();
                part.setDataHandler(new DataHandler(new FileDataSource(f)));
                part.setFileName(f.getName());
                content.addBodyPart(part);
            }
            msg.setContent(content);
            // saveChanges updates headers such as Message-ID and Content-Type before writeTo, so
            // the .eml copy has the headers of the message that is sent.
            msg.saveChanges();
            if (srv.isGerarArquivoEml()) {
                // The copy is written before sending, so an IOException here stops the send and
                // surfaces as ExceptionEmail.
                File eml = File.createTempFile("email", ".eml");
                try (OutputStream out = new FileOutputStream(eml)) {
                    msg.writeTo(out);
                }
            }
            Transport.send(msg);
        } catch (MessagingException | IOException ex) {
            throw new ExceptionEmail("Erro ao enviar o e-mail: " + ex.getMessage());
        }
    }

    private static Properties properties(Email email) throws IOException {
        Email.ServidorEmail srv = email.getServidor();
        // An unset port becomes 587, which takes the STARTTLS branch; only 465 turns SSL on.
        int port = srv.getPorta() != null ? srv.getPorta().intValue() : 587;
        Properties p = new Properties();
        p.put("mail.smtp.host", srv.getServidor());
        p.put("mail.smtp.port", String.valueOf(port));
        p.put("mail.smtp.auth", String.valueOf(!srv.isNaoAutenticar()));
        if (port == 465) {
            p.put("mail.smtp.ssl.enable", "true");
        } else {
            p.put("mail.smtp.starttls.enable", "true");
        }
        if (email.getProxy() != null) {
            p.put("mail.smtp.proxy.host", email.getProxy().getHost());
            p.put("mail.smtp.proxy.port", String.valueOf(email.getProxy().getPort()));
            // Proxy credentials are set only when a proxy user is given; the host and port are set
            // whenever a proxy exists.
            if (email.getProxy().getUsuario() != null) {
                p.put("mail.smtp.proxy.user", email.getProxy().getUsuario());
                p.put("mail.smtp.proxy.password", email.getProxy().getSenha());
            }
        }
        // The server's own properties are loaded last, so their keys replace those set above. For
        // example, "mail.smtp.port=2525" replaces the derived port, while the SSL or STARTTLS
        // choice still follows the derived port.
        if (srv.getServerProperties() != null) {
            p.load(new StringReader(srv.getServerProperties()));
        }
        return p;
    }
}
