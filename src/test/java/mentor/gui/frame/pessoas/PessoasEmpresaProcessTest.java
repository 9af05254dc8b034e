package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.empresa.EmpresaFinanceiroFrame;
import mentor.gui.frame.pessoas.empresa.EmpresaFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The company's own registers (its data and its financial settings).
 */
@Order(30)
class PessoasEmpresaProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * Empresa: the screen opens on the logged company, its legal natures and time zones those of
     * the seed, by code and text; another company, found by the screen's
     * search, is refused for editing ("Somente é possível editar a empresa, logado nela, ...").
     */
    @Test
    void empresaSoEditaALogada() throws Exception {
        String m = TelaCadastro.marca();
        Empresa outra = PessoasTecnicoEmpresaProcessTest.empresa("OUTRA EMPRESA " + m, m, (short) 0);
        outra.getEmpresaDados().setTipoFusoHorario((short) 0);
        salvar(outra.getEmpresaDados());
        EmpresaFrame tela = abrir(EmpresaFrame.class);
        assertEquals(StaticObjects.getLogedEmpresa(), tela.getCurrentObject());
        // the seeded fixed lists it needs, shown by code and text: the legal nature, the zones of Brazil
        assertEquals("00 - Pessoa jurídica em geral", String.valueOf(((JComboBox) field(tela, "cmbNaturezaJuridica")).getItemAt(0)));
        assertEquals("-03:00 - Horário de Brasília (Sul, Sudeste, Nordeste, GO, DF, TO, PA, AP)",
                String.valueOf(((JComboBox) field(tela, "cmbFusosHorarios")).getItemAt(1)));
        assertEquals(outra, buscar(tela, outra.getIdentificador()));
        toolbar("Editar");
        answer("Somente é possível editar a empresa, logado nela, devido as características da mesma.", JOptionPane.OK_OPTION);
        assertEquals(0, TelaCadastro.estado());
        fechar();
    }

    /**
     * Empresa: the logged company, given the seeded regime, SPED profile, activity and legal
     * nature it requires and the time zone set by hand to -03:00, saves ("Saia do sistema para que
     * as alterações tenham efeito.", with its new proxy settings) and reads the zone back; it is
     * set back to the computer's zone.
     */
    @Test
    void empresaGuardaOFusoHorarioManual() throws Exception {
        EmpresaFrame tela = abrir(EmpresaFrame.class);
        toolbar("Editar");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtNrInscricaoJuntaComercial")).setText("31200012345");
            ((ContatoRadioButton) field(tela, "rdbApuracaoMensal")).setSelected(true);
            ((ContatoRadioButton) field(tela, "rdbFusoHorarioManual")).setSelected(true);
        });
        escolher((ContatoComboBox) field(tela, "cmbRegimeTributario"), 3L);
        escolher((ContatoComboBox) field(tela, "cmbPerfilSpedFiscal"), 1L);
        escolher((ContatoComboBox) field(tela, "cmbIndicadorAtividade"), 3L);
        escolher((ContatoComboBox) field(tela, "cmbNaturezaJuridica"), 1L);
        escolher((ContatoComboBox) field(tela, "cmbFusosHorarios"), 2L);
        salvaEmpresa();
        CoreBdUtil.getInstance().getSession().clear();
        EmpresaDados dados = buscarNoBanco(Empresa.class, StaticObjects.getLogedEmpresa().getIdentificador()).getEmpresaDados();
        assertEquals((short) 1, dados.getTipoFusoHorario());
        assertEquals("-03:00", dados.getFusoHorario().getCodigo());
        toolbar("Editar");
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbFusoHorarioComputador")).setSelected(true));
        salvaEmpresa();
        fechar();
    }

    private static void salvaEmpresa() throws Exception {
        toolbar("Salvar");
        answer("Saia do sistema para que as alterações tenham efeito.", JOptionPane.OK_OPTION);
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0, "the company saved");
    }

    /**
     * Empresa Financeiro: the logged company's settings, one record only. Without its record, a
     * new one is refused without the company ("Campo Empresa é Obrigatório!") and, with the
     * company's code typed and an advance account per title, saves; a second one is refused ("Só
     * pode haver um registro cadastrado."). A record this test made is deleted again.
     */
    @Test
    void empresaFinanceiroUmPorEmpresa() throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        Object existente = CoreService.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAO(EmpresaFinanceiro.class),
                "empresa", StaticObjects.getLogedEmpresa(), 0);
        EmpresaFinanceiroFrame tela = abrir(EmpresaFinanceiroFrame.class);
        Long criado = null;
        if (existente == null) {
            novo();
            recusa("Campo Empresa é Obrigatório!");
            ContatoLongTextField empresa = field(tela, "txtIdentificadorEmpresa");
            preencher(() -> {
                empresa.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
                sair(empresa);
                ((ContatoRadioButton) field(tela, "rdbContaIndividual")).setSelected(true);
            });
            assertEquals(StaticObjects.getLogedEmpresa().getPessoa().getNome(), ((ContatoTextField) field(tela, "txtNomeEmpresa")).getText());
            criado = salva(tela);
            EmpresaFinanceiro salvo = buscarNoBanco(EmpresaFinanceiro.class, criado);
            assertEquals(StaticObjects.getLogedEmpresa(), salvo.getEmpresa());
            assertEquals((short) 1, salvo.getFormaAntecipacaoTitulo());
        }
        toolbar("Novo");
        answer("Só pode haver um registro cadastrado.", JOptionPane.OK_OPTION);
        fechar();
        if (criado != null) {
            // the company's settings are left as they were found
            CoreService.simpleDelete(CoreDAOFactory.getInstance().getDAO(EmpresaFinanceiro.class), buscarNoBanco(EmpresaFinanceiro.class, criado));
        }
    }
}
