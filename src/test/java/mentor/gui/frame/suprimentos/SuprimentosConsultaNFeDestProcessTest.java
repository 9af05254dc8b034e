package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;

import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.ConsultaNFeDestFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Consulta NFe Destinadas (the query of the NF-e addressed to the company at the tax authority),
 * from its menu node.
 */
@Order(30)
class SuprimentosConsultaNFeDestProcessTest {

    /**
     * With the billing options' environment not production (2), Novo is refused ("... Tipo de
     * Ambiente não está informado como Produção!"). In production, a new query saved asks the tax
     * authority (the SEFAZ stand-in) for the NF-e addressed to the company from the NSU the
     * company's last query reached: the stand-in holds none for it and answers 137; the query keeps
     * the date, the answer, the NSU it started from and the NSU reached, and shows them.
     */
    @Test
    void consultaPartindoDoUltimoNSUDaEmpresa() throws Exception {
        MainFrame main = loggedIn();
        NfeProcessTest.prepararEmpresaNFe();
        // an earlier query of the company, which reached an NSU above any other query's
        String nsuAnterior = "99" + String.format("%013d", System.currentTimeMillis());
        ConsultaNFeDest anterior = new ConsultaNFeDest();
        anterior.setEmpresa(StaticObjects.getLogedEmpresa());
        anterior.setDataCadastro(new Date());
        anterior.setIndicadorEmissor((short) 0);
        anterior.setIndicadorNFe((short) 0);
        anterior.setNumeroNSU(nsuAnterior);
        TelaCadastro.salvar(anterior);

        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        Short ambiente = opcoes.getTipoAmbiente();
        Long id;
        ConsultaNFeDestFrame tela = TelaCadastro.abrir(ConsultaNFeDestFrame.class);
        try {
            opcoes.setTipoAmbiente((short) 2);
            int estado = TelaCadastro.estado();
            TelaCadastro.toolbar("Novo");
            answer("o Tipo de Ambiente não está informado como Produção!", JOptionPane.OK_OPTION);
            assertEquals(estado, TelaCadastro.estado());

            opcoes.setTipoAmbiente((short) 1);
            TelaCadastro.novo();
            TelaCadastro.toolbar("Salvar");
            String resposta = answer("Consulta de NF-e destinadas", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("Status: 137") && resposta.contains("Nenhum documento localizado"), resposta);
            waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the query saved");
            id = ((ConsultaNFeDest) tela.getCurrentObject()).getIdentificador();
            assertEquals(nsuAnterior, ((ContatoTextField) field(tela, "txtNSU")).getText());
            assertEquals(nsuAnterior, ((ContatoTextField) field(tela, "txtUltimoNSU")).getText());
            assertEquals("Nenhum documento localizado", ((ContatoTextField) field(tela, "txtMotivo")).getText());
        } finally {
            opcoes.setTipoAmbiente(ambiente);
            onEdt(main::closeScreen);
        }
        ConsultaNFeDest salva = TelaCadastro.buscarNoBanco(ConsultaNFeDest.class, id);
        assertEquals((short) 137, salva.getStatus());
        assertEquals(nsuAnterior, salva.getUltNSUConsulta());
        assertEquals(nsuAnterior, salva.getNumeroNSU());
        assertNotNull(salva.getDataConsulta());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
    }
}
