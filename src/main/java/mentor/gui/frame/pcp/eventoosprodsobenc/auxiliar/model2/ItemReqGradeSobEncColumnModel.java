/*
 * Lays out the thirteen columns of a requisition grade table and attaches combo-box editors to
 * three of them: stock centre (4), colour grade (5) and fabrication lot (8). Each editor rebuilds
 * its list every time editing starts, from the given CelulaProdutiva or from the row's
 * GradeItemRequisicao, so the choices follow the row's current state. The lot list depends on the
 * listarSomenteLotesAberto flag and on whether the row's item has a stock centre. When a lookup
 * fails, the editor offers an empty list; lot lookups also show an error dialog.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.auxiliar.model2;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.requisicao.model.LoteFabricacaoCellEditorRequisicao;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;

import mentorcore.exceptions.ExceptionService;

public class ItemReqGradeSobEncColumnModel extends StandardColumnModel {

    /**
     * When true, the lot editor offers only open lots. The constructor sets it, and the lot editor
     * reads it again at each edit.
     */
    boolean listarSomenteLotesAberto = true;
    /**
     * Entries are logged under the LoteFabricacaoCellEditorRequisicao class name. Only the lot
     * editor's error handling uses this logger.
     */
    private static TLogger logger = TLogger.get(LoteFabricacaoCellEditorRequisicao.class);

    public ItemReqGradeSobEncColumnModel(CelulaProdutiva cel, boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
        // One field instance is shared by the Estoque and Quantidade columns.
        ContatoDoubleTextField c = new ContatoDoubleTextField(6);
        addColumn(criaColuna(0, 10, true, "Id"));
        addColumn(criaColuna(1, 10, true, "Cód. Aux"));
        addColumn(criaColuna(2, 15, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "UN"));
        // The model indices given to each column (0 to 12) must match the column order of
        // ItemReqGradeSobEncTableModel.getValueAt and setValueAt.
        addColumn(this.getColunaCentroEstoque(cel));
        addColumn(getColunaGradeCor());
        addColumn(criaColuna(6, 15, true, "Id.Lote  "));
        addColumn(criaColuna(7, 15, true, "Lote Pesq."));
        addColumn(this.getColumnLoteFab());
        addColumn(criaColuna(9, 15, true, "Dt. Fab."));
        addColumn(criaColuna(10, 15, true, "Dt. Val."));
        addColumn(criaColuna(11, 15, true, "Estoque", c));
        addColumn(criaColuna(12, 15, true, "Quantidade", c));
    }

    /**
     * The empty model passed at construction is only a placeholder. At each edit it is replaced by
     * the centres that getCentrosEstoqueRequisicao returns for cel, which the anonymous editor
     * captures as a final parameter.
     */
    private TableColumn getColunaCentroEstoque(final CelulaProdutiva cel) {
        TableColumn t = criaColuna(4, 10, true, "Centro Estoque");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {

            @Override
            public Component getTableCellEditorComponent(JTable table,
                    Object value, boolean isSelected, int row, int column) {
                // The superclass returns the single combo box this editor was built with, so the
                // same component is reused for every edit and only its model changes.
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                List l = OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueRequisicao(cel);
                cmb.setModel(new DefaultComboBoxModel(l.toArray()));
                // The cell's current CentroEstoque, as returned by column 4 of the table model, is
                // selected in the fresh list.
                cmb.setSelectedItem(value);
                return cmb;
            }
        });
        return t;
    }

    private TableColumn getColunaGradeCor() {
        TableColumn t = criaColuna(5, 10, true, "Grade Cor");
        DefaultComboBoxModel d = new DefaultComboBoxModel();
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox(d)) {

            @Override
            public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                // The table must be a ContatoTable, or this cast throws. The row object is read
                // from the table because the value passed in is only the colour name.
                GradeItemRequisicao g = (GradeItemRequisicao) tbl.getObject(row);

                List<GradeCor> grades = getGrades(g);
                cmb.setModel(new DefaultComboBoxModel(grades.toArray()));
                // The cell shows the colour's name; the row's own grade is selected, so an
                // unchanged edit keeps it.
                cmb.setSelectedItem(g.getGradeCor());
                return cmb;
            }

            // Offers the colour grades of the item's product. On ExceptionService the error is
            // logged through java.util.logging at SEVERE and an empty list is returned, without a
            // dialog.
            private List<GradeCor> getGrades(GradeItemRequisicao g) {
                try {
                    return GradeCorUtilities.findGradeCor(g.getItemRequisicao().getProduto());
                } catch (ExceptionService ex) {
                    Logger.getLogger(ItemReqGradeSobEncColumnModel.class.getName()).log(Level.SEVERE, null, ex);
                    return new ArrayList<>();
                }
            }
        });
        return t;
    }

    private TableColumn getColumnLoteFab() {
        TableColumn t = criaColuna(8, 15, true, "Lote Fabricação");
        // Unlike the other two editors, this combo starts with no model; one is set at every edit.
        t.setCellEditor(new DefaultCellEditor(new ContatoComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ContatoTable tbl = (ContatoTable) table;
                GradeItemRequisicao g = (GradeItemRequisicao) tbl.getObject(row);
                cmb.setModel(getModelLotesFabricacao(g));
                // The value passed in is the row's LoteFabricacao itself, since column 8 of the
                // table model returns the lot object.
                cmb.setSelectedItem(value);
                return cmb;
            }

            // Picks one of four lookups: open lots or all lots, each with or without the item's
            // stock centre. With a centre, the centre's own own/third-party type is passed.
            // Without one, the own-stock type constant is used. For example, with the flag true
            // and no centre, findLotesFabricacaoAbertos is called with the grade colour and
            // TIPO_CENTRO_ESTOQUE_PROPRIO.
            private DefaultComboBoxModel getModelLotesFabricacao(GradeItemRequisicao de) {
                try {
                    List lotes = new ArrayList();
                    if (listarSomenteLotesAberto) {
                        if (de.getItemRequisicao().getCentroEstoque() != null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(),
                                    de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                        }
                    } else {
                        if (de.getItemRequisicao().getCentroEstoque() == null) {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                        } else {
                            lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(de.getGradeCor(), de.getItemRequisicao().getCentroEstoque(),
                                    de.getItemRequisicao().getCentroEstoque().getTipoEstProprioTerceiros());
                        }
                    }
                    return new DefaultComboBoxModel(lotes.toArray());
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
                // Reached only after one of the two caught exceptions. An empty model leaves
                // nothing to choose, while the dialog reports the message.
                return new DefaultComboBoxModel();
            }
        });
        return t;
    }

}
