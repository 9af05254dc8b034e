/*
 * Lists the business-intelligence reports a user may run in a company, as BusinessIntelligenceTemp
 * rows. One HQL query selects the reports, and a loop copies each one into a temp row. The user's
 * group decides which group clause is added to the query.
 */
package com.touchcomp.basementorservice.service.impl.businessintelligence;

import com.touchcomp.basementor.model.impl.BusinessIntelligenceTemp;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceBusinessIntelligence;
import java.util.ArrayList;
import java.util.List;
import org.springframework.stereotype.Service;

@Service
public class ServiceBusinessIntelligenceImpl extends ServiceGenericEntityImpl<BusinessIntelligence> implements ServiceBusinessIntelligence {

    public ServiceBusinessIntelligenceImpl() {
        super(BusinessIntelligence.class);
    }

    /**
     * The BIs of the company (or of none) that the user's group may run: those that name no
     * group, or name the user's.
     */
    @Override
    public List<BusinessIntelligenceTemp> findBIsUsuario(Empresa empresa, Usuario usuario) {
        // The left join keeps reports that have no info row. The distinct removes the duplicates
        // that several info rows would create. Each branch below closes the open parenthesis.
        String hql = "select distinct b from BusinessIntelligence b left join b.businessIntelligenceInf i"
                + " where (b.empresa = :empresa or b.empresa is null) and (i is null or i.grupos is empty";
        // With no user, or a user with no group, only reports without group restrictions match.
        // Otherwise reports that list the user's group also match.
        List<BusinessIntelligence> bis = usuario == null || usuario.getGrupo() == null
                ? list(hql + ") order by b.descricao", "empresa", empresa)
                : list(hql + " or :grupo member of i.grupos) order by b.descricao", "empresa", empresa, "grupo", usuario.getGrupo());
        List<BusinessIntelligenceTemp> ret = new ArrayList<>();
        for (BusinessIntelligence b : bis) {
            BusinessIntelligenceTemp t = new BusinessIntelligenceTemp(b, Boolean.TRUE);
            t.setBusinessIntelligence(b);
            t.setIdentificador(b.getIdentificador());
            t.setDescricao(b.getDescricao());
            // numeroBI is widened with longValue, and null stays null.
            t.setNumeroBI(b.getNumeroBI() == null ? null : b.getNumeroBI().longValue());
            t.setObservacao(b.getObservacao());
            ret.add(t);
        }
        return ret;
    }
}
