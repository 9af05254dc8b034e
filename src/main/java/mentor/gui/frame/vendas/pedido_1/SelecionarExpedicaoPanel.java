/*
 * Modal dialog that lets the user pick one Expedicao from a table. showExpedicoes creates a
 * throwaway JFrame as owner, opens the dialog modally and waits until it is disposed, then returns
 * the chosen expedicao. The result is null when the window was closed without confirming. The
 * confirm button routes through actionPerformed to confirmarTransacao, which stores the selected
 * row and disposes the dialog, ending the modal wait.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.ExpedicaoPedidoTableModel;

public class SelecionarExpedicaoPanel extends JDialog implements ActionListener {

    private final TLogger logger = TLogger.get(getClass());
    /**
     * Holds the result and stays null until a row is confirmed. It has package visibility and is
     * read by showExpedicoes after the modal call returns.
     */
    Expedicao expedicao = null;

    /**
     * initComponents must run first because it creates tblExpedicao and btnConfirmar; the real
     * table and column models then replace the placeholder model it installs.
     */
    public SelecionarExpedicaoPanel(Frame parent, boolean modal, List<Expedicao> expedicoes) {
        super(parent, modal);
        initComponents();
        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(expedicoes));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadWrite();
        // This selection mode permits a contiguous range of rows, but confirmarTransacao takes
        // only the object returned by getSelectedObject.
        tblExpedicao.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        btnConfirmar.addActionListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        lblIndicadorNaturezaRetencaoFonte = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblExpedicao = new ContatoTable();

        // Closing the window disposes it, which also ends the modal setVisible call with expedicao
        // still null.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(105, 20));
        btnConfirmar.setMinimumSize(new Dimension(105, 20));
        btnConfirmar.setPreferredSize(new Dimension(105, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The grid rows place the label at 2, the table at 4 and the button panel at 6, stacking
        // them top to bottom in that order.
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(contatoPanel8, gridBagConstraints);

        lblIndicadorNaturezaRetencaoFonte.setText("Expedições");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(lblIndicadorNaturezaRetencaoFonte, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(607, 302));
        jScrollPane1.setPreferredSize(new Dimension(607, 302));

        // Placeholder 4x4 model that the constructor replaces with ExpedicaoPedidoTableModel.
        tblExpedicao.setModel(new DefaultTableModel(
                        new Object[][]{
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null},
                                {null, null, null, null}
                        },
                        new String[]{
                                "Title 1", "Title 2", "Title 3", "Title 4"
                        }
                )
        );
        jScrollPane1.setViewportView(tblExpedicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only btnConfirmar registers this listener, so only it reaches this branch.
        if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        }
    }

    private void confirmarTransacao() {
        // Without a selection an info message is shown and the dialog stays open, so the user can
        // pick a row or close the window.
        if (tblExpedicao.getSelectedObject() != null) {
            expedicao = (Expedicao) tblExpedicao.getSelectedObject();
            dispose();
        } else {
            DialogsHelper.showInfo("Primeiro, selecione uma Expedição!");
        }
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until confirmarTransacao or a window
     * close disposes it. Only then is the temporary owner disposed and the field read.
     */
    public static Expedicao showExpedicoes(List<Expedicao> expedicoes) {
        JFrame owner = new JFrame();
        SelecionarExpedicaoPanel cc = new SelecionarExpedicaoPanel(owner, true, expedicoes);
        // setSize runs after the pack call in initComponents, so the dialog opens at 800x600
        // rather than its packed size.
        cc.setSize(800, 600);
        cc.setLocationRelativeTo(null);
        cc.setVisible(true);
        owner.dispose();
        return cc.expedicao;
    }

    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel8;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblIndicadorNaturezaRetencaoFonte;
    private ContatoTable tblExpedicao;
}
