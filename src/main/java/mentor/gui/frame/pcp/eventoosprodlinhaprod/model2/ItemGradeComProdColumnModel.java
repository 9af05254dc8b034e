/*
 * Builds the twelve columns of the GradeItemComunicadoProducao table, with indices 0 to 11
 * matching ItemGradeComProdTableModel. Two columns use combo-box editors. The CentroEstoque column
 * loads its choices once, for the given CelulaProdutiva, when the model is built. The GradeCor
 * column refills its combo each time editing starts, from the product of the edited row's item. An
 * error in the colour lookup is logged and shown, and the combo is then left without choices.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemGradeComProdColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ItemGradeComProdColumnModel.class);

    public ItemGradeComProdColumnModel(CelulaProdutiva cel) {
        // One field instance is passed as the editor component of both quantity columns, 10 and
        // 11.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        addColumn(getColunaCentroEstoque(cel));
        addColumn(getColunaGradeCor());
        addColumn(criaColuna(6, 15, true, "ID. lote Fab."));
        addColumn(criaColuna(7, 15, true, "Lote Fab."));
        addColumn(criaColuna(8, 15, true, "Dt. Fab."));
        addColumn(criaColuna(9, 15, true, "Dt. Val."));
        addColumn(criaColuna(10, 15, true, "Quantidade", c));
        addColumn(criaColuna(11, 15, true, "Qtd Ref.", c));
    }

    private TableColumn getColunaCentroEstoque(CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");
        // The centre list is read only here, so every row shares it, and a changed list needs a
        // new column model.
        List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(cel);
        DefaultComboBoxModel d = new DefaultComboBoxModel(l.toArray());
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)));
        return t;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn t = criaColuna(5, 10, true, "Grade Cor");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {
            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // DefaultCellEditor prepares the combo first. Its empty placeholder model is then
                // replaced by one built for this row's product.
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) tbl.getObject(row);
                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                // The current value is selected only after the new model is set, because a
                // DefaultComboBoxModel built from an array starts with its first entry selected.
                cmb.setSelectedItem(value);
                return cmb;
            }

            private List<GradeCor> getGrades(GradeItemComunicadoProducao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemComunicadoProducao().getProduto());
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                    // Returning an empty list leaves the combo with no choices instead of passing
                    // the error on to the table.
                    return new ArrayList<GradeCor>();
                }
            }
        });
        return t;
    }
}
