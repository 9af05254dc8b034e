import mentor.auxmain.SpringMain;
import mentorcore.database.mentor.CoreURLDatabaseUtil;
import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

/**
 * Creates or updates the schema of the main database from the entity mappings, by starting the
 * program's context once with the settings of local.properties in the working directory.
 * Run by db/setup-database.sh.
 */
public class CreateSchema {

    public static void main(String[] args) {
        System.setProperty("hibernate.hbm2ddl.auto", "update");
        ConfHibernate.setUrlConexao(CoreURLDatabaseUtil.getURL());
        SpringMain.iniciarFullBD(new ConfSpringVoClassProvider());
        System.exit(0);
    }
}
