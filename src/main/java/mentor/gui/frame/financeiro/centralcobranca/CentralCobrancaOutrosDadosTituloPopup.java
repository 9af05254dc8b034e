/*
 * Modal dialog, owned by the main frame, that lists the given titles in a read-only grid built
 * from the collection-centre table and column models, with a Fechar button at the bottom.
 */
package mentor.gui.frame.financeiro.centralcobranca;

import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrOutrosDadosTituloColumnModel;
import mentor.gui.frame.financeiro.centralcobranca.model.CentralCobrOutrosDadosTituloTableModel;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Shows, for the titles chosen in the collection centre, the data its grid does not: value,
 * emission date and instalment, the person and its phones, and the note of each title.
 */
public class CentralCobrancaOutrosDadosTituloPopup extends JDialog {

    public CentralCobrancaOutrosDadosTituloPopup() {
        super(MainFrame.getInstance(), "Outros Dados dos Títulos", true);
    }

    /**
     * Builds the grid and button panel on each call and then shows the dialog. Because the dialog
     * is modal, setVisible blocks the caller until Fechar disposes it.
     */
    public void showDialog(List<Titulo> titulos) {
        ContatoTable table = new ContatoTable();
        table.setModel(new CentralCobrOutrosDadosTituloTableModel(titulos));
        table.setColumnModel(new CentralCobrOutrosDadosTituloColumnModel());
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        setSize(900, 400);
        // Passing null centres the dialog on the screen rather than over the owner frame.
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
