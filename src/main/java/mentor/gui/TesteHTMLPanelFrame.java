/*
 * Swing panel holding a single ContatoHtmlEditorPane stretched to fill the whole panel. The
 * constructor builds the layout first, then stores the client property "ACCESS" with the value
 * -10, which other code can read back with getClientProperty.
 */
package mentor.gui;

public class TesteHTMLPanelFrame extends javax.swing.JPanel {

    public TesteHTMLPanelFrame() {
        initComponents();
        // The int is autoboxed, so getClientProperty("ACCESS") returns an Integer.
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoHtmlEditorPane1 = new contato.swing.ContatoHtmlEditorPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        // Fill BOTH with non-zero weights makes the editor take all extra space in both
        // directions; as the only component, the exact weight of 0.1 does not change its share.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoHtmlEditorPane1, gridBagConstraints);
    }


    private contato.swing.ContatoHtmlEditorPane contatoHtmlEditorPane1;
}
