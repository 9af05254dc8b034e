/*
 * Acts as a cell editor that fills its combo box with manufacturing lots each time a row's cell
 * starts editing. getTableCellEditorComponent reads the row's GradeItemNotaFiscalPropria from the
 * ContatoTable. getModelLotesFabricacao then asks LoteFabricacaoUtilities for the lots of that
 * grade color, and the current cell value is selected, or added when it is absent. Two settings
 * shared by all rows drive the lookup: whether to list only open lots, and an optional stock
 * center. Both must be set before editing starts, since the list is rebuilt on every edit.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;

public class LoteFabricacaoCellEditorNotaPropria extends DefaultCellEditor{
    
    /**
     * Defaults to true, so only open lots are offered until this is changed.
     */
    private boolean listarSomenteLotesAberto = true;
    /**
     * When null, lookups use the own-stock type instead of a specific center.
     */
    private CentroEstoque centroEstoque;
    private static final TLogger logger = TLogger.get(LoteFabricacaoCellEditorNotaPropria.class);

    public LoteFabricacaoCellEditorNotaPropria(JComboBox comboBox) {
        super(comboBox);
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose row objects are GradeItemNotaFiscalPropria; any
        // other table fails this cast.
        GradeItemNotaFiscalPropria de = (GradeItemNotaFiscalPropria) ((ContatoTable) table).getObject(row);
        // The model is rebuilt for every edit, so each row sees the lots of its own grade color.
        combo.setModel(getModelLotesFabricacao(de));
        combo.setSelectedItem(value);
        // A value missing from the freshly loaded list, such as a lot that is no longer open, is
        // appended so the cell keeps showing it instead of losing the selection.
        if (combo.getSelectedIndex() < 0 && value != null) {            
            ((DefaultComboBoxModel)combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }
        return combo;
    }
    
    
    private DefaultComboBoxModel getModelLotesFabricacao(GradeItemNotaFiscalPropria de) {
        try {
            List lotes = new ArrayList();
            // There are four lookups: open lots or all lots, each either for the set stock center
            // using that center's own/third-party type, or for the own-stock type when no center
            // is set.
            if( listarSomenteLotesAberto ){
                if( centroEstoque != null ){                
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertosPorCentroEstoque(de.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
                }else{
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoAbertos(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                }
            }else{
                if( centroEstoque == null ){
                    lotes = LoteFabricacaoUtilities.findLotesFabricacao(de.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                }else{
                    lotes = LoteFabricacaoUtilities.findLotesFabricacaoPorCentroEstoque(de.getGradeCor(), centroEstoque, centroEstoque.getTipoEstProprioTerceiros());
                }
            }            
            return new DefaultComboBoxModel(lotes.toArray());
        } catch (ExceptionService ex) {
            // Both failure kinds are logged and shown to the user, and then the empty model below
            // is returned. Only the current value, if there is one, is then left to choose,
            // because the caller appends it.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());            
        }catch(NotFoundLotesException ex){
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());            
        }
        return new DefaultComboBoxModel();
    }

    public boolean isListarSomenteLotesAberto() {
        return listarSomenteLotesAberto;
    }

    public void setListarSomenteLotesAberto(boolean listarSomenteLotesAberto) {
        this.listarSomenteLotesAberto = listarSomenteLotesAberto;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }
    
}
