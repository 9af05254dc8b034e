/*
 * Shows a dialog listing the substitute products a grade formula allows for a requisition item's
 * original product. showDialog constructs the dialog, which builds its components, installs the
 * substitute table model and then stores the subdivision and item in static fields. The static
 * lookup then reads those fields to find the matching formula item, and its substitutes are loaded
 * into the table before the dialog becomes visible. Pressing Confirmar reads the selected
 * substitute and disposes the dialog.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProdutoSubstituto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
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
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.EscolherProdutoSubstitutoColumnModel;
import mentor.gui.frame.pcp.eventoosprodlinhaprod.model2.EscolherProdutoSubstitutoTableModel;

public class EscolherProdutoSubstitutoFrame extends JDialog implements ActionListener {

    private ContatoButton btnConfirmar;
    private JScrollPane jScrollPane3;
    /**
     * Static, so the static lookup can reach them; each new dialog overwrites the values stored by
     * the previous one.
     */
    private static SubdivisaoOSProdLinhaProd subdivisao;
    private static TempGradeItemRequisicao temp;
    private ContatoTable tblProdutosSubstituto;

    /**
     * The static fields are assigned last, so nothing in the init methods may read them.
     */
    public EscolherProdutoSubstitutoFrame(SubdivisaoOSProdLinhaProd sub, TempGradeItemRequisicao t) {
        initComponents();
        initTable();
        initFields();
        subdivisao = sub;
        temp = t;
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel set in initComponents with an empty
        // substitute-product model and its matching column model.
        tblProdutosSubstituto.setModel(new EscolherProdutoSubstitutoTableModel(new ArrayList()));
        tblProdutosSubstituto.setColumnModel(new EscolherProdutoSubstitutoColumnModel());
        tblProdutosSubstituto.setReadWrite();
    }

    private void initFields() {
        btnConfirmar.addActionListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jScrollPane3 = new JScrollPane();
        tblProdutosSubstituto = new ContatoTable();
        btnConfirmar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        // Placeholder model; initTable swaps it out as soon as initComponents returns.
        tblProdutosSubstituto.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblProdutosSubstituto);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane3, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Sizes the dialog to 800 by 400 pixels and centres it on screen; rows are added only after
     * the constructor has set the static fields, because the lookup reads them.
     */
    public static void showDialog(SubdivisaoOSProdLinhaProd subdivisao, TempGradeItemRequisicao temp) {
        EscolherProdutoSubstitutoFrame ep = new EscolherProdutoSubstitutoFrame(subdivisao, temp);
        ep.setSize(800, 400);
        ep.setLocationRelativeTo(null);
        ep.tblProdutosSubstituto.addRows(buscarProdutoSusbtituto(), false);
        ep.setVisible(true);
    }

    private static List<ItemGradeFormulaProdutoSubstituto> buscarProdutoSusbtituto() {
        // Walks the formula items in order and returns the substitutes of the first whose product
        // equals the item's original product under ToolMethods.isEquals; returns null when none
        // matches.
        for (ItemGradeFormulaProduto item : subdivisao.getGradeFormulaProduto().getItemGradeFormulaProduto()) {
            if (ToolMethods.isEquals(item.getGradeCor().getProdutoGrade().getProduto(), temp.getGradeItemRequisicao().getItemRequisicao().getProdutoOriginal())) {
                return item.getItensSubstitutos();
            }
        }
        return null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the Confirmar button is registered with this listener, in initFields.
        if (ToolMethods.isEquals(e.getSource(), btnConfirmar)) {
            confirmar();
        }
    }

    private void confirmar() {
        // The selected row is cast to ItemGradeFormulaProdutoSubstituto, the type the lookup loads
        // into the table, before the dialog closes.
        ItemGradeFormulaProdutoSubstituto i = (ItemGradeFormulaProdutoSubstituto) tblProdutosSubstituto.getSelectedObject();
        dispose();
    }
}
