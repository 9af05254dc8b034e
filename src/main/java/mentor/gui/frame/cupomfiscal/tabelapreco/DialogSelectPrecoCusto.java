/*
 * Modal dialog that asks the user to pick one of two cost-price kinds and returns the choice as a
 * Short. showDialog builds it, fixes its size at 500x150, centres it and blocks on
 * setVisible(true). Each button click goes to actionPerformed, which records a code and closes the
 * dialog, so the blocked call returns and reads tipoPrecoCusto. Closing the window without
 * pressing a button leaves the initial value of -1.
 */
package mentor.gui.frame.cupomfiscal.tabelapreco;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;

public class DialogSelectPrecoCusto extends ContatoDialog implements ActionListener {

    /**
     * Result code: 0 for the average-cost button, 1 for the last-cost button, and -1 when the
     * window is closed without a choice.
     */
    private Short tipoPrecoCusto = (short) -1;

    private ContatoButton btnPrecoCustoMedio;
    private ContatoButton btnUltimoPrecoCusto;
    private ContatoPanel contatoPanel2;
    private ContatoLabel lblInformacao;
    private ContatoPanel pnlButtons;

    public DialogSelectPrecoCusto(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initListeners();
    }

    /**
     * Places the label and a nested button panel inside contatoPanel2, which fills the whole
     * dialog through BOTH fill and weights of 1.0. pack() gives an initial size that showDialog
     * later replaces.
     */
    private void initComponents() {

        contatoPanel2 = new ContatoPanel();
        lblInformacao = new ContatoLabel();
        pnlButtons = new ContatoPanel();
        btnPrecoCustoMedio = new ContatoButton();
        btnUltimoPrecoCusto = new ContatoButton();

        // Closing from the window frame goes through closeDialog without touching tipoPrecoCusto,
        // so the caller receives -1.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });
        setLayout(new GridBagLayout());

        lblInformacao.setIcon(new ImageIcon(getClass().getResource("/images/attention2.png")));
        lblInformacao.setText("Selecione o tipo de Preco de Custo a ser utilizado");
        lblInformacao.setFont(new Font("Ubuntu", 1, 18));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(lblInformacao, gridBagConstraints);

        btnPrecoCustoMedio.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnPrecoCustoMedio.setText("Preco Custo Medio");
        // Setting the minimum, maximum and preferred sizes to the same 180x20 keeps both buttons
        // at one fixed size in the GridBagLayout.
        btnPrecoCustoMedio.setMaximumSize(new Dimension(180, 20));
        btnPrecoCustoMedio.setMinimumSize(new Dimension(180, 20));
        btnPrecoCustoMedio.setPreferredSize(new Dimension(180, 20));
        pnlButtons.add(btnPrecoCustoMedio, new GridBagConstraints());

        btnUltimoPrecoCusto.setIcon(new ImageIcon(ImageProviderFact.get().getImageUpdate()));
        btnUltimoPrecoCusto.setText("Ultimo Preco Custo");
        btnUltimoPrecoCusto.setMaximumSize(new Dimension(180, 20));
        btnUltimoPrecoCusto.setMinimumSize(new Dimension(180, 20));
        btnUltimoPrecoCusto.setPreferredSize(new Dimension(180, 20));
        gridBagConstraints = new GridBagConstraints();
        // The 5-pixel left inset separates this button from the first one in the same row.
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlButtons.add(btnUltimoPrecoCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // gridy 1 puts the button row below the label, with a 30-pixel gap above it.
        gridBagConstraints.insets = new Insets(30, 0, 5, 0);
        contatoPanel2.add(pnlButtons, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoPanel2, gridBagConstraints);

        pack();
    }

    /**
     * Hiding the dialog releases the modal setVisible(true) call in showDialog. The event argument
     * is not read, which is why actionPerformed can pass null.
     */
    private void closeDialog(WindowEvent evt) {
        setVisible(false);
        dispose();
    }

    public static Short showDialog() {
        // A null owner makes Swing use its shared hidden frame.
        DialogSelectPrecoCusto dialog = new DialogSelectPrecoCusto(null, true);
        Dimension dimension = new Dimension(500, 150);
        dialog.setSize(dimension);
        dialog.setPreferredSize(dimension);
        dialog.setMaximumSize(dimension);
        dialog.setMinimumSize(dimension);
        dialog.setLocationRelativeTo(null);
        // Blocks here because the dialog is modal. The return below runs only after closeDialog
        // hides it.
        dialog.setVisible(true);
        // Reads a plain field, so the value is still available after dispose().
        return dialog.tipoPrecoCusto;
    }

    /**
     * Runs after initComponents because the buttons must exist before listeners can be attached.
     */
    private void initListeners() {
        btnPrecoCustoMedio.addActionListener(this);
        btnUltimoPrecoCusto.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPrecoCustoMedio)) {
            tipoPrecoCusto = 0;
        } else if (e.getSource().equals(btnUltimoPrecoCusto)) {
            tipoPrecoCusto = 1;
        }
        // Closing after recording the code is what ends the blocking wait in showDialog.
        closeDialog(null);
    }
}
