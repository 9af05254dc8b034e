package mentorcore.service.impl.manutencaoativo;

import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Maintenance plans of the assets.
 */
public class ServicePlanoManutencaoAtivo extends CoreService {

    /**
     * The active plans of the asset ("ativo") controlled by the control point type
     * ("tipoPontoControle"): those a reading (coleta) of that point accumulates on.
     */
    public List<PlanoManutencaoAtivo> findPlanoManutencaoAcumulativo(CoreRequestContext request) throws ExceptionService {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from PlanoManutencaoAtivo p inner join p.ativos a"
                        + " where a.ativo = :ativo and p.tipoPontoControle = :tipoPontoControle and p.ativo = :sim")
                .setParameter("ativo", request.getAttribute("ativo"))
                .setParameter("tipoPontoControle", request.getAttribute("tipoPontoControle"))
                .setParameter("sim", (short) 1)
                .list();
    }
}
