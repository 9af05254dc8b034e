/*
 * Selects one driver's transport documents within a date range that are not yet linked to a
 * productivity bonus calculation. Each of the seven finders builds an HQL string, appends an
 * optional OR-group over the given operation types, and then binds the dates, the driver and the
 * type entities under matching names. The CTe finders differ only in which date they test (invoice
 * generation, manifest planned departure or CTe emission), and they also require one of four fixed
 * situation codes. The Rps and PreRpsTransporte finders test the emission date or the invoice date
 * and require a positive NFS-e number.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOCalcPremioProdTransp extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CalcPremioProdTransp.class;
    }

    /**
     * Filters on the emission date of the invoice generation reached through faturaCte. The left
     * join with "cc is null" keeps only CTes that have no bonus calculation link, and distinct
     * removes the duplicates the joins produce.
     */
    public List<Cte> findCTeProdutividadeDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c from Cte c left join c.cteCalcPremioProdTransp cc "
                + "inner join c.faturaCte f where f.tipoOperacaoGeracaoFatur."
                + "geracaoFaturamento.dataEmissao between :dataIn and :dataFim "
                + "and c.conjuntoTransportador.motorista= :motorista "
                + " and cc is null and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or "
                + "c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4)  ";
        // Placeholders are numbered from 1 to match the binding loop below. For two types this
        // appends " and (c.tipoOperacaoFrete = :tipo1 or c.tipoOperacaoFrete = :tipo2". An empty
        // list adds no type filter, and a null list fails on size().
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        // Closes the group opened when i == 1, so it must run only when that branch ran.
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        // setDate binds only the date part, so "between" takes both bounds as inclusive whole
        // days.
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        // The four situation codes are fixed strings bound to codSit1 through codSit4. A CTe
        // passes if its situacaoDocumento codigo equals any one of them.
        q.setString("codSit1", "00");
        q.setString("codSit2", "01");
        q.setString("codSit3", "06");
        q.setString("codSit4", "07");

        int cont = 1;
        // Each element is cast to TipoOperacao, so any other element type raises
        // ClassCastException. cont must advance in the same order as i above so the names line up.
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();



        return ctes;
    }

    /**
     * Starts from ManifestoCte, so only CTes that appear in a manifest are found. The planned
     * departure is cast to a date so its time of day does not affect the range test.
     */
    public List<Cte> findCTeProdutividadeDataManifesto(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c from ManifestoCte m inner join m.cte c left join c.cteCalcPremioProdTransp cc "
                + "where cast(m.dataPrevisaoSaida as date) between :dataIn and :dataFim and c.conjuntoTransportador.motorista= :motorista "
                + "and cc is null and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or "
                + "c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4)  ";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        q.setString("codSit1", "00");
        q.setString("codSit2", "01");
        q.setString("codSit3", "06");
        q.setString("codSit4", "07");
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }

    /**
     * Tests the CTe's own emission date. Otherwise it matches the invoice and manifest variants,
     * including the type group and the situation codes.
     */
    public List<Cte> findCTeProdutividadeDataCte(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c from Cte c left join c.cteCalcPremioProdTransp cc where c.dataEmissao between :dataIn and :dataFim "
                + "and c.conjuntoTransportador.motorista= :motorista "
                + "and cc is null and (c.situacaoDocumento.codigo = :codSit1 or c.situacaoDocumento.codigo = :codSit2 or "
                + "c.situacaoDocumento.codigo = :codSit3 or c.situacaoDocumento.codigo = :codSit4) ";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacaoFrete = :tipo" + i;
            } else {
                hql += " or c.tipoOperacaoFrete = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        q.setString("codSit1", "00");
        q.setString("codSit2", "01");
        q.setString("codSit3", "06");
        q.setString("codSit4", "07");
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }

    /**
     * Driver and operation type come from the linked PreRpsTransporte, not from the Rps itself.
     * "rr is null" excludes Rps already tied to a calculation, and numeroNFse>0 keeps only Rps
     * that have an NFS-e number.
     */
    public List<Rps> findRpsProdutividadeDataEmissao(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct r from Rps r left join r.rpsCalcPremioProdTransp rr inner join r.preRpsTransporte c where r.dataEmissao between :dataIn and :dataFim and rr is null "
                + " and c.conjuntoTransportador.motorista= :motorista and r.numeroNFse>0";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }

    /**
     * Same as findRpsProdutividadeDataEmissao, but the range is tested on the invoice generation
     * date reached through r.faturaCte.
     */
    public List<Rps> findRpsProdutividadeDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct r from Rps r left join r.rpsCalcPremioProdTransp rr inner join r.preRpsTransporte c where r.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.dataEmissao between :dataIn and :dataFim"
                + " and rr is null and c.conjuntoTransportador.motorista= :motorista and r.numeroNFse>0";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }

    /**
     * Returns PreRpsTransporte records instead of Rps. The dates and the NFS-e number are checked
     * on the Rps, while the missing-calculation test uses the pre-RPS's own link, so a pre-RPS
     * with several qualifying Rps appears once.
     */
    public List<PreRpsTransporte> findPreRpsProdutividadeDataEmissao(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c from Rps r inner join r.preRpsTransporte c left join c.preRpsCalcPremioProdTransp cc "
                + "where r.dataEmissao between :dataIn and :dataFim and cc is null "
                + "and c.conjuntoTransportador.motorista= :motorista and r.numeroNFse>0";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }

    /**
     * Invoice-date counterpart of findPreRpsProdutividadeDataEmissao, with the same joins and the
     * same type group on c.tipoOperacao.
     */
    public List<PreRpsTransporte> findPreRpsProdutividadeDataFatura(Date dataInicial, Date dataFinal, List tipoOperacao, Motorista motorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct c from Rps r inner join r.preRpsTransporte c left join c.preRpsCalcPremioProdTransp cc where r.faturaCte.tipoOperacaoGeracaoFatur.geracaoFaturamento.dataEmissao between :dataIn and :dataFim and cc is null "
                + " and c.conjuntoTransportador.motorista= :motorista and r.numeroNFse>0";
        for (int i = 1; i <= tipoOperacao.size(); i++) {
            if (i == 1) {
                hql += " and (c.tipoOperacao = :tipo" + i;
            } else {
                hql += " or c.tipoOperacao = :tipo" + i;
            }
        }
        if (!tipoOperacao.isEmpty()) {
            hql += ")";
        }
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("motorista", motorista);
        int cont = 1;
        for (Object ob : tipoOperacao) {
            TipoOperacao t = (TipoOperacao) ob;
            q.setEntity("tipo" + cont, t);
            cont++;
        }
        List ctes = q.list();
        return ctes;
    }
}
