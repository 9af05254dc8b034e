/*
 * Presents release items as a fourteen-column table in which each row object is a HashMap whose
 * "necessidade" key holds a LiberacaoNecCompraItem. The purchase need behind that item supplies
 * columns 0 to 12. Only column 13, the operation type, is editable: the combo editor from
 * LibNecCompraItensColumnModel returns an enum constant, and setValueAt stores its code on the
 * item and copies it to every other item that has none. getValueAt shows the stored code back as
 * the enum's description, or null when unset.
 */
package mentor.gui.frame.suprimentos.gestaocompras.liberacaoneccompra.model;

import com.touchcomp.basementor.constants.enums.liberacaonecessidadecompra.EnumConstTipoOperacao;
import com.touchcomp.basementor.model.vo.LiberacaoNecCompraItem;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LibNecCompraItensTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LibNecCompraItensTableModel.class);

    public LibNecCompraItensTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the operation type can change; every other cell is read-only.
        switch (columnIndex) {
            case 13:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {

        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return String.class;
            case 7:
                return Double.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return EnumConstTipoOperacao.class;
        }
        // Unknown indexes fall back to Object, so the table still picks its default renderer.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Throws ClassCastException if a row is not a HashMap, and NullPointerException if it
        // lacks the "necessidade" entry or that item has no NecessidadeCompra.
        HashMap h = (HashMap) getObject(rowIndex);
        LiberacaoNecCompraItem l = (LiberacaoNecCompraItem) h.get("necessidade");
        NecessidadeCompra vo = l.getNecessidadeCompra();

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataNecessidade();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                // The group and its cost centre may each be missing, and either case shows an
                // empty string instead of null.
                if (vo.getGrupoNecCompra() != null && vo.getGrupoNecCompra().getCentroCusto() != null) {
                    return vo.getGrupoNecCompra().getCentroCusto().getNome();
                } else {
                    return "";
                }
            case 7:
                return vo.getQuantidadeNecessidade();
            case 8:
                return vo.getObservacao();
            case 9:
                return vo.getUsuarioSolicitante();
            case 10:
                return vo.getUsuarioComprador();
            case 11:
                // A null user shows as empty text rather than an empty null cell.
                return ToolMethods.isNotNull(vo.getUsuarioSolicitante())?vo.getUsuarioSolicitante():"";
            case 12:
                return ToolMethods.isNotNull(vo.getUsuarioLiberacao())?vo.getUsuarioLiberacao():"";
            case 13:
                if(ToolMethods.isNotNull(l.getTipoOperacao())){
                    // The stored code is turned back into a constant through
                    // EnumConstTipoOperacao.get, and its description is shown, so the cell holds a
                    // String while getColumnClass reports the enum type.
                    return EnumConstTipoOperacao.get(l.getTipoOperacao()).getDescricao();
                }
                // An item with no code yet leaves the cell empty.
                return null;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap h = (HashMap) getObject(row);
        // Looks up the same "necessidade" item that getValueAt reads.
        LiberacaoNecCompraItem l = (LiberacaoNecCompraItem) h.get("necessidade");

        switch (column) {
            case 13:
                // The editor hands over the enum constant chosen in the combo box, and only its
                // code is stored. Any other value, such as the shown description or null, is ignored.
                if (!(aValue instanceof EnumConstTipoOperacao)) {
                    break;
                }
                EnumConstTipoOperacao tipoOperacao = (EnumConstTipoOperacao) aValue;
                l.setTipoOperacao(tipoOperacao.getValue());
                // applies the chosen operation to every item that has none yet
                for (Object obj : getObjects()) {
                    HashMap hh = (HashMap) obj;
                    LiberacaoNecCompraItem ll = (LiberacaoNecCompraItem) hh.get("necessidade");
                    // Items that already have a code, including the one just edited, are left
                    // alone, so only empty rows are filled. Example: A is empty, B holds X and C
                    // is empty; choosing Y on A sets A to Y, keeps B at X and fills C with Y.
                    if (ll.getTipoOperacao() == null) {
                        ll.setTipoOperacao(tipoOperacao.getValue());
                    }
                }
        }
    }
}
