/*
 * A base DAO whose value-object class voClass resolves from PlanoConta.
 */
package mentorcore.dao.impl;

import mentorcore.dao.CoreBaseDAO;

public class DAOPlanoConta extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("PlanoConta");
    }
}
