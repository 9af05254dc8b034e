/*
 * Lets the user edit the cost value of each item of an own-issued fiscal note and writes the
 * chosen values back into that note. showDialog stores the note in a static field, builds one
 * HashMap row per item holding the item and a proposed cost, and blocks on the modal dialog.
 * Saving copies each row's edited cost into every grade of its item and replaces the note's item
 * list. Cancelling nulls the static note, so the caller gets null back. The table model reads and
 * writes those same HashMap rows.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.model.AlterarValorCustoColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalorcusto.model.AlterarValorCustoTableModel;

/**
 * Modal dialog whose result travels through the static notaPropria field rather than through
 * instance state.
 */
public class AlterarValorCustoFrame extends JDialog {

    private final static TLogger logger = TLogger.get(AlterarValorCustoFrame.class);
    /**
     * Shared by every instance: it holds the note being edited while the dialog is open, and null
     * after a cancel.
     */
    private static NotaFiscalPropria notaPropria;

    public static NotaFiscalPropria getNotaPropria() {
        return notaPropria;
    }

    public static void setNotaPropria(NotaFiscalPropria notaPropria) {
        AlterarValorCustoFrame.notaPropria = notaPropria;
    }

    public AlterarValorCustoFrame() {
        initComponents();
        initTable();
    }

    /**
     * The dialog is modal, so setVisible blocks until save or cancel disposes it. The note must be
     * stored before that, because salvarItens reads it back through getNotaPropria. Returns the
     * same note with its item list rebuilt after a save, or null after a cancel.
     */
    public static Object showDialog(NotaFiscalPropria nota) {
        AlterarValorCustoFrame frame = new AlterarValorCustoFrame();
        frame.setSize(750, 600);
        frame.setLocationRelativeTo(null);
        frame.setModal(true);
        setNotaPropria(nota);
        frame.tblProdutos.addRows(createHashTabela(nota), true);
        frame.setVisible(true);
        return getNotaPropria();
    }

    /**
     * Replaces the placeholder DefaultTableModel from initComponents with the five-column cost
     * model. That model starts empty until showDialog adds the rows.
     */
    private void initTable() {
        tblProdutos.setModel(new AlterarValorCustoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new AlterarValorCustoColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        GridBagConstraints gridBagConstraints;

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder model with four empty rows, replaced by initTable as soon as the constructor
        // continues.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        // Clearing the note makes showDialog return null, which is how the caller tells a cancel
        // from a save.
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * Walks every table row in order and rebuilds the note's item list from them, so the list
     * keeps the table's row order. Rows without an ITEM_NOTA entry are dropped from the new list.
     */
    private void salvarItens() {
        boolean msg = false;
        List itensSalvar = new ArrayList();
        for (Object object : tblProdutos.getObjects()) {
            HashMap hashItem = (HashMap) object;
            if (hashItem.get("ITEM_NOTA") != null) {
                ItemNotaFiscalPropria item = (ItemNotaFiscalPropria) hashItem.get("ITEM_NOTA");
                Double valorCusto = (Double) hashItem.get("NOVO_VALOR_CUSTO");
                // A non-null edited cost overwrites the cost of all grades of the item. For
                // example, an item with two grades at 12.5 and an edited value of 15.0 ends with
                // both grades at 15.0. A null cost keeps the item with its grades untouched.
                if (valorCusto != null) {
                    for (GradeItemNotaFiscalPropria g : item.getGradesNotaFiscalPropria()) {
                        g.setValorCusto(valorCusto);
                    }
                    itensSalvar.add(item);
                    msg = true;
                } else {
                    itensSalvar.add(item);
                }

            }



        }
        // Replaces the note's item list wholesale with the collected items.
        getNotaPropria().setItensNotaPropria(itensSalvar);

        dispose();
    }

    public void cancelAction() {
        setNotaPropria(null);
        dispose();
    }  // Variables declaration - do not modify
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    // End of variables declaration

    private static List<ItemNotaFiscalPropria> createHashTabela(NotaFiscalPropria notaFiscalPropria) {
        List aux = new ArrayList();
        for (ItemNotaFiscalPropria item : notaFiscalPropria.getItensNotaPropria()) {
            HashMap hash = new HashMap();
            hash.put("ITEM_NOTA", item);

            hash.put("NOVO_VALOR_CUSTO", item.getGradesNotaFiscalPropria().get(0).getValorCusto());
            aux.add(hash);
        }
        return aux;
    }

}
