/*
 * Lists the species that active exit products use, with one HQL query over products joined to
 * their species.
 */
package mentor.service.impl;

import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Product species.
 */
public class EspecieService extends Service {

    /**
     * The active species that have an active exit product (entradaSaida 1).
     */
    public List findEspeciesProdSaida(CoreRequestContext request) {
        // A single short parameter serves both active flags. Distinct keeps one row per species,
        // since many products can share one, and the result is ordered by species name.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct e from Produto p inner join p.especie e where e.ativo = :sim and p.ativo = :sim"
                        + " and p.entradaSaida = :saida order by e.nome")
                .setParameter("sim", (short) 1)
                .setParameter("saida", 1)
                .list();
    }
}
