/*
 * Finds one active RemetenteDestinatarioFrete pair, either by the sender and receiver units (and
 * optionally the payer) or by documents, state registrations and postal codes assembled into a
 * dynamic HQL query. Every lookup keeps only ativo = 1, sorts by identificador descending and caps
 * the result at one row, so when several active pairs match the highest id wins, and no match
 * gives null.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

public class DAORemetenteDestinatarioFrete extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return RemetenteDestinatarioFrete.class;
    }

    /**
     * O par remetente/destinatario ativo, ou null.
     */
    public RemetenteDestinatarioFrete findRemDestPessoaRemDest(UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario) {
        // Matching is by entity identity; with duplicate active pairs, the descending order plus
        // one row returns the highest id rather than letting uniqueResult fail.
        Query q = getSession().createQuery("from RemetenteDestinatarioFrete r where r.pessoaRemetente = :remetente"
                + " and r.pessoaDestinatario = :destinatario and r.ativo = :sim order by r.identificador desc");
        q.setEntity("remetente", remetente);
        q.setEntity("destinatario", destinatario);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (RemetenteDestinatarioFrete) q.uniqueResult();
    }

    /**
     * O par remetente/destinatario ativo do tomador, ou null.
     */
    public RemetenteDestinatarioFrete findRemDestPessoaRemDestTomador(UnidadeFatTransporte remetente, UnidadeFatTransporte destinatario, UnidadeFatCliente tomador) {
        // Like the two-party lookup, but the payer must match too, so a stored pair with no payer
        // is not returned here.
        Query q = getSession().createQuery("from RemetenteDestinatarioFrete r where r.pessoaRemetente = :remetente"
                + " and r.pessoaDestinatario = :destinatario and r.tomador = :tomador and r.ativo = :sim order by r.identificador desc");
        q.setEntity("remetente", remetente);
        q.setEntity("destinatario", destinatario);
        q.setEntity("tomador", tomador);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (RemetenteDestinatarioFrete) q.uniqueResult();
    }

    /**
     * O par ativo cujo remetente e destinatario tem o CNPJ/CPF, a inscricao estadual e o CEP dados
     * (o destinatario estrangeiro pelo seu documento no lugar do CNPJ), e cujo tomador, quando
     * informado o CNPJ dele, tem o CNPJ e a inscricao estadual dados; sem tomador informado, so um
     * par sem tomador. Valores nulos nao filtram.
     */
    public RemetenteDestinatarioFrete findRemetenteDestinatarioPorCnpjIE(String cnpjRemetente, String ieRemetente, String cepRemetente,
            String cnpjDestinatario, String ieDestinatario, String cepDestinatario, String cnpjTomador, String ieTomador, String idEstrangeiroDest) {
        // Starts from the active filter that is always present, so every later clause can begin
        // with and.
        StringBuilder hql = new StringBuilder("from RemetenteDestinatarioFrete r where r.ativo = :sim");
        if (cnpjRemetente != null) {
            hql.append(" and r.pessoaRemetente.pessoaTransporte.pessoa.complemento.cnpj = :cnpjRemetente");
        }
        if (ieRemetente != null) {
            hql.append(" and r.pessoaRemetente.inscricaoEstadual = :ieRemetente");
        }
        if (cepRemetente != null) {
            hql.append(" and r.pessoaRemetente.endereco.cep = :cepRemetente");
        }
        // A foreign receiver's passport takes priority: if both it and cnpjDestinatario are given,
        // only the passport clause is added.
        if (idEstrangeiroDest != null) {
            hql.append(" and r.pessoaDestinatario.pessoaTransporte.pessoa.complemento.passaporte = :idEstrangeiroDest");
        } else if (cnpjDestinatario != null) {
            hql.append(" and r.pessoaDestinatario.pessoaTransporte.pessoa.complemento.cnpj = :cnpjDestinatario");
        }
        if (ieDestinatario != null) {
            hql.append(" and r.pessoaDestinatario.inscricaoEstadual = :ieDestinatario");
        }
        if (cepDestinatario != null) {
            hql.append(" and r.pessoaDestinatario.endereco.cep = :cepDestinatario");
        }
        // The payer's state registration filters only when the payer CNPJ is given as well; an
        // ieTomador on its own is dropped.
        if (cnpjTomador != null) {
            hql.append(" and r.tomador.pessoa.complemento.cnpj = :cnpjTomador");
            if (ieTomador != null) {
                hql.append(" and r.tomador.pessoa.complemento.inscEst = :ieTomador");
            }
        } else {
            // Without a payer CNPJ, the pair must have no payer, so an entry stored with a payer
            // is never chosen by a call that omits it.
            hql.append(" and r.tomador is null");
        }
        hql.append(" order by r.identificador desc");
        Query q = getSession().createQuery(hql.toString());
        q.setShort("sim", (short) 1);
        // These bindings mirror the clauses above, condition for condition; an unbound or unknown
        // parameter name makes Hibernate reject the query, so both blocks must change together.
        if (cnpjRemetente != null) {
            q.setString("cnpjRemetente", cnpjRemetente);
        }
        if (ieRemetente != null) {
            q.setString("ieRemetente", ieRemetente);
        }
        if (cepRemetente != null) {
            q.setString("cepRemetente", cepRemetente);
        }
        // Same passport-over-CNPJ precedence as in the clause building.
        if (idEstrangeiroDest != null) {
            q.setString("idEstrangeiroDest", idEstrangeiroDest);
        } else if (cnpjDestinatario != null) {
            q.setString("cnpjDestinatario", cnpjDestinatario);
        }
        if (ieDestinatario != null) {
            q.setString("ieDestinatario", ieDestinatario);
        }
        if (cepDestinatario != null) {
            q.setString("cepDestinatario", cepDestinatario);
        }
        if (cnpjTomador != null) {
            q.setString("cnpjTomador", cnpjTomador);
            if (ieTomador != null) {
                q.setString("ieTomador", ieTomador);
            }
        }
        // Null filters can leave several pairs matching; the one with the highest identificador is
        // returned.
        q.setMaxResults(1);
        return (RemetenteDestinatarioFrete) q.uniqueResult();
    }
}
