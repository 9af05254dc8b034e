/*
 * Produces GradeItemComunicadoProducao lists for a product. One method delegates to the
 * GradeItemComunicadoProducao service with the product and a lot flag and treats an empty answer
 * as an error; the other builds the items itself from the product's GradeCor records and attaches
 * a manufacturing lot to each.
 */
package mentor.utilities.gradeitemcomunicadoproducao;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class GradeItemComunicadoProducaoUtilities {

    protected static final TLogger logger = TLogger.get(GradeItemComunicadoProducaoUtilities.class);

    public static List findGradesItemComunicadoProducao(Produto produto, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        try {
            // A null product short-circuits to an empty list, so the no-grades exception only
            // arises for a real product whose service result is null or empty.
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("setLote", setLote);
            List lista = (List) ServiceFactory.getGradeItemComunicadoProducaoService().execute(request, "findGradeItemComunicadoProducaoByProduto");
            if ((lista == null) || (lista.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades!");
            }
            return lista;
        } catch (ExceptionService ex) {
            GradeItemComunicadoProducaoUtilities.logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }

    /**
     * Finds every GradeCor whose produtoGrade.produto equals the product, wraps each in a new item
     * and picks its lot; no matches give an empty list, not an exception.
     */
    public static List findGradesItemComunicadoProduto(Produto produto) throws NotFoundLotesException, ExceptionService {
        List ret = new ArrayList();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto)));
        for (Object o : gr) {
            GradeItemComunicadoProducao g = new GradeItemComunicadoProducao((GradeCor) o);
            // A loteUnico of exactly 1 uses the product's single lot; null or any other value,
            // such as 0, takes the best lot for the grade in an own-stock center. A
            // NotFoundLotesException from either lookup aborts the whole list.
            if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue()));
            }
            ret.add(g);
        }
        return ret;
    }
}
