package mentorcore.database.mentor.spring;

import java.util.Properties;

import javax.sql.DataSource;

import mentorcore.properties.LocalProperties;

import org.hibernate.SessionFactory;
import org.hibernate.boot.model.naming.CamelCaseToUnderscoresNamingStrategy;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate5.LocalSessionFactoryBuilder;

/**
 * Hibernate configuration of the main store (Firebird): the URL comes from the local settings,
 * the entities from the provider set before the context starts; camel-case names are written
 * as words joined by underscores (dataCadastro is DATA_CADASTRO). The schema is made from the
 * mappings by the database script (db/CreateSchema.java sets hibernate.hbm2ddl.auto=update);
 * the program itself leaves it as it is.
 */
@Configuration
public class ConfHibernate {

    private static String urlConexao;

    private static ConfSpringVoClassProvider provider = new ConfSpringVoClassProvider();

    public static void setUrlConexao(String url) {
        urlConexao = url;
    }

    public static String getUrlConexao() {
        return urlConexao;
    }

    public static void setProvider(ConfSpringVoClassProvider classProvider) {
        provider = classProvider;
    }

    @Bean
    public DataSource dataSource() {
        LocalProperties p = LocalProperties.getInstance();
        DriverManagerDataSource ds = new DriverManagerDataSource(urlConexao, p.getDBUser("SYSDBA"), p.getDBPass("masterkey"));
        ds.setDriverClassName(p.getDBDriver("org.firebirdsql.jdbc.FBDriver"));
        return ds;
    }

    @Bean
    public SessionFactory sessionFactory(DataSource dataSource) {
        LocalSessionFactoryBuilder builder = new LocalSessionFactoryBuilder(dataSource);
        builder.scanPackages(provider.getPackagesToScan());
        builder.setPhysicalNamingStrategy(new CamelCaseToUnderscoresNamingStrategy());
        Properties props = new Properties();
        props.setProperty("hibernate.dialect", FirebirdDialectMentor.class.getName());
        props.setProperty("hibernate.hbm2ddl.auto", System.getProperty("hibernate.hbm2ddl.auto", "none"));
        props.setProperty("hibernate.enable_lazy_load_no_trans", "true");
        props.setProperty("hibernate.show_sql", LocalProperties.getInstance().getExibirSQL());
        builder.addProperties(props);
        return builder.buildSessionFactory();
    }
}
