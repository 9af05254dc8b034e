package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Session;

public class VersaoMentorControleDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return VersaoMentorControle.class;
    }

    /**
     * Runs one statement on a separate Firebird database reached through the host, port and alias
     * given. The connection is closed before returning.
     */
    public void executarQuery(String query, String host, String aliases, String porta, String usuario, String senha)
            throws SQLException, ClassNotFoundException{

        Class.forName( "org.firebirdsql.jdbc.FBDriver" );
        try (Connection conn = DriverManager.getConnection( "jdbc:firebirdsql://"+host+":"+porta+"/"+aliases, usuario, senha )) {
            // Auto-commit is off, so nothing is saved until commit. If execute throws, commit is
            // skipped and the work is rolled back.
            conn.setAutoCommit(false);
            try (PreparedStatement ps = conn.prepareStatement(query)) {
                ps.execute();
                conn.commit();
            } catch (SQLException | RuntimeException e) {
                conn.rollback();
                throw e;
            }
        }
    }

    /**
     * Runs raw SQL in the current Hibernate session. The flush pushes pending session changes, but
     * committing is left to the caller's transaction.
     */
    public void executarQuery(String query) throws SQLException {
        Session session = CoreBdUtil.getInstance().getSession();
        session.createSQLQuery(query).executeUpdate();
        session.flush();
    }
}
