/*
 * Deletes the SaldoContaAno rows whose base date falls in the given year, within its own
 * transaction, and returns how many were removed.
 */
package mentorcore.dao.impl;

import java.util.Calendar;
import java.util.Date;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class DAOSaldoContaAno extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return voClass("SaldoContaAno");
    }

    /**
     * Exclui os saldos anuais com data base no ano; devolve quantos foram excluidos.
     */
    public int deleteSaldosAnuais(Long ano) throws ExceptionDatabase {
        Session s = getSession();
        Transaction t = s.beginTransaction();
        try {
            Calendar c = Calendar.getInstance();
            // clear() zeroes every field, time of day included, so the bounds are midnight of
            // January 1 of ano and, after the add, of ano + 1. Year N therefore covers January 1
            // of N up to but not including January 1 of N + 1.
            c.clear();
            c.set(ano.intValue(), Calendar.JANUARY, 1);
            Date inicio = c.getTime();
            c.add(Calendar.YEAR, 1);
            int count = s.createQuery("delete from SaldoContaAno s where s.dataBase >= :inicio and s.dataBase < :fim")
                    .setParameter("inicio", inicio)
                    .setParameter("fim", c.getTime())
                    .executeUpdate();
            t.commit();
            return count;
        } catch (HibernateException e) {
            // The rollback undoes the delete before the Hibernate failure is rethrown as
            // ExceptionDatabase with the same message.
            t.rollback();
            throw new ExceptionDatabase(e.getMessage(), e);
        }
    }
}
