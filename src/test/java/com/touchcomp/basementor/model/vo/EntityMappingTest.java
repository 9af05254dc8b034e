package com.touchcomp.basementor.model.vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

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
        UiTestSupport.startProgram();
    }

    @Test
    void aPersonIsSavedAndReadBackWithItsAddressAndComplement() throws Exception {
        Pessoa pessoa = new Pessoa();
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
        assertNotNull(read.getEndereco().getIdentificador());
    }

    @Test
    void aScreenQueryRunsAgainstTheSchema() {
        try {
            List found = DAOFactory.getInstance().getCboDAO().findCbo("");
            assertEquals(List.of(), found);
        } finally {
            CoreBdUtil.getInstance().closeSession();
        }
    }
}
