/*
 * Reads version-control records: the scripts attached to one VersaoMentorControle, and the latest
 * VersaoMentorControle by identifier or by released version. The single-result lookups return null
 * when nothing matches.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemasTouch;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class ScriptsVersoesMentorContDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ScriptsVersoesMentorCont.class;
    }

    public List findScripts(VersaoMentorControle versao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct s from ScriptsVersoesMentorCont s where s.versaoMentorControle=:versao");
        q.setEntity("versao", versao);
        return q.list();
    }

    /**
     * Picks the entry with the highest identificador, or null when the table is empty.
     */
    public VersaoMentorControle getUltimoScript() {
        Session s = CoreBdUtil.getInstance().getSession();
        
        Query q = s.createQuery("select distinct v from VersaoMentorControle v "
                + "where v.identificador= (select max(v1.identificador) from VersaoMentorControle v1)");
        return ((VersaoMentorControle) q.uniqueResult());
    }

    /**
     * Picks a control entry whose released version has the highest VersaoMentor codigo and whose
     * database type belongs to the MENTOR_BD system.
     */
    public VersaoMentorControle getUltimoScriptVersao() {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct v from VersaoMentorControle v "
                + "inner join v.versaoDisponibilizada vd "
                + "inner join v.tipoBdVersao t "
                + "where vd.codigo= (select max(v1.codigo) from VersaoMentor v1) and "
                + "t.codigoSistema=:codigoERP");
        q.setInteger("codigoERP", EnumConstTipoSistemasTouch.MENTOR_BD.getValue());
        // Several matching rows would make uniqueResult throw, so only the first is kept. Without
        // an order by, which row comes first is not defined.
        q.setMaxResults(1);
        return ((VersaoMentorControle) q.uniqueResult());
    }
}
