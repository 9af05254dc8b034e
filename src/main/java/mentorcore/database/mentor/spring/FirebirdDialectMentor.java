package mentorcore.database.mentor.spring;

import org.hibernate.dialect.FirebirdDialect;

/**
 * Hibernate's Firebird dialect, able to create the sequences (generators) of the ids when the
 * schema is built: the dialect it extends refuses to write a sequence with a start and step,
 * which Firebird 3 accepts.
 */
public class FirebirdDialectMentor extends FirebirdDialect {

    @Override
    protected String getCreateSequenceString(String sequenceName, int initialValue, int incrementSize) {
        return "create sequence " + sequenceName + " start with " + (initialValue - 1) + " increment by " + incrementSize;
    }
}
