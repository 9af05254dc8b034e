/*
 * Builds a web address for a menu node and shows it in a modal dialog that lets the user open it
 * in the external browser, open it inside the desktop application, copy it, or close. The static
 * show method constructs the dialog, fills the link and the explanatory labels from the system
 * options and the node, then blocks on setVisible until the dialog is disposed. The open actions
 * record in status whether the URL was opened, and show returns that value. Every action reads the
 * address back from the link label, so that label's text is the one shared value they depend on.
 */
package mentor.gui.frame.framework.web;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesSistema;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.TString;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

public class WebERPInstructionsDialogFrame extends JDialog {

    /**
     * Supplies the web path and the frame class read while filling the dialog, and is passed on
     * when the page is opened inside the application.
     */
    private Nodo nodo;
    private final OpcoesSistema opcoes;

    /**
     * Returned by show once the URL was opened, either through openLocal or through a successful
     * openWeb.
     */
    public static final Short AC_OPEN_URL = 1;
    public static final Short AC_NO_ACTION = 0;

    /**
     * Starts as AC_NO_ACTION, so closing, Escape or Fechar without opening anything leaves show
     * returning 0.
     */
    private Short status = 0;

    /**
     * Creates new form WebERPInstructionsDialogFrame
     */
    public WebERPInstructionsDialogFrame(java.awt.Frame parent, boolean modal, OpcoesSistema opcoes, Nodo nodo) {
        // The fields are assigned after initComponents, which does not read them, so the link and
        // labels stay unfilled until processData runs; show calls it before making the dialog
        // visible.
        super(parent, modal);
        initComponents();
        addEscapeKey();
        this.nodo = nodo;
        this.opcoes = opcoes;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        lblRecursoWeb = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnAcessarWeb = new ContatoConfirmButton();
        btnCopiarURL = new ContatoButton();
        btnCancelar = new ContatoButton();
        btnAcessarLocal = new ContatoConfirmButton();
        lblRecursoDesktop = new ContatoLabel();
        lblVerifiqueEndereco = new ContatoLabel();
        lblLink = new ContatoLabel();

        // Closing from the title bar only disposes the dialog, which ends the modal setVisible in
        // show without changing status.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // Only one of lblRecursoWeb and lblRecursoDesktop is left visible by processLabel,
        // depending on whether the node can still be used on the desktop.
        lblRecursoWeb.setText("<html>Este Recurso está disponível apenas no sistema WEB. Logo você precisára ter o sistema WEB instalado e configurado para utilizá-lo. <br><br>\nClique no botão abaixo para acessá-lo se o sistema WEB já estiver configurado.\n</html>");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 10);
        getContentPane().add(lblRecursoWeb, gridBagConstraints);

        btnAcessarWeb.setText("Acessar WEB");
        btnAcessarWeb.setMinimumSize(new java.awt.Dimension(130, 20));
        btnAcessarWeb.setPreferredSize(new java.awt.Dimension(130, 20));
        btnAcessarWeb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcessarWebActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAcessarWeb, gridBagConstraints);

        btnCopiarURL.setText("Copiar URL");
        btnCopiarURL.setPreferredSize(new java.awt.Dimension(130, 20));
        btnCopiarURL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCopiarURLActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCopiarURL, gridBagConstraints);

        btnCancelar.setText("Fechar");
        btnCancelar.setPreferredSize(new java.awt.Dimension(130, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnAcessarLocal.setText("Acessar local");
        btnAcessarLocal.setMinimumSize(new java.awt.Dimension(130, 20));
        btnAcessarLocal.setPreferredSize(new java.awt.Dimension(130, 20));
        btnAcessarLocal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcessarLocalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAcessarLocal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 6, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        lblRecursoDesktop.setText("<html>Este Recurso está disponível  no sistema WEB. Por enquanto, você poderá utiilzar tanto o sistema WEB como o Desktop. \n<br>Indicamos se possível iniciar o uso do sistema WEB para iniciar a adaptação, uma vez que em breve este recurso será descontinuado no Desktop.\n<br>Logo você precisára ter o sistema WEB instalado e configurado para utilizá-lo. \n<br><br>\nClique no botão abaixo para acessá-lo.\n</html>");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 10);
        getContentPane().add(lblRecursoDesktop, gridBagConstraints);

        lblVerifiqueEndereco.setText("Verifique o endereço e acesse o sistema WEB pelo seu navegador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(4, 15, 0, 0);
        getContentPane().add(lblVerifiqueEndereco, gridBagConstraints);

        // Starts with no text; processAddress fills it, and when the options are null it stays
        // empty, which makes isLinkVazio block both open actions.
        lblLink.setForeground(new java.awt.Color(0, 102, 255));
        lblLink.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                lblLinkMouseClicked(evt);
            }
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                lblLinkMouseEntered(evt);
            }
            public void mouseExited(java.awt.event.MouseEvent evt) {
                lblLinkMouseExited(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 4, 0);
        getContentPane().add(lblLink, gridBagConstraints);

        pack();
    }

    private void btnAcessarWebActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAcessarWebActionPerformed
        openWeb();
    }//GEN-LAST:event_btnAcessarWebActionPerformed

    private void btnCopiarURLActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCopiarURLActionPerformed
        // Copies the exact text shown, including any token query appended by processAddress.
        ToolSystem.copyToClipboard(lblLink.getText());
        // The caption is not reset afterwards, so it reads "Copiado!" for the rest of the dialog's
        // life.
        btnCopiarURL.setText("Copiado!");
    }//GEN-LAST:event_btnCopiarURLActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Disposes without touching status, so show returns whatever was recorded before, which is
        // AC_OPEN_URL if Acessar WEB had already succeeded.
        dispose();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnAcessarLocalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAcessarLocalActionPerformed
        openLocal();
    }//GEN-LAST:event_btnAcessarLocalActionPerformed

    private void lblLinkMouseEntered(MouseEvent evt) {//GEN-FIRST:event_lblLinkMouseEntered
        lblLink.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }//GEN-LAST:event_lblLinkMouseEntered

    private void lblLinkMouseExited(MouseEvent evt) {//GEN-FIRST:event_lblLinkMouseExited
        lblLink.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }//GEN-LAST:event_lblLinkMouseExited

    private void lblLinkMouseClicked(MouseEvent evt) {//GEN-FIRST:event_lblLinkMouseClicked
        // Clicking the link opens it inside the application, as Acessar local does, not in the
        // external browser.
        openLocal();
    }//GEN-LAST:event_lblLinkMouseClicked

    /**
     * Shows the dialog modally and returns the action taken
     * (AC_OPEN_URL or AC_NO_ACTION).
     */
    public static short show(OpcoesSistema opcoes, Nodo nodo) {
        WebERPInstructionsDialogFrame frame = new WebERPInstructionsDialogFrame(MainFrame.getInstance(), true, opcoes, nodo);
        // The size comes from the preferred size computed by pack in initComponents, before
        // processData sets the link text and hides one of the labels.
        frame.setSize(frame.getPreferredSize());
        // A null reference centers the dialog on the screen instead of over the main frame.
        frame.setLocationRelativeTo(null);
        frame.repaint();
        frame.setModal(true);
        // Must run before setVisible, because setVisible on a modal dialog blocks until dispose
        // and the user would otherwise see empty content.
        frame.processData();
        frame.setVisible(true);
        // Read after the modal loop has ended; the Short field is unboxed to the primitive return
        // type.
        return frame.status;
    }

    private void processData() {
        processAddress(opcoes, nodo);
        processLabel(opcoes, nodo);
    }

    /**
     * Joins the web front base address and the node's web path with exactly one slash between
     * them, then appends the user token. For example, base "app" with path "vendas", base "app/"
     * with path "vendas", and base "app" with path "/vendas" all give "app/vendas".
     */
    private void processAddress(OpcoesSistema opcoes, Nodo nodo) {
        // Without options no address can be built, so only the hint telling the user to check the
        // address in a browser is shown.
        if (opcoes == null) {
            lblVerifiqueEndereco.setVisible(true);
            return;
        }
        lblVerifiqueEndereco.setVisible(false);
        // A missing base is treated as empty, so with path "x" the result is "/x", because "" does
        // not end with "/".
        String url = opcoes.getEnderecoAppWebFront();
        if (url == null) {
            url = "";
        }

        String address = nodo.getPathWeb();
        // A path counts only if isStrWithData accepts it and it is not the literal text "null";
        // otherwise just the base address is used.
        if (TMethods.isStrWithData(address) && !TMethods.isEquals("null", address)) {
            if (!url.endsWith("/") && !address.startsWith("/")) {
                url += "/";
            }
        } else {
            address = "";
        }
        url += address;
        // Applied to the joined address before the token, so it acts on the path part and not on
        // the query.
        url = TString.removeEndWhileExists(url, '/');

        // The token is added only when one is available, as a single query parameter after the
        // path.
        if (TMethods.isStrWithData(StaticObjects.getWebUserToken())) {
            url += "?token=" + StaticObjects.getWebUserToken();
        }

        lblLink.setText(url);
    }

    private void processLabel(OpcoesSistema opcoes, Nodo nodo) {
        // The desktop-and-web text is shown only when the node has a frame class, options exist,
        // and getUtilizarApenasWebRecDisp is not affirmative; every other case, including null
        // options, shows the web-only text.
        if (TMethods.isStrWithData(nodo.getFrameClass()) && opcoes != null && !TMethods.isAffirmative(opcoes.getUtilizarApenasWebRecDisp())) {
            lblRecursoDesktop.setVisible(true);
            lblRecursoWeb.setVisible(false);
        } else {
            lblRecursoDesktop.setVisible(false);
            lblRecursoWeb.setVisible(true);
        }
    }

    /**
     * Escape disposes the dialog, as Fechar does. Disposing still ends a modal setVisible, so
     * show returns the current status.
     */
    private void addEscapeKey() {
        final ActionListener escListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        };

        getRootPane().registerKeyboardAction(escListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    /**
     * Opens the URL inside the desktop app and marks the result as AC_OPEN_URL. Like openWeb, it
     * only informs the user when the link is empty.
     */
    private void openLocal() {
        if (isLinkVazio()) {
            return;
        }
        MenuDispatcher.showFormWeb(nodo, lblLink.getText());
        status = AC_OPEN_URL;
        dispose();
    }

    /**
     * An empty link means no base address or options: the user is informed and true is returned,
     * so the caller opens nothing.
     */
    private boolean isLinkVazio() {
        // Checks the text actually displayed, so it covers both null options and an address that
        // processAddress left empty.
        if (!TMethods.isStrWithData(lblLink.getText())) {
            DialogsHelper.showInfo("O sistema WEB não está lincado ao sistema ERP. Consulte o setor de TI ou o suporte da Orbital Sistemas para configuração.");
            return true;
        }
        return false;
    }

    /**
     * Unlike openLocal, this does not dispose the dialog after opening the browser, so the user
     * can still copy or close, and status remains AC_OPEN_URL.
     */
    private void openWeb() {
        if (isLinkVazio()) {
            return;
        }

        try {
            ContatoOpenToolsUtilities.openSite(lblLink.getText());
            status = AC_OPEN_URL;
        } catch (ContatoOpenToolsException ex) {
            // On failure status is not changed, the exception is logged, and the user is told to
            // copy the link by hand, which Copiar URL allows.
            TLogger.get(getClass()).error(ex);
            DialogsHelper.showError("Erro ao tentar abrir o site. Copie e cole o link manualmente.");
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoConfirmButton btnAcessarLocal;
    private ContatoConfirmButton btnAcessarWeb;
    private ContatoButton btnCancelar;
    private ContatoButton btnCopiarURL;
    private ContatoPanel contatoPanel1;
    /**
     * Holds the built address that the copy, both open actions and isLinkVazio all read.
     */
    private ContatoLabel lblLink;
    private ContatoLabel lblRecursoDesktop;
    private ContatoLabel lblRecursoWeb;
    private ContatoLabel lblVerifiqueEndereco;
    // End of variables declaration//GEN-END:variables
}
