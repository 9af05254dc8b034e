/*
 * Each test drives one basic-data screen the way a user would. It opens the screen, starts a new
 * record, types part of it and presses save, expecting the screen's own refusal message. It then
 * fills the missing field, saves, and reloads the entity from the database to compare it with what
 * was typed. Fixture records the screens must pick from are saved directly with salvar before the
 * screen opens. Every test relies on the logged-in company, and the billing options test changes
 * that company's single record and puts it back in its finally block.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.texto;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.util.List;

import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.cfop.CfopFrame;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.dadosbasicos.meiopagamento.MeioPagamentoFrame;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.dadosbasicos.naturezaoperacao.NaturezaOperacaoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentotransp.OpcoesFaturamentoTranspFrame;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Basic data records whose screens the menu now reaches by their own nodes (operation nature,
 * payment terms and means, CFOP, order situation, billing options): each typed in, refused with
 * the screen's own message, saved and read back from the database.
 */
@Order(30)
class DadosBasicosTelasNovasProcessTest {

    /**
     * Runs before every test so each one starts with a logged-in session and a company to attach
     * records to.
     */
    @BeforeEach
    void entrar() throws Exception {
        loggedIn();
    }

    /**
     * Fixture only: an active NF-e payment type coded "T" plus the run's mark, saved without the
     * screen. It exists only so the means of payment built below has the type its screen would
     * demand.
     */
    private static TipoPagamentoNFe tipoPagamento(String m) throws Exception {
        TipoPagamentoNFe tipo = new TipoPagamentoNFe();
        tipo.setCodigo("T" + m);
        tipo.setAtivo((short) 1);
        tipo.setCartaoDebCred((short) 0);
        return salvar(tipo);
    }

    /**
     * Builds a means of payment with a fresh payment type of its own and saves it directly,
     * because the payment terms screen must have one to choose.
     */
    private static MeioPagamento meioPagamento(String m) throws Exception {
        MeioPagamento meio = new MeioPagamento();
        meio.setDescricao("MEIO " + m);
        meio.setAtivo((short) 1);
        meio.setGerarFinanceiro((short) 1);
        meio.setTipoPagamentoNFe(tipoPagamento(m));
        return salvar(meio);
    }

    @Test
    void naturezaOperacao() throws Exception {
        // The mark is appended to every description, so the records of this run can be told apart
        // from those of earlier runs in the same database.
        String m = marca();
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        // The model code is the first two characters of the mark, so the mark must be at least two
        // characters long.
        modelo.setCodigo(m.substring(0, 2));
        modelo.setDescricao("MODELO " + m);
        modelo = salvar(modelo);
        NaturezaOperacaoFrame tela = abrir(NaturezaOperacaoFrame.class);
        try {
            novo();
            texto(tela, "txtDescricao", "venda " + m);
            // At this point only the description is typed, so saving must fail for want of a
            // fiscal document model. The typed description stays, and the next steps only add the
            // model.
            recusa("Informe o Modelo de Documento Fiscal!");
            escolher(tela, "pnlModeloDocFiscal", modelo);
            Long id = salva(tela);
            NaturezaOperacao salva = buscarNoBanco(NaturezaOperacao.class, id);
            // The description was typed in lower case and is read back in upper case, so saving
            // upper-cases it.
            assertEquals("VENDA " + m, salva.getDescricao());
            assertEquals(modelo.getIdentificador(), salva.getModeloDocFiscal().getIdentificador());
            // The test never chose a company, yet the saved nature lists the logged company as its
            // first entry.
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresas().get(0).getEmpresa().getIdentificador());
        } finally {
            fechar();
        }
    }

    @Test
    void condicoesPagamento() throws Exception {
        String m = marca();
        MeioPagamento meio = meioPagamento(m);
        CondicoesPagamentoFrame tela = abrir(CondicoesPagamentoFrame.class);
        try {
            novo();
            texto(tela, "txtNome", "30 dias " + m);
            recusa("Informe o número de parcelas!");
            // The parcel count is set as an integer on the event thread instead of being typed as
            // text.
            preencher(() -> ((ContatoIntegerTextField) field(tela, "txtNumeroParcelas")).setInteger(3));
            escolher(tela, "pnlMeioPagamento", meio);
            Long id = salva(tela);
            CondicoesPagamento salva = buscarNoBanco(CondicoesPagamento.class, id);
            assertEquals("30 DIAS " + m, salva.getNome());
            assertEquals(3, salva.getNumeroParcelas().intValue());
            assertEquals(meio.getIdentificador(), salva.getMeioPagamento().getIdentificador());
            // not a condition of purchases: a saída, as the sales' lists of conditions read it
            assertEquals("1", salva.getEntradaSaida());
        } finally {
            fechar();
        }
    }

    @Test
    void meioPagamento() throws Exception {
        String m = marca();
        // The payment type is read from the database rather than created here, so this test
        // depends on that row being present.
        TipoPagamentoNFe tipo = buscarNoBanco(TipoPagamentoNFe.class, 9230L); // tPag 15, seeded
        MeioPagamentoFrame tela = abrir(MeioPagamentoFrame.class);
        try {
            novo();
            texto(tela, "txtDescricao", "boleto " + m);
            recusa("Informe o Tipo de Pagamento da NF-e!");
            escolher(tela, "pnlTipoPagamentoNFe", tipo);
            Long id = salva(tela);
            MeioPagamento salvo = buscarNoBanco(MeioPagamento.class, id);
            assertEquals("BOLETO " + m, salvo.getDescricao());
            assertEquals(tipo.getIdentificador(), salvo.getTipoPagamentoNFe().getIdentificador());
            // The screen never touched this flag, so the stored 1 is the screen's default for a
            // new means of payment.
            assertEquals((short) 1, salvo.getGerarFinanceiro().shortValue());
        } finally {
            fechar();
        }
    }

    @Test
    void cfop() throws Exception {
        String m = marca();
        // The CFOP code is the last four characters of the mark; for example, "678901234" gives
        // "1234". The screen demands four digits, so the test relies on those characters being
        // digits.
        String codigo = m.substring(m.length() - 4);
        CfopFrame tela = abrir(CfopFrame.class);
        try {
            novo();
            // "12a" has only three characters and one of them is a letter, which is the case the
            // four-digit rule refuses.
            texto(tela, "txtCodigo", "12a");
            texto(tela, "txtDescricao", "venda de mercadoria " + m);
            recusa("Informe o Código do CFOP com 4 dígitos!");
            texto(tela, "txtCodigo", codigo);
            preencher(() -> ((ContatoCheckBox) field(tela, "chcDevolucaoVenda")).setSelected(true));
            Long id = salva(tela);
            Cfop salvo = buscarNoBanco(Cfop.class, id);
            assertEquals(codigo, salvo.getCodigo());
            assertEquals("VENDA DE MERCADORIA " + m, salvo.getDescricao());
            // the group of Listagem Movimentos CFOP ticked, and only it
            assertEquals((short) 1, salvo.getCfopDevolucaoVenda().shortValue());
            // Only the sale-return box was ticked, so the industrialisation flag must stay 0.
            assertEquals((short) 0, salvo.getCfopIndustrializacao().shortValue());
        } finally {
            fechar();
        }
    }

    /**
     * An order situation saved with two user groups picked with Adicionar (its groups of
     * situations are edited in the group's screen); found again, it lists the two user groups.
     */
    @Test
    void situacaoPedidos() throws Exception {
        String m = marca();
        Grupo[] usuarios = new Grupo[2];
        // Two user groups are saved directly so the screen has something to add.
        for (int i = 0; i < 2; i++) {
            Grupo g = new Grupo();
            g.setDescricao("USUARIOS " + i + " " + m);
            usuarios[i] = salvar(g);
        }
        SituacaoPedidosFrame tela = abrir(SituacaoPedidosFrame.class);
        try {
            novo();
            texto(tela, "txtDescricao", "aguardando " + m);
            for (Grupo usuario : usuarios) {
                // There is one Adicionar press per group, each answered by searching that group's
                // id, so the order the groups are added in follows the array.
                pesquisarPorId((ContatoButton) field(tela, "btnAdicionarGrupo"), usuario.getIdentificador());
            }
            Long id = salva(tela);
            SituacaoPedidos salva = buscarNoBanco(SituacaoPedidos.class, id);
            assertEquals("AGUARDANDO " + m, salva.getDescricao());
            assertEquals(2, salva.getGrupos().size());
            // The record is loaded back into the screen so the table can be checked, not just the
            // entity.
            TelaCadastro.buscar(tela, id);
            ContatoTable grupos = field(tela, "tblGrupos");
            assertEquals(2, grupos.getRowCount());
            // Row 1 holds the second group added, so the rows keep the order of adding; column 1
            // shows the description.
            assertEquals(usuarios[1].getDescricao(), grupos.getModel().getValueAt(1, 1));
        } finally {
            fechar();
        }
    }

    /**
     * The company's one billing options record: shown on opening, refused with no environment,
     * then saved with a delivery receipt text and put back as it was.
     */
    @Test
    void opcoesFaturamento() throws Exception {
        String m = marca();
        VersaoNFe versao = new VersaoNFe();
        // A fresh NF-e version is saved in case the company's record has none to keep.
        versao.setCodigo("4." + m.substring(0, 2));
        versao = salvar(versao);
        OpcoesFaturamentoFrame tela = abrir(OpcoesFaturamentoFrame.class);
        // The record already exists, so opening the screen shows it; its values are taken before
        // any change so the finally block can restore them.
        OpcoesFaturamento antes = (OpcoesFaturamento) tela.getCurrentObject();
        Short ambiente = antes.getTipoAmbiente();
        VersaoNFe versaoAntes = antes.getVersaoNFe();
        String textoAntes = antes.getTextoCompEntrega();
        try {
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), antes.getEmpresa().getIdentificador());
            // The test edits the existing record instead of creating one, because the company has
            // only this one record.
            editar();
            // With the radio group cleared, no environment is selected, which is the case the
            // screen refuses.
            preencher(() -> ((ContatoButtonGroup) field(tela, "grupoAmbiente")).clearSelection());
            recusa("Informe o ambiente da NF-e!");
            // Homologação is the choice that is stored as environment 2, as checked below.
            preencher(() -> ((ContatoRadioButton) field(tela, "rdbHomologacao")).setSelected(true));
            // A version is chosen only when the record had none, so an existing version is left as
            // it was.
            if (versaoAntes == null) {
                escolher(tela, "pnlVersaoNFe", versao);
            }
            preencher(() -> ((ContatoTextArea) field(tela, "txtTextoCompEntrega")).setText("Recebemos " + m));
            Long id = salva(tela);
            // Saving returns the same id, which shows the edit updated the single record instead
            // of adding another.
            assertEquals(antes.getIdentificador(), id);
            OpcoesFaturamento salva = buscarNoBanco(OpcoesFaturamento.class, id);
            assertEquals("Recebemos " + m, salva.getTextoCompEntrega());
            assertEquals((short) 2, salva.getTipoAmbiente().shortValue());
        } finally {
            fechar();
            // The session is cleared so the reload reads the stored row and not the instance the
            // screen has just changed.
            CoreBdUtil.getInstance().getSession().clear();
            OpcoesFaturamento volta = buscarNoBanco(OpcoesFaturamento.class, antes.getIdentificador());
            // the record and the program's cached copy both put back as they were
            for (OpcoesFaturamento o : new OpcoesFaturamento[]{volta, StaticObjects.getOpcoesFaturamento()}) {
                if (o != null) {
                    o.setTipoAmbiente(ambiente);
                    o.setVersaoNFe(versaoAntes);
                    o.setTextoCompEntrega(textoAntes);
                }
            }
            // The restored record is written back even when the test failed part way.
            salvar(volta);
        }
        OpcoesFaturamento devolvida = buscarNoBanco(OpcoesFaturamento.class, antes.getIdentificador());
        assertEquals(textoAntes, devolvida.getTextoCompEntrega());
        // When the environment was empty before, restoring must leave it empty; a non-null value
        // is not checked here.
        if (ambiente == null) {
            assertNull(devolvida.getTipoAmbiente());
        }
    }

    /**
     * A fiscal model with its ICMS model and an operation nature added through the screen's own
     * search of natures, the logged company, two states and two NCMs added with the Adicionar of
     * their tabs; found again, the tabs list them.
     */
    @Test
    void modeloFiscal() throws Exception {
        String m = marca();
        ModeloFiscalICMSST novoIcms = new ModeloFiscalICMSST();
        novoIcms.setDescricao("ICMS " + m);
        ModeloFiscalICMSST icms = salvar(novoIcms);
        NaturezaOperacao novaNatureza = new NaturezaOperacao();
        novaNatureza.setDescricao("NATUREZA MODELO " + m);
        novaNatureza.setAtivo((short) 1);
        novaNatureza.setEntradaSaida((short) 1);
        NaturezaOperacao natureza = salvar(novaNatureza);
        Ncm[] ncms = new Ncm[2];
        for (int i = 0; i < 2; i++) {
            Ncm ncm = new Ncm();
            // The two NCM codes are the mark without its first character, followed by 0 or 1; for
            // example, "678901234" gives "789012340" and "789012341".
            ncm.setCodigo(m.substring(1) + i);
            ncm.setDescricao("NCM MODELO " + i + " " + m);
            ncms[i] = salvar(ncm);
        }
        // the seed holds one state; a second one is entered when no other test has entered it
        if (CoreBdUtil.getInstance().getSession().createQuery("from UnidadeFederativa").list().size() < 2) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("SP");
            uf.setDescricao("São Paulo");
            uf.setCodIbge("35");
            salvar(uf);
        }
        // The two states with the lowest ids are used: the seeded one and either the one entered
        // above or one entered by another test.
        List<UnidadeFederativa> ufs = CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFederativa u order by u.identificador").setMaxResults(2).list();
        Cfop novoCfop = new Cfop();
        // The CFOP code follows the same last-four-characters rule as in the CFOP test.
        novoCfop.setCodigo(m.substring(m.length() - 4));
        novoCfop.setDescricao("CFOP MODELO " + m);
        Cfop cfop = salvar(novoCfop);
        // An ICMS incidence coded "000" must already be stored. If none is found, incidencia is
        // null and the digitarId call for it below throws.
        IncidenciaIcms incidencia = (IncidenciaIcms) CoreBdUtil.getInstance().getSession()
                .createQuery("from IncidenciaIcms i where i.codigo = '000'").setMaxResults(1).uniqueResult();
        ModeloFiscalFrame tela = abrir(ModeloFiscalFrame.class);
        try {
            novo();
            texto(tela, "txtDescricao", "venda tributada " + m);
            escolher(tela, "pnlModeloFiscalIcms", icms);
            // The incidence and the CFOP are entered by typing their ids into the search fields,
            // not by picking objects.
            TelaCadastro.digitarId(field(tela, "pnlIncidenciaIcms"), incidencia.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlCfop"), cfop.getIdentificador());
            // The ICMS model, incidence and CFOP are all set, and the screen still refuses until a
            // nature of operation is added.
            recusa("Informe ao menos uma Natureza de Operação!");
            pesquisarPorId((ContatoButton) field(tela, "btnAdicionarNatureza"), natureza.getIdentificador());
            // The company, state and NCM tabs have no named add button, so adicionar finds the one
            // next to each table.
            pesquisarPorId(adicionar(field(tela, "tblEmpresas")), StaticObjects.getLogedEmpresa().getIdentificador());
            for (int i = 0; i < 2; i++) {
                // Each pass adds one state and one NCM, giving two of each for the size checks
                // below.
                pesquisarPorId(adicionar(field(tela, "tblUfs")), ufs.get(i).getIdentificador());
                pesquisarPorId(adicionar(field(tela, "tblNcms")), ncms[i].getIdentificador());
            }
            Long id = salva(tela);
            ModeloFiscal salvo = buscarNoBanco(ModeloFiscal.class, id);
            assertEquals("VENDA TRIBUTADA " + m, salvo.getDescricao());
            assertEquals(icms.getIdentificador(), salvo.getModeloFiscalIcms().getIdentificador());
            // The incidence typed on the screen is stored under the ICMS part, and the CFOP under
            // the PIS/COFINS part, of the saved model.
            assertEquals("000", salvo.getModeloFiscalIcms().getIncidenciaIcms().getCodigo());
            assertEquals(cfop.getIdentificador(), salvo.getModeloFiscalPisCofins().getCfop().getIdentificador());
            assertEquals(1, salvo.getNaturezaOperacao().size());
            assertEquals(natureza.getIdentificador(), salvo.getNaturezaOperacao().get(0).getNaturezaOperacao().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresas().get(0).getEmpresa().getIdentificador());
            assertEquals(2, salvo.getUnidadeFederativas().size());
            assertEquals(2, salvo.getNcms().size());
            TelaCadastro.buscar(tela, id);
            ContatoTable tabelaNcms = field(tela, "tblNcms");
            assertEquals(2, tabelaNcms.getRowCount());
            // Column 0 of the NCM table shows the code, and row 1 is the second NCM added.
            assertEquals(ncms[1].getCodigo(), tabelaNcms.getModel().getValueAt(1, 0));
            // Column 1 of the state table shows the sigla.
            assertEquals(ufs.get(1).getSigla(), ((ContatoTable) field(tela, "tblUfs")).getModel().getValueAt(1, 1));
            assertEquals(1, ((ContatoTable) field(tela, "tblEmpresas")).getRowCount());
            assertEquals(incidencia.getIdentificador(), ((IncidenciaIcms) ((SearchEntityFrame) field(tela, "pnlIncidenciaIcms")).getCurrentObject()).getIdentificador());
            assertEquals(cfop.getIdentificador(), ((Cfop) ((SearchEntityFrame) field(tela, "pnlCfop")).getCurrentObject()).getIdentificador());
        } finally {
            fechar();
        }
    }

    /**
     * The company's one transport billing options record. With none yet: refused without the CT-e
     * version, then saved and read back, and deleted again (nothing else expects one). With one
     * already: refused without the environment, and the edit cancelled.
     */
    @Test
    void opcoesFaturamentoTransp() throws Exception {
        String m = marca();
        OpcoesFaturamentoTranspFrame tela = abrir(OpcoesFaturamentoTranspFrame.class);
        try {
            // The company already has a transport record, so only its refusal is checked. The edit
            // is then cancelled so the record is left unchanged; the return still runs the finally
            // block.
            if (tela.getCurrentObject() != null) {
                editar();
                preencher(() -> ((ContatoButtonGroup) field(tela, "grupoAmbiente")).clearSelection());
                recusa("Informe o ambiente do CT-e!");
                cancelar();
                return;
            }
            VersaoCTe nova = new VersaoCTe();
            nova.setCodigo("4." + m.substring(0, 2));
            VersaoCTe versao = salvar(nova);
            novo();
            // A new empty record is refused first for the missing CT-e version.
            recusa("Informe a Versão do CT-e!");
            escolher(tela, "pnlVersaoCTe", versao);
            Long id = salva(tela);
            OpcoesFaturamentoTransp salva = buscarNoBanco(OpcoesFaturamentoTransp.class, id);
            // No environment was chosen, yet 2 is stored, so that is the screen's default for a
            // new record.
            assertEquals((short) 2, salva.getTipoAmbiente().shortValue());
            assertEquals(versao.getIdentificador(), salva.getVersaoCTe().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salva.getEmpresa().getIdentificador());
            // The new record is deleted so the company is left without one, as it was before the
            // test.
            excluir(tela, OpcoesFaturamentoTransp.class, id);
        } finally {
            fechar();
        }
    }

    /**
     * The Adicionar button of the tab that holds the table.
     */
    private static ContatoButton adicionar(ContatoTable tabela) {
        // Walks up from the table to its nearest ContatoPanel and takes the button labelled
        // Adicionar inside it. This works only when that panel holds a single Adicionar for the
        // table.
        return (ContatoButton) UiTestSupport.button(SwingUtilities.getAncestorOfClass(ContatoPanel.class, tabela), "Adicionar");
    }
}
