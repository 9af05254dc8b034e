/*
 * Builds the rows of a report on production orders that have no closing date, one row per
 * subdivision of each order. Orders are loaded through a Hibernate Criteria query, and each
 * subdivision becomes a HashMap row. Each row takes two HQL sums: hours booked on the subdivision,
 * and planned working hours of its cell. The rows are then sorted. Every query uses the session
 * returned by CoreBdUtil, so the method must run where that session is open.
 */
package mentor.service.impl.ordemservicoprodsobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.DAOFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

class UtilGerarRelatorioPosOSCelula {

    /**
     * Runs load, expand and sort in that order and returns a list of HashMap rows. filtrarCelula
     * is unboxed for the comparison, so it must not be null. The cell bounds are read only when it
     * equals 1.
     */
    public Collection processarGradesPedidosPeriodoSitPedido(Date dataBase, Short filtrarCelula, Long celulaInicial, Long celulaFinal) throws ExceptionService, ExceptionDatabase {
        Collection res = getOS();
        res = processarOs(res, dataBase, filtrarCelula, celulaInicial, celulaFinal);
        res = ordenarRelatorio(res);
        return res;
    }

    /**
     * Returns every order whose dataFechamento is null, with no other restriction. The date and
     * cell arguments are applied later, in memory.
     */
    private Collection getOS() throws ExceptionDatabase {
        Session ses = CoreBdUtil.getInstance().getSession();
        Criteria c = ses.createCriteria(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().getVOClass());
        c.add(Restrictions.isNull("dataFechamento"));
        return c.list();
    }

    /**
     * An order with three subdivisions inside the cell range gives three rows, and each repeats
     * the order-level fields. The cell range is inclusive: bounds 3 and 5 keep cells 3, 4 and 5.
     * Each row adds two database queries.
     */
    private Collection processarOs(Collection res, Date dataBase, Short filtrarCelula, Long celulaInicial, Long celulaFinal) {
        List result = new LinkedList();
        for (Object o : res) {
            OrdemServicoProdSobEnc enc = (OrdemServicoProdSobEnc) o;
            for (SubdivisaoOSProdSobEnc s : enc.getSubDivisoesOS()) {
                // without the cell filter every subdivision is included
                if ((filtrarCelula != 1)
                        || ((s.getFaseProdutiva().getCelulaProdutiva().getIdentificador() >= celulaInicial) && ((s.getFaseProdutiva().getCelulaProdutiva().getIdentificador() <= celulaFinal)))) {
                    HashMap h = new HashMap();
                    h.put("CODIGO_OS", enc.getCodigo());
                    h.put("ID_PRODUTO", enc.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                    h.put("CODIGO_AUXILIAR", enc.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar());
                    h.put("PRODUTO", enc.getGradeCor().getProdutoGrade().getProduto().getNome());
                    h.put("COR", enc.getGradeCor().getCor().getNome());
                    h.put("DATA_INICIO_PROD_OS", enc.getDataPrevInicio());
                    h.put("DATA_PREV_FECH_OS", enc.getDataPrevFechamento());
                    h.put("DATA_FECH_OS", enc.getDataFechamento());
                    h.put("SUB_OS", s.getNrOrdem());
                    h.put("DATA_PREV_FECH_SUBOS", s.getDataPrevFechamento());
                    h.put("DATA_FECH", s.getDataFechamento());
                    h.put("ID_CELULA", s.getFaseProdutiva().getCelulaProdutiva().getIdentificador());
                    h.put("CELULA", s.getFaseProdutiva().getCelulaProdutiva().getDescricao());
                    h.put("HORAS_PREV_SUBOS", s.getHorasPrevistas());
                    h.put("HORAS_APONTADAS", getHorasApontadas(s));
                    h.put("HORAS_DISPONIVEIS", getHorasDisponiveis(s, dataBase));
                    result.add(h);
                }
            }
        }
        return result;
    }

    /**
     * Sums horaEvento over the subdivision's events whose event type has tiposFixos equal to 0.
     * SUM yields null when no event matches, and that is turned into 0.0 so the row never holds
     * null.
     */
    private Object getHorasApontadas(SubdivisaoOSProdSobEnc s) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select sum(evt.horaEvento) from  EventoOsProdSobEnc evt where evt.subdivisaoOSProdSobEnc = :sub and evt.tipoEvento.tiposFixos=:producao");
        q.setEntity("sub", s);
        q.setInteger("producao", 0);
        Double d = (Double) q.uniqueResult();
        if (d == null) {
            d = 0.0;
        }
        return d;
    }

    /**
     * Sums numHoras of planning-day hour entries with tipoTempo 1, for plans that include the
     * subdivision's cell. It counts days from the base date through the subdivision's predicted
     * closing date, both inclusive and compared as dates only. If the closing date is before the
     * base date, nothing matches and 0.0 is returned.
     */
    private Object getHorasDisponiveis(SubdivisaoOSProdSobEnc s, Date base) {
        Session ses = CoreBdUtil.getInstance().getSession();
        Query q = ses.createQuery("select sum(d.numHoras) from  DiaPlanejTempoTrabalhoPCPHor d inner join d.diaPlanejTempoTrabPCP dp inner join dp.planejTempoTrabalhoPCP p inner join p.celulasProdutivas c where dp.dia >= :base and dp.dia<=:fech and c = :celula and d.tipoTempo=:producao");
        q.setDate("base", base);
        q.setDate("fech", s.getDataPrevFechamento());
        q.setEntity("celula", s.getFaseProdutiva().getCelulaProdutiva());
        q.setInteger("producao", 1);
        Double d = (Double) q.uniqueResult();
        if (d == null) {
            d = 0.0;
        }
        return d;
    }

    /**
     * Sorts a copy of the rows by cell description, then order code, then subdivision number. For
     * example, rows (B, 12, 2), (B, 12, 1) and (A, 15, 1) come out as A/15/1, B/12/1, B/12/2. All
     * three keys must be non-null in every row, and of the cast types, or the sort throws.
     */
    private Collection ordenarRelatorio(Collection res) {
        List sorted = new ArrayList(res);
        Collections.sort(sorted, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                HashMap h1 = (HashMap) o1;
                HashMap h2 = (HashMap) o2;
                String cel1 = (String) h1.get("CELULA");
                String cel2 = (String) h2.get("CELULA");
                Long codOS1 = (Long) h1.get("CODIGO_OS");
                Long codOS2 = (Long) h2.get("CODIGO_OS");
                Short subOs1 = (Short) h1.get("SUB_OS");
                Short subOs2 = (Short) h2.get("SUB_OS");

                if (cel1.compareTo(cel2) != 0) {
                    return cel1.compareTo(cel2);
                }
                if (codOS1.compareTo(codOS2) != 0) {
                    return codOS1.compareTo(codOS2);
                }
                return subOs1.compareTo(subOs2);
            }
        });
        return sorted;
    }
}
