/*
 * Read-only table model for purchase needs in quotation. Each row is a HashMap whose "necessidade"
 * entry holds a NecessidadeCompra. The model always reports fourteen columns, matching the indices
 * of NecessidadeCompraCotColumnModel, even when that layout hides some of them. Product columns
 * follow the grade colour, product grade and product chain, and return null when any of these
 * links is missing.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NecessidadeCompraCotTableModel extends StandardTableModel {

    /**
     * Holds one class per model index, 0 to 13. getColumnClass reads it directly, so an index
     * outside that range throws instead of returning Object.
     */
    private final Class[] columnClass = {Long.class, String.class, Long.class, String.class, String.class, String.class,
            Double.class, Date.class, Date.class, String.class, String.class, String.class, Long.class, String.class};

    public NecessidadeCompraCotTableModel(List<NecessidadeCompra> objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must equal the length of columnClass and the highest case of getValueAt plus one.
        return 14;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The constructor's list is typed as NecessidadeCompra, but each row is read as a HashMap
        // and the need comes from its "necessidade" key. Rows of any other type fail with a
        // ClassCastException.
        HashMap h = (HashMap) getObject(rowIndex);
        NecessidadeCompra vo = (NecessidadeCompra) h.get("necessidade");
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1: {
                // Joins the warehouse request identifiers reached through each fulfilment link,
                // skipping links with a missing step. For example, requests 12 and 15 give "12 /
                // 15". When no link is usable the result is an empty string, not null.
                String idPedidoAlmoxarifado = "";
                for (AtendPedAlmoxItemGradeNecComp atendimento : vo.getAtendPedAlmoxNecCompra()) {
                    if (atendimento.getAtendPedidoAlmoxItemGrade() != null
                            && atendimento.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem() != null
                            && atendimento.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado() != null
                            && atendimento.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado() != null) {
                        // The separator is added only before the second and later identifiers, so
                        // the text never starts with " / ".
                        if (idPedidoAlmoxarifado.length() > 0)
                            idPedidoAlmoxarifado += " / ";
                        idPedidoAlmoxarifado += atendimento.getAtendPedidoAlmoxItemGrade().getAtendPedidoAlmoxItem().getItemPedidoAlmoxarifado().getPedidoAlmoxarifado().getIdentificador().toString();
                    }
                }
                return idPedidoAlmoxarifado;
            }
            case 2:
                // Columns 2 to 5 all return null when the grade colour, product grade or product
                // is absent.
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ?
                        vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 3:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ?
                        vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 4:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ?
                        vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 5:
                return vo.getGradeCor() != null && vo.getGradeCor().getProdutoGrade() != null && vo.getGradeCor().getProdutoGrade().getProduto() != null ?
                        vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 6:
                return vo.getQuantidadeNecessidade();
            case 7:
                return vo.getDataCadastro();
            case 8:
                return vo.getDataNecessidade();
            case 9:
                // The stored short code is turned into display text by getTipoNecessidade.
                return getTipoNecessidade(vo.getTipoNecessidade());
            case 10:
                // Returns the name of the buyer's person; null when there is no buyer or the basic
                // user has no person.
                return vo.getUsuarioComprador() != null && vo.getUsuarioComprador().getUsuarioBasico().getPessoa() != null ?
                        vo.getUsuarioComprador().getUsuarioBasico().getPessoa().getNome() : null;
            case 11:
                if (vo.getCentroCusto() != null) {
                    // Shows the cost centre as code and name, e.g. code 10 and name "Admin" give
                    // "10 - Admin".
                    return vo.getCentroCusto().getCodigo() + " - " + vo.getCentroCusto().getNome();
                } else {
                    return null;
                }
            case 12:
                if (vo.getGrupoNecCompra() != null) {
                    return vo.getGrupoNecCompra().getIdentificador();
                } else {
                    return null;
                }
            case 13:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    /**
     * Maps 0 to "Normal" and 1 to "Urgente". Null or any other value returns null, which leaves
     * the cell empty.
     */
    private String getTipoNecessidade(Short tipoNecessidade) {
        if (tipoNecessidade == null) {
            return null;
        }
        if (tipoNecessidade == 0) {
            return "Normal";
        }
        if (tipoNecessidade == 1) {
            return "Urgente";
        }
        return null;
    }
}
