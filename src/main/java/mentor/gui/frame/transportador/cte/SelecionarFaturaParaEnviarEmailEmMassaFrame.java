/*
 * Modal dialog that lists every FaturaCte of a GeracaoFaturamento and returns the ones the user
 * picks for mass e-mail, at most 50 at a time. showDialog fills the table before showing it,
 * because setVisible blocks on a modal dialog. The Filtrar Selecionados button is the only source
 * of actionPerformed. That handler checks the selection size and either shows an error and keeps
 * the dialog open, or stores the selection and disposes. Closing the window instead leaves the
 * returned list empty.
 */
package mentor.gui.frame.transportador.cte;

import com.touchcomp.basementor.model.vo.FaturaCte;
import com.touchcomp.basementor.model.vo.GeracaoFaturamento;
import com.touchcomp.basementor.model.vo.TipoOperacaoGeracaoFaturamento;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsColumnModel;
import mentor.gui.frame.transportador.cte.model.FaturaCteRpsTableModel;

public class SelecionarFaturaParaEnviarEmailEmMassaFrame extends JDialog implements ActionListener {

    /**
     * Starts empty, so a dialog closed without a valid selection returns an empty list.
     */
    private List<FaturaCte> faturaCte = new ArrayList<>();

    public SelecionarFaturaParaEnviarEmailEmMassaFrame() {
        // Order matters: initComponents creates tblFaturaCte and btnFiltrarSelecionados, which
        // initTable and initEvents then use.
        initComponents();
        initTable();
        initEvents();
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents with the FaturaCte table and column
        // models.
        tblFaturaCte.setModel(new FaturaCteRpsTableModel(new ArrayList<>()));
        tblFaturaCte.setColumnModel(new FaturaCteRpsColumnModel());

    }

    private void initEvents() {
        // The dialog itself is the listener, so this button's clicks arrive at actionPerformed.
        btnFiltrarSelecionados.addActionListener(this);
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblFaturaCte = new ContatoTable();
        btnFiltrarSelecionados = new ContatoButton();
        contatoLabel1 = new ContatoLabel();

        getContentPane().setLayout(new GridBagLayout());

        tblFaturaCte.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblFaturaCte);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The table is the only component with weights and fill BOTH, so it grows with the window
        // while the button and label keep their preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnFiltrarSelecionados.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnFiltrarSelecionados.setText("Filtrar Selecionados");
        btnFiltrarSelecionados.setMinimumSize(new java.awt.Dimension(150, 20));
        btnFiltrarSelecionados.setPreferredSize(new java.awt.Dimension(150, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnFiltrarSelecionados, gridBagConstraints);

        contatoLabel1.setText("Poderá ser enviado e-mail em massa somente 50 Faturas CTe de uma vez!");
        contatoLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        // No gridx or gridy is set, so this label is placed by GridBagLayout's relative placement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);


    }

    /**
     * Package-private entry point; the caller gets the confirmed selection, or the empty initial
     * list if the window was closed.
     */
    static List<FaturaCte> showDialog(GeracaoFaturamento g) {
        SelecionarFaturaParaEnviarEmailEmMassaFrame p = new SelecionarFaturaParaEnviarEmailEmMassaFrame();
        p.setSize(1000, 600);
        // Filled before setVisible, since the modal dialog blocks from that call until it is
        // hidden or disposed.
        preencherTabelaFaturaCte(g, p);
        p.setLocationRelativeTo(null);
        p.setModal(true);
        p.setVisible(true);
        return p.faturaCte;
    }

    private static void preencherTabelaFaturaCte(GeracaoFaturamento geracaoFaturamento, SelecionarFaturaParaEnviarEmailEmMassaFrame p) {
        // Each operation type's faturas go into the same table, one type after another.
        for (TipoOperacaoGeracaoFaturamento t : geracaoFaturamento.getTipoOperacaoGeracaoFatur()) {
            p.tblFaturaCte.addRows(t.getFaturaCte(), true);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        List<FaturaCte> listFaturaCte = tblFaturaCte.getSelectedObjects();
        // Example: 51 selected rows show the limit error and leave the dialog open; 50 are
        // accepted; 0 shows the at-least-one error.
        if (listFaturaCte.size() > 50) {
            DialogsHelper.showError("Selecione no máximo 50 Fatura CTe para ser enviado e-mail em massa!");
        } else if (listFaturaCte.size() == 0) {
            DialogsHelper.showError("Selecione pelo menos 1 Fatura CTe para ser enviado e-mail em massa!");
        } else {
            // Only a selection of 1 to 50 reaches the field and closes the dialog.
            faturaCte = listFaturaCte;
            dispose();
        }
    }

    /**
     * Declared here but assigned in initComponents, so they are null until the constructor has
     * called it.
     */
    private ContatoButton btnFiltrarSelecionados;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblFaturaCte;
}
