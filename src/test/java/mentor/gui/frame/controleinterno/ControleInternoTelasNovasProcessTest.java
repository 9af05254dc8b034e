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
import com.touchcomp.basementor.model.vo.ServidorFTP;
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
            TelaCadastro.recusa("Informe a versão.");
            TelaCadastro.digitarId(field(tela, "pnlVersaoMentor"), versao.getIdentificador());
            TelaCadastro.recusa("Informe o servidor FTP da versão.");
            TelaCadastro.digitarId(field(tela, "pnlServidorFTP"), servidor.getIdentificador());
            TelaCadastro.preencher(() -> ((ContatoCheckBox) field(tela, "chcLiberarVersao")).setSelected(true));
            Long id = TelaCadastro.salva(tela);
            SuiteVersao salvo = TelaCadastro.buscarNoBanco(SuiteVersao.class, id);
            assertEquals(versao.getIdentificador(), salvo.getVersaoMentor().getIdentificador());
            assertEquals(servidor.getIdentificador(), salvo.getServidorFTP().getIdentificador());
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
        p.setCodigo(m.substring(m.length() - 4));
        p.setDescricao("Telefone " + m);
        ProcedenciaSolicitacaoContato procedencia = TelaCadastro.salvar(p);

        RelPessoaContatoFrame tela = TelaCadastro.abrir(RelPessoaContatoFrame.class);
        try {
            TelaCadastro.novo();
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
     * an installment added (due today) and valued, saved with its installment.
     */
    @Test
    void vendaServicosTouch() throws Exception {
        String m = TelaCadastro.marca();
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo(("7" + m + "000000000000000").substring(0, 16));
        p.setDescricao("Servicos " + m);
        p.setAtivo((short) 1);
        p.setMarca(0);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(p);

        VendaServicosTouchFrame tela = TelaCadastro.abrir(VendaServicosTouchFrame.class);
        try {
            ContatoTable parcelas = field(tela, "tblParcelas");
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Implantacao " + m));
            TelaCadastro.recusa("Plano de Conta Gerencial é obrigatório.");
            TelaCadastro.digitarId(field(tela, "pnlPlanoContaGer"), conta.getIdentificador());
            TelaCadastro.recusa("Informe ao menos uma parcela.");
            click((ContatoButton) field(tela, "btnAdicionarParcela"));
            waitUntil(() -> parcelas.getRowCount() == 1, "the installment added");
            TelaCadastro.preencher(() -> parcelas.getModel().setValueAt(480.0, 0, 2));
            Long id = TelaCadastro.salva(tela);
            VendaServicosTouch salvo = TelaCadastro.buscarNoBanco(VendaServicosTouch.class, id);
            assertEquals("Implantacao " + m, salvo.getDescricao());
            assertEquals(conta.getIdentificador(), salvo.getPlanoContaGer().getIdentificador());
            assertEquals(1, salvo.getItensVendaServicos().size());
            assertEquals(480.0, salvo.getItensVendaServicos().get(0).getValor(), 0.001);
            assertEquals(Short.valueOf((short) 1), salvo.getItensVendaServicos().get(0).getNrParcela());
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
            TelaCadastro.toolbar("Novo");
            UiTestSupport.answer("Operacao nao permitida.", JOptionPane.OK_OPTION);
            assertEquals(0, TelaCadastro.estado());
        } finally {
            TelaCadastro.fechar();
        }
    }
}
