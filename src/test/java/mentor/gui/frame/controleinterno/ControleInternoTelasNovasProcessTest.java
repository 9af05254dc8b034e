/*
 * Each test saves its prerequisite rows through TelaCadastro.salvar, with the mark appended to
 * names and codes, then opens a screen and presses Novo. It tries to save before each required
 * field is filled, so every refusal message is checked in the order the screen validates. It then
 * fills the fields, saves, and compares the record read from the database with what was entered.
 * Some tests also load the record back and check the screen's tables. The cliente helper builds
 * the person, service taker and client chain that two of the tests share. The finally blocks
 * cancel any insert or edit still open before closing the screen.
 */
package mentor.gui.frame.controleinterno;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.ServidorFTP;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.SubprojetoTarefas;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementor.model.vo.SuiteVersao;
import com.touchcomp.basementor.model.vo.VersaoMentor;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.controleinterno.relpessoacontato.RelPessoaContatoFrame;
import mentor.gui.frame.controleinterno.suiteversao.SuiteVersaoFrame;
import mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosRepFrame;
import mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class ControleInternoTelasNovasProcessTest {

    /**
     * Suite Versão from its node: without a version refused ("Informe a versão."), without the FTP
     * server refused ("Informe o servidor FTP da versão."); saved with both and released.
     */
    @Test
    void suiteVersao() throws Exception {
        String m = TelaCadastro.marca();
        VersaoMentor v = new VersaoMentor();
        // Long.valueOf needs the mark to be all digits; the version code is the mark itself.
        v.setCodigo(Long.valueOf(m));
        v.setDescricao("Versao " + m);
        v.setAtivo((short) 1);
        VersaoMentor versao = TelaCadastro.salvar(v);
        ServidorFTP s = new ServidorFTP();
        s.setEndereco("127.0.0.1:21");
        s.setUsuario("suite" + m);
        s.setSenha("segredo");
        ServidorFTP servidor = TelaCadastro.salvar(s);

        SuiteVersaoFrame tela = TelaCadastro.abrir(SuiteVersaoFrame.class);
        try {
            TelaCadastro.novo();
            // With nothing filled, the first refusal is about the version. Once the version is
            // typed, the refusal moves on to the FTP server, so each message is checked before its
            // field is filled.
            TelaCadastro.recusa("Informe a versão.");
            TelaCadastro.digitarId(field(tela, "pnlVersaoMentor"), versao.getIdentificador());
            TelaCadastro.recusa("Informe o servidor FTP da versão.");
            TelaCadastro.digitarId(field(tela, "pnlServidorFTP"), servidor.getIdentificador());
            TelaCadastro.preencher(() -> ((ContatoCheckBox) field(tela, "chcLiberarVersao")).setSelected(true));
            Long id = TelaCadastro.salva(tela);
            SuiteVersao salvo = TelaCadastro.buscarNoBanco(SuiteVersao.class, id);
            assertEquals(versao.getIdentificador(), salvo.getVersaoMentor().getIdentificador());
            assertEquals(servidor.getIdentificador(), salvo.getServidorFTP().getIdentificador());
            // The ticked Liberar Versão box is stored as the short value 1.
            assertEquals(Short.valueOf((short) 1), salvo.getLiberarVersao());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Rel Pessoa Contato (a client's service call) from its node: Novo dates it today; without the
     * client refused ("Informe o cliente."), without the origin refused ("Informe a procedência da
     * solicitação."), without the subject refused ("Informe o assunto."); saved with client,
     * origin, subject and technical description, by the logged user.
     */
    @Test
    void relPessoaContato() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE ATEND " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        ClienteContSistemas cliente = TelaCadastro.salvar(c);
        ProcedenciaSolicitacaoContato p = new ProcedenciaSolicitacaoContato();
        // The origin code is the mark's last four characters, so the mark must be at least four
        // characters long.
        p.setCodigo(m.substring(m.length() - 4));
        p.setDescricao("Telefone " + m);
        ProcedenciaSolicitacaoContato procedencia = TelaCadastro.salvar(p);

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            TelaCadastro.novo();
            // The refusals come in this order: client, then origin, then subject. Each field is
            // filled only after its own message has been seen.
            TelaCadastro.recusa("Informe o cliente.");
            TelaCadastro.digitarId(field(tela, "pnlCliente"), cliente.getIdentificador());
            TelaCadastro.recusa("Informe a procedência da solicitação.");
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            TelaCadastro.recusa("Informe o assunto.");
            TelaCadastro.preencher(() -> {
                ((ContatoTextField) field(tela, "txtAssunto")).setText("Erro ao emitir " + m);
                ((ContatoTextArea) field(tela, "txtDescricaoTecnica")).setText("Rejeicao 539 " + m);
            });
            Long id = TelaCadastro.salva(tela);
            RelPessoaContato salvo = TelaCadastro.buscarNoBanco(RelPessoaContato.class, id);
            assertEquals(cliente.getIdentificador(), salvo.getClienteContSistemas().getIdentificador());
            assertEquals(procedencia.getIdentificador(), salvo.getProcedenciaSolicitacaoContato().getIdentificador());
            assertEquals("Erro ao emitir " + m, salvo.getAssunto());
            assertEquals("Rejeicao 539 " + m, salvo.getDescricaoTecnica());
            // The test never sets the user; the saved call must carry the logged user.
            assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Venda Serviços Touch from its node: without the managerial account refused ("Plano de Conta
     * Gerencial é obrigatório."), without installments refused ("Informe ao menos uma parcela.");
     * an installment added (due today) and valued, saved with its installment and the two service
     * calls added (Adicionar Atendimentos, each picked in the search), each with the hours of its
     * schedules; found again, the calls are listed.
     */
    @Test
    void vendaServicosTouch() throws Exception {
        String m = TelaCadastro.marca();
        PlanoContaGerencial p = new PlanoContaGerencial();
        // The code is "7", then the mark, then zeros, cut to 16 characters: mark "12345" gives
        // "7123450000000000". A mark of 15 or more characters leaves no zeros.
        p.setCodigo(("7" + m + "000000000000000").substring(0, 16));
        p.setDescricao("Servicos " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(p);
        ClienteContSistemas cliente = cliente(m);
        RelPessoaContato[] atendimentos = new RelPessoaContato[2];
        // Two calls are made for the same client. Each has one schedule log whose time spent is
        // 1.5 + i, that is 1.5 and 2.5 hours.
        for (int i = 0; i < 2; i++) {
            RelPessoaContato r = new RelPessoaContato();
            r.setClienteContSistemas(cliente);
            r.setDataRelacionamento(new Date());
            r.setAssunto("Atendimento " + i + " " + m);
            RelPessoaContatoLog log = new RelPessoaContatoLog();
            log.setTempoDispendiado(1.5 + i);
            // The log points back to its call and is added to the call's schedule list, so both
            // sides are set before the call is saved.
            log.setRelPessoaContato(r);
            r.getAgendamentos().add(log);
            atendimentos[i] = TelaCadastro.salvar(r);
        }

        VendaServicosTouchFrame tela = TelaCadastro.abrir(VendaServicosTouchFrame.class);
        try {
            ContatoTable parcelas = field(tela, "tblParcelas");
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Implantacao " + m));
            // The description is filled before the first save attempt, so the first refusal is the
            // one about the managerial account.
            TelaCadastro.recusa("Plano de Conta Gerencial é obrigatório.");
            TelaCadastro.digitarId(field(tela, "pnlPlanoContaGer"), conta.getIdentificador());
            TelaCadastro.recusa("Informe ao menos uma parcela.");
            // The installment row is added asynchronously, so the test waits for it before writing
            // its value.
            click((ContatoButton) field(tela, "btnAdicionarParcela"));
            waitUntil(() -> parcelas.getRowCount() == 1, "the installment added");
            // Column 2 of the only installment row receives the value 480.0.
            TelaCadastro.preencher(() -> parcelas.getModel().setValueAt(480.0, 0, 2));
            for (RelPessoaContato atendimento : atendimentos) {
                // Each call is added by picking its identifier in the search opened by Adicionar
                // Atendimentos.
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarRelacionamento"), atendimento.getIdentificador());
            }
            Long id = TelaCadastro.salva(tela);
            VendaServicosTouch salvo = TelaCadastro.buscarNoBanco(VendaServicosTouch.class, id);
            assertEquals("Implantacao " + m, salvo.getDescricao());
            assertEquals(conta.getIdentificador(), salvo.getPlanoContaGer().getIdentificador());
            assertEquals(1, salvo.getItensVendaServicos().size());
            assertEquals(480.0, salvo.getItensVendaServicos().get(0).getValor(), 0.001);
            // The added installment must be saved as number 1 with the value 480.0.
            assertEquals(Short.valueOf((short) 1), salvo.getItensVendaServicos().get(0).getNrParcela());
            assertEquals(2, salvo.getRelPessoaContatoVendas().size());
            double horas = 0.0;
            for (com.touchcomp.basementor.model.vo.RelPessoaContatoVenda r : salvo.getRelPessoaContatoVendas()) {
                horas += r.getTempoTotal();
            }
            // The tempoTotal of the two sale links adds up to 1.5 + 2.5 = 4.0, which checks that
            // each link carries its call's schedule hours.
            assertEquals(4.0, horas, 0.001);
            ContatoTable relacionamentos = field(tela, "tblRelacionamentos");
            TelaCadastro.buscar(tela, id);
            // After the search loads the sale, the table of its calls fills asynchronously, so the
            // test waits for both rows.
            waitUntil(() -> relacionamentos.getRowCount() == 2, "the sale's service calls listed again");
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Venda Serviços Rep from its node, the sale of services that edits the satisfaction survey
     * alone: a new sale is refused ("Operacao nao permitida.") and the screen stays out of insert.
     */
    @Test
    void vendaServicosRepNaoCriaVenda() throws Exception {
        TelaCadastro.abrir(VendaServicosRepFrame.class);
        try {
            // Novo is pressed as a toolbar button here, so the refusal message can be answered;
            // state 0 shows the screen never entered insert.
            TelaCadastro.toolbar("Novo");
            UiTestSupport.answer("Operacao nao permitida.", JOptionPane.OK_OPTION);
            assertEquals(0, TelaCadastro.estado());
        } finally {
            // The screen never leaves state 0 in this test, so it is only closed.
            TelaCadastro.fechar();
        }
    }

    /**
     * Finds a button in the screen's component tree by its component name.
     */
    private static AbstractButton botao(RelPessoaContatoFrame tela, String nome) {
        return mentor.UiTestSupport.find(tela, AbstractButton.class, b -> nome.equals(b.getName()));
    }

    /**
     * Rel Pessoa Contato from its node, with its tables: two schedules and two forecasts
     * (Adicionar twice each, the time spent typed in each schedule), two responsible sectors, two times
     * by sector and two project tasks (each picked in the search of Adicionar) are saved with the
     * call and listed again when it is searched.
     */
    @Test
    void relPessoaContatoComTabelas() throws Exception {
        String m = TelaCadastro.marca();
        ClienteContSistemas cliente = cliente(m);
        ProcedenciaSolicitacaoContato p = new ProcedenciaSolicitacaoContato();
        p.setCodigo(m.substring(m.length() - 4));
        p.setDescricao("Fone " + m);
        ProcedenciaSolicitacaoContato procedencia = TelaCadastro.salvar(p);
        SetorUsuario[] setores = new SetorUsuario[2];
        SubprojetoTarefas[] tarefas = new SubprojetoTarefas[2];
        for (int i = 0; i < 2; i++) {
            SetorUsuario setor = new SetorUsuario();
            setor.setDescricao("SETOR " + i + " " + m);
            setores[i] = TelaCadastro.salvar(setor);
            SubprojetoTarefas tarefa = new SubprojetoTarefas();
            tarefa.setDescricaoTarefa("TAREFA " + i + " " + m);
            tarefas[i] = TelaCadastro.salvar(tarefa);
        }

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlCliente"), cliente.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtAssunto")).setText("Tabelas " + m));
            ContatoTable agendamentos = field(tela, "tblAgendamentos");
            ContatoTable previsoes = field(tela, "tblPrevisoes");
            // Each pass adds one schedule and one forecast by clicking. It also picks setores[i]
            // as a responsible sector and as a time by sector, and picks tarefas[i] as a task, so
            // every table ends with two rows.
            for (int i = 0; i < 2; i++) {
                click(botao(tela, "btnAdicionarAgendamento"));
                click(botao(tela, "btnAdicionarPrevisao"));
                TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarResponsavel"), setores[i].getIdentificador());
                TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarTempo"), setores[i].getIdentificador());
                TelaCadastro.pesquisarPorId(botao(tela, "btnAdicionarTarefa"), tarefas[i].getIdentificador());
            }
            // The schedule and forecast rows appear asynchronously, so the test waits for both
            // tables to hold two rows before editing them.
            waitUntil(() -> agendamentos.getRowCount() == 2 && previsoes.getRowCount() == 2, "the two schedules and forecasts");
            TelaCadastro.preencher(() -> {
                // Column 11 of the schedules takes the time spent: 1.5 for row 0 and 2.0 for row
                // 1.
                agendamentos.getModel().setValueAt(1.5, 0, 11);
                agendamentos.getModel().setValueAt(2.0, 1, 11);
            });
            Long id = TelaCadastro.salva(tela);
            RelPessoaContato salvo = TelaCadastro.buscarNoBanco(RelPessoaContato.class, id);
            // All five list sizes are compared in one assertion, so a failure shows every size at
            // once.
            assertEquals(List.of(2, 2, 2, 2, 2), List.of(salvo.getAgendamentos().size(), salvo.getPrevisoes().size(),
                    salvo.getResponsaveis().size(), salvo.getTempos().size(), salvo.getRelPessoaContatoSubProjetoTarefas().size()));

            // The screen is cleared and then reloaded through Pesquisar and the pick of the saved
            // id, so the tables are rebuilt from the stored call.
            TelaCadastro.preencher(tela::clearScreen);
            TelaCadastro.toolbar("Pesquisar");
            TelaCadastro.escolherNaPesquisa(id);
            ContatoTable responsaveis = field(tela, "tblResponsaveis");
            ContatoTable tempos = field(tela, "tblTempos");
            ContatoTable listaTarefas = field(tela, "tblTarefas");
            waitUntil(() -> agendamentos.getRowCount() == 2 && previsoes.getRowCount() == 2 && responsaveis.getRowCount() == 2
                    && tempos.getRowCount() == 2 && listaTarefas.getRowCount() == 2, "the call's tables shown again");
            // Row order after the reload is not checked; the values are collected into sets and
            // compared as sets.
            java.util.Set<Object> notas = new java.util.HashSet<>();
            java.util.Set<Object> setoresListados = new java.util.HashSet<>();
            java.util.Set<Object> tarefasListadas = new java.util.HashSet<>();
            for (int i = 0; i < 2; i++) {
                notas.add(agendamentos.getModel().getValueAt(i, 11));
                // The sector cells are compared through String.valueOf, the same form used for the
                // expected values built from setores, so the check depends on the sectors' text
                // form.
                setoresListados.add(String.valueOf(responsaveis.getModel().getValueAt(i, 0)));
                setoresListados.add(String.valueOf(tempos.getModel().getValueAt(i, 0)));
                // Column 1 of the task table holds the task description.
                tarefasListadas.add(listaTarefas.getModel().getValueAt(i, 1));
            }
            assertEquals(java.util.Set.of(1.5, 2.0), notas);
            assertEquals(java.util.Set.of(String.valueOf(setores[0]), String.valueOf(setores[1])), setoresListados);
            assertEquals(java.util.Set.of("TAREFA 0 " + m, "TAREFA 1 " + m), tarefasListadas);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Saves a person, wraps it in a service taker and makes that a client of the logged company.
     * Each is saved before it is linked, and the saved client is returned. The mark appears only
     * in the person's name.
     */
    private static ClienteContSistemas cliente(String m) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE SERV " + m);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        ClienteContSistemas c = new ClienteContSistemas();
        c.setTomadorPrestadorRps(TelaCadastro.salvar(tomador));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        return TelaCadastro.salvar(c);
    }
}
