/*
 * Lists users from the session ordered by id, and adds the active filter to the query text only
 * when the request asks for it.
 */
package mentor.service.impl;

import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Users of the program.
 */
public class ServiceUsuario extends Service {

    /**
     * The users, only the active ones when somenteUsuariosAtivos is 1.
     */
    public List findUsuariosAtivos(CoreRequestContext request) {
        Short somenteAtivos = (Short) request.getAttribute("somenteUsuariosAtivos");
        // A missing attribute or any value other than 1 lists every user.
        boolean filtrar = somenteAtivos != null && somenteAtivos == 1;
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Usuario u" + (filtrar ? " where u.ativo = 1" : "") + " order by u.identificador")
                .list();
    }
}
