/*
 * Lists active NaturezaOperacao records linked to a given company through the empresas collection.
 * The finders differ only in their extra filter: entradaSaida values, the permitirInfSerieNota
 * flag or the modeloDocFiscal code. Every query selects distinct, so a nature joined to the
 * company more than once appears once. Each sorts by descricaoAuxiliar and returns the list typed
 * as Object.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class NaturezaOperacaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NaturezaOperacao.class;
    }

    public Object findNatOPFatEntSai(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Keeps natures whose entradaSaida is 2 or 1, the union of the values findNatFatEntrada
        // and findNatSaida select one at a time.
        Query q = s.createQuery("select distinct n  "
                + " from NaturezaOperacao n "
                + "  inner join n.empresas e "
                + " where n.ativo=:ativo "
                + " and (n.entradaSaida=:op1 or n.entradaSaida=:op2) "
                + " and e.empresa = :empresa "
                + " order by n.descricaoAuxiliar");
        q.setShort("ativo", (short) 1);
        q.setShort("op1", (short) 2);
        q.setShort("op2", (short) 1);
        // empresa is bound as an entity and matched through the join on n.empresas, so a nature
        // not listing that company is left out whatever its flags.
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatOPFatEntSaiImportXML(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Same filter as findNatOPFatEntSai, narrowed further to natures whose
        // permitirInfSerieNota equals 1.
        Query q = s.createQuery("select distinct n  "
                + " from NaturezaOperacao n "
                + "  inner join n.empresas e "
                + " where n.ativo=:ativo and("
                + "n.entradaSaida=:op1 or n.entradaSaida=:op2"
                + ") "
                + " and n.permitirInfSerieNota = :sim and e.empresa = :empresa order by n.descricaoAuxiliar");
        q.setShort("ativo", (short) 1);
        q.setShort("op1", (short) 2);
        q.setShort("op2", (short) 1);
        q.setParameter("sim", (short) 1);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatEnt(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects only entradaSaida 0, a value no other entradaSaida filter in this class asks
        // for.
        Query q = s.createQuery("select distinct n   from NaturezaOperacao n   inner join n.empresas e  where n.ativo=:ativo "
                + "and e.empresa = :empresa "
                + "and (n.entradaSaida=:op1) "
                + " order by n.descricaoAuxiliar");
        q.setShort("ativo", (short) 1);
        q.setShort("op1", (short) 0);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatSaida(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects entradaSaida 1 alone, one of the two values findNatOPFatEntSai accepts.
        Query q = s.createQuery("select distinct n  "
                + "from NaturezaOperacao n "
                + " inner join n.empresas e "
                + " where n.ativo=:ativo "
                + " and e.empresa = :empresa "
                + "and (n.entradaSaida=:op1) "
                + " order by n.descricaoAuxiliar");
        q.setShort("ativo", (short) 1);
        q.setShort("op1", (short) 1);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatFatEntrada(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects entradaSaida 2 alone, the other value findNatOPFatEntSai accepts.
        Query q = s.createQuery("select distinct n "
                + " from NaturezaOperacao n "
                + " inner join n.empresas e "
                + " where n.ativo=:ativo "
                + " and e.empresa = :empresa "
                + "and (n.entradaSaida=:op1) "
                + " order by n.descricaoAuxiliar");
        q.setShort("ativo", (short) 1);
        q.setShort("op1", (short) 2);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatNfse(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Filters on the document model code 99 instead of entradaSaida, so any entradaSaida value
        // passes; the code is bound as a string, not a number.
        Query q = s.createQuery("select distinct n  "
                + "from NaturezaOperacao n "
                + " inner join n.empresas e "
                + " where n.ativo = :ativo "
                + " and n.modeloDocFiscal.codigo = :codigo  " +
                " and e.empresa = :empresa order by n.descricaoAuxiliar");
        q.setString("codigo", "99");
        q.setShort("ativo", (short) 1);
        q.setEntity("empresa", empresa);
        return q.list();
    }

    public Object findNatOPCte(Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Same filter as findNatNfse with the document model code 57.
        Query q = s.createQuery("select distinct n "
                + " from NaturezaOperacao n "
                + " inner join n.empresas e "
                + " where n.ativo = :ativo "
                + " and n.modeloDocFiscal.codigo = :codigo  " +
                " and e.empresa = :empresa order by n.descricaoAuxiliar");
        q.setString("codigo", "57");
        q.setShort("ativo", (short) 1);
        q.setEntity("empresa", empresa);
        return q.list();
    }

}
