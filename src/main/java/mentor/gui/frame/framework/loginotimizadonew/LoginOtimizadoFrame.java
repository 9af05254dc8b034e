/*
 * Login window that takes a login, a password and a company, then hands over to the main window.
 * Its Entrar button stays disabled until checkForStartFullSessionFactory, on a background thread,
 * has started the database and context and loaded the companies into the combo. entrar then checks
 * the password through autenticar, stores the user, group and company in StaticObjects and loads
 * the main frame's menu. A failure to connect shows the error and ends the program.
 */
package mentor.gui.frame.framework.loginotimizadonew;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.usuariobasico.HelperUsuarioBasico;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import mentor.auxmain.AuxMainAfterLogin;
import mentor.auxmain.SpringMain;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;
import mentorcore.util.ExceptionUtilities;

/**
 * The login window: the user, the password and the company to work in. The database and the
 * program's context start while it shows; entering waits for them.
 */
public class LoginOtimizadoFrame extends JFrame {

    private static final TLogger logger = TLogger.get(LoginOtimizadoFrame.class);

    private final ContatoTextField txtLogin = new ContatoTextField();
    private final JPasswordField txtSenha = new JPasswordField();
    private final ContatoComboBox cmbEmpresa = new ContatoComboBox();
    private final ContatoButton btnEntrar = new ContatoButton("Entrar");
    private final ContatoButton btnSair = new ContatoButton("Sair");
    private final ContatoLabel lblStatus = new ContatoLabel("Conectando ao banco de dados...");

    public LoginOtimizadoFrame() {
        setTitle("Mentor - Login");
        // Closing this window before logging in ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        initComponents();
        btnEntrar.setEnabled(false);
        btnEntrar.addActionListener(e -> entrar());
        // Enter in the password field also logs in, even while the button is disabled; that is why
        // entrar checks the button's state itself.
        txtSenha.addActionListener(e -> entrar());
        btnSair.addActionListener(e -> System.exit(0));
        pack();
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        addRow(0, "Usuário", txtLogin);
        addRow(1, "Senha", txtSenha);
        addRow(2, "Empresa", cmbEmpresa);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 3;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new Insets(5, 5, 5, 5);
        javax.swing.JPanel buttons = new javax.swing.JPanel();
        buttons.add(btnEntrar);
        buttons.add(btnSair);
        getContentPane().add(buttons, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 4;
        c.gridwidth = 2;
        c.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(lblStatus, c);
    }

    private void addRow(int row, String label, java.awt.Component field) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(5, 5, 0, 5);
        getContentPane().add(new ContatoLabel(label), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = row;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(5, 5, 0, 5);
        // Every field gets the same 260 by 25 preferred size so the three rows line up, and the
        // field column takes all extra width through weightx.
        field.setPreferredSize(new java.awt.Dimension(260, 25));
        getContentPane().add(field, c);
    }

    /**
     * Starts the database and the program's context in the background; entering is allowed once
     * they are up and the companies are read.
     */
    public void checkForStartFullSessionFactory() {
        // Runs off the event thread so the window stays responsive while the database starts.
        new Thread("start-context") {
            @Override
            public void run() {
                try {
                    SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
                    List<Empresa> empresas = findEmpresas();
                    // Swing components are touched only on the event thread, hence invokeLater for
                    // the combo, the label and the button.
                    SwingUtilities.invokeLater(() -> {
                        cmbEmpresa.setModel(new DefaultComboBoxModel(empresas.toArray()));
                        lblStatus.setText("Conectado.");
                        btnEntrar.setEnabled(true);
                        txtLogin.requestFocus();
                    });
                } catch (RuntimeException ex) {
                    // Only a RuntimeException is caught here; it is logged, shown with its full
                    // stack trace, and the program exits.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showBigInfo("Erro ao conectar ao banco de dados.\n\n" + ExceptionUtilities.getFullPrintStrack(ex));
                    System.exit(0);
                }
            }
        }.start();
    }

    private List<Empresa> findEmpresas() {
        try {
            return CoreBdUtil.getInstance().getSession()
                    .createQuery("from Empresa e order by e.identificador", Empresa.class).list();
        } finally {
            // Closed in finally, so the session is released even when the query fails; list() has
            // already read the rows before the close.
            CoreBdUtil.getInstance().closeSession();
        }
    }

    /**
     * The user of that login when the password is its own, otherwise null.
     */
    public static Usuario autenticar(String login, String senha) throws NoSuchAlgorithmException {
        List<Usuario> found;
        try {
            // The join fetch clauses load the basic user and its login in the same query, plus the
            // group through a left join, since a user may have none. This lets them be read after
            // the session closes below.
            found = CoreBdUtil.getInstance().getSession()
                    .createQuery("select u from Usuario u join fetch u.usuarioBasico b join fetch b.login l left join fetch u.grupo where l.login = :login", Usuario.class)
                    .setParameter("login", login)
                    .list();
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
        // Only the first match is checked; an unknown login and a wrong password both return null.
        if (found.isEmpty() || !HelperUsuarioBasico.validadePassword(senha, found.get(0).getUsuarioBasico().getLogin().getSenha())) {
            return null;
        }
        return found.get(0);
    }

    private void entrar() {
        // Ignores Enter in the password field while the database is still starting.
        if (!btnEntrar.isEnabled()) {
            return;
        }
        String login = txtLogin.getText().trim();
        try {
            // The password is compared exactly as typed; only the login is trimmed.
            Usuario usuario = autenticar(login, new String(txtSenha.getPassword()));
            if (usuario == null) {
                DialogsHelper.showError("Senha inválida para o usuário " + login);
                txtSenha.setText("");
                txtSenha.requestFocus();
                return;
            }
            Empresa empresa = (Empresa) cmbEmpresa.getSelectedItem();
            // The combo is empty when no company exists, which leaves the selection null.
            if (empresa == null) {
                DialogsHelper.showError("Nenhuma empresa cadastrada.");
                return;
            }
            // The session's user, group and company are stored first, and only then does the
            // window close, the main frame load its menu and the after-login step run.
            StaticObjects.setUsuario(usuario);
            StaticObjects.setGrupoUsuario(usuario.getGrupo());
            StaticObjects.setLogedEmpresa(empresa);
            dispose();
            MainFrame.getInstance().loadMenu();
            AuxMainAfterLogin.afterLogin();
        } catch (Exception ex) {
            // Any failure, including the NoSuchAlgorithmException declared by autenticar, is
            // logged and shown. A failure before dispose leaves the login window open for another
            // try.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showBigInfo("Erro ao entrar no sistema.\n\n" + ExceptionUtilities.getFullPrintStrack(ex));
        }
    }
}
