/*
 * Edits one Proxy record: three radio buttons pick the type, and the host, port and credential
 * fields are enabled only where they apply. The constructor wires the buttons to tipoChanged and
 * the checkbox to bloqueiaDesbloqueiaPnlAutenticacao, which toggle those fields.
 * currentObjectToScreen shows a record, and screenToCurrentObject writes the widgets back,
 * discarding the host and credentials unless the type is manual. isValidBeforeSave checks only
 * manual proxies.
 */
package mentor.gui.frame.dadosbasicos.proxy;

import com.touchcomp.basementor.model.vo.Proxy;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPasswordField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * How the program reaches the internet (HTTP) or the mail server: directly, through the system's
 * proxy, or through a proxy given here (type 2) with its host, port and, when it asks for it, user
 * and password. The company register holds one for HTTP and one for e-mail.
 */
public class ProxyFrame extends BasePanel {

    /**
     * Codes of the tipoProxy field; a null code is shown as SEM_PROXY.
     */
    private static final short SEM_PROXY = 0;
    private static final short PROXY_SISTEMA = 1;
    private static final short PROXY_MANUAL = 2;

    private ContatoButtonGroup grupoTipo;
    private ContatoCheckBox chkRequerAutenticacao;
    private ContatoPanel pnlAutenticacao;
    private ContatoPanel pnlHost;
    private ContatoRadioButton rdbManual;
    private ContatoRadioButton rdbSemProxy;
    private ContatoRadioButton rdbSistema;
    private ContatoTextField txtHost;
    private ContatoIntegerTextField txtPorta;
    private ContatoPasswordField txtSenha;
    private ContatoTextField txtUsuario;

    public ProxyFrame() {
        initComponents();
        // Listeners are attached only after initComponents has created the widgets. Each type
        // button re-runs tipoChanged, while the checkbox toggles only the credential fields.
        rdbSemProxy.addActionListener(e -> tipoChanged());
        rdbSistema.addActionListener(e -> tipoChanged());
        rdbManual.addActionListener(e -> tipoChanged());
        chkRequerAutenticacao.addActionListener(e -> bloqueiaDesbloqueiaPnlAutenticacao(chkRequerAutenticacao.isSelected()));
    }

    /**
     * Lays out the type buttons at rows 0 to 2, the server panel with host, port and checkbox at
     * row 3, and the credential panel at row 4, which takes all spare space.
     */
    private void initComponents() {
        grupoTipo = new ContatoButtonGroup();
        rdbSemProxy = new ContatoRadioButton();
        rdbSistema = new ContatoRadioButton();
        rdbManual = new ContatoRadioButton();
        pnlHost = new ContatoPanel();
        txtHost = new ContatoTextField();
        txtPorta = new ContatoIntegerTextField();
        chkRequerAutenticacao = new ContatoCheckBox();
        pnlAutenticacao = new ContatoPanel();
        txtUsuario = new ContatoTextField();
        txtSenha = new ContatoPasswordField();

        setLayout(new GridBagLayout());

        rdbSemProxy.setText("Sem proxy");
        rdbSistema.setText("Usar o proxy do sistema");
        rdbManual.setText("Proxy manual");
        grupoTipo.add(rdbSemProxy);
        grupoTipo.add(rdbSistema);
        grupoTipo.add(rdbManual);
        add(rdbSemProxy, constraints(0, 0, new Insets(5, 5, 0, 0)));
        add(rdbSistema, constraints(0, 1, new Insets(0, 5, 0, 0)));
        add(rdbManual, constraints(0, 2, new Insets(0, 5, 0, 0)));

        pnlHost.setLayout(new GridBagLayout());
        pnlHost.setBorder(BorderFactory.createTitledBorder("Servidor"));
        addField(pnlHost, "Host", txtHost, 0, 300);
        addField(pnlHost, "Porta", txtPorta, 1, 80);
        chkRequerAutenticacao.setText("Requer autenticação");
        pnlHost.add(chkRequerAutenticacao, constraints(0, 2, new Insets(3, 5, 0, 0)));
        add(pnlHost, constraints(0, 3, new Insets(5, 5, 0, 0)));

        pnlAutenticacao.setLayout(new GridBagLayout());
        pnlAutenticacao.setBorder(BorderFactory.createTitledBorder("Autenticação"));
        addField(pnlAutenticacao, "Usuário", txtUsuario, 0, 200);
        addField(pnlAutenticacao, "Senha", txtSenha, 1, 200);
        // Weights on this last cell keep everything above packed at the top-left.
        GridBagConstraints last = constraints(0, 4, new Insets(5, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(pnlAutenticacao, last);
    }

    /**
     * Puts the label in row 0 and the field below it in row 1 of column x, with the field fixed at
     * the given width and 18 pixels high, so host and port sit side by side, as do user and
     * password.
     */
    private void addField(ContatoPanel panel, String label, java.awt.Component field, int x, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        panel.add(lbl, constraints(x, 0, new Insets(3, 5, 0, 0)));
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        panel.add(field, constraints(x, 1, new Insets(0, 5, 0, 0)));
    }

    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * Host and port are usable only for a manual proxy, and the credentials only when it is manual
     * and authentication is ticked. For example, switching from manual to system disables all of
     * them even with the box still ticked.
     */
    private void tipoChanged() {
        bloqueiaDesbloqueiaPnlHost(rdbManual.isSelected());
        bloqueiaDesbloqueiaPnlAutenticacao(rdbManual.isSelected() && chkRequerAutenticacao.isSelected());
    }

    /**
     * Also disables the authentication checkbox, so it cannot be changed while the proxy is not
     * manual.
     */
    public void bloqueiaDesbloqueiaPnlHost(boolean enabled) {
        txtHost.setEnabled(enabled);
        txtPorta.setEnabled(enabled);
        chkRequerAutenticacao.setEnabled(enabled);
    }

    public void bloqueiaDesbloqueiaPnlAutenticacao(boolean enabled) {
        txtUsuario.setEnabled(enabled);
        txtSenha.setEnabled(enabled);
    }

    @Override
    public void currentObjectToScreen() {
        Proxy vo = (Proxy) currentObject;
        if (vo != null) {
            // A null type, like a null record in the else branch, selects Sem proxy. Host, port
            // and credentials are shown as stored, whatever the type.
            Short tipo = vo.getTipoProxy();
            rdbSemProxy.setSelected(tipo == null || tipo == SEM_PROXY);
            rdbSistema.setSelected(tipo != null && tipo == PROXY_SISTEMA);
            rdbManual.setSelected(tipo != null && tipo == PROXY_MANUAL);
            txtHost.setText(vo.getHost());
            txtPorta.setInteger(vo.getPort());
            chkRequerAutenticacao.setSelectedFlag(vo.getRequerAutenticacao());
            txtUsuario.setText(vo.getUsuario());
            txtSenha.setText(vo.getSenha());
        } else {
            rdbSemProxy.setSelected(true);
        }
    }

    /**
     * Writes into the proxy being shown, or a new one; the host and authentication data are kept
     * only for a manual proxy.
     */
    @Override
    public void screenToCurrentObject() {
        Proxy vo = currentObject instanceof Proxy ? (Proxy) currentObject : new Proxy();
        // Manual is tested first, then system; with no button selected the type falls back to
        // SEM_PROXY.
        short tipo = rdbManual.isSelected() ? PROXY_MANUAL : rdbSistema.isSelected() ? PROXY_SISTEMA : SEM_PROXY;
        vo.setTipoProxy(tipo);
        boolean manual = tipo == PROXY_MANUAL;
        boolean autentica = manual && chkRequerAutenticacao.isSelected();
        // Host and port are cleared for any type other than manual, so saving after switching away
        // from manual discards them.
        vo.setHost(manual ? txtHost.getText() : null);
        vo.setPort(manual ? txtPorta.getInteger() : null);
        // The flag is saved as 1 only for a manual proxy with the box ticked, and 0 otherwise, so
        // it is never null when isValidBeforeSave compares it with 1.
        vo.setRequerAutenticacao(autentica ? (short) 1 : (short) 0);
        vo.setUsuario(autentica ? txtUsuario.getText() : null);
        // The password characters become a String only when authentication applies; otherwise user
        // and password are stored as null. For example, manual with the box ticked keeps all four
        // fields, while system stores host, port, user and password as null and the flag as 0.
        vo.setSenha(autentica ? new String(txtSenha.getPassword()) : null);
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        Proxy vo = (Proxy) currentObject;
        // A record that is null, has no type or is not manual passes without further checks, since
        // screenToCurrentObject keeps no host or credentials for it.
        if (vo == null || vo.getTipoProxy() == null || vo.getTipoProxy() != PROXY_MANUAL) {
            return true;
        }
        if (!TextValidation.validateRequired(vo.getHost())) {
            DialogsHelper.showError("Informe o Host do Proxy!");
            txtHost.requestFocus();
            return false;
        }
        // An empty port or any value up to zero is rejected: 0 fails and 8080 passes.
        if (vo.getPort() == null || vo.getPort() <= 0) {
            DialogsHelper.showError("Informe a Porta do Proxy!");
            txtPorta.requestFocus();
            return false;
        }
        // When authentication is on, only the user is required; an empty password is accepted.
        if (vo.getRequerAutenticacao() == 1 && !TextValidation.validateRequired(vo.getUsuario())) {
            DialogsHelper.showError("Informe o Usuário do Proxy!");
            txtUsuario.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(Proxy.class);
    }

    @Override
    public void getFirstFocus() {
        // The first focus goes to the first type button.
        rdbSemProxy.requestFocus();
    }
}
