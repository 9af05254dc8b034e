/*
 * Lists the résumés registered for one function, ordered by the person's name. Each résumé is
 * wrapped in a new, unsaved search item.
 */
package mentorcore.service.impl.rh.recrutamento;

import com.touchcomp.basementor.model.vo.CurriculoColaborador;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemBuscaCurriculo;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Search of the résumés registered for a function.
 */
public class ServiceBuscaCurriculo extends CoreService {

    /**
     * The résumés of the function ("funcao"), by name, each as a new item of the search.
     */
    public List<ItemBuscaCurriculo> buscaCurriculoPorFuncao(CoreRequestContext request) throws ExceptionService {
        Funcao funcao = request.getAttribute("funcao");
        // A null function is refused with a message before any query runs.
        if (funcao == null) {
            throw new ExceptionService("Informe a Função.");
        }
        List<CurriculoColaborador> curriculos = CoreBdUtil.getInstance().getSession()
                .createQuery("from CurriculoColaborador c where c.funcao = :funcao order by c.pessoa.nome")
                .setParameter("funcao", funcao)
                .list();
        List<ItemBuscaCurriculo> itens = new ArrayList<>();
        for (CurriculoColaborador c : curriculos) {
            // Each item is a new object that only links the résumé; nothing is persisted here.
            ItemBuscaCurriculo item = new ItemBuscaCurriculo();
            item.setCurriculoColaborador(c);
            itens.add(item);
        }
        // The list is empty when no résumé is registered for the function.
        return itens;
    }
}
