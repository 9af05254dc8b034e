package mentor.gui.frame.framework.aboutmentor;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * The memory of the program as the support tab shows it: the maximum the Java machine may use,
 * what it holds now and what of that is in use. The button frees what is no longer referenced
 * and reads the values again.
 */
public class PanelMemoryChangeFrame extends ContatoPanel {

    private static final long MB = 1024L * 1024L;

    private final ContatoLabel lblMaxima = new ContatoLabel();
    private final ContatoLabel lblAlocada = new ContatoLabel();
    private final ContatoLabel lblEmUso = new ContatoLabel();
    private final ContatoButton btnLiberar = new ContatoButton();

    public PanelMemoryChangeFrame() {
        setLayout(new GridBagLayout());
        add(lblMaxima, constraints(0));
        add(lblAlocada, constraints(1));
        add(lblEmUso, constraints(2));
        btnLiberar.setText("Liberar Memória");
        btnLiberar.addActionListener(e -> {
            System.gc();
            readMemory();
        });
        GridBagConstraints last = constraints(3);
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(btnLiberar, last);
    }

    private GridBagConstraints constraints(int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        return c;
    }

    public void readMemory() {
        Runtime runtime = Runtime.getRuntime();
        long alocada = runtime.totalMemory();
        lblMaxima.setText("Memória máxima: " + runtime.maxMemory() / MB + " MB");
        lblAlocada.setText("Memória alocada: " + alocada / MB + " MB");
        lblEmUso.setText("Memória em uso: " + (alocada - runtime.freeMemory()) / MB + " MB");
    }
}
