/*
 * A dialog that reads one token name. Pressing Enter in the field, or the confirm button, checks
 * the trimmed text and, if it passes, stores it and closes; cancel only closes. Callers show the
 * dialog, then check isIsCancel before reading getResult, which stays null unless a confirm
 * passed.
 */
package mentor.util.tokens;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Asks the name of a token to put into a text template (as @name@), filled in when the text is
 * used; a name has no spaces nor @.
 */
public class TokensAuxFrame extends JDialog {

    private final ContatoTextField txtChave = new ContatoTextField();
    private String result;
    /**
     * Starts true, so closing the window and pressing cancel both count as cancelled; only a valid
     * confirm sets it to false.
     */
    private boolean isCancel = true;

    public TokensAuxFrame(Frame parent, boolean modal) {
        super(parent, "Inserir campo", modal);
        initComponents();
    }

    private void initComponents() {
        txtChave.putClientProperty("ACCESS", -10);
        txtChave.setPreferredSize(new Dimension(250, 25));
        ContatoButton btnConfirmar = new ContatoButton("Confirmar");
        ContatoButton btnCancelar = new ContatoButton("Cancelar");
        btnConfirmar.putClientProperty("ACCESS", -10);
        btnCancelar.putClientProperty("ACCESS", -10);
        JPanel campos = new JPanel(new FlowLayout(FlowLayout.LEFT));
        campos.add(new ContatoLabel("Nome do campo"));
        campos.add(txtChave);
        JPanel botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        botoes.add(btnConfirmar);
        botoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(campos, BorderLayout.CENTER);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        btnConfirmar.addActionListener(e -> confirmar());
        // The field's action fires on Enter, so Enter confirms just as the button does.
        txtChave.addActionListener(e -> confirmar());
        btnCancelar.addActionListener(e -> dispose());
        pack();
    }

    private void confirmar() {
        // The text is trimmed first, so " abc " is accepted as "abc", while "a b" is rejected for
        // its inner space; after a rejection the dialog stays open for another try.
        String chave = txtChave.getText() == null ? "" : txtChave.getText().trim();
        if (chave.isEmpty() || chave.contains(" ") || chave.contains("@")) {
            DialogsHelper.showError("Informe o nome do campo, sem espaços nem @.");
            return;
        }
        result = chave;
        isCancel = false;
        dispose();
    }

    /**
     * The name typed, when confirmed.
     */
    public String getResult() {
        return result;
    }

    public boolean isIsCancel() {
        return isCancel;
    }
}
