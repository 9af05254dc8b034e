/*
 * Reads receipt items (ItemCupomFiscal) and builds a per-printer tax summary from them.
 * getDadosLivroFiscalReducaoZ runs one grouped HQL aggregate over the items. For each grouped row
 * it then calls the private find helpers, which turn the raw identifiers into the matching
 * taxation, CFOP and incidence entities. Every method takes its session from CoreBdUtil at call
 * time. findItemCupomFiscal is a separate lookup of all items of one receipt.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.TributacaoItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ItemCupomFiscalDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ItemCupomFiscal.class;
    }

    public List getDadosLivroFiscalReducaoZ(Date data, Date dataFinal, ImpressoraFiscal impressora) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Sums bases and values for each distinct combination of ICMS rate, CFOP, the three
        // incidences, taxation type and PIS/COFINS rates. Only items on the given printer are
        // counted, and only if neither the item nor its receipt is cancelled. The receipt's issue
        // date must fall between the two bounds, inclusive.
        Query q = s.createQuery("select sum(i.bcICMS) as BC_ICMS, sum(i.bcISS) as BC_ISS, sum(i.vrICMS) as VALOR_ICMS, sum(i.valorFinal) as VALOR_TOTAL, "
                + " sum(i.vrPis) as VALOR_PIS, sum(i.vrCofins) as VALOR_COFINS, sum(i.bcPis) as BC_PIS, sum(i.bcCofins) as BC_COFINS, "
                + " i.cfop.identificador as ID_CFOP, i.incidenciaIcms.identificador as ID_INC_ICMS, i.incidenciaIpi.identificador as ID_INC_IPI, i.tipoTributacaoItemCPFiscal.identificador as ID_TIPO_TRIBUTACAO, i.incidPisCofins.identificador as ID_INC_PIS_COFINS, "
                + "i.aliquotaICMS as ALIQUOTA_ICMS, i.aliqPis as ALIQUOTA_PIS, i.aliqCofins as ALIQUOTA_COFINS "
                + " from ItemCupomFiscal i "
                + " where i.cupomFiscal.cupom.dataEmissao between :dataIn and :dataFim "
                + " and i.cupomFiscal.cupom.impressoraFiscal = :impressora and i.cancelado = :itemCancelado and i.cupomFiscal.cancelado = :cupomCancelado "
                + "group by i.aliquotaICMS, i.cfop.identificador, i.incidenciaIcms.identificador, i.incidenciaIpi.identificador, i.tipoTributacaoItemCPFiscal.identificador, i.incidPisCofins.identificador, i.aliqPis, i.aliqCofins");
        // setDate binds these as SQL DATE values, so any time of day in the arguments is dropped.
        q.setDate("dataIn", data);
        q.setDate("dataFim", dataFinal);
        q.setEntity("impressora", impressora);
        // Both cancel flags must equal 0 for an item to be counted.
        q.setShort("itemCancelado", (short) 0);
        q.setShort("cupomCancelado", (short) 0);
        // Each row comes back as a map keyed by the aliases above, such as BC_ICMS and ID_CFOP.
        // The loop below casts each map to HashMap and extends it in place.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List r = q.list();
        List result = new ArrayList();
        for (Object o : r) {
            HashMap h = (HashMap) o;
            Long idTipoTributacao = (Long) h.get("ID_TIPO_TRIBUTACAO");
            Long idIncidenciaIpi = (Long) h.get("ID_INC_IPI");
            Long idIncidenciaIcms = (Long) h.get("ID_INC_ICMS");
            Long idIncidenciaPisCofins = (Long) h.get("ID_INC_PIS_COFINS");
            Long idCfop = (Long) h.get("ID_CFOP");
            // Adds the loaded entities under new keys beside the raw ids. For a row with ID_CFOP
            // 5, the CFOP key holds the Cfop whose identificador is 5, or null if there is none.
            h.put("TRIB_ITEM", findTributacaoItemPorTipoTributacao(idTipoTributacao));
            h.put("CFOP", findCfop(idCfop));
            h.put("INCIDENCIA_IPI", findIncidenciaIpi(idIncidenciaIpi));
            // Only the ICMS and PIS/COFINS ids are tested for null, and a missing one gives a null
            // entry instead of a query. The other three lookups pass their ids to setLong, which
            // unboxes them, so those ids must not be null.
            h.put("INCIDENCIA_ICMS", (idIncidenciaIcms != null ? findIncidenciaIcms(idIncidenciaIcms) : null));
            h.put("INCIDENCIA_PIS_COFINS", (idIncidenciaPisCofins != null ? findIncidenciaPisCofins(idIncidenciaPisCofins) : null));
            result.add(h);
        }
        return result;
    }

    /**
     * Returns the first TributacaoItem linked to the given taxation type id, or null when none
     * matches. The query has no ordering, so if several match, which one comes first is not fixed.
     */
    private Object findTributacaoItemPorTipoTributacao(Long idTipoTributacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from TributacaoItem t where t.tipoTributacaoItemCpFiscal.identificador = :idTipoTributacao");
        q.setLong("idTipoTributacao", idTipoTributacao);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (TributacaoItem) dados.get(0);
        }
        return null;
    }

    /**
     * Loads the Cfop with this identificador, or null if it is absent. The id must be non-null
     * because setLong takes a primitive.
     */
    private Object findCfop(Long idCfop) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Cfop t where t.identificador = :idCfop");
        q.setLong("idCfop", idCfop);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (Cfop) dados.get(0);
        }
        return null;
    }

    /**
     * Same first-match-or-null lookup, here for IncidenciaIpi by identificador.
     */
    private Object findIncidenciaIpi(Long idIncidenciaIpi) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaIpi t where t.identificador = :idIncidenciaIpi");
        q.setLong("idIncidenciaIpi", idIncidenciaIpi);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaIpi) dados.get(0);
        }
        return null;
    }

    /**
     * Called only with a non-null id and returns the IncidenciaIcms or null.
     */
    private Object findIncidenciaIcms(Long idIncidenciaIcms) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaIcms t where t.identificador = :idIncidenciaIcms");
        q.setLong("idIncidenciaIcms", idIncidenciaIcms);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaIcms) dados.get(0);
        }
        return null;
    }

    /**
     * Called only with a non-null id and returns the IncidenciaPisCofins or null.
     */
    private Object findIncidenciaPisCofins(Long idIncidenciaPisCofins) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from IncidenciaPisCofins t where t.identificador = :idIncidenciaPisCofins");
        q.setLong("idIncidenciaPisCofins", idIncidenciaPisCofins);
        List dados = q.list();
        if (dados != null && !dados.isEmpty()) {
            return (IncidenciaPisCofins) dados.get(0);
        }
        return null;
    }

    /**
     * Lists every item whose receipt has the given identificador. An unknown id gives an empty
     * list.
     */
    public List findItemCupomFiscal(Long idCupomFiscal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM ItemCupomFiscal i WHERE i.cupomFiscal.identificador = :idCupomFiscal");
        q.setLong("idCupomFiscal", idCupomFiscal);
        return q.list();
    }


}
