package mentor.gui.components.swing;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * The panel (or tab) of one table in its scroll pane with the buttons that work on it, as the
 * screens lay it out: the buttons in a row above the table or below it.
 */
public class PainelTabela {

    /**
     * The table with the given components (buttons, and the field they work from, if any) in a row
     * above or below it, left to right; null components are left out. Below the table and its
     * buttons (from row 2) the caller may add more.
     */
    public static ContatoPanel comBotoes(ContatoTable tabela, boolean acima, JComponent... componentes) {
        ContatoPanel painel = new ContatoPanel(new GridBagLayout());
        int x = 0;
        for (JComponent componente : componentes) {
            if (componente != null) {
                painel.add(componente, constraints(x++, acima ? 0 : 1, 1, new Insets(3, 5, 3, 0)));
            }
        }
        ContatoScrollPane scroll = new ContatoScrollPane(tabela);
        scroll.setPreferredSize(new Dimension(500, 120));
        GridBagConstraints c = constraints(0, acima ? 1 : 0, GridBagConstraints.REMAINDER, new Insets(3, 5, 3, 5));
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        painel.add(scroll, c);
        return painel;
    }

    /**
     * The table with its Adicionar button (of the screen's class, named "btnAdicionar" + nome,
     * running adicionar) and a Remover button ("btnRemover" + nome, deleting the selected rows)
     * above it.
     */
    public static ContatoPanel comAdicionarRemover(ContatoTable tabela, ContatoButton btnAdicionar, String nome, Runnable adicionar) {
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setName("btnAdicionar" + nome);
        btnAdicionar.addActionListener(e -> adicionar.run());
        ContatoDeleteButton btnRemover = new ContatoDeleteButton();
        btnRemover.setName("btnRemover" + nome);
        tabela.addRemoveButton(btnRemover);
        return comBotoes(tabela, true, btnAdicionar, btnRemover);
    }

    private static GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }
}
