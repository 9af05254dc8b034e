package mentor.service.impl;

import com.touchcomp.basementortools.tools.date.ToolDate;
import java.util.Date;
import java.util.List;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Layout versions of the NF-e.
 */
public class VersaoNFeService extends Service {

    /**
     * The versions still in use: without an end date or ending today or later.
     */
    public List pesquisarVersoesNFeAtivas(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from VersaoNFe v where v.dataFinal is null or v.dataFinal >= :hoje order by v.codigo")
                .setParameter("hoje", ToolDate.dataSemHora(new Date()))
                .list();
    }
}
