/*
 * DAO of UnidadeFatTransporte that also finds a person's active billing units by CNPJ/CPF. The
 * query walks from each unit to its transport person, the person, and the person's complement, and
 * returns the matches ordered by identifier.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAOUnidadeFatTransporte extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return UnidadeFatTransporte.class;
    }

    /**
     * As unidades de faturamento ativas das pessoas de transporte com o CNPJ/CPF.
     */
    public List findUnidadeFatTransporteCNPJ(String cnpj) {
        // The dotted path makes Hibernate join the three associations, so a unit with any missing
        // link in that chain never matches.
        Query q = getSession().createQuery("from UnidadeFatTransporte u where u.pessoaTransporte.pessoa.complemento.cnpj = :cnpj"
                + " and u.ativo = :sim order by u.identificador");
        q.setString("cnpj", cnpj);
        // The active flag is compared as the short 1; units stored with any other value are left
        // out.
        q.setShort("sim", (short) 1);
        return q.list();
    }
}
