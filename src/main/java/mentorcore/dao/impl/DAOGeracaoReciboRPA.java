package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;

import org.hibernate.Query;

/**
 * DAO dos recibos de pagamento a autonomos (RPA). O IRRF soma os recibos do mes do pagamento; o
 * INSS, os do mes de competencia (periodo da folha).
 */
public class DAOGeracaoReciboRPA extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return GeracaoReciboRpa.class;
    }

    private static Date[] mes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date inicio = c.getTime();
        c.add(Calendar.MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return new Date[]{inicio, c.getTime()};
    }

    /**
     * Os outros recibos do colaborador pagos no mes do pagamento ate a data dele.
     */
    public List findReciboRPSAnterior(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento) {
        Date[] mes = mes(dataPagamento);
        Query q = getSession().createQuery("from GeracaoReciboRpa r where r.colaborador = :colaborador and r.identificador <> :id"
                + " and r.dataPagamento between :inicio and :dataPagamento order by r.dataPagamento, r.identificador");
        q.setEntity("colaborador", colaborador);
        q.setLong("id", id);
        q.setTimestamp("inicio", mes[0]);
        q.setDate("dataPagamento", dataPagamento);
        return q.list();
    }

    /**
     * Os outros recibos do colaborador da mesma competencia pagos ate a data do pagamento.
     */
    public List findReciboRPSAnteriorInss(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento) {
        Date[] mes = mes(periodoFolha);
        Query q = getSession().createQuery("from GeracaoReciboRpa r where r.colaborador = :colaborador and r.identificador <> :id"
                + " and r.periodoFolha between :inicio and :fim and r.dataPagamento <= :dataPagamento order by r.dataPagamento, r.identificador");
        q.setEntity("colaborador", colaborador);
        q.setLong("id", id);
        q.setTimestamp("inicio", mes[0]);
        q.setTimestamp("fim", mes[1]);
        q.setDate("dataPagamento", dataPagamento);
        return q.list();
    }

    /**
     * Quantos outros recibos do colaborador da mesma competencia foram pagos depois da data.
     */
    public Integer existeReciboPosterior(Colaborador colaborador, Date periodoFolha, Long id, Date dataPagamento) {
        Date[] mes = mes(periodoFolha);
        Query q = getSession().createQuery("select count(r) from GeracaoReciboRpa r where r.colaborador = :colaborador and r.identificador <> :id"
                + " and r.periodoFolha between :inicio and :fim and r.dataPagamento > :dataPagamento");
        q.setEntity("colaborador", colaborador);
        q.setLong("id", id);
        q.setTimestamp("inicio", mes[0]);
        q.setTimestamp("fim", mes[1]);
        q.setDate("dataPagamento", dataPagamento);
        return ((Number) q.uniqueResult()).intValue();
    }

    /**
     * Os recibos do colaborador da competencia do mes da data.
     */
    public List getValorPorRPAAutonomo(Colaborador colaborador, Date dataInicio) {
        Date[] mes = mes(dataInicio);
        Query q = getSession().createQuery("from GeracaoReciboRpa r where r.colaborador = :colaborador"
                + " and r.periodoFolha between :inicio and :fim order by r.dataPagamento, r.identificador");
        q.setEntity("colaborador", colaborador);
        q.setTimestamp("inicio", mes[0]);
        q.setTimestamp("fim", mes[1]);
        return q.list();
    }

    /**
     * Exclui os movimentos de folha do colaborador nas aberturas que contem a data e devolve os
     * recibos ja lancados da competencia do mes da data.
     */
    public List deleteMovimentoFolhaRPA(Colaborador colaborador, Date dataInicio) {
        Query movimentos = getSession().createQuery("select m from MovimentoFolha m inner join m.aberturaPeriodo a"
                + " where m.colaborador = :colaborador and :data between a.dataInicio and a.dataFinal");
        movimentos.setEntity("colaborador", colaborador);
        movimentos.setDate("data", dataInicio);
        for (Object m : movimentos.list()) {
            getSession().delete(m);
        }
        Date[] mes = mes(dataInicio);
        Query q = getSession().createQuery("from GeracaoReciboRpa r where r.colaborador = :colaborador and r.lancado = :sim"
                + " and r.periodoFolha between :inicio and :fim");
        q.setEntity("colaborador", colaborador);
        q.setShort("sim", (short) 1);
        q.setTimestamp("inicio", mes[0]);
        q.setTimestamp("fim", mes[1]);
        return q.list();
    }
}
