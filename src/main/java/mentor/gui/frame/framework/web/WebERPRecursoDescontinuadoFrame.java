/*
 * Shows a panel, inside a modal dialog it creates itself, that tells the user a feature was
 * discontinued and offers an address to open in the browser or copy. The static show method builds
 * the panel and the dialog, fills the address from the system options and the node, registers
 * Escape, and blocks until the dialog is disposed. Nothing is returned and no status is kept; each
 * button acts on the read-only text field, and Fechar and Escape close through the dialog
 * reference set by show.
 */
package mentor.gui.frame.framework.web;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.OpcoesSistema;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.TString;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class WebERPRecursoDescontinuadoFrame extends JPanel {

    /**
     * Set only by show, and used by Fechar and the Escape binding to close the window that hosts
     * this panel.
     */
    private JDialog dialog;

    public WebERPRecursoDescontinuadoFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAcessarWeb = new contato.swing.ContatoConfirmButton();
        btnCopiarURL = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        txtSite = new contato.swing.ContatoTextField();
        lblRecursoDesktop = new contato.swing.ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        btnAcessarWeb.setText("Acessar WEB");
        btnAcessarWeb.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAcessarWebActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAcessarWeb, new java.awt.GridBagConstraints());

        btnCopiarURL.setText("Copiar URL");
        btnCopiarURL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCopiarURLActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCopiarURL, gridBagConstraints);

        btnCancelar.setText("Fechar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(9, 0, 6, 0);
        add(contatoPanel1, gridBagConstraints);

        txtSite.setEditable(false);
        // The text set here is replaced by processAddress whenever the panel is opened through
        // show.
        txtSite.setText("https://docs.example/wiki/Migracao_Recursos_WEB");
        txtSite.setMinimumSize(new java.awt.Dimension(500, 40));
        txtSite.setPreferredSize(new java.awt.Dimension(500, 40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.ipady = 3;
        gridBagConstraints.insets = new java.awt.Insets(6, 12, 0, 10);
        add(txtSite, gridBagConstraints);

        lblRecursoDesktop.setText("<html>Este Recurso foi descontinuado. Verifique se existe outro recurso substituto pelo link abaixo.</html>");
        lblRecursoDesktop.setFont(new java.awt.Font("Segoe UI", 0, 24)); // NOI18N
        lblRecursoDesktop.setMinimumSize(new java.awt.Dimension(984, 60));
        lblRecursoDesktop.setPreferredSize(new java.awt.Dimension(984, 60));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 10);
        add(lblRecursoDesktop, gridBagConstraints);
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        dialog.dispose();
    }

    private void btnAcessarWebActionPerformed(ActionEvent evt) {
        // An empty field means there is no address to open, so the user is informed and nothing is
        // launched.
        if (!TMethods.isStrWithData(txtSite.getText())) {
            DialogsHelper.showInfo("O sistema WEB não está lincado ao sistema ERP. Consulte o setor de TI ou o suporte da Orbital Sistemas para configuração.");
            return;
        }

        try {
            // The dialog stays open after the browser is launched, and no result is recorded for
            // the caller.
            ContatoOpenToolsUtilities.openSite(txtSite.getText());
        } catch (ContatoOpenToolsException ex) {
            TLogger.get(getClass()).error(ex);
            DialogsHelper.showError("Erro ao tentar abrir o site. Copie e cole o link manualmente.");
        }
    }

    private void btnCopiarURLActionPerformed(ActionEvent evt) {
        // Copies the full field text, including any token query.
        ToolSystem.copyToClipboard(txtSite.getText());
        btnCopiarURL.setText("Copiado!");
    }

    public static void show(OpcoesSistema opcoes, Nodo nodo) {
        WebERPRecursoDescontinuadoFrame panel = new WebERPRecursoDescontinuadoFrame();
        // The dialog is created without an owner and sized from the panel's preferred size, and
        // the panel becomes its content pane.
        JDialog dialog = new JDialog();
        dialog.setContentPane(panel);
        dialog.setSize(panel.getPreferredSize());
        dialog.setLocationRelativeTo(null);
        dialog.repaint();
        dialog.setModal(true);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // Must be assigned before addEscapeKey, which registers on this dialog's root pane, and
        // before any button can dispose it.
        panel.dialog = dialog;
        panel.processData(opcoes, nodo);
        panel.addEscapeKey();
        // On a modal dialog this call blocks until Fechar, Escape or the window close disposes it,
        // so every setup step has to come before it.
        dialog.setVisible(true);
    }

    private void processData(OpcoesSistema opcoes, Nodo nodo) {
        processAddress(opcoes, nodo);
        processLabel(opcoes, nodo);
    }

    private void processAddress(OpcoesSistema opcoes, Nodo nodo) {
        // Both opcoes and nodo are dereferenced directly, so show expects non-null values for
        // both.
        String url = opcoes.getEnderecoAppWebFront();
        if (url == null) {
            url = "";
        }

        String address = nodo.getPathWeb();
        if (TMethods.isStrWithData(address) && !TMethods.isEquals("null", address)) {
            // The same one-slash join as in the instructions dialog: base "app" with path "vendas"
            // gives "app/vendas", and a path that is empty or the literal "null" leaves only the
            // base.
            if (!url.endsWith("/") && !address.startsWith("/")) {
                url += "/";
            }
        } else {
            address = "";
        }
        url += address;
        url = TString.removeEndWhileExists(url, '/');

        if (TMethods.isStrWithData(StaticObjects.getWebUserToken())) {
            url += "?token=" + StaticObjects.getWebUserToken();
        }

        txtSite.setText(url);
        // Moves the caret to the start so that a long address shows its beginning in the 500-pixel
        // field.
        txtSite.setCaretPosition(0);
    }

    private void processLabel(OpcoesSistema opcoes, Nodo nodo) {
        // The heading is shown under the same condition as the desktop text in the instructions
        // dialog; otherwise it is hidden, leaving only the address field and the buttons.
        if (TMethods.isStrWithData(nodo.getFrameClass()) && opcoes != null && !TMethods.isAffirmative(opcoes.getUtilizarApenasWebRecDisp())) {
            lblRecursoDesktop.setVisible(true);
        } else {
            lblRecursoDesktop.setVisible(false);
        }
    }

    private void addEscapeKey() {
        final ActionListener escListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Disposing also releases the blocked setVisible in show.
                dialog.dispose();
            }
        };

        dialog.getRootPane().registerKeyboardAction(escListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoConfirmButton btnAcessarWeb;
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnCopiarURL;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblRecursoDesktop;
    private contato.swing.ContatoTextField txtSite;
    // End of variables declaration//GEN-END:variables
}
