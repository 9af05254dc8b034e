/*
 * Loads news from the database through a Hibernate query and renders them as HTML in a read-only
 * editor pane inside a scroll pane. iniciarBuscaNoticias does the loading, builds the whole page
 * in one string, replaces the pane's text and returns whether any news was found.
 */
package mentor.gui.frame.controleinterno.portalnoticias;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.tools.DateUtil;

import org.hibernate.query.Query;

/**
 * The published news of the news portal, newest first, each with its summary and link.
 */
public class PortalNoticiasTouchPanelFrame extends ContatoPanel {

    private final JEditorPane txtNoticias = new JEditorPane("text/html", "");

    public PortalNoticiasTouchPanelFrame() {
        setLayout(new BorderLayout());
        txtNoticias.setEditable(false);
        add(new JScrollPane(txtNoticias), BorderLayout.CENTER);
    }

    /**
     * Shows the published news, only those not yet expired unless all are asked for; true when
     * there is any to show.
     */
    public boolean iniciarBuscaNoticias(boolean mostrarTodasNoticias) {
        List<PortalNoticiasTouch> noticias;
        try {
            // Unless all news are asked for, this extra clause keeps only news with no expiry date
            // or with one on or after today.
            String validas = mostrarTodasNoticias ? "" : " and (n.dataExpiracao is null or n.dataExpiracao >= :hoje)";
            Query<PortalNoticiasTouch> q = CoreBdUtil.getInstance().getSession()
                    .createQuery("from PortalNoticiasTouch n where n.publicado = 1" + validas + " order by n.dataCadastro desc", PortalNoticiasTouch.class);
            if (!mostrarTodasNoticias) {
                // The parameter is bound only when the clause is present, because otherwise the
                // query has no :hoje to bind. Today is taken without its time, so news that
                // expires today still passes the >= test.
                q.setParameter("hoje", DateUtil.dataSemHora(new Date()));
            }
            noticias = q.list();
        } finally {
            // The session is closed whether the query succeeds or throws.
            CoreBdUtil.getInstance().closeSession();
        }
        StringBuilder html = new StringBuilder("<html><body>");
        for (PortalNoticiasTouch n : noticias) {
            html.append("<h3>").append(escape(n.getDescricao())).append("</h3><p>").append(escape(n.getResumo())).append("</p>");
            if (n.getUrl() != null) {
                html.append("<p><a href=\"").append(escape(n.getUrl())).append("\">").append(escape(n.getUrl())).append("</a></p>");
            }
        }
        txtNoticias.setText(html.append("</body></html>").toString());
        // True when at least one news item was read, even if all its text fields were empty.
        return !noticias.isEmpty();
    }

    private static String escape(String text) {
        // & is replaced first so the entities added by the later replacements are not escaped a
        // second time: "a<b" becomes "a&lt;b", not "a&amp;lt;b". A null text gives an empty
        // string.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
