package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextArea;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.inutilizacaocte.InutilizacaoNumeracaoCteFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport documents: a range of CT-e numbers voided at the tax authority (the stand-in), its
 * answer and protocol kept in the record.
 */
@Order(30)
class TransportadorProcessTest {

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    /**
     * What a company needs to talk to the tax authority: its address in a UF, the environment,
     * a certificate and the UF's service addresses; read again as logging in does.
     */
    static TipoEmissaoCTe prepararEmpresaCTe() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        uf.setDescricao("São Paulo");
        uf.setCodIbge("35");
        uf = salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Campinas");
        cidade.setCodIbge("09502");
        cidade.setUf(uf);
        cidade = salvar(cidade);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setNumero("1");
        endereco.setCidade(cidade);
        empresa.getPessoa().setEndereco(endereco);
        salvar(empresa.getPessoa());

        TipoEmissaoCTe normal = salvar(new TipoEmissaoCTe());
        ConfConexaoCTeUF conexao = new ConfConexaoCTeUF();
        conexao.setTipoEmissaoCTe(normal);
        conexao.setUnidadesFederativas(List.of(uf));
        conexao.setUrlInutilizacaoHom("https://homologacao.sefaz.sp.gov.br/cte/inutilizacao");
        salvar(conexao);

        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        opcoes.setTipoAmbiente((short) 2);
        salvar(opcoes);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ByteArrayOutputStream pfx = new ByteArrayOutputStream();
        ks.store(pfx, "senha".toCharArray());
        ConfiguracaoCertificado certificado = new ConfiguracaoCertificado();
        certificado.setArquivoPFX(pfx.toByteArray());
        certificado.setSenha("senha");
        certificado.setEmpresa(empresa);
        salvar(certificado);
        StaticObjects.setLogedEmpresa(empresa);
        return normal;
    }

    @Test
    void voidsARangeOfCteNumbersAtTheTaxAuthority() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoEmissaoCTe normal = prepararEmpresaCTe();
        ModeloDocFiscal cte = new ModeloDocFiscal();
        cte.setCodigo("57");
        cte.setDescricao("Conhecimento de Transporte Eletrônico");
        cte = salvar(cte);

        InutilizacaoNumeracaoCteFrame tela = (InutilizacaoNumeracaoCteFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ModeloDocFiscal modelo = cte;
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtAno")).setPeriod(new Date());
                ((ContatoComboBox) field(tela, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoComboBox) field(tela, "cmbTipoEmissaoCte")).setSelectedItem(normal);
                ((ContatoIntegerTextField) field(tela, "txtSerie")).setInteger(1);
                ((ContatoLongTextField) field(tela, "txtNumInicial")).setLong(100L);
                ((ContatoLongTextField) field(tela, "txtNumFinal")).setLong(105L);
                ((ContatoTextArea) field(tela, "txtJustificativa")).setText("Numeração pulada por falha no sistema");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String resultado = UiTestSupport.answer("Resultado da inutilização", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 102"), resultado);

        InutilizacaoNumeracaoCTe salva = (InutilizacaoNumeracaoCTe) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(InutilizacaoNumeracaoCTe.class), "modeloDocFiscal", cte, 0);
        assertEquals("102", salva.getStatus());
        assertNotNull(salva.getNumProtocolo());
        assertEquals((short) 1, salva.getEnviado());
        assertEquals(100L, salva.getNumeroInicial());
    }
}
