/*
 * Builds a position report for made-to-order production orders, with one row per subdivision. Each
 * row holds order and product data, planned hours, the hours recorded in production events, and
 * the hours the cell has planned from a base date up to the subdivision's planned close. getOS
 * loads the orders as entities, using the same optional filters as the cost report. processarOs
 * walks each order's subdivisions and runs two HQL sum queries for each one. ordenarRelatorio then
 * sorts the rows by order code and subdivision number.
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

class UtilGerarRelatorioPosOS {

    public Collection processarGradesPedidosPeriodoSitPedido(Date dataBase, Short exibirSomentOsAberto, Short filtraOS, Long codInicial, Long codFinal) throws ExceptionService, ExceptionDatabase {
        Collection res = getOS(exibirSomentOsAberto, filtraOS, codInicial, codFinal);
        res = processarOs(res, dataBase);
        res = ordenarRelatorio(res);

        return res;
    }

    private Collection getOS(Short exibirSomentOsAberto, Short filtraOS, Long codInicial, Long codFinal) throws ExceptionDatabase {

        Session ses = CoreBdUtil.getInstance().getSession();
        Criteria c = ses.createCriteria(DAOFactory.getInstance().getOrdemServicoProdSobEncDAO().getVOClass());

        if (filtraOS != null && filtraOS == (short) 1) {
            c.add(Restrictions.between("identificador", codInicial, codFinal));
        }

        if (exibirSomentOsAberto != null && exibirSomentOsAberto == (short) 1) {
            c.add(Restrictions.isNull("dataFechamento"));
        }

        // Returns the entities without any ordering; the rows are sorted later, in
        // ordenarRelatorio.
        return c.list();
    }

    private Collection processarOs(Collection res, Date dataBase) {
        List result = new LinkedList();

        for (Object o : res) {
            OrdemServicoProdSobEnc enc = (OrdemServicoProdSobEnc) o;
            // An order with no subdivisions adds no rows. Each subdivision gets a new map that
            // repeats the order's fields.
            for (SubdivisaoOSProdSobEnc s : enc.getSubDivisoesOS()) {
                HashMap h = new HashMap<>();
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

                // Runs two queries for each subdivision, so the number of queries grows with the
                // number of subdivisions.
                h.put("HORAS_APONTADAS", getHorasApontadas(s));
                h.put("HORAS_DISPONIVEIS", getHorasDisponiveis(s, dataBase));
                result.add(h);
            }
        }

        return result;
    }

    /**
     * Sums horaEvento over the subdivision's events whose tipoEvento has tiposFixos 0. A
     * subdivision with no events gets a null sum, which becomes 0.0.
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
     * Sums numHoras from planning day entries with tipoTempo 1, for days from base to the
     * subdivision's planned close, both included, in plans that contain the subdivision's cell. If
     * base falls after the planned close, the range is empty and the result is 0.0.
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
     * Copies the rows into an ArrayList and sorts it, leaving the input as it was. CODIGO_OS is
     * compared as a Long and SUB_OS as a Short. For example, pairs (7,2), (5,3) and (7,1) end up
     * as (5,3), (7,1), (7,2).
     */
    private Collection ordenarRelatorio(Collection res) {
        List ordenado = new ArrayList(res);
        Collections.sort(ordenado, new Comparator() {
            //ordena por OS e depois pela sub-OS
            @Override
            public int compare(Object o1, Object o2) {
                HashMap h1 = (HashMap) o1;
                HashMap h2 = (HashMap) o2;
                Long codOS1 = (Long) h1.get("CODIGO_OS");
                Long codOS2 = (Long) h2.get("CODIGO_OS");
                Short subOs1 = (Short) h1.get("SUB_OS");
                Short subOs2 = (Short) h2.get("SUB_OS");
                if (codOS1.compareTo(codOS2) != 0) {
                    return codOS1.compareTo(codOS2);
                } else {
                    return subOs1.compareTo(subOs2);
                }
            }
        });

        return ordenado;
    }
}
