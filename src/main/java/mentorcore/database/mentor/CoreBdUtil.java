package mentorcore.database.mentor;

import com.touchcomp.basementorspringcontext.Context;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

/**
 * Hibernate sessions of the main store: one open session per thread, kept until it is closed.
 */
public class CoreBdUtil {

    private static final CoreBdUtil instance = new CoreBdUtil();

    private final ThreadLocal<Session> sessions = new ThreadLocal<>();

    public static CoreBdUtil getInstance() {
        return instance;
    }

    public SessionFactory getSessionFactory() {
        return Context.get(SessionFactory.class);
    }

    public Session getSession() {
        Session s = sessions.get();
        if (s == null || !s.isOpen()) {
            s = getSessionFactory().openSession();
            sessions.set(s);
        }
        return s;
    }

    /**
     * Closes this thread's session; the next getSession opens a fresh one.
     */
    public void closeSession() {
        Session s = sessions.get();
        sessions.remove();
        if (s != null && s.isOpen()) {
            s.close();
        }
    }
}
