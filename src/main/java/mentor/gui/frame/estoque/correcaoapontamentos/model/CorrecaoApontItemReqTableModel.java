/*
 * Table model for the list of requisition item corrections, one CorrecaoApontItemReq per row.
 * Product columns show the replacement product when the row is marked as substituted, and the
 * original product otherwise. A checkbox column toggles whether the quantity is corrected. The
 * button callback lets the user pick a product, updates the substitution state and rebuilds the
 * row's grade list, which the grade table model then edits and totals.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.requisicao.HelperItemRequisicao;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.Date;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;

public class CorrecaoApontItemReqTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    protected final TLogger logger = TLogger.get(this.getClass());

    public CorrecaoApontItemReqTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return java.lang.Long.class;
            case 1:
                return java.lang.String.class;
            case 2:
                return java.lang.String.class;
            case 3:
                return java.lang.String.class;
            case 4:
                return java.lang.Double.class;
            case 5:
                return java.lang.Double.class;
            case 6:
                return java.lang.Boolean.class;
            default:
                return Object.class;
        }
    }

    /**
     * For columns 0 to 3 the substitution flag selects which product is read. When prodSubstituido
     * is 1 the row reads produtoNovo, and any other value reads produtoOriginal, so a row flagged
     * as substituted must carry a produtoNovo.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getProdSubstituido() == 1) {
                    return vo.getProdutoNovo().getIdentificador();
                } else {
                    return vo.getProdutoOriginal().getIdentificador();
                }
            case 1:
                if (vo.getProdSubstituido() == 1) {
                    return vo.getProdutoNovo().getCodigoAuxiliar();
                } else {
                    return vo.getProdutoOriginal().getCodigoAuxiliar();
                }
            case 2:
                if (vo.getProdSubstituido() == 1) {
                    return vo.getProdutoNovo().getNome();
                } else {
                    return vo.getProdutoOriginal().getNome();
                }
            case 3:
                if (vo.getProdSubstituido() == 1) {
                    return vo.getProdutoNovo().getUnidadeMedida().getSigla();
                } else {
                    return vo.getProdutoOriginal().getUnidadeMedida().getSigla();
                }
            case 4:
                return vo.getQuantidadeAnterior();
            case 5:
                return vo.getQuantidadeCorrecao();
            // The short flag corrigirQuantidade is shown as a Boolean: 1 maps to true and any
            // other value maps to false.
            case 6:
                return vo.getCorrigirQuantidade() == 1 ? true : false;
            default:
                return null;
        }
    }

    /**
     * Column 5 stores the typed correction quantity directly. Column 6 converts the checkbox value
     * back into the short flag.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) this.getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                vo.setQuantidadeCorrecao((Double) aValue);
                break;
            case 6: {
                Boolean value = (Boolean) aValue;
                vo.setCorrigirQuantidade(value ? (short) 1 : (short) 0);
                // Unticking the checkbox also zeroes the correction quantity, so a row that is no
                // longer corrected keeps no leftover amount. Ticking it leaves the current
                // quantity as it is.
                if (!value) {
                    vo.setQuantidadeCorrecao(0.0);
                }
                break;
            }

        }
    }

    /**
     * Returns true only for columns 6 and 7, so the correction quantity written by setValueAt in
     * column 5 is not editable from this table.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) this.getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs when the row's button is pressed. A cancelled search, which returns a null product,
     * leaves the row untouched. Picking the original product again clears the substitution, and
     * any other product becomes produtoNovo. In both cases the grades are then loaded for the
     * product now in effect, at the current date.
     */
    @Override
    public void action(JTable table, int row, int column) {

        CorrecaoApontItemReq vo = (CorrecaoApontItemReq) this.getObject(row);

        Produto p = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getDAOProduto());

        if (p == null) {
            return;
        }
        Produto reload = null;
        if (vo.getProdutoOriginal().equals(p)) {
            vo.setProdSubstituido((short) 0);
            vo.setProdutoNovo(null);
            reload = vo.getProdutoOriginal();
        } else {
            vo.setProdSubstituido((short) 1);
            vo.setProdutoNovo(p);
            reload = vo.getProdutoNovo();
        }
        // Buscar grades do produto
        List<GradeItemRequisicao> gradesPesq = Context.get(HelperItemRequisicao.class)
                .getGradesItemRequisicao(reload, new java.util.Date(),
                        vo.getItemRequisicao().getCentroEstoque(), StaticObjects.getLogedEmpresa());
        // limpar grade item requisicao
        vo.getCorrecaoApontItemReqGr().clear();
        // popular grade item requisicao
        for (GradeItemRequisicao grItem : gradesPesq) {
            // One grade row is built for each grade found. It is linked back to this item and
            // starts with the item's previous quantity as its original quantity. The clear above
            // discards any grade corrections entered before. The parent's quantidadeCorrecao stays
            // unchanged until a grade cell is edited.
            CorrecaoApontItemReqGr gr = new CorrecaoApontItemReqGr();
            gr.setCorrecaoApontItemReq(vo);
            gr.setGradeItemRequisicao(grItem);
            gr.setQuantidadeOriginal(vo.getQuantidadeAnterior());
            vo.getCorrecaoApontItemReqGr().add(gr);
        }
    }

}
