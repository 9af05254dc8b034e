/*
 * Serves a read-only view of EncerramentoContabilItem rows for the four columns of
 * ItemEcerramentoContabilColumnModel: company name, result center, and the two lot numbers. Each
 * cell is derived from a related entity and becomes an empty string when that entity is null.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas;

import com.touchcomp.basementor.model.vo.EncerramentoContabilItem;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Estrutura da tabela de Item Encerramento Contabil
 *
 */
public class ItemEcerramentoContabilTableModel extends StandardTableModel {

    public ItemEcerramentoContabilTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
        }
        // Indexes outside 0 to 3 report no class.
        return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an EncerramentoContabilItem for this cast.
        EncerramentoContabilItem vo = (EncerramentoContabilItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Needs the company's pessoa to be set when the company is.
                return ToolMethods.isNull(vo.getEmpresa()).booleanValue() ? "" : vo.getEmpresa().getPessoa().getNome();
            case 1:
                // Joins identifier and description, e.g. identifier 3 and description Vendas give
                // "3 - Vendas".
                return ToolMethods.isNull(vo.getCentroResultadoContFin()).booleanValue() ? "" : vo.getCentroResultadoContFin().getIdentificador() + " - " + vo.getCentroResultadoContFin().getDescricao();
            case 2:
                return ToolMethods.isNull(vo.getLoteLancLucroPrejuizo()).booleanValue() ? "" : vo.getLoteLancLucroPrejuizo().getNumeroLote();
            case 3:
                return ToolMethods.isNull(vo.getLoteLancRes()).booleanValue() ? "" : vo.getLoteLancRes().getNumeroLote();
        }
        // Any other column index yields null.
        return null;
    }
}
