package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.CheckListOpcao;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.FaseComercial;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.LogCliente;
import com.touchcomp.basementor.model.vo.ModeloCheckList;
import com.touchcomp.basementor.model.vo.ModeloCheckListItem;
import com.touchcomp.basementor.model.vo.ModeloCheckListItemOpcao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.SetorUsuario;
import com.touchcomp.basementor.model.vo.SituacaoCliente;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.checklist.CheckListOpcaoFrame;
import mentor.gui.frame.cadastros.checklist.ModeloCheckListFrame;
import mentor.gui.frame.cadastros.clienteefornecedores.logcliente.LogClienteFrame;
import mentor.gui.frame.cadastros.clienteefornecedores.situacaocliente.SituacaoClienteFrame;
import mentor.gui.frame.cadastros.marketing.fasecomercial.FaseComercialFrame;
import mentor.service.StaticObjects;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Check lists and the client's situations: the options of a check list, the model of a check
 * list (its items in order, each with its options), which once saved are only inactivated; the
 * situations of a client and the log of a client's situation, kept as written; the commercial
 * phases, whose marketing classification is one of those of the sector chosen.
 */
@Order(30)
class CadastrosCheckListProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    private static SetorUsuario setor(String nome) throws Exception {
        SetorUsuario setor = new SetorUsuario();
        setor.setDescricao(nome);
        return salvar(setor);
    }

    private static void escolher(MentorComboBox combo, Long id) throws Exception {
        TelaCadastro.escolher(combo.getComboBox(), id);
    }

    private static CheckListOpcao opcao(String nome) throws Exception {
        PrioridadeMarketing prioridade = new PrioridadeMarketing();
        prioridade.setDescricao("ALTA " + nome);
        prioridade = salvar(prioridade);
        ProcedenciaSolicitacao procedencia = new ProcedenciaSolicitacao();
        procedencia.setDescricao("TELEFONE " + nome);
        procedencia.setEmpresa(StaticObjects.getLogedEmpresa());
        procedencia.setDataCadastro(new Date());
        procedencia = salvar(procedencia);
        CheckListOpcao opcao = new CheckListOpcao();
        opcao.setDescricao(nome);
        opcao.setAtivo((short) 1);
        opcao.setPrioridadeMarketing(prioridade);
        opcao.setProcedenciaSolicitacao(procedencia);
        opcao.setSetorUsuario(setor("SETOR " + nome));
        opcao.setUsuario(StaticObjects.getUsuario());
        return salvar(opcao);
    }

    /**
     * Opção de Check List: refused with no user ("Campo usuario é obrigatório."); with the user
     * typed in, saving a new option asks first, as it can only be inactivated afterwards, and a no
     * keeps it unsaved; a yes stores it active with its flags; Excluir refuses ("Não é possível
     * remover um modelo que já foi salvo. Inative-o."), edited it is inactivated.
     */
    @Test
    void opcaoDeCheckListSoSeInativa() throws Exception {
        String m = marca();
        CheckListOpcao base = opcao("BASE " + m);
        CheckListOpcaoFrame tela = abrir(CheckListOpcaoFrame.class);
        novo();
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Opcao " + m);
            ((javax.swing.AbstractButton) field(tela, "chcObrigarFoto")).setSelected(true);
        });
        escolher((MentorComboBox) field(tela, "cmbPrioridade"), base.getPrioridadeMarketing().getIdentificador());
        escolher((MentorComboBox) field(tela, "cmbProcedenciaSolicitacao"), base.getProcedenciaSolicitacao().getIdentificador());
        escolher((MentorComboBox) field(tela, "cmbSetorUsuario"), base.getSetorUsuario().getIdentificador());
        recusa("Campo usuario é obrigatório.");
        digitarId(field(tela, "pnlUsuario"), StaticObjects.getUsuario().getIdentificador());
        toolbar("Salvar");
        answer("apenas inativar", JOptionPane.NO_OPTION);
        assertEquals(2, TelaCadastro.main().getBodyPanel().getCurrentState());
        toolbar("Salvar");
        answer("apenas inativar", JOptionPane.YES_OPTION);
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 && !saving(), "the option saved");
        Long id = ((CheckListOpcao) tela.getCurrentObject()).getIdentificador();
        CheckListOpcao salva = buscarNoBanco(CheckListOpcao.class, id);
        assertEquals((short) 1, salva.getAtivo());
        assertEquals((short) 1, salva.getObrigarFoto());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salva.getUsuario().getIdentificador());

        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        assertEquals("Não é possível remover um modelo que já foi salvo. Inative-o.", TelaCadastro.erroLog());
        assertNotNull(buscarNoBanco(CheckListOpcao.class, id));
        buscar(tela, id);
        editar();
        preencher(() -> ((javax.swing.AbstractButton) field(tela, "chcAtivo")).setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(CheckListOpcao.class, id).getAtivo());
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Modelo de Check List: refused with no item ("Informe ao menos um item."), an item with no
     * description ("Informe a descrição para todos os itens.") and an item with no option
     * ("Informe ao menos uma opção para o item ..."); with an option picked for each item and the
     * second moved up, it saves (after the question) the items active and numbered in the order shown, and
     * found again lists them in that order with their options.
     */
    @Test
    void modeloDeCheckListGuardaOsItensNaOrdemMostrada() throws Exception {
        String m = marca();
        CheckListOpcao opcao = opcao("OPCAO " + m);
        ModeloCheckListFrame tela = abrir(ModeloCheckListFrame.class);
        novo();
        ContatoTable itens = field(tela, "tblItens");
        ContatoTable opcoes = field(tela, "tblOpcoes");
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Modelo " + m));
        recusa("Informe ao menos um item.");
        click(field(tela, "btnAdicionarItem"));
        click(field(tela, "btnAdicionarItem"));
        preencher(() -> itens.getModel().setValueAt("SEGUNDO", 1, 1));
        recusa("Informe a descrição para todos os itens.");
        preencher(() -> itens.getModel().setValueAt("PRIMEIRO", 0, 1));
        recusa("Informe ao menos uma opção para o item PRIMEIRO");
        for (int i = 0; i < 2; i++) {
            int linha = i;
            preencher(() -> itens.getSelectionModel().setSelectionInterval(linha, linha));
            TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarOpcoes"), opcao.getIdentificador());
            assertEquals(1, opcoes.getRowCount());
        }
        click(field(tela, "btnItemParaCima"));
        toolbar("Salvar");
        answer("apenas inativar", JOptionPane.YES_OPTION);
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 && !saving(), "the model saved");
        Long id = ((ModeloCheckList) tela.getCurrentObject()).getIdentificador();

        ModeloCheckList salvo = buscarNoBanco(ModeloCheckList.class, id);
        assertEquals(2, salvo.getItensCheckList().size());
        for (ModeloCheckListItem item : salvo.getItensCheckList()) {
            assertEquals("SEGUNDO".equals(item.getDescricao()) ? 1 : 2, item.getIndice());
            assertEquals((short) 1, item.getAtivo());
            assertEquals(opcao.getIdentificador(), ((ModeloCheckListItemOpcao) item.getOpcoes().get(0)).getOpcaoCheckList().getIdentificador());
        }
        buscar(tela, id);
        assertEquals("SEGUNDO", itens.getModel().getValueAt(0, 1));
        assertEquals("PRIMEIRO", itens.getModel().getValueAt(1, 1));
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Situação de Cliente: refused with no description ("Informe a Descrição!"); saved in capitals with its sector. Log de
     * Cliente: refused with no situation ("Informe a Situação do Cliente!"); with the active client
     * typed in and that situation it saves with the logged user as author; it cannot be edited
     * ("Operação não permitida!").
     */
    @Test
    void situacaoELogDoCliente() throws Exception {
        String m = marca();
        SetorUsuario setor = setor("SETOR CLIENTE " + m);
        SituacaoClienteFrame situacoes = abrir(SituacaoClienteFrame.class);
        novo();
        escolher((MentorComboBox) field(situacoes, "cmbSetorUsuario"), setor.getIdentificador());
        recusa("Informe a Descrição!");
        preencher(() -> ((ContatoTextField) field(situacoes, "txtDescricao")).setText("em cobranca " + m));
        Long idSituacao = salva(situacoes);
        SituacaoCliente situacao = buscarNoBanco(SituacaoCliente.class, idSituacao);
        assertEquals("EM COBRANCA " + m, situacao.getDescricao());
        assertEquals(setor.getIdentificador(), situacao.getSetorUsuario().getIdentificador());
        onEdt(TelaCadastro.main()::closeScreen);

        Pessoa pessoa = new Pessoa();
        pessoa.setNome("CLIENTE LOG " + m);
        pessoa.setDataCadastro(new Date());
        Cliente cliente = new Cliente();
        cliente.setPessoa(salvar(pessoa));
        cliente.setAtivo((short) 1);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        cliente.setDataCadastro(new Date());
        cliente = salvar(cliente);
        LogClienteFrame tela = abrir(LogClienteFrame.class);
        novo();
        digitarId(field(tela, "pnlCliente"), cliente.getIdentificador());
        preencher(() -> ((MentorComboBox) field(tela, "cmbSituacaoCliente")).setSelectedIndex(-1));
        recusa("Informe a Situação do Cliente!");
        escolher((MentorComboBox) field(tela, "cmbSituacaoCliente"), idSituacao);
        preencher(() -> ((ContatoTextField) field(tela, "txtObservacao")).setText("Ligou " + m));
        Long id = salva(tela);
        LogCliente log = buscarNoBanco(LogCliente.class, id);
        assertEquals(cliente.getIdentificador(), log.getCliente().getIdentificador());
        assertEquals(idSituacao, log.getSituacaoCliente().getIdentificador());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), log.getUsuario().getIdentificador());
        toolbar("Editar");
        answer("Operação não permitida!", JOptionPane.OK_OPTION);
        onEdt(TelaCadastro.main()::closeScreen);
    }

    /**
     * Fase Comercial: the sector chosen offers only the marketing classifications that list it;
     * a sector with none leaves the phase refused ("Campo classificação marketing é
     * obrigatório."); with the other sector and its classification the phase saves with its
     * percentage and status, and found again shows that classification.
     */
    @Test
    void faseComercialOfereceAsClassificacoesDoSetor() throws Exception {
        String m = marca();
        CheckListOpcao base = opcao("FASE " + m);
        SetorUsuario vendas = setor("VENDAS " + m);
        ClassificacaoMarketing classificacao = new ClassificacaoMarketing();
        classificacao.setDescricao("PROSPECCAO " + m);
        classificacao.setAtivo((short) 1);
        classificacao.setEmpresa(StaticObjects.getLogedEmpresa());
        classificacao.setDataCadastro(new Date());
        classificacao.setSetoresUsuario(List.of(vendas));
        classificacao = salvar(classificacao);
        FaseComercialFrame tela = abrir(FaseComercialFrame.class);
        novo();
        ContatoComboBox setores = field(tela, "cmbSetorUsuario");
        ContatoComboBox classificacoes = field(tela, "cmbClassificacaoMarketing");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Negociacao " + m);
            ((ContatoDoubleTextField) field(tela, "txtPercentual")).setDouble(40.0);
            ((javax.swing.AbstractButton) field(tela, "rdbEmNegociacao")).setSelected(true);
        });
        TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbProcedenciaSolicitacao"), base.getProcedenciaSolicitacao().getIdentificador());
        TelaCadastro.escolher(setores, base.getSetorUsuario().getIdentificador());
        assertEquals(0, classificacoes.getItemCount());
        recusa("Campo classificação marketing é obrigatório.");
        TelaCadastro.escolher(setores, vendas.getIdentificador());
        assertEquals(1, classificacoes.getItemCount());
        TelaCadastro.escolher(classificacoes, classificacao.getIdentificador());
        Long id = salva(tela);

        FaseComercial salva = buscarNoBanco(FaseComercial.class, id);
        assertEquals("NEGOCIACAO " + m, salva.getDescricao());
        assertEquals(40.0, salva.getPercentual());
        assertEquals(classificacao.getIdentificador(), salva.getClassificacaoMarketing().getIdentificador());
        assertEquals(vendas.getIdentificador(), salva.getSetorUsuario().getIdentificador());
        buscar(tela, id);
        assertEquals(classificacao.getIdentificador(), ((ClassificacaoMarketing) classificacoes.getSelectedItem()).getIdentificador());
        excluir(tela, FaseComercial.class, id);
        onEdt(TelaCadastro.main()::closeScreen);
    }
}
