package mentor.gui.frame.framework;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.errorWindows;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.erroLog;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.fail;

import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame;
import mentor.gui.frame.configuracoes.setorusuario.SetorUsuarioFrame;
import mentor.gui.frame.dadosbasicos.marcaproduto.MarcaProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.servicomanutencao.ServicoManutencaoFrame;
import mentor.gui.frame.pcp.projetopcp.ProjetoPCPFrame;
import mentor.gui.frame.rh.estadocivil.EstadoCivilFrame;
import mentor.gui.frame.vendas.classificacaovendas.ClassificacaoVendasFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The unique keys the record screens count on (UNQ1_<table>): a record saved from the screen, a
 * second one with the same key is refused with the screen's own message (in the error window that
 * the save shows), and one row is stored.
 */
@Order(30)
class FrameworkUnicidadeProcessTest {

    private MainFrame main;

    private void novo(Object tela, String campo, String valor) throws Exception {
        TelaCadastro.novo();
        ContatoTextField txt = field(tela, campo);
        onEdt(() -> txt.setText(valor));
    }

    /**
     * Opens the screen from the menu, saves a record with the value in the field, then a second
     * one with the same value: Salvar answers with the message and the table holds one row.
     */
    private void duplicadoRecusado(String frameClass, String campo, String entidade, String propriedade, String mensagem)
            throws Exception {
        main = loggedIn();
        String valor = "UNQ " + entidade + " " + System.nanoTime() % 1000000000L;
        Object tela = UiTestSupport.openScreen(frameClass);

        novo(tela, campo, valor);
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || !errorWindows().isEmpty()
                || otherMessages.size() > avisos, "the first record to be saved");
        if (!errorWindows().isEmpty()) {
            fail(erroLog());
        }
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the first record to be saved; messages " + otherMessages);

        novo(tela, campo, valor);
        toolbar("Salvar");
        assertEquals(mensagem, erroLog().trim());
        assertEquals(2, main.getBodyPanel().getCurrentState());

        CoreBdUtil.getInstance().getSession().clear();
        Long linhas = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(e) from " + entidade + " e where upper(e." + propriedade + ") = :valor")
                .setParameter("valor", valor.toUpperCase()).uniqueResult();
        assertEquals(1L, linhas);

        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the second record dropped");
        onEdt(main::closeScreen);
    }

    /** Basic data: Marca, a brand with the description of another of the company's brands. */
    @Test
    void marcaComDescricaoRepetidaRecusada() throws Exception {
        duplicadoRecusado(MarcaProdutoFrame.class.getName(), "txtDescricao", "Marca", "descricao",
                "Já existe uma Marca cadastrada com mesma Descrição!");
    }

    /** Payroll: Estado Civil, a marital status with the name of another. */
    @Test
    void estadoCivilComNomeRepetidoRecusado() throws Exception {
        duplicadoRecusado(EstadoCivilFrame.class.getName(), "txtNome", "EstadoCivil", "nome",
                "Já existe um Estado Civil cadastrado com mesma nome!");
    }

    /** Sales: Classificação de Vendas with the description of another of the company's. */
    @Test
    void classificacaoVendasComDescricaoRepetidaRecusada() throws Exception {
        duplicadoRecusado(ClassificacaoVendasFrame.class.getName(), "txtDescricao", "ClassificacaoVendas", "descricao",
                "Já existe uma Classificação de vendas cadastrada com esta descrição.");
    }

    /** Production planning: Projeto PCP with the description of another of the company's. */
    @Test
    void projetoPcpComDescricaoRepetidaRecusado() throws Exception {
        duplicadoRecusado(ProjetoPCPFrame.class.getName(), "txtDescricao", "ProjetoPCP", "descricao",
                "Já existe um Projeto cadastrado com esta descrição.");
    }

    /** Settings: Setor de Usuário with the description of another. */
    @Test
    void setorUsuarioComDescricaoRepetidaRecusado() throws Exception {
        duplicadoRecusado(SetorUsuarioFrame.class.getName(), "txtDescricao", "SetorUsuario", "descricao",
                "Já existe um setor cadastrado com esta descrição.");
    }

    /** Equipment maintenance: Serviço de Manutenção with the name of another of the company's. */
    @Test
    void servicoManutencaoComNomeRepetidoRecusado() throws Exception {
        duplicadoRecusado(ServicoManutencaoFrame.class.getName(), "txtNomeServico", "ServicoManutencao", "nome",
                "Já existe um Serviço de Manutenção com o mesmo nome!");
    }

    /** Transport: Tipo de Conjunto Transportador with the description of another of the company's. */
    @Test
    void tipoConjuntoTransportadorComDescricaoRepetidaRecusado() throws Exception {
        duplicadoRecusado(TipoConjuntoTransportadorFrame.class.getName(), "txtDescricao", "TipoConjuntoTransportador",
                "descricao", "Já existe um registro cadastrado com esta descrição.");
    }
}
