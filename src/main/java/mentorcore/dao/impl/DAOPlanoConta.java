package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoConta;

import mentorcore.dao.CoreBaseDAO;

public class DAOPlanoConta extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoConta.class;
    }
}
