/*
 * Integration tests that start the whole program once and then check its persistence against the
 * Firebird schema. A person round-trips through the DAO with its address and complement, every
 * mapped Hibernate entity must have a table, and one screen query must run. Tests that use the
 * shared CoreBdUtil session close it in finally, so a failed assertion does not leave it open.
 */
package com.touchcomp.basementor.model.vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.hibernate.Session;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.persister.entity.AbstractEntityPersister;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The entity model against the schema it creates on Firebird.
 */
@Order(5)
class EntityMappingTest {

    @BeforeAll
    static void start() throws Exception {
        // startProgram keeps its login window in a static field, so this call starts the program
        // only if no earlier test class already did.
        UiTestSupport.startProgram();
    }

    @Test
    void aPersonIsSavedAndReadBackWithItsAddressAndComplement() throws Exception {
        Pessoa pessoa = new Pessoa();
        // System.nanoTime makes the name differ on each run, so records left by earlier runs never
        // match the one read back.
        pessoa.setNome("PESSOA DE TESTE " + System.nanoTime());
        Endereco endereco = new Endereco();
        endereco.setLogradouro("RUA DAS FLORES");
        endereco.setNumero("100");
        endereco.setCep("30100000");
        pessoa.setEndereco(endereco);
        Complemento complemento = new Complemento();
        complemento.setCnpj("11222333000181");
        pessoa.setComplemento(complemento);

        CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAOPessoa();
        Pessoa saved = (Pessoa) CoreService.simpleSave(dao, pessoa);
        Pessoa read = (Pessoa) CoreService.simpleFindByPrimaryKey(dao, saved.getIdentificador());

        assertEquals(pessoa.getNome(), read.getNome());
        assertEquals("RUA DAS FLORES", read.getEndereco().getLogradouro());
        assertEquals("100", read.getEndereco().getNumero());
        assertEquals("11222333000181", read.getComplemento().getCnpj());
        // The address, saved only through the person, must come back with an identifier of its
        // own.
        assertNotNull(read.getEndereco().getIdentificador());
    }

    @Test
    void everyEntityHasItsTable() {
        try {
            Session session = CoreBdUtil.getInstance().getSession();
            // Firebird pads relation names with spaces, hence the trim. Unquoted names are stored
            // uppercase, which is why the mapped table names are uppercased below before the
            // lookup.
            Set<String> tables = new HashSet<>(session.createNativeQuery("select trim(rdb$relation_name) from rdb$relations").list());
            List<String> missing = ((SessionFactoryImplementor) session.getSessionFactory()).getMetamodel().entityPersisters().values().stream()
                    .map(p -> ((AbstractEntityPersister) p).getTableName().toUpperCase())
                    .filter(t -> !tables.contains(t)).sorted().collect(Collectors.toList());
            // Comparing with an empty list makes a failure print the sorted names of the missing
            // tables.
            assertEquals(List.of(), missing);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
    }

    @Test
    void aScreenQueryRunsAgainstTheSchema() {
        try {
            // With an empty search text the query must run without an SQL error and, on this
            // database, return no rows.
            List found = DAOFactory.getInstance().getCboDAO().findCbo("");
            assertEquals(List.of(), found);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
    }
}
