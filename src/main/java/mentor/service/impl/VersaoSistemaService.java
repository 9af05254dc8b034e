/*
 * Picks program versions by whether dataFinal is set: the highest closed version and the lowest
 * open one. Each query orders by codigo and then versaoPatch, so the patch number breaks ties
 * within a code.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.VersaoMentor;
import mentor.service.Service;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Versions of the program: the last one closed (with an end date) and the next one still open.
 */
public class VersaoSistemaService extends Service {

    /**
     * Descending order with a single row gives the newest closed version, or null when no version
     * is closed.
     */
    public VersaoMentor findUltimaVersaoFechada(CoreRequestContext request) {
        return (VersaoMentor) CoreBdUtil.getInstance().getSession()
                .createQuery("from VersaoMentor v where v.dataFinal is not null order by v.codigo desc, v.versaoPatch desc")
                .setMaxResults(1)
                .uniqueResult();
    }

    /**
     * Ascending order gives the earliest open version, or null when every version has an end date.
     */
    public VersaoMentor findProximaVersao(CoreRequestContext request) {
        return (VersaoMentor) CoreBdUtil.getInstance().getSession()
                .createQuery("from VersaoMentor v where v.dataFinal is null order by v.codigo, v.versaoPatch")
                .setMaxResults(1)
                .uniqueResult();
    }
}
