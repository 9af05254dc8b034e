package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Cost centres: finding one by name, those of the collaborators and the check of the synthetic
 * level above an analytic code.
 */
public class CentroCustoService extends Service {

    /**
     * The cost centre of that name (centroCusto); null when none.
     */
    public CentroCusto findCentroCustoNome(CoreRequestContext request) {
        return (CentroCusto) CoreBdUtil.getInstance().getSession()
                .createQuery("from CentroCusto c where upper(c.nome) = upper(:nome) order by c.codigo")
                .setParameter("nome", String.valueOf(request.getAttribute("centroCusto")).trim())
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * The cost centres some collaborator is in.
     */
    public List findCentroCustoDeColaboradores(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct cc from Colaborador c inner join c.centroCusto cc order by cc.codigo")
                .list();
    }

    /**
     * Whether the code (nine digits, three levels of three) may be registered: a first level code
     * always may; any other needs the synthetic centre of the level above.
     */
    public Boolean validarCentroCustoAnalitico(CoreRequestContext request) {
        String codigo = String.valueOf(request.getAttribute("codigo")).replaceAll("\\D", "");
        String superior;
        if (codigo.endsWith("000000")) {
            return true;
        } else if (codigo.endsWith("000")) {
            superior = codigo.substring(0, 3) + "000000";
        } else {
            superior = codigo.substring(0, 6) + "000";
        }
        Number n = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(c) from CentroCusto c where c.codigo = :codigo and c.marca = :marca")
                .setParameter("codigo", superior)
                .setParameter("marca", EnumConstSinteticoAnalitico.SINTETICO.getValue())
                .uniqueResult();
        return n.longValue() > 0;
    }
}
