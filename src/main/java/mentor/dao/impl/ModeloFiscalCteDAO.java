/*
 * Finds the active CTe fiscal models that fit a nature of operation, origin, destination and payer
 * state, person category, operation type and company.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;

public class ModeloFiscalCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModeloFiscalCte.class;
    }

    public List procurarModelosFiscaisCTE(
            NaturezaOperacao naturezaOperacao,
            UnidadeFederativa ufOrigem,
            UnidadeFederativa ufDestino,
            UnidadeFederativa ufTomador,
            CategoriaPessoa catPessoa,
            TipoOperacaoCte tp,
            Empresa emp
    ) throws ExceptionDatabase {
        // Each inner join over a collection requires the model to list the matching tomador,
        // origem and destino state and to include emp among its empresas. A model missing any of
        // these is left out. The joins can repeat a model once per matching row, which select
        // distinct collapses. Only models with ativo = 1, via :sim, qualify. An empty list means
        // none matched.
        Session s = CoreBdUtil.getInstance().getSession();
        final String hql = "select distinct m"
                + " from ModeloFiscalCte m"
                + " inner join m.unidadeFederativasTomador tomador"
                + " inner join m.unidadeFederativas origem"
                + " inner join m.unidadeFederativasDest dest"
                + " inner join m.empresas e"
                + " where m.ativo = :sim "
                + " and m.naturezaOperacao = :naturezaOperacao"
                + " and tomador = :ufTomador"
                + " and origem = :ufOrigem"
                + " and dest = :ufDest"
                + " and m.categoriaPessoa = :catPessoa"
                + " and m.tipoOperacaoCte =:tp"
                + " and e = :emp";

        Query q = s.createQuery(hql);
        q.setEntity("naturezaOperacao", naturezaOperacao);
        q.setEntity("emp", emp);
        q.setEntity("ufTomador", ufTomador);
        q.setEntity("ufOrigem", ufOrigem);
        q.setEntity("tp", tp);
        q.setEntity("ufDest", ufDestino);
        q.setShort("sim", (short) 1);
        q.setEntity("catPessoa", catPessoa);
        List modelos = q.list();
        return modelos;
    }

}
