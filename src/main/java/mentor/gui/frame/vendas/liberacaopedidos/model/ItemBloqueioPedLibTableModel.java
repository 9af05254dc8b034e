/*
 * Backs the per-item release table with a list of LiberacaoPedidoPedItem rows, reading each cell
 * from the item and its linked block rule, user and order item. Two columns can be edited: the
 * release flag at index 5 and the user note at index 7. Ticking the flag asks
 * HelperLiberacaoPedidos whether the user held in usuarioLiberacao may release that item for the
 * logged company, so that user must be set through setUsuarioLiberacao before editing starts.
 */
package mentor.gui.frame.vendas.liberacaopedidos.model;

import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.liberacaopedidos.HelperLiberacaoPedidos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.tools.DateUtil;

public class ItemBloqueioPedLibTableModel extends StandardTableModel {

    /**
     * User recorded on items released through this model; it stays null until setUsuarioLiberacao
     * is called.
     */
    private Usuario usuarioLiberacao;

    public ItemBloqueioPedLibTableModel(List objects) {
        super(objects);
    }

    @Override
    @SuppressWarnings("rawtypes")
	public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:/*Bloqueio/motivo*/
                return String.class;
            case 1:/*Tipo*/
                return String.class;
            case 2:/*data liberacao*/
                return String.class;
            case 3:/*Usuario*/
                return String.class;
            case 4:/*Item ped*/
                return String.class;
            case 5:/*Liberado*/
                return Boolean.class;
            case 6:/*Observação*/
                return String.class;
            case 7:/*Observacao Usuario*/
                return String.class;
            case 8:/* Vr Unitario */
                return Double.class;
            case 9:/* Vr Sugerido */
                return Double.class;
            case 10:/* Vr Min */
                return Double.class;
            case 11:/* Vr Max */
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LiberacaoPedidoPedItem vo = (LiberacaoPedidoPedItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:/*Bloqueio/motivo*/
                if (vo.getItemValBloqueio() != null) {
                    return vo.getItemValBloqueio().getDescricao();
                }
                return null;
            case 1:/*Tipo*/
                if (vo.getItemValBloqueio() != null) {
                    // A tipoValidacao of 1 shows "Item Pedido"; any other value shows "Pedido".
                    return vo.getItemValBloqueio().getTipoValidacao().shortValue() == 1 ? "Item Pedido" : "Pedido";
                }
                return null;
            case 2:/*data liberacao*/
                if (vo.getDataLiberacao() != null) {
                    // Formatted as day, month and two-digit year followed by hours, minutes and
                    // seconds.
                    return DateUtil.dateToStr(vo.getDataLiberacao(), "dd/MM/yy HH:mm:ss");
                }
                return null;
            case 3:/*Usuario*/
                if (vo.getUsuario() != null) {
                    return vo.getUsuario().getUsuarioBasico().getPessoa().getNome();
                }
                return null;
            case 4:/*Item ped*/
                if (vo.getItemPedido() != null && vo.getItemPedido().getProduto() != null) {
                    return vo.getItemPedido().getProduto().toString();
                }
                return null;
            case 5:/*Liberado*/
                // A null liberado reads as unticked, as does any value other than 1.
                return vo.getLiberado() != null && vo.getLiberado().shortValue() == 1;
            case 6:/*Observação*/
                return vo.getObservacao();
            case 7:/*Observação Usuario*/
                return vo.getObservacaoUsuario();
            case 8:/*Vr. Unitário*/
                if (vo.getItemPedido() != null) {
                    // Shows the unit price plus the financial discount value: a unit price of 10.0
                    // with 0.5 of financial discount displays 10.5. Without an order item, this
                    // and the next three value columns show 0.0 rather than an empty cell.
                    return (vo.getItemPedido().getValorUnitario() + vo.getItemPedido().getValorDescFinanceiro());
                }
                return 0.0;
            case 9:/*Vr. Sugerido*/
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorSugerido();
                }
                return 0.0;
            case 10:/*Vr. Min*/
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorMinimo();
                }
                return 0.0;
            case 11:/*Vr. Max*/
                if (vo.getItemPedido() != null) {
                    return vo.getItemPedido().getValorMaximo();
                }
                return 0.0;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LiberacaoPedidoPedItem vo = (LiberacaoPedidoPedItem) getObject(row);
        switch (column) {
            case 5:/*Liberado*/
                // Only a permitted user can set the flag; when the check fails, the item is reset
                // to not released with no user or date, which also clears any earlier release,
                // whatever value was ticked.
                if (userCanFreePed(vo)) {

                    // The editor is expected to pass a Boolean; a null value would fail when
                    // unboxed.
                    Boolean aux = (Boolean) aValue;
                    if (aux) {
                        vo.setLiberado((short) 1);
                        // Release stamps the user from usuarioLiberacao and the current time;
                        // unticking clears both so no stale author or date remains.
                        vo.setUsuario(getUsuarioLiberacao());
                        vo.setDataLiberacao(new Date());
                    } else {
                        vo.setLiberado((short) 0);
                        vo.setUsuario(null);
                        vo.setDataLiberacao(null);
                    }
                } else {
                    vo.setLiberado((short) 0);
                    vo.setUsuario(null);
                    vo.setDataLiberacao(null);
                }
                break;
            case 7:/*Observação Usuario*/
                // The note is stored exactly as the editor returns it.
                vo.setObservacaoUsuario((String) aValue);
                break;
        }
    }

    private boolean userCanFreePed(LiberacaoPedidoPedItem vo) {
        // Fetches the helper from the application context on each call, passing the item, the
        // logged company and usuarioLiberacao; the permission rules live in that helper.
        return Context.get(HelperLiberacaoPedidos.class).isLiberarItem(vo, StaticObjects.getLogedEmpresa(), getUsuarioLiberacao());
    }

    public Usuario getUsuarioLiberacao() {
        return usuarioLiberacao;
    }

    public void setUsuarioLiberacao(Usuario usuarioLiberacao) {
        this.usuarioLiberacao = usuarioLiberacao;
    }

}
