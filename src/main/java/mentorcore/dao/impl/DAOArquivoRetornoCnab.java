/*
 * A DAO over the class voClass resolves from RetornoCnabCobranca, with one extra HQL lookup: the
 * baixa groups reached from a title's BaixaTituloAntecipado rows.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOArquivoRetornoCnab extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("RetornoCnabCobranca");
    }

    /**
     * As baixas em que o titulo foi baixado como antecipado.
     */
    public List<GrupoDeBaixa> findBaixaTitulosAntecipado(Titulo titulo) {
        // distinct keeps a group once even when several of its forms hold antecipated payoffs of
        // the same title.
        Query q = getSession().createQuery("select distinct b.grupoDeBaixaFormas.grupoDeBaixa from BaixaTituloAntecipado b"
                + " where b.titulo = :titulo");
        q.setEntity("titulo", titulo);
        return q.list();
    }
}
