package mentorcore.service.impl.selector;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * The choices of a selector field as the user types.
 */
public class ServiceSelector extends CoreService {

    private static final int MAXIMO = 50;

    /**
     * The records of the DAO's entity ("dao") whose property "searchField" (a path such as
     * "pessoa.nome") holds the typed "text", ignoring case; the first 50 in its order.
     */
    public List getSelectorList(CoreRequestContext request) throws ExceptionService {
        CoreBaseDAO dao = (CoreBaseDAO) request.getAttribute("dao");
        String campo = (String) request.getAttribute("searchField");
        String texto = (String) request.getAttribute("text");
        if (!campo.matches("[A-Za-z_][\\w.]*")) {
            throw new ExceptionService("Campo de pesquisa inválido: " + campo);
        }
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select e from " + dao.getVOClass().getName() + " e where upper(e." + campo + ") like :texto order by e." + campo)
                .setParameter("texto", "%" + (texto == null ? "" : texto.trim().toUpperCase()) + "%")
                .setMaxResults(MAXIMO)
                .list();
    }
}
