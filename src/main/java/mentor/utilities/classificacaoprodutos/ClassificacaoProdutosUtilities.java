/*
 * Resolves a ClassificacaoProdutos either through the interactive finder or by a criteria query on
 * identificador. It rejects records marked SINTETICA and initializes accepted ones to depth 1
 * before returning them.
 */
package mentor.utilities.classificacaoprodutos;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.classificacaoprodutos.exceptions.ClassProdutosNotFoundException;
import mentor.utilities.classificacaoprodutos.exceptions.ClassProdutosSinteticaException;

import mentorcore.exceptions.ExceptionService;

public class ClassificacaoProdutosUtilities {

    public static ClassificacaoProdutos findClassificacaoProdutos(final Long identificador)
            throws ClassProdutosNotFoundException, ExceptionService, ClassProdutosSinteticaException {
        ClassificacaoProdutos pcg = null;
        boolean show = false;
        // Zero and negative ids are treated like null and open the finder instead of running a
        // query.
        if (identificador == null || identificador <= 0) {
            pcg = (ClassificacaoProdutos) FinderFrame.findOne(DAOFactory.getInstance().getClassificacaoProdutosDAO());
        } else {
            List lista = null;
            try {
                // Uses a criteria query rather than a primary-key lookup, so an empty result list
                // means no record exists for that id.
                lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClassificacaoProdutosDAO(), "identificador", identificador, 0, null, true);
            } catch (ExceptionService ex) {
                // Rewrapped with a user-facing message while keeping the original exception as the
                // cause.
                throw new ExceptionService("Erro ao pesquisar a Classificação de Produtos.", ex);
            }
            if (lista.size() > 0) {
                // If the query returns several matches, only the first is used.
                pcg = (ClassificacaoProdutos) lista.get(0);
            } else {
                show = true;
            }
        }
        // show is set only on the lookup path, so cancelling the finder leaves pcg null and
        // returns null.
        if (pcg == null && show) {
            throw new ClassProdutosNotFoundException("Classificação de Produtos não encontrado.");
        } else if (pcg == null) {
            return null;
        } else if (pcg.getMarca() == ClassificacaoProdutosConstants.SINTETICA) {
            // Reached only for a non-null record, so a cancelled finder never calls getMarca; a
            // marca of 1 (analítica) passes, while 0 (sintética) throws.
            throw new ClassProdutosSinteticaException("Classificação de Produtos não pode ser Sintético!");
        }
        // Runs only for a non-null, non-sintética record.
        Service.initialize(DAOFactory.getInstance().getClassificacaoProdutosDAO(), pcg, Integer.valueOf(1));
        return pcg;
    }
}
