/*
 * Lists agronomic prescriptions page by page for a report. getReceitasListagem repeats one HQL
 * query with a moving first-result offset and page size nrReceitas. It collects each page's list
 * of alias maps into an outer list until a page comes back empty.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ReceitaAgronomica;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ReceitaAgronomicaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ReceitaAgronomica.class;
    }

    public List getReceitasListagem(Long nrInicial, Long nrFinal, Date dataIn, Date dataFim, Integer nrReceitas, Integer listarReceitas,
                                    Long tecIni, Long tecFin) {
        Session s = CoreBdUtil.getInstance().getSession();
        int count = 0;
        List result = new ArrayList();
        List retorno = new ArrayList();
        do {
            // Filters by prescription number range, registration date range and the single
            // technician id tecIni; each row maps prescription, invoice, client and technician
            // fields under the aliases in the select.
            String hql = "select r.cancelada as cancelada,r.numeroReceita as numeroReceita,"
                    + "r.notaPropria.numeroNota as numeroNota,r.notaPropria.serie as serieNota, "
                    + "r.notaPropria.unidadeFatCliente.cliente.pessoa.nome as cliente, "
                    + "r.notaPropria.unidadeFatCliente.cliente.pessoa.endereco.cidade.descricao as cidade, "
                    + "r.notaPropria.unidadeFatCliente.cliente.pessoa.complemento.cnpj as cnpj, "
                    + "r.notaPropria.dataEmissaoNota as dataEmissao ,r.tecnicoAgricola.pessoa.nome as tecnico  "
                    + "from ReceitaAgronomica r where r.numeroReceita between :nrIn and :nrFim and "
                    + "r.dataCadastro between :dataIn and :dataFim and r.tecnicoAgricola.identificador = :tecIni ";
            // listarReceitas 0 keeps non-cancelled prescriptions (cancelada null or not 1), 1
            // keeps only cancelled ones, and any other value applies no cancel filter; a null
            // value throws on unboxing.
            if (listarReceitas == 0)
                hql += " and (r.cancelada is null or r.cancelada <> 1) ";
            else if (listarReceitas == 1)
                hql += " and r.cancelada= 1 ";
            hql += " order by r.numeroReceita ";
            Query q = s.createQuery(hql);
            q.setMaxResults(nrReceitas);
            q.setLong("nrIn", nrInicial);
            q.setLong("nrFim", nrFinal);
            q.setDate("dataIn", dataIn);
            q.setDate("dataFim", dataFim);
            q.setLong("tecIni", tecIni);
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            // Offsets advance by nrReceitas, e.g. with 50 the pages start at 0, 50 and 100;
            // ordering by numeroReceita gives the pages a fixed sequence.
            q.setFirstResult(count);
            result = q.list();
            // The final empty page is added as well, so the returned list ends with an empty list.
            retorno.add(result);
            count += nrReceitas.intValue();
        } while ((result != null) && (!result.isEmpty()));
        return retorno;
    }

}
