/*
 * Exercises the person-relationship frame opened from its own menu node. The tests cover the
 * required-field checks on save, what a saved record holds, and the frame's tables: schedules,
 * additional information from a technical sheet model, the person's e-mails and the e-mail log.
 * Each test first stores its prerequisites through TelaCadastro.salvar, with texts tagged by the
 * run's mark. It then works the frame and reads the record back with buscarNoBanco, so the
 * database is checked and not only the screen. The coluna helper returns a column sorted by text,
 * so the checks do not depend on row order. Both tests close the frame in finally, cancelling
 * first whenever TelaCadastro.estado() is not 0.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaAgEmailLog;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class MarketingTelasNovasProcessTest {

    /**
     * Relacionamento Pessoa from its node: Novo dates it today; without the person refused
     * ("Informe a pessoa."), without the origin refused ("Informe a procedência da
     * solicitação."); saved solved, with person, origin, description and the logged user.
     */
    @Test
    void relacionamentoPessoa() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa p = new Pessoa();
        p.setNome("Cliente rel " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(p);
        ProcedenciaSolicitacao s = new ProcedenciaSolicitacao();
        s.setDescricao("EMAIL " + m);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s.setDataCadastro(new Date());
        ProcedenciaSolicitacao procedencia = TelaCadastro.salvar(s);

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        try {
            // Right after Novo nothing is filled in. Each recusa expects saving to be refused with
            // the given message.
            TelaCadastro.novo();
            // The person is checked before the origin, so typing the person moves the refusal on
            // to the origin message.
            TelaCadastro.recusa("Informe a pessoa.");
            TelaCadastro.digitarId(field(tela, "pnlPessoa"), pessoa.getIdentificador());
            TelaCadastro.recusa("Informe a procedência da solicitação.");
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            TelaCadastro.preencher(() -> {
                ((ContatoTextArea) field(tela, "txtDescricao")).setText("Pediu catalogo " + m);
                ((ContatoCheckBox) field(tela, "chcSolucionado")).setSelected(true);
            });
            // salva returns the new record's id, which is then used to read the stored
            // relationship.
            Long id = TelaCadastro.salva(tela);
            RelacionamentoPessoa salvo = TelaCadastro.buscarNoBanco(RelacionamentoPessoa.class, id);
            assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
            assertEquals(procedencia.getIdentificador(), salvo.getProcedenciaSolicitacao().getIdentificador());
            assertEquals("Pediu catalogo " + m, salvo.getDescricao());
            // The ticked Solucionado box is stored as 1.0 and compared with a tolerance of 0.001.
            assertEquals(1.0, salvo.getSolucionado(), 0.001);
            // The logged user is expected to be stamped on the record without being typed in.
            assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Collects one column's model values and sorts them by their String.valueOf text. For example,
     * rows "b" and "a" give ["a", "b"]; a null cell sorts as "null".
     */
    private static List<Object> coluna(ContatoTable tabela, int coluna) {
        List<Object> valores = new ArrayList<>();
        for (int i = 0; i < tabela.getRowCount(); i++) {
            valores.add(tabela.getModel().getValueAt(i, coluna));
        }
        valores.sort(java.util.Comparator.comparing(String::valueOf));
        return valores;
    }

    /**
     * Relacionamento Pessoa from its node, with its tables: two schedules (Agendamentos,
     * Adicionar twice, a note typed in each) and the two items of a technical sheet model
     * (Informações Adicionais, model chosen, Adicionar, a value typed in each) are saved with
     * the contact and shown again when it is searched; the person's two e-mails that receive
     * relationships are listed; a contact stored with two e-mail log rows shows them, and an
     * edit saved keeps them.
     */
    @Test
    void relacionamentoPessoaComTabelas() throws Exception {
        String m = TelaCadastro.marca();
        Complemento complemento = new Complemento();
        // Three active e-mails are stored. Only the "c" one is flagged not to receive relationship
        // data, so the e-mail table must list just "a" and "b".
        for (String email : new String[]{"a" + m + "@x.com", "b" + m + "@x.com", "c" + m + "@x.com"}) {
            EmailPessoa e = new EmailPessoa();
            e.setEmail(email);
            e.setAtivo((short) 1);
            e.setEnviarDadosRelacionamento((short) (email.startsWith("c") ? 0 : 1));
            // Each e-mail points back to the complement that holds it.
            e.setComplemento(complemento);
            complemento.getEmails().add(e);
        }
        Pessoa p = new Pessoa();
        p.setNome("Cliente tab " + m);
        p.setAtivo((short) 1);
        p.setComplemento(complemento);
        Pessoa pessoa = TelaCadastro.salvar(p);
        ProcedenciaSolicitacao s = new ProcedenciaSolicitacao();
        s.setDescricao("VISITA " + m);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s.setDataCadastro(new Date());
        ProcedenciaSolicitacao procedencia = TelaCadastro.salvar(s);
        ModeloFichaTecnica modelo = new ModeloFichaTecnica();
        modelo.setDescricao("FICHA REL " + m);
        for (String descricao : new String[]{"COR", "TAMANHO"}) {
            ItemModeloFichaTecnica item = new ItemModeloFichaTecnica();
            item.setDescricao(descricao);
            // Items are numbered from the list's current size, so COR gets 1 and TAMANHO gets 2.
            item.setNrSequencial(modelo.getItensModeloFichaTecnica().size() + 1);
            modelo.getItensModeloFichaTecnica().add(item);
        }
        modelo = TelaCadastro.salvar(modelo);
        RelacionamentoPessoa comLog = new RelacionamentoPessoa();
        comLog.setPessoa(pessoa);
        comLog.setProcedenciaSolicitacao(procedencia);
        comLog.setDataRelacionamento(new Date());
        comLog.setSolucionado(0.0);
        // The stored relationship gets two e-mail log rows, one per recipient text, both sent now
        // and pointing back to it.
        for (String destinatarios : new String[]{"x" + m + "@x.com", "y" + m + "@x.com"}) {
            RelacionamentoPessoaAgEmailLog log = new RelacionamentoPessoaAgEmailLog();
            log.setDataEnvio(new Date());
            log.setDestinatarios(destinatarios);
            log.setRelacionamentoPessoa(comLog);
            comLog.getAgendaEmailLog().add(log);
        }
        comLog = TelaCadastro.salvar(comLog);

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlPessoa"), pessoa.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            ContatoTable emails = field(tela, "tblEmails");
            // The e-mail table is filled once the person is typed, before any save.
            assertEquals(List.of("a" + m + "@x.com", "b" + m + "@x.com"), coluna(emails, 0));
            ContatoTable agendamentos = field(tela, "tblAgendamentos");
            // Each click adds one empty schedule row, so two clicks must give two rows.
            click(field(tela, "btnAdicionarAgendamento"));
            click(field(tela, "btnAdicionarAgendamento"));
            waitUntil(() -> agendamentos.getRowCount() == 2, "the two schedules");
            TelaCadastro.preencher(() -> {
                // Column 11 of the schedule table holds the typed note.
                agendamentos.setValueAt("Ligar " + m, 0, 11);
                agendamentos.setValueAt("Visitar " + m, 1, 11);
            });
            // Adicionar copies the chosen model's two items into the additional-information table.
            // Column 0 shows the item and column 1 takes the value typed.
            TelaCadastro.digitarId(field(tela, "pnlModeloFichaTecnica"), modelo.getIdentificador());
            ContatoTable informacoes = field(tela, "tblInfAdicional");
            click(field(tela, "btnAdicionarInfAdicional"));
            waitUntil(() -> informacoes.getRowCount() == 2, "the model's two items");
            TelaCadastro.preencher(() -> {
                informacoes.setValueAt("AZUL", 0, 1);
                informacoes.setValueAt("G", 1, 1);
            });
            Long id = TelaCadastro.salva(tela);

            // The screen is cleared before the search, so the rows shown next must come back from
            // the saved record.
            TelaCadastro.preencher(tela::clearScreen);
            TelaCadastro.toolbar("Pesquisar");
            TelaCadastro.escolherNaPesquisa(id);
            waitUntil(() -> agendamentos.getRowCount() == 2 && informacoes.getRowCount() == 2, "the tables shown again");
            assertEquals(List.of("Ligar " + m, "Visitar " + m), coluna(agendamentos, 11));
            assertEquals(List.of("COR", "TAMANHO"), coluna(informacoes, 0));
            assertEquals(List.of("AZUL", "G"), coluna(informacoes, 1));
            RelacionamentoPessoa salvo = TelaCadastro.buscarNoBanco(RelacionamentoPessoa.class, id);
            // The two schedules are stored as RelacionamentoPessoaLog rows, each with the logged
            // user as its scheduling user.
            assertEquals(2, salvo.getRelacionamentoPessoaLog().size());
            for (RelacionamentoPessoaLog log : salvo.getRelacionamentoPessoaLog()) {
                assertEquals(StaticObjects.getUsuario().getIdentificador(), log.getUsuarioAgendamento().getIdentificador());
            }
            assertEquals(2, salvo.getItensInfAdicional().size());

            Long comLogId = comLog.getIdentificador();
            // The relationship stored with e-mail log rows is searched. Column 2 of the log table
            // must show both recipients.
            TelaCadastro.buscar(tela, comLogId);
            ContatoTable emailLog = field(tela, "tblEmailLog");
            waitUntil(() -> emailLog.getRowCount() == 2, "the e-mail log shown");
            assertEquals(List.of("x" + m + "@x.com", "y" + m + "@x.com"), coluna(emailLog, 2));
            // Editing and saving without touching the log must keep both log rows in the database.
            TelaCadastro.editar();
            TelaCadastro.salva(tela);
            assertEquals(2, TelaCadastro.buscarNoBanco(RelacionamentoPessoa.class, comLogId).getAgendaEmailLog().size());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}
