/*
 * Adapts a list of GradeItemComunicadoProducao rows to a twelve-column table. Product data come
 * from the row's ItemComunicadoProducao, while colour, lot and quantities come from the grade row
 * itself. Column 4 can always be edited, and the two quantity columns only when a PCP option
 * allows it. setValueAt writes back only those three columns.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class ItemGradeComProdTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemGradeComProdTableModel.class);

    public ItemGradeComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 4 (the centre) is always editable and columns 10 and 11 (the quantities) depend
        // on an option; every other column is read-only.
        switch (columnIndex) {
            case 4:
                return true;
            case 10:
            case 11:
                // The option is read on every call, so a new value returned by getOpcoesPCP
                // applies at the next edit check.
                return ToolMethods.isAffirmative(StaticObjects.getOpcoesPCP().getEditarQtdApontAposSalvo());
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 12;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return Date.class;
            case 9:
                return Date.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // aValue is cast without a check, so the editors must supply a CentroEstoque for column 4
        // and a Double for columns 10 and 11.
        GradeItemComunicadoProducao s = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                s.getItemComunicadoProducao().setCentroEstoque((CentroEstoque) aValue);
                // The centre is written to both the item and its grade row so the two stay in
                // step. getValueAt reads it back from the item.
                s.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 10:
                s.setQuantidade((Double) aValue);
                break;
            case 11:
                s.setQuantidadeReferencia((Double) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Colour column 5 and lot columns 6 to 9 return null when the grade row has no GradeCor or
        // lot, which leaves the cell blank. The product chain used by columns 0 to 3 has no such
        // guard.
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        ItemComunicadoProducao s = g.getItemComunicadoProducao();
        switch (columnIndex) {
            case 0:
                return s.getProduto().getIdentificador();
            case 1:
                return s.getProduto().getCodigoAuxiliar();
            case 2:
                return s.getProduto().getNome();
            case 3:
                return s.getProduto().getUnidadeMedida().getSigla();
            case 4:
                if (s.getCentroEstoque() != null) {
                    // The cell shows the centre's description text, not the CentroEstoque object
                    // that the editor writes back.
                    return s.getCentroEstoque().getDescricao();
                } else {
                    return null;
                }
            case 5:
                if (g.getGradeCor() != null) {
                    return g.getGradeCor().getCor().getNome();
                } else {
                    return null;
                }
            case 6:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getIdentificador();
                } else {
                    return null;
                }
            case 7:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getLoteFabricacao();
                } else {
                    return null;
                }
            case 8:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 9:
                if (g.getLoteFabricacao() != null) {
                    return g.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 10:
                return g.getQuantidade();
            case 11:
                return g.getQuantidadeReferencia();
            default:
                return null;
        }
    }
}
