package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import br.com.caelum.stella.SimpleMessageProducer;
import br.com.caelum.stella.type.Estado;

import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestDocsDist;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaFrete;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ArquivoXMLCTeNotaTerceirosResFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.resumido.ImportarXMLCTeNotaTerceirosResFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.ImportarNotaTerceirosCentralDocEletronicosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.PesquisarNFeCentralDocEletronicosFrame;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Imports of third parties' electronic documents: the summarized import of CT-e XML files as
 * freight invoices, and the import of the NF-e of the electronic documents centre.
 */
@Order(30)
class SuprimentosImportacaoDocumentosProcessTest {

    /**
     * Importar XML CT-e Nota Terceiros (resumido), from its menu node, with operation natures and
     * payment conditions registered: adding files before choosing the freight product and the
     * operation nature is refused ("Informe o produto do frete e a natureza de operação antes dos
     * arquivos."), and finishing with no file is refused ("Adicione ao menos um arquivo XML de
     * CT-e."); with the freight product, the operation nature and the payment condition chosen, a
     * CT-e file of its own carrier (found by the emitter's CNPJ and IE) is listed, and with its
     * fiscal model and freight nature given, finishing imports it ("1 CT-e importados com
     * sucesso."): a third parties' invoice of that carrier with the CT-e's number and series, one
     * item of the freight product worth the service's 150.00 and the payment condition chosen.
     */
    @Test
    void importacaoCTePedeProdutoNaturezaEArquivos() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP CTE " + System.nanoTime() % 1000000;
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("FRETE " + m);
        n.setEntradaSaida((short) 0);
        n.setAtivo((short) 1);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("30 dias " + m);
        c.setAtivo((short) 1);
        CondicoesPagamento condicao = TelaCadastro.salvar(c);

        ImportarXMLCTeNotaTerceirosResFrame tela = (ImportarXMLCTeNotaTerceirosResFrame) UiTestSupport.openScreen(ImportarXMLCTeNotaTerceirosResFrame.class.getName());
        ArquivoXMLCTeNotaTerceirosResFrame arquivos = UiTestSupport.find(tela, ArquivoXMLCTeNotaTerceirosResFrame.class, x -> true);
        assertNotNull(arquivos);
        click(button(arquivos, "Adicionar arquivos XML"));
        answer("Informe o produto do frete e a natureza de operação antes dos arquivos.", JOptionPane.OK_OPTION);
        click(button(tela, "Finalizar"));
        answer("Adicione ao menos um arquivo XML de CT-e.", JOptionPane.OK_OPTION);

        // the carrier, a supplier of its own found by the CNPJ and IE of the CT-e's emitter
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        String ie = Estado.valueOf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getSigla())
                .getIEValidator(new SimpleMessageProducer(), false).generateRandomValid();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Transportadora " + m);
        pessoa.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        complemento.setInscEst(ie);
        pessoa.setComplemento(complemento);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua do Frete");
        endereco.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
        pessoa.setEndereco(endereco);
        pessoa = TelaCadastro.salvar(pessoa);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        f.setDataCadastro(new Date());
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(TelaCadastro.salvar(f));
        UnidadeFatFornecedor transportadora = TelaCadastro.salvar(u);
        Produto p = new Produto();
        p.setNome("Frete " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        Produto frete = TelaCadastro.salvar(p);
        ModeloFiscal mf = new ModeloFiscal();
        mf.setDescricao("Frete " + m);
        mf.setAtivo((short) 1);
        ModeloFiscal modelo = TelaCadastro.salvar(mf);
        NaturezaFrete naturezaFrete = TelaCadastro.salvar(new NaturezaFrete());
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        File xml = File.createTempFile("cte", ".xml");
        xml.deleteOnExit();
        Files.write(xml.toPath(), ("<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><CTe><infCte Id=\"CTe35261211222333000181570010000000011000000010\" versao=\"3.00\">"
                + "<ide><CFOP>5353</CFOP><mod>57</mod><serie>1</serie><nCT>" + numero + "</nCT><dhEmi>2026-12-10T10:00:00-03:00</dhEmi>"
                + "<UFFim>SP</UFFim><xMunFim>SAO PAULO</xMunFim></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><IE>" + ie + "</IE><xNome>Transportadora " + m + "</xNome></emit>"
                + "<vPrest><vTPrest>150.00</vTPrest></vPrest>"
                + "<imp><ICMS><ICMS00><vBC>150.00</vBC><pICMS>12.00</pICMS><vICMS>18.00</vICMS></ICMS00></ICMS></imp>"
                + "</infCte></CTe></cteProc>").getBytes(StandardCharsets.UTF_8));

        ProdutoSearchFrame produto = field(arquivos, "pnlProduto");
        MentorComboBox naturezas = field(arquivos, "cmbNaturezaOperacao");
        MentorComboBox condicoes = field(arquivos, "cmbCondicaoPagamento");
        ContatoTable tabela = field(arquivos, "tblArquivos");
        onEdt(() -> {
            produto.setAndShowCurrentObject(frete);
            for (int i = 0; i < naturezas.getModel().getSize(); i++) {
                if (natureza.getIdentificador().equals(((NaturezaOperacao) naturezas.getModel().getElementAt(i)).getIdentificador())) {
                    naturezas.setSelectedIndex(i);
                }
            }
            for (int i = 0; i < condicoes.getModel().getSize(); i++) {
                if (condicao.getIdentificador().equals(((CondicoesPagamento) condicoes.getModel().getElementAt(i)).getIdentificador())) {
                    condicoes.setSelectedIndex(i);
                }
            }
        });
        click(button(arquivos, "Adicionar arquivos XML"));
        JFileChooser[] escolha = new JFileChooser[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    escolha[0] = UiTestSupport.find(((JDialog) w).getContentPane(), JFileChooser.class, x -> true);
                }
            }
            return escolha[0] != null;
        }, "the file chooser");
        onEdt(() -> {
            escolha[0].setSelectedFiles(new File[] {xml});
            escolha[0].approveSelection();
        });
        waitUntil(() -> tabela.getRowCount() == 1, "the CT-e listed");
        onEdt(() -> {
            tabela.getModel().setValueAt(modelo, 0, 5);
            tabela.getModel().setValueAt(naturezaFrete, 0, 6);
        });
        Thread.sleep(500);
        click(button(tela, "Finalizar"));
        answer("1 CT-e importados com sucesso.", JOptionPane.OK_OPTION);

        CoreBdUtil.getInstance().getSession().clear();
        List<NotaFiscalTerceiros> notas = CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.numeroNota = :n and n.unidadeFatFornecedor.identificador = :u", NotaFiscalTerceiros.class)
                .setParameter("n", numero).setParameter("u", transportadora.getIdentificador()).list();
        assertEquals(1, notas.size());
        NotaFiscalTerceiros nota = notas.get(0);
        assertEquals("1", nota.getSerie());
        assertEquals(1, nota.getItemNotaTerceiros().size());
        assertEquals(frete.getIdentificador(), nota.getItemNotaTerceiros().get(0).getProduto().getIdentificador());
        assertEquals(150.0, nota.getItemNotaTerceiros().get(0).getValorTotal());
        assertEquals(condicao.getIdentificador(), nota.getCondicoesPagamento().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * Importar Nota Terceiros Central Doc. Eletrônicos, from its menu node, with a payment condition
     * and a person category registered: going on with no NF-e
     * chosen is refused ("Selecione ao menos uma NF-e."); an NF-e of the centre whose download is
     * complete is listed by Pesquisar, and chosen without its XML in store it is refused ("O XML da
     * NF-e ... ainda não foi baixado.").
     */
    @Test
    void centralDocumentosPedeNotaComXml() throws Exception {
        MainFrame main = loggedIn();
        String chave = String.format("3526121122233300018155001%019d", System.nanoTime() % 10000000000000000L).substring(0, 44);
        ConsultaNFeDestDocsDist d = new ConsultaNFeDestDocsDist();
        d.setChaveNFe(chave);
        d.setStatusSistema((short) 0);
        ConsultaNFeDestDocsDist documento = TelaCadastro.salvar(d);
        // the wizard's options and supplier steps list the payment conditions and the supplier
        // categories, and need one of each
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("60 dias " + chave.substring(30));
        c.setAtivo((short) 1);
        TelaCadastro.salvar(c);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("FORNECEDOR " + chave.substring(30));
        categoria.setAtivo((short) 1);
        TelaCadastro.salvar(categoria);

        ImportarNotaTerceirosCentralDocEletronicosFrame tela = (ImportarNotaTerceirosCentralDocEletronicosFrame) UiTestSupport.openScreen(ImportarNotaTerceirosCentralDocEletronicosFrame.class.getName());
        PesquisarNFeCentralDocEletronicosFrame pesquisa = UiTestSupport.find(tela, PesquisarNFeCentralDocEletronicosFrame.class, x -> true);
        click(button(tela, "Próximo >"));
        answer("Selecione ao menos uma NF-e.", JOptionPane.OK_OPTION);
        click(button(pesquisa, "Pesquisar"));
        ContatoTable documentos = field(pesquisa, "tblDocumentos");
        int[] linha = {-1};
        waitUntil(() -> {
            List objetos = documentos.getObjects();
            for (int i = 0; i < objetos.size(); i++) {
                if (documento.getIdentificador().equals(((ConsultaNFeDestDocsDist) objetos.get(i)).getIdentificador())) {
                    linha[0] = i;
                }
            }
            return linha[0] >= 0;
        }, "the centre's NF-e listed");
        onEdt(() -> {
            int l = documentos.convertRowIndexToView(linha[0]);
            documentos.setRowSelectionInterval(l, l);
        });
        click(button(tela, "Próximo >"));
        answer("O XML da NF-e " + chave + " ainda não foi baixado.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }
}
