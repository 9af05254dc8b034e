package mentor.dao;

import mentor.dao.impl.FechoRelatorioDAO;

/**
 * Hands out the program's own DAOs, one instance each.
 */
public class DAOFactory {

    private static final DAOFactory instance = new DAOFactory();

    private final FechoRelatorioDAO fechoRelatorioDAO = new FechoRelatorioDAO();

    public static DAOFactory getInstance() {
        return instance;
    }

    public FechoRelatorioDAO getFechoRelatorioDAO() {
        return fechoRelatorioDAO;
    }
}
