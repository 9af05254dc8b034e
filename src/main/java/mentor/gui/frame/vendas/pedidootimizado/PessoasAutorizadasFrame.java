/*
 * Shows a modal dialog listing the people authorised on a client's financial record
 * (getSociosAutorizadas), and closes it on confirmation. showDialog builds it at a fixed 850x580
 * size, centres it and blocks until it closes. The constructor lays out the components, wires the
 * button, replaces the table models and then loads the rows. Closing happens through either the
 * button or F1 received through ouvirEventosTeclado.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.vendas.pedidootimizado.model.SociosAutorizadosColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.SociosAutorizadosTableModel;

public class PessoasAutorizadasFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(PessoasAutorizadasFrame.class);

    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlValorTotalPedido1;
    private ContatoTable tblPessoasSocios;

    /**
     * initTable must run before exibirPessoasAutorizadas, because the rows are added to the model
     * that initTable installs. A null client or a client without a financial record leaves the
     * table empty.
     */
    public PessoasAutorizadasFrame(JFrame frame, Boolean modal, Cliente cliente) {
        super(frame, modal);
        initComponents();
        initListeners();
        initTable();
        exibirPessoasAutorizadas(cliente);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        contatoPanel1 = new ContatoPanel();
        pnlValorTotalPedido1 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblPessoasSocios = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(new Font("Ubuntu", 1, 19));
        btnConfirmar.setMaximumSize(new Dimension(250, 25));
        btnConfirmar.setMinimumSize(new Dimension(250, 25));
        btnConfirmar.setPreferredSize(new Dimension(250, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlValorTotalPedido1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 5);
        contatoPanel1.add(pnlValorTotalPedido1, gridBagConstraints);

        // This 4x4 placeholder model is discarded when initTable installs the SociosAutorizados
        // table and column models.
        tblPessoasSocios.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblPessoasSocios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(contatoPanel1, gridBagConstraints);
}//GEN-END:initComponents

    /**
     * Each call creates a new owner JFrame. Because the dialog is modal, setVisible(true) returns
     * only after confirmar disposes it. Setting the minimum, maximum and preferred size to the
     * same value fixes the dialog at 850x580.
     */
    public static void showDialog(Cliente cliente) {
        PessoasAutorizadasFrame cd = new PessoasAutorizadasFrame(new JFrame(), true, cliente);

        Dimension dimension = new Dimension(850, 580);
        cd.setSize(dimension);
        cd.setPreferredSize(dimension);
        cd.setMinimumSize(dimension);
        cd.setMaximumSize(dimension);
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    private void initListeners() {
        btnConfirmar.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // Only F1 confirms; every other key passed in is ignored. The same action is reached from
        // the button through actionPerformed.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        }
    }

    /**
     * Confirming only closes and releases the dialog. Nothing is saved and no selection is
     * returned to the caller.
     */
    private void confirmar() {
        dispose();
    }

    private void exibirPessoasAutorizadas(Cliente cliente) {
        if (cliente != null) {
            if (cliente.getFichaFinanceira() != null) {
                tblPessoasSocios.addRows(cliente.getFichaFinanceira().getSociosAutorizadas(), false);
            }
        }
    }

    /**
     * Replaces the placeholder from initComponents with an empty SociosAutorizadosTableModel and
     * its matching column model, ready for the rows added by exibirPessoasAutorizadas.
     */
    private void initTable() {
        tblPessoasSocios.setModel(new SociosAutorizadosTableModel(new ArrayList<>()));
        tblPessoasSocios.setColumnModel(new SociosAutorizadosColumnModel());
        tblPessoasSocios.setReadWrite();
    }

}
