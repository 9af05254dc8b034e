/*
 * Builds the five-column layout for planned production order lines: production route, product
 * formulation, start date, quantity and an order-generation column. Each column is created first,
 * then the first two receive their combo box editors and renderers, and only afterwards are all
 * five added in index order.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.model;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.FormulaGradeCorTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor.RoteiroProdLinProdTableCellEditor;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.tablerenderer.ItemPlanProducaoCellRenderer;

public class ItemPlanejProdOSLinProdColumnModel extends StandardColumnModel {

    public ItemPlanejProdOSLinProdColumnModel() {
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        TableColumn c1 = criaColuna(0, 5, true, "Roteiro de Produção");
        TableColumn c2 = criaColuna(1, 5, true, "Formulação Produto");
        TableColumn c3 = criaColuna(2, 5, true, "Data Ínicio Prod.");
        TableColumn c4 = criaColuna(3, 20, true, "Quantidade", c);
        TableColumn c5 = criaColuna(4, 20, true, "Gerar OS");

        // Each editor wraps its own new ContatoComboBox, so the two editors share no combo box.
        c1.setCellEditor(new RoteiroProdLinProdTableCellEditor(new ContatoComboBox()));
        c2.setCellEditor(new FormulaGradeCorTableCellEditor(new ContatoComboBox()));

        // Both columns get separate instances of the same renderer class.
        c1.setCellRenderer(new ItemPlanProducaoCellRenderer());
        c2.setCellRenderer(new ItemPlanProducaoCellRenderer());

        addColumn(c1);
        addColumn(c2);
        addColumn(c3);
        addColumn(c4);
        addColumn(c5);

    }
}
