/*
 * Binds the DAO to VersaoNFe and lists the versions still in force on the current date.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoNFe;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class VersaoNFeDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoNFe.class;
    }
    
    public Object getVersoesNFeAtivas(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        // A version counts as active when dataFinal is null or later than today. setDate binds
        // only the date part, so a version whose dataFinal is today is left out.
        Query q = s.createQuery("From VersaoNFe v where v.dataFinal is null or v.dataFinal>:dataAtual");
        q.setDate("dataAtual", new Date());
        return q.list();
    }
}
