package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFeAut;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.businessintelligence.BusinessIntelligenceProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.eventonfe.LoteEventosNFeFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.suprimentos.gestaorecebimentos.consultanfedest.ConsultaNFeDestFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.notasdestinadasautorizadas.ConsultaNFeDestAutFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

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

            // with no NF-e in the query, there is no manifest event to send
            versoesETiposDeEmissao();
            emitirEventosManifesto(main);
            answer("Nenhum evento encontrado para ser transmitido!", JOptionPane.OK_OPTION);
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

    /**
     * A query that brought an authorised NF-e, found on the screen and edited: choosing the
     * manifest (the confirmation of the operation, 210200) in the note's row and saving keeps the
     * type in the note and its event (key, number, type, sequence 1); Opções, "Emitir Eventos
     * Manifesto" opens Lote Eventos NFe with a new lot of manifest events holding that event, and
     * clears the query screen.
     */
    @Test
    void manifestoDaNotaVaiParaUmLoteDeEventos() throws Exception {
        MainFrame main = loggedIn();
        versoesETiposDeEmissao();
        String m = TelaCadastro.marca();
        String chave = chave("35", Long.parseLong(m));
        TipoEventoManifestoNFe confirmacao = tipoEvento("210200");
        ConsultaNFeDest consulta = consultaComNotaAutorizada(m, chave);
        ConsultaNFeDestNFe nota = consulta.getNfeAutorizadas().get(0).getConsultaNfeDestNFe();

        ConsultaNFeDestFrame tela = TelaCadastro.abrir(ConsultaNFeDestFrame.class);
        try {
            TelaCadastro.buscar(tela, consulta.getIdentificador());
            ContatoTable notas = field(tela, "tblNotas");
            waitUntil(() -> notas.getRowCount() == 1, "the query's NF-e");
            TelaCadastro.editar();
            // the row's manifest column, as its editor sets it
            onEdt(() -> notas.getModel().setValueAt(confirmacao, 0, 4));
            TelaCadastro.salva(tela);
            CoreBdUtil.getInstance().getSession().clear();
            EvtNFeManifestoDest guardado = (EvtNFeManifestoDest) CoreBdUtil.getInstance().getSession()
                    .createQuery("from EvtNFeManifestoDest e where e.chave = :chave").setParameter("chave", chave).setMaxResults(1).uniqueResult();
            assertNotNull(guardado, "the manifest event kept with the query");
            assertEquals(m, guardado.getNumeroNota());
            assertEquals("210200", guardado.getTipoEvento().getCodEvento());
            assertEquals(Long.valueOf(1), guardado.getNumSeqEvento());
            assertEquals(nota.getIdentificador(), guardado.getConsultaNfeDest().getIdentificador());
            assertEquals("210200", (TelaCadastro.buscarNoBanco(ConsultaNFeDestNFe.class, nota.getIdentificador())).getTipoEventoManifestoNFe().getCodEvento());

            emitirEventosManifesto(main);
            waitUntil(() -> main.getBodyPanel().getContent() instanceof LoteEventosNFeFrame, "the lot of events screen");
            LoteEventosNFeFrame lote = (LoteEventosNFeFrame) main.getBodyPanel().getContent();
            ContatoTable eventos = field(lote, "tblEventos");
            waitUntil(() -> eventos.getRowCount() == 1, "the manifest event in the lot");
            assertEquals(chave, ((EvtNFeManifestoDest) eventos.getObjects().get(0)).getChave());
            assertTrue(((ContatoRadioButton) field(lote, "rdbManifesto")).isSelected());
            assertEquals(2, main.getBodyPanel().getCurrentState());
            waitUntil(() -> tela.getCurrentObject() == null, "the query screen cleared");
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A query that brought an authorised NF-e (an outgoing one of 120.00), found on the screen: the
     * panel of the authorised notes it keeps (ConsultaNFeDestAutFrame, fed by the query screen when
     * it shows a query) shows that note: its key, number, issuer, value, authorisation date and
     * the operation (Saída).
     */
    @Test
    void notaAutorizadaDaConsultaNoPainelDeAutorizadas() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        String chave = chave("35", Long.parseLong(m));
        ConsultaNFeDest consulta = consultaComNotaAutorizada(m, chave);
        Date autorizacao = consulta.getNfeAutorizadas().get(0).getDataAutorizacao();

        ConsultaNFeDestFrame tela = TelaCadastro.abrir(ConsultaNFeDestFrame.class);
        try {
            TelaCadastro.buscar(tela, consulta.getIdentificador());
            ConsultaNFeDestAutFrame autorizadas = field(tela, "pnlConsultaNFeDestAutFrame");
            ContatoTextField chaveNaTela = field(autorizadas, "txtChaveNFe");
            waitUntil(() -> chave.equals(chaveNaTela.getText()), "the authorised note in its panel");
            assertEquals(m, ((ContatoTextField) field(autorizadas, "txtNrNota")).getText());
            assertEquals("EMITENTE DEST " + m, ((ContatoTextField) field(autorizadas, "txtNome")).getText());
            assertEquals(120.0, ((ContatoDoubleTextField) field(autorizadas, "txtValorTotal")).getDouble());
            assertTrue(((ContatoRadioButton) field(autorizadas, "rdbSaida")).isSelected());
            assertTrue(((ContatoDateTimeTextField) field(autorizadas, "txtDataAutorizacao")).getText()
                    .startsWith(new java.text.SimpleDateFormat("dd/MM/yyyy").format(autorizacao)));
            assertEquals(consulta.getNfeAutorizadas().get(0), autorizadas.getCurrentObject());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * A query of the company saved with one authorised, outgoing NF-e of 120.00 (number m, key
     * chave, issuer "EMITENTE DEST m").
     */
    /** An access key of the UF given, with its check digit (modulo 11, weights 2 to 9). */
    static String chave(String uf, long numero) {
        String base = uf + "2612" + "11222333000181" + "55" + "001" + String.format("%09d", numero) + "1" + String.format("%08d", numero % 100000000);
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return base + (resto < 2 ? 0 : 11 - resto);
    }

    private static ConsultaNFeDest consultaComNotaAutorizada(String m, String chave) throws Exception {
        ConsultaNFeDestNFe nota = new ConsultaNFeDestNFe();
        nota.setChNFe(chave);
        nota.setNrNota(m);
        nota.setNomeEmitente("EMITENTE DEST " + m);
        nota.setTipoOperacao((short) 1);
        nota.setValorNF(120.0);
        nota = TelaCadastro.salvar(nota);
        ConsultaNFeDest c = new ConsultaNFeDest();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(new Date());
        c.setIndicadorEmissor((short) 0);
        c.setIndicadorNFe((short) 0);
        c.setNumeroNSU("1" + m);
        c.setUltNSUConsulta(m);
        ConsultaNFeDestNFeAut aut = new ConsultaNFeDestNFeAut();
        aut.setConsultaNFeDest(c);
        aut.setConsultaNfeDestNFe(nota);
        aut.setDataAutorizacao(new Date());
        c.getNfeAutorizadas().add(aut);
        return TelaCadastro.salvar(c);
    }

    /**
     * Opções of the screen shown, "Emitir Eventos Manifesto".
     */
    private static void emitirEventosManifesto(MainFrame main) throws Exception {
        BusinessIntelligenceProcessTest.opcao(main, "Emitir Eventos Manifesto");
    }

    /**
     * The NF-e versions and emission types the lot of events screen lists when it opens.
     */
    private static void versoesETiposDeEmissao() throws Exception {
        if (CoreBdUtil.getInstance().getSession().createQuery("from VersaoNFe").setMaxResults(1).uniqueResult() == null) {
            VersaoNFe v = new VersaoNFe();
            v.setCodigo("4.00");
            TelaCadastro.salvar(v);
        }
        if (CoreBdUtil.getInstance().getSession().createQuery("from TipoEmissaoNFe").setMaxResults(1).uniqueResult() == null) {
            TipoEmissaoNFe t = new TipoEmissaoNFe();
            t.setCodigo((short) 1);
            t.setObservacao("Normal");
            t.setAtivo((short) 1);
            TelaCadastro.salvar(t);
        }
    }

    private static TipoEventoManifestoNFe tipoEvento(String codigo) throws Exception {
        TipoEventoManifestoNFe tipo = (TipoEventoManifestoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoEventoManifestoNFe t where t.codEvento = :c").setParameter("c", codigo).setMaxResults(1).uniqueResult();
        if (tipo == null) {
            tipo = new TipoEventoManifestoNFe();
            tipo.setCodEvento(codigo);
            tipo = TelaCadastro.salvar(tipo);
        }
        return tipo;
    }
}
