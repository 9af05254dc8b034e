package com.touchcomp.basementorservice.service;

import mentorcore.database.mentor.spring.FirebirdDialectMentor;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/** Builds the Hibernate session factory of one of the side stores (XML, binary, log, versions, CEP). */
public final class UtilStoreSessionFactory {

    private UtilStoreSessionFactory() {
    }

    /** Connection from the store's settings; the schema is created or updated from the entities. */
    public static SessionFactory build(String driver, String url, String user, String pass, String showSql, Class... entidades) {
        Configuration c = new Configuration();
        c.setProperty("hibernate.connection.driver_class", driver);
        c.setProperty("hibernate.connection.url", url);
        c.setProperty("hibernate.connection.username", user);
        c.setProperty("hibernate.connection.password", pass);
        c.setProperty("hibernate.show_sql", showSql == null ? "false" : showSql);
        c.setProperty("hibernate.dialect", FirebirdDialectMentor.class.getName());
        c.setProperty("hibernate.hbm2ddl.auto", "update");
        for (Class e : entidades) {
            c.addAnnotatedClass(e);
        }
        return c.buildSessionFactory();
    }
}
