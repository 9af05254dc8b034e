/*
 * Shows a modal dialog where the operator picks a user, either by typing a numeric code or from a
 * combo, and then types that user's password. afterShow fills the combo with every user from the
 * DAO. selecionarUsuario finds a user in that combo by identifier, both for a preselected user and
 * for the code field. Enter in the password field, or the confirm button, runs confirmarUsuario,
 * which disposes the dialog when the password matches. showDialog then returns that user, or null
 * if the window was closed instead.
 */
package mentor.gui.frame.configuracoes.user;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.usuariobasico.HelperUsuarioBasico;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class SelecionarUsuarioSenhaFrame extends JDialog implements AfterShow, ActionListener {

    private static final TLogger logger = TLogger.get(SelecionarUsuarioSenhaFrame.class);
    /**
     * Result of the dialog, read by showDialog after the modal setVisible returns.
     * confirmarUsuario sets it before checking the password, so it can briefly hold a user whose
     * password failed. The success path disposes with the user kept, and closing the window resets
     * it to null.
     */
    private Usuario usuario;
    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbUsuario;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoLongTextField txtCodigoUsuario;
    private ContatoPasswordField txtSenha;

    public SelecionarUsuarioSenhaFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        btnConfirmar.addActionListener(this);
        // dispose() from confirmarUsuario does not raise windowClosing, so this runs only when the
        // user closes the window, and the caller then receives null.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                SelecionarUsuarioSenhaFrame.this.usuario = null;
            }
        });
    }

    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtCodigoUsuario = new ContatoLongTextField();
        cmbUsuario = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSenha = new ContatoPasswordField();
        contatoPanel1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();

        // Closing disposes the dialog, which ends the blocking modal setVisible in showDialog.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Código do usuário");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(contatoLabel1, gridBagConstraints);

        txtCodigoUsuario.setFont(txtCodigoUsuario.getFont().deriveFont(txtCodigoUsuario.getFont().getSize() + 4f));
        txtCodigoUsuario.setMinimumSize(new Dimension(150, 20));
        txtCodigoUsuario.setPreferredSize(new Dimension(150, 20));
        // Leaving the code field, or pressing Enter or Tab in it, looks the typed code up in the
        // combo.
        txtCodigoUsuario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtCodigoUsuarioFocusLost(evt);
            }
        });
        txtCodigoUsuario.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtCodigoUsuarioKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(txtCodigoUsuario, gridBagConstraints);

        cmbUsuario.setMinimumSize(new Dimension(350, 20));
        cmbUsuario.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(cmbUsuario, gridBagConstraints);

        contatoLabel3.setText("Usuário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        getContentPane().add(contatoLabel3, gridBagConstraints);

        contatoLabel2.setText("Senha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoLabel2, gridBagConstraints);

        txtSenha.setFont(new Font("Tahoma", Font.PLAIN, 16));
        txtSenha.setMinimumSize(new Dimension(350, 20));
        txtSenha.setPreferredSize(new Dimension(350, 20));
        txtSenha.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                txtSenhaKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(txtSenha, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confimar");
        btnConfirmar.setMinimumSize(new Dimension(200, 20));
        btnConfirmar.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        // The button sits in its own panel, which is placed below the password field.
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);

        pack();
    }

    private void txtCodigoUsuarioKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER
                || evt.getKeyCode() == KeyEvent.VK_TAB) {
            txtIdentificadorPedidoKeyPressed();
        }
    }

    /**
     * Enter in the password field submits, the same as clicking the button.
     */
    private void txtSenhaKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            confirmarUsuario();
        }
    }

    private void txtCodigoUsuarioFocusLost(FocusEvent evt) {
        txtIdentificadorPedidoKeyPressed();
    }

    /**
     * afterShow fills the combo before setVisible, so the given user can be preselected; since the
     * dialog is modal, setVisible blocks until dispose, and usuario is read afterwards.
     */
    public static Usuario showDialog(Usuario usuario) throws FrameDependenceException {
        SelecionarUsuarioSenhaFrame dialog = new SelecionarUsuarioSenhaFrame(MainFrame.getInstance(), true);
        dialog.afterShow();
        if (usuario != null) {
            dialog.selecionarUsuario(usuario.getIdentificador());
        }
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.usuario;
    }

    private void txtIdentificadorPedidoKeyPressed() {
        // Only a code above zero triggers a lookup; zero or below leaves the current selection
        // alone.
        if (txtCodigoUsuario.getLong() > 0L) {
            selecionarUsuario(txtCodigoUsuario.getLong());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads every user through the DAO into the combo. selecionarUsuario searches this model,
        // so this must run before any preselection, as showDialog does.
        try {
            @SuppressWarnings("unchecked")
            List<Usuario> usuarios = (List<Usuario>) Service.simpleFindAll(DAOFactory.getInstance().getDAOUsuario());
            cmbUsuario.setModel(new DefaultComboBoxModel<>(usuarios.toArray()));
        } catch (ExceptionService ex) {
            // A failed load is logged and turned into FrameDependenceException, which showDialog
            // passes on, so the dialog is never shown.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os usuários.");
        }
    }

    private void confirmarUsuario() {
        try {
            usuario = (Usuario) cmbUsuario.getSelectedItem();
            // An empty combo, or no selection, leaves usuario null and the dialog open.
            if (usuario == null) {
                DialogsHelper.showInfo("Usuário é obrigatório.");
                return;
            }

            // HelperUsuarioBasico.validadePassword compares the typed characters with the stored
            // password of the selected user's login. A match disposes the dialog so showDialog
            // returns this user; a mismatch shows an error and keeps the dialog open for another
            // try.
            String password = new String(txtSenha.getPassword());
            if (HelperUsuarioBasico.validadePassword(password, usuario.getUsuarioBasico().getLogin().getSenha())) {
                dispose();
            } else {
                DialogsHelper.showError("Senha inválida para o usuário " + usuario.getUsuarioBasico().getPessoa().getNome());
            }
        } catch (NoSuchAlgorithmException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao criptografar senha.");
        }
    }

    /**
     * Scans the combo model for a user whose identifier equals aLong, selects it and moves focus
     * to the password field. Example: with identifiers 4, 7 and 9 loaded, aLong 7 selects index 1,
     * while an unknown code changes nothing. The loop does not stop at a match, so if identifiers
     * repeated, the last match would win.
     */
    private void selecionarUsuario(Long aLong) {
        DefaultComboBoxModel cmb = (DefaultComboBoxModel) cmbUsuario.getModel();
        for (int i = 0; i < cmb.getSize(); i++) {
            Usuario u = (Usuario) cmb.getElementAt(i);
            if (u.getIdentificador().equals(aLong)) {
                cmbUsuario.setSelectedIndex(i);
                txtSenha.requestFocus();
            }
        }

    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only events from the confirm button are handled, since the constructor attaches this
        // listener only to that button.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarUsuario();
        }
    }
}
