/*
 * Resolves a typed product code into a Produto for the product finder field. findByID picks the
 * lookup from the billing options held in StaticObjects. When the auxiliary-code option equals 1,
 * it searches by codigoAuxiliar, and if nothing matches and the use-ID option equals 1, it falls
 * back to the primary key. Otherwise it looks up the primary key directly. The search-frame path
 * hands the caller's restrictions to FinderFrame.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

public class ProdutoFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        // Each null check guards the next call, so missing options or an unset flag send the
        // lookup to findByIdentificador.
        if ((StaticObjects.getOpcoesFaturamento() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1)) {
            return findByCodigoAuxiliar(base, id, restrictions);
        } else {
            return findByIdentificador(base, id, restrictions);
        }
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) {
        return FinderFrame.findOne(base, restrictions);
    }

    /**
     * Searches by criteria through Service rather than through the base DAO; base is only passed
     * on to the identifier fallback.
     */
    private Produto findByCodigoAuxiliar(CoreBaseDAO base, Object codigoAuxiliar, List<BaseFilter> restrictions) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(Produto.class);
        b.and().equal("codigoAuxiliar", codigoAuxiliar);
        if (restrictions != null) {
            // The caller's filters are appended to the criteria's filter list, so they apply
            // together with the auxiliary-code equality.
            b.getBaseFilter().getFilters().addAll(restrictions);
        }
        Produto produto = (Produto) Service.executeSearchUniqueResult(b);
        // Falls back to the identifier when no product has this auxiliary code
        if (produto == null && (StaticObjects.getOpcoesFaturamento() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() != null)
                && (StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == 1)) {
            return findByIdentificador(base, codigoAuxiliar, restrictions);
        }
        return produto;
    }

    public Produto findByIdentificador(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        try {
            // The id text is parsed as a Long: "42" loads product 42, while "A-7" throws
            // NumberFormatException, which becomes an ExceptionService that names the input.
            return (Produto) Service.simpleFindByPrimaryKey(base, new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum produto encontrado com o código informado:" + id);
        }
    }
}
