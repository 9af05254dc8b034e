/*
 * Turns a typed product code into a grade cor. The code is resolved to a Produto by auxiliary code
 * or by primary key, depending on the faturamento options, and the grade cor service's
 * findPrimeiraGradeCor operation then returns that product's first grade cor. The DAO passed in is
 * not used for the product lookup, but the restrictions are applied to it. The search-frame path
 * hands both to FinderFrame.
 */
package mentor.gui.components.swing.entityfinder.especificos.gradecor;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class GradeCorFinderEntityImp implements FinderEntityInterface {

    @Override
    public Object findByID(CoreBaseDAO base, Object id, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {

        Produto produto = null;
        /**
         * Verifica Se a Opção "Buscar por codigo auxiliar" está ativa/setada
         *
         */
        if (StaticObjects.getOpcoesFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == 1) {

            produto = findByCodigoAuxiliar(base, id, restrictions);

        } else {
            produto = findByIdentificador(base, id, restrictions);
        }

        // When no product matches, null is returned without calling the service.
        if (produto != null) {
            return CoreServiceFactory.getServiceGradeCor().execute(
                    new CoreRequestContext().setAttribute("produto", produto),
                    "findPrimeiraGradeCor"
            );
        }

        return null;
    }

    @Override
    public Object findBySearchFrame(CoreBaseDAO base, List<BaseFilter> restrictions, Boolean fixedRestrictions) throws ExceptionService {
        return FinderFrame.findOne(base, restrictions);
    }

    private Produto findByCodigoAuxiliar(CoreBaseDAO base, Object codigoAuxiliar, List<BaseFilter> restrictions) throws ExceptionService {

        BaseCriteria b = BaseCriteria.create(Produto.class);
        b.and().equal("codigoAuxiliar", codigoAuxiliar);

        // Restrictions are appended to the criteria's own filter list, so they combine with the
        // codigoAuxiliar equality.
        if (restrictions != null) {
            b.getBaseFilter().getFilters().addAll(restrictions);
        }

        Produto produto = (Produto) Service.executeSearchUniqueResult(b);

        // If no product has that auxiliary code and usarIdProduto is 1, the same text is retried
        // as a primary key, so typing 15 can still find product 15. Otherwise null is returned.
        if (produto == null && StaticObjects.getOpcoesFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getUsarIdProduto() != null
                && StaticObjects.getOpcoesFaturamento().getUsarIdProduto() == 1) {

            return findByIdentificador(base, codigoAuxiliar, restrictions);
        }

        return produto;

    }

    public Produto findByIdentificador(CoreBaseDAO base, Object id, List<BaseFilter> restrictions) throws ExceptionService {
        // A non-numeric code such as ABC fails the Long parse and is reported as an
        // ExceptionService naming the code.
        try {
            return (Produto) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOProduto(), new Long(id.toString()), StaticObjects.getRepoObjects(), restrictions);
        } catch (NumberFormatException b) {
            throw new ExceptionService("Nenhum produto encontrado com o código informado:" + id);
        }
    }

}
