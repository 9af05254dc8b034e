/*
 * Offers a modal window for replacing the product of one warehouse-order item. The item's original
 * product and each grade's original colour are shown for reference. show builds the panel, records
 * those originals on the item and loads the item's grade rows into the table. The panel then
 * listens to its own product finder. Choosing a product rebuilds the table columns for that
 * product and passes the item and product to the order component's substituir. The dialog closes
 * only after the item has a product and every grade row has a colour. The item object is shared by
 * the panel, the close check and the component call, so all changes land directly on it.
 */
package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.ItemPedidoAlmoxarifado;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.components.pedidoalmoxarifado.CompPedidoAlmoxarifado;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoDialog;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAlmoxSubsTableModel;
import mentor.gui.frame.estoque.atendimentopedidoalmoxarifado.model.GradeItemAtendPedAmoxSubsColunmModel;
import mentor.gui.frame.framework.main.MainFrame;

public class SubstituirProdutoPedAlmoxFrame extends JPanel implements EntityChangedListener {

    /**
     * Set by show before showItem runs; every other method reads it from here, and none of them
     * checks it for null.
     */
    private ItemPedidoAlmoxarifado itemPedidoAlmoxarifado;
    private JScrollPane jScrollPane3;
    private ProdutoSearchFrame pnlProduto;
    private ProdutoSearchFrame pnlProdutoOriginal;
    private ContatoTable tblGrade;

    public SubstituirProdutoPedAlmoxFrame() {
        initComponents();
        pnlProdutoOriginal.setReadOnly();
        pnlProdutoOriginal.manageStateComponents();

        // Replaces the placeholder model from initComponents; at this point the column model is
        // built with no product.
        tblGrade.setModel(new GradeItemAtendPedAlmoxSubsTableModel(null));
        tblGrade.setColumnModel(new GradeItemAtendPedAmoxSubsColunmModel(null));
        // Registers this panel so that objectChanged and objectFindChanged fire when the user
        // picks a product in the editable finder.
        pnlProduto.addEntityChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        pnlProduto = new ProdutoSearchFrame();
        jScrollPane3 = new JScrollPane();
        tblGrade = new ContatoTable();
        pnlProdutoOriginal = new ProdutoSearchFrame();

        setLayout(new GridBagLayout());

        pnlProduto.setBorder(BorderFactory.createTitledBorder("Produto"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlProduto, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(453, 200));
        jScrollPane3.setName("");
        jScrollPane3.setPreferredSize(new Dimension(453, 200));

        // Placeholder model with four empty rows; the constructor replaces it right after
        // initComponents returns.
        tblGrade.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblGrade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(jScrollPane3, gridBagConstraints);

        pnlProdutoOriginal.setBorder(BorderFactory.createTitledBorder("Produto Original"));
        // No gridx or gridy is set, so GridBagLayout places this panel relative to the components
        // added before it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlProdutoOriginal, gridBagConstraints);

    }

    /**
     * Builds the panel and loads the item before the dialog exists, then shows a modal dialog;
     * setVisible blocks the caller until the dialog is disposed.
     */
    public static void show(ItemPedidoAlmoxarifado item) {
        final SubstituirProdutoPedAlmoxFrame s = new SubstituirProdutoPedAlmoxFrame();

        s.itemPedidoAlmoxarifado = item;
        s.showItem();

        final ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setContentPane(s);
        cd.setTitle("Substituir Produtos");
        cd.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window disposes the dialog only after the checks pass; otherwise the
                // user sees an error and the dialog stays open.
                if (isValidBefore()) {
                    cd.dispose();
                }
            }

            // Reads the item, not the finder panel, so a choice made in the panel counts only once
            // substituir has written it to the item. An empty grade list passes the grade check.
            private boolean isValidBefore() {
                if (s.itemPedidoAlmoxarifado.getProduto() == null) {
                    DialogsHelper.showError("Informe o produto.");
                    return false;
                }
                for (GradeItemPedidoAlmoxarifado gr : s.itemPedidoAlmoxarifado.getGradesItensAlmoxarifado()) {
                    if (gr.getGradeCor() == null) {
                        DialogsHelper.showError("Informe a grade.");
                        return false;
                    }
                }
                return true;
            }
        });
        // Stops Swing from closing the window itself, so the listener above is the only way the
        // dialog can close.
        cd.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        cd.setSize(800, 500);
        // A null argument centres the 800 by 500 dialog on the screen.
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }

    /**
     * Originals are recorded only when they are still empty, so opening the same item again keeps
     * the first product and colours, not the replacements.
     */
    private void showItem() {
        if (itemPedidoAlmoxarifado.getProdutoOriginal() == null) {
            itemPedidoAlmoxarifado.setProdutoOriginal(itemPedidoAlmoxarifado.getProduto());
        }
        pnlProdutoOriginal.setAndShowCurrentObject(itemPedidoAlmoxarifado.getProdutoOriginal());
        pnlProduto.setAndShowCurrentObject(itemPedidoAlmoxarifado.getProduto());

        List<GradeItemPedidoAlmoxarifado> grades = itemPedidoAlmoxarifado.getGradesItensAlmoxarifado();
        for (GradeItemPedidoAlmoxarifado grade : grades) {
            if (grade.getGradeCorOriginal() == null) {
                grade.setGradeCorOriginal(grade.getGradeCor());
            }
        }
        // Adds the item's grade list itself, so table edits change the item's grades directly.
        tblGrade.addRows(itemPedidoAlmoxarifado.getGradesItensAlmoxarifado(), false);
    }

    /**
     * Saves the current rows, swaps in a fresh model and a column model built for the chosen
     * product, then adds the same rows back. A null product leaves the table as it is.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        Produto prod = (Produto) change;
        if (prod != null) {
            List dados = tblGrade.getObjects();
            tblGrade.setModel(new GradeItemAtendPedAlmoxSubsTableModel(null));
            tblGrade.setColumnModel(new GradeItemAtendPedAmoxSubsColunmModel(prod));
            tblGrade.addRows(dados, false);
        }
    }

    /**
     * Hands the item and the found product to the order component; an ExceptionInvalidData is
     * logged and its message is shown, and the dialog stays open.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        try {
            Produto prod = (Produto) change;

            ConfApplicationContext.getBean(CompPedidoAlmoxarifado.class).substituir(itemPedidoAlmoxarifado, prod);
        } catch (ExceptionInvalidData ex) {
            Logger.getLogger(SubstituirProdutoPedAlmoxFrame.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
