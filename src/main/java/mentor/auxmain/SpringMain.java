/*
 * Spring Boot entry point that builds the full application context. It scans the listed packages
 * for components and leaves out the data source, JPA, transaction-manager and JNDI
 * connection-factory auto-configurations, so Boot sets none of these up itself. iniciarFullBD must
 * be given the provider before the context starts. When startup completes, run marks the context
 * as fully loaded.
 */
package mentor.auxmain;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

import org.springframework.boot.Banner;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.jpa.JpaRepositoriesAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.jms.JndiConnectionFactoryAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;

@SpringBootApplication(scanBasePackages = {
        "com.touchcomp.basementor.rules",
        "com.touchcomp.basementorspringcontext",
        "mentor.auxmain.springcomponents",

        "com.touchcomp.basementorservice",
        "com.touchcomp.basementorversao",
        "com.touchcomp.basementorclientwebservices.components",
        "com.touchcomp.basementorlogacoes",
        "com.touchcomp.basementorxml",
        "com.touchcomp.basementorenderecos",
        "com.touchcomp.basementorwebtasks",
        "mentorcore.database.mentor.spring",
        "com.touchcomp.basementorclientwebservices",
        "com.touchcomp.basementorbinary",
        "com.touchcomp.basementorvalidator",
        "com.touchcomp.basementorfiles",

        "mentor.config",
        "mentorcore.service.spring",})
@EnableAutoConfiguration(exclude = {JndiConnectionFactoryAutoConfiguration.class,
        DataSourceAutoConfiguration.class,
        HibernateJpaAutoConfiguration.class,
        JpaRepositoriesAutoConfiguration.class,
        DataSourceTransactionManagerAutoConfiguration.class})
public class SpringMain implements CommandLineRunner {

    public static void iniciarFullBD(ConfSpringVoClassProvider provider) {
        // The provider is set before app.run(), so it is already in place while the context is
        // being built.
        ConfHibernate.setProvider(provider);
        SpringApplication app = new SpringApplication(SpringMain.class);
        // The banner is turned off, and run() is called with no arguments, so no command-line
        // values reach the context.
        app.setBannerMode(Banner.Mode.OFF);
        app.run();
    }

    @Override
    public void run(String... strings) throws Exception {
        // Called by Spring Boot after the context has started. Until then, ConfApplicationContext
        // keeps reporting that Spring is not fully loaded.
        ConfApplicationContext.setSpringFullyLoaded(true);
        carregarClassesPrincipais();

    }

    private void carregarClassesPrincipais() {

    }

}
